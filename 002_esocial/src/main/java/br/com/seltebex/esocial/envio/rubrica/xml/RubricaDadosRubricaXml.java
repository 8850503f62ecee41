/*
 * Turns a RubricaModel into the string fields of the "dadosRubrica" element. Typed codes are
 * written through their export code, and only when ValidadorUtils reports them as filled;
 * otherwise the field stays null and XStream omits it. The model's process set is split by
 * identifier into four lists: CP, IRRF, FGTS and PIS/PASEP. A list with no matching process is
 * null rather than empty, so its group is left out of the XML.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;
import br.com.seltebex.esocial.model.types.IdentificadorProcessoType;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Informações complementares da rubrica
 */
@XStreamAlias("dadosRubrica")
public class RubricaDadosRubricaXml {

    private String dscRubr;
    private String natRubr;
    private String tpRubr;
    private String codIncCP;
    private String codIncIRRF;
    private String codIncFGTS;
    private String codIncCPRP;
    private String codIncPisPasep;
    private String tetoRemun;
    private String observacao;

    /**
     * Implicit collections write each process directly as a repeated element with the given name,
     * with no wrapping list element.
     */
    @XStreamImplicit(itemFieldName = "ideProcessoCP")
	private List<RubricaIdeProcessoCPXml> ideProcessoCP;
    @XStreamImplicit(itemFieldName = "ideProcessoIRRF")
    private List<RubricaIdeProcessoIrrfXml> ideProcessoIRRF;
    @XStreamImplicit(itemFieldName = "ideProcessoFGTS")
    private List<RubricaIdeProcessoFgtsXml> ideProcessoFGTS;
    @XStreamImplicit(itemFieldName = "ideProcessoPisPasep")
    private List<RubricaIdeProcessoPisPasepXml> ideProcessoPisPasep;

    public RubricaDadosRubricaXml(RubricaModel model) {
        this.dscRubr = model.getDscRubr();
        this.natRubr = model.getNatRubr();

        // Unfilled codes stay null, so the matching element is left out instead of being written
        // empty.
        if (ValidadorUtils.preenchido(model.getTpRubr())) {
        	this.tpRubr = model.getTpRubr().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(model.getCodIncCP())) {
        	this.codIncCP = model.getCodIncCP().getCodigoExportacao();
        }

        // Unlike the other incidence codes, codIncIRRF is already a string in the model and is
        // copied without conversion.
        this.codIncIRRF = model.getCodIncIRRF();

        if (ValidadorUtils.preenchido(model.getCodIncFGTS())) {
        	this.codIncFGTS = model.getCodIncFGTS().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(model.getCodIncCPRP())) {
        	this.codIncCPRP = model.getCodIncCPRP().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(model.getCodIncPisPasep())) {
        	this.codIncPisPasep = model.getCodIncPisPasep().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(model.getTetoRemun())) {
        	this.tetoRemun = model.getTetoRemun().getCodigoExportacao();
        }

        this.observacao = model.getObservacao();

        // The same process set is scanned once per group. A process whose identifier is none of
        // CP, IRRF, FGTS or PIS_PASEP lands in no list. For example, processes with identifiers CP
        // and FGTS give one-item CP and FGTS lists, while IRRF and PisPasep stay null.
        ideProcessoCP = popularGrupoIdeProcessoCP(model.getProcessos());
        ideProcessoIRRF = popularGrupoIdeProcessoIRRF(model.getProcessos());
        ideProcessoFGTS = popularGrupoIdeProcessoFGTS(model.getProcessos());
        ideProcessoPisPasep = popularGrupoIdeProcessoPisPasep(model.getProcessos());
    }

    /**
     * Keeps the processes whose identifier equals CP, in the set's iteration order. A null or
     * empty set, or a set with no CP process, returns null.
     */
    private List<RubricaIdeProcessoCPXml> popularGrupoIdeProcessoCP(Set<RubricaProcessoModel> processos) {
    	if (processos == null || processos.isEmpty()) {
    		return null;
    	}

		List<RubricaIdeProcessoCPXml> lista = new ArrayList<>();		
		
    	for (RubricaProcessoModel processo : processos ) {
    		if (!IdentificadorProcessoType.CP.equals(processo.getIdentificador())) {
    			continue;
    		}
    		
    		lista.add(new RubricaIdeProcessoCPXml(processo));
    	}
    	
    	// Null instead of an empty list keeps XStream from emitting anything for this group.
    	if (lista.isEmpty()) {
    		return null;
    	}

    	return lista;
    }

    /**
     * Same filtering as the CP group, matching the IRRF identifier.
     */
    private List<RubricaIdeProcessoIrrfXml> popularGrupoIdeProcessoIRRF(Set<RubricaProcessoModel> processos) {
    	if (processos == null || processos.isEmpty()) {
    		return null;
    	}

		List<RubricaIdeProcessoIrrfXml> lista = new ArrayList<>();		
		
    	for (RubricaProcessoModel processo : processos ) {
    		if (!IdentificadorProcessoType.IRRF.equals(processo.getIdentificador())) {
    			continue;
    		}
    		
    		lista.add(new RubricaIdeProcessoIrrfXml(processo));
    	}
    	
    	if (lista.isEmpty()) {
    		return null;
    	}

    	return lista;
    }
    
