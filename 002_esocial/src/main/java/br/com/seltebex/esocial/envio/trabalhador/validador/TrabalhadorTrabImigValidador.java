/*
 * Checks immigrant-worker data against the nationality code and the worker's earliest start date.
 * When paisNac is "105", the block must be absent and nothing else is checked. Otherwise, if
 * either the block or the date is missing, there is nothing to check. Dates on or after a fixed
 * base date require a residence time, and the residence time then limits which entry conditions
 * are allowed.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorTrabImigVO;
import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class TrabalhadorTrabImigValidador {

	public static EsMensagens validar(TrabalhadorTrabImigVO trabImig, String paisNac, Date dataAdmOuExercOuInic) {
		EsMensagens esMensagens = new EsMensagens();
		
		// When paisNac is "105", no other rule runs; any non-null trabImig is reported, even one
		// with every field empty.
		if (paisNac != null && paisNac.equals("105")) {
			if (trabImig != null) {
				esMensagens.adicionarNovoErro("Dados do trabalhador imigrante não deve ser preenchido");
			}
			return esMensagens;
		}
		
		// Without the block or a start date, neither the date rule nor the combination rules can
		// be evaluated, so the result is empty.
		if (trabImig == null || dataAdmOuExercOuInic == null) {
			return esMensagens;
		}
		
		// Both dates are set to midnight so the time of day cannot decide the comparison. The base
		// day itself counts as "on or after".
		Date dataBase = TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("2021-07-19", "yyyy-MM-dd"));
		Date dtAdmOuExercOuInic = TrataData.ajustaHoraParaZeroHoras(dataAdmOuExercOuInic);
		
		// A partir da data base o tempo de residencia passa a ser obrigatorio
		if ((dtAdmOuExercOuInic.equals(dataBase) || dtAdmOuExercOuInic.after(dataBase)) && 
				(trabImig.getTmpResid() == null || trabImig.getTmpResid().equals(TempoResidenciaImigranteType.NAO_ENUMERADO))) {
			
			// NAO_ENUMERADO is treated the same as a missing residence time. The early return
			// keeps the combination checks below from running without a residence time.
			esMensagens.adicionarNovoErroNaoVazio("Tempo de residência");
			
			return esMensagens;
		}
		
		// The two combination checks are independent, but one record can fail at most one of them,
		// because each requires a different residence time.
		if (TempoResidenciaImigranteType.INDETERMINADO.equals(trabImig.getTmpResid()) && 
				(CondicaoIngressoImigranteType.COND_INGR_2.equals(trabImig.getCondIng()) || 
						CondicaoIngressoImigranteType.COND_INGR_5.equals(trabImig.getCondIng()))) {
			
			esMensagens.adicionarNovoErro("Para Tempo de residência [" + descricaoCompleta(TempoResidenciaImigranteType.INDETERMINADO) + "] " +
					"não pode ser informado Condição de ingresso 2 e 5");
		}
		
		if (TempoResidenciaImigranteType.DETERMINADO.equals(trabImig.getTmpResid()) && 
				CondicaoIngressoImigranteType.COND_INGR_1.equals(trabImig.getCondIng())) {
			
			esMensagens.adicionarNovoErro("Para Tempo de residência [" + descricaoCompleta(TempoResidenciaImigranteType.DETERMINADO) + "] " +
			"não pode ser informado Condição de ingresso 1");
		}
		
		return esMensagens;
	}
	
	/**
	 * Joins the export code and the description with " - " for the error text.
	 */
	private static String descricaoCompleta(TempoResidenciaImigranteType tmpResid) {
		return tmpResid.getCodigoExportacao() + " - " +tmpResid.getDescricao();
	}
}
