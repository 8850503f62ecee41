package br.com.seltebex.esocial.envio.rubrica.validador;

import br.com.seltebex.esocial.business.integracao.rubrica.dto.IntegracaoRubricaDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.tabelas.tabela03.Tabela03Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

/**
 * Cross-checks the rubric's validity period against the Tabela 03 row for its natRubr.
 */
public class RubricaRegraValidaCodIncCP_ExcSeguradoValidador {

	/**
	 * Verifica se a validade da rubrica (iniValid/fimValid) respeita a vigência
	 * da natureza [natRubr] conforme a Tabela 03 do eSocial.
	 * @param dto
	 * @param tabela03
	 * @return
	 */
	public static EsMensagens validarVigenciaCodIncCPPelaNatureza(IntegracaoRubricaDTO dto , List<Tabela03Model> tabela03) {
		EsMensagens esMensagens = new EsMensagens();
		// With no groups or no natRubr there is nothing to compare, so no message is added.
		if(dto == null || dto.getDadosRubrica() == null) {
			return esMensagens;
		}
		
		if (!ValidadorUtils.preenchido(dto.getDadosRubrica().getNatRubr())) {
			return esMensagens;
		}
		
		// The row is chosen by iniValid. Without iniValid no row is found and both checks below
		// are skipped.
		Tabela03Model tabela = retormarDadosTabelaVigente(tabela03, dto.getDadosRubrica().getNatRubr(),
				dto.getIdeRubrica() != null ? dto.getIdeRubrica().getIniValid() : null);
		if(tabela == null) {
			return esMensagens;
		}
		
		if(dto.getIdeRubrica() != null) {
			if(dto.getIdeRubrica().getIniValid() != null) {
				Integer inicio = ComunsEsocial.montarPeriodoComoInteiroPelaData(tabela.getInicio());
				if(dto.getIdeRubrica().getIniValid() < inicio) {
					esMensagens.adicionarNovoErro("Natureza da rubrica [natRubr] com código "+tabela.getCodigo()+" só pode ser utilizada a partir de "+ComunsEsocial.formatarData(tabela.getInicio())+" conforme Tabela 03 do eSocial");
				}
			}
			
			if(dto.getIdeRubrica().getFimValid() != null) {
				// fimValid may not go past the end period of the chosen row.
				Integer termino = ComunsEsocial.montarPeriodoComoInteiroPelaData(tabela.getTermino());
				if(dto.getIdeRubrica().getFimValid()> termino) {
					esMensagens.adicionarNovoErro("Natureza da rubrica [natRubr] com código "+tabela.getCodigo()+" só pode ser utilizada até "+ComunsEsocial.formatarData(tabela.getTermino())+" conforme Tabela 03 do eSocial");					
				}
			}
		}
		return esMensagens;
	}
	
	
	/**
	 * Returns the first row whose code equals natRend and whose period range contains iniValid;
	 * otherwise the first row with that code that starts after iniValid.
	 * Returns null for an empty table, a null argument or no match.
	 */
	private static Tabela03Model retormarDadosTabelaVigente(List<Tabela03Model> tabela, String natRend, Integer iniValid) {
		if(tabela == null ||tabela.isEmpty()) {
			return null;
		}
		
		if(natRend == null) {
			return null;
		}
		
		if(iniValid == null) {
			return null;
		}
		
		for (Tabela03Model model : tabela) {
			if(model.getCodigo().equals(natRend)) {
				Integer iniValidTabela = ComunsEsocial.montarPeriodoComoInteiroPelaData(model.getInicio());
				Integer fimValidTabela = ComunsEsocial.montarPeriodoComoInteiroPelaData(model.getTermino());
				// Both bounds are inclusive, so an iniValid equal to the row's start or end period
				// matches.
				if(iniValid >= iniValidTabela && iniValid <= fimValidTabela) {
					return model;
				}
			}
		}
		
		for (Tabela03Model model : tabela) {
			if(model.getCodigo().equals(natRend) && iniValid < ComunsEsocial.montarPeriodoComoInteiroPelaData(model.getInicio())) {
				return model;
			}
		}
		
		return null;
	}

}
