/*
 * Reads and removes the database rows behind an eSocial pendency-exclusion flow: pendências, lote
 * items, contracts, worker records, desligamentos, afastamentos, cessões, reintegrações,
 * remunerações, términos, rubricas and beneficiary links. Each method builds its own
 * ConsultaComParametros by appending JPQL fragments and binding named parameters, then hands it to
 * the shared Conexao, either to fetch a list or single result or to delete. Many lookups are
 * scoped by idCliente and skip rows whose dataExclusao is set, and several pin dataFim to
 * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. The removal helpers pass the same Conexao to
 * PendeciaExcluirPersistence and LoteItemExcluirPersistence, so all deletes go through one
 * connection.
 */
package br.com.seltebex.esocial.persistence.exclusaopendencias;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Holds nothing but the connection; every method creates a fresh query object, so no query text or
 * bound parameter carries over from one call to the next.
 */
public class ExclusaoPendenciasPersistence {

    /**
     * The single collaborator: all queries, deletes and raw SQL statements run through it, and the
     * removal helpers pass it on to the other persistence classes.
     */
    private Conexao conexao;

    public ExclusaoPendenciasPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Despite the name, the query also returns RETIFICACAO pendências, not just INCLUSAO, and only
     * those whose arquivo is in ExclusaoPendenciaBusiness.EVENTOS_LIBERADOS_PARA_EXCLUSAO. So
     * changing that constant changes what this list can contain, with no edit here.
     */
    public List<PendenciaModel> listarPendenciasDoClienteApenasInclusao(UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        // The two TipoEnvio values are bound as separate named parameters instead of a collection,
        // while the arquivo filter below takes the whole collection as one parameter.
        consulta.concatenar(" AND pendencia.tipoEnvio IN (:inclusao, :retificacao) ");
        consulta.concatenar(" AND pendencia.arquivo IN (:listaEnvios) ");
        consulta.adicionarParametro("inclusao", TipoEnvio.INCLUSAO);
        consulta.adicionarParametro("retificacao", TipoEnvio.RETIFICACAO);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("listaEnvios", ExclusaoPendenciaBusiness.EVENTOS_LIBERADOS_PARA_EXCLUSAO);
        return conexao.buscar(consulta);
    }

