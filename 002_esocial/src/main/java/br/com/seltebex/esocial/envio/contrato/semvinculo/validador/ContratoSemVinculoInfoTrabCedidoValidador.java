/*
 * Validates the loaned-worker block: an absent block yields no messages, and a present one needs
 * tpRegPrev.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoTrabCedidoVO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

/**
 * Validador da entidade InfoTrabCedidoVO.
 */
public class ContratoSemVinculoInfoTrabCedidoValidador {

	public static EsMensagens validar(ContratoSemVinculoInfoTrabCedidoVO infoTrabCedido, ContratoTrabalhadorSemVinculoModel contrato) {
		EsMensagens esMensagens = new EsMensagens();

		if (infoTrabCedido == null) {
			return esMensagens;
		}

		if (!preenchido(infoTrabCedido.getTpRegPrev())) {
			esMensagens.adicionarNovoErroNaoVazio("Tipo de regime previdenciário");
		}

		// The origin category comes from the stored contract rather than from the edited block, so
		// this cross-check is skipped when the contract, its loaned-worker data or categOrig is
		// null. When categOrig is in COD_CATEGORIA_EMPREGADO, a regime of
		// RegimePrevidenciarioType.PROPRIO is rejected.
		if (contrato != null && contrato.getInfoTrabCedido() != null && contrato.getInfoTrabCedido().getCategOrig() != null) {
			if (possuiValor(contrato.getInfoTrabCedido().getCategOrig(), COD_CATEGORIA_EMPREGADO)
					&& preenchido(infoTrabCedido.getTpRegPrev())
					&& infoTrabCedido.getTpRegPrev().equals(RegimePrevidenciarioType.PROPRIO)) {
				esMensagens.adicionarNovoErro("Tipo de regime previdenciário não pode ser preenchido com [2] quando categoria de origem for relativa a Empregado ");
			}
		}

		return esMensagens;
	}
}
