package br.com.seltebex.esocial.business.lote.consulta.xml;

import br.com.seltebex.esocial.business.lote.consulta.OcorrenciaLoteItem;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("ocorrencias")
@Getter
@Setter
public class RetornoLoteOcorrencias {

	/**
	 * Repeated ocorrencia elements (tipo, codigo, descricao, localizacao) sit directly under
	 * ocorrencias, with no further wrapper.
	 */
	@XStreamImplicit(itemFieldName="ocorrencia")
	private List<OcorrenciaLoteItem> ocorrencias;
}
