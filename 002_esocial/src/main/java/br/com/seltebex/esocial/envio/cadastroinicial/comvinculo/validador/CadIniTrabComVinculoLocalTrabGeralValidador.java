/*
 * Validates the general workplace block. The category sets presence first, then the registration
 * type, number and description are checked. Category "104" with a block present returns a single
 * error at once. A missing required block is reported, and the method then falls through to the
 * field checks, which are skipped for a null block. Each field failure is added separately, so
 * several can appear together.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import static br.com.seltebex.esocial.envio.ValidadorUtils.maiorTamanhoMax;
import static br.com.seltebex.esocial.envio.ValidadorUtils.menorTamanhoMin;
import static br.com.seltebex.esocial.envio.ValidadorUtils.possuiValor;
import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.utils.ValidadorDeDocumento.ehCnpjValido;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabComVinculoLocalTrabGeralValidador {

	public static EsMensagens validar(CadIniTrabComVinculoLocalTrabGeralVO localTrabGeral, String codCateg, boolean desligamentoPreenchido) {
		EsMensagens esMensagens = new EsMensagens();
		
		if (codCateg != null) {
			
			// Category "104" forbids the general workplace. Category "106" takes the temporary
			// workplace instead. All other categories require it unless a termination is filled.
			if (codCateg.equals("104")) {
				if (localTrabGeral != null) {
					esMensagens.adicionarNovoErro("Dados local de trabalho geral não deve ser preenchido");
					return esMensagens;
				}
			} else if (!codCateg.equals("106") && !desligamentoPreenchido && localTrabGeral == null) {
				esMensagens.adicionarNovoErro("Dados local de trabalho geral não preenchido");
			}
		} 
		
		if (localTrabGeral != null) {
			
			// The type must be filled and must belong to LISTA_TIPO_INSCRICAO_LOCAL_TRAB_GERAL.
			// Failing either gives the same message.
			if (!preenchido(localTrabGeral.getTpInsc()) ||
					!possuiValor(localTrabGeral.getTpInsc(), ValidadorUtils.LISTA_TIPO_INSCRICAO_LOCAL_TRAB_GERAL)) {
				esMensagens.adicionarNovoErro("Tipo de inscrição no grupo localTrabGeral não preenchido ou incorreto");				
			}

			// The number is checked with the ranged preenchido using a 12 to 14 range.
			if (!preenchido(localTrabGeral.getNrInsc(), 12, 14)) 
				esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do contribuinte no grupo localTrabGeral");
			
			// Only type "1" triggers the CNPJ check. A type "1" number can therefore add both this
			// error and the range error above.
			if (preenchido(localTrabGeral.getTpInsc()) && localTrabGeral.getTpInsc().equals("1") &&
					!ehCnpjValido(localTrabGeral.getNrInsc()))
				esMensagens.adicionarNovoErro("Número de inscrição do contribuinte no grupo localTrabGeral não corresponde a um CNPJ válido");				
			
			if (preenchido(localTrabGeral.getDescComp())) {
				// The optional description must measure between 1 and 80 when filled.
				if (menorTamanhoMin(localTrabGeral.getDescComp(), 1) || maiorTamanhoMax(localTrabGeral.getDescComp(), 80))
					esMensagens.adicionarNovoErro("Descrição complementar do local de trabalho excedeu o tamanho");					
			}
		}
		
		return esMensagens;
	}
	
}
