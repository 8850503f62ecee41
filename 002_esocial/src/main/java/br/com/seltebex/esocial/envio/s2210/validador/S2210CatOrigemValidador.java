/*
 * Checks that the catOrigem group is present, with a 23-character receipt, exactly when the CAT
 * type is reopening or death notice, and that it is absent otherwise.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.esocial.business.integracao.s2210.dto.CatOrigemDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoCatType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

public class S2210CatOrigemValidador {
	
	private static final List<EsocialTipoCatType> TIPO_CAT_OGRIGA_PREENCHIMENTO_GRUPO = Arrays.asList(EsocialTipoCatType.REABERTURA, EsocialTipoCatType.COMUNICACAO_OBITO);

	public static EsMensagens validar(CatOrigemDTO vo, EsocialTipoCatType tpCat) {
		
		EsMensagens esMensagens = new EsMensagens();
		// With no CAT type nothing can be decided, so no error is reported.
		if (tpCat == null) {
			return esMensagens;
		}
		
		if (ValidadorUtils.possuiValor(tpCat, TIPO_CAT_OGRIGA_PREENCHIMENTO_GRUPO)) {
			if (vo == null) {
				esMensagens.adicionarNovoErro("Grupo [catOrigem] deve ser preenchido quando o [tpCat] for igual " + tpCat.name());
				return esMensagens;
			}
			
			if (!ValidadorUtils.preenchido(vo.getNrRecCatOrig(), 23, 23)) {
				esMensagens.adicionarNovoErro("Campo [nrRecCatOrig] deve ser preenchido com 23 caracteres");
			}
		} else if (vo != null) {
			esMensagens.adicionarNovoErro("Grupo [catOrigem] não deve ser preenchido quando o [tpCat] for igual " + tpCat.name());
		}
		
		return esMensagens;
	}
}
