/*
 * Reads worker reinstatement records, and the dismissal and contract records checked against them,
 * by building query text and named parameters in ConsultaComParametros objects and running them
 * through one shared Conexao. Most lookups select only rows with a null dataExclusao, the given
 * idCliente and dataFim equal to ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. Several of them
 * take the newest or oldest record through a MAX or MIN subquery on a date column. Reinstatement
 * results returned by the listing, by-id, latest and by-receipt lookups also get the worker's name
 * filled in through PessoaPersistence after the main query. The date-window lookups return the raw
 * row without that name.
 */
package br.com.seltebex.esocial.persistence.reintegracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.reintegracao.vo.ReintegracaoFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state besides the connection, so one instance can serve any number of calls; each name
 * lookup creates a PessoaPersistence on the same connection.
 */
public class ReintegracaoPersistence {

    /**
     * Shared with every PessoaPersistence created here, so name lookups run on the same connection
     * as the main queries.
     */
    private Conexao conexao;

    public ReintegracaoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

     /**
      * Builds a count query and a page query that share one FROM clause (corpo) and one WHERE
      * clause (filtro), so the total and the page always use the same filters. Every filter and
      * its parameter must be added to filtro before the count and page queries, where both are put together.
      */
     public Pagina<ReintegracaoModel> listarPaginado(ReintegracaoFormularioListagem formulario, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");

        ConsultaComParametros contador = new ConsultaComParametros();
        contador.concatenar(" SELECT COUNT(reintegracao) ");

        ConsultaComParametros corpo = new ConsultaComParametros();
        corpo.concatenar(" FROM ReintegracaoModel reintegracao, PessoaModel pessoa, TrabalhadorModel trabalhador ");

        ConsultaComParametros filtro = new ConsultaComParametros();
        // Joins are written as WHERE conditions over the comma-separated FROM list, so dropping
        // either of these two lines turns that part of the FROM into a cross product and inflates
        // both the count and the page.
        filtro.concatenar(" WHERE reintegracao.cpfTrab = pessoa.cpf ");
        filtro.concatenar(" AND pessoa.idPessoa = trabalhador.pessoa.idPessoa ");
        // The single :idCliente parameter is bound once and used on both entities, so
        // reinstatements and workers must belong to the same client.
        filtro.concatenar(" AND reintegracao.idCliente = :idCliente ");
        filtro.concatenar(" AND trabalhador.idCliente = :idCliente ");
        filtro.concatenar(" AND reintegracao.dataExclusao IS NULL ");
        filtro.concatenar(" AND trabalhador.dataExclusao IS NULL ");
        // Only the worker row's dataFim is tested here; unlike the other reinstatement queries in
        // this class, the reinstatement's own dataFim is not filtered.
        filtro.concatenar(" AND trabalhador.dataFim = :dataFim ");

        filtro.adicionarParametro("idCliente", idCliente);
        // The name dataFim is taken by this constant, which is why the upper date filter further
        // down binds its value as dataTerm instead.
        filtro.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        // Null or blank filters add nothing; a name such as "ana" becomes the pattern "%ANA%" and
        // is compared against the upper-cased stored name, so the match ignores case.
        if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
            filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
            filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
        }

