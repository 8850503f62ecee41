/*
 * Reads dismissal (desligamento) and reinstatement (reintegração) records through one shared
 * Conexao, writing each query as HQL-style text in ConsultaComParametros fragments with named
 * parameters. Most queries are scoped to a client id and ignore rows whose dataExclusao is set. A
 * contract is identified by cpfTrab plus matricula, and nested MAX/MIN subqueries pick the latest
 * or nearest event around a given date. Several lookups then fill the worker name nmTrab through a
 * PessoaPersistence built on the same Conexao. The status check chains two lookups: the last
 * desligamento up to a date, then any later reintegração.
 */
package br.com.seltebex.esocial.persistence.desligamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.desligamento.DesligamentoFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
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
 *
 * @category Classe
 * @description Classe responsável por realizar a comunicação com o banco de dados.
 */
public class DesligamentoPersistence {

    /**
     * Every query here runs through this connection, and it is also handed to each
     * PessoaPersistence created for name lookups, so all reads share it.
     */
    private Conexao conexao;

    public DesligamentoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The query is built from four fragments: the SELECT, a COUNT, a shared FROM body and a shared
     * filter. The count and the page are both assembled from the same body and filter, so the
     * total matches the rows being paged. The form must not be null, because its getters are
     * called without a check.
     */
    public Pagina<DesligamentoModel> listarPaginado(DesligamentoFormularioListagem formulario, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");

        ConsultaComParametros contador = new ConsultaComParametros();
        contador.concatenar(" SELECT COUNT(desligamento) ");

        ConsultaComParametros corpo = new ConsultaComParametros();
        // The three entities are joined by conditions in the WHERE clause rather than by JOIN
        // syntax, so the filter fragment is required for the join to be correct.
        corpo.concatenar(" FROM DesligamentoModel desligamento, PessoaModel pessoa, TrabalhadorModel trabalhador ");

        ConsultaComParametros filtro = new ConsultaComParametros();
        filtro.concatenar(" WHERE desligamento.cpfTrab = pessoa.cpf ");
        filtro.concatenar(" AND pessoa.idPessoa = trabalhador.pessoa.idPessoa ");
        // The single idCliente parameter serves both this condition and the trabalhador condition
        // below, so desligamento and trabalhador must belong to the same client.
        filtro.concatenar(" AND desligamento.idCliente = :idCliente ");
        filtro.concatenar(" AND trabalhador.idCliente = :idCliente ");
        filtro.concatenar(" AND desligamento.dataExclusao IS NULL ");
        filtro.concatenar(" AND trabalhador.dataExclusao IS NULL ");
        // Only trabalhador rows whose dataFim equals the ComunsEsocial constant take part in the
        // join. Trabalhador rows with any other dataFim are left out.
        filtro.concatenar(" AND trabalhador.dataFim = :dataFim ");
        filtro.adicionarParametro("idCliente", idCliente);
        filtro.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        // Blank or null names add no condition. Both sides are upper-cased and wrapped in
        // wildcards, so typing "silva" binds "%SILVA%" and matches anywhere in the name.
        if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
            filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
            filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
        }

