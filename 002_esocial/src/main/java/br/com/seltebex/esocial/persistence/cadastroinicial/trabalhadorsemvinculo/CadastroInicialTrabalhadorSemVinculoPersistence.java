/*
 * Provides the queries, plus one native update, for the initial registration of workers without an
 * employment link. A contract reaches its worker through ContratoSemVinculoTrabalhadorModel, a
 * link entity that joins a contract to a trabalhador and from there to its pessoa, and most
 * lookups follow that chain. listarPaginado assembles a count query and a page query from one
 * shared FROM part and one shared WHERE part, so the total and the page always apply the same
 * filters. The remaining methods do four things: load a contract's workers, person, dependents and
 * addresses; find other contracts under the same registration number; fetch a contract by id; and
 * move remuneration rows from one contract id to another.
 */
package br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorsemvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoFormularioListagem;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorSemVinculoPersistence {
	
	private Conexao conexao;
	
	public CadastroInicialTrabalhadorSemVinculoPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Lists only the earliest-starting undeleted contract for each registration number in the
	 * client, so later contracts under the same number do not show as separate rows. The optional
	 * form filters are added only when their fields are filled in.
	 */
	public Pagina<ContratoTrabalhadorSemVinculoModel> listarPaginado(CadastroInicialTrabalhadorSemVinculoFormularioListagem formulario, UUID idCliente){
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		// DISTINCT is needed because a contract linked to several workers would otherwise appear
		// once per link row. The counter uses COUNT(DISTINCT) to match.
		consulta.concatenar(" SELECT DISTINCT contrato ");
		
		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(DISTINCT contrato) ");
		
		// Both corpo and filtro are appended to the count head and to the select head. A new
		// filter must therefore go into filtro only, or the total and the page will disagree.
		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		corpo.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		corpo.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		corpo.concatenar(" JOIN trabalhador.pessoa pessoa ");
		
		ConsultaComParametros filtro = new ConsultaComParametros();
		filtro.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		filtro.concatenar(" AND contrato.idCliente = :idCliente ");

		// Keeps a contract only when its start equals the minimum start for its registration
		// number. For example, contracts under one number starting in January and in March leave
		// only the January one.
		filtro.concatenar(" AND contrato.dataInicio = ( ");
		filtro.concatenar(" \tSELECT MIN(contrato2.dataInicio) ");
		filtro.concatenar(" \tFROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		filtro.concatenar(" \tWHERE contrato2.dataExclusao IS NULL ");
		filtro.concatenar(" \tAND contrato2.idCliente = contrato.idCliente ");
		filtro.concatenar(" \tAND contrato2.matricula = contrato.matricula ");
		filtro.concatenar(" ) ");
		filtro.adicionarParametro("idCliente", idCliente);
		
		if(formulario.getDataInicio() != null) {
			filtro.concatenar(" AND contrato.dtInicio >= :dataInicio ");
			// Both date bounds are truncated to midnight and compared inclusively.
			filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
		}
		
		if(formulario.getDataFim() != null) {
			filtro.concatenar(" AND contrato.dtInicio <= :dataFim ");
			filtro.adicionarParametro("dataFim",TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
		}
		
		if(formulario.getCodCateg() != null && !formulario.getCodCateg().isBlank()) {
			filtro.concatenar(" AND contrato.codCateg = :codCateg ");
			filtro.adicionarParametro("codCateg", formulario.getCodCateg());
		}
		
		if(formulario.getNome() != null && !formulario.getNome().isBlank()) {
			filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
			// Both sides are upper-cased and the input is wrapped in wildcards, so "silva" becomes
			// "%SILVA%" and matches any part of the name.
			filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
		}
		
		if(formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
			filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
			// Only the digits of the typed CPF are kept before wrapping, so "123.456" becomes
			// "%123456%".
			filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
		}
		
		if(formulario.getMatricula() != null && !formulario.getMatricula().isBlank()) {
			filtro.concatenar(" AND contrato.matricula LIKE :matricula ");
			// The registration number is wrapped in wildcards as typed, with no normalisation.
			filtro.adicionarParametro("matricula", "%" + formulario.getMatricula() + "%");
		}
		
		// The count runs first over the shared body and filters, and its single result is cast to
		// Long.
		Long numeroRegistros = (Long) this.conexao.buscarResultadoUnico( contador.concatenar(corpo).concatenar(filtro) );
		
		// Only the page query gets an ORDER BY. Ordering by the contract id gives each page a
		// fixed order between requests.
		List<ContratoTrabalhadorSemVinculoModel> listaModel = this.conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro).concatenar(" ORDER BY contrato.idContratoTrabalhadorSemVinculo "), 
																						  formulario.getNumeroPaginaAtual(), 
																						  formulario.getRegistrosPorPagina());
		
		return new Pagina<>(listaModel, numeroRegistros);
		
	}
	
	
	/**
	 * Returns every worker joined to the given contract id through the link entity.
	 */
	public List<TrabalhadorModel> buscarTrabalhadorPorIdContratoSemVinculo(BigInteger idContratoTrabalhadorSemVinculo){
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar( " SELECT trabalhador " );
		consulta.concatenar( " FROM ContratoSemVinculoTrabalhadorModel vinculoContratoTrabalhador " );
		consulta.concatenar( " JOIN vinculoContratoTrabalhador.contratoTrabalhadorSemVinculo contrato " );
		consulta.concatenar( " JOIN vinculoContratoTrabalhador.trabalhador trabalhador " );
		consulta.concatenar( " WHERE contrato.idContratoTrabalhadorSemVinculo = :idContratoTrabalhadorSemVinculo " );
	    
		consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo);
		
		return this.conexao.buscar(consulta);
		
	}

	
	/**
	 * Reads the person attached to a worker id through a single-result query.
	 */
	public PessoaModel buscarPessoaPorIdTrabalhador(BigInteger idTrabalhador) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pessoa ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhadorModel ");
		consulta.concatenar(" JOIN trabalhadorModel.pessoa pessoa ");
		consulta.concatenar(" WHERE trabalhadorModel.idTrabalhador = :idTrabalhador ");
		
		consulta.adicionarParametro("idTrabalhador", idTrabalhador);
		
		return (PessoaModel) this.conexao.buscarResultadoUnico(consulta);
		
	}
	
	
	/**
	 * Returns the dependents of the person with the given id.
	 */
	public List<DependenteModel> buscarDependentes(BigInteger idPessoa){
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT dependente ");
		consulta.concatenar(" FROM DependenteModel dependente ");
		consulta.concatenar(" JOIN dependente.pessoa pessoa ");
		consulta.concatenar(" WHERE pessoa.idPessoa = :idPessoa ");
		
		consulta.adicionarParametro("idPessoa", idPessoa);
		
		return this.conexao.buscar(consulta);
		
	}
	
	
	/**
	 * Returns the addresses of the person with the given id.
	 */
	public List<EnderecoModel> buscarEnderecos(BigInteger idPessoa){
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT endereco ");
		consulta.concatenar(" FROM EnderecoModel endereco ");
		consulta.concatenar(" JOIN endereco.pessoa pessoa ");
		consulta.concatenar(" WHERE pessoa.idPessoa = :idPessoa ");

		consulta.adicionarParametro("idPessoa", idPessoa);
		
		return this.conexao.buscar(consulta);
		
	}

	
	/**
	 * Returns undeleted contracts in the client that are linked to a worker whose person has this
	 * exact CPF, unformatted as passed.
	 */
	public List<ContratoTrabalhadorSemVinculoModel> buscarContratosTrabalhadorSemVinculo(String cpf, UUID idCliente) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
		consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpf ");
		consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
		
		consulta.concatenar(" AND contrato.dataInicio = ( ");
		consulta.concatenar(" \tSELECT MIN(contrato2.dataInicio) ");
		consulta.concatenar(" \tFROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		consulta.concatenar(" \tWHERE contrato2.idCliente = :idCliente ");
		consulta.concatenar(" \tAND contrato2.idContratoTrabalhadorSemVinculo = contrato.idContratoTrabalhadorSemVinculo ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);

		return this.conexao.buscar(consulta);
	}
	
	
	/**
	 * Returns the link row for the contract whose worker has the greatest dataFim among that
	 * contract's links. When a worker has several dated records, the latest one is chosen.
	 */
	public ContratoSemVinculoTrabalhadorModel buscarVinculoTrabalhadorContratoSemVinculo(BigInteger idContratoTrabalhadorSemVinculo) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa");
		consulta.concatenar(" WHERE contrato.idContratoTrabalhadorSemVinculo = :idContratoTrabalhadorSemVinculo ");
		
		consulta.concatenar(" AND trabalhador.dataFim = ( ");
		consulta.concatenar(" \tSELECT MAX(trabalhador2.dataFim) ");
		consulta.concatenar(" \tFROM ContratoSemVinculoTrabalhadorModel vinculo2 ");
		consulta.concatenar(" \tJOIN vinculo2.trabalhador trabalhador2 ");
		consulta.concatenar(" \tJOIN vinculo2.contratoTrabalhadorSemVinculo contrato2 ");
		consulta.concatenar(" \tJOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" \tWHERE contrato2.idContratoTrabalhadorSemVinculo = contrato.idContratoTrabalhadorSemVinculo ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo);
		
		return (ContratoSemVinculoTrabalhadorModel) this.conexao.buscarResultadoUnico(consulta);
		
	}
	
	
	/**
	 * Returns the other undeleted contracts under the same registration number and client. The
	 * given contract id is left out, so only its alterations remain.
	 */
	public List<ContratoTrabalhadorSemVinculoModel> buscarAlteracoesContratuais(BigInteger idContratoTrabalhadorSemVinculo, String matricula, UUID idCliente) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.idContratoTrabalhadorSemVinculo <> :idContratoTrabalhadorSemVinculo ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo);
		
		return this.conexao.buscar(consulta);
			
	}
	

	/**
	 * Runs native SQL against table remun_cntsmvin, repointing every row from the old contract id
	 * to the new one. For example, with idAntigo 10 and idNovo 12, each row that held 10 ends up
	 * holding 12.
	 */
	public void trocarContratoNaRemuneracao(BigInteger idAntigo, BigInteger idNovo) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" UPDATE remun_cntsmvin ");
		consulta.concatenar(" SET idcontrabsemvinc = :idNovo ");
		consulta.concatenar(" WHERE idcontrabsemvinc = :idAntigo ");
		
		consulta.adicionarParametro("idNovo", idNovo);
		consulta.adicionarParametro("idAntigo", idAntigo);
		
		this.conexao.atualizarNativo(consulta);
		
	}


	/**
	 * Loads a contract directly by primary key through Conexao.buscar(Class, id) rather than
	 * through a query.
	 */
	public ContratoTrabalhadorSemVinculoModel buscarCadastroInicial(BigInteger idCadIni) {
		return this.conexao.buscar(ContratoTrabalhadorSemVinculoModel.class, idCadIni);
	}
	
}
