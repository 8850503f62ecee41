/*
 * Maps a remuneration record with required links to an establishment and a JsonEventoModel, and
 * optional links to desligamento, termino, pagamento and agrupador records. Contracts and benefits
 * are attached through three link entities instead of direct many-to-many mappings. Each link
 * entity owns the foreign key back to this record. The list getters and setters convert between
 * those link sets and plain lists of contracts or benefits. No cascade is declared, so new link
 * objects are stored only when they are persisted themselves.
 */
package br.com.seltebex.esocial.model.periodico;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.termino.TerminoModel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

/**
 * Informações de Remuneração por CPF de Trabalhador para um Estabelecimento + Período
 */
@Entity
@Table(name = "REMUNERACAO")
public class RemuneracaoModel extends BaseModelPeriodico {

  /**
   * Ids come from Hibernate's increment generator, counting up in memory from the highest
   * IDREMUNERACAO in the table.
   */
  @Id
  @GeneratedValue(generator = "RemuneracaoModelGenerator")
  @GenericGenerator(name = "RemuneracaoModelGenerator", strategy = "increment")
  @Column(name = "IDREMUNERACAO")
  private BigInteger idRemuneracao;

  /**
   * Stored as the constant's name, so renaming an ArquivoEsocial constant stops it matching
   * existing rows.
   */
  @NotNull
  @Enumerated(value = EnumType.STRING)
  private ArquivoEsocial evento;

  @NotNull
  private Integer periodoApuracao;

  /**
   * Inverse side of the link entity's remuneracao field. Adding to this set alone writes nothing
   * unless the new link objects are persisted.
   */
  @OneToMany(mappedBy = "remuneracao", fetch = FetchType.LAZY)
  Set<RemuneracaoContratoTrabalhadorComVinculoModel> vinculosContratoComVinculo;

  /**
   * Same inverse mapping, here for links to ContratoTrabalhadorSemVinculoModel held in
   * REMUN_CNTSMVIN.
   */
  @OneToMany(mappedBy = "remuneracao", fetch = FetchType.LAZY)
  Set<RemuneracaoContratoTrabalhadorSemVinculoModel> vinculosContratoSemVinculo;

  /**
   * Links to BeneficioModel held in REMUN_BENEFICIO. getBeneficios reads them and setBeneficio
   * fills them.
   */
  @OneToMany(mappedBy = "remuneracao", fetch = FetchType.LAZY)
  Set<RemuneracaoBeneficioModel> vinculosBeneficio;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDDESLIGAMENTO")
  private DesligamentoModel desligamento; // opcional

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDTERMINO")
  private TerminoModel termino;

  /**
   * Must be exactly 11 characters long. The length check does not examine which characters they
   * are.
   */
  @NotNull
  @Length(min = 11, max = 11)
  private String cpf;

  /**
   * Must be between 2 and 70 characters inclusive.
   */
  @NotNull
  @Length(min = 2, max = 70)
  private String nome;

  /**
   * Required. nrInscEstabelecimento below is a separate 8 to 14 character string and is not
   * derived from this reference here.
   */
  @NotNull
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDESTABELECIMENTO")
  private EstabelecimentoModel estabelecimento;

  @NotNull
  @Length(min = 8, max = 14)
  private String nrInscEstabelecimento;

  /**
   * Optional payment record. It is nullable and loaded lazily.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDPAGAMENTO")
  private PagamentoModel pagamento;

  /**
   * optional=false makes the provider reject a missing JSON event, in addition to the Bean
   * Validation check.
   */
  @NotNull
  @OneToOne(fetch = FetchType.LAZY, optional = false)
  @JoinColumn(name = "IDJSONEVENTO")
  private JsonEventoModel json;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDPERIODICOAGRUPADOR")
  private PeriodicoAgrupadorModel agrupador;

