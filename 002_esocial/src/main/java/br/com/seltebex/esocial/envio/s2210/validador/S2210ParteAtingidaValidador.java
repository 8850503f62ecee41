/*
 * Validates one affected-body-part group. A null group gives a single error and returns. Otherwise
 * the code must match a table 13 entry and lateralidade must be filled, and both failures can be
 * reported together.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.esocial.business.integracao.s2210.dto.ParteAtingidaDTO;
import br.com.seltebex.esocial.model.tabelas.tabela13.Tabela13Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.converte;
import static br.com.seltebex.esocial.envio.ValidadorUtils.possuiValor;
import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;

public class S2210ParteAtingidaValidador {

	public static EsMensagens validar(ParteAtingidaDTO vo, List<Tabela13Model> tabela13) {
		final EsMensagens esMensagens = new EsMensagens();

		if (vo == null) {
			esMensagens.adicionarNovoErro("Grupo [parteAtindiga] deve ser preenchido");
			return esMensagens;
		}

		// Unlike the optional codes elsewhere, this lookup runs with no prior fill check, so a
		// missing code is caught by the same test as an unknown one.
		if (!possuiValor(vo.getCodParteAting(), converte(Tabela13Model.class, tabela13))) {
			esMensagens.adicionarNovoErro("Campo [codParteAting] não preenchido ou inválido");
		}

		if (!preenchido(vo.getLateralidade())) {
			esMensagens.adicionarNovoErro("Campo [lateralidade] não preenchida ou inválida");
		}

		return esMensagens;
	}
}
