/*
 * Identifies the worker bond of an absence by CPF, name, registration numbers and category, copied
 * from either the persisted model or the integration DTO. Its equals requires CPF to match but
 * treats registration and category as optional matches. hashCode is built on CPF alone, so equal
 * objects always hash alike.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import java.util.Objects;

public class AfastamentoIdeVinculoVO {

    private String cpfTrab;
    private String nmTrab;
    private String matricula;
    private String matriculaSrh;
    private String codCateg;

    /**
     * A null model leaves every field null. Fields are copied by direct assignment, with no
     * conversion.
     */
    public AfastamentoIdeVinculoVO(AfastamentoModel model) {
        if (model != null) {
            this.cpfTrab = model.getCpfTrab();
            this.nmTrab = model.getNmTrab();
            this.matricula = model.getMatricula();
            this.matriculaSrh = model.getMatriculaSrh();
            this.codCateg = model.getCodCateg();
        }
    }

    public AfastamentoIdeVinculoVO(IdeVinculoDTO dto) {
        if (dto != null) {
            this.cpfTrab = dto.getCpfTrab();
            this.nmTrab = dto.getNmTrab();
            this.matricula = dto.getMatricula();
            this.matriculaSrh = dto.getMatriculaSrh();
            this.codCateg = dto.getCodCateg();
        }
    }

    @Override
    public int hashCode() {
        // Only cpfTrab is hashed because it is the one field equals always requires to match.
        // matricula and codCateg may be unfilled on one side of an equal pair.
        return Objects.hash(this.cpfTrab);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AfastamentoIdeVinculoVO other = (AfastamentoIdeVinculoVO) obj;
        // A null cpfTrab makes this instance unequal to every object but itself. When CPFs match,
        // matricula and codCateg break equality only when both sides are filled per
        // ValidadorUtils.preenchido and differ. Example: equal CPF, matricula "123" against null,
        // codCateg "101" on both sides gives equal. Matricula "123" against "456" gives unequal.
        // nmTrab and matriculaSrh are never compared.
        if (this.cpfTrab != null && this.cpfTrab.equals(other.getCpfTrab())) {
            if (ValidadorUtils.preenchido(this.matricula)
                    && ValidadorUtils.preenchido(other.getMatricula())
                    && !this.matricula.equals(other.getMatricula())) {
                return false;
            }
            if (ValidadorUtils.preenchido(this.codCateg)
                    && ValidadorUtils.preenchido(other.getCodCateg())
                    && !this.codCateg.equals(other.getCodCateg())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getNmTrab() {
        return nmTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getMatriculaSrh() {
        return matriculaSrh;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setNmTrab(final String nmTrab) {
        this.nmTrab = nmTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setMatriculaSrh(final String matriculaSrh) {
        this.matriculaSrh = matriculaSrh;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

    /**
     * The no-argument constructor leaves all five fields null for setters to fill.
     */
    public AfastamentoIdeVinculoVO() {
        super();
    }

}
