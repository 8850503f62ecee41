package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("dadosRecepcaoLote")
@Getter
@Setter
public class RetornoLoteDadosRecepcaoLote {
	
	/**
	 * The alias binds the dhRecepcao element, whatever this field is called.
	 */
	@XStreamAlias("dhRecepcao")
	private Date dhRecpcao;

	private String versaoAplicativoRecepcao;
	
	private String protocoloEnvio;
}
