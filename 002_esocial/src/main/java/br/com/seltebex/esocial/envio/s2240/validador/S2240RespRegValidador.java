/*
 * Validates the respReg list of an S-2240 record. The public method rejects a missing, empty or
 * over-99 list at once; otherwise it merges the results of the private method for each item. The
 * boolean it receives is computed from the agNoc list. That one flag decides, for every item
 * alike, whether ideOC, nrOC and ufOC are required or must be blank.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.RespRegDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.sst.EsocialOrgaoClasseType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2240RespRegValidador {

	private static final String COD_AGENTE_NOCIVO_0901001 = "09.01.001";
	
	public static EsMensagens validar(final List<RespRegDTO> listaVo, final boolean codAgNoc0901001) {
		final EsMensagens esMensagens = new EsMensagens();
		if (listaVo == null || listaVo.isEmpty()) {
			esMensagens.adicionarNovoErro("Grupo [respReg] não preenchido.");
			return esMensagens;
		}
		if (listaVo.size() > 99) {
			esMensagens.adicionarNovoErro("Grupo [respReg] deve contem no máximo 99 registros.");
			return esMensagens;
		}
		for (RespRegDTO vo : listaVo) {
			esMensagens.adicionar(validar(vo, codAgNoc0901001));
		}
		return esMensagens;
	}

	private static EsMensagens validar(final RespRegDTO vo, final boolean codAgNoc0901001) {
		final EsMensagens esMensagens = new EsMensagens();
		if (vo == null) {
			esMensagens.adicionarNovoErro("Grupo [respReg] da lista não preenchido.");
			return esMensagens;
		}
		// Only the length is checked here: any value of exactly 11 characters passes.
		if (!ValidadorUtils.preenchido(vo.getCpfResp())) {
			esMensagens.adicionarNovoErro("Campo [cpfResp] não preenchido.");
		} else if (vo.getCpfResp().length() != 11) {
			esMensagens.adicionarNovoErro("Campo [cpfResp] deve conter 11 dígitos.");
		}
		// Without code 09.01.001, all three class fields are required and nrOC must also pass a 1
		// to 14 bound check. With that code, any filled class field is an error.
		if (!codAgNoc0901001) {
			if (!ValidadorUtils.preenchido(vo.getIdeOC())) {
				esMensagens.adicionarNovoErro("Campo [ideOC] deve ser preenchido se campo [codAgNoc] diferente [09.01.001].");
			}
			if (!ValidadorUtils.preenchido(vo.getNrOC())) {
				esMensagens.adicionarNovoErro("Campo [nrOC] deve ser preenchido se campo [codAgNoc] diferente [09.01.001].");
			} else if (!ValidadorUtils.preenchido(vo.getNrOC(), 1, 14)) {
				esMensagens.adicionarNovoErro("Campo [nrOC] deve conter entre 1 e 14 caracteres se campo [codAgNoc] diferente [09.01.001].");
			}
			if (!ValidadorUtils.preenchido(vo.getUfOC())) {
				esMensagens.adicionarNovoErro("Campo [ufOC] deve ser preenchido se campo [codAgNoc] diferente [09.01.001].");
			}
		} else {
			if (ValidadorUtils.preenchido(vo.getIdeOC())) {
				esMensagens.adicionarNovoErro("Campo [ideOC] não deve ser preenchido se campo [codAgNoc] = [09.01.001].");
			}
			if (ValidadorUtils.preenchido(vo.getNrOC())) {
				esMensagens.adicionarNovoErro("Campo [nrOC] não deve ser preenchido se campo [codAgNoc] = [09.01.001].");
			}
			if (ValidadorUtils.preenchido(vo.getUfOC())) {
				esMensagens.adicionarNovoErro("Campo [ufOC] não deve ser preenchido se campo [codAgNoc] = [09.01.001].");
			}
		}
		// dscOC is tied to ideOC. When ideOC equals OUTROS, dscOC is required and bound to 1 to
		// 20. For any other ideOC, including a blank one, dscOC must be empty.
		if (EsocialOrgaoClasseType.OUTROS.equals(vo.getIdeOC())) {
			if (!ValidadorUtils.preenchido(vo.getDscOC())) {
				esMensagens.adicionarNovoErro("Campo [dscOC] deve ser preenchido se campo [ideOC] for igual a OUTROS.");
			} else if (!ValidadorUtils.preenchido(vo.getDscOC(), 1, 20)) {
				esMensagens.adicionarNovoErro("Campo [dscOC] deve conter entre 1 e 20 caracteres.");
			}
		} else {
			if (ValidadorUtils.preenchido(vo.getDscOC())) {
				esMensagens.adicionarNovoErro("Campo [dscOC] não deve ser preenchido se campo [ideOC] for igual a OUTROS.");
			}
		}
		return esMensagens;
	}

}
