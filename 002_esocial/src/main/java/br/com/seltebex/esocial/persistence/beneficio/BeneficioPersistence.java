/*
 * Runs the database lookups for benefit records (BeneficioModel), reaching their beneficiaries
 * through the BeneficiarioBeneficioModel link entity. Each method builds a ConsultaComParametros
 * by appending query text and binding named parameters, then hands it to the shared Conexao for a
 * single row, the first row, a list or a page. Most queries are scoped to one client by idCliente
 * and keep only rows whose dataExclusao is null. Several methods move between the versions of one
 * benefit that share an nrBeneficio: the initial registration has a null dtAltBeneficio, each
 * change carries its date, and retornarDataCorteParaOrdenacao stands in for the null when
 * ordering.
 */
package br.com.seltebex.esocial.persistence.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.beneficio.BeneficioFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BeneficioPersistence {

	/**
	 * Set once by the constructor and used by every query method; the class holds no other state,
	 * so its behaviour depends entirely on this connection.
	 */
	private Conexao conexao;
	
	public BeneficioPersistence(Conexao conexao){
		this.conexao = conexao;
	}
	
	/**
	 * Keeps the FROM/JOIN body and the WHERE filter in separate fragments and appends them both to
	 * a COUNT head and to a SELECT head. This gives the total and the page the same joins and
	 * conditions. Only rows whose dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO
	 * are listed.
	 */
	public Pagina<BeneficioModel> listarPaginado(BeneficioFormularioListagem formulario, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		
		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(beneficio) ");
		
		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");		
		corpo.concatenar(" JOIN vinculo.beneficio beneficio ");
		
		// The pessoa alias is joined only when a name or CPF filter is present. This test must
		// match the conditions at the name and CPF filters below, or the WHERE clause would refer
		// to an alias the query never declared.
		if((formulario.getNome() != null && !formulario.getNome().isBlank()) 
				|| (formulario.getCpf() != null && !formulario.getCpf().isBlank())) {
			corpo.concatenar(" JOIN vinculo.beneficiario beneficiario ");
			corpo.concatenar(" JOIN beneficiario.pessoa pessoa ");
		}	
		
		ConsultaComParametros filtro = new ConsultaComParametros();
		filtro.concatenar(" WHERE beneficio.idCliente = :idCliente ");
		filtro.concatenar(" AND beneficio.dataExclusao IS NULL ");		
		filtro.concatenar(" AND beneficio.dataFim = :maximaCompetencia ");
		
		filtro.adicionarParametro("idCliente", idCliente);
		filtro.adicionarParametro("maximaCompetencia", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		
		// Upper-cases both the stored name and the input and wraps the input in wildcards for a
		// substring match; for example "ana" becomes "%ANA%" and matches "MARIANA".
		if(formulario.getNome() != null && !formulario.getNome().isBlank()) {
			filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
			filtro.adicionarParametro("nome", "%"+formulario.getNome().toUpperCase()+"%");
		}
		
		// Strips formatting from the CPF before the substring match, so "123.456" is sent as
		// "%123456%".
		if(formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
			filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
			filtro.adicionarParametro("cpf", "%"+TrataString.somenteNumeros(formulario.getCpf())+"%");
		}
		
		// Both date bounds are truncated to midnight and are inclusive, and either may be given
		// alone.
		if(formulario.getDataInicio() != null) {
			filtro.concatenar(" AND beneficio.dtIniBeneficio >= :dataInicio ");
			filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
		}
		
		if(formulario.getDataFim() != null) {
			filtro.concatenar(" AND beneficio.dtIniBeneficio <= :dataFim ");
			filtro.adicionarParametro("dataFim", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
		}
		
		// The benefit number gets the same digits-only substring treatment as the CPF.
		if(formulario.getNrBeneficio() != null && !formulario.getNrBeneficio().isBlank()) {
			filtro.concatenar(" AND beneficio.nrBeneficio LIKE :nrBeneficio ");
			filtro.adicionarParametro("nrBeneficio", "%"+TrataString.somenteNumeros(formulario.getNrBeneficio())+"%");
		}
		
		// The count runs before the page is fetched; numeroRegistros is the total across all
		// pages, not the size of listaModel.
		Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
		
		List<BeneficioModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro), formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
		
		return new Pagina<>(listaModel, numeroRegistros);
	}

	/**
	 * Returns one row of [idBeneficio, dataInicio, dtIniBeneficio, dtAltBeneficio] for each live
	 * benefit of the client whose beneficiary has the same CPF and whose nrBeneficio matches the
	 * benefit identified by idBeneficio. The given benefit is included among them. There is no
	 * ORDER BY, so the caller gets the rows in whatever order the database returns.
	 */
	public List<Object[]> recuperarLinhaDoTempo(BigInteger idBeneficio, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio.idBeneficio, beneficio.dataInicio, beneficio.dtIniBeneficio, beneficio.dtAltBeneficio ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");		
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
				
		// The EXISTS subquery locates the benefit with the given id and correlates on pessoa.cpf
		// and nrBeneficio. Each outer row therefore qualifies only when it belongs to the same
		// person and benefit number as that benefit, not merely to the same client.
		consulta.concatenar(" AND EXISTS ( ");
		consulta.concatenar(" 	SELECT 1 ");
		consulta.concatenar(" 	FROM BeneficiarioBeneficioModel vinculo2 ");		
		consulta.concatenar(" 	JOIN vinculo2.beneficio beneficio2 ");
		consulta.concatenar(" 	JOIN vinculo2.beneficiario beneficiario2 ");
		consulta.concatenar(" 	JOIN beneficiario2.pessoa pessoa2 ");
		consulta.concatenar(" 	WHERE beneficio2.idCliente = :idCliente ");
		consulta.concatenar(" 	AND beneficio2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND beneficiario2.idCliente = :idCliente ");
		consulta.concatenar(" 	AND beneficiario2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" 	AND beneficio2.nrBeneficio = beneficio.nrBeneficio ");
		consulta.concatenar(" 	AND beneficio2.idBeneficio = :idBeneficio ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficio);
		
		return conexao.buscar(consulta);
	}

	/**
	 * True when a non-deleted contract of the client has this matricula and its worker has this
	 * CPF, and both contract and worker carry the maximum dataFim constant. Only the presence of a
	 * row is checked, not its value.
	 */
	public boolean existeVinculoNoOrgaoDeclarante(String cpfBenef, String matricula, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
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

		consulta.adicionarParametro("cpf", cpfBenef);
		consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		
		return conexao.buscarResultadoUnico(consulta) != null;
	}
	
	/**
	 * Returns a live benefit of the client that shares its nrBeneficio with the record
	 * idBeneficioExcluirPesquisa and has exactly the given dtAltBeneficio. The record itself is
	 * excluded by the <> condition. The IN subquery does not check dataExclusao on that record, so
	 * its number is used even if it is deleted. It returns null when no other version has that
	 * date.
	 */
	public BeneficioModel busarAlteracaoBeneficioPelaDtAlteracao(BigInteger idBeneficioExcluirPesquisa,
			Date dtAltBeneficio, UUID idCliente) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio IN ( ");
		consulta.concatenar("    SELECT beneficio2.nrBeneficio ");
		consulta.concatenar("    FROM BeneficioModel beneficio2 ");
		consulta.concatenar("    WHERE beneficio2.idCliente = beneficio.idCliente ");
		consulta.concatenar("    AND beneficio2.nrBeneficio = beneficio.nrBeneficio ");
		consulta.concatenar("    AND beneficio2.idBeneficio = :idBeneficio ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND beneficio.idBeneficio <> :idBeneficio ");
		consulta.concatenar(" AND beneficio.dtAltBeneficio = :dtAltBeneficio ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficioExcluirPesquisa);
		consulta.adicionarParametro("dtAltBeneficio", dtAltBeneficio);
		
		return (BeneficioModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * Picks the live rows of this benefit number that have the greatest dataFim for the client. If
	 * several share that dataFim, it returns the one with the earliest dataInicio. For example,
	 * with live rows ending at 202305 and 202312, only the 202312 row qualifies.
	 */
	public BeneficioModel buscarBeneficioVigente(String nrBeneficio, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
		consulta.concatenar(" AND beneficio.dataFim = ( ");
		consulta.concatenar(" 	  SELECT MAX(beneficio2.dataFim) ");
		consulta.concatenar(" 	  FROM BeneficioModel beneficio2 ");
		consulta.concatenar(" 	  WHERE beneficio2.dataExclusao IS NULL ");
		consulta.concatenar(" 	  AND beneficio2.idCliente = beneficio.idCliente ");
		consulta.concatenar(" 	  AND beneficio2.nrBeneficio = beneficio.nrBeneficio ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY beneficio.dataInicio ASC");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);
		
		return (BeneficioModel) conexao.buscarPrimeiroResultado(consulta);
	}

	
	/**
	 * Plain primary-key lookup with no client or dataExclusao filter, so deleted records are
	 * returned too.
	 */
	public BeneficioModel buscarBeneficio(BigInteger idBeneficio) {
		return conexao.buscar(BeneficioModel.class, idBeneficio);
	}

	/**
	 * Lists live benefits of the given CPF whose whole period lies inside the range. A benefit
	 * that starts before dataInicio or ends after dataFim is left out even if it overlaps the
	 * range. The beneficiary must belong to the same client as the benefit.
	 */
	public List<BeneficioModel> buscarBeneficiosDoBeneficiario(String cpfBenef, Integer dataInicio, 
			Integer dataFim, UUID idCliente) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");		
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.idCliente = beneficio.idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpfBenef ");
		consulta.concatenar(" AND beneficio.dataInicio >= :dataInicio ");
		consulta.concatenar(" AND beneficio.dataFim <= :dataFim ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfBenef", cpfBenef);
		consulta.adicionarParametro("dataInicio", dataInicio);
		consulta.adicionarParametro("dataFim", dataFim);
		
		return conexao.buscar(consulta);
	}
	
	public BeneficioModel buscarBeneficioPeloNumeroRecibo(String numeroRecibo) {
		// A null receipt returns null without touching the database.
		if(numeroRecibo == null) {
			return null;
		}
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		// The = comparison needs the subquery to yield at most one lote item for the receipt. The
		// matched idRegistro is read as a benefit id, and no client or dataExclusao filter
		// applies.
		consulta.concatenar(" WHERE beneficio.idBeneficio = ( ");
		consulta.concatenar("    SELECT loteItem.idRegistro ");
		consulta.concatenar("    FROM LoteItemModel loteItem ");
		consulta.concatenar("    WHERE loteItem.numeroRecibo = :numeroRecibo ");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("numeroRecibo", numeroRecibo);
		return (BeneficioModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Returns the beneficiary linked to the benefit only when that beneficiary row has the
	 * greatest dataFim among the client's beneficiary rows for the same CPF. If the link points to
	 * an older beneficiary version, the result is null. Neither the outer query nor the subquery
	 * filters on dataExclusao.
	 */
	public BeneficiarioModel buscarBeneficiarioDoBeneficio(BigInteger idBeneficio, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficiario ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");		
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN beneficiario.pessoa pessoa ");
		consulta.concatenar(" WHERE beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficiario.dataFim = ( ");
		consulta.concatenar(" 	SELECT MAX(beneficiario2.dataFim) ");
		consulta.concatenar(" 	FROM BeneficiarioModel beneficiario2 ");
		consulta.concatenar("   JOIN beneficiario2.pessoa pessoa2 ");
		consulta.concatenar(" 	WHERE beneficiario2.idCliente = :idCliente ");
		consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND beneficio.idBeneficio = :idBeneficio ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idBeneficio", idBeneficio);
		
		return (BeneficiarioModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * True when a link exists between the two records and neither is logically deleted. There is
	 * no client filter; both ids are matched directly.
	 */
	public boolean verificarSeExisteVinculo(BigInteger idBeneficiario, BigInteger idBeneficio) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM BeneficiarioBeneficioModel vinculo ");
		consulta.concatenar(" JOIN vinculo.beneficiario beneficiario ");
		consulta.concatenar(" JOIN vinculo.beneficio beneficio ");
		consulta.concatenar(" WHERE beneficiario.idBeneficiario = :idBeneficiario ");
		consulta.concatenar(" AND beneficiario.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idBeneficio = :idBeneficio ");
		consulta.concatenar(" AND beneficio.dataExclusao IS NULL ");
		
		consulta.adicionarParametro("idBeneficiario", idBeneficiario);
		consulta.adicionarParametro("idBeneficio", idBeneficio);

		return conexao.buscarResultadoUnico(consulta) != null;
	}
	
	/**
	 * Returns the live row of this benefit number with the lowest idBeneficio. Unlike
	 * buscarCadastroInicial, it does not require a null dtAltBeneficio, so it can return a change
	 * row if that has the lowest id.
	 */
	public BeneficioModel buscarCadastroInicialPeloNrBeneficio(String nrBeneficio, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
		consulta.concatenar(" ORDER BY beneficio.idBeneficio ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);
		
		return (BeneficioModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * Returns the latest change dated on or before dtAltBeneficio. Rows with a null dtAltBeneficio
	 * never satisfy <=, so the initial registration can only come from the fallback below. For
	 * example, with changes on 10/03 and 20/05, a date of 01/04 yields the 10/03 change, and 01/02
	 * yields nothing, so the initial registration is returned. A null date also matches nothing
	 * and falls through to the fallback.
	 */
	public BeneficioModel buscarBeneficioDaAlteracaoOuAnterior(String nrBeneficio, Date dtAltBeneficio, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");

		consulta.concatenar(" AND beneficio.dtAltBeneficio <= :dtAltBeneficio ");
		
		consulta.concatenar(" ORDER BY COALESCE(beneficio.dtAltBeneficio, :dataCorte) DESC ");
		
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		consulta.adicionarParametro("dtAltBeneficio", dtAltBeneficio);
		consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());
		
		// Busca a alteração mais recente até a data informada
		BeneficioModel beneficio = (BeneficioModel) conexao.buscarPrimeiroResultado(consulta);
		
		if(beneficio != null) {
			return beneficio;
		}
		
		// Se não encontra, é porque não existe altarações ou foi escolhido um cadastro incial
		// Quando o cadastro escolhido for o inicial será retornado novamente o inicial
		// O que não atrapalhará em nada
		return buscarCadastroInicial(nrBeneficio, idCliente);
	}
	/**
	 * Parses the fixed date 01/01/1900 in the default time zone on each call. COALESCE uses it in
	 * place of a null dtAltBeneficio, so the initial registration sorts as older than any dated
	 * change. On a parse failure it prints the trace and returns null.
	 */
	private Date retornarDataCorteParaOrdenacao() {
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
		try {
			return formatador.parse("01/01/1900");
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Among live rows of this number with no dtAltBeneficio, picks those with the smallest
	 * dataFim. The result is read as a single row, so the ORDER BY only affects which row comes
	 * first if several share that dataFim.
	 */
	public BeneficioModel buscarCadastroInicial(String nrBeneficio, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");
		consulta.concatenar(" AND beneficio.dtAltBeneficio IS NULL ");
		consulta.concatenar(" AND beneficio.dataFim = ( ");
		consulta.concatenar(" 	SELECT MIN(beneficio2.dataFim) ");
		consulta.concatenar(" 	FROM BeneficioModel beneficio2 ");
		consulta.concatenar(" 	WHERE beneficio2.dataExclusao IS NULL ");
		consulta.concatenar("   AND beneficio2.dtAltBeneficio IS NULL ");
		consulta.concatenar(" 	AND beneficio.idCliente = beneficio2.idCliente ");
		consulta.concatenar(" 	AND beneficio.nrBeneficio = beneficio2.nrBeneficio ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY beneficio.idBeneficio ASC ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		return (BeneficioModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Returns the version just before dtAltBeneficio: dated changes strictly earlier, or the
	 * initial registration. Sorting descending with nulls mapped to 1900 puts the latest earlier
	 * change first and the initial registration last; a higher id wins ties. With changes on 10/03
	 * and 20/05, 20/05 yields 10/03, and 10/03 yields the initial registration. A null date
	 * matches only null rows, so only the initial registration can be returned.
	 */
	public BeneficioModel buscarBeneficioAnterior(String nrBeneficio, Date dtAltBeneficio,
			UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");

		consulta.concatenar(" AND (beneficio.dtAltBeneficio < :dtAltBeneficio OR beneficio.dtAltBeneficio IS NULL) ");
		
		consulta.concatenar(" ORDER BY COALESCE(beneficio.dtAltBeneficio, :dataCorte) DESC, beneficio.idBeneficio DESC ");
		
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		consulta.adicionarParametro("dtAltBeneficio", dtAltBeneficio);
		consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());
		
		return (BeneficioModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
	public BeneficioModel buscarBeneficioPosterior(String nrBeneficio, Date dtAltBeneficio,
			UUID idCliente) {

		// Mirrors buscarBeneficioAnterior in the other direction; a null date or the latest change
		// yields null. With changes on 10/03 and 20/05, 10/03 yields the 20/05 change.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT beneficio ");
		consulta.concatenar(" FROM BeneficioModel beneficio ");
		consulta.concatenar(" WHERE beneficio.dataExclusao IS NULL ");
		consulta.concatenar(" AND beneficio.idCliente = :idCliente ");
		consulta.concatenar(" AND beneficio.nrBeneficio = :nrBeneficio ");

		// A null dtAltBeneficio never satisfies >, so the initial registration is never returned
		// here. With ASC order the first row is the earliest change after the given date.
		consulta.concatenar(" AND (beneficio.dtAltBeneficio > :dtAltBeneficio) ");
		
		// When two changes share the earliest later date, the lower idBeneficio is returned first.
		consulta.concatenar(" ORDER BY COALESCE(beneficio.dtAltBeneficio, :dataCorte) ASC, beneficio.idBeneficio ASC ");
		
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrBeneficio", nrBeneficio);

		consulta.adicionarParametro("dtAltBeneficio", dtAltBeneficio);
		consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());
		
		return (BeneficioModel) conexao.buscarPrimeiroResultado(consulta);
	}
}
