/*
 * Holds the four key fields of a rubrica receipt. ConversaoJsonObjeto fills them from a Gson
 * object, and importarComTransacaoAberta uses them to find the rubrica.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1010;

import br.com.seltebex.esocial.business.importador.recibo.comuns.ImportadorReciboBase;

public class ImportadorS1010DTO extends ImportadorReciboBase{
	
	private String codRubr;
	private String ideTabRubr;
	/**
	 * Validity bounds are Integer so they pass straight to buscarRubrica; either may be null.
	 */
	private Integer iniValid;
	private Integer fimValid;

	public String getCodRubr() {
		return codRubr;
	}
	public String getIdeTabRubr() {
		return ideTabRubr;
	}
	public Integer getIniValid() {
		return iniValid;
	}
	public Integer getFimValid() {
		return fimValid;
	}
	public void setCodRubr(final String codRubr) {
		this.codRubr = codRubr;
	}
	public void setIdeTabRubr(final String ideTabRubr) {
		this.ideTabRubr = ideTabRubr;
	}
	public void setIniValid(final Integer iniValid) {
		this.iniValid = iniValid;
	}
	public void setFimValid(final Integer fimValid) {
		this.fimValid = fimValid;
	}
}
