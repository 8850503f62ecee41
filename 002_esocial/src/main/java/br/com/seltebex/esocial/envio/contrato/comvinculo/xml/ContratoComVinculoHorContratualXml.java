package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informações da jornada contratual.
 */
@XStreamAlias("horContratual")
public class ContratoComVinculoHorContratualXml {

    // quantidade de horas de trabalho prestadas na semana.
    private String qtdHrsSem;

    // código do tipo de jornada.
    private String tpJornada;

    // código correspondente à duração da jornada (em termos percentuais) do trabalhador de regime parcial em relação
    // ao regime integral de trabalho.
    private String tmpParc;

    // indicador de jornada que contempla trabalho noturno.
    private String horNoturno;

    // descrição sucinta da jornada de trabalho.
    private String dscJorn;

    /**
     * Construtor completo.
     *
     * @param horContratual informações da jornada de trabalho.
     */
    public ContratoComVinculoHorContratualXml(ContratoTrabalhadorComVinculoModel horContratual) {
        if (horContratual != null) {
            // Null hours leave qtdHrsSem null instead of passing null to the value formatter.
            if (horContratual.getQtdHrsSem() != null) {
                this.qtdHrsSem = ComunsEsocial.formatarValorEsocial(horContratual.getQtdHrsSem());
            }

            // Each coded field below is exported as its export code only when preenchido accepts
            // it. Anything else leaves the field null so XStream omits the element.
            if (ValidadorUtils.preenchido(horContratual.getTpJornada())) {
                this.tpJornada = horContratual.getTpJornada().getCodigoExportacao();
            }

            if (ValidadorUtils.preenchido(horContratual.getTmpParc())) {
                this.tmpParc = horContratual.getTmpParc().getCodigoExportacao();
            }

            if (ValidadorUtils.preenchido(horContratual.getHorNoturno())) {
                this.horNoturno = horContratual.getHorNoturno().getCodigoExportacao();
            }

            // dscJorn is assigned without a check, so an empty description passes through as it
            // is.
            this.dscJorn = horContratual.getDscJorn();
        }
    }

    public String getQtdHrsSem() {
        return qtdHrsSem;
    }

    public String getTpJornada() {
        return tpJornada;
    }

    public String getTmpParc() {
        return tmpParc;
    }

    public String getHorNoturno() {
        return horNoturno;
    }

    public String getDscJorn() {
        return dscJorn;
    }

    public void setQtdHrsSem(final String qtdHrsSem) {
        this.qtdHrsSem = qtdHrsSem;
    }

    public void setTpJornada(final String tpJornada) {
        this.tpJornada = tpJornada;
    }

    public void setTmpParc(final String tmpParc) {
        this.tmpParc = tmpParc;
    }

    public void setHorNoturno(final String horNoturno) {
        this.horNoturno = horNoturno;
    }

    public void setDscJorn(final String dscJorn) {
        this.dscJorn = dscJorn;
    }
}
