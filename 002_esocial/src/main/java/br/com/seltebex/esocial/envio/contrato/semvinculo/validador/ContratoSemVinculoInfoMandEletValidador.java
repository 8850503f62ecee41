/*
 * Validates the elected-mandate block: an absent block produces no messages, and a present one
 * needs tpRegPrev.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoCargoFuncaoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoMandEletVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

/**
 * Validador da entidade ContratoSemVinculoInfoMandEletVO.
 */
public class ContratoSemVinculoInfoMandEletValidador {

	public static EsMensagens validar(ContratoSemVinculoInfoMandEletVO  infoMandElet,
			ContratoSemVinculoCargoFuncaoVO cargoFuncao, List<String> listaCbo) {
		EsMensagens esMensagens = new EsMensagens();

		if (infoMandElet == null) {
			return esMensagens;
		}

		String cBOCargo = cargoFuncao == null ? null : cargoFuncao.getCboCargo();
		// indRemunCargo becomes required only when the position CBO passes preenchido with bounds
		// 6 and 6, exists in listaCbo and is 111120, 111250 or 111255. A missing cargo/função
		// block leaves cBOCargo null, so preenchido fails and the rule is skipped.
		if (preenchido(cBOCargo, 6, 6) && possuiValor(cBOCargo, listaCbo)
				&& (cBOCargo.equals("111120") || cBOCargo.equals("111250") || cBOCargo.equals("111255"))
				&& !preenchido(infoMandElet.getIndRemunCargo())) {
			esMensagens.adicionarNovoErroNaoVazio("Optou pela remuneração do cargo efetivo");
		}

		if (!preenchido(infoMandElet.getTpRegPrev())) {
			esMensagens.adicionarNovoErroNaoVazio("Tipo de regime previdenciário");
		}
		return esMensagens;
	}
}
