/*
 * Works out whether a stored worker contract model differs from the edited initial-registration
 * VO, returning true when the data has changed. The public entry point handles the null cases,
 * compares the regime type, then asks one private comparator per group and stops at the first one
 * that reports a difference. Each group comparator either builds a VO of that group from the model
 * and compares it with the incoming one through Objects.equals, or checks a few fields one by one.
 * A missing VO group counts as unchanged when the VO built from the model has every field null, as
 * judged by ComunsEsocial.verificarCamposDaClasseSaoNulos. Collection groups are turned into VO
 * lists and handed to ComunsEsocial.verificarListasContemMesmosValores.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoCessaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDesligamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDuracaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoFgtsVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoIdeEstabVincVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoIdeTrabSubstituidoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoCeletistaVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoContratoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoEstatutarioVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoRegimeTrabVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoMudancaCpfVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoObservacaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoSucessaoVincVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabTemporarioVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTransfDomVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTreiCapVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Declares no fields and every method is static, so no state is shared between calls.
 */
public class IntegracaoTrabalhadorContratoComVinculoRetificacaoComparar {

	/**
	 * Null handling: no model and no vinculo gives false; no model but a vinculo gives true; a
	 * model with a null VO or a null vinculo gives true, because one side has data the other
	 * lacks.
	 */
	public static boolean temRetificacaoNoCadIni(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoVO cadIniTrabComVinculoVO) {

		if (trabalhadorContratoComVinculoModel == null) {
			if (cadIniTrabComVinculoVO != null && cadIniTrabComVinculoVO.getVinculo() != null) {
				return true;
			}
			return false;
		} else if (cadIniTrabComVinculoVO == null || cadIniTrabComVinculoVO.getVinculo() == null) {
			return true;
		}
		
		// The || chain short-circuits, so once the regime type differs no group VO is built. For
		// example, different tpRegTrab values return true before InfoRegimeTrab is looked at.
		// tpRegTrab is compared with equals on the model value, so the model must have one set.
		if (!trabalhadorContratoComVinculoModel.getTpRegTrab().equals(cadIniTrabComVinculoVO.getVinculo().getTpRegTrab())
				|| temRetificacaoNoCadIniInfoRegimeTrab(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoVO.getVinculo().getInfoRegimeTrab())
				|| temRetificacaoNoCadIniInfoContrato(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoVO.getVinculo().getInfoContrato())
				|| temRetificacaoNoCadIniSucessaoVinc(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoVO.getVinculo().getSucessaoVinc())
				|| temRetificacaoNoCadIniTransfDom(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoVO.getVinculo().getTransfDom())
				|| temRetificacaoNoCadIniMudancaCpf(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoVO.getVinculo().getMudancaCpf())
				|| temRetificacaoNoCadIniAfastamento(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoVO.getVinculo().getAfastamento())
				|| temRetificacaoNoCadIniDesligamento(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoVO.getVinculo().getDesligamento())
				|| temRetificacaoNoCadIniCessao(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoVO.getVinculo().getCessao())) {
			return true;
		}
		return false;
	}

