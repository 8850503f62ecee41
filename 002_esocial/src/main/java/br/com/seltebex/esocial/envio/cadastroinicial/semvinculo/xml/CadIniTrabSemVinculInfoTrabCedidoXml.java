/*
 * Maps a CedidoModel for a worker lent by another employer onto strings for the XML complex type
 * described below. The constructor copies the identifiers, formats the admission date and converts
 * the two regime enums to export codes. Afterwards the setters can overwrite any value.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;

import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;

public class CadIniTrabSemVinculInfoTrabCedidoXml {

    private String categOrig;

    private String cnpjCednt;

    private String matricCed;

    private String dtAdmCed;

    private String tpRegTrab;

    private String tpRegPrev;

    /*// @formatter:off
     * Modelo
     * <xs:complexType name="TInfoTrabCedido">
       <xs:sequence>
           <xs:element name="categOrig">
           <xs:element name="cnpjCednt">
           <xs:element name="matricCed">
           <xs:element name="dtAdmCed">
           <xs:element name="tpRegTrab">
           <xs:element name="tpRegPrev">
       </xs:sequence>
       </xs:complexType>
       // @formatter:on
     * */
    public CadIniTrabSemVinculInfoTrabCedidoXml(final CedidoModel cedidoModel) {
        // A null model is tolerated and leaves every field null.
        if (cedidoModel != null) {
            this.categOrig = cedidoModel.getCategOrig();
            this.cnpjCednt = cedidoModel.getCnpjCednt();
            this.matricCed = cedidoModel.getMatricCed();
            // Unlike the mandate holder, the admission date is formatted without a null check, so
            // formatarDataEsocial receives whatever the model holds.
            this.dtAdmCed = formatarDataEsocial(cedidoModel.getDtAdmCed());

            // The two regime fields are converted separately and each stays null when not filled.
            if (preenchido(cedidoModel.getTpRegTrab())) {
                this.tpRegTrab = cedidoModel.getTpRegTrab().getCodigoExportacao();
            }

            if (preenchido(cedidoModel.getTpRegPrev())) {
                this.tpRegPrev = cedidoModel.getTpRegPrev().getCodigoExportacao();
            }
        }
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

    public String getDtAdmCed() {
        return dtAdmCed;
    }

    public String getTpRegTrab() {
        return tpRegTrab;
    }

    public String getTpRegPrev() {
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

    public void setDtAdmCed(final String dtAdmCed) {
        this.dtAdmCed = dtAdmCed;
    }

    public void setTpRegTrab(final String tpRegTrab) {
        this.tpRegTrab = tpRegTrab;
    }

    public void setTpRegPrev(final String tpRegPrev) {
        this.tpRegPrev = tpRegPrev;
    }
}
