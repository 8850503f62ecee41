/*
 * Validates the infoExpRisco group and drives the other S-2240 group validators, merging all their
 * messages into one result. It checks the start and end condition dates itself. It then passes the
 * category code to infoAmb, and the start date and the preloaded table 24 rows to agNoc. Finally
 * it tells respReg whether any agNoc item carries code 09.01.001.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.AgNocDTO;
import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoExpRiscoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.tabelas.tabela24.Tabela24Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class S2240InfoExpRiscoValidador {

	private static final String COD_AGENTE_NOCIVO_0901001 = "09.01.001";

	public static EsMensagens validar(final InfoExpRiscoDTO vo, final Date dtAdmissao, final String codCateg, final List<Tabela24Model> tabela24) {
		final EsMensagens esMensagens = new EsMensagens();
		if (vo == null) {
			esMensagens.adicionarNovoErro("Grupo [infoExpRisco] não preenchido."); //$NON-NLS-1$
			return esMensagens;
		}
		if (vo.getDtIniCondicao() == null) {
			esMensagens.adicionarNovoErro("Campo [dtIniCondicao] não preenchido."); //$NON-NLS-1$
		} else {
			if (vo.getDtIniCondicao().before(dtAdmissao)) {
				esMensagens.adicionarNovoErro("Campo [dtIniCondicao] não pode ser anterior à data de admissão do trabalhador."); //$NON-NLS-1$
			}
			// Start dates before the fourth-phase boundary in ConstanteDoLayout.QUARTA_FASE are
			// rejected. Both date checks always run, so one start date can produce two errors.
			if (vo.getDtIniCondicao().before(new Date(ConstanteDoLayout.QUARTA_FASE.getTime()))) {
				esMensagens.adicionarNovoErro("Campo [dtIniCondicao] não pode ser anterior à data de início da quarta fase do eSocial (01/01/2023)."); //$NON-NLS-1$
			}
		}
		// The rule for dtFimCondicao depends on codCateg. It is forbidden when codCateg is blank,
		// required when codCateg starts with 2 (e.g. "201"), and forbidden otherwise (e.g. "701").
		if (!ValidadorUtils.preenchido(codCateg)) {
			if (vo.getDtFimCondicao() != null) {
				esMensagens.adicionarNovoErro("Campo [dtFimCondicao] não pode ser preenchido se o campo [codCateg] não estiver preenchido."); //$NON-NLS-1$
			}
		} else {
			if (codCateg.charAt(0) != '2') {
				if (vo.getDtFimCondicao() != null) {
					esMensagens.adicionarNovoErro("Campo [dtFimCondicao] não pode ser preenchido se o campo [codCateg] for diferente de 2XX."); //$NON-NLS-1$
				}
			} else {
				if (vo.getDtFimCondicao() == null) {
					esMensagens.adicionarNovoErro("Campo [dtFimCondicao] deve ser preenchido se o campo [codCateg] for 2XX."); //$NON-NLS-1$
				}
			}
		}
		esMensagens.adicionar(S2240InfoAmbValidador.validar(vo.getInfoAmb(), codCateg));
		esMensagens.adicionar(S2240InfoAtivValidador.validar(vo.getInfoAtiv()));
		// agNoc receives the start date as it is, which may be null here after the missing-date
		// error above has been recorded.
		esMensagens.adicionar(S2240AgNocValidador.validar(vo.getAgNoc(), vo.getDtIniCondicao(), tabela24));
		esMensagens.adicionar(S2240RespRegValidador.validar(vo.getRespReg(), verificarSeTemCodAgNoc0901001(vo)));
		esMensagens.adicionar(S2240ObsValidador.validar(vo.getObs()));
		return esMensagens;
	}

	/**
	 * Returns true as soon as any agNoc item has code 09.01.001. A null or empty list gives false,
	 * which makes respReg require the class fields on every item.
	 */
	private static boolean verificarSeTemCodAgNoc0901001(final InfoExpRiscoDTO vo) {
		if (vo.getAgNoc() == null || vo.getAgNoc().isEmpty()) {
			return false;
		}
		for (AgNocDTO afNoc : vo.getAgNoc()) {
			if (COD_AGENTE_NOCIVO_0901001.equals(afNoc.getCodAgNoc())) {
				return true;
			}
		}
		return false;
	}

}
