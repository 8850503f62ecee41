/*
 * Reads and writes worker records (TrabalhadorModel) and their linked contracts through the
 * Conexao given to the constructor. Each query is built piece by piece in a ConsultaComParametros,
 * in JPQL syntax with named parameters. Several records can share one CPF within a client, and
 * most lookups filter on idCliente and then choose among those records by dataFim (the greatest
 * marks the current one), dataInicio, dtAlteracao or the id. gravar ties the parts together: for
 * an existing worker it loads the current record with buscarTrabalhadorVigente, saves the person
 * through PessoaPersistence, copies the incoming fields and inserts the result.
 */
package br.com.seltebex.esocial.persistence.trabalhador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class TrabalhadorPersistence {

	/**
	 * Every query in this class runs through this connection, and gravar hands the same one to
	 * PessoaPersistence, so person and worker writes go through one Conexao.
	 */
	private Conexao conexao;
	
	public TrabalhadorPersistence (Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * Builds the count query and the page query from the same corpo and filtro pieces, so the
	 * total in the returned Pagina always matches the rows the filters allow; the parameters are
	 * registered on filtro, which is appended to both.
	 */
	public Pagina<TrabalhadorModel> listarPaginado(TrabalhadorFormularioListagem formulario, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		
		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(trabalhador) ");
		
		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM TrabalhadorModel trabalhador ");
		corpo.concatenar(" JOIN trabalhador.pessoa pessoa ");
		
		ConsultaComParametros filtro = new ConsultaComParametros();
		filtro.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		filtro.concatenar(" AND trabalhador.idCliente = :idCliente ");
		// Only records whose dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO are
		// listed, the same value gravar gives to a new record.
		filtro.concatenar(" AND trabalhador.dataFim = :dataFim ");
		// Leaves out the record holding the earliest dataInicio among the non-deleted records with
		// this CPF and client, so a person with a single record, whose dataInicio is that minimum,
		// does not appear in the list.
		filtro.concatenar(" AND trabalhador.dataInicio <> ( ");
		filtro.concatenar("    SELECT MIN(trabalhador2.dataInicio) ");
		filtro.concatenar("    FROM TrabalhadorModel trabalhador2 ");
		filtro.concatenar("    JOIN trabalhador2.pessoa pessoa2");
		filtro.concatenar("    WHERE trabalhador2.idCliente = trabalhador.idCliente ");
		filtro.concatenar("    AND pessoa2.cpf = pessoa.cpf ");
		filtro.concatenar(" \tAND trabalhador2.dataExclusao IS NULL ");
		filtro.concatenar(" ) ");
		
		filtro.adicionarParametro("idCliente", idCliente);
		filtro.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		
		// Optional filters: a null or blank field adds no clause and no parameter, so the query
		// never carries an unbound name.
		if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
			filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
			// The name is upper-cased and wrapped in % to match UPPER(pessoa.nome) anywhere in the
			// text, so typing "silva" also matches a stored "DA SILVA".
			filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
		}
		
		if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
			filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
			// The typed CPF goes through TrataString.somenteNumeros before being wrapped in %, so
			// a partial CPF matches as a substring of the stored value.
			filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
		}
		
		// The count is cast to Long, the type a JPQL COUNT returns, and becomes the total passed
		// to Pagina.
		Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo)
				.concatenar(filtro));
		
		List<TrabalhadorModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo)
				.concatenar(filtro),
				formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
		
		return new Pagina<TrabalhadorModel>(listaModel, numeroRegistros);
	}
	
	/**
	 * Looks up a single record by its id alone, with no client or deletion filter, so a record
	 * with dataExclusao set is still returned.
	 */
	public TrabalhadorModel buscarTrabalhador(BigInteger idTrabalhador) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" WHERE trabalhador.idTrabalhador = :idTrabalhador ");
		consulta.adicionarParametro("idTrabalhador", idTrabalhador);
		return (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Walks the ContratoComVinculoTrabalhadorModel link entity to return every contract with
	 * employment tie linked to this worker id, with no deletion or client filter.
	 */
	public List<ContratoTrabalhadorComVinculoModel> buscarContratosComVinculo(BigInteger idTrabalhador) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" WHERE trabalhador.idTrabalhador = :idTrabalhador ");

		consulta.adicionarParametro("idTrabalhador", idTrabalhador);

		return conexao.buscar(consulta);
	}
	
	/**
	 * Same walk as buscarContratosComVinculo, through ContratoSemVinculoTrabalhadorModel,
	 * returning the contracts without employment tie.
	 */
	public List<ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculo(BigInteger idTrabalhador) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		consulta.concatenar(" WHERE trabalhador.idTrabalhador = :idTrabalhador ");

		consulta.adicionarParametro("idTrabalhador", idTrabalhador);

		return conexao.buscar(consulta);
	}

	
	/**
	 * Returns the worker's current record for this client and CPF, meaning a non-deleted record
	 * whose dataFim equals the greatest dataFim among that CPF's non-deleted records.
	 */
	public TrabalhadorModel buscarTrabalhadorAtivoPeloCpf(UUID idCliente, String cpf) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpf ");
		// The subquery takes the greatest dataFim over non-deleted records with this CPF and
		// client.
		consulta.concatenar(" AND trabalhador.dataFim = ( ");
		consulta.concatenar("    SELECT MAX(trabalhador2.dataFim) ");
		consulta.concatenar("    FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar("    JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar("    WHERE trabalhador2.dataExclusao IS null ");
		consulta.concatenar("    AND trabalhador2.idCliente = trabalhador.idCliente ");
		consulta.concatenar("    AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		// Several records can share the greatest dataFim; ordering by ascending id puts the lowest
		// id first, and that is the row buscarPrimeiroResultado takes.
		consulta.concatenar(" ORDER BY trabalhador.idTrabalhador ASC ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		
		return  (TrabalhadorModel) conexao.buscarPrimeiroResultado(consulta); // pegando o primeiro resultado, para pegar o mais antigo
	}
	
	/**
	 * Returns the open contracts with employment tie for a CPF: worker and contract both
	 * non-deleted and of this client, and dtDeslig still null.
	 */
	public List<ContratoTrabalhadorComVinculoModel> buscarContratosComVinculoAtivoPeloCpfTrabalhador(
			UUID idCliente, String cpf) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.dtDeslig IS NULL ");
		consulta.concatenar(" AND pessoa.cpf = :cpf ");
		// The correlated MAX keeps, for each matricula, only the contract version with the
		// greatest dataFim, so older versions of the same contract are left out.
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar("     SELECT MAX(contrato2.dataFim) ");
		consulta.concatenar("     FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar("     WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar("     AND contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar("     AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" ) ");
			
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		return conexao.buscar(consulta);
	}

	/**
	 * Mirrors buscarContratosComVinculoAtivoPeloCpfTrabalhador for contracts without employment
	 * tie; the open state is checked on dtTerm instead of dtDeslig.
	 */
	public List<ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculoAtivoPeloCpfTrabalhador(UUID idCliente, String cpf) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.dtTerm IS NULL ");
		consulta.concatenar(" AND pessoa.cpf = :cpf ");
		// The same per-matricula rule: only the version with the greatest dataFim among
		// non-deleted contracts of that client and matricula is kept.
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar(" \t  SELECT MAX(contrato2.dataFim) ");
		consulta.concatenar(" \t  FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		consulta.concatenar(" \t  WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" \t  AND contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar(" \t  AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" ) ");
			
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		return conexao.buscar(consulta);
	}
	
	/**
	 * Each returned row is an Object[] of {idTrabalhador, dataInicio} for the records of the same
	 * client that share the CPF of the given worker id, which is found through the EXISTS clause.
	 */
	public List<Object[]> recuperarLinhaDoTempo(BigInteger idTrabalhador, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT trabalhador.idTrabalhador, trabalhador.dataInicio ");
	    consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
	    consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
		// Leaves out the record with the earliest dataInicio; unlike listarPaginado, this MIN also
		// counts deleted records, so a deleted record can hold the minimum and let every live
		// record through.
		consulta.concatenar(" AND trabalhador.dataInicio <> ( ");
		consulta.concatenar("    SELECT MIN(trabalhador2.dataInicio) ");
		consulta.concatenar("    FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar("    JOIN trabalhador2.pessoa pessoa2");
		consulta.concatenar("    WHERE trabalhador2.idCliente = trabalhador.idCliente ");
		consulta.concatenar("    AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		// The EXISTS only ties the CPF to the given worker id when that worker is not deleted; if
		// it is deleted, no rows come back.
		consulta.concatenar(" AND EXISTS ( ");
		consulta.concatenar(" \tSELECT 1 ");
		consulta.concatenar(" \tFROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar(" \tJOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" \tWHERE trabalhador2.dataExclusao IS NULL ");
		consulta.concatenar(" \tAND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" \tAND trabalhador2.idTrabalhador = :idTrabalhador ");
		consulta.concatenar(" ) ");
		
	    consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idTrabalhador", idTrabalhador);
		return conexao.buscar(consulta);
	}
	
	/**
	 * Same choice as buscarTrabalhadorAtivoPeloCpf, lowest id among the records holding the
	 * greatest dataFim, but JOIN FETCH loads the person with the worker, since gravar reads
	 * getPessoa() from the result.
	 */
	public TrabalhadorModel buscarTrabalhadorVigente(String cpf, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" JOIN FETCH trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpf ");
		// As in buscarTrabalhadorAtivoPeloCpf, this MAX is limited to the same client.
		consulta.concatenar(" AND trabalhador.dataFim = ( ");
		consulta.concatenar(" \t  SELECT MAX(trabalhador2.dataFim) ");
		consulta.concatenar(" \t  FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar(" \t  WHERE trabalhador2.dataExclusao IS NULL ");
		consulta.concatenar(" \t  AND trabalhador2.idCliente = trabalhador.idCliente ");
		consulta.concatenar(" \t  AND trabalhador2.pessoa.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY trabalhador.idTrabalhador ASC ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		return (TrabalhadorModel) conexao.buscarPrimeiroResultado(consulta); // pegando o primeiro resultado, para pegar o mais antigo
	}
	
	/**
	 * Busca outro registro de trabalhador com o mesmo cpf do trabalhador informado e com a mesma
	 * data de alteração.
	 * 
	 * @param idTrabalhadorExcluirPesquisa
	 * @param dtAlteracao
	 * @param idCliente
	 * @return TrabalhadorModel
	 */
	public TrabalhadorModel busarAlteracaoTrabalhadorPelaDtAlteracao(BigInteger idTrabalhadorExcluirPesquisa, Date dtAlteracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		// The subquery yields the CPF of the worker whose id is passed, so the outer query
		// searches that person's other records within the client.
		consulta.concatenar(" AND pessoa.cpf IN ( "); // pesquisar de todos com o mesmo cpf
		consulta.concatenar("    SELECT pessoa2.cpf ");
		consulta.concatenar("    FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar("    JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar("    WHERE trabalhador2.idCliente = trabalhador.idCliente ");
		consulta.concatenar("    AND trabalhador2.idTrabalhador = :idTrabalhador ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND trabalhador.idTrabalhador <> :idTrabalhador "); // desconsidera o próprio trabalhador que estamos alterando
		// Exact equality on dtAlteracao: only a record changed at that same instant matches, and a
		// null parameter matches nothing.
		consulta.concatenar(" AND trabalhador.dtAlteracao = :dtAlteracao ");
		
	    consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idTrabalhador", idTrabalhadorExcluirPesquisa);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		return (TrabalhadorModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Returns null without writing anything when the model, its person or the CPF is missing or
	 * blank; a null CPF string is not checked and getCpf().isBlank() would fail on it.
	 */
	public TrabalhadorModel gravar(TrabalhadorModel model, boolean novoRegistro, UUID idCliente) {
		if (model == null || model.getPessoa() == null || model.getPessoa().getCpf().isBlank()) {
			return null;
		}
		
		TrabalhadorModel modelDoBanco = null;
		// For an existing worker, loads the current record; if it compares equal to the incoming
		// model, as decided by TrabalhadorModel.equals, that stored record is returned and nothing
		// is written.
		if (!novoRegistro) {
			modelDoBanco = buscarTrabalhadorVigente(model.getPessoa().getCpf(), idCliente);
			
			if (modelDoBanco != null) {
	            // se os dois forem iguais retorna sem cadastrar nada
				if(model.equals(modelDoBanco)) {
					return modelDoBanco;
				}
			}
		} 
		
		// Reached for a new record or when no current record exists; the fresh record gets this
		// client and the maximum dataFim, which marks it as the current one for later lookups.
		if (modelDoBanco == null) {
			modelDoBanco = new TrabalhadorModel();
			modelDoBanco.setIdCliente(idCliente);
			modelDoBanco.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);	
		}
		
		

		if (model.getDataInicio() == null) {
			// sem dataInicio informada, usa o mês e ano atual
			modelDoBanco.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(new Date()).substring(0, 7).replace("-", "")));			
		} else {
			modelDoBanco.setDataInicio(model.getDataInicio());	
		}
		
		
		// The person is saved first, given the stored person (null for a fresh record) and the
		// incoming one, and the returned person replaces the one on the record before it is
		// inserted.
		modelDoBanco.setPessoa(new PessoaPersistence(conexao).gravar(modelDoBanco.getPessoa(), model.getPessoa()));
		modelDoBanco.setGrauInstr(model.getGrauInstr());
		modelDoBanco.setNmSoc(model.getNmSoc());
		modelDoBanco.setPaisNascto(model.getPaisNascto());
		modelDoBanco.setPaisNac(model.getPaisNac());
		modelDoBanco.setTmpResid(model.getTmpResid());
		modelDoBanco.setCondIng(model.getCondIng());
		modelDoBanco.setDefFisica(model.getDefFisica());
		modelDoBanco.setDefVisual(model.getDefVisual());
		modelDoBanco.setDefAuditiva(model.getDefAuditiva());
		modelDoBanco.setDefMental(model.getDefMental());
		modelDoBanco.setDefIntelectual(model.getDefIntelectual());
		modelDoBanco.setReabReadap(model.getReabReadap());
		modelDoBanco.setInfoCota(model.getInfoCota());
		modelDoBanco.setObservacao(model.getObservacao());
		modelDoBanco.setFonePrinc(model.getFonePrinc());
		modelDoBanco.setEmailPrinc(model.getEmailPrinc());
		// The copy overwrites every listed field, so a null in the incoming model clears the
		// stored value; idCliente and dataFim are not copied and keep the values set above or
		// loaded from the database.
		modelDoBanco.setDtAlteracao(model.getDtAlteracao());

		// The same object is passed to inserir whether it was loaded by buscarTrabalhadorVigente
		// or just created, and it is returned to the caller afterwards.
		conexao.inserir(modelDoBanco);
		
		return modelDoBanco;
	}
	/**
	 * Verifica se o trabalhador naquela data possui endereço no exterior cadastrado.
	 * 
	 * @param cpfTrab
	 * @param data
	 * @param idCliente
	 * 
	 * @return boolean
	 */
	public boolean veriricarTrabalhadorTemEnderecoExteriorNaData(String cpfTrab, Date data, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT 1 ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" JOIN pessoa.enderecos enderecos ");
		consulta.concatenar(" JOIN enderecos.exterior exterior ");
		consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND exterior.idEnderecoExterior IS NOT NULL ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpfTrab ");
		// dataInicio and dataFim are integer periods; the date is turned into the same form by
		// montarPeriodoComoInteiroPelaData and must fall inside the closed range, so a record with
		// the maximum dataFim is open-ended.
		consulta.concatenar(" AND trabalhador.dataInicio <= :dataLimite ");
		consulta.concatenar(" AND :dataLimite <= trabalhador.dataFim ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);
		consulta.adicionarParametro("dataLimite", ComunsEsocial.montarPeriodoComoInteiroPelaData(data));

		// Any single row found is enough; the selected value is only tested for null.
		return conexao.buscarPrimeiroResultado(consulta) != null;
	}
	
	/**
	 * Método que busca o cadastro do trabalhador associado ao número do recibo.
	 * 
	 * @param numeroRecibo
	 * 
	 * @return TrabalhadorModel
	 */
	public TrabalhadorModel buscarTrabalhadorPeloNumeroRecibo(String numeroRecibo) {
		// A null receipt returns null at once instead of running a query with a null parameter.
		if (numeroRecibo == null) {
			return null;
		}
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		// The subquery is compared with =, so the receipt must resolve to at most one idRegistro,
		// and the outer query to at most one worker, for buscarResultadoUnico.
		consulta.concatenar(" WHERE trabalhador.idTrabalhador = ( ");
		consulta.concatenar("    SELECT loteItem.idRegistro ");
		consulta.concatenar("    FROM LoteItemModel loteItem ");
		consulta.concatenar("    WHERE loteItem.numeroRecibo = :numeroRecibo ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("numeroRecibo", numeroRecibo);
		return (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Retorna a data fixa 01/01/1900, usada no lugar de uma data de alteração nula na ordenação.
	 */
	private Date retornarDataCorteParaOrdenacao() {
		// The fixed text always matches the dd/MM/yyyy pattern, so the catch path, which returns
		// null, is not reached by this literal.
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");

		try {
			return formatador.parse("01/01/1900");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Busca o registro do trabalhador com data de alteração igual ou anterior à informada (ou sem data
	 * de alteração), sem trazer os registros posteriores; retorna o mais recente deles.
	 * 
	 * @param cpfTrab
	 * @param dtAlteracao
	 * @param idCliente
	 * @return TrabalhadorModel
	 */
	public TrabalhadorModel buscarTrabalhadorDaAlteracaoOuAnterior(String cpfTrab, Date dtAlteracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpfTrab ");
		// A record with no dtAlteracao is always eligible, since it cannot be compared with the
		// given date.
		consulta.concatenar(" AND (trabalhador.dtAlteracao <= :dtAlteracao OR trabalhador.dtAlteracao IS NULL) ");
		// COALESCE sorts null dtAlteracao as the fixed cut-off date, placing those records after
		// any dated one; with dates d1 < d2 and the parameter at or after d2, d2 comes first, and
		// if the parameter is before d1 only the undated records remain.
		consulta.concatenar(" ORDER BY COALESCE(trabalhador.dtAlteracao, :dataCorte) DESC, trabalhador.idTrabalhador DESC ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao); 
		consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());

		// pegando o primeiro resultado, para pegar o mais recente
		return (TrabalhadorModel) conexao.buscarPrimeiroResultado(consulta); 
	}

	/**
	 * Busca o registro mais recente do trabalhador com data de alteração igual ou anterior à informada
	 * (ou sem data de alteração), podendo desconsiderar um registro específico.
	 * 
	 * @param cpfTrab
	 * @param dtAlteracao
	 * @param idCliente
	 * @param idTrabalhadorExcluirPesquisa
	 * @return TrabalhadorModel
	 */
	public TrabalhadorModel buscarTrabalhadorAnterior(String cpfTrab, Date dtAlteracao, UUID idCliente, BigInteger idTrabalhadorExcluirPesquisa) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpfTrab ");
		consulta.concatenar(" AND (trabalhador.dtAlteracao <= :dtAlteracao OR trabalhador.dtAlteracao IS NULL) ");
		
		// The clause and its parameter are added together, so a null id leaves the query with no
		// unbound name and no record excluded.
		if (idTrabalhadorExcluirPesquisa != null) {
			consulta.concatenar(" AND trabalhador.idTrabalhador <> :idTrabalhadorExcluirPesquisa ");
			consulta.adicionarParametro("idTrabalhadorExcluirPesquisa", idTrabalhadorExcluirPesquisa);
		}

		// Newest dtAlteracao first, undated records last through the cut-off date, and the higher
		// id first on a tie.
		consulta.concatenar(" ORDER BY COALESCE(trabalhador.dtAlteracao, :dataCorte) DESC, trabalhador.idTrabalhador DESC ");
	    
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());
		
		return (TrabalhadorModel) conexao.buscarPrimeiroResultado(consulta); // pegando o primeiro resultado, para pegar o mais novo
	}
	
	/**
	 * Busca um registro do trabalhador com data de alteração maior que a informada.
	 * 
	 * @param cpfTrab
	 * @param dtAlteracao
	 * @param idCliente
	 * @return TrabalhadorModel
	 */
	public TrabalhadorModel buscarTrabalhadorPosterior(String cpfTrab, Date dtAlteracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpfTrab ");
		// Strictly greater than: a record changed at exactly dtAlteracao is not returned, and
		// undated records never match, so the COALESCE below never has a null to replace.
		consulta.concatenar(" AND (trabalhador.dtAlteracao > :dtAlteracao) ");
		// ASC returns the record right after dtAlteracao.
		consulta.concatenar(" ORDER BY COALESCE(trabalhador.dtAlteracao, :dataCorte) ASC, trabalhador.idTrabalhador DESC ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());

		// pegando o primeiro resultado
		return (TrabalhadorModel) conexao.buscarPrimeiroResultado(consulta); 
	}

	/**
	 * Verifica se existe outro registro com o mesmo cpf do trabalhador idTrabalhador cuja data de início
	 * seja posterior à data de início desse trabalhador.
	 * 
	 * @param idTrabalhador
	 * @param idCliente
	 * 
	 * @return boolean
	 */
	public boolean verificarTrabalhadorTemRegistroPosteriorCadastrado(BigInteger idTrabalhador, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		// Unlike most lookups here, deleted records are counted on both sides of the comparison.
		consulta.concatenar(" SELECT DISTINCT 1 ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE trabalhador.idCliente = :idCliente ");
		// The scalar subquery reads the dataInicio of the given id in this client; if that id is
		// missing, it yields no value, no row qualifies and the method returns false.
		consulta.concatenar(" AND trabalhador.dataInicio > ( ");
		consulta.concatenar(" \tSELECT trabalhador2.dataInicio ");
		consulta.concatenar(" \tFROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar(" \tWHERE trabalhador2.idCliente = trabalhador.idCliente ");
		consulta.concatenar(" \tAND trabalhador2.idTrabalhador = :idTrabalhador ");
		consulta.concatenar(" ) ");
		// The CPF is taken from the same worker id, so only later records of that same person
		// count; the given record cannot match itself because its dataInicio is not greater than
		// its own.
		consulta.concatenar(" and pessoa.cpf IN ( ");
		consulta.concatenar(" \tSELECT pessoa2.cpf ");
		consulta.concatenar(" \tFROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar(" \tJOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" \tWHERE trabalhador2.idCliente = trabalhador.idCliente ");
		consulta.concatenar(" \tAND trabalhador2.idTrabalhador = :idTrabalhador ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idTrabalhador", idTrabalhador);

		// true as soon as one later record exists; how many there are is not counted.
		return conexao.buscarPrimeiroResultado(consulta) != null;
	}
}
