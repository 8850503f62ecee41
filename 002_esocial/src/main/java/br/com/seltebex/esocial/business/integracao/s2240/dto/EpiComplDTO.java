/*
 * Mutable holder of six SimNaoType yes/no answers, nested inside EpcEpiDTO. It has no logic beyond
 * getters, setters and value equality over all six answers. Every field may be null, and a freshly
 * built instance with nothing set equals any other untouched instance.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Objects;

public class EpiComplDTO {
  private SimNaoType medProtecao;
  private SimNaoType condFuncto;
  private SimNaoType usoInint;
  private SimNaoType przValid;
  private SimNaoType periodicTroca;
  private SimNaoType higienizacao;

  @Override
  public int hashCode() {
    // Hashes all six flags. Unset flags add 0, so hashing never fails on a partly filled object.
    return Objects.hash(condFuncto, higienizacao, medProtecao, periodicTroca, przValid, usoInint);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    EpiComplDTO other = (EpiComplDTO) obj;
    // Enum constants are singletons, so == gives the same result as equals here. null == null is
    // true, so flags left unset on both sides still match.
    return condFuncto == other.condFuncto && higienizacao == other.higienizacao
        && medProtecao == other.medProtecao && periodicTroca == other.periodicTroca
        && przValid == other.przValid && usoInint == other.usoInint;
  }

  public SimNaoType getMedProtecao() {
    return medProtecao;
  }

  public SimNaoType getCondFuncto() {
    return condFuncto;
  }

  public SimNaoType getUsoInint() {
    return usoInint;
  }

  public SimNaoType getPrzValid() {
    return przValid;
  }

  public SimNaoType getPeriodicTroca() {
    return periodicTroca;
  }

  public SimNaoType getHigienizacao() {
    return higienizacao;
  }

  public void setMedProtecao(final SimNaoType medProtecao) {
    this.medProtecao = medProtecao;
  }

  public void setCondFuncto(final SimNaoType condFuncto) {
    this.condFuncto = condFuncto;
  }

  public void setUsoInint(final SimNaoType usoInint) {
    this.usoInint = usoInint;
  }

  public void setPrzValid(final SimNaoType przValid) {
    this.przValid = przValid;
  }

  public void setPeriodicTroca(final SimNaoType periodicTroca) {
    this.periodicTroca = periodicTroca;
  }

  public void setHigienizacao(final SimNaoType higienizacao) {
    this.higienizacao = higienizacao;
  }
}