    /**
     * Both ids must match, so a pendência id that belongs to another client yields no result
     * instead of that client's row.
     */
    public PendenciaModel buscarPendenciaPorIdClienteEIdPendencia(UUID idCliente, UUID idPendencia) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.idPendencia = :idPendencia ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idPendencia", idPendencia);
        // The cast holds because the SELECT projects the PendenciaModel alias itself.
        return (PendenciaModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * idArquivo and idRegistro are optional filters. For example, idArquivo set and idRegistro
     * null gives client + evento + idArquivo; both null gives every pendência of that evento for
     * the client.
     */
    public List<PendenciaModel> buscarPendenciasPorIdClienteEventoID(UUID idCliente, ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :evento ");
        // The clause and its parameter are added together, so every bound name has a matching
        // placeholder in the query text.
        if (idArquivo != null) {
            consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);
        return conexao.buscar(consulta);
    }

    /**
     * Only the afastamento row whose dataFim equals the shared constant matches; a row with the
     * right id but a different dataFim is not returned.
     */
    public AfastamentoModel buscarAfastamento(BigInteger idAfastamento, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT afastamento ");
        consulta.concatenar(" FROM AfastamentoModel afastamento ");
        consulta.concatenar(" WHERE afastamento.idAfastamento = :idAfastamento ");
        consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
        consulta.concatenar(" AND afastamento.dataFim = :dataFim ");
        consulta.adicionarParametro("idAfastamento", idAfastamento);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        return (AfastamentoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the contract version with the smallest dataFim among the non-excluded versions for
     * this client and matricula. For example, versions with dataFim 10 and 20 give the one with
     * 10. The contract is reached through its ContratoComVinculoTrabalhadorModel link, so a
     * version with no link row is not returned.
     */
    public ContratoTrabalhadorComVinculoModel buscarCadastroInicialComVinculo(String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND contrato.dataFim = ( ");
        consulta.concatenar(" \tSELECT MIN(contrato2.dataFim) ");
        consulta.concatenar(" \tFROM ContratoTrabalhadorComVinculoModel contrato2 ");
        // The subquery must also skip excluded rows; otherwise an excluded version with a smaller
        // dataFim would win the MIN, the outer dataExclusao filter would then reject it, and
        // nothing would be returned.
        consulta.concatenar(" \tWHERE contrato2.dataExclusao IS NULL ");
        consulta.concatenar(" \tAND contrato.idCliente = contrato2.idCliente ");
        consulta.concatenar(" \tAND contrato.matricula = contrato2.matricula ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Same selection as the com-vínculo variant, but over the sem-vínculo contract and its link
     * entity.
     */
    public ContratoTrabalhadorSemVinculoModel buscarCadastroInicialSemVinculo(String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        // The subquery takes the smallest dataFim for the same client and matricula, so only the
        // earliest version of the sem-vínculo contract is returned. Like the outer query, this
        // subquery ignores logically excluded rows.
        consulta.concatenar(" AND contrato.dataFim = ( ");
        consulta.concatenar(" \tSELECT MIN(contrato2.dataFim) ");
        consulta.concatenar(" \tFROM ContratoTrabalhadorSemVinculoModel contrato2 ");
        consulta.concatenar(" \tWHERE contrato2.dataExclusao IS NULL ");
        consulta.concatenar(" \tAND contrato.idCliente = contrato2.idCliente ");
        consulta.concatenar(" \tAND contrato.matricula = contrato2.matricula ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        return (ContratoTrabalhadorSemVinculoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Deletes every Lote whose id appears in no LOTEITEM row, for all clients, since there is no
     * client filter. It runs through executarSql instead of a fetch. Lotes emptied by the
     * lote-item removals in this class are only cleared when this runs after them.
     */
    public void excluirLotesVazios() {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" DELETE FROM Lote lt ");
        consulta.concatenar(" WHERE lt.idLote NOT IN ");
        consulta.concatenar(" (SELECT DISTINCT IDLOTE FROM LOTEITEM) ");
        conexao.executarSql(consulta);
    }

    public CessaoModel buscarCessao(BigInteger idCessao, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT cessao ");
        consulta.concatenar(" FROM CessaoModel cessao ");
        consulta.concatenar(" WHERE cessao.idCessao = :idCessao ");
        consulta.concatenar(" AND cessao.idCliente = :idCliente ");
        consulta.concatenar(" AND cessao.dataFim = :dataFim ");
        consulta.adicionarParametro("idCessao", idCessao);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        return (CessaoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Loads by primary key through the entity-class overload of buscar, with no client or
     * dataExclusao filter.
     */
    public RubricaModel buscarRubrica(BigInteger idRubrica) {
        return conexao.buscar(RubricaModel.class, idRubrica);
    }

    /**
     * Finds every RubricaProcessoModel that points at the given rubrica and deletes each one, so
     * no process row still references the rubrica afterward. A null or empty result returns
     * without deleting anything.
     */
    public void removerRubricasProcessosPorRubrica(BigInteger idRubrica) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT rubricaProcesso ");
        consulta.concatenar(" FROM RubricaProcessoModel rubricaProcesso ");
        consulta.concatenar(" WHERE rubricaProcesso.rubrica.idRubrica = :idRubrica ");
        consulta.adicionarParametro("idRubrica", idRubrica);
        final List<RubricaProcessoModel> rubricasProcesso = conexao.buscar(consulta);
        if (rubricasProcesso == null || rubricasProcesso.isEmpty()) {
            return;
        }
        // Each child is deleted with its own excluir call; there is no bulk DELETE.
        rubricasProcesso.stream().forEach(rubricaProcesso -> conexao.excluir(rubricaProcesso));
    }

    /**
     * Dispatches by key: idArquivo wins whenever it is set, even if idRegistro is also given, and
     * idRegistro is used only when idArquivo is null. When both are null the method returns
     * without removing anything.
     */
    public void removerPendenciaELoteItemEErroLoteItem(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
        if (idArquivo != null) {
            removerPendenciaELoteItemEErroLoteItem(evento, idArquivo, idCliente);
            return;
        }
        if (idRegistro != null) {
            removerPendenciaELoteItemEErroLoteItem(evento, idRegistro, idCliente);
            return;
        }
    }

    /**
     * Removes the pendência first and then the erroneous lote items for the same evento, key and
     * client, both through the shared connection. Because this overload and the BigInteger one
     * have the same arity, a caller passing a bare null literal as the key gets a compile-time
     * ambiguity; a typed variable picks the overload.
     */
    public void removerPendenciaELoteItemEErroLoteItem(ArquivoEsocial evento, UUID idArquivo, UUID idCliente) {
        final PendeciaExcluirPersistence pendeciaExcluirPersistence = new PendeciaExcluirPersistence(conexao);
        pendeciaExcluirPersistence.remover(evento, idArquivo, idCliente);
        new LoteItemExcluirPersistence(conexao).removerRegistrosComErro(evento, idArquivo, idCliente);
    }

    /**
     * BigInteger-keyed twin of the UUID overload: same two removals in the same order, matched by
     * idRegistro instead of idArquivo.
     */
    public void removerPendenciaELoteItemEErroLoteItem(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente) {
        final PendeciaExcluirPersistence pendeciaExcluirPersistence = new PendeciaExcluirPersistence(conexao);
        pendeciaExcluirPersistence.remover(evento, idRegistro, idCliente);
        new LoteItemExcluirPersistence(conexao).removerRegistrosComErro(evento, idRegistro, idCliente);
    }

    /**
     * Deletes the children in the three collections one by one, then the desligamento itself. The
     * getters must return non-null collections, because each one is streamed directly.
     */
    public void removerDesligamento(DesligamentoModel desligamento) {
        desligamento.getConsigFGTSs().stream().forEach(consigFgts -> conexao.excluir(consigFgts));
        desligamento.getObservacoes().stream().forEach(observacao -> conexao.excluir(observacao));
        desligamento.getInfoInterms().stream().forEach(infoInterm -> conexao.excluir(infoInterm));
        // The parent's collections are replaced with empty sets before it is deleted, so it no
        // longer holds the child entities that were just removed.
        desligamento.setConsigFGTSs(new HashSet<>());
        desligamento.setObservacoes(new HashSet<>());
        desligamento.setInfoInterms(new HashSet<>());
        conexao.excluir(desligamento);
    }

    /**
     * Looks up the single remuneração tied to this desligamento for the same client. If none is
     * found, nothing is deleted; otherwise both the remuneração and the entity returned by getJson
     * are removed.
     */
    public void removerRemuneracao(DesligamentoModel desligamento) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT remuneracao ");
        consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
        consulta.concatenar(" WHERE remuneracao.idCliente = :idCliente ");
        consulta.concatenar(" AND remuneracao.desligamento.idDesligamento = :idDesligamento ");
        consulta.adicionarParametro("idCliente", desligamento.getIdCliente());
        consulta.adicionarParametro("idDesligamento", desligamento.getIdDesligamento());
        final RemuneracaoModel remuneracao = (RemuneracaoModel) conexao.buscarResultadoUnico(consulta);
        if (remuneracao == null) {
            return;
        }
        conexao.excluir(remuneracao);
        conexao.excluir(remuneracao.getJson());
    }

    /**
     * Reaches the desligamento through a remuneração instead of querying it directly. The
     * remuneração is dereferenced without a null check, so the id must exist for the client.
     */
    public DesligamentoModel buscarDesligamento3Fase(BigInteger idRemuneracao, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT remuneracao ");
        consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
        consulta.concatenar(" WHERE remuneracao.idCliente = :idCliente ");
        consulta.concatenar(" AND remuneracao.idRemuneracao = :idRemuneracao ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idRemuneracao", idRemuneracao);
        final RemuneracaoModel remuneracao = (RemuneracaoModel) conexao.buscarResultadoUnico(consulta);
        return remuneracao.getDesligamento();
    }

    /**
     * Direct lookup: the id and client must match, dataFim must equal the shared constant, and the
     * row must not be logically excluded.
     */
    public DesligamentoModel buscarDesligamento2Fase(BigInteger idDesligamento, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT deslig ");
        consulta.concatenar(" FROM DesligamentoModel deslig ");
        consulta.concatenar(" WHERE deslig.idDesligamento = :idDesligamento ");
        consulta.concatenar(" AND deslig.idCliente = :idCliente ");
        consulta.concatenar(" AND deslig.dataFim = :dataFim ");
        consulta.concatenar(" AND deslig.dataExclusao IS NULL ");
        consulta.adicionarParametro("idDesligamento", idDesligamento);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        return (DesligamentoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Matches by id alone: no client, dataFim or dataExclusao filter is applied.
     */
    public ReintegracaoModel buscarReintegracao(BigInteger idReintegracao) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.idReintegracao = :idReintegracao ");
        consulta.adicionarParametro("idReintegracao", idReintegracao);
        return (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Like buscarReintegracao, the only filter is the id.
     */
    public TerminoModel buscarTerminoSegundaFase(BigInteger idTermino) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoModel termino ");
        consulta.concatenar(" WHERE termino.idTermino = :idTermino ");
        consulta.adicionarParametro("idTermino", idTermino);
        return (TerminoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the link row, not the contract. The subquery compares every TrabalhadorModel of the
     * client with the same cpf, with no dataExclusao filter on those rows. For example, if the cpf
     * has trabalhador rows with dataFim 10 and 20, only a link to the row with 20 can match.
     */
    public ContratoSemVinculoTrabalhadorModel buscarContratoSemVinculoTrabalhador(BigInteger idContratoTrabalhadorSemVinculo, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        //Busca o cadastro mais recente do trabalhador
        consulta.concatenar(" AND trabalhador.dataFim = ( ");
        consulta.concatenar(" \tSELECT MAX(trabalhador2.dataFim) ");
        consulta.concatenar(" \tFROM TrabalhadorModel trabalhador2 ");
        consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
        // The :idCliente placeholder is used in both the outer query and the subquery, and the
        // single binding below serves both.
        consulta.concatenar(" \tWHERE trabalhador2.idCliente = :idCliente ");
        consulta.concatenar(" \tAND pessoa2.cpf = pessoa.cpf ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND contrato.idContratoTrabalhadorSemVinculo = :idContratoTrabalhadorSemVinculo ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo);
        return (ContratoSemVinculoTrabalhadorModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Same shape as buscarContratoSemVinculoTrabalhador, but over the com-vínculo link entity and
     * contract id.
     */
    public ContratoComVinculoTrabalhadorModel buscarVinculoContratoTrabalhador(BigInteger idContratoTrabalhadorComVinculo, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        //Busca o cadastro mais recente do trabalhador
        consulta.concatenar(" AND trabalhador.dataFim = ( ");
        consulta.concatenar(" \tSELECT MAX(trabalhador2.dataFim) ");
        consulta.concatenar(" \tFROM TrabalhadorModel trabalhador2 ");
        consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
        consulta.concatenar(" \tWHERE trabalhador2.idCliente = :idCliente ");
        consulta.concatenar(" \tAND pessoa2.cpf = pessoa.cpf ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo = :idContratoTrabalhadorComVinculo ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo);
        return (ContratoComVinculoTrabalhadorModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Active desligamentos for client, cpf and matricula, newest dataCriacao first, so index 0 is
     * the most recently created.
     */
    public List<DesligamentoModel> buscarDesligamentos(String cpfTrab, String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        consulta.concatenar(" ORDER BY desligamento.dataCriacao DESC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        return conexao.buscar(consulta);
    }

    /**
     * Same filter and newest-first ordering as buscarDesligamentos, applied to afastamentos.
     */
    public List<AfastamentoModel> buscarAfastamentos(String cpfTrab, String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT afastamento ");
        consulta.concatenar(" FROM AfastamentoModel afastamento ");
        consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
        consulta.concatenar(" AND afastamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND afastamento.matricula = :matricula ");
        consulta.concatenar(" ORDER BY afastamento.dataCriacao DESC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        return conexao.buscar(consulta);
    }

    /**
     * Same filter and newest-first ordering as buscarDesligamentos, applied to cessões.
     */
    public List<CessaoModel> buscarCessoes(String cpfTrab, String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT cessao ");
        consulta.concatenar(" FROM CessaoModel cessao ");
        consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
        consulta.concatenar(" AND cessao.idCliente = :idCliente ");
        consulta.concatenar(" AND cessao.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND cessao.matricula = :matricula ");
        consulta.concatenar(" ORDER BY cessao.dataCriacao DESC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        return conexao.buscar(consulta);
    }

    /**
     * Same filter and newest-first ordering as buscarDesligamentos, applied to reintegrações.
     */
    public List<ReintegracaoModel> buscarReintegracoes(String cpfTrab, String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" ORDER BY reintegracao.dataCriacao DESC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        return conexao.buscar(consulta);
    }

    /**
     * Matches the remuneração's own cpf column; the result has no ORDER BY, so its order is not
     * defined.
     */
    public List<RemuneracaoModel> buscarRemuneracoesPeloCpf(String cpf, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT remuneracao ");
        consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
        consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
        consulta.concatenar(" AND remuneracao.cpf = :cpf ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        return conexao.buscar(consulta);
    }

    /**
     * Goes through the RemuneracaoContratoTrabalhadorComVinculoModel link to find remunerações of
     * one com-vínculo contract. Only the remuneração's dataExclusao is checked, not the
     * contract's.
     */
    public List<RemuneracaoModel> buscarRemuneracoes(BigInteger idContrato, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT remuneracao ");
        consulta.concatenar(" FROM RemuneracaoContratoTrabalhadorComVinculoModel remuneracaoComVinculo ");
        consulta.concatenar(" JOIN remuneracaoComVinculo.remuneracao remuneracao ");
        consulta.concatenar(" JOIN remuneracaoComVinculo.contratoComVinculo contrato ");
        consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo = :idContrato ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idContrato", idContrato);
        return conexao.buscar(consulta);
    }

    /**
     * Joins pendências to com-vínculo contracts by treating pendencia.idRegistro as the contract
     * id, then walks to the worker's pessoa to filter on cpf. The event names are written as
     * literals in the query text instead of bound parameters.
     */
    public List<PendenciaModel> buscarPendencias2205E2206PorCpfEMatricula(String cpf, String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        // The later inner joins through contrato, plus the WHERE conditions on contrato fields,
        // mean only pendências that have a matching contract are returned, even though this first
        // join is written as LEFT.
        consulta.concatenar(" LEFT JOIN ContratoTrabalhadorComVinculoModel contrato ON contrato.idContratoTrabalhadorComVinculo = pendencia.idRegistro ");
        consulta.concatenar(" JOIN contrato.vinculosContratoTrabalhador vinculo ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND pendencia.arquivo IN ('S_2205', 'S_2206') ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("cpf", cpf);
        return conexao.buscar(consulta);
    }

    /**
     * Fetch by id alone, with no client or dataExclusao filter.
     */
    public TrabalhadorModel buscarTrabalhador(BigInteger idTrabalhador) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT trabalhador ");
        consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
        consulta.concatenar(" WHERE trabalhador.idTrabalhador = :idTrabalhador ");
        consulta.adicionarParametro("idTrabalhador", idTrabalhador);
        return (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Non-excluded com-vínculo contracts of one worker, reached through the link entity, so a
     * contract appears once per link row to that worker.
     */
    public List<ContratoTrabalhadorComVinculoModel> buscarContratosComVinculo(BigInteger idTrabalhador, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND trabalhador.idTrabalhador = :idTrabalhador ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idTrabalhador", idTrabalhador);
        return conexao.buscar(consulta);
    }

    /**
     * Sem-vínculo counterpart of buscarContratosComVinculo, with the same filters.
     */
    public List<ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculo(BigInteger idTrabalhador, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND trabalhador.idTrabalhador = :idTrabalhador ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idTrabalhador", idTrabalhador);
        return conexao.buscar(consulta);
    }

    /**
     * Sem-vínculo counterpart of buscarPendencias2205E2206PorCpfEMatricula: same join path and
     * filters, with the literal event list S_2205 and S_2306.
     */
    public List<PendenciaModel> buscarPendencias2205E2306PorCpfEMatricula(String cpf, String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" LEFT JOIN ContratoTrabalhadorSemVinculoModel contrato ON contrato.idContratoTrabalhadorSemVinculo = pendencia.idRegistro ");
        consulta.concatenar(" JOIN contrato.vinculosContratoTrabalhador vinculo ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND pendencia.arquivo IN ('S_2205', 'S_2306') ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("cpf", cpf);
        return conexao.buscar(consulta);
    }

    /**
     * Returns one TerminoModel despite the plural name: the non-excluded row for this cpf,
     * matricula and client whose dataFim equals the shared constant.
     */
    public TerminoModel buscarTerminos(String cpf, String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoModel termino ");
        consulta.concatenar(" WHERE termino.cpfTrab = :cpf ");
        consulta.concatenar(" AND termino.matricula = :matricula ");
        consulta.concatenar(" AND termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.dataFim = :dataFim ");
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        return (TerminoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Link rows for a matricula; the inner join on trabalhador drops links without a worker,
     * although no trabalhador field is filtered.
     */
    public List<ContratoSemVinculoTrabalhadorModel> buscarVinculosTrabalhadorContratoSemVinculo(String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        return conexao.buscar(consulta);
    }

    /**
     * Lote items of the client that have no numeroRecibo yet, filtered by arquivo and optionally
     * by idArquivo and idRegistro in the same way as buscarPendenciasPorIdClienteEventoID. The
     * client check goes through the item's lote, since it is applied to lote.idCliente.
     */
    public List<LoteItemModel> buscarLoteItens(ArquivoEsocial tipoEnvio, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        // The fetch join loads the errosLoteItem collection in the same query, so callers can read
        // each item's errors from the returned objects.
        consulta.concatenar(" LEFT JOIN FETCH loteItem.errosLoteItem errosLoteItem ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.arquivo = :tipoEnvio ");
        consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");
        if (idArquivo != null) {
            consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        return conexao.buscar(consulta);
    }

    /**
     * cpf and nrBeneficio are optional, and an empty string counts as absent. For example, cpf ""
     * and nrBeneficio set filters only by benefit number; both blank returns every non-excluded
     * beneficiary link of the client. The fetch joins load beneficiary, benefit and pessoa along
     * with each link.
     */
    public List<BeneficiarioBeneficioModel> buscarVinculosBeneficiarioBeneficio(String cpf, String nrBeneficio, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
        consulta.concatenar(" JOIN FETCH vinculo.beneficiario beneficiario ");
        consulta.concatenar(" JOIN FETCH vinculo.beneficio beneficio ");
        consulta.concatenar(" JOIN FETCH beneficiario.pessoa pessoa ");
        consulta.concatenar(" WHERE beneficiario.idCliente = :idCliente ");
        consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
        if (cpf != null && !cpf.isEmpty()) {
            consulta.concatenar(" AND pessoa.cpf = :cpf ");
            consulta.adicionarParametro("cpf", cpf);
        }
        if (nrBeneficio != null && !nrBeneficio.isEmpty()) {
            consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
            consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    /**
     * Finds the S_2400 pendência whose idRegistro is the given beneficiary id, within the client.
     */
    public PendenciaModel buscarPendencia2400(BigInteger idBeneficiario, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
        consulta.concatenar(" AND pendencia.arquivo = :s2400 ");
        consulta.adicionarParametro("s2400", ArquivoEsocial.S_2400);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("idRegistro", idBeneficiario);
        return (PendenciaModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Com-vínculo counterpart of buscarVinculosTrabalhadorContratoSemVinculo: link rows for a
     * matricula whose contract is not excluded.
     */
    public List<ContratoComVinculoTrabalhadorModel> buscarVinculosTrabalhadorContratoComVinculo(String matricula, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("matricula", matricula);
        return conexao.buscar(consulta);
    }

    /**
     * Selects by the worker's cpf. The dataExclusao and client filters apply to the trabalhador,
     * not the contract, and since the contract is never joined, links to excluded contracts can be
     * returned.
     */
    public List<ContratoSemVinculoTrabalhadorModel> buscarVinculosTrabalhadorContratoSemVinculoPorCpf(String cpf, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
        consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        return conexao.buscar(consulta);
    }

    /**
     * Com-vínculo counterpart of the previous method, with the same worker-side filters and no
     * contract join.
     */
    public List<ContratoComVinculoTrabalhadorModel> buscarVinculosTrabalhadorContratoComVinculoPorCpf(String cpf, UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT vinculo ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
        consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
        consulta.concatenar(" AND pessoa.cpf = :cpf ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpf", cpf);
        return conexao.buscar(consulta);
    }

}
