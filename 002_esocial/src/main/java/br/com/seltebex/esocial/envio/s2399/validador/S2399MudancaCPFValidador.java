/*
 * Checks the new-CPF group against the termination reason. When the reason is MUDANCA_CPF, the
 * group is required, and its new CPF must be a valid CPF that differs from the worker's current
 * one. For any other reason or none, the group must be absent.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.MotivoDesligamentoTSVType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2399MudancaCPFValidador {
	
	public static EsMensagens validar(MudancaCpfDTO mudancaCpfDTO, MotivoDesligamentoTSVType mtvDesligTSV, String cpfTrab){
		EsMensagens esMensagens = new EsMensagens();

		if(ValidadorUtils.preenchido(mtvDesligTSV) && mtvDesligTSV == MotivoDesligamentoTSVType.MUDANCA_CPF){

			if(mudancaCpfDTO == null){
				esMensagens.adicionarNovoErroNaoVazio("Novo CPF do trabalhador");
				return esMensagens;
			}

			if(!ValidadorDeDocumento.ehCpfValido(mudancaCpfDTO.getNovoCPF())){
				esMensagens.adicionarNovoErro("Novo CPF do trabalhador não preenchido ou inválido");
			}else if(cpfTrab != null && mudancaCpfDTO.getNovoCPF().equals(cpfTrab)){
				esMensagens.adicionarNovoErro("Novo CPF do trabalhador deve ser diferente do antigo cpf do trabalhador");
			}

			// Returning here keeps the "must not be filled" rule below from applying to a required
			// group.
			return esMensagens;
		}
	
		if(mudancaCpfDTO != null){
			esMensagens.adicionarNovoErro("Novo CPF do trabalhador não deve ser preenchido");
		}

		return esMensagens;
	}

}
