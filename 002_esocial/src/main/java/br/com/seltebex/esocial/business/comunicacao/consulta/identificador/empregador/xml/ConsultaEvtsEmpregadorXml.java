/*
 * XStream-mapped consultaEvtsEmpregador request element that carries the event code and assessment
 * period as strings. The constructor fills both only when the event is present and not
 * NAO_ENUMERADO and the period is non-null; otherwise both stay null.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.empregador.xml;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias( "consultaEvtsEmpregador" )
public class ConsultaEvtsEmpregadorXml {

	private String tpEvt;
	
	private String perApur;
	
	
	public ConsultaEvtsEmpregadorXml( ArquivoEsocial evento, Integer periodoApuracao ) {
		
		if( evento != null && !evento.equals( ArquivoEsocial.NAO_ENUMERADO ) && periodoApuracao != null ) {
			this.tpEvt = evento.getArquivo();
			this.perApur = converterPeriodoApuracaoEmString( periodoApuracao ); 
		}
	}


	/**
	 * Years pass unchanged, and year-month integers get a dash after the fourth digit: 2023 gives
	 * "2023", while 202305 gives "2023-05".
	 */
	private String converterPeriodoApuracaoEmString(Integer periodoApuracao) {
		String periodo = periodoApuracao.toString();
		if( periodoApuracao <= 9999 ) {
			return periodo;
		}else {
			StringBuilder retorno = new StringBuilder( );
			retorno.append( periodo.substring( 0,4 ) );
			retorno.append("-");
			retorno.append( periodo.substring( 4 ) );
			return retorno.toString();
		}
	}


	public String getTpEvt() {
		return tpEvt;
	}


	public String getPerApur() {
		return perApur;
	}


	public void setTpEvt(final String tpEvt) {
		this.tpEvt = tpEvt;
	}


	public void setPerApur(final String perApur) {
		this.perApur = perApur;
	}


}
