/*
 * Validates infoValores groups nested in infoProcRet. Only indApuracao is required. Each amount is
 * optional but must be greater than zero when present. The compensation amounts depend on
 * tpProcRet: they are allowed only when it is JUDICIAL and must be empty otherwise. Finally,
 * dedSusp is checked together with the worker's dependants by S1210DedSuspValidador. The list
 * overload limits the count and checks every item with the same tpProcRet.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoValoresDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.TipoProcessoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

/**
 * Valida as informações de infoValores.
 *
 */
public class S1210InfoValoresValidador {

	/**
	 * Méodo que irá validar as informações do infoValores.
	 *
	 * @param dto infoValores
	 * @return Uma lista de EsMensagens, contendo as regras de validação
	 */
	public static EsMensagens validar(InfoValoresDTO dto, TipoProcessoType tpProcRet, List<DependenteModel> dependentes) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null){
			return esMensagens;
		}
		
		if(!ValidadorUtils.preenchido(dto.getIndApuracao())){
			esMensagens.adicionarNovoErroNaoVazio("Indicativo de período de apuração [indApuracao] do grupo infoValores");
		}
		// compareTo ignores scale, so 0 and 0.00 both count as zero and are rejected, along with
		// negative values.
		if(dto.getVlrNRetido() != null && dto.getVlrNRetido().compareTo(BigDecimal.ZERO) <= 0){
			esMensagens.adicionarNovoErro("Valor da retenção que deixou de ser efetuada em função de processo administrativo ou judicial [vlrNRetido] " +
					"do grupo infoValores não pode ser menor ou igual a 0");
		}
		if(dto.getVlrDepJud() != null && dto.getVlrDepJud().compareTo(BigDecimal.ZERO) <= 0){
			esMensagens.adicionarNovoErro("Valor do depósito judicial em função de processo administrativo ou judicial [vlrDepJud] " +
					"do grupo infoValores não pode ser menor ou igual a 0");
		}
		// tpProcRet comes from the parent infoProcRet. When it is null or ADMINISTRATIVO, the else
		// branch forbids both compensation amounts, whatever their value.
		if(TipoProcessoType.JUDICIAL.equals(tpProcRet)){
			if(dto.getVlrCmpAnoCal() != null && dto.getVlrCmpAnoCal().compareTo(BigDecimal.ZERO) <= 0){
				esMensagens.adicionarNovoErro("Valor da compensação relativa ao ano calendário em função de processo judicial " +
						"[vlrCmpAnoCal] do grupo infoValores não pode ser menor ou igual a 0");
			}
			if(dto.getVlrCmpAnoAnt() != null && dto.getVlrCmpAnoAnt().compareTo(BigDecimal.ZERO) <= 0){
				esMensagens.adicionarNovoErro("Valor da compensação relativa a anos anteriores em função de processo" +
						" judicial [vlrCmpAnoAnt] do grupo infoValores não pode ser menor ou igual a 0");
			}
		}else{
			if(dto.getVlrCmpAnoCal() != null){
				esMensagens.adicionarNovoErro("Valor da compensação relativa ao ano calendário em função de processo" +
						" judicial [vlrCmpAnoCal] do grupo infoValores não deve ser preenchido");
			}
			if(dto.getVlrCmpAnoAnt() != null){
				esMensagens.adicionarNovoErro("Valor da compensação relativa a anos anteriores em função de processo " +
						"judicial [vlrCmpAnoAnt] do grupo infoValores não deve ser preenchido");
			}
		}
		// vlrRendSusp follows the same rule: optional, but greater than zero when present.
		if(dto.getVlrRendSusp() != null && dto.getVlrRendSusp().compareTo(BigDecimal.ZERO) <= 0){
			esMensagens.adicionarNovoErro("Valor do rendimento com exigibilidade suspensa [vlrRendSusp] do grupo infoValores" +
					" não pode ser menor ou igual a 0");
		}
		
		// Deductions are checked even if this item has errors, so one pass collects all messages.
		esMensagens.adicionar(S1210DedSuspValidador.validar(dto.getDedSusp(), dependentes));	
		
		
		return esMensagens;
	}
	
	/**
	 * Método que irá validar a lista de infoValores.
	 *
	 * @param dto lista de infoValores
	 * @return Uma lista de EsMensagens, contendo as regras de validação
	 */
	public static EsMensagens validar(List<InfoValoresDTO> dto, TipoProcessoType tpProcRet,  List<DependenteModel> dependentes) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null || dto.isEmpty()){
			return esMensagens;
		}
		
		// At most two items are accepted. A third gives one error, and no item is checked.
		if(dto.size() > 2){
			esMensagens.adicionarNovoErro("Grupo dedDepen não deve contem mais 999 registros");
			return esMensagens;
		}
		
		// Every item is checked against the same parent process type and dependants.
		for (InfoValoresDTO infoValoresDTO : dto) {
			esMensagens.adicionar(validar(infoValoresDTO, tpProcRet, dependentes));	
		}
		
		return esMensagens;
	}
}
