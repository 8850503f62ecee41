/*
 * Holds cpfTrab, matricula and codCateg for the event, copied from either a
 * CondicoesAmbientaisTrabalhoModel or an IdeVinculoSstDTO. Both constructors accept null and then
 * leave every field null, so XStream writes an ideVinculo element with no children.
 */
package br.com.seltebex.esocial.envio.s2240.xml;

import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;

public class S2240IdeVinculoXml {

  private String cpfTrab;
  private String matricula;
  private String codCateg;

  public S2240IdeVinculoXml(CondicoesAmbientaisTrabalhoModel model) {
    // Returning early keeps the object usable when no model is given, instead of failing on the
    // getters.
    if (model == null) {
      return;
    }
    this.cpfTrab = model.getCpfTrab();
    this.matricula = model.getMatricula();
    this.codCateg = model.getCodCateg();
  }

  public S2240IdeVinculoXml(IdeVinculoSstDTO dto) {
    if (dto == null) {
      return;
    }
    this.cpfTrab = dto.getCpfTrab();
    this.matricula = dto.getMatricula();
    this.codCateg = dto.getCodCateg();
  }

  public String getCpfTrab() {
    return cpfTrab;
  }

  public String getMatricula() {
    return matricula;
  }

  public String getCodCateg() {
    return codCateg;
  }

  public void setCpfTrab(final String cpfTrab) {
    this.cpfTrab = cpfTrab;
  }

  public void setMatricula(final String matricula) {
    this.matricula = matricula;
  }

  public void setCodCateg(final String codCateg) {
    this.codCateg = codCateg;
  }
}
