/*
 * Holds the employer inscription type and number for ideEmpregador, filled from raw strings, from
 * a ConfiguracaoModel or from a TipoEmpregador plus number.
 */
package br.com.seltebex.esocial.envio.comum;

import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("ideEmpregador")
public class IdentificacaoEmpregadorXml {

    @XStreamAlias("tpInsc")
    private String tpInsc;

    @XStreamAlias("nrInsc")
    private String nrInsc;

    public IdentificacaoEmpregadorXml(String tipoInscricao, String numeroInscricao) {
        this.tpInsc = tipoInscricao;
        this.nrInsc = numeroInscricao;
    }

    /**
     * A null model leaves both fields null.
     */
    public IdentificacaoEmpregadorXml(ConfiguracaoModel dadosEmpregador) {
        if (dadosEmpregador != null){
            this.tpInsc = dadosEmpregador.getTipoInscricao();
            this.nrInsc = dadosEmpregador.getNumeroInscricao();
        }
    }

    /**
     * Both fields are set together or not at all. A null type, or a null or blank number, returns
     * early, so a type with "  " yields an empty element; otherwise tpInsc takes the enum's code.
     */
    public IdentificacaoEmpregadorXml(TipoEmpregador tpInsc, String nrInsc) {
        if (tpInsc == null || nrInsc == null || nrInsc.isBlank()) {
            return;
        }

        this.tpInsc = tpInsc.getCodigo();
        this.nrInsc = nrInsc;
    }

}
