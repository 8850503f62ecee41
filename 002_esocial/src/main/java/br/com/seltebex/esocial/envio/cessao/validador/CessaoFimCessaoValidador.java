/*
 * Checks the fimCessao group and returns the collected messages. A null group is accepted with no
 * messages, and a missing end date is reported as a required-field error.
 */
package br.com.seltebex.esocial.envio.cessao.validador;

import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoFimCessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoIniCessaoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CessaoFimCessaoValidador {

	/**
	 * Valida o grupo fimCessao
	 */
	public static EsMensagens validar(CessaoFimCessaoVO vo, CessaoIniCessaoVO iniCessao) {
		EsMensagens esMensagens = new EsMensagens();

		if (vo == null) {
			return esMensagens;
		}

		if (vo.getDtTermCessao() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de término da cessão/exercício");
		} else if (iniCessao != null && iniCessao.getDtIniCessao() != null) {
			Date dtIniCessao = TrataData.ajustaHoraParaZeroHoras(iniCessao.getDtIniCessao());
			Date dtTermCessao = TrataData.ajustaHoraParaZeroHoras(vo.getDtTermCessao());

			if (!dtIniCessao.before(dtTermCessao)) {
				esMensagens.adicionarNovoErro(
						"A data de término da cessão deve ver posterior a data de início");
			}
		}

		return esMensagens;
	}
}
