/*
 * Deletes the periodic payroll records of one establishment and period when an integration request
 * asks for it. The public excluir checks the request header, the required fields and that no
 * closing exists. It then loads the groupers for the period, narrowed to one CPF when one is
 * given, and asks ExclusaoEnvioBusiness whether each may be excluded. Only after every check
 * passes does it delete all groupers in one transaction through the private excluir. That method
 * takes one of two paths. If the lot-item check reports a successful send, it marks rows as
 * logically deleted and queues an exclusion pendency; otherwise it deletes rows physically. Every
 * exit wraps the accumulated messages in an IntegracaoResposta of type EXCLUSAO_PERIODICO.
 */
package br.com.seltebex.esocial.business.integracao.periodico;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaoenvio.ExclusaoEnvioBusiness;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoBeneficioModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.types.TipoApuracaoType;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class IntegracaoPeriodicoExcluirBusiness {

    /**
     * Each stage adds its messages and returns early when they fail. The header and required-field
     * stages stop on a warning or an error. The closing and exclusion checks stop only on an
     * error, so their warnings still reach the final response. The connection belongs to the
     * integration web-service user and is closed by try-with-resources after the response has been
     * built from it.
     */
    public IntegracaoResposta excluir(IntegracaoPeriodicoExcluirFormulario formulario) {

        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            if (esMensagens.contemAvisoOuErro())
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.EXCLUSAO_PERIODICO, conexao, idCliente);

            esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
            if (esMensagens.contemAvisoOuErro())
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.EXCLUSAO_PERIODICO, conexao, idCliente);

            PeriodicoExcluirPersistence persistence = new PeriodicoExcluirPersistence(conexao);
            // The closing lookup receives the period exactly as sent, while the grouper lookup
            // below uses the value converted by getPeriodoApuracao.
            esMensagens.adicionar(verificarExisteFechamento(formulario, persistence, idCliente));
            if (esMensagens.contemErro())
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.EXCLUSAO_PERIODICO, conexao, idCliente);

            Integer periodoApuracao = getPeriodoApuracao(formulario.getTipoApuracao(), formulario.getPeriodoApuracao());
            List<PeriodicoAgrupadorModel> agrupadores;
            if (ValidadorUtils.preenchido(formulario.getCpf()))
                agrupadores = persistence.buscarAgrupadorPeloCpfPeriodoApuracao(formulario.getCpf(), periodoApuracao, idCliente);
            else
                agrupadores = persistence.buscarAgrupadorPeriodoApuracao(periodoApuracao, idCliente);

            // An empty or null result is reported as a success message, not an error, so the
            // caller gets a non-failing response with nothing deleted.
            if (agrupadores == null || agrupadores.isEmpty()) {
                esMensagens.adicionarNovoSucesso("Dados para exclusão não encontrado.");
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.EXCLUSAO_PERIODICO, conexao, idCliente);
            }

            // All groupers are validated before any row is touched, so one rejected grouper
            // returns an error without any partial deletion.
            for (PeriodicoAgrupadorModel agrupador : agrupadores) {
                esMensagens.adicionar(ExclusaoEnvioBusiness.validarSeExclusaoPodeSerProcessada(agrupador.getIdPeriodicoAgrupador(), agrupador.getEvento(), idCliente, conexao));
                if(esMensagens.contemErro())
                    return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.EXCLUSAO_PERIODICO, conexao, idCliente);
            }

            // A single transaction covers every grouper. An exception from any of them rolls back
            // the deletions already made for the others.
            conexao.beginTransaction();
            try {
                for (PeriodicoAgrupadorModel agrupador : agrupadores) {
                    excluir(agrupador, formulario.getNrInscEstabelecimento(), conexao);
                }
                conexao.commitTransaction();
                esMensagens.adicionarNovoSucesso("Exclusão com sucesso.");
            } catch (Exception e) {
                conexao.rollbackTransaction();
                e.printStackTrace();
                // The message list is replaced, so earlier warnings are dropped and the response
                // carries only this error with the exception text appended.
                esMensagens = new EsMensagens();
                esMensagens.adicionarNovoErro("Exclusão com erro." + e);
            }

            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.EXCLUSAO_PERIODICO, conexao, idCliente);
        }
    }

    /**
     * Requires a non-null tipoApuracao, which verificarCamposChavePrenchidos has already enforced
     * by this point. For ANUAL it keeps the first four characters of the decimal text: 202312
     * becomes "202312", then "2023", then 2023. Any other type returns the period unchanged.
     */
    private Integer getPeriodoApuracao(TipoApuracaoType tipoApuracao, Integer periodoApuracao) {
        if (tipoApuracao.equals(TipoApuracaoType.ANUAL))
            return Integer.valueOf(periodoApuracao.toString().substring(0, 4));
        return periodoApuracao;
    }

    /**
     * Adds one non-empty error per missing field, so the caller sees every missing field at once
     * rather than only the first. CPF is not checked here because it is optional.
     */
    private static EsMensagens verificarCamposChavePrenchidos(IntegracaoPeriodicoExcluirFormulario formulario) {
        EsMensagens esMensagens = new EsMensagens();

        if (formulario == null) {
            esMensagens.adicionarNovoErroNaoVazio("Formulário");
            return esMensagens;
        }

        if (formulario.getPeriodoApuracao() == null)
            esMensagens.adicionarNovoErroNaoVazio("Periodo de apuração");
        if (formulario.getNrInscEstabelecimento() == null)
            esMensagens.adicionarNovoErroNaoVazio("Número Inscrição Estabelecimento");
        if (formulario.getTipoApuracao() == null)
            esMensagens.adicionarNovoErroNaoVazio("Tipo de apuração");
        return esMensagens;
    }

    /**
     * Any closing found for the establishment, period and client produces an error; its contents
     * are not inspected.
     */
    private static EsMensagens verificarExisteFechamento(IntegracaoPeriodicoExcluirFormulario formulario, PeriodicoExcluirPersistence persistence, UUID idCliente) {
        EsMensagens esMensagens = new EsMensagens();

        FechamentoModel fechamento = persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(formulario.getNrInscEstabelecimento(), formulario.getPeriodoApuracao(), idCliente);
        if (fechamento != null)
            esMensagens.adicionarNovoErro("Existe um fechamento para este estabelecimento no período informado");

        return esMensagens;
    }

    /**
     * Removes only the remunerations and payments whose establishment number equals the requested
     * one. If any of them belongs to another establishment, the grouper itself is kept, and in the
     * sent branch no exclusion pendency is queued.
     */
    private void excluir(PeriodicoAgrupadorModel agrupador, String nrInscEstabelecimento, Conexao conexao) {
        PendeciaExcluirPersistence pendenciaPersistence = new PendeciaExcluirPersistence(conexao);
        LoteItemExcluirPersistence loteItemPersistence = new LoteItemExcluirPersistence(conexao);

        // In the sent branch, rows are only marked as logically deleted, so they stay in the
        // database for the exclusion event that is queued below.
        if(loteItemPersistence.verificaEnvioSucesso(agrupador.getEvento(), agrupador.getIdPeriodicoAgrupador(), agrupador.getIdCliente())) {
            boolean inserirPendenciaExclusao = true;
            for (RemuneracaoModel remuneracao : agrupador.getRemuneracoes()) {
                // A row from another establishment clears the flag and is skipped, so its data
                // survives and the grouper is not excluded.
                if(!remuneracao.getNrInscEstabelecimento().equals(nrInscEstabelecimento)) {
                    inserirPendenciaExclusao = false;
                    continue;
                }
                JsonEventoModel json = remuneracao.getJson();

                if (remuneracao.getVinculosContratoComVinculo() != null && !remuneracao.getVinculosContratoComVinculo().isEmpty()) {
                    for (RemuneracaoContratoTrabalhadorComVinculoModel contrato : remuneracao.getVinculosContratoComVinculo()) {
                        conexao.excluirLogicamente(contrato);
                    }
                }
                if (remuneracao.getVinculosContratoSemVinculo() != null && !remuneracao.getVinculosContratoSemVinculo().isEmpty()) {
                    for (RemuneracaoContratoTrabalhadorSemVinculoModel contrato : remuneracao.getVinculosContratoSemVinculo()) {
                        conexao.excluirLogicamente(contrato);
                    }
                }
                if (remuneracao.getVinculosBeneficio() != null && !remuneracao.getVinculosBeneficio().isEmpty()) {
                    for (RemuneracaoBeneficioModel beneficio : remuneracao.getVinculosBeneficio()) {
                        conexao.excluirLogicamente(beneficio);
                    }
                }

                // Child links are handled before their remuneration, and the remuneration before
                // its JSON event.
                conexao.excluirLogicamente(remuneracao);
                conexao.excluirLogicamente(json);
            }

            for (PagamentoModel pagamento : agrupador.getPagamentos()) {
                if(!pagamento.getNrInscEstabelecimento().equals(nrInscEstabelecimento)) {
                    inserirPendenciaExclusao = false;
                    continue;
                }
                JsonEventoModel json = pagamento.getJson();
                conexao.excluirLogicamente(pagamento);
                conexao.excluirLogicamente(json);
            }

            // Reached with true only when every remuneration and payment matched the
            // establishment. It clears pending items and error lot items, inserts a third-phase
            // exclusion pendency using the grouper's description and period, and finally logically
            // deletes the grouper.
            if(inserirPendenciaExclusao) {
                pendenciaPersistence.remover(agrupador.getEvento(), agrupador.getIdPeriodicoAgrupador(), agrupador.getIdCliente());
                loteItemPersistence.removerRegistrosComErro(agrupador.getEvento(), agrupador.getIdPeriodicoAgrupador(), agrupador.getIdCliente());
                PendenciaTerceiraFaseBusiness.inserirPendenciaEnvioExclusao(conexao, agrupador.getIdPeriodicoAgrupador(), agrupador.getIdCliente(), agrupador.getEvento()
                        , PeriodicosUtils.descricaoPendencia(agrupador), agrupador.getPeriodoApuracao());
                conexao.excluirLogicamente(agrupador);
            }
        } else {
            // When the send check reports false, rows are physically deleted, and no exclusion
            // pendency is created.
            boolean deveExcluirAgrupador = true;
            for (RemuneracaoModel remuneracao : agrupador.getRemuneracoes()) {
                if(!remuneracao.getNrInscEstabelecimento().equals(nrInscEstabelecimento)) {
                    deveExcluirAgrupador = false;
                    continue;
                }

                if (remuneracao.getVinculosContratoComVinculo() != null && !remuneracao.getVinculosContratoComVinculo().isEmpty()) {
                    for (RemuneracaoContratoTrabalhadorComVinculoModel contrato : remuneracao.getVinculosContratoComVinculo()) {
                        conexao.excluir(contrato);
                    }
                    // Clears the in-memory collection once its rows are deleted, so the
                    // remuneration no longer references them when it is itself deleted.
                    remuneracao.setVinculosContratoComVinculo(null);
                }
                if (remuneracao.getVinculosContratoSemVinculo() != null && !remuneracao.getVinculosContratoSemVinculo().isEmpty()) {
                    for (RemuneracaoContratoTrabalhadorSemVinculoModel contrato : remuneracao.getVinculosContratoSemVinculo()) {
                        conexao.excluir(contrato);
                    }
                    remuneracao.setVinculosContratoSemVinculo(null);
                }
                if (remuneracao.getVinculosBeneficio() != null && !remuneracao.getVinculosBeneficio().isEmpty()) {
                    for (RemuneracaoBeneficioModel beneficio : remuneracao.getVinculosBeneficio()) {
                        conexao.excluir(beneficio);
                    }
                    remuneracao.setVinculosBeneficio(null);
                }

                // The JSON id is read before the remuneration is deleted and its reference
                // cleared. The event is then reloaded by that id and deleted only if it is still
                // found.
                BigInteger idJsonEvento = remuneracao.getJson().getIdJsonEvento();
                conexao.excluir(remuneracao);

                remuneracao.setJson(null);
                JsonEventoModel json = conexao.buscar(JsonEventoModel.class, idJsonEvento);
                if (json != null) {
                    conexao.excluir(json);
                }
            }

            for (PagamentoModel pagamento : agrupador.getPagamentos()) {
                // For S-1210, the link between payment and remunerations is cleared on both sides.
                // This happens for every payment, including those of other establishments, because
                // it runs before the establishment check.
                if (ArquivoEsocial.S_1210.equals(agrupador.getEvento())) {
                    pagamento.getRemuneracao().stream().forEach(remuneracao -> remuneracao.setPagamento(null));
                    pagamento.setRemuneracao(null);
                }

                if(!pagamento.getNrInscEstabelecimento().equals(nrInscEstabelecimento)) {
                    deveExcluirAgrupador = false;
                    continue;
                }

                BigInteger idJsonEvento = pagamento.getJson().getIdJsonEvento();

                conexao.excluir(pagamento);

                pagamento.setJson(null);
                JsonEventoModel json = conexao.buscar(JsonEventoModel.class, idJsonEvento);
                if (json != null) {
                    conexao.excluir(json);
                }
            }

            if(deveExcluirAgrupador) {
                pendenciaPersistence.remover(agrupador.getEvento(), agrupador.getIdPeriodicoAgrupador(), agrupador.getIdCliente());
                loteItemPersistence.removerRegistrosComErro(agrupador.getEvento(), agrupador.getIdPeriodicoAgrupador(), agrupador.getIdCliente());

                // Both collections are emptied before the grouper is deleted, so it no longer
                // points at the child rows already removed above.
                agrupador.setRemuneracoes(null);
                agrupador.setPagamentos(null);
                conexao.excluir(agrupador);
            }
        }
    }
}
