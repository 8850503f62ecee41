/*
 * Gathers a worker's personal data, address, immigration, disability, dependents and contact into
 * one comparable object, from the stored TrabalhadorModel or from either integration's
 * TrabalhadorDTO. Nested parts are converted by their own VO constructors. Optional parts for
 * which ComunsEsocial.verificarCamposDaClasseSaoNulos returns true are left null. equals and
 * hashCode cover every field, and TrabalhadorAlteracaoVO compares worker data from different
 * sources through them.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TrabalhadorDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class TrabalhadorDadosTrabalhadorVO {

	private String nmTrab;
	
	private SexoType sexo;
	
	private RacaCorType racaCor;
	
	private EstadoCivilType estCiv;
	
	private GrauInstrucaoType grauInstr;
	
	private String nmSoc;
	
	private String paisNac;
	
	private TrabalhadorEnderecoVO endereco;
	
	private TrabalhadorTrabImigVO trabImig;
	
	private TrabalhadorInfoDeficienciaVO infoDeficiencia;
	
	private List<TrabalhadorDependenteVO> dependentes;
	
	private TrabalhadorContatoVO contato;
	
	/**
	 * Name, sex, race, marital status, address and dependents come from getPessoa() and stay null
	 * when it is null; the remaining fields are read from the model itself.
	 */
	public TrabalhadorDadosTrabalhadorVO(final TrabalhadorModel model) {
		if (model != null) {
			if (model.getPessoa() != null) {
				this.nmTrab = model.getPessoa().getNome();
				this.sexo = model.getPessoa().getSexo();
				this.racaCor = model.getPessoa().getRacaCor();
				this.estCiv = model.getPessoa().getEstCiv();
				this.endereco = new TrabalhadorEnderecoVO(model.getPessoa().getEnderecos());
				// A null or empty dependent list leaves dependentes null, the same outcome the DTO
				// constructors give, so both sources agree on null rather than an empty list.
				if (model.getPessoa().getDependentes() != null && !model.getPessoa().getDependentes().isEmpty()) {
					dependentes = new ArrayList<>();
					model.getPessoa().getDependentes().forEach(dependente -> this.dependentes.add(new TrabalhadorDependenteVO(dependente)));
				}
			}
			this.grauInstr = model.getGrauInstr();
			this.nmSoc = model.getNmSoc();
			this.paisNac = model.getPaisNac();
			// Each optional part is built first and then replaced by null when
			// verificarCamposDaClasseSaoNulos returns true for it, which mirrors the DTO
			// constructors that check the source before building.
			this.trabImig = new TrabalhadorTrabImigVO(model);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(trabImig)) trabImig = null;
			this.infoDeficiencia = new TrabalhadorInfoDeficienciaVO(model);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoDeficiencia)) infoDeficiencia = null;
			this.contato = new TrabalhadorContatoVO(model);
			if (ComunsEsocial.verificarCamposDaClasseSaoNulos(contato)) this.contato = null;
		}
	}
	
	/**
	 * In the with-contract path, the DTO parts are checked before conversion, so a part is only
	 * built when the helper returns false for it. The address is always built, even from a null
	 * endereco. paisNac is read from nascimento only when that is present.
	 */
	public TrabalhadorDadosTrabalhadorVO(final TrabalhadorDTO trabalhadorDTO) {
		if (trabalhadorDTO != null) {
			this.nmTrab = trabalhadorDTO.getNmTrab();
			this.sexo = trabalhadorDTO.getSexo();
			this.racaCor = trabalhadorDTO.getRacaCor();
			this.estCiv = trabalhadorDTO.getEstCiv();
			this.grauInstr = trabalhadorDTO.getGrauInstr();
			this.nmSoc = trabalhadorDTO.getNmSoc();
			if (trabalhadorDTO.getNascimento() != null) this.paisNac = trabalhadorDTO.getNascimento().getPaisNac();
			this.endereco = new TrabalhadorEnderecoVO(trabalhadorDTO.getEndereco());
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhadorDTO.getTrabImig())) this.trabImig = new TrabalhadorTrabImigVO(trabalhadorDTO.getTrabImig());
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhadorDTO.getInfoDeficiencia())) this.infoDeficiencia = new TrabalhadorInfoDeficienciaVO(trabalhadorDTO.getInfoDeficiencia());
			if (trabalhadorDTO.getDependentes() != null && !trabalhadorDTO.getDependentes().isEmpty()) {
				dependentes = new ArrayList<>();
				trabalhadorDTO.getDependentes().forEach(dependente -> this.dependentes.add(new TrabalhadorDependenteVO(dependente)));
			}
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhadorDTO.getContato())) this.contato = new TrabalhadorContatoVO(trabalhadorDTO.getContato());
		}
	}
	
	/**
	 * The without-contract path does the same field-for-field mapping as the with-contract
	 * constructor, but reads the semvinculo TrabalhadorDTO, whose nested types convert into the
	 * same VOs.
	 */
	public TrabalhadorDadosTrabalhadorVO(final br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.TrabalhadorDTO trabalhadorDTO) {
		if (trabalhadorDTO != null) {
			this.nmTrab = trabalhadorDTO.getNmTrab();
			this.sexo = trabalhadorDTO.getSexo();
			this.racaCor = trabalhadorDTO.getRacaCor();
			this.estCiv = trabalhadorDTO.getEstCiv();
			this.grauInstr = trabalhadorDTO.getGrauInstr();
			this.nmSoc = trabalhadorDTO.getNmSoc();
			if (trabalhadorDTO.getNascimento() != null) this.paisNac = trabalhadorDTO.getNascimento().getPaisNac();
			this.endereco = new TrabalhadorEnderecoVO(trabalhadorDTO.getEndereco());
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhadorDTO.getTrabImig())) this.trabImig = new TrabalhadorTrabImigVO(trabalhadorDTO.getTrabImig());
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhadorDTO.getInfoDeficiencia())) this.infoDeficiencia = new TrabalhadorInfoDeficienciaVO(trabalhadorDTO.getInfoDeficiencia());
			if (trabalhadorDTO.getDependentes() != null && !trabalhadorDTO.getDependentes().isEmpty()) {
				dependentes = new ArrayList<>();
				trabalhadorDTO.getDependentes().forEach(dependente -> this.dependentes.add(new TrabalhadorDependenteVO(dependente)));
			}
			if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhadorDTO.getContato())) this.contato = new TrabalhadorContatoVO(trabalhadorDTO.getContato());
		}
	}

	@Override
	public int hashCode() {
		// Dependents are hashed as a HashSet, so order and repeats do not change the hash: [A, B],
		// [B, A] and [A, A, B] all give the same value.
		return Objects.hash(contato, dependentes == null ? null : new HashSet<>(dependentes), endereco, estCiv, grauInstr, infoDeficiencia, nmSoc, nmTrab, paisNac,
				racaCor, sexo, trabImig);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final TrabalhadorDadosTrabalhadorVO other = (TrabalhadorDadosTrabalhadorVO) obj;
		// Enum fields are compared by identity and strings and nested VOs with Objects.equals.
		// Dependents go through ComunsEsocial.verificarListasContemMesmosValores instead of
		// List.equals, so the list comparison follows whatever that helper defines.
		return Objects.equals(contato, other.contato) && ComunsEsocial.verificarListasContemMesmosValores(dependentes, other.dependentes)
				&& Objects.equals(endereco, other.endereco) && estCiv == other.estCiv && grauInstr == other.grauInstr
				&& Objects.equals(infoDeficiencia, other.infoDeficiencia) && Objects.equals(nmSoc, other.nmSoc)
				&& Objects.equals(nmTrab, other.nmTrab) && Objects.equals(paisNac, other.paisNac)
				&& racaCor == other.racaCor && sexo == other.sexo && Objects.equals(trabImig, other.trabImig);
	}

	public String getNmTrab() {
		return nmTrab;
	}

	public SexoType getSexo() {
		return sexo;
	}

	public RacaCorType getRacaCor() {
		return racaCor;
	}

	public EstadoCivilType getEstCiv() {
		return estCiv;
	}

	public GrauInstrucaoType getGrauInstr() {
		return grauInstr;
	}

	public String getNmSoc() {
		return nmSoc;
	}

	public String getPaisNac() {
		return paisNac;
	}

	public TrabalhadorEnderecoVO getEndereco() {
		return endereco;
	}

	public TrabalhadorTrabImigVO getTrabImig() {
		return trabImig;
	}

	public TrabalhadorInfoDeficienciaVO getInfoDeficiencia() {
		return infoDeficiencia;
	}

	public List<TrabalhadorDependenteVO> getDependentes() {
		return dependentes;
	}

	public TrabalhadorContatoVO getContato() {
		return contato;
	}

	public void setNmTrab(final String nmTrab) {
		this.nmTrab = nmTrab;
	}

	public void setSexo(final SexoType sexo) {
		this.sexo = sexo;
	}

	public void setRacaCor(final RacaCorType racaCor) {
		this.racaCor = racaCor;
	}

	public void setEstCiv(final EstadoCivilType estCiv) {
		this.estCiv = estCiv;
	}

	public void setGrauInstr(final GrauInstrucaoType grauInstr) {
		this.grauInstr = grauInstr;
	}

	public void setNmSoc(final String nmSoc) {
		this.nmSoc = nmSoc;
	}

	public void setPaisNac(final String paisNac) {
		this.paisNac = paisNac;
	}

	public void setEndereco(final TrabalhadorEnderecoVO endereco) {
		this.endereco = endereco;
	}

	public void setTrabImig(final TrabalhadorTrabImigVO trabImig) {
		this.trabImig = trabImig;
	}

	public void setInfoDeficiencia(final TrabalhadorInfoDeficienciaVO infoDeficiencia) {
		this.infoDeficiencia = infoDeficiencia;
	}

	/**
	 * Stores the list as given. An empty list here differs from the null the constructors produce
	 * for no dependents, and equals then depends on how the helper treats null versus empty.
	 */
	public void setDependentes(final List<TrabalhadorDependenteVO> dependentes) {
		this.dependentes = dependentes;
	}

	public void setContato(final TrabalhadorContatoVO contato) {
		this.contato = contato;
	}

	/**
	 * Leaves every field null for filling through the setters.
	 */
	public TrabalhadorDadosTrabalhadorVO() {
	}
}
