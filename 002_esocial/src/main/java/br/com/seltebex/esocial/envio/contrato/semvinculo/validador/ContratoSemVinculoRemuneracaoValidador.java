/*
 * Validates the remuneration block of a contract for a given category code. The block is mandatory
 * for categories 721, 722 and 771; when it is missing there, the method returns at once with that
 * single error. For other categories a null block passes. When the block is present, the fixed-pay
 * unit is required, and its value drives two further rules on the base salary and the variable-pay
 * description.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoRemuneracaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;

public class ContratoSemVinculoRemuneracaoValidador {

	
	public static EsMensagens validar(ContratoSemVinculoRemuneracaoVO remuneracao, String codCateg)
	{
		EsMensagens esMensagens = new EsMensagens();	
		// The category is compared as exact strings, and the method returns the EsMensagens that
		// adicionarNovoErro gives back.
		if(ValidadorUtils.preenchido(codCateg) && (codCateg.equals("721") || codCateg.equals("722") || codCateg.equals("771")) && remuneracao == null)
			return esMensagens.adicionarNovoErro("Informações da remuneração são obrigatorios para codCateg = [721, 722, 771]");
		
		if(remuneracao == null)
			return esMensagens;
		
		if(remuneracao.getUndSalFixo() == null)
			esMensagens.adicionarNovoErroNaoVazio("Unidade de pagamento da parte fixa da remuneração");
		
		// With unit NAO_APLICAVEL a null salary passes and only a non-zero value fails. compareTo
		// is used so that 0.00 counts as zero, which equals would not do.
		if(remuneracao.getUndSalFixo() != null && remuneracao.getUndSalFixo().equals(UnidadePagamentoType.NAO_APLICAVEL) && remuneracao.getVrSalFx() != null && remuneracao.getVrSalFx().compareTo(BigDecimal.ZERO) != 0)
			esMensagens.adicionarNovoErro("Salário base deve ser 0 quando Unidade de pagamento = ["+UnidadePagamentoType.NAO_APLICAVEL.getDescricao()+"]");
		
		// For TAREFA or NAO_APLICAVEL, a description of at most 999 characters must be filled.
		if(remuneracao.getUndSalFixo() != null && ((remuneracao.getUndSalFixo().equals(UnidadePagamentoType.TAREFA) || remuneracao.getUndSalFixo().equals(UnidadePagamentoType.NAO_APLICAVEL)) && (!ValidadorUtils.preenchido(remuneracao.getDscSalVar()) || ValidadorUtils.maiorTamanhoMax(remuneracao.getDscSalVar(), 999))))
			esMensagens.adicionarNovoErro("Descrição do salário não preenchido ou incorreto");
		
		return esMensagens;
	}
	
}
