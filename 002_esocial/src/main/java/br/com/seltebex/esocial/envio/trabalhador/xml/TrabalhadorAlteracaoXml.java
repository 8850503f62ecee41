/*
 * XStream-mapped "alteracao" element holding the eSocial-formatted alteration date and the nested
 * worker data block, both built from a TrabalhadorModel.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "alteracao")
public class TrabalhadorAlteracaoXml  {

	private String dtAlteracao;
	
	private TrabalhadorDadosTrabalhadorXml dadosTrabalhador;
	
	/**
	 * A null model leaves both fields null. The two regime types are passed on, in the same order,
	 * to the nested block, where they decide the dependents' sex output and the disability data.
	 */
	public TrabalhadorAlteracaoXml(TrabalhadorModel model, RegimePrevidenciarioType tpRegPrev, RegimeTrabalhistaType tpRegTrab) {
		if (model != null) {
			this.dtAlteracao = ComunsEsocial.formatarDataEsocial(model.getDtAlteracao());
			this.dadosTrabalhador = new TrabalhadorDadosTrabalhadorXml(model, tpRegPrev, tpRegTrab);
		}	
	}

	public String getDtAlteracao() {
		return dtAlteracao;
	}

	public TrabalhadorDadosTrabalhadorXml getDadosTrabalhador() {
		return dadosTrabalhador;
	}

	public void setDtAlteracao(final String dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public void setDadosTrabalhador(final TrabalhadorDadosTrabalhadorXml dadosTrabalhador) {
		this.dadosTrabalhador = dadosTrabalhador;
	}
	
}
