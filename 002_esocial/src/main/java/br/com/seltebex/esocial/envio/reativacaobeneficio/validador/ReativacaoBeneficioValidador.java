/*
 * Entry point for validating a benefit reactivation. It requires the termination that precedes the
 * reactivation and takes its date, plus the date of an optional following termination. It then
 * merges the messages of the identification validator and the date validator into one result.
 */
package br.com.seltebex.esocial.envio.reativacaobeneficio.validador;

import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioVO;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class ReativacaoBeneficioValidador {

	public EsMensagens validar(final ReativacaoBeneficioVO vo, final TerminoBeneficioModel terminoAnteriorReativacaoModel, final TerminoBeneficioModel terminoPosteriorReativacaoModel) {

		EsMensagens esMensagens = new EsMensagens();

		// Without a preceding termination nothing else is checked, since the date rules need its
		// date.
		if (terminoAnteriorReativacaoModel == null) {
			esMensagens.adicionarNovoErro("Não existe um término de benefício");
			return esMensagens;
		}

		Date dtTermAnterior = terminoAnteriorReativacaoModel.getDtTermBeneficio();
		Date dtTermPosterior = null;
		if (terminoPosteriorReativacaoModel != null) {
			dtTermPosterior = terminoPosteriorReativacaoModel.getDtTermBeneficio();
		}

		// The two sub-validators run independently, and messages from both are accumulated,
		// identification first.
		esMensagens.adicionar(ReativacaoBeneficioIdeBeneficioValidator.validar(vo.getIdeBeneficio()));
		esMensagens.adicionar(ReativacaoBeneficioInfoReativValidator.validar(vo.getInfoReativ(), dtTermAnterior, dtTermPosterior));

		return esMensagens;
	}
}
