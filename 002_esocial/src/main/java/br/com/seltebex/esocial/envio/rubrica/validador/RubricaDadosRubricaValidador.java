/*
 * Validates the dadosRubrica group of a rubric, gathering every failed check as an error in one
 * EsMensagens instead of stopping at the first. The caller supplies the data the checks compare
 * against: the Tabela 03 rows for natRubr, the Tabela 21 codes for codIncIRRF, the employer's
 * PIS/PASEP flag and process list, and whether the declarant is in group 1. After the field checks
 * it hands the CP, IRRF, FGTS and PIS/PASEP process groups to their own validators and merges
 * their messages.
 */
package br.com.seltebex.esocial.envio.rubrica.validador;

import br.com.seltebex.esocial.business.integracao.rubrica.dto.DadosRubricaDTO;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeProcessoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela03.Tabela03Model;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaPisPasepType;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class RubricaDadosRubricaValidador {
	
	
	public static EsMensagens validar(DadosRubricaDTO dto, SimType indTribFolhaPisPasep, List<IdeProcessoDTO> ideProcessoPisPasep, List<Tabela03Model> tabela03, List<String> tabela21, boolean declarantePertenceGrupo1) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		// A missing group is the only case that returns early, since every later check reads from
		// dto.
		if (dto == null) {
			esMensagens.adicionarNovoErro("Grupo dadosRubrica deve ser preenchido");
			return esMensagens;
		}
		
		if(!ValidadorUtils.preenchido(dto.getDscRubr(), 1, 100)) {
			esMensagens.adicionarNovoErro("Descrição da rubrica [dscRubr] não preenchido ou inválido");
		}
		
		// Null and not-in-table are reported separately; the table lookup only runs once a value
		// exists.
		if(dto.getNatRubr() == null) {
			esMensagens.adicionarNovoErro("Natureza da rubrica [natRubr] não preenchido");
		} else if(!ValidadorUtils.possuiValor(dto.getNatRubr(), ValidadorUtils.converte(Tabela03Model.class,tabela03))) {
			esMensagens.adicionarNovoErro("Natureza da rubrica [natRubr] inválido, teve ser um valor pertencente a Tabela 03 do eSocial");
		}
		
		if(!ValidadorUtils.preenchido(dto.getTpRubr())) {
			esMensagens.adicionarNovoErro("Tipo da rubrica [tpRubr] não preenchido ou inválido");
		}
		
		if(!ValidadorUtils.preenchido(dto.getCodIncCP())) {
			esMensagens.adicionarNovoErro("Código de incidência tributária da rubrica para a Previdência Social [codIncCP] não preenchido ou inválido");
		}
		
		if(dto.getCodIncIRRF() == null) {
			esMensagens.adicionarNovoErro("Código de incidência tributária da rubrica para IRRF [codIncIRRF] não preenchido");
		} else if(!ValidadorUtils.possuiValor(dto.getCodIncIRRF(), tabela21)) {
			esMensagens.adicionarNovoErro("Código de incidência tributária da rubrica para IRRF [codIncIRRF] inválido, teve ser um valor pertencente a Tabela 21 do eSocial");
		}
		
		if(!ValidadorUtils.preenchido(dto.getCodIncFGTS())) {
			esMensagens.adicionarNovoErro("Código de incidência da rubrica para FGTS [codIncFGTS] não preenchido ou inválido");
		}
				
		// codIncCPRP is optional: it is checked, and can be rejected, only when a value is
		// present.
		if(dto.getCodIncCPRP() != null && !ValidadorUtils.preenchido(dto.getCodIncCPRP())) {
			esMensagens.adicionarNovoErro("Código de incidência da rubrica para contribuições RPPS [codIncCPRP] inválido");
		}

		// At most one PIS/PASEP error is added. The employer flag is checked first, and a null
		// flag counts as not SIM, so any code is rejected. Then the value itself is checked. Then
		// the two judicial-suspension codes need a non-empty ideProcessoPisPasep argument, which
		// is the parameter and not the dto's own process group.
		if(dto.getCodIncPisPasep() != null) {
			if(!SimType.SIM.equals(indTribFolhaPisPasep)) {
				esMensagens.adicionarNovoErro("Empregador não configurado para receber rubrica com código PIS/PASEP [codIncPisPasep] preenchido");
			}else if(!ValidadorUtils.preenchido(dto.getCodIncPisPasep())) {
				esMensagens.adicionarNovoErro("Código de incidência da rubrica para o PIS/PASEP sobre a folha de salários [codIncPisPasep] inválido");
			}else if(CodigoIncidenciaPisPasepType.INCIDENCIA_SUSPENSAO_DECISAO_JUDICIAL_MENSAL.equals(dto.getCodIncPisPasep()) || 
					CodigoIncidenciaPisPasepType.INCIDENCIA_SUSPENSAO_DECISAO_JUDICIAL_13_SALARIO.equals(dto.getCodIncPisPasep())) {
				
				if(ideProcessoPisPasep == null || ideProcessoPisPasep.isEmpty()) {
					StringBuilder msg = new StringBuilder();
					msg.append("Para utilizar o código ");
					msg.append("[");
					msg.append(dto.getCodIncPisPasep().imprimir());
					msg.append("] é necessário preencher o grupo de Processos do Pis/Pasep [ideProcessoPisPasep]");				
					esMensagens.adicionarNovoErro(msg.toString());
				}
			}
		}
			
		// tetoRemun is required only for group 1 declarants; for others it is not examined at all.
		if(declarantePertenceGrupo1) {
			if(!ValidadorUtils.preenchido(dto.getTetoRemun())) {
				esMensagens.adicionarNovoErro("Teto remuneratório [tetoRemun] não preenchido ou inválido");
			}		
		}
		
		if(dto.getObservacao() != null && !ValidadorUtils.tamanhoValido(dto.getObservacao(), 1, 255)) {
			esMensagens.adicionarNovoErro("Observação [observacao] quantidade de caracteres não atende as especificações");
		}
						
		// Process groups are validated even when the field checks above already failed, so one
		// call reports every error.
		esMensagens.adicionar(RubricaIdeProcessoCPValidador.validar(dto.getIdeProcessoCP()));
		esMensagens.adicionar(RubricaIdeProcessoIRRFValidador.validar(dto.getIdeProcessoIRRF()));
		esMensagens.adicionar(RubricaIdeProcessoFGTSValidador.validar(dto.getIdeProcessoFGTS()));
		esMensagens.adicionar(RubricaIdeProcessoPisPasepValidador.validar(dto.getIdeProcessoPisPasep()));
				
						
		return esMensagens;				
				
	}

}
