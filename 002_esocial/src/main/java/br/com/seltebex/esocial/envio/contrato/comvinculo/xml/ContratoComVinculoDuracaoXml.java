package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informações do tipo de contrato, sua duração e condições.
 */
@XStreamAlias("duracao")
public class ContratoComVinculoDuracaoXml {

    // código correspondente ao tipo de contrato de trabalho atribuído ao trabalhador.
    private String tpContr;

    // data prevista para o término do contrato por tempo determinado.
    private String dtTerm;

    // descrição resumida do objeto/atividade que será prestado pelo trabalhador/servidor.
    private String objDet;

    /**
     * Construtor completo.
     *
     * @param duracao informações do tipo do contrato.
     */
    public ContratoComVinculoDuracaoXml(ContratoTrabalhadorComVinculoModel duracao) {
        if (duracao != null) {
            // The contract type is exported as its export code only when preenchido accepts it.
            // Otherwise tpContr stays null and is left out of the XML.
            if (ValidadorUtils.preenchido(duracao.getTpContr())) {
                this.tpContr = duracao.getTpContr().getCodigoExportacao();
            }
            // The end date goes through the same eSocial date formatter as the other dates in this
            // package.
            this.dtTerm = ComunsEsocial.formatarDataEsocial(duracao.getDtTerm());
            this.objDet = duracao.getObjDet();
        }
    }

    public String getTpContr() {
        return tpContr;
    }

    public String getDtTerm() {
        return dtTerm;
    }

    public String getObjDet() {
        return objDet;
    }

    public void setTpContr(final String tpContr) {
        this.tpContr = tpContr;
    }

    public void setDtTerm(final String dtTerm) {
        this.dtTerm = dtTerm;
    }

    public void setObjDet(final String objDet) {
        this.objDet = objDet;
    }
}
