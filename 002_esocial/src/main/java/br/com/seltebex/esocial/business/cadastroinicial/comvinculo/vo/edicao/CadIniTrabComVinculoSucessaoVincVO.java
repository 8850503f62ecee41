/*
 * Carries the succession data of a bonded worker's link: the registration type and number,
 * previous registration, transfer date and a note. These come from the contract model's
 * SucessaoVinc fields or from the integration DTO. Both constructors read the same five values and
 * pass the transfer date through the same TrataData adjustment, so a model and a DTO built from
 * matching data can be tested with equals, which checks all five fields. A null source leaves
 * every field null.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoSucessaoVincVO {
    private String     tpInsc;
    private String     nrInsc;
    private String     matricAnt;
    private Date       dtTransf;
    private String     observacao;
    
    public CadIniTrabComVinculoSucessaoVincVO(ContratoTrabalhadorComVinculoModel model) {
        if (model != null) {
            this.tpInsc = model.getTpInscSucessaoVinc();
            this.nrInsc = model.getNrInscSucessaoVinc();
            this.matricAnt = model.getMatricAntSucessaoVinc();
            
            // The null check keeps TrataData.ajustaHoraParaZeroHoras from receiving a null date;
            // without a date the field stays null.
            if (model.getDtTransfSucessaoVinc() != null) {
                this.dtTransf = TrataData.ajustaHoraParaZeroHoras(model.getDtTransfSucessaoVinc());
            }
            
            this.observacao = model.getObservacaoSucessaoVinc();
        }
    }
    
    public CadIniTrabComVinculoSucessaoVincVO(SucessaoVincDTO dto) {
        if (dto != null) {
            this.tpInsc = dto.getTpInsc();
            this.nrInsc = dto.getNrInsc();
            this.matricAnt = dto.getMatricAnt();
            
            // This applies the same adjustment as the model constructor. equals compares dtTransf
            // as a whole Date, so if only one side were adjusted, otherwise matching records could
            // come out unequal.
            if (dto.getDtTransf() != null) {
                this.dtTransf = TrataData.ajustaHoraParaZeroHoras(dto.getDtTransf());
            }
            
            this.observacao = dto.getObservacao();
        }
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(dtTransf, matricAnt, nrInsc, observacao, tpInsc);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoSucessaoVincVO other = (CadIniTrabComVinculoSucessaoVincVO) obj;
        return Objects.equals(dtTransf, other.dtTransf) && Objects.equals(matricAnt, other.matricAnt)
                && Objects.equals(nrInsc, other.nrInsc) && Objects.equals(observacao, other.observacao)
                && Objects.equals(tpInsc, other.tpInsc);
    }
    
    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getMatricAnt() {
        return matricAnt;
    }

    public Date getDtTransf() {
        return dtTransf;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setTpInsc(String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setMatricAnt(String matricAnt) {
        this.matricAnt = matricAnt;
    }

    /**
     * The setter stores the date as given, without the TrataData adjustment the constructors
     * apply.
     */
    public void setDtTransf(Date dtTransf) {
        this.dtTransf = dtTransf;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public CadIniTrabComVinculoSucessaoVincVO() {
        
    }
}
