/*
 * Holds the rectification part of an absence: its origin, the process type and the process number.
 * These are copied from the persisted model or the integration DTO, and equals and hashCode use
 * all three fields. This lets a model-built and a DTO-built instance be matched.
 */
package br.com.seltebex.esocial.business.afastamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.afastamento.dto.InfoRetifDTO;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.types.OrigemRetificacaoType;
import br.com.seltebex.esocial.model.types.TipoProcessoType;

import java.util.Objects;

public class AfastamentoInfoRetifVO {

    private OrigemRetificacaoType origRetif;
    private TipoProcessoType tpProc;
    private String nrProc;

    /**
     * A null model leaves all three fields null. Otherwise each value is copied unchanged; nrProc
     * is not trimmed or validated.
     */
    public AfastamentoInfoRetifVO(AfastamentoModel model) {
        if (model != null) {
            this.origRetif = model.getOrigRetif();
            this.tpProc = model.getTpProc();
            this.nrProc = model.getNrProc();
        }
    }

    /**
     * Mirrors the model constructor field by field. A null DTO likewise leaves every field null.
     */
    public AfastamentoInfoRetifVO(InfoRetifDTO dto) {
        if (dto != null) {
            this.origRetif = dto.getOrigRetif();
            this.tpProc = dto.getTpProc();
            this.nrProc = dto.getNrProc();
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances hash alike. The
        // order here differs from the field order but matches the order used in equals.
        return Objects.hash(this.nrProc, this.origRetif, this.tpProc);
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
        AfastamentoInfoRetifVO other = (AfastamentoInfoRetifVO) obj;
        // The two enum fields are compared by identity, which for enum constants equals equals and
        // treats two nulls as equal. nrProc uses Objects.equals, so an instance with all three
        // fields null equals another such instance.
        return Objects.equals(this.nrProc, other.nrProc) && this.origRetif == other.origRetif
                && this.tpProc == other.tpProc;
    }

    public OrigemRetificacaoType getOrigRetif() {
        return origRetif;
    }

    public TipoProcessoType getTpProc() {
        return tpProc;
    }

    public String getNrProc() {
        return nrProc;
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

    /**
     * The no-argument constructor leaves all three fields null for later setters.
     */
    public AfastamentoInfoRetifVO() {
        super();
    }

}
