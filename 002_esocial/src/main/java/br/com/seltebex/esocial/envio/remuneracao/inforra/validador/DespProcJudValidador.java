/*
 * Validates the judicial-expense group of an RRA. Both amounts must be present and lie between
 * 0.00 and 999,999,999,999.99, and the lawyer-fees amount must be at least the sum of the
 * per-lawyer amounts. Errors collect in one EsMensagens, and a null group yields no messages.
 */
package br.com.seltebex.esocial.envio.remuneracao.inforra.validador;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.DespProcJudDTO;
import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.IdeAdvDTO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

public class DespProcJudValidador {
	public static EsMensagens validar(DespProcJudDTO despProcJud, List<IdeAdvDTO> ideAdv) {
		EsMensagens esMensagens = new EsMensagens();
		if (despProcJud == null) {
			return esMensagens;
		}
		
		// Range checks go through doubleValue, so the upper bound is compared as a double, not as
		// an exact decimal.
		if (despProcJud.getVlrDespCustas() == null || despProcJud.getVlrDespCustas().doubleValue() < 0 || despProcJud.getVlrDespCustas().doubleValue() > 999999999999.99) {
			esMensagens.adicionarNovoErro("Valor das despesas com custas judiciais [vlrDespCustas] inválido ou não preenchido. Deve ser maior ou igual a 0,00 e menor ou igual a 999.999.999.999,99");
		}
		
		if (despProcJud.getVlrDespAdvogados() == null || despProcJud.getVlrDespAdvogados().doubleValue() < 0 || despProcJud.getVlrDespAdvogados().doubleValue() > 999999999999.99) {
			esMensagens.adicionarNovoErro("Valor das despesas com honorários advocatícios [vlrDespAdvogados] inválido ou não preenchido. Deve ser maior ou igual a 0,00 e menor ou igual a 999.999.999.999,99");
		} else {
			// The sum check runs only when vlrDespAdvogados passed its own check, so a bad value
			// gives one error, not two. Example: fees of 100.00 with lawyers at 60.00 and 50.00
			// sum to 110.00 and are flagged.
			if (ideAdv != null && !ideAdv.isEmpty()) {
				BigDecimal somatorioIdeAdv = retornarSomatorioIdeAdv(ideAdv);
				if (despProcJud.getVlrDespAdvogados().compareTo(somatorioIdeAdv) < 0) {
					esMensagens.adicionarNovoErro("Valor das despesas com honorários advocatícios [vlrDespAdvogados] menor que o somatório dos valores informados para os advogados no grupo [ideAdv].");
				}
			}
		}
		
		return esMensagens;
	}
	
	private static BigDecimal retornarSomatorioIdeAdv(List<IdeAdvDTO> ideAdv) {
		BigDecimal total = BigDecimal.ZERO;
		for (IdeAdvDTO dto : ideAdv) {
			// Entries without vlrAdv add nothing to the total.
			if (dto.getVlrAdv() != null) {
				total = total.add(dto.getVlrAdv());
			}
		}
		return total;
	}
}
