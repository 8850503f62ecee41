/*
 * Holds the benefit termination group, the end date and the reason. It is built from a
 * BeneficioModel and compared by value.
 */
package br.com.seltebex.esocial.business.beneficio.vo.edicao;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class BeneficioInfoBenTerminoVO {
  private Date dtTermBeneficio;
  private String mtvTermino;

  /**
   * The end date is truncated to midnight through TrataData, so the stored time of day takes no
   * part in equals; a null date stays null. No no-argument constructor exists, so every instance
   * starts from a model.
   */
  public BeneficioInfoBenTerminoVO(BeneficioModel model) {
    if(model.getDtTermBeneficio() != null){
      this.dtTermBeneficio = TrataData.ajustaHoraParaZeroHoras(model.getDtTermBeneficio());
    }

    this.mtvTermino = model.getMtvTermino();
  }

  /**
   * Null-safe: a null model, or one with neither an end date nor a reason, has no termination
   * data.
   */
  public static boolean possuiDados(BeneficioModel model){
    if(model != null){
      if(model.getDtTermBeneficio() != null){
        return true;
      }

      if(model.getMtvTermino() != null){
        return true;
      }
    }

    return false;
  }

  /**
   * Date equality compares exact milliseconds, which is why the constructor normalizes the time
   * first.
   */
  @Override
  public int hashCode() {
    return Objects.hash(dtTermBeneficio, mtvTermino);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    BeneficioInfoBenTerminoVO other = (BeneficioInfoBenTerminoVO) obj;
    return Objects.equals(dtTermBeneficio, other.dtTermBeneficio) && Objects.equals(mtvTermino, other.mtvTermino);
  }

  public Date getDtTermBeneficio() {
    return dtTermBeneficio;
  }

  public String getMtvTermino() {
    return mtvTermino;
  }

  public void setDtTermBeneficio(final Date dtTermBeneficio) {
    this.dtTermBeneficio = dtTermBeneficio;
  }

  public void setMtvTermino(final String mtvTermino) {
    this.mtvTermino = mtvTermino;
  }
}
