/*
 * Receives an S-2399 término for a worker without an employment bond, checks it, and saves it or
 * deletes an existing one for the client resolved from the access key. The public receber method
 * runs header, key-field and periodic-exclusion checks first, then chooses one action code:
 * delete, insert new, clear a second-phase término and insert again, or rectify a third-phase one.
 * Private helpers look up rubricas, lotação, contract, process and closing data over the same
 * Conexao, validate them, and rewrite the DTO before it is serialized. All writes share one
 * transaction that commits only when no warning or error was added.
 */
package br.com.seltebex.esocial.business.integracao.s2399;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica.RemocaoRubrica22007_ZeradaS2399;
import br.com.seltebex.esocial.business.integracao.s2399.dto.DetVerbasDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeTrabSemVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.QuarentenaDTO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.periodico.RemunOutrEmprUtils;
import br.com.seltebex.esocial.business.periodico.RemuneracaoBusiness;
import br.com.seltebex.esocial.business.termino.TerminoExcluir;
import br.com.seltebex.esocial.business.termino.TerminoUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s2399.validador.S2399Validador;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaDAO;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoDAO;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.s2399.S2399Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IntegracaoS2399Business {

    /**
     * Action codes held in controleAcaoEvento inside receber; they are compared only within this
     * class, so their values matter only for being distinct.
     */
    private static final int ACAO_EXCLUIR = 0;
    private static final int ACAO_NOVO = 1;
    private static final int ACAO_LIMPAR_2_FASE = 2;
    private static final int ACAO_RETIFICAR_3_FASE = 3;
    /**
     * Starting value of the action code; reaching the write phase with it still set means a
     * término already exists and the payload carries no verbasResc, which is rejected.
     */
    private static final int ERRO = 9;

    public IntegracaoS2399Business() {
    }

    /**
     * Every early exit returns an IntegracaoResposta built from the messages collected so far,
     * typed as TERMINO_TSV, while the connection is still open. Checks run from cheap to costly,
     * so later lookups can assume earlier ones passed, for example that evtTSVTermino and its key
     * groups are not null. On the non-exclusion path, all validation finishes before
     * beginTransaction, so a rejected payload writes nothing.
     */
    public IntegracaoResposta receber(IntegracaoS2399Formulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        // The client id is resolved before the connection opens and is passed to every lookup, so
        // each query is scoped to this client.
        UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());
        // Try-with-resources closes the connection on every return path, including those inside
        // the transaction block.
        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO);) {
            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
            }
            esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
            }
            esMensagens.adicionar(IntegracaoPeriodicoPodeReceberBusiness.verificarSePeriodicoTemExclusaoNaoIntegrada(formulario.getEvtTSVTermino(), idCliente, conexao));
            // Only errors stop here; warnings from the pending-exclusion check are carried into
            // the response, but processing continues.
            if (esMensagens.contemErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
            }
            // The returned form replaces the received one, so every later lookup, validation and
            // the stored JSON see the payload after that removal.
            formulario = RemocaoRubrica22007_ZeradaS2399.removerRubrica22007_Zerada(formulario);
            S2399Persistence persistence = new S2399Persistence(conexao);
            String codLotacao = null;
            String cpfTrab = null;
            String matricula = null;
            Date dtTerm = null;
            Map<String, RubricaModel> mapRubricas = null;
            // Stays ERRO when a término already exists and the payload has no verbasResc; that
            // combination reaches the rejection branch in the write phase.
            int controleAcaoEvento = ERRO;
            TerminoModel terminoModel = null;
            ContratoTrabalhadorSemVinculoModel contratoModel = null;
            // The exclusion group takes precedence: when it is present, the ideTrabSemVinculo and
            // infoTSVTermino data is not read at all, and only the stored término found by CPF and
            // matrícula is needed.
            if (ehExclusao(formulario)) {
                String cpfTrabExclusao = formulario.getEvtTSVTermino().getExclusao().getCpfTrab();
                String matriculaExclusao = formulario.getEvtTSVTermino().getExclusao().getMatricula();
                terminoModel = persistence.buscarTermino(cpfTrabExclusao, matriculaExclusao, idCliente);
                if (terminoModel == null) {
                    esMensagens.adicionarNovoErro("Término não encontrado para exclusão");
                    return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                }
                controleAcaoEvento = ACAO_EXCLUIR;
            } else {
                // Looked up before the rubricas but checked only after the contract lookup, so a
                // missing lotação is reported along with no earlier rubrica error, only when
                // rubricas passed.
                codLotacao = pegarCodLotacao(idCliente, conexao);
                cpfTrab = formulario.getEvtTSVTermino().getIdeTrabSemVinculo().getCpfTrab();
                matricula = formulario.getEvtTSVTermino().getIdeTrabSemVinculo().getMatricula();
                // The time part is reset so that the date compares and derives the competência the
                // same way as other dates stored at midnight.
                dtTerm = TrataData.ajustaHoraParaZeroHoras(formulario.getEvtTSVTermino().getInfoTSVTermino().getDtTerm());
                // Keyed by codRubr only. The same codRubr under two ideTabRubr values keeps just
                // one lookup, and a null value, meaning no rubrica is vigente in the término's
                // period, is never replaced.
                mapRubricas = buscarRubricasDoDto(formulario,
                        ComunsEsocial.montarPeriodoComoInteiroPelaData(dtTerm),
                        idCliente,
                        conexao);
                // Any rubrica code mapped to null stops the flow here, so everything below can
                // assume every codRubr in the map has a model.
                esMensagens.adicionar(verificarSeRubricaExiste(mapRubricas));
                if (esMensagens.contemAvisoOuErro()) {
                    return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                }
                // Decision example: no stored término gives ACAO_NOVO; a stored one with
                // verbasResc present gives ACAO_LIMPAR_2_FASE if the persistence reports it as
                // second phase, otherwise ACAO_RETIFICAR_3_FASE; a stored one without verbasResc
                // leaves ERRO.
                terminoModel = persistence.buscarTermino(cpfTrab, matricula, idCliente);
                if (terminoModel == null) {
                    controleAcaoEvento = ACAO_NOVO;
                } else if (ehIntegracaoTermino3Fase(formulario.getEvtTSVTermino())) {
                    if (persistence.ehTermino2Fase(terminoModel)) {
                        controleAcaoEvento = ACAO_LIMPAR_2_FASE;
                    } else {
                        controleAcaoEvento = ACAO_RETIFICAR_3_FASE;
                    }
                }
                // The contract is fetched by matrícula only; it feeds the validator and later
                // supplies matrícula, matriculaSrh and codCateg for the inserted término.
                contratoModel = buscarContrato(matricula, idCliente, conexao);
                if (!ValidadorUtils.preenchido(codLotacao)) {
                    esMensagens.adicionarNovoErro("Lotação tributária inválida, consulte no sistema eSocial para verificar se existe uma lotação tributária com o FPAS 582.");
                }
                if (esMensagens.contemAvisoOuErro()) {
                    return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                }
                // This runs before the validator so that validation and the stored JSON both see
                // the payload after remunOutrEmpr was possibly removed.
                formulario.setEvtTSVTermino(RemunOutrEmprUtils.verificarRemoverRemunOutrEmpr(formulario.getEvtTSVTermino(), idCliente, conexao));
                esMensagens.adicionar(new S2399Validador(idCliente, conexao).validar(formulario.getEvtTSVTermino(),
                        contratoModel,
                        dtTerm,
                        mapRubricas));
                if (esMensagens.contemAvisoOuErro()) {
                    return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                }
                esMensagens.adicionar(validarRubricasEProcessosJudiciais(formulario,
                        mapRubricas,
                        idCliente,
                        conexao));
                if (esMensagens.contemAvisoOuErro()) {
                    return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                }
                // Runs only after all checks pass, because it reads getIdeTabRubr from each mapped
                // rubrica and would fail on a code whose lookup returned null.
                formulario = preencherRubricaELotacaoEMatriculaSRHSomenteESocial(formulario,
                        codLotacao,
                        mapRubricas);
            }
            // From here on every path ends in exactly one rollback or commit, including the catch
            // block.
            conexao.beginTransaction();
            try {
                if (controleAcaoEvento == ACAO_EXCLUIR) {
                    esMensagens.adicionar(TerminoExcluir.excluir(terminoModel, idCliente, conexao));
                    if (esMensagens.contemAvisoOuErro()) {
                        conexao.rollbackTransaction();
                    } else {
                        conexao.commitTransaction();
                    }
                } else {
                    // Após limpar o término de 2ª fase, um novo término é inserido abaixo
                    if (controleAcaoEvento == ACAO_LIMPAR_2_FASE) {
                        // Deletion happens inside the same transaction as the insertion that
                        // follows, so a failed insert also rolls back the removal of the
                        // second-phase término.
                        excluirTermino2FaseGerarS3000(terminoModel, conexao);
                    } else if(controleAcaoEvento == ACAO_RETIFICAR_3_FASE) {
                        // Rectification updates the remuneração already linked to the stored
                        // término instead of creating a new término, and returns without reaching
                        // the insert block.
                        RemuneracaoModel remuneracaoDoBanco = buscarRemuneracaodoDesligamento(terminoModel, conexao);
                        if (remuneracaoDoBanco == null) {
                            conexao.rollbackTransaction();
                            esMensagens.adicionarNovoErro("Dados da remuneração do término não encontraedos");
                            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                        }
                        // Any closing row for the establishment and period makes the rectification
                        // fail; the period and establishment come from the stored remuneração, not
                        // from the new payload.
                        if (verificarPeriodoEstaFechado(remuneracaoDoBanco.getNrInscEstabelecimento(), remuneracaoDoBanco.getPeriodoApuracao(), remuneracaoDoBanco.getIdCliente(), conexao)) {
                            conexao.rollbackTransaction();
                            esMensagens.adicionarNovoErro("Periódico Fechado");
                            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                        }
                        // The comparison is byte for byte on the Gson serialization, so identical
                        // content serialized in another field or list order still counts as a
                        // change. getBytes uses the platform default charset, the same one used
                        // when the stored JSON was written at the insertion step below.
                        byte[] jsonDoFormulario = new Gson().toJson(formulario.getEvtTSVTermino()).getBytes();
                        if (Arrays.equals(remuneracaoDoBanco.getJson().getJson(), jsonDoFormulario)) {
                            conexao.rollbackTransaction();
                            esMensagens.adicionarNovoSucesso("Retificação não inserida, não há alteração no json");
                            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                        }
                        // The stored model is reused with only its JSON replaced, so period,
                        // establishment and término link stay as first recorded.
                        remuneracaoDoBanco.getJson().setJson(jsonDoFormulario);
                        esMensagens.adicionar(RemuneracaoBusiness.inserir(remuneracaoDoBanco, idCliente, conexao));
                        if (esMensagens.contemAvisoOuErro()) {
                            conexao.rollbackTransaction();
                        } else {
                            conexao.commitTransaction();
                        }
                        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
                    }
                    // Both ACAO_NOVO and ACAO_LIMPAR_2_FASE reach this block; for the latter, the
                    // término was just deleted above.
                    if (controleAcaoEvento != ERRO) {
                        TerminoModel terminoModelInserir = inserirTermino(formulario.getEvtTSVTermino(),
                                contratoModel, idCliente, conexao);
                        RemuneracaoModel remuneracao = new RemuneracaoModel();
                        remuneracao.setEvento(ArquivoEsocial.S_2399_3_FASE);
                        remuneracao.setCpf(cpfTrab);
                        // The competência comes from the zeroed dtTerm, the same value used for
                        // the rubrica lookups, so the remuneração period matches the one the
                        // rubricas were validated against.
                        remuneracao.setPeriodoApuracao(ComunsEsocial.montarPeriodoComoInteiroPelaData(dtTerm));
                        remuneracao.setTermino(terminoModelInserir);
                        remuneracao.setNome(buscarNomeTrabalhadorVigente(cpfTrab, idCliente, conexao));
                        // Establishment and nrInscEstabelecimento are both taken from the employer
                        // CNPJ in the form, not from the ideEstabLot groups.
                        remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(formulario.getCnpjEmpregador(), idCliente, conexao));
                        remuneracao.setNrInscEstabelecimento(formulario.getCnpjEmpregador());
                        JsonEventoModel jsonModel = new JsonEventoModel();
                        jsonModel.setJson(new Gson().toJson(formulario.getEvtTSVTermino()).getBytes());
                        remuneracao.setJson(jsonModel);
                        esMensagens.adicionar(RemuneracaoBusiness.inserir(remuneracao, idCliente, conexao));
                        if (esMensagens.contemAvisoOuErro()) {
                            conexao.rollbackTransaction();
                        } else {
                            conexao.commitTransaction();
                        }
                    } else {
                        // Reached when a término already exists and the payload has no verbasResc;
                        // rollback only releases the transaction that was opened, since nothing
                        // was written.
                        esMensagens.adicionarNovoErro("Término não deve ser enviado, existe um término prévio cadastrado.");
                        conexao.rollbackTransaction();
                    }
                }
            } catch (Exception e) {
                // The message includes the exception's toString, so the caller sees its class and
                // text.
                conexao.rollbackTransaction();
                e.printStackTrace();
                esMensagens.adicionarNovoErro("Erro ao gravar o evento S-2399 " + e);
            }
            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TERMINO_TSV, conexao, idCliente);
        }
    }

    /**
     * A closed period is any stored closing row for that establishment, period and client; no
     * other field of the closing is checked.
     */
    private boolean verificarPeriodoEstaFechado(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
        FechamentoPersistence persistence = new FechamentoPersistence(conexao);
        FechamentoModel fechamento = persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(nrInscEstabelecimento, periodoApuracao, idCliente);
        if (fechamento != null) {
            return true;
        }
        return false;
    }

    /**
     * Uses the término's own client id rather than the caller's, which is the same value because
     * the término was found with that client id.
     */
    private RemuneracaoModel buscarRemuneracaodoDesligamento(TerminoModel terminoModel, Conexao conexao) {
        S2399Persistence persistence = new S2399Persistence(conexao);
        return persistence.buscarRemuneracaoModelPorTermino(terminoModel.getIdCliente(), terminoModel);
    }

    /**
     * An empty map, when the payload has no detVerbas, produces no message. Each code mapped to
     * null gets its own error, so several missing rubricas are all reported in one response.
     */
    private EsMensagens verificarSeRubricaExiste(Map<String, RubricaModel> mapRubricas) {
        EsMensagens esMensagens = new EsMensagens();
        if (mapRubricas == null) {
            esMensagens.adicionarNovoErro("Nenhuma rubrica foi encontrada, verifique se a rubrica existe e está vigente na data do término");
            return esMensagens;
        }
        for (String codRubr : mapRubricas.keySet()) {
            if (mapRubricas.get(codRubr) == null) {
                esMensagens.adicionarNovoErro(" A rubrica " + codRubr + " não existe ou sua vigência não compreende a data do término");
            }
        }
        return esMensagens;
    }

    /**
     * Checks run in order and stop at the first failure: a missing form or event, then the
     * exclusion keys when an exclusion is present, then the two required groups, then CPF and
     * matrícula. So an exclusion payload never needs ideTrabSemVinculo.
     */
    private static EsMensagens verificarCamposChavePrenchidos(IntegracaoS2399Formulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        if (formulario == null || formulario.getEvtTSVTermino() == null) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
        } else if (formulario.getEvtTSVTermino().getExclusao() != null) {
            if (!ValidadorUtils.preenchido(formulario.getEvtTSVTermino().getExclusao().getCpfTrab())
                    || !ValidadorUtils.preenchido(formulario.getEvtTSVTermino().getExclusao().getMatricula())) {
                esMensagens.adicionarNovoErro("Campo chave da exclusão não prenchido");
            }
        } else if (formulario.getEvtTSVTermino().getIdeTrabSemVinculo() == null
                || formulario.getEvtTSVTermino().getInfoTSVTermino() == null) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
        } else if (!ValidadorUtils.preenchido(formulario.getEvtTSVTermino().getIdeTrabSemVinculo().getCpfTrab())
                || !ValidadorUtils.preenchido(formulario.getEvtTSVTermino().getIdeTrabSemVinculo().getMatricula())) {
            esMensagens.adicionarNovoErro("Campos chave não prenchido");
        }
        return esMensagens;
    }

    /**
     * Returns null when no lotação is vigente for the client; receber turns that into an error
     * instead of failing here.
     */
    public String pegarCodLotacao(UUID idCliente, Conexao conexao) {
        LotacaoTributariaDAO persistence = new LotacaoTributariaDAO(conexao);
        LotacaoTributariaModel lotacao = persistence.buscarLotacaoTributarioVigente(idCliente);
        if (lotacao == null) {
            return null;
        }
        return lotacao.getCodigoLotacao();
    }

    /**
     * Walks verbasResc, dmDev, ideEstabLot and detVerbas, skipping any null or empty level, and
     * does one lookup per detVerbas entry, even when the same code repeats. A LinkedHashMap keeps
     * the codes in first-seen order, so error messages follow payload order.
     */
    private Map<String, RubricaModel> buscarRubricasDoDto(IntegracaoS2399Formulario formulario,
            Integer competenciaDtTerm, UUID idCliente, Conexao conexao) {
        Map<String, RubricaModel> mapRubricas = new LinkedHashMap<>();
        RubricaPersistence persistence = new RubricaPersistence(conexao);
        if (formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc() != null
                && formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev() != null
                && !formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev().isEmpty()) {
            for (DmDevDTO dmDev : formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev()) {
                if (dmDev.getIdeEstabLot() != null && !dmDev.getIdeEstabLot().isEmpty()) {
                    for (IdeEstabLotDTO ideEstabLot : dmDev.getIdeEstabLot()) {
                        if (ideEstabLot.getDetVerbas() != null && !ideEstabLot.getDetVerbas().isEmpty()) {
                            for (DetVerbasDTO detVerbas : ideEstabLot.getDetVerbas()) {
                                RubricaModel rubrica = persistence
                                        .buscarRubricaVigenteNoPeriodoApuracao(
                                                detVerbas.getCodRubr(),
                                                detVerbas.getIdeTabRubr(),
                                                competenciaDtTerm,
                                                idCliente);
                                // Example: code A with table T1 found, then A with T2 not found,
                                // stores null; A with T1 not found, then T2 found, keeps null. Any
                                // failed lookup for a code therefore marks that code missing.
                                if (!mapRubricas.containsKey(detVerbas.getCodRubr()) || mapRubricas.get(detVerbas.getCodRubr()) != null) {
                                    mapRubricas.put(detVerbas.getCodRubr(), rubrica);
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
     * Mutates the form in place and returns the same instance. Every ideEstabLot gets the client's
     * lotação code even without detVerbas, and each detVerbas is replaced by a copy carrying the
     * ideTabRubr of the rubrica found for its code.
     */
    private IntegracaoS2399Formulario preencherRubricaELotacaoEMatriculaSRHSomenteESocial(IntegracaoS2399Formulario formulario,
            String codLotacao, Map<String, RubricaModel> mapRubricas) {
        if (formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc() != null
                && formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev() != null
                && !formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev().isEmpty()) {
            for (DmDevDTO dmDev : formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getDmDev()) {
                if (dmDev.getIdeEstabLot() != null && !dmDev.getIdeEstabLot().isEmpty()) {
                    for (IdeEstabLotDTO ideEstabLot : dmDev.getIdeEstabLot()) {
                        ideEstabLot.setCodLotacao(codLotacao);
                        if (ideEstabLot.getDetVerbas() != null && !ideEstabLot.getDetVerbas().isEmpty()) {
                            List<DetVerbasDTO> listaDetVerbas = new ArrayList<>();
                            for (DetVerbasDTO detVerbas : ideEstabLot.getDetVerbas()) {
                                RubricaModel rubrica = mapRubricas.get(detVerbas.getCodRubr());
                                // The ideTabRubr comes from the map keyed by codRubr, so two
                                // entries with the same code but different tables both get the one
                                // table stored for that code.
                                listaDetVerbas.add(new DetVerbasDTO(detVerbas, rubrica.getIdeTabRubr(), true));
                            }
                            ideEstabLot.setDetVerbas(listaDetVerbas);
                        }
                    }
                }
            }
        }
        return formulario;
    }

    // Validação específica da integração do término
    public EsMensagens validarRubricasEProcessosJudiciais(IntegracaoS2399Formulario formulario,
            Map<String, RubricaModel> mapRubricas,
            UUID idCliente, Conexao conexao) {
        // Both validations always run, so rubrica and process errors are returned together.
        EsMensagens esMensagens = new EsMensagens();
        esMensagens.adicionar(validarRubricas(mapRubricas));
        esMensagens.adicionar(validarProcessosJudiciais(formulario, idCliente, conexao));
        return esMensagens;
    }

    /**
     * Each process number listed under verbasResc must exist as vigente for the client and have
     * materiaProcesso equal to "1".
     */
    private EsMensagens validarProcessosJudiciais(IntegracaoS2399Formulario formulario,
            UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        InformacaoProcessoDAO persistence = new InformacaoProcessoDAO(conexao);
        if (formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc() != null
                && formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getProcJudTrab() != null
                && !formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getProcJudTrab().isEmpty()) {
            for (ProcJudTrabDTO procJud : formulario.getEvtTSVTermino().getInfoTSVTermino().getVerbasResc().getProcJudTrab()) {
                InformacaoProcessoModel processo = persistence.buscarProcessoVigentePorNumeroProcesso(procJud.getNrProcJud(), idCliente);
                // A missing process ends the loop at once, so later processes are not checked,
                // while a wrong subject only adds an error and the loop continues.
                if (processo == null) {
                    esMensagens.adicionarNovoErro("Processo " + procJud.getNrProcJud() + " não existente no sistema.");
                    return esMensagens;
                } else if (!"1".equals(processo.getMateriaProcesso())) {
                    esMensagens.adicionarNovoErro("Deve ser um número de processo judicial válido e existente "
                            + "na Tabela de Processos (S-1070), com indMatProc = [1]");
                }
            }
        }
        return esMensagens;
    }

    /**
     * Repeats the null check on the same map; with receber's order, the earlier check has already
     * returned on any null entry.
     */
    private EsMensagens validarRubricas(Map<String, RubricaModel> mapRubricas) {
        EsMensagens esMensagens = new EsMensagens();
        for (Map.Entry<String, RubricaModel> rubrica : mapRubricas.entrySet()) {
            if (rubrica.getValue() == null) {
                esMensagens.adicionarNovoErro("Rubrica " + rubrica.getKey() + " não cadastrada no sistema");
            }
        }
        return esMensagens;
    }

    /**
     * Null-safe at every level, so a null form or event simply counts as no exclusion.
     */
    private static boolean ehExclusao(IntegracaoS2399Formulario formulario) {
        if (formulario != null && formulario.getEvtTSVTermino() != null && formulario.getEvtTSVTermino().getExclusao() != null) {
            return true;
        }
        return false;
    }

    /**
     * Fills the model from the identification group, the contract and infoTSVTermino, then inserts
     * it and returns the instance the connection gives back, which the remuneração then
     * references.
     */
    private static TerminoModel inserirTermino(EvtTSVTerminoDTO dto, ContratoTrabalhadorSemVinculoModel contratoModel,
            UUID idCliente, Conexao conexao) {
        TerminoModel model = new TerminoModel();
        model = inserirIdeTrabSemVinculo(model, dto.getIdeTrabSemVinculo(), contratoModel);
        model = inserirInfoTSVTermino(model, dto.getInfoTSVTermino());
        // Validity runs from the current general competência up to the maximum final competência,
        // making the new término the open record from now on.
        model.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
        model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        model.setIdCliente(idCliente);
        model = conexao.inserir(model);
        return model;
    }

    /**
     * Only the CPF comes from the DTO; matrícula, matriculaSrh and codCateg come from the stored
     * contract, so the contract lookup in receber is a precondition.
     */
    private static TerminoModel inserirIdeTrabSemVinculo(TerminoModel model, IdeTrabSemVinculoDTO ideTrabSemVinculoDTO,
            ContratoTrabalhadorSemVinculoModel contrato) {
        model.setCpfTrab(ideTrabSemVinculoDTO.getCpfTrab());
        model.setMatricula(contrato.getMatricula());
        model.setMatriculaSrh(contrato.getMatriculaSrh());
        model.setCodCateg(contrato.getCodCateg());
        return model;
    }

    /**
     * The optional mudancaCPF and quarentena groups set their fields, or null when absent; those
     * helpers mutate the same model, so their return values are not needed.
     */
    private static TerminoModel inserirInfoTSVTermino(TerminoModel model, InfoTSVTerminoDTO infoTSVTerminoDTO) {
        model.setDtTerm(infoTSVTerminoDTO.getDtTerm());
        model.setMtvDesligTSV(infoTSVTerminoDTO.getMtvDesligTSV());
        model.setPensAlim(infoTSVTerminoDTO.getPensAlim());
        model.setPercAliment(infoTSVTerminoDTO.getPercAliment());
        model.setVrAlim(infoTSVTerminoDTO.getVrAlim());
        model.setNrProcTrab(infoTSVTerminoDTO.getNrProcTrab());

        inserirMudancaCPF(model, infoTSVTerminoDTO.getMudancaCPF());
        inserirQuarentena(model, infoTSVTerminoDTO.getQuarentena());

        return model;
    }

    /**
     * Writing null explicitly keeps the model's field empty when the group is missing.
     */
    private static TerminoModel inserirMudancaCPF(TerminoModel model, MudancaCpfDTO mudancaCpfDTO) {
        if (mudancaCpfDTO != null) {
            model.setNovoCpfMudancaCpf(mudancaCpfDTO.getNovoCPF());
        } else {
            model.setNovoCpfMudancaCpf(null);
        }
        return model;
    }

    private static TerminoModel inserirQuarentena(TerminoModel model, QuarentenaDTO quarentenaDTO) {
        if (quarentenaDTO != null) {
            model.setDtFimQuar(quarentenaDTO.getDtFimQuar());
        } else {
            model.setDtFimQuar(null);
        }
        return model;
    }

    /**
     * Presence of verbasResc alone marks a third-phase payload, even when its lists are empty.
     */
    private boolean ehIntegracaoTermino3Fase(EvtTSVTerminoDTO dto) {
        return dto.getInfoTSVTermino().getVerbasResc() != null;
    }

    /**
     * Runs inside receber's transaction and throws to its catch on failure. The término row, its
     * pending items and its errored batch items are removed first; only if a batch already sent it
     * successfully is an EXCLUSAO send pending created, so an unsent término just disappears.
     */
    private void excluirTermino2FaseGerarS3000(TerminoModel termino, Conexao conexao) throws Exception {
        conexao.excluir(termino);
        new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2399, termino.getIdTermino(), termino.getIdCliente());
        LoteItemExcluirPersistence loteItemPersistence = new LoteItemExcluirPersistence(conexao);
        loteItemPersistence.removerRegistrosComErro(ArquivoEsocial.S_2399, termino.getIdTermino(), termino.getIdCliente());
        // This check runs after errored items were removed, so only a successful send counts.
        if (loteItemPersistence.verificaEnvioSucesso(ArquivoEsocial.S_2399, termino.getIdTermino(), termino.getIdCliente())) {
            String descricao = TerminoUtils.descricaoPendencia(termino.getCpfTrab(), termino.getNmTrab(), termino.getMatricula());
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, termino.getIdCliente(), termino.getIdTermino(),
                    ArquivoEsocial.S_2399, descricao, TipoEnvio.EXCLUSAO);
        }
    }

    /**
     * Returns the name stored as vigente for the CPF; null from the lookup is kept on the
     * remuneração as is.
     */
    private String buscarNomeTrabalhadorVigente(String cpfTrab, UUID idCliente, Conexao conexao) {
        PessoaPersistence persistence = new PessoaPersistence(conexao);
        return persistence.buscarNomePessoaVigente(cpfTrab, idCliente);
    }

    private EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
        EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
        return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
    }

    /**
     * Looks up the vigente contract for this client by matrícula only; the CPF in the payload is
     * not part of the lookup.
     */
    private ContratoTrabalhadorSemVinculoModel buscarContrato(String matricula, UUID idCliente, Conexao conexao) {
        ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
        return persistence.buscarContratoVigente(matricula, idCliente);
    }

}
