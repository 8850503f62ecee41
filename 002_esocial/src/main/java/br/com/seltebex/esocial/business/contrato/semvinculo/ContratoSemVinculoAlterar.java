/*
 * Records a change to a stored contract without employment bond as a new version instead of
 * editing it in place. alterar validates the request, compares it with the stored version and, if
 * anything differs, closes the stored version at the previous month's period. It then inserts a
 * new version copied from the old one with the requested fields overwritten. Nested dirigente,
 * cedido, mandato and estagiário records are copied and inserted too, so the old version keeps its
 * own rows. The worker is linked to the new version and a pending S_2306 inclusion is queued, all
 * through the one Conexao the caller passes.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.contrato.ContratoUtils;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoCargoFuncaoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoEstagiarioInstEnsinoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoDirigenteSindicalVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoEstagiarioVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoMandEletVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoTSVAlteracaoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoTrabCedidoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoRemuneracaoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

/**
 * Has no state; every method is static and works only on its arguments and the given connection.
 */
public class ContratoSemVinculoAlterar {

	/**
	 * Returns a processing result whose messages tell the caller what happened. Validation
	 * problems or an unchanged request end the call before any database write. Only a full run
	 * sets the processed contract.
	 */
	public static ContratoSemVinculoProcessamento alterar(
			ContratoSemVinculoVO voRecebido, ContratoSemVinculoTrabalhadorModel vinculoOld,
			UUID idCliente, Conexao conexao)
			throws Exception {
		ContratoSemVinculoProcessamento processamento = new ContratoSemVinculoProcessamento();
		// vinculoOld supplies both the stored contract and its worker, so it and both of its parts
		// must be non-null.
		ContratoTrabalhadorSemVinculoModel contratoVigenteModel = vinculoOld.getContratoTrabalhadorSemVinculo();
		TrabalhadorModel trabalhadorVigenteModel = vinculoOld.getTrabalhador();
		processamento.getEsMensagens().adicionar(validacaoDaAlteracao(voRecebido, contratoVigenteModel));
		// Warnings also stop the change here, not just errors.
		if(processamento.getEsMensagens().contemAvisoOuErro()) {
			return processamento;
		}

		// What counts as a change is whatever ContratoSemVinculoVO.equals compares, applied to a
		// VO rebuilt from the stored contract.
		if(!possuiAlteracoes(voRecebido, contratoVigenteModel)) {
			processamento.getEsMensagens().adicionarNovoAviso("Não encontradas alterações no contrato. "
					+ "Alteração não efetuada.");
			return processamento;
		}
		// Running in March closes the old version in February's period, while alterarContrato opens the
		// new one in March's. This keeps the two versions from overlapping.
		Date competenciaAnterior = TrataData.adicionarMesesToDate(TrataData.getAgoraCalendar().getTime(), -1);
		contratoVigenteModel.setDataFim(ComunsEsocial.montarPeriodoComoInteiroPelaData(competenciaAnterior));
		
		// The instance returned by the update replaces the local one, and alterarContrato copies
		// its fields from that returned instance.
		contratoVigenteModel = conexao.atualizar(contratoVigenteModel);
		// The new version is inserted inside alterarContrato, so its generated id is available for
		// the link and the pending send below.
		ContratoTrabalhadorSemVinculoModel contratoNovoModel = alterarContrato(contratoVigenteModel, voRecebido.getInfoTSVAlteracao(), idCliente, conexao);
		// The returned link row is not needed here; only its insertion matters.
		criarVinculoTrabalhadorContrato(trabalhadorVigenteModel, contratoNovoModel, conexao);
		String descricao = ContratoUtils.descricaoPendencia(trabalhadorVigenteModel.getPessoa().getCpf(), trabalhadorVigenteModel.getPessoa().getNome(), contratoNovoModel.getMatricula());
		// The pending send is keyed by the new version's id, not the old one's, and is queued as
		// an inclusion of S_2306.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, contratoNovoModel.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2306, descricao, TipoEnvio.INCLUSAO);
		
		processamento.getEsMensagens().adicionarNovoSucesso("Contrato alterado");
		processamento.setContratoProcessado(contratoNovoModel);
		return processamento;
	}