        // Only the digits of the typed CPF are kept before the substring match, so "123.456" binds
        // "%123456%".
        if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
            filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
            filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
        }

        // Unlike the name filter, matricula is not upper-cased, so this substring match is as
        // case-sensitive as the database comparison.
        if (formulario.getMatricula() != null && !formulario.getMatricula().isBlank()) {
            filtro.concatenar(" AND desligamento.matricula LIKE :matricula ");
            filtro.adicionarParametro("matricula", "%" + formulario.getMatricula() + "%");
        }

        // The start date is moved to midnight, so every dtDeslig from the start of that day onward
        // is included.
        if (formulario.getDataInicio() != null) {
            filtro.concatenar(" AND desligamento.dtDeslig >= :dataInicio ");
            filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
        }

        // The end bound is also moved to midnight of its day and compared with <=, the same way as
        // the start bound.
        if (formulario.getDataFim() != null) {
            filtro.concatenar(" AND desligamento.dtDeslig <= :dataTerm ");
            filtro.adicionarParametro("dataTerm", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
        }

        // The count runs before the page query. It takes no ORDER BY, because ordering has no
        // effect on a COUNT.
        Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));

        ConsultaComParametros ordenacao = new ConsultaComParametros();
        // Sorting by id ascending gives a stable order, so consecutive page numbers do not overlap
        // or skip rows.
        ordenacao.concatenar(" ORDER BY desligamento.idDesligamento ASC ");

        // The page number and page size come from the form. Names are filled after paging, so only
        // the rows on this page trigger person lookups.
        List<DesligamentoModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro).concatenar(ordenacao), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
        // Rows on the page get their names filled in before the page object is returned.
        listaModel = buscarNomeTrabalhadorDesligado(listaModel);

        // The page carries the rows of the current page together with the filtered total from the
        // count query.
        return new Pagina<DesligamentoModel>(listaModel, numeroRegistros);
    }

    /**
     * Sets nmTrab on each element in place and returns the same list. This runs one
     * PessoaPersistence query per row, using that row's cpfTrab and idCliente. A null list is
     * returned unchanged, and an empty list triggers no queries.
     */
    private List<DesligamentoModel> buscarNomeTrabalhadorDesligado(List<DesligamentoModel> lista) {

        if (lista == null) {
            return lista;
        }

        PessoaPersistence persistence = new PessoaPersistence(conexao);
        lista.stream().forEach(desligamento -> desligamento.setNmTrab(persistence.buscarNomePessoaVigente(desligamento.getCpfTrab(), desligamento.getIdCliente())));

        return lista;
    }

    /**
     * Looks up by primary key only. No client or dataExclusao condition is applied, so an excluded
     * row can still be returned. The name is filled only when a row is found.
     */
    public DesligamentoModel buscarDesligamento(BigInteger idDesligamento) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.idDesligamento = :idDesligamento ");
        consulta.adicionarParametro("idDesligamento", idDesligamento);

        DesligamentoModel desligamento = (DesligamentoModel) conexao.buscarResultadoUnico(consulta);

        if (desligamento == null) {
            return null;
        }

        PessoaPersistence persistence = new PessoaPersistence(conexao);
        desligamento.setNmTrab(persistence.buscarNomePessoaVigente(desligamento.getCpfTrab(), desligamento.getIdCliente()));

        return desligamento;
    }

    /**
     * This picks the latest dataFim for the contract, then the latest dtDeslig within that
     * dataFim. Rows tied on both are resolved by the lowest idDesligamento, because only the first
     * ASC result is kept. The subqueries skip excluded rows, so the maxima are taken over active
     * rows only.
     */
    public DesligamentoModel buscarUltimoDesligamento(String cpfTrab, String matricula, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        // Worked example for one contract: rows (dataFim 1, dtDeslig day 3), (dataFim 2, day 8)
        // and (dataFim 2, day 14). The first subquery gives dataFim 2, the second gives day 14
        // within it, so the day-14 row is returned.
        consulta.concatenar(" AND desligamento.dataFim = ( ");
        consulta.concatenar("    SELECT MAX(desligamento1.dataFim) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento1 ");
        consulta.concatenar("    WHERE desligamento1.idCliente = desligamento.idCliente ");
        consulta.concatenar("    AND desligamento1.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento1.cpfTrab = desligamento.cpfTrab ");
        consulta.concatenar("    AND desligamento1.matricula = desligamento.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND desligamento.dtDeslig = ( ");
        consulta.concatenar("    SELECT MAX(desligamento2.dtDeslig) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento2 ");
        consulta.concatenar("    WHERE desligamento2.idCliente = desligamento.idCliente ");
        consulta.concatenar("    AND desligamento2.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento2.dataFim = desligamento.dataFim");
        consulta.concatenar("    AND desligamento2.cpfTrab = desligamento.cpfTrab ");
        consulta.concatenar("    AND desligamento2.matricula = desligamento.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY desligamento.idDesligamento ASC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);

        DesligamentoModel desligamento = (DesligamentoModel) conexao.buscarPrimeiroResultado(consulta);

        if (desligamento == null) {
            return null;
        }

        // The name is resolved only for the row actually returned, using that row's own cpfTrab
        // and client.
        desligamento.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(desligamento.getCpfTrab(), desligamento.getIdCliente()));

        return desligamento;
    }

    /**
     * This works like buscarUltimoDesligamento, but both the outer query and the latest dtDeslig
     * subquery require dtDeslig on or before dtInformada. Null is returned when no row qualifies.
     */
    public DesligamentoModel buscarUltimoDesligamentoAteDtInformada(String cpfTrab, String matricula, Date dtInformada, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        consulta.concatenar(" AND desligamento.dtDeslig <= :dtInformada ");
        // This subquery does not apply dtInformada. If every row in the latest dataFim group falls
        // after dtInformada, the outer date filter leaves nothing and null is returned, even when
        // an older dataFim group has earlier rows.
        consulta.concatenar(" AND desligamento.dataFim = ( ");
        consulta.concatenar("    SELECT MAX(desligamento1.dataFim) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento1 ");
        consulta.concatenar("    WHERE desligamento1.idCliente = desligamento.idCliente ");
        consulta.concatenar("    AND desligamento1.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento1.cpfTrab = desligamento.cpfTrab ");
        consulta.concatenar("    AND desligamento1.matricula = desligamento.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND desligamento.dtDeslig = ( ");
        consulta.concatenar("    SELECT MAX(desligamento2.dtDeslig) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento2 ");
        consulta.concatenar("    WHERE desligamento2.idCliente = desligamento.idCliente ");
        consulta.concatenar("    AND desligamento2.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento2.dataFim = desligamento.dataFim");
        consulta.concatenar("    AND desligamento2.cpfTrab = desligamento.cpfTrab ");
        consulta.concatenar("    AND desligamento2.matricula = desligamento.matricula ");
        // The date bound must appear here and in the outer WHERE. Otherwise the maximum could be a
        // later row that the outer filter then rejects, and the result would be null.
        consulta.concatenar("    AND desligamento2.dtDeslig <= :dtInformada ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY desligamento.idDesligamento ASC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dtInformada", dtInformada);

        DesligamentoModel desligamento = (DesligamentoModel) conexao.buscarPrimeiroResultado(consulta);

        if (desligamento == null) {
            return null;
        }

        desligamento.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(desligamento.getCpfTrab(), desligamento.getIdCliente()));

        return desligamento;
    }

    /**
     * Returns the active desligamento with the latest dtDeslig on or before dataInformada, inside
     * the contract's latest dataFim group. It can optionally skip one id when computing that date.
     * nmTrab is not filled. Example: rows on days 5, 12 and 20, dataInformada day 15, and the
     * active id on day 12. The subquery considers only day 5, so the day-5 row is returned.
     */
    public DesligamentoModel buscarDesligamentoAnteriorDataInformada(String cpfTrab, String matricula, Date dataInformada, UUID idCliente, BigInteger idDesligamentoAtivo) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        consulta.concatenar(" AND desligamento.dataFim = ( ");
        consulta.concatenar("    SELECT MAX(desligamento1.dataFim) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento1 ");
        consulta.concatenar("    WHERE desligamento1.idCliente = desligamento.idCliente ");
        consulta.concatenar("    AND desligamento1.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento1.cpfTrab = desligamento.cpfTrab ");
        consulta.concatenar("    AND desligamento1.matricula = desligamento.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND desligamento.dtDeslig = ( ");
        consulta.concatenar("    SELECT MAX(desligamento2.dtDeslig) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento2 ");
        consulta.concatenar("    WHERE desligamento2.idCliente = desligamento.idCliente ");
        consulta.concatenar("    AND desligamento2.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento2.dataFim = desligamento.dataFim ");
        consulta.concatenar("    AND desligamento2.cpfTrab = desligamento.cpfTrab ");
        consulta.concatenar("    AND desligamento2.matricula = desligamento.matricula ");
        // The bound is inclusive, so a desligamento on dataInformada itself counts as previous.
        // The posterior lookup uses a strict comparison, so the two never pick the same date.
        consulta.concatenar("    AND desligamento2.dtDeslig <= :dataInformada ");
        
        // The id exclusion only shapes which date the subquery picks. The outer query still
        // matches any active row carrying that date.
        if (idDesligamentoAtivo != null) {
            consulta.concatenar("    AND desligamento2.idDesligamento <> :idDesligamentoAtivo ");
            // The parameter is bound only when its placeholder is appended, which keeps the named
            // parameters and the query text in step.
            consulta.adicionarParametro("idDesligamentoAtivo", idDesligamentoAtivo);
        }

        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY desligamento.idDesligamento ASC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dataInformada", dataInformada);

        return (DesligamentoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * This returns the earliest dtDeslig strictly after dataInformada, so a desligamento on that
     * same date is never treated as later. Its subquery filters by the bound parameters and by
     * the outer row's dataFim. nmTrab is not filled here.
     */
    public DesligamentoModel buscarDesligamentoPosteriorDataInformada(String cpfTrab, String matricula, Date dataInformada, UUID idCliente, BigInteger idDesligamentoAtivo) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento ");
        consulta.concatenar(" WHERE desligamento.dataExclusao IS NULL ");
        consulta.concatenar(" AND desligamento.idCliente = :idCliente ");
        consulta.concatenar(" AND desligamento.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND desligamento.matricula = :matricula ");
        consulta.concatenar(" AND desligamento.dataFim = ( ");
        consulta.concatenar("    SELECT MAX(desligamento1.dataFim) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento1 ");
        consulta.concatenar("    WHERE desligamento1.idCliente = desligamento.idCliente ");
        consulta.concatenar("    AND desligamento1.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento1.cpfTrab = desligamento.cpfTrab ");
        consulta.concatenar("    AND desligamento1.matricula = desligamento.matricula ");
        consulta.concatenar(" ) ");
        consulta.concatenar(" AND desligamento.dtDeslig = ( ");
        // The minimum is taken only inside the latest dataFim group chosen by the outer subquery.
        // Later rows in older dataFim groups are never considered. Example: rows on days 5, 12 and
        // 20 with dataInformada day 12 give the day-20 row.
        consulta.concatenar("    SELECT MIN(desligamento2.dtDeslig) ");
        consulta.concatenar("    FROM DesligamentoModel desligamento2 ");
        consulta.concatenar("    WHERE desligamento2.idCliente = :idCliente ");
        consulta.concatenar("    AND desligamento2.dataExclusao IS NULL ");
        consulta.concatenar("    AND desligamento2.dataFim = desligamento.dataFim ");
        consulta.concatenar("    AND desligamento2.cpfTrab = :cpfTrab ");
        consulta.concatenar("    AND desligamento2.matricula = :matricula ");
        consulta.concatenar("    AND desligamento2.dtDeslig > :dataInformada ");
        
        // As in the previous-date lookup, the excluded id affects only the MIN date. The parameter
        // is bound only when its clause exists.
        if (idDesligamentoAtivo != null) {
            consulta.concatenar("    AND desligamento2.idDesligamento <> :idDesligamentoAtivo ");
            consulta.adicionarParametro("idDesligamentoAtivo", idDesligamentoAtivo);
        }

        consulta.concatenar(" ) ");
        consulta.concatenar(" ORDER BY desligamento.idDesligamento ASC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dataInformada", dataInformada);

        return (DesligamentoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Finds the active reintegração with the latest dtEfetRetorno on or before dtDeslig, among
     * rows whose dataFim equals the ComunsEsocial constant. A return dated on the same day as
     * dtDeslig counts here as previous. There is no ORDER BY, so the choice among rows tied on
     * that date is left to buscarResultadoUnico.
     */
    public ReintegracaoModel buscarReintegracaoAnteriorDesligamento(String cpfTrab, String matricula, Date dtDeslig, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.dataFim = :dataFim ");
        consulta.concatenar(" AND reintegracao.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" AND reintegracao.dtEfetRetorno = ( ");
        consulta.concatenar("    SELECT MAX(reintegracao2.dtEfetRetorno) ");
        consulta.concatenar("    FROM ReintegracaoModel reintegracao2 ");
        // The subquery repeats the bound parameters instead of correlating with the outer row.
        // This is equivalent, because the outer WHERE pins the same client, dataFim, cpf and
        // matricula.
        consulta.concatenar("    WHERE reintegracao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reintegracao2.dataExclusao IS NULL ");
        consulta.concatenar("    AND reintegracao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reintegracao2.cpfTrab = :cpfTrab ");
        consulta.concatenar("    AND reintegracao2.matricula = :matricula ");
        consulta.concatenar("    AND reintegracao2.dtEfetRetorno <= :dtDeslig ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dtDeslig", dtDeslig);

        return (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Finds the active reintegração with the earliest dtEfetRetorno strictly after dtDeslig, again
     * only among rows whose dataFim equals the constant. Example: returns on days 4, 9 and 15 with
     * dtDeslig day 9 give the day-15 row.
     */
    public ReintegracaoModel buscarReintegracaoPosteriorDesligamento(String cpfTrab, String matricula, Date dtDeslig, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reintegracao ");
        consulta.concatenar(" FROM ReintegracaoModel reintegracao ");
        consulta.concatenar(" WHERE reintegracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reintegracao.idCliente = :idCliente ");
        consulta.concatenar(" AND reintegracao.dataFim = :dataFim ");
        consulta.concatenar(" AND reintegracao.cpfTrab = :cpfTrab ");
        consulta.concatenar(" AND reintegracao.matricula = :matricula ");
        consulta.concatenar(" AND reintegracao.dtEfetRetorno = ( ");
        // The tab characters are ordinary whitespace in the query text and do not change its
        // meaning.
        consulta.concatenar("\tSELECT MIN(reintegracao2.dtEfetRetorno) ");
        consulta.concatenar("\tFROM ReintegracaoModel reintegracao2 ");
        consulta.concatenar(" \tWHERE reintegracao2.dataExclusao IS NULL ");
        // Unlike the previous-reintegração query, this subquery correlates with the outer row.
        // Because the outer row is already pinned to the bound values, the result is the same.
        consulta.concatenar("\tAND reintegracao2.idCliente = reintegracao.idCliente ");
        consulta.concatenar("\tAND reintegracao2.dataFim = :dataFim ");
        consulta.concatenar("\tAND reintegracao2.cpfTrab = reintegracao.cpfTrab ");
        consulta.concatenar("\tAND reintegracao2.matricula = reintegracao.matricula ");
        consulta.concatenar("\tAND reintegracao2.dtEfetRetorno > :dtDeslig ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfTrab", cpfTrab);
        consulta.adicionarParametro("matricula", matricula);
        consulta.adicionarParametro("dtDeslig", dtDeslig);

        return (ReintegracaoModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Verifica se o contrato possui desligamento até a data informada sem
     * reintegração posterior a esse desligamento.
     */
    public boolean verificarSeContratoEstaDesligadoAteDataInformada(String cpfTrab, String matricula, Date dtInformada, UUID idCliente) {

        // With no qualifying desligamento up to dtInformada, the contract is reported as not
        // dismissed.
        DesligamentoModel desligamento = buscarUltimoDesligamentoAteDtInformada(cpfTrab, matricula, dtInformada, idCliente);

        if (desligamento == null) {
            return false;
        }

        // The search starts from the found dtDeslig and is not capped at dtInformada. Example:
        // desligamento on day 10, dtInformada day 20 and a return on day 25 gives false. A return
        // on day 10 itself is not "after", so it gives true.
        ReintegracaoModel reintegracao = buscarReintegracaoPosteriorDesligamento(cpfTrab, matricula, desligamento.getDtDeslig(), idCliente);

        if (reintegracao == null) {
            return true;
        }

        return false;
    }

    /**
     * Finds a desligamento through the lote item that stores its id in idRegistro and carries the
     * given receipt number. No client or dataExclusao condition is applied, and LoteItemModel is
     * matched only on idRegistro and numeroRecibo.
     */
    public DesligamentoModel buscarDesligamentoPeloNrRecibo(String nrRecibo) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT desligamento ");
        consulta.concatenar(" FROM DesligamentoModel desligamento, LoteItemModel loteItem ");
        consulta.concatenar(" WHERE desligamento.idDesligamento = loteItem.idRegistro ");
        consulta.concatenar(" AND loteItem.numeroRecibo = :nrRecibo ");
        consulta.adicionarParametro("nrRecibo", nrRecibo);

        // Null is returned when no row matches. Otherwise the name is filled from the row's own
        // cpfTrab and client before returning.
        DesligamentoModel desligamento = (DesligamentoModel) conexao.buscarResultadoUnico(consulta);
        
        if (desligamento == null) {
            return null;
        }
        
        desligamento.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(desligamento.getCpfTrab(), desligamento.getIdCliente()));
        
        return  desligamento;
    }

}
