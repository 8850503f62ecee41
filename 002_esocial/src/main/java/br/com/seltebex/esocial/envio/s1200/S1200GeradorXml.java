/*
 * Produces the S-1200 remuneration event XML from three sources: a pending item read from the
 * database, data from an XML import, and a downloaded event. Each path first checks for an
 * exclusion, which it delegates to ExclusaoGeradorXml. Otherwise it parses the stored remuneration
 * JSON with Gson into one EvtRemunDTO and appends the DmDev of every further remuneration. Only
 * the pending-item path validates the result against the current XSD and version. The import and
 * download paths assemble without validation, using the layout version chosen by their reception
 * or processing date.
 */
package br.com.seltebex.esocial.envio.s1200;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s1200.xml.S1200EvtRemunXml;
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

public class S1200GeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
        // Loads the grouping of remunerations for the pending record, then the last receipt number
        // sent for that record, file and client. The receipt goes into both the exclusion and the
        // event XML.
        PeriodicoAgrupadorModel agrupador = new PeriodicoAgrupadorPersistence(conexao).buscarPeriodicoAgrupador(pendencia.getIdRegistro(), pendencia.getIdCliente());
        String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

        String periodoApuracao = "";
        // A period whose text is four characters long, such as 1234, is used as it stands. Every
        // other value, including null, goes through formatarPeriodo.
        if (agrupador.getPeriodoApuracao() != null && agrupador.getPeriodoApuracao().toString().length() == 4) {
            periodoApuracao = agrupador.getPeriodoApuracao().toString();
        } else {
            periodoApuracao = ComunsEsocial.formatarPeriodo(agrupador.getPeriodoApuracao());
        }

        // Exclusion returns before the open-closing check, so an exclusion is produced even while
        // the period has an open closing.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, agrupador.getCpf(), recibo, idEvento, periodoApuracao);
        }

        // Verificando se há fechamento em aberto no período
        if (PeriodicosUtils.temFechamentoEmAbertoNoPeriodo(agrupador.getPeriodoApuracao(),
                                                           agrupador.getIdCliente(),
                                                           conexao)) {
            // The caller receives null instead of a form, so no XML is produced for this pending
            // item.
            return null;
        }

        // The first remuneration in the collection's iteration order supplies the whole event. An
        // empty collection makes get(0) throw.
        String json =  new String(agrupador.getRemuneracoes().stream().collect(Collectors.toList()).get(0).getJson().getJson());
        EvtRemunDTO dto = new Gson().fromJson(json, EvtRemunDTO.class);

        // Se a lista for maior que 1, significa que o xml terá uma remuneração consolidada
        // ou seja, será um xml com uma lista de DmDev.dto(Classe)
        if(agrupador.getRemuneracoes().size() != 1){
            agrupador.getRemuneracoes().stream().skip(1).forEach((agrupa) -> {
                String jsonAgrupa = new String(agrupa.getJson().getJson());
                EvtRemunDTO dtoAgrupa = new Gson().fromJson(jsonAgrupa, EvtRemunDTO.class);
                dto.addDmDev(dtoAgrupa.getDmDev());
            });
        }

        S1200EvtRemunXml xml = new S1200EvtRemunXml(configuracao, dto, idEvento, pendencia.getTipoEnvio(), recibo, periodoApuracao);
        // Uses the current XSD path and layout version rather than ones chosen by a date, unlike
        // the other two overloads.
        return MontadorXml.montarXmlEValidar(xml, pendencia,ControladorVersaoSchemaLayout.getCaminhoXsdAtual(),
                ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    /**
     * Builds the event from data already parsed during an XML import. The exclusion takes the
     * worker CPF from the DTO, and the reception date chooses the layout version.
     */
    public FormularioXml gerar(EvtRemunDTO dto, ImportadorDadosXml dadosXml) {
        if (dadosXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(dadosXml, dto.getIdeTrabalhador().getCpfTrab());
        }

        S1200EvtRemunXml xml = new S1200EvtRemunXml(dto, dadosXml);
        return MontadorXml.montarXmlSemValidar(xml, dadosXml.getEventoEsocial(), dadosXml.getTipoEnvio(),
                ControladorVersaoSchemaLayout.getVersao(dadosXml.getDhRecepcao()));
    }

    /**
     * Rebuilds the event from a downloaded file for a stored grouping. Unlike the database path,
     * it makes no open-closing check and uses the processing date to choose the layout version.
     */
    public FormularioXml gerar(PeriodicoAgrupadorModel agrupador, DownloadArquivoXml downloadXml) {
        String periodoApuracao = "";
        if (agrupador.getPeriodoApuracao() != null && agrupador.getPeriodoApuracao().toString().length() == 4) {
            periodoApuracao = agrupador.getPeriodoApuracao().toString();
        } else {
            periodoApuracao = ComunsEsocial.formatarPeriodo(agrupador.getPeriodoApuracao());
        }

        // Calling equals on the constant keeps a null tipoEnvio from throwing and sends it down
        // the non-exclusion path.
        if (TipoEnvio.EXCLUSAO.equals(downloadXml.getTipoEnvio())) {
            return ExclusaoGeradorXml.gerar(downloadXml, agrupador.getCpf(), periodoApuracao);
        }

        // Consolidates as the database path does: the first remuneration's JSON gives the DTO, and
        // the rest contribute only their DmDev.
        String json =  new String(agrupador.getRemuneracoes().stream().collect(Collectors.toList()).get(0).getJson().getJson());
        EvtRemunDTO dto = new Gson().fromJson(json, EvtRemunDTO.class);

        // Se a lista for maior que 1, significa que o xml terá uma remuneração consolidada
        // ou seja, será um xml com uma lista de DmDev.dto(Classe)
        if(agrupador.getRemuneracoes().size() != 1){
            agrupador.getRemuneracoes().stream().skip(1).forEach((agrupa) -> {
                String jsonAgrupa = new String(agrupa.getJson().getJson());
                EvtRemunDTO dtoAgrupa = new Gson().fromJson(jsonAgrupa, EvtRemunDTO.class);
                dto.addDmDev(dtoAgrupa.getDmDev());
            });
        }

        S1200EvtRemunXml xml = new S1200EvtRemunXml(dto, downloadXml);
        return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_1200, downloadXml.getTipoEnvio(),
                ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }

    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto,
            TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
        // Always returns null, so callers get no form when importing a receipt for this event.
        return null;
    }

}
