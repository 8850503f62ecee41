/*
 * Receives an employee reinstatement integration form, validates its header and key fields, and
 * then excludes, inserts or rectifies a reinstatement within one transaction. receber validates
 * the header and then the key fields. It looks up the latest reinstatement for the worker's CPF
 * and registration, plus the dismissals before and after its return date. It then dispatches to
 * the exclusion, insertion or rectification routine. Unlike the reactivation flow, the exclusion
 * block sits inside the reinstatement DTO, and the data is converted to a ReintegracaoVO before
 * writing.
 */
package br.com.seltebex.esocial.business.integracao.reintegracao;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.reintegracao.ReintegracaoExcluir;
import br.com.seltebex.esocial.business.reintegracao.ReintegracaoInserir;
import br.com.seltebex.esocial.business.reintegracao.ReintegracaoRetificar;
import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.reintegracao.ReintegracaoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.UUID;

public class IntegracaoReintegracaoBusiness {

    /**
     * Answers at once with the collected messages if the header or key check yields any warning or
     * error. Otherwise it reads first, then writes in a transaction that commits only when no
     * error results.
     */
    public IntegracaoResposta receber(IntegracaoReintegracaoFormulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

        // The connection runs as USUARIO_WS_INTEGRACAO and is closed when this block ends, after
        // the response has been built inside it.
        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.REINTEGRACAO, conexao, idCliente);
            }

            esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.REINTEGRACAO, conexao, idCliente);
            }

            ReintegracaoPersistence persistence = new ReintegracaoPersistence(conexao);

            ReintegracaoModel reintegracaoModel = null;
            boolean ehNovaReintegracao = false;
            DesligamentoModel desligamentoAnteriorReintegracaoModel = null;
            DesligamentoModel desligamentoPosteriorReintegracaoModel = null;

            // An exclusion needs only the latest reinstatement and the dismissal after its return
            // date; both stay null if nothing is stored.
            if (ehExclusao(formulario)) {
                String cpfTrab = formulario.getReintegracao().getExclusao().getCpfTrab();
                String matricula = formulario.getReintegracao().getExclusao().getMatricula();
                reintegracaoModel = persistence.buscarUltimaReintegracao(cpfTrab, matricula, idCliente);

                if (reintegracaoModel != null) {
                    desligamentoPosteriorReintegracaoModel = persistence.buscarDesligamentoPosteriorDataInformada(
                            cpfTrab, matricula, reintegracaoModel.getDtEfetRetorno(), idCliente);
                }
            }
            else {
                String cpfTrab = formulario.getReintegracao().getIdeVinculo().getCpfTrab();
                String matricula = formulario.getReintegracao().getIdeVinculo().getMatricula();
                reintegracaoModel = persistence.buscarUltimaReintegracao(cpfTrab, matricula, idCliente);

                // Given a stored reinstatement returning on date D, a dismissal after D means the
                // worker left again, so the form is a new reinstatement. Without one, the form
                // rectifies the reinstatement at D.
                if (reintegracaoModel != null) {
                    desligamentoAnteriorReintegracaoModel = persistence.buscarDesligamentoAnteriorDataInformada(
                            cpfTrab, matricula, reintegracaoModel.getDtEfetRetorno(), idCliente);

                    // When no dismissal record precedes the return, a model is built with id zero
                    // and the contract's own dismissal date. This way the write routine still gets
                    // a preceding dismissal date.
                    if (desligamentoAnteriorReintegracaoModel == null) {
                        ContratoTrabalhadorComVinculoModel contratoModel = persistence.buscarContratoComDesligamento(
                                cpfTrab, matricula, idCliente);

                        if (contratoModel != null) {
                            desligamentoAnteriorReintegracaoModel = new DesligamentoModel();
                            desligamentoAnteriorReintegracaoModel.setIdDesligamento(BigInteger.ZERO);
                            desligamentoAnteriorReintegracaoModel.setDtDeslig(contratoModel.getDtDeslig());
                        }
                    }

                    desligamentoPosteriorReintegracaoModel = persistence.buscarDesligamentoPosteriorDataInformada(
                            cpfTrab, matricula, reintegracaoModel.getDtEfetRetorno(), idCliente);

                    if (desligamentoPosteriorReintegracaoModel != null) {
                        ehNovaReintegracao = true;
                    }
                }
                else {
                    // With no reinstatement stored, the form is always new. The previous dismissal
                    // is the latest on record, or else the contract's dismissal date as above. No
                    // later dismissal is looked up.
                    desligamentoAnteriorReintegracaoModel = persistence.buscarUltimoDesligamento(cpfTrab, matricula,
                            idCliente);

                    if (desligamentoAnteriorReintegracaoModel == null) {
                        ContratoTrabalhadorComVinculoModel contratoModel = persistence.buscarContratoComDesligamento(
                                cpfTrab, matricula, idCliente);

                        if (contratoModel != null) {
                            desligamentoAnteriorReintegracaoModel = new DesligamentoModel();
                            desligamentoAnteriorReintegracaoModel.setIdDesligamento(BigInteger.ZERO);
                            desligamentoAnteriorReintegracaoModel.setDtDeslig(contratoModel.getDtDeslig());
                        }
                    }

                    ehNovaReintegracao = true;
                }
            }


            // The transaction begins only after the reads. Exclusion is tested first, so an
            // exclusion block overrides any ideVinculo data.
            conexao.beginTransaction();
            try {
                if (ehExclusao(formulario)) {
                    esMensagens.adicionar(ReintegracaoExcluir.excluir(reintegracaoModel,
                            desligamentoPosteriorReintegracaoModel, idCliente, conexao));
                }
                else {
                    // The VO is built from the DTO only on the insert and rectify paths; the
                    // exclusion works from the looked-up models.
                    ReintegracaoVO vo = new ReintegracaoVO(formulario.getReintegracao());

                    if (ehNovaReintegracao) {
                        esMensagens.adicionar(
                                ReintegracaoInserir.inserir(vo, desligamentoAnteriorReintegracaoModel,
                                        desligamentoPosteriorReintegracaoModel, idCliente, conexao));
                    }
                    else {
                        esMensagens.adicionar(
                                ReintegracaoRetificar.retificar(vo, reintegracaoModel,
                                        desligamentoAnteriorReintegracaoModel, desligamentoPosteriorReintegracaoModel,
                                        idCliente, conexao));
                    }
                }

                // Only errors roll back; warnings from the write routines are returned alongside a
                // commit.
                if (esMensagens.contemErro()) {
                    conexao.rollbackTransaction();
                }
                else {
                    conexao.commitTransaction();
                }
            }
            catch (Exception e) {
                // An exception rolls back and discards every earlier message, leaving one error
                // with the exception's text.
                conexao.rollbackTransaction();
                e.printStackTrace();
                esMensagens = new EsMensagens();
                esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
            }

            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.REINTEGRACAO, conexao, idCliente);
        }
    }

    /**
     * Stops at the first failing rule and adds at most one error. The rules run in this order:
     * missing form or DTO, missing exclusion keys, missing ideVinculo or infoReintgr, then missing
     * CPF or registration. The exclusion branch does not require infoReintgr.
     */
    private static EsMensagens verificarCamposChavePrenchidos(
            final IntegracaoReintegracaoFormulario formulario) {
        EsMensagens esMensagens = new EsMensagens();

        if (formulario == null || formulario.getReintegracao() == null) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
            return esMensagens;
        }
        if (formulario.getReintegracao().getExclusao() != null) {
            if (!ValidadorUtils.preenchido(formulario.getReintegracao().getExclusao().getCpfTrab()) || !ValidadorUtils.preenchido(
                    formulario.getReintegracao().getExclusao().getMatricula())) {
                esMensagens.adicionarNovoErro("Campo chave da exclusão não prenchido");
            }
        }
        else if (formulario.getReintegracao().getIdeVinculo() == null || formulario.getReintegracao()
                                                                                   .getInfoReintgr() == null) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
        }
        else if (!ValidadorUtils.preenchido(formulario.getReintegracao().getIdeVinculo().getCpfTrab()) || !ValidadorUtils.preenchido(
                formulario.getReintegracao().getIdeVinculo().getMatricula())) {
            esMensagens.adicionarNovoErro("Campos chave não prenchido");
        }
        return esMensagens;
    }

    /**
     * True only when the form, the DTO and its exclusion block are all non-null. It selects both
     * the lookups and the write routine.
     */
    private static boolean ehExclusao(final IntegracaoReintegracaoFormulario formulario) {
        if (formulario != null && formulario.getReintegracao() != null && formulario.getReintegracao().getExclusao() != null) {
            return true;
        }
        return false;
    }

}
