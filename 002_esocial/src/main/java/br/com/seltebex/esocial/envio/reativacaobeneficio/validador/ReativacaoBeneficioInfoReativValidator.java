/*
 * Validates the reactivation dates against termination dates supplied by the caller, adding one
 * message per broken rule. The effective reactivation date must fall strictly after the earlier
 * termination and, when one is given, after the later termination. The financial-effect date must
 * not be after the effective reactivation date. A missing date gets a "not empty" message instead
 * of the comparison.
 */
package br.com.seltebex.esocial.envio.reativacaobeneficio.validador;

import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioInfoReativVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class ReativacaoBeneficioInfoReativValidator {

	public static EsMensagens validar(ReativacaoBeneficioInfoReativVO voRecebido, Date dtTermAnterior, Date dtTermPosterior) {

		EsMensagens esMensagens = new EsMensagens();

		if (voRecebido == null) {
			esMensagens.adicionarNovoErro("Não preenchidas as informações da reativação do benefício");
			return esMensagens;
		}

		if (voRecebido.getDtEfetReativ() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data da efetiva reativação do benefício");
		} else {

			// Time of day is cleared before comparing, and after() is strict. With a termination
			// at 10/03 00:00 and a reactivation at 10/03 15:00, the reactivation becomes 10/03
			// 00:00, is not after the termination, and is rejected.
			Date dtEfetReativ = TrataData.ajustaHoraParaZeroHoras(voRecebido.getDtEfetReativ());

			if (!dtEfetReativ.after(dtTermAnterior)) {
				esMensagens.adicionarNovoErro("Data da efetiva reativação deve ser posterior a data do término, " + ComunsEsocial.formatarData(dtTermAnterior));
			} else if (dtTermPosterior != null) {
				dtTermPosterior = TrataData.ajustaHoraParaZeroHoras(dtTermPosterior);
				if (!dtEfetReativ.after(dtTermPosterior)) {
					esMensagens.adicionarNovoErro("Data da efetiva reativação deve ser posterior a data do término, " + ComunsEsocial.formatarData(dtTermPosterior));
				}
			}
		}

		if (voRecebido.getDtEfeito() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de início dos efeitos financeiros da reativação do benefício");
		} else if (voRecebido.getDtEfetReativ() != null && voRecebido.getDtEfeito().after(voRecebido.getDtEfetReativ())) {
			esMensagens.adicionarNovoErro("Data de início dos efeitos financeiros da reativação do benefício Deve ser uma data igual ou anterior à data da efetiva reativação");
		}

		return esMensagens;
	}
}
