/*
 * Maps one link row in REMUN_BENEFICIO between a RemuneracaoModel and a BeneficioModel, so one
 * remuneration can reach several benefits through a set of these rows.
 * RemuneracaoModel.setBeneficio creates the rows and sets both references, and getBeneficios reads
 * them back. The IDREMUNERACAO join column lives here, so this side owns the association.
 */
package br.com.seltebex.esocial.model.periodico;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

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
 * Relação entre a RemuneracaoModel e BeneficioModel
 */
@Entity
@Table(name = "REMUN_BENEFICIO")
public class RemuneracaoBeneficioModel extends BaseModelSecundaria {

  /**
   * Hibernate's increment generator assigns each id in memory, counting up from the highest value
   * it reads from the table.
   */
  @Id
  @GeneratedValue(generator = "RemuneracaoBeneficioModelGenerator")
  @GenericGenerator(name = "RemuneracaoBeneficioModelGenerator", strategy = "increment")
  @Column(name = "IDREMUNBENEFICIO")
  private BigInteger idRemuneracaoBeneficio;

  /**
   * Both ends load lazily, on first access inside an open session. Bean Validation rejects a link
   * that is missing either one.
   */
  @NotNull
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDREMUNERACAO")
  private RemuneracaoModel remuneracao;

  @NotNull
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDBENEFICIO")
  private BeneficioModel beneficio;

  public RemuneracaoBeneficioModel() {
  }

  public BigInteger getIdRemuneracaoBeneficio() {
    return idRemuneracaoBeneficio;
  }

  public RemuneracaoModel getRemuneracao() {
    return remuneracao;
  }

  public BeneficioModel getBeneficio() {
    return beneficio;
  }

  public void setIdRemuneracaoBeneficio(final BigInteger idRemuneracaoBeneficio) {
    this.idRemuneracaoBeneficio = idRemuneracaoBeneficio;
  }

  public void setRemuneracao(final RemuneracaoModel remuneracao) {
    this.remuneracao = remuneracao;
  }

  public void setBeneficio(final BeneficioModel beneficio) {
    this.beneficio = beneficio;
  }
}
