package br.com.seltebex.esocial.persistence.reativacaobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioFormularioListagem;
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

public class ReativacaoBeneficioPersistence {

    private Conexao conexao;

    public ReativacaoBeneficioPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Método responsável por buscar uma lista paginada de reativações de benefício.
     * @param formulario
     * @param idCliente
     * @return Página contendo a lista de reativações de benefício
     */
    public Pagina<ReativacaoBeneficioModel> listarPaginado(ReativacaoBeneficioFormularioListagem formulario, UUID idCliente) {
        // Select, count, FROM and WHERE are built separately, so the count and the page share one
        // body and one filter with the same parameters.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacaoBeneficio ");

        ConsultaComParametros contador = new ConsultaComParametros();
        contador.concatenar(" SELECT COUNT(reativacaoBeneficio) ");

        ConsultaComParametros corpo = new ConsultaComParametros();
        corpo.concatenar(" FROM ReativacaoBeneficioModel reativacaoBeneficio ");

        ConsultaComParametros filtro = new ConsultaComParametros();
        filtro.concatenar(" WHERE reativacaoBeneficio.idCliente = :idCliente ");
        filtro.concatenar(" AND reativacaoBeneficio.dataExclusao IS NULL ");
        filtro.adicionarParametro("idCliente", idCliente);

        if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
            filtro.concatenar(" AND reativacaoBeneficio.cpfBenef LIKE :cpf ");
            // The CPF filter keeps only digits and matches partially: input "123.456" searches
            // "%123456%", so masked input still finds cpfBenef containing those digits.
            filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
        }
        if (formulario.getDataInicio() != null) {
        	filtro.concatenar(" AND reativacaoBeneficio.dtEfetReativ >= :dataInicio ");
        	// Both bounds are moved to midnight. If dtEfetReativ holds a time part, entries later
        	// on the end day fall outside the range.
        	filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
        }
        if (formulario.getDataFim() != null) {
        	filtro.concatenar(" AND reativacaoBeneficio.dtEfetReativ <= :dataFim ");
        	filtro.adicionarParametro("dataFim", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
        }
        if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
            // EXISTS is used rather than a join so there is one row per reactivation even when
            // several beneficiaries share the CPF. This keeps the count equal to the rows listed.
            filtro.concatenar(" AND EXISTS ( ");
            filtro.concatenar(" 	SELECT 1 ");
            filtro.concatenar(" 	FROM BeneficiarioModel beneficiario ");
            filtro.concatenar(" 	JOIN beneficiario.pessoa pessoa ");
            filtro.concatenar(" 	WHERE beneficiario.idCliente = :idCliente ");
            filtro.concatenar(" 	AND pessoa.cpf = reativacaoBeneficio.cpfBenef ");
            // Both sides are upper-cased, making the name match partial and case-insensitive.
            filtro.concatenar(" 	AND UPPER(pessoa.nome) LIKE  :nome ");
            filtro.concatenar(" ) ");
            filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
        }