	/**
	 * Collects every failed rule as an error message instead of stopping at the first one, so the
	 * user sees all problems at once.
	 */
	private static EsMensagens validacaoDaAlteracao(
			ContratoSemVinculoVO voRecebido, ContratoTrabalhadorSemVinculoModel contratoVigenteModel) {
		EsMensagens esMensagens = new EsMensagens();
		// A stored matrícula cannot be dropped by the change. When the stored contract has none,
		// the request may leave it empty. getIdeTrabSemVinculo must be non-null for this check.
		if(ValidadorUtils.preenchido(contratoVigenteModel.getMatricula()) && 
				!ValidadorUtils.preenchido(voRecebido.getIdeTrabSemVinculo().getMatricula())) {
			esMensagens.adicionarNovoErro("No caso de retificação, a matrícula deve "
					+ "ser preenchida caso tenha sido informada no evento original.");
		}
		
		// Rejected only when the request's dirigente or cedido data has the PROPRIO regime and the
		// stored dirigente has an employee original category.
		if(voRecebido.getInfoTSVAlteracao().getInfoComplementares() != null &&
				((voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoDirigenteSindical() != null &&
				RegimePrevidenciarioType.PROPRIO.equals(voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoDirigenteSindical().getTpRegPrev())) || 
				(voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoTrabCedido() != null &&
				RegimePrevidenciarioType.PROPRIO.equals(voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoTrabCedido().getTpRegPrev()))) &&
			(contratoVigenteModel.getInfoDirigenteSindical() != null && 
			ValidadorUtils.COD_CATEGORIA_EMPREGADO.contains(contratoVigenteModel.getInfoDirigenteSindical().getCategOrig()))){
			esMensagens.adicionarNovoErro("Tipo de regime previdenciário "
					+ "não pode ser preenchido com 2");
		}
		
		// The comparison is strict: a planned end on the same instant as the stored dtInicio is
		// rejected just like an earlier one.
		if(voRecebido.getInfoTSVAlteracao().getInfoComplementares() != null &&
				voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoEstagiario() != null &&
				!voRecebido.getInfoTSVAlteracao().getInfoComplementares().getInfoEstagiario().getDtPrevTerm().after(
						contratoVigenteModel.getDtInicio())) {
			esMensagens.adicionarNovoErro("Data prevista para o término do estágio "
					+ "deve ser posterior à data de início do estágio");
		}
		return esMensagens;
	}

	/**
	 * Builds a VO from the stored contract in the same shape as the request, so both sides are
	 * compared field by field through equals.
	 */
	private static boolean possuiAlteracoes(ContratoSemVinculoVO voRecebido, ContratoTrabalhadorSemVinculoModel contratoModel) {
		return !new ContratoSemVinculoVO(contratoModel).equals(voRecebido);
		
	}
	
	/**
	 * The worker and contract objects here are stubs holding only their ids, which is all the link
	 * row needs.
	 */
	private static ContratoSemVinculoTrabalhadorModel criarVinculoTrabalhadorContrato(TrabalhadorModel trabalhadorModel, ContratoTrabalhadorSemVinculoModel contratoModel, Conexao conexao) {
		ContratoSemVinculoTrabalhadorModel vinculo = new ContratoSemVinculoTrabalhadorModel();
		vinculo.setTrabalhador(new TrabalhadorModel());
		vinculo.getTrabalhador().setIdTrabalhador(trabalhadorModel.getIdTrabalhador());
		vinculo.setContratoTrabalhadorSemVinculo(new ContratoTrabalhadorSemVinculoModel());
		vinculo.getContratoTrabalhadorSemVinculo().setIdContratoTrabalhadorSemVinculo(contratoModel.getIdContratoTrabalhadorSemVinculo());
		
		return conexao.inserir(vinculo);
	}
	
