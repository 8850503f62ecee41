/*
 * Validates a foreign address of a beneficiary and collects one message per failed field. A null
 * address yields no errors. The country code is checked against table 06, passed in as strings.
 * Street, number and city are required, and complement, neighbourhood and postal code are only
 * bounded in length.
 */
package br.com.seltebex.esocial.envio.beneficiario.validador;

import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioEnderecoExteriorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class BeneficiarioEnderecoExteriorValidador {

	public EsMensagens validar(BeneficiarioEnderecoExteriorVO endereco, List<String> tabela06) {
		EsMensagens esMensagens = new EsMensagens();
		if(endereco != null) {
			// The country code is checked with a limit of 3, then table 06 must be loaded, then
			// the code must be in it. The chain stops at the first failure.
			if(!ValidadorDeDocumento.preenchido(endereco.getPaisResid(), 3))
				esMensagens.adicionarNovoErroNaoVazio("Código do país não preenchido ou incorreto");
			else if(tabela06 == null || tabela06.isEmpty())
				esMensagens.adicionarNovoErro("Erro ao carrgar a Tabela06 do banco");
			else if(!ValidadorUtils.possuiValor(endereco.getPaisResid(), tabela06))
				esMensagens.adicionarNovoErro("Código do país inválido");
			// Street description and number use the same limits as the Brazilian address, 100 and
			// 10.
			if(!ValidadorDeDocumento.preenchido(endereco.getDscLograd(), 100))
				esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro não preenchido ou incorreto");
			if(!ValidadorDeDocumento.preenchido(endereco.getNrLograd(), 10))
				esMensagens.adicionarNovoErroNaoVazio("Número do logradouro não preenchido ou incorreto");
			if(endereco.getComplemento() != null && endereco.getComplemento().length() > 30)
				esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");
			if(endereco.getBairro() != null && endereco.getBairro().length() > 90)
				esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");
			// The city name is checked with a limit of 50.
			if(!ValidadorDeDocumento.preenchido(endereco.getNmCid(), 50))
				esMensagens.adicionarNovoErroNaoVazio("Nome da cidade não preenchido ou incorreto");
			// The postal code is optional, but when present it must be 4 to 12 characters long:
			// "1234" passes and "123" fails.
			if(endereco.getCodPostal() != null && (endereco.getCodPostal().length() < 4 ||	endereco.getCodPostal().length() > 12))
				esMensagens.adicionarNovoErro("Código de Endereçamento Postal preenchido incorretamente");
		}
		return esMensagens;
	}

}
