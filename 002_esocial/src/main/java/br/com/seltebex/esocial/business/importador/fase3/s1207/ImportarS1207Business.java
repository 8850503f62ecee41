/*
 * Imports S-1207 events into the client's stored periodic records, in one of two ways.
 * importarXmlComTransacaoAberta runs inside a transaction the caller already holds. On an
 * exclusion it logically deletes the stored agrupador and its children. Otherwise it creates or
 * updates the agrupador, with one remuneration per establishment number, each keeping a JSON copy
 * of the event filtered to that establishment. Both branches then regenerate the XML and register
 * the receipt. importarXml instead validates a standalone file against data already integrated and
 * registers its receipt in its own short transaction; the private helpers wrap persistence lookups
 * and group the event by establishment.
 */
package br.com.seltebex.esocial.business.importador.fase3.s1207;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlRetorno;
import br.com.seltebex.esocial.business.integracao.s1207.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEstabDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s1207.S1207GeradorXml;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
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

public class ImportarS1207Business {

    /**
     * Works within the caller's open transaction: it never begins or commits, and rolls back only
     * when the XML generator reports warnings or errors. An empty message set on return means
     * success; every early error return happens before anything is written.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
        EsMensagens esMensagens = new EsMensagens();
        
        // A failed conversion yields a single error message and leaves the database untouched.
        final EvtBenPrRPDTO dto = ConverterJsonParaEvtBenPrRPDTO.converter(downloadXml.getXml());
        if (dto == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-1207");
            return esMensagens;
        }
        
        PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);
        // Lookup key is CPF, event, period and client; the result decides below between insert and
        // update.
        PeriodicoAgrupadorModel agrupadorBanco = persistence.buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(dto.getIdeBenef().getCpfBenef(), ArquivoEsocial.S_1207, dto.getIdeEvento().getPerApur(), idCliente);
        
        if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
            if (agrupadorBanco == null) {
                // For an exclusion with no active agrupador, one already pending exclusion is
                // accepted instead; if neither exists the event cannot be matched and an error is
                // returned.
                agrupadorBanco = persistence.buscarPeriodicoAgrupadorDeExclusaoNaPendenciaPeloCpfEventoPeriodoApuracao(dto.getIdeBenef().getCpfBenef(), ArquivoEsocial.S_1207, dto.getIdeEvento().getPerApur(), idCliente);
                if (agrupadorBanco == null) {
                    esMensagens.adicionarNovoErro("S-1207 erro ao informar o evento " + downloadXml.getId());
                    return esMensagens;
                }
            }
            // The agrupador, then each payment and remuneration, are marked deleted rather than
            // removed; null or empty child collections are skipped.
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
            if (agrupadorBanco == null) {
                agrupadorBanco = new PeriodicoAgrupadorModel();
                agrupadorBanco.setNome(buscarNomeBeneficiario(dto.getIdeBenef().getCpfBenef(), idCliente, conexao));
                // A new agrupador needs the beneficiary's current name, so an unknown CPF stops
                // the import before any insert.
                if(agrupadorBanco.getNome() == null){
                    esMensagens.adicionarNovoErro("Beneficíario não encontrado na base ao importar S-1207 "+downloadXml.getId());
                    return esMensagens;
                }
                agrupadorBanco.setIdCliente(idCliente);
                agrupadorBanco.setCpf(dto.getIdeBenef().getCpfBenef());
                agrupadorBanco.setEvento(ArquivoEsocial.S_1207);
                // The period string loses its hyphen and is stored as an integer, so a value
                // shaped like 1234-56 becomes 123456.
                agrupadorBanco.setPeriodoApuracao(Integer.parseInt(dto.getIdeEvento().getPerApur().replace("-", "")));
                agrupadorBanco.setRemuneracoes(new HashSet<>());
            } else if (agrupadorBanco.getRemuneracoes() == null) {
                agrupadorBanco.setRemuneracoes(new HashSet<>());
            }
            
            // One pass per distinct establishment number; HashMap iteration order is unspecified,
            // so remunerations are built in no fixed order.
            Map<String, List<IdeEstabDTO>> mapEstabelecimentos = separarEstabelecimentos(dto);
            for (String nrEstab : mapEstabelecimentos.keySet()) {
                RemuneracaoModel remuneracao = null;

                // Reusing the remuneration already stored for this establishment makes a re-import
                // update it instead of creating a second one.
                for (RemuneracaoModel r : agrupadorBanco.getRemuneracoes()) {
                    if (nrEstab.equals(r.getNrInscEstabelecimento())) {
                        remuneracao = r;
                        break;
                    }
                }
                
                if (remuneracao == null) {
                    remuneracao = new RemuneracaoModel();
                    remuneracao.setAgrupador(agrupadorBanco);
                    remuneracao.setIdCliente(idCliente);
                    remuneracao.setEvento(ArquivoEsocial.S_1207);
                    remuneracao.setPeriodoApuracao(agrupadorBanco.getPeriodoApuracao());
                    remuneracao.setCpf(agrupadorBanco.getCpf());
                    remuneracao.setNome(agrupadorBanco.getNome());
                    remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(nrEstab, idCliente, conexao));
                    remuneracao.setNrInscEstabelecimento(nrEstab);
                }

                Set<String> nrBeneficio = new LinkedHashSet<>();
                // Benefits are gathered from every dmDev of the whole event, not only those of
                // this establishment, so each remuneration receives the same benefit list.
                Map<String, BeneficioModel> beneficios = buscarBeneficio(dto, nrBeneficio, idCliente, conexao);
                
                remuneracao.setBeneficio(beneficios.values().stream().collect(Collectors.toList()));
                
                // Mantém no JSON apenas os ideEstab do estabelecimento atual
                EvtBenPrRPDTO auxDto = new EvtBenPrRPDTO(dto);
                List<DmDevDTO> dmDevListaAux = new ArrayList<>();
                // Example: a dmDev with ideEstab for establishments A and B becomes, on A's pass,
                // a dmDev holding only A; a dmDev with nothing for A is left out.
                for (DmDevDTO dmDev : auxDto.getDmDev()) {
                    // A dmDev without infoPerApur carries no establishment data, so it never
                    // appears in the filtered JSON.
                    if (dmDev.getInfoPerApur() == null) {
                        continue;
                    }
                    List<IdeEstabDTO> ideEstabAux = new ArrayList<>();
                    for (IdeEstabDTO ideEstab : dmDev.getInfoPerApur().getIdeEstab()) {
                        if (nrEstab.equals(ideEstab.getNrInsc())) {
                            ideEstabAux.add(ideEstab);
                        }
                    }
                    if (!ideEstabAux.isEmpty()) {
                        DmDevDTO dmDevAux = new DmDevDTO(dmDev);
                        dmDevAux.getInfoPerApur().setIdeEstab(ideEstabAux);
                        dmDevListaAux.add(dmDevAux);
                    }
                }
                auxDto.setDmDev(dmDevListaAux);
                
                // The JSON row is created once per remuneration and reused afterwards; only its
                // bytes are replaced on each import.
                if (remuneracao.getJson() == null) {
                    remuneracao.setJson(new JsonEventoModel());
                    remuneracao.getJson().setIdCliente(idCliente);
                }
                // String.getBytes() without arguments encodes with the platform default charset.
                remuneracao.getJson().setJson(new Gson().toJson(auxDto).getBytes());
                
                agrupadorBanco.getRemuneracoes().add(remuneracao);
            }

            // The agrupador is written before the remunerations that reference it.
            if (agrupadorBanco.getIdPeriodicoAgrupador() == null) {
                conexao.inserir(agrupadorBanco);
            } else {
                conexao.atualizar(agrupadorBanco);
            }
            // Each JSON row is written before its remuneration because the remuneration points to
            // it; new rows are told apart by a null id.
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


        // Reached by both branches, including exclusions, so the regenerated XML reflects the
        // agrupador as it now stands; on any warning or error the whole caller transaction is
        // rolled back.
        final FormularioXml formulario = new S1207GeradorXml().gerar(agrupadorBanco, downloadXml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            conexao.rollbackTransaction();
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        String descricao = PeriodicosUtils.descricaoPendencia(agrupadorBanco);
        // The receipt is linked to the agrupador id and period, with a description built from the
        // agrupador.
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, agrupadorBanco.getIdPeriodicoAgrupador(), descricao, formulario.getXml(), agrupadorBanco.getPeriodoApuracao(), idCliente, conexao);

        return esMensagens;
    }

    /**
     * Validates a standalone file and fills the caller's return object; nothing is written until
     * every check passes, and only receipt registration runs inside the transaction it opens.
     */
    public static ImportadorXmlRetorno importarXml(ImportadorDadosXml xml, ImportadorXmlRetorno retorno, UUID idCliente, Conexao conexao) throws JSONException{
        final EvtBenPrRPDTO dto = ConverterJsonParaEvtBenPrRPDTO.converter(xml.getJson());
        
        retorno.setEvento(ArquivoEsocial.S_1207);
        if (dto == null) {
            retorno.setStatus("Erro ao converter o xml em objeto S-1207", TipoMensagem.ERRO);
            return retorno;
        }
        retorno.setCpfServidor(dto.getIdeBenef().getCpfBenef());
        // The name may come back null here; unlike the transactional import, that is not treated
        // as an error.
        retorno.setNomeServidor(buscarNomeBeneficiario(dto.getIdeBenef().getCpfBenef(), idCliente, conexao));
        retorno.setPeriodoApuracao(dto.getIdeEvento().getPerApur());
        
        // A receipt already stored for S-1207 and this client ends the import with a warning and
        // no writes.
        if (ImportadorRegistroEventoBusiness.verificarNumeroReciboExisteNaBase(xml.getNrRecibo(), ArquivoEsocial.S_1207, idCliente, conexao)) {
            retorno.setStatus("Recibo: "+xml.getNrRecibo()+" já se encontra na base", TipoMensagem.AVISO);
            return retorno;
        }
        
        // This path never creates an agrupador, so the event must already have been integrated.
        PeriodicoAgrupadorModel agrupador = buscarAgrupador(dto, idCliente, conexao);
        if (agrupador == null) {
            retorno.setStatus("Enviar primeiro a integração do evento S-1207", TipoMensagem.ERRO);
            return retorno;
        }
        
        // The XML is generated from the parsed event and the file, not from the stored agrupador.
        final FormularioXml formulario = new S1207GeradorXml().gerar(dto, xml);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            retorno.setStatus(formulario.getEsMensagens());
            return retorno;
        }
        
