/*
 * Converts rubric data between the integration DTO and the persisted RubricaModel, in both
 * directions. Inbound, a model with no id is filled from scratch, while an existing one is updated
 * in place and its validity period is routed by the pending send type. The four per-tax process
 * lists become one set of RubricaProcessoModel, each tagged with an IdentificadorProcessoType and
 * linked back to the rubric. Outbound, the model is copied into the two DTO groups, and the
 * process set is split back into four lists by that tag.
 */
package br.com.seltebex.esocial.business.integracao.rubrica;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.DadosRubricaDTO;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeProcessoDTO;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeRubricaDTO;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IntegracaoRubricaDTO;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;
import br.com.seltebex.esocial.model.types.IdentificadorProcessoType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.UUID;

public class RubricaConversor {
	
	/**
	 * A null model, or one with a null idRubrica, counts as new: a fresh model is filled and given
	 * idCliente. Otherwise the passed model is changed in place and returned, idCliente is left
	 * untouched, and temPendenciaDeEnvioDoTipo decides where the incoming validity goes. Both
	 * branches read the DTO's groups, so dto and its ideRubrica and dadosRubrica must be non-null.
	 */
	public static RubricaModel instanciarModelPeloDto(IntegracaoRubricaDTO dto,
			RubricaModel model, 
			UUID idCliente,
			TipoEnvio temPendenciaDeEnvioDoTipo) {
		
		if (model == null || model.getIdRubrica() == null) {
			// Novo registro
			model = new RubricaModel();
			model = inserirGrupoIdeRubrica(model,dto.getIdeRubrica());
			model = inserirGrupoDadosRubrica(model,dto.getDadosRubrica());
			model.setIdCliente(idCliente);
		} else {
			// Registro já existe
			model = alterarGrupoIdeRubrica(model,dto.getIdeRubrica(), temPendenciaDeEnvioDoTipo);
			model = alterarGrupoDadosRubrica(model,dto.getDadosRubrica());
		}

		return model;
	}

	/**
	 * Always builds a new model and ignores any stored record; this matches the new-record branch
	 * of the overload above.
	 */
	public static RubricaModel instanciarModelPeloDto(IntegracaoRubricaDTO dto,
			UUID idCliente) {
		RubricaModel model = new RubricaModel();
		model = RubricaConversor.inserirGrupoIdeRubrica(model, dto.getIdeRubrica());
		model = RubricaConversor.inserirGrupoDadosRubrica(model, dto.getDadosRubrica());
		model.setIdCliente(idCliente);
		return model;
	}

