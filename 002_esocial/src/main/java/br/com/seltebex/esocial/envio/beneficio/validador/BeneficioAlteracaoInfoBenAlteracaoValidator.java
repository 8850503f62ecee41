/*
 * Validates the infoBenAlteracao group: it requires the alteration date, then hands the nested
 * dadosBeneficio to its validator together with cadIni, the Tabela 25 rows and the benefit start
 * date. All messages from the nested validator are appended to this one's result.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoBenVO;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class BeneficioAlteracaoInfoBenAlteracaoValidator {

	public static EsMensagens validar(BeneficioInfoBenVO infoBenInclusaoAlteracao, //
			SimNaoType cadIni, //
			List<Tabela25Model> listaTabela25) {
		EsMensagens esMensagens = new EsMensagens();

		// Without the group there is nothing to pass down, so the nested dadosBeneficio checks are
		// skipped entirely.
		if (infoBenInclusaoAlteracao == null) {
			esMensagens.adicionarNovoErro("Informações de alteração do benefício não preenchidas");
			return esMensagens;
		}

		// dtAltBeneficio: campo obrigatorio
		if (infoBenInclusaoAlteracao.getDtAltBeneficio() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de alteração das informações relativas ao benefício");
		}

		esMensagens.adicionar(BeneficioAlteracaoDadosBeneficioValidator.//
				validar(infoBenInclusaoAlteracao.getDadosBeneficio(), //
						cadIni,
						listaTabela25, //
						infoBenInclusaoAlteracao.getDtIniBeneficio()));

		return esMensagens;
	}
}
