/*
 * Validates remuneration items, each a rubric code with optional quantity and factor, a required
 * value and an income-tax indicator. The list overload accepts 1 to 200 items and runs the
 * single-item overload on each one. For each item the code must be 1 to 30 characters long and
 * exist in the rubricas map. Quantity, factor and value must be greater than zero and not above
 * their caps. The item's descFolha group is then checked by S1202DescFolhaValidador, using the
 * rubric found and the permitidoDescFolha flag. The flag is first written onto the item DTO, so
 * the caller's object is changed.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.ItensRemunDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class S1202ItensRemunValidar {
	/**
	 * Largest number of items the list overload accepts.
	 */
	private static final int SIZE_MAX_LISTA = 200;
	/**
	 * Upper bounds are inclusive: 9999999999.99 passes and 10000000000.00 fails; compareTo ignores
	 * scale, so 1.0 and 1.00 are treated the same.
	 */
	private static final BigDecimal MAX_QTD_RUBR = new BigDecimal("9999999999.99");
	private static final BigDecimal MAX_FATOR_RUBR = new BigDecimal("999.99");
	private static final BigDecimal MAX_VR_RUBR = new BigDecimal("999999999999.99");

	public static EsMensagens validar(ItensRemunDTO itensRemun, Map<String, RubricaModel> rubricas, 
										boolean permitidoDescFolha, List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		if (itensRemun == null) {
			esMensagens.adicionarNovoErro("Grupo itensRemun deve ser preenchido");
			return esMensagens;
		}


		// A lookup is done only when the code passes the length check, so a malformed code yields
		// one error, not two.
		if (!ValidadorUtils.preenchido(itensRemun.getCodRubr(), 1, 30)) {
			esMensagens.adicionarNovoErro("Código da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " não preenchido ou inválido");
		} else {
			if (rubricas.get(itensRemun.getCodRubr()) == null) {
				esMensagens.adicionarNovoErro("Rubrica código " + itensRemun.getCodRubr() + " não encontrada");
			}
		}

		if (itensRemun.getQtdRubr() != null) {
			// compareTo(ZERO) < 1 means the value is zero or negative, so 0.00 is rejected as well
			// as negatives; a null quantity is skipped because it is optional.
			if ((itensRemun.getQtdRubr().compareTo(BigDecimal.ZERO) < 1) 
					|| (itensRemun.getQtdRubr().compareTo(MAX_QTD_RUBR) > 0)) {
				esMensagens.adicionarNovoErro("Quantidade da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " inválido");
			}
		}

		if (itensRemun.getFatorRubr() != null) {
			if ((itensRemun.getFatorRubr().compareTo(BigDecimal.ZERO) < 1) 
					|| (itensRemun.getFatorRubr().compareTo(MAX_FATOR_RUBR) > 0)) {
				esMensagens.adicionarNovoErro("Fator da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " inválido");
			}
		}

		// Unlike quantity and factor, the value is mandatory, and it has the same
		// greater-than-zero rule.
		if (itensRemun.getVrRubr() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Valor da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun));
		} else {
			if ((itensRemun.getVrRubr().compareTo(BigDecimal.ZERO) < 1) 
					|| (itensRemun.getVrRubr().compareTo(MAX_VR_RUBR) > 0)) {
				esMensagens.adicionarNovoErro("Valor da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun) + " inválido");
			}
		}

		if (!ValidadorUtils.preenchido(itensRemun.getIndApurIR())) {
			esMensagens.adicionarNovoErroNaoVazio("Indicativo de tipo de apuração de IR da rubrica  " + PeriodicoValidadorUtils.pegarCodigoRubrica(itensRemun));
		}

		// The flag is stored on the DTO and read back on the next call, so the delegate gets the
		// value passed in here.
		itensRemun.setPermitidoDescFolha(permitidoDescFolha); 
		// When the code was missing or unknown, the rubric handed on is null; this call runs even
		// when earlier checks on the item failed.
		esMensagens.adicionar(S1202DescFolhaValidador.validar(itensRemun.getDescFolha(), 
				                                               rubricas.get(itensRemun.getCodRubr()), 
				                                               itensRemun.isPermitidoDescFolha(),
				                                               tabela37));

		return esMensagens;
	}

	public static EsMensagens validar(List<ItensRemunDTO> itensRemun, Map<String, RubricaModel> rubricas, 
			                          boolean permitidoDescFolha, List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		if (itensRemun == null || itensRemun.isEmpty()) {
			esMensagens.adicionarNovoErro("Grupo itensRemun deve ter pelo menos uma entrada");
			return esMensagens;
		}
		// A list of 201 items yields only the size error; no item is validated.
		if (itensRemun.size() > SIZE_MAX_LISTA) {
			esMensagens.adicionarNovoErro("Grupo itensRemun deve ter no máximo " + SIZE_MAX_LISTA + " entradas");
			return esMensagens;
		}

		for (ItensRemunDTO dto : itensRemun) {
			esMensagens.adicionar(validar(dto, rubricas, permitidoDescFolha, tabela37));
		}

		return esMensagens;
	}

}
