/*
 * Validates a Brazilian address of a beneficiary, adding one message per failed field and
 * returning an empty set when the address is null. The street type is optional, but when given it
 * must fit 4 characters and appear in table 20. Street, number, CEP, municipality code and UF are
 * required, and complement and neighbourhood are only checked for length.
 */
package br.com.seltebex.esocial.envio.beneficiario.validador;

import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioEnderecoBrasilVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class BeneficiarioEnderecoBrasilValidador {

	public EsMensagens validar(BeneficiarioEnderecoBrasilVO endereco, List<String> tabela20) {
		EsMensagens esMensagens = new EsMensagens();
		if(endereco != null) {
			// The street-type checks are chained, so only the first failure is reported. An empty
			// or missing table 20 gives its own error before the code lookup.
			if(endereco.getTpLograd() != null) {
				if(endereco.getTpLograd().length() > 4)
					esMensagens.adicionarNovoErro("Tipo de logradouro excedeu o limite de caracteres");
				else if(tabela20 == null || tabela20.isEmpty())
					esMensagens.adicionarNovoErro("Erro ao carrgar a Tabela20 do banco");
				else if(!ValidadorUtils.possuiValor(endereco.getTpLograd(), tabela20))
					esMensagens.adicionarNovoErro("Tipo de logradouro inválido");
			}
			// Street description and number are checked with limits of 100 and 10.
			if(!ValidadorDeDocumento.preenchido(endereco.getDscLograd(), 100))
				esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro não preenchido ou incorreto");
			if(!ValidadorDeDocumento.preenchido(endereco.getNrLograd(), 10))
				esMensagens.adicionarNovoErroNaoVazio("Número do logradouro não preenchido ou incorreto");
			// The complement (up to 30) and the neighbourhood (up to 90) may be null; only their
			// length is checked.
			if(endereco.getComplemento() != null && endereco.getComplemento().length() > 30)
				esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");
			if(endereco.getBairro() != null && endereco.getBairro().length() > 90)
				esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");
			// The CEP must be exactly eight digits and nothing else, so "01310100" passes while
			// "01310-100" fails.
			if(endereco.getCep() == null || !endereco.getCep().matches("\\d{8}"))
				esMensagens.adicionarNovoErroNaoVazio("Código de Endereçamento Postal - CEP não preenchido ou incorreto");
			// Accepted values run from 1000000 to 9999999 inclusive, so 1234567 passes and 123456
			// fails.
			if(endereco.getCodMunic() == null || endereco.getCodMunic() < 1000000 || endereco.getCodMunic() > 9999999)
				esMensagens.adicionarNovoErro("Código do município, conforme tabela do IBGE não preenchido ou incorreto");
			// NAO_ENUMERADO counts as missing, like null.
			if(endereco.getUf() == null || endereco.getUf() == UfType.NAO_ENUMERADO)
				esMensagens.adicionarNovoErroNaoVazio("Sigla da Unidade da Federação - UF não preenchido ou incorreto");
		}
		return esMensagens;
	}

}
