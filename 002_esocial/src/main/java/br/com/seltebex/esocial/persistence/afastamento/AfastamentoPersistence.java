/*
 * Reads leave records (AfastamentoModel), the contracts that carry their start dates, and the lot
 * items sent for them. It does this by building JPQL text with ConsultaComParametros and running
 * it on the single Conexao given to the constructor. Most lookups are scoped by idCliente and skip
 * rows with a non-null dataExclusao. Many also require dataFim to equal
 * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO. Several checks come in com-vínculo and
 * sem-vínculo pairs, and the public method tries the com-vínculo side first. Worker names are set
 * into nmTrab after the main query, through PessoaPersistence or a TrabalhadorModel lookup;
 * buscarAfastamentoComNome is the exception and selects the name in the query itself.
 */
package br.com.seltebex.esocial.persistence.afastamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.afastamento.AfastamentoFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state besides the connection, so one instance can serve any number of calls, each
 * building its own query objects.
 */
public class AfastamentoPersistence {
	
	//------------------------------------------------------------------------------
	// CONSTANTES
	
	private static final String COD_MOT_AFAST_FERIAS = "15";
	
	
	//------------------------------------------------------------------------------
	// ATRIBUTOS 
	
	private Conexao conexao;


	//------------------------------------------------------------------------------
	// CONSTRUTOR
	
	public AfastamentoPersistence( Conexao conexao ) {

		// Kept for the object's lifetime and used by every query here, including the
		// PessoaPersistence instances created for name lookups.
		this.conexao = conexao;
		
	}


	//------------------------------------------------------------------------------
	// LISTAR AFASTAMENTOS PAGINADO
	
