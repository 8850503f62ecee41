/*
 * Builds the XStream "dadosTrabalhador" element from a TrabalhadorModel. Enum values become export
 * codes, and nested elements are created for the address, immigrant data, disability, dependents
 * and contact. Optional nested elements are created only when the model has data for them;
 * otherwise they stay null. The social security regime is passed to each dependent and the labor
 * regime to the disability block.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("dadosTrabalhador")
public class TrabalhadorDadosTrabalhadorXml  {
	
	private String nmTrab;
	
	private String sexo;
	
	private String racaCor;
	
	private String estCiv;
	
	private String grauInstr;
	
	private String nmSoc;
	
	private String paisNac;
	
	private TrabalhadorEnderecoXml endereco;

	private TrabalhadorTrabImigXml trabImig;
	
	private TrabalhadorInfoDeficienciaXml infoDeficiencia;
	
	/**
	 * Implicit mapping writes each dependent as a repeated "dependente" element directly inside
	 * this element, with no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName = "dependente")
	private List<TrabalhadorDependenteXml> dependentes;
	
	private TrabalhadorContatoXml  contato;
	
	public TrabalhadorDadosTrabalhadorXml(TrabalhadorModel model, RegimePrevidenciarioType tpRegPrev, RegimeTrabalhistaType tpRegTrab) {
		
		// A null model leaves every field null.
		if (model == null) {
			return;
		}
		
		// Name, sex, race, marital status, address and dependents come from the person record. A
		// null person leaves these null while the fields read from the model itself are still
		// filled.
		if (model.getPessoa() != null) {
			this.nmTrab = model.getPessoa().getNome();
			
			// Each enum is converted only when ValidadorUtils.preenchido accepts it; otherwise the
			// field stays null.
			if (ValidadorUtils.preenchido(model.getPessoa().getSexo())) {
				this.sexo = model.getPessoa().getSexo().getCodigoExportacao();
			}
			
			if (ValidadorUtils.preenchido(model.getPessoa().getRacaCor())) {
				this.racaCor =  model.getPessoa().getRacaCor().getCodigoExportacao();
			}
			
			if (ValidadorUtils.preenchido(model.getPessoa().getEstCiv())) {
				this.estCiv = model.getPessoa().getEstCiv().getCodigoExportacao();
			}
			
			// The address element is created whenever the person record exists, whatever the
			// address list holds.
			this.endereco = new TrabalhadorEnderecoXml(model.getPessoa().getEnderecos());
			
			// With no dependents the list stays null rather than empty.
			if (model.getPessoa().getDependentes() != null && !model.getPessoa().getDependentes().isEmpty()) {
				this.dependentes = new ArrayList<>();
				model.getPessoa().getDependentes().forEach(d -> this.dependentes.add(new TrabalhadorDependenteXml(d, tpRegPrev)));
			}
		}
		
		if (ValidadorUtils.preenchido(model.getGrauInstr())) {
			this.grauInstr = model.getGrauInstr().getCodigoExportacao();
		}
		
		this.nmSoc = model.getNmSoc();
		
		this.paisNac = model.getPaisNac();

		// Only the entry condition decides this; a residence time set without an entry condition
		// produces no immigrant element.
		if (deveConstruirTrabImig(model)) {
			this.trabImig = new TrabalhadorTrabImigXml(model);
		}
		
		// The same six flags as temAlgumaDeficiencia in the validator. When none is SIM, no
		// disability element is built, even if a quota value exists.
		if (deveConstruirInfoDeficiencia(model)) {
			this.infoDeficiencia = new TrabalhadorInfoDeficienciaXml(model, tpRegTrab);
		}

		// The check is for non-null only, so an empty phone or email string still creates the
		// contact element.
		if (deveConstruirContato(model)) {
			this.contato = new TrabalhadorContatoXml(model);
		}
	}
	
	private boolean deveConstruirTrabImig(TrabalhadorModel model) {
		return (model.getCondIng() != null);
	} 
	
	/**
	 * Returns true at the first flag equal to SIM; null and any other value count as not set.
	 */
	private boolean deveConstruirInfoDeficiencia(TrabalhadorModel model) {
		if (model.getDefFisica() != null && model.getDefFisica() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (model.getDefVisual() != null && model.getDefVisual() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (model.getDefAuditiva() != null && model.getDefAuditiva() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (model.getDefMental() != null && model.getDefMental() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (model.getDefIntelectual() != null && model.getDefIntelectual() ==  SimNaoType.SIM) {
			return true;
		}
		
		if (model.getReabReadap() != null && model.getReabReadap() ==  SimNaoType.SIM) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * True when either phone or email is non-null.
	 */
	private boolean deveConstruirContato(TrabalhadorModel model) {
		return (model.getFonePrinc() != null || model.getEmailPrinc() != null);
	}

	public String getNmTrab() {
		return nmTrab;
	}

	public String getSexo() {
		return sexo;
	}

	public String getRacaCor() {
		return racaCor;
	}

	public String getEstCiv() {
		return estCiv;
	}

	public String getGrauInstr() {
		return grauInstr;
	}

	public String getNmSoc() {
		return nmSoc;
	}

	public String getPaisNac() {
		return paisNac;
	}

	public TrabalhadorEnderecoXml getEndereco() {
		return endereco;
	}

	public TrabalhadorTrabImigXml getTrabImig() {
		return trabImig;
	}

	public TrabalhadorInfoDeficienciaXml getInfoDeficiencia() {
		return infoDeficiencia;
	}

	public List<TrabalhadorDependenteXml> getDependentes() {
		return dependentes;
	}

	public TrabalhadorContatoXml getContato() {
		return contato;
	}

	public void setNmTrab(final String nmTrab) {
		this.nmTrab = nmTrab;
	}

	public void setSexo(final String sexo) {
		this.sexo = sexo;
	}

	public void setRacaCor(final String racaCor) {
		this.racaCor = racaCor;
	}

	public void setEstCiv(final String estCiv) {
		this.estCiv = estCiv;
	}

	public void setGrauInstr(final String grauInstr) {
		this.grauInstr = grauInstr;
	}

	public void setNmSoc(final String nmSoc) {
		this.nmSoc = nmSoc;
	}

	public void setPaisNac(final String paisNac) {
		this.paisNac = paisNac;
	}

	public void setEndereco(final TrabalhadorEnderecoXml endereco) {
		this.endereco = endereco;
	}

	public void setTrabImig(final TrabalhadorTrabImigXml trabImig) {
		this.trabImig = trabImig;
	}

	public void setInfoDeficiencia(final TrabalhadorInfoDeficienciaXml infoDeficiencia) {
		this.infoDeficiencia = infoDeficiencia;
	}

	public void setDependentes(final List<TrabalhadorDependenteXml> dependentes) {
		this.dependentes = dependentes;
	}

	public void setContato(final TrabalhadorContatoXml contato) {
		this.contato = contato;
	}
}
