/*
 * Validates the labour-regime block. It first checks that the block exists and holds a celetista
 * or statutory part, then hands each part to its own validator and merges their messages. Both
 * delegates run every time, and an absent part is passed as null so each delegate can enforce
 * whether its part is required or forbidden for the regime.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoRegimeTrabVO;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class CadIniTrabComVinculoInfoRegimeTrabValidador {

	public static EsMensagens validar(CadIniTrabComVinculoInfoRegimeTrabVO infoRegimeTrab, RegimeTrabalhistaType tpRegTrab, 
									Date dtNascto, SimNaoType cadIni, String codCateg, boolean desligamentoPreechido, 
									RegimePrevidenciarioType tpRegPrev, String nrInscEmpregador) {
		EsMensagens esMensagens = new EsMensagens();
		
		if (infoRegimeTrab == null || (infoRegimeTrab.getInfoCeletista() == null && infoRegimeTrab.getInfoEstatutario() == null))
			esMensagens.adicionarNovoErro("Dados do regime trabalhista não preenchido");
		
		// A null block has been reported above and stops here, because the delegates read its
		// parts. A block with both parts null goes on to the delegates.
		if (infoRegimeTrab == null)
			return esMensagens;
		
		esMensagens.adicionar(CadIniTrabComVinculoInfoCeletistaValidador.validar(infoRegimeTrab.getInfoCeletista(), 
																				tpRegTrab, dtNascto, cadIni, codCateg, desligamentoPreechido, nrInscEmpregador));

		esMensagens.adicionar(CadIniTrabComVinculoInfoEstatutarioValidador.validar(infoRegimeTrab.getInfoEstatutario(), 
																				tpRegTrab, codCateg, dtNascto, cadIni, tpRegPrev, dtNascto));
		
		return esMensagens;
	}

	
}
