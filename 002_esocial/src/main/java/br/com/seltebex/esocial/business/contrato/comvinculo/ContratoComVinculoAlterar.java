/*
 * Records a change to an employment contract by writing a new version instead of editing the
 * stored row. alterar loads the stored contract and stops with a warning when a VO rebuilt from it
 * equals the received VO. It also stops when the validator reports any warning or error. Otherwise
 * it copies the stored contract into a detached model, overlays the received values through the
 * chain of alterar* helpers, and inserts the result with its nested rows. It then links the new
 * row to the same worker, closes the old row at the previous competence and queues an S_2206
 * inclusion pending entry. Messages and the resulting contract travel back in one
 * ContratoComVinculoProcessamento.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.contrato.ContratoUtils;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoAltContratualVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoAlvaraJudicialVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoAprendVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoDuracaoVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoHorContratualVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoCeletistaVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoContratoVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoEstatutarioVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoInfoRegimeTrabVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoLocalTempDomVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoLocalTrabalhoVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoObservacaoVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoRemuneracaoVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoTrabTemporarioVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoTreiCapVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoVO;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoVinculoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.contrato.comvinculo.validador.ContratoComVinculoValidador;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo.CadastroInicialTrabalhadorComVinculoPersistence;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

/**
 * Holds only static steps with no fields. State passes between the steps through the Conexao
 * argument and the models handed from one method to the next.
 */
public class ContratoComVinculoAlterar {

	/**
	 * Returns a processamento whose messages tell the outcome, and only the success path sets the
	 * processed contract. The id names the stored row to be superseded. idCliente is stamped on
	 * the new row and also goes to validation and to the pending entry. Every read and write goes
	 * through the given conexao.
	 */
	public static ContratoComVinculoProcessamento alterar(ContratoComVinculoVO voRecebido, BigInteger idContratoTrabalhadorComVinculo, UUID idCliente, Conexao conexao) throws Exception {

		ContratoComVinculoProcessamento processamento = new ContratoComVinculoProcessamento();

		CadastroInicialTrabalhadorComVinculoPersistence persistence = new CadastroInicialTrabalhadorComVinculoPersistence(conexao);
		// The loaded row serves as the comparison baseline and as the source of the copy. At the
		// end it is updated again to close its validity range.
		ContratoTrabalhadorComVinculoModel contratoAntigoModel = persistence.buscarContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);

		// Comparison uses VO equality. A received VO that matches the stored contract field for
		// field writes nothing and ends with a warning, so no duplicate version is created.
		if (!possuiAlteracoes(voRecebido, contratoAntigoModel)) {
			processamento.getEsMensagens().adicionarNovoAviso("Não encontradas alterações no contrato. Alteração não efetuada");
			return processamento;
		}

		// Validation receives both the new values and the stored contract, so its rules can depend
		// on what is being changed.
		processamento.getEsMensagens().adicionar(new ContratoComVinculoValidador(conexao, idCliente).validar(voRecebido, contratoAntigoModel));

		// Warnings block the change just as errors do. This method has written nothing yet at this
		// point.
		if (processamento.getEsMensagens().contemAvisoOuErro()) {
			return processamento;
		}

		// The copy carries no id, validity range or client, so the insert inside alterarContrato
		// creates a new row. The stored row's object is left as loaded, because it is still needed
		// below.
		ContratoTrabalhadorComVinculoModel contratoModel = instanciarModel(contratoAntigoModel);
		contratoModel = alterarContrato(contratoModel, voRecebido, idCliente, conexao);

		// The worker is read from the old contract because the freshly built copy has no worker
		// link yet.
		TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarTrabalhadorComVinculo(contratoAntigoModel);

		// This call must follow alterarContrato, which inserts the new row and fills in the id
		// that the link row references.
		criarVinculoTrabalhadorContrato(trabalhadorModel, contratoModel, conexao);

		// The old row ends at the previous month's competence while the new one starts at the
		// current competence. This keeps the two validity ranges adjacent without overlap.
		contratoAntigoModel.setDataFim(ComunsEsocial.getCompetenciaGeralMesAnterior());
		conexao.atualizar(contratoAntigoModel);

