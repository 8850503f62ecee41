/*
 * Checks the causative-agent group of an accident report and returns any errors as EsMensagens.
 * Which code table the agent code must come from depends on the accident date and type.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.esocial.business.integracao.s2210.dto.AgenteCausadorDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela14.Tabela14Model;
import br.com.seltebex.esocial.model.tabelas.tabela15.Tabela15Model;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoAcidenteTrabalhoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class S2210AgenteCausadorValidador {

	private static final Date DATA_LIMITE_USO_TABELA_14 = TrataData.getDate("22/01/2024");

	public static EsMensagens validar(AgenteCausadorDTO vo, Date dtAcid, EsocialTipoAcidenteTrabalhoType tpAcid,
			List<Tabela14Model> tabela14, List<Tabela15Model> tabela15) {

		EsMensagens esMensagens = new EsMensagens();
		if (vo == null) {
			esMensagens.adicionarNovoErro("Grupo [agenteCausador] deve ser preenchido");
			return esMensagens;
		}

		// Without an accident date or type, the table cannot be chosen, so the code is not checked
		// and an empty result is returned.
		if (dtAcid == null || !ValidadorUtils.preenchido(tpAcid)) {
			return esMensagens;
		}

		// Accidents before DATA_LIMITE_USO_TABELA_14, and any disease case whatever its date,
		// accept a code from Table 14 or Table 15; every other case accepts only Table 14. For
		// example, a non-disease accident on or after the cutoff with a Table 15 code fails, while
		// the same code on a disease case passes.
		if (dtAcid.before(DATA_LIMITE_USO_TABELA_14) || EsocialTipoAcidenteTrabalhoType.DOENCA.equals(tpAcid)) {
			
			if (!ValidadorUtils.possuiValor(vo.getCodAgntCausador(), ValidadorUtils.converte(Tabela14Model.class, tabela14)) 
					&& !ValidadorUtils.possuiValor(vo.getCodAgntCausador(), ValidadorUtils.converte(Tabela15Model.class, tabela15))) {
				esMensagens.adicionarNovoErro("Campo [codAgntCausador] não preenchido ou inválido para [tpAcid] = Doença. Deve ser preenchido com um valor da Tabela 14 ou Tabela 15.");
			}
			
		} else {
			if (!ValidadorUtils.possuiValor(vo.getCodAgntCausador(), ValidadorUtils.converte(Tabela14Model.class, tabela14))) {
				esMensagens.adicionarNovoErro("Campo [codAgntCausador] inválido ou não preenchido. Para acidentes ocorridos a partir de 22/01/2024, deve ser preenchido com um valor da Tabela 14.");
			}
		}

		return esMensagens;
	}
}
