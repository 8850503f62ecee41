/*
 * Validates a foreign address field by field and collects every failure. A null address returns no
 * messages, and tabela06 supplies the accepted country codes.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoEnderecoExteriorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabComVinculoEnderecoExteriorValidador {
	
	public static EsMensagens validar(CadIniTrabComVinculoEnderecoExteriorVO endereco, List<String> tabela06) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(endereco != null) {
			// Unlike the optional street type of the Brazilian address, the country has no
			// preenchido guard, so the tabela06 lookup runs for every non-null address.
			if(!ValidadorUtils.possuiValor(endereco.getPaisResid(), tabela06)) {
				esMensagens.adicionarNovoErroNaoVazio("Código do país não preenchido ou incorreto");
			}
			
			if(!ValidadorUtils.preenchido(endereco.getDscLograd(), 1, 100)) {
				esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro");
			}
			
			if(!ValidadorUtils.preenchido(endereco.getNrLograd(), 1, 10)) {
				esMensagens.adicionarNovoErroNaoVazio("Número do logradouro");
			}
			
			if(ValidadorUtils.preenchido(endereco.getComplemento()) && 
				!ValidadorUtils.tamanhoValido(endereco.getComplemento(), 1, 30)) {
				esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");
			}
			
			if(ValidadorUtils.preenchido(endereco.getBairro()) && 
				!ValidadorUtils.tamanhoValido(endereco.getBairro(), 1, 90)) {
				esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");
			}
			
			// The city name is required, with a length from 2 to 50.
			if(!ValidadorUtils.preenchido(endereco.getNmCid(), 2, 50)) {
				esMensagens.adicionarNovoErroNaoVazio("Nome da cidade");
			}
									
			// The postal code is optional; when it is filled it needs 4 to 12 characters, so a
			// 3-character code is reported.
			if(ValidadorUtils.preenchido(endereco.getCodPostal()) && 
				!ValidadorUtils.tamanhoValido(endereco.getCodPostal(), 4, 12)) {
				esMensagens.adicionarNovoErro("Código postal");
			}
		}
		
		return esMensagens;
	}
}
