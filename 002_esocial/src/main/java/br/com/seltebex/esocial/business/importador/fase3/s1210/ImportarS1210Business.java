/*
 * Imports S-1210 payment events into the periodic grouping model (PeriodicoAgrupadorModel with its
 * payments and remunerations). importarXmlComTransacaoAberta runs inside a transaction the caller
 * already opened. For an exclusion it logically deletes the grouping and its children. Otherwise
 * it rebuilds one payment per establishment from the remunerations stored for the same CPF and
 * period, persists everything, generates the S-1210 XML and registers the receipt. importarXml
 * handles an already-received XML: it needs an existing grouping and only records the receipt,
 * inside its own short transaction.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1210;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlRetorno;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoPgtoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s1210.S1210GeradorXml;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.importador.xml.ImportadorXmlPersistence;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;
import br.com.seltebex.esocial.persistence.periodico.RemuneracaoPersistence;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.esocial.persistence.s1210.S1210Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.TipoMensagem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;

public class ImportarS1210Business {

    /**
     * Precondition: conexao already has an open transaction, and this method never commits. It
     * rolls back only when the XML generator reports problems; every other error return leaves the
     * transaction to the caller.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente,
                                                            Conexao conexao) throws JSONException {
        EsMensagens esMensagens = new EsMensagens();

        // Convertendo xml em dto
        EvtPgtosDTO dto = ConverterJsonParaEvtPgtoDTO.converter(downloadXml.getXml());
        if (dto == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1210");
            return esMensagens;
        }
        dto.limparListasComObjetosNulos();

        PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);
        // The grouping is located by beneficiary CPF, event S-1210, the period text and the
        // client.
        PeriodicoAgrupadorModel agrupadorBanco = persistence.buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(
                dto.getIdeBenef().getCpfBenef(), ArquivoEsocial.S_1210, dto.getIdeEvento().getPerApur(), idCliente
        );

        // se for exclusao
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            // se o agrupador for nulo devemos procurar ele na pendencia
            if (agrupadorBanco == null) {
                // An exclusion may target a grouping that exists only as a pending item, so that
                // search is the fallback. If both lookups miss, the download id goes into the
                // error message.
                agrupadorBanco =
                        persistence.buscarPeriodicoAgrupadorDeExclusaoNaPendenciaPeloCpfEventoPeriodoApuracao(
                                dto.getIdeBenef().getCpfBenef(), ArquivoEsocial.S_1210, dto.getIdeEvento().getPerApur(), idCliente);
                if (agrupadorBanco == null) {
                    esMensagens.adicionarNovoErro("S-1210 erro ao informar o evento " + downloadXml.getId());
                    return esMensagens;
                }
            }

            // The grouping is marked deleted first, then each payment and each remuneration. Null
            // or empty collections are skipped.
            conexao.excluirLogicamente(agrupadorBanco);
            if (agrupadorBanco.getPagamentos() != null && !agrupadorBanco.getPagamentos().isEmpty()) {
                agrupadorBanco.getPagamentos().stream().forEach(pagamento -> conexao.excluirLogicamente(pagamento));
            }
            if (agrupadorBanco.getRemuneracoes() != null && !agrupadorBanco.getRemuneracoes().isEmpty()) {
                agrupadorBanco.getRemuneracoes().stream().forEach(remuneracao -> conexao.excluirLogicamente(remuneracao));
            }
        } else {
            // A new grouping needs the beneficiary's current name. Without one the import stops
            // before anything is written for this grouping.
            if (agrupadorBanco == null) {
                agrupadorBanco = new PeriodicoAgrupadorModel();
                agrupadorBanco.setNome(buscarNomeBeneficiario(dto.getIdeBenef().getCpfBenef(), idCliente, conexao));
                if (agrupadorBanco.getNome() == null) {
                    esMensagens.adicionarNovoErro("Beneficíario não encontrado na base ao importar S-1210 " + downloadXml.getId());
                    return esMensagens;
                }

                agrupadorBanco.setIdCliente(idCliente);
                agrupadorBanco.setCpf(dto.getIdeBenef().getCpfBenef());
                agrupadorBanco.setEvento(ArquivoEsocial.S_1210);
                // The period text has its hyphen stripped before parsing, so a year-month value
                // becomes a six-digit integer; any other non-digit character would make parseInt
                // throw.
                agrupadorBanco.setPeriodoApuracao(Integer.parseInt(dto.getIdeEvento().getPerApur().replace("-", "")));
            } else {
                // For an existing grouping, each old payment is detached from its remunerations on
                // both sides before being physically deleted. Its JSON row is removed only when no
                // other payment row shares it.
                if (agrupadorBanco.getPagamentos() != null && !agrupadorBanco.getPagamentos().isEmpty()) {
                    for (PagamentoModel pagamento : agrupadorBanco.getPagamentos()) {
                        for (RemuneracaoModel remuneracao : pagamento.getRemuneracao()) {
                            remuneracao.setPagamento(null);
                        }
                        pagamento.setRemuneracao(null);
                        conexao.excluir(pagamento);
                        if (verificarSeJsonPodeSerExcluido(pagamento.getJson(), conexao)) {
                            conexao.excluir(pagamento.getJson());
                        }
                    }
                }
            }

            // removendo os pagamentos do agrupador antes de adicionar novamente
            agrupadorBanco.setPagamentos(new HashSet<>());

            // Dados retirados dos xmls importados do s1200, s1202, s1207, s2299 e s2399
            List<RemuneracaoModel> listaRemuneracao =
                    new RemuneracaoPersistence(conexao).buscarRemuneracaoPeloCpfPeriodoApuracao(
                            dto.getIdeBenef().getCpfBenef(), dto.getIdeEvento().getPerApur(), idCliente
                    );

            // Builds a map from establishment number to the set of ideDmDev values found in that
            // establishment's remunerations.
            Map<String, Set<String>> map = separarEstabelecimentosDmDevDasRemuneracoes(listaRemuneracao);
            // Holds the XML's ideDmDev values still unmatched. Each matched value removes one
            // occurrence from it, and anything left over aborts at the check after the loop.
            List<String> listaIdeDmDevPgto = dto.retornaIdeDmDev();
            Integer periodoApuracao = Integer.valueOf(dto.getIdeEvento().getPerApur().replaceAll("-", ""));
            for (String nrInsc : map.keySet()) {
                PagamentoModel pagamento = null;
                // Each establishment gets a copy of the DTO whose infoPgto list is replaced, so
                // its stored JSON holds only the entries whose ideDmDev belongs to that
                // establishment.
                EvtPgtosDTO dtoAux = new EvtPgtosDTO(dto);

                dtoAux.getIdeBenef().setInfoPgto(new ArrayList<>());
                for (String ideDmDevRemuneracao : map.get(nrInsc)) {
                    for (InfoPgtoDTO infoPgto : dto.getIdeBenef().getInfoPgto()) {
                        // Only the first entry with an equal ideDmDev is taken for each
                        // remuneration ideDmDev, so a repeated ideDmDev in the XML is removed from
                        // listaIdeDmDevPgto once per establishment that has it.
                        if (infoPgto.getIdeDmDev().equals(ideDmDevRemuneracao)) {
                            listaIdeDmDevPgto.remove(ideDmDevRemuneracao);
                            dtoAux.getIdeBenef().getInfoPgto().add(infoPgto);
                            break;
                        }
                    }
                }

                // Matches an existing payment on the same CPF, establishment number and integer
                // period.
                for (PagamentoModel pgto : agrupadorBanco.getPagamentos()) {
                    if (pgto.getCpf().equals(dto.getIdeBenef().getCpfBenef())
                            && pgto.getNrInscEstabelecimento().equals(nrInsc)
                            && pgto.getPeriodoApuracao().equals(periodoApuracao)) {
                        pagamento = pgto;
                        break;
                    }
                }

                // se não existe um pagamento para o estabelecimento
                if (pagamento == null) {
                    // criar novo pagamento
                    pagamento = new PagamentoModel();
                    // A new payment takes the period, client, CPF, current beneficiary name,
                    // current establishment record and establishment number.
                    pagamento.setPeriodoApuracao(periodoApuracao);
                    pagamento.setIdCliente(idCliente);
                    pagamento.setCpf(dto.getIdeBenef().getCpfBenef());
                    pagamento.setNome(buscarNomeBeneficiario(dto.getIdeBenef().getCpfBenef(), idCliente, conexao));
                    pagamento.setEstabelecimento(buscarEstabelecimentoVigente(nrInsc, idCliente, conexao));
                    pagamento.setNrInscEstabelecimento(nrInsc);
                }

                // Every payment receives the full remuneration list for the CPF and period, not
                // only its own establishment's entries.
                pagamento.setRemuneracao(new HashSet<>(listaRemuneracao));
                //seta o fechamento de acordo fechamento salvo
                pagamento.setFechamento(buscarFechamento(nrInsc, periodoApuracao, idCliente, conexao));

                // The JSON row is created once per payment. Its content is then overwritten with
                // the Gson form of that establishment's DTO copy, encoded with the platform
                // default charset.
                if (pagamento.getJson() == null) {
                    pagamento.setJson(new JsonEventoModel());
                    pagamento.getJson().setIdCliente(idCliente);
                }
                pagamento.getJson().setJson(new Gson().toJson(dtoAux).getBytes());
                // adicionando o pagamento ao agrupador
                agrupadorBanco.getPagamentos().add(pagamento);
            }

            // This check runs after every establishment has been processed. By this point old
            // payments may already have been deleted through conexao.excluir, and the caller's
            // transaction decides what happens to that.
            if (!listaIdeDmDevPgto.isEmpty()) {
                esMensagens.adicionarNovoErro("Não foram encontradas todas as remunerações dos ideDmDev presente no xml importado");
                return esMensagens;
            }

            // A grouping without an id is inserted, otherwise updated. The returned instance
            // replaces the local one, so the payment loop below works on the persisted object.
            if (agrupadorBanco.getIdPeriodicoAgrupador() == null) {
                agrupadorBanco = conexao.inserir(agrupadorBanco);
            } else {
                agrupadorBanco = conexao.atualizar(agrupadorBanco);
            }

            // vinculando os pagamentos ao agrupador persistido
            for (PagamentoModel pgto : agrupadorBanco.getPagamentos()) {
                // Each payment is linked to the persisted grouping, and its JSON row is inserted
                // first so the payment references a stored row. Then every remuneration is pointed
                // at this payment, so after the loop they all reference the last payment
                // processed.
                pgto.setAgrupador(agrupadorBanco);
                pgto.setJson(conexao.inserir(pgto.getJson()));

                // Inserindo novamente as remunerações no pagamento
                for (RemuneracaoModel remuneracao : listaRemuneracao) {
                    remuneracao.setPagamento(pgto);
                }

                conexao.inserir(pgto);
            }
        }

        // Both branches generate the XML from the grouping and the download. Any warning or error
        // rolls back the caller's transaction and returns the generator's messages.
        FormularioXml formulario = new S1210GeradorXml().gerar(agrupadorBanco, downloadXml);

        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // The pending-item description, the grouping id, the generated XML and the grouping's
        // period are recorded together with the download's receipt.
        String descricao = PeriodicosUtils.descricaoPendencia(agrupadorBanco);
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(
                downloadXml, agrupadorBanco.getIdPeriodicoAgrupador(), descricao, formulario.getXml(),
                agrupadorBanco.getPeriodoApuracao(), idCliente, conexao);

        return esMensagens;
    }

    /**
     * A JSON row may be deleted only when the persistence layer reports that it is not linked to
     * more than one payment row.
     */
    private static boolean verificarSeJsonPodeSerExcluido(JsonEventoModel json, Conexao conexao) {
        S1210Persistence persistence = new S1210Persistence(conexao);
        return !persistence.verificarSeJsonTemVinculoEmMaisDeUmRegistroNoPagamento(json.getIdJsonEvento());
    }

    /**
     * Unlike the method above, this one never creates or changes groupings or payments. It checks
     * the receipt, requires an existing grouping, validates through the generator, and only then
     * records the receipt.
     */
    public static ImportadorXmlRetorno importarXml(ImportadorDadosXml xml, ImportadorXmlRetorno retorno, UUID idCliente, Conexao conexao) throws JSONException {
        EvtPgtosDTO dto = ConverterJsonParaEvtPgtoDTO.converter(xml.getJson());
        if (dto == null) {
            retorno.setEvento(ArquivoEsocial.S_1210);
            retorno.setStatus("Erro ao converter o xml em objeto S-1210", TipoMensagem.ERRO);
            return retorno;
        }
        dto.limparListasComObjetosNulos();

        // Event, CPF, name and period are filled in before any check, so even warning and error
        // results carry the identification.
        retorno.setEvento(ArquivoEsocial.S_1210);
        retorno.setCpfServidor(dto.getIdeBenef().getCpfBenef());
        retorno.setNomeServidor(buscarNomeBeneficiario(dto.getIdeBenef().getCpfBenef(), idCliente, conexao));
        retorno.setPeriodoApuracao(dto.getIdeEvento().getPerApur());

        // An already-known receipt yields a warning, and nothing is written.
        if (ImportadorRegistroEventoBusiness.verificarNumeroReciboExisteNaBase(
                xml.getNrRecibo(), ArquivoEsocial.S_1210, idCliente, conexao)) {
            retorno.setStatus("Recibo: " + xml.getNrRecibo() + " já se encontra na base", TipoMensagem.AVISO);
            return retorno;
        }

        PeriodicoAgrupadorModel agrupador = buscarAgrupador(dto, idCliente, conexao);
        // A missing grouping means the integration for this CPF and period was never sent, so the
        // import is refused.
        if (agrupador == null) {
            retorno.setStatus("Enviar primeiro a integração do evento S-1210", TipoMensagem.ERRO);
            return retorno;
        }

        // The generator is fed the converted DTO here, rather than the persisted grouping as in
        // the transactional method.
        FormularioXml formulario = new S1210GeradorXml().gerar(dto, xml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            retorno.setStatus(formulario.getEsMensagens());
            return retorno;
        }

        // Only the receipt registration runs inside this transaction. Any exception rolls it back,
        // and the exception message becomes an error status.
        conexao.beginTransaction();
        try {
            String descricao = PeriodicosUtils.descricaoPendencia(agrupador);
            ImportadorRegistroEventoBusiness.importarNumeroRecido(xml, agrupador.getIdPeriodicoAgrupador(),
                    descricao, formulario.getXml(), agrupador.getPeriodoApuracao(), idCliente, conexao);

            conexao.commitTransaction();
            retorno.setStatus("Arquivo importado", TipoMensagem.SUCESSO);
        } catch (Exception e) {
            conexao.rollbackTransaction();
            e.printStackTrace();
            retorno.setStatus(e.getMessage(), TipoMensagem.ERRO);
        }

        return retorno;
    }

    /**
     * Looks up the grouping by CPF, period text, event and client through the importer's own
     * persistence class.
     */
    private static PeriodicoAgrupadorModel buscarAgrupador(EvtPgtosDTO dto, UUID idCliente, Conexao conexao) {
        ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
        return persistence.buscarAgrupadorPeloCpfPerApur(
                dto.getIdeBenef().getCpfBenef(), dto.getIdeEvento().getPerApur(), ArquivoEsocial.S_1210, idCliente
        );
    }

    private static String buscarNomeBeneficiario(String cpf, UUID idCliente, Conexao conexao) {
        PessoaPersistence persistence = new PessoaPersistence(conexao);
        return persistence.buscarNomePessoaVigente(cpf, idCliente);
    }

    /**
     * Groups ideDmDev values by establishment number. Each remuneration's stored JSON bytes are
     * decoded with the default charset and parsed with Gson into the DTO type for its event. An
     * event outside the five cases still creates the establishment's empty set. Example: two
     * S-1200 rows for one establishment, with ideDmDev "1" and "2", give that establishment {"1",
     * "2"}.
     */
    private static Map<String, Set<String>> separarEstabelecimentosDmDevDasRemuneracoes(List<RemuneracaoModel> remuneracoes) {
        Map<String, Set<String>> map = new HashMap<>();
        for (RemuneracaoModel remuneracao : remuneracoes) {
            if (!map.containsKey(remuneracao.getNrInscEstabelecimento())) {
                map.put(remuneracao.getNrInscEstabelecimento(), new HashSet<>());
            }

            String json = new String(remuneracao.getJson().getJson());

            switch (remuneracao.getEvento()) {
                case S_1200:
                    EvtRemunDTO dto1200 = new Gson().fromJson(json, EvtRemunDTO.class);
                    map.get(remuneracao.getNrInscEstabelecimento()).addAll(dto1200.retornarIdeDemDev());
                    break;
                case S_1202:
                    IntegracaoRemuneracaoRppsDTO dto1202 = new Gson().fromJson(json, IntegracaoRemuneracaoRppsDTO.class);
                    map.get(remuneracao.getNrInscEstabelecimento()).addAll(dto1202.retornarIdeDemDev());
                    break;
                case S_1207:
                    EvtBenPrRPDTO dto1207 = new Gson().fromJson(json, EvtBenPrRPDTO.class);
                    map.get(remuneracao.getNrInscEstabelecimento()).addAll(dto1207.retornarIdeDemDev());
                    break;
                case S_2299_3_FASE:
                    EvtDesligDTO dto2299 = new Gson().fromJson(json, EvtDesligDTO.class);
                    map.get(remuneracao.getNrInscEstabelecimento()).addAll(dto2299.retornarIdeDemDev());
                    break;
                case S_2399_3_FASE:
                    EvtTSVTerminoDTO dto2399 = new Gson().fromJson(json, EvtTSVTerminoDTO.class);
                    map.get(remuneracao.getNrInscEstabelecimento()).addAll(dto2399.retornarIdeDemDev());
                    break;
            }
        }

        return map;
    }

    private static EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
        EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
        return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
    }

    /**
     * Finds the closing record for the establishment and integer period; the result is assigned to
     * the payment as returned.
     */
    private static FechamentoModel buscarFechamento(String nrInsc, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
        FechamentoPersistence persistence = new FechamentoPersistence(conexao);
        return persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(nrInsc, periodoApuracao, idCliente);
    }
}
