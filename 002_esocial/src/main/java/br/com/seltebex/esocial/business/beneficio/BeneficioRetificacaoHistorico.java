/*
 * Rectifies the stored benefit record and queues the rectification under the event that record
 * represents. The VO is compared with a BeneficioVO rebuilt from the model, and only a difference
 * leads to an update. Non-null DadosBeneficio sub-groups are overlaid, and missing groups leave
 * stored values untouched rather than clearing them. The event is S-2410 or S-2416, chosen by
 * comparing the benefit start period with the record's dataInicio.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.UUID;

public class BeneficioRetificacaoHistorico {
	
	public static EsMensagens retificarHistorico(BeneficioVO voRecebido, BeneficioModel beneficioModel,
			UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();

		if (!possuiAlteracoes(voRecebido, beneficioModel)) {
			esMensagens
					.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada.");
			return esMensagens;
		}

		BeneficiarioModel beneficiario = Ordenador
				.ordenarDesc(beneficioModel.getVinculos(), "beneficiario.dataInicio")
				.get(0).getBeneficiario();
		beneficioModel = retificarAlteracaoBeneficio(beneficioModel, voRecebido, conexao);

		ArquivoEsocial evento = recuperarEvento(beneficioModel);
		String descricao = BeneficioUtils.descricaoPendencia(beneficioModel.getNrBeneficio(),
				beneficiario.getPessoa().getCpf(), beneficiario.getPessoa().getNome());
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficioModel.getIdBeneficio(),
				evento, descricao, TipoEnvio.RETIFICACAO, beneficioModel.getDtIniBeneficio());

		esMensagens.adicionarNovoSucesso("Beneficio retificado");
		return esMensagens;
	}

	/**
	 * The comparison covers whatever BeneficioVO.equals covers, which may include fields that
	 * retificarAlteracaoBeneficio never writes.
	 */
	private static boolean possuiAlteracoes(BeneficioVO voRecebido, BeneficioModel beneficioModel) {
		BeneficioVO beneficioVo = new BeneficioVO(beneficioModel);
		return !beneficioVo.equals(voRecebido);
	}

	private static BeneficioModel retificarAlteracaoBeneficio(BeneficioModel beneficioModel, BeneficioVO voRecebido,
			Conexao conexao) {
		// Each block re-checks the whole path from DadosBeneficio down, so a missing intermediate
		// group skips that block without throwing and without nulling the stored fields.
		if (voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null) {
			beneficioModel.setTpBeneficio(voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getTpBeneficio());
			beneficioModel.setTpPlanRP(voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getTpPlanRP());
			beneficioModel.setDsc(voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getDsc());
			beneficioModel
					.setIndSuspensao(voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getIndSuspensao());
		}
		if (voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null
				&& voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getInfoPenMorte() != null) {
			beneficioModel.setTpPenMorte(
					voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getInfoPenMorte().getTpPenMorte());
		}
		if (voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null
				&& voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getInfoPenMorte() != null
				&& voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getInfoPenMorte().getInstPenMorte() != null) {
			beneficioModel.setTpDepInst(
					voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getInfoPenMorte().getInstPenMorte().getTpDepInst());
			beneficioModel.setDescrDepInst(
					voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getInfoPenMorte().getInstPenMorte().getDescrDepInst());
		}
		if (voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null
				&& voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getSuspensao() != null) {
			beneficioModel
					.setMtvSuspensao(voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getSuspensao().getMtvSuspensao());
			beneficioModel
					.setDscSuspensao(voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio().getSuspensao().getDscSuspensao());
		}
		// The instance returned by the update is used for the event choice and the pending send.
		return conexao.atualizar(beneficioModel);
	}
	
	// S-2410 quando o registro vigente é o do cadastro inicial; caso contrário, S-2416
	private static ArquivoEsocial recuperarEvento(BeneficioModel beneficioModel) {
		// For a record created by inclusion, dataInicio is the period of the insert. S-2410 is
		// chosen when that equals the period of dtIniBeneficio, meaning the benefit started in the
		// same period it was registered.
		if(ComunsEsocial.montarPeriodoComoInteiroPelaData(beneficioModel.getDtIniBeneficio())
                .equals(beneficioModel.getDataInicio())) {
			return ArquivoEsocial.S_2410;			
		}
		return ArquivoEsocial.S_2416;
	}

}
