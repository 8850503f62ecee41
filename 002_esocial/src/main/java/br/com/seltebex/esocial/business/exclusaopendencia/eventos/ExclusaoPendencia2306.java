package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Excluir pendência para o evento 2306 contrato de trabalhadores sem vínculo
 *
 */
public class ExclusaoPendencia2306 {

    /**
     * Deletes a pending 2306 record inside the caller's open transaction. Nothing here commits or
     * rolls back. A refusal comes back as an error in the returned messages, not as an exception.
     */
    public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        ExclusaoPendenciasPersistence persistence = new ExclusaoPendenciasPersistence(conexao);

        // Buscar contrato de trabalhador sem vinculo marcado para exclusao
        ContratoTrabalhadorSemVinculoModel contratoParaExclusao
                = conexao.buscar(ContratoTrabalhadorSemVinculoModel.class, pendencia.getIdRegistro()
        );

        // Buscar contratos para verificar se tem apenas um contrato ou mais de um contrato
        List<ContratoSemVinculoTrabalhadorModel> todosVinculos = persistence.buscarVinculosTrabalhadorContratoSemVinculo(
                contratoParaExclusao.getMatricula(),
                idCliente
        );

        // Recuperar vinculos que contem o contrato que será removido
        List<ContratoSemVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao
                = recuperarVinculos(contratoParaExclusao.getIdContratoTrabalhadorSemVinculo(), todosVinculos);

        // Lot items are fetched before anything is deleted. They are found by the pending record's
        // file and record id, and that record is removed further down.
        List<LoteItemModel> listaLoteItens = persistence.buscarLoteItens(
                pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente
        );

        // This check runs after all lookups and before any write, so a refused request leaves the
        // database unchanged.
        if (pendenciaCadastroInicial(contratoParaExclusao, todosVinculos)) {
            esMensagens.adicionarNovoErro("A pendencia informada está vinculada a um cadastro inicial, não é possível excluir.");
            return esMensagens;
        }

        // When no link holds the contract, neither branch runs and the method returns no errors
        // and makes no writes.
        if (vinculosQueContemContratoParaExclusao.size() == 1) {
            exclusaoQuandoTemSomenteUmVinculoComTransacaoAberta(pendencia, listaLoteItens, todosVinculos, conexao);
        }

