/*
 * Value object holding a main phone and a main e-mail, built from a TrabalhadorModel or a
 * ContatoDTO and compared on both values.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.ContatoDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Objects;

public class CadIniTrabSemVinculoContatoVO {

    private String fonePrinc;
    private String emailPrinc;

    public CadIniTrabSemVinculoContatoVO() {
        super();
    }

    /**
     * Reads from a TrabalhadorModel, not a contract model. The argument must not be null, and the
     * values are copied without trimming, so "" and null are not equal.
     */
    public CadIniTrabSemVinculoContatoVO(TrabalhadorModel trabalhadorModel) {

        this.fonePrinc = trabalhadorModel.getFonePrinc();
        this.emailPrinc = trabalhadorModel.getEmailPrinc();
    }

    /**
     * dto must not be null; both values are copied as given.
     */
    public CadIniTrabSemVinculoContatoVO(ContatoDTO dto) {
        this.fonePrinc = dto.getFonePrinc();
        this.emailPrinc = dto.getEmailPrinc();
    }

    @Override
    public int hashCode() {
        return Objects.hash(emailPrinc, fonePrinc);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoContatoVO other = (CadIniTrabSemVinculoContatoVO) obj;
        // Both values must match; two null phones or two null e-mails count as equal.
        return Objects.equals(emailPrinc, other.emailPrinc) && Objects.equals(fonePrinc, other.fonePrinc);
    }

    public String getFonePrinc() {
        return fonePrinc;
    }

    public String getEmailPrinc() {
        return emailPrinc;
    }

    public void setFonePrinc(final String fonePrinc) {
        this.fonePrinc = fonePrinc;
    }

    public void setEmailPrinc(final String emailPrinc) {
        this.emailPrinc = emailPrinc;
    }

}
