/*
 * Imports eSocial S-1200 remuneration events, converted from XML to JSON, into the client's
 * periodic records. importarXmlComTransacaoAberta runs inside a transaction the caller has already
 * opened. It finds the worker's agrupador for the period. An exclusion marks that agrupador and
 * its children as logically deleted. Any other send type creates or updates one RemuneracaoModel
 * per establishment, each holding the event narrowed to that establishment. Both paths then
 * rebuild the XML and register the receipt. importarXml needs an existing agrupador and an unused
 * receipt, checks the XML and registers the receipt in its own transaction.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1200;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlRetorno;
import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s1200.S1200GeradorXml;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.importador.xml.ImportadorXmlPersistence;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.TipoMensagem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.json.JSONException;

public class ImportarS1200Business {

    /**
     * Errors found before anything is written return early with only a message. Errors from the
     * XML generator also roll back the caller's transaction, so writes made earlier in this method
     * are undone too.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
        EsMensagens esMensagens = new EsMensagens();

        // The converter yields null when the JSON cannot be mapped to the S-1200 DTO; that case
        // ends the import with a single error.
        EvtRemunDTO dto = ConverterJsonParaEvtRemunDTO.converter(downloadXml.getXml());
        if (dto == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1200");
            return esMensagens;
        }
        PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);

        // The active agrupador is looked up by worker CPF, event type, the period text exactly as
        // it appears in the event, and client.
        PeriodicoAgrupadorModel agrupadorBanco = persistence.buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(dto.getIdeTrabalhador().getCpfTrab(), ArquivoEsocial.S_1200, dto.getIdeEvento().getPerApur(), idCliente);

        // An exclusion needs an existing agrupador. It uses the active one if found, otherwise the
        // one already pending exclusion; with neither, it reports the download id and stops.
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            //sem agrupador ativo, busca o agrupador de exclusao na pendencia
            if (agrupadorBanco == null) {
                agrupadorBanco = persistence.buscarPeriodicoAgrupadorDeExclusaoNaPendenciaPeloCpfEventoPeriodoApuracao(dto.getIdeTrabalhador().getCpfTrab(), ArquivoEsocial.S_1200, dto.getIdeEvento().getPerApur(), idCliente);
                if (agrupadorBanco == null) {
                    esMensagens.adicionarNovoErro("S-1200 erro ao informar o evento " + downloadXml.getId());
                    return esMensagens;
                }
            }

            // The agrupador, each payment and each remuneration are marked deleted one by one.
            // Null or empty child collections are simply skipped.
            conexao.excluirLogicamente(agrupadorBanco);

            if (agrupadorBanco.getPagamentos() != null && !agrupadorBanco.getPagamentos().isEmpty()) {
                agrupadorBanco.getPagamentos().stream().forEach(pagamento -> {
                    conexao.excluirLogicamente(pagamento);
                });
            }

            if (agrupadorBanco.getRemuneracoes() != null && !agrupadorBanco.getRemuneracoes().isEmpty()) {
                agrupadorBanco.getRemuneracoes().stream().forEach(remuneracao -> {
                    conexao.excluirLogicamente(remuneracao);
                });
            }
        } else {

            // A new agrupador cannot be built without the worker's current name. When the person
            // lookup returns null, the method stops before any insert.
            if (agrupadorBanco == null) {
                agrupadorBanco = new PeriodicoAgrupadorModel();
                agrupadorBanco.setNome(buscarNomeTrabalhador(dto.getIdeTrabalhador().getCpfTrab(), idCliente, conexao));
                if (agrupadorBanco.getNome() == null) {
                    esMensagens.adicionarNovoErro("Trabalhador não encontrado na base ao importar S-1200 " + downloadXml.getId());
                    return esMensagens;
                }

                agrupadorBanco.setIdCliente(idCliente);
                agrupadorBanco.setCpf(dto.getIdeTrabalhador().getCpfTrab());
                agrupadorBanco.setEvento(ArquivoEsocial.S_1200);
                // Stripping the hyphen turns a period text of the form YYYY-MM into the six-digit
                // integer YYYYMM. Integer.parseInt throws NumberFormatException if anything but
                // digits remains.
                agrupadorBanco.setPeriodoApuracao(Integer.parseInt(dto.getIdeEvento().getPerApur().replace("-", "")));
                // Giving both new and loaded agrupadores a non-null set lets the lookup loop and
                // the add further down run without null checks.
                agrupadorBanco.setRemuneracoes(new HashSet<>());
            } else if (agrupadorBanco.getRemuneracoes() == null) {
                agrupadorBanco.setRemuneracoes(new HashSet<>());
            }

            // Only the map's keys, the establishment inscription numbers, drive the loop. Each
            // pass builds or refreshes the remuneration for one establishment.
            Map<String, List<IdeEstabLotApurDTO>> mapEstabelecimentos = separarEstabelecimentos(dto);

            for (String nrEstab : mapEstabelecimentos.keySet()) {

                // Reusing the stored remuneration whose inscription number matches makes a
                // re-import update that row instead of adding a second one for the same
                // establishment.
                RemuneracaoModel remuneracao = null;
                for (RemuneracaoModel r : agrupadorBanco.getRemuneracoes()) {
                    if (nrEstab.equals(r.getNrInscEstabelecimento())) {
                        remuneracao = r;
                        break;
                    }
                }

                // A new remuneration copies the period, CPF and name from the agrupador. Its
                // establishment is whatever record is current for the number, possibly null.
                if (remuneracao == null) {
                    remuneracao = new RemuneracaoModel();
                    remuneracao.setAgrupador(agrupadorBanco);
                    remuneracao.setIdCliente(idCliente);
                    remuneracao.setEvento(ArquivoEsocial.S_1200);
                    remuneracao.setPeriodoApuracao(agrupadorBanco.getPeriodoApuracao());
                    remuneracao.setCpf(agrupadorBanco.getCpf());
                    remuneracao.setNome(agrupadorBanco.getNome());
                    remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(nrEstab, idCliente, conexao));
                    remuneracao.setNrInscEstabelecimento(nrEstab);
                }

                //buscar contratos vigentes com as matriculas retornadas no evento
                Set<String> matriculas = new LinkedHashSet<String>();
                // Both lookups walk every establishment in the full event, not just nrEstab, and
                // share the matriculas set. Each remuneration therefore receives every current
                // contract matched by any matricula in the event.
                Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo = buscarContratosComVinculo(dto, matriculas, idCliente, conexao);
                Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo = buscarContratosSemVinculo(dto, matriculas, idCliente, conexao);

                // The lists keep the order in which matriculas were first met, because both
                // helpers fill a LinkedHashMap.
                remuneracao.setContratosComVinculo(contratosComVinculo.values().stream().collect(Collectors.toList()));
                remuneracao.setContratosSemVinculo(contratosSemVinculo.values().stream().collect(Collectors.toList()));

                // The stored JSON must describe only the current establishment, so the DmDev list
                // is rebuilt from copies. For example, if a dmDev has entries for establishments A
                // and B, A's pass keeps only the A entry. A dmDev with no entry for A is dropped
                // altogether.
                EvtRemunDTO auxDto = new EvtRemunDTO(dto);
                //manter no dto apenas os dados do estabelecimento atual
                List<DmDevDTO> dmDevListaAux = new ArrayList<>();
                for (DmDevDTO dmDev : auxDto.getDmDev()) {
                    // Demonstratives without infoPerApur carry no establishment data, so they are
                    // left out of every per-establishment JSON.
                    if (dmDev.getInfoPerApur() == null) {
                        continue;
                    }
                    List<IdeEstabLotApurDTO> ideEstabLotApurAux = new ArrayList<>();
                    for (IdeEstabLotApurDTO ideEstabLotApur : dmDev.getInfoPerApur().getIdeEstabLot()) {
                        if (nrEstab.equals(ideEstabLotApur.getNrInsc())) {
                            ideEstabLotApurAux.add(ideEstabLotApur);
                        }
                    }
                    if(!ideEstabLotApurAux.isEmpty()){
                        DmDevDTO dmDevAux = new DmDevDTO(dmDev);
                        // Only the copy receives the narrowed list. The loop reads the
                        // establishment list from the dmDev taken from auxDto, not from the copy.
                        dmDevAux.getInfoPerApur().setIdeEstabLot(ideEstabLotApurAux);
                        
                        dmDevListaAux.add(dmDevAux);
                    }
                    
                }
                auxDto.setDmDev(dmDevListaAux);
                
                // A remuneration keeps a single JSON row. A re-import overwrites its bytes instead
                // of creating another row.
                if (remuneracao.getJson() == null) {
                    remuneracao.setJson(new JsonEventoModel());
                    remuneracao.getJson().setIdCliente(idCliente);
                }
                // String.getBytes() with no argument encodes the Gson output in the platform's
                // default charset.
                remuneracao.getJson().setJson(new Gson().toJson(auxDto).getBytes());
                
                // This add puts newly built remunerations into the set, so the save loop below
                // writes them.
                agrupadorBanco.getRemuneracoes().add(remuneracao);
                
            }

            // The agrupador is written before its remunerations. A null id means it was built in
            // this call and still needs an insert.
            if (agrupadorBanco.getIdPeriodicoAgrupador() == null) {
                conexao.inserir(agrupadorBanco);
            } else {
                conexao.atualizar(agrupadorBanco);
            }

            for (RemuneracaoModel remuneracaoGravar : agrupadorBanco.getRemuneracoes()) {

                // For a new remuneration, its JSON row is inserted first, then the remuneration
                // that points to it. Existing ones update both in the same order.
                if (remuneracaoGravar.getIdRemuneracao() == null) {
                    conexao.inserir(remuneracaoGravar.getJson());
                    conexao.inserir(remuneracaoGravar);
                } else {
                    conexao.atualizar(remuneracaoGravar.getJson());
                    conexao.atualizar(remuneracaoGravar);
                }
            }

        }

        // Exclusion and non-exclusion both come here. Any warning or error from generation rolls
        // back the whole transaction, including logical deletions and inserts made above, and the
        // messages are returned.
        FormularioXml formulario = new S1200GeradorXml().gerar(agrupadorBanco, downloadXml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        String descricao = PeriodicosUtils.descricaoPendencia(agrupadorBanco);

        // The receipt number is recorded against the saved agrupador id. It carries the generated
        // XML, the pendency description and the numeric period.
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, agrupadorBanco.getIdPeriodicoAgrupador(), descricao, formulario.getXml(), agrupadorBanco.getPeriodoApuracao(), idCliente, conexao);

        return esMensagens;
    }

    /**
     * Every read-only check runs before a transaction is opened. Only the receipt registration is
     * wrapped in begin, commit and rollback, and each failure is reported through retorno's status
     * rather than thrown.
     */
    public static ImportadorXmlRetorno importarXml(ImportadorDadosXml xml, ImportadorXmlRetorno retorno, UUID idCliente, Conexao conexao) throws JSONException {

        EvtRemunDTO dto = ConverterJsonParaEvtRemunDTO.converter(xml.getJson());
        retorno.setEvento(ArquivoEsocial.S_1200);
        if (dto == null) {
            retorno.setStatus("Erro ao converter o xml em objeto S-1200", TipoMensagem.ERRO);
            return retorno;
        }
        // The worker and period are filled in first so that every error return below still
        // identifies the event.
        retorno.setCpfServidor(dto.getIdeTrabalhador().getCpfTrab());
        // The name lookup may return null. Here that is only shown in the result and does not stop
        // the import.
        retorno.setNomeServidor(buscarNomeTrabalhador(dto.getIdeTrabalhador().getCpfTrab(), idCliente, conexao));
        retorno.setPeriodoApuracao(dto.getIdeEvento().getPerApur());

        // A receipt already stored for S-1200 and this client is rejected, so the same file cannot
        // be imported twice.
        if (ImportadorRegistroEventoBusiness.verificarNumeroReciboExisteNaBase(xml.getNrRecibo(), ArquivoEsocial.S_1200, idCliente, conexao)) {
            retorno.setStatus("Recibo: " + xml.getNrRecibo() + " já se encontra na base", TipoMensagem.ERRO);
            return retorno;
        }

        // Unlike the other method, this path never creates an agrupador. The S-1200 integration
        // must already have produced one for this CPF and period.
        PeriodicoAgrupadorModel agrupador = buscarAgrupador(dto, idCliente, conexao);
        if (agrupador == null) {
            retorno.setStatus("Enviar primeiro a integração do evento S-1200", TipoMensagem.ERRO);
            return retorno;
        }

        // The XML is generated from the parsed DTO and the imported data, not from the stored
        // agrupador.
        FormularioXml formulario = new S1200GeradorXml().gerar(dto, xml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            retorno.setStatus(formulario.getEsMensagens());
            return retorno;
        }

        conexao.beginTransaction();
        try {
            String descricao = PeriodicosUtils.descricaoPendencia(agrupador);
            ImportadorRegistroEventoBusiness.importarNumeroRecido(xml, agrupador.getIdPeriodicoAgrupador(), descricao, formulario.getXml(), agrupador.getPeriodoApuracao(), idCliente, conexao);
            conexao.commitTransaction();
            retorno.setStatus("Arquivo importado", TipoMensagem.SUCESSO);
        } catch (Exception e) {
            // Any exception from registering the receipt rolls back and becomes an ERRO status
            // carrying the exception message.
            conexao.rollbackTransaction();
            e.printStackTrace();
            retorno.setStatus(e.getMessage(), TipoMensagem.ERRO);
        }

        return retorno;
    }

    /**
     * The lookup goes through the importer persistence, keyed by CPF, the period text, event type
     * and client.
     */
    private static PeriodicoAgrupadorModel buscarAgrupador(EvtRemunDTO dto, UUID idCliente, Conexao conexao) {
        ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
        return persistence.buscarAgrupadorPeloCpfPerApur(dto.getIdeTrabalhador().getCpfTrab(), dto.getIdeEvento().getPerApur(), ArquivoEsocial.S_1200, idCliente);
    }

    private static String buscarNomeTrabalhador(String cpf, UUID idCliente, Conexao conexao) {
        PessoaPersistence persistence = new PessoaPersistence(conexao);
        return persistence.buscarNomePessoaVigente(cpf, idCliente);
    }

    /**
     * Each RemunPerApur matricula is added to matriculas and looked up as a current bonded
     * contract; matches are kept by matricula. A repeated matricula is queried again, and the
     * later result replaces the earlier one under the same key. Demonstratives without infoPerApur
     * are skipped.
     */
    private static Map<String, ContratoTrabalhadorComVinculoModel> buscarContratosComVinculo(EvtRemunDTO dto, Set<String> matriculas, UUID idCliente, Conexao conexao) {
        Map<String, ContratoTrabalhadorComVinculoModel> contratos = new LinkedHashMap<>();
        ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        for (DmDevDTO dmDev : dto.getDmDev()) {
            if (dmDev.getInfoPerApur() == null) {
                continue;
            }
            for (IdeEstabLotApurDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
                for (RemunPerApurDTO remunPerApur : ideEstabLot.getRemunPerApur()) {
                    matriculas.add(remunPerApur.getMatricula());
                    ContratoTrabalhadorComVinculoModel contrato = persistence.buscarContratoVigente(remunPerApur.getMatricula(), idCliente);
                    if (contrato != null) {
                        contratos.put(remunPerApur.getMatricula(), contrato);
                    }
                }
            }
        }

        return contratos;
    }

    /**
     * Mirrors the bonded-contract helper for non-bonded contracts and adds the same matriculas to
     * the shared set, which already holds them when the first helper has run.
     */
    private static Map<String, ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculo(EvtRemunDTO dto, Set<String> matriculas, UUID idCliente, Conexao conexao) {
        Map<String, ContratoTrabalhadorSemVinculoModel> contratos = new LinkedHashMap<>();
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        for (DmDevDTO dmDev : dto.getDmDev()) {
            if (dmDev.getInfoPerApur() == null) {
                continue;
            }
            for (IdeEstabLotApurDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
                for (RemunPerApurDTO remunPerApur : ideEstabLot.getRemunPerApur()) {
                    matriculas.add(remunPerApur.getMatricula());
                    ContratoTrabalhadorSemVinculoModel contrato = persistence.buscarContratoVigente(remunPerApur.getMatricula(), idCliente);
                    if (contrato != null) {
                        contratos.put(remunPerApur.getMatricula(), contrato);
                    }
                }
            }
        }

        return contratos;
    }

    /**
     * Groups ideEstabLot entries from all demonstratives by inscription number. For example, two
     * demonstratives that both list establishment A put two entries under A. A null DmDev list
     * gives an empty map, and HashMap does not keep the order in which establishments appear.
     */
    private static Map<String, List<IdeEstabLotApurDTO>> separarEstabelecimentos(EvtRemunDTO dto) {
        Map<String, List<IdeEstabLotApurDTO>> map = new HashMap<>();

        if (dto.getDmDev() == null) {
            return map;
        }

        for (DmDevDTO dmDev : dto.getDmDev()) {

            if (dmDev.getInfoPerApur() == null) {
                continue;
            }
            for (IdeEstabLotApurDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
                if (!map.containsKey(ideEstabLot.getNrInsc())) {
                    map.put(ideEstabLot.getNrInsc(), new ArrayList<>());
                }
                map.get(ideEstabLot.getNrInsc()).add(ideEstabLot);
            }
        }

        return map;
    }

    /**
     * Returns the establishment record current for the inscription number and client, as the DAO
     * resolves it.
     */
    private static EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
        EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
        return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
    }

}
