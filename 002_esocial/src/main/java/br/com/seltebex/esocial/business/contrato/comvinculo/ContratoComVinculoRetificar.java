/*
 * Rectifies a stored employment contract with a vínculo from an edited VO and queues an S-2206
 * RETIFICACAO send for it. After the ownership, change and validation checks in retificar,
 * retiticarContrato copies the altContratual fields and hands the vinculo to retificarVinculo,
 * which walks the record tree top-down. The celetista, aprendiz, estatutario and
 * temporary-domicile address records share one pattern: a null VO deletes the stored record, a VO
 * equal to one built from the stored record skips the write, and otherwise fields are copied and
 * the record is written. Flat field groups on the contract row are copied or nulled in memory, the
 * row is updated once, and observations and trainings are replaced wholesale. Every read and write
 * goes through the one Conexao passed in.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.contrato.ContratoUtils;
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
import br.com.seltebex.esocial.envio.contrato.comvinculo.validador.ContratoComVinculoValidador;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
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
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo.CadastroInicialTrabalhadorComVinculoPersistence;
import br.com.seltebex.utils.ExcecaoDeNegocio;

import java.math.BigInteger;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class ContratoComVinculoRetificar {

	/**
	 * Applies a rectification of a contract with a vínculo. There are four outcomes: a contract of
	 * another client gives an error, no change gives a warning, a warning or error from the
	 * validator stops the run before any write, and otherwise the records are written and an
	 * S-2206 send of type RETIFICACAO is queued.
	 */
	public static ContratoComVinculoProcessamento retificar(ContratoComVinculoVO voRecebido, 
		BigInteger idContratoTrabalhadorComVinculo, UUID idCliente, Conexao conexao) throws Exception {
		ContratoComVinculoProcessamento processamento = new ContratoComVinculoProcessamento();
		
		CadastroInicialTrabalhadorComVinculoPersistence persistence = new CadastroInicialTrabalhadorComVinculoPersistence(conexao);
		ContratoTrabalhadorComVinculoModel contratoModel = persistence.buscarContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
		// A contract of another client is reported as not found and nothing is written.
		if (contratoModel != null && !Objects.equals(idCliente, contratoModel.getIdCliente())) {
			processamento.getEsMensagens().adicionarNovoErro("Contrato não encontrado");
			return processamento;
		}
		
		//Verifica se há alterações
		if (!possuiAlteracoes(voRecebido, contratoModel)) {
			processamento.getEsMensagens().adicionarNovoAviso("Não encontradas alterações no contrato. Retificação não efetuada");
			return processamento;
		}
		
		// The validator gets both the incoming VO and the stored model, and its messages are
		// merged into the same message list that the checks above use.
		processamento.getEsMensagens().adicionar(new ContratoComVinculoValidador(conexao, idCliente).validar(voRecebido, contratoModel));
		
		// Warnings block the rectification just as errors do, so any validator message of either
		// kind returns here before any database write.
		if (processamento.getEsMensagens().contemAvisoOuErro()) {
			return processamento;
		} 		

		// The returned model is the persisted state, and its matricula is used to build the
		// pending-send description below.
		contratoModel = retiticarContrato(contratoModel, voRecebido, conexao);
		
		String descricao = ContratoUtils.descricaoPendencia(voRecebido.getIdeVinculo().getCpfTrab(), voRecebido.getIdeVinculo().getNmTrab(), contratoModel.getMatricula());
		
		// The pending send is recorded only after every write above has completed, so a write that
		// throws leaves no pending send for this call.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, idContratoTrabalhadorComVinculo, ArquivoEsocial.S_2206, descricao, TipoEnvio.RETIFICACAO);
		
		processamento.getEsMensagens().adicionarNovoSucesso("Contrato retificado" );
		processamento.setContratoProcessado(contratoModel);
		
		return processamento;
	}
	
	/**
	 * Verifica se o contrato recebido (voRecebido) teve alterações comparado ao contrato
	 * salvo no banco de dados (contratoModel).
	 */
	private static boolean possuiAlteracoes(ContratoComVinculoVO voRecebido, ContratoTrabalhadorComVinculoModel contratoModel) {
		// The stored model is converted into the same VO type so that the comparison uses the VO's
		// equals; the method returns true when that VO differs from the received one.
		return !new ContratoComVinculoVO(contratoModel).equals(voRecebido);
	}
	
	private static ContratoTrabalhadorComVinculoModel retiticarContrato(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoVO voRecebido, Conexao conexao){
		// A null VO or a null altContratual takes the else branch, which leaves the vinculo and
		// all nested records untouched.
		if (voRecebido != null && voRecebido.getAltContratual() != null) {
			model.setDtAlteracao(voRecebido.getAltContratual().getDtAlteracao());
			model.setDtEf(voRecebido.getAltContratual().getDtEf());
			model.setDscAlt(voRecebido.getAltContratual().getDscAlt());
			
			model = retificarVinculo(model, voRecebido.getAltContratual().getVinculo(), conexao);			
			
		} else {
			// This branch makes no database call; the cleared values exist only on the returned
			// in-memory model.
			model.setDtAlteracao(null);
			model.setDtEf(null);
			model.setDscAlt(null);
		}
		
		return model;
	}
	
	private static ContratoTrabalhadorComVinculoModel retificarVinculo(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoVinculoVO vinculoVO, Conexao conexao) {
		
		// tpRegPrev is set in memory only and reaches the database with the single atualizar
		// below, together with the infoContrato fields.
		model.setTpRegPrev(vinculoVO.getTpRegPrev());
		model = retificarContratoInfoRegimeTrab(model, vinculoVO.getInfoRegimeTrab(), conexao);
		model = retificarInfoContrato(model, vinculoVO.getInfoContrato(), conexao);
		// The result of atualizar is reassigned because the id and the observation and training
		// collections used next are read from the returned instance.
		model = conexao.atualizar(model);
		
		// A null infoContrato still calls both helpers with null lists, so the stored observations
		// and trainings are deleted and none are inserted.
		if (vinculoVO.getInfoContrato() != null) {
			retificarObservacoes(model.getObservacoes(), vinculoVO.getInfoContrato().getObservacoes(), model.getIdContratoTrabalhadorComVinculo(), conexao);
			retificarTreinamentos(model.getTreinamentos(), vinculoVO.getInfoContrato().getTreiCaps(), model.getIdContratoTrabalhadorComVinculo(), conexao);
		} else {
			retificarObservacoes(model.getObservacoes(), null, model.getIdContratoTrabalhadorComVinculo(), conexao);
			retificarTreinamentos(model.getTreinamentos(), null, model.getIdContratoTrabalhadorComVinculo(), conexao);
		}
		
		return model;
	}
	
	private static ContratoTrabalhadorComVinculoModel retificarContratoInfoRegimeTrab(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoInfoRegimeTrabVO vo, Conexao conexao) {
		// A null regime VO is handled as if both celetista and estatutario were absent, which
		// deletes whichever of them is stored.
		if (vo != null) {
			model.setCeletista(retificarCeletista(model.getCeletista(), vo.getInfoCeletista(), conexao));
			
			model.setEstatutario(retificarEstatutario(model.getEstatutario(), vo.getInfoEstatutario(), conexao));
		} else {
			model.setCeletista(retificarCeletista(model.getCeletista(), null, conexao));
			model.setEstatutario(retificarEstatutario(model.getEstatutario(), null, conexao));
		}
		
		return model;
	}

	
	/**
	 * Returns the celetista record to attach to the contract, or null when the VO is null, in
	 * which case any stored record and its aprendiz are deleted.
	 */
	private static CeletistaModel retificarCeletista(CeletistaModel model, ContratoComVinculoInfoCeletistaVO vo, Conexao conexao) {
		if (vo != null) {
			if (model != null) {
				ContratoComVinculoInfoCeletistaVO voDaModel = new ContratoComVinculoInfoCeletistaVO(model);
				// An equal VO returns the stored record as is, without touching the
				// temporary-worker or apprentice records and without a database write.
				if(vo.equals(voDaModel)) {
					return model;
				}
			} else {
				model = new CeletistaModel();
			}
			
			model.setTpRegJor(vo.getTpRegJor());
			model.setNatAtividade(vo.getNatAtividade());
			model.setDtBase(vo.getDtBase());
			model.setCnpjSindCategProf(vo.getCnpjSindCategProf());
		
			
			// Child records are resolved before the celetista is written so that the record
			// written carries the child instances those helpers return.
			model.setTrabalhadorTemporario(retificarTrabalhadorTemporario(model.getTrabalhadorTemporario(), vo.getTrabTemporario(), conexao));
			model.setAprendiz(retificarAprendiz(model.getAprendiz(), vo.getAprend(), conexao));
			
			// The id decides between update and insert; a record created just above has no id yet,
			// so it is inserted.
			if (model.getIdCeletista() != null) {
				return conexao.atualizar(model);
			} else {
				return conexao.inserir(model);
			}
		} else {
			if (model != null) {
				// Passing null deletes a stored aprendiz, while retificarTrabalhadorTemporario
				// returns its record unchanged for a null VO, so only the aprendiz is removed
				// before the celetista is deleted.
				model.setTrabalhadorTemporario(retificarTrabalhadorTemporario(model.getTrabalhadorTemporario(), null, conexao));
				model.setAprendiz(retificarAprendiz(model.getAprendiz(), null, conexao));
				conexao.excluir(model);
			}
		}
		// Returning null makes setCeletista drop the reference from the contract after a delete or
		// when there was nothing to delete.
		return null;
	}
	
	/**
	 * Writes only when both a stored record and a VO exist, and then copies only justProrr; in
	 * every other case the stored record, or null, is returned unchanged.
	 */
	private static TrabalhadorTemporarioModel retificarTrabalhadorTemporario(TrabalhadorTemporarioModel model, ContratoComVinculoTrabTemporarioVO vo, Conexao conexao) {
		if (vo != null) {
			if (model != null) {

				model.setJustProrr(vo.getJustProrr());
				
				model = conexao.atualizar(model);
			}
		}
		return model;
	}
	
	/**
	 * Same flow as retificarCeletista: null VO deletes, equal VO skips, otherwise fields are
	 * copied and the record is updated if it has an id or inserted if not.
	 */
	private static AprendizModel retificarAprendiz(AprendizModel model, ContratoComVinculoAprendVO vo, Conexao conexao) {
		if (vo != null) {
			if (model != null) {
				ContratoComVinculoAprendVO voDaModel = new ContratoComVinculoAprendVO(model);
				if(vo.equals(voDaModel)) {
					return model;
				}
			} else {
				model = new AprendizModel();
			}
			
			model.setIndAprend(vo.getIndAprend());
			model.setCnpjEntQual(vo.getCnpjEntQual());
			model.setTpInsc(vo.getTpInsc());
			model.setNrInsc(vo.getNrInsc());
			model.setCnpjPrat(vo.getCnpjPrat());
			
			if (model.getIdAprendiz() != null) {
				return conexao.atualizar(model);			
			} else {
				return conexao.inserir(model);
			}
		} else {
			if (model != null) {
				conexao.excluir(model);
			}
		}
		return null;
	}
	
	private static EstatutarioModel retificarEstatutario(EstatutarioModel model, ContratoComVinculoInfoEstatutarioVO vo, Conexao conexao) {
		if (vo != null) {
			// Only tpPlanRP, indTetoRGPS and indAbonoPerm are copied, and the record is always
			// updated rather than inserted. A new record would lack tpProv and dtExercicio, which
			// only the initial registration carries, so a contract without one is refused.
			if (model == null) {
				throw new ExcecaoDeNegocio("Dados do estatutário não cadastrados no contrato. Retificar o cadastro inicial");
			}
			// The estatutario VO built from the stored record is compared with the received one,
			// and an equal result returns without a write.
			ContratoComVinculoInfoEstatutarioVO voDaModel = new ContratoComVinculoInfoEstatutarioVO(model);
			if(vo.equals(voDaModel)) {
				return model;
			}
			
			model.setTpPlanRP(vo.getTpPlanRP());
			model.setIndTetoRGPS(vo.getIndTetoRGPS());
			model.setIndAbonoPerm(vo.getIndAbonoPerm());
			
			return conexao.atualizar(model);
		} else {
			if (model != null) {
				// A null estatutario VO deletes the stored record, and the null returned detaches
				// it from the contract.
				conexao.excluir(model);
			}
		}
		return null;
	}
	
	private static ContratoTrabalhadorComVinculoModel retificarInfoContrato(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoInfoContratoVO vo, Conexao conexao) {
		if (vo != null) {
			// The comparison VO is built from the whole contract model; when it equals the
			// received VO, all flat groups and the temporary-domicile address are left as they
			// are.
			ContratoComVinculoInfoContratoVO voDaModel = new ContratoComVinculoInfoContratoVO(model);
			if(vo.equals(voDaModel)) {
				return model;
			}
			
			// The field copies and helper calls below change the same model in memory; the
			// contract row itself is written later by retificarVinculo.
			model.setNmCargo(vo.getNmCargo());
			model.setCBOCargo(vo.getCboCargo());
			model.setNmFuncao(vo.getNmFuncao());
			model.setCBOFuncao(vo.getCboFuncao());
			model.setAcumCargo(vo.getAcumCargo());
			model.setCodCateg(vo.getCodCateg());
							
			model = retificarRemuneracao(model, vo.getRemuneracao());
			model = retificarDuracao(model, vo.getDuracao());
			// Of the helpers here, only the work-location step calls the database, because the
			// temporary-domicile address is a separate record.
			model = retificarLocalTrabalho(model, vo.getLocalTrabalho(), conexao);
			model = retificarHorContratual(model, vo.getHorContratual());
			model = retificarAlvaraJudicial(model, vo.getAlvaraJudicial());
		} else {
			// A null infoContrato clears every contract-information field, including dtIngrCargo,
			// and passes null to each helper so their groups are cleared as well.
			model.setNmCargo(null);
			model.setCBOCargo(null);
			model.setDtIngrCargo(null);
			model.setNmFuncao(null);
			model.setCBOFuncao(null);
			model.setAcumCargo(null);
			model.setCodCateg(null);
						
			model = retificarRemuneracao(model, null);
			model = retificarDuracao(model, null);
			model = retificarLocalTrabalho(model, null, conexao);
			model = retificarHorContratual(model, null);
			model = retificarAlvaraJudicial(model, null);
		}
		
		return model;
	}
	
	/**
	 * Copies the three salary fields from the VO, or sets all three to null when the VO is null.
	 */
	private static ContratoTrabalhadorComVinculoModel retificarRemuneracao(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoRemuneracaoVO vo) {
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
	 * Copies the duration fields when a VO is present, and nulls them together with clauAssec when
	 * it is absent.
	 */
	private static ContratoTrabalhadorComVinculoModel retificarDuracao(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoDuracaoVO vo) {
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
	
	
	private static ContratoTrabalhadorComVinculoModel retificarLocalTrabalho(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoLocalTrabalhoVO vo, Conexao conexao) {
		
		if (vo != null) {
			model = retificarLocalTrabGeral(model, vo.getLocalTrabGeral());
			// The address result is stored back on the model, so a deleted address leaves a null
			// reference and a newly inserted one replaces the old reference.
			model.setLocalTempDom(retificarLocalTempDom(model.getLocalTempDom(), vo.getLocalTempDom(), conexao));
		} else {
			model = retificarLocalTrabGeral(model, null);
			model.setLocalTempDom(retificarLocalTempDom(model.getLocalTempDom(), null, conexao));
		}
		
		return model;
	}
	
	private static ContratoTrabalhadorComVinculoModel retificarLocalTrabGeral(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoLocalTrabGeralVO vo) {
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
	 * Returns the address record to keep: null after a delete, the stored record when the VO is
	 * equal, or the updated or inserted record otherwise.
	 */
	private static EnderecoNacionalModel retificarLocalTempDom(EnderecoNacionalModel model, ContratoComVinculoLocalTempDomVO vo, Conexao conexao) {
		if (vo != null) {
			if (model != null) {
				ContratoComVinculoLocalTempDomVO voDaModel = new ContratoComVinculoLocalTempDomVO(model);
				if(vo.equals(voDaModel)) {
					return model;
				}				
			} else {
				model = new EnderecoNacionalModel();
			}
			
			model.setTpLograd(vo.getTpLograd());
			model.setDscLograd(vo.getDscLograd());
			model.setNrLograd(vo.getNrLograd());
			model.setComplemento(vo.getComplemento());
			model.setBairro(vo.getBairro());
			model.setCep(vo.getCep());
			
			// The city is replaced with a fresh reference that holds only the IBGE code from the
			// VO, so no other city field is loaded here.
			model.setCodMunic(new CidadeIbgeModel());
			model.getCodMunic().setCodigoIbge(vo.getCodMunic());
			
			model.setUf(vo.getUf());
			
			// An address created above has no id yet and is inserted; a stored one is updated in
			// place.
			if (model.getIdEnderecoNacional() != null) {
				return conexao.atualizar(model);
			} else {
				return conexao.inserir(model);
			}
		} else {
			if (model != null) {
				conexao.excluir(model);
			}
		}
		
		return null;		
	}
	
	/**
	 * Copies the five working-hours fields from the VO, or nulls all five when the VO is null.
	 */
	private static ContratoTrabalhadorComVinculoModel retificarHorContratual(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoHorContratualVO vo) {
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
	 * Copies the court-process number from the VO, or clears it when the VO is null.
	 */
	private static ContratoTrabalhadorComVinculoModel retificarAlvaraJudicial(ContratoTrabalhadorComVinculoModel model, ContratoComVinculoAlvaraJudicialVO vo) {
		if (vo != null) {
			model.setNrProcJud(vo.getNrProcJud());
		} else {
			model.setNrProcJud(null);
		}
		
		return model;
	}
	
	/**
	 * Every stored observation is deleted and each VO entry is inserted as a new row, without
	 * matching old and new; for example 2 stored and 1 received give 2 deletes and 1 insert, and
	 * duplicate VO entries become duplicate rows.
	 */
	private static void retificarObservacoes(Set<ContratoTrabalhadorComVinculoObservacaoModel> observacoesModel, List<ContratoComVinculoObservacaoVO> observacoesVO, BigInteger idContratoTrabalhadorComVinculo, Conexao conexao) {
		if (observacoesModel != null && !observacoesModel.isEmpty()) {
			observacoesModel.forEach(observacao -> conexao.excluir(observacao));
		}
		
		if (observacoesVO != null && !observacoesVO.isEmpty()) {
			for (ContratoComVinculoObservacaoVO observacao : observacoesVO) {
				ContratoTrabalhadorComVinculoObservacaoModel model = new ContratoTrabalhadorComVinculoObservacaoModel();
				// A contract holding only its id is enough to set the link from the new row to the
				// contract without loading the full contract.
				model.setContrato(new ContratoTrabalhadorComVinculoModel());
				model.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
				model.setObservacao(observacao.getObservacao());
				conexao.inserir(model);
			}
		}
	}
	
	/**
	 * Same delete-all-then-insert flow as retificarObservacoes, keyed on the training codes from
	 * the VO list; a null or empty list leaves the contract with no trainings.
	 */
	private static void retificarTreinamentos(Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> treinamentosModel, List<ContratoComVinculoTreiCapVO> treinamentosVO, BigInteger idContratoTrabalhadorComVinculo, Conexao conexao) {
		if (treinamentosModel != null && !treinamentosModel.isEmpty()) {
			treinamentosModel.forEach(treinamento -> conexao.excluir(treinamento));
		}
		
		if (treinamentosVO != null && !treinamentosVO.isEmpty()) {
			for (ContratoComVinculoTreiCapVO treinamento : treinamentosVO) {
				ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel model = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel();
				// As with observations, only the contract id is set on the linked contract before
				// each training row is inserted.
				model.setContrato(new ContratoTrabalhadorComVinculoModel());
				model.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
				model.setCodTreiCap(treinamento.getCodTreiCap());
				
				conexao.inserir(model);
			}
		}
	}
}
