/*
 * Carries the worker-identification fields of a cession, copied unchanged from either a
 * CessaoModel or an IdeVinculoDTO. Equality and hashing use only cpfTrab and matricula; nmTrab and
 * matriculaSrh travel along but never affect comparison. A null source gives an instance whose
 * four fields all stay null.
 */
package br.com.seltebex.esocial.business.cessao.vo.edicao;

import br.com.seltebex.esocial.business.integracao.cessao.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.model.cessao.CessaoModel;

import java.util.Objects;

public class CessaoIdeVinculoVO {

    private String cpfTrab;

    private String nmTrab;

    private String matricula;

    private String matriculaSrh;

    public CessaoIdeVinculoVO(CessaoModel model) {
        if (model != null) {
            this.cpfTrab = model.getCpfTrab();
            this.nmTrab = model.getNmTrab();
            this.matricula = model.getMatricula();
            this.matriculaSrh = model.getMatriculaSrh();
        }
    }

    public CessaoIdeVinculoVO(IdeVinculoDTO dto) {
        if (dto != null) {
            this.cpfTrab = dto.getCpfTrab();
            this.nmTrab = dto.getNmTrab();
            this.matricula = dto.getMatricula();
            this.matriculaSrh = dto.getMatriculaSrh();
        }
    }

    /**
     * Kept in step with equals: both use the pair cpfTrab and matricula, so the same CPF with
     * matricula "1" and "2" gives two different values, while a difference only in nmTrab does
     * not.
     */
    @Override
    public int hashCode() {
        return Objects.hash(cpfTrab, matricula);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CessaoIdeVinculoVO other = (CessaoIdeVinculoVO) obj;
        return Objects.equals(cpfTrab, other.cpfTrab) && Objects.equals(matricula, other.matricula);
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

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setNmTrab(final String nmTrab) {
        this.nmTrab = nmTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    /**
     * Setting matriculaSrh or nmTrab leaves equality and hash unchanged, but setCpfTrab and
     * setMatricula change both, so call those before placing an instance in a hash-based
     * collection.
     */
    public void setMatriculaSrh(final String matriculaSrh) {
        this.matriculaSrh = matriculaSrh;
    }

    public CessaoIdeVinculoVO() {
        super();
    }
}
