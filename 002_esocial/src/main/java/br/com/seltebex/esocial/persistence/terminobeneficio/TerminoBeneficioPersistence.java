/*
 * Read-only queries over benefit terminations for one client. They cover a paged, filtered
 * listing, a CPF-to-name lookup, fetches by id, by receipt number and by benefit number, the first
 * reactivation after a termination, and a check that a benefit exists. Each method builds its own
 * ConsultaComParametros, binds named parameters and runs it through the Conexao given to the
 * constructor, which is the only shared state. Most queries also ignore rows with a non-null
 * dataExclusao.
 */
package br.com.seltebex.esocial.persistence.terminobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.terminobeneficio.vo.listagem.TerminoBeneficioFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TerminoBeneficioPersistence {

    private Conexao conexao;

    public TerminoBeneficioPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The count and the page query share the same FROM fragment (corpo) and WHERE fragment
     * (filtro). The total in the returned Pagina is therefore computed under the same filters as
     * the rows on the page.
     */
    public Pagina<TerminoBeneficioModel> listarPaginado(TerminoBeneficioFormularioListagem formulario, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT terminoBeneficio ");

        ConsultaComParametros contador = new ConsultaComParametros();
        contador.concatenar(" SELECT COUNT(terminoBeneficio) ");

        ConsultaComParametros corpo = new ConsultaComParametros();
        corpo.concatenar(" FROM TerminoBeneficioModel terminoBeneficio ");

        // The idCliente bound here is also used by the EXISTS subquery of the name filter, so that
        // filter binds only its own parameter.
        ConsultaComParametros filtro = new ConsultaComParametros();
        // Excluded terminations are left out of the listing.
        filtro.concatenar(" WHERE terminoBeneficio.idCliente = :idCliente ");
        filtro.concatenar(" AND terminoBeneficio.dataExclusao IS NULL ");
        filtro.adicionarParametro("idCliente", idCliente);

        // A null or blank CPF adds no condition. Otherwise only the digits are kept and matched as
        // a substring, so "123.456" becomes "%123456%" and matches any CPF that contains those
        // digits.
        if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
            filtro.concatenar(" AND terminoBeneficio.cpfBenef LIKE :cpf ");
            filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
        }

        // Each date bound is optional and inclusive. Both bounds are passed through
        // ajustaHoraParaZeroHoras before binding.
        if (formulario.getDataInicio() != null) {
            filtro.concatenar(" AND terminoBeneficio.dtTermBeneficio >= :dataInicio ");
            filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
        }

        if (formulario.getDataFim() != null) {
            filtro.concatenar(" AND terminoBeneficio.dtTermBeneficio <= :dataFim ");
            filtro.adicionarParametro("dataFim", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
        }

        // The name filter is case-insensitive because both sides are upper-cased. A termination
        // matches when a beneficiary of the same client has a person whose CPF equals the
        // termination's cpfBenef and whose name contains the text.
        if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
            filtro.concatenar(" AND EXISTS ( ");
            filtro.concatenar(" 	SELECT 1 ");
            filtro.concatenar(" 	FROM BeneficiarioModel beneficiario ");
            filtro.concatenar(" 	JOIN beneficiario.pessoa pessoa ");
            filtro.concatenar(" 	WHERE beneficiario.idCliente = :idCliente ");
            filtro.concatenar(" 	AND pessoa.cpf = terminoBeneficio.cpfBenef ");
            filtro.concatenar(" 	AND UPPER(pessoa.nome) LIKE  :nome ");
            filtro.concatenar(" ) ");
            // Unlike CPF and benefit number, the name text is not stripped to digits; it is only
            // wrapped in wildcards.
            filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
        }

        // The benefit number filter works like the CPF filter: digits only, matched as a
        // substring.
        if (formulario.getNrBeneficio() != null && !formulario.getNrBeneficio().isBlank()) {
            filtro.concatenar(" AND terminoBeneficio.nrBeneficio LIKE :nrBeneficio ");
            filtro.adicionarParametro("nrBeneficio", "%" + TrataString.somenteNumeros(formulario.getNrBeneficio()) + "%");
        }

        // The count is built first from contador; consulta is assembled from the same fragment
        // objects afterwards, with an ordering the count does not need.
        Long numeroRegistros = conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));

        // Ordering by id gives each page a fixed row order.
        List<TerminoBeneficioModel> listaModel = conexao.buscarPaginada(
                consulta.concatenar(corpo).concatenar(filtro).concatenar(" ORDER BY terminoBeneficio.idTerminoBeneficio ASC "),
                formulario.getNumeroPaginaAtual(),
                formulario.getRegistrosPorPagina());

        return new Pagina<>(listaModel, numeroRegistros);
    }

    /**
     * The result maps each CPF to a name. DISTINCT collapses identical (cpf, nome) pairs. If one
     * CPF appears with two different names, the name from the later row overwrites the earlier one
     * in the map.
     */
    public Map<String, String> buscarNomesPessoas(List<String> cpfs) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT pessoa.cpf, pessoa.nome ");
        consulta.concatenar(" FROM PessoaModel pessoa ");
        consulta.concatenar(" WHERE pessoa.cpf IN (:cpfs) ");

        consulta.adicionarParametro("cpfs", cpfs);

        List<Object[]> registros = conexao.buscar(consulta);
        Map<String, String> mapCpfNome = new HashMap<>();

        for (Object[] registro : registros) {
            mapCpfNome.put(registro[0].toString(), registro[1].toString());
        }

        return mapCpfNome;
    }

    /**
     * Finds the earliest reactivation dated strictly after the termination date. It is limited to
     * rows whose dataFim equals MAXIMA_COMPETENCIA_FINAL_NUMERICO. The MIN subquery also skips
     * excluded rows.
     */
    public ReativacaoBeneficioModel buscarReativacaoPosteriorTermino(String cpfBenef,
                                                                     String nrBeneficio,
                                                                     Date dtTermBeneficio,
                                                                     UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacao ");
        consulta.concatenar(" FROM ReativacaoBeneficioModel reativacao ");
        consulta.concatenar(" WHERE reativacao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reativacao.idCliente = :idCliente ");
        consulta.concatenar(" AND reativacao.dataFim = :dataFim ");
        consulta.concatenar(" AND reativacao.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND reativacao.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" AND reativacao.dtEfetReativ = ( ");
        consulta.concatenar("    SELECT MIN(reativacao2.dtEfetReativ) ");
        consulta.concatenar("    FROM ReativacaoBeneficioModel reativacao2 ");
        consulta.concatenar("    WHERE reativacao2.dataExclusao IS NULL ");
        consulta.concatenar("    AND reativacao2.idCliente = :idCliente ");
        consulta.concatenar("    AND reativacao2.dataFim = :dataFim ");
        consulta.concatenar("    AND reativacao2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND reativacao2.nrBeneficio = :nrBeneficio ");
        consulta.concatenar("    AND reativacao2.dtEfetReativ > :dtTermBeneficio ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        consulta.adicionarParametro("dtTermBeneficio", dtTermBeneficio);

        return conexao.buscarResultadoUnico(consulta);

    }

    /**
     * Loads the termination by primary key through Conexao.
     */
    public TerminoBeneficioModel buscarTerminoBeneficio(BigInteger idTermino) {
        return conexao.buscar(TerminoBeneficioModel.class, idTermino);
    }

    /**
     * A null receipt returns null before any query is built.
     */
    public TerminoBeneficioModel buscarTerminoBeneficioPeloNumeroRecibo(String numeroRecibo) {

        if (numeroRecibo == null) {
            return null;
        }

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoBeneficioModel termino ");
        // The subquery yields the idRegistro of the lot item carrying this receipt number. The
        // equality needs that subquery to produce a single value.
        consulta.concatenar(" WHERE termino.idTerminoBeneficio = ( ");
        consulta.concatenar("    SELECT loteItem.idRegistro ");
        consulta.concatenar("    FROM LoteItemModel loteItem ");
        consulta.concatenar("    WHERE loteItem.numeroRecibo = :numeroRecibo ");
        consulta.concatenar(" ) ");

        consulta.adicionarParametro("numeroRecibo", numeroRecibo);

        return conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Matches by benefit number within the client only, without a CPF filter, and skips excluded
     * rows. Of several terminations of the benefit, the latest dtTermBeneficio is returned.
     */
    public TerminoBeneficioModel buscarTerminoBeneficioPeloNrBeneficio(String nrBeneficio, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoBeneficioModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" ORDER BY termino.dtTermBeneficio DESC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);

        return conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * DISTINCT 1 reduces any number of matching benefits to one row. The unique-result fetch then
     * sees one row when a benefit matches and none when no benefit does.
     */
    public boolean verificarSeBeneficioExiste(String nrBeneficio, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT 1 ");
        consulta.concatenar(" FROM BeneficioModel beneficio ");
        consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
        consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
        consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);

        // Returns true when the query yields a row and false when the result is null.
        return conexao.buscarResultadoUnico(consulta) != null;

    }


}
