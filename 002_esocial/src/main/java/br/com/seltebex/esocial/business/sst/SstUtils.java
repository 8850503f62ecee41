package br.com.seltebex.esocial.business.sst;

import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;
import br.com.seltebex.utils.tratamento.TrataData;

/**
 * Builds the summary text shown next to SST records. Each overload returns an empty string for a
 * null record, and also for a record with none of its fields set.
 */
public class SstUtils {


	/**
	 * Gerar informações adicionais para apresentação na tela de ComunicacaoAcidenteTrabalhoModel
	 * @param cat comunicacao de acidente de trabalho
	 * @return String informacoes
	 */
	public static String gerarInfoComplementar(ComunicacaoAcidenteTrabalhoModel cat) {
		if (cat == null)
			return "";
		StringBuilder info = new StringBuilder();
		if (cat.getDtAcid() != null) {
			info.append("Data Acidade: ");
			info.append(TrataData.getDate(cat.getDtAcid(), "dd/MM/yyyy"));
		}
		// hrAcid is read as digits with no separator, so "1430" is shown as "14:30". A value
		// shorter than two characters throws StringIndexOutOfBoundsException.
		if (cat.getHrAcid() != null) {
			// The separator is added only when text comes before it, so a time or "Excluido" on
			// its own has no leading space.
			if (info.length() >0)
				info.append(" ");
			info.append(cat.getHrAcid().substring(0, 2));
			info.append(":");
			info.append(cat.getHrAcid().substring(2));
		}
		if (cat.getDataExclusao() != null) {
			if (info.length() >0)
				info.append("  -  ");
			info.append("Excluido");
		}
		return info.toString();
	}
	/**
	 * Gerar informações adicionais para apresentação na tela de MonitoramentoSaudeTrabalhador
	 * @param monitoramentoSaudeTrabalhador monitoramento da saude do trabalhador
	 * @return String informacoes
	 */
	public static String gerarInfoComplementar(MonitoramentoSaudeTrabalhadorModel monitoramentoSaudeTrabalhador) {
		if (monitoramentoSaudeTrabalhador == null)
			return "";
		StringBuilder info = new StringBuilder();
		if (monitoramentoSaudeTrabalhador.getDtAso() != null) {
			info.append("Data Aso: ");
			info.append(TrataData.getDate(monitoramentoSaudeTrabalhador.getDtAso(), "dd/MM/yyyy"));
		}
		if (monitoramentoSaudeTrabalhador.getDataExclusao() != null) {
			if (info.length() >0)
				info.append("  -  ");
			info.append("Excluido");
		}
		return info.toString();
	}
	/**
	 * Gerar informações adicionais para apresentação na tela de CondicoesAmbientaisTrabalho
	 * @param condicoesAmbientaisTrabalho Condicoes Ambientais de Trabalho
	 * @return String informacoes
	 */
	public static String gerarInfoComplementar(CondicoesAmbientaisTrabalhoModel condicoesAmbientaisTrabalho) {
		if (condicoesAmbientaisTrabalho == null)
			return "";
		StringBuilder info = new StringBuilder();
		if (condicoesAmbientaisTrabalho.getDtIniCondicao() != null) {
			info.append("Data Início: ");
			info.append(TrataData.getDate(condicoesAmbientaisTrabalho.getDtIniCondicao(), "dd/MM/yyyy"));
		}
		// With no start date, the text begins directly with "Data Fim: ".
		if (condicoesAmbientaisTrabalho.getDtFimCondicao() != null) {
			if (info.length() >0)
				info.append(" ");
			info.append("Data Fim: ");
			info.append(TrataData.getDate(condicoesAmbientaisTrabalho.getDtFimCondicao(), "dd/MM/yyyy"));
		}
		if (condicoesAmbientaisTrabalho.getDataExclusao() != null) {
			if (info.length() >0)
				info.append("  -  ");
			info.append("Excluido");

		}
		return info.toString();
	}
}
