/*
 * Assembles the evtTSVInicio root object that XStream turns into XML. The event Id becomes an
 * attribute, and four child objects are built from the configuration, the worker model and the
 * contract model. Each constructor fills ideEvento and ideEmpregador from ConfiguracaoModel, then
 * hands the worker and contract models to their own XML classes, which decide what sub-elements
 * appear.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.Data;

@Data
@XStreamAlias("evtTSVInicio")
public class CadIniTrabSemVinculEvtTSVInicioXml {
    /**
     * Written as an attribute of evtTSVInicio rather than as a child element; XStream uses the
     * capitalised field name as the attribute name.
     */
    @XStreamAsAttribute
    private String Id;
    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private CadIniTrabSemVinculTrabalhadorXml trabalhador;
    private CadIniTrabSemVinculInfoTSVInicioXml infoTSVInicio;

    public CadIniTrabSemVinculEvtTSVInicioXml(ConfiguracaoModel configuracao, ContratoTrabalhadorSemVinculoModel contratoModel, TrabalhadorModel trabalhadorModel, String idEvento, TipoEnvio tipoEnvio, String recibo) {
        this.Id = idEvento;
        // The first EventoXml argument is "2" when tipoEnvio is RETIFICACAO and "1" for every
        // other TipoEnvio; a null tipoEnvio or configuracao throws NullPointerException here.
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.trabalhador = new CadIniTrabSemVinculTrabalhadorXml(trabalhadorModel);
        this.infoTSVInicio = new CadIniTrabSemVinculInfoTSVInicioXml(contratoModel);
    }

    /**
     * Does the same assembly as the first constructor with the configuration moved last. If either
     * model is null it returns early and leaves Id and every child null, so nothing inside
     * evtTSVInicio gets written.
     */
    public CadIniTrabSemVinculEvtTSVInicioXml(ContratoTrabalhadorSemVinculoModel contratoModel, TrabalhadorModel trabalhadorModel, String idEvento, TipoEnvio tipoEnvio, String recibo, ConfiguracaoModel configuracao) {
        if (contratoModel == null || trabalhadorModel == null)
            return;

        this.Id = idEvento;
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.trabalhador = new CadIniTrabSemVinculTrabalhadorXml(trabalhadorModel);
        this.infoTSVInicio = new CadIniTrabSemVinculInfoTSVInicioXml(contratoModel);
    }

}
