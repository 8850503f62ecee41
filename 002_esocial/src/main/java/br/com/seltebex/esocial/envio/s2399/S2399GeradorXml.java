/*
 * Produces the S-2399 XML form through two paths. The database path loads the stored termination
 * remuneration and the last receipt number for the pendency. It sends exclusions to the exclusion
 * generator; otherwise it parses the stored JSON into the event DTO and builds and
 * schema-validates the XML against the current layout. The download path takes an already parsed
 * DTO, picks the event type from the downloaded file, and builds the XML without validation, using
 * the layout version in force at the processing date.
 */
package br.com.seltebex.esocial.envio.s2399;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s2399.xml.S2399EvtTSVTerminoXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.periodico.RemuneracaoPersistence;

import com.google.gson.Gson;

import java.util.Date;

public class S2399GeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

        RemuneracaoPersistence remuneracaoPersistence = new RemuneracaoPersistence(conexao);
        // Loaded before the exclusion check because the exclusion XML needs the worker CPF taken
        // from it.
        RemuneracaoModel remuneracao = remuneracaoPersistence.buscarRemuneracaoDoTermino(pendencia.getIdRegistro(), pendencia.getIdCliente());

        LoteDAO loteDAO = new LoteDAO(conexao);
        // The receipt is fetched for every send type, since both the exclusion XML and the regular
        // XML receive it.
        String recibo = loteDAO.retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(),
                pendencia.getIdCliente());

        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, remuneracao.getCpf(), recibo, idEvento);
        }

        // The stored JSON bytes are decoded with the platform default charset before Gson maps
        // them onto the DTO.
        String json = new String(remuneracao.getJson().getJson());
        EvtTSVTerminoDTO dto = new Gson().fromJson(json, EvtTSVTerminoDTO.class);
        S2399EvtTSVTerminoXml xml = new S2399EvtTSVTerminoXml(configuracao, dto, idEvento, pendencia.getTipoEnvio(), recibo);
        return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio,
                                                      String idEvento, Date dataEnvio) {
        return null;
    }

    public FormularioXml gerar(EvtTSVTerminoDTO dto, DownloadArquivoXml downloadXml) {
        ArquivoEsocial evento=null;
        // Both branches route exclusions the same way, taking the CPF from the DTO's exclusion
        // group. Only the event constant differs: S_2399 for that event and S_2399_3_FASE for any
        // other downloaded event.
        if (downloadXml.getEvento().equals(ArquivoEsocial.S_2399)) {
            if (TipoEnvio.EXCLUSAO.equals(downloadXml.getTipoEnvio())) {
                return ExclusaoGeradorXml.gerar(downloadXml, dto.getExclusao().getCpfTrab());
            }
            evento = ArquivoEsocial.S_2399;
        }else {
            if (TipoEnvio.EXCLUSAO.equals(downloadXml.getTipoEnvio())) {
                return ExclusaoGeradorXml.gerar(downloadXml, dto.getExclusao().getCpfTrab());
            }
            evento = ArquivoEsocial.S_2399_3_FASE;
        }
        S2399EvtTSVTerminoXml xml = new S2399EvtTSVTerminoXml(dto, downloadXml);
        return MontadorXml.montarXmlSemValidar(xml, evento,downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
