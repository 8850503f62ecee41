/*
 * Holds the rectification group: its origin and process type as enum-typed fields, plus the
 * process number as free text. All three are null until they are set.
 */
package br.com.seltebex.esocial.business.integracao.afastamento.dto;

import br.com.seltebex.esocial.model.types.OrigemRetificacaoType;
import br.com.seltebex.esocial.model.types.TipoProcessoType;

public class InfoRetifDTO {

  private OrigemRetificacaoType origRetif;
  private TipoProcessoType tpProc;
  /**
   * Stored exactly as given, with no trimming and no format check.
   */
  private String nrProc;

  public OrigemRetificacaoType getOrigRetif() {
    return this.origRetif;
  }

  public TipoProcessoType getTpProc() {
    return this.tpProc;
  }

  public String getNrProc() {
    return this.nrProc;
  }

  public void setOrigRetif(final OrigemRetificacaoType origRetif) {
    this.origRetif = origRetif;
  }

  public void setTpProc(final TipoProcessoType tpProc) {
    this.tpProc = tpProc;
  }

  public void setNrProc(final String nrProc) {
    this.nrProc = nrProc;
  }
}
