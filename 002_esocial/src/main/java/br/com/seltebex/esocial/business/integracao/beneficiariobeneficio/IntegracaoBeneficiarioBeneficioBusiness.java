/*
 * Receives a beneficiary-and-benefit integration request, checks it, and applies it to the
 * database inside one transaction, returning an IntegracaoResposta built from the collected
 * messages. receber drives the flow: header validation, then key-field validation through
 * validarCamposChave, then either a deletion (chosen by ehExclusao) or a chain of beneficiary
 * steps followed by benefit steps. Each step is a validator call followed by a write that runs
 * only while no error has been recorded. All steps share one Conexao and one EsMensagens
 * accumulator, and the final message set decides between commit and rollback.
 * verificarSeTemVinculoS2200NaEntidade supplies a flag to each benefit inclusion validator.
 */
package br.com.seltebex.esocial.business.integracao.beneficiariobeneficio;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioAlteracao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioInclusao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioRetificacaoAlteracao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioRetificacaoInclusao;
import br.com.seltebex.esocial.business.beneficio.BeneficioAlteracao;
import br.com.seltebex.esocial.business.beneficio.BeneficioExcluir;
import br.com.seltebex.esocial.business.beneficio.BeneficioInclusao;
import br.com.seltebex.esocial.business.beneficio.BeneficioRetificacaoAlteracao;
import br.com.seltebex.esocial.business.beneficio.BeneficioRetificacaoCamposQueNaoPodemSerAlterados;
import br.com.seltebex.esocial.business.beneficio.BeneficioRetificacaoInclusao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.utils.IntegracaoBeneficiarioBeneficioRetificacaoUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.beneficiario.validador.BeneficiarioAlteracaoValidador;
import br.com.seltebex.esocial.envio.beneficiario.validador.BeneficiarioInclusaoValidador;
import br.com.seltebex.esocial.envio.beneficio.validador.BeneficioAlteracaoValidador;
import br.com.seltebex.esocial.envio.beneficio.validador.BeneficioInclusaoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.persistence.integracao.beneficiario.IntegracaoBeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.integracao.beneficio.IntegracaoBeneficioPersistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.Mensagem;
import br.com.seltebex.utils.front.mensagem.TipoMensagem;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class IntegracaoBeneficiarioBeneficioBusiness {
    
    /**
     * Processa a inclusão, alteração, retificação ou exclusão de dados de beneficiário e benefício recebidos pela API de Integração.
     * Em caso de erro a transação é desfeita e as mensagens de sucesso são descartadas.
     * @param formulario dados recebidos na integração
     * @return resposta da integração com as mensagens geradas
     */
    public static synchronized IntegracaoResposta receber(IntegracaoBeneficiarioBeneficioFormulario formulario) {
        // The connection is opened as the fixed integration web-service user and closed by
        // try-with-resources only after the response is built, so IntegracaoResposta gets it while
        // it is still open. The method is static synchronized, so concurrent integration calls are
        // handled one at a time.
        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
            EsMensagens esMensagens = new EsMensagens();
            // The client id comes from the access key and is passed to every lookup and write
            // below, scoping all reads and changes to that client.
            UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

            // Header and key errors return early, before any transaction is opened, so nothing has
            // been written yet.
            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            if (esMensagens.contemErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.BENEFICIARIO_BENEFICIO, conexao, idCliente);
            }

            esMensagens.adicionar(validarCamposChave(formulario));
            if (esMensagens.contemErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.BENEFICIARIO_BENEFICIO, conexao, idCliente);
            }

            // Everything up to the commit or rollback shares this one transaction, so a failure in
            // a later step also undoes the writes of earlier ones.
            conexao.beginTransaction();
            try {
                // When an exclusao block is present, only the deletion runs, even if beneficiary
                // or benefit data were sent as well.
                if (ehExclusao(formulario)) {
                    String cpfBenef = formulario.getExclusao().getCpfBenef();
                    String nrBeneficio = formulario.getExclusao().getNrBeneficio();

                    esMensagens.adicionar(BeneficioExcluir.excluir(cpfBenef, nrBeneficio, idCliente, conexao));
                } else {
                    // The benefit is looked up only when the beneficiary already exists; for a new
                    // beneficiary, beneficio stays null and the benefit blocks below treat it as
                    // absent. The benefit search uses the CPF inside ideBeneficio, while the
                    // beneficiary search uses the CPF of the beneficiary block.
                    BeneficiarioModel beneficiario = new IntegracaoBeneficiarioPersistence(conexao).buscarBeneficiario(formulario.getBeneficiario().getCpfBenef(), idCliente);
                    String nrBeneficio = formulario.getBeneficio().getIdeBeneficio().getNrBeneficio();
                    BeneficioModel beneficio = null;
                    if (beneficiario != null) {
                        beneficio = new IntegracaoBeneficioPersistence(conexao).buscarBeneficio(nrBeneficio, formulario.getBeneficio().getIdeBeneficio().getCpfBenef(), idCliente);
                    }

                    // BENEFICIÁRIO - Inclusão
                    if (ComunsEsocial.inclusao(beneficiario)) {
                        // The steps below are independent ifs, not an else chain: each
                        // ComunsEsocial predicate decides on its own whether its step runs, and
                        // the beneficiary steps always come before the benefit steps. contemErro
                        // looks at every message gathered so far, so after any step reports an
                        // error, later validators still run and add their messages, but no later
                        // write is made.
                        esMensagens.adicionar(new BeneficiarioInclusaoValidador(conexao).validar(formulario.getBeneficiario()));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficiarioInclusao.inserir(formulario.getBeneficiario(), idCliente, conexao));
                        }
                    }

                    // BENEFICIÁRIO - Retificação Inclusão
                    if (beneficiario != null && ComunsEsocial.retificacaoInclusao(beneficiario, beneficiario.getDtAlteracao())) {
                        // A retification of an inclusion is checked with the same validator as a
                        // fresh inclusion.
                        esMensagens.adicionar(new BeneficiarioInclusaoValidador(conexao).validar(formulario.getBeneficiario()));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficiarioRetificacaoInclusao.retificar(formulario.getBeneficiario(), beneficiario, idCliente, conexao));
                        }
                    }

                    // BENEFICIÁRIO - Alteração
                    if (ComunsEsocial.alteracao(beneficiario)) {
                        esMensagens.adicionar(new BeneficiarioAlteracaoValidador(conexao).validar(formulario.getBeneficiario()));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficiarioAlteracao.alterar(formulario.getBeneficiario(), beneficiario, idCliente, conexao));
                        }
                    }

                    // BENEFICIÁRIO - Retificação Alteração
                    if (beneficiario != null && ComunsEsocial.retificacaoAlteracao(beneficiario, beneficiario.getDtAlteracao())) {
                        esMensagens.adicionar(new BeneficiarioAlteracaoValidador(conexao).validar(formulario.getBeneficiario()));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficiarioRetificacaoAlteracao.retificarAlteracao(formulario.getBeneficiario(), beneficiario, idCliente, conexao));
                        }
                    }

                    // BENEFÍCIO - Inclusão
                    if (ComunsEsocial.inclusao(beneficio)) {
                        // The bond flag is queried from the database each time this argument is
                        // evaluated, so each of the three benefit blocks that use the inclusion
                        // validator runs its own query.
                        esMensagens.adicionar(new BeneficioInclusaoValidador(idCliente, conexao).validar(
                                formulario.getBeneficio(),
                                verificarSeTemVinculoS2200NaEntidade(formulario, idCliente, conexao),
                                formulario.getCodEntidade()
                        ));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficioInclusao.inserir(formulario.getBeneficio(), idCliente, conexao));
                        }
                    }

                    // BENEFÍCIO - Retificação Inclusão
                    if (beneficio != null && ComunsEsocial.retificacaoInclusao(beneficio, beneficio.getDtAltBeneficio())) {
                        esMensagens.adicionar(new BeneficioInclusaoValidador(idCliente, conexao).validar(
                                formulario.getBeneficio(),
                                verificarSeTemVinculoS2200NaEntidade(formulario, idCliente, conexao),
                                formulario.getCodEntidade()
                        ));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficioRetificacaoInclusao.retificar(formulario.getBeneficio(), beneficio, idCliente, conexao));
                        }
                    }

                    // BENEFÍCIO - Retificação dos campos que não podem ser alterados
                    if (IntegracaoBeneficiarioBeneficioRetificacaoUtils.deveGerarRetificacaoCamposQueNaoPodemSerAlterados(formulario, beneficio)) {
                        // IntegracaoBeneficiarioBeneficioRetificacaoUtils makes this decision and
                        // receives beneficio even when it is null. The data is then checked again
                        // with the inclusion validator before the retification is written.
                        esMensagens.adicionar(new BeneficioInclusaoValidador(idCliente, conexao).validar(
                                formulario.getBeneficio(),
                                verificarSeTemVinculoS2200NaEntidade(formulario, idCliente, conexao),
                                formulario.getCodEntidade()
                        ));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficioRetificacaoCamposQueNaoPodemSerAlterados.retificar(formulario.getBeneficio(), beneficio, idCliente, conexao));
                        }
                    }

                    // BENEFÍCIO - Alteração
                    if (ComunsEsocial.alteracao(beneficio)) {
                        // The alteration validator takes the entity code but not the bond flag
                        // that the inclusion validator uses.
                        esMensagens.adicionar(new BeneficioAlteracaoValidador(conexao).validar(formulario.getBeneficio(), formulario.getCodEntidade()));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficioAlteracao.alterar(formulario.getBeneficio(), beneficio, idCliente, conexao));
                        }
                    }

                    // BENEFÍCIO - Retificação Alteração
                    if (beneficio != null && ComunsEsocial.retificacaoAlteracao(beneficio, beneficio.getDtAltBeneficio())) {
                        esMensagens.adicionar(new BeneficioAlteracaoValidador(conexao).validar(formulario.getBeneficio(), formulario.getCodEntidade()));
                        if (!esMensagens.contemErro()) {
                            esMensagens.adicionar(BeneficioRetificacaoAlteracao.retificarAlteracao(formulario.getBeneficio(), beneficio, idCliente, conexao));
                        }
                    }
                }

                // Any error rolls back the whole transaction, so success messages are removed to
                // avoid reporting writes that were not kept, while errors and warnings stay. For
                // example, a beneficiary inclusion success followed by a benefit validation error
                // returns only the error.
                if (esMensagens.contemErro()) {
                    if (esMensagens.contemSucesso()) {
                        List<Mensagem> mensagens = esMensagens.getMensagens();
                        esMensagens = new EsMensagens();
                        esMensagens.adicionar(mensagens.stream().filter(msg -> msg.getTipo() != TipoMensagem.SUCESSO).collect(Collectors.toList()));
                    }
                    conexao.rollbackTransaction();
                } else {
                    if (esMensagens.contemAviso()) {
                        boolean retificacaoNaoEfetuada = true;
                        // The loop looks for any message other than the "no changes" warning; a
                        // success or a different warning sets the flag to false.
                        for (Mensagem mensagem : esMensagens.getMensagens()) {
                            if (!mensagem.getMensagem().equals("Não encontradas alterações no registro. Retificação não efetuada.")) {
                                retificacaoNaoEfetuada = false;
                                break;
                            }
                        }

                        // When every message is the "no changes" warning, for example one from the
                        // beneficiary and one from the benefit retification, they collapse into a
                        // single warning.
                        if (retificacaoNaoEfetuada) {
                            esMensagens = new EsMensagens();
                            esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada.");
                        }
                    }
                    conexao.commitTransaction();
                }
            } catch (Exception e) {
                // Any exception thrown in the steps rolls back and replaces all gathered messages
                // with one error carrying the exception's text, so partial successes are not
                // reported.
                conexao.rollbackTransaction();
                e.printStackTrace();
                esMensagens = new EsMensagens();
                esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
            }
            // Reached after both commit and rollback; the response is built while the connection
            // is still open.
            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.BENEFICIARIO_BENEFICIO, conexao, idCliente);
        }
    }
    
    /**
     * Checks only the identifying fields and collects every failure instead of stopping at the
     * first one, except where a missing block leaves nothing to check. With exclusao present, an
     * invalid CPF and a blank nrBeneficio give two errors; without it, a missing beneficiario
     * gives one error and the benefit is not checked.
     */
    private static EsMensagens validarCamposChave(IntegracaoBeneficiarioBeneficioFormulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        if (formulario == null) {
            esMensagens.adicionarNovoErro("Formulário incompleto");
            return esMensagens;
        }
        if (formulario.getExclusao() != null) {
            if (!ValidadorDeDocumento.ehCpfValido(formulario.getExclusao().getCpfBenef())) {
                esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: cpfBenef");
            }
            // isBlank treats whitespace-only values as missing, so "  " fails just like null or
            // empty.
            if (formulario.getExclusao().getNrBeneficio() == null || formulario.getExclusao().getNrBeneficio().isBlank()) {
                esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: nrBeneficio");
            }
        } else {
            if (formulario.getBeneficiario() == null) {
                esMensagens.adicionarNovoErro("Não foram informados dados do beneficiário para integração");
            } else if (formulario.getBeneficio() == null || formulario.getBeneficio().getIdeBeneficio() == null) {
                esMensagens.adicionarNovoErro("Não foram informados dados do beneficio para integração");
            } else {
                if (!ValidadorDeDocumento.ehCpfValido(formulario.getBeneficiario().getCpfBenef())) {
                    esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: cpfBenef");
                }
                if (formulario.getBeneficio().getIdeBeneficio().getNrBeneficio() == null || formulario.getBeneficio().getIdeBeneficio().getNrBeneficio().isBlank()) {
                    esMensagens.adicionarNovoErro("Campo chave não preenchido ou incorreto: nrBeneficio");
                }
            }
        }
        return esMensagens;
    }
    
    /**
     * Uses the same test as validarCamposChave, a non-null exclusao, so the key check and the
     * branch taken in receber always agree; a null formulario gives false.
     */
    private static boolean ehExclusao(IntegracaoBeneficiarioBeneficioFormulario formulario) {
        if (formulario != null) {
            if (formulario.getExclusao() != null) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Verifica se existe vínculo do beneficiário no órgão declarante para a matrícula informada.
     */
    private static boolean verificarSeTemVinculoS2200NaEntidade(IntegracaoBeneficiarioBeneficioFormulario formulario, UUID idCliente, Conexao conexao) {
        // Returns false without querying when there is no inclusion/alteration info or the
        // matricula is not filled in. The query pairs the matricula with the CPF from the
        // beneficiary block, not the one in ideBeneficio.
        if (formulario.getBeneficio().getInfoBenInclusaoAlteracao() != null) {
            if (ValidadorUtils.preenchido(formulario.getBeneficio().getInfoBenInclusaoAlteracao().getMatricula())) {
                String matricula = formulario.getBeneficio().getInfoBenInclusaoAlteracao().getMatricula();
                String cpfBenif = formulario.getBeneficiario().getCpfBenef();

                return new IntegracaoBeneficioPersistence(conexao).existeVinculoNoOrgaoDeclarante(cpfBenif, matricula, idCliente);
            }
        }

        return false;
    }
    
}