	public Pagina<AfastamentoModel> listarPaginado( AfastamentoFormularioListagem formulario,
													UUID idCliente ) {
		//	SELECT AFASTAMENTO
		ConsultaComParametros consulta = new ConsultaComParametros();
		// The select and count prefixes are kept apart from the shared body and filter fragments,
		// so both queries are built from the same conditions.
		consulta.concatenar( " SELECT afastamento " );

		// SELECT COUNT
		ConsultaComParametros contador = new ConsultaComParametros();
		// Counting runs over the same joins as the listing, so the total matches the rows the
		// pages are drawn from.
		contador.concatenar( " SELECT COUNT(afastamento) " );

		// FROM
		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar( " FROM AfastamentoModel afastamento, PessoaModel pessoa, TrabalhadorModel trabalhador " );
		// Leave and person are joined by CPF text rather than by an association, and person to
		// worker through trabalhador.pessoa.
		corpo.concatenar( " WHERE afastamento.cpfTrab = pessoa.cpf " );
		corpo.concatenar( " AND pessoa.idPessoa = trabalhador.pessoa.idPessoa " );

		// FILTROS ID CLIENTE 
		ConsultaComParametros filtro = new ConsultaComParametros();
		// The :idCliente placeholder appears twice but is bound by a single adicionarParametro
		// call below.
		filtro.concatenar( " AND afastamento.idCliente = :idCliente " );
		filtro.concatenar( " AND trabalhador.idCliente = :idCliente " );
		filtro.concatenar( " AND afastamento.dataExclusao IS NULL " );
		filtro.concatenar( " AND trabalhador.dataExclusao IS NULL " );
		// Only worker rows whose dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO
		// join, which leaves other worker rows of the same person out of the listing.
		filtro.concatenar( " AND trabalhador.dataFim = :dataFim " );

		// PARAMETROS DOS FILTROS ID CLIENTE
		filtro.adicionarParametro( "idCliente", idCliente );
		filtro.adicionarParametro( "dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO );

		// FILTROS EXTRAS
		if ( formulario.getNome() != null && !formulario.getNome().isBlank() ) {
			filtro.concatenar( " AND UPPER(pessoa.nome) LIKE  :nome " );
			// Case is ignored by upper-casing both the column and the input, and the match is a
			// substring: input "silva" becomes the pattern "%SILVA%".
			filtro.adicionarParametro( "nome", "%" + formulario.getNome().toUpperCase() + "%" );
		}
		if ( formulario.getCpf() != null && !formulario.getCpf().isBlank() ) {
			filtro.concatenar( " AND pessoa.cpf LIKE :cpfTrab " );
			// The CPF input goes through TrataString.somenteNumeros before being wrapped in %, so
			// it is a substring match against pessoa.cpf.
			filtro.adicionarParametro( "cpfTrab", "%" + TrataString.somenteNumeros( formulario.getCpf() ) + "%" );
		}
		if ( formulario.getMatricula() != null && !formulario.getMatricula().isBlank() ) {
			filtro.concatenar( " AND afastamento.matricula LIKE :matricula " );
			filtro.adicionarParametro( "matricula", "%" + formulario.getMatricula() + "%" );
		}
		// Matrícula and codMotAfast filters are case-sensitive substring matches; a code filter of
		// "1" also matches any stored code that contains a 1.
		if ( formulario.getCodMotAfast() != null && !formulario.getCodMotAfast().isBlank() ) {
			filtro.concatenar( " AND afastamento.codMotAfast LIKE :codMotAfast " );
			filtro.adicionarParametro( "codMotAfast", "%" + formulario.getCodMotAfast() + "%" );
		}
        // dataInicio bounds dtIniAfast from below and dataFim bounds dtTermAfast from above, both
        // inclusive, after TrataData.ajustaHoraParaZeroHoras adjusts the time; a null dtTermAfast
        // never satisfies <=, so setting the end filter hides leaves without an end date.
        if( formulario.getDataInicio() != null ) {
        	filtro.concatenar( " AND afastamento.dtIniAfast >= :dataInicio " );
        	filtro.adicionarParametro( "dataInicio", TrataData.ajustaHoraParaZeroHoras( formulario.getDataInicio() ) );
        }
        if( formulario.getDataFim() != null ) {
        	filtro.concatenar( " AND afastamento.dtTermAfast <= :dataTerm " );
        	filtro.adicionarParametro( "dataTerm" , TrataData.ajustaHoraParaZeroHoras( formulario.getDataFim() ) );
        }

		// CONTAGEM E LISTAGEM
		Long numeroRegistros = conexao.buscarResultadoUnico( contador.concatenar( corpo ).concatenar( filtro ) );
		// Page number and size come straight from the form; names are filled only after paging, so
		// lookups run just for rows on the current page.
		List<AfastamentoModel> listaModel = conexao.buscarPaginada( 
																	consulta.concatenar( corpo ).concatenar( filtro ), 
																	formulario.getNumeroPaginaAtual(), 
																	formulario.getRegistrosPorPagina() );
		// nmTrab is not part of the selected data and is filled here with one
		// buscarNomePessoaVigente call per row.
		listaModel = buscarNomeTrabalhadorAfastado( listaModel );

		// Pairs the page rows with the unpaged total from the count query.
		return new Pagina<>( listaModel, numeroRegistros );

	}


	//------------------------------------------------------------------------------
	// BUSCAR NOME DO TRABALHADOR AFASTADO
	
	private List<AfastamentoModel> buscarNomeTrabalhadorAfastado( List<AfastamentoModel> lista ) {

		// A null list is returned as is, and an empty list triggers no lookups.
		if ( lista == null ) {
			return lista;
		}

		// PESSOA PERSISTENCE
		PessoaPersistence persistence = new PessoaPersistence( conexao );

		// BUSCA O NOME DA PESSOA VIGENTE DO TRABALHADOR
		lista.stream().forEach( afastamento ->
			afastamento.setNmTrab( persistence.buscarNomePessoaVigente( afastamento.getCpfTrab(), afastamento.getIdCliente() ) )
		);

		// The same list instance is returned, with each element's nmTrab changed in place.
		return lista;

	}


	//------------------------------------------------------------------------------
	// BUSCAR AFASTAMENTO

	public AfastamentoModel buscarAfastamento( BigInteger idAfastamento ) {

		// Looks up by primary key alone, with no client, dataExclusao or dataFim condition, so any
		// stored version with this id is returned.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento " );
		consulta.concatenar( " WHERE afastamento.idAfastamento = :idAfastamento " );
		consulta.adicionarParametro( "idAfastamento", idAfastamento );

		// BUSCA AFASTAMENTO
		AfastamentoModel afastamento = conexao.buscarResultadoUnico( consulta );
		// A missing id yields null without creating a PessoaPersistence.
		if ( afastamento == null ) { 
			return afastamento;
		}

		// PESSOA PERSISTENCE
		PessoaPersistence persistence = new PessoaPersistence( conexao );

		// BUSCA O NOME DA PESSOA VIGENTE DO TRABALHADOR
		afastamento.setNmTrab( persistence.buscarNomePessoaVigente( afastamento.getCpfTrab(), afastamento.getIdCliente() ) );

		// The name comes from buscarNomePessoaVigente with the record's own cpfTrab and idCliente,
		// not from a join in the query above.
		return afastamento;

	}


	//------------------------------------------------------------------------------
	// BUSCAR AFASTAMENTO COM NOME
	
	public AfastamentoModel buscarAfastamentoComNome( BigInteger idAfastamento ) {

		ConsultaComParametros consulta = new ConsultaComParametros();
		// A JPQL constructor expression builds AfastamentoModel directly; the 22 values below must
		// keep the order and types of an AfastamentoModel constructor, with pessoa.nome in third
		// place.
		consulta.concatenar( " SELECT new AfastamentoModel( " );
		consulta.concatenar( "    afastamento.idAfastamento, " );
		consulta.concatenar( "    afastamento.cpfTrab, " );
		consulta.concatenar( "    pessoa.nome, " );
		consulta.concatenar( "    afastamento.matricula, " );
		consulta.concatenar( "    afastamento.codCateg, " );
		consulta.concatenar( "    afastamento.dtIniAfast, " );
		consulta.concatenar( "    afastamento.codMotAfast, " );
		consulta.concatenar( "    afastamento.infoMesmoMtv, " );
		consulta.concatenar( "    afastamento.tpAcidTransito, " );
		consulta.concatenar( "    afastamento.observacao, " );
		consulta.concatenar( "    afastamento.dtInicio, " );
		consulta.concatenar( "    afastamento.dtFim, " );
		consulta.concatenar( "    afastamento.cnpjCess, " );
		consulta.concatenar( "    afastamento.infOnus, " );
		consulta.concatenar( "    afastamento.cnpjSind, " );
		consulta.concatenar( "    afastamento.infOnusRemun, " );
		consulta.concatenar( "    afastamento.cnpjMandElet, " );
		consulta.concatenar( "    afastamento.indRemunCargo, " );
		consulta.concatenar( "    afastamento.origRetif, " );
		consulta.concatenar( "    afastamento.tpProc, " );
		consulta.concatenar( "    afastamento.nrProc, " );
		consulta.concatenar( "    afastamento.dtTermAfast) " );

		// Because the name is taken through joins, a leave with no non-deleted worker row at the
		// maximal dataFim for its CPF and client yields no row, and null is returned.
		consulta.concatenar( " FROM AfastamentoModel afastamento, PessoaModel pessoa, TrabalhadorModel trabalhador " );
		consulta.concatenar( " WHERE afastamento.cpfTrab = pessoa.cpf " );
		consulta.concatenar( " AND pessoa.idPessoa = trabalhador.pessoa.idPessoa " );
		consulta.concatenar( " AND trabalhador.idCliente = afastamento.idCliente " );
		consulta.concatenar( " AND trabalhador.dataExclusao IS NULL " );
		consulta.concatenar( " AND trabalhador.dataFim = :dataFim " );
		consulta.concatenar( " AND afastamento.idAfastamento = :idAfastamento " );

		// The worker's client is tied to the leave's own idCliente in the query text, so no client
		// argument is needed.
		consulta.adicionarParametro( "dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO );
		consulta.adicionarParametro( "idAfastamento", idAfastamento );

		return conexao.buscarResultadoUnico( consulta );

	}


	//------------------------------------------------------------------------------
	// BUSCAR AFASTAMENTO POR MATRICULA

	public AfastamentoModel buscarAfastamento( String cpfTrab, String matricula, Integer idSrh, String codMotAfast, UUID idCliente ) {

		// Finds the leave for one worker contract identified by CPF, matrícula and idSrh within a
		// client, limited to rows at the maximal dataFim.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento " );
		consulta.concatenar( " WHERE afastamento.dataExclusao IS NULL " );
		consulta.concatenar( " AND afastamento.idCliente = :idCliente " );
		consulta.concatenar( " AND afastamento.dataFim = :dataFim " );
		consulta.concatenar( " AND afastamento.cpfTrab = :cpfTrab " );
		consulta.concatenar( " AND afastamento.matricula = :matricula " );
		consulta.concatenar( " AND afastamento.idSrh = :idSrh " );
		
		// The argument only chooses a mode: equal to COD_MOT_AFAST_FERIAS matches rows with that
		// code, and any other value, including null, matches rows with any other code; the
		// argument itself is never bound, so two different non-matching codes give the same query.
		if ( codMotAfast != null && codMotAfast.equals( COD_MOT_AFAST_FERIAS ) ) {
			consulta.concatenar( " AND afastamento.codMotAfast = :codMotAfastFerias " );
		} else {
			consulta.concatenar( " AND afastamento.codMotAfast <> :codMotAfastFerias " );
		}

		consulta.adicionarParametro( "dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO );
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "cpfTrab", cpfTrab );
		consulta.adicionarParametro( "matricula", matricula );
		consulta.adicionarParametro( "idSrh", idSrh );
		// The constant is bound under one name for both branches, because each branch compares
		// against the same value.
		consulta.adicionarParametro( "codMotAfastFerias", COD_MOT_AFAST_FERIAS );
		
		AfastamentoModel afastamentoModel = conexao.buscarResultadoUnico( consulta );
		
		// buscarNomeTrabalhador accepts a null result, so a missing leave comes back as null
		// without a name lookup.
		return buscarNomeTrabalhador( afastamentoModel );

	}

	
	//------------------------------------------------------------------------------
	// BUSCAR O NOME DO TRABALHADOR
	
	private AfastamentoModel buscarNomeTrabalhador( AfastamentoModel afastamento ) {
		// Null input is returned unchanged, with no query run.
		if ( afastamento != null ) {
			ConsultaComParametros consulta = new ConsultaComParametros();
			
			consulta.concatenar( " SELECT trabalhador " );
			consulta.concatenar( " FROM TrabalhadorModel trabalhador " );
			consulta.concatenar( " JOIN trabalhador.pessoa pessoa " );
			consulta.concatenar( " WHERE trabalhador.dataExclusao IS NULL " );
			consulta.concatenar( " AND dataFim = :dataFim " );
			consulta.concatenar( " AND trabalhador.idCliente = :idCliente " );
			consulta.concatenar( " AND trabalhador.pessoa.cpf = :cpf " );
			// Descending idTrabalhador order makes buscarPrimeiroResultado take the row with the
			// highest id when several current worker rows share this CPF and client.
			consulta.concatenar( " ORDER BY trabalhador.idTrabalhador DESC " );
			
			consulta.adicionarParametro( "dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO );
			consulta.adicionarParametro( "idCliente", afastamento.getIdCliente() );
			consulta.adicionarParametro( "cpf", afastamento.getCpfTrab() );
			
			TrabalhadorModel trabalhador = conexao.buscarPrimeiroResultado( consulta );
			
			// With no matching worker, nmTrab keeps whatever value it already had.
			if ( trabalhador != null ) {
				afastamento.setNmTrab( trabalhador.getPessoa().getNome() );
			}
		}
		
		return afastamento;
	}

	//------------------------------------------------------------------------------
	// BUSCAR AFASTAMENTO COM INÍCIO NO CONTRATO
	
	public AfastamentoModel buscarAfastamentoComInicioNoContrato( String cpf, String matricula, UUID idCliente ) {

		// The com-vínculo lookup has priority; the sem-vínculo query runs only when it returns
		// null, so a match in both yields the com-vínculo leave.
		AfastamentoModel afastamento = buscarAfastamentoComInicioNoContratoComVinculo( cpf, matricula, idCliente );
		if ( afastamento != null ) {
			return afastamento;
		}
		return buscarAfastamentoComInicioNoContratoSemVinculo( cpf, matricula, idCliente );

	}

	//------------------------------------------------------------------------------
	// BUSCAR AFASTAMENTO PELA MATRÍCULA E IDSRH
	
	public AfastamentoModel buscarAfastamentoPelaMatriculaIdSrh( String matricula, Integer idSrh, UUID idCliente ) {

		// No dataFim or CPF condition is applied, so every non-deleted row with this matrícula and
		// idSrh in the client is a candidate.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento " );
		consulta.concatenar( " WHERE afastamento.dataExclusao IS NULL " );
		consulta.concatenar( " AND afastamento.idCliente = :idCliente " );
		consulta.concatenar( " AND afastamento.matricula = :matricula " );
		consulta.concatenar( " AND afastamento.idSrh = :idSrh " );

		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "matricula", matricula );
		consulta.adicionarParametro( "idSrh", idSrh );
		
		// No name is filled here, unlike buscarAfastamento with the same matrícula and idSrh
		// inputs.
		return conexao.buscarResultadoUnico( consulta );
	}


	//------------------------------------------------------------------------------
	// BUSCAR AFASTAMENTO COM INÍCIO NO CONTRATO COM VÍNCULO

	private AfastamentoModel buscarAfastamentoComInicioNoContratoComVinculo( String cpf, String matricula, UUID idCliente ) {

		// Returns the leave only when it is tied, through the link table, to the earliest-starting
		// com-vínculo contract that records the same dtIniAfast.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento, " );
		consulta.concatenar( "    ContratoTrabalhadorComVinculoModel contrato, " );
		consulta.concatenar( "    ContratoComVinculoTrabalhadorModel vinculo, " );
		consulta.concatenar( "    TrabalhadorModel trabalhador, " );
		consulta.concatenar( "    PessoaModel pessoa " );
		consulta.concatenar( " WHERE afastamento.dataExclusao IS NULL " );
		consulta.concatenar( " AND afastamento.idCliente = :idCliente " );
		consulta.concatenar( " AND afastamento.dataFim = :dataFim " );
		consulta.concatenar( " AND afastamento.cpfTrab = :cpf " );
		consulta.concatenar( " AND afastamento.matricula = :matricula " );
		consulta.concatenar( " AND contrato.matricula = afastamento.matricula " );
		consulta.concatenar( " AND contrato.idCliente = :idCliente " );
		consulta.concatenar( " AND contrato.idContratoTrabalhadorComVinculo = vinculo.contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo " );
		consulta.concatenar( " AND trabalhador.idTrabalhador = vinculo.trabalhador.idTrabalhador " );
		consulta.concatenar( " AND trabalhador.pessoa = pessoa " );
		// The worker row must have the largest dataFim among the person's non-deleted rows in the
		// client, so older worker versions are excluded from the join.
		consulta.concatenar( " AND trabalhador.dataFim = ( " );
		consulta.concatenar( " \t  SELECT MAX(trabalhador2.dataFim) " );
		consulta.concatenar( " \t  FROM TrabalhadorModel trabalhador2 " );
		consulta.concatenar( " \t  WHERE trabalhador2.dataExclusao IS NULL " );
		consulta.concatenar( " \t  AND trabalhador2.idCliente = trabalhador.idCliente " );
		consulta.concatenar( " \t  AND trabalhador2.pessoa.cpf = pessoa.cpf " );
		consulta.concatenar( " ) " );
		consulta.concatenar( " AND pessoa.cpf = afastamento.cpfTrab " );
		// Among contracts of this matrícula whose dtIniAfast equals the leave's, only the smallest
		// dataInicio is accepted; with January and March versions that both record the start, only
		// January matches.
		consulta.concatenar( " AND contrato.dataInicio = ( " );
		consulta.concatenar( "    SELECT MIN(contrato2.dataInicio) " );
		consulta.concatenar( "    FROM ContratoTrabalhadorComVinculoModel contrato2 " );
		consulta.concatenar( "    WHERE contrato2.idCliente = :idCliente " );
		consulta.concatenar( "    AND contrato2.matricula = contrato.matricula " );
		consulta.concatenar( "    AND contrato2.dtIniAfast = afastamento.dtIniAfast " );
		consulta.concatenar( " ) " );

		// :idCliente appears in the outer query and in the subquery, and this single binding
		// serves both.
		consulta.adicionarParametro( "dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO );
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "cpf", cpf );
		consulta.adicionarParametro( "matricula", matricula );

		return conexao.buscarResultadoUnico( consulta );
		
	}


	//------------------------------------------------------------------------------
	// BUSCAR AFASTAMENTO COM INÍCIO NO CONTRATO SEM VÍNCULO

	private AfastamentoModel buscarAfastamentoComInicioNoContratoSemVinculo( String cpf, String matricula, UUID idCliente ) {

		// Same shape as the com-vínculo query, run against the sem-vínculo tables, with the added
		// condition that contrato.codCateg equals the leave's codCateg.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento, " );
		consulta.concatenar( "    ContratoTrabalhadorSemVinculoModel contrato, " );
		consulta.concatenar( "    ContratoSemVinculoTrabalhadorModel vinculo, " );
		consulta.concatenar( "    TrabalhadorModel trabalhador, " );
		consulta.concatenar( "    PessoaModel pessoa " );
		consulta.concatenar( " WHERE afastamento.dataExclusao IS NULL " );
		consulta.concatenar( " AND afastamento.idCliente = :idCliente " );
		consulta.concatenar( " AND afastamento.dataFim = :dataFim " );
		consulta.concatenar( " AND afastamento.cpfTrab = :cpf " );
		consulta.concatenar( " AND afastamento.matricula = :matricula " );
		consulta.concatenar( " AND contrato.matricula = afastamento.matricula " );
		consulta.concatenar( " AND contrato.codCateg = afastamento.codCateg " );
		consulta.concatenar( " AND contrato.idCliente = :idCliente " );
		consulta.concatenar( " AND contrato.idContratoTrabalhadorSemVinculo = vinculo.contratoTrabalhadorSemVinculo.idContratoTrabalhadorSemVinculo " );
		consulta.concatenar( " AND trabalhador.idTrabalhador = vinculo.trabalhador.idTrabalhador " );
		consulta.concatenar( " AND trabalhador.pessoa = pessoa " );
		consulta.concatenar( " AND trabalhador.dataFim = ( " );
		consulta.concatenar( " \t  SELECT MAX(trabalhador2.dataFim) " );
		consulta.concatenar( " \t  FROM TrabalhadorModel trabalhador2 " );
		consulta.concatenar( " \t  WHERE trabalhador2.dataExclusao IS NULL " );
		consulta.concatenar( " \t  AND trabalhador2.idCliente = trabalhador.idCliente " );
		consulta.concatenar( " \t  AND trabalhador2.pessoa.cpf = pessoa.cpf " );
		consulta.concatenar( " ) " );
		consulta.concatenar( " AND pessoa.cpf = afastamento.cpfTrab " );
		consulta.concatenar( " AND contrato.dataInicio = ( " );
		consulta.concatenar( "    SELECT MIN(contrato2.dataInicio) " );
		consulta.concatenar( "    FROM ContratoTrabalhadorSemVinculoModel contrato2 " );
		consulta.concatenar( "    WHERE contrato2.idCliente = :idCliente " );
		consulta.concatenar( "    AND contrato2.matricula = contrato.matricula " );
		consulta.concatenar( "    AND contrato2.dtIniAfast = afastamento.dtIniAfast " );
		consulta.concatenar( " ) " );

		consulta.adicionarParametro( "dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO );
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "cpf", cpf );
		consulta.adicionarParametro( "matricula", matricula );

		// The caller treats null from here as no leave starting in any contract.
		return conexao.buscarResultadoUnico( consulta );
		
	}


	//------------------------------------------------------------------------------
	// BUSCAR CONTRATO PARA AFASTAMENTO COM INÍCIO NO CONTRATO COM VÍNCULO
	
	public ContratoTrabalhadorComVinculoModel buscarContratoComVinculo( String cpfTrab, String matricula, UUID idCliente ) {

		// Returns the com-vínculo contract for this CPF and matrícula whose dataFim is the largest
		// among non-deleted versions of the matrícula in the client.
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar( " SELECT contrato " );
		consulta.concatenar( " FROM ContratoComVinculoTrabalhadorModel vinculo " );
		consulta.concatenar( " JOIN vinculo.contratoTrabalhadorComVinculo contrato " );
		consulta.concatenar( " JOIN vinculo.trabalhador trabalhador " );
		consulta.concatenar( " JOIN trabalhador.pessoa pessoa " );
		consulta.concatenar( " WHERE contrato.dataExclusao IS NULL " );
		consulta.concatenar( " AND trabalhador.dataExclusao IS NULL " );
		consulta.concatenar( " AND contrato.idCliente = :idCliente " );
		consulta.concatenar( " AND pessoa.cpf = :cpf " );
		consulta.concatenar( " AND contrato.matricula = :matricula " );
		// The MAX is taken over client and matrícula only, without the CPF, so if the latest
		// version is linked to another CPF nothing is returned.
		consulta.concatenar( " AND contrato.dataFim = ( " );
		consulta.concatenar( "    SELECT MAX(contrato2.dataFim) " );
		consulta.concatenar( "    FROM ContratoTrabalhadorComVinculoModel contrato2 " );
		consulta.concatenar( "    WHERE contrato2.dataExclusao IS NULL " );
		consulta.concatenar( "    AND contrato2.idCliente = contrato.idCliente " );
		consulta.concatenar( "    AND contrato2.matricula = contrato.matricula " );
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "cpf", cpfTrab );
		consulta.adicionarParametro( "matricula", matricula );
		consulta.adicionarParametro( "idCliente", idCliente );
		
		return conexao.buscarResultadoUnico( consulta );
		
	}


	//------------------------------------------------------------------------------
	// BUSCAR CONTRATO PARA AFASTAMENTO COM INÍCIO NO CONTRATO SEM VÍNCULO
	
	public ContratoTrabalhadorSemVinculoModel buscarContratoSemVinculo( String cpfTrab, String matricula, UUID idCliente ) {

		// Mirrors buscarContratoComVinculo over the sem-vínculo link and contract tables; the CPF
		// placeholder is named :cpfTrab here.
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar( " SELECT contrato " );
		consulta.concatenar( " FROM ContratoSemVinculoTrabalhadorModel vinculo " );
		consulta.concatenar( " JOIN vinculo.contratoTrabalhadorSemVinculo contrato " );
		consulta.concatenar( " JOIN vinculo.trabalhador trabalhador " );
		consulta.concatenar( " JOIN trabalhador.pessoa pessoa " );
		consulta.concatenar( " WHERE contrato.dataExclusao IS NULL " );
		consulta.concatenar( " AND trabalhador.dataExclusao IS NULL " );
		consulta.concatenar( " AND contrato.idCliente = :idCliente " );
		consulta.concatenar( " AND pessoa.cpf = :cpfTrab " );
		consulta.concatenar( " AND contrato.matricula = :matricula " );
		consulta.concatenar( " AND contrato.dataFim = ( " );
		consulta.concatenar( "    SELECT MAX(contrato2.dataFim) " );
		consulta.concatenar( "    FROM ContratoTrabalhadorSemVinculoModel contrato2 " );
		consulta.concatenar( "    WHERE contrato2.dataExclusao IS NULL " );
		consulta.concatenar( "    AND contrato2.idCliente = contrato.idCliente " );
		consulta.concatenar( "    AND contrato2.matricula = contrato.matricula " );
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "cpfTrab", cpfTrab );
		consulta.adicionarParametro( "matricula", matricula );
		consulta.adicionarParametro( "idCliente", idCliente );
		
		// Null when no non-deleted sem-vínculo contract at the latest dataFim is linked to this
		// CPF.
		return conexao.buscarResultadoUnico( consulta );
		
	}


