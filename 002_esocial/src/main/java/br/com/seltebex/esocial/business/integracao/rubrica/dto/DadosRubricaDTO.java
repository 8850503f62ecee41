/*
 * Mutable holder for a rubric's descriptive text, its type and nature codes, its per-tax incidence
 * codes and the process lists tied to each incidence. Values come in through setters, or for the
 * four process lists by direct field access from inside this package, and go out through getters,
 * with no validation or copying on the way. Equality and hashing cover all fourteen fields, and
 * list equality is handed to ComunsEsocial.comparaListas.
 */
package br.com.seltebex.esocial.business.integracao.rubrica.dto;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaCPRPType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaCpType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaFgtsType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaPisPasepType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoRubricaType;

import java.util.List;
import java.util.Objects;

public class DadosRubricaDTO {

    private String dscRubr;

    private String natRubr;

    private TipoRubricaType tpRubr;

    private CodigoIncidenciaCpType codIncCP;

    /**
     * Unlike the other incidence codes this one is a plain String, so equals compares it by
     * content and no fixed set of values is enforced here.
     */
    private String codIncIRRF;

    private CodigoIncidenciaFgtsType codIncFGTS;

    private CodigoIncidenciaCPRPType codIncCPRP;

    private CodigoIncidenciaPisPasepType codIncPisPasep;

    private SimNaoType tetoRemun;

    private String observacao;

    // Lista de processos de acordo com o tipo de incidencia
    List<IdeProcessoDTO> ideProcessoCP;
    /**
     * These lists have no access modifier, so any class in this package can read or replace them
     * without going through the setters.
     */
    List<IdeProcessoDTO> ideProcessoIRRF;
    List<IdeProcessoDTO> ideProcessoFGTS;
    List<IdeProcessoDTO> ideProcessoPisPasep;


    /**
     * Objects.hash accepts nulls, and each list adds its List.hashCode, so the same processes in a
     * different order normally give a different hash; keep the field set in step with equals, or
     * equal instances could land in different hash buckets.
     */
    @Override
    public int hashCode() {
        return Objects.hash(codIncCP, codIncCPRP, codIncPisPasep, codIncFGTS, codIncIRRF, dscRubr, ideProcessoCP, ideProcessoFGTS, ideProcessoIRRF,
                ideProcessoPisPasep, natRubr, observacao, tetoRemun, tpRubr);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof means a subclass instance never equals a
        // DadosRubricaDTO, even with identical field values.
        if (getClass() != obj.getClass())
            return false;
        DadosRubricaDTO other = (DadosRubricaDTO) obj;
        // codIncCP, codIncCPRP, codIncFGTS, tetoRemun and tpRubr are compared with ==, by
        // reference, with null equal to null; the Strings and codIncPisPasep use Objects.equals.
        // Because the && chain stops at the first mismatch, the list comparisons run only when
        // every earlier field matched.
        return codIncCP == other.codIncCP &&  codIncCPRP == other.codIncCPRP && codIncFGTS == other.codIncFGTS
                && Objects.equals(codIncIRRF, other.codIncIRRF) && Objects.equals(codIncPisPasep, other.codIncPisPasep)
                && Objects.equals(dscRubr, other.dscRubr) && ComunsEsocial.comparaListas(ideProcessoCP,other.ideProcessoCP)
                && ComunsEsocial.comparaListas(ideProcessoFGTS, other.ideProcessoFGTS)
                && ComunsEsocial.comparaListas(ideProcessoPisPasep, other.ideProcessoPisPasep)
                && ComunsEsocial.comparaListas(ideProcessoIRRF, other.ideProcessoIRRF)
                && Objects.equals(natRubr, other.natRubr) && Objects.equals(observacao, other.observacao) && tetoRemun == other.tetoRemun
                && tpRubr == other.tpRubr;
    }

    public String getDscRubr() {
        return dscRubr;
    }

    public String getNatRubr() {
        return natRubr;
    }

    public TipoRubricaType getTpRubr() {
        return tpRubr;
    }

    public CodigoIncidenciaCpType getCodIncCP() {
        return codIncCP;
    }

    public String getCodIncIRRF() {
        return codIncIRRF;
    }

    public CodigoIncidenciaFgtsType getCodIncFGTS() {
        return codIncFGTS;
    }

    public CodigoIncidenciaCPRPType getCodIncCPRP() {
        return codIncCPRP;
    }

    public CodigoIncidenciaPisPasepType getCodIncPisPasep() {
        return codIncPisPasep;
    }

    public SimNaoType getTetoRemun() {
        return tetoRemun;
    }

    public String getObservacao() {
        return observacao;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object's hash and what equals later compares.
     */
    public List<IdeProcessoDTO> getIdeProcessoCP() {
        return ideProcessoCP;
    }

    public List<IdeProcessoDTO> getIdeProcessoIRRF() {
        return ideProcessoIRRF;
    }

    public List<IdeProcessoDTO> getIdeProcessoFGTS() {
        return ideProcessoFGTS;
    }

    public List<IdeProcessoDTO> getIdeProcessoPisPasep() {
        return ideProcessoPisPasep;
    }

    public void setDscRubr(final String dscRubr) {
        this.dscRubr = dscRubr;
    }

    public void setNatRubr(final String natRubr) {
        this.natRubr = natRubr;
    }

    public void setTpRubr(final TipoRubricaType tpRubr) {
        this.tpRubr = tpRubr;
    }

    public void setCodIncCP(final CodigoIncidenciaCpType codIncCP) {
        this.codIncCP = codIncCP;
    }

    public void setCodIncIRRF(final String codIncIRRF) {
        this.codIncIRRF = codIncIRRF;
    }

    public void setCodIncFGTS(final CodigoIncidenciaFgtsType codIncFGTS) {
        this.codIncFGTS = codIncFGTS;
    }

    public void setCodIncCPRP(final CodigoIncidenciaCPRPType codIncCPRP) {
        this.codIncCPRP = codIncCPRP;
    }

    public void setCodIncPisPasep(final CodigoIncidenciaPisPasepType codIncPisPasep) {
        this.codIncPisPasep = codIncPisPasep;
    }

    public void setTetoRemun(final SimNaoType tetoRemun) {
        this.tetoRemun = tetoRemun;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

    /**
     * Keeps the caller's reference as is, so later changes to that list show up here; null is
     * accepted.
     */
    public void setIdeProcessoCP(final List<IdeProcessoDTO> ideProcessoCP) {
        this.ideProcessoCP = ideProcessoCP;
    }

    public void setIdeProcessoIRRF(final List<IdeProcessoDTO> ideProcessoIRRF) {
        this.ideProcessoIRRF = ideProcessoIRRF;
    }

    public void setIdeProcessoFGTS(final List<IdeProcessoDTO> ideProcessoFGTS) {
        this.ideProcessoFGTS = ideProcessoFGTS;
    }

    public void setIdeProcessoPisPasep(final List<IdeProcessoDTO> ideProcessoPisPasep) {
        this.ideProcessoPisPasep = ideProcessoPisPasep;
    }


}
