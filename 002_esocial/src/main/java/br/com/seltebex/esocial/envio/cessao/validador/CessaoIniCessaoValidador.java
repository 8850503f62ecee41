/*
 * Validates the iniCessao group: presence of the start date and its order against the admission
 * date, the destination CNPJ, and whether respRemun is filled. Each check appends its own message,
 * so one call can report several errors. Only a null group stops early.
 */
package br.com.seltebex.esocial.envio.cessao.validador;

import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoIniCessaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class CessaoIniCessaoValidador {

	/**
	 * Valida o grupo iniCessao
	 */
	public static EsMensagens validar(CessaoIniCessaoVO vo, List<String> cnpjsEstabelecimentos, Date dtAdmissao) {
		EsMensagens esMensagens = new EsMensagens();

		if (vo == null) {
			esMensagens.adicionarNovoErro("Dados do grupo iniCessao não preenchido");
			return esMensagens;
		}

		if (vo.getDtIniCessao() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de início da cessão/exercício");
		} else {
			// With times cleared on both dates, an admission on the same day as the start is
			// allowed; only an admission after the start is an error. A null admission date skips
			// this check, and the reassignment changes only the local parameter.
			Date dtIniCessao = TrataData.ajustaHoraParaZeroHoras(vo.getDtIniCessao());

			if (dtAdmissao != null) {
				dtAdmissao = TrataData.ajustaHoraParaZeroHoras(dtAdmissao);

				if (dtAdmissao.after(dtIniCessao)) {
					esMensagens.adicionarNovoErro(
							"Data de inicio da cessão deve ser posterior à data de contratação");
				}
			}
		}

		// The comparison with establishment CNPJs runs only for a valid CNPJ, so an invalid one
		// reports a single message. A valid CNPJ found by possuiValor in cnpjsEstabelecimentos is
		// an error.
		if (!ValidadorDeDocumento.ehCnpjValido(vo.getCnpjCess())) {
			esMensagens.adicionarNovoErro(
					"CNPJ do empregador/órgão público cessionário/de destino não informado ou inválido");
		} else if (ValidadorUtils.possuiValor(vo.getCnpjCess(), cnpjsEstabelecimentos)) {
			esMensagens.adicionarNovoErro(
					"CNPJ do empregador/órgão público cessionário/de destino deve ser diferente do CNPJ do empregador e do(s) estabelecimento(s)");
		}

		if (!ValidadorUtils.preenchido(vo.getRespRemun())) {
			esMensagens.adicionarNovoErro(
					"Informação se remuneração continuará com o empregador/órgão público declaranteão preechido ou inválido");
		}

		return esMensagens;
	}
}
