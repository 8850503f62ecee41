/*
 * Deletes a pending item whose record is a worker, along with the contracts, lot items, empty lots
 * and person data tied to it, and logs the deletion as a history record. The public method loads
 * the worker, collects every ComVinculo and SemVinculo contract sharing its CPF for the client,
 * and keeps those that point at this worker. It refuses when the worker owns the oldest contract
 * of either kind. Otherwise the number of matching contracts picks a path: one, several or none.
 * Every step runs on the Conexao the caller passes in, and each path ends by deleting the pending
 * item, its lot items and empty lots and inserting the history, unless the no-contract path finds
 * no worker.
 */
package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.esocial.persistence.limpeza.LimpezaEventoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ExclusaoPendencia2205 {

    /**
     * Returns an error message without changing data when the oldest-contract check fails.
     * Otherwise it runs each branch whose condition holds and then appends one success message.
     * The ComVinculo and SemVinculo counts are tested by independent ifs, not else-if.
     */
    public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        ExclusaoPendenciasPersistence persistence = new ExclusaoPendenciasPersistence(conexao);

        // The pending item's idRegistro is used as the worker's primary key. The CPF for both
        // contract lookups comes from the worker's person.
        TrabalhadorModel trabalhadorPraExclusao = conexao.buscar(TrabalhadorModel.class, pendencia.getIdRegistro());

        // VERIFICA SE ESTA ASSOCIADO COM UM EVENTO 2205 COM VINCULO
        List<ContratoComVinculoTrabalhadorModel> todosVinculosComVinculo = persistence.buscarVinculosTrabalhadorContratoComVinculoPorCpf(trabalhadorPraExclusao.getPessoa().getCpf(), idCliente);
        // Narrows the CPF-wide list to contracts whose worker is the one being deleted. The full
        // list is still kept because the oldest-contract check and the search for the previous
        // contract need contracts of other workers with the same CPF.
        List<ContratoComVinculoTrabalhadorModel> vinculosQueContemContratoComVinculoParaExclusao = recuperarVinculosComVinculo(trabalhadorPraExclusao.getIdTrabalhador(), todosVinculosComVinculo);

        // VERIFICA SE ESTA ASSOCIADO COM UM EVENTO 2205 SEM VINCULO
        List<ContratoSemVinculoTrabalhadorModel> todosVinculosSemVinculo = persistence.buscarVinculosTrabalhadorContratoSemVinculoPorCpf(trabalhadorPraExclusao.getPessoa().getCpf(), idCliente);
        // Same narrowing, for SemVinculo contracts.
        List<ContratoSemVinculoTrabalhadorModel> vinculosQueContemContratoSemVinculoParaExclusao = recuperarVinculosSemVinculo(trabalhadorPraExclusao.getIdTrabalhador(), todosVinculosSemVinculo);

        // Read once, before any deletion, and handed to whichever path runs; the second argument
        // is passed as null.
        List<LoteItemModel> listaLoteItens = persistence.buscarLoteItens(pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente);

        // Example: the CPF has ComVinculo contracts A (created first, worker 10) and B (created
        // later, worker 20). Deleting worker 10 stops here because A is the oldest. Deleting
        // worker 20 passes, B alone matches, and the single-contract path runs. Returning here
        // leaves every record untouched.
        if (pendenciaCadastroInicialComVinculo(trabalhadorPraExclusao, todosVinculosComVinculo)) {
            esMensagens.adicionarNovoErro("A pendencia informada está vinculada a um cadastro inicial com vínculo, não é possível excluir.");
            return esMensagens;

        } else if (pendenciaCadastroInicialSemVinculo(trabalhadorPraExclusao, todosVinculosSemVinculo)) {
            esMensagens.adicionarNovoErro("A pendencia informada está vinculada a um cadastro inicial sem vínculo, não é possível excluir.");
            return esMensagens;
        }

        // With one matching contract, the previous worker may be given the open-ended end date
        // before this one goes.
        if (vinculosQueContemContratoComVinculoParaExclusao.size() == 1) {
            // Remover Contrato Com Vinculo
            // Excluir Item + Lote vazio
            // Excluir Trabalhador
            // Excluir pendencia
            exclusaoComVinculoQuandoTemSomenteUmVinculoComTransacaoAberta(pendencia, listaLoteItens, todosVinculosComVinculo, conexao);
        }

        if (vinculosQueContemContratoSemVinculoParaExclusao.size() == 1) {
            // Remover Contrato Sem Vinculo
            // Excluir Item + Lote vazio
            // Excluir Trabalhador
            // Excluir pendencia
            exclusaoSemVinculoQuandoTemSomenteUmVinculoComTransacaoAberta(pendencia, listaLoteItens, todosVinculosSemVinculo, conexao);
        }

        // With several matching contracts, all but the chosen one are moved to the previous
        // contract's worker before the chosen contract and the worker are deleted.
        if (vinculosQueContemContratoComVinculoParaExclusao.size() > 1) {
            // Remover Contrato Com Vinculo
            // Apontar Vinculos Referentes Ao Trabalhador Por CPF Para os Registros Anterior
            // Em seguida excluir contrato
            // Excluir Item + Lote vazio
            // Excluir Trabalhador
            // Excluir pendencia

            exclusaoComVinculoQuandoTemMaisDeUmVinculoComTransacaoAberta(pendencia, listaLoteItens, vinculosQueContemContratoComVinculoParaExclusao, todosVinculosComVinculo, conexao);
        }

        if (vinculosQueContemContratoSemVinculoParaExclusao.size() > 1) {
            // Remover Contrato Sem Vinculo
            // Apontar Vinculos Referentes Ao Trabalhador Por CPF Para os Registros Anterior
            // Em seguida excluir contrato
            // Excluir Item + Lote vazio
            // Excluir Trabalhador
            // Excluir pendencia
            exclusaoSemVinculoQuandoTemMaisDeUmVinculoComTransacaoAberta(pendencia, listaLoteItens, vinculosQueContemContratoSemVinculoParaExclusao, todosVinculosSemVinculo, conexao);
        }

        // No contract of either kind points at the worker, so only the worker, possibly its
        // person, and the pending item's own records are removed.
        if (vinculosQueContemContratoComVinculoParaExclusao.isEmpty() && vinculosQueContemContratoSemVinculoParaExclusao.isEmpty()) {
            // Excluir Trabalhador
            // Excluir Pessoa
            // Excluir Item + Lote vazio
            // Excluir pendencia
            exclusaoPendenciaETrabalhadorComTransacaoAberta(pendencia, listaLoteItens, conexao);
        }

        // Added after whichever branches ran, including when the no-contract path found no worker
        // and returned early.
        esMensagens.adicionarNovoSucesso("Pendência excluída com sucesso.");

        return esMensagens;
    }

    /**
     * Excluir Trabalhador
     * Excluir Pessoa
     * Excluir Item + Lote vazio
     * Excluir pendencia
     */
    private void exclusaoPendenciaETrabalhadorComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, Conexao conexao) {
        LimpezaEventoPersistence persistence = new LimpezaEventoPersistence(conexao);
        // Built from the pending item's file, description and send type before the pending item is
        // deleted, and inserted as the last step.
        RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());

        // BUSCA O TRABALHADOR SOMENTE PELO ID
        List<TrabalhadorModel> trabalhadores = persistence.buscarTrabalhador(pendencia.getIdRegistro());

        // Returns before deleting the pending item or its lot items, and before writing the
        // history.
        if (trabalhadores == null || trabalhadores.isEmpty()) {
            return;
        }

        for (TrabalhadorModel trabalhador : trabalhadores) {

            conexao.excluir(trabalhador);

            // The person is removed only when pessoaEmUso, given the person id and the
            // just-deleted worker's id, reports it still in use elsewhere as false; the third
            // argument is passed as null.
            if (!persistence.pessoaEmUso(trabalhador.getPessoa().getIdPessoa(), trabalhador.getIdTrabalhador(), null)) {
                removerPessoa(trabalhador.getPessoa(), conexao);
            }
        }

        // Tail shared by every path: pending item, then its lot items, then lots left empty, so
        // the lot purge runs after this pending item's items are deleted.
        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * Remover Contrato Sem Vinculo
     * Apontar Vinculos Referentes Ao Trabalhador Por CPF Para os Registros Anterior
     * Em seguida excluir contrato
     * Excluir Item + Lote vazio
     * Excluir pendencia
     */
    private void exclusaoSemVinculoQuandoTemMaisDeUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<ContratoSemVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao, List<ContratoSemVinculoTrabalhadorModel> todosVinculos, Conexao conexao) {

        ContratoSemVinculoTrabalhadorModel vinculoParaExclusao = recuperarVinculoParaExclusaoSemVinculo(todosVinculos, pendencia.getIdRegistro());
        ContratoSemVinculoTrabalhadorModel vinculoAnterior = recuperarSemVinculoVinculoAnterior(vinculoParaExclusao, todosVinculos);
        RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());

        // MOVER VINCULO REFERENTE A N-REG Para o Anterior
        apontarVinculosParaRegistroAnteriorAoQueSeraRemovidoSemVinculo(vinculosQueContemContratoParaExclusao, vinculoParaExclusao, vinculoAnterior, conexao);

        // Runs after the re-pointing, so among the matched contracts only the chosen one still
        // refers to this worker when the worker is deleted.
        excluirTrabalhador(conexao, vinculoParaExclusao);

        // Same closing sequence as the other paths, with the history inserted last.
        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * Remover Contrato Com Vinculo
     * Apontar Vinculos Referentes Ao Trabalhador Por CPF Para os Registros Anterior
     * Em seguida excluir contrato
     * Excluir Item + Lote vazio
     * Excluir pendencia
     */
    private void exclusaoComVinculoQuandoTemMaisDeUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<ContratoComVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao, List<ContratoComVinculoTrabalhadorModel> todosVinculos, Conexao conexao) {

        // ComVinculo counterpart of the SemVinculo path above, with the same order: choose, find
        // previous, re-point, then delete.
        ContratoComVinculoTrabalhadorModel vinculoParaExclusao = recuperarVinculoParaExclusaoComVinculo(todosVinculos, pendencia.getIdRegistro());
        ContratoComVinculoTrabalhadorModel vinculoAnterior = recuperarComVinculoVinculoAnterior(vinculoParaExclusao, todosVinculos);
        RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());

        // MOVER VINCULO REFERENTE A N-REG Para o Anterior
        apontarVinculosParaRegistroAnteriorAoQueSeraRemovidoComVinculo(vinculosQueContemContratoParaExclusao, vinculoParaExclusao, vinculoAnterior, conexao);

        // Deletes the chosen contract and its worker only after the other matched contracts were
        // moved off that worker.
        excluirTrabalhador(conexao, vinculoParaExclusao);

        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * The worker is read from the contract before the contract is deleted, then deleted in turn.
     */
    private void excluirTrabalhador(Conexao conexao, ContratoComVinculoTrabalhadorModel vinculoParaExclusao) {
        TrabalhadorModel trabalhadorParaExclusao = vinculoParaExclusao.getTrabalhador();

        conexao.excluir(vinculoParaExclusao); // EXCLUIR VINCULO ATUAL
        conexao.excluir(trabalhadorParaExclusao);
    }

    /**
     * SemVinculo overload with the same order: contract first, then the worker it referred to.
     */
    private void excluirTrabalhador(Conexao conexao, ContratoSemVinculoTrabalhadorModel vinculoParaExclusao) {
        TrabalhadorModel trabalhadorParaExclusao = vinculoParaExclusao.getTrabalhador();

        conexao.excluir(vinculoParaExclusao); // EXCLUIR VINCULO ATUAL
        conexao.excluir(trabalhadorParaExclusao);
    }

    /**
     * Every matched contract except the one being deleted gets the previous contract's worker and
     * is saved. Example: X and Y both on worker 20, X chosen for deletion, previous contract W on
     * worker 10: Y is updated to worker 10 and X is skipped. vinculoAnterior must be non-null
     * whenever another contract matched.
     */
    private void apontarVinculosParaRegistroAnteriorAoQueSeraRemovidoComVinculo(List<ContratoComVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao, ContratoComVinculoTrabalhadorModel vinculoParaExclusao, ContratoComVinculoTrabalhadorModel vinculoAnterior, Conexao conexao) {
        //APONTA TODOS OS VINCULOS QUE REFERENCIAM O REGISTRO ATUAL PARA O VINCULO ANTERIOR
        for (ContratoComVinculoTrabalhadorModel vinculo : vinculosQueContemContratoParaExclusao) {
            // Compared by contract id, not by object reference.
            if (!vinculo.getIdContratoComVinculoTrabalhador().equals(vinculoParaExclusao.getIdContratoComVinculoTrabalhador())) {
                vinculo.setTrabalhador(vinculoAnterior.getTrabalhador());
                conexao.atualizar(vinculo);
            }
        }
    }

    /**
     * SemVinculo counterpart, with the same skip rule and the same non-null need for
     * vinculoAnterior.
     */
    private void apontarVinculosParaRegistroAnteriorAoQueSeraRemovidoSemVinculo(List<ContratoSemVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao, ContratoSemVinculoTrabalhadorModel vinculoParaExclusao, ContratoSemVinculoTrabalhadorModel vinculoAnterior, Conexao conexao) {
        //APONTA TODOS OS VINCULOS QUE REFERENCIAM O REGISTRO ATUAL PARA O VINCULO ANTERIOR
        for (ContratoSemVinculoTrabalhadorModel vinculo : vinculosQueContemContratoParaExclusao) {
            if (!vinculo.getIdContratoSemVinculoTrabalhador().equals(vinculoParaExclusao.getIdContratoSemVinculoTrabalhador())) {
                vinculo.setTrabalhador(vinculoAnterior.getTrabalhador());
                conexao.atualizar(vinculo);
            }
        }
    }

    /**
     * Sorts by dataCriacao descending and returns the first contract created strictly before the
     * one being deleted, which is the newest older one. Example: Y at t4, X at t3 being deleted, W
     * at t1: Y is skipped as newer, X as equal, and W is returned.
     */
    private ContratoComVinculoTrabalhadorModel recuperarComVinculoVinculoAnterior(ContratoComVinculoTrabalhadorModel vinculoParaExclusao, List<ContratoComVinculoTrabalhadorModel> vinculos) {
        List<ContratoComVinculoTrabalhadorModel> temp = Ordenador.ordenarDesc(vinculos, "dataCriacao");
        for (ContratoComVinculoTrabalhadorModel vinculo : temp) {
            if (vinculo.getDataCriacao().after(vinculoParaExclusao.getDataCriacao())) {
                continue;
            }

            // Ties with the deleted contract's creation time are skipped too, so a contract
            // created at the same instant is never taken as the previous one.
            if (vinculo.getDataCriacao().equals(vinculoParaExclusao.getDataCriacao())) {
                continue;
            }

            // Keeps the contract being deleted from being returned as its own predecessor.
            if (vinculo.getIdContratoComVinculoTrabalhador().equals(vinculoParaExclusao.getIdContratoComVinculoTrabalhador())) {
                continue;
            }

            return vinculo;
        }

        // No contract is strictly older than the one being deleted.
        return null;
    }

    /**
     * SemVinculo counterpart: newest contract whose dataCriacao is strictly before the deleted
     * one's, or null.
     */
    private ContratoSemVinculoTrabalhadorModel recuperarSemVinculoVinculoAnterior(ContratoSemVinculoTrabalhadorModel vinculoParaExclusao, List<ContratoSemVinculoTrabalhadorModel> vinculos) {
        List<ContratoSemVinculoTrabalhadorModel> temp = Ordenador.ordenarDesc(vinculos, "dataCriacao");
        for (ContratoSemVinculoTrabalhadorModel vinculo : temp) {
            if (vinculo.getDataCriacao().after(vinculoParaExclusao.getDataCriacao())) {
                continue;
            }

            if (vinculo.getDataCriacao().equals(vinculoParaExclusao.getDataCriacao())) {
                continue;
            }

            if (vinculo.getIdContratoSemVinculoTrabalhador().equals(vinculoParaExclusao.getIdContratoSemVinculoTrabalhador())) {
                continue;
            }

            return vinculo;
        }

        return null;
    }

    /**
     * Linear scan where the first contract whose worker id equals the given id wins, so list order
     * decides when several match.
     */
    private ContratoComVinculoTrabalhadorModel recuperarVinculoParaExclusaoComVinculo(List<ContratoComVinculoTrabalhadorModel> vinculos, BigInteger idTrabalhador) {
        for (ContratoComVinculoTrabalhadorModel vinculo : vinculos) {
            if (vinculo.getTrabalhador().getIdTrabalhador().equals(idTrabalhador)) {
                return vinculo;
            }
        }

        // Null when no contract points at the worker.
        return null;
    }

    /**
     * SemVinculo counterpart: first match in list order, or null.
     */
    private ContratoSemVinculoTrabalhadorModel recuperarVinculoParaExclusaoSemVinculo(List<ContratoSemVinculoTrabalhadorModel> vinculos, BigInteger idTrabalhador) {
        for (ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {
            if (vinculo.getTrabalhador().getIdTrabalhador().equals(idTrabalhador)) {
                return vinculo;
            }
        }

        return null;
    }

    /**
     * Remover Contrato Com Vinculo
     * Remover Trabalhador
     * Excluir Item + Lote vazio
     * Excluir pendencia
     */
    private void exclusaoComVinculoQuandoTemSomenteUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<ContratoComVinculoTrabalhadorModel> todosVinculos, Conexao conexao) {

        // The worker is captured before its contract is deleted. The previous contract is searched
        // in the full CPF list, so it can belong to another worker.
        ContratoComVinculoTrabalhadorModel vinculoParaExclusao = recuperarVinculoParaExclusaoComVinculo(todosVinculos, pendencia.getIdRegistro());
        TrabalhadorModel trabalhadorParaExclusao = vinculoParaExclusao.getTrabalhador();
        ContratoComVinculoTrabalhadorModel vinculoAnterior = recuperarComVinculoVinculoAnterior(vinculoParaExclusao, todosVinculos);
        RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());

        //ALTERA A DATA FIM DO TRABALHADOR ANTERIOR PARA A DATA MAXIMA
        // SOMENTE SE O TRABALHADOR EXCLUIDO FOR O VIGENTE
        if (trabalhadorVigente(vinculoParaExclusao)) {
            // The deleted worker held the open-ended end date, so the previous contract's worker
            // now gets that value and is saved. A deleted worker with any other end date leaves
            // the previous worker unchanged.
            vinculoAnterior.getTrabalhador().setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            conexao.atualizar(vinculoAnterior.getTrabalhador());
        }

        conexao.excluir(vinculoParaExclusao); // EXCLUIR VINCULO ATUAL
        conexao.excluir(trabalhadorParaExclusao); // EXCLUIR O TRABALHADOR ATUAL

        // Closing sequence shared with the other paths.
        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
        conexao.inserir(historicoExclusaoPendencia);
    }

    private void exclusaoSemVinculoQuandoTemSomenteUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<ContratoSemVinculoTrabalhadorModel> todosVinculos, Conexao conexao) {

        // SemVinculo counterpart of the single-contract path, with the same end-date handover
        // rule.
        ContratoSemVinculoTrabalhadorModel vinculoParaExclusao = recuperarVinculoParaExclusaoSemVinculo(todosVinculos, pendencia.getIdRegistro());
        TrabalhadorModel trabalhadorParaExclusao = vinculoParaExclusao.getTrabalhador();
        ContratoSemVinculoTrabalhadorModel vinculoAnterior = recuperarSemVinculoVinculoAnterior(vinculoParaExclusao, todosVinculos);
        RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());

        //ALTERA A DATA FIM DO TRABALHADOR ANTERIOR PARA A DATA MAXIMA
        // SOMENTE SE O TRABALHADOR EXCLUIDO FOR O VIGENTE
        if (trabalhadorVigente(vinculoParaExclusao)) {
            // Gives the previous SemVinculo worker the open-ended end date that the deleted worker
            // held.
            vinculoAnterior.getTrabalhador().setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            conexao.atualizar(vinculoAnterior.getTrabalhador());
        }

        conexao.excluir(vinculoParaExclusao); // EXCLUIR VINCULO ATUAL
        conexao.excluir(trabalhadorParaExclusao); // EXCLUIR O TRABALHADOR ATUAL

        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * Metodo responsável por informar se o trabalhador possui data de fim vigente.
     * Caso a data de fim do trabalhador seja igual a data max do e-social, significa que o trabalhador tem o vinculo vigente
     * Do contrario o trabalhador tem uma data fim e indica que possui outro vinculo após este.
     */
    private boolean trabalhadorVigente(ContratoComVinculoTrabalhadorModel vinculoParaExclusao) {
        // Uses equals against ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO on the worker loaded
        // with the contract list.
        return vinculoParaExclusao.getTrabalhador().getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    }

    /**
     * Metodo responsável por informar se o trabalhador possui data de fim vigente.
     * Caso a data de fim do trabalhador seja igual a data max do e-social, significa que o trabalhador tem o vinculo vigente
     * Do contrario o trabalhador tem uma data fim e indica que possui outro vinculo após este.
     */
    private boolean trabalhadorVigente(ContratoSemVinculoTrabalhadorModel vinculoParaExclusao) {
        // Same end-date test for the worker of a SemVinculo contract.
        return vinculoParaExclusao.getTrabalhador().getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    }

    /**
     * True only when the oldest ComVinculo contract for the CPF belongs to this worker. An empty
     * list yields false without sorting, so get(0) is never reached on an empty list.
     */
    private boolean pendenciaCadastroInicialComVinculo(TrabalhadorModel trabalhador, List<ContratoComVinculoTrabalhadorModel> vinculos) {
        if (!vinculos.isEmpty()) {
            ContratoComVinculoTrabalhadorModel vinculoMaisAntigo = recuperarVinculoMaisAntigoComVinculo(vinculos);

            if (vinculoMaisAntigo.getTrabalhador().getIdTrabalhador().equals(trabalhador.getIdTrabalhador())) {
                return true;
            }
        }

        return false;
    }

    /**
     * SemVinculo counterpart: blocks deletion when this worker owns the oldest SemVinculo contract
     * of the CPF.
     */
    private boolean pendenciaCadastroInicialSemVinculo(TrabalhadorModel trabalhador, List<ContratoSemVinculoTrabalhadorModel> vinculos) {
        if (!vinculos.isEmpty()) {
            ContratoSemVinculoTrabalhadorModel vinculoMaisAntigo = recuperarVinculoMaisAntigoSemVinculo(vinculos);

            if (vinculoMaisAntigo.getTrabalhador().getIdTrabalhador().equals(trabalhador.getIdTrabalhador())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Needs a non-empty list, since get(0) on an empty list throws IndexOutOfBoundsException.
     * Contracts with equal dataCriacao keep whatever order Ordenador gives them.
     */
    private ContratoComVinculoTrabalhadorModel recuperarVinculoMaisAntigoComVinculo(List<ContratoComVinculoTrabalhadorModel> vinculos) {
        return Ordenador.ordenarAsc(vinculos, "dataCriacao").get(0);
    }

    /**
     * SemVinculo counterpart with the same non-empty precondition.
     */
    private ContratoSemVinculoTrabalhadorModel recuperarVinculoMaisAntigoSemVinculo(List<ContratoSemVinculoTrabalhadorModel> vinculos) {
        return Ordenador.ordenarAsc(vinculos, "dataCriacao").get(0);
    }

    /**
     * Keeps, in input order, the contracts whose worker id equals idTrabalhador, and returns an
     * empty list, not null, when none match. The caller's count of this list selects the deletion
     * path.
     */
    private List<ContratoComVinculoTrabalhadorModel> recuperarVinculosComVinculo(BigInteger idTrabalhador, List<ContratoComVinculoTrabalhadorModel> vinculos) {
        List<ContratoComVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao = new ArrayList<>();
        for (ContratoComVinculoTrabalhadorModel vinculo : vinculos) {
            if (vinculo.getTrabalhador().getIdTrabalhador().equals(idTrabalhador)) {
                vinculosQueContemContratoParaExclusao.add(vinculo);
            }
        }
        return vinculosQueContemContratoParaExclusao;
    }

    /**
     * SemVinculo counterpart. An empty result sends the caller to the no-contract path only if the
     * ComVinculo result is empty too.
     */
    private List<ContratoSemVinculoTrabalhadorModel> recuperarVinculosSemVinculo(BigInteger idTrabalhador, List<ContratoSemVinculoTrabalhadorModel> vinculos) {
        List<ContratoSemVinculoTrabalhadorModel> vinculosQueContemContratoParaExclusao = new ArrayList<>();
        for (ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {
            if (vinculo.getTrabalhador().getIdTrabalhador().equals(idTrabalhador)) {
                vinculosQueContemContratoParaExclusao.add(vinculo);
            }
        }
        return vinculosQueContemContratoParaExclusao;
    }

    /**
     * Deletes the person's addresses with their nacional and exterior parts, then its dependents,
     * and the person last, so child records go before the record they belong to. Null or empty
     * collections are skipped.
     */
    private static void removerPessoa(PessoaModel pessoa, Conexao conexao) {
        if (pessoa.getEnderecos() != null && !pessoa.getEnderecos().isEmpty()) {
            for (EnderecoModel endereco : pessoa.getEnderecos()) {
                conexao.excluir(endereco);
                if (endereco.getNacional() != null) {
                    conexao.excluir(endereco.getNacional());
                    // Cleared on the in-memory address once deleted, so it no longer holds a
                    // reference to a removed part.
                    endereco.setNacional(null);
                }
                if (endereco.getExterior() != null) {
                    conexao.excluir(endereco.getExterior());
                    endereco.setExterior(null);
                }
            }
            // The person object drops its address list after all addresses are deleted.
            pessoa.setEnderecos(null);
        }

        if (pessoa.getDependentes() != null && !pessoa.getDependentes().isEmpty()) {
            for (DependenteModel dependente : pessoa.getDependentes()) {
                conexao.excluir(dependente);
            }
            // Likewise drops the dependents list once each dependent is deleted.
            pessoa.setDependentes(null);
        }

        // Runs only after the addresses and dependents above are handled.
        conexao.excluir(pessoa);
    }

}
