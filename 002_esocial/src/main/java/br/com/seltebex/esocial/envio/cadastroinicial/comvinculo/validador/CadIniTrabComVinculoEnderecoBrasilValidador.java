/*
 * Validates a Brazilian address by checking each field on its own, so one call can return several
 * errors. A null address returns no messages. tabela20 supplies the accepted street-type codes.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoEnderecoBrasilVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabComVinculoEnderecoBrasilValidador {

	public static EsMensagens validar(CadIniTrabComVinculoEnderecoBrasilVO endereco, List<String> tabela20) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(endereco != null) {
			
			// The street type is optional; only a filled value that is not in tabela20 is
			// reported.
			if(ValidadorUtils.preenchido(endereco.getTpLograd()) && 
				!ValidadorUtils.possuiValor(endereco.getTpLograd(), tabela20)) {
				esMensagens.adicionarNovoErroNaoVazio("Tipo de logradouro inválido");
			}

			// Description (1 to 100) and number (1 to 10) are required and must stay within these
			// length bounds.
			if(!ValidadorUtils.preenchido(endereco.getDscLograd(), 1, 100)) {
				esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro");
			}

			if(!ValidadorUtils.preenchido(endereco.getNrLograd(), 1, 10)) {
				esMensagens.adicionarNovoErroNaoVazio("Número do logradouro");
			}
			
			// Complement and district are optional; their length is checked only when they are
			// filled.
			if(ValidadorUtils.preenchido(endereco.getComplemento()) && 
				!ValidadorUtils.tamanhoValido(endereco.getComplemento(), 1, 30)) {
				esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");
			}
			
			if(ValidadorUtils.preenchido(endereco.getBairro()) && 
				!ValidadorUtils.tamanhoValido(endereco.getBairro(), 1, 90)) {
				esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");
			}
			
			// Because the || short-circuits, matches runs only when preenchido returned true. The
			// pattern needs exactly eight digits: "01310100" passes, and "01310-100" fails on the
			// hyphen.
			if(!ValidadorUtils.preenchido(endereco.getCep()) || !endereco.getCep().matches("\\d{8}")) {
				esMensagens.adicionarNovoErro("CEP não preenchido ou incorreto");
			}
			
			// Only values from 1000000 to 9999999 inclusive pass, so an unset 0 is reported here.
			if(endereco.getCodMunic() < 1000000 || endereco.getCodMunic() > 9999999) {
				esMensagens.adicionarNovoErro("Código do município não preenchido ou incorreto");
			}
			
			// The state is checked only for presence, not against a list.
			if(!ValidadorUtils.preenchido(endereco.getUf())) {
				esMensagens.adicionarNovoErroNaoVazio("UF");
			}
		}
		
		return esMensagens;
	}

}
