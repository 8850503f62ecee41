/*
 * Registers a new benefit from a received VO and queues it for sending as an S-2410 inclusion. The
 * flow looks up the beneficiary by CPF and client, then builds and inserts a BeneficioModel. It
 * links that model to the beneficiary and records a second-phase pending send. The model is filled
 * one group at a time. Each populator returns the model unchanged when its group VO is null, so an
 * absent group leaves its fields unset rather than cleared. The stored record's validity runs from
 * the current period to the maximum final competence.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioDadosBeneficioVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoBenTerminoVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoBenVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoHomologVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInstPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioMudancaCpfVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioSucessaoBenefVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.integracao.beneficiario.IntegracaoBeneficiarioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.UUID;

public class BeneficioInclusao {

	/**
	 * The lookup runs before anything is written, and the same beneficiary object is used for both
	 * the link row and the pending description. The result always holds exactly one success
	 * message; failures surface as exceptions rather than as messages.
	 */
	public static EsMensagens inserir(BeneficioVO voRecebido, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();

		BeneficiarioModel beneficiario = new IntegracaoBeneficiarioPersistence(conexao)
				.buscarBeneficiario(voRecebido.getIdeBeneficio().getCpfBenef(), idCliente);
		// From here on, the model returned by the insert supplies the id and start date, not the
		// received VO.
		BeneficioModel novoBeneficio = inserirBeneficio(voRecebido, idCliente, conexao);
		criarVinculoBeneficiarioBeneficio(beneficiario, novoBeneficio, conexao);

		// The description takes the number and CPF from the VO but the name from the stored person
		// of the looked-up beneficiary.
		String descricao = BeneficioUtils.descricaoPendencia(voRecebido.getIdeBeneficio().getNrBeneficio(),
				voRecebido.getIdeBeneficio().getCpfBenef(), beneficiario.getPessoa().getNome());
		// The pending send is dated by dtIniBeneficio, which stays null when the InfoBenInicio
		// group was absent, because only that populator sets it.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, novoBeneficio.getIdBeneficio(),
				ArquivoEsocial.S_2410, descricao, TipoEnvio.INCLUSAO, novoBeneficio.getDtIniBeneficio());

		esMensagens.adicionarNovoSucesso("Cadastro inicial beneficio inserido");
		return esMensagens;
	}

	/**
	 * The populators run in a fixed order and all write into one model instance. The client,
	 * validity window and insert come after all group fields are set, so the insert persists the
	 * fully populated model.
	 */
	private static BeneficioModel inserirBeneficio(BeneficioVO voRecebido, UUID idCliente, Conexao conexao) {
		BeneficioModel novoBeneficio = new BeneficioModel();
		novoBeneficio.setNrBeneficio(voRecebido.getIdeBeneficio().getNrBeneficio());
		novoBeneficio.setMatriculaSrh(voRecebido.getIdeBeneficio().getMatriculaSrh());

		// GRUPO InfoBenInicio
		novoBeneficio = popularGrupoInfoBenInicio(novoBeneficio, voRecebido.getInfoBenInclusaoAlteracao());
		// These two fields belong to the outer inclusion/alteration group itself rather than a
		// sub-group, so they are copied directly instead of through a null-guarded populator.
		novoBeneficio.setMatricula(voRecebido.getInfoBenInclusaoAlteracao().getMatricula());
		novoBeneficio.setCnpjOrigem(voRecebido.getInfoBenInclusaoAlteracao().getCnpjOrigem());
		// GRUPO DadosBeneficio
		novoBeneficio = popularCamposGrupoDadosBeneficio(novoBeneficio,
				voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio());
		// GRUPO SucessaoBenef
		novoBeneficio = popularCamposGrupoSucessaoBenef(novoBeneficio,
				voRecebido.getInfoBenInclusaoAlteracao().getSucessaoBenef());

		// GRUPO MucancaCPF
		novoBeneficio = popularCamposGrupoMucancaCPF(novoBeneficio,
				voRecebido.getInfoBenInclusaoAlteracao().getMudancaCPF());
		// GRUPO InfoBenTermino
		novoBeneficio = popularCamposGrupoInfoBenTermino(novoBeneficio,
				voRecebido.getInfoBenInclusaoAlteracao().getInfoBenTermino());

		novoBeneficio.setIdCliente(idCliente);
		// dataInicio is the current moment converted to the integer period form, and dataFim is
		// the maximum competence constant. Together they make this the open-ended current record.
		novoBeneficio.setDataInicio(
				ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
		novoBeneficio.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		// The returned instance replaces the local one so callers get whatever the insert filled
		// in, such as the generated id.
		novoBeneficio = conexao.inserir(novoBeneficio);
		return novoBeneficio;
	}

	/**
	 * cadIni is derived from the start date through ComunsEsocial.resolveCadIni, so it is only set
	 * when this group is present.
	 */
	private static BeneficioModel popularGrupoInfoBenInicio(BeneficioModel model, BeneficioInfoBenVO vo) {
		if (vo == null)
			return model;
		model.setCadIni(ComunsEsocial.resolveCadIni(vo.getDtIniBeneficio()));
		model.setIndSitBenef(vo.getIndSitBenef());
		model.setDtIniBeneficio(vo.getDtIniBeneficio());
		model.setDtPublic(vo.getDtPublic());
		return model;
	}

	private static BeneficioModel popularCamposGrupoDadosBeneficio(BeneficioModel model,
			BeneficioDadosBeneficioVO vo) {
		if (vo == null)
			return model;

		model.setTpBeneficio(vo.getTpBeneficio());
		model.setTpPlanRP(vo.getTpPlanRP());
		model.setDsc(vo.getDsc());
		model.setIndDecJud(vo.getIndDecJud());
		// Suspension is forced to NAO on inclusion regardless of the VO. indDecJud is set here but
		// the rectification paths do not write it.
		model.setIndSuspensao(SimNaoType.NAO);

		// Nested groups are handled inside DadosBeneficio, so they are skipped entirely when
		// DadosBeneficio itself is null.
		model = popularCamposGrupoInfoPenMorte(model, vo.getInfoPenMorte());
		model = popularCamposGrupoInfoHomolog(model, vo.getInfoHomolog());

		return model;
	}

	private static BeneficioModel popularCamposGrupoInfoPenMorte(BeneficioModel model, BeneficioInfoPenMorteVO vo) {
		if (vo == null)
			return model;
		model.setTpPenMorte(vo.getTpPenMorte());
		model = popularCamposGrupoInstPenMorte(model, vo.getInstPenMorte());

		return model;
	}

	private static BeneficioModel popularCamposGrupoInstPenMorte(BeneficioModel model, BeneficioInstPenMorteVO vo) {
		if (vo == null)
			return model;

		model.setCpfInst(vo.getCpfInst());
		model.setDtInst(vo.getDtInst());
		model.setTpDepInst(vo.getTpDepInst());
		model.setDescrDepInst(vo.getDescrDepInst());

		return model;
	}

	private static BeneficioModel popularCamposGrupoInfoHomolog(BeneficioModel model, BeneficioInfoHomologVO vo) {
		if (vo == null)
			return model;

		model.setSitHomolog(vo.getSitHomolog());
		model.setDtHomolog(vo.getDtHomolog());

		return model;
	}

	private static BeneficioModel popularCamposGrupoSucessaoBenef(BeneficioModel model, BeneficioSucessaoBenefVO vo) {
		if (vo == null)
			return model;
		model.setCnpjOrgaoAnt(vo.getCnpjOrgaoAnt());
		model.setNrBeneficioAntSucessaoBenef(vo.getNrBeneficioAnt());
		model.setDtTransf(vo.getDtTransf());
		model.setObservacaoSucessaoBenef(vo.getObservacao());

		return model;
	}

	private static BeneficioModel popularCamposGrupoMucancaCPF(BeneficioModel model, BeneficioMudancaCpfVO vo) {
		if (vo == null)
			return model;
		model.setCpfAnt(vo.getCpfAnt());
		model.setNrBeneficioAntMudancaCPF(vo.getNrBeneficioAnt());
		model.setDtAltCPF(vo.getDtAltCPF());
		model.setObservacaoMudancaCPF(vo.getObservacao());

		return model;
	}

	private static BeneficioModel popularCamposGrupoInfoBenTermino(BeneficioModel model,
			BeneficioInfoBenTerminoVO vo) {
		if (vo == null)
			return model;
		model.setDtTermBeneficio(vo.getDtTermBeneficio());
		model.setMtvTermino(vo.getMtvTermino());

		return model;
	}

	/**
	 * Creates the association row between beneficiary and benefit. It requires the benefit to have
	 * been inserted first so the link references a persisted record.
	 */
	private static void criarVinculoBeneficiarioBeneficio(BeneficiarioModel beneficiario,
			BeneficioModel novoBeneficio, Conexao conexao) {
		BeneficiarioBeneficioModel vinculo = new BeneficiarioBeneficioModel();
		vinculo.setBeneficiario(beneficiario);
		vinculo.setBeneficio(novoBeneficio);
		conexao.inserir(vinculo);
	}
}
