package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * infoAfastamento
 */
@XStreamAlias(value = "infoAfastamento")
public class AfastamentoInfoAfastamentoXml  {

    /**
     * Dados do Início do Afastamento.
     *
     * Específico para informar dados de início de afastamento.
     */
    private AfastamentoIniAfastamentoXml iniAfastamento;


    /**
     * Dados das Informações de Retificação
     *
     * Exclusivo para informar dados de retificação de eventos de afastamento anteriormente
     * enviados, para inclusão, alteração ou exclusão de informações.
     * Não aplicável quando registrando uma retificação de evento de cadastro inicial (envio
     * de todas as informações para o evento do mesmo tipo do evento que está sendo retificado).
     * OCORRENCIA_EXCLUSIVA
     */
    private AfastamentoInfoRetifXml infoRetif;

    /**
     * Grupo fimAfastamento
     *
     * Exclusivo para informar dados de retorno de afastamento.
     * OCORRENCIA_EXCLUSIVA
     */
    private AfastamentoFimAfastamentoXml fimAfastamento;


    /**
     * A null model leaves all three groups null. A null preencher falls to the last branch like
     * COMPLETO and fills every group.
     */
    public AfastamentoInfoAfastamentoXml(AfastamentoModel model, PreencherAfastamentoType preencher) {
        if (model != null) {

            // Start-only sends carry iniAfastamento plus infoRetif, but never fimAfastamento.
            if (PreencherAfastamentoType.SOMENTE_INICIO_AFASTAMENTO.equals(preencher)) {
                preencherInicioAfastamento(model);
                preencherInformacaoRetificacao(model);
            }
            else if (PreencherAfastamentoType.SOMENTE_FIM_AFASTAMENTO.equals(preencher)) {
                // End-only sends carry only fimAfastamento, and infoRetif is not built on this
                // path.
                preencherFimAfastamento(model);
            }
            else {
                preencherInicioAfastamento(model);
                preencherFimAfastamento(model);
                preencherInformacaoRetificacao(model);
            }
        }
    }

    /**
     * Each preencher method builds its group, then nulls it again when
     * verificarCamposDaClasseSaoNulos flags it. XStream writes no element for a null field, so no
     * empty group reaches the output.
     */
    private void preencherInicioAfastamento(AfastamentoModel model) {
        this.iniAfastamento = new AfastamentoIniAfastamentoXml(model);
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(iniAfastamento)) {
            this.iniAfastamento = null;
        }
    }

    private void preencherInformacaoRetificacao(AfastamentoModel model) {
        this.infoRetif = new AfastamentoInfoRetifXml(model);
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoRetif)) {
            this.infoRetif = null;
        }
    }

    private void preencherFimAfastamento(AfastamentoModel model) {
        this.fimAfastamento = new AfastamentoFimAfastamentoXml(model);
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(fimAfastamento)) {
            this.fimAfastamento = null;
        }
    }

    public AfastamentoIniAfastamentoXml getIniAfastamento() {
        return iniAfastamento;
    }

    public AfastamentoInfoRetifXml getInfoRetif() {
        return infoRetif;
    }

    public AfastamentoFimAfastamentoXml getFimAfastamento() {
        return fimAfastamento;
    }

    public void setIniAfastamento(AfastamentoIniAfastamentoXml iniAfastamento) {
        this.iniAfastamento = iniAfastamento;
    }

    public void setInfoRetif(AfastamentoInfoRetifXml infoRetif) {
        this.infoRetif = infoRetif;
    }

    public void setFimAfastamento(AfastamentoFimAfastamentoXml fimAfastamento) {
        this.fimAfastamento = fimAfastamento;
    }
}
