/*
 * Deletes a término record. It picks which event the record belongs to, S-2399 or its third-phase
 * form, by whether a remuneration exists for it, and asks ExclusaoEnvioBusiness whether the
 * deletion may proceed. It then either deletes the record logically and queues an exclusion send,
 * when the event was already sent successfully, or deletes it physically. The caller owns the
 * connection and the transaction, and exceptions propagate to it.
 */
package br.com.seltebex.esocial.business.termino;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaoenvio.ExclusaoEnvioBusiness;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.periodico.RemuneracaoPersistence;
import br.com.seltebex.esocial.persistence.s2399.S2399Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class TerminoExcluir {

    public static EsMensagens excluir(TerminoModel terminoModel, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();
        // A null or already logically deleted record yields a warning, not an error, and nothing
        // is changed.
        if (terminoModel == null || terminoModel.getDataExclusao() != null) {
            esMensagens.adicionarNovoAviso("Término não encontrado ou excluido anteriormente");
            return esMensagens;
        }

        // The event is chosen first because both the validation and the deletion path depend on
        // it.
        ArquivoEsocial evento = retornaEventoTermino(terminoModel, idCliente, conexao);

        esMensagens.adicionar(ExclusaoEnvioBusiness.validarSeExclusaoPodeSerProcessada(terminoModel.getIdTermino(), evento, idCliente, conexao));

        // Only errors block the deletion. Warnings from the validation are kept and returned with
        // the success message.
        if (esMensagens.contemErro()) {
            return esMensagens;
        }

        excluir(terminoModel, evento, conexao);

        esMensagens.adicionarNovoSucesso("Término excluido");

        return esMensagens;
    }

    /**
     * A remuneration found for the término selects S_2399_3_FASE, otherwise S_2399.
     */
    private static ArquivoEsocial retornaEventoTermino(TerminoModel termino, UUID idCliente, Conexao conexao) {

        RemuneracaoModel remuneracao = new S2399Persistence(conexao).buscarRemuneracaoModelPorTermino(idCliente, termino);

        if (remuneracao == null) {
            return ArquivoEsocial.S_2399;
        }
        return ArquivoEsocial.S_2399_3_FASE;
    }

    private static void excluir(TerminoModel termino, ArquivoEsocial evento, Conexao conexao) throws Exception {
        // The pending send movement is removed first on both paths.
        ExclusaoEnvioBusiness.excluirMovimentoDeEnvio(evento, termino.getIdTermino(), termino.getIdCliente(), conexao);

        // When the event was accepted, the record is kept but logically deleted, and a pending
        // exclusion is registered in the second- or third-phase queue according to the event.
        if (ExclusaoEnvioBusiness.verificarEventoComSuesso(evento, termino.getIdTermino(), termino.getIdCliente(), conexao)) {

            String descricao = TerminoUtils.descricaoPendencia(termino.getCpfTrab(), termino.getNmTrab(), termino.getMatricula());

            if (ArquivoEsocial.S_2399_3_FASE.equals(evento)) {
                PendenciaTerceiraFaseBusiness.inserirPendenciaEnvioExclusao(conexao, termino.getIdTermino(), termino.getIdCliente(), evento, descricao);
            } else {
                PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, termino.getIdCliente(), termino.getIdTermino(), evento,
                    descricao, TipoEnvio.EXCLUSAO);
            }
            conexao.excluirLogicamente(termino);

        } else {
            // When the event was never accepted, the rows are removed physically. For the
            // third-phase event, the remuneration and its JSON are deleted before the término
            // itself.
            if (ArquivoEsocial.S_2399_3_FASE.equals(evento)) {
                RemuneracaoModel remuneracao = new RemuneracaoPersistence(conexao).buscarRemuneracaoTermino(termino.getIdTermino(), termino.getIdCliente());

                // The JSON reference is taken before the remuneration is deleted and cleared
                // afterwards, and then the JSON row is deleted on its own.
                JsonEventoModel json = remuneracao.getJson();
                conexao.excluir(remuneracao);
                remuneracao.setJson(null);
                conexao.excluir(json);
            }
            conexao.excluir(termino);
        }
    }

}
