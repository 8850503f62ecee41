/*
 * Receives a rubric integration request and runs it through a fixed order of checks on one
 * connection: header, key fields, an end-of-validity cutoff, and registered processes. Any check
 * can stop the flow with a response built from the messages gathered so far. After the checks, a
 * synchronized static step opens a transaction and does one of two things. It either deletes the
 * matching rubrics, or looks up the rubric valid at the start date, validates it, compares it with
 * the stored one and writes it along with a first-phase S_1010 send pending item. All steps add to
 * one EsMensagens, which also decides whether the transaction commits.
 */
package br.com.seltebex.esocial.business.integracao.rubrica;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeProcessoDTO;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IntegracaoRubricaDTO;
import br.com.seltebex.esocial.business.lote.pendencia.primeirafase.PendenciaPrimeiraFaseBusiness;
import br.com.seltebex.esocial.business.rubrica.RubricaUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.rubrica.validador.RubricaValidador;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

/**
 * Classe onde acontece a recepção das requisições de criação, atualização e exclusão de Rubricas pelo módulo de integração
 */
public class IntegracaoRubricaBusiness {

    // Competência mínima de fim de vigência para que a rubrica seja integrada.
    private static final int COMPETENCIA_DE_CORTE_DATA_FIM = 202111;

    /**
     * Every exit, early ones included, builds IntegracaoResposta inside the try block, so the
     * response is created while the connection is still open. Try-with-resources closes the
     * connection only afterwards. All stages add to the same EsMensagens, so the response carries
     * the messages of the stage that stopped the flow plus anything added earlier.
     */
    public IntegracaoResposta receber(IntegracaoRubricaFormulario formulario) {

        EsMensagens esMensagens = new EsMensagens();

        // The access key is converted before the connection opens. The same idCliente then goes to
        // every lookup and to every response.
        UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            // Any warning stops processing here, not only an error, and the same holds for the
            // next two checks.
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.RUBRICA, conexao, idCliente);
            }

            // Validar campos preenchidos das Rubricas
            esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.RUBRICA, conexao, idCliente);
            }

            // Não processar se o final de vigência for menor que o fim de vigência "fim de vigência de obrigatoriedade de eventos".
            if (formulario.getRubrica().getIdeRubrica() != null
                    && formulario.getRubrica().getIdeRubrica().getFimValid() != null
                    && formulario.getRubrica().getIdeRubrica().getFimValid() < COMPETENCIA_DE_CORTE_DATA_FIM) {
                // Apenas retornar sucesso, sem integrar a rubrica.
                esMensagens.adicionarNovoSucesso("Rubrica não integrada, fora da vigência de obrigatoriedade do eSocial.");
                // fimValid is compared as a plain int with the cutoff. For example, 202110 <
                // 202111, so that rubric ends here with a success message and nothing stored,
                // while 202111 or a null fimValid continues. getRubrica() needs no null check here
                // because the key-field check has already returned for a null rubrica.
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.RUBRICA, conexao, idCliente);
            }

            // This persistence object serves only the process checks. persistirRubrica builds its
            // own from the same connection.
            RubricaPersistence persistence = new RubricaPersistence(conexao);

            // Validar se processos já foram cadastrados na base
            esMensagens.adicionar(validarProcessosJaCadastrados(formulario, persistence, idCliente));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.RUBRICA, conexao, idCliente);
            }

            // Persistir dados da rubrica
            esMensagens.adicionar(persistirRubrica(formulario.getRubrica(), idCliente, conexao));

            // Reached whether persistirRubrica committed or rolled back; the outcome appears only
            // in the messages.
            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.RUBRICA, conexao, idCliente);
        }

    }

    /**
     * Adds errors only, never warnings, so an empty result lets receber continue. The exclusao
     * group and ideRubrica cannot both be filled, and one of them is required. Within a group
     * every missing key field is reported, not just the first: an exclusion with neither codRubr
     * nor ideTabRubr yields two errors.
     */
    private EsMensagens verificarCamposChavePrenchidos(IntegracaoRubricaFormulario formulario) {

        EsMensagens esMensagens = new EsMensagens();

        if (formulario == null || formulario.getRubrica() == null) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
            return esMensagens;
        }

        if (formulario.getRubrica().getIdeRubrica() != null
                && formulario.getRubrica().getExclusao() != null) {
            esMensagens.adicionarNovoErro("Grupo ideRubrica e dados para exclusão não podem ser preenchidos juntos");
            return esMensagens;
        }

        if (formulario.getRubrica().getExclusao() != null) {
            String prefixoMsgErro = "Campo chave na exclusão não preenchido: ";

            if (formulario.getRubrica().getExclusao().getCodRubr() == null) {
                esMensagens.adicionarNovoErro(prefixoMsgErro + "codRubr");
            }
            // In the exclusion branch ideTabRubr must pass ValidadorUtils.preenchido, whereas the
            // ideRubrica branch below only checks it for null.
            if (!ValidadorUtils.preenchido(formulario.getRubrica().getExclusao().getIdeTabRubr())) {
                esMensagens.adicionarNovoErro(prefixoMsgErro + "ideTabRubr");
            }

            // Returns without looking at ideRubrica, which the check above has already shown to be
            // null.
            return esMensagens;
        }

        if (formulario.getRubrica().getIdeRubrica() == null) {
            esMensagens.adicionarNovoErro("Grupo ideRubrica não preenchido");
            return esMensagens;
        }

        String prefixoMsgErro = "Campo chave não preenchido: ";
        if (formulario.getRubrica().getIdeRubrica().getCodRubr() == null) {
            esMensagens.adicionarNovoErro(prefixoMsgErro + "codRubr");
        }
        if (formulario.getRubrica().getIdeRubrica().getIdeTabRubr() == null) {
            esMensagens.adicionarNovoErro(prefixoMsgErro + "ideTabRubr");
        }

        return esMensagens;
    }

    /**
     * Exclusions skip this check, and so does a missing dadosRubrica, which RubricaValidador reports.
     * CP processes are looked up by nrProc and codSusp, IRRF and FGTS by nrProc only. Each process
     * not found adds its own error.
     */
    private EsMensagens validarProcessosJaCadastrados(IntegracaoRubricaFormulario formulario, RubricaPersistence persistence, Object idCliente) {

        EsMensagens esMensagens = new EsMensagens();

        // formulario.getRubrica() is not null-checked here because receber only calls this after
        // the key-field check has rejected a null rubrica.
        if (formulario == null
                || formulario.getRubrica().getExclusao() != null
                || formulario.getRubrica().getDadosRubrica() == null) {
            return esMensagens;
        }

        if (formulario.getRubrica().getDadosRubrica().getIdeProcessoCP() != null
                && !formulario.getRubrica().getDadosRubrica().getIdeProcessoCP().isEmpty()) {

            for (IdeProcessoDTO processo : formulario.getRubrica().getDadosRubrica().getIdeProcessoCP()) {
                if (!persistence.isProcessoCadastrado(processo.getNrProc(), processo.getCodSusp(), idCliente)) {
                    esMensagens.adicionarNovoErro("Processo judicial de Contribuição Previdenciária nº " + processo.getNrProc() + " e codSusp " + processo.getCodSusp() + " não encontrado");
                }
            }

        }
        if (formulario.getRubrica().getDadosRubrica().getIdeProcessoIRRF() != null
                && !formulario.getRubrica().getDadosRubrica().getIdeProcessoIRRF().isEmpty()) {

            for (IdeProcessoDTO processo : formulario.getRubrica().getDadosRubrica().getIdeProcessoIRRF()) {
                if (!persistence.isProcessoCadastrado(processo.getNrProc(), idCliente)) {
                    esMensagens.adicionarNovoErro("Processo judicial IRRF nº " + processo.getNrProc() + " não encontrado");
                }
            }
        }
        if (formulario.getRubrica().getDadosRubrica().getIdeProcessoFGTS() != null
                && !formulario.getRubrica().getDadosRubrica().getIdeProcessoFGTS().isEmpty()) {

            for (IdeProcessoDTO processo : formulario.getRubrica().getDadosRubrica().getIdeProcessoFGTS()) {
                if (!persistence.isProcessoCadastrado(processo.getNrProc(), idCliente)) {
                    esMensagens.adicionarNovoErro("Processo judicial FGTS nº " + processo.getNrProc() + " não encontrado");
                }
            }
        }

        return esMensagens;
    }


    /**
     * Detects a change by turning the stored model back into an IntegracaoRubricaDTO and comparing
     * it with the incoming DTO via equals. Returns true when they differ. A field that the
     * conversion or equals leaves out is therefore never seen as a change.
     */
    private static boolean possuiAlteracao(RubricaModel model, IntegracaoRubricaDTO dto) {
        IntegracaoRubricaDTO dtoDaModel = RubricaConversor.instanciarDtoPeloModel(model);
        return !dto.equals(dtoDaModel);
    }

    /**
     * Must run inside a transaction that is already open: it deletes and writes rows and throws on
     * failure, leaving persistirRubrica to roll back. An existing rubric's stored processes are
     * deleted and replaced by those built from the DTO, not merged with them.
     */
    private static EsMensagens gravarRubricaCriarPendenciaComTransacaoAberta(IntegracaoRubricaDTO dto, RubricaModel rubrica, TipoEnvio temPendenciaDeEnvioDoTipo, UUID idCliente, Conexao conexao) throws Exception {

        EsMensagens esMensagens = new EsMensagens();

        // Excluir registros de "RubricaProcessoModel", se o model já existir na base.
        if (rubrica != null
                && !rubrica.getProcessos().isEmpty()) {
            rubrica.getProcessos().stream().forEach(p -> conexao.excluir(p));
            // Clearing the list means the model passed to the converter no longer holds the
            // deleted processes.
            rubrica.setProcessos(null);
        }

        // Reuses the existing model when one was found. The resulting idRubrica then chooses the
        // branch: null means an insert with an INCLUSAO pending item, otherwise an update with an
        // ALTERACAO one.
        rubrica = RubricaConversor.instanciarModelPeloDto(dto, rubrica, idCliente, temPendenciaDeEnvioDoTipo);

        // The description is built from the converted model, so it shows the incoming values.
        String descricao = RubricaUtils.descricaoPendencia(rubrica.getCodRubr(), rubrica.getIdeTabRubr(), rubrica.getDscRubr());

        // Execute actions based on the Entity Model
        if (rubrica.getIdRubrica() == null) {
            rubrica = conexao.inserir(rubrica);
            PendenciaPrimeiraFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, rubrica.getIdRubrica(), ArquivoEsocial.S_1010, descricao, TipoEnvio.INCLUSAO);
            esMensagens.adicionarNovoSucesso("Rubrica inserida com sucesso");
        } else {
            rubrica = conexao.atualizar(rubrica);
            PendenciaPrimeiraFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, rubrica.getIdRubrica(), ArquivoEsocial.S_1010, descricao, TipoEnvio.ALTERACAO);
            esMensagens.adicionarNovoSucesso("Rubrica atualizada com sucesso");
        }
        // Processes are inserted only after the rubric itself has been inserted or updated, using
        // the model that conexao returned.
        if (rubrica.getProcessos() != null && !rubrica.getProcessos().isEmpty()) {
            // Inserir os processos novos
            rubrica.getProcessos().stream().forEach(p -> conexao.inserir(p));
        }

        return esMensagens;
    }


    /**
     * static synchronized locks on the class, so within one JVM only one rubric is persisted at a
     * time. One request's lookup and insert therefore cannot interleave with another's. Every path
     * inside the try ends the transaction with a commit or a rollback before returning.
     */
    private static synchronized  EsMensagens persistirRubrica(IntegracaoRubricaDTO rubricaDto, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        RubricaPersistence persistence = new RubricaPersistence(conexao);

        // Não manter transação persistida a menos que seja comitada.
        conexao.beginTransaction();
        try {

            if (rubricaDto.getExclusao() != null) {

                // An exclusion acts on every rubric for this client with this codRubr and
                // ideTabRubr, not on a single validity period. The whole list is handed to
                // IntegracaoRubricaExcluirBusiness.
                List<RubricaModel> rubricas = persistence.buscarRubricas(rubricaDto.getExclusao().getCodRubr(), rubricaDto.getExclusao().getIdeTabRubr(), idCliente);
                esMensagens.adicionar(IntegracaoRubricaExcluirBusiness.excluir(rubricas, conexao));

            } else {

                // Looks up the rubric valid at the incoming iniValid; the result may be null when
                // none is stored. The pending send type is read before anything is written.
                RubricaModel rubrica = persistence.buscarRubricaVigenteNoPeriodo(rubricaDto.getIdeRubrica().getCodRubr(), rubricaDto.getIdeRubrica().getIdeTabRubr(), rubricaDto.getIdeRubrica().getIniValid(), idCliente);
                TipoEnvio temPendenciaDeEnvioDoTipo = carregarTipoEnvioSeTiverPendencia(rubrica, idCliente, persistence);

                // Validation runs inside the transaction. Any warning or error rolls back and
                // returns before the change check.
                esMensagens.adicionar(new RubricaValidador(rubricaDto, true, idCliente, conexao).validar());

                if (esMensagens.contemAvisoOuErro()) {
                    conexao.rollbackTransaction();
                    return esMensagens;
                }

                // An unchanged rubric rolls back, creates no pending item, and still reports
                // success.
                if (!possuiAlteracao(rubrica, rubricaDto)) {
                    conexao.rollbackTransaction();
                    esMensagens.adicionarNovoSucesso("Rubrica não alterada");
                    return esMensagens;
                }

                esMensagens.adicionar(gravarRubricaCriarPendenciaComTransacaoAberta(rubricaDto, rubrica, temPendenciaDeEnvioDoTipo, idCliente, conexao));
            }

            // Only errors roll back here. Warnings added by the exclusion or write steps still
            // allow the commit.
            if (esMensagens.contemErro()) {
                conexao.rollbackTransaction();
            } else {
                conexao.commitTransaction();
            }

        } catch (Exception e) {

            // Desfaz a transação em caso de erro
            conexao.rollbackTransaction();

            e.printStackTrace();
            // Messages gathered before the failure are discarded. For example, an insert that
            // fails after validation returns only this error and the "Rubrica não alterada"
            // success.
            esMensagens = new EsMensagens();
            esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
            esMensagens.adicionarNovoSucesso("Rubrica não alterada");
        }

        return esMensagens;
    }

    /**
     * Returns null for a rubric not yet stored. Otherwise the result comes from RubricaPersistence
     * for that rubric's id and the client.
     */
    private static TipoEnvio carregarTipoEnvioSeTiverPendencia(RubricaModel rubrica, UUID idCliente, RubricaPersistence persistence) {
        if (rubrica == null) {
            return null;
        } else {
            return persistence.carregarTipoEnvioSeTiverPendencia(rubrica.getIdRubrica(), idCliente);
        }
    }

}
