package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Dados das Informações de Retificação
 *
 * OCORRENCIA_EXCLUSIVA
 *
 * Exclusivo para informar dados de retificação de eventos de afastamento anteriormente
 * enviados, para inclusão, alteração ou exclusão de informações.
 * Não aplicável quando registrando uma retificação de evento de cadastro inicial (envio
 * de todas as informações para o evento do mesmo tipo do evento que está sendo retificado).
 */
@XStreamAlias(value = "infoRetif")
public class AfastamentoInfoRetifXml {


    /**
     * Informar a origem do evento a ser retificado.
     */
    private String origRetif;

    /**
     * Informar o tipo do processo administrativo/judicial vinculado ao afastamento.
     */
    private String tpProc;

    /**
     * Informar o número do processo administrativo/judicial vinculado ao afastamento.
     */
    private String nrProc;

    /**
     * Built only for start-only and complete sends. The coded fields hold export codes, while
     * nrProc is copied unconditionally.
     */
    public AfastamentoInfoRetifXml(AfastamentoModel model) {
        if (model != null) {
            // origRetif and tpProc are guarded by preenchido, so getCodigoExportacao is never
            // called on an unfilled value. Unfilled ones stay null and are omitted.
            if (ValidadorUtils.preenchido(model.getOrigRetif())) {
                this.origRetif = model.getOrigRetif().getCodigoExportacao();
            }

            if (ValidadorUtils.preenchido(model.getTpProc())) {
             this.tpProc = model.getTpProc().getCodigoExportacao();
            }

             this.nrProc = model.getNrProc();
        }
    }

    public String getOrigRetif() {
        return origRetif;
    }

    public String getTpProc() {
        return tpProc;
    }

    public String getNrProc() {
        return nrProc;
    }

    public void setOrigRetif(String origRetif) {
        this.origRetif = origRetif;
    }

    public void setTpProc(String tpProc) {
        this.tpProc = tpProc;
    }

    public void setNrProc(String nrProc) {
        this.nrProc = nrProc;
    }
}
