/*
 * Validates the idePeriodo groups of an S-1202 remuneration payload. The list overload checks that
 * the list is present and holds at most 180 entries, then runs the single-entry overload on each
 * entry. The single-entry overload checks the reference period and hands the establishment group
 * to S1202IdeEstabPerAntValidador. Each call builds its own EsMensagens and merges child results
 * into it. A missing group or a list of bad size returns at once, while other checks go on so
 * every error is collected.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

public class S1202IdePeriodoValidador {
	/**
	 * Largest number of idePeriodo entries the list overload accepts; a list of 181 gets a single
	 * error and no entry is validated.
	 */
	private static final int SIZE_MAX_LISTA = 180;

	public static EsMensagens validar(IdePeriodoDTO idePeriodo, String codCategoria,
			Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
			Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas,
			List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		if (idePeriodo == null) {
			esMensagens.adicionarNovoErro("Grupo idePeriodo deve ser preenchido");
			return esMensagens;
		}

		// Passing 7 as both bounds ties perRef to one exact length.
		if (!ValidadorUtils.preenchido(idePeriodo.getPerRef(), 7, 7)) {
			esMensagens.adicionarNovoErro(
					"Informação do período ao qual se refere o complemento de remuneração não preechido ou inválido");
		}

		// Runs even when perRef failed, so establishment errors are reported in the same pass.
		esMensagens.adicionar(S1202IdeEstabPerAntValidador.validar(idePeriodo.getIdeEstab(), codCategoria,
				contratosComVinculo, contratosSemVinculo, rubricas, tabela37));

		return esMensagens;
	}

	public static EsMensagens validar(List<IdePeriodoDTO> idePeriodo, String codCategoria,
			Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
			Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas,
			List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		if (idePeriodo == null || idePeriodo.isEmpty()) {
			esMensagens.adicionarNovoErro("Grupo idePeriodo deve ter pelo menos uma entrada");
			return esMensagens;
		}
		// The size check comes before the loop, so an oversized list reports only the size error
		// and none of the per-entry errors.
		if (idePeriodo.size() > SIZE_MAX_LISTA) {
			esMensagens.adicionarNovoErro("Grupo idePeriodo deve ter no máximo " + SIZE_MAX_LISTA + " entradas");
			return esMensagens;
		}

		for (IdePeriodoDTO dto : idePeriodo) {
			esMensagens.adicionar(validar(dto, codCategoria, contratosComVinculo, contratosSemVinculo, rubricas,
					tabela37));
		}

		return esMensagens;
	}

}
