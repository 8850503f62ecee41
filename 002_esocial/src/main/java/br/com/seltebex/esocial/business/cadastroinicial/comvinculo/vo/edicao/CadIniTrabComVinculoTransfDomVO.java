/*
 * Holds cpfSubstituido, matricAnt and dtTransf, filled either from a
 * ContratoTrabalhadorComVinculoModel or from a TransfDomDTO, with equality and hashing over all
 * three so values from the two sources can be compared.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TransfDomDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoTransfDomVO {

   

    /**
     * A null model leaves all three fields null. CadIniTrabComVinculoVinculoVO checks the result
     * with ComunsEsocial.verificarCamposDaClasseSaoNulos and discards it when that returns true.
     */
    public CadIniTrabComVinculoTransfDomVO(ContratoTrabalhadorComVinculoModel comVinculoModel) {
        if (comVinculoModel != null) {
            this.cpfSubstituido = comVinculoModel.getCpfSubstituidoTransfDom();
            this.matricAnt = comVinculoModel.getMatricAntTransfDom();
            // The date goes through TrataData.ajustaHoraParaZeroHoras only when it is present, so
            // a missing date stays null instead of reaching that helper.
            if(comVinculoModel.getDtTransfTransfDom() != null) this.dtTransf = TrataData.ajustaHoraParaZeroHoras(comVinculoModel.getDtTransfTransfDom());
        }
    }

    /**
     * Copies the DTO field for field in the same way as the model constructor, including the date
     * adjustment, so a VO built from a model and one built from the matching DTO can compare
     * equal.
     */
    public CadIniTrabComVinculoTransfDomVO(TransfDomDTO transfDomDTO) {
        if (transfDomDTO != null) {
            this.cpfSubstituido = transfDomDTO.getCpfSubstituido();
            this.matricAnt = transfDomDTO.getMatricAnt();
            if(transfDomDTO.getDtTransf() != null) this.dtTransf = TrataData.ajustaHoraParaZeroHoras(transfDomDTO.getDtTransf());
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(cpfSubstituido, dtTransf, matricAnt);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoTransfDomVO other = (CadIniTrabComVinculoTransfDomVO) obj;
        return Objects.equals(cpfSubstituido, other.cpfSubstituido) && Objects.equals(dtTransf, other.dtTransf) && Objects.equals(matricAnt,other.matricAnt);
    }
    // Campos 
    private String cpfSubstituido;
    private String matricAnt;
    private Date dtTransf;

    public String getCpfSubstituido() {
        return cpfSubstituido;
    }

    public String getMatricAnt() {
        return matricAnt;
    }

    public Date getDtTransf() {
        return dtTransf;
    }

    public void setCpfSubstituido(final String cpf) {
        this.cpfSubstituido = cpf;
    }

    public void setMatricAnt(final String matric) {
        this.matricAnt = matric;
    }

    /**
     * Stores the date exactly as given, without the TrataData.ajustaHoraParaZeroHoras step the
     * constructors apply.
     */
    public void setDtTransf(final Date dt) {
        this.dtTransf = dt;
    }

    /**
     * Leaves every field null so the values can be set afterwards.
     */
    public CadIniTrabComVinculoTransfDomVO() {
        super();
    }

}
