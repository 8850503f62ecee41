/*
 * Checks each entry of pay from other employers. Each entry must have an inscription type and a
 * number valid for that type. Its category must appear in tabela01, and its amount must be
 * positive. Messages from all entries add up in one result.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2399RemunOutrEmprValidador {

	public static EsMensagens validar(
			List<RemunOutrEmprDTO> remunOutrEmprDTOs, List<String> cnpjsClienteEstabelecimentos, List<String> tabela01) {

		EsMensagens esMensagens = new EsMensagens();

		// There is no null guard here, so the caller must pass a list, even an empty one.
		for(RemunOutrEmprDTO remunOutrEmpr : remunOutrEmprDTOs){

			if(!ValidadorUtils.preenchido(remunOutrEmpr.getTpInsc())){
				esMensagens.adicionarNovoErroNaoVazio("Tipo de inscrição remuneração outra empresa");
			}else{
				// "1" is checked as a CNPJ and "2" as a CPF; any other code is an error.
				switch (remunOutrEmpr.getTpInsc()) {
					case "1":
						// A null number skips the format check and is reported further down
						// instead. A valid CNPJ must also not match one of the client's
						// establishments.
						if(remunOutrEmpr.getNrInsc() != null && !ValidadorDeDocumento.ehCnpjValido(remunOutrEmpr.getNrInsc())){
							esMensagens.adicionarNovoErro("CNPJ do contribuínte inválido");
						}else{
							if(ValidadorUtils.possuiCnpj(remunOutrEmpr.getNrInsc(), cnpjsClienteEstabelecimentos)){
								esMensagens.adicionarNovoErro("Número de inscrição do contribuínte sucessor deve ser diferente do CNPJ base do empregador e dos estabelecimentos");
							}
						}
						break;

					case "2":
						// A CPF is only checked for format; it is not compared with any list.
						if(remunOutrEmpr.getNrInsc() != null && !ValidadorDeDocumento.ehCpfValido(remunOutrEmpr.getNrInsc())){
							esMensagens.adicionarNovoErro("CPF do contribuínte inválido");
						}
						break;

					default:
						esMensagens.adicionarNovoErro("Tipo de inscrição remuneração outra empresa inválido");
						break;
				}
			}

			// This check runs for every entry, whatever the type check found.
			if(!ValidadorUtils.preenchido(remunOutrEmpr.getNrInsc())){
				esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do contribuinte");
			}

			// The category must be one of the codes in tabela01.
			if(!ValidadorUtils.possuiValor(remunOutrEmpr.getCodCateg(), tabela01)){
				esMensagens.adicionarNovoErro("Código da categória da remuneração de outra empresa inválido");
			}

			// The amount is compared with its fraction, so only zero or less is rejected.
			if(remunOutrEmpr.getVlrRemunOE() == null || remunOutrEmpr.getVlrRemunOE().doubleValue() <= 0){
				esMensagens.adicionarNovoErro("Valor da remuneração de outra empresa inválido");
			}
		}

		return esMensagens;
	}

}
