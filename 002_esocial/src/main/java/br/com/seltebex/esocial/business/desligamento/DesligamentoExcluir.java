/*
 * Deletes a termination record and the data sent for it. The event type is chosen by whether a
 * remuneration is linked to the termination: S_2299 without one, S_2299_3_FASE with one. The
 * pending sending movement is removed first. If the event was never sent successfully, the record
 * is physically deleted, and in the third-phase case its remuneration and JSON are deleted too.
 * Otherwise an exclusion pending item is queued and the record is only logically deleted. One
 * public entry point runs validations first; the other skips them.
 */
package br.com.seltebex.esocial.business.desligamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaoenvio.ExclusaoEnvioBusiness;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.periodico.RemuneracaoPersistence;
import br.com.seltebex.esocial.persistence.s2299.S2299Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class DesligamentoExcluir {

    /**
     * A null or already-deleted record gives a success message, not an error, so a repeated
     * deletion acts as a no-op. A reintegration after the termination date blocks deletion. Only
     * errors from ExclusaoEnvioBusiness stop the flow; warnings are kept in the returned messages
     * while deletion still proceeds.
     */
    public static EsMensagens excluir(DesligamentoModel desligamentoModel, ReintegracaoModel reintegracaoPosteriorDesligamentoModel
            , UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        if (desligamentoModel == null || desligamentoModel.getDataExclusao() != null) {
            esMensagens.adicionarNovoSucesso("Desligamento não encontrado ou excluido anteriormente");
            return esMensagens;
        }

        if (reintegracaoPosteriorDesligamentoModel != null) {
            esMensagens.adicionarNovoErro("Existe uma reintegração posterior a data de desligamento");
            return esMensagens;
        }

        ArquivoEsocial evento = retornaEventoDesligamento(desligamentoModel, idCliente, conexao);

        esMensagens.adicionar(ExclusaoEnvioBusiness.validarSeExclusaoPodeSerProcessada(desligamentoModel.getIdDesligamento()
                , evento, idCliente, conexao));

        if (esMensagens.contemErro()) {
            return esMensagens;
        }

        excluir(desligamentoModel, evento, conexao);

        esMensagens.adicionarNovoSucesso("Desligamento excluido");

        return esMensagens;
    }

    /**
     * Same deletion without the reintegration check or ExclusaoEnvioBusiness validation. A null or
     * already-deleted record returns empty messages rather than a success.
     */
    public static EsMensagens excluir(DesligamentoModel desligamentoModel, UUID idCliente, Conexao conexao) throws Exception {
        EsMensagens esMensagens = new EsMensagens();
        if (desligamentoModel == null || desligamentoModel.getDataExclusao() != null) {
            return esMensagens;
        }
        ArquivoEsocial evento = retornaEventoDesligamento(desligamentoModel, idCliente, conexao);
        excluir(desligamentoModel, evento, conexao);
        esMensagens.adicionarNovoSucesso("Desligamento excluido");
        return esMensagens;
    }

    /**
     * For example, when S2299Persistence finds a remuneration for this termination, the event is
     * S_2299_3_FASE; when it finds none, it is S_2299.
     */
    private static ArquivoEsocial retornaEventoDesligamento(DesligamentoModel desligamento, UUID idCliente, Conexao conexao) {
        RemuneracaoModel remuneracao = new S2299Persistence(conexao).buscarRemuneracaoModelPorDesligamento(idCliente, desligamento);
        if (remuneracao == null) {
            return ArquivoEsocial.S_2299;
        }
        return ArquivoEsocial.S_2299_3_FASE;
    }

    private static void excluir(DesligamentoModel desligamento, ArquivoEsocial evento, Conexao conexao) throws Exception {

        // The sending movement is removed before the success check, so it is gone in both branches
        // below.
        ExclusaoEnvioBusiness.excluirMovimentoDeEnvio(evento, desligamento.getIdDesligamento(), desligamento.getIdCliente(), conexao);

        // A termination whose event was never accepted can be erased outright, since there is
        // nothing to withdraw.
        if (!ExclusaoEnvioBusiness.verificarEventoComSuesso(evento, desligamento.getIdDesligamento(), desligamento.getIdCliente(), conexao)) {
            if (ArquivoEsocial.S_2299_3_FASE.equals(evento)) {
                RemuneracaoModel remuneracao = new RemuneracaoPersistence(conexao).buscarRemuneracaoDesligamento(desligamento.getIdDesligamento(), desligamento.getIdCliente());
                JsonEventoModel json = remuneracao.getJson();
                // The remuneration row is deleted before its JSON, and the JSON reference on the
                // model is cleared in between.
                conexao.excluir(remuneracao);
                remuneracao.setJson(null);
                conexao.excluir(json);
            }

            conexao.excluir(desligamento);
            return;
        }

        // The event was sent successfully, so an exclusion must be sent. The pending item goes to
        // the third-phase queue for S_2299_3_FASE and otherwise to the second-phase queue as
        // TipoEnvio.EXCLUSAO, with a description built from CPF, name and registration number.
        String descricao = DesligamentoUtils.descricaoPendencia(desligamento.getCpfTrab(), desligamento.getNmTrab(), desligamento.getMatricula());

        if (ArquivoEsocial.S_2299_3_FASE.equals(evento)) {
            PendenciaTerceiraFaseBusiness.inserirPendenciaEnvioExclusao(conexao, desligamento.getIdDesligamento(), desligamento.getIdCliente()
                    , evento, descricao);
        } else {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, desligamento.getIdCliente(), desligamento.getIdDesligamento()
                    , evento, descricao, TipoEnvio.EXCLUSAO);
        }
        // A logical delete keeps the row, unlike the physical delete in the branch above.
        conexao.excluirLogicamente(desligamento);

    }
}
