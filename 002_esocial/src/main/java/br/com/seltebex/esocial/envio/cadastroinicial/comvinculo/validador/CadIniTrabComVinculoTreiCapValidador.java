/*
 * Validates training and qualification entries: each code must appear in codTreiCaps, and the list
 * form applies that check to every entry and merges the results.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTreiCapVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabComVinculoTreiCapValidador {

	public static EsMensagens validar(CadIniTrabComVinculoTreiCapVO treiCap, List<String> codTreiCaps) {

		EsMensagens esMensagens = new EsMensagens();

		// A null entry adds no error.
		if (treiCap != null)
			if (ValidadorUtils.possuiValor(treiCap.getCodTreiCap(), codTreiCaps) == false)
				esMensagens.adicionarNovoErro("Código do treinamento incorreto");

		return esMensagens;
	}

	public static EsMensagens validar(List<CadIniTrabComVinculoTreiCapVO> treiCaps, List<String> codTreiCaps) {

		EsMensagens esMensagens = new EsMensagens();

		if (treiCaps == null || treiCaps.isEmpty())
			return esMensagens;

		// More than 99 entries give a single size error and skip the per-entry checks; exactly 99
		// are still checked one by one.
		if (treiCaps.size() > 99) {
			esMensagens.adicionarNovoErro("Treinamentos, capacitações excedeu o tamanho");
		} else {

			for (CadIniTrabComVinculoTreiCapVO treiCap : treiCaps)
				esMensagens.adicionar(validar(treiCap, codTreiCaps));
		}

		return esMensagens;
	}
}