	/**
	 * Starts from a copy of the old version's scalar fields. Nested records are rebuilt from the
	 * old version's records, not from the copy, and are applied only when the request has
	 * infoComplementares. Each helper either returns the contract it was given or a new inserted
	 * record.
	 */
	private static ContratoTrabalhadorSemVinculoModel alterarContrato(ContratoTrabalhadorSemVinculoModel contratoAntigoModel,
			ContratoSemVinculoInfoTSVAlteracaoVO vo, UUID idCliente, Conexao conexao) {
		
		ContratoTrabalhadorSemVinculoModel contratoNovoModel = instanciarNovoContrato(contratoAntigoModel);
		contratoNovoModel.setDtAlteracao(vo.getDtAlteracao());
		contratoNovoModel.setNatAtividade(vo.getNatAtividade());
		if(vo.getInfoComplementares() != null) {
			contratoNovoModel = alterarCargoFuncao(contratoNovoModel, vo.getInfoComplementares().getCargoFuncao());
			contratoNovoModel = alterarRemuneracao(contratoNovoModel, vo.getInfoComplementares().getRemuneracao());
			contratoNovoModel.setInfoDirigenteSindical(alterarDirigenteSindical(vo.getInfoComplementares().getInfoDirigenteSindical(), contratoAntigoModel.getInfoDirigenteSindical(), conexao)); 
			contratoNovoModel.setInfoTrabCedido(alterarTrabCedido(vo.getInfoComplementares().getInfoTrabCedido(), contratoAntigoModel.getInfoTrabCedido(), conexao));
			contratoNovoModel.setInfoMandElet(alterarMandElet(vo.getInfoComplementares().getInfoMandElet(), contratoAntigoModel.getInfoMandElet(), conexao));
			contratoNovoModel.setInfoEstagiario(alterarEstagiario(vo.getInfoComplementares().getInfoEstagiario(), contratoAntigoModel.getInfoEstagiario(), conexao));
			contratoNovoModel = alterarLocalTrabGeral(contratoNovoModel, vo.getInfoComplementares().getLocalTrabGeral());
		}
		contratoNovoModel.setIdCliente(idCliente);
		// The new version opens in the current month's period and stays open up to the maximum
		// final period. This pairs with the previous-month close in alterar.
		contratoNovoModel.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
		contratoNovoModel.setDtAlteracao(vo.getDtAlteracao());
		contratoNovoModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		
		return conexao.inserir(contratoNovoModel);
		
	}
	
	/**
	 * Returns null when there is no stored estagiário and the request has none, or only null
	 * fields. Otherwise it starts from a copy of the stored record, or a new one, and overwrites
	 * natEstagio, nivEstagio, areaAtuacao, nrApol and dtPrevTerm from the request. Those fields
	 * are overwritten even when null, then the record is inserted.
	 */
	private static EstagiarioModel alterarEstagiario(ContratoSemVinculoInfoEstagiarioVO vo, EstagiarioModel modelAntigo, Conexao conexao) {
		
		EstagiarioModel modelNovo = instanciarEstagiario(modelAntigo);
		if(modelNovo == null && (vo == null || ComunsEsocial.verificarCamposDaClasseSaoNulos(vo))) {
			return null;
		}
		if(vo != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(vo)) {
			if(modelNovo == null) {
				modelNovo = new EstagiarioModel();
			}
			// The address is touched only when the request carries some address data. It reuses
			// the copied address, so tpLograd and complemento keep their old values while the
			// other fields are overwritten.
			if(possuiDadosEnderecoInstituicaoEnsino(vo.getInstEnsino())) {
				EnderecoNacionalModel endereco = modelNovo.getEnderecoInstEnsino() != null
						? modelNovo.getEnderecoInstEnsino() : new EnderecoNacionalModel();
				endereco.setUf(vo.getInstEnsino().getUf());
				endereco.setDscLograd(vo.getInstEnsino().getDscLograd());
				endereco.setNrLograd(vo.getInstEnsino().getNrLograd());
				endereco.setBairro(vo.getInstEnsino().getBairro());
				endereco.setCep(vo.getInstEnsino().getCep());
				if(vo.getInstEnsino() != null && vo.getInstEnsino().getCodMunic() != null) {
					// The municipality is stored as a CidadeIbgeModel holding only the IBGE code.
					// When the request has no code, the copied municipality stays.
					endereco.setCodMunic(new CidadeIbgeModel());
					endereco.getCodMunic().setCodigoIbge(vo.getInstEnsino().getCodMunic());
				}
				// The address is inserted before the estagiário so the estagiário can refer to the
				// returned, persisted address.
				modelNovo.setEnderecoInstEnsino(conexao.inserir(endereco));
			}
			modelNovo.setNatEstagio(vo.getNatEstagio());
			modelNovo.setNivEstagio(vo.getNivEstagio());
			modelNovo.setAreaAtuacao(vo.getAreaAtuacao());
			modelNovo.setNrApol(vo.getNrApol());
			modelNovo.setDtPrevTerm(vo.getDtPrevTerm());
			modelNovo = conexao.inserir(modelNovo);
		}
		return modelNovo;
		
	}
	
