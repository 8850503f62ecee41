/*
 * Maps one link row in REMUN_CNTSMVIN between a RemuneracaoModel and a
 * ContratoTrabalhadorSemVinculoModel, so one remuneration can list several such contracts.
 * RemuneracaoModel.setContratosSemVinculo creates these rows and fills both references, and
 * getContratosSemVinculo unwraps them into a plain list. This entity holds IDREMUNERACAO, so it
 * owns the association. It must be persisted itself for the link to be stored.
 */
package br.com.seltebex.esocial.model.periodico;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;

/**
 * Relação entre RemuneracaoModel e ContratoTrabalhadorSemVinculoModel
 */
@Entity
@Table(name = "REMUN_CNTSMVIN")
public class RemuneracaoContratoTrabalhadorSemVinculoModel extends BaseModelSecundaria {

  /**
   * Ids come from Hibernate's increment generator, which counts up in memory from the highest
   * IDREMUNCNTSMVIN found in the table.
   */
  @Id
  @GeneratedValue(generator = "RemuneracaoContratoTrabalhadorSemVinculoModelGenerator")
  @GenericGenerator(name = "RemuneracaoContratoTrabalhadorSemVinculoModelGenerator", strategy = "increment")
  @Column(name = "IDREMUNCNTSMVIN")
  private BigInteger idRemuneracaoContratoTrabalhadorSemVinculo;

  /**
   * Required and lazily loaded. Setting this reference writes the IDREMUNERACAO column that
   * RemuneracaoModel.vinculosContratoSemVinculo is mapped by.
   */
  @NotNull
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDREMUNERACAO")
  private RemuneracaoModel remuneracao;

  /**
   * Required. The contract row is fetched only when the lazy reference is first used within an
   * open session.
   */
  @NotNull
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDCONTRABSEMVINC")
  private ContratoTrabalhadorSemVinculoModel contratoSemVinculo;

  public RemuneracaoContratoTrabalhadorSemVinculoModel() {
  }

  public BigInteger getIdRemuneracaoContratoTrabalhadorSemVinculo() {
    return idRemuneracaoContratoTrabalhadorSemVinculo;
  }

  public RemuneracaoModel getRemuneracao() {
    return remuneracao;
  }

  public ContratoTrabalhadorSemVinculoModel getContratoSemVinculo() {
    return contratoSemVinculo;
  }

  public void setIdRemuneracaoContratoTrabalhadorSemVinculo(
      final BigInteger idRemuneracaoContratoTrabalhadorSemVinculo) {
    this.idRemuneracaoContratoTrabalhadorSemVinculo = idRemuneracaoContratoTrabalhadorSemVinculo;
  }

  public void setRemuneracao(final RemuneracaoModel remuneracao) {
    this.remuneracao = remuneracao;
  }

  public void setContratoSemVinculo(final ContratoTrabalhadorSemVinculoModel contratoSemVinculo) {
    this.contratoSemVinculo = contratoSemVinculo;
  }
}
