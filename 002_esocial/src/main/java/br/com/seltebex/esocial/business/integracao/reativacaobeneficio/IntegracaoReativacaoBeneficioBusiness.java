/*
 * Receives a benefit reactivation integration form, validates its header and key fields, and then
 * deletes, inserts or rectifies a reactivation inside one database transaction. receber drives the
 * flow in a fixed order. It runs the header validator, then the local key check. It then looks up
 * the stored reactivation and the terminations around its effective date, and passes them to the
 * exclusion, inclusion or rectification routine. Every path ends in an IntegracaoResposta of type
 * BENEFICIARIO_BENEFICIO built from the accumulated messages.
 */
package br.com.seltebex.esocial.business.integracao.reativacaobeneficio;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioExcluir;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioInclusao;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioRetificacaoInclusao;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.integracao.reativacaobeneficio.IntegracaoReativacaoBeneficioPersistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.UUID;

public class IntegracaoReativacaoBeneficioBusiness {

    /**
     * The client id comes from the access key first, because every lookup and write below is
     * scoped by it. Reads happen only after both validation stages pass, and writes only after the
     * reads.
     */
    public IntegracaoResposta receber (IntegracaoReativacaoBeneficioFormulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

        // The connection runs as USUARIO_WS_INTEGRACAO and is closed when this block ends. Each
        // response is built inside the block, while the connection is still open.
        try(Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            // Warnings stop the request here as well as errors, so a header with only a warning
            // never reaches the lookups.
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.BENEFICIARIO_BENEFICIO, conexao, idCliente);
            }

            esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.BENEFICIARIO_BENEFICIO, conexao, idCliente);
            }

            IntegracaoReativacaoBeneficioPersistence persistence = new IntegracaoReativacaoBeneficioPersistence(
                    conexao);

            // Filled by the lookups below and consumed by the write step: the latest stored
            // reactivation, whether the form starts a new one rather than rectifying it, and the
            // terminations before and after that reactivation's effective date.
            ReativacaoBeneficioModel reativacaoModel = null;
            boolean ehNovaReativacao = false;
            TerminoBeneficioModel terminoAnteriorReativacaoModel = null;
            TerminoBeneficioModel terminoPosteriorReativacaoModel = null;

            // An exclusion needs only the latest reactivation and the termination after it. If no
            // reactivation is stored, both stay null and are passed on as null.
            if (ehExclusao(formulario)) {
                String cpfBenef = formulario.getExclusao().getCpfBenef();
                String nrBeneficio = formulario.getExclusao().getNrBeneficio();
                reativacaoModel = persistence.buscarUltimaReativacao(cpfBenef, nrBeneficio, idCliente);

                if (reativacaoModel != null) {
                    terminoPosteriorReativacaoModel = persistence.buscarTerminoPosteriorDataInformada(cpfBenef,
                            nrBeneficio, reativacaoModel.getDtEfetReativ(), idCliente);
                }
            }
            else {
                String cpfBenef = formulario.getReativacaoBeneficio().getIdeBeneficio().getCpfBenef();
                String nrBeneficio = formulario.getReativacaoBeneficio().getIdeBeneficio().getNrBeneficio();
                reativacaoModel = persistence.buscarUltimaReativacao(cpfBenef, nrBeneficio, idCliente);

                // Given a stored reactivation effective on date D, the termination after D decides
                // the mode. If one exists, the benefit ended again after D, so the form is a new
                // reactivation. If none exists, the form rectifies the reactivation at D.
                if (reativacaoModel != null) {
                    terminoAnteriorReativacaoModel = persistence.buscarTerminoAnteriorDataInformada(cpfBenef,
                            nrBeneficio, reativacaoModel.getDtEfetReativ(), idCliente);

                    // When no termination record precedes the reactivation, a model is built with
                    // id zero and the benefit's own termination date. This way the write routine
                    // still receives a preceding termination date.
                    if (terminoAnteriorReativacaoModel == null) {
                        BeneficioModel beneficioModel = persistence.buscarBeneficioComTermino(nrBeneficio, cpfBenef,
                                idCliente);

                        if (beneficioModel != null) {
                            terminoAnteriorReativacaoModel = new TerminoBeneficioModel();
                            terminoAnteriorReativacaoModel.setIdTerminoBeneficio(BigInteger.ZERO);
                            terminoAnteriorReativacaoModel.setDtTermBeneficio(beneficioModel.getDtTermBeneficio());
                        }
                    }

                    terminoPosteriorReativacaoModel = persistence.buscarTerminoPosteriorDataInformada(cpfBenef,
                            nrBeneficio, reativacaoModel.getDtEfetReativ(), idCliente);

                    if (terminoPosteriorReativacaoModel != null) {
                        ehNovaReativacao = true;
                    }
                }
                else {
                    // With no reactivation stored, the form is always new. The preceding
                    // termination is the latest on record, or else the benefit's termination date
                    // as above. No later termination is looked up.
                    terminoAnteriorReativacaoModel = persistence.buscarUltimoTermino(cpfBenef, nrBeneficio,
                            idCliente);

                    if (terminoAnteriorReativacaoModel == null) {
                        BeneficioModel beneficioModel = persistence.buscarBeneficioComTermino(nrBeneficio, cpfBenef,
                                idCliente);

                        if (beneficioModel != null) {
                            terminoAnteriorReativacaoModel = new TerminoBeneficioModel();
                            terminoAnteriorReativacaoModel.setIdTerminoBeneficio(BigInteger.ZERO);
                            terminoAnteriorReativacaoModel.setDtTermBeneficio(beneficioModel.getDtTermBeneficio());
                        }
                    }

                    ehNovaReativacao = true;
                }
            }

            conexao.beginTransaction();
            try {
                // Exclusion is checked first, so a form carrying both an exclusion and
                // reactivation data is handled as an exclusion.
                if (ehExclusao(formulario)) {
                    esMensagens.adicionar(ReativacaoBeneficioExcluir.excluir(reativacaoModel,
                            terminoPosteriorReativacaoModel, idCliente, conexao));
                }
                else if (ehNovaReativacao) {
                    esMensagens.adicionar(
                            ReativacaoBeneficioInclusao.inserir(formulario.getReativacaoBeneficio(), terminoAnteriorReativacaoModel, terminoPosteriorReativacaoModel, idCliente, conexao));
                }
                else {
                    esMensagens.adicionar(
                            ReativacaoBeneficioRetificacaoInclusao.retificar(formulario.getReativacaoBeneficio(),
                                    reativacaoModel, terminoAnteriorReativacaoModel, terminoPosteriorReativacaoModel, idCliente, conexao));
                }

                // Only errors roll back; warnings returned by the write routines still commit.
                if (esMensagens.contemErro()) {
                    conexao.rollbackTransaction();
                }
                else {
                    conexao.commitTransaction();
                }
            }
            catch (Exception e) {
                // Any exception rolls back and replaces every message gathered so far with one
                // error carrying the exception's text.
                conexao.rollbackTransaction();
                e.printStackTrace();
                esMensagens = new EsMensagens();
                esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
            }

            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.BENEFICIARIO_BENEFICIO, conexao, idCliente);
        }
    }

    /**
     * Collects every key-field failure instead of stopping at the first. The one exception is a
     * missing ideBeneficio, which returns at once because the following checks would dereference
     * it.
     */
    private EsMensagens verificarCamposChavePrenchidos(
            final IntegracaoReativacaoBeneficioFormulario formulario) {
        EsMensagens esMensagens = new EsMensagens();

        if (formulario == null) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
            return esMensagens;
        }

        // The exclusion block takes precedence, matching ehExclusao. The CPF goes through the
        // document validator, while nrBeneficio need only be non-null and not blank, so a value of
        // three spaces fails.
        if (formulario.getExclusao() != null) {
            if (!ValidadorDeDocumento.ehCpfValido(formulario.getExclusao().getCpfBenef())) {
                esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: cpfBenef");
            }
            if (formulario.getExclusao().getNrBeneficio() == null || formulario.getExclusao().getNrBeneficio()
                                                                               .isBlank()) {
                esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: nrBeneficio");
            }
        }
        else {
            if (formulario.getReativacaoBeneficio() != null) {
                if (formulario.getReativacaoBeneficio().getIdeBeneficio() == null) {
                    esMensagens.adicionarNovoErro("Não foram informados dados para integração");
                    return esMensagens;
                }
                if (!ValidadorDeDocumento.ehCpfValido(formulario.getReativacaoBeneficio().getIdeBeneficio().getCpfBenef())) {
                    esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: cpfBenef");
                }
                if (formulario.getReativacaoBeneficio().getIdeBeneficio().getNrBeneficio() == null
                        || formulario.getReativacaoBeneficio().getIdeBeneficio().getNrBeneficio().isBlank()
                ) {
                    esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: nrBeneficio");
                }
            }
            else {
                esMensagens.adicionarNovoErro("Não foram informados dados para integração");
            }
        }

        return esMensagens;
    }

    /**
     * True only when the form and its exclusion block are both non-null. It selects both the
     * lookups and the write routine.
     */
    private static boolean ehExclusao(final IntegracaoReativacaoBeneficioFormulario formulario) {
        if (formulario != null && formulario.getExclusao() != null) {
            return true;
        }
        return false;
    }
}
