/*
 * Builds the worker part of an initial-registration record for a worker without an employment
 * contract. There are three sources: a TrabalhadorModel alone, a TrabalhadorModel with separately
 * loaded person, address and dependent models, or an integration TrabalhadorDTO. Nested sections
 * such as immigration, disability, dependents and contact are created only when their source holds
 * data, so an absent section is null rather than empty. After construction the object is a mutable
 * bean. equals and hashCode cover every field except registroAtual.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.TrabalhadorDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CadIniTrabSemVinculoTrabalhadorVO {

	private String cpfTrab;
	private String nmTrab;
	private SexoType sexo;
	private RacaCorType racaCor;
	private EstadoCivilType estCiv;
	private GrauInstrucaoType grauInstr;
	private String nmSoc;
	private CadIniTrabSemVinculoNascimentoVO nascimento;
	private CadIniTrabSemVinculoEnderecoVO endereco;
	private CadIniTrabSemVinculoTrabImigVO trabImig;
	private CadIniTrabSemVinculoInfoDeficienciaVO infoDeficiencia;
	/**
	 * Stays null, never an empty list, when the source has no dependents. Otherwise it holds one
	 * CadIniTrabSemVinculoDependenteVO per source dependent.
	 */
	private List<CadIniTrabSemVinculoDependenteVO> dependentes;
	private CadIniTrabSemVinculoContatoVO contato;
	/**
	 * True when the worker's dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO, false
	 * otherwise in the model constructors, and null when built from the DTO or the no-arg
	 * constructor.
	 */
	private Boolean registroAtual;

	public CadIniTrabSemVinculoTrabalhadorVO() {

	}

	/**
	 * Reads everything from trabalhadorModel and its pessoa, so both must be non-null or the first
	 * line throws NullPointerException. nascimento and endereco are always created here, even when
	 * their source data is empty.
	 */
	public CadIniTrabSemVinculoTrabalhadorVO(final TrabalhadorModel trabalhadorModel) {

		this.cpfTrab = trabalhadorModel.getPessoa().getCpf();
		this.nmTrab = trabalhadorModel.getPessoa().getNome();
		this.sexo = trabalhadorModel.getPessoa().getSexo();
		this.racaCor = trabalhadorModel.getPessoa().getRacaCor();
		this.estCiv = trabalhadorModel.getPessoa().getEstCiv();
		this.grauInstr = trabalhadorModel.getGrauInstr();
		this.nmSoc = trabalhadorModel.getNmSoc();

		this.nascimento = new CadIniTrabSemVinculoNascimentoVO(trabalhadorModel);
		this.endereco = new CadIniTrabSemVinculoEnderecoVO(trabalhadorModel.getPessoa().getEnderecos());

		// trabImig is built when either tmpResid or condIng passes ValidadorUtils.preenchido.
		// Having only one of them is enough.
		if (ValidadorUtils.preenchido(trabalhadorModel.getTmpResid()) || ValidadorUtils.preenchido(trabalhadorModel.getCondIng())) {
			this.trabImig = new CadIniTrabSemVinculoTrabImigVO(trabalhadorModel);
		}

		// Delegates to possuiDadosDeficiencia so that an empty disability section stays null
		// instead of being created.
		if (possuiDadosDeficiencia(trabalhadorModel)) {
			this.infoDeficiencia = new CadIniTrabSemVinculoInfoDeficienciaVO(trabalhadorModel);
		}

		// A null or empty dependent list on the person leaves dependentes null, which matches the
		// dependentes == null case that equals compares against.
		if (trabalhadorModel.getPessoa().getDependentes() != null && !trabalhadorModel.getPessoa().getDependentes().isEmpty()) {
			this.dependentes = new ArrayList<>();
			trabalhadorModel.getPessoa().getDependentes().stream().forEach(dependente -> {
				dependentes.add(new CadIniTrabSemVinculoDependenteVO(dependente));
			});
		}

		// A phone or an email alone is enough to create the contato section.
		if (ValidadorUtils.preenchido(trabalhadorModel.getFonePrinc()) || ValidadorUtils.preenchido(trabalhadorModel.getEmailPrinc())) {
			this.contato = new CadIniTrabSemVinculoContatoVO(trabalhadorModel);
		}

		// A null dataFim gives false, because the null check runs before equals is called. Any
		// dataFim other than the constant also gives false.
		if (trabalhadorModel.getDataFim() != null && trabalhadorModel.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
			this.registroAtual = true;
		} else {
			this.registroAtual = false;
		}

	}

	/**
	 * Same rules as the single-model constructor, but person data, addresses and dependents come
	 * from the separate arguments instead of trabalhadorModel.getPessoa(). Note the argument order
	 * is addresses first, then dependents, which is the reverse of CadIniTrabSemVinculoVO's
	 * matching constructor.
	 */
	public CadIniTrabSemVinculoTrabalhadorVO(final TrabalhadorModel trabalhadorModel, final PessoaModel pessoaModel, final List<EnderecoModel> enderecosMode, final List<DependenteModel> dependentesModel) {

		this.cpfTrab = pessoaModel.getCpf();
		this.nmTrab = pessoaModel.getNome();
		this.sexo = pessoaModel.getSexo();
		this.racaCor = pessoaModel.getRacaCor();
		this.estCiv = pessoaModel.getEstCiv();
		this.grauInstr = trabalhadorModel.getGrauInstr();
		this.nmSoc = trabalhadorModel.getNmSoc();

		this.nascimento = new CadIniTrabSemVinculoNascimentoVO(trabalhadorModel, pessoaModel);
		this.endereco = new CadIniTrabSemVinculoEnderecoVO(enderecosMode);

		if (ValidadorUtils.preenchido(trabalhadorModel.getTmpResid()) || ValidadorUtils.preenchido(trabalhadorModel.getCondIng())) {
			this.trabImig = new CadIniTrabSemVinculoTrabImigVO(trabalhadorModel);
		}

		if (possuiDadosDeficiencia(trabalhadorModel)) {
			this.infoDeficiencia = new CadIniTrabSemVinculoInfoDeficienciaVO(trabalhadorModel);
		}

		if (dependentesModel != null && !dependentesModel.isEmpty()) {
			this.dependentes = new ArrayList<>();
			dependentesModel.stream().forEach(dependente -> {
				dependentes.add(new CadIniTrabSemVinculoDependenteVO(dependente));
			});
		}

		if (ValidadorUtils.preenchido(trabalhadorModel.getFonePrinc()) || ValidadorUtils.preenchido(trabalhadorModel.getEmailPrinc())) {
			this.contato = new CadIniTrabSemVinculoContatoVO(trabalhadorModel);
		}

		if (trabalhadorModel.getDataFim() != null && trabalhadorModel.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
			this.registroAtual = true;
		} else {
			this.registroAtual = false;
		}

	}

	/**
	 * A null dto yields an object with every field null. registroAtual is never set on this path,
	 * so it also stays null.
	 */
	public CadIniTrabSemVinculoTrabalhadorVO(final TrabalhadorDTO dto) {
		if (dto != null) {

			this.cpfTrab = dto.getCpfTrab();
			this.nmTrab = dto.getNmTrab();
			this.sexo = dto.getSexo();
			this.racaCor = dto.getRacaCor();
			this.estCiv = dto.getEstCiv();
			this.grauInstr = dto.getGrauInstr();
			this.nmSoc = dto.getNmSoc();

			// Each nested DTO section is skipped when it is null or when
			// ComunsEsocial.verificarCamposDaClasseSaoNulos returns true for it. Unlike the model
			// constructors, nascimento and endereco can therefore end up null here.
			if (dto.getNascimento() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getNascimento())) {
				this.nascimento = new CadIniTrabSemVinculoNascimentoVO(dto.getNascimento());
			}
			if (dto.getEndereco() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getEndereco())) {
				this.endereco = new CadIniTrabSemVinculoEnderecoVO(dto.getEndereco());
			}
			if (dto.getTrabImig() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getTrabImig())) {
				this.trabImig = new CadIniTrabSemVinculoTrabImigVO(dto.getTrabImig());
			}
			if (dto.getInfoDeficiencia() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoDeficiencia())) {
				this.infoDeficiencia = new CadIniTrabSemVinculoInfoDeficienciaVO(dto.getInfoDeficiencia());
			}
			// Dependents are checked only for null or empty, not with
			// verificarCamposDaClasseSaoNulos, so a list of blank entries still produces one VO
			// per entry.
			if (dto.getDependentes() != null && !dto.getDependentes().isEmpty()) {
				this.dependentes = new ArrayList<>();
				dto.getDependentes().stream().forEach(dependente -> {
					dependentes.add(new CadIniTrabSemVinculoDependenteVO(dependente));
				});
			}
			if (dto.getContato() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getContato())) {
				this.contato = new CadIniTrabSemVinculoContatoVO(dto.getContato());
			}

		}
	}

	/**
	 * Returns true as soon as any of seven fields passes ValidadorUtils.preenchido: the five
	 * disability types, reabReadap or observacao. For example, a worker with only observacao
	 * filled still gets an infoDeficiencia section.
	 */
	private boolean possuiDadosDeficiencia(final TrabalhadorModel trabalhadorModel) {
		if (ValidadorUtils.preenchido(trabalhadorModel.getDefFisica())) {
			return true;
		}
		if (ValidadorUtils.preenchido(trabalhadorModel.getDefVisual())) {
			return true;
		}
		if (ValidadorUtils.preenchido(trabalhadorModel.getDefAuditiva())) {
			return true;
		}
		if (ValidadorUtils.preenchido(trabalhadorModel.getDefMental())) {
			return true;
		}
		if (ValidadorUtils.preenchido(trabalhadorModel.getDefIntelectual())) {
			return true;
		}
		if (ValidadorUtils.preenchido(trabalhadorModel.getReabReadap())) {
			return true;
		}
		if (ValidadorUtils.preenchido(trabalhadorModel.getObservacao())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same thirteen fields as equals and leaves out registroAtual, which keeps the
		// equals/hashCode contract.
		return Objects.hash(contato, cpfTrab, dependentes, endereco, estCiv, grauInstr, infoDeficiencia, nascimento, nmSoc, nmTrab, racaCor, sexo, trabImig);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CadIniTrabSemVinculoTrabalhadorVO other = (CadIniTrabSemVinculoTrabalhadorVO) obj;
		// The enum fields are compared with ==, while the others go through Objects.equals so that
		// nulls match. Two objects that differ only in registroAtual are equal.
		return Objects.equals(contato, other.contato) && Objects.equals(cpfTrab, other.cpfTrab) && Objects.equals(dependentes, other.dependentes) && Objects.equals(endereco, other.endereco) && estCiv == other.estCiv && grauInstr == other.grauInstr && Objects.equals(infoDeficiencia, other.infoDeficiencia) && Objects.equals(nascimento, other.nascimento) && Objects.equals(nmSoc, other.nmSoc) && Objects.equals(nmTrab, other.nmTrab) && racaCor == other.racaCor && sexo == other.sexo && Objects.equals(trabImig, other.trabImig);
	}

	public String getCpfTrab() {
		return this.cpfTrab;
	}

	public String getNmTrab() {
		return this.nmTrab;
	}

	public SexoType getSexo() {
		return this.sexo;
	}

	public RacaCorType getRacaCor() {
		return this.racaCor;
	}

	public EstadoCivilType getEstCiv() {
		return this.estCiv;
	}

	public GrauInstrucaoType getGrauInstr() {
		return this.grauInstr;
	}

	public String getNmSoc() {
		return this.nmSoc;
	}

	public CadIniTrabSemVinculoNascimentoVO getNascimento() {
		return this.nascimento;
	}

	public CadIniTrabSemVinculoEnderecoVO getEndereco() {
		return this.endereco;
	}

	public CadIniTrabSemVinculoTrabImigVO getTrabImig() {
		return this.trabImig;
	}

	public CadIniTrabSemVinculoInfoDeficienciaVO getInfoDeficiencia() {
		return this.infoDeficiencia;
	}

	public List<CadIniTrabSemVinculoDependenteVO> getDependentes() {
		return this.dependentes;
	}

	public CadIniTrabSemVinculoContatoVO getContato() {
		return this.contato;
	}

	public Boolean getRegistroAtual() {
		return registroAtual;
	}

	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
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

	public void setNascimento(final CadIniTrabSemVinculoNascimentoVO nascimento) {
		this.nascimento = nascimento;
	}

	public void setEndereco(final CadIniTrabSemVinculoEnderecoVO endereco) {
		this.endereco = endereco;
	}

	public void setTrabImig(final CadIniTrabSemVinculoTrabImigVO trabImig) {
		this.trabImig = trabImig;
	}

	public void setInfoDeficiencia(final CadIniTrabSemVinculoInfoDeficienciaVO infoDeficiencia) {
		this.infoDeficiencia = infoDeficiencia;
	}

	public void setDependentes(final List<CadIniTrabSemVinculoDependenteVO> dependentes) {
		this.dependentes = dependentes;
	}

	public void setContato(final CadIniTrabSemVinculoContatoVO contato) {
		this.contato = contato;
	}

	public void setRegistroAtual(final Boolean registroAtual) {
		this.registroAtual = registroAtual;
	}

}