        if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
            filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
            // The CPF pattern is the input after TrataString.somenteNumeros, wrapped in % on both
            // sides, so any part of a CPF matches.
            filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
        }

        if (formulario.getMatricula() != null && !formulario.getMatricula().isBlank()) {
            // The registration number is matched as typed, without changing case, and as a
            // substring.
            filtro.concatenar(" AND reintegracao.matricula LIKE :matricula ");
            filtro.adicionarParametro("matricula", "%" + formulario.getMatricula() + "%");
        }

        if (formulario.getDataInicio() != null) {
            // Both date bounds are inclusive and use values passed through
            // TrataData.ajustaHoraParaZeroHoras; either can be given alone to leave that side of
            // the range open.
            filtro.concatenar(" AND reintegracao.dtEfetRetorno >= :dataInicio ");
            filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
        }

        if (formulario.getDataFim() != null) {
            filtro.concatenar(" AND reintegracao.dtEfetRetorno <= :dataTerm ");
            filtro.adicionarParametro("dataTerm", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
        }

        // The count is run first with the same corpo and filtro, giving the total for the pager
        // regardless of which page is asked for.
        Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));

        // Only the page query gets an ORDER BY; ordering by the id keeps row order fixed between
        // calls so consecutive pages do not overlap or skip rows.
        List<ReintegracaoModel> listaModel = conexao.buscarPaginada(
                consulta.concatenar(corpo).concatenar(filtro).concatenar(" ORDER BY reintegracao.idReintegracao "),
                formulario.getNumeroPaginaAtual(),
                formulario.getRegistrosPorPagina());
        // Names are filled after paging, so there is one extra lookup per row on the page, not per
        // matching record: a page of 20 costs 20 name queries.
        listaModel = buscarNomeTrabalhadorReintegrado(listaModel);

        return new Pagina<>(listaModel, numeroRegistros);

    }

     /**
      * Sets nmTrab on each element in place and returns the same list; a null list is returned
      * unchanged and an empty list needs no lookups.
      */
     private List<ReintegracaoModel> buscarNomeTrabalhadorReintegrado(List<ReintegracaoModel> lista) {
        if (lista == null) {
            return lista;
        }
        
        PessoaPersistence persistence = new PessoaPersistence(conexao);
        // Each lookup uses the record's own cpfTrab and idCliente, not the filter values from the
        // form.
        lista.stream().forEach(reintegracao -> reintegracao.setNmTrab(persistence.buscarNomePessoaVigente(reintegracao.getCpfTrab(), reintegracao.getIdCliente())));
        return lista;
     }
     
     /**
      * Looks up by primary key without filtering dataExclusao, so excluded records are returned as
      * well; returns null when no row has that id.
      */
     public ReintegracaoModel buscarReintegracao(BigInteger idReintegracao) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.idReintegracao = :idReintegracao ");
        consulta.adicionarParametro("idReintegracao", idReintegracao);
        ReintegracaoModel reintegracao = (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);
        if (reintegracao == null) {
            return null;
        }
        // The name is only looked up after the null check, because buscarNomeTrabalhador reads
        // fields from the record.
        reintegracao = buscarNomeTrabalhador(reintegracao);
        return reintegracao;
    }

     /**
      * Expects a non-null record; it mutates it and returns the same object for chaining.
      */
     private ReintegracaoModel buscarNomeTrabalhador(ReintegracaoModel reintegracao) {
        reintegracao.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(reintegracao.getCpfTrab(), reintegracao.getIdCliente()));
        return reintegracao;
     }

     /**
      * Returns the live reinstatement with the latest dtEfetRetorno for the worker and
      * registration number, with its name filled in, or null when none exists. If two live rows
      * share that latest date, both match the outer query.
      */
     public ReintegracaoModel buscarUltimaReintegracao(String cpfTrab, String matricula, UUID idCliente) {
         ConsultaComParametros consulta = new ConsultaComParametros();
         consulta.concatenar(" SELECT reintegracao ");
         consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
         consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
         consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
         consulta.concatenar(" AND reintegracao.dataFim = :dataFim ");
         consulta.concatenar(" AND reintegracao.cpfTrab = :cpfTrab ");
         consulta.concatenar(" AND reintegracao.matricula = :matricula ");
         // The subquery repeats every outer filter so the MAX is taken over the same set of rows;
         // with fewer filters it could pick a date from an excluded or other-client row, and the
         // outer query would then find nothing.
         consulta.concatenar(" AND reintegracao.dtEfetRetorno = ( ");
         consulta.concatenar("    SELECT MAX(reintegracao2.dtEfetRetorno) ");
         consulta.concatenar("    FROM ReintegracaoModel reintegracao2 ");
         consulta.concatenar(" 	WHERE reintegracao2.dataExclusao IS NULL ");
         consulta.concatenar("    AND reintegracao2.idCliente = :idCliente ");
         consulta.concatenar("    AND reintegracao2.dataFim = :dataFim ");
         consulta.concatenar("    AND reintegracao2.cpfTrab = :cpfTrab ");
         consulta.concatenar("    AND reintegracao2.matricula = :matricula ");
         consulta.concatenar(" ) ");

         consulta.adicionarParametro("idCliente", idCliente);
         consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
         consulta.adicionarParametro("cpfTrab", cpfTrab);
         consulta.adicionarParametro("matricula", matricula);
         ReintegracaoModel reintegracao = (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);

         if (reintegracao == null) {
             return null;
         }
         
         reintegracao = buscarNomeTrabalhador(reintegracao);

         return reintegracao;
     }

     /**
      * Same latest-row pattern as buscarUltimaReintegracao, applied to dismissals by dtDeslig; the
      * dismissal is returned as read, with no name lookup.
      */
     public DesligamentoModel buscarUltimoDesligamento(String cpfTrab, String matricula, UUID idCliente) {
         ConsultaComParametros consulta = new ConsultaComParametros();
         consulta.concatenar(" SELECT desligamento ");
         consulta.concatenar(" FROM DesligamentoModel desligamento ");
         consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
         consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
         consulta.concatenar(" AND desligamento.dataFim = :dataFim ");
         consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
         consulta.concatenar(" AND desligamento.matricula = :matricula ");
         consulta.concatenar(" AND desligamento.dtDeslig = ( ");
         consulta.concatenar("    SELECT MAX(desligamento2.dtDeslig) ");
         consulta.concatenar("    FROM DesligamentoModel desligamento2 ");
         consulta.concatenar(" 	WHERE desligamento2.dataExclusao IS NULL ");
         consulta.concatenar(" 	AND desligamento2.idCliente = :idCliente ");
         consulta.concatenar("    AND desligamento2.dataFim = :dataFim ");
         consulta.concatenar("    AND desligamento2.cpfTrab = :cpfTrab ");
         consulta.concatenar("    AND desligamento2.matricula = :matricula ");
         consulta.concatenar(" ) ");

         consulta.adicionarParametro("idCliente", idCliente);
         consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
         consulta.adicionarParametro("cpfTrab", cpfTrab);
         consulta.adicionarParametro("matricula", matricula);

         return (DesligamentoModel) conexao.buscarResultadoUnico(consulta);
     }

    /**
     * Finds the contract through the worker link, joining link, contract, worker and person, and
     * requires both the contract and the worker to be live, with dataFim equal to the constant.
     * Only contracts that already have a dtDeslig qualify. The CPF and registration number must
     * match exactly, unlike the substring filters of the listing.
     */
    public ContratoTrabalhadorComVinculoModel buscarContratoComDesligamento(String cpf, String matricula, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT contrato ");
        consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
        consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
        consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
        consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
        consulta.concatenar(" WHERE pessoa.cpf = :cpf ");
        consulta.concatenar(" AND contrato.matricula = :matricula ");
        consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.idCliente = :idCliente ");
        consulta.concatenar(" AND contrato.dataFim = :dataFim ");
        consulta.concatenar(" AND trabalhador.dataFim = :dataFim ");
        consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
        consulta.concatenar(" AND contrato.dtDeslig IS NOT NULL ");

        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns the live reinstatement with the greatest dtEfetRetorno on or before dataInformada.
     * When idReintegracaoAtiva is given, that record is left out of the MAX. Example: A is dated
     * Jan 10 and B is dated Mar 5, B is the active id, and dataInformada is Mar 5. Without the id
     * the result is B itself; with it the MAX is Jan 10 and A is returned.
     */
    public ReintegracaoModel buscarReintegracaoAnteriorDataInformada(String cpf, String matricula, Date dataInformada, UUID idCliente,
    		BigInteger idReintegracaoAtiva) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.dataFim = :dataFim ");
        consulta.concatenar(" AND reintegracao.cpfTrab = :cpf ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" AND reintegracao.dtEfetRetorno = ( ");
        consulta.concatenar("    SELECT MAX(reintegracao2.dtEfetRetorno) ");
        consulta.concatenar("    FROM ReintegracaoModel reintegracao2 ");
        consulta.concatenar(" 	WHERE reintegracao2.dataExclusao IS NULL ");
        consulta.concatenar("    AND reintegracao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reintegracao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reintegracao2.cpfTrab = :cpf ");
        consulta.concatenar("    AND reintegracao2.matricula = :matricula ");
        consulta.concatenar("    AND reintegracao2.dtEfetRetorno <= :dataInformada ");
        // The exclusion clause and its parameter are added together, so the parameter exists
        // exactly when the query text refers to it.
        if (idReintegracaoAtiva != null) {
        	consulta.concatenar("    AND reintegracao2.idReintegracao <> :idReintegracaoAtiva ");
        	consulta.adicionarParametro("idReintegracaoAtiva", idReintegracaoAtiva);
        }
        // The clause closing the subquery must come after the optional exclusion, since that
        // condition belongs inside the subquery.
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dataInformada", dataInformada);

        return (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Mirror of the previous lookup for the following record. It uses MIN and a strict
     * greater-than, so a reinstatement dated exactly on dataInformada is never treated as later.
     * Example: with rows on Mar 5 and Jun 1 and dataInformada Mar 5, the Jun 1 row is returned.
     */
    public ReintegracaoModel buscarReintegracaoPosteriorDataInformada(String cpf, String matricula, Date dataInformada, UUID idCliente, BigInteger idReintegracaoAtiva) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.dataFim = :dataFim ");
        consulta.concatenar(" AND reintegracao.cpfTrab = :cpf ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" AND reintegracao.dtEfetRetorno = ( ");
        consulta.concatenar("    SELECT MIN(reintegracao2.dtEfetRetorno) ");
        consulta.concatenar("    FROM ReintegracaoModel reintegracao2 ");
        consulta.concatenar(" 	WHERE reintegracao2.dataExclusao IS NULL ");
        consulta.concatenar("    AND reintegracao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reintegracao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reintegracao2.cpfTrab = :cpf ");
        consulta.concatenar("    AND reintegracao2.matricula = :matricula ");
        consulta.concatenar("    AND reintegracao2.dtEfetRetorno > :dataInformada ");
        // Leaves out the record being edited so that it is not found as its own neighbour.
        if (idReintegracaoAtiva != null) {
        	consulta.concatenar("    AND reintegracao2.idReintegracao <> :idReintegracaoAtiva ");
        	consulta.adicionarParametro("idReintegracaoAtiva", idReintegracaoAtiva);
        }
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dataInformada", dataInformada);

        return (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Latest live dismissal on or before dataInformada, inclusive, for the worker and registration
     * number. There is no parameter to leave out a record being edited.
     */
    public DesligamentoModel buscarDesligamentoAnteriorDataInformada(String cpfTrab, String matricula, Date dataInformada, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        consulta.concatenar(" AND desligamento.dataFim = :dataFim ");
        consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        consulta.concatenar(" AND desligamento.dtDeslig = ( ");
        consulta.concatenar("    SELECT MAX(desligamento2.dtDeslig) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento2 ");
        consulta.concatenar(" 	WHERE desligamento2.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento2.idCliente = :idCliente ");
        consulta.concatenar("    AND desligamento2.dataFim = :dataFim ");
        consulta.concatenar("    AND desligamento2.cpfTrab = :cpfTrab ");
        consulta.concatenar("    AND desligamento2.matricula = :matricula ");
        consulta.concatenar("    AND desligamento2.dtDeslig <= :dataInformada ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dataInformada", dataInformada);

        return (DesligamentoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Earliest live dismissal strictly after dataInformada; a dismissal on that same date is found
     * by buscarDesligamentoAnteriorDataInformada instead. Returns null when none is later.
     */
    public DesligamentoModel buscarDesligamentoPosteriorDataInformada(String cpfTrab, String matricula, Date dataInformada, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        consulta.concatenar(" AND desligamento.dataFim = :dataFim ");
        consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        consulta.concatenar(" AND desligamento.dtDeslig = ( ");
        consulta.concatenar("    SELECT MIN(desligamento2.dtDeslig) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento2 ");
        consulta.concatenar(" 	WHERE desligamento2.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento2.idCliente = :idCliente ");
        consulta.concatenar("    AND desligamento2.dataFim = :dataFim ");
        consulta.concatenar("    AND desligamento2.cpfTrab = :cpfTrab ");
        consulta.concatenar("    AND desligamento2.matricula = :matricula ");
        consulta.concatenar("    AND desligamento2.dtDeslig > :dataInformada ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dataInformada", dataInformada);

        return (DesligamentoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Returns null for a null receipt without running a query.
     */
    public ReintegracaoModel buscarReintegracaoPeloNumeroRecibo(String numeroRecibo) {

        if (numeroRecibo == null) {
            return null;
        }

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        // The receipt is resolved through LoteItemModel, whose idRegistro is compared to the
        // reinstatement id. This query has no client or dataExclusao filter, so the receipt number
        // alone decides the row.
        consulta.concatenar(" WHERE reintegracao.idReintegracao = ( ");
        consulta.concatenar("    SELECT loteItem.idRegistro ");
        consulta.concatenar("    FROM LoteItemModel loteItem ");
        consulta.concatenar("    WHERE loteItem.numeroRecibo = :numeroRecibo ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("numeroRecibo", numeroRecibo);
        ReintegracaoModel reintegracao = (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);

        if (reintegracao == null) {
            return null;
        }

        // As with the by-id lookup, the name is filled only after a row is found.
        return buscarNomeTrabalhador(reintegracao);
    }

    /**
     * Unlike the five-argument overload, this one takes no CPF and compares dataCriacao rather
     * than dtEfetRetorno. It returns live rows, with dataFim equal to the constant, whose creation
     * time is the latest one on or before dataInformada.
     */
    public ReintegracaoModel buscarReintegracaoAnteriorDataInformada(String matricula, Date dataInformada,UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.dataFim = :dataFim ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" AND reintegracao.dataCriacao = ( ");
        consulta.concatenar("	SELECT MAX(reintegracao2.dataCriacao) ");
        consulta.concatenar("	FROM ReintegracaoModel reintegracao2 ");
        consulta.concatenar(" 	WHERE reintegracao2.dataExclusao IS NULL ");
        consulta.concatenar("	AND reintegracao2.dataExclusao IS NULL ");
        // The subquery is tied to the outer row's client, CPF and registration number, so the MAX
        // is worked out separately for each worker. Because of that, different workers who share
        // the registration number can each contribute a matching row.
        consulta.concatenar("	AND reintegracao2.idCliente = reintegracao.idCliente ");
        consulta.concatenar("	AND reintegracao2.cpfTrab = reintegracao.cpfTrab ");
        consulta.concatenar("	AND reintegracao2.matricula = reintegracao.matricula ");
        // The cut-off is inclusive: a record created exactly at dataInformada is still treated as
        // the earlier one.
        consulta.concatenar("	AND reintegracao2.dataCriacao <= :dataInformada ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dataInformada", dataInformada);

        return (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);
    }

}
