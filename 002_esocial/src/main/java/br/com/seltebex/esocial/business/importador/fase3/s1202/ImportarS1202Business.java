/*
 * Turns an S-1202 event, received as XML or JSON, into a DTO and writes it into a per-worker
 * grouping record that is keyed by CPF, event type and assessment period. In the integration path,
 * the grouping gets one remuneration record per establishment inscription. Each of those records
 * holds, as JSON, the part of the DTO that belongs to that establishment. The event XML is then
 * rebuilt and its receipt number is registered against the grouping. Either the caller's
 * transaction is used, or, in the plain import path, a short transaction of its own around the
 * receipt registration. Private helpers wrap the persistence lookups for people, contracts,
 * establishments and groupings.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1202;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlRetorno;
import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEstabPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.RemunPerDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s1202.S1202GeradorXml;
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

public class ImportarS1202Business {

    /**
     * Must run inside a transaction the caller has already begun; the method never commits. A
     * returned message set with no errors means the grouping, its remunerations and the receipt
     * were written. An exclusion delivery marks the grouping and its children as logically deleted
     * instead of writing remunerations.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
        EsMensagens esMensagens = new EsMensagens();

        // A null DTO means the conversion failed, so the method returns before touching the
        // database.
        IntegracaoRemuneracaoRppsDTO dto = ConverterJsonParaEvtRmnRppsDTO.converter(downloadXml.getXml());
        if (dto == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1202");
            return esMensagens;
        }

        PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);

        //===================================================================================================================================
        //= Obter agrupador se já existir, ou persisti-lo (em estado transient) se for uma nova entidade.
        //===================================================================================================================================
        PeriodicoAgrupadorModel agrupadorBanco = persistence.buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(dto.getIdeTrabalhador().getCpfTrab(), ArquivoEsocial.S_1202, dto.getIdeEvento().getPerApur(), idCliente);
        // For an exclusion, the active grouping is tried first, then one whose exclusion is still
        // pending; if neither exists the event cannot be resolved and an error is returned.
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {

            if (agrupadorBanco == null) {
                agrupadorBanco = persistence.buscarPeriodicoAgrupadorDeExclusaoNaPendenciaPeloCpfEventoPeriodoApuracao(dto.getIdeTrabalhador().getCpfTrab(), ArquivoEsocial.S_1202, dto.getIdeEvento().getPerApur(), idCliente);
                if (agrupadorBanco == null) {
                    esMensagens.adicionarNovoErro("S-1202 erro ao informar o evento " + downloadXml.getId());
                    return esMensagens;
                }
            }

            // The grouping and every payment and remuneration under it are excluded logically, so
            // no rows are physically removed.
            conexao.excluirLogicamente(agrupadorBanco);
            if (agrupadorBanco.getPagamentos() != null && !agrupadorBanco.getPagamentos().isEmpty()) {
                agrupadorBanco.getPagamentos().stream().forEach(pagamento -> conexao.excluirLogicamente(pagamento));
            }
            if (agrupadorBanco.getRemuneracoes() != null && !agrupadorBanco.getRemuneracoes().isEmpty()) {
                agrupadorBanco.getRemuneracoes().stream().forEach(remuneracao -> conexao.excluirLogicamente(remuneracao));
            }
        } else {
            // A new grouping needs the worker's current name; when no person is found for the CPF,
            // nothing has been persisted yet, so returning the error leaves the transaction
            // untouched.
            if (agrupadorBanco == null) {
                agrupadorBanco = new PeriodicoAgrupadorModel();
                agrupadorBanco.setNome(buscarNomeTrabalhador(dto.getIdeTrabalhador().getCpfTrab(), idCliente, conexao));
                if (agrupadorBanco.getNome() == null) {
                    esMensagens.adicionarNovoErro("Trabalhador não encontrado na base ao importar S-1202 " + downloadXml.getId());
                    return esMensagens;
                }
                agrupadorBanco.setIdCliente(idCliente);
                agrupadorBanco.setCpf(dto.getIdeTrabalhador().getCpfTrab());
                agrupadorBanco.setEvento(ArquivoEsocial.S_1202);
                // The period arrives as a hyphenated year-month string such as "YYYY-MM"; removing
                // the hyphen and parsing gives the integer YYYYMM stored on the grouping and
                // copied to new remunerations.
                agrupadorBanco.setPeriodoApuracao(Integer.parseInt(dto.getIdeEvento().getPerApur().replace("-", "")));
                agrupadorBanco.setRemuneracoes(new HashSet<>());
            } else {
                // An existing grouping may come back without a remuneration set; creating an empty
                // one lets the lookup loop and the add below run without null checks.
                if (agrupadorBanco.getRemuneracoes() == null) {
                    agrupadorBanco.setRemuneracoes(new HashSet<>());
                }
            }

            //===================================================================================================================================
            //= Separar estabelecimentos para gravar em remunerações separadas por inscrição
            //===================================================================================================================================
            Map<String, List<IdeEstabPerApurDTO>> mapEstabelecimentos = separarEstabelecimentos(dto);

            //=========================================================================================================================================
            //= Dados gerais
            //=========================================================================================================================================
            RemuneracaoModel remuneracao = null;
            // There is one remuneration per distinct establishment inscription found in the event.
            // The keys come from a HashMap, so the order of processing is not fixed.
            for (String nrEstab : mapEstabelecimentos.keySet()) {
                    // This reset keeps a remuneration matched in the previous iteration from being
                    // reused for a different inscription.
                    remuneracao = null;

                    //===================================================================================================================================
                    //= Obter remuneração dentro do agrupador se já existir, ou persisti-la (em estado transient) se for uma nova entidade.
                    //===================================================================================================================================
                    for (RemuneracaoModel r : agrupadorBanco.getRemuneracoes()) {
                        // Matching on the stored inscription makes a re-import update the existing
                        // remuneration for that establishment instead of creating a second one.
                        if (nrEstab.equals(r.getNrInscEstabelecimento())) {
                            remuneracao = r;
                            break;
                        }
                    }

                    // A new remuneration inherits period, CPF and name from the grouping, so all
                    // remunerations of one grouping agree on those fields.
                    if (remuneracao == null) {
                        remuneracao = new RemuneracaoModel();
                        remuneracao.setAgrupador(agrupadorBanco);
                        remuneracao.setIdCliente(idCliente);
                        remuneracao.setEvento(ArquivoEsocial.S_1202);
                        remuneracao.setPeriodoApuracao(agrupadorBanco.getPeriodoApuracao());
                        remuneracao.setCpf(agrupadorBanco.getCpf());
                        remuneracao.setNome(agrupadorBanco.getNome());
                        remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(nrEstab, idCliente, conexao));
                        remuneracao.setNrInscEstabelecimento(nrEstab);
                    }

                    //=======================================================================================================================
                    //= Dados dos contratos
                    //=======================================================================================================================
                    Set<String> matriculas = new LinkedHashSet<>();
                    // Both lookups scan every matricula in the whole event, not only this
                    // establishment's, so every remuneration of the event receives the same
                    // contract lists. Keys are matriculas, so a matricula that repeats yields one
                    // entry.
                    Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo = buscarContratosComVinculo(dto, matriculas, idCliente, conexao);
                    Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo = buscarContratosSemVinculo(dto, matriculas, idCliente, conexao);

                    remuneracao.setContratosComVinculo(contratosComVinculo.values().stream().collect(Collectors.toList()));
                    remuneracao.setContratosSemVinculo(contratosSemVinculo.values().stream().collect(Collectors.toList()));

                    // A per-establishment DTO is built from a copy of the event. It keeps only the
                    // dmDev entries that have at least one ideEstab with this inscription, and
                    // within each of those only the matching ideEstab entries.
                    IntegracaoRemuneracaoRppsDTO auxDto = new IntegracaoRemuneracaoRppsDTO(dto);
                    List<DmDevDTO> dmDevListaAux = new ArrayList<>();

                    // Example: dmDev A has establishments X and Y, and dmDev B has only Y. For key
                    // X the JSON holds A with [X]; for key Y it holds A with [Y] and B with [Y].
                    for (DmDevDTO dmDev : auxDto.getDmDev()) {
                        if (dmDev.getInfoPerApur() == null) {
                            continue;
                        }
                        List<IdeEstabPerApurDTO> ideEstabLotApurAux = new ArrayList<IdeEstabPerApurDTO>();
                        for (IdeEstabPerApurDTO ideEstabLotApur : dmDev.getInfoPerApur().getIdeEstab()) {
                            if (nrEstab.equals(ideEstabLotApur.getNrInsc())) {
                                ideEstabLotApurAux.add(ideEstabLotApur);
                            }
                        }

                        // A dmDev with no ideEstab for this inscription is left out entirely
                        // rather than kept with an empty list.
                        if (!ideEstabLotApurAux.isEmpty()) {
                            DmDevDTO dmDevAux = new DmDevDTO(dmDev);
                            dmDevAux.getInfoPerApur().setIdeEstab(ideEstabLotApurAux);
                            dmDevListaAux.add(dmDevAux);
                        }
                    }

                    auxDto.setDmDev(dmDevListaAux);

                    // An existing JSON record is reused so that the update branch below rewrites
                    // the same row.
                    if (remuneracao.getJson() == null) {
                        remuneracao.setJson(new JsonEventoModel());
                        remuneracao.getJson().setIdCliente(idCliente);
                    }

                    // The JSON is stored as the bytes of the Gson serialization, using the
                    // platform default charset of getBytes().
                    remuneracao.getJson().setJson(new Gson().toJson(auxDto).getBytes());
                    // When the remuneration was taken from this set, adding the same instance
                    // again does not grow the set.
                    agrupadorBanco.getRemuneracoes().add(remuneracao);
                }

            // A null id marks an entity that has never been stored. The grouping is written before
            // its remunerations, and each JSON record is written before the remuneration that
            // refers to it.
            if (agrupadorBanco.getIdPeriodicoAgrupador() == null) {
                conexao.inserir(agrupadorBanco);
            } else {
                conexao.atualizar(agrupadorBanco);
            }

            for (RemuneracaoModel remuneracaoGravar : agrupadorBanco.getRemuneracoes()) {
                if (remuneracaoGravar.getIdRemuneracao() == null) {
                    conexao.inserir(remuneracaoGravar.getJson());
                    conexao.inserir(remuneracaoGravar);
                } else {
                    conexao.atualizar(remuneracaoGravar.getJson());
                    conexao.atualizar(remuneracaoGravar);
                }
            }

        }

        //===================================================================================================================================
        //= Gravar o arquivo na integração
        //===================================================================================================================================
        FormularioXml formulario = new S1202GeradorXml().gerar(agrupadorBanco, downloadXml);
        // The XML is rebuilt from the grouping that was just saved. Any warning or error rolls
        // back the caller's whole transaction, including the writes or exclusions made above, and
        // the generator's messages are returned.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // The receipt number, the rebuilt XML and a description derived from the grouping are
        // recorded under the grouping id in the same open transaction. Committing is left to the
        // caller.
        String descricao = PeriodicosUtils.descricaoPendencia(agrupadorBanco);
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, agrupadorBanco.getIdPeriodicoAgrupador(), descricao, formulario.getXml(), agrupadorBanco.getPeriodoApuracao(), idCliente, conexao);

        return esMensagens;

    }

    /**
     * Every outcome is reported through the status of the retorno object passed in, which is also
     * the object returned. All checks run before any write, and only the receipt registration runs
     * inside the transaction opened here.
     */
    public static ImportadorXmlRetorno importarXml(ImportadorDadosXml xml, ImportadorXmlRetorno retorno, UUID idCliente, Conexao conexao) throws JSONException {
        IntegracaoRemuneracaoRppsDTO dto = ConverterJsonParaEvtRmnRppsDTO.converter(xml.getJson());
        if (dto == null) {
            retorno.setStatus("Erro ao converter o xml em objeto S-1202", TipoMensagem.ERRO);
            return retorno;
        }

        retorno.setEvento(ArquivoEsocial.S_1202);
        retorno.setCpfServidor(dto.getIdeTrabalhador().getCpfTrab());
        // The name is only informational here and may be null when no current person matches the
        // CPF.
        retorno.setNomeServidor(buscarNomeTrabalhador(dto.getIdeTrabalhador().getCpfTrab(), idCliente, conexao));
        retorno.setPeriodoApuracao(dto.getIdeEvento().getPerApur());

        // A receipt already in the base is reported as a warning, not an error, and nothing is
        // written.
        if (ImportadorRegistroEventoBusiness.verificarNumeroReciboExisteNaBase(xml.getNrRecibo(), ArquivoEsocial.S_1202, idCliente, conexao)) {
            retorno.setStatus("Recibo: " + xml.getNrRecibo() + " já se encontra na base", TipoMensagem.AVISO);
            return retorno;
        }

        // This path never creates a grouping; the event must first have gone through the
        // integration path that builds one.
        PeriodicoAgrupadorModel agrupador = buscarAgrupador(dto, idCliente, conexao);
        if (agrupador == null) {
            retorno.setStatus("Enviar primeiro a integração do evento S-1202", TipoMensagem.ERRO);
            return retorno;
        }

        // This generator overload works from the DTO and the import data rather than from a saved
        // grouping.
        FormularioXml formulario = new S1202GeradorXml().gerar(dto, xml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            retorno.setStatus(formulario.getEsMensagens());
            return retorno;
        }

        // Unlike importarXmlComTransacaoAberta, this method owns its transaction. Any exception
        // from the receipt registration is rolled back and its message becomes the error status.
        conexao.beginTransaction();
        try {

            String descricao = PeriodicosUtils.descricaoPendencia(agrupador);
            ImportadorRegistroEventoBusiness.importarNumeroRecido(xml, agrupador.getIdPeriodicoAgrupador(), descricao, formulario.getXml(), agrupador.getPeriodoApuracao(), idCliente, conexao);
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
     * The period is passed on as the hyphenated string from the event, not as the integer form
     * stored on the grouping. The result is null when no grouping exists.
     */
    private static PeriodicoAgrupadorModel buscarAgrupador(IntegracaoRemuneracaoRppsDTO dto, UUID idCliente, Conexao conexao) {
        ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
        return persistence.buscarAgrupadorPeloCpfPerApur(dto.getIdeTrabalhador().getCpfTrab(), dto.getIdeEvento().getPerApur(), ArquivoEsocial.S_1202, idCliente);
    }

    /**
     * The current name of the person with this CPF for the client; a null result is treated by the
     * callers as the worker not being found.
     */
    private static String buscarNomeTrabalhador(String cpf, UUID idCliente, Conexao conexao) {
        PessoaPersistence persistence = new PessoaPersistence(conexao);
        return persistence.buscarNomePessoaVigente(cpf, idCliente);
    }

    /**
     * Walks every remunPer under every ideEstab of every dmDev that has period data, adding each
     * matricula to the caller's set. Only matriculas with a current linked contract enter the map,
     * and the map keeps first-seen order.
     */
    private static Map<String, ContratoTrabalhadorComVinculoModel> buscarContratosComVinculo(IntegracaoRemuneracaoRppsDTO dto, Set<String> matriculas, UUID idCliente, Conexao conexao) {

        Map<String, ContratoTrabalhadorComVinculoModel> contratos = new LinkedHashMap<>();
        ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
        for (DmDevDTO dmDev : dto.getDmDev()) {
            if (dmDev.getInfoPerApur() == null) {
                continue;
            }
            for (IdeEstabPerApurDTO ideEstabPerApur : dmDev.getInfoPerApur().getIdeEstab()) {
                for (RemunPerDTO remunPer : ideEstabPerApur.getRemunPerApur()) {
                    matriculas.add(remunPer.getMatricula());
                    ContratoTrabalhadorComVinculoModel contrato = persistence.buscarContratoVigente(remunPer.getMatricula(), idCliente);
                    if (contrato != null) {
                        contratos.put(remunPer.getMatricula(), contrato);
                    }
                }
            }
        }
        return contratos;
    }

    /**
     * Same walk as the linked-contract lookup, but against contracts without a link. A matricula
     * can land in both maps if both lookups return a contract.
     */
    private static Map<String, ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculo(IntegracaoRemuneracaoRppsDTO dto, Set<String> matriculas, UUID idCliente, Conexao conexao) {

        Map<String, ContratoTrabalhadorSemVinculoModel> contratos = new LinkedHashMap<>();
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        for (DmDevDTO dmDev : dto.getDmDev()) {
            if (dmDev.getInfoPerApur() == null) {
                continue;
            }
            for (IdeEstabPerApurDTO ideEstabPerApur : dmDev.getInfoPerApur().getIdeEstab()) {
                for (RemunPerDTO remunPer : ideEstabPerApur.getRemunPerApur()) {
                    matriculas.add(remunPer.getMatricula());
                    ContratoTrabalhadorSemVinculoModel contrato = persistence.buscarContratoVigente(remunPer.getMatricula(), idCliente);
                    if (contrato != null) {
                        contratos.put(remunPer.getMatricula(), contrato);
                    }
                }
            }
        }
        return contratos;
    }

    /**
     * Groups ideEstab entries from all dmDev entries by inscription number. With a null dmDev list
     * the map is empty, the per-establishment loop does nothing, and the grouping is still saved
     * without new remunerations.
     */
    private static Map<String, List<IdeEstabPerApurDTO>> separarEstabelecimentos(IntegracaoRemuneracaoRppsDTO dto) {
        Map<String, List<IdeEstabPerApurDTO>> map = new HashMap<>();
        if (dto.getDmDev() == null) {
            return map;
        }

        for (DmDevDTO dmDev : dto.getDmDev()) {
            if (dmDev.getInfoPerApur() == null) {
                continue;
            }
            for (IdeEstabPerApurDTO ideEstab : dmDev.getInfoPerApur().getIdeEstab()) {
                // The first time an inscription appears it gets a list; later entries with the
                // same inscription, even from other dmDev entries, are appended to that list.
                if (!map.containsKey(ideEstab.getNrInsc())) {
                    map.put(ideEstab.getNrInsc(), new ArrayList<>());
                }
                map.get(ideEstab.getNrInsc()).add(ideEstab);
            }
        }

        return map;
    }

    /**
     * Returns the establishment currently in force for the inscription and client. The result goes
     * onto the remuneration as is, so it is null when nothing is found.
     */
    private static EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
        EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
        return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
    }


}
