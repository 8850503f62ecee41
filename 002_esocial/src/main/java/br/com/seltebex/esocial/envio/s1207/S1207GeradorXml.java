/*
 * Produces the S-1207 event XML from stored periodic data or from imported or downloaded data. The
 * connection-based gerar loads the agrupador and the last receipt, derives the period text, and
 * then either delegates exclusions to ExclusaoGeradorXml or parses each remuneration's stored JSON
 * with Gson. In the second case it merges every dmDev into the first DTO and validates the
 * resulting S1207EvtBenPrRPXml against the current schema. The other two overloads skip that
 * validation and choose the layout version from the event's own date.
 */
package br.com.seltebex.esocial.envio.s1207;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s1207.xml.S1207EvtBenPrRPXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;

import com.google.gson.Gson;

import java.util.Date;
import java.util.stream.Collectors;

public class S1207GeradorXml implements GeradorDeArquivoXml
{
    /**
     * Returns null, without building any XML, when PeriodicosUtils reports an open closing for the
     * agrupador's period. Exclusions are handled before that check, so they are produced
     * regardless of it.
     */
    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento)
    {
        PeriodicoAgrupadorModel agrupador = new PeriodicoAgrupadorPersistence(conexao).buscarPeriodicoAgrupador(pendencia.getIdRegistro(), pendencia.getIdCliente());

        // The receipt of the last send for this record, file and client is passed to both the
        // exclusion and the regular event.
        String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());
        String periodoApuracao = "";
        // Período com 4 caracteres (apenas o ano) é usado sem formatação
        if (agrupador.getPeriodoApuracao() != null && agrupador.getPeriodoApuracao().toString().length() == 4)
        {
            periodoApuracao = agrupador.getPeriodoApuracao().toString();
        } else
        {
            periodoApuracao = ComunsEsocial.formatarPeriodo(agrupador.getPeriodoApuracao());
        }

        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO))
        {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, agrupador.getCpf(), recibo, idEvento, periodoApuracao);
        }

        if (PeriodicosUtils.temFechamentoEmAbertoNoPeriodo(agrupador.getPeriodoApuracao(), agrupador.getIdCliente(), conexao))
        {
            return null;
        }

        // The agrupador must hold at least one remuneration, because get(0) on an empty collection
        // throws. The first one's stored JSON bytes become a String and are parsed into the DTO
        // that becomes the event.
        String json = new String(agrupador.getRemuneracoes().stream().collect(Collectors.toList()).get(0).getJson().getJson());
        EvtBenPrRPDTO dto = new Gson().fromJson(json, EvtBenPrRPDTO.class);

        // Com mais de uma remuneração, os demonstrativos de todas são agrupados no mesmo evento
        if (agrupador.getRemuneracoes().size() != 1)
        {
            agrupador.getRemuneracoes().stream().skip(1).forEach(agrupa -> {
                String jsonAgrupa = new String(agrupa.getJson().getJson());
                EvtBenPrRPDTO dtoAgrupa = new Gson().fromJson(jsonAgrupa, EvtBenPrRPDTO.class);
                dto.addDmDev(dtoAgrupa.getDmDev());
            });
        }

        S1207EvtBenPrRPXml xml = new S1207EvtBenPrRPXml(configuracao, dto, idEvento, pendencia.getTipoEnvio(), recibo, periodoApuracao);

        // Only this path validates the XML, using the current XSD path and current layout version.
        return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    /**
     * Builds the event from an already parsed DTO and import data, with no closing check and no
     * schema validation. Exclusions use the beneficiary's cpfBenef, and the layout version follows
     * dhRecepcao.
     */
    public FormularioXml gerar(EvtBenPrRPDTO dto, ImportadorDadosXml dadosXml)
    {
        if (dadosXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO))
        {
            return ExclusaoGeradorXml.gerar(dadosXml, dto.getIdeBenef().getCpfBenef());
        }
        
        S1207EvtBenPrRPXml xml = new S1207EvtBenPrRPXml(dto, dadosXml);
        
        return MontadorXml.montarXmlSemValidar(xml, dadosXml.getEventoEsocial(), dadosXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(dadosXml.getDhRecepcao()));
    }
    
    
    /**
     * Receipt import is not handled for this event: the method always returns null.
     */
    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio)
    {
        return null;
    }
    
    /**
     * Rebuilds the event from a downloaded XML's agrupador with no database access and no closing
     * check. The event type is fixed to S_1207, and the layout version follows the download's
     * processing date.
     */
    public FormularioXml gerar(PeriodicoAgrupadorModel agrupador, DownloadArquivoXml downloadXml)
    {

        String periodoApuracao = "";
        // Período com 4 caracteres (apenas o ano) é usado sem formatação
        if (agrupador.getPeriodoApuracao() != null && agrupador.getPeriodoApuracao().toString().length() == 4)
        {
            periodoApuracao = agrupador.getPeriodoApuracao().toString();
        } else
        {
            periodoApuracao = ComunsEsocial.formatarPeriodo(agrupador.getPeriodoApuracao());
        }

        if (TipoEnvio.EXCLUSAO.equals(downloadXml.getTipoEnvio()))
        {
            return ExclusaoGeradorXml.gerar(downloadXml, agrupador.getCpf(), periodoApuracao);
        }

        // The same precondition holds here: at least one remuneration is required, and the first
        // one's JSON seeds the merged DTO.
        String json = new String(agrupador.getRemuneracoes().stream().collect(Collectors.toList()).get(0).getJson().getJson());
        EvtBenPrRPDTO dto = new Gson().fromJson(json, EvtBenPrRPDTO.class);

        // Com mais de uma remuneração, os demonstrativos de todas são agrupados no mesmo evento
        if (agrupador.getRemuneracoes().size() != 1)
        {
            agrupador.getRemuneracoes().stream().skip(1).forEach(agrupa -> {
                String jsonAgrupa = new String(agrupa.getJson().getJson());
                EvtBenPrRPDTO dtoAgrupa = new Gson().fromJson(jsonAgrupa, EvtBenPrRPDTO.class);
                dto.addDmDev(dtoAgrupa.getDmDev());
            });
        }

        S1207EvtBenPrRPXml xml = new S1207EvtBenPrRPXml(dto, downloadXml);

        return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_1207, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
