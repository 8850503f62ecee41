/*
 * Reads rubrica records and related eSocial data for one client through the shared Conexao,
 * building each query as a ConsultaComParametros of text fragments plus named parameters.
 * listarPaginado builds a count query and a page query from one common body and filter so both see
 * the same rows. The period lookups turn a year or year-month into a single integer and compare it
 * with the stored validity bounds. The remaining methods check whether a process exists and which
 * send type a pending S-1010 record has.
 */
package br.com.seltebex.esocial.persistence.rubrica;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.rubrica.RubricaFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class RubricaPersistence {

	/**
	 * Accepts one or more comma-separated identifiers (dots allowed, as in rubrica.codRubr), each
	 * optionally followed by ASC or DESC in any case. For example "codRubr desc, dscRubr" matches.
	 * Anything with parentheses, quotes or semicolons fails the match, so listarPaginado adds no
	 * ORDER BY at all.
	 */
	public static final Pattern PADRAO_ORDENACAO = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?)*\\s*");

	private Conexao conexao;
	
	public RubricaPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Returns one page of rubricas plus the total row count. The count query and the page query
	 * share the corpo and filtro fragments, so the total always covers the same rows as the listed
	 * pages.
	 */
	public Pagina<RubricaModel> listarPaginado(RubricaFormularioListagem formulario, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT rubrica ");
		
		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(rubrica) ");
		
		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM RubricaModel rubrica ");
		corpo.concatenar(" WHERE rubrica.dataExclusao IS NULL ");
		
		ConsultaComParametros filtro = new ConsultaComParametros();
		filtro.concatenar(" AND rubrica.idCliente = :idCliente ");
		
		// Keeps only the version with the largest fimValid for each client, code and table, so
		// each rubrica shows once with its latest validity. Two versions tied on that maximum
		// would both be listed.
		filtro.concatenar(" AND rubrica.fimValid = ( ");
		filtro.concatenar("    SELECT MAX(rubrica2.fimValid) ");
		filtro.concatenar("    FROM RubricaModel rubrica2 ");
		filtro.concatenar("    WHERE rubrica2.dataExclusao IS NULL ");
		filtro.concatenar("    AND rubrica2.idCliente = rubrica.idCliente ");
		filtro.concatenar("    AND rubrica2.codRubr = rubrica.codRubr ");
		filtro.concatenar("    AND rubrica2.ideTabRubr = rubrica.ideTabRubr ");
		filtro.concatenar(" ) ");
		
		// A contains-match that ignores case: input "ab" becomes "%AB%" and is compared against
		// the upper-cased column. A non-null empty string becomes "%%" and filters nothing.
		if(formulario.getCodigoRubrica() != null) {
			filtro.concatenar(" AND UPPER(rubrica.codRubr) LIKE  :codigoRubrica ");
			filtro.adicionarParametro("codigoRubrica", "%" + formulario.getCodigoRubrica().toUpperCase() + "%");
		}

		if(formulario.getDescricaoRubrica() != null) {
			filtro.concatenar(" AND UPPER(rubrica.dscRubr) LIKE :descricaoRubrica ");
			filtro.adicionarParametro("descricaoRubrica", "%" + formulario.getDescricaoRubrica().toUpperCase() +"%");
		}
		
		// Every parameter is set on filtro before filtro is appended to either query, so both
		// queries receive it.
		filtro.adicionarParametro("idCliente", idCliente);
		
		// The count is taken before ORDER BY is appended, since ordering does not change the
		// total.
		Long numeroRegistros = conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
		
		consulta.concatenar(corpo).concatenar(filtro);
		
		if(formulario.getOrdenacao() != null && !formulario.getOrdenacao().isBlank()
				&& PADRAO_ORDENACAO.matcher(formulario.getOrdenacao()).matches()) {
			consulta.concatenar(" ORDER BY " + formulario.getOrdenacao());
		}

		List<RubricaModel> lista = conexao.buscarPaginada(consulta, formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
		
		return new Pagina<RubricaModel>(lista, numeroRegistros);
	}
	
	/**
	 * Picks, among non-deleted versions whose fimValid is not before periodo, the one with the
	 * smallest fimValid. Only the end of validity is compared here, not its start.
	 */
	public RubricaModel buscarRubricaVigenteNoPeriodo(String codRubr, String idTabRubr, Integer periodo, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT rubrica ");
		consulta.concatenar(" FROM RubricaModel rubrica ");
		consulta.concatenar(" WHERE rubrica.dataExclusao IS NULL ");
		consulta.concatenar(" AND rubrica.idCliente = :idCliente ");
		consulta.concatenar(" AND rubrica.codRubr = :codRubr ");
		consulta.concatenar(" AND rubrica.ideTabRubr = :ideTabRubr ");
		consulta.concatenar(" AND rubrica.fimValid >= :periodo ");
		consulta.concatenar(" ORDER BY rubrica.fimValid ASC");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("codRubr", codRubr);
		consulta.adicionarParametro("ideTabRubr", idTabRubr);
		consulta.adicionarParametro("periodo", periodo);
		
		return conexao.buscarPrimeiroResultado(consulta);
	}

	public List<RubricaModel> buscarRubricas(String codRubr, String idTabRubr, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT rubrica ");
		consulta.concatenar(" FROM RubricaModel rubrica ");
		consulta.concatenar(" WHERE rubrica.dataExclusao IS NULL ");
		consulta.concatenar(" AND rubrica.idCliente = :idCliente ");
		consulta.concatenar(" AND rubrica.codRubr = :codRubr ");
		consulta.concatenar(" AND rubrica.ideTabRubr = :ideTabRubr ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("codRubr", codRubr);
		consulta.adicionarParametro("ideTabRubr", idTabRubr);

		return conexao.buscar(consulta);
	}

	/**
	 * Loads by primary key. Unlike the other lookups in this class, no dataExclusao condition is
	 * applied.
	 */
	public RubricaModel buscarRubrica(BigInteger idRubrica) {
		return conexao.buscar(RubricaModel.class, idRubrica);
	}

	public RubricaModel buscarRubricaVigenteNoPeriodoApuracao(String codRubr, String ideTabRubr, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT rubrica ");
		consulta.concatenar(" FROM RubricaModel rubrica ");
		consulta.concatenar(" WHERE rubrica.dataExclusao IS NULL ");
		consulta.concatenar(" AND rubrica.idCliente = :idCliente ");
		consulta.concatenar(" AND rubrica.codRubr = :codRubr ");
		consulta.concatenar(" AND rubrica.ideTabRubr = :ideTabRubr ");
		
		// COALESCE prefers the nova-validade bounds when they are set and falls back to the
		// original iniValid and fimValid otherwise.
		consulta.concatenar(" AND COALESCE(rubrica.iniValidNovaValidade, rubrica.iniValid) <= :periodoApuracao ");
		
		consulta.concatenar(" AND COALESCE(rubrica.fimValidNovaValidade, rubrica.fimValid) >= :periodoApuracao ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("codRubr", codRubr);
		consulta.adicionarParametro("ideTabRubr", ideTabRubr);
		
		// periodoApuracao must not be null because intValue is called on it. A year-only value not
		// above the constant is turned into its December competence, for example 2023 becomes
		// 202312, so it can be compared with year-month bounds.
		if(periodoApuracao.intValue() <= ComunsEsocial.MAXIMA_COMPETENCIA_ANUAL_FINAL_NUMERICO.intValue()) {
			periodoApuracao = (periodoApuracao.intValue() * 100) + 12; // utilizando a competencia do ultimo mes como base para os periodos finais anuais
		}

		consulta.adicionarParametro("periodoApuracao", periodoApuracao);		
				
		return conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * Accepts "yyyy" or "yyyy-MM". "2023-05" becomes 2023 * 100 + 5 = 202305, while "2023" stays
	 * 2023 and is widened by the Integer overload. Characters 5 to 7 are read, so a month form
	 * needs at least seven characters.
	 */
	public RubricaModel buscarRubricaVigenteNoPeriodoApuracao(String codRubr, String ideTabRubr, String perApur, UUID idCliente) {
		
		Integer periodo = null;
		
		if(perApur.length() == 4) {
			periodo = Integer.parseInt(perApur);
		} else {
			periodo = (Integer.parseInt(perApur.substring(0, 4)) * 100) + Integer.parseInt(perApur.substring(5, 7));
		}
		
		return buscarRubricaVigenteNoPeriodoApuracao(codRubr, ideTabRubr, periodo, idCliente);
	}
	
	/**
	 * An existence test: the query selects a constant 1, and any returned value means the process
	 * number is registered for the client.
	 */
	public boolean isProcessoCadastrado(String nrProc, String codSusp, Object idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM InformacaoProcessoModel processo ");
		consulta.concatenar(" WHERE processo.dataExclusao IS NULL ");
		consulta.concatenar(" AND processo.idCliente = :idCliente ");
		consulta.concatenar(" AND processo.numeroProcesso = :nrProc ");
		codSusp = null; // filtro por codSusp desativado: o valor recebido é ignorado
		if(codSusp != null) {
			consulta.concatenar(" AND processo.codSusp = :codSusp ");
			consulta.adicionarParametro("codSusp", codSusp);
		}
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrProc", nrProc);
		
		return conexao.buscarResultadoUnico(consulta) != null;
	}
	
	public boolean isProcessoCadastrado(String nrProc, Object idCliente) {
		return this.isProcessoCadastrado(nrProc, null, idCliente);
	}
	
	/**
	 * Looks at pendencies for the S-1010 file that point to this rubrica id. When there are
	 * several, ordering by tipoEnvio makes the first one in that order the one returned.
	 */
	public TipoEnvio carregarTipoEnvioSeTiverPendencia(BigInteger idRubrica, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT pendencia.tipoEnvio ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.concatenar(" AND pendencia.arquivo = :arquivo ");
		consulta.concatenar(" AND pendencia.idRegistro = :idRubrica ");
		consulta.concatenar(" ORDER BY pendencia.tipoEnvio ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("arquivo", ArquivoEsocial.S_1010);
		consulta.adicionarParametro("idRubrica", idRubrica);
		
		return conexao.buscarPrimeiroResultado(consulta);
	}

}
