/*
 * Validates the temporary workplace block (localTempDom). The category decides presence first:
 * "104" and "106" require the block unless a termination is filled, and any other category forbids
 * it and returns at once. A null category skips both rules. When the block is present, each
 * address field is checked in turn and every failure is added, so one call can report several
 * errors. tabela20 supplies the allowed street-type codes.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import static br.com.seltebex.esocial.envio.ValidadorUtils.possuiValor;
import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.ValidadorUtils.tamanhoValido;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTempDomVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabComVinculoLocalTempDomValidador {

	public static EsMensagens validar(CadIniTrabComVinculoLocalTempDomVO localTemDom, String codCateg, 
										boolean desligamentoPreenchido, List<String> tabela20) {
		EsMensagens esMensagens = new EsMensagens();
		
		if (codCateg != null) {
			if (codCateg.equals("104") || codCateg.equals("106")) {
				// Under "104" or "106" a missing block with a filled termination passes and yields
				// no messages.
				if (!desligamentoPreenchido && localTemDom == null) {
					esMensagens.adicionarNovoErro("Dados local de trabalho temporário não preenchido");
					return esMensagens;
				}
			} else if (localTemDom != null) {
				esMensagens.adicionarNovoErro("Dados local de trabalho temporário não deve ser preenchido");
				return esMensagens;
			}
		}
		
		if (localTemDom != null) {
			
			// A blank street type is allowed. Only a filled one must appear in tabela20.
			if (preenchido(localTemDom.getTpLograd()) && !possuiValor(localTemDom.getTpLograd(), tabela20)) 
				esMensagens.adicionarNovoErro("Tipo de logradouro inválido");
			
			// Description and number are required and bounded by the ranged preenchido, with
			// limits of 100 and 10.
			if (!preenchido(localTemDom.getDscLograd(), 1, 100))
				esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro");
			
			if (!preenchido(localTemDom.getNrLograd(), 1, 10))
				esMensagens.adicionarNovoErroNaoVazio("Número do logradouro");

			// Complement and neighbourhood are optional, and only their length is checked when
			// they are filled.
			if (preenchido(localTemDom.getComplemento())) {
				if (!tamanhoValido(localTemDom.getComplemento(), 1, 30))
					esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");					
			}

			if (preenchido(localTemDom.getBairro())) {
				if (!tamanhoValido(localTemDom.getBairro(), 1, 90))
					esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");					
			}

			// The CEP must be exactly eight digits, so "01310100" passes and "01310-100" fails.
			// When preenchido fails, matches is never reached.
			if (!preenchido(localTemDom.getCep()) || !localTemDom.getCep().matches("\\d{8}"))
				esMensagens.adicionarNovoErro("CEP não preenchido ou incorreto");
			// Only values from 1000000 to 9999999 inclusive pass. An unset 0 fails.
			if (localTemDom.getCodMunic() < 1000000 || localTemDom.getCodMunic() > 9999999)
				esMensagens.adicionarNovoErro("Código do município não preenchido ou incorreto");
			
			if (!preenchido(localTemDom.getUf()))
				esMensagens.adicionarNovoErroNaoVazio("UF");
		}
		
		return esMensagens;
	}
	
}
