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
	 * XStream binds by field name, so renaming this field changes which element it reads.
	 */
	private Date dhRecpcao;

	private String versaoAplicativoRecepcao;
	
	private String protocoloEnvio;
}
