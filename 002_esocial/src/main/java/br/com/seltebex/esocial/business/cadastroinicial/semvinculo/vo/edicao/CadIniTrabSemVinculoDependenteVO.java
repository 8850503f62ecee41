/*
 * Value object for one dependent: type, name, birth date, CPF, sex, four yes/no flags and a
 * description. It is built from a DependenteModel or a DependenteDTO. Both constructors pass a
 * non-null birth date through TrataData.ajustaHoraParaZeroHoras and leave blank CPFs null, so the
 * two sources go through the same steps. equals and hashCode over all ten fields then decide
 * whether a model-built and a DTO-built instance match.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.geral.DependenteDTO;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculoDependenteVO {

    private String tpDep;
    private String nmDep;
    private Date dtNascto;
    private String cpfDep;
    /**
     * sexoDep and the four SimNaoType flags are enums, compared with == in equals.
     */
    private SexoType sexoDep;
    private SimNaoType depIRRF;
    private SimNaoType depSF;
    private SimNaoType incFisMen;
    private SimNaoType incTrab;
    private String descrDep;

    /**
     * Leaves every field null so the setters can fill it.
     */
    public CadIniTrabSemVinculoDependenteVO() {}

    /**
     * dependente must not be null. A null, empty or whitespace-only cpfDep leaves the field null.
     */
    public CadIniTrabSemVinculoDependenteVO(DependenteModel dependente) {
        this.tpDep = dependente.getTpDep();
        this.nmDep = dependente.getNmDep();
        // The TrataData call is skipped for a null birth date, which leaves dtNascto null.
        if (dependente.getDtNascto() != null) {
            this.dtNascto = TrataData.ajustaHoraParaZeroHoras(dependente.getDtNascto());
        }
        // isBlank is true for "" and for whitespace-only text, so "   " leaves cpfDep null, while
        // " 1" is kept as is, spaces included.
        if (dependente.getCpfDep() != null && !dependente.getCpfDep().isBlank()) {
            this.cpfDep = dependente.getCpfDep();
        }
        this.sexoDep = dependente.getSexoDep();
        this.depIRRF = dependente.getDepIRRF();
        this.depSF = dependente.getDepSF();
        this.incFisMen = dependente.getIncFisMen();
        this.incTrab = dependente.getIncTrab();
        this.descrDep = dependente.getDescrDep();
    }

    /**
     * dto must not be null. Values are copied as in the model constructor.
     */
    public CadIniTrabSemVinculoDependenteVO(DependenteDTO dto) {
        this.tpDep = dto.getTpDep();
        this.nmDep = dto.getNmDep();
        // The birth date follows the same rule as in the model constructor: only a non-null date
        // is adjusted.
        if (dto.getDtNascto() != null) {
            this.dtNascto = TrataData.ajustaHoraParaZeroHoras(dto.getDtNascto());
        }
        // A null, empty or whitespace-only CPF from the DTO leaves cpfDep null, as the model
        // constructor does, so a model with "" and a DTO with "" give equal VOs.
        if (dto.getCpfDep() != null && !dto.getCpfDep().isBlank()) {
            this.cpfDep = dto.getCpfDep();
        }
        // The enum and description values are copied unchanged, so a null in the DTO stays null
        // here.
        this.sexoDep = dto.getSexoDep();
        this.depIRRF = dto.getDepIRRF();
        this.depSF = dto.getDepSF();
        this.incFisMen = dto.getIncFisMen();
        this.incTrab = dto.getIncTrab();
        this.descrDep = dto.getDescrDep();
    }


    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal instances hash alike; a field
        // added to one must be added to the other.
        return Objects.hash(cpfDep, depIRRF, depSF, dtNascto, incTrab, incFisMen, nmDep, sexoDep, tpDep, descrDep);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoDependenteVO other = (CadIniTrabSemVinculoDependenteVO) obj;
        // Strings and the date use Objects.equals and the enums use ==; both ways treat two nulls
        // as equal.
        return Objects.equals(cpfDep, other.cpfDep) && depIRRF == other.depIRRF && depSF == other.depSF && Objects.equals(dtNascto, other.dtNascto) && incTrab == other.incTrab
                && incFisMen == other.incFisMen && Objects.equals(nmDep, other.nmDep) && sexoDep == other.sexoDep && Objects.equals(tpDep, other.tpDep) && Objects.equals(descrDep, other.descrDep);
    }

    public String getTpDep() {
        return tpDep;
    }

    public String getNmDep() {
        return nmDep;
    }

    public Date getDtNascto() {
        return dtNascto;
    }

    public String getCpfDep() {
        return cpfDep;
    }

    public SexoType getSexoDep() {
        return sexoDep;
    }

    public SimNaoType getDepIRRF() {
        return depIRRF;
    }

    public SimNaoType getDepSF() {
        return depSF;
    }

    public SimNaoType getIncFisMen() {
        return incFisMen;
    }

    public SimNaoType getIncTrab() {
        return incTrab;
    }

    public String getDescrDep() {
        return descrDep;
    }

    public void setTpDep(final String tpDep) {
        this.tpDep = tpDep;
    }

    public void setNmDep(final String nmDep) {
        this.nmDep = nmDep;
    }

    /**
     * Stores the date as given, without the TrataData adjustment the constructors apply.
     */
    public void setDtNascto(final Date dtNascto) {
        this.dtNascto = dtNascto;
    }

    /**
     * Stores any value, blank included, so an instance filled through setters can hold "" where
     * the constructors would keep null, and it then differs from a constructor-built instance in
     * equals.
     */
    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    public void setSexoDep(final SexoType sexoDep) {
        this.sexoDep = sexoDep;
    }

    public void setDepIRRF(final SimNaoType depIRRF) {
        this.depIRRF = depIRRF;
    }

    public void setDepSF(final SimNaoType depSF) {
        this.depSF = depSF;
    }

    public void setIncFisMen(final SimNaoType incFisMen) {
        this.incFisMen = incFisMen;
    }

    public void setIncTrab(final SimNaoType incTrab) {
        this.incTrab = incTrab;
    }

    public void setDescrDep(final String descrDep) {
        this.descrDep = descrDep;
    }

}