	/**
	 * A null group leaves the three local-of-work fields as copied. Otherwise all three are
	 * replaced, nulls included.
	 */
	private static ContratoTrabalhadorSemVinculoModel alterarLocalTrabGeral(ContratoTrabalhadorSemVinculoModel contratoModel, ContratoSemVinculoLocalTrabGeralVO localTrabGeral) {
		if(localTrabGeral == null) {
			return contratoModel;
		}
		contratoModel.setTpInscLocalTrabGeral(localTrabGeral.getTpInsc());
		contratoModel.setNrInscLocalTrabGeral(localTrabGeral.getNrInsc());
		contratoModel.setDescCompLocalTrabGeral(localTrabGeral.getDescComp());
		return contratoModel;
	}
	
	/**
	 * A mandate can only be carried forward, never created: with no stored mandate it returns null
	 * whatever the request says. A null request inserts an unchanged copy. Only indRemunCargo and
	 * tpRegPrev can change, and tpRegTrab always comes from the old record.
	 */
	private static MandatoEletivoModel alterarMandElet(ContratoSemVinculoInfoMandEletVO vo, MandatoEletivoModel modelAntigo, Conexao conexao) {
		MandatoEletivoModel modelNovo = instanciarMandatoEletivo(modelAntigo);
		if(modelNovo == null) {
			return null;
		}
		if(vo != null) {
			modelNovo.setIndRemunCargo(vo.getIndRemunCargo());
			modelNovo.setTpRegPrev(vo.getTpRegPrev());
		}
		return conexao.inserir(modelNovo);
	}
	
	/**
	 * Same pattern as alterarMandElet: it needs a stored cedido, and only tpRegPrev can change. A
	 * null request yields an unchanged inserted copy.
	 */
	private static CedidoModel alterarTrabCedido(ContratoSemVinculoInfoTrabCedidoVO vo, CedidoModel modelAntigo, Conexao conexao) {
		CedidoModel modelNovo = instanciarCedido(modelAntigo);
		if(modelNovo == null) {
			return null;
		}
		if(vo != null) {
			modelNovo.setTpRegPrev(vo.getTpRegPrev());
		}
		return conexao.inserir(modelNovo);
	}
	
	/**
	 * Same pattern again: with no stored dirigente it returns null. Otherwise a copy is inserted
	 * with tpRegPrev taken from the request when one is given.
	 */
	private static DirigenteSindicalModel alterarDirigenteSindical(ContratoSemVinculoInfoDirigenteSindicalVO vo, 
			DirigenteSindicalModel modelAntigo, Conexao conexao) {
		DirigenteSindicalModel modelNovo = instanciarDirigenteSindical(modelAntigo);
		if(modelNovo == null) {
			return null;
		}
		if(vo != null) {
			modelNovo.setTpRegPrev(vo.getTpRegPrev());
		}
		return conexao.inserir(modelNovo);
	} 

	/**
	 * When the group is present, all four cargo and função fields are replaced together. A null
	 * name or CBO in the request clears the copied value.
	 */
	private static ContratoTrabalhadorSemVinculoModel alterarCargoFuncao(ContratoTrabalhadorSemVinculoModel contrato, ContratoSemVinculoCargoFuncaoVO vo) {
		if(vo != null) {
			contrato.setNmCargo(vo.getNmCargo());
			contrato.setCBOCargo(vo.getCboCargo());
			contrato.setNmFuncao(vo.getNmFuncao());
			contrato.setCBOFuncao(vo.getCboFuncao());
		}
		return contrato;
	}
	
	/**
	 * As with cargo and função, a present group replaces all three pay fields together, nulls
	 * included.
	 */
	private static ContratoTrabalhadorSemVinculoModel alterarRemuneracao(ContratoTrabalhadorSemVinculoModel contrato, ContratoSemVinculoRemuneracaoVO vo) {
		if(vo != null) {
			contrato.setVrSalFx(vo.getVrSalFx());
			contrato.setUndSalFixo(vo.getUndSalFixo());
			contrato.setDscSalVar(vo.getDscSalVar());
		}
		return contrato;
	}
	
