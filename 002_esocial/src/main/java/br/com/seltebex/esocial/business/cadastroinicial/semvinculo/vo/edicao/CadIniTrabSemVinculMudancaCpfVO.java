/*
 * Value object for a CPF change: previous CPF, previous registration, change date and a note. It
 * is filled from a ContratoTrabalhadorSemVinculoModel or a MudancaCpfDTO, and equals/hashCode over
 * all four fields let two instances built from either source be compared.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculMudancaCpfVO {

    private String cpfAnt;
    private String matricAnt;
    private Date dtAltCPF;
    private String observacao;

    /**
     * Leaves every field null so the setters can fill it.
     */
    public CadIniTrabSemVinculMudancaCpfVO() {}

    /**
     * model must not be null. A null change date stays null because
     * TrataData.ajustaHoraParaZeroHoras is called only on a non-null value.
     */
    public CadIniTrabSemVinculMudancaCpfVO(ContratoTrabalhadorSemVinculoModel model) {
        cpfAnt = model.getCpfAnt();
        matricAnt = model.getMatricAnt();
        if (model.getDtAltCPF() != null) {
            dtAltCPF = TrataData.ajustaHoraParaZeroHoras(model.getDtAltCPF());
        }
        observacao = model.getObservacao();
    }

    /**
     * dto must not be null. The date is stored as given, without the TrataData call the model
     * constructor makes, so a DTO-built and a model-built instance are equal only when the DTO
     * date already matches the adjusted model date.
     */
    public CadIniTrabSemVinculMudancaCpfVO(MudancaCpfDTO dto) {
        cpfAnt = dto.getCpfAnt();
        matricAnt = dto.getMatricAnt();
        dtAltCPF = dto.getDtAltCPF();
        observacao = dto.getObservacao();
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal instances hash alike; a new field must go
        // into both.
        return Objects.hash(cpfAnt, dtAltCPF, matricAnt, observacao);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Because of this getClass check, a subclass instance is never equal to an instance of
        // this class.
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculMudancaCpfVO other = (CadIniTrabSemVinculMudancaCpfVO) obj;
        return Objects.equals(cpfAnt, other.cpfAnt) && Objects.equals(dtAltCPF, other.dtAltCPF) && Objects.equals(matricAnt, other.matricAnt) && Objects.equals(observacao, other.observacao);
    }

    public String getCpfAnt() {
        return cpfAnt;
    }

    public String getMatricAnt() {
        return matricAnt;
    }

    public Date getDtAltCPF() {
        return dtAltCPF;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setCpfAnt(final String cpfAnt) {
        this.cpfAnt = cpfAnt;
    }

    public void setMatricAnt(final String matricAnt) {
        this.matricAnt = matricAnt;
    }

    public void setDtAltCPF(final Date dtAltCPF) {
        this.dtAltCPF = dtAltCPF;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }


}
