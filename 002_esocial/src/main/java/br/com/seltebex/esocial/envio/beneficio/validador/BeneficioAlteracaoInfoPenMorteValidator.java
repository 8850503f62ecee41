/*
 * Enforces that infoPenMorte is present exactly when the benefit type belongs to the Tabela 25
 * pension-by-death group. When it is present, the code requires its pension type and delegates
 * instPenMorte to its own validator. The group's codes are rebuilt from the table rows on each
 * call.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoPenMorteVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.tabelas.tabela25.TipoGrupoTabela25Type;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BeneficioAlteracaoInfoPenMorteValidator {

	public static EsMensagens validar(BeneficioInfoPenMorteVO infoPenMorte, //
			String tpBeneficio, // 
			List<Tabela25Model> tabela25,
			Date dtIniBeneficio, Date dtAlertaEnvio) {
		
		EsMensagens esMensagens = new EsMensagens();

		// Presence must match the type. A missing group is an error only for pension-group codes.
		// A present group with any other code, including a null type, is an error and stops
		// further checks.
		if (infoPenMorte == null) {
			if (ValidadorUtils.possuiValor(tpBeneficio, recuperarCodigosGrupoPensaoPorMorte(tabela25))) {
				esMensagens.adicionarNovoErro("Grupo infoPenMorte deve ser preenchido");
			}
			return esMensagens;
		} else if (!ValidadorUtils.possuiValor(tpBeneficio, recuperarCodigosGrupoPensaoPorMorte(tabela25))) {
			esMensagens.adicionarNovoErro("Grupo infoPenMorte não deve ser preenchido");
			return esMensagens;
		} 

		// tpPenMorte: campo obrigatorio
		if (!ValidadorUtils.preenchido(infoPenMorte.getTpPenMorte())) {
			esMensagens.adicionarNovoErroNaoVazio("Tipo de pensão por morte");
		}

		esMensagens.adicionar(//
				BeneficioAlteracaoInstPenMorteValidator.validar(infoPenMorte.getInstPenMorte(), dtIniBeneficio, dtAlertaEnvio));

		return esMensagens;
	}

	/**
	 * Coleta todos os códigos da Tabela 25 que pertencem ao grupo "Pensão por Morte".
	 */
	private static List<String> recuperarCodigosGrupoPensaoPorMorte(List<Tabela25Model> tabela25) {
		List<String> codigos = new ArrayList<>();
		if (tabela25 != null) {
			for (Tabela25Model registro : tabela25) {
				if (TipoGrupoTabela25Type.PENSAO_MORTE.equals(registro.getGrupo())) {
					codigos.add(registro.getCodigo());
				}
			}
		}
		return codigos;
	}
}