	/**
	 * Copies only data fields and no identifier, so what alterarEstagiario inserts is a separate
	 * row from the stored one. A null input gives null, which alterarEstagiario treats as no
	 * stored estagiário.
	 */
	private static EstagiarioModel instanciarEstagiario(EstagiarioModel modelAntigo) {
		if(modelAntigo == null) {
			return null;
		}
		EstagiarioModel modelNovo = new EstagiarioModel();
		modelNovo.setNatEstagio(modelAntigo.getNatEstagio());
		modelNovo.setNivEstagio(modelAntigo.getNivEstagio());
		modelNovo.setAreaAtuacao(modelAntigo.getAreaAtuacao());
		modelNovo.setNrApol(modelAntigo.getNrApol());
		modelNovo.setDtPrevTerm(modelAntigo.getDtPrevTerm());
		modelNovo.setCnpjInstEnsino(modelAntigo.getCnpjInstEnsino());
		modelNovo.setNmRazao(modelAntigo.getNmRazao());
		
		// The address is copied as a separate object, not shared, so replacing it in alterarEstagiario
		// leaves the old record's address alone.
		if(modelAntigo.getEnderecoInstEnsino() != null) {
			modelNovo.setEnderecoInstEnsino(new EnderecoNacionalModel());
			modelNovo.getEnderecoInstEnsino().setTpLograd(modelAntigo.getEnderecoInstEnsino().getTpLograd());
			modelNovo.getEnderecoInstEnsino().setDscLograd(modelAntigo.getEnderecoInstEnsino().getDscLograd());
			modelNovo.getEnderecoInstEnsino().setNrLograd(modelAntigo.getEnderecoInstEnsino().getNrLograd());
			modelNovo.getEnderecoInstEnsino().setComplemento(modelAntigo.getEnderecoInstEnsino().getComplemento());
			modelNovo.getEnderecoInstEnsino().setBairro(modelAntigo.getEnderecoInstEnsino().getBairro());
			modelNovo.getEnderecoInstEnsino().setCep(modelAntigo.getEnderecoInstEnsino().getCep());
			modelNovo.getEnderecoInstEnsino().setCodMunic(modelAntigo.getEnderecoInstEnsino().getCodMunic());
			modelNovo.getEnderecoInstEnsino().setUf(modelAntigo.getEnderecoInstEnsino().getUf());
		}
		modelNovo.setCnpjAgntInteg(modelAntigo.getCnpjAgntInteg());
		modelNovo.setCpfSupervisor(modelAntigo.getCpfSupervisor());
		return modelNovo;
	}
	
	/**
	 * Null in gives null out. The copy carries indRemunCargo, tpRegTrab and tpRegPrev.
	 */
	private static MandatoEletivoModel instanciarMandatoEletivo(MandatoEletivoModel modelAntigo) {
		if(modelAntigo == null) {
			return null;
		}
		MandatoEletivoModel modelNovo = new MandatoEletivoModel();
		modelNovo.setIndRemunCargo(modelAntigo.getIndRemunCargo());
		modelNovo.setTpRegTrab(modelAntigo.getTpRegTrab());
		modelNovo.setTpRegPrev(modelAntigo.getTpRegPrev());
		return modelNovo;
	}
	
	/**
	 * Null in gives null out. Every field copied here, except tpRegPrev, stays fixed across
	 * versions, because alterarTrabCedido changes nothing else.
	 */
	private static CedidoModel instanciarCedido(CedidoModel modelAntigo) {
		if(modelAntigo == null) {
			return null;
		}
		CedidoModel modelNovo = new CedidoModel();
		modelNovo.setCategOrig(modelAntigo.getCategOrig());
		modelNovo.setCnpjCednt(modelAntigo.getCnpjCednt());
		modelNovo.setMatricCed(modelAntigo.getMatricCed());
		modelNovo.setDtAdmCed(modelAntigo.getDtAdmCed());
		modelNovo.setTpRegTrab(modelAntigo.getTpRegTrab());
		modelNovo.setTpRegPrev(modelAntigo.getTpRegPrev());
		return modelNovo;
	}
	