		String descricao = ContratoUtils.descricaoPendencia(trabalhadorModel.getPessoa().getCpf(), trabalhadorModel.getPessoa().getNome(), contratoModel.getMatricula());
		// The pending entry is keyed by the new contract id, so what is sent later refers to the
		// new version. Its description uses the worker's CPF and name and the matricula carried
		// over from the old contract.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, contratoModel.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2206, descricao, TipoEnvio.INCLUSAO);

		processamento.getEsMensagens().adicionarNovoSucesso("Contrato alterado");
		// The returned contract is the inserted new version, holding its generated id.
		processamento.setContratoProcessado(contratoModel);

		return processamento;
	}

	/**
	 * Rebuilds a VO from the stored model so both sides are compared in the same shape. The result
	 * is true when ContratoComVinculoVO.equals finds any difference.
	 */
	private static boolean possuiAlteracoes(ContratoComVinculoVO voRecebido, ContratoTrabalhadorComVinculoModel contratoModel) {
		return !new ContratoComVinculoVO(contratoModel).equals(voRecebido);
	}

	/**
	 * Copies into a detached model the fields the alteration may keep. The id, dataInicio, dataFim
	 * and idCliente are left unset and are filled later by alterarContrato and the insert. Fields
	 * the alter chain never touches survive only through this copy: matricula, matriculaSrh,
	 * tpRegTrab, cadIni, dtIngrCargo, the *SucessaoVinc, *TransfDom and *MudancaCpf groups,
	 * dtIniAfast, codMotAfast, dtDeslig and dtIniCessao.
	 */
	private static ContratoTrabalhadorComVinculoModel instanciarModel(ContratoTrabalhadorComVinculoModel modelBanco) {
		ContratoTrabalhadorComVinculoModel model = new ContratoTrabalhadorComVinculoModel();
		model.setMatricula(modelBanco.getMatricula());
		model.setMatriculaSrh(modelBanco.getMatriculaSrh());
		model.setTpRegTrab(modelBanco.getTpRegTrab());
		model.setTpRegPrev(modelBanco.getTpRegPrev());
		model.setCadIni(modelBanco.getCadIni());
		// Nested parts are rebuilt as new objects rather than shared. Later setters and inserts
		// therefore work on these copies and leave the instances loaded from the old row as they
		// were.
		model.setCeletista(instanciarCeletistaModel(modelBanco));
		model.setEstatutario(instanciarEstatutarioModel(modelBanco));
		model.setNmCargo(modelBanco.getNmCargo());
		model.setCBOCargo(modelBanco.getCBOCargo());
		model.setDtIngrCargo(modelBanco.getDtIngrCargo());
		model.setNmFuncao(modelBanco.getNmFuncao());
		model.setCBOFuncao(modelBanco.getCBOFuncao());
		model.setAcumCargo(modelBanco.getAcumCargo());
		model.setCodCateg(modelBanco.getCodCateg());
		model.setVrSalFx(modelBanco.getVrSalFx());
		model.setUndSalFixo(modelBanco.getUndSalFixo());
		model.setDscSalVar(modelBanco.getDscSalVar());
		model.setTpContr(modelBanco.getTpContr());
		model.setDtTerm(modelBanco.getDtTerm());
		model.setClauAssec(modelBanco.getClauAssec());
		model.setObjDet(modelBanco.getObjDet());
		model.setTpInscLocalTrabGeral(modelBanco.getTpInscLocalTrabGeral());
		model.setNrInscLocalTrabGeral(modelBanco.getNrInscLocalTrabGeral());
		model.setDescCompLocalTrabGeral(modelBanco.getDescCompLocalTrabGeral());
		model.setLocalTempDom(instanciarLocalTempDomModel(modelBanco));
		model.setQtdHrsSem(modelBanco.getQtdHrsSem());
		model.setTpJornada(modelBanco.getTpJornada());
		model.setTmpParc(modelBanco.getTmpParc());
		model.setHorNoturno(modelBanco.getHorNoturno());
		model.setDscJorn(modelBanco.getDscJorn());
		model.setNrProcJud(modelBanco.getNrProcJud());
		model.setTpInscSucessaoVinc(modelBanco.getTpInscSucessaoVinc());
		model.setNrInscSucessaoVinc(modelBanco.getNrInscSucessaoVinc());
		model.setMatricAntSucessaoVinc(modelBanco.getMatricAntSucessaoVinc());
		model.setDtTransfSucessaoVinc(modelBanco.getDtTransfSucessaoVinc());
		model.setObservacaoSucessaoVinc(modelBanco.getObservacaoSucessaoVinc());
		model.setCpfSubstituidoTransfDom(modelBanco.getCpfSubstituidoTransfDom());
		model.setMatricAntTransfDom(modelBanco.getMatricAntTransfDom());
		model.setDtTransfTransfDom(modelBanco.getDtTransfTransfDom());
		model.setCpfAntMudancaCpf(modelBanco.getCpfAntMudancaCpf());
		model.setMatricAntMudancaCpf(modelBanco.getMatricAntMudancaCpf());
		model.setDtAltCPFMudancaCpf(modelBanco.getDtAltCPFMudancaCpf());
		model.setObservacaoMudancaCpf(modelBanco.getObservacaoMudancaCpf());
		model.setDtIniAfast(modelBanco.getDtIniAfast());
		model.setCodMotAfast(modelBanco.getCodMotAfast());
		model.setDtDeslig(modelBanco.getDtDeslig());
		model.setDtIniCessao(modelBanco.getDtIniCessao());
		model.setDtAlteracao(modelBanco.getDtAlteracao());
		model.setDtEf(modelBanco.getDtEf());
		model.setDscAlt(modelBanco.getDscAlt());

		return model;
	}

	/**
	 * Returns null when the stored contract has no celetista part. alterarCeletista also returns
	 * null for a null model, so such a contract cannot gain a celetista part through this path.
	 */
	private static CeletistaModel instanciarCeletistaModel(ContratoTrabalhadorComVinculoModel modelBanco) {
		if (modelBanco.getCeletista() == null) {
			return null;
		}

		CeletistaModel model = new CeletistaModel();
		model.setDtAdm(modelBanco.getCeletista().getDtAdm());
		model.setTpAdmissao(modelBanco.getCeletista().getTpAdmissao());
		model.setIndAdmissao(modelBanco.getCeletista().getIndAdmissao());
		model.setNrProcTrab(modelBanco.getCeletista().getNrProcTrab());
		model.setTpRegJor(modelBanco.getCeletista().getTpRegJor());
		model.setNatAtividade(modelBanco.getCeletista().getNatAtividade());
		model.setDtBase(modelBanco.getCeletista().getDtBase());
		model.setCnpjSindCategProf(modelBanco.getCeletista().getCnpjSindCategProf());
		model.setMatAnotJud(modelBanco.getCeletista().getMatAnotJud());
		model.setDtOpcFGTS(modelBanco.getCeletista().getDtOpcFGTS());
		// Sub-parts are copied by their own helpers, which likewise return null when the part is
		// absent.
		model.setTrabalhadorTemporario(instanciarTrabalhadorTemporarioModel(modelBanco.getCeletista()));
		model.setAprendiz(instanciarAprendizModel(modelBanco.getCeletista()));

		return model;
	}

	private static TrabalhadorTemporarioModel instanciarTrabalhadorTemporarioModel(CeletistaModel modelBanco) {
		if (modelBanco.getTrabalhadorTemporario() == null) {
			return null;
		}

		TrabalhadorTemporarioModel model = new TrabalhadorTemporarioModel();
		model.setHipLeg(modelBanco.getTrabalhadorTemporario().getHipLeg());
		model.setJustContr(modelBanco.getTrabalhadorTemporario().getJustContr());
		model.setTpInsc(modelBanco.getTrabalhadorTemporario().getTpInsc());
		model.setNrInsc(modelBanco.getTrabalhadorTemporario().getNrInsc());
		model.setJustProrr(modelBanco.getTrabalhadorTemporario().getJustProrr());

		return model;
	}

	private static AprendizModel instanciarAprendizModel(CeletistaModel modelBanco) {
		if (modelBanco.getAprendiz() == null) {
			return null;
		}

		AprendizModel model = new AprendizModel();
		model.setIndAprend(modelBanco.getAprendiz().getIndAprend());
		model.setCnpjEntQual(modelBanco.getAprendiz().getCnpjEntQual());
		model.setTpInsc(modelBanco.getAprendiz().getTpInsc());
		model.setNrInsc(modelBanco.getAprendiz().getNrInsc());
		model.setCnpjPrat(modelBanco.getAprendiz().getCnpjPrat());

		return model;
	}

	/**
	 * Returns null when the stored contract has no estatutario part, in which case
	 * alterarEstatutario keeps it null.
	 */
	private static EstatutarioModel instanciarEstatutarioModel(ContratoTrabalhadorComVinculoModel modelBanco) {
		if (modelBanco.getEstatutario() == null) {
			return null;
		}

		EstatutarioModel model = new EstatutarioModel();
		model.setTpProv(modelBanco.getEstatutario().getTpProv());
		model.setDtExercicio(modelBanco.getEstatutario().getDtExercicio());
		model.setTpPlanRP(modelBanco.getEstatutario().getTpPlanRP());
		model.setIndTetoRGPS(modelBanco.getEstatutario().getIndTetoRGPS());
		model.setIndAbonoPerm(modelBanco.getEstatutario().getIndAbonoPerm());
		model.setDtIniAbono(modelBanco.getEstatutario().getDtIniAbono());

		return model;
	}

	/**
	 * Only the municipality's IBGE code is carried over, into a fresh CidadeIbgeModel. This
	 * expects the stored address to have a municipality set, since its code is read directly.
	 */
	private static EnderecoNacionalModel instanciarLocalTempDomModel(ContratoTrabalhadorComVinculoModel modelBanco) {
		if (modelBanco.getLocalTempDom() == null) {
			return null;
		}

		EnderecoNacionalModel model = new EnderecoNacionalModel();
		model.setTpLograd(modelBanco.getLocalTempDom().getTpLograd());
		model.setDscLograd(modelBanco.getLocalTempDom().getDscLograd());
		model.setNrLograd(modelBanco.getLocalTempDom().getNrLograd());
		model.setComplemento(modelBanco.getLocalTempDom().getComplemento());
		model.setBairro(modelBanco.getLocalTempDom().getBairro());
		model.setCep(modelBanco.getLocalTempDom().getCep());
		model.setCodMunic(new CidadeIbgeModel());
		model.getCodMunic().setCodigoIbge(modelBanco.getLocalTempDom().getCodMunic().getCodigoIbge());
		model.setUf(modelBanco.getLocalTempDom().getUf());

		return model;
	}

	/**
	 * Applies the VO to the copied model, stamps the new validity range and client, and inserts
	 * the contract. It then inserts observation and training rows under the generated id. Returns
	 * null when no VO is given.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarContrato(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoVO vo, UUID idCliente, Conexao conexao) {
		if (vo == null) {
			return null;
		}

		// Each alter step returns the model to continue with, so its result replaces model.
		model = alterarAltContratual(model, vo.getAltContratual(), conexao);
		model.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
		// The new version stays open up to the maximum final competence, taking over from the old
		// row that alterar closes.
		model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		model.setIdCliente(idCliente);

		// The insert must come before the child rows, because observations and trainings need the
		// generated id read back from the returned model.
		model = conexao.inserir(model);

		// Observation and training lists come only from the VO, and none are copied from the old
		// contract. The new version holds exactly the entries received.
		if (vo.getAltContratual() != null && vo.getAltContratual().getVinculo() != null && vo.getAltContratual().getVinculo().getInfoContrato() != null) {
			alterarObservacoes(vo.getAltContratual().getVinculo().getInfoContrato().getObservacoes(), model.getIdContratoTrabalhadorComVinculo(), conexao);
			alterarTreinamentos(vo.getAltContratual().getVinculo().getInfoContrato().getTreiCaps(), model.getIdContratoTrabalhadorComVinculo(), conexao);
		}

		return model;
	}

	/**
	 * An absent altContratual clears dtAlteracao, dtEf and dscAlt instead of keeping the copied
	 * values. When it is present, the rest of the contract is updated through alterarVinculo.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarAltContratual(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoAltContratualVO vo, Conexao conexao) {
		if (vo != null) {
			model.setDtAlteracao(vo.getDtAlteracao());
			model.setDtEf(vo.getDtEf());
			model.setDscAlt(vo.getDscAlt());
			model = alterarVinculo(model, vo.getVinculo(), conexao);
		} else {
			model.setDtAlteracao(null);
			model.setDtEf(null);
			model.setDscAlt(null);
		}

		return model;
	}

	/**
	 * Returns null when no vinculo is given, and that null becomes the result of
	 * alterarAltContratual. Otherwise tpRegPrev is taken from the VO, and the regime and contract
	 * data follow in that order.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarVinculo(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoVinculoVO vo, Conexao conexao) {
		if (vo == null) {
			return null;
		}

		model.setTpRegPrev(vo.getTpRegPrev());

		model = alterarInfoRegimeTrab(model, vo.getInfoRegimeTrab(), conexao);
		model = alterarInfoContrato(model, vo.getInfoContrato(), conexao);

		return model;
	}

	/**
	 * Both branches return null for a null model. A null VO passes null to both regime helpers,
	 * which then clear the celetista and estatutario parts. With a VO, each part survives only if
	 * both the copied part and its VO section exist.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarInfoRegimeTrab(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoInfoRegimeTrabVO vo,
			Conexao conexao) {
		if (vo != null) {

			if (model == null) {
				return null;
			}

			model.setCeletista(alterarCeletista(model.getCeletista(), vo.getInfoCeletista(), conexao));
			model.setEstatutario(alterarEstatutario(model.getEstatutario(), vo.getInfoEstatutario(), conexao));
		} else {

			if (model == null) {
				return null;
			}

			model.setCeletista(alterarCeletista(model.getCeletista(), null, conexao));
			model.setEstatutario(alterarEstatutario(model.getEstatutario(), null, conexao));
		}

		return model;
	}

	/**
	 * Only tpRegJor, natAtividade, dtBase and cnpjSindCategProf come from the VO. dtAdm,
	 * tpAdmissao, indAdmissao, nrProcTrab, matAnotJud and dtOpcFGTS stay as copied. The child
	 * parts are resolved before this insert so the new celetista row already refers to them, and
	 * the contract keeps the instance the insert returns.
	 */
	private static CeletistaModel alterarCeletista(CeletistaModel model, ContratoComVinculoInfoCeletistaVO vo, Conexao conexao) {
		if (vo == null || model == null) {
			return null;
		}

		model.setTpRegJor(vo.getTpRegJor());
		model.setNatAtividade(vo.getNatAtividade());
		model.setDtBase(vo.getDtBase());
		model.setCnpjSindCategProf(vo.getCnpjSindCategProf());
		model.setTrabalhadorTemporario(alterarTrabalhadorTemporario(model.getTrabalhadorTemporario(), vo.getTrabTemporario(), conexao));
		model.setAprendiz(alterarAprendiz(model.getAprendiz(), vo.getAprend(), conexao));

		return conexao.inserir(model);
	}

	/**
	 * Only justProrr is taken from the VO, while hipLeg, justContr, tpInsc and nrInsc stay as
	 * copied. When either the VO section or the copied part is missing, the result is null and the
	 * part is dropped.
	 */
	private static TrabalhadorTemporarioModel alterarTrabalhadorTemporario(TrabalhadorTemporarioModel model, ContratoComVinculoTrabTemporarioVO vo, Conexao conexao) {
		if (vo == null || model == null) {
			return null;
		}

		model.setJustProrr(vo.getJustProrr());

		model = conexao.inserir(model);

		return model;
	}

	/**
	 * All five aprendiz fields are replaced from the VO and the part is inserted as a new row. A
	 * missing VO section or copied part yields null.
	 */
	private static AprendizModel alterarAprendiz(AprendizModel model, ContratoComVinculoAprendVO vo, Conexao conexao) {
		if (vo == null || model == null) {
			return null;
		}

		model.setIndAprend(vo.getIndAprend());
		model.setCnpjEntQual(vo.getCnpjEntQual());
		model.setTpInsc(vo.getTpInsc());
		model.setNrInsc(vo.getNrInsc());
		model.setCnpjPrat(vo.getCnpjPrat());

		return conexao.inserir(model);
	}

	/**
	 * Only tpPlanRP, indTetoRGPS and indAbonoPerm come from the VO. tpProv, dtExercicio and
	 * dtIniAbono stay as copied.
	 */
	private static EstatutarioModel alterarEstatutario(EstatutarioModel model, ContratoComVinculoInfoEstatutarioVO vo, Conexao conexao) {
		if (vo == null || model == null) {
			return null;
		}

		model.setTpPlanRP(vo.getTpPlanRP());
		model.setIndTetoRGPS(vo.getIndTetoRGPS());
		model.setIndAbonoPerm(vo.getIndAbonoPerm());

		return conexao.inserir(model);
	}

	/**
	 * nmCargo, CBOCargo, nmFuncao, CBOFuncao, acumCargo and codCateg come from the VO, while
	 * dtIngrCargo keeps its copied value. The section helpers then run in order. Every helper
	 * except alterarLocalTrabalho clears its fields when its VO section is null.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarInfoContrato(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoInfoContratoVO vo, Conexao conexao) {
		if (vo == null || model == null) {
			return null;
		}

		model.setNmCargo(vo.getNmCargo());
		model.setCBOCargo(vo.getCboCargo());
		model.setNmFuncao(vo.getNmFuncao());
		model.setCBOFuncao(vo.getCboFuncao());
		model.setAcumCargo(vo.getAcumCargo());
		model.setCodCateg(vo.getCodCateg());

		model = alterarRemuneracao(model, vo.getRemuneracao());
		model = alterarDuracao(model, vo.getDuracao());
		model = alterarLocalTrabalho(model, vo.getLocalTrabalho(), conexao);
		model = alterarHorContratual(model, vo.getHorContratual());
		model = alterarAlvaraJudicial(model, vo.getAlvaraJudicial());

		return model;
	}

	/**
	 * The three salary fields move together, so a null section clears vrSalFx, undSalFixo and
	 * dscSalVar at once.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarRemuneracao(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoRemuneracaoVO vo) {
		if (vo != null) {
			model.setVrSalFx(vo.getVrSalFx());
			model.setUndSalFixo(vo.getUndSalFixo());
			model.setDscSalVar(vo.getDscSalVar());
		} else {
			model.setVrSalFx(null);
			model.setUndSalFixo(null);
			model.setDscSalVar(null);
		}

		return model;
	}

	/**
	 * clauAssec is never read from the VO. When a duracao is given it keeps the copied value, and
	 * it is cleared only when the section is absent.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarDuracao(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoDuracaoVO vo) {
		if (vo != null) {
			model.setTpContr(vo.getTpContr());
			model.setDtTerm(vo.getDtTerm());
			model.setObjDet(vo.getObjDet());
		} else {
			model.setTpContr(null);
			model.setDtTerm(null);
			model.setClauAssec(null);
			model.setObjDet(null);
		}

		return model;
	}

	/**
	 * A null local de trabalho leaves both the general workplace fields and localTempDom as
	 * copied, unlike the other sections. When the section is present, localTempDom is replaced by
	 * a newly inserted address or by null. In that case the copy made by instanciarModel is
	 * discarded.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarLocalTrabalho(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoLocalTrabalhoVO vo, Conexao conexao) {
		if (vo != null) {
			model = alterarLocalTrabGeral(model, vo.getLocalTrabGeral());
			model.setLocalTempDom(alterarLocalTempDom(vo.getLocalTempDom(), conexao));
		}

		return model;
	}

	/**
	 * A present localTrabGeral section with null fields also clears them, because the values are
	 * assigned as given.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarLocalTrabGeral(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoLocalTrabGeralVO vo) {
		if (vo != null) {
			model.setTpInscLocalTrabGeral(vo.getTpInsc());
			model.setNrInscLocalTrabGeral(vo.getNrInsc());
			model.setDescCompLocalTrabGeral(vo.getDescComp());
		} else {
			model.setTpInscLocalTrabGeral(null);
			model.setNrInscLocalTrabGeral(null);
			model.setDescCompLocalTrabGeral(null);
		}

		return model;
	}

	/**
	 * Builds a new address row from the VO rather than reusing the stored one, so each version
	 * owns its own address. The municipality is stored as a CidadeIbgeModel that holds only the
	 * IBGE code.
	 */
	private static EnderecoNacionalModel alterarLocalTempDom(ContratoComVinculoLocalTempDomVO vo, Conexao conexao) {
		EnderecoNacionalModel model;
		if (vo == null) {
			return null;
		}

		model = new EnderecoNacionalModel();
		model.setTpLograd(vo.getTpLograd());
		model.setDscLograd(vo.getDscLograd());
		model.setNrLograd(vo.getNrLograd());
		model.setComplemento(vo.getComplemento());
		model.setBairro(vo.getBairro());
		model.setCep(vo.getCep());
		model.setCodMunic(new CidadeIbgeModel());
		model.getCodMunic().setCodigoIbge(vo.getCodMunic());
		model.setUf(vo.getUf());

		return conexao.inserir(model);
	}

	/**
	 * qtdHrsSem, tpJornada, tmpParc, horNoturno and dscJorn move together, so a null section
	 * clears all five.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarHorContratual(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoHorContratualVO vo) {
		if (vo != null) {
			model.setQtdHrsSem(vo.getQtdHrsSem());
			model.setTpJornada(vo.getTpJornada());
			model.setTmpParc(vo.getTmpParc());
			model.setHorNoturno(vo.getHorNoturno());
			model.setDscJorn(vo.getDscJorn());
		} else {
			model.setQtdHrsSem(null);
			model.setTpJornada(null);
			model.setTmpParc(null);
			model.setHorNoturno(null);
			model.setDscJorn(null);
		}

		return model;
	}

	/**
	 * nrProcJud is the only field in this section, and a null section clears it.
	 */
	private static ContratoTrabalhadorComVinculoModel alterarAlvaraJudicial(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoAlvaraJudicialVO vo) {
		if (vo != null) {
			model.setNrProcJud(vo.getNrProcJud());
		} else {
			model.setNrProcJud(null);
		}

		return model;
	}

	/**
	 * Each entry becomes a new row that points at the new contract through a stub model carrying
	 * only its id. A null or empty list inserts nothing, and repeated entries are inserted as many
	 * times as they appear.
	 */
	private static void alterarObservacoes(List<ContratoComVinculoObservacaoVO> observacoesVO, BigInteger idContratoTrabalhadorComVinculo, Conexao conexao) {
		if (observacoesVO != null && !observacoesVO.isEmpty()) {
			for (ContratoComVinculoObservacaoVO observacao : observacoesVO) {
				ContratoTrabalhadorComVinculoObservacaoModel model = new ContratoTrabalhadorComVinculoObservacaoModel();
				model.setContrato(new ContratoTrabalhadorComVinculoModel());
				model.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
				model.setObservacao(observacao.getObservacao());

				conexao.inserir(model);
			}
		}
	}

	/**
	 * Works like alterarObservacoes but stores codTreiCap. Each training becomes its own row under
	 * the new contract id, and a null or empty list inserts nothing.
	 */
	private static void alterarTreinamentos(List<ContratoComVinculoTreiCapVO> treinamentosVO, BigInteger idContratoTrabalhadorComVinculo, Conexao conexao) {
		if (treinamentosVO != null && !treinamentosVO.isEmpty()) {
			for (ContratoComVinculoTreiCapVO treinamento : treinamentosVO) {
				ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel model = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel();
				model.setContrato(new ContratoTrabalhadorComVinculoModel());
				model.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
				model.setCodTreiCap(treinamento.getCodTreiCap());

				conexao.inserir(model);
			}
		}
	}

	/**
	 * Inserts the link row between the worker and the new contract. It uses stub models that carry
	 * only the two ids the link needs, so the worker must already have its id.
	 */
	private static void criarVinculoTrabalhadorContrato(TrabalhadorModel trabalhadorModel, ContratoTrabalhadorComVinculoModel contratoModel, Conexao conexao) {
		ContratoComVinculoTrabalhadorModel vinculo = new ContratoComVinculoTrabalhadorModel();
		vinculo.setTrabalhador(new TrabalhadorModel());
		vinculo.getTrabalhador().setIdTrabalhador(trabalhadorModel.getIdTrabalhador());
		vinculo.setContratoTrabalhadorComVinculo(new ContratoTrabalhadorComVinculoModel());
		vinculo.getContratoTrabalhadorComVinculo().setIdContratoTrabalhadorComVinculo(contratoModel.getIdContratoTrabalhadorComVinculo());
		conexao.inserir(vinculo);
	}

}