        // Any exception while registering rolls back, and its message becomes the error status
        // instead of propagating.
        conexao.beginTransaction();
        try {
            String descricao = PeriodicosUtils.descricaoPendencia(agrupador);
            ImportadorRegistroEventoBusiness.importarNumeroRecido(xml, agrupador.getIdPeriodicoAgrupador(), descricao, formulario.getXml(), agrupador.getPeriodoApuracao(), idCliente, conexao);
            conexao.commitTransaction();
            retorno.setStatus("Arquivo importado", TipoMensagem.SUCESSO);
        } catch(Exception e) {
            conexao.rollbackTransaction();
            e.printStackTrace();
            retorno.setStatus(e.getMessage(), TipoMensagem.ERRO);
        }

        return retorno;
    }

    /**
     * Finds the agrupador by CPF and period through the importer persistence, used only by
     * importarXml.
     */
    private static PeriodicoAgrupadorModel buscarAgrupador(EvtBenPrRPDTO dto, UUID idCliente, Conexao conexao) {
        ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
        return persistence.buscarAgrupadorPeloCpfPerApur(dto.getIdeBenef().getCpfBenef(), dto.getIdeEvento().getPerApur(), ArquivoEsocial.S_1207, idCliente);
    }
    
    /**
     * Returns the current name for the CPF within the client; both entry points call it.
     */
    private static String buscarNomeBeneficiario(String cpf, UUID idCliente, Conexao conexao) {
        PessoaPersistence persistence = new PessoaPersistence(conexao);
        return persistence.buscarNomePessoaVigente(cpf, idCliente);
    }

    /**
     * Groups every ideEstab by nrInsc across all dmDev. Example: two dmDev both with establishment
     * X, one of them also with Y, give {X: two entries, Y: one entry}. A null dmDev list or a
     * dmDev without infoPerApur contributes nothing, so the importer's per-establishment loop may
     * not run at all.
     */
    private static Map<String, List<IdeEstabDTO>> separarEstabelecimentos(EvtBenPrRPDTO dto) {
        Map<String, List<IdeEstabDTO>> map = new HashMap<>();

        if(dto.getDmDev() == null){
            return map;
        }
        for (DmDevDTO dmDev : dto.getDmDev()) {
            
            if(dmDev.getInfoPerApur() == null){
                continue;
            }
            
            for (IdeEstabDTO ideEstab : dmDev.getInfoPerApur().getIdeEstab()) {
                if (!map.containsKey(ideEstab.getNrInsc())) {
                    map.put(ideEstab.getNrInsc(), new ArrayList<>());
                }
                map.get(ideEstab.getNrInsc()).add(ideEstab);
            }
        }

        return map;
    }
    
    /**
     * Resolves the current establishment for the registration number within the client.
     */
    private static EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
        EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
        return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
    }

    /**
     * Looks up the current benefit for each dmDev's number and keys the result by that number in
     * encounter order, so repeated numbers collapse to one entry and numbers with no current
     * benefit are left out. It is reached only from the per-establishment loop, which runs only
     * when the dmDev list is non-null.
     */
    private static Map<String, BeneficioModel> buscarBeneficio(EvtBenPrRPDTO dto, Set<String> nrBeneficios, UUID idCliente, Conexao conexao) {
        Map<String, BeneficioModel> beneficios = new LinkedHashMap<>();
        BeneficioPersistence persistence = new BeneficioPersistence(conexao);
        for (DmDevDTO dmDev : dto.getDmDev()) {
            nrBeneficios.add(dmDev.getNrBeneficio());
            BeneficioModel beneficio = persistence.buscarBeneficioVigente(dmDev.getNrBeneficio(), idCliente);
            if (beneficio != null) {
                beneficios.put(dmDev.getNrBeneficio(), beneficio);
            }
        }
        return beneficios;
    }

}
