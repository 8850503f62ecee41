/*
 * Carries a worker's disability data: six SimNaoType flags and a free-text observation. The flags
 * cover physical, visual, hearing, mental and intellectual disability and the
 * rehabilitation/readaptation value. Both constructors copy these from a TrabalhadorModel or an
 * InfoDeficienciaDTO field for field, without conversion. equals and hashCode use all seven
 * fields.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoDeficienciaDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Objects;

public class CadIniTrabSemVinculoInfoDeficienciaVO {

    private SimNaoType defFisica;

    private SimNaoType defVisual;

    private SimNaoType defAuditiva;

    private SimNaoType defMental;

    private SimNaoType defIntelectual;

    private SimNaoType reabReadap;

    private String observacao;

    public CadIniTrabSemVinculoInfoDeficienciaVO() {
        super();
    }

    /**
     * Reads model directly, so model must be non-null. Every value is copied as is, so a flag the
     * model leaves null stays null here.
     */
    public CadIniTrabSemVinculoInfoDeficienciaVO(TrabalhadorModel model) {
        super();

        this.defFisica = model.getDefFisica();
        this.defVisual = model.getDefVisual();
        this.defAuditiva = model.getDefAuditiva();
        this.defMental = model.getDefMental();
        this.defIntelectual = model.getDefIntelectual();
        this.reabReadap = model.getReabReadap();
        this.observacao = model.getObservacao();

    }

    /**
     * Mirrors the model constructor for the DTO. dto must be non-null, and null flags are kept.
     */
    public CadIniTrabSemVinculoInfoDeficienciaVO(InfoDeficienciaDTO dto) {
        super();

        this.defFisica = dto.getDefFisica();
        this.defVisual = dto.getDefVisual();
        this.defAuditiva = dto.getDefAuditiva();
        this.defMental = dto.getDefMental();
        this.defIntelectual = dto.getDefIntelectual();
        this.reabReadap = dto.getReabReadap();
        this.observacao = dto.getObservacao();

    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, in a different order, which does not
        // affect consistency with equals.
        return Objects.hash(defAuditiva, defFisica, defIntelectual, defMental, defVisual, observacao, reabReadap);
    }

    /**
     * Classes must match exactly, so subclasses never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoInfoDeficienciaVO other = (CadIniTrabSemVinculoInfoDeficienciaVO) obj;
        // The flags are compared with ==, which works for enum constants. A flag that is null on
        // both sides counts as equal, so two VOs with every flag unset and the same observation
        // are equal.
        return defAuditiva == other.defAuditiva && defFisica == other.defFisica
                && defIntelectual == other.defIntelectual && defMental == other.defMental
                && defVisual == other.defVisual && Objects.equals(observacao, other.observacao)
                && reabReadap == other.reabReadap;
    }

    public SimNaoType getDefFisica() {
        return defFisica;
    }

    public SimNaoType getDefVisual() {
        return defVisual;
    }

    public SimNaoType getDefAuditiva() {
        return defAuditiva;
    }

    public SimNaoType getDefMental() {
        return defMental;
    }

    public SimNaoType getDefIntelectual() {
        return defIntelectual;
    }

    public SimNaoType getReabReadap() {
        return reabReadap;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setDefFisica(final SimNaoType defFisica) {
        this.defFisica = defFisica;
    }

    public void setDefVisual(final SimNaoType defVisual) {
        this.defVisual = defVisual;
    }

    public void setDefAuditiva(final SimNaoType defAuditiva) {
        this.defAuditiva = defAuditiva;
    }

    public void setDefMental(final SimNaoType defMental) {
        this.defMental = defMental;
    }

    public void setDefIntelectual(final SimNaoType defIntelectual) {
        this.defIntelectual = defIntelectual;
    }

    public void setReabReadap(final SimNaoType reabReadap) {
        this.reabReadap = reabReadap;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

}
