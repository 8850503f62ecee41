/*
 * Removes, from remuneration events, the "remuneration from other employers" entries that carry
 * one of the client's own CNPJs. The client's CNPJs are the configuration CNPJ plus all
 * establishment CNPJs. There are three overloads, one each for the monthly remuneration,
 * termination and non-employee termination DTOs, and all three follow the same steps: null guards,
 * loading the CNPJs, filtering, then writing the result back. Each overload changes the given
 * object in place and returns that same reference. When a guard fails or no CNPJ is found, it
 * returns the object untouched.
 */
package br.com.seltebex.esocial.business.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RemunOutrEmprUtils {

	/**
	 * Each guard returns the event unchanged if any step of the path down to the remunOutrEmpr
	 * list is null.
	 */
	public static EvtRemunDTO verificarRemoverRemunOutrEmpr(EvtRemunDTO evtRemun, UUID idCliente, Conexao conexao) {
		if (evtRemun == null) {
			return evtRemun;
		}
		if (evtRemun.getIdeTrabalhador() == null) {
			return evtRemun;
		}
		if (evtRemun.getIdeTrabalhador().getInfoMV() == null) {
			return evtRemun;
		}
		if (evtRemun.getIdeTrabalhador().getInfoMV().getRemunOutrEmpr() == null) {
			return evtRemun;
		}
		if (evtRemun.getIdeEvento() == null || evtRemun.getIdeEvento().getIndApuracao() == null) {
			return evtRemun;
		}
		// Only events with monthly assessment are filtered; any other indicator leaves the entries
		// as they are.
		if (!IndicativoApuracaoType.MENSAL.equals(evtRemun.getIdeEvento().getIndApuracao())) {
			return evtRemun;
		}

		List<String> cnpjs = buscarListaCnpjsEmpregadorEstabelecimento(idCliente, conexao);
		// With no known CNPJ there is nothing to match against, so nothing is removed.
		if (cnpjs == null || cnpjs.isEmpty()) {
			return evtRemun;
		}

		List<RemunOutrEmprDTO> remunOutrEmpr = new ArrayList<>();
		// The entries kept are those whose nrInsc possuiCnpj does not match against the list.
		// Example: with CNPJs [A, B] and entries with nrInsc A and C, only C is kept.
		for (RemunOutrEmprDTO remun : evtRemun.getIdeTrabalhador().getInfoMV().getRemunOutrEmpr()) {
			if (!ValidadorUtils.possuiCnpj(remun.getNrInsc(), cnpjs)) {
				remunOutrEmpr.add(remun);
			}
		}
		// When no entry is left, including when the incoming list was empty but not null, the
		// whole infoMV block is set to null. Otherwise only the filtered list is put back in place
		// of the original.
		if (remunOutrEmpr.isEmpty()) {
			evtRemun.getIdeTrabalhador().setInfoMV(null);
		} else {
			evtRemun.getIdeTrabalhador().getInfoMV().setRemunOutrEmpr(remunOutrEmpr);
		}

		return evtRemun;
	}

	/**
	 * Same filter as the monthly version but applied to verbasResc.infoMV of the termination
	 * event. This overload has no assessment-indicator check, so the filter always runs once the
	 * guards pass.
	 */
	public static EvtDesligDTO verificarRemoverRemunOutrEmpr(EvtDesligDTO evtDeslig, UUID idCliente, Conexao conexao) {
		if (evtDeslig == null) {
			return evtDeslig;
		}
		if (evtDeslig.getInfoDeslig() == null) {
			return evtDeslig;
		}
		if (evtDeslig.getInfoDeslig().getVerbasResc() == null) {
			return evtDeslig;
		}
		if (evtDeslig.getInfoDeslig().getVerbasResc().getInfoMV() == null) {
			return evtDeslig;
		}
		if (evtDeslig.getInfoDeslig().getVerbasResc().getInfoMV().getRemunOutrEmpr() == null) {
			return evtDeslig;
		}

		List<String> cnpjs = buscarListaCnpjsEmpregadorEstabelecimento(idCliente, conexao);
		if (cnpjs == null || cnpjs.isEmpty()) {
			return evtDeslig;
		}

		List<br.com.seltebex.esocial.business.integracao.s2299.dto.RemunOutrEmprDTO> remunOutrEmpr = new ArrayList<>();
		for (br.com.seltebex.esocial.business.integracao.s2299.dto.RemunOutrEmprDTO remun : evtDeslig.getInfoDeslig()
				.getVerbasResc().getInfoMV().getRemunOutrEmpr()) {
			if (!ValidadorUtils.possuiCnpj(remun.getNrInsc(), cnpjs)) {
				remunOutrEmpr.add(remun);
			}
		}
		if (remunOutrEmpr.isEmpty()) {
			evtDeslig.getInfoDeslig().getVerbasResc().setInfoMV(null);
		} else {
			evtDeslig.getInfoDeslig().getVerbasResc().getInfoMV().setRemunOutrEmpr(remunOutrEmpr);
		}

		return evtDeslig;
	}

	/**
	 * Same filter for the non-employee termination event, reached through
	 * infoTSVTermino.verbasResc.infoMV; it also has no assessment-indicator check.
	 */
	public static EvtTSVTerminoDTO verificarRemoverRemunOutrEmpr(EvtTSVTerminoDTO evtTSVTermino, UUID idCliente,
			Conexao conexao) {
		if (evtTSVTermino == null) {
			return evtTSVTermino;
		}
		if (evtTSVTermino.getInfoTSVTermino() == null) {
			return evtTSVTermino;
		}
		if (evtTSVTermino.getInfoTSVTermino().getVerbasResc() == null) {
			return evtTSVTermino;
		}
		if (evtTSVTermino.getInfoTSVTermino().getVerbasResc().getInfoMV() == null) {
			return evtTSVTermino;
		}
		if (evtTSVTermino.getInfoTSVTermino().getVerbasResc().getInfoMV().getRemunOutrEmpr() == null) {
			return evtTSVTermino;
		}

		List<String> cnpjs = buscarListaCnpjsEmpregadorEstabelecimento(idCliente, conexao);
		if (cnpjs == null || cnpjs.isEmpty()) {
			return evtTSVTermino;
		}

		List<br.com.seltebex.esocial.business.integracao.s2399.dto.RemunOutrEmprDTO> remunOutrEmpr = new ArrayList<>();
		for (br.com.seltebex.esocial.business.integracao.s2399.dto.RemunOutrEmprDTO remun : evtTSVTermino
				.getInfoTSVTermino().getVerbasResc().getInfoMV().getRemunOutrEmpr()) {
			if (!ValidadorUtils.possuiCnpj(remun.getNrInsc(), cnpjs)) {
				remunOutrEmpr.add(remun);
			}
		}
		if (remunOutrEmpr.isEmpty()) {
			evtTSVTermino.getInfoTSVTermino().getVerbasResc().setInfoMV(null);
		} else {
			evtTSVTermino.getInfoTSVTermino().getVerbasResc().getInfoMV().setRemunOutrEmpr(remunOutrEmpr);
		}

		return evtTSVTermino;
	}

	/**
	 * The configuration CNPJ comes first, and only if it is non-null and not blank. The
	 * establishment CNPJs are then appended if the DAO returns a non-empty list. The result can be
	 * empty but is never null, and no duplicates are removed.
	 */
	private static List<String> buscarListaCnpjsEmpregadorEstabelecimento(UUID idCliente, Conexao conexao) {
		List<String> cnpjs = new ArrayList<>();

		String cnpj = new ConfiguracaoDAO(conexao).buscarCnpjConfiguracao(idCliente);
		if (cnpj != null && !cnpj.isBlank()) {
			cnpjs.add(cnpj);
		}

		List<String> estabelecimentos = new EstabelecimentoDAO(conexao).buscarCnpjEstabelecimento(idCliente);
		if (estabelecimentos != null && !estabelecimentos.isEmpty()) {
			cnpjs.addAll(estabelecimentos);
		}

		return cnpjs;
	}
}