	//------------------------------------------------------------------------------
	// BUSCA AFASTAMENTO ANTERIOR A DATA INFORMADA
	//		- Esse método retorna o afastamento mais recente até a data em questão.

	public AfastamentoModel buscarAfastamentoAnteriorDataInformada( String cpf, String matricula, Date dataInformada, UUID idCliente, BigInteger idAfastamentoAtivo ) {

		// Picks the latest start on or before dataInformada for this CPF and matrícula; with
		// starts on 1, 10 and 20 March and dataInformada 15 March it returns the 10 March leave,
		// and with dataInformada 10 March that same leave still qualifies because the bound is
		// inclusive.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento " );
		consulta.concatenar( " WHERE afastamento.dataExclusao IS NULL " );
		consulta.concatenar( " AND afastamento.idCliente = :idCliente " );
		consulta.concatenar( " AND afastamento.dataFim = :dataFim " );
		consulta.concatenar( " AND afastamento.cpfTrab = :cpf " );
		consulta.concatenar( " AND afastamento.matricula = :matricula " );
		consulta.concatenar( " AND afastamento.dtIniAfast = ( " );
		consulta.concatenar( "    SELECT MAX(afastamento2.dtIniAfast) " );
		consulta.concatenar( "    FROM AfastamentoModel afastamento2 " );
		consulta.concatenar( "    WHERE afastamento2.dataExclusao IS NULL " );
		consulta.concatenar( "    AND afastamento2.idCliente = :idCliente " );
		consulta.concatenar( "    AND afastamento2.dataFim = :dataFim " );
		consulta.concatenar( "    AND afastamento2.cpfTrab = :cpf " );
		consulta.concatenar( "    AND afastamento2.matricula = :matricula " );
		consulta.concatenar( "    AND afastamento2.dtIniAfast <= :dataInformada " );
		// When idAfastamentoAtivo is given, that record is left out of the MAX, so a leave being
		// edited does not find itself; the parameter is bound only when its placeholder is added.
		if ( idAfastamentoAtivo != null ) {
			consulta.concatenar( "    AND afastamento2.idAfastamento <> :idAfastamentoAtivo " );
			consulta.adicionarParametro( "idAfastamentoAtivo", idAfastamentoAtivo );
		}
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO );
		consulta.adicionarParametro( "cpf", cpf );
		consulta.adicionarParametro( "matricula", matricula );
		// Compared as given, with no time adjustment, unlike the listing filters.
		consulta.adicionarParametro( "dataInformada", dataInformada );