  /**
   * Builds a new list, so editing the result leaves the associations untouched. It returns null
   * rather than an empty list when the set is null or empty. Order follows HashSet iteration, not
   * insertion, and a link with no contract adds a null element.
   */
  public List<ContratoTrabalhadorComVinculoModel> getContratosComVinculo() {

    if (vinculosContratoComVinculo == null || vinculosContratoComVinculo.isEmpty()) {
      return null;
    }

    List<ContratoTrabalhadorComVinculoModel> contratos = new ArrayList<>();

    for (RemuneracaoContratoTrabalhadorComVinculoModel vinculo : vinculosContratoComVinculo) {
      contratos.add(vinculo.getContratoComVinculo());
    }

    return contratos;
  }

  /**
   * Appends and never replaces: existing links stay, and each listed contract gets a new link
   * pointing back here. For example, calling it with [A, B] on a record already linked to C leaves
   * three links. A null list throws NullPointerException in the loop. An empty list only ensures
   * that the set exists.
   */
  public void setContratosComVinculo(final List<ContratoTrabalhadorComVinculoModel> contratos) {

    // The set is created on demand because a freshly constructed record still has it null.
    if (vinculosContratoComVinculo == null) {
      vinculosContratoComVinculo = new HashSet<>();
    }

    for (ContratoTrabalhadorComVinculoModel contrato : contratos) {

      RemuneracaoContratoTrabalhadorComVinculoModel vinculo = new RemuneracaoContratoTrabalhadorComVinculoModel();

      // Setting the back reference is what fills IDREMUNERACAO, since the link entity owns the
      // mappedBy relationship.
      vinculo.setRemuneracao(this);
      vinculo.setContratoComVinculo(contrato);

      vinculosContratoComVinculo.add(vinculo);
    }
  }

  /**
   * Same conversion as getContratosComVinculo, including returning null for a null or empty set.
   */
  public List<ContratoTrabalhadorSemVinculoModel> getContratosSemVinculo() {

    if (vinculosContratoSemVinculo == null || vinculosContratoSemVinculo.isEmpty()) {
      return null;
    }

    List<ContratoTrabalhadorSemVinculoModel> contratos = new ArrayList<>();

    for (RemuneracaoContratoTrabalhadorSemVinculoModel vinculo : vinculosContratoSemVinculo) {
      contratos.add(vinculo.getContratoSemVinculo());
    }

    return contratos;
  }

  /**
   * Adds one new link per contract on top of existing ones, as setContratosComVinculo does. A null
   * list fails in the loop.
   */
  public void setContratosSemVinculo(final List<ContratoTrabalhadorSemVinculoModel> contratos) {

    if (vinculosContratoSemVinculo == null) {
      vinculosContratoSemVinculo = new HashSet<>();
    }

    for (ContratoTrabalhadorSemVinculoModel contrato : contratos) {
      RemuneracaoContratoTrabalhadorSemVinculoModel vinculo = new RemuneracaoContratoTrabalhadorSemVinculoModel();
      vinculo.setRemuneracao(this);
      vinculo.setContratoSemVinculo(contrato);
      vinculosContratoSemVinculo.add(vinculo);
    }
  }

  /**
   * Returns null when there are no benefit links. Otherwise it returns a fresh list with one entry
   * per link, in set order.
   */
  public List<BeneficioModel> getBeneficios() {

    if (vinculosBeneficio == null || vinculosBeneficio.isEmpty()) {
      return null;
    }

    List<BeneficioModel> beneficios = new ArrayList<>();

    for (RemuneracaoBeneficioModel vinculo : vinculosBeneficio) {
      beneficios.add(vinculo.getBeneficio());
    }

    return beneficios;
  }

  /**
   * Despite the singular name, this takes a list and appends one RemuneracaoBeneficioModel per
   * benefit to the existing set.
   */
  public void setBeneficio(final List<BeneficioModel> beneficios) {

    if (vinculosBeneficio == null) {
      vinculosBeneficio = new HashSet<>();
    }

    for (BeneficioModel beneficio : beneficios) {
      RemuneracaoBeneficioModel vinculo = new RemuneracaoBeneficioModel();
      vinculo.setRemuneracao(this);
      vinculo.setBeneficio(beneficio);
      vinculosBeneficio.add(vinculo);
    }
  }