        // The count runs over the same FROM and WHERE as the page, giving the total across all
        // pages rather than the size of this page.
        Long numeroRegistros = (Long) this.conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
        List<ReativacaoBeneficioModel> listaModel = this.conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro).concatenar(" ORDER BY reativacaoBeneficio.idReativacaoBeneficio ASC "), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
        return new Pagina<ReativacaoBeneficioModel>(listaModel, numeroRegistros);
    }

    /**
     * Método responsável por buscar os nomes completos das pessoas a partir dos seus CPFs.
     * @param cpfs
     * @return Mapeamento de CPF e nome das pessoas
     */
    public Map<String, String> buscarNomesPessoas(List<String> cpfs){
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT pessoa.cpf, pessoa.nome ");
        consulta.concatenar(" FROM PessoaModel pessoa ");
        consulta.concatenar(" WHERE pessoa.cpf IN (:cpfs) ");
        consulta.adicionarParametro("cpfs", cpfs);
        List<Object[]> registros = this.conexao.buscar(consulta);
        Map<String, String> mapCpfNome = new HashMap<>();
        // When one CPF comes back with different names, the last row read wins. DISTINCT only
        // drops exact duplicates.
        for (Object[] registro : registros) {
            mapCpfNome.put(registro[0].toString(), registro[1].toString());
        }
        return mapCpfNome;
    }

    /**
     * Método responsável por buscar o término de benefício posterior à reativação.
     * @param cpfBenef
     * @param nrBeneficio
     * @param dtEfetReativ
     * @param idCliente
     * @return O término de benefício posterior à reativação, se houver
     */
    public TerminoBeneficioModel buscarTerminoPosteriorReativacao(String cpfBenef, String nrBeneficio, Date dtEfetReativ, UUID idCliente) {
        // The earliest open, not-deleted termination of the benefit strictly after dtEfetReativ. A
        // termination on the reactivation date itself is not returned.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT termino ");
        consulta.concatenar(" FROM TerminoBeneficioModel termino ");
        consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
        consulta.concatenar(" AND termino.idCliente = :idCliente ");
        consulta.concatenar(" AND termino.dataFim = :dataFim ");
        consulta.concatenar(" AND termino.cpfBenef = :cpfBenef ");
        consulta.concatenar(" AND termino.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" AND termino.dtTermBeneficio = ( ");
        consulta.concatenar("    SELECT MIN(termino2.dtTermBeneficio) ");
        consulta.concatenar("    FROM TerminoBeneficioModel termino2 ");
        consulta.concatenar("    WHERE termino2.dataExclusao IS NULL ");
        consulta.concatenar("    AND termino2.idCliente = :idCliente ");
        consulta.concatenar("    AND termino2.dataFim = :dataFim ");
        consulta.concatenar("    AND termino2.cpfBenef = :cpfBenef ");
        consulta.concatenar("    AND termino2.nrBeneficio = :nrBeneficio ");
        consulta.concatenar("    AND termino2.dtTermBeneficio > :dtEfetReativ ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        consulta.adicionarParametro("cpfBenef", cpfBenef);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        consulta.adicionarParametro("dtEfetReativ", dtEfetReativ);
        return (TerminoBeneficioModel) this.conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Método responsável por buscar uma reativação de benefício pelo ID.
     * @param idReativacao
     * @return A informação da reativação de benefício
     */
    public ReativacaoBeneficioModel buscarReativacaoBeneficio(BigInteger idReativacao) {
        return this.conexao.buscar(ReativacaoBeneficioModel.class, idReativacao);
    }

    /**
     * Método responsável por buscar uma informação de reativação de benefício através do número de recibo.
     * @param numeroRecibo
     * @return A informação da reativação de benefício caso exista, caso contrário, NULL
     */
    public ReativacaoBeneficioModel buscarReativacaoBeneficioPeloNumeroRecibo(String numeroRecibo) {
        // A null receipt returns null at once, without querying.
        if (numeroRecibo == null) {
            return null;
        }
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacao ");
        consulta.concatenar(" FROM ReativacaoBeneficioModel reativacao ");
        // The receipt is resolved to a record id through LoteItemModel, not scoped by client. The
        // subquery must yield at most one id.
        consulta.concatenar(" WHERE reativacao.idReativacaoBeneficio = ( ");
        consulta.concatenar("    SELECT loteItem.idRegistro ");
        consulta.concatenar("    FROM LoteItemModel loteItem ");
        consulta.concatenar("    WHERE loteItem.numeroRecibo = :numeroRecibo ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("numeroRecibo", numeroRecibo);
        return (ReativacaoBeneficioModel) this.conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Método responsável por buscar uma informação de reativação de benefício através do número do benefício.
     * @param nrBeneficio
     * @param idCliente
     * @return A informação da reativação de benefício, caso exista, caso contrário, NULL
     */
    public ReativacaoBeneficioModel buscarReativacaoBeneficioPeloNrBeneficio(String nrBeneficio, UUID idCliente){
        // There is no dataFim or date filter. Of several active reactivations of the benefit, the
        // latest dtEfetReativ is returned.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT reativacao ");
        consulta.concatenar(" FROM ReativacaoBeneficioModel reativacao ");
        consulta.concatenar(" WHERE reativacao.dataExclusao IS NULL ");
        consulta.concatenar(" AND reativacao.idCliente = :idCliente ");
        consulta.concatenar(" AND reativacao.nrBeneficio = :nrBeneficio ");
        consulta.concatenar(" ORDER BY reativacao.dtEfetReativ DESC ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("nrBeneficio", nrBeneficio);
        return (ReativacaoBeneficioModel) this.conexao.buscarPrimeiroResultado(consulta);
    }

}
