/*
 * Builds the XStream tree for the RRA information, written as element infoRRA. The constructor
 * turns each scalar into its string form. It creates the nested despProcJud and ideAdv nodes only
 * when the DTO holds data for them, so empty groups stay null and are not written.
 */
package br.com.seltebex.esocial.envio.remuneracao.inforra.xml;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.IdeAdvDTO;
import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.InfoRraDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("infoRRA")
public class InfoRraXml {
	private String tpProcRRA;
    private String nrProcRRA;
    private String descRRA;
    private String qtdMesesRRA;
    
    private DespProcJudXml despProcJud;
    
    /**
     * XStreamImplicit writes each item as its own ideAdv element directly under infoRRA, with no
     * wrapping list element.
     */
    @XStreamImplicit(itemFieldName="ideAdv")
    private List<IdeAdvXml> ideAdv;
    
    public InfoRraXml(InfoRraDTO infoRra) {
		if (infoRra == null) {
			return;
		}
		// The enum is exported through getCodigoExportacao. An unfilled type leaves tpProcRRA
		// null.
		if(ValidadorUtils.preenchido(infoRra.getTpProcRRA())){
			this.tpProcRRA = infoRra.getTpProcRRA().getCodigoExportacao();
		}
		this.nrProcRRA = infoRra.getNrProcRRA();
		this.descRRA = infoRra.getDescRRA();
		
		// Unlike the money amounts, qtdMesesRRA goes through the formatter that takes an extra
		// argument, here 1.
		this.qtdMesesRRA = ComunsEsocial.formatarValorEsocialInformandoCadasDecimais(infoRra.getQtdMesesRRA(), 1);
		
		// The node is built only when verificarCamposDaClasseSaoNulos returns false for the DTO.
		// Otherwise the field stays null and no element is written.
		if(!ComunsEsocial.verificarCamposDaClasseSaoNulos(infoRra.getDespProcJud())) {
			this.despProcJud = new DespProcJudXml(infoRra.getDespProcJud());
		}
		
		// A null or empty list leaves ideAdv null, so no ideAdv elements appear.
		if (infoRra.getIdeAdv() != null && !infoRra.getIdeAdv().isEmpty()) {
			this.ideAdv = new ArrayList<IdeAdvXml>();
			for (IdeAdvDTO elemento : infoRra.getIdeAdv()) {
				this.ideAdv.add(new IdeAdvXml(elemento));
			}
		}
	}

	public String getTpProcRRA() {
		return tpProcRRA;
	}

	public String getNrProcRRA() {
		return nrProcRRA;
	}

	public String getDescRRA() {
		return descRRA;
	}

	public String getQtdMesesRRA() {
		return qtdMesesRRA;
	}

	public DespProcJudXml getDespProcJud() {
		return despProcJud;
	}

	public List<IdeAdvXml> getIdeAdv() {
		return ideAdv;
	}

	public void setTpProcRRA(final String tpProcRRA) {
		this.tpProcRRA = tpProcRRA;
	}

	public void setNrProcRRA(final String nrProcRRA) {
		this.nrProcRRA = nrProcRRA;
	}

	public void setDescRRA(final String descRRA) {
		this.descRRA = descRRA;
	}

	public void setQtdMesesRRA(final String qtdMesesRRA) {
		this.qtdMesesRRA = qtdMesesRRA;
	}

	public void setDespProcJud(final DespProcJudXml despProcJud) {
		this.despProcJud = despProcJud;
	}

	public void setIdeAdv(final List<IdeAdvXml> ideAdv) {
		this.ideAdv = ideAdv;
	}
}
