/*
 * Checks the immigrant-worker group against the nationality code and the admission or exercise
 * date. Nationality code "105" forbids the group. When both the group and the date are present, a
 * date on or after a fixed base date requires an enumerated residence time. Two compatibility
 * rules between residence time and entry condition then follow.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabImigVO;
import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CadIniTrabComVinculoTrabImigValidador {

	public static EsMensagens validar(CadIniTrabComVinculoTrabImigVO trabImig, String paisNac, Date dataAdmOuExerc) {
		EsMensagens esMensagens = new EsMensagens();

		// Only code "105" forbids the group. A null or different code leaves it optional, and this
		// method never requires it.
		if (paisNac != null && paisNac.equals("105")) {
			if (trabImig != null) {
				esMensagens.adicionarNovoErro("Dados do trabalhador imigrante não deve ser preenchido");
				return esMensagens;
			}
		}

		// Without a date, none of the field checks below run.
		if (trabImig != null && dataAdmOuExerc != null) {
			// Both dates are set to midnight so the time of day does not change the result. The
			// equals-or-after test then means "on or after the base date".
			Date dataBase = TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("2021-05-10", "yyyy-MM-dd"));

			Date dtAdmOuExerc = TrataData.ajustaHoraParaZeroHoras(dataAdmOuExerc);
			if (dtAdmOuExerc.equals(dataBase) || dtAdmOuExerc.after(dataBase)) {
				if (trabImig.getTmpResid() == null || trabImig.getTmpResid().equals(TempoResidenciaImigranteType.NAO_ENUMERADO)) {
					esMensagens.adicionarNovoErroNaoVazio("Tempo de residência");
					// Returning here keeps the compatibility rules from running when the residence
					// time is missing.
					return esMensagens;
				}
			}

			// equals is called on the constants, so a null residence time or a null entry
			// condition just fails the match. A null residence time can reach this point when the
			// date is before the base date.
			if (TempoResidenciaImigranteType.INDETERMINADO.equals(trabImig.getTmpResid())
					&& (CondicaoIngressoImigranteType.COND_INGR_2.equals(trabImig.getCondIng()) || CondicaoIngressoImigranteType.COND_INGR_5.equals(trabImig.getCondIng()))) {

				esMensagens.adicionarNovoErro("Para Tempo de residência [" + descricaoCompleta(TempoResidenciaImigranteType.INDETERMINADO)
						+ "] não pode ser informado Condição de ingresso 2 e 5");
			}

			if (TempoResidenciaImigranteType.DETERMINADO.equals(trabImig.getTmpResid()) && CondicaoIngressoImigranteType.COND_INGR_1.equals(trabImig.getCondIng())) {
				esMensagens.adicionarNovoErro("Para Tempo de residência [" + descricaoCompleta(TempoResidenciaImigranteType.DETERMINADO)
						+ "] não pode ser informado Condição de ingresso 1");
			}
		}
		return esMensagens;
	}

	/**
	 * Builds a label of the form "export code - description" for the error messages.
	 */
	private static String descricaoCompleta(TempoResidenciaImigranteType tmpResid) {
		return tmpResid.getCodigoExportacao() + " - " + tmpResid.getDescricao();
	}
}
