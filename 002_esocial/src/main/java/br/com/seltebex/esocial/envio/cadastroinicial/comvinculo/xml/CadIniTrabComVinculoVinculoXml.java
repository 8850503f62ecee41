/*
 * Maps a ContratoTrabalhadorComVinculoModel to the vinculo element of the initial-registration
 * XML. The constructor copies the registration number and three export codes, and always builds
 * the infoRegimeTrab and infoContrato children. It builds each of the six optional children only
 * when its construir check finds data for it in the model. Every child constructor reads the same
 * model, and children left null produce no element when XStream serializes the object.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("vinculo")
public class CadIniTrabComVinculoVinculoXml {
	private String matricula;
	private String tpRegTrab;
	private String tpRegPrev;
	private String cadIni;
	private CadIniTrabComVinculoInfoRegimeTrabXml infoRegimeTrab;
	private CadIniTrabComVinculoInfoContratoXml infoContrato;
	private CadIniTrabComVinculoSucessaoVincXml sucessaoVinc;
	private CadIniTrabComVinculoTransfDomXml transfDom;
	private CadIniTrabComVinculoMudancaCpfXml mudancaCpf;
	private CadIniTrabComVinculoAfastamentoXml afastamento;
	private CadIniTrabComVinculoDesligamentoXml desligamento;
	private CadIniTrabComVinculoCessaoXml cessao;
	
	
	/**
	 * A null model skips everything and leaves every field null, including the two children that
	 * are otherwise always built.
	 */
	public CadIniTrabComVinculoVinculoXml(ContratoTrabalhadorComVinculoModel model) {
		if(model != null) {
			this.matricula = model.getMatricula();
			// Each code comes from getCodigoExportacao only when ValidadorUtils.preenchido accepts
			// the value, so a missing regime or cadIni leaves its field null and its element
			// absent.
			if(ValidadorUtils.preenchido(model.getTpRegTrab())) {
				this.tpRegTrab = model.getTpRegTrab().getCodigoExportacao();	
			}
			if(ValidadorUtils.preenchido(model.getTpRegPrev())) {
				this.tpRegPrev = model.getTpRegPrev().getCodigoExportacao();
			}
			if(ValidadorUtils.preenchido(model.getCadIni())) {
				this.cadIni =model.getCadIni().getCodigoExportacao(); 
			}
			// These two blocks are built unconditionally, so they appear in the output whenever a
			// model is given, whatever their contents.
			this.infoRegimeTrab = new CadIniTrabComVinculoInfoRegimeTrabXml(model);
			this.infoContrato = new CadIniTrabComVinculoInfoContratoXml(model);
			if(construirSucessaoVinc(model)) {
				this.sucessaoVinc = new CadIniTrabComVinculoSucessaoVincXml(model);	
			}
			if(construirTransfDom(model)) {
				this.transfDom = new CadIniTrabComVinculoTransfDomXml(model);	
			}
			if(construirMudancaCpf(model)) {
				this.mudancaCpf = new CadIniTrabComVinculoMudancaCpfXml(model);	
			}
			if(construirAfastamento(model)) {
				this.afastamento = new CadIniTrabComVinculoAfastamentoXml(model);	
			}
			if(construirDesligamento(model)) {
				this.desligamento = new CadIniTrabComVinculoDesligamentoXml(model);	
			}
			if(construirCessao(model)) {
				this.cessao = new CadIniTrabComVinculoCessaoXml(model);	
			}
			
		}

	}

	/**
	 * Any one of the three successor fields is enough. For example, a successor inscription number
	 * with no type and no date still builds sucessaoVinc.
	 */
	private boolean construirSucessaoVinc(ContratoTrabalhadorComVinculoModel model) {
		return  ValidadorUtils.preenchido(model.getTpInscSucessaoVinc()) || 
				ValidadorUtils.preenchido(model.getNrInscSucessaoVinc()) ||
				model.getDtTransfSucessaoVinc() != null;
				
	}

	/**
	 * The previous registration number alone does not trigger the block; only the replaced CPF or
	 * the transfer date does, even though the built block also carries matricAnt.
	 */
	private boolean construirTransfDom(ContratoTrabalhadorComVinculoModel model) {
		return  ValidadorUtils.preenchido(model.getCpfSubstituidoTransfDom()) || model.getDtTransfTransfDom() != null;

	}

	/**
	 * Any one of the previous CPF, the previous registration number or the change date builds
	 * mudancaCpf.
	 */
	private boolean construirMudancaCpf(ContratoTrabalhadorComVinculoModel model) {		
		return  ValidadorUtils.preenchido(model.getCpfAntMudancaCpf()) || 
				ValidadorUtils.preenchido(model.getMatricAntMudancaCpf()) ||
				model.getDtAltCPFMudancaCpf() != null;
	}

	/**
	 * Either a leave start date or a leave reason code builds afastamento, so a reason with no
	 * date still produces the block.
	 */
	private boolean construirAfastamento(ContratoTrabalhadorComVinculoModel model) {
		return  model.getDtIniAfast() != null || ValidadorUtils.preenchido(model.getCodMotAfast());
	}

	/**
	 * Only the termination date is tested; a null date means no desligamento element.
	 */
	private boolean construirDesligamento(ContratoTrabalhadorComVinculoModel model) {
		return  model.getDtDeslig() != null;
	}

	/**
	 * Likewise, cessao is built only when a cession start date is present.
	 */
	private boolean construirCessao(ContratoTrabalhadorComVinculoModel model) {
		return  model.getDtIniCessao() != null;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getTpRegTrab() {
		return tpRegTrab;
	}

	public String getTpRegPrev() {
		return tpRegPrev;
	}

	public String getCadIni() {
		return cadIni;
	}

	public CadIniTrabComVinculoInfoRegimeTrabXml getInfoRegimeTrab() {
		return infoRegimeTrab;
	}

	public CadIniTrabComVinculoInfoContratoXml getInfoContrato() {
		return infoContrato;
	}

	public CadIniTrabComVinculoSucessaoVincXml getSucessaoVinc() {
		return sucessaoVinc;
	}

	public CadIniTrabComVinculoTransfDomXml getTransfDom() {
		return transfDom;
	}

	public CadIniTrabComVinculoMudancaCpfXml getMudancaCpf() {
		return mudancaCpf;
	}

	public CadIniTrabComVinculoAfastamentoXml getAfastamento() {
		return afastamento;
	}

	public CadIniTrabComVinculoDesligamentoXml getDesligamento() {
		return desligamento;
	}

	public CadIniTrabComVinculoCessaoXml getCessao() {
		return cessao;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setTpRegTrab(final String tpRegTrab) {
		this.tpRegTrab = tpRegTrab;
	}

	public void setTpRegPrev(final String tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

	public void setCadIni(final String cadIni) {
		this.cadIni = cadIni;
	}

	public void setInfoRegimeTrab(final CadIniTrabComVinculoInfoRegimeTrabXml infoRegimeTrab) {
		this.infoRegimeTrab = infoRegimeTrab;
	}

	public void setInfoContrato(final CadIniTrabComVinculoInfoContratoXml infoContrato) {
		this.infoContrato = infoContrato;
	}

	public void setSucessaoVinc(final CadIniTrabComVinculoSucessaoVincXml sucessaoVinc) {
		this.sucessaoVinc = sucessaoVinc;
	}

	public void setTransfDom(final CadIniTrabComVinculoTransfDomXml transfDom) {
		this.transfDom = transfDom;
	}

	public void setMudancaCpf(final CadIniTrabComVinculoMudancaCpfXml mudancaCpf) {
		this.mudancaCpf = mudancaCpf;
	}

	public void setAfastamento(final CadIniTrabComVinculoAfastamentoXml afastamento) {
		this.afastamento = afastamento;
	}

	public void setDesligamento(final CadIniTrabComVinculoDesligamentoXml desligamento) {
		this.desligamento = desligamento;
	}

	public void setCessao(final CadIniTrabComVinculoCessaoXml cessao) {
		this.cessao = cessao;
	}
	
	
	
	
}
