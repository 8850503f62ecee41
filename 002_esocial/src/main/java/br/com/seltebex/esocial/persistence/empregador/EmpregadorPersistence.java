package br.com.seltebex.esocial.persistence.empregador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.empregador.EmpregadorFormularioListagem;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.persistence.ConstantesUtils;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Classe de persistência do empregador
 *
 */
public class EmpregadorPersistence {
    private Conexao conexao;

	public EmpregadorPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Buscar empregador ativo vigente por idCliente
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorAtivoPorIdCliente(UUID idCliente) {
		// The helper returns 0 when the client has no rows. Its maximum counts only rows that have
		// no dataExclusao.
		Integer iniValid = buscarUltimaInicioValidadeporIdCliente(idCliente);
		if(iniValid == null || iniValid == 0) {
			return null;
		}
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		// Selects the row whose validity range contains the latest start date found above.
		consulta.concatenar(" AND empregador.iniValid <= :iniValid ");
		consulta.concatenar(" AND empregador.fimValid >= :iniValid ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) this.conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Busca a última data de inicio de vigência do empregador pelo id do cliente
	 * @param idCliente
	 * @return
	 */
	private Integer buscarUltimaInicioValidadeporIdCliente(UUID idCliente) {
		 ConsultaComParametros consulta = new ConsultaComParametros();
		 // COALESCE turns the empty case into 0, which the caller treats as "no employer".
		 consulta.concatenar(" SELECT COALESCE(MAX(empregador.iniValid), 0) ");
		 consulta.concatenar(" FROM EmpregadorModel empregador ");
		 consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		 consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		 consulta.adicionarParametro("idCliente", idCliente);
		 return (Integer)conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Buscar Classificacao Tributaria da vigencia atual
	 * @param idCliente
	 * @return
	 */
	public String buscarClassificacaoTributariaVigente(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador.classTrib ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		// Picks the row with the greatest fimValid among the client's rows with no dataExclusao.
		// If several rows share it, the first result is taken.
		consulta.concatenar(" AND empregador.fimValid = ( ");
		consulta.concatenar("    SELECT MAX(empregador2.fimValid) ");
		consulta.concatenar("    FROM EmpregadorModel empregador2 ");
		consulta.concatenar("    WHERE empregador2.dataExclusao IS NULL ");
		consulta.concatenar("    AND empregador2.idCliente = empregador.idCliente ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		return (String) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Buscar menor inicio validade do empregador pelo idCliente
	 * @param idCliente
	 * @return
	 */
	public Integer buscarMenorInicioValidadeEmpregador(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		// MIN over no matching rows gives null, and that null is returned as is.
		consulta.concatenar(" SELECT MIN(empregador.iniValid) ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.adicionarParametro("idCliente", idCliente);
		return (Integer) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Buscar EmpregadorPelaDataInicio
	 * @param iniValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorPelaDataInicio(Integer iniValid, UUID idCliente){
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		// For PERIODO_PRIMEIRA_FASE, any row starting at or before it matches. For every other
		// value, only an exact start matches.
		if(iniValid == ConstantesUtils.PERIODO_PRIMEIRA_FASE){
			consulta.concatenar(" AND empregador.iniValid <= :iniValid ");
		} else {
			consulta.concatenar(" AND empregador.iniValid = :iniValid ");
		}
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Buscar o Empregador ANTERIOR a data de inicio passada
	 * @param iniValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorAnteriorDataInicio(Integer iniValid, UUID idCliente){
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid < :iniValid ");
		// DESC with the first result gives the nearest row starting before iniValid. The result is
		// null when none exists.
		consulta.concatenar(" ORDER BY empregador.iniValid DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Buscar o Empregador POSTERIOR a data de inicio passada
	 * @param iniValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorPosteriorDataInicio(Integer iniValid, UUID idCliente){
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid > :iniValid ");
		// ASC with the first result gives the nearest row starting after iniValid. The result is
		// null when none exists.
		consulta.concatenar(" ORDER BY empregador.iniValid ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Buscar Empresa pelo id
	 * @param idEmpregador
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscar(BigInteger idEmpregador, UUID idCliente){
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		// This query has no dataExclusao filter, so rows marked as excluded are returned too.
		consulta.concatenar(" WHERE empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.idEmpregador = :idEmpregador ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idEmpregador", idEmpregador);
		return (EmpregadorModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Busca o empregador ANTERIOR a data passada sem considerar EXCLUÍDOS e inicio VALIDADE
	 * @param iniValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorAnteriorInicioValidade(Integer iniValid, UUID idCliente){
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid < :iniValid ");
		// DESC with the first result gives the nearest row starting before iniValid.
		consulta.concatenar(" ORDER BY empregador.iniValid DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Busca o empregador POSTERIOR a data passada sem considerar EXCLUÍDOS e inicio VALIDADE
	 * @param iniValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorPosteriorInicioValidade(Integer iniValid, UUID idCliente){
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid > :iniValid ");
		// ASC with the first result gives the nearest row starting after iniValid.
		consulta.concatenar(" ORDER BY empregador.iniValid ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Busca empregador pela data de inicio de validade ou pela  data de inicio de validade uninificada
	 * @param iniValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorPeloInicioValidade(Integer iniValid, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		// The parentheses keep the OR inside the client and dataExclusao filters. Without them, a
		// row of any client matching iniValidNovaValidade would qualify.
		consulta.concatenar(" AND ( ");
		consulta.concatenar("    empregador.iniValid = :iniValid ");
		consulta.concatenar("    OR empregador.iniValidNovaValidade = :iniValid ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Busca empregador pela data de inicio de validade ou pela data de inicio de validade unificada seu id seja diferente de idEmpregador
	 * @param iniValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorPeloInicioValidadeExcluindoId(Integer iniValid, BigInteger idEmpregadorExcluir, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		// The parentheses keep the OR inside the client and dataExclusao filters.
		consulta.concatenar(" AND ( ");
		consulta.concatenar("    empregador.iniValid = :iniValid ");
		consulta.concatenar("    OR empregador.iniValidNovaValidade = :iniValid ");
		consulta.concatenar(" ) ");
		// A null id excludes nothing. The parameter is registered only together with the clause
		// that uses it.
		if(idEmpregadorExcluir != null) {
			consulta.concatenar(" AND empregador.idEmpregador != :idEmpregadorExcluir ");
			consulta.adicionarParametro("idEmpregadorExcluir", idEmpregadorExcluir);
		}
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Busca empregador pela data de fim de validade ou pela data de fim de validade unificada seu id seja diferente de idEmpregador
	 * @param fimValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorPeloFimValidadeExcluindoId(Integer fimValid, BigInteger idEmpregadorExcluir, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		// The parentheses keep the OR inside the client and dataExclusao filters.
		consulta.concatenar(" AND ( ");
		consulta.concatenar("    empregador.fimValid = :fimValid ");
		consulta.concatenar("    OR fimValidNovaValidade = :fimValid ");
		consulta.concatenar(" ) ");
		// A null id excludes nothing. The parameter is registered only together with the clause
		// that uses it.
		if(idEmpregadorExcluir != null) {
			consulta.concatenar(" AND empregador.idEmpregador != :idEmpregadorExcluir ");
			consulta.adicionarParametro("idEmpregadorExcluir", idEmpregadorExcluir);
		}
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("fimValid", fimValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Busca empregador por id do cliente verificando se o inicio da validade é uma data menor ou igual que a data inicio
	 * @param idCliente
	 * @param iniValid
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorPorIdClienteInicioValidade(UUID idCliente, Integer iniValid) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid <= :iniValid ");
		// Returns the latest row starting at or before iniValid, even when its fimValid is already
		// below iniValid.
		consulta.concatenar(" ORDER BY empregador.iniValid DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Busca o ultimo empregador válido
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarUltimoEmpregadorValido(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid = ( ");
		// With no rows left after the dataExclusao filter the subquery gives 0, and the outer
		// query then returns null.
		consulta.concatenar("    SELECT COALESCE(MAX(empregador2.iniValid), 0) ");
		consulta.concatenar("    FROM EmpregadorModel empregador2 ");
		consulta.concatenar("    WHERE empregador2.dataExclusao IS NULL ");
		consulta.concatenar("    AND empregador.idCliente = empregador2.idCliente ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY empregador.iniValid DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Buscar empregador paginado
	 * @param formulario
	 * @param idCliente
	 * @return
	 */
	public Pagina<EmpregadorModel> listarPaginado(EmpregadorFormularioListagem formulario, UUID idCliente) {
		// Select
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		// Count
		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(empregador) ");
		// From Where - de onde vamos utilizar o count e o consulta
		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM EmpregadorModel empregador ");
		corpo.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		corpo.concatenar(" AND empregador.idCliente = :idCliente ");
		// WHERE do formulario
		if (formulario.getInicioVigencia() != null) {
			// Each filter is added only when the form field is filled in. An empty form lists
			// every row of the client that has no dataExclusao.
			corpo.concatenar(" AND empregador.iniValid >= :inicioVigencia ");
			corpo.adicionarParametro("inicioVigencia", formulario.getInicioVigencia());
		}
		if (formulario.getFimVigencia() != null) {
			corpo.concatenar(" AND ( empregador.fimValid <= :fimVigencia ");
			corpo.adicionarParametro("fimVigencia", formulario.getFimVigencia());
			// The OR added by this call stays inside the parentheses closed right after it.
			corpo = inserirIdEmpregadorSeForUnicoVigenciaFimInformada(corpo, formulario.getFimVigencia(), idCliente);
			corpo.concatenar(" ) ");
		}
		// Ordenação
		ConsultaComParametros ordenacao = new ConsultaComParametros();
		ordenacao.concatenar(" ORDER BY empregador.iniValid DESC ");
		// Variáveis
		corpo.adicionarParametro("idCliente", idCliente);
		// Executar as consultas
		Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo));
		List<EmpregadorModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(ordenacao),
				formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
		return new Pagina<EmpregadorModel>(listaModel, numeroRegistros);
	}

	/**
	 * Incrementar lista de ID empregador se for informada fim vigencia e só é encontrado um empregador com fim validade unificado
	 * @param corpo
	 * @param fimVigencia
	 * @param idCliente
	 * @return
	 */
	private ConsultaComParametros inserirIdEmpregadorSeForUnicoVigenciaFimInformada(ConsultaComParametros corpo, Integer fimVigencia, UUID idCliente) {
		// Buscar EmpresasFimValidade
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		// Rows that start at or before fimVigencia and end after it, with the earliest end first.
		consulta.concatenar(" AND empregador.fimValid > :fimVigencia ");
		consulta.concatenar(" AND empregador.iniValid <= :fimVigencia ");
		consulta.concatenar(" ORDER BY empregador.fimValid ASC ");
		// Parâmetros
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("fimVigencia", fimVigencia);
		// Lista de empregador
		List<EmpregadorModel> lista = conexao.buscar(consulta);

		// Only the row with the smallest fimValid above fimVigencia decides this. If that value is
		// 999912, every id found is added. For example, with fimVigencia 202012 and one row
		// running from 201801 to 999912, that row is listed even though its fimValid is above the
		// filter.
		if(lista != null && !lista.isEmpty() && lista.get(0).getFimValid().intValue() == ConstantesUtils.PERIODO_MAXIMO) {
			// This OR sits inside the parentheses opened by the caller, so it stands only against
			// the fimVigencia condition. The listed ids come from a query already limited to
			// this client and to rows with no dataExclusao.
			corpo.concatenar(" OR empregador.idEmpregador IN( :listaIds ) ");
			List<BigInteger> listaIds = new ArrayList<BigInteger>();
			for(EmpregadorModel empregador : lista)
				listaIds.add(empregador.getIdEmpregador());
			corpo.adicionarParametro("listaIds", listaIds);
		}

		return corpo;
	}

	/**
	 * BuscarEmpregadorAtivoPorIdClienteEInicioValidade
	 * @param idCliente
	 * @param iniValid
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorAtivoPorIdClienteEInicioValidade(UUID idCliente, Integer iniValid) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid <= :iniValid ");
		// Returns the latest row starting at or before iniValid, even when its fimValid is already
		// below iniValid.
		consulta.concatenar(" ORDER BY empregador.iniValid DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Buscar EmpregadorModel PorPeriodo
	 * @param iniValid
	 * @param fimValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorIdClientePeriodo(Integer iniValid, Integer fimValid, UUID idCliente) {
		// A null iniValid returns null without querying.
		if(iniValid == null) {
			return null;
		}
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid = :iniValid ");
		// With fimValid null, only the start date is matched.
		if (fimValid != null) {
			consulta.concatenar(" AND empregador.fimValid = :fimValid ");
			consulta.adicionarParametro("fimValid", fimValid);
		}
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		return (EmpregadorModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Busca classificação tributária pelo id do cliente
	 * @param idCliente
	 * @return
	 */
	public String buscarClassificaoTributaria(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador.classTrib ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.adicionarParametro("idCliente", idCliente);
		// There is no ORDER BY, so when the client has several rows, which row's classTrib comes
		// back is not fixed.
		return (String) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Busca primeiro empregador válido
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarPrimeiroEmpregadorValido(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		consulta.concatenar(" AND empregador.iniValid = ( ");
		// With no rows left after the dataExclusao filter the subquery gives 999912, and the outer
		// query then returns null.
		consulta.concatenar("    SELECT COALESCE(MIN(empregador2.iniValid), 999912) ");
		consulta.concatenar("    FROM EmpregadorModel empregador2 ");
		consulta.concatenar("    WHERE empregador2.dataExclusao IS NULL ");
		consulta.concatenar("    AND empregador.idCliente = empregador2.idCliente ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY empregador.iniValid ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Busca vigente por idCliente e periodo
	 * @param iniValid
	 * @param fimValid
	 * @param idCliente
	 * @return
	 */
	public EmpregadorModel buscarEmpregadorPorIdClienteVigentePeriodo(Integer iniValid, Integer fimValid,
			UUID idCliente) {
	    ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT empregador ");
		consulta.concatenar(" FROM EmpregadorModel empregador ");
		consulta.concatenar(" WHERE empregador.dataExclusao IS NULL ");
		consulta.concatenar(" AND empregador.idCliente = :idCliente ");
		// Overlap test: a row matches when its range and [iniValid, fimValid] share at least one
		// value. For example, a request for 201905 to 201908 matches a row from 201901 to 201906.
		// The DESC order makes the latest starting overlap win.
		consulta.concatenar(" AND empregador.iniValid <= :fimValid ");
		consulta.concatenar(" AND empregador.fimValid >= :iniValid ");
		consulta.concatenar(" ORDER BY empregador.iniValid DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("iniValid", iniValid);
		if (fimValid != null) {
			consulta.adicionarParametro("fimValid", fimValid);
		} else {
			// A null fimValid is replaced by 999912, so the upper bound is the largest value this
			// class uses.
			consulta.adicionarParametro("fimValid", ConstantesUtils.PERIODO_MAXIMO);
		}
		return (EmpregadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Buscar EmpregadorModel pelo id
	 * @param idEmpregador
	 * @return
	 */
	public EmpregadorModel buscarEmpregador(BigInteger idEmpregador) {
		// Looks up by primary key only, with no client or dataExclusao filter.
		return conexao.buscar(EmpregadorModel.class, idEmpregador);
	}
}