    /**
     * Same filtering as the CP group, matching the FGTS identifier.
     */
    private List<RubricaIdeProcessoFgtsXml> popularGrupoIdeProcessoFGTS(Set<RubricaProcessoModel> processos) {
    	if (processos == null || processos.isEmpty()) {
    		return null;
    	}

		List<RubricaIdeProcessoFgtsXml> lista = new ArrayList<>();		
		
    	for (RubricaProcessoModel processo : processos ) {
    		if (!IdentificadorProcessoType.FGTS.equals(processo.getIdentificador())) {
    			continue;
    		}
    		
    		lista.add(new RubricaIdeProcessoFgtsXml(processo));
    	}
    	
    	if (lista.isEmpty()) {
    		return null;
    	}

    	return lista;
    }
    
    /**
     * Same filtering as the CP group, matching the PIS_PASEP identifier.
     */
    private List<RubricaIdeProcessoPisPasepXml> popularGrupoIdeProcessoPisPasep(Set<RubricaProcessoModel> processos) {
    	if (processos == null || processos.isEmpty()) {
    		return null;
    	}

		List<RubricaIdeProcessoPisPasepXml> lista = new ArrayList<>();		
		
    	for (RubricaProcessoModel processo : processos ) {
    		if (!IdentificadorProcessoType.PIS_PASEP.equals(processo.getIdentificador())) {
    			continue;
    		}
    		
    		lista.add(new RubricaIdeProcessoPisPasepXml(processo));
    	}
    	
    	if (lista.isEmpty()) {
    		return null;
    	}

    	return lista;
    }

	public String getDscRubr() {
		return dscRubr;
	}

	public String getNatRubr() {
		return natRubr;
	}

	public String getTpRubr() {
		return tpRubr;
	}

	public String getCodIncCP() {
		return codIncCP;
	}

	public String getCodIncIRRF() {
		return codIncIRRF;
	}

	public String getCodIncFGTS() {
		return codIncFGTS;
	}

	public String getCodIncCPRP() {
		return codIncCPRP;
	}

	public String getCodIncPisPasep() {
		return codIncPisPasep;
	}

	public String getTetoRemun() {
		return tetoRemun;
	}

	public String getObservacao() {
		return observacao;
	}

	public List<RubricaIdeProcessoCPXml> getIdeProcessoCP() {
		return ideProcessoCP;
	}

	public List<RubricaIdeProcessoIrrfXml> getIdeProcessoIRRF() {
		return ideProcessoIRRF;
	}

	public List<RubricaIdeProcessoFgtsXml> getIdeProcessoFGTS() {
		return ideProcessoFGTS;
	}

	public List<RubricaIdeProcessoPisPasepXml> getIdeProcessoPisPasep() {
		return ideProcessoPisPasep;
	}

	public void setDscRubr(final String dscRubr) {
		this.dscRubr = dscRubr;
	}

	public void setNatRubr(final String natRubr) {
		this.natRubr = natRubr;
	}

	public void setTpRubr(final String tpRubr) {
		this.tpRubr = tpRubr;
	}

	public void setCodIncCP(final String codIncCP) {
		this.codIncCP = codIncCP;
	}

	public void setCodIncIRRF(final String codIncIRRF) {
		this.codIncIRRF = codIncIRRF;
	}

	public void setCodIncFGTS(final String codIncFGTS) {
		this.codIncFGTS = codIncFGTS;
	}

	public void setCodIncCPRP(final String codIncCPRP) {
		this.codIncCPRP = codIncCPRP;
	}

	public void setCodIncPisPasep(final String codIncPisPasep) {
		this.codIncPisPasep = codIncPisPasep;
	}

	public void setTetoRemun(final String tetoRemun) {
		this.tetoRemun = tetoRemun;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public void setIdeProcessoCP(final List<RubricaIdeProcessoCPXml> ideProcessoCP) {
		this.ideProcessoCP = ideProcessoCP;
	}

	public void setIdeProcessoIRRF(final List<RubricaIdeProcessoIrrfXml> ideProcessoIRRF) {
		this.ideProcessoIRRF = ideProcessoIRRF;
	}

	public void setIdeProcessoFGTS(final List<RubricaIdeProcessoFgtsXml> ideProcessoFGTS) {
		this.ideProcessoFGTS = ideProcessoFGTS;
	}

	public void setIdeProcessoPisPasep(final List<RubricaIdeProcessoPisPasepXml> ideProcessoPisPasep) {
		this.ideProcessoPisPasep = ideProcessoPisPasep;
	}

}
