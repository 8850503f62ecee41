/*
 * Validates the internship block. When the category is 901 and the block is missing, one error is
 * returned at once; for any other category a missing block gives no messages. A present block
 * needs nature, level and expected end date, and area of activity is capped at 100 characters and
 * policy number at 30. Its institution, integration agent and supervisor sub-blocks are checked by
 * their own validators, whose messages are merged in.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoEstagiarioVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

/**
 * Validador da entidade ContratoSemVinculoInfoEstagiarioVO.
 */
public class ContratoSemVinculoInfoEstagiarioValidador {

	public static EsMensagens validar(ContratoSemVinculoInfoEstagiarioVO infoEstagiario, String codCateg) {
		EsMensagens esMensagens = new EsMensagens();

		// preenchido guards codCateg before equals, so a null category skips this check instead of
		// throwing.
		if (preenchido(codCateg) && codCateg.equals("901") && infoEstagiario == null) {
			esMensagens.adicionarNovoErro("Informações da instituição de ensino não informadas");
			return esMensagens;
		}

		if (infoEstagiario == null) {
			return esMensagens;
		}

		if (!preenchido(infoEstagiario.getNatEstagio())) {
			esMensagens.adicionarNovoErroNaoVazio("Natureza do estágio");
		}
		if (!preenchido(infoEstagiario.getNivEstagio())) {
			esMensagens.adicionarNovoErroNaoVazio("Nível do estágio");
		}
		if(preenchido(infoEstagiario.getAreaAtuacao()) && maiorTamanhoMax(infoEstagiario.getAreaAtuacao(),100)) {
			esMensagens.adicionarNovoErro("Área de atuação excede o tamanho máximo");
		}
		if(preenchido(infoEstagiario.getNrApol()) && maiorTamanhoMax(infoEstagiario.getNrApol(),30)) {
			esMensagens.adicionarNovoErro("Número da apólice de seguro excede o tamanho máximo");
		}
		if (infoEstagiario.getDtPrevTerm() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data prevista para o término do estágio");
		}
		esMensagens.adicionar(ContratoSemVinculoInstEnsinoValidador.validar(infoEstagiario.getInstEnsino()));
		esMensagens
				.adicionar(ContratoSemVinculoAgeIntegracaoValidador.validar(infoEstagiario.getAgeIntegracao()));
		esMensagens
				.adicionar(ContratoSemVinculoSupervisorEstagioValidador.validar(infoEstagiario.getSupervisorEstagio()));

		return esMensagens;
	}
}
