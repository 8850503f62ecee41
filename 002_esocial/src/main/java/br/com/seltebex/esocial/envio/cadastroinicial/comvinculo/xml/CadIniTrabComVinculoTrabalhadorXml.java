/*
 * Builds the worker section of the initial-registration XML from a TrabalhadorModel, serialized by
 * XStream as the trabalhador element. The constructor does all the work. It copies person fields
 * as plain strings or export codes, then creates the nested birth, address, dependent, immigrant,
 * disability and contact objects, each built from the same model. Children whose conditions fail
 * stay null, and XStream writes no element for a null field, so the deveConstruir checks decide
 * which child elements appear.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("trabalhador")
public class CadIniTrabComVinculoTrabalhadorXml {
	private String cpfTrab;
	private String nmTrab;
	private String sexo;
	private String racaCor;
	private String estCiv;
	private String grauInstr;
	private String nmSoc;
	
	private CadIniTrabComVinculoNascimentoXml nascimento;
	private CadIniTrabComVinculoEnderecoXml endereco;
	private CadIniTrabComVinculoTrabImigXml trabImig;
	private CadIniTrabComVinculoInfoDeficienciaXml infoDeficiencia;
	
	/**
	 * Implicit collection: each item is written as a repeated dependente element directly inside
	 * trabalhador, with no wrapper element around the list.
	 */
	@XStreamImplicit(itemFieldName = "dependente")
	private List<CadIniTrabComVinculoDependenteXml> dependentes;
	
	private CadIniTrabComVinculoContatoXml contato;

	
	/**
	 * tpRegPrev is handed to every dependent and tpRegTrab to the disability block, and neither is
	 * stored here. A null model leaves every field null, so the element has no children.
	 */
	public CadIniTrabComVinculoTrabalhadorXml(TrabalhadorModel model, RegimePrevidenciarioType tpRegPrev, RegimeTrabalhistaType tpRegTrab) {
		if (model != null) {
			// Person data, address, birth data and dependents all need getPessoa(). Without a
			// person, only trabImig, infoDeficiencia and contato can still be filled, because
			// their checks read the model itself.
			if (model.getPessoa() != null) {
				cpfTrab = model.getPessoa().getCpf();
				nmTrab = model.getPessoa().getNome();
				// Coded values are exported through getCodigoExportacao only when
				// ValidadorUtils.preenchido accepts them; otherwise the field stays null and its
				// element is omitted.
				if (ValidadorUtils.preenchido(model.getPessoa().getSexo())) {
					sexo = model.getPessoa().getSexo().getCodigoExportacao();
				}
				if (ValidadorUtils.preenchido(model.getPessoa().getRacaCor())) {
					racaCor = model.getPessoa().getRacaCor().getCodigoExportacao();
				}
				if (ValidadorUtils.preenchido(model.getPessoa().getEstCiv())) {
					estCiv = model.getPessoa().getEstCiv().getCodigoExportacao();
				}
				if (ValidadorUtils.preenchido(model.getGrauInstr())) {
					grauInstr = model.getGrauInstr().getCodigoExportacao();
				}
				nmSoc = model.getNmSoc();

				// Birth and address blocks are created whenever a person exists, whatever their
				// contents.
				nascimento = new CadIniTrabComVinculoNascimentoXml(model);
				endereco = new CadIniTrabComVinculoEnderecoXml(model.getPessoa().getEnderecos());

				// A null or empty list leaves dependentes null rather than empty, so no dependente
				// element is written. Two dependents yield two dependente elements, in list order.
				if (model.getPessoa().getDependentes() != null && !model.getPessoa().getDependentes().isEmpty()) {
					dependentes = new ArrayList<>();

					model.getPessoa().getDependentes().forEach(d -> dependentes.add(new CadIniTrabComVinculoDependenteXml(d, tpRegPrev)));
				}
			}

			if (deveConstruirTrabImig(model)) {
				trabImig = new CadIniTrabComVinculoTrabImigXml(model);
			}

			if (deveConstruirInfoDeficiencia(model)) {
				infoDeficiencia = new CadIniTrabComVinculoInfoDeficienciaXml(model, tpRegTrab);
			}

			if (deveConstruirContato(model)) {
				contato = new CadIniTrabComVinculoContatoXml(model);
			}

		}
	}

	private boolean deveConstruirTrabImig(TrabalhadorModel model) {
		return model.getCondIng() != null;
	}

	/**
	 * Returns true as soon as any of the six flags equals SimNaoType.SIM. For example, defVisual
	 * SIM with the rest null returns true at the second test. Six null or non-SIM flags mean no
	 * infoDeficiencia block.
	 */
	private boolean deveConstruirInfoDeficiencia(TrabalhadorModel model) {
		if (model.getDefFisica() != null && model.getDefFisica() == SimNaoType.SIM) {
			return true;
		} else if (model.getDefVisual() != null && model.getDefVisual() == SimNaoType.SIM) {
			return true;
		} else if (model.getDefAuditiva() != null && model.getDefAuditiva() == SimNaoType.SIM) {
			return true;
		} else if (model.getDefMental() != null && model.getDefMental() == SimNaoType.SIM) {
			return true;
		} else if (model.getDefIntelectual() != null && model.getDefIntelectual() == SimNaoType.SIM) {
			return true;
		} else if (model.getReabReadap() != null && model.getReabReadap() == SimNaoType.SIM) {
			return true;
		} else {
			return false;

		}
	}

	/**
	 * Only null is checked, so an empty phone or email string still causes contato to be built.
	 */
	private boolean deveConstruirContato(TrabalhadorModel model) {
		return model.getFonePrinc() != null || model.getEmailPrinc() != null;
	}

	/*getters*/
	public String getCpfTrab() {
		return cpfTrab;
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
	public CadIniTrabComVinculoNascimentoXml getNascimento() {
		return nascimento;
	}
	public CadIniTrabComVinculoEnderecoXml getEndereco(){
		return endereco;
	}
	public CadIniTrabComVinculoTrabImigXml getTrabImig() {
		return trabImig;
	}
	public CadIniTrabComVinculoInfoDeficienciaXml getInfoDeficiencia() {
		return infoDeficiencia;
	}
	public List<CadIniTrabComVinculoDependenteXml> getDependentes() {
		return dependentes;
	}
	public CadIniTrabComVinculoContatoXml getContato() {
		return contato;
	}

	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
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
	public void setNascimento(final CadIniTrabComVinculoNascimentoXml nascimento) {
		this.nascimento = nascimento;
	}
	public void setEndereco(final CadIniTrabComVinculoEnderecoXml endereco) {
		this.endereco = endereco;
	}
	public void setTrabImig(final CadIniTrabComVinculoTrabImigXml trabImig) {
		this.trabImig = trabImig;
	}
	public void setInfoDeficiencia(final CadIniTrabComVinculoInfoDeficienciaXml infoDeficiencia) {
		this.infoDeficiencia = infoDeficiencia;
	}
	public void setDependentes(final List<CadIniTrabComVinculoDependenteXml> dependentes) {
		this.dependentes = dependentes;
	}
	public void setContato(final CadIniTrabComVinculoContatoXml contato) {
		this.contato = contato;
	}

	

	
}
