/*
 * Removes a pending contract-change entry together with the contract record it points to, using
 * the transaction the caller already holds on the given Conexao; nothing here commits or rolls
 * back. The public method loads the contract and every link of the worker's registration for the
 * client, then picks out the links that use this contract. It refuses the removal when the
 * contract belongs to the oldest link or has remunerations. Otherwise the number of links sharing
 * the contract chooses one of two private paths. Both paths delete the link, the contract, the
 * pendency and its batch items, purge emptied batches and insert a history record built from the
 * pendency.
 */
package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ExclusaoPendencia2206 {

    /**
     * Metodo para exclusão de pendências do evento de alteração de contrato.
     */
    public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        ExclusaoPendenciasPersistence persistence = new ExclusaoPendenciasPersistence(conexao);
        // The pendency's record id is the contract's primary key here, and that contract's
        // matricula drives the lookup of every link belonging to the same worker and client.
        ContratoTrabalhadorComVinculoModel contratoParaExclusao = conexao.buscar(ContratoTrabalhadorComVinculoModel.class,
                pendencia.getIdRegistro());
        List<ContratoComVinculoTrabalhadorModel> todosVinculos = persistence.buscarVinculosTrabalhadorContratoComVinculo(
                contratoParaExclusao.getMatricula(), idCliente);
        List<ContratoComVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao;
        // Only links whose contract id equals the one being removed are kept. The size of this
        // list picks the branch below: exactly one, more than one, or zero, where nothing is
        // deleted.
        vinculosQueContemContratoParaExclusao = recuperarVinculos(contratoParaExclusao.getIdContratoTrabalhadorComVinculo(),
                todosVinculos);
        // The batch items are fetched before the validations, so they are read even when a check
        // rejects the removal and the method returns early.
        List<LoteItemModel> listaLoteItens = persistence.buscarLoteItens(pendencia.getArquivo(),
                null, pendencia.getIdRegistro(), idCliente);
        // validaçao de pendencia de cadastro inicial
        if (pendenciaCadastroInicial(contratoParaExclusao, todosVinculos)) {
            // The oldest link by creation date points at this contract, so the removal is refused
            // and nothing has been written yet.
            esMensagens.adicionarNovoErro("A pendencia informada está vinculada a um cadastro inicial, não é possível excluir.");
            return esMensagens;
        }
        // validaçao de remuneração
        List<RemuneracaoModel> remuneracoes = persistence.buscarRemuneracoes(contratoParaExclusao.getIdContratoTrabalhadorComVinculo(), idCliente);
        // Any remuneration tied to the contract blocks the removal; a null or empty result lets it
        // continue.
        if (remuneracoes != null && !remuneracoes.isEmpty()) {
            esMensagens.adicionarNovoErro("Contrato com vínculo com eventos períodico(s) vinculado, exclua o(s) períodico(s) primeiro");
            return esMensagens;
        }
        if (vinculosQueContemContratoParaExclusao.size() == 1) {
            exclusaoQuandoTemSomenteUmVinculoComTransacaoAberta(pendencia, listaLoteItens, todosVinculos, conexao);
        }
        if (vinculosQueContemContratoParaExclusao.size() > 1) {
            exclusaoQuandoTemMaisDeUmVinculoComTransacaoAberta(pendencia, listaLoteItens, vinculosQueContemContratoParaExclusao, todosVinculos, conexao);
        }
        // This message is added whenever the checks pass, including the zero-links case where
        // neither branch deleted anything.
        esMensagens.adicionarNovoSucesso("Pendência excluída com sucesso.");
        return esMensagens;
    }

    /**
     * Handles a contract shared by several links: the other links are moved to the previous link's
     * contract first, so none of them still references the contract when it is deleted.
     */
    private void exclusaoQuandoTemMaisDeUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<ContratoComVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao, List<ContratoComVinculoTrabalhadorModel> todosVinculos, Conexao conexao) {
        ContratoComVinculoTrabalhadorModel vinculoParaExclusao = recuperarVinculoParaExclusao(todosVinculos, pendencia.getIdRegistro());
        ContratoComVinculoTrabalhadorModel vinculoAnterior = recuperarVinculoAnterior(vinculoParaExclusao, todosVinculos);
        RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(),
                pendencia.getDescricao(), pendencia.getTipoEnvio());
        apontarVinculosParaRegistroAnteriorAoQueSeraRemovido(vinculosQueContemContratoParaExclusao, vinculoParaExclusao, vinculoAnterior, conexao);
        // The link goes before its contract. The pendency, its batch items and the batches left
        // empty follow, and the history row is inserted last.
        excluirContrato(conexao, vinculoParaExclusao);
        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * The contract reference is read from the link before either row is deleted, and the link is
     * removed ahead of the contract it points to.
     */
    private void excluirContrato(Conexao conexao, ContratoComVinculoTrabalhadorModel vinculoParaExclusao) {
        ContratoTrabalhadorComVinculoModel contratoParaExclusao = vinculoParaExclusao.getContratoTrabalhadorComVinculo();
        conexao.excluir(vinculoParaExclusao);
        conexao.excluir(contratoParaExclusao);
    }

    private void apontarVinculosParaRegistroAnteriorAoQueSeraRemovido(List<ContratoComVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao,
                                                                      ContratoComVinculoTrabalhadorModel vinculoParaExclusao,
                                                                      ContratoComVinculoTrabalhadorModel vinculoAnterior,
                                                                      Conexao conexao) {
        for (ContratoComVinculoTrabalhadorModel vinculo : vinculosQueContemContratoParaExclusao) {
            // The link being removed is recognised by its own link id and left untouched. Every
            // other link gets the previous link's contract and is updated one at a time.
            if (vinculo.getIdContratoComVinculoTrabalhador().equals(vinculoParaExclusao.getIdContratoComVinculoTrabalhador())) {
                continue;
            }
            vinculo.setContratoTrabalhadorComVinculo(vinculoAnterior.getContratoTrabalhadorComVinculo());
            conexao.atualizar(vinculo);
        }
    }

    /**
     * Returns the most recent link created strictly before the given one, or null when none
     * exists. Example: creation dates Jan, Mar and May with the target at Mar sort as May, Mar,
     * Jan. May is later and Mar is equal, so both are skipped, and Jan is returned.
     */
    private ContratoComVinculoTrabalhadorModel recuperarVinculoAnterior(ContratoComVinculoTrabalhadorModel vinculoParaExclusao, List<ContratoComVinculoTrabalhadorModel> vinculos) {
        for (ContratoComVinculoTrabalhadorModel vinculo : Ordenador.ordenarDesc(vinculos, "dataCriacao")) {
            if (vinculo.getDataCriacao().after(vinculoParaExclusao.getDataCriacao())
                    || vinculo.getDataCriacao().equals(vinculoParaExclusao.getDataCriacao())) {
                continue;
            }
            if (vinculo.getIdContratoComVinculoTrabalhador().equals(vinculoParaExclusao.getIdContratoComVinculoTrabalhador())) {
                continue;
            }
            return vinculo;
        }
        return null;
    }

    /**
     * Returns the first link, in list order, whose contract id equals the given id, or null when
     * none matches. Callers pass the pendency's record id, which is a contract id.
     */
    private ContratoComVinculoTrabalhadorModel recuperarVinculoParaExclusao(List<ContratoComVinculoTrabalhadorModel> vinculos,
                                                                            BigInteger idContratoComVinculoTrabalhador) {
        for (ContratoComVinculoTrabalhadorModel vinculo : vinculos) {
            if (vinculo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo().equals(idContratoComVinculoTrabalhador)) {
                return vinculo;
            }
        }
        return null;
    }

    /**
     * Handles the case where only one link uses the contract. The link and its contract are
     * removed outright, and the previous link's contract can be reopened.
     */
    private void exclusaoQuandoTemSomenteUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<ContratoComVinculoTrabalhadorModel> todosVinculos, Conexao conexao) {
        ContratoComVinculoTrabalhadorModel vinculoParaExclusao = recuperarVinculoParaExclusao(todosVinculos, pendencia.getIdRegistro());
        // The contract is captured here because the link row is deleted before the contract row.
        ContratoTrabalhadorComVinculoModel contratoParaExclusao = vinculoParaExclusao.getContratoTrabalhadorComVinculo();
        ContratoComVinculoTrabalhadorModel vinculoAnterior = recuperarVinculoAnterior(vinculoParaExclusao, todosVinculos);
        RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(),
                pendencia.getDescricao(), pendencia.getTipoEnvio());
        // torna o contrato do vínculo anterior "vigente"
        if (contratoVigente(vinculoParaExclusao)) {
            // The contract being removed was the open-ended one, so the previous link's contract
            // gets the same end marker and becomes the current contract. The update persists that
            // change.
            vinculoAnterior.getContratoTrabalhadorComVinculo().setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            conexao.atualizar(vinculoAnterior.getContratoTrabalhadorComVinculo());
        }
        // This runs the same deletion sequence as the multi-link path: link, contract, pendency,
        // batch items, empty batches, then the history insert.
        conexao.excluir(vinculoParaExclusao);
        conexao.excluir(contratoParaExclusao);
        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * A contract counts as current only when its end date equals the maximum-competence constant
     * exactly.
     */
    private boolean contratoVigente(ContratoComVinculoTrabalhadorModel vinculoParaExclusao) {
        return vinculoParaExclusao.getContratoTrabalhadorComVinculo().getDataFim()
                .equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    }

    /*
     * Valida se a pendência informada está vinculada a um cadastro inicial.
     */
    private boolean pendenciaCadastroInicial(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo,
                                             List<ContratoComVinculoTrabalhadorModel> vinculos) {
        // Returns true when the oldest link for the worker points at this contract, meaning the
        // pendency refers to the initial registration.
        ContratoComVinculoTrabalhadorModel vinculoMaisAntigo = recuperarVinculoMaisAntigo(vinculos);
        if (vinculoMaisAntigo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo().equals(
                contratoTrabalhadorComVinculo.getIdContratoTrabalhadorComVinculo())) {
            return true;
        }
        return false;
    }

    private ContratoComVinculoTrabalhadorModel recuperarVinculoMaisAntigo(List<ContratoComVinculoTrabalhadorModel> vinculos) {
        // The links are sorted ascending by the dataCriacao property and the first one is taken as
        // the oldest.
        return Ordenador.ordenarAsc(vinculos, "dataCriacao").get(0);
    }

    private List<ContratoComVinculoTrabalhadorModel> recuperarVinculos(BigInteger idContratoTrabalhadorComVinculo,
                                                                       List<ContratoComVinculoTrabalhadorModel> vinculos) {
        // A new list is built in the order of the input list, holding only the links whose
        // contract id matches.
        List<ContratoComVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao = new ArrayList<>();
        for (ContratoComVinculoTrabalhadorModel vinculo : vinculos) {
            if (vinculo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo().equals(idContratoTrabalhadorComVinculo)) {
                vinculosQueContemContratoParaExclusao.add(vinculo);
            }
        }
        return vinculosQueContemContratoParaExclusao;
    }

}