	private static RubricaModel inserirGrupoIdeRubrica(RubricaModel model, IdeRubricaDTO dto) {
		model.setCodRubr(dto.getCodRubr());
		model.setIdeTabRubr(dto.getIdeTabRubr());
		model.setIniValid(dto.getIniValid());
		
		// Sem fim de validade informado, usa 999912
		if (dto.getFimValid() != null) {
			model.setFimValid(dto.getFimValid());
		} else {
			model.setFimValid(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		}
		
		return model;
	}

	/**
	 * Code and table id are always overwritten; where the incoming validity period lands depends
	 * on the pending send type.
	 */
	private static RubricaModel alterarGrupoIdeRubrica(RubricaModel model, IdeRubricaDTO dto, TipoEnvio temPendenciaDeEnvioDoTipo) {
		model.setCodRubr(dto.getCodRubr());
		model.setIdeTabRubr(dto.getIdeTabRubr());
		
		// With an inclusion pending, the incoming period replaces the current one directly and any
		// stored new validity is discarded.
		if (TipoEnvio.INCLUSAO.equals(temPendenciaDeEnvioDoTipo)) {
			model.setIniValid(dto.getIniValid());
			
			if (dto.getFimValid() == null) {
				model.setFimValid(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			} else {
				model.setFimValid(dto.getFimValid());
			}
			
			model.setIniValidNovaValidade(null);
			model.setFimValidNovaValidade(null);
		} else if (TipoEnvio.ALTERACAO.equals(temPendenciaDeEnvioDoTipo)) {
			model.setIniValidNovaValidade(dto.getIniValid());
			if (dto.getFimValid() == null) {
				model.setFimValidNovaValidade(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			} else {
				model.setFimValidNovaValidade(dto.getFimValid());
			}
		} else {
			// Any other type, null included, first promotes a previously stored new validity into
			// the current period, then stores the incoming period as the new validity. Example:
			// current 202001 to the maximum, no new validity, and incoming start 202301 with no
			// end. The result is current 202001 to the maximum and new validity 202301 to the
			// maximum.
			if (model.getIniValidNovaValidade() != null) {
				model.setIniValid(model.getIniValidNovaValidade());
			}
			model.setIniValidNovaValidade(dto.getIniValid());
			if (model.getFimValidNovaValidade() != null) {
				model.setFimValid(model.getFimValidNovaValidade());
			}
			if(dto.getFimValid() == null){
				model.setFimValidNovaValidade(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			} else{
				model.setFimValidNovaValidade(dto.getFimValid());
			}
			
			// An incoming period equal to the current one after promotion is no change, so the
			// new-validity pair is cleared. Example: incoming 202001 with no end, against a
			// current 202001 to the maximum.
			if (Objects.equals(model.getIniValid(), model.getIniValidNovaValidade()) && Objects.equals(model.getFimValid(), model.getFimValidNovaValidade()) ) {
				model.setIniValidNovaValidade(null);
				model.setFimValidNovaValidade(null);
			}
		}

		return model;
	}

	private static RubricaModel inserirGrupoDadosRubrica(RubricaModel model, DadosRubricaDTO dto) {
		model.setDscRubr(dto.getDscRubr());
		model.setNatRubr(dto.getNatRubr());
		model.setTpRubr(dto.getTpRubr());
		model.setCodIncCP(dto.getCodIncCP());
		model.setCodIncIRRF(dto.getCodIncIRRF());
		model.setCodIncFGTS(dto.getCodIncFGTS());
		model.setCodIncCPRP(dto.getCodIncCPRP());
		model.setCodIncPisPasep(dto.getCodIncPisPasep());
		model.setTetoRemun(dto.getTetoRemun());
		model.setObservacao(dto.getObservacao());
		
		// A process set is created only when at least one of the four lists is non-null, so empty
		// lists still give an empty set. When all four are null, the model's processos is left as
		// it was.
		if (dto.getIdeProcessoCP() != null || dto.getIdeProcessoIRRF() != null || dto.getIdeProcessoFGTS() != null || dto.getIdeProcessoPisPasep() != null) {
			model.setProcessos(new HashSet<RubricaProcessoModel>());
			
			if (dto.getIdeProcessoCP() != null) {
				for (IdeProcessoDTO processo : dto.getIdeProcessoCP()) {
					model.getProcessos().add(instanciarModelPoloDto(processo, model, IdentificadorProcessoType.CP));
				}
			}
			
			if (dto.getIdeProcessoIRRF() != null) {
				for (IdeProcessoDTO processo : dto.getIdeProcessoIRRF()) {
					model.getProcessos().add(instanciarModelPoloDto(processo, model, IdentificadorProcessoType.IRRF));
				}
			}
			
			if (dto.getIdeProcessoFGTS() != null) {
				for (IdeProcessoDTO processo : dto.getIdeProcessoFGTS()) {
					model.getProcessos().add(instanciarModelPoloDto(processo, model, IdentificadorProcessoType.FGTS));
				}
			}
			
			if (dto.getIdeProcessoPisPasep() != null) {
				for (IdeProcessoDTO processo : dto.getIdeProcessoPisPasep()) {
					model.getProcessos().add(instanciarModelPoloDto(processo, model, IdentificadorProcessoType.PIS_PASEP));
				}
			}	
		}
		
		return model;
	}

	/**
	 * Same field copy as inserirGrupoDadosRubrica, but the process set is rebuilt from the DTO
	 * rather than merged. Entries the model held before are replaced.
	 */
	private static RubricaModel alterarGrupoDadosRubrica(RubricaModel model, DadosRubricaDTO dto) {
		model.setDscRubr(dto.getDscRubr());
		model.setNatRubr(dto.getNatRubr());
		model.setTpRubr(dto.getTpRubr());
		model.setCodIncCP(dto.getCodIncCP());
		model.setCodIncIRRF(dto.getCodIncIRRF());
		model.setCodIncFGTS(dto.getCodIncFGTS());
		model.setCodIncCPRP(dto.getCodIncCPRP());
		model.setCodIncPisPasep(dto.getCodIncPisPasep());
		model.setTetoRemun(dto.getTetoRemun());
		model.setObservacao(dto.getObservacao());
			
		if (dto.getIdeProcessoCP() != null || dto.getIdeProcessoIRRF() != null || dto.getIdeProcessoFGTS() != null || dto.getIdeProcessoPisPasep() != null) {
			model.setProcessos(new HashSet<RubricaProcessoModel>());
			
			if (dto.getIdeProcessoCP() != null) {
				for (IdeProcessoDTO processo : dto.getIdeProcessoCP()) {
					model.getProcessos().add(instanciarModelPoloDto(processo, model, IdentificadorProcessoType.CP));
				}
			}
			
			if (dto.getIdeProcessoIRRF() != null) {
				for (IdeProcessoDTO processo : dto.getIdeProcessoIRRF()) {
					model.getProcessos().add(instanciarModelPoloDto(processo, model, IdentificadorProcessoType.IRRF));
				}
			}
			
			if (dto.getIdeProcessoFGTS() != null) {
				for (IdeProcessoDTO processo : dto.getIdeProcessoFGTS()) {
					model.getProcessos().add(instanciarModelPoloDto(processo, model, IdentificadorProcessoType.FGTS));
				}
			}
			
			if (dto.getIdeProcessoPisPasep() != null) {
				for (IdeProcessoDTO processo : dto.getIdeProcessoPisPasep()) {
					model.getProcessos().add(instanciarModelPoloDto(processo, model, IdentificadorProcessoType.PIS_PASEP));
				}
			}	
		} else {
			// With no process lists at all, the model's processes are cleared to null.
			model.setProcessos(null);
		}
		
		return model;
	}

	/**
	 * Builds one process row linked to its rubric and tagged with the tax it applies to. The
	 * outbound split routes it back to the matching list by that tag.
	 */
	private static RubricaProcessoModel instanciarModelPoloDto(IdeProcessoDTO dto, RubricaModel rubrica, IdentificadorProcessoType identificador) {
		RubricaProcessoModel model = new RubricaProcessoModel();
		
		model.setRubrica(rubrica);
		model.setTpProc(dto.getTpProc());
		model.setNrProc(dto.getNrProc());
		model.setExtDecisao(dto.getExtDecisao());
		model.setCodSusp(dto.getCodSusp());
		model.setIdentificador(identificador);
		
		return model;
	}
	


	/**
	 * A null model yields null.
	 */
	public static IntegracaoRubricaDTO instanciarDtoPeloModel(RubricaModel model) {
		if (model == null) {
			return null;
		}
		
		IntegracaoRubricaDTO dto = new IntegracaoRubricaDTO();
		dto.setIdeRubrica(RubricaConversor.inserirGrupoIdeRubrica(model));
		dto.setDadosRubrica(RubricaConversor.inserirGrupoDadosRubrica(model));
		
		return dto;
	}

	private static IdeRubricaDTO inserirGrupoIdeRubrica(RubricaModel model) {
		IdeRubricaDTO dto = new IdeRubricaDTO();
		
		dto.setCodRubr(model.getCodRubr());
		dto.setIdeTabRubr(model.getIdeTabRubr());
		dto.setIniValid(model.getIniValid());
		// The end of validity is set only when fimValid differs from
		// MAXIMA_COMPETENCIA_FINAL_NUMERICO, so an open period goes out with no end. When a new
		// validity is stored, its start is sent as the end in place of fimValid.
		if (model.getFimValid() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
			if (model.getIniValidNovaValidade() != null) {
				dto.setFimValid(model.getIniValidNovaValidade());
			} else {
				dto.setFimValid(model.getFimValid());
			}
		}
		
		
		return dto;
	}

	private static DadosRubricaDTO inserirGrupoDadosRubrica(RubricaModel model) {
		DadosRubricaDTO dto = new DadosRubricaDTO();
		
		dto.setDscRubr(model.getDscRubr());
		dto.setNatRubr(model.getNatRubr());
		dto.setTpRubr(model.getTpRubr());
		dto.setCodIncCP(model.getCodIncCP());
		dto.setCodIncIRRF(model.getCodIncIRRF());
		dto.setCodIncFGTS(model.getCodIncFGTS());
		dto.setCodIncCPRP(model.getCodIncCPRP());
		dto.setCodIncPisPasep(model.getCodIncPisPasep());
		dto.setTetoRemun(model.getTetoRemun());
		dto.setObservacao(model.getObservacao());
		
		// Each list is created on first use, so a tax with no processes keeps a null list rather
		// than an empty one. A null identificador makes the enum switch throw
		// NullPointerException. Tags outside the four cases are skipped.
		if(model.getProcessos() != null) {
			for (RubricaProcessoModel processo : model.getProcessos()) {
				switch (processo.getIdentificador()) {
					case CP:
						if (dto.getIdeProcessoCP() == null) {
							dto.setIdeProcessoCP(new ArrayList<IdeProcessoDTO>());
						}
						dto.getIdeProcessoCP().add(instanciarProcessoDtoPelaModel(processo));
	
						break;
					case IRRF:
						if (dto.getIdeProcessoIRRF() == null) {
							dto.setIdeProcessoIRRF(new ArrayList<IdeProcessoDTO>());
						}
						dto.getIdeProcessoIRRF().add(instanciarProcessoDtoPelaModel(processo));
	
						break;
					case FGTS:
						if (dto.getIdeProcessoFGTS() == null) {
							dto.setIdeProcessoFGTS(new ArrayList<IdeProcessoDTO>());
						}
						dto.getIdeProcessoFGTS().add(instanciarProcessoDtoPelaModel(processo));

						break;
					case PIS_PASEP:
						if (dto.getIdeProcessoPisPasep() == null) {
							dto.setIdeProcessoPisPasep(new ArrayList<IdeProcessoDTO>());
						}
						dto.getIdeProcessoPisPasep().add(instanciarProcessoDtoPelaModel(processo));

						break;
					default:
						break;
				}
			}
		}
		return dto;
	}

	/**
	 * Copies only the four process fields; the tax tag is expressed by the list the caller adds
	 * this DTO to.
	 */
	private static IdeProcessoDTO instanciarProcessoDtoPelaModel(RubricaProcessoModel model) {
		IdeProcessoDTO dto = new IdeProcessoDTO();
		
		dto.setTpProc(model.getTpProc());
		dto.setNrProc(model.getNrProc());
		dto.setExtDecisao(model.getExtDecisao());
		dto.setCodSusp(model.getCodSusp());
		
		return dto;
	}
}
