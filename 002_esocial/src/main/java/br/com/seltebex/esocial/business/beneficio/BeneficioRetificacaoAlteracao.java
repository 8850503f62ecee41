/*
 * Applies an alteration to an existing benefit and queues it as an S-2416 rectification. The
 * alteration date is validated first, then the VO and the stored model are compared through
 * BeneficioAlteracaoVO, and only a real difference leads to an update. Unlike inclusion, these
 * populators clear fields when their group VO is null, so omitting a group erases the stored
 * values. The beneficiary named in the pending description is taken from the link whose
 * beneficiary has the latest dataInicio.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioDadosBeneficioVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInstPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioSuspensaoVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.utils.BeneficioAlteracaoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.UUID;

public class BeneficioRetificacaoAlteracao {

	public static EsMensagens retificarAlteracao(BeneficioVO voRecebido, BeneficioModel beneficioModel, UUID idCliente,
			Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		// Validation runs before the change check, so a bad date is reported even when nothing
		// else differs.
		esMensagens.adicionar(validacaoAlteracao(voRecebido, beneficioModel));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		// When nothing differs, no update or pending send happens and only a warning is returned.
		if (!possuiAlteracoes(voRecebido, beneficioModel)) {
			esMensagens
					.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada.");
			return esMensagens;
		}

		// Sorting links descending by the beneficiary's dataInicio and taking the first picks the
		// most recent beneficiary. The benefit therefore needs at least one link.
		BeneficiarioModel beneficiario = Ordenador
				.ordenarDesc(beneficioModel.getVinculos(), "beneficiario.dataInicio")
				.get(0).getBeneficiario();

		beneficioModel = retificarBeneficio(voRecebido, beneficioModel, conexao);

		String descricao = BeneficioUtils.descricaoPendencia(beneficioModel.getNrBeneficio(),
				beneficiario.getPessoa().getCpf(), beneficiario.getPessoa().getNome());
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficioModel.getIdBeneficio(),
				ArquivoEsocial.S_2416, descricao, TipoEnvio.RETIFICACAO, beneficioModel.getDtIniBeneficio());

		esMensagens.adicionarNovoSucesso("Beneficio retificado");
		return esMensagens;
	}

	private static EsMensagens validacaoAlteracao(BeneficioVO voRecebido,
			BeneficioModel model) {
		EsMensagens esMensagens = new EsMensagens();

		if (voRecebido.getInfoBenInclusaoAlteracao().getDtAltBeneficio() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de alteração");
		} else {
			// after is strict, so an alteration date equal to the stored start date is rejected
			// along with any earlier one.
			if(!voRecebido.getInfoBenInclusaoAlteracao().getDtAltBeneficio().after(model.getDtIniBeneficio())){
				esMensagens.adicionarNovoErro(
						"Data de alteração deve ser posterior à data de início informada no evento S-2410");
			}
			// Compared against today at zero hours, a date of today at midnight passes, while any
			// later instant, including later today, is rejected.
			if(voRecebido.getInfoBenInclusaoAlteracao().getDtAltBeneficio()
					.after(TrataData.ajustaHoraParaZeroHoras(TrataData.getAgoraCalendar().getTime()))){
				esMensagens.adicionarNovoErro(
						"Data de alteração deve igual ou anterior à data atual");				
			}
		}

		return esMensagens;
	}

	/**
	 * Which fields count as a change is decided by BeneficioAlteracaoVO.equals over both
	 * projections.
	 */
	private static boolean possuiAlteracoes(BeneficioVO voRecebido, BeneficioModel beneficioModel) {
		BeneficioAlteracaoVO benVo = new BeneficioAlteracaoVO(voRecebido);
		BeneficioAlteracaoVO benModel = new BeneficioAlteracaoVO(beneficioModel);
		return !benVo.equals(benModel);
	}

	private static BeneficioModel retificarBeneficio(BeneficioVO voRecebido, BeneficioModel beneficioModel,
			Conexao conexao) {

		beneficioModel = popularCamposGrupoDadosBeneficio(beneficioModel,
				voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio());

		// Only the DadosBeneficio subtree is written from the VO before the update. Other stored
		// fields keep their values.
		return conexao.atualizar(beneficioModel);
	}

	/**
	 * A null group clears type, plan, description and suspension flag, and cascades nulls into the
	 * death-pension and suspension fields. indDecJud is not touched in either branch.
	 */
	private static BeneficioModel popularCamposGrupoDadosBeneficio(BeneficioModel model,
			BeneficioDadosBeneficioVO vo) {
		if (vo == null) {
			model.setTpBeneficio(null);
			model.setTpPlanRP(null);
			model.setDsc(null);
			model.setIndSuspensao(null);
			model = popularCamposGrupoInfoPenMorte(model, null);
			model = popularCamposGruposSucessao(model, null);
			return model;
		}

		model.setTpBeneficio(vo.getTpBeneficio());
		model.setTpPlanRP(vo.getTpPlanRP());
		model.setDsc(vo.getDsc());
		model.setIndSuspensao(vo.getIndSuspensao());

		model = popularCamposGrupoInfoPenMorte(model, vo.getInfoPenMorte());
		// The suspension sub-group is passed to popularCamposGruposSucessao, which writes
		// mtvSuspensao and dscSuspensao.
		model = popularCamposGruposSucessao(model, vo.getSuspensao());

		return model;
	}

	private static BeneficioModel popularCamposGrupoInfoPenMorte(BeneficioModel model,
			BeneficioInfoPenMorteVO vo) {
		if (vo == null) {
			model.setTpPenMorte(null);
			model = popularCamposGrupoInstPenMorte(model, null);
			return model;
		}

		model.setTpPenMorte(vo.getTpPenMorte());
		model = popularCamposGrupoInstPenMorte(model, vo.getInstPenMorte());

		return model;
	}

	/**
	 * Only tpDepInst and descrDepInst are written or cleared; cpfInst and dtInst keep their stored
	 * values.
	 */
	private static BeneficioModel popularCamposGrupoInstPenMorte(BeneficioModel model,
			BeneficioInstPenMorteVO vo) {
		if (vo == null) {
			model.setTpDepInst(null);
			model.setDescrDepInst(null);
			return model;
		}

		model.setTpDepInst(vo.getTpDepInst());
		model.setDescrDepInst(vo.getDescrDepInst());

		return model;
	}

	private static BeneficioModel popularCamposGruposSucessao(BeneficioModel model, BeneficioSuspensaoVO vo) {
		if (vo == null) {
			model.setMtvSuspensao(null);
			model.setDscSuspensao(null);
			return model;
		}

		model.setMtvSuspensao(vo.getMtvSuspensao());
		model.setDscSuspensao(vo.getDscSuspensao());

		return model;
	}
}