        // The two size checks exclude each other, so at most one deletion path runs.
        if (vinculosQueContemContratoParaExclusao.size() > 1) {
            exclusaoQuandoTemMaisDeUmVinculoComTransacaoAberta(pendencia, listaLoteItens, vinculosQueContemContratoParaExclusao, todosVinculos, conexao);
        }
        return esMensagens;
    }

    /**
     * Caso apenas um vinculo seja recuperado e contem o contrato que será removido
     * verifica se o contrato é vigente ou não, e se for vigente atualiza o Dt fim contratual do vinculo recuperado como anterior com /9999 e exclui o contrato e o vinculo do
     * banco de dados.
     *
     * @param pendencia
     * @param listaLoteItens
     * @param todosVinculos
     * @param conexao
     */
    private void exclusaoQuandoTemSomenteUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<ContratoSemVinculoTrabalhadorModel> todosVinculos, Conexao conexao) {
        // The pending record id is matched against each link's contract id, and the first match in
        // list order is used.
        ContratoSemVinculoTrabalhadorModel vinculoParaExclusao = recuperarVinculoParaExclusao(
                todosVinculos, pendencia.getIdRegistro()
        );

        ContratoTrabalhadorSemVinculoModel contratoParaExclusao = vinculoParaExclusao.getContratoTrabalhadorSemVinculo();

        ContratoSemVinculoTrabalhadorModel vinculoAnterior = recuperarVinculoAnterior(vinculoParaExclusao, todosVinculos);

        RegistroExclusaoPendenciasModel historicoExclusaoPendencia
                = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(
                pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()
        );

        // Only a current contract, one whose end date equals the maximum competence, passes its
        // open end date to the previous link's contract. That earlier contract then becomes the
        // current one again.
        if (contratoVigente(vinculoParaExclusao)) {
            vinculoAnterior.getContratoTrabalhadorSemVinculo().setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            conexao.atualizar(vinculoAnterior.getContratoTrabalhadorSemVinculo());
        }

        // The link refers to the contract, so it is removed first, then the contract, then the
        // pending record.
        conexao.excluir(vinculoParaExclusao);
        conexao.excluir(contratoParaExclusao);
        conexao.excluir(pendencia);
        // Lot items are removed before the empty-lot sweep, so lots left with no items are cleared
        // in the same transaction.
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        // remover lotes vazios
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();

        // The history entry is built from the pending record's file, description and send type
        // before the deletions. It is inserted last.
        conexao.inserir(historicoExclusaoPendencia);

    }

    /**
     * Caso mais de um vinculo que contem o contrato de trabalhador sem vinculo marcado para exclusao seja recuperado,
     * apenas o vinculo referente ao cadastro que será removido será excluido, os demais registros de vinculo que contem
     * o contrato serão apontados para o contrato do vinculo anterior ao que será removido.
     *
     * @param pendencia
     * @param listaLoteItens
     * @param vinculosQueContemContratoParaExclusao
     * @param todosVinculos
     * @param conexao
     */
    private void exclusaoQuandoTemMaisDeUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<ContratoSemVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao, List<ContratoSemVinculoTrabalhadorModel> todosVinculos, Conexao conexao) {
        ContratoSemVinculoTrabalhadorModel vinculoParaExclusao = recuperarVinculoParaExclusao(
                todosVinculos, pendencia.getIdRegistro()
        );

        ContratoSemVinculoTrabalhadorModel vinculoAnterior = recuperarVinculoAnterior(vinculoParaExclusao, todosVinculos);

        RegistroExclusaoPendenciasModel historicoExclusaoPendencia
                = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(
                pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()
        );

        // Other links sharing the contract are repointed to the previous link's contract before
        // this contract is deleted, so none of them still refers to the removed row.
        apontarVinculosParaRegistroAnteriorAoQueSeraRemovido(vinculosQueContemContratoParaExclusao, vinculoParaExclusao, vinculoAnterior, conexao);

        // Unlike the single-link path, this path does not reopen the previous contract's end date.
        excluirContrato(conexao, vinculoParaExclusao);

        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        // remover lotes vazios
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();

        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * Deletes the link before the contract it refers to.
     */
    private void excluirContrato(Conexao conexao, ContratoSemVinculoTrabalhadorModel vinculoParaExclusao) {
        ContratoTrabalhadorSemVinculoModel contratoParaExclusao = vinculoParaExclusao.getContratoTrabalhadorSemVinculo();
        conexao.excluir(vinculoParaExclusao);
        conexao.excluir(contratoParaExclusao);
    }

    /**
     * Apontar vinculos que segue o que será removido e os demais para o vinculo anterior ao que será removido
     *
     * @param vinculosQueContemContratoParaExclusao
     * @param vinculoParaExclusao
     * @param vinculoAnterior
     * @param conexao
     */
    private void apontarVinculosParaRegistroAnteriorAoQueSeraRemovido(List<ContratoSemVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao, ContratoSemVinculoTrabalhadorModel vinculoParaExclusao, ContratoSemVinculoTrabalhadorModel vinculoAnterior, Conexao conexao) {
        // Every link except the one being removed gets the previous link's contract and is saved.
        for (ContratoSemVinculoTrabalhadorModel vinculo : vinculosQueContemContratoParaExclusao) {
            // Links are compared by link id, because every link in this list shares the same
            // contract.
            if (vinculo.getIdContratoSemVinculoTrabalhador().equals(vinculoParaExclusao.getIdContratoSemVinculoTrabalhador())) {
                continue;
            }

            vinculo.setContratoTrabalhadorSemVinculo(vinculoAnterior.getContratoTrabalhadorSemVinculo());
            conexao.atualizar(vinculo);
        }
    }

    /**
     * Verifica se a data fim contratual do vinculo que corresponde ao contrato a ser removido é igual a max competencia(/9999),
     * se for igual a cadastro é vigente, retorando true, se não retorna false
     *
     * @param vinculoParaExclusao
     * @return
     */
    private boolean contratoVigente(ContratoSemVinculoTrabalhadorModel vinculoParaExclusao) {
        // Exact equality is required. Any other end date counts as not current.
        return vinculoParaExclusao.getContratoTrabalhadorSemVinculo().getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    }

    /**
     * Verificar se a pendência é a primeira e se essa pendência foi gerada a partir de um cadastro inicial
     * Se o id do vinculo mais antigo for igual ao id do contrato movimento excluido pelo usuario,
     * significa qye o contrato a ser removido provem de um cadastro inicial
     *
     * @param contratoTrabalhadorSemVinculo
     * @param vinculos
     * @return
     */
    private boolean pendenciaCadastroInicial(ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculo, List<ContratoSemVinculoTrabalhadorModel> vinculos) {
        // The oldest link is taken across all of the worker's links. If its contract is the one
        // being removed, the pending record came from the initial registration. Example: links
        // created on days 1, 5 and 9; if the day-1 link holds the target contract, deletion is
        // refused.
        ContratoSemVinculoTrabalhadorModel vinculoMaisAntigo = recuperarVinculoMaisAntigo(vinculos);
        if (vinculoMaisAntigo.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo()
                .equals(contratoTrabalhadorSemVinculo.getIdContratoTrabalhadorSemVinculo()
                )) {
            return true;
        }
        return false;
    }

    /**
     * Recuperar vinculo mais antigo, ou seja, o primeiro cadastro do trabalhador
     *
     * @param vinculos
     * @return
     */
    private ContratoSemVinculoTrabalhadorModel recuperarVinculoMaisAntigo(List<ContratoSemVinculoTrabalhadorModel> vinculos) {
        // The links are sorted ascending by "dataCriacao", so element 0 has the earliest creation
        // date.
        return Ordenador.ordenarAsc(vinculos, "dataCriacao").get(0);
    }

    /**
     * Recuperar os vinculos que contenham o contrato que será removido
     *
     * @param idContratoTrabalhadorSemVinculo
     * @param vinculos
     * @return
     */
    private List<ContratoSemVinculoTrabalhadorModel> recuperarVinculos(BigInteger idContratoTrabalhadorSemVinculo, List<ContratoSemVinculoTrabalhadorModel> vinculos) {
        // Links are matched by contract id, so the result can hold several links that share one
        // contract.
        List<ContratoSemVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao = new ArrayList<>();
        for (ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {
            if (vinculo.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo().equals(
                    idContratoTrabalhadorSemVinculo)) {
                vinculosQueContemContratoParaExclusao.add(vinculo);
            }
        }
        return vinculosQueContemContratoParaExclusao;
    }

    /**
     * Recuperar cadastro anterior ao que será removido
     *
     * @param vinculoParaExclusao
     * @param vinculos
     * @return
     */
    private ContratoSemVinculoTrabalhadorModel recuperarVinculoAnterior(ContratoSemVinculoTrabalhadorModel vinculoParaExclusao, List<ContratoSemVinculoTrabalhadorModel> vinculos) {
        // Walks the links newest first and returns the first one created strictly earlier than the
        // link being removed. Returns null when none is earlier. Example: links created at 1, 5
        // and 9; removing the one at 9 returns the one at 5, and another link also created at 9 is
        // skipped.
        for (ContratoSemVinculoTrabalhadorModel vinculo : Ordenador.ordenarDesc(vinculos, "dataCriacao")) {
            if (!vinculo.getDataCriacao().after(vinculoParaExclusao.getDataCriacao())
                    && !vinculo.getDataCriacao().equals(vinculoParaExclusao.getDataCriacao())
                    && !vinculo.getIdContratoSemVinculoTrabalhador().equals(vinculoParaExclusao.getIdContratoSemVinculoTrabalhador())) {
                return vinculo;
            }
        }
        return null;
    }

    /**
     * Recuperar vinculo que corresponde ao contrato a ser removido
     *
     * @param vinculos
     * @param idContratoSemVinculoTrabalhador
     * @return
     */
    private ContratoSemVinculoTrabalhadorModel recuperarVinculoParaExclusao(List<ContratoSemVinculoTrabalhadorModel> vinculos, BigInteger idContratoSemVinculoTrabalhador) {
        // Returns the first link whose contract id equals the given id, or null when none does.
        for (ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {
            if (vinculo.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo().equals(idContratoSemVinculoTrabalhador)) {
                return vinculo;
            }
        }
        return null;
    }

}
