package br.com.seltebex.esocial.model.lotacao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.layout.OpcaoCodigoArquivo;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * DAO para {@link LotacaoTributariaModel}.
 */
public class LotacaoTributariaDAO {
	
    private static final String CODIGO_FPAS_ORGAO_PUBLICO = "582";

    /**
     * Whitelist for one sort item. It allows codigo, codigoLotacao or tipoLotacao, optionally
     * prefixed by "lotacao." and followed by asc or desc in any case.
     */
    private static final String ITEM_ORDENACAO = "\\s*(lotacao\\.)?(codigo|codigoLotacao|tipoLotacao)(\\s+(?i:asc|desc))?\\s*";

    /**
     * Example: "codigo desc, lotacao.tipoLotacao" matches, while "codigo; x" or an unlisted column
     * does not.
     */
    private static final Pattern ORDENACAO_LISTAGEM = Pattern.compile(ITEM_ORDENACAO + "(," + ITEM_ORDENACAO + ")*");

    private Conexao conexao;

    public LotacaoTributariaDAO(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Consulta as lotações tributarias pelo campo codigo e codigo da lotação.
     * 
     * @param idCliente idCliente
     * @param codigo codigo
     * @param codigoLotacao codigoLotacao
     * @param inicioValidade inicioValidade
     * @return LotacaoTributariaModel
     */
    public LotacaoTributariaModel buscarLotacaoPorIdClienteECodigoECodigoLotacao(UUID idCliente, Integer codigo, String codigoLotacao, Integer inicioValidade) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT lotacao ");
        consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
        consulta.concatenar(" WHERE idCliente = :idCliente ");
        consulta.concatenar(" AND codigo = :codigo ");
        consulta.concatenar(" AND codigoLotacao = :codigoLotacao ");
        // The same value is bound to both bounds, so a row matches only when its validity period
        // contains inicioValidade. Example: a row from 5 to 10 matches 7 but not 11.
        consulta.concatenar("AND inicioValidade <= :inicioValidade ");
        consulta.concatenar("AND fimValidade >= :fimValidade ");
        consulta.concatenar("AND dataExclusao IS NULL ");
        consulta.adicionarParametro("inicioValidade", inicioValidade);
        consulta.adicionarParametro("fimValidade", inicioValidade);
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("codigo", codigo);
        consulta.adicionarParametro("codigoLotacao", codigoLotacao);

        return (LotacaoTributariaModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Consulta as lotacoes tributarias paginadas por idCliente, paginaAtual, registrosPorPagina, texto para busca, uma lista de tipos de lotacao,
     * data de validade início e a ordenação.
     *
     * @param idCliente idCliente
     * @param numeroPaginaAtual numeroPaginaAtual
     * @param registrosPorPagina registrosPorPagina
     * @param busca busca
     * @param tipos tipos
     * @param inicioValidade inicioValidade
     * @param ordenacao ordenacao
     * @return Pagina<LotacaoTributariaModel>
     */
    public Pagina<LotacaoTributariaModel> listarLotacoesPaginadoPorIdClienteEPaginaERegistroPorPagina(UUID idCliente, Integer numeroPaginaAtual, Integer registrosPorPagina,
            String busca, List<String> tipos, Integer inicioValidade, String ordenacao) {

        //Query filtro
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
        consulta.concatenar(" WHERE lotacao.idCliente = :idCliente ");
        consulta.concatenar(" AND lotacao.dataExclusao IS NULL ");
        consulta.concatenar("AND lotacao.inicioValidade <= :inicioValidade ");
        consulta.concatenar("AND lotacao.fimValidade >= :fimValidade ");
        consulta.adicionarParametro("inicioValidade", inicioValidade);
        consulta.adicionarParametro("fimValidade", inicioValidade);

        // The tipos filter is applied only inside the busca clause and is joined by OR. A row
        // matches on the code text or on its type, and with busca null the tipos are ignored.
        if (busca != null) {
            consulta.concatenar(" AND (UPPER(lotacao.codigoLotacao) LIKE :busca ");
            if (tipos != null && tipos.size() > 0) {
                consulta.concatenar(" OR lotacao.tipoLotacao IN ( :tipos )  ");
                consulta.adicionarParametro("tipos", tipos);
            }
            consulta.concatenar(" ) ");
            // The term is upper-cased and wrapped in % to match UPPER(codigoLotacao) anywhere in
            // the code. Example: "ab" becomes "%AB%".
            consulta.adicionarParametro("busca", "%" + busca.toUpperCase() + "%");
        }
        consulta.adicionarParametro("idCliente", idCliente);

        // Query contador
        ConsultaComParametros contador = new ConsultaComParametros();
        // The total counts distinct codigoLotacao values over the same filters as the page query.
        contador.concatenar(" SELECT COUNT(DISTINCT lotacao.codigoLotacao) ");
        // The counter and the page both reuse the filter text and parameters built above, so
        // filters must be complete before this point.
        contador.concatenar(consulta);
        Long numeroRegistros =  (Long) conexao.buscarResultadoUnico(contador);

        // Query paginada
        ConsultaComParametros consultaPaginada = new ConsultaComParametros();
        consultaPaginada.concatenar(" SELECT lotacao.codigo, lotacao.codigoLotacao, lotacao.tipoLotacao ");
        consultaPaginada.concatenar(consulta);
        consultaPaginada.concatenar(" GROUP BY lotacao.codigoLotacao, lotacao.codigo, lotacao.tipoLotacao  ");
        if(ordenacao != null && !ordenacao.isBlank()) {
            consultaPaginada.concatenar(" ORDER BY "+validarOrdenacao(ordenacao));
        }

        // Consulta e retorno
        List<Object[]> listaConsulta = conexao.buscarPaginada(consultaPaginada, numeroPaginaAtual, registrosPorPagina);

        List<LotacaoTributariaModel> lista = new ArrayList<>();
        for (Object[] itemConsulta : listaConsulta) {
            // codigo is read through toString, so any numeric type returned by the projection
            // parses the same way.
            Integer codigo = Integer.parseInt(itemConsulta[0].toString());
            String codigoLotacao = itemConsulta[1].toString();
            // The grouped row only carries keys. Each page item is reloaded as a full entity, one
            // query per row, within the same validity date.
            lista.add(buscarLotacaoPorIdClienteECodigoECodigoLotacao(idCliente, codigo, codigoLotacao, inicioValidade));
        }

        return new Pagina<>(lista, numeroRegistros);
    }

    /**
     * Sort text is pasted into the query rather than bound as a parameter. Anything outside
     * ORDENACAO_LISTAGEM throws IllegalArgumentException before the query runs.
     */
    private static String validarOrdenacao(String ordenacao) {
        if (!ORDENACAO_LISTAGEM.matcher(ordenacao).matches()) {
            throw new IllegalArgumentException("Ordenação inválida: " + ordenacao);
        }
        return ordenacao;
    }

    /**
     * Consulta uma lotacao tributaria pelo id.
     * 
     * @param idLotacaoTributaria idLotacaoTributaria
     * @return LotacaoTributariaModel
     */
    public LotacaoTributariaModel buscarLotacaoPorIdLotacaoTributaria(UUID idLotacaoTributaria) {
        return conexao.buscar(LotacaoTributariaModel.class, idLotacaoTributaria);
    }

    /**
     * Consulta o proximo codigo de lotacao, pelo idCliente.
     * 
     * @param idCliente idCliente
     * @return Number
     */
    public Number buscarUltimoCodigoPorIdClienteECodigoLotacao(UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();

        // Returns the next free code. A client with no rows gets 1, and one whose highest code is
        // 7 gets 8. Logically deleted rows also count, so their codes are not reused.
        consulta.concatenar(" SELECT COALESCE(MAX(lotacao.codigo),0) + 1 ");
        consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
        consulta.concatenar(" WHERE idCliente = :idCliente ");
        consulta.adicionarParametro("idCliente", idCliente);

        return (Number) conexao.buscarResultadoUnico(consulta);

    }

    /**
     * Grava uma lotacao.
     * 
     * @param lotacao lotacao
     * @return LotacaoTributariaModel
     */
    public LotacaoTributariaModel gravar(LotacaoTributariaModel lotacao) {
        // A null id means a new row to insert; any other id is updated.
        if (lotacao.getIdLotacaoTributaria() == null) {
            return conexao.inserir(lotacao);
        } else {
            return conexao.atualizar(lotacao);
        }
    }

    /**
     * Exclui uma lotacao tributaria.
     * 
     * @param model model
     * @param exclusaoLogica exclusaoLogica
     */
    public void excluir(LotacaoTributariaModel model, boolean exclusaoLogica) {

        // A logical deletion keeps the row. The listing queries exclude it by checking
        // dataExclusao IS NULL.
        if (exclusaoLogica) {
            conexao.excluirLogicamente(model);
        } else {
            conexao.excluir(model);
        }

    }

    /**
     * Consulta a ultima versao, de uma lotacao tributaria.
     * 
     * @param idCliente idCliente
     * @param codigoLotacao codigoLotacao
     * @return LotacaoTributariaModel
     */
    public LotacaoTributariaModel buscarUltimoCodigoDaLotacaoPorIdClienteECodigoLotacao(UUID idCliente, String codigoLotacao) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT lotacao ");
        consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
        consulta.concatenar(" WHERE lotacao.idCliente = :idCliente ");
        consulta.concatenar(" AND lotacao.codigoLotacao = :codigoLotacao ");
        consulta.concatenar(" AND lotacao.dataExclusao IS NULL ");
        consulta.concatenar(" ORDER BY lotacao.codigo DESC, lotacao.inicioValidade DESC ");
        consulta.adicionarParametro("idCliente",idCliente);
        consulta.adicionarParametro("codigoLotacao",codigoLotacao);

        return (LotacaoTributariaModel)conexao.buscarPrimeiroResultado(consulta);

    }

    /**
     * Consulta todas as versoes de uma lotacao tributaria.
     * 
     * @param idCliente idCliente
     * @param codigoLotacao codigoLotacao
     * @return List<OpcaoCodigoArquivo>
     */
    public List<OpcaoCodigoArquivo> buscarListaDeVersoesDaLotacaoPorIdClienteECodigoLotacao(UUID idCliente, String codigoLotacao) {

        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT lotacao.codigo,  lotacao.idLotacaoTributaria ");
        consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
        // Deleted versions are included here, since dataExclusao is not checked.
        consulta.concatenar(" WHERE idCliente = :idCliente ");
        consulta.concatenar(" AND codigoLotacao = :codigoLotacao ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("codigoLotacao", codigoLotacao);

        List<Object[]> lista = conexao.buscar(consulta);
        List<OpcaoCodigoArquivo> versoes = new ArrayList<>();
        for (Object[] codigo : lista) {
            // The second column must be in UUID text form; otherwise UUID.fromString throws
            // IllegalArgumentException.
            versoes.add(new OpcaoCodigoArquivo(Integer.valueOf(codigo[0].toString()), UUID.fromString(codigo[1].toString())));
        }

        return versoes;
    }

    /**
     * Grava um processo administrativo de uma lotacao.
     * 
     * @param processoLotacao processoLotacao
     * @return LotacaoTributariaProcessoModel
     */
    public LotacaoTributariaProcessoModel gravarProcesso(LotacaoTributariaProcessoModel processoLotacao) {
        if (processoLotacao.getIdLotacaoTributariaProcesso() == null) {
            return conexao.inserir(processoLotacao);
        } else {
            return conexao.atualizar(processoLotacao);
        }
    }

    /**
     * Exclui um processo de uma lotacao tributaria.
     * 
     * @param model model
     * @param exclusaoLogica exclusaoLogica
     */
    public void excluirProcesso(LotacaoTributariaProcessoModel model, boolean exclusaoLogica) {

        if (exclusaoLogica) {
            conexao.excluirLogicamente(model);
        } else {
            conexao.excluir(model);
        }

    }

    /**
     * Consulta os processos administrativos especificos para lotacao tributaria, pelo idLotacaoTributaria.
     * 
     * @param idLotacaoTributaria idLotacaoTributaria
     * @return List<LotacaoTributariaProcessoModel>
     */
    public List<LotacaoTributariaProcessoModel> buscarProcessoLotacaoPorIdLotacaoTributariao(UUID idLotacaoTributaria) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT processo ");
        consulta.concatenar(" FROM LotacaoTributariaProcessoModel processo ");
        consulta.concatenar(" JOIN processo.lotacao lotacao ");
        consulta.concatenar(" WHERE lotacao.idLotacaoTributaria = :idLotacaoTributaria ");
        consulta.concatenar(" AND processo.dataExclusao IS NULL ");
        consulta.adicionarParametro("idLotacaoTributaria", idLotacaoTributaria);

        return conexao.buscar(consulta);
    }
    
    /**
     * Buscar processo lotacao xml por id lotacao tributario.
     *
     * @param idLotacaoTributaria the id lotacao tributaria
     * @return the list
     */
    public List<LotacaoTributariaProcessoModel> buscarProcessoLotacaoXmlPorIdLotacaoTributariao(UUID idLotacaoTributaria) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        // Unlike buscarProcessoLotacaoPorIdLotacaoTributariao, this also returns logically deleted
        // processes.
        consulta.concatenar(" SELECT processo ");
        consulta.concatenar(" FROM LotacaoTributariaProcessoModel processo ");
        consulta.concatenar(" JOIN processo.lotacao lotacao ");
        consulta.concatenar(" WHERE lotacao.idLotacaoTributaria = :idLotacaoTributaria ");
        consulta.adicionarParametro("idLotacaoTributaria", idLotacaoTributaria);

        return conexao.buscar(consulta);
    }


