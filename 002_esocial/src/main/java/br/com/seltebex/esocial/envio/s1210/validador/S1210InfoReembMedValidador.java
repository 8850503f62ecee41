/*
 * Validates S-1210 infoReembMed groups. The list overload limits the count and checks each item.
 * An item has its origin indicator checked, then the operator CNPJ according to that origin, then
 * the optional ANS registration. After that, detReembTit is checked, and the nested infoReembDep
 * list is checked against the worker's dependants.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoReembMedDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.IndicativoReembolsoIRType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

/**
 * Valida as informações de infoReembMed.
 *
 */
public class S1210InfoReembMedValidador {

	/**
	 * Método que irá validar as informações do infoReembMed.
	 *
	 * @param dto infoReembMed
	 * @return Uma lista de EsMensagens, contendo as regras de validação
	 */
	public static EsMensagens validar(InfoReembMedDTO dto, List<DependenteModel> dependentes) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null){
			return esMensagens;
		}
		
		// The missing-indicator error is independent of the CNPJ rules, which apply only when
		// indOrgReemb is set.
		if(!ValidadorUtils.preenchido(dto.getIndOrgReemb())){
			esMensagens.adicionarNovoErroNaoVazio("Indicativo da origem do reembolso [indOrgReemb] do grupo infoReembMed");
		}
		if(dto.getIndOrgReemb() != null){
			// With OPCAO_1, cnpjOper is required and must pass the CNPJ check. With any other
			// origin, it must be empty.
			if(IndicativoReembolsoIRType.OPCAO_1.equals(dto.getIndOrgReemb())){
				if(!ValidadorUtils.preenchido(dto.getCnpjOper())){
					esMensagens.adicionarNovoErroNaoVazio("CNPJ da operadora do plano de saúde [cnpjOper] do grupo infoReembMed");
					
				}else if(!ValidadorDeDocumento.ehCnpjValido(dto.getCnpjOper())){
					esMensagens.adicionarNovoErro("CNPJ da operadora do plano de saúde [cnpjOper] do grupo " +
							"infoReembMed do grupo infoReembMed inválido");
				}
			}else {
				if(ValidadorUtils.preenchido(dto.getCnpjOper())){
					esMensagens.adicionarNovoErro("CNPJ da operadora do plano de saúde [cnpjOper] do grupo " +
							"infoReembMed não deve ser preenchido");
				}
			}
		}
		// regANS is optional, but a filled value must be exactly six digits: 123456 passes, while
		// 12345 or 12A456 fail.
		if(ValidadorUtils.preenchido(dto.getRegANS()) && !dto.getRegANS().matches("\\d{6}")){
			esMensagens.adicionarNovoErro("Registro na Agência Nacional de Saúde - ANS [regANS] do grupo infoReembMed inválido");
		}		
		
		esMensagens.adicionar(S1210DetReembTitValidador.validarGrupoDetReembTit(dto.getDetReembTit()));
		
		
		// The dependants are passed down so that each infoReembDep CPF can be matched against
		// them.
		esMensagens.adicionar(S1210InfoReembDepValidador.validar(dto.getInfoReembDep(), dependentes));	
		
		
		return esMensagens;
	}
	
	/**
	 * Método que irá validar a lista de infoReembMed.
	 *
	 * @param dto lista de infoReembMed
	 * @return Uma lista de EsMensagens, contendo as regras de validação
	 */
	public static EsMensagens validar(List<InfoReembMedDTO> dto, List<DependenteModel> dependentes) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null || dto.isEmpty()){
			return esMensagens;
		}
		
		// A list above 999 entries gives one error, and none of its items is checked.
		if(dto.size() > 999){
			esMensagens.adicionarNovoErro("Grupo infoReembMed não deve contem mais 99 registros");
			return esMensagens;
		}
		
		for (InfoReembMedDTO infoReembMedDTO : dto) {
			esMensagens.adicionar(validar(infoReembMedDTO, dependentes));	
		}
		
		return esMensagens;
	}
}
