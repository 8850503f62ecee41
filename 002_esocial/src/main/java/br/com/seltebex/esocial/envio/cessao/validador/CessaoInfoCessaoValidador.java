/*
 * Validates the infoCessao group by running the iniCessao and fimCessao validators and merging
 * their messages into one EsMensagens. A null group yields a single error instead.
 */
package br.com.seltebex.esocial.envio.cessao.validador;

import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoInfoCessaoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class CessaoInfoCessaoValidador {

	public static EsMensagens validar(CessaoInfoCessaoVO vo, List<String> cnpjsEstabelecimentos, Date dtAdmissao) {
		EsMensagens esMensagens = new EsMensagens();

		if (vo == null) {
			esMensagens.adicionarNovoErro("Dados do grupo infoCessao não preechido");
			return esMensagens;
		}

		esMensagens.adicionar(CessaoIniCessaoValidador.validar(vo.getIniCessao(), cnpjsEstabelecimentos, dtAdmissao));
		// The fimCessao check receives the iniCessao group so it can compare the end date with the
		// start date.
		esMensagens.adicionar(CessaoFimCessaoValidador.validar(vo.getFimCessao(), vo.getIniCessao()));

		return esMensagens;
	}
}
