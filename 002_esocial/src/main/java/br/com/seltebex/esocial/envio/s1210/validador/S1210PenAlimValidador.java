/*
 * Validates S-1210 penAlim groups. The list overload allows at most 99 entries and checks each
 * one. A single entry needs a non-empty dependant list. Its tpRend must be one of six types, and
 * COD_188901 requires ISENTO. Its cpfDep must match one of the worker's dependants, and
 * vlrDedPenAlim must be present and greater than zero. A null entry or an empty list gives no
 * messages.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.PenAlimDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.CodigoReceitaIRType;
import br.com.seltebex.esocial.model.types.TipoRendimentoIRType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

/**
 * Valida as informações de penAlim.
 *
 */
public class S1210PenAlimValidador {

	/**
	 * Método que irá validar as informações do penAlim.
	 *
	 * @param dto penAlim
	 * @return Uma lista de EsMensagens, contendo as regras de validação
	 */
	public static EsMensagens validar(PenAlimDTO dto, CodigoReceitaIRType tpCR, List<DependenteModel> dependentes) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null){
			return esMensagens;
		}
		
		// Without dependants, no cpfDep can match, so this error ends validation.
		if(dependentes == null || dependentes.isEmpty()){
			esMensagens.adicionarNovoErro("Beneficiário sem dependente vinculado");
			return esMensagens;
		}		

		if(!ValidadorUtils.preenchido(dto.getTpRend())){
			esMensagens.adicionarNovoErroNaoVazio("Tipo de rendimento [tpRend] do grupo penAlim");
		}else if(!TipoRendimentoIRType.MENSAL.equals(dto.getTpRend()) && 
					 !TipoRendimentoIRType.ANUAL.equals(dto.getTpRend()) &&  
					 	!TipoRendimentoIRType.FERIAS.equals(dto.getTpRend()) &&
					 		!TipoRendimentoIRType.PLR.equals(dto.getTpRend()) &&
					 			!TipoRendimentoIRType.RRA.equals(dto.getTpRend()) && 
					 				!TipoRendimentoIRType.ISENTO.equals(dto.getTpRend())){
			// Reached only for a tpRend outside MENSAL, ANUAL, FERIAS, PLR, RRA and ISENTO.
			esMensagens.adicionarNovoErro("Tipo de rendimento [tpRend] do grupo penAlim inválido");
		}
		
		// Runs even when tpRend is missing, so a null tpRend with COD_188901 gets both the
		// missing-field error and this one.
		if(CodigoReceitaIRType.COD_188901.equals(tpCR) &&
				!TipoRendimentoIRType.ISENTO.equals(dto.getTpRend())){
			esMensagens.adicionarNovoErro("Se Código de Receita [tpCR] = [188901], o campo "
					+ "\tTipo de rendimento deve ser igual a ISENTO [18]");
		}
		
		// The CPF checks are chained, so only the first failure is reported: missing, then
		// malformed, then not among the dependants.
		if(!ValidadorUtils.preenchido(dto.getCpfDep())){
			esMensagens.adicionarNovoErroNaoVazio("CPF [cpfDep] do grupo penAlim");
			
		}else if(!ValidadorDeDocumento.ehCpfValido(dto.getCpfDep())){
			esMensagens.adicionarNovoErro("CPF [cpfDep] do grupo penAlim inválido");
			
		}else if(!cpfDepPertenceTrabalhador(dto.getCpfDep(), dependentes)){
			esMensagens.adicionarNovoErro("CPF [cpfDep] do grupo penAlim não pertence ao(s) dependente(s) do beneficiário");
		}
		
		// A missing value and a non-positive value give different messages. With compareTo, 0.00
		// counts as zero and is rejected.
		if(dto.getVlrDedPenAlim() == null){
			esMensagens.adicionarNovoErroNaoVazio("Valor relativo à dedução do rendimento tributável correspondente a pagamento de pensão alimentícia [vlrDedPenAlim] do grupo penAlim");
			
		}else if(dto.getVlrDedPenAlim().compareTo(BigDecimal.ZERO) <= 0){
			esMensagens.adicionarNovoErro("Valor relativo à dedução do rendimento tributável correspondente a pagamento " +
					"de pensão alimentícia [vlrDedPenAlim] do grupo penAlim não pode ser menor ou igual a 0");
		}
		
		return esMensagens;
		
	}

	/**
	 * True as soon as a dependant's cpfDep equals the given CPF. Because the match uses plain
	 * equals, the CPF must be written exactly as stored.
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
	
	/**
	 * Método que irá validar a lista de penAlim.
	 *
	 * @param dto lista de penAlim
	 * @return Uma lista de EsMensagens, contendo as regras de validação
	 */
	public static EsMensagens validar(List<PenAlimDTO> dto, CodigoReceitaIRType tpCR, List<DependenteModel> dependentes) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null || dto.isEmpty()){
			return esMensagens;
		}
		
		// More than 99 entries gives a single error, and none of them is checked.
		if(dto.size() > 99){
			esMensagens.adicionarNovoErro("Grupo penAlim não deve contem mais 99 registros");
			return esMensagens;
		}
		
		for (PenAlimDTO penAlimDTO : dto) {
			esMensagens.adicionar(validar(penAlimDTO, tpCR, dependentes));	
		}
		
		return esMensagens;
	}
}
