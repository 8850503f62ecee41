/*
 * XStream form of the judicial-expense group, written as element despProcJud. The constructor
 * formats both DTO amounts through ComunsEsocial, and a null DTO leaves both fields null.
 */
package br.com.seltebex.esocial.envio.remuneracao.inforra.xml;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.DespProcJudDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("despProcJud")
public class DespProcJudXml {
	/**
	 * Amounts are held as strings that are already formatted, so XStream writes them as they are.
	 */
	private String vlrDespCustas;
    private String vlrDespAdvogados;
    
    public DespProcJudXml(DespProcJudDTO despProcJud){
    	if (despProcJud == null) {
			return;
		}
    	this.vlrDespCustas = ComunsEsocial.formatarValorEsocial(despProcJud.getVlrDespCustas());
    	this.vlrDespAdvogados = ComunsEsocial.formatarValorEsocial(despProcJud.getVlrDespAdvogados());
    }

	public String getVlrDespCustas() {
		return vlrDespCustas;
	}

	public String getVlrDespAdvogados() {
		return vlrDespAdvogados;
	}

	public void setVlrDespCustas(final String vlrDespCustas) {
		this.vlrDespCustas = vlrDespCustas;
	}

	public void setVlrDespAdvogados(final String vlrDespAdvogados) {
		this.vlrDespAdvogados = vlrDespAdvogados;
	}
}
