/*
 * Gathers a beneficiary's personal data, newest address and dependants into one comparable
 * snapshot, built either from a BeneficiarioModel or from a bare PessoaModel. The constructors
 * build nested BeneficiarioEnderecoVO and BeneficiarioDependenteVO objects, and all comparisons
 * delegate to their equals. Three comparisons use different field sets: equals covers the full
 * record, equalsParaDadosPessoa covers the fields both constructors fill, and
 * equalsParaDadosAlteracao covers a narrower set without CPF and birth date. dtAlteracao and
 * registroAtual are carried but never compared.
 */
package br.com.seltebex.esocial.business.beneficiario.vo.edicao;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class BeneficiarioVO {

	private String							cpfBenef;
	private String							nmBenefic;
	private Date							dtNascto;
	private SexoType						sexo;
	private RacaCorType						racaCor;
	private EstadoCivilType					estCiv;
	private SimNaoType						incFisMen;
	private Date							dtIncFisMen;
	private Date							dtInicio;
	private Date							dtAlteracao;
	private BeneficiarioEnderecoVO			endereco;
	/**
	 * Stays null, not empty, when the source has no dependants. A null list and an empty list are
	 * unequal under Objects.equals, so a VO given an empty list through the setter will not match
	 * one built from a model without dependants.
	 */
	private List<BeneficiarioDependenteVO>	dependentes;
	/**
	 * Set to true only when the model's dataFim equals
	 * ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO; it stays null for the PessoaModel and
	 * no-argument constructors.
	 */
	private Boolean							registroAtual;

	public BeneficiarioVO() {
	}

	/**
	 * model and getPessoa() must not be null, and the person's address set must not be empty,
	 * because BeneficiarioEnderecoVO reads its first sorted element.
	 */
	public BeneficiarioVO(BeneficiarioModel model) {
		this.cpfBenef = model.getPessoa().getCpf();
		this.nmBenefic = model.getPessoa().getNome();
		if (model.getPessoa().getDtNascto() != null)
			this.dtNascto = TrataData.ajustaHoraParaZeroHoras(model.getPessoa().getDtNascto());
		this.sexo = model.getPessoa().getSexo();
		this.racaCor = model.getPessoa().getRacaCor();
		this.estCiv = model.getPessoa().getEstCiv();
		this.incFisMen = model.getIncFisMen();
		if (model.getDtIncFisMen() != null)
			this.dtIncFisMen = TrataData.ajustaHoraParaZeroHoras(model.getDtIncFisMen());
		if (model.getDtInicio() != null)
			this.dtInicio = TrataData.ajustaHoraParaZeroHoras(model.getDtInicio());
		// Copied as is, without the TrataData adjustment applied to the other three dates.
		if (model.getDtAlteracao() != null)
			this.dtAlteracao = model.getDtAlteracao();
		this.endereco = new BeneficiarioEnderecoVO(model.getPessoa().getEnderecos());
		// Dependants are added in the iteration order of the source collection. List.equals later
		// compares position by position, so the same dependants in a different order make two VOs
		// unequal.
		if (model.getPessoa().getDependentes() != null && !model.getPessoa().getDependentes().isEmpty()) {
			this.dependentes = new ArrayList<>();
			model.getPessoa().getDependentes().stream().forEach(dependente -> {
				this.dependentes.add(new BeneficiarioDependenteVO(dependente));
			});
		}
		// For example, a null dataFim, or any value other than the constant, gives false.
		if (model.getDataFim() != null && model.getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
			this.registroAtual = true;
		} else {
			this.registroAtual = false;
		}
	}

	/**
	 * Fills only cpfBenef, nmBenefic, dtNascto, sexo, racaCor, estCiv, endereco and dependentes.
	 * incFisMen, dtIncFisMen, dtInicio, dtAlteracao and registroAtual stay null, so full equals
	 * against a VO built from a BeneficiarioModel fails whenever those fields are set there.
	 */
	public BeneficiarioVO(PessoaModel model) {
		this.cpfBenef = model.getCpf();
		this.nmBenefic = model.getNome();
		if (model.getDtNascto() != null)
			this.dtNascto = TrataData.ajustaHoraParaZeroHoras(model.getDtNascto());
		this.sexo = model.getSexo();
		this.racaCor = model.getRacaCor();
		this.estCiv = model.getEstCiv();
		this.endereco = new BeneficiarioEnderecoVO(model.getEnderecos());
		if (model.getDependentes() != null && !model.getDependentes().isEmpty()) {
			this.dependentes = new ArrayList<>();
			model.getDependentes().stream().forEach(dependente -> {
				this.dependentes.add(new BeneficiarioDependenteVO(dependente));
			});
		}
	}

	/**
	 * Compares exactly the eight fields the PessoaModel constructor fills. A VO built from a
	 * PessoaModel can therefore match one built from a BeneficiarioModel, because the
	 * beneficiary-only fields are ignored.
	 */
	public boolean equalsParaDadosPessoa(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BeneficiarioVO other = (BeneficiarioVO) obj;
		return Objects.equals(cpfBenef, other.cpfBenef) && Objects.equals(dependentes, other.dependentes) && Objects.equals(dtNascto, other.dtNascto) && Objects.equals(endereco, other.endereco) && estCiv == other.estCiv && Objects.equals(nmBenefic, other.nmBenefic) && racaCor == other.racaCor && sexo == other.sexo;
	}

	/**
	 * Compares nmBenefic, sexo, racaCor, estCiv, dependentes and endereco. It leaves out cpfBenef
	 * and dtNascto as well as every beneficiary-only field.
	 */
	public boolean equalsParaDadosAlteracao(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BeneficiarioVO other = (BeneficiarioVO) obj;
		return Objects.equals(nmBenefic, other.nmBenefic) && sexo == other.sexo && racaCor == other.racaCor && estCiv == other.estCiv && Objects.equals(dependentes, other.dependentes) && Objects.equals(endereco, other.endereco);
	}

	@Override
	public int hashCode() {
		// Hashes the same eleven fields as equals, keeping the two consistent. The two narrower
		// comparison methods have no matching hash.
		return Objects.hash(cpfBenef, dependentes, dtIncFisMen, dtInicio, dtNascto, endereco, estCiv, incFisMen, nmBenefic, racaCor, sexo);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BeneficiarioVO other = (BeneficiarioVO) obj;
		// Enum-typed fields are compared with == and the rest with Objects.equals. dependentes and
		// endereco delegate to the nested VOs' equals.
		return Objects.equals(cpfBenef, other.cpfBenef) && Objects.equals(dependentes, other.dependentes) && Objects.equals(dtIncFisMen, other.dtIncFisMen) && Objects.equals(dtInicio, other.dtInicio) && Objects.equals(dtNascto, other.dtNascto) && Objects.equals(endereco, other.endereco) && estCiv == other.estCiv && incFisMen == other.incFisMen && Objects.equals(nmBenefic, other.nmBenefic) && racaCor == other.racaCor && sexo == other.sexo;
	}

	public String getCpfBenef() {
		return this.cpfBenef;
	}

	public String getNmBenefic() {
		return this.nmBenefic;
	}

	public Date getDtNascto() {
		return this.dtNascto;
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

	public SimNaoType getIncFisMen() {
		return incFisMen;
	}

	public Date getDtIncFisMen() {
		return this.dtIncFisMen;
	}

	public Date getDtInicio() {
		return this.dtInicio;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public BeneficiarioEnderecoVO getEndereco() {
		return this.endereco;
	}

	public List<BeneficiarioDependenteVO> getDependentes() {
		return this.dependentes;
	}

	public Boolean getRegistroAtual() {
		return this.registroAtual;
	}

	public void setCpfBenef(final String cpfBenef) {
		this.cpfBenef = cpfBenef;
	}

	public void setNmBenefic(final String nmBenefic) {
		this.nmBenefic = nmBenefic;
	}

	public void setDtNascto(final Date dtNascto) {
		this.dtNascto = dtNascto;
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

	public void setIncFisMen(final SimNaoType incFisMen) {
		this.incFisMen = incFisMen;
	}

	public void setDtIncFisMen(final Date dtIncFisMen) {
		this.dtIncFisMen = dtIncFisMen;
	}

	public void setDtInicio(final Date dtInicio) {
		this.dtInicio = dtInicio;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public void setEndereco(final BeneficiarioEnderecoVO endereco) {
		this.endereco = endereco;
	}

	public void setDependentes(final List<BeneficiarioDependenteVO> dependentes) {
		this.dependentes = dependentes;
	}

	public void setRegistroAtual(final Boolean registroAtual) {
		this.registroAtual = registroAtual;
	}

}
