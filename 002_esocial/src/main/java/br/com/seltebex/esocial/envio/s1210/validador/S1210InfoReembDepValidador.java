/*
 * Validates infoReembDep groups nested in infoReembMed. The list overload allows at most 99
 * entries and checks each one. Each entry's beneficiary CPF must belong to the worker's
 * dependants, and then detReembDep goes to S1210DetReembTitValidador.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoReembDepDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1210InfoReembDepValidador {
	
	/**
	 * A null dto gives no messages. A missing dependant list is an error that ends the check,
	 * because no CPF could match.
	 */
	public static EsMensagens validar(InfoReembDepDTO dto, List<DependenteModel> dependentes) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null){
			return esMensagens;
		}
		
		if(dependentes == null || dependentes.isEmpty()){
			esMensagens.adicionarNovoErro("Beneficiário sem dependente vinculado");
			return esMensagens;
		}
		
		// The CPF checks are chained, so only the first failure is reported: missing, then
		// malformed, then not a dependant's.
		if(!ValidadorUtils.preenchido(dto.getCpfBenef())){
			esMensagens.adicionarNovoErroNaoVazio("CPF do dependente [cpfBenef] do grupo infoReembDep");
			
		}else if(!ValidadorDeDocumento.ehCpfValido(dto.getCpfBenef())){
			esMensagens.adicionarNovoErro("CPF do dependente [cpfBenef] do grupo infoReembDep inválido");
			
		}else if(!cpfDepPertenceTrabalhador(dto.getCpfBenef(), dependentes)){
			esMensagens.adicionarNovoErro("CPF [cpfBenef] do grupo dedDepen não pertence ao(s) dependente(s) do beneficiário");
		}
		
		esMensagens.adicionar(S1210DetReembTitValidador.validarGrupoDetReembDep(dto.getDetReembDep()));
		
		
		return esMensagens;
	}
	

	/**
	 * Compares each dependant's cpfDep with equals and stops at the first match. Formatted and
	 * unformatted forms of the same CPF do not match.
	 */
	private static boolean cpfDepPertenceTrabalhador(String cpfDep, List<DependenteModel> dependentes) {
		boolean encontrado = false;
		
		for (DependenteModel dependente : dependentes) {
			if(dependente.getCpfDep().equals(cpfDep)){
				encontrado = true;
				break;
			}
		}
		
		return encontrado;
	}


	public static EsMensagens validar(List<InfoReembDepDTO> dto, List<DependenteModel> dependentes) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null || dto.isEmpty()){
			return esMensagens;
		}
		
		// Over 99 entries gives a single error, and none of the items is checked.
		if(dto.size() > 99){
			esMensagens.adicionarNovoErro("Grupo infoReembDep não deve contem mais 99 registros");
			return esMensagens;
		}
		
		for (InfoReembDepDTO infoReembDTO : dto) {
			esMensagens.adicionar(validar(infoReembDTO, dependentes));	
		}
		
		return esMensagens;
	}
}
