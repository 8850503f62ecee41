package br.com.seltebex.esocial.persistence.contrato.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.contrato.semvinculo.ContratoSemVinculoFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.endereco.EnderecoPersistence;
import br.com.seltebex.utils.front.paginacao.Pagina;
import br.com.seltebex.utils.tratamento.TrataData;
import br.com.seltebex.utils.tratamento.TrataString;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Classe de persistência de entidades de contrato sem vínculo.
 */
public class ContratoSemVinculoPersistence {

	/**
	 * Variável contendo a conexão com o banco de dados.
	 */
	private Conexao conexao;

	/**
	 * Método construtor padrão.
	 *
	 * @param conexao
	 *            conexão com o banco de dados.
	 */
	public ContratoSemVinculoPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Método que lista contratos sem vínculo paginados.
	 *
	 * @param formulario
	 *            parâmetros de filtro.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return página contendo a lista de contratos sem vínculo.
	 */
	public Pagina<ContratoTrabalhadorSemVinculoModel> listarPaginado(ContratoSemVinculoFormularioListagem formulario, UUID idCliente) {

		// Definição da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		// DISTINCT is needed because the query starts from the vínculo entity. A contract with
		// several vínculo rows would otherwise appear once per link.
		consulta.concatenar(" SELECT DISTINCT contrato ");

		// Definição do contador de registros
		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(DISTINCT contrato) ");

		// Definição do corpo da consulta
		ConsultaComParametros corpo = new ConsultaComParametros();
		// The body and filter below are appended to both the count query and the page query. Both
		// therefore use the same joins, conditions and parameters.
		corpo.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		corpo.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		corpo.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		corpo.concatenar(" JOIN trabalhador.pessoa pessoa ");

		// Definição do filtro da consulta
		ConsultaComParametros filtro = new ConsultaComParametros();
		filtro.concatenar(" WHERE contrato.idCliente = :idCliente ");
		filtro.concatenar(" AND contrato.dataExclusao IS NULL ");
		// Only rows whose dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO are
		// listed.
		filtro.concatenar(" AND contrato.dataFim = :maximaDataFim ");
		// Leaves out the row whose dataInicio is the earliest for its client and matricula. The
		// minimum is taken over all rows of that matricula.
		filtro.concatenar(" AND contrato.dataInicio <> ( ");
		filtro.concatenar("    SELECT MIN(contrato2.dataInicio) ");
		filtro.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		filtro.concatenar("    WHERE contrato2.idCliente = contrato.idCliente ");
		filtro.concatenar("    AND contrato2.matricula = contrato.matricula ");
		filtro.concatenar(" ) ");
		filtro.adicionarParametro("idCliente", idCliente);
		filtro.adicionarParametro("maximaDataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

		// Both date bounds pass through TrataData.ajustaHoraParaZeroHoras and are inclusive.
		// Either bound may be absent.
		if (formulario.getDataInicio() != null) {
			filtro.concatenar(" AND contrato.dtInicio >= :dataInicio ");
			filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
		}

		if (formulario.getDataFim() != null) {
			filtro.concatenar(" AND contrato.dtInicio <= :dataFim ");
			filtro.adicionarParametro("dataFim", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
		}

		// Blank text filters are ignored in the same way as null ones.
		if (formulario.getCodCateg() != null && !formulario.getCodCateg().isBlank()) {
			filtro.concatenar(" AND contrato.codCateg = :codCateg ");
			filtro.adicionarParametro("codCateg", formulario.getCodCateg());
		}

		if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
			// This is a case-insensitive contains match: an input of ana becomes %ANA% and is
			// compared with the upper-cased name.
			filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
			filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
		}

		if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
			filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
			// Only the digits of the input are kept, so 123.456 becomes %123456%.
			filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
		}

		if (formulario.getMatricula() != null && !formulario.getMatricula().isBlank()) {
			filtro.concatenar(" AND UPPER(contrato.matricula) LIKE  :matricula ");
			filtro.adicionarParametro("matricula", "%" + formulario.getMatricula().toUpperCase() + "%");
		}

		// Realiza a consulta e obtém o número total de registros
		Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));

		// Realiza a consulta e obtém a lista de registros
		List<ContratoTrabalhadorSemVinculoModel> listaModel = conexao.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro).concatenar(" ORDER BY contrato.idContratoTrabalhadorSemVinculo "),
				formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());

		// Retorna a lista de contratos sem vínculo
		return new Pagina<ContratoTrabalhadorSemVinculoModel>(listaModel, numeroRegistros);
	}

	/**
	 * Método que retorna a linha do tempo de alterações contratuais referentes a um trabalhador.
	 *
	 * @param idContrato
	 *            identificador do contrato.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return lista de objetos contendo os dados das alterações contratuais.
	 */
	public List<Object[]> recuperarLinhaDoTempo(BigInteger idContrato, UUID idCliente) {

		// Definição da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		// Returns pairs of identifier and dataInicio, not entities. DISTINCT removes repeats
		// caused by several vínculos per contract.
		consulta.concatenar(" SELECT DISTINCT contrato.idContratoTrabalhadorSemVinculo, contrato.dataInicio ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");

		// Definição do filtro da consulta
		consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
		// As in listarPaginado, the row with the earliest dataInicio of each matricula is left
		// out.
		consulta.concatenar(" AND contrato.dataInicio <> ( ");
		consulta.concatenar(" SELECT MIN(contrato2.dataInicio) ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		consulta.concatenar(" WHERE contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar(" AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" ) ");
		// Keeps contracts of the same codCateg held by the same CPF as the given contract within
		// the client. The given contract also qualifies if it passes the other filters. No ORDER
		// BY is applied, so the database decides the row order.
		consulta.concatenar(" AND EXISTS ( ");
		consulta.concatenar(" 	SELECT 1 ");
		consulta.concatenar(" 	FROM ContratoSemVinculoTrabalhadorModel vinculo2 ");
		consulta.concatenar(" 	JOIN vinculo2.contratoTrabalhadorSemVinculo contrato2 ");
		consulta.concatenar(" 	JOIN vinculo2.trabalhador trabalhador2 ");
		consulta.concatenar(" 	JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND contrato2.codCateg = contrato.codCateg ");
		consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" 	AND contrato2.idContratoTrabalhadorSemVinculo = :idContratoTrabalhadorSemVinculo ");
		consulta.concatenar(" 	AND contrato2.idCliente = :idCliente ");
		consulta.concatenar(" ) ");

		// Define os parâmetros da consulta
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", idContrato);

		// Realiza a consulta e obtém a lista de registros
		return conexao.buscar(consulta);
	}

	/**
	 * Método que retorna o último contrato atual referente a um trabalhador com a matrícula informada.
	 *
	 * @param matricula
	 *            matrícula do contrato.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return Contrato sem vínculo identificado.
	 */
	public ContratoTrabalhadorSemVinculoModel buscarContratoVigente(String matricula, UUID idCliente) {

		// Definição da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");

		// Definição do filtro da consulta
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		// Keeps the rows carrying the largest dataFim among the non-deleted rows of the matricula.
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar(" 	  SELECT MAX(contrato2.dataFim) ");
		consulta.concatenar(" 	  FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		consulta.concatenar(" 	  WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" 	  AND contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar(" 	  AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" ) ");
		// When several rows share that dataFim, the earliest dataInicio comes first, and only the
		// first row is returned.
		consulta.concatenar(" ORDER BY contrato.dataInicio ASC");

		// Define os parâmetros da consulta
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);

		// Realiza a consulta e retorna o resultado
		return (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Método que retorna uma alteração contratual com base na data da alteração.
	 *
	 * @param idContrato
	 *            identificador do contrato.
	 * @param dtAlteracao
	 *            data de alteração do contrato.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return Contrato sem vínculo identificado.
	 */
	public ContratoTrabalhadorSemVinculoModel busarAlteracaoContratoPelaDtAlteracao(BigInteger idContrato, Date dtAlteracao, UUID idCliente) {

		// Definição da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");

		// Definição do filtro da consulta
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		// Restricts the search to the matricula of the given contract within the client.
		consulta.concatenar(" AND contrato.matricula IN ( ");
		consulta.concatenar("    SELECT contrato2.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		consulta.concatenar("    WHERE contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar("    AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar("    AND contrato2.idContratoTrabalhadorSemVinculo = :idContratoTrabalhadorSemVinculo ");
		consulta.concatenar(" ) ");
		// The given contract is excluded, so a match is another row of the same matricula with
		// exactly this dtAlteracao. A null dtAlteracao matches nothing.
		consulta.concatenar(" AND contrato.idContratoTrabalhadorSemVinculo <> :idContratoTrabalhadorSemVinculo ");
		consulta.concatenar(" AND contrato.dtAlteracao = :dtAlteracao ");

		// Define os parâmetros da consulta
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", idContrato);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);

		// Realiza a consulta e retorna o resultado
		return (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Método que grava um contrato sem vínculo de trabalhador no banco de dados.
	 *
	 * @param model
	 *            Contrato sem vínculo a ser gravado.
	 * @param novoRegistro
	 *            indicador de novo registro.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return Contrato sem vínculo gravado.
	 */
	public ContratoTrabalhadorSemVinculoModel gravar(ContratoTrabalhadorSemVinculoModel model, boolean novoRegistro, UUID idCliente) {

		// Caso sejam inválidos os dados informados
		if (model == null || model.getMatricula() == null || model.getMatricula().isBlank()) {
			// Retorna nulo
			return null;
		}

		// Definição do modelo de contrato que será persistido
		ContratoTrabalhadorSemVinculoModel modelDoBanco = null;

		// A new record skips both lookups and always gets a fresh model below. Otherwise a null
		// dtAlteracao selects the initial registration, and a non-null one selects the alteration
		// with exactly that date.
		if (!novoRegistro) {

			if (model.getDtAlteracao() == null) {
				// Busca o cadastro inicial
				modelDoBanco = buscarCadastroInicial(model.getMatricula(), idCliente);
			} else {
				// Busca a alteração contratual
				modelDoBanco = buscarAlteracaoContratual(model.getMatricula(), model.getDtAlteracao(), idCliente);
			}
		}

		// Reached when novoRegistro is true or the lookup found nothing. The fresh model is bound
		// to the client before it is saved.
		if (modelDoBanco == null) {

			// Cria um novo modelo de contrato sem vínculo
			modelDoBanco = new ContratoTrabalhadorSemVinculoModel();
			modelDoBanco.setIdCliente(idCliente);

		} else {
			// Returns the stored row untouched when model.equals reports no difference. In that
			// case neither vigência adjustment nor any write happens.
			if (model.equals(modelDoBanco)) {

				// Retorna o contrato já existente
				return modelDoBanco;
			}
		}

		// The vigência adjustments see the incoming matricula and dataInicio.
		modelDoBanco.setDataInicio(model.getDataInicio());
		modelDoBanco.setMatricula(model.getMatricula());

		// Ajusta a vigência do contrato anterior
		modelDoBanco = ajustarVigenciaContratoAnterior(modelDoBanco, model.getDtAlteracao(), idCliente);

		// Ajusta a vigência do contrato posterior
		modelDoBanco = ajustarVigenciaContratoPosterior(modelDoBanco, model.getDtAlteracao(), idCliente);

		// Realiza a inclusão ou alteração do contrato
		modelDoBanco.setCadIni(model.getCadIni());
		// dataFim is not among the fields copied below, so it keeps the value the two vigência
		// adjustments just set.
		modelDoBanco.setMatriculaSrh(model.getMatriculaSrh());
		modelDoBanco.setCodCateg(model.getCodCateg());
		modelDoBanco.setDtInicio(model.getDtInicio());

		modelDoBanco.setDtAlteracao(model.getDtAlteracao());
		modelDoBanco.setNrProcTrab(model.getNrProcTrab());

		modelDoBanco.setNatAtividade(model.getNatAtividade());
		modelDoBanco.setNmCargo(model.getNmCargo());
		modelDoBanco.setCBOCargo(model.getCBOCargo());
		modelDoBanco.setNmFuncao(model.getNmFuncao());
		modelDoBanco.setCBOFuncao(model.getCBOFuncao());
		modelDoBanco.setVrSalFx(model.getVrSalFx());
		modelDoBanco.setUndSalFixo(model.getUndSalFixo());
		modelDoBanco.setDscSalVar(model.getDscSalVar());

		modelDoBanco.setDtOpcFGTS(model.getDtOpcFGTS());
		modelDoBanco.setDtTerm(model.getDtTerm());

		modelDoBanco.setTpInscLocalTrabGeral(model.getTpInscLocalTrabGeral());
		modelDoBanco.setNrInscLocalTrabGeral(model.getNrInscLocalTrabGeral());
		modelDoBanco.setDescCompLocalTrabGeral(model.getDescCompLocalTrabGeral());

		modelDoBanco.setDtIniAfast(model.getDtIniAfast());
		modelDoBanco.setCodMotAfast(model.getCodMotAfast());

		modelDoBanco.setInfoDirigenteSindical(gravarInfoDirigenteSindical(modelDoBanco, model.getInfoDirigenteSindical()));
		modelDoBanco.setInfoTrabCedido(gravarInfoTrabCedido(modelDoBanco, model.getInfoTrabCedido()));
		modelDoBanco.setInfoMandElet(gravarInfoMandElet(modelDoBanco, model.getInfoMandElet()));
		modelDoBanco.setInfoEstagiario(gravarInfoEstagiario(modelDoBanco, model.getInfoEstagiario()));

		modelDoBanco.setTpInscLocalTrabGeral(model.getTpInscLocalTrabGeral());
		modelDoBanco.setNrInscLocalTrabGeral(model.getNrInscLocalTrabGeral());
		modelDoBanco.setDescCompLocalTrabGeral(model.getDescCompLocalTrabGeral());

		modelDoBanco.setCpfAnt(model.getCpfAnt());
		modelDoBanco.setMatricAnt(model.getMatricAnt());
		modelDoBanco.setDtAltCPF(model.getDtAltCPF());

		modelDoBanco.setObservacao(model.getObservacao());
		modelDoBanco.setDtIniAfast(model.getDtIniAfast());
		modelDoBanco.setCodMotAfast(model.getCodMotAfast());
		modelDoBanco.setDtTerm(model.getDtTerm());

		// Grava o registro
		modelDoBanco = conexao.inserir(modelDoBanco);

		// Retorna o modelo de contrato gravado
		return modelDoBanco;
	}

	/**
	 * Método que deve ser executado sempre antes de persistir alterações em uma entidade de contrato de trabalhador.
	 *
	 * @param contrato
	 *            contrato que será persistido.
	 * @param dtAlteracao
	 *            data de alteração do contrato.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return Modelo de contrato com a data de início preenchida.
	 */
	private ContratoTrabalhadorSemVinculoModel ajustarVigenciaContratoAnterior(ContratoTrabalhadorSemVinculoModel contrato,
			Date dtAlteracao, UUID idCliente) {

		// Caso a data inicial não tenha sido preenchida
		if (contrato.getDataInicio() == null) {

			// Define a competência atual no formato AAAAMM
			contrato.setDataInicio(
					Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(new Date()).substring(0, 7).replace("-", "")));
		}

		// The dataInicio default above applies even when returning here. It keeps the year and
		// month of today: the formatted text YYYY-MM-DD is cut to YYYY-MM and the dash is removed,
		// giving the integer YYYYMM. Without a dtAlteracao the contract is an initial
		// registration, so no predecessor is searched.
		if (dtAlteracao == null) {
			// Retorna o próprio contrato
			return contrato;
		}

		// Definição inicial da consulta
		StringBuilder hql = new StringBuilder();
		// This shared prefix filters by the client and the matricula of the contract being saved.
		// Both predecessor queries below reuse it.
		hql.append(" SELECT contrato ");
		hql.append(" FROM ContratoTrabalhadorSemVinculoModel contrato ");

		// Definição do filtro da consulta
		hql.append(" WHERE contrato.dataExclusao IS NULL ");
		hql.append(" AND contrato.idCliente = :idCliente ");
		hql.append(" AND contrato.matricula = :matricula ");

		// Definição da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(hql.toString());
		// Only strictly earlier dtAlteracao values qualify, newest first, so the first result is
		// the alteration immediately before this one. The contract itself never matches, because
		// its own date is not less than itself.
		consulta.concatenar(" AND contrato.dtAlteracao < :dtAlteracao ");
		consulta.concatenar(" ORDER BY contrato.dtAlteracao DESC ");

		// Definição dos parâmetros da consulta
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", contrato.getMatricula());
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);

		// Recupera o contrato anterior
		ContratoTrabalhadorSemVinculoModel anterior = (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);

		// With no earlier alteration, the predecessor is the initial registration, the row with a
		// null dtAlteracao. If there are several, the lowest identifier is taken.
		if (anterior == null) {

			// Definição da consulta
			consulta = new ConsultaComParametros();
			// A new ConsultaComParametros is built here, so both parameters have to be added
			// again.
			consulta.concatenar(hql.toString());
			consulta.concatenar(" AND contrato.dtAlteracao IS NULL ");
			consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorSemVinculo ASC ");

			// Definição dos parâmetros da consulta
			consulta.adicionarParametro("idCliente", idCliente);
			consulta.adicionarParametro("matricula", contrato.getMatricula());

			// Recupera o contrato anterior
			anterior = (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);

			// With no predecessor at all there is nothing to close, and the contract is returned
			// as is.
			if (anterior == null) {

				// Retorna o próprio contrato
				return contrato;
			}
		}

		// Ajusta a vigência anterior com base no contrato
		Integer vigenciaAnterior = VigenciaUtils.retornarVigenciaAnterior(contrato.getDataInicio());

		// The predecessor's dataFim becomes VigenciaUtils.retornarVigenciaAnterior of the new
		// contract's dataInicio, and it is persisted at once. The contract itself is saved by the
		// caller.
		// Define a data fim do contrato anterior
		anterior.setDataFim(vigenciaAnterior);

		// Ajusta o contrato encontrado, com base na última data fim do contrato.
		conexao.inserir(anterior);

		// Retorna o próprio contrato
		return contrato;
	}

	/**
	 * Método que deve ser executado sempre antes de persistir alterações em uma entidade de contrato de trabalhador.
	 *
	 * @param contrato
	 *            contrato que será persistido.
	 * @param dtAlteracao
	 *            data de alteração do contrato.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return Modelo de contrato atualizado com a data fim preenchida.
	 */
	private ContratoTrabalhadorSemVinculoModel ajustarVigenciaContratoPosterior(ContratoTrabalhadorSemVinculoModel contrato,
			Date dtAlteracao, UUID idCliente) {

		// Caso a data fim não tenha sido preenchida
		if (contrato.getDataFim() == null) {

			// Define a data padrão.
			contrato.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		}

		// Definição inicial da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		// The fixed default dataFim set above stays when no later row exists. A later row replaces
		// it below.
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");

		// Definição do filtro da consulta
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");

		// Excludes the contract's own row once it has an identifier, so the contract is never
		// taken as its own successor.
		if (contrato.getIdContratoTrabalhadorSemVinculo() != null) {
			consulta.concatenar(" AND contrato.idContratoTrabalhadorSemVinculo <> :idContratoTrabalhadorSemVinculo ");
			consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", contrato.getIdContratoTrabalhadorSemVinculo());
		}

		// With a dtAlteracao, only strictly later alterations qualify. Without one, every other
		// row of the matricula qualifies.
		if (dtAlteracao != null) {
			consulta.concatenar(" AND contrato.dtAlteracao > :dtAlteracao ");
			consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		}

		// Ascending order, so the first result is the nearest later alteration.
		consulta.concatenar(" ORDER BY contrato.dtAlteracao ASC ");

		// Definição dos parâmetros da consulta
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", contrato.getMatricula());

		// Recupera o contrato posterior
		ContratoTrabalhadorSemVinculoModel posterior = (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);

		// With nothing later, dataFim keeps its current value. Otherwise dataFim is derived from
		// the successor's dataInicio through VigenciaUtils.retornarVigenciaAnterior. Only the
		// in-memory contract changes; the caller persists it.
		if (posterior == null) {

			// Retorna o próprio contrato
			return contrato;
		}

		// Ajusta a data fim do contrato com base no início do contrato posterior
		contrato.setDataFim(VigenciaUtils.retornarVigenciaAnterior(posterior.getDataInicio()));

		// Retorna o próprio contrato
		return contrato;
	}

	/**
	 * Método que retorna o cadastro inicial de um contrato de trabalhador.
	 *
	 * @param matricula
	 *            matrícula do contrato.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return Modelo de contrato devidamente preenchido.
	 */
	public ContratoTrabalhadorSemVinculoModel buscarCadastroInicial(String matricula, UUID idCliente) {

		// Definição da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");

		// Definição do filtro da consulta
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		// Rows that carry a dtAlteracao are alterations and are excluded, leaving only initial
		// registrations.
		consulta.concatenar(" AND contrato.dtAlteracao IS NULL ");
		// Among several initial registrations, the one with the smallest dataFim is chosen. The
		// subquery repeats the exclusion and null-dtAlteracao filters, so the minimum is taken
		// over the same set of rows.
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
		consulta.concatenar(" 	FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar("   AND contrato2.dtAlteracao IS NULL ");
		consulta.concatenar(" 	AND contrato.idCliente = contrato2.idCliente ");
		consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorSemVinculo ASC ");

		// Definição dos parâmetros da consulta
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);

		// Realiza e retorna a consulta
		return (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Método que retorna o cadastro de uma alteração contratual com base na data de alteração.
	 *
	 * @param matricula
	 *            matrícula do contrato.
	 * @param dtAlteracao
	 *            data de alteração.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return Modelo de contrato devidamente preenchido.
	 */
	public ContratoTrabalhadorSemVinculoModel buscarAlteracaoContratual(String matricula, Date dtAlteracao, UUID idCliente) {

		// Definição da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");

		// Definição do filtro da consulta
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		// This is an exact match on dtAlteracao. In SQL a null parameter compares as unknown and
		// finds nothing, so initial registrations are looked up with buscarCadastroInicial
		// instead.
		consulta.concatenar(" AND contrato.dtAlteracao = :dtAlteracao ");
		consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorSemVinculo ASC ");

		// Definição dos parâmetros da consulta
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);

		// Realiza e retorna a consulta
		return (ContratoTrabalhadorSemVinculoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Método que grava ou recupera a informação dirigente sindical no banco de dados.
	 *
	 * @param contrato
	 *            contrato ao qual a informação pertence.
	 * @param model
	 *            informação a ser gravada.
	 *
	 * @return informação gravada.
	 */
	private DirigenteSindicalModel gravarInfoDirigenteSindical(ContratoTrabalhadorSemVinculoModel contrato, DirigenteSindicalModel model) {

		// Recupera o modelo gravado no banco de dados
		DirigenteSindicalModel modelDoBanco = contrato.getInfoDirigenteSindical();

		// A null incoming value means the information was removed. The stored row, if any, is
		// first detached from the contract and then deleted, and null is returned for the
		// contract's field.
		if (model == null) {

			if (modelDoBanco != null) {

				// Remove a associação ao contrato
				contrato.setInfoDirigenteSindical(null);

				// Remove essa informação
				conexao.excluir(modelDoBanco);
			}

			// Retorna nulo
			return null;
		}

		// The stored instance is reused when present, so its identity is kept and only its fields
		// are overwritten.
		if (modelDoBanco == null) {

			// Instancia uma nova informação
			modelDoBanco = new DirigenteSindicalModel();
		}

		// Preenche os dados da informação
		modelDoBanco.setCategOrig(model.getCategOrig());
		modelDoBanco.setTpInsc(model.getTpInsc());
		modelDoBanco.setNrInsc(model.getNrInsc());
		modelDoBanco.setDtAdmOrig(model.getDtAdmOrig());

		modelDoBanco.setMatricOrig(model.getMatricOrig());

		modelDoBanco.setTpRegTrab(model.getTpRegTrab());
		modelDoBanco.setTpRegPrev(model.getTpRegPrev());

		// Grava as alterações
		return conexao.inserir(modelDoBanco);
	}

	/**
	 * Método que grava ou recupera a informação trabalhador cedido no banco de dados.
	 *
	 * @param contrato
	 *            contrato ao qual a informação pertence.
	 * @param model
	 *            informação a ser gravada.
	 *
	 * @return informação gravada.
	 */
	private CedidoModel gravarInfoTrabCedido(ContratoTrabalhadorSemVinculoModel contrato, CedidoModel model) {

		// Recupera o modelo gravado no banco de dados
		CedidoModel modelDoBanco = contrato.getInfoTrabCedido();

		// Follows the same removal rule as gravarInfoDirigenteSindical.
		if (model == null) {

			if (modelDoBanco != null) {

				// Remove a associação ao contrato
				contrato.setInfoTrabCedido(null);

				// Remove essa informação
				conexao.excluir(modelDoBanco);
			}

			// Retorna nulo
			return null;
		}

		// Reuses the stored instance, as gravarInfoDirigenteSindical does.
		if (modelDoBanco == null) {

			// Instancia uma nova informação
			modelDoBanco = new CedidoModel();
		}

		// Preenche os dados da informação
		modelDoBanco.setCategOrig(model.getCategOrig());
		modelDoBanco.setCnpjCednt(model.getCnpjCednt());
		modelDoBanco.setMatricCed(model.getMatricCed());
		modelDoBanco.setDtAdmCed(model.getDtAdmCed());

		modelDoBanco.setTpRegTrab(model.getTpRegTrab());
		modelDoBanco.setTpRegPrev(model.getTpRegPrev());

		// Grava as alterações
		return conexao.inserir(modelDoBanco);
	}

	/**
	 * Método que grava ou recupera a informação mandato eletivo no banco de dados.
	 *
	 * @param contrato
	 *            contrato ao qual a informação pertence.
	 * @param model
	 *            informação a ser gravada.
	 *
	 * @return informação gravada.
	 */
	private MandatoEletivoModel gravarInfoMandElet(ContratoTrabalhadorSemVinculoModel contrato, MandatoEletivoModel model) {

		// Recupera o modelo gravado no banco de dados
		MandatoEletivoModel modelDoBanco = contrato.getInfoMandElet();

		// Follows the same removal rule as gravarInfoDirigenteSindical.
		if (model == null) {

			if (modelDoBanco != null) {

				// Remove a associação ao contrato
				contrato.setInfoMandElet(null);

				// Remove essa informação
				conexao.excluir(modelDoBanco);
			}

			// Retorna nulo
			return null;
		}

		// Reuses the stored instance, as gravarInfoDirigenteSindical does.
		if (modelDoBanco == null) {

			// Instancia uma nova informação
			modelDoBanco = new MandatoEletivoModel();
		}

		// Preenche os dados da informação
		modelDoBanco.setCategOrig(model.getCategOrig());
		modelDoBanco.setCnpjOrig(model.getCnpjOrig());
		modelDoBanco.setMatricOrig(model.getMatricOrig());
		modelDoBanco.setDtExercOrig(model.getDtExercOrig());

		modelDoBanco.setIndRemunCargo(model.getIndRemunCargo());

		modelDoBanco.setTpRegTrab(model.getTpRegTrab());
		modelDoBanco.setTpRegPrev(model.getTpRegPrev());

		// Grava as alterações
		return conexao.inserir(modelDoBanco);
	}

	/**
	 * Método que grava ou recupera a informação estagiário no banco de dados.
	 *
	 * @param contrato
	 *            contrato ao qual a informação pertence.
	 * @param model
	 *            informação a ser gravada.
	 *
	 * @return informação gravada.
	 */
	private EstagiarioModel gravarInfoEstagiario(ContratoTrabalhadorSemVinculoModel contrato, EstagiarioModel model) {

		// Recupera o modelo gravado no banco de dados
		EstagiarioModel modelDoBanco = contrato.getInfoEstagiario();

		// Follows the same removal rule as gravarInfoDirigenteSindical.
		if (model == null) {

			if (modelDoBanco != null) {

				// Remove a associação ao contrato
				contrato.setInfoEstagiario(null);

				// Remove essa informação
				conexao.excluir(modelDoBanco);
			}

			// Retorna nulo
			return null;
		}

		// Reuses the stored instance, as gravarInfoDirigenteSindical does.
		if (modelDoBanco == null) {

			// Instancia uma nova informação
			modelDoBanco = new EstagiarioModel();
		}

		// Preenche os dados da informação
		modelDoBanco.setNatEstagio(model.getNatEstagio());
		modelDoBanco.setNivEstagio(model.getNivEstagio());
		modelDoBanco.setAreaAtuacao(model.getAreaAtuacao());
		modelDoBanco.setNrApol(model.getNrApol());

		modelDoBanco.setDtPrevTerm(model.getDtPrevTerm());

		modelDoBanco.setCnpjInstEnsino(model.getCnpjInstEnsino());
		modelDoBanco.setNmRazao(model.getNmRazao());

		// Both the stored and the incoming address go to EnderecoPersistence.gravarNacional. Its
		// result is set before the internship row is saved.
		modelDoBanco.setEnderecoInstEnsino(
				new EnderecoPersistence(conexao).gravarNacional(modelDoBanco.getEnderecoInstEnsino(), model.getEnderecoInstEnsino()));

		modelDoBanco.setCnpjAgntInteg(model.getCnpjAgntInteg());

		modelDoBanco.setCpfSupervisor(model.getCpfSupervisor());

		// Grava as alterações
		return conexao.inserir(modelDoBanco);
	}

	/**
	 * Método que grava o vínculo de um contrato sem vínculo à um trabalhador.
	 *
	 * @param contratoModel
	 *            contrato sem vínculo a ser utilizado.
	 * @param trabalhadorModel
	 *            trabalhador que será associado ao contrato.
	 *
	 * @return vínculo gravado no banco de dados.
	 */
	public ContratoSemVinculoTrabalhadorModel gravarVinculo(ContratoTrabalhadorSemVinculoModel contratoModel,
			TrabalhadorModel trabalhadorModel) {

		// If either argument is null, nothing is looked up or written and null is returned.
		if (contratoModel != null && trabalhadorModel != null) {

			// Definição da consulta
			ConsultaComParametros consulta = new ConsultaComParametros();
			consulta.concatenar(" SELECT vinculo ");
			consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
			consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
			consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");

			// Definição do filtro do vínculo
			consulta.concatenar(" WHERE vinculo.dataExclusao IS NULL ");
			consulta.concatenar(" AND contrato.idContratoTrabalhadorSemVinculo = :idContrato ");
			consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
			consulta.concatenar(" AND trabalhador.idTrabalhador = :idTrabalhador ");
			consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");

			// Definição do parâmetro do identificador do contrato
			consulta.adicionarParametro("idContrato", contratoModel.getIdContratoTrabalhadorSemVinculo());

			// Definição do parâmetro do identificador do trabalhador
			consulta.adicionarParametro("idTrabalhador", trabalhadorModel.getIdTrabalhador());

			// Recupera o primeiro resultado
			ContratoSemVinculoTrabalhadorModel vinculo = (ContratoSemVinculoTrabalhadorModel) conexao.buscarPrimeiroResultado(consulta);

			// An unsaved contract or worker has a null identifier, which equals nothing in SQL, so
			// in that case a new link is always inserted.
			if (vinculo != null) {

				// Retorna o vínculo já cadastrado
				return vinculo;
			}

			// Instância o vínculo
			// que será cadastrado no banco de dados
			vinculo = new ContratoSemVinculoTrabalhadorModel();
			vinculo.setContratoTrabalhadorSemVinculo(contratoModel);
			vinculo.setTrabalhador(trabalhadorModel);

			// Inclui o vínculo
			return conexao.inserir(vinculo);
		}

		// Retorna nulo
		return null;
	}

	/**
	 * Método que retorna o contrato com base no número do recibo.
	 *
	 * @param numeroRecibo
	 *            recibo a ser utilizado.
	 *
	 * @return contrato sem vínculo relacionado ao recibo.
	 */
	public ContratoTrabalhadorSemVinculoModel buscarContratoPeloNumeroRecibo(String numeroRecibo) {

		// A null receipt returns null without running a query.
		if (numeroRecibo == null) {

			// Retorna nulo
			return null;
		}

		// Definição da consulta.
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");
		// This is a scalar subquery: several lote items with the same receipt make the database
		// reject the query, and none yields no contract. No client or exclusion filter applies.
		consulta.concatenar(" WHERE contrato.idContratoTrabalhadorSemVinculo = ( ");
		consulta.concatenar("    SELECT loteItem.idRegistro ");
		consulta.concatenar("    FROM LoteItemModel loteItem ");
		consulta.concatenar("    WHERE loteItem.numeroRecibo = :numeroRecibo ");
		consulta.concatenar(" ) ");

		consulta.adicionarParametro("numeroRecibo", numeroRecibo);

		// Realiza e retorna o resultado
		return (ContratoTrabalhadorSemVinculoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Método que retorna o trabalhador de um determinado contrato relacionado ao cliente
	 *
	 * @param idContrato
	 *            identificador do contrato.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return trabalhador relacionado ao contrato.
	 */
	public TrabalhadorModel buscarTrabalhadorDoContrato(BigInteger idContrato, UUID idCliente) {

		// Definição da consulta.
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");

		// Filtra os vínculos do cliente considerando o registro mais recente do trabalhador
		consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
		// A person can have several worker rows. Only the row with the largest dataFim for that
		// CPF within the client is returned.
		consulta.concatenar(" AND trabalhador.dataFim = ( ");
		consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
		consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" 	WHERE trabalhador2.idCliente = :idCliente ");
		consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND contrato.idContratoTrabalhadorSemVinculo = :idContratoTrabalhadorSemVinculo ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idContratoTrabalhadorSemVinculo", idContrato);

		// Realiza e retorna o resultado
		return (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Método que retorna uma data de corte utilizada para ordenar os registros de contratos, distinguindo registros com data
	 * de alteração nula.
	 *
	 * @return data de corte para a ordenação.
	 */
	private Date retornarDataCorteParaOrdenacao() {

		// Formata a data de acordo com o padrão
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");

		// The literal always matches the dd/MM/yyyy pattern, so the parse does not throw and the
		// null return below is not reached. The resulting date replaces a null dtAlteracao in
		// ORDER BY COALESCE.
		try {
			// Retorna a data de corte
			return formatador.parse("01/01/1900");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Retorna nulo
		return null;
	}

	/**
	 * Método que retorna o contrato da alteração contratual ou o anterior ao que será alterado
	 *
	 * @param matricula
	 *            matrícula do trabalhador.
	 * @param dtAlteracao
	 *            data de alteração do contrato.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return contrato anterior.
	 */
	public ContratoTrabalhadorSemVinculoModel buscarContratoDaAlteracaoOuAnterior(String matricula, Date dtAlteracao, UUID idCliente) {

		// Definição da consulta.
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		// Rows with a null dtAlteracao fail this comparison, so only alterations on or before the
		// date are found, latest first. The initial registration comes from the fallback below.
		consulta.concatenar(" AND contrato.dtAlteracao <= :dtAlteracao ");
		consulta.concatenar(" ORDER BY COALESCE(contrato.dtAlteracao, :dataCorte) DESC ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());

		// Realiza a consulta
		ContratoTrabalhadorSemVinculoModel contrato = (ContratoTrabalhadorSemVinculoModel) conexao.buscarPrimeiroResultado(consulta);

		// When no such alteration exists, the initial registration is returned instead, and that
		// may itself be null.
		if (contrato != null) {

			// Retorna a alteração identificada
			return contrato;
		}

		// Retorna o cadastro inicial
		return buscarCadastroInicial(matricula, idCliente);
	}

	/**
	 * Método que grava uma alteração contratual sem vínculo de trabalhador no banco de dados.
	 *
	 * @param model
	 *            Contrato sem vínculo a ser gravado.
	 *
	 * @return Contrato sem vínculo gravado.
	 */
	public ContratoTrabalhadorSemVinculoModel gravarAlteracao(ContratoTrabalhadorSemVinculoModel model) {

		// Caso sejam inválidos os dados informados
		if (model == null || model.getMatricula() == null || model.getMatricula().isBlank()) {
			// Retorna nulo
			return null;
		}

		// Ajusta a vigência do contrato anterior
		model = ajustarVigenciaContratoAnterior(model, model.getDtAlteracao(), model.getIdCliente());

		// Ajusta a vigência do contrato posterior
		model = ajustarVigenciaContratoPosterior(model, model.getDtAlteracao(), model.getIdCliente());

		// Child records are saved before the contract, so the contract refers to persisted
		// instances. A missing identifier means insert; otherwise the record is updated. The
		// vigência adjustments above use the client stored on the model itself.
		if (model.getInfoDirigenteSindical() != null) {

			if (model.getInfoDirigenteSindical().getIdDirigenteSindical() == null) {
				model.setInfoDirigenteSindical(conexao.inserir(model.getInfoDirigenteSindical()));
			} else {
				model.setInfoDirigenteSindical(conexao.atualizar(model.getInfoDirigenteSindical()));
			}
		}

		if (model.getInfoTrabCedido() != null) {

			if (model.getInfoTrabCedido().getIdCedido() == null) {
				model.setInfoTrabCedido(conexao.inserir(model.getInfoTrabCedido()));
			} else {
				model.setInfoTrabCedido(conexao.atualizar(model.getInfoTrabCedido()));
			}
		}

		if (model.getInfoMandElet() != null) {

			if (model.getInfoMandElet().getIdMandatoEletivo() == null) {
				model.setInfoMandElet(conexao.inserir(model.getInfoMandElet()));
			} else {
				model.setInfoMandElet(conexao.atualizar(model.getInfoMandElet()));
			}
		}

		if (model.getInfoEstagiario() != null) {

			if (model.getInfoEstagiario().getIdEstagiario() == null) {
				model.setInfoEstagiario(conexao.inserir(model.getInfoEstagiario()));
			} else {
				model.setInfoEstagiario(conexao.atualizar(model.getInfoEstagiario()));
			}
		}

		// Defini se o contrato é novo
		boolean novoRegistro;

		// A null identifier marks a new contract, which is inserted. An existing contract is
		// updated.
		if (model.getIdContratoTrabalhadorSemVinculo() == null) {

			// Atribui o status de novo registro
			novoRegistro = true;
			// Inclui os dados do contrato
			model = conexao.inserir(model);
		} else {

			// Atribui o status de antigo registro
			novoRegistro = false;
			// Atualiza os dados do contrato
			model = conexao.atualizar(model);
		}

		// Vínculos are written only for a new contract, after it is inserted, and each one points
		// at the instance returned by inserir. For an existing contract they are left as they are.
		if (novoRegistro) {

			for (ContratoSemVinculoTrabalhadorModel vinculo : model.getVinculosContratoTrabalhador()) {

				// Atribui o contrato
				vinculo.setContratoTrabalhadorSemVinculo(model);

				// Persiste o vínculo
				conexao.inserir(vinculo);
			}
		}

		// Retorna o modelo de contrato gravado
		return model;
	}

	/**
	 * Método que retorna a lista de contratos sem vínculo relacionados a um determinado trabalhador.
	 *
	 * @param cpfTrab
	 *            CPF do trabalhador.
	 * @param idCliente
	 *            identificador do cliente.
	 *
	 * @return lista de contratos sem vínculo relacionados ao trabalhador
	 */
	public List<ContratoTrabalhadorSemVinculoModel> buscarContratosDoTrabalhador(String cpfTrab, UUID idCliente) {

		// Definição da consulta
		ConsultaComParametros consulta = new ConsultaComParametros();
		// DISTINCT is needed because one contract can be linked through several vínculos to worker
		// rows of the same CPF.
		consulta.concatenar(" SELECT DISTINCT contrato ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");

		// Definição do filtro da consulta
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		// Both the contract and the worker must belong to the client. The CPF must match exactly,
		// unlike the partial match in listarPaginado.
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpfTrab ");

		// Definição dos parâmetros da consulta
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);

		// Realiza a consulta e obtém a lista de registros
		return conexao.buscar(consulta);
	}

	/**
	 * Método que retorna um contrato de trabalhador sem vínculo com base no seu identificador.
	 *
	 * @param idContrato
	 *            identificador do contrato.
	 *
	 * @return contrato de trabalhador sem vínculo.
	 */
	public ContratoTrabalhadorSemVinculoModel buscarContrato(BigInteger idContrato) {

		// Recupera e retorna o contrato de trabalhador sem vínculo
		return conexao.buscar(ContratoTrabalhadorSemVinculoModel.class, idContrato);
	}
}