  /**
   * Sets only cpf and nome. evento, periodoApuracao, estabelecimento, nrInscEstabelecimento and
   * json are also required and must be set before validation passes.
   */
  public RemuneracaoModel(String cpf, String nome) {
    this.cpf = cpf;
    this.nome = nome;
  }

  public BigInteger getIdRemuneracao() {
    return idRemuneracao;
  }

  public ArquivoEsocial getEvento() {
    return evento;
  }

  public Integer getPeriodoApuracao() {
    return periodoApuracao;
  }

  /**
   * Returns the live set, unlike the list getters, so changes made through it alter the mapped
   * collection.
   */
  public Set<RemuneracaoContratoTrabalhadorComVinculoModel> getVinculosContratoComVinculo() {
    return vinculosContratoComVinculo;
  }

  public Set<RemuneracaoContratoTrabalhadorSemVinculoModel> getVinculosContratoSemVinculo() {
    return vinculosContratoSemVinculo;
  }

  public Set<RemuneracaoBeneficioModel> getVinculosBeneficio() {
    return vinculosBeneficio;
  }

  public DesligamentoModel getDesligamento() {
    return desligamento;
  }

  public TerminoModel getTermino() {
    return termino;
  }

  public String getCpf() {
    return cpf;
  }

  public String getNome() {
    return nome;
  }

  public EstabelecimentoModel getEstabelecimento() {
    return estabelecimento;
  }

  public String getNrInscEstabelecimento() {
    return nrInscEstabelecimento;
  }

  public PagamentoModel getPagamento() {
    return pagamento;
  }

  public JsonEventoModel getJson() {
    return json;
  }

  public PeriodicoAgrupadorModel getAgrupador() {
    return agrupador;
  }

  public void setIdRemuneracao(final BigInteger idRemuneracao) {
    this.idRemuneracao = idRemuneracao;
  }

  public void setEvento(final ArquivoEsocial evento) {
    this.evento = evento;
  }

  public void setPeriodoApuracao(final Integer periodoApuracao) {
    this.periodoApuracao = periodoApuracao;
  }

  /**
   * Replaces the set reference outright. Links added earlier on this object through
   * setContratosComVinculo are dropped from it.
   */
  public void setVinculosContratoComVinculo(
      final Set<RemuneracaoContratoTrabalhadorComVinculoModel> vinculosContratoComVinculo) {
    this.vinculosContratoComVinculo = vinculosContratoComVinculo;
  }

  public void setVinculosContratoSemVinculo(
      final Set<RemuneracaoContratoTrabalhadorSemVinculoModel> vinculosContratoSemVinculo) {
    this.vinculosContratoSemVinculo = vinculosContratoSemVinculo;
  }

  public void setVinculosBeneficio(final Set<RemuneracaoBeneficioModel> vinculosBeneficio) {
    this.vinculosBeneficio = vinculosBeneficio;
  }

  public void setDesligamento(final DesligamentoModel desligamento) {
    this.desligamento = desligamento;
  }

  public void setTermino(final TerminoModel termino) {
    this.termino = termino;
  }

  public void setCpf(final String cpf) {
    this.cpf = cpf;
  }

  public void setNome(final String nome) {
    this.nome = nome;
  }

  public void setEstabelecimento(final EstabelecimentoModel estabelecimento) {
    this.estabelecimento = estabelecimento;
  }

  public void setNrInscEstabelecimento(final String nrInscEstabelecimento) {
    this.nrInscEstabelecimento = nrInscEstabelecimento;
  }

  public void setPagamento(final PagamentoModel pagamento) {
    this.pagamento = pagamento;
  }

  public void setJson(final JsonEventoModel json) {
    this.json = json;
  }

  public void setAgrupador(final PeriodicoAgrupadorModel agrupador) {
    this.agrupador = agrupador;
  }

  /**
   * No-argument constructor that JPA needs to instantiate the entity when loading rows.
   */
  public RemuneracaoModel() {
  }
}
