/*
 * Value object for assignment data: original category, the assigning party's CNPJ, the
 * registration there, an admission date and two regime enums. Both constructors, from a
 * CedidoModel and from an InfoCedidoDTO, pass a non-null admission date through
 * TrataData.ajustaHoraParaZeroHoras and copy the other fields unchanged. Because the two sources
 * go through the same steps, instances built from either one can be compared with equals.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoCedidoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabSemVinculoCedidoVO {

    private String categOrig;
    private String cnpjCednt;
    private String matricCed;
    private Date dtAdmCed;
    private RegimeTrabalhistaType tpRegTrab;
    private RegimePrevidenciarioType tpRegPrev;

    /**
     * Leaves every field null.
     */
    public CadIniTrabSemVinculoCedidoVO() {}

    /**
     * model must not be null; a null admission date skips the TrataData call and stays null.
     */
    public CadIniTrabSemVinculoCedidoVO(CedidoModel model) {
        categOrig = model.getCategOrig();
        cnpjCednt = model.getCnpjCednt();
        matricCed = model.getMatricCed();
        if (model.getDtAdmCed() != null) {
            dtAdmCed = TrataData.ajustaHoraParaZeroHoras(model.getDtAdmCed());
        }
        tpRegTrab = model.getTpRegTrab();
        tpRegPrev = model.getTpRegPrev();
    }

    /**
     * dto must not be null. It follows the same steps as the model constructor, including the date
     * adjustment, so matching source data gives equal instances.
     */
    public CadIniTrabSemVinculoCedidoVO(InfoCedidoDTO dto) {
        categOrig = dto.getCategOrig();
        cnpjCednt = dto.getCnpjCednt();
        matricCed = dto.getMatricCed();
        if (dto.getDtAdmCed() != null) {
            dtAdmCed = TrataData.ajustaHoraParaZeroHoras(dto.getDtAdmCed());
        }
        tpRegTrab = dto.getTpRegTrab();
        tpRegPrev = dto.getTpRegPrev();
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares; a field added to one method must be
        // added to the other.
        return Objects.hash(categOrig, cnpjCednt, dtAdmCed, matricCed, tpRegPrev, tpRegTrab);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabSemVinculoCedidoVO other = (CadIniTrabSemVinculoCedidoVO) obj;
        // The regime fields are enums, so == is enough to compare them and also treats two nulls
        // as equal.
        return Objects.equals(categOrig, other.categOrig) && Objects.equals(cnpjCednt, other.cnpjCednt) && Objects.equals(dtAdmCed, other.dtAdmCed) && Objects.equals(matricCed, other.matricCed)
                && tpRegPrev == other.tpRegPrev && tpRegTrab == other.tpRegTrab;
    }

    public String getCategOrig() {
        return categOrig;
    }

    public String getCnpjCednt() {
        return cnpjCednt;
    }

    public String getMatricCed() {
        return matricCed;
    }

    public Date getDtAdmCed() {
        return dtAdmCed;
    }

    public RegimeTrabalhistaType getTpRegTrab() {
        return tpRegTrab;
    }

    public RegimePrevidenciarioType getTpRegPrev() {
        return tpRegPrev;
    }

    public void setCategOrig(final String categOrig) {
        this.categOrig = categOrig;
    }

    public void setCnpjCednt(final String cnpjCednt) {
        this.cnpjCednt = cnpjCednt;
    }

    public void setMatricCed(final String matricCed) {
        this.matricCed = matricCed;
    }

    /**
     * Stores the date as given; the TrataData adjustment happens only in the constructors.
     */
    public void setDtAdmCed(final Date dtAdmCed) {
        this.dtAdmCed = dtAdmCed;
    }

    public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
        this.tpRegTrab = tpRegTrab;
    }

    public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
        this.tpRegPrev = tpRegPrev;
    }

}
