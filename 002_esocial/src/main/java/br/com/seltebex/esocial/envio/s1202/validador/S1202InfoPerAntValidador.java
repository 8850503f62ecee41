/*
 * Enforces that infoPerAnt and infoPerApur are mutually exclusive, mirroring
 * S1202InfoPerApurValidador. With infoPerApur absent, infoPerAnt is required. Its successor-body
 * indicator remunOrgSuc must be filled, and its idePeriodo list is validated by
 * S1202IdePeriodoValidador. With infoPerApur present, supplying infoPerAnt as well is an error and
 * nothing inside it is checked.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

public class S1202InfoPerAntValidador {

	public static EsMensagens validar(InfoPerAntDTO infoPerAnt, InfoPerApurDTO infoPerApur, String codCategoria, 
			Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
			Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas,
			List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		// Absence of infoPerApur is what makes this group mandatory.
		if (infoPerApur == null) {
			if (infoPerAnt == null) {
				esMensagens.adicionarNovoErro("Grupo infoPerAnt deve ser preenchido");
				return esMensagens;
			}

			// Only presence is checked here; S1202RemunRppsValidador reads the same field and,
			// when it equals SIM, requires infoComplem.
			if (!ValidadorUtils.preenchido(infoPerAnt.getRemunOrgSuc())) {
				esMensagens.adicionarNovoErroNaoVazio("Indicador de remuneração de orgão sucessor a servidor desligado");
			}

			// Runs even when remunOrgSuc is missing, so period errors are collected in the same
			// pass.
			esMensagens.adicionar(S1202IdePeriodoValidador.validar(infoPerAnt.getIdePeriodo(), codCategoria, 
					contratosComVinculo, contratosSemVinculo, rubricas, tabela37));
		} else {
			if (infoPerAnt != null) {
				esMensagens.adicionarNovoErro("Somente um dos grupos infoPerAnt ou infoPerApur deve ser preenchido");
			}
		}

		return esMensagens;
	}

}