		return conexao.buscarResultadoUnico( consulta );

	}


	//------------------------------------------------------------------------------
	// BUSCA AFASTAMENTO POSTERIOR A DATA INFORMADA
	//		- Esse método retorna o afastamento mais antigo após a data em 
	//			questão.
	
	public AfastamentoModel buscarAfastamentoPosteriorDataInformada( String cpf, String matricula, Date dataInformada, UUID idCliente, BigInteger idAfastamentoAtivo ) {

		// Picks the earliest start strictly after dataInformada; with starts on 1, 10 and 20 March
		// and dataInformada 10 March it returns 20 March, so a start equal to the date belongs to
		// the previous-leave lookup only.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento " );
		consulta.concatenar( " WHERE afastamento.dataExclusao IS NULL " );
		consulta.concatenar( " AND afastamento.idCliente = :idCliente " );
		consulta.concatenar( " AND afastamento.dataFim = :dataFim " );
		consulta.concatenar( " AND afastamento.cpfTrab = :cpf " );
		consulta.concatenar( " AND afastamento.matricula = :matricula " );
		consulta.concatenar( " AND afastamento.dtIniAfast = ( " );
		consulta.concatenar( "    SELECT MIN(afastamento2.dtIniAfast) " );
		consulta.concatenar( "    FROM AfastamentoModel afastamento2 " );
		consulta.concatenar( "    WHERE afastamento2.dataExclusao IS NULL " );
		consulta.concatenar( "    AND afastamento2.idCliente = :idCliente " );
		consulta.concatenar( "    AND afastamento2.dataFim = :dataFim " );
		consulta.concatenar( "    AND afastamento2.cpfTrab = :cpf " );
		consulta.concatenar( "    AND afastamento2.matricula = :matricula " );
		consulta.concatenar( "    AND afastamento2.dtIniAfast > :dataInformada " );
		// Same exclusion rule as in the previous-leave lookup, applied to the MIN subquery.
		if ( idAfastamentoAtivo != null ) {
			consulta.concatenar( "    AND afastamento2.idAfastamento <> :idAfastamentoAtivo " );
			consulta.adicionarParametro( "idAfastamentoAtivo", idAfastamentoAtivo );
		}
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO );
		consulta.adicionarParametro( "cpf", cpf );
		consulta.adicionarParametro( "matricula", matricula );
		consulta.adicionarParametro( "dataInformada", dataInformada );

		return conexao.buscarResultadoUnico( consulta );

	}


	//------------------------------------------------------------------------------
	// VERIFICAR AFASTAMENTO COM INÍCIO NO CONTRATO
	
	public boolean verificarAfastamentoComInicioNoContrato( BigInteger idAfastamento ) {
		
		// The ternary short-circuits: the sem-vínculo check runs only when the com-vínculo check
		// is false.
		return verificarAfastamentoComInicioNoContratoComVinculo( idAfastamento ) ? true : verificarAfastamentoComInicioNoContratoSemVinculo( idAfastamento );
		
	}
	
	/**
	 * True when the leave matches, by matrícula, client, dtIniAfast and codMotAfast, the
	 * non-deleted com-vínculo contract with the earliest dataInicio for that matrícula; a match on
	 * a later version does not count.
	 */
	private boolean verificarAfastamentoComInicioNoContratoComVinculo( BigInteger idAfastamento ) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar( " SELECT afastamento.idAfastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento, ContratoTrabalhadorComVinculoModel contrato " );
		consulta.concatenar( " WHERE afastamento.idAfastamento = :idAfastamento " );
		consulta.concatenar( " AND afastamento.matricula = contrato.matricula " );
		consulta.concatenar( " AND afastamento.idCliente = contrato.idCliente " );
		consulta.concatenar( " AND afastamento.dtIniAfast = contrato.dtIniAfast " );
		consulta.concatenar( " AND afastamento.codMotAfast = contrato.codMotAfast " );
		consulta.concatenar( " AND contrato.dataExclusao IS NULL " );
		consulta.concatenar( " AND contrato.dataInicio = ( " );
		consulta.concatenar( "     SELECT MIN(contrato2.dataInicio) " );
		consulta.concatenar( "     FROM ContratoTrabalhadorComVinculoModel contrato2 " );
		consulta.concatenar( "     WHERE contrato2.dataExclusao IS NULL " );
		consulta.concatenar( "     AND contrato.idCliente = contrato2.idCliente " );
		consulta.concatenar( "     AND contrato.matricula = contrato2.matricula " );
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "idAfastamento", idAfastamento );
		
		// Only whether a row exists matters; the selected id is discarded.
		return conexao.buscarResultadoUnico( consulta ) != null;
		
	}
	
	/**
	 * Same test against the sem-vínculo contract table; codCateg is not compared here.
	 */
	private boolean verificarAfastamentoComInicioNoContratoSemVinculo( BigInteger idAfastamento ) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar( " SELECT afastamento.idAfastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento, ContratoTrabalhadorSemVinculoModel contrato " );
		consulta.concatenar( " WHERE afastamento.idAfastamento = :idAfastamento " );
		consulta.concatenar( " AND afastamento.matricula = contrato.matricula " );
		consulta.concatenar( " AND afastamento.idCliente = contrato.idCliente " );
		consulta.concatenar( " AND afastamento.dtIniAfast = contrato.dtIniAfast " );
		consulta.concatenar( " AND afastamento.codMotAfast = contrato.codMotAfast " );
		consulta.concatenar( " AND contrato.dataExclusao IS NULL " );
		consulta.concatenar( " AND contrato.dataInicio = ( " );
		consulta.concatenar( "     SELECT MIN(contrato2.dataInicio) " );
		consulta.concatenar( "     FROM ContratoTrabalhadorSemVinculoModel contrato2 " );
		consulta.concatenar( "     WHERE contrato2.dataExclusao IS NULL " );
		consulta.concatenar( "     AND contrato.idCliente = contrato2.idCliente " );
		consulta.concatenar( "     AND contrato.matricula = contrato2.matricula " );
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "idAfastamento", idAfastamento );

		return conexao.buscarResultadoUnico( consulta ) != null;
		
	}


	//------------------------------------------------------------------------------
	// TEM ENVIO COM SUCESSO PARA AFASTAMENTO

	public boolean temEnvioComSucessoAfastamento( BigInteger idAfastamento ) {

		// True when any lot item of event S_2230 for this id has a receipt number, whatever its
		// tipoEnvio; registroEnvioComSucessoNaoExcluido also takes exclusions into account.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT loteItem.idRegistro " );
		consulta.concatenar( " FROM LoteItemModel loteItem " );
		consulta.concatenar( " WHERE loteItem.idRegistro = :idAfastamento " );
		consulta.concatenar( " AND loteItem.arquivo = :evento " );
		consulta.concatenar( " AND loteItem.numeroRecibo IS NOT NULL " );
		
		consulta.adicionarParametro( "idAfastamento", idAfastamento );
		consulta.adicionarParametro( "evento", ArquivoEsocial.S_2230 );
		
		List<BigInteger> registros = conexao.buscar( consulta );
		// A null or empty list means no receipted send exists.
		if (  registros != null && !registros.isEmpty() ) {
			return true;
		}

		return false;

	}
	
	//------------------------------------------------------------------------------
	// BUSCAR CADASTRO INICIAL COM VÍNCULO PARA AFASTAMENTO

	public ContratoTrabalhadorComVinculoModel buscarCadastroInicialComVinculo( String matricula, UUID idCliente ) {

		// Picks the non-deleted com-vínculo contract version with the smallest dataFim for the
		// matrícula in the client, the opposite end from buscarContratoComVinculo, and with no CPF
		// condition.
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar( " SELECT contrato " );
		consulta.concatenar( " FROM ContratoComVinculoTrabalhadorModel vinculo " );
		consulta.concatenar( " JOIN vinculo.contratoTrabalhadorComVinculo contrato " );
		consulta.concatenar( " WHERE contrato.dataExclusao IS NULL " );
		consulta.concatenar( " AND contrato.idCliente = :idCliente " );
		consulta.concatenar( " AND contrato.matricula = :matricula " );
		consulta.concatenar( " AND contrato.dataFim = ( " );
		consulta.concatenar( " \tSELECT MIN(contrato2.dataFim) " );
		consulta.concatenar( " \tFROM ContratoTrabalhadorComVinculoModel contrato2 " );
		consulta.concatenar( " \tWHERE contrato2.dataExclusao IS NULL " );
		consulta.concatenar( " \tAND contrato.idCliente = contrato2.idCliente " );
		consulta.concatenar( " \tAND contrato.matricula = contrato2.matricula " );
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "matricula", matricula );
		
		return conexao.buscarResultadoUnico( consulta );
		
	}
	
	//------------------------------------------------------------------------------
	// BUSCAR CADASTRO INICIAL SEM VÍNCULO PARA AFASTAMENTO
	
	public ContratoTrabalhadorSemVinculoModel buscarCadastroInicialSemVinculo( String matricula, UUID idCliente ) {

		// Mirrors buscarCadastroInicialComVinculo over the sem-vínculo link and contract tables.
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar( " SELECT contrato " );
		consulta.concatenar( " FROM ContratoSemVinculoTrabalhadorModel vinculo " );
		consulta.concatenar( " JOIN vinculo.contratoTrabalhadorSemVinculo contrato " );
		consulta.concatenar( " WHERE contrato.dataExclusao IS NULL " );
		consulta.concatenar( " AND contrato.idCliente = :idCliente " );
		consulta.concatenar( " AND contrato.matricula = :matricula " );
		consulta.concatenar( " AND contrato.dataFim = ( " );
		consulta.concatenar( " \tSELECT MIN(contrato2.dataFim) " );
		consulta.concatenar( " \tFROM ContratoTrabalhadorSemVinculoModel contrato2 " );
		consulta.concatenar( " \tWHERE contrato2.dataExclusao IS NULL " );
		consulta.concatenar( " \tAND contrato.idCliente = contrato2.idCliente " );
		consulta.concatenar( " \tAND contrato.matricula = contrato2.matricula " );
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "matricula", matricula );
		
		return conexao.buscarResultadoUnico( consulta );
		
	}
	

	//------------------------------------------------------------------------------
	// BUSCAR AFASTAMENTO DE UM TRABALHADOR POR MATRÍCULA

	public List<AfastamentoModel> buscarAfastamentos( String matricula, UUID idCliente ) {

		// Returns every non-deleted leave with this matrícula in the client, with no dataFim, CPF
		// or ORDER BY, so several versions may appear in any order.
		ConsultaComParametros consulta = new ConsultaComParametros();

		// QUERY
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento " );
		consulta.concatenar( " WHERE afastamento.dataExclusao IS NULL " );
		consulta.concatenar( " AND afastamento.idCliente = :idCliente " );
		consulta.concatenar( " AND afastamento.matricula = :matricula " );

		// PARAMETROS
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "matricula", matricula );

		return conexao.buscar( consulta );

	}
	
	//------------------------------------------------------------------------------
	// BUSCAR SE EXISTE ALGUM REGISTRO DE ENVIO COM SUCESSO NÃO EXCLUIDO PARA O AFASTAMENTO 
	public boolean registroEnvioComSucessoNaoExcluido( BigInteger idAfastamento ) {
		
		// Counts receipted INCLUSAO and EXCLUSAO lot items of event S_2230 for this id; other send
		// types are not counted.
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		// QUERY
		consulta.concatenar( " SELECT COUNT(1) " );
		consulta.concatenar( " FROM LoteItemModel loteItem " );
		consulta.concatenar( " WHERE loteItem.numeroRecibo IS NOT NULL " );
		consulta.concatenar( " AND loteItem.arquivo = :evento " );
		consulta.concatenar( " AND loteItem.tipoEnvio IN (:listaTipoEnvio) " );
		consulta.concatenar( " AND loteItem.idRegistro = :idAfastamento " );
		
		// PARAMETROS 
		consulta.adicionarParametro( "evento", ArquivoEsocial.S_2230 );
		// The IN list is bound as a collection, so adding a send type to the count only needs
		// another entry here.
		consulta.adicionarParametro( "listaTipoEnvio", Arrays.asList( TipoEnvio.INCLUSAO, TipoEnvio.EXCLUSAO ) );
		consulta.adicionarParametro( "idAfastamento", idAfastamento );

		Long retorno = conexao.buscarResultadoUnico( consulta );
		// Worked values: one inclusion gives 1 % 2 = 1, true; inclusion then exclusion gives 2,
		// false; a re-inclusion after that gives 3, true. Reading parity this way requires the two
		// kinds to alternate, starting with an inclusion.
		if ( retorno != null && retorno != 0 ) { // QUANTIDADE ÍMPAR INDICA INCLUSÃO SEM EXCLUSÃO POSTERIOR
			return ( ( retorno % 2 ) == 1 );
		}
			
		// Null or zero counts mean nothing was sent successfully.
		return false;
		
	}



	//------------------------------------------------------------------------------
	// BUSCA O AFASTAMENTO PELA MATRICULA E INICIO DO AFASTAMENTO

	public AfastamentoModel buscarAfastamentoPorMatriculaDtIniAfastComInicioNoContratoSemDtTermAfast( String matricula, Date dtIniAfast, UUID idCliente ) {

		// Finds the open leave (null dtTermAfast) with this matrícula and start date whose
		// dtIniAfast is also recorded on a non-deleted contract of the same matrícula and client.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT afastamento " );
		consulta.concatenar( " FROM AfastamentoModel afastamento " );
		consulta.concatenar( " WHERE afastamento.dataExclusao IS NULL " );
		consulta.concatenar( " AND afastamento.idCliente = :idCliente " );
		consulta.concatenar( " AND afastamento.matricula = :matricula " );
		consulta.concatenar( " AND afastamento.dtIniAfast = :dtIniAfast " );
		consulta.concatenar( " AND afastamento.dtTermAfast IS NULL " );
		// Either EXISTS is enough; unlike verificarAfastamentoComInicioNoContrato, codMotAfast and
		// the earliest dataInicio are not checked.
		consulta.concatenar( " AND ( " );
		consulta.concatenar( " \tEXISTS ( " );
		consulta.concatenar( " \t\tSELECT 1 " );
		consulta.concatenar( " \t\tFROM ContratoTrabalhadorComVinculoModel contrato " );
		consulta.concatenar( " \t\tWHERE contrato.dataExclusao IS NULL " );
		consulta.concatenar( " \t\tAND contrato.idCliente = afastamento.idCliente " );
		consulta.concatenar( " \t\tAND contrato.matricula = afastamento.matricula " );
		consulta.concatenar( " \t\tAND contrato.dtIniAfast = afastamento.dtIniAfast " );
		consulta.concatenar( " \t) " );
		consulta.concatenar( " \tOR " );
		consulta.concatenar( " \tEXISTS ( " );
		consulta.concatenar( " \t\tSELECT 1 " );
		consulta.concatenar( " \t\tFROM ContratoTrabalhadorSemVinculoModel contrato " );
		consulta.concatenar( " \t\tWHERE contrato.dataExclusao IS NULL " );
		consulta.concatenar( " \t\tAND contrato.idCliente = afastamento.idCliente " );
		consulta.concatenar( " \t\tAND contrato.matricula = afastamento.matricula " );
		consulta.concatenar( " \t\tAND contrato.dtIniAfast = afastamento.dtIniAfast " );
		consulta.concatenar( " \t) " );
		consulta.concatenar( " ) " );
		
		consulta.adicionarParametro( "idCliente", idCliente );
		consulta.adicionarParametro( "matricula", matricula );
		consulta.adicionarParametro( "dtIniAfast", dtIniAfast );

		// BUSCA AFASTAMENTO
		AfastamentoModel afastamento = conexao.buscarResultadoUnico( consulta );
		// A missing leave returns null before any name lookup.
		if ( afastamento == null ) { 
			return afastamento;
		}

		// PESSOA PERSISTENCE
		PessoaPersistence persistence = new PessoaPersistence( conexao );

		// BUSCA O NOME DA PESSOA VIGENTE DO TRABALHADOR
		afastamento.setNmTrab( persistence.buscarNomePessoaVigente( afastamento.getCpfTrab(), idCliente ) );

		// The name lookup above uses the idCliente argument, which equals the record's own because
		// the query filters on it.
		return afastamento;

	}


}
