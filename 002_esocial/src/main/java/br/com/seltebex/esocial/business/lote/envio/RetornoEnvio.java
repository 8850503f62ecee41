/*
 * Holds the outcome of one submission to eSocial: the protocol number returned on acceptance and
 * any warning or error text. Equality and hashing compare both fields, treating two nulls as
 * equal. toString prints both fields by name.
 */
package br.com.seltebex.esocial.business.lote.envio;

public class RetornoEnvio {

  private String protocoloEnvio;
  private String avisoErro;

  public String getProtocoloEnvio() {
    return protocoloEnvio;
  }

  public String getAvisoErro() {
    return avisoErro;
  }

  public void setProtocoloEnvio(final String protocoloEnvio) {
    this.protocoloEnvio = protocoloEnvio;
  }

  public void setAvisoErro(final String avisoErro) {
    this.avisoErro = avisoErro;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this)
      return true;
    if (!(o instanceof RetornoEnvio))
      return false;
    final RetornoEnvio other = (RetornoEnvio)o;
    // canEqual lets a subclass that overrides it refuse equality with a plain RetornoEnvio, which
    // keeps equals symmetric.
    if (!other.canEqual(this))
      return false;
    final Object this$protocoloEnvio = this.getProtocoloEnvio();
    final Object other$protocoloEnvio = other.getProtocoloEnvio();
    if (this$protocoloEnvio == null ? other$protocoloEnvio != null
        : !this$protocoloEnvio.equals(other$protocoloEnvio))
      return false;
    final Object this$avisoErro = this.getAvisoErro();
    final Object other$avisoErro = other.getAvisoErro();
    if (this$avisoErro == null ? other$avisoErro != null
        : !this$avisoErro.equals(other$avisoErro))
      return false;
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof RetornoEnvio;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 59, and a null field adds 43. So an instance with
    // both fields null hashes to (1*59+43)*59+43 = 6061.
    final int PRIME = 59;
    int result = 1;
    final Object $protocoloEnvio = this.getProtocoloEnvio();
    result = result * PRIME + ($protocoloEnvio == null ? 43 : $protocoloEnvio.hashCode());
    final Object $avisoErro = this.getAvisoErro();
    result = result * PRIME + ($avisoErro == null ? 43 : $avisoErro.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "RetornoEnvio(protocoloEnvio=" + this.getProtocoloEnvio() + ", avisoErro="
        + this.getAvisoErro() + ")";
  }

}