	/**
	 * With no InfoRegimeTrab group in the VO, a VO is built from the whole contract model; all
	 * fields null means neither side has regime data, which is not a change.
	 */
	private static boolean temRetificacaoNoCadIniInfoRegimeTrab(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoInfoRegimeTrabVO cadIniTrabComVinculoInfoRegimeTrabVO) {
		if (cadIniTrabComVinculoInfoRegimeTrabVO == null) {
			CadIniTrabComVinculoInfoRegimeTrabVO voDaModel = new CadIniTrabComVinculoInfoRegimeTrabVO(trabalhadorContratoComVinculoModel);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
				return false;
			}
			return true;
		}
		// Both the celetista and the estatutario subgroups are checked whatever the regime type
		// is; each callee handles its own missing VO group.
		if (temRetificacaoNoCadIniInfoCeletista(trabalhadorContratoComVinculoModel.getCeletista(), cadIniTrabComVinculoInfoRegimeTrabVO.getInfoCeletista())
				|| temRetificacaoNoCadIniInfoEstatutario(trabalhadorContratoComVinculoModel.getEstatutario(), cadIniTrabComVinculoInfoRegimeTrabVO.getInfoEstatutario())) {
			return true;
		}
		return false;
	}

	/**
	 * Once the VO group is present, celetistaModel is dereferenced directly, so a null celetista
	 * model with a non-null VO group cannot be compared here.
	 */
	private static boolean temRetificacaoNoCadIniInfoCeletista(CeletistaModel celetistaModel, CadIniTrabComVinculoInfoCeletistaVO cadIniTrabComVinculoInfoCeletistaVO) {
		if (cadIniTrabComVinculoInfoCeletistaVO == null) {
			CadIniTrabComVinculoInfoCeletistaVO voDaModel = new CadIniTrabComVinculoInfoCeletistaVO(celetistaModel);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
				return false;
			}
			return true;
		}
		// dtAdm and nrProcTrab go through Objects.equals, so null on either side is tolerated.
		// tpAdmissao and indAdmissao use equals() on the model value and need it to be non-null.
		if (!Objects.equals(celetistaModel.getDtAdm(), cadIniTrabComVinculoInfoCeletistaVO.getDtAdm())) {
			return true;
		}
		if (!celetistaModel.getTpAdmissao().equals(cadIniTrabComVinculoInfoCeletistaVO.getTpAdmissao())) {
			return true;
		}
		if (!celetistaModel.getIndAdmissao().equals(cadIniTrabComVinculoInfoCeletistaVO.getIndAdmissao())) {
			return true;
		}
		if (!Objects.equals(celetistaModel.getNrProcTrab(), cadIniTrabComVinculoInfoCeletistaVO.getNrProcTrab())) {
			return true;
		}
		// FGTS data is compared as one VO built from the celetista model, relying on that class's
		// equals instead of field-by-field checks.
		CadIniTrabComVinculoFgtsVO cadIniTrabComVinculoFgtsVO = new CadIniTrabComVinculoFgtsVO(celetistaModel);
		if (!Objects.equals(cadIniTrabComVinculoFgtsVO, cadIniTrabComVinculoInfoCeletistaVO.getFgts())) {
			return true;
		}
		// Temporary-work data is checked last, because it descends further into substituted
		// workers.
		if (temRetificacaoNoCadIniTrabTemporario(celetistaModel.getTrabalhadorTemporario(), cadIniTrabComVinculoInfoCeletistaVO.getTrabTemporario())) {
			return true;
		}
		return false;
	}

	/**
	 * A missing temporary-work VO is accepted as unchanged only when the VO built from the model
	 * is empty; when the VO is present, hipLeg and justContr use equals on the model values, which
	 * must be non-null.
	 */
	private static boolean temRetificacaoNoCadIniTrabTemporario(TrabalhadorTemporarioModel trabalhadorTemporarioModel, CadIniTrabComVinculoTrabTemporarioVO cadIniTrabComVinculoTrabTemporarioVO) {
		if (cadIniTrabComVinculoTrabTemporarioVO == null) {
			CadIniTrabComVinculoTrabTemporarioVO voDaModel = new CadIniTrabComVinculoTrabTemporarioVO(trabalhadorTemporarioModel);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
				return false;
			}
			return true;
		}
		if (!trabalhadorTemporarioModel.getHipLeg().equals(cadIniTrabComVinculoTrabTemporarioVO.getHipLeg())) {
			return true;
		}
		if (!trabalhadorTemporarioModel.getJustContr().equals(cadIniTrabComVinculoTrabTemporarioVO.getJustContr())) {
			return true;
		}
		// The establishment VO is built from the temporary model and reset to null when empty, so
		// a model without establishment data matches a VO whose ideEstabVinc is absent: null
		// against null is equal, so there is no change.
		CadIniTrabComVinculoIdeEstabVincVO cadIniTrabComVinculoIdeEstabVincVO = new CadIniTrabComVinculoIdeEstabVincVO(trabalhadorTemporarioModel);
		if(ComunsEsocial.verificarCamposDaClasseSaoNulos(cadIniTrabComVinculoIdeEstabVincVO)) {
			cadIniTrabComVinculoIdeEstabVincVO = null;
		}
		if (!Objects.equals(cadIniTrabComVinculoIdeEstabVincVO, cadIniTrabComVinculoTrabTemporarioVO.getIdeEstabVinc())) {
			return true;
		}
		// Substituted workers are held as a Set on the model and as a List on the VO, so the
		// comparison goes through the conversion below.
		if (temRetificacaoNoCadIniIdeTrabSubstituido(trabalhadorTemporarioModel.getTrabalhadoresSubstituidos(), cadIniTrabComVinculoTrabTemporarioVO.getIdeTrabSubstituidos())) {
			return true;
		}
		return false;
	}

	/**
	 * Empty and null count the same: both sides empty gives false, and exactly one side empty
	 * gives true. Only when both sides have entries are the models converted and compared by
	 * value.
	 */
	private static boolean temRetificacaoNoCadIniIdeTrabSubstituido(Set<TrabalhadorSubstituidoModel> trabalhadoresSubstituidosModels, List<CadIniTrabComVinculoIdeTrabSubstituidoVO> cadIniTrabComVinculoIdeTrabSubstituidoVOs) {
		if (trabalhadoresSubstituidosModels == null || trabalhadoresSubstituidosModels.isEmpty()) {
			if (cadIniTrabComVinculoIdeTrabSubstituidoVOs != null && !cadIniTrabComVinculoIdeTrabSubstituidoVOs.isEmpty()) {
				return true;
			}
			return false;
		} else if (cadIniTrabComVinculoIdeTrabSubstituidoVOs == null || cadIniTrabComVinculoIdeTrabSubstituidoVOs.isEmpty()) {
			return true;
		}
		// Each model entry becomes a VO in the Set's iteration order, so the two lists are matched
		// by verificarListasContemMesmosValores instead of by position here.
		List<CadIniTrabComVinculoIdeTrabSubstituidoVO> ideTrabSubstituidos = new ArrayList<CadIniTrabComVinculoIdeTrabSubstituidoVO>(); 
		for (TrabalhadorSubstituidoModel trabalhadorSubstituidoModel : trabalhadoresSubstituidosModels) {
			ideTrabSubstituidos.add(new CadIniTrabComVinculoIdeTrabSubstituidoVO(trabalhadorSubstituidoModel));
		}
		
		if (!ComunsEsocial.verificarListasContemMesmosValores(ideTrabSubstituidos, cadIniTrabComVinculoIdeTrabSubstituidoVOs)) {
			return true;
		}
		return false;
	}

	/**
	 * With a VO group present, tpProv is compared with equals on the model value and needs it
	 * non-null, while the two dates go through Objects.equals and tolerate null on either side.
	 */
	private static boolean temRetificacaoNoCadIniInfoEstatutario(EstatutarioModel estatutarioModel, CadIniTrabComVinculoInfoEstatutarioVO cadIniTrabComVinculoInfoEstatutarioVO) {
		if (cadIniTrabComVinculoInfoEstatutarioVO == null) {
			CadIniTrabComVinculoInfoEstatutarioVO voDaModel = new CadIniTrabComVinculoInfoEstatutarioVO(estatutarioModel);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
				return false;
			}
			return true;
		}
		if (!estatutarioModel.getTpProv().equals(cadIniTrabComVinculoInfoEstatutarioVO.getTpProv())) {
			return true;
		}
		if (!Objects.equals(estatutarioModel.getDtExercicio(), cadIniTrabComVinculoInfoEstatutarioVO.getDtExercicio())) {
			return true;
		}
		if (!Objects.equals(estatutarioModel.getDtIniAbono(), cadIniTrabComVinculoInfoEstatutarioVO.getDtIniAbono())) {
			return true;
		}
		return false;
	}

	/**
	 * The checks run in this order: the dtIngrCargo date, then duration, observations and
	 * trainings, and the first difference ends the comparison.
	 */
	private static boolean temRetificacaoNoCadIniInfoContrato(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoInfoContratoVO cadIniTrabComVinculoInfoContratoVO) {
		if (cadIniTrabComVinculoInfoContratoVO == null) {
			CadIniTrabComVinculoInfoContratoVO voDaModel = new CadIniTrabComVinculoInfoContratoVO(trabalhadorContratoComVinculoModel);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
				return false;
			}
			return true;
		}
		// dtIngrCargo is read from the contract model itself, not from a nested object.
		if (!Objects.equals(trabalhadorContratoComVinculoModel.getDtIngrCargo(), cadIniTrabComVinculoInfoContratoVO.getDtIngrCargo())) {
			return true;
		}
		if (temRetificacaoNoCadIniDuracao(trabalhadorContratoComVinculoModel, cadIniTrabComVinculoInfoContratoVO.getDuracao())) {
			return true;
		}
		if (temRetificacaoNoCadIniObservacao(trabalhadorContratoComVinculoModel.getObservacoes(), cadIniTrabComVinculoInfoContratoVO.getObservacoes())) {
			return true;
		}
		if (temRetificacaoNoCadIniTreinamentos(trabalhadorContratoComVinculoModel.getTreinamentos(), cadIniTrabComVinculoInfoContratoVO.getTreiCaps())) {
			return true;
		}
		return false;
	}

	/**
	 * A missing duration group is unchanged only if the model yields an empty duration VO; when
	 * the group is present, clauAssec is the single field compared.
	 */
	private static boolean temRetificacaoNoCadIniDuracao(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoDuracaoVO cadIniTrabComVinculoDuracaoVO) {
		if (cadIniTrabComVinculoDuracaoVO == null) {
			CadIniTrabComVinculoDuracaoVO voDaModel = new CadIniTrabComVinculoDuracaoVO(trabalhadorContratoComVinculoModel);
			if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
				return false;
			}
			return true;
		}
		if (!Objects.equals(trabalhadorContratoComVinculoModel.getClauAssec(), cadIniTrabComVinculoDuracaoVO.getClauAssec())) {
			return true;
		}
		return false;
	}

	/**
	 * Same pattern as substituted workers: both sides empty gives false, one side empty gives
	 * true, otherwise model observations become VOs and are compared by value. For example, a
	 * model with one observation against a null list gives true.
	 */
	private static boolean temRetificacaoNoCadIniObservacao(Set<ContratoTrabalhadorComVinculoObservacaoModel> observacoesModels, List<CadIniTrabComVinculoObservacaoVO> cadIniTrabComVinculoObservacaoVOs) {
		if (observacoesModels == null || observacoesModels.isEmpty()) {
			if (cadIniTrabComVinculoObservacaoVOs != null && !cadIniTrabComVinculoObservacaoVOs.isEmpty()) {
				return true;
			}
			return false;
		} else if (cadIniTrabComVinculoObservacaoVOs == null || cadIniTrabComVinculoObservacaoVOs.isEmpty()) {
			return true;
		}
		// The VO list is built fresh on each call and is not stored.
		List<CadIniTrabComVinculoObservacaoVO> observacoes = new ArrayList<CadIniTrabComVinculoObservacaoVO>(); 
		for (ContratoTrabalhadorComVinculoObservacaoModel contratoTrabalhadorComVinculoObservacaoModel : observacoesModels) {
			observacoes.add(new CadIniTrabComVinculoObservacaoVO(contratoTrabalhadorComVinculoObservacaoModel));
		}
		
		if (!ComunsEsocial.verificarListasContemMesmosValores(observacoes, cadIniTrabComVinculoObservacaoVOs)) {
			return true;
		}
		return false;
	}

	/**
	 * Trainings follow the same rules: a null and an empty collection are treated alike on both
	 * the model side and the VO side.
	 */
	private static boolean temRetificacaoNoCadIniTreinamentos(Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> treinamentosModels, List<CadIniTrabComVinculoTreiCapVO> treiCapVOs) {
		if (treinamentosModels == null || treinamentosModels.isEmpty()) {
			if (treiCapVOs != null && !treiCapVOs.isEmpty()) {
				return true;
			}
			return false;
		} else if (treiCapVOs == null || treiCapVOs.isEmpty()) {
			return true;
		}
		// Each training model is wrapped in a CadIniTrabComVinculoTreiCapVO so both lists hold the
		// same type for the value comparison.
		List<CadIniTrabComVinculoTreiCapVO> treinamentos = new ArrayList<CadIniTrabComVinculoTreiCapVO>(); 
		for (ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel contratoTrabalhadorComVinculoTreinamentoCapacitacaoModel : treinamentosModels) {
			treinamentos.add(new CadIniTrabComVinculoTreiCapVO(contratoTrabalhadorComVinculoTreinamentoCapacitacaoModel));
		}
		
		if (!ComunsEsocial.verificarListasContemMesmosValores(treinamentos, treiCapVOs)) {
			return true;
		}
		return false;
	}

	/**
	 * The VO built from the model is reset to null when all its fields are null, so that an empty
	 * model group equals an absent VO group. For example, no succession data on either side
	 * compares null to null and gives false, while model data against a null VO gives true.
	 */
	private static boolean temRetificacaoNoCadIniSucessaoVinc(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoSucessaoVincVO cadIniTrabComVinculoSucessaoVincVO) {
		CadIniTrabComVinculoSucessaoVincVO voDaModel = new CadIniTrabComVinculoSucessaoVincVO(trabalhadorContratoComVinculoModel);
		if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
			voDaModel = null;
		}
		return !Objects.equals(voDaModel, cadIniTrabComVinculoSucessaoVincVO);
	}

	/**
	 * Uses the same build, reset-if-empty and compare steps as the succession check, relying on
	 * the equals of the domestic-transfer VO class.
	 */
	private static boolean temRetificacaoNoCadIniTransfDom(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoTransfDomVO cadIniTrabComVinculoTransfDomVO) {
		CadIniTrabComVinculoTransfDomVO voDaModel = new CadIniTrabComVinculoTransfDomVO(trabalhadorContratoComVinculoModel);
		if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
			voDaModel = null;
		}
		return !Objects.equals(voDaModel, cadIniTrabComVinculoTransfDomVO);
	}

	/**
	 * The CPF-change group is compared as a whole VO, so any field that its equals covers can flag
	 * a difference.
	 */
	private static boolean temRetificacaoNoCadIniMudancaCpf(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoMudancaCpfVO cadIniTrabComVinculoMudancaCpfVO) {
		CadIniTrabComVinculoMudancaCpfVO voDaModel = new CadIniTrabComVinculoMudancaCpfVO(trabalhadorContratoComVinculoModel);
		if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
			voDaModel = null;
		}
		return !Objects.equals(voDaModel, cadIniTrabComVinculoMudancaCpfVO);
	}

	/**
	 * The leave VO built from the contract model is treated as absent when empty before it is
	 * compared with the incoming group.
	 */
	private static boolean temRetificacaoNoCadIniAfastamento(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoAfastamentoVO cadIniTrabComVinculoAfastamentoVO) {
		CadIniTrabComVinculoAfastamentoVO voDaModel = new CadIniTrabComVinculoAfastamentoVO(trabalhadorContratoComVinculoModel);
		if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
			voDaModel = null;
		}
		return !Objects.equals(voDaModel, cadIniTrabComVinculoAfastamentoVO);
	}

	/**
	 * The termination group follows the same steps: an empty model-side VO counts as absent, so it
	 * matches a null group in the registration.
	 */
	private static boolean temRetificacaoNoCadIniDesligamento(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoDesligamentoVO cadIniTrabComVinculoDesligamentoVO) {
		CadIniTrabComVinculoDesligamentoVO voDaModel = new CadIniTrabComVinculoDesligamentoVO(trabalhadorContratoComVinculoModel);
		if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
			voDaModel = null;
		}
		return !Objects.equals(voDaModel, cadIniTrabComVinculoDesligamentoVO);
	}

	/**
	 * The cession group is compared last in the public chain, and is reached only when every
	 * earlier group matched.
	 */
	private static boolean temRetificacaoNoCadIniCessao(ContratoTrabalhadorComVinculoModel trabalhadorContratoComVinculoModel, CadIniTrabComVinculoCessaoVO cadIniTrabComVinculoCessaoVO) {
		CadIniTrabComVinculoCessaoVO voDaModel = new CadIniTrabComVinculoCessaoVO(trabalhadorContratoComVinculoModel);
		if(ComunsEsocial.verificarCamposDaClasseSaoNulos(voDaModel)) {
			voDaModel = null;
		}
		return !Objects.equals(voDaModel, cadIniTrabComVinculoCessaoVO);
	}
}
