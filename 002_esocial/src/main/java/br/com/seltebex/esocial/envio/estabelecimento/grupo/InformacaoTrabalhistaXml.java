/*
 * Builds the <infoTrab> group and adds the apprentice child and the PCD child only when the
 * establishment data calls for them, leaving the others null. Both constructors use the same rule.
 * infoApr is created when the apprentice contract code is "1" (DISPENSADO_PARCIALMENTE) or when
 * educational entities are present. infoPCD is created when a PCD process number is set. The
 * constructors differ only in where the educational list comes from: a separate argument or the
 * establishment itself.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.envio.estabelecimento.opcao.ContratacaoAprendiz;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("infoTrab")
public class InformacaoTrabalhistaXml {

	private InformacaoAprendizXml infoApr;
	private InformacaoPcdXml infoPCD;

	/**
	 * @param estabelecimento
	 * @param entidadeEducacional
	 */
	public InformacaoTrabalhistaXml(
			EstabelecimentoModel estabelecimento,
			List<EstabelecimentoEntidadeEducacionalModel> entidadeEducacional) {
		if (estabelecimento != null) {
			// Calling equals on the constant's code keeps a null contract code from throwing. For
			// example, code "2" with a null or empty list leaves infoApr null.
			if (ContratacaoAprendiz.DISPENSADO_PARCIALMENTE.getCodigoExportacao().equals(estabelecimento.getContratoAprendiz()) || (entidadeEducacional != null && !entidadeEducacional.isEmpty())) {
				this.infoApr = new InformacaoAprendizXml(estabelecimento, entidadeEducacional);
			}

			if (estabelecimento.getNumeroProcessoPcd() != null) {
				this.infoPCD = new InformacaoPcdXml(estabelecimento);
			}
		}
	}

	/**
	 * @param estabelecimento
	 */
	public InformacaoTrabalhistaXml(EstabelecimentoModel estabelecimento) {

		// A null establishment gives a group with both children null instead of an exception.
		if (estabelecimento == null) {
			return;
		}
		// Both branches build the same child. The second branch runs only for codes other than "1"
		// and only when the establishment's own entity list is non-empty.
		if (ContratacaoAprendiz.DISPENSADO_PARCIALMENTE.getCodigoExportacao().equals(estabelecimento.getContratoAprendiz())) {			
			this.infoApr = new InformacaoAprendizXml(estabelecimento);
		} else if (estabelecimento.getInfoEntEduc() != null && !estabelecimento.getInfoEntEduc().isEmpty()) {
			this.infoApr = new InformacaoAprendizXml(estabelecimento);
		}

		if (estabelecimento.getNumeroProcessoPcd() != null) {
			this.infoPCD = new InformacaoPcdXml(estabelecimento);
		}		
	}

	public InformacaoAprendizXml getInfoApr() {
		return infoApr;
	}

	public InformacaoPcdXml getInfoPCD() {
		return infoPCD;
	}

	public void setInfoApr(final InformacaoAprendizXml infoApr) {
		this.infoApr = infoApr;
	}

	public void setInfoPCD(final InformacaoPcdXml infoPCD) {
		this.infoPCD = infoPCD;
	}

}
