/*
 * Validates the address group of a worker by choosing between the Brazilian and foreign address
 * and merging the results of their two validators. The list overload runs the single-address check
 * on each element and merges every result.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoEnderecoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabComVinculoEnderecoValidador {
	
	public static EsMensagens validar(CadIniTrabComVinculoEnderecoVO endereco, boolean desligamentoPreenchido, List<String> tabela20, List<String> tabela06) {
		EsMensagens esMensagens = new EsMensagens();
		
		// A filled termination allows a missing address. Without one, a null address or one with
		// neither part stops validation here.
		if(!desligamentoPreenchido && (endereco == null || (endereco.getBrasil() == null && endereco.getExterior() == null))) {
			esMensagens.adicionarNovoErroNaoVazio("Dados do endereço não prenchidos");
			return esMensagens;
		}
		
		if(endereco != null) {
			
			if(endereco.getBrasil() != null && endereco.getExterior() != null) {
				esMensagens.adicionarNovoErro("Preencha apenas o endereço do Brasil ou Exterior");
			}
			
			// Both validators always run; each returns empty messages for a null part, so only a
			// filled side adds errors.
			esMensagens.adicionar(CadIniTrabComVinculoEnderecoBrasilValidador.validar(endereco.getBrasil(), tabela20));
			esMensagens.adicionar(CadIniTrabComVinculoEnderecoExteriorValidador.validar(endereco.getExterior(), tabela06));
		}
		
		return esMensagens;
	}
	
	public static EsMensagens validar(List<CadIniTrabComVinculoEnderecoVO> enderecos, boolean desligamentoPreenchido, List<String> tabela20, List<String> tabela06) {
		EsMensagens esMensagens = new EsMensagens();
		
		// A null or empty list returns no errors even when desligamentoPreenchido is false,
		// because the presence check applies only to each element.
		if(enderecos != null && !enderecos.isEmpty()) {
			for(CadIniTrabComVinculoEnderecoVO endereco : enderecos) {
				esMensagens.adicionar(validar(endereco, desligamentoPreenchido, tabela20, tabela06));
			}
		}
		
		return esMensagens;
	}
}
