/*
 * Stores and queries a worker's employment contracts for one client and matricula, together with
 * their celetista or estatutário detail, temporary-worker substitutes, apprentice data,
 * observations, training codes and the link rows that join a contract to a worker. Each matricula
 * holds a chain of rows: an initial cadastro with a null dtAlteracao, then amendments that each
 * carry a dtAlteracao. Before a row is saved, the private vigência adjustments set the dataFim of
 * the earlier row and of the row being saved from their neighbours' dataInicio. gravar copies
 * incoming fields onto a stored or new entity and rebuilds its child rows, while gravarAlteracao
 * saves the given model as it is and picks insert or update by id. The injected Conexao is the
 * only state the methods share, and most queries skip soft-deleted rows through dataExclusao IS
 * NULL.
 */
package br.com.seltebex.esocial.persistence.contrato.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.contrato.comvinculo.ContratoComVinculoFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ContratoComVinculoPersistence {

	/**
	 * Every query, insert, update and delete in this class goes through this connection.
	 */
	private Conexao conexao;

	public ContratoComVinculoPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Runs a count query and a page query that share the same FROM and WHERE text, so the total
	 * always describes the same set that is paged. Only rows whose dataFim equals the open-ended
	 * constant are listed, and the row must not be the first period of its matricula.
	 */
	public Pagina<ContratoTrabalhadorComVinculoModel> listarPaginado(ContratoComVinculoFormularioListagem formulario,
			UUID idCliente) {

		ConsultaComParametros consulta = new ConsultaComParametros();
		// DISTINCT is needed because one contract can have several vinculo rows, and each of them
		// would produce its own result row.
		consulta.concatenar(" SELECT DISTINCT contrato ");

		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(DISTINCT contrato) ");

		ConsultaComParametros corpo = new ConsultaComParametros();
		corpo.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		corpo.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		corpo.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		corpo.concatenar(" JOIN trabalhador.pessoa pessoa ");
		// Both joins are LEFT because a contract normally has only one of celetista or
		// estatutario, and an inner join would drop contracts that lack either.
		corpo.concatenar(" LEFT JOIN contrato.celetista celetista ");
		corpo.concatenar(" LEFT JOIN contrato.estatutario estatutario ");

		ConsultaComParametros filtro = new ConsultaComParametros();
		filtro.concatenar(" WHERE contrato.idCliente = :idCliente ");
		filtro.concatenar(" AND contrato.dataExclusao IS NULL ");
		// The open-ended constant marks the period that is still current, so closed periods of the
		// same matricula are left out.
		filtro.concatenar(" AND contrato.dataFim = :dataFim ");
		// A row is excluded when its dataInicio equals the smallest dataInicio of its matricula.
		// For example, with periods starting at A < B and an open row starting at B, B ≠ A and the
		// row is listed. A matricula with a single period is never listed, because its only row is
		// also its first.
		filtro.concatenar(" AND contrato.dataInicio <> ( ");
		filtro.concatenar("    SELECT MIN(contrato2.dataInicio) ");
		filtro.concatenar("    FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		filtro.concatenar("    WHERE contrato2.idCliente = contrato.idCliente ");
		filtro.concatenar("    AND contrato2.matricula = contrato.matricula ");
		filtro.concatenar(" ) ");
		filtro.adicionarParametro("idCliente", idCliente);
		filtro.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

		// Each optional filter adds its clause and its parameter only when the form value is
		// present. A blank string counts as absent.
		if (formulario.getNome() != null && !formulario.getNome().isBlank()) {
			filtro.concatenar(" AND UPPER(pessoa.nome) LIKE  :nome ");
			// The input is uppercased and wrapped in % on both sides, so the match is a
			// case-insensitive substring search against UPPER(pessoa.nome).
			filtro.adicionarParametro("nome", "%" + formulario.getNome().toUpperCase() + "%");
		}
		if (formulario.getCpf() != null && !formulario.getCpf().isBlank()) {
			filtro.concatenar(" AND pessoa.cpf LIKE :cpf ");
			// The CPF is passed through TrataString.somenteNumeros before the substring match.
			// Unlike nome and matricula, it is not uppercased.
			filtro.adicionarParametro("cpf", "%" + TrataString.somenteNumeros(formulario.getCpf()) + "%");
		}
		if (formulario.getMatricula() != null && !formulario.getMatricula().isBlank()) {
			filtro.concatenar(" AND UPPER(contrato.matricula) LIKE  :matricula ");
			filtro.adicionarParametro("matricula", "%" + formulario.getMatricula().toUpperCase() + "%");
		}
		if (formulario.getDataInicio() != null) {
			// The bound accepts either the celetista admission date or the estatutário exercise
			// date. Because both joins are LEFT, the missing side's comparison is null and the OR
			// rests on the side that exists.
			filtro.concatenar(" AND (celetista.dtAdm >= :dataInicio OR estatutario.dtExercicio >= :dataInicio)");
			filtro.adicionarParametro("dataInicio", TrataData.ajustaHoraParaZeroHoras(formulario.getDataInicio()));
		}
		if (formulario.getDataFim() != null) {
			// The parameter is named dtFim because dataFim is already bound to the open-ended
			// constant in the filter above.
			filtro.concatenar(" AND (celetista.dtAdm <= :dtFim OR estatutario.dtExercicio <= :dtFim)");
			filtro.adicionarParametro("dtFim", TrataData.ajustaHoraParaZeroHoras(formulario.getDataFim()));
		}
		if (formulario.getCodCateg() != null && !formulario.getCodCateg().isBlank()) {
			filtro.concatenar(" AND contrato.codCateg = :codCateg ");
			filtro.adicionarParametro("codCateg", formulario.getCodCateg());
		}

		// The count takes corpo and filtro without ORDER BY. Only the page query is ordered by id,
		// which keeps page boundaries stable between requests.
		Long numeroRegistros = (Long) conexao.buscarResultadoUnico(contador.concatenar(corpo).concatenar(filtro));
		List<ContratoTrabalhadorComVinculoModel> listaModel = conexao
				.buscarPaginada(consulta.concatenar(corpo).concatenar(filtro).concatenar(" ORDER BY contrato.idContratoTrabalhadorComVinculo "), formulario.getNumeroPaginaAtual(),
						formulario.getRegistrosPorPagina());
		return new Pagina<>(listaModel, numeroRegistros);
	}

	/**
	 * Returns [id, dataInicio] pairs (index 0 and 1) for every non-first, non-deleted period that
	 * shares its matricula and its worker's CPF with the given contract. The EXISTS block ties
	 * each candidate row to the given id through matricula and CPF, and the MIN subquery drops the
	 * first period. The given contract is itself in the result only when it is not the first
	 * period.
	 */
	public List<Object[]> recuperarLinhaDoTempo(BigInteger idContratoTrabalhadorComVinculo, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT contrato.idContratoTrabalhadorComVinculo, contrato.dataInicio ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.dataInicio <> ( ");
		consulta.concatenar("    SELECT MIN(contrato2.dataInicio) ");
		consulta.concatenar("    FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar("    WHERE contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar("    AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND EXISTS ( ");
		consulta.concatenar(" 	SELECT 1 ");
		consulta.concatenar(" 	FROM ContratoComVinculoTrabalhadorModel vinculo2 ");
		consulta.concatenar(" 	JOIN vinculo2.contratoTrabalhadorComVinculo contrato2 ");
		consulta.concatenar(" 	JOIN vinculo2.trabalhador trabalhador2 ");
		consulta.concatenar(" 	JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" 	AND contrato2.idContratoTrabalhadorComVinculo = :idContratoTrabalhadorComVinculo ");
		consulta.concatenar(" 	AND contrato2.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo);
		return conexao.buscar(consulta);
	}

	/**
	 * Picks the row of the matricula with the largest dataFim, which is the open-ended one when it
	 * exists. If several rows share that dataFim, the one with the earliest dataInicio is
	 * returned.
	 */
	public ContratoTrabalhadorComVinculoModel buscarContratoVigente(String matricula, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar("     SELECT MAX(contrato2.dataFim) ");
		consulta.concatenar("     FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar("     WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar("     AND contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar("     AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY contrato.dataInicio ASC");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		return (ContratoTrabalhadorComVinculoModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Returns a different live row that has the same matricula as the given id and exactly the
	 * given dtAlteracao. The IN subquery narrows the search to that id's matricula, and the <>
	 * clause keeps the id's own row out.
	 */
	public ContratoTrabalhadorComVinculoModel busarAlteracaoContratoPelaDtAlteracao(BigInteger idContratoExcluirPesquisa,
			Date dtAlteracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula IN ( ");
		consulta.concatenar("    SELECT contrato2.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar("    WHERE contrato2.idCliente = contrato.idCliente ");
		consulta.concatenar("    AND contrato2.matricula = contrato.matricula ");
		consulta.concatenar("    AND contrato2.idContratoTrabalhadorComVinculo = :idContratoTrabalhadorComVinculo ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo <> :idContratoTrabalhadorComVinculo ");
		consulta.concatenar(" AND contrato.dtAlteracao = :dtAlteracao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idContratoTrabalhadorComVinculo", idContratoExcluirPesquisa);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		return (ContratoTrabalhadorComVinculoModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * A null model or a blank matricula returns null and writes nothing. For an existing record,
	 * the stored row is found by kind: an initial cadastro when dtAlteracao is null, otherwise the
	 * amendment with that exact date. When no stored row is found, a new entity bound to idCliente
	 * is filled instead.
	 */
	public ContratoTrabalhadorComVinculoModel gravar(ContratoTrabalhadorComVinculoModel model, boolean novoRegistro,
			UUID idCliente) {
		if (model == null || model.getMatricula() == null || model.getMatricula().isBlank()) {
			return null;
		}

		ContratoTrabalhadorComVinculoModel modelDoBanco = null;
		// A new record skips the lookup, so it always gets a fresh entity even if a row with the
		// same matricula and date already exists.
		if (!novoRegistro) {
			if (model.getDtAlteracao() == null) {
				modelDoBanco = buscarCadastroInicial(model.getMatricula(), idCliente);
			} else {
				modelDoBanco = buscarAlteracaoContratual(model.getMatricula(), model.getDtAlteracao(), idCliente);
			}
		}
		if (modelDoBanco == null) {
			modelDoBanco = new ContratoTrabalhadorComVinculoModel();
			modelDoBanco.setIdCliente(idCliente);
		} else if (model.equals(modelDoBanco)) {
			return modelDoBanco;
		}

		modelDoBanco.setDataInicio(model.getDataInicio());
		modelDoBanco.setMatricula(model.getMatricula());

		// Both vigência adjustments run after the incoming dataInicio and matricula are copied, so
		// they see those values with the stored id and dataFim. dataFim is never copied from the
		// input; it comes only from these adjustments.
		modelDoBanco = ajustarVigenciaContratoAnterior(modelDoBanco, model.getDtAlteracao(), idCliente);
		modelDoBanco = ajustarVigenciaContratoPosterior(modelDoBanco, model.getDtAlteracao(), idCliente);
		// From here on, fields are copied one by one. The id, the idCliente and the dataFim that
		// the adjustments set on modelDoBanco are kept.
		modelDoBanco.setMatriculaSrh(model.getMatriculaSrh());
		modelDoBanco.setTpRegTrab(model.getTpRegTrab());
		modelDoBanco.setTpRegPrev(model.getTpRegPrev());
		modelDoBanco.setCadIni(model.getCadIni());
		// The stored celetista or estatutario is reused and overwritten when one exists. A null
		// incoming value deletes the stored child and leaves the contract without it.
		modelDoBanco.setCeletista(gravarCeletista(modelDoBanco, model.getCeletista()));
		modelDoBanco.setEstatutario(gravarEstatutario(modelDoBanco, model.getEstatutario()));
		modelDoBanco.setNmCargo(model.getNmCargo());
		modelDoBanco.setCBOCargo(model.getCBOCargo());
		modelDoBanco.setDtIngrCargo(model.getDtIngrCargo());
		modelDoBanco.setNmFuncao(model.getNmFuncao());
		modelDoBanco.setCBOFuncao(model.getCBOFuncao());
		modelDoBanco.setAcumCargo(model.getAcumCargo());
		modelDoBanco.setCodCateg(model.getCodCateg());
		modelDoBanco.setVrSalFx(model.getVrSalFx());
		modelDoBanco.setUndSalFixo(model.getUndSalFixo());
		modelDoBanco.setDscSalVar(model.getDscSalVar());
		modelDoBanco.setTpContr(model.getTpContr());
		modelDoBanco.setDtTerm(model.getDtTerm());
		modelDoBanco.setClauAssec(model.getClauAssec());
		modelDoBanco.setObjDet(model.getObjDet());
		modelDoBanco.setTpInscLocalTrabGeral(model.getTpInscLocalTrabGeral());
		modelDoBanco.setNrInscLocalTrabGeral(model.getNrInscLocalTrabGeral());
		modelDoBanco.setDescCompLocalTrabGeral(model.getDescCompLocalTrabGeral());
		// The address is handed to EnderecoPersistence.gravarNacional along with the stored
		// address, and whatever it returns becomes the contract's localTempDom.
		modelDoBanco.setLocalTempDom(new EnderecoPersistence(conexao).gravarNacional(modelDoBanco.getLocalTempDom(),
				model.getLocalTempDom()));
		modelDoBanco.setQtdHrsSem(model.getQtdHrsSem());
		modelDoBanco.setTpJornada(model.getTpJornada());
		modelDoBanco.setTmpParc(model.getTmpParc());
		modelDoBanco.setHorNoturno(model.getHorNoturno());
		modelDoBanco.setDscJorn(model.getDscJorn());
		modelDoBanco.setNrProcJud(model.getNrProcJud());
		modelDoBanco.setTpInscSucessaoVinc(model.getTpInscSucessaoVinc());
		modelDoBanco.setNrInscSucessaoVinc(model.getNrInscSucessaoVinc());
		modelDoBanco.setMatricAntSucessaoVinc(model.getMatricAntSucessaoVinc());
		modelDoBanco.setDtTransfSucessaoVinc(model.getDtTransfSucessaoVinc());
		modelDoBanco.setObservacaoSucessaoVinc(model.getObservacaoSucessaoVinc());
		modelDoBanco.setCpfSubstituidoTransfDom(model.getCpfSubstituidoTransfDom());
		modelDoBanco.setMatricAntTransfDom(model.getMatricAntTransfDom());
		modelDoBanco.setDtTransfTransfDom(model.getDtTransfTransfDom());
		modelDoBanco.setCpfAntMudancaCpf(model.getCpfAntMudancaCpf());
		modelDoBanco.setMatricAntMudancaCpf(model.getMatricAntMudancaCpf());
		modelDoBanco.setDtAltCPFMudancaCpf(model.getDtAltCPFMudancaCpf());
		modelDoBanco.setObservacaoMudancaCpf(model.getObservacaoMudancaCpf());
		modelDoBanco.setDtIniAfast(model.getDtIniAfast());
		modelDoBanco.setCodMotAfast(model.getCodMotAfast());
		modelDoBanco.setDtDeslig(model.getDtDeslig());
		modelDoBanco.setDtIniCessao(model.getDtIniCessao());
		modelDoBanco.setDtAlteracao(model.getDtAlteracao());
		modelDoBanco.setDtEf(model.getDtEf());
		modelDoBanco.setDscAlt(model.getDscAlt());

		// The contract is saved before observations and trainings because those child rows point
		// to the saved instance that this call returns.
		modelDoBanco = conexao.inserir(modelDoBanco);
		// Observations and trainings are replaced wholesale. Every stored row is deleted, and each
		// incoming entry is inserted again as a new row.
		modelDoBanco.setObservacoes(
				gravarObservacoes(modelDoBanco, modelDoBanco.getObservacoes(), model.getObservacoes()));
		modelDoBanco.setTreinamentos(
				gravarTreinamentos(modelDoBanco, modelDoBanco.getTreinamentos(), model.getTreinamentos()));
		return modelDoBanco;
	}

	/**
	 * Saves the given model directly instead of copying it onto a stored row. Related rows come
	 * first, then the contract, then observations, trainings and, for a new contract only, worker
	 * links. Unlike gravar, the dataFim can come from the input: the posterior adjustment replaces
	 * it only when it is null or when a later row exists.
	 */
	public ContratoTrabalhadorComVinculoModel gravarAlteracao(ContratoTrabalhadorComVinculoModel model) {
		if (model == null || model.getMatricula() == null || model.getMatricula().isBlank()) {
			return null;
		}

		// The idCliente comes from the model itself here, so the model must already carry it for
		// the vigência lookups to match any row.
		model = ajustarVigenciaContratoAnterior(model, model.getDtAlteracao(), model.getIdCliente());
		model = ajustarVigenciaContratoPosterior(model, model.getDtAlteracao(), model.getIdCliente());

		// A celetista without an id is inserted along with its temporary worker and that worker's
		// substitutes. A celetista with an id is only updated, and its nested rows are not written
		// explicitly here.
		if (model.getCeletista() != null) {
			if (model.getCeletista().getIdCeletista() == null) {
				if (model.getCeletista().getTrabalhadorTemporario() != null) {
					// The temporary worker is inserted first, so each substitute can reference the
					// saved instance before the substitute is inserted.
					model.getCeletista().setTrabalhadorTemporario(conexao.inserir(
							model.getCeletista().getTrabalhadorTemporario()));
					if (model.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos() != null
							&& !model.getCeletista().getTrabalhadorTemporario()
									.getTrabalhadoresSubstituidos().isEmpty()) {
						for (TrabalhadorSubstituidoModel trabalhadorSubstituidoModel : model.getCeletista()
								.getTrabalhadorTemporario().getTrabalhadoresSubstituidos()) {
							trabalhadorSubstituidoModel.setTrabalhadorTemporario(
									model.getCeletista().getTrabalhadorTemporario());
							conexao.inserir(trabalhadorSubstituidoModel);
						}
					}
				}
				model.setCeletista(conexao.inserir(model.getCeletista()));
			} else {
				model.setCeletista(conexao.atualizar(model.getCeletista()));
			}
		}

		if (model.getEstatutario() != null) {
			if (model.getEstatutario().getIdEstatutario() == null) {
				model.setEstatutario(conexao.inserir(model.getEstatutario()));
			} else {
				model.setEstatutario(conexao.atualizar(model.getEstatutario()));
			}
		}

		// The address follows the same rule as the two children above: no id means insert, and an
		// existing id means update.
		if (model.getLocalTempDom() != null) {
			if (model.getLocalTempDom().getIdEnderecoNacional() == null) {
				model.setLocalTempDom(conexao.inserir(model.getLocalTempDom()));
			} else {
				model.setLocalTempDom(conexao.atualizar(model.getLocalTempDom()));
			}
		}

		// The flag is taken from the id before saving. Only a brand-new contract gets its worker
		// links inserted at the end.
		boolean novoRegistro;
		if (model.getIdContratoTrabalhadorComVinculo() == null) {
			novoRegistro = true;
			model = conexao.inserir(model);
		} else {
			novoRegistro = false;
			model = conexao.atualizar(model);
		}


		// Observations and trainings are inserted on every call, whether the contract is new or
		// updated. Stored ones are not deleted here, unlike in gravar.
		if (model.getObservacoes() != null && !model.getObservacoes().isEmpty()) {
			for (ContratoTrabalhadorComVinculoObservacaoModel observacaoModel : model.getObservacoes()) {
				observacaoModel.setContrato(model);
				conexao.inserir(observacaoModel);
			}
		}


		if (model.getTreinamentos() != null && !model.getTreinamentos().isEmpty()) {
			for (ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamentoModel : model.getTreinamentos()) {
				treinamentoModel.setContrato(model);
				conexao.inserir(treinamentoModel);
			}
		}

		if (novoRegistro) {
			// The link collection is iterated without a null check, so a new contract passed here
			// must carry a non-null getVinculosContratoTrabalhador.
			for (ContratoComVinculoTrabalhadorModel vinculo : model.getVinculosContratoTrabalhador()) {
				vinculo.setContratoTrabalhadorComVinculo(model);
				conexao.inserir(vinculo);
			}
		}

		return model;
	}

	/**
	 * Fills in a missing dataInicio, then closes the row just before this one. A null dtAlteracao
	 * means the model is an initial cadastro and has no predecessor. Otherwise the latest
	 * amendment dated strictly before dtAlteracao is used, falling back to the initial cadastro
	 * with the lowest id.
	 */
	private ContratoTrabalhadorComVinculoModel ajustarVigenciaContratoAnterior(ContratoTrabalhadorComVinculoModel model,
			Date dtAlteracao, UUID idCliente) {
		if (model.getDataInicio() == null) {
			// The current date is formatted as yyyy-MM-dd. The first seven characters, year and
			// month, are kept and the dash removed, so "YYYY-MM" becomes the integer YYYYMM, the
			// same numeric form that dataInicio holds.
			model.setDataInicio(Integer.parseInt(
					new SimpleDateFormat("yyyy-MM-dd").format(new Date()).substring(0, 7).replace("-", "")));
		}
		if (dtAlteracao == null) {
			return model;
		}

		// This shared prefix is reused by both lookups below, and each adds its own date condition
		// and ordering.
		StringBuilder hql = new StringBuilder();
		hql.append(" SELECT contrato ");
		hql.append(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		hql.append(" WHERE contrato.dataExclusao IS NULL ");
		hql.append(" AND contrato.idCliente = :idCliente ");
		hql.append(" AND contrato.matricula = :matricula ");

		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(hql.toString());
		// The strict < keeps out an amendment dated the same day, including the model's own stored
		// row when it is an update.
		consulta.concatenar(" AND contrato.dtAlteracao < :dtAlteracao ");
		consulta.concatenar(" ORDER BY contrato.dtAlteracao DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", model.getMatricula());
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		ContratoTrabalhadorComVinculoModel anterior = (ContratoTrabalhadorComVinculoModel) conexao
				.buscarPrimeiroResultado(consulta);

		// No earlier amendment exists, so the predecessor has to be the initial cadastro, if one
		// exists.
		if (anterior == null) {
			consulta = new ConsultaComParametros();
			consulta.concatenar(hql.toString());
			consulta.concatenar(" AND contrato.dtAlteracao IS NULL ");
			consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorComVinculo ASC ");
			consulta.adicionarParametro("idCliente", idCliente);
			consulta.adicionarParametro("matricula", model.getMatricula());
			anterior = (ContratoTrabalhadorComVinculoModel) conexao.buscarPrimeiroResultado(consulta);
			if (anterior == null) {
				// Quer dizer que o registro atual é o cadastro inicial, então não tem contrato
				// anterior para atualizar
				return model;
			}
		}
		// The predecessor's dataFim is derived by VigenciaUtils.retornarVigenciaAnterior from the
		// new row's dataInicio and written through conexao.inserir. The model itself only gets the
		// default dataInicio from this method.
		anterior.setDataFim(VigenciaUtils.retornarVigenciaAnterior(model.getDataInicio()));
		conexao.inserir(anterior);

		return model;
	}

	/**
	 * Defaults dataFim to the open-ended constant, then looks for the next row of the matricula.
	 * If a next row is found, dataFim is replaced by the value
	 * VigenciaUtils.retornarVigenciaAnterior derives from that row's dataInicio, mirroring how the
	 * earlier row is closed. The first row of the ascending dtAlteracao order is taken, and where
	 * rows with a null dtAlteracao fall in that order is left to the database.
	 */
	private ContratoTrabalhadorComVinculoModel ajustarVigenciaContratoPosterior(ContratoTrabalhadorComVinculoModel model,
			Date dtAlteracao, UUID idCliente) {
		if (model.getDataFim() == null) {
			model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		}
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		// A new record has no id yet, so the self-exclusion clause is left out.
		if (model.getIdContratoTrabalhadorComVinculo() != null) {
			consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo <> :idContratoTrabalhadorComVinculo ");
			consulta.adicionarParametro("idContratoTrabalhadorComVinculo", model.getIdContratoTrabalhadorComVinculo());
		}
		// Without a dtAlteracao, every other live row of the matricula counts as a candidate.
		if (dtAlteracao != null) {
			consulta.concatenar(" AND contrato.dtAlteracao > :dtAlteracao ");
			consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		}
		consulta.concatenar(" ORDER BY contrato.dtAlteracao ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", model.getMatricula());
		ContratoTrabalhadorComVinculoModel posterior = (ContratoTrabalhadorComVinculoModel) conexao
				.buscarPrimeiroResultado(consulta);
		if (posterior == null) {
			return model;
		}
		model.setDataFim(VigenciaUtils.retornarVigenciaAnterior(posterior.getDataInicio()));

		return model;
	}

	/**
	 * Returns the initial cadastro, a row with a null dtAlteracao, choosing the one with the
	 * smallest dataFim; among ties the lowest id is taken.
	 */
	public ContratoTrabalhadorComVinculoModel buscarCadastroInicial(String matricula, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.dtAlteracao IS NULL ");
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
		consulta.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar("   AND contrato2.dtAlteracao IS NULL ");
		consulta.concatenar(" 	AND contrato.idCliente = contrato2.idCliente ");
		consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorComVinculo ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		return (ContratoTrabalhadorComVinculoModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * The lookup is by exact dtAlteracao through buscarResultadoUnico rather than
	 * buscarPrimeiroResultado, so it expects at most one live row per matricula and date.
	 */
	public ContratoTrabalhadorComVinculoModel buscarAlteracaoContratual(String matricula, Date dtAlteracao,
			UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.dtAlteracao = :dtAlteracao ");
		consulta.concatenar(" ORDER BY contrato.idContratoTrabalhadorComVinculo ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Reuses the celetista already attached to the contract. A null input deletes the stored
	 * celetista and returns null. Otherwise the fields are copied, the nested temporary-worker and
	 * apprentice rows are saved through their own helpers, and the celetista is saved last.
	 */
	private CeletistaModel gravarCeletista(ContratoTrabalhadorComVinculoModel contrato, CeletistaModel model) {
		CeletistaModel modelDoBanco = contrato.getCeletista();
		if (model == null) {
			if (modelDoBanco != null) {
				// The contract's reference is cleared before excluir, so the contract no longer
				// points to the row being deleted.
				contrato.setCeletista(null);
				conexao.excluir(modelDoBanco);
			}
			return null;
		}
		if (modelDoBanco == null) {
			modelDoBanco = new CeletistaModel();
		}

		modelDoBanco.setDtAdm(model.getDtAdm());
		modelDoBanco.setTpAdmissao(model.getTpAdmissao());
		modelDoBanco.setIndAdmissao(model.getIndAdmissao());
		modelDoBanco.setNrProcTrab(model.getNrProcTrab());
		modelDoBanco.setTpRegJor(model.getTpRegJor());
		modelDoBanco.setNatAtividade(model.getNatAtividade());
		modelDoBanco.setDtBase(model.getDtBase());
		modelDoBanco.setCnpjSindCategProf(model.getCnpjSindCategProf());
		modelDoBanco.setMatAnotJud(model.getMatAnotJud());
		modelDoBanco.setDtOpcFGTS(model.getDtOpcFGTS());
		// The nested rows are saved first, so the celetista holds the saved instances when it is
		// itself saved.
		modelDoBanco.setTrabalhadorTemporario(
				gravarTrabalhadorTemporario(modelDoBanco.getTrabalhadorTemporario(), model.getTrabalhadorTemporario()));
		modelDoBanco.setAprendiz(gravarAprendiz(modelDoBanco.getAprendiz(), model.getAprendiz()));

		return conexao.inserir(modelDoBanco);
	}

	/**
	 * Follows the same pattern as gravarCeletista. The temporary worker is saved before its
	 * substitutes, because each new substitute row references the instance returned by inserir.
	 */
	private TrabalhadorTemporarioModel gravarTrabalhadorTemporario(TrabalhadorTemporarioModel modelDoBanco,
			TrabalhadorTemporarioModel model) {
		if (model == null) {
			if (modelDoBanco != null) {
				conexao.excluir(modelDoBanco);
			}
			return null;
		}
		if (modelDoBanco == null) {
			modelDoBanco = new TrabalhadorTemporarioModel();
		}

		modelDoBanco.setHipLeg(model.getHipLeg());
		modelDoBanco.setJustContr(model.getJustContr());
		modelDoBanco.setTpInsc(model.getTpInsc());
		modelDoBanco.setNrInsc(model.getNrInsc());
		modelDoBanco.setJustProrr(model.getJustProrr());

		modelDoBanco = conexao.inserir(modelDoBanco);
		modelDoBanco.setTrabalhadoresSubstituidos(gravarTrabalhadoresSubstituidos(modelDoBanco, modelDoBanco.getTrabalhadoresSubstituidos(), model.getTrabalhadoresSubstituidos()));
		return modelDoBanco;
	}

	/**
	 * Replaces the substitutes completely: every stored row is deleted, then each incoming entry
	 * becomes a new row that carries only cpfTrabSubst and the saved temporary worker. A null or
	 * empty input returns null, not an empty set.
	 */
	private Set<TrabalhadorSubstituidoModel> gravarTrabalhadoresSubstituidos(TrabalhadorTemporarioModel modelDoBanco, Set<TrabalhadorSubstituidoModel> listaBanco, Set<TrabalhadorSubstituidoModel> lista) {
		if (listaBanco != null && !listaBanco.isEmpty()) {
			listaBanco.forEach(elemento -> conexao.excluir(elemento));
		}
		if (lista != null && !lista.isEmpty()) {
			Set<TrabalhadorSubstituidoModel> retorno = new HashSet<>();
			for (TrabalhadorSubstituidoModel trab : lista) {
				TrabalhadorSubstituidoModel trabalhadorSubstituidoModel = new TrabalhadorSubstituidoModel();
				trabalhadorSubstituidoModel.setTrabalhadorTemporario(modelDoBanco);
				trabalhadorSubstituidoModel.setCpfTrabSubst(trab.getCpfTrabSubst());

				retorno.add(conexao.inserir(trabalhadorSubstituidoModel));
			}
			return retorno;
		}
		return null;
	}

	/**
	 * A null input deletes any stored apprentice row. Otherwise the stored row, or a new one,
	 * receives the five fields and is saved.
	 */
	private AprendizModel gravarAprendiz(AprendizModel modelDoBanco, AprendizModel model) {
		if (model == null) {
			if (modelDoBanco != null) {
				conexao.excluir(modelDoBanco);
			}
			return null;
		}
		if (modelDoBanco == null) {
			modelDoBanco = new AprendizModel();
		}

		modelDoBanco.setIndAprend(model.getIndAprend());
		modelDoBanco.setCnpjEntQual(model.getCnpjEntQual());
		modelDoBanco.setTpInsc(model.getTpInsc());
		modelDoBanco.setNrInsc(model.getNrInsc());
		modelDoBanco.setCnpjPrat(model.getCnpjPrat());

		return conexao.inserir(modelDoBanco);
	}

	/**
	 * Works like gravarCeletista for the estatutário detail, but without any nested rows.
	 */
	private EstatutarioModel gravarEstatutario(ContratoTrabalhadorComVinculoModel contrato, EstatutarioModel model) {
		EstatutarioModel modelDoBanco = contrato.getEstatutario();
		if (model == null) {
			if (modelDoBanco != null) {
				contrato.setEstatutario(null);
				conexao.excluir(modelDoBanco);
			}
			return null;
		}
		if (modelDoBanco == null) {
			modelDoBanco = new EstatutarioModel();
		}

		modelDoBanco.setTpProv(model.getTpProv());
		modelDoBanco.setDtExercicio(model.getDtExercicio());
		modelDoBanco.setTpPlanRP(model.getTpPlanRP());
		modelDoBanco.setIndTetoRGPS(model.getIndTetoRGPS());
		modelDoBanco.setIndAbonoPerm(model.getIndAbonoPerm());
		modelDoBanco.setDtIniAbono(model.getDtIniAbono());

		return conexao.inserir(modelDoBanco);
	}

	/**
	 * Replace-all, as for the substitutes. For example, with stored {a, b} and incoming {c}, a and
	 * b are deleted and one new row with c's text is inserted, giving a set of one. Only the
	 * observacao text is copied, and a null or empty input yields null.
	 */
	private Set<ContratoTrabalhadorComVinculoObservacaoModel> gravarObservacoes(ContratoTrabalhadorComVinculoModel modelDoBanco, Set<ContratoTrabalhadorComVinculoObservacaoModel> listaBanco, Set<ContratoTrabalhadorComVinculoObservacaoModel> lista) {
		if (listaBanco != null && !listaBanco.isEmpty()) {
			listaBanco.forEach(elemento -> conexao.excluir(elemento));
		}
		if (lista != null && !lista.isEmpty()) {
			Set<ContratoTrabalhadorComVinculoObservacaoModel> retorno = new HashSet<>();
			for (ContratoTrabalhadorComVinculoObservacaoModel obs : lista) {
				ContratoTrabalhadorComVinculoObservacaoModel observacao = new ContratoTrabalhadorComVinculoObservacaoModel();
				observacao.setContrato(modelDoBanco);
				observacao.setObservacao(obs.getObservacao());

				retorno.add(conexao.inserir(observacao));
			}
			return retorno;
		}
		return null;
	}

	/**
	 * Same replace-all pattern as the observations, but only codTreiCap is copied to each new row.
	 */
	private Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> gravarTreinamentos(ContratoTrabalhadorComVinculoModel modelDoBanco, Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> listaBanco, Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> lista) {
		if (listaBanco != null && !listaBanco.isEmpty()) {
			listaBanco.forEach(elemento -> conexao.excluir(elemento));
		}
		if (lista != null && !lista.isEmpty()) {
			Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> retorno = new HashSet<>();
			for (ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel trein : lista) {
				ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamento = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel();
				treinamento.setContrato(modelDoBanco);
				treinamento.setCodTreiCap(trein.getCodTreiCap());

				retorno.add(conexao.inserir(treinamento));
			}
			return retorno;
		}
		return null;
	}

	/**
	 * Returns the live link between this contract id and this worker id if one exists, and
	 * otherwise inserts and returns a new link. Repeated calls therefore give back the same row.
	 * The method returns null when either argument is null.
	 */
	public ContratoComVinculoTrabalhadorModel gravarVinculo(ContratoTrabalhadorComVinculoModel contratoModel,
			TrabalhadorModel trabalhadorModel) {
		if (contratoModel != null && trabalhadorModel != null) {
			ConsultaComParametros consulta = new ConsultaComParametros();
			consulta.concatenar(" SELECT vinculo ");
			consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
			consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
			consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
			consulta.concatenar(" WHERE vinculo.dataExclusao IS NULL ");
			consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo = :idContrato ");
			consulta.concatenar(" AND contrato.dataExclusao IS NULL ");
			consulta.concatenar(" AND trabalhador.idTrabalhador = :idTrabalhador ");
			consulta.concatenar(" AND trabalhador.dataExclusao IS NULL ");
			consulta.adicionarParametro("idContrato", contratoModel.getIdContratoTrabalhadorComVinculo());
			consulta.adicionarParametro("idTrabalhador", trabalhadorModel.getIdTrabalhador());
			ContratoComVinculoTrabalhadorModel vinculo = (ContratoComVinculoTrabalhadorModel) conexao
					.buscarPrimeiroResultado(consulta);
			if (vinculo != null) {
				return vinculo;
			}
			vinculo = new ContratoComVinculoTrabalhadorModel();
			vinculo.setContratoTrabalhadorComVinculo(contratoModel);
			vinculo.setTrabalhador(trabalhadorModel);
			return conexao.inserir(vinculo);
		}
		return null;
	}

	/**
	 * The contract id is found through the lote item with this receipt number. The = subquery
	 * expects a single lote item per receipt, and no dataExclusao filter is applied to the
	 * contract.
	 */
	public ContratoTrabalhadorComVinculoModel buscarContratoPeloNumeroRecibo(String numeroRecibo) {
		if (numeroRecibo == null) {
			return null;
		}
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" LEFT JOIN contrato.observacoes observacoes ");
		consulta.concatenar(" LEFT JOIN contrato.treinamentos treinamentos ");
		consulta.concatenar(" WHERE contrato.idContratoTrabalhadorComVinculo = ( ");
		consulta.concatenar("    SELECT loteItem.idRegistro ");
		consulta.concatenar("    FROM LoteItemModel loteItem ");
		consulta.concatenar("    WHERE loteItem.numeroRecibo = :numeroRecibo ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("numeroRecibo", numeroRecibo);
		return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Returns the worker linked to the contract whose dataFim is the largest among the client's
	 * worker rows with the same CPF, that is, the worker's latest period.
	 */
	public TrabalhadorModel buscarTrabalhadorDoContrato(BigInteger idContratoTrabalhadorComVinculo, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.dataFim = ( ");
		consulta.concatenar(" 	SELECT MAX(trabalhador2.dataFim) ");
		consulta.concatenar(" 	FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar("   JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar(" 	WHERE trabalhador2.idCliente = :idCliente ");
		consulta.concatenar(" 	AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND contrato.idContratoTrabalhadorComVinculo = :idContratoTrabalhadorComVinculo ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo);
		return (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Parses a fixed early date that the ORDER BY below uses in place of a null dtAlteracao, so
	 * such rows would sort last in descending order. A ParseException is printed and yields null.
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
	 * Returns the row in effect at dtAlteracao: the latest amendment dated on or before it. Rows
	 * with a null dtAlteracao fail the <= comparison, so the initial cadastro is reached only
	 * through the fallback at the end.
	 */
	public ContratoTrabalhadorComVinculoModel buscarContratoDaAlteracaoOuAnterior(String matricula, Date dtAlteracao,
			UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" LEFT JOIN contrato.observacoes observacoes ");
		consulta.concatenar(" LEFT JOIN contrato.treinamentos treinamentos ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.dtAlteracao <= :dtAlteracao ");
		consulta.concatenar(" ORDER BY COALESCE(contrato.dtAlteracao, :dataCorte) DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("dtAlteracao", dtAlteracao);
		consulta.adicionarParametro("dataCorte", retornarDataCorteParaOrdenacao());
		ContratoTrabalhadorComVinculoModel contrato = (ContratoTrabalhadorComVinculoModel) conexao
				.buscarPrimeiroResultado(consulta);
		if (contrato != null) {
			return contrato;
		}
		return buscarCadastroInicial(matricula, idCliente);
	}

	/**
	 * Returns every live contract linked to any of the client's worker rows with this CPF.
	 * DISTINCT collapses repeats when a contract is linked through more than one worker row.
	 */
	public List<ContratoTrabalhadorComVinculoModel> buscarContratosDoTrabalhador(String cpfTrab, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT DISTINCT contrato ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" JOIN vinculo.trabalhador trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND pessoa.cpf = :cpfTrab ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);
		return conexao.buscar(consulta);
	}

	/**
	 * Loads the contract by primary key alone, with no client or dataExclusao check.
	 */
	public ContratoTrabalhadorComVinculoModel buscarContrato(BigInteger idContrato) {
		return conexao.buscar(ContratoTrabalhadorComVinculoModel.class, idContrato);
	}

}
