/*
 * Records a change to an existing benefit by closing the current row and inserting a new row,
 * instead of editing the old one in place. alterar first checks that something differs and that
 * the change date and termination state allow it. It then moves the old row's end to the previous
 * month and inserts a copy filled from the received VO, open-ended from the current month. Finally
 * it links the copy to the current beneficiary and queues an S-2416 inclusion pendency. The nested
 * populate helpers copy each optional data group, and an absent group clears its fields and every
 * group beneath it. All writes go through the caller's conexao; no transaction is opened here.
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
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.integracao.beneficiario.IntegracaoBeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.integracao.terminobeneficio.IntegracaoTerminoBeneficioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class BeneficioAlteracao {

	/**
	 * Returns warnings or errors without writing anything when there are no differences or
	 * validation fails. Otherwise it performs an update and two inserts, queues a pendency, and
	 * returns a success message.
	 */
	public static EsMensagens alterar(BeneficioVO voRecebido, BeneficioModel beneficioModel, UUID idCliente, Conexao conexao) throws Exception {
		final EsMensagens esMensagens = new EsMensagens();
		
		// A "no changes" result is reported as a warning rather than an error, and it ends the
		// method before validation runs.
		if(!possuiAlteracoes(voRecebido, beneficioModel)) {
			esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada.");
			return esMensagens;
		}
		
		// Any warning or error from validation stops the method here, before the database is
		// touched.
		esMensagens.adicionar(validacaoAlteracao(voRecebido, beneficioModel, idCliente, conexao));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		// Recupera o beneficiário vigente para vinculá-lo ao novo benefício
		BeneficiarioModel beneficiarioVigente = new IntegracaoBeneficiarioPersistence(conexao)
				.buscarBeneficiario(voRecebido.getIdeBeneficio().getCpfBenef(), idCliente);
		
		//Ajustar a data fim do beneficio para ser um mes anterior a cometencia atual
		Date competenciaAnterior = TrataData.adicionarMesesToDate(TrataData.getAgoraCalendar().getTime(), -1);
		// The old row is closed one month before the current period, and the new row starts at the
		// current period. For example, if today falls in month M, the old row ends at M-1 and the
		// new row starts at M, so the two periods never overlap.
		beneficioModel.setDataFim(ComunsEsocial.montarPeriodoComoInteiroPelaData(competenciaAnterior));
		// The instance returned by atualizar is reassigned, so the copy made in alterarBeneficio
		// starts from the updated row.
		beneficioModel = conexao.atualizar(beneficioModel);
		
		BeneficioModel novoBeneficioModel = alterarBeneficio(voRecebido, beneficioModel, idCliente, conexao);
		criarVinculoBeneficiarioBeneficio(beneficiarioVigente, novoBeneficioModel, conexao);
		
		// Needs the beneficiary lookup above to have returned a record with a pessoa; a null there
		// would make these calls throw NullPointerException.
		String descricao = BeneficioUtils.descricaoPendencia(novoBeneficioModel.getNrBeneficio(),
				beneficiarioVigente.getPessoa().getCpf(),
				beneficiarioVigente.getPessoa().getNome());

		// The pendency is keyed by the new row's id and its dtIniBeneficio, so the event is sent
		// for the new row and not the closed one.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
				conexao,
				idCliente,
				novoBeneficioModel.getIdBeneficio(),
				ArquivoEsocial.S_2416,
				descricao,
				TipoEnvio.INCLUSAO,
				novoBeneficioModel.getDtIniBeneficio());

		esMensagens.adicionarNovoSucesso("Beneficio alterado");
		return esMensagens;
	}

	/**
	 * Collects every failed rule instead of stopping at the first, so the user sees all problems
	 * in one pass.
	 */
	private static EsMensagens validacaoAlteracao(BeneficioVO voRecebido, BeneficioModel model, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();

		if (voRecebido.getInfoBenInclusaoAlteracao().getDtAltBeneficio() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de alteração");
		} else {
			// after() is strict, so a change date equal to the benefit start date is rejected.
			if (!voRecebido.getInfoBenInclusaoAlteracao().getDtAltBeneficio().after(model.getDtIniBeneficio())) {
				esMensagens.adicionarNovoErro("Data de alteração deve ser posterior à data de início informada no evento S-2410");
			}
			// The comparison is against today at 00:00. A change date of exactly today at midnight
			// passes, and any later instant, including a later time today, fails.
			if (voRecebido.getInfoBenInclusaoAlteracao().getDtAltBeneficio()
					.after(TrataData.ajustaHoraParaZeroHoras(TrataData.getAgoraCalendar().getTime()))) {
				esMensagens.adicionarNovoErro("Data de alteração deve igual ou anterior à data atual");
			}
		}

		// Benefício que já possui término não pode ser alterado
		TerminoBeneficioModel terminoBeneficioModel =
				new IntegracaoTerminoBeneficioPersistence(conexao).buscarTerminoBeneficio(voRecebido.getIdeBeneficio().getCpfBenef(), voRecebido.getIdeBeneficio().getNrBeneficio(), idCliente);
		// Termination is looked up by CPF, benefit number and client. Any match blocks the change,
		// whatever its dates.
		if(terminoBeneficioModel != null) {
			esMensagens.adicionarNovoErro("Não é possível alterar beneficio que possui termino");
		}

		return esMensagens;
	}

	/**
	 * Wraps both sides in BeneficioAlteracaoVO and relies on its equals, so only the fields that
	 * class compares count as a change.
	 */
	private static boolean possuiAlteracoes(BeneficioVO voRecebido, BeneficioModel beneficioModel) {
		BeneficioAlteracaoVO benVo = new BeneficioAlteracaoVO(voRecebido);
		BeneficioAlteracaoVO benModel = new BeneficioAlteracaoVO(beneficioModel);
		
		return !benVo.equals(benModel);
	}

	private static BeneficioModel alterarBeneficio(BeneficioVO voRecebido, BeneficioModel beneficioModel, UUID idCliente, Conexao conexao) {
		// Starts from a copy of the current row and then overwrites the changed groups, the
		// client, the periods and the change date.
		BeneficioModel novoBeneficioModel = new BeneficioModel(beneficioModel);
		novoBeneficioModel = popularCamposGrupoDadosBeneficio(novoBeneficioModel, voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio());
		novoBeneficioModel.setIdCliente(idCliente);
		// Ajusta a data de inicio para a compentencia atual
		novoBeneficioModel.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
		novoBeneficioModel.setDtAltBeneficio(voRecebido.getInfoBenInclusaoAlteracao().getDtAltBeneficio());
		// The new row is left open-ended by using the maximum final period constant.
		novoBeneficioModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		
		return conexao.inserir(novoBeneficioModel);
	}

	/**
	 * A null dados group clears its own four fields and, through the nested calls, the pension and
	 * suspension fields as well.
	 */
	private static BeneficioModel popularCamposGrupoDadosBeneficio(BeneficioModel model, BeneficioDadosBeneficioVO vo) {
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
		model = popularCamposGruposSucessao(model, vo.getSuspensao());
		return model;
	}

	/**
	 * Copies the death-pension type and then the institution group. A null VO clears tpPenMorte,
	 * tpDepInst and descrDepInst.
	 */
	private static BeneficioModel popularCamposGrupoInfoPenMorte(BeneficioModel model, BeneficioInfoPenMorteVO vo) {
		if (vo == null) {
			model.setTpPenMorte(null);

			model = popularCamposGrupoInstPenMorte(model, null);
			return model;
		}

		model.setTpPenMorte(vo.getTpPenMorte());

		model = popularCamposGrupoInstPenMorte(model, vo.getInstPenMorte());
		return model;
	}

	private static BeneficioModel popularCamposGrupoInstPenMorte(BeneficioModel model, BeneficioInstPenMorteVO vo) {
		if (vo == null) {
			model.setTpDepInst(null);
			model.setDescrDepInst(null);
			return model;
		}

		model.setTpDepInst(vo.getTpDepInst());
		model.setDescrDepInst(vo.getDescrDepInst());
		return model;
	}

	/**
	 * Copies the suspension reason and description from the VO, or sets both to null when the VO
	 * is absent.
	 */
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
	
	/**
	 * The link row ties the beneficiary to the new benefit row only. Any link to the closed row is
	 * left unchanged here.
	 */
	private static void criarVinculoBeneficiarioBeneficio(BeneficiarioModel beneficiario, BeneficioModel novoBeneficio, Conexao conexao) {
		//cria vinculo entre o beneficiario e o novo beneficio
		BeneficiarioBeneficioModel vinculo = new BeneficiarioBeneficioModel();
		vinculo.setBeneficiario(beneficiario);
		vinculo.setBeneficio(novoBeneficio);
	
		conexao.inserir(vinculo);
	}
}
