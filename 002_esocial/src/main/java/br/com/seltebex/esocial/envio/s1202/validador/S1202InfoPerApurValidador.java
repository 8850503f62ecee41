/*
 * Counterpart of S1202InfoPerAntValidador for the current-period group. When infoPerAnt is absent,
 * infoPerApur is required and its establishment list goes to S1202IdeEstabPerApurValidador. When
 * infoPerAnt is present, giving both groups is an error and infoPerApur's content is not checked.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

public class S1202InfoPerApurValidador {

	public static EsMensagens validar(InfoPerApurDTO infoPerApur, InfoPerAntDTO infoPerAnt, String codCategoria, 
			Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
			Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas,
			List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		// The presence of infoPerAnt, not of infoPerApur, picks the branch.
		if (infoPerAnt == null) {
			if (infoPerApur == null) {
				esMensagens.adicionarNovoErro("Grupo infoPerApur deve ser preenchido");
				return esMensagens;
			}

			// Only reached with infoPerApur present and infoPerAnt absent.
			esMensagens.adicionar(S1202IdeEstabPerApurValidador.validar(infoPerApur.getIdeEstab(), codCategoria, 
					contratosComVinculo, contratosSemVinculo, rubricas, tabela37));
		} else {
			if (infoPerApur != null) {
				esMensagens.adicionarNovoErro("Somente um dos grupos infoPerApur ou infoPerAnt deve ser preenchido");
			}
		}

		return esMensagens;
	}

}
