/*
 * Builds the XML form for the initial registration event of a worker without an employment link,
 * from either a pending item or a downloaded event. The pending-item path loads the contract and
 * picks a worker from its links. It then fetches the latest receipt number and either hands off to
 * the exclusion generator or builds the event object and assembles it with validation against the
 * current schema version. The download path builds the same event object from the download's
 * identifiers and assembles it without validation, using the layout version in force at the
 * download's processing date.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml.CadIniTrabSemVinculEvtTSVInicioXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Date;

public class CadIniTrabSemVinculoGeradorXml implements GeradorDeArquivoXml  {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
        
        // The pending item's record id is the contract's key, so a pending item for any other
        // record type would load the wrong entity or none.
        ContratoTrabalhadorSemVinculoModel contratoModel = conexao.buscar(ContratoTrabalhadorSemVinculoModel.class, 
                pendencia.getIdRegistro());

        TrabalhadorModel trabalhadorModel =
                TrabalhadorUtils.recuperarUltimoTrabalhadorSemVinculo(contratoModel.getVinculosContratoTrabalhador());
        
        // The receipt is looked up before the send-type branch because both the exclusion XML and
        // the regular event need it; it is keyed by record id, file and client together.
        String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(
                pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());
        
        // An exclusion only needs the worker's CPF, the receipt and the event id, so the event
        // object is never built in that case.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, trabalhadorModel.getPessoa().getCpf(), 
                    recibo, idEvento);
        }
        
        CadIniTrabSemVinculEvtTSVInicioXml evtTSVInicioXml = new CadIniTrabSemVinculEvtTSVInicioXml(configuracao, 
                contratoModel, trabalhadorModel, idEvento, pendencia.getTipoEnvio(), recibo);
        
        // Uses the current schema path and version, so a pending item is always validated against
        // the layout active now, not the one it was first sent under.
        return MontadorXml.montarXmlEValidar(evtTSVInicioXml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(),
                ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao,
            Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        return null;
    }
    
    /**
     * The client configuration comes from the shared configuration singleton by the contract's
     * client id rather than from a parameter as in the other overload.
     */
    public FormularioXml gerar(ContratoTrabalhadorSemVinculoModel contrato, TrabalhadorModel trabalhador, 
            DownloadArquivoXml downloadXml) {
        CadIniTrabSemVinculEvtTSVInicioXml xml = new CadIniTrabSemVinculEvtTSVInicioXml(contrato, trabalhador,
                downloadXml.getId(), downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento(), 
                DadosConfiguracaoSingleston.get().getConfiguracao(contrato.getIdCliente()));
        // The version is picked from the download's processing date so the rebuilt XML matches the
        // layout that was in force when the event was processed; no schema validation is run here.
        return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2300, downloadXml.getTipoEnvio(), 
                ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
    
}
