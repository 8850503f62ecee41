package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Evento - utilizado para informar o retorno do trabalhador ao trabalho nos casos de afastamentos temporários por motivo de:
 *
 *     acidente/doenças relacionadas;
 *     licença maternidade;
 *     exercício de mandato sindical;
 *     serviço militar;
 *     atividade política;
 *     atividades particulares de empregado cedido com ônus para o cedente;
 *     atividades particulares de empregado em gozo de licença não remunerada;
 *     licenciamento de aposentado por invalidez para exercício de mandato eletivo.
 *
 * Grupo fimAfastamento
 *
 * Preenchimento:
 * Exclusivo para informar dados de retorno de afastamento.
 * OCORRENCIA_EXCLUSIVA
 */
@XStreamAlias(value = "fimAfastamento")
public class AfastamentoFimAfastamentoXml {

    /**
     * Informar a data do retorno do afastamento.
     * A data deve ser igual para todos os trabalhadores quando se tratar de um mesmo afastamento coletivo.
     */
    private String dtTermAfast;

    /**
     * A null model leaves dtTermAfast null. The enclosing infoAfastamento then discards the group
     * through verificarCamposDaClasseSaoNulos, so no empty fimAfastamento element is written.
     */
    public AfastamentoFimAfastamentoXml(AfastamentoModel model) {
        if (model != null) {
            // Formatted with formatarDataEsocial, the same formatter used for the start and
            // acquisition-period dates.
            this.dtTermAfast = ComunsEsocial.formatarDataEsocial(model.getDtTermAfast());
        }
    }

    public String getDtTermAfast() {
        return dtTermAfast;
    }

    public void setDtTermAfast(String dtTermAfast) {
        this.dtTermAfast = dtTermAfast;
    }
}