    /**
     * Consulta um processo administrativo.
     * 
     * @param idLotacaoTributariaProcesso idLotacaoTributariaProcesso
     * @return LotacaoTributariaProcessoModel
     */
    public LotacaoTributariaProcessoModel buscarProcessoLotacaoPorIdLotacaoTributariaProcesso(UUID idLotacaoTributariaProcesso) {
        return conexao.buscar(LotacaoTributariaProcessoModel.class, idLotacaoTributariaProcesso);
    }

    /**
     * Consulta a lotacao tributaria vigente com FPAS de orgao publico; na falta dela, a primeira lotacao do cliente.
     * 
     * @param idCliente idCliente
     * @return LotacaoTributariaModel
     */
    public LotacaoTributariaModel buscarLotacaoTributarioVigente(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT lotacao ");
        consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
        consulta.concatenar(" WHERE lotacao.dataExclusao IS NULL ");
        consulta.concatenar(" AND lotacao.idCliente = :idCliente ");
        consulta.concatenar(" AND lotacao.fpas = :fpas ");
        // Keeps only rows whose fimValidade equals the largest fimValidade for the same client and
        // fpas among non-deleted rows.
        consulta.concatenar(" AND lotacao.fimValidade = ( ");
        consulta.concatenar("    SELECT MAX(lotacao1.fimValidade) ");
        consulta.concatenar("    FROM LotacaoTributariaModel lotacao1 ");
        consulta.concatenar("    WHERE lotacao1.dataExclusao IS NULL ");
        consulta.concatenar("    AND lotacao.fpas = lotacao1.fpas ");
        consulta.concatenar("    AND lotacao.idCliente = lotacao1.idCliente ");
        consulta.concatenar(" ) ");
        // When several rows qualify, buscarPrimeiroResultado takes the one created earliest.
        consulta.concatenar(" ORDER BY lotacao.dataCriacao ASC ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("fpas", CODIGO_FPAS_ORGAO_PUBLICO);

        LotacaoTributariaModel lotacao = (LotacaoTributariaModel) conexao.buscarPrimeiroResultado(consulta);
        if (lotacao != null) {
            return lotacao;
        } else {
            // No public-sector FPAS row was found, so the client's oldest non-deleted lotação of
            // any FPAS is returned, or null if the client has none.
            consulta = new ConsultaComParametros();

            consulta.concatenar(" SELECT lotacao ");
            consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
            consulta.concatenar(" WHERE lotacao.dataExclusao IS NULL ");
            consulta.concatenar(" AND lotacao.idCliente = :idCliente ");
            consulta.concatenar(" ORDER BY lotacao.dataCriacao ASC ");

            consulta.adicionarParametro("idCliente", idCliente);

            return (LotacaoTributariaModel) conexao.buscarPrimeiroResultado(consulta);
        }
    }

    /**
     * Validar codigo terceiro.
     *
     * @param fpas Código FPAS.
     * @param codigoTerceiros Código GPS.
     * @param inicioValidade Início da validade início da competência 
     * @param fimValidade Fim da validade da competência
     * @param idCliente id do Cliente
     * @return boolean true se a terceiro esta ou estiver em vigencia.
     */
    public boolean verificarCodigoFpassTerceiroVigencia(String fpas, String codigoTerceiros, Integer inicioValidade, Integer fimValidade, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();

        consulta.concatenar(" SELECT lotacao ");
        consulta.concatenar(" FROM LotacaoTributariaModel lotacao ");
        consulta.concatenar(" WHERE lotacao.dataExclusao IS NULL ");
        consulta.concatenar(" AND lotacao.idCliente = :idCliente ");
        consulta.concatenar(" AND lotacao.fpas = :fpas ");
        consulta.concatenar(" AND lotacao.codigoTerceiros = :codigoTerceiros ");
        consulta.concatenar(" AND lotacao.inicioValidade <= :inicioValidade ");
        consulta.concatenar(" AND lotacao.fimValidade >= :fimValidade ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("fpas", fpas);
        consulta.adicionarParametro("codigoTerceiros", codigoTerceiros);
        consulta.adicionarParametro("inicioValidade", inicioValidade);

        // When fimValidade is null, the fixed value 999912 is bound instead, so the row must stay
        // valid at least until that value.
        if (fimValidade != null) {
            consulta.adicionarParametro("fimValidade", fimValidade);
        } else {
            consulta.adicionarParametro("fimValidade", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        }

        List<LotacaoTributariaModel> lista = conexao.buscar(consulta);

        // Any matching row counts as in force, and a null list is treated as no match.
        if (lista != null && !lista.isEmpty()) {
            return true;
        }

        return false;

    }
}
