/*
 * Validates S-1210 infoProcRet groups. The list overload limits the count and sends each item to
 * the single-item overload. That overload checks the process type, process number and suspension
 * code, then hands the nested infoValores and the process type to S1210InfoValoresValidador. A
 * null item or list gives no messages. A tpCR of COD_188901 rejects the group before any field is
 * checked.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoProcRetDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.CodigoReceitaIRType;
import br.com.seltebex.esocial.model.types.TipoProcessoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

/**
 * Valida as informações de infoProcRet.
 *
 */
public class S1210InfoProcRetValidador {

	/**
	 * Método que irá validar as informações do infoProcRet.
	 *
	 * @param dto infoProcRet
	 * @return Uma lista de EsMensagens, contendo as regras de validação
	 */
	public static EsMensagens validar(InfoProcRetDTO dto, CodigoReceitaIRType tpCR, List<DependenteModel> dependentes) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null){
			return esMensagens;
		}
		// With this receipt code, filling the group is the error, so the field checks are skipped.
		if(CodigoReceitaIRType.COD_188901.equals(tpCR)){
			esMensagens.adicionarNovoErro("Grupo infoProcRet não deve ser preenchido");
			return esMensagens;
		}		

		if(!ValidadorUtils.preenchido(dto.getTpProcRet())){
			esMensagens.adicionarNovoErroNaoVazio("Código correspondente ao tipo de processo [tpProcRet] do grupo infoProcRet");
			
		}else if(!TipoProcessoType.ADMINISTRATIVO.equals(dto.getTpProcRet()) &&
				!TipoProcessoType.JUDICIAL.equals(dto.getTpProcRet())){
			// Reached only when tpProcRet is set to a value other than ADMINISTRATIVO or JUDICIAL.
			esMensagens.adicionarNovoErro("Código correspondente ao tipo de processo [tpProcRet] do grupo infoProcRet inválido");
		}
		if(!ValidadorUtils.preenchido(dto.getNrProcRet())){
			esMensagens.adicionarNovoErroNaoVazio("Número do processo administrativo/judicial [nrProcRet] do grupo infoProcRet");
			
		}else if(!dto.getNrProcRet().matches("\\d{17}|\\d{20}|\\d{21}")){
			esMensagens.adicionarNovoErro("Número do processo administrativo/judicial [nrProcRet] do grupo infoProcRet inválido");
		}
		// codSusp is optional, and when present the message treats 1 and 14 as its character-count
		// bounds.
		if(dto.getCodSusp() != null){
			if(!ValidadorUtils.preenchido(dto.getCodSusp(), 1, 14)){
				esMensagens.adicionarNovoErro("Código do indicativo da suspensão, atribuído pelo empregador em S-1070 " +
						"[codSusp] do grupo infoProcRet quantidade de caracteres inválido");
			}
		}
		
		// infoValores is checked even if this item already failed, and tpProcRet decides which
		// compensation fields it allows.
		esMensagens.adicionar(S1210InfoValoresValidador.validar(dto.getInfoValores(), dto.getTpProcRet(), dependentes));
		
		return esMensagens;
	}
	
	/**
	 * Método que irá validar a lista de infoProcRet.
	 *
	 * @param dto lista de infoProcRet
	 * @return Uma lista de EsMensagens, contendo as regras de validação
	 */
	public static EsMensagens validar(List<InfoProcRetDTO> dto, CodigoReceitaIRType tpCR, List<DependenteModel> depententes) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null || dto.isEmpty()){
			return esMensagens;
		}
		
		// More than 50 items gives one error, and no item is checked.
		if(dto.size() > 50){
			esMensagens.adicionarNovoErro("Grupo infoProcRet não deve contem mais 50 registros");
			return esMensagens;
		}
		
		for (InfoProcRetDTO infoProcRetDTO : dto) {
			esMensagens.adicionar(validar(infoProcRetDTO, tpCR, depententes));	
		}
		
		return esMensagens;
	}
}
