/*
 * Takes an S-1207 integration form and, if it passes a chain of checks, stores it as a
 * remuneration record. receber opens one connection and runs the checks in order: header, key
 * fields, pending exclusions, rubric lookups, then the validator. At the first check that reports
 * a problem it returns an IntegracaoResposta. Later steps rely on earlier ones, for example that
 * perApur parses and the event blocks are non-null. Rubric lookups are gathered once in a map
 * keyed by code and table, which is used for validation and then to rebuild each item. The write
 * runs in a transaction that is committed only when insertion reports nothing.
 */
package br.com.seltebex.esocial.business.integracao.s1207;

import static br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode.USUARIO_WS_INTEGRACAO;
import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.converteChaveAcesso;
import static br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo.S1207;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica.RemocaoRubrica22007_ZeradaS1207;
import br.com.seltebex.esocial.business.integracao.s1207.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEstabDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.periodico.RemuneracaoBusiness;
import br.com.seltebex.esocial.envio.s1207.validador.S1207Validador;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.s1207.S1207Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class IntegracaoS1207Business {

    public IntegracaoResposta receber(IntegracaoS1207Formulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        // The client id is derived before the connection opens, and every response built below
        // carries it.
        UUID idCliente = converteChaveAcesso(formulario.getChaveDeAcesso());
        // Try-with-resources closes the connection on every return path, including the early
        // returns after failed checks.
        try (Conexao conexao = new Conexao(USUARIO_WS_INTEGRACAO)) {

            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, S1207, conexao, idCliente);
            }

            // This must run before anything that dereferences evtBenPrRP, ideBenef or ideEvento,
            // or parses perApur, because the later steps do so without their own guards.
            esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, S1207, conexao, idCliente);
            }

            // Unlike the other checks, this one ends processing only on an error, not on a
            // warning.
            esMensagens.adicionar(IntegracaoPeriodicoPodeReceberBusiness.verificarSePeriodicoTemExclusaoNaoIntegrada(formulario.getEvtBenPrRP(), idCliente, conexao));
            if (esMensagens.contemErro()) {
                return new IntegracaoResposta(esMensagens, S1207, conexao, idCliente);
            }

            // The returned form replaces the received one, so rubric lookups, validation and the
            // stored JSON all use the reduced form.
            formulario = RemocaoRubrica22007_ZeradaS1207.removerRubrica22007_Zerada(formulario);

            String cpfBenef = formulario.getEvtBenPrRP().getIdeBenef().getCpfBenef();
            // Duplicate benefit numbers across dmDev entries collapse into one element, keeping
            // first-seen order.
            Set<String> nrBeneficios = buscarNrBeneficios(formulario);

            Map<String, BeneficiarioBeneficioModel> beneficiarioBeneficios = buscarBeneficiarioBeneficios(cpfBenef, idCliente, conexao);
            Map<String, RubricaModel> mapRubricas = buscarRubricasDoDto(formulario, idCliente, conexao);

            // A rubric with no match in force appears in the map with a null value; this turns
            // each such value into an error before the validator runs.
            esMensagens.adicionar(verificarSeRubricaExiste(mapRubricas));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, S1207, conexao, idCliente);
            }

            S1207Validador validador = new S1207Validador(idCliente, conexao);
            esMensagens.adicionar(validador.validarBeneficiosBeneficiarioExisteNoSistema(beneficiarioBeneficios, nrBeneficios));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, S1207, conexao, idCliente);
            }

            esMensagens.adicionar(validador.validarRubricasExisteNoSistema(mapRubricas));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, S1207, conexao, idCliente);
            }
            esMensagens.adicionar(validador.validarLeiauteFormulario(formulario));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, S1207, conexao, idCliente);
            }
            // This runs only after every map value is known to be non-null, because the rebuild
            // reads each rubric's table without a null check.
            formulario = preencherRubricaNoFormularioENrBeneficioSRHSomenteESocial(formulario, mapRubricas);
            // Only the write is transactional; all lookups and validations above run outside the
            // transaction.
            conexao.beginTransaction();
            try {
                RemuneracaoModel remuneracao = new RemuneracaoModel();

                remuneracao.setEvento(ArquivoEsocial.S_1207);
                // Hyphens are stripped before parsing; verificarCamposChavePrenchidos already
                // proved this parse succeeds, so it cannot throw here.
                remuneracao.setPeriodoApuracao(Integer.parseInt(formulario.getEvtBenPrRP()
                        .getIdeEvento().getPerApur().replace("-", "")));
                // Every benefit in force for the CPF is stored, not only the numbers named in the
                // dmDev entries.
                remuneracao.setBeneficio(beneficiarioBeneficios.values().stream()
                        .map(beneficio -> beneficio.getBeneficio()).collect(Collectors.toList()));
                remuneracao.setCpf(cpfBenef);
                remuneracao.setNome(buscarNomeBeneficiarioVigente(cpfBenef, idCliente, conexao));
                // The establishment is resolved from the CNPJ field, and the raw number is also
                // stored on its own on the next line.
                remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(formulario.getCnpjEmpregador(), idCliente, conexao));
                remuneracao.setNrInscEstabelecimento(formulario.getCnpjEmpregador());

                JsonEventoModel jsonModel = new JsonEventoModel();
                // Only the event block is serialized, after rubric rewriting, and
                // String.getBytes() encodes it with the platform default charset.
                jsonModel.setJson(new Gson().toJson(formulario.getEvtBenPrRP()).getBytes());

                remuneracao.setJson(jsonModel);

                esMensagens.adicionar(RemuneracaoBusiness.inserir(
                        remuneracao,
                        idCliente,
                        conexao));
                // Messages from the insert alone decide here between commit and rollback, since
                // any earlier warning or error would already have returned.
                if (esMensagens.contemAvisoOuErro()) {
                    conexao.rollbackTransaction();
                } else {
                    conexao.commitTransaction();
                }
            } catch (Exception e) {
                conexao.rollbackTransaction();
                esMensagens.adicionarNovoErro("Erro ao gravar o evento S-1207 " + e);
            }
            // The response is built while the connection is still open, after the transaction has
            // ended either way.
            return new IntegracaoResposta(esMensagens, S1207, conexao, idCliente);
        }
    }

    /**
     * A null map gives a single general error. Otherwise each key whose value is null gives one
     * error naming that key, and an empty map gives no message.
     */
    private EsMensagens verificarSeRubricaExiste(Map<String, RubricaModel> rubricas) {
        EsMensagens esMensagens = new EsMensagens();
        if (rubricas == null) {
            esMensagens.adicionarNovoErro("Nenhuma rubrica foi encontrada, verifique se a rubrica existe e está vigente no periodo da remuneração");
            return esMensagens;
        } else {
            for (String codRubr : rubricas.keySet()) {
                if (rubricas.get(codRubr) == null) {
                    esMensagens.adicionarNovoErro(" A rubrica " + codRubr + " não existe ou sua vigência não compreende o periodo da remuneração");
                }
            }
        }
        return esMensagens;
    }

    /**
     * dmDev is non-null and non-empty here because the key-field check rejects the form otherwise;
     * a null benefit number is kept as an element.
     */
    private Set<String> buscarNrBeneficios(IntegracaoS1207Formulario formulario) {
        Set<String> nrBeneficios = new LinkedHashSet<>();
        for (DmDevDTO dmDev : formulario.getEvtBenPrRP().getDmDev()) {
            nrBeneficios.add(dmDev.getNrBeneficio());
        }
        return nrBeneficios;
    }

    /**
     * A null or empty result from persistence gives an empty map. If two entries share a benefit
     * number, the later one replaces the earlier.
     */
    private Map<String, BeneficiarioBeneficioModel> buscarBeneficiarioBeneficios(String cpfBenef, UUID idCliente, Conexao conexao) {
        Map<String, BeneficiarioBeneficioModel> mapBeneficiarioBeneficioModel = new HashMap<>();

        S1207Persistence persistence = new S1207Persistence(conexao);
        List<BeneficiarioBeneficioModel> listaBeneficiarioBeneficioModel = persistence.buscarBeneficioVigenteDoCpf(cpfBenef, idCliente);
        if (listaBeneficiarioBeneficioModel != null && !listaBeneficiarioBeneficioModel.isEmpty()) {
            for (BeneficiarioBeneficioModel beneficiarioBeneficioModel : listaBeneficiarioBeneficioModel) {
                mapBeneficiarioBeneficioModel.put(beneficiarioBeneficioModel.getBeneficio().getNrBeneficio(), beneficiarioBeneficioModel);
            }
        }
        return mapBeneficiarioBeneficioModel;
    }

    /**
     * The method returns at once if a structural block is missing, and otherwise collects every
     * field problem. For example, a blank CPF together with an empty dmDev list yields two errors.
     */
    private static EsMensagens verificarCamposChavePrenchidos(IntegracaoS1207Formulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        if (formulario == null
                || formulario.getEvtBenPrRP() == null
                || formulario.getEvtBenPrRP().getIdeBenef() == null
                || formulario.getEvtBenPrRP().getIdeEvento() == null
        ) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
            return esMensagens;
        }
        if (!preenchido(formulario.getCnpjEmpregador())) {
            esMensagens.adicionarNovoErro("CNPJ do Empregador não preenchido.");
        }
        if (!preenchido(formulario.getEvtBenPrRP().getIdeBenef().getCpfBenef())) {
            esMensagens.adicionarNovoErro("Campos chave não preenchidos");
        }
        if (!preenchido(formulario.getEvtBenPrRP().getIdeEvento().getIndApuracao())) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de período de apuração");
        }
        if (!preenchido(formulario.getEvtBenPrRP().getIdeEvento().getPerApur())) {
            esMensagens.adicionarNovoErroNaoVazio("Periodo de apuração");
        } else {
            try {
                // The parse result is discarded; the parse only proves that perApur without
                // hyphens fits an int, so the later parses are safe.
                Integer.parseInt(formulario.getEvtBenPrRP().getIdeEvento().getPerApur().replace("-", ""));
            } catch (NumberFormatException e) {
                esMensagens.adicionarNovoErro("Periodo de apuração inválido.");
            }
        }
        if (formulario.getEvtBenPrRP().getDmDev() == null || formulario.getEvtBenPrRP().getDmDev().isEmpty()) {
            esMensagens.adicionarNovoErro("Demonstrativos de valores não informado.");
        }

        return esMensagens;
    }

    /**
     * A code 1000 under table T1 gives the key "1000 (T1)", which keeps the same code under
     * another table as a separate entry.
     */
    private static String chaveRubrica(ItensRemunDTO itensRemun) {
        return itensRemun.getCodRubr() + " (" + itensRemun.getIdeTabRubr() + ")";
    }

    /**
     * Keyed by codRubr and ideTabRubr together, so a code that repeats under another ideTabRubr
     * keeps its own lookup. A value is null when nothing in force was found.
     */
    private Map<String, RubricaModel> buscarRubricasDoDto(IntegracaoS1207Formulario formulario, UUID idCliente, Conexao conexao) {
        // Insertion order follows item order, so missing-rubric errors come out in form order; a
        // repeated key is overwritten by the same lookup.
        Map<String, RubricaModel> mapRubricas = new LinkedHashMap<>();
        // All lookups use the current perApur, including items under infoPerAnt that belong to
        // earlier periods.
        Integer competenciaPerApur = Integer.parseInt(formulario.getEvtBenPrRP().getIdeEvento().getPerApur().replace("-", ""));

        RubricaPersistence persistence = new RubricaPersistence(conexao);
        if (formulario.getEvtBenPrRP().getDmDev() != null && !formulario.getEvtBenPrRP().getDmDev().isEmpty()) {
            for (DmDevDTO dmDev : formulario.getEvtBenPrRP().getDmDev()) {
                if (dmDev.getInfoPerApur() != null && dmDev.getInfoPerApur().getIdeEstab() != null && !dmDev.getInfoPerApur().getIdeEstab().isEmpty()) {
                    for (IdeEstabDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstab()) {
                        if (ideEstabLot.getItensRemun() != null && !ideEstabLot.getItensRemun().isEmpty()) {
                            for (ItensRemunDTO itensRemun : ideEstabLot.getItensRemun()) {
                                // One query runs per item, even when the key was already looked
                                // up.
                                RubricaModel rubrica = persistence.buscarRubricaVigenteNoPeriodoApuracao(itensRemun.getCodRubr(), itensRemun.getIdeTabRubr(), competenciaPerApur, idCliente);
                                mapRubricas.put(chaveRubrica(itensRemun), rubrica);
                            }
                        }
                    }
                }
                if (dmDev.getInfoPerAnt() != null && dmDev.getInfoPerAnt().getIdePeriodo() != null && !dmDev.getInfoPerAnt().getIdePeriodo().isEmpty()) {
                    for (IdePeriodoDTO idePeriodo : dmDev.getInfoPerAnt().getIdePeriodo()) {
                        // A period with no establishments contributes nothing and is skipped.
                        if (idePeriodo.getIdeEstab() == null || idePeriodo.getIdeEstab().isEmpty()) {
                            continue;
                        }

                        for (IdeEstabDTO ideEstabLot : idePeriodo.getIdeEstab()) {
                            if (ideEstabLot.getItensRemun() != null && !ideEstabLot.getItensRemun().isEmpty()) {
                                for (ItensRemunDTO itensRemun : ideEstabLot.getItensRemun()) {
                                    RubricaModel rubrica = persistence.buscarRubricaVigenteNoPeriodoApuracao(itensRemun.getCodRubr(), itensRemun.getIdeTabRubr(), competenciaPerApur, idCliente);
                                    mapRubricas.put(chaveRubrica(itensRemun), rubrica);
                                }
                            }
                        }
                    }
                }
            }
        }
        return mapRubricas;
    }


    /**
     * Mutates the given form in place and returns the same instance. Each item list is rebuilt
     * from the mapped rubric's ideTabRubr, with true passed for current-period items and false for
     * items under infoPerAnt.
     */
    private IntegracaoS1207Formulario preencherRubricaNoFormularioENrBeneficioSRHSomenteESocial(IntegracaoS1207Formulario formulario, Map<String, RubricaModel> mapRubricas) {

        if (formulario.getEvtBenPrRP().getDmDev() == null || formulario.getEvtBenPrRP().getDmDev().isEmpty()) {
            return formulario;
        }
        for (DmDevDTO dmDev : formulario.getEvtBenPrRP().getDmDev()) {
            dmDev.setNrBeneficio(dmDev.getNrBeneficio());
            if (dmDev.getInfoPerApur() != null && dmDev.getInfoPerApur().getIdeEstab() != null && !dmDev.getInfoPerApur().getIdeEstab().isEmpty()) {
                for (IdeEstabDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstab()) {
                    List<ItensRemunDTO> listaItensRemun = new ArrayList<>();
                    if (ideEstabLot.getItensRemun() != null && !ideEstabLot.getItensRemun().isEmpty()) {
                        for (ItensRemunDTO itensRemun : ideEstabLot.getItensRemun()) {
                            // The key is built exactly as in buscarRubricasDoDto, so every item
                            // finds its entry, and that entry is non-null after
                            // verificarSeRubricaExiste.
                            RubricaModel rubrica = mapRubricas.get(chaveRubrica(itensRemun));
                            listaItensRemun.add(new ItensRemunDTO(itensRemun, rubrica.getIdeTabRubr(), true));
                        }
                    }
                    // A null or empty original list is replaced by an empty list, so the
                    // serialized JSON never holds null here.
                    ideEstabLot.setItensRemun(listaItensRemun);
                }
            }
            if (dmDev.getInfoPerAnt() != null && dmDev.getInfoPerAnt().getIdePeriodo() != null && !dmDev.getInfoPerAnt().getIdePeriodo().isEmpty()) {
                for (IdePeriodoDTO idePeriodo : dmDev.getInfoPerAnt().getIdePeriodo()) {
                    if (idePeriodo.getIdeEstab() == null || idePeriodo.getIdeEstab().isEmpty()) {
                        continue;
                    }

                    for (IdeEstabDTO ideEstabLot : idePeriodo.getIdeEstab()) {
                        List<ItensRemunDTO> listaItensRemun = new ArrayList<>();
                        if (ideEstabLot.getItensRemun() != null && !ideEstabLot.getItensRemun().isEmpty()) {
                            for (ItensRemunDTO itensRemun : ideEstabLot.getItensRemun()) {
                                RubricaModel rubrica = mapRubricas.get(chaveRubrica(itensRemun));
                                listaItensRemun.add(new ItensRemunDTO(itensRemun, rubrica.getIdeTabRubr(), false));
                            }
                        }
                        // Same replacement as above, including turning a null list into an empty
                        // one.
                        ideEstabLot.setItensRemun(listaItensRemun);
                    }
                }
            }
        }
        return formulario;
    }

    /**
     * Returns whatever name persistence reports as current for the CPF under this client.
     */
    private String buscarNomeBeneficiarioVigente(String cpfBenef, UUID idCliente, Conexao conexao) {

        PessoaPersistence persistence = new PessoaPersistence(conexao);
        return persistence.buscarNomePessoaVigente(cpfBenef, idCliente);
    }

    /**
     * Looks up the establishment in force for this inscription number under this client.
     */
    private EstabelecimentoModel buscarEstabelecimentoVigente(String nrInscricao, UUID idcliente, Conexao conexao) {

        EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
        return persistence.buscarEstabelecimentoVigente(nrInscricao, idcliente);
    }

}