	/**
	 * Null in gives null out. Only tpRegPrev of this copy can later be changed by
	 * alterarDirigenteSindical.
	 */
	private static DirigenteSindicalModel instanciarDirigenteSindical(DirigenteSindicalModel modelAntigo) {
		if(modelAntigo == null) {
			return null;
		}
		DirigenteSindicalModel modelNovo = new DirigenteSindicalModel();
		modelNovo.setCategOrig(modelAntigo.getCategOrig());
		modelNovo.setTpInsc(modelAntigo.getTpInsc());
		modelNovo.setNrInsc(modelAntigo.getNrInsc());
		modelNovo.setDtAdmOrig(modelAntigo.getDtAdmOrig());
		modelNovo.setMatricOrig(modelAntigo.getMatricOrig());
		modelNovo.setTpRegTrab(modelAntigo.getTpRegTrab());
		modelNovo.setTpRegPrev(modelAntigo.getTpRegPrev());
		return modelNovo;
	}

	/**
	 * Copies the contract's scalar fields only. Nested records, the local of work, idCliente,
	 * natAtividade and the version periods are not copied; alterarContrato sets those from the
	 * request or sets them directly.
	 */
	private static ContratoTrabalhadorSemVinculoModel instanciarNovoContrato(ContratoTrabalhadorSemVinculoModel modelAntigo){
		ContratoTrabalhadorSemVinculoModel modelNovo = new ContratoTrabalhadorSemVinculoModel();
		modelNovo.setCadIni(modelAntigo.getCadIni());
		modelNovo.setMatricula(modelAntigo.getMatricula());
		modelNovo.setMatriculaSrh(modelAntigo.getMatriculaSrh());
		modelNovo.setCodCateg(modelAntigo.getCodCateg());
		modelNovo.setDtInicio(modelAntigo.getDtInicio());
		modelNovo.setDtAlteracao(modelAntigo.getDtAlteracao());
		modelNovo.setNrProcTrab(modelAntigo.getNrProcTrab());
		modelNovo.setNmCargo(modelAntigo.getNmCargo());
		modelNovo.setCBOCargo(modelAntigo.getCBOCargo());
		modelNovo.setNmFuncao(modelAntigo.getNmFuncao());
		modelNovo.setCBOFuncao(modelAntigo.getCBOFuncao());
		modelNovo.setVrSalFx(modelAntigo.getVrSalFx());
		modelNovo.setUndSalFixo(modelAntigo.getUndSalFixo());
		modelNovo.setDscSalVar(modelAntigo.getDscSalVar());
		modelNovo.setDtOpcFGTS(modelAntigo.getDtOpcFGTS());
		modelNovo.setCpfAnt(modelAntigo.getCpfAnt());
		modelNovo.setMatricAnt(modelAntigo.getMatricAnt());
		modelNovo.setDtAltCPF(modelAntigo.getDtAltCPF());
		modelNovo.setObservacao(modelAntigo.getObservacao());
		modelNovo.setDtIniAfast(modelAntigo.getDtIniAfast());
		modelNovo.setCodMotAfast(modelAntigo.getCodMotAfast());
		modelNovo.setDtTerm(modelAntigo.getDtTerm());
		
		return modelNovo;
		
	}
	
	/**
	 * Returns true as soon as one address field is usable: non-blank text in dscLograd, nrLograd,
	 * bairro or cep, any codMunic, or a uf other than NAO_ENUMERADO. For example, a cep of only
	 * spaces with uf NAO_ENUMERADO and every other field null gives false.
	 */
	private static boolean possuiDadosEnderecoInstituicaoEnsino(ContratoSemVinculoEstagiarioInstEnsinoVO vo) {
		if(vo == null) {
			return false;
		}
		if(vo.getDscLograd() != null && !vo.getDscLograd().isBlank()) {
			return true;
		}
		if(vo.getNrLograd() != null && !vo.getNrLograd().isBlank()) {
			return true;
		}
		if(vo.getBairro() != null && !vo.getBairro().isBlank()) {
			return true;
		}
		if(vo.getCep() != null && !vo.getCep().isBlank()) {
			return true;
		}
		if(vo.getCodMunic() != null) {
			return true;
		}
		if(vo.getUf() != null && !vo.getUf().equals(UfType.NAO_ENUMERADO)) {
			return true;
		}
		return false;
	}
	
}
