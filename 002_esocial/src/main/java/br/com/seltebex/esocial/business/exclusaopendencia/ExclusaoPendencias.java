/*
 * Discards an eSocial record whose event is still pending, together with the pending entry, its
 * batch items and its batch errors. In most methods, ExclusaoPendenciasPersistence first clears
 * that trail, keyed by event code, record id and client id. The record is then deleted or updated
 * through Conexao. The two initial-registration methods delete the worker link and cascade further
 * only while LimpezaEventoPersistence reports no other use, ending in removerPessoa. Every public
 * method returns a new EsMensagens holding one success message.
 */
package br.com.seltebex.esocial.business.exclusaopendencia;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.esocial.persistence.limpeza.LimpezaEventoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_1010;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2200;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2230;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2231_F;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2231_I;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2298;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2299;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2300;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2399;

public class ExclusaoPendencias {

    /**
     * Single success text that every public method adds to its returned EsMensagens, so callers
     * always receive exactly one success entry per call.
     */
    private static final String MSG_SUCESSO_EXCLUIR_PENDENCIA = "Pendência excluída com sucesso.";

    /**
     * Uses event code S_2230 with the leave id and client id to find the pending trail, then
     * deletes the leave record itself.
     */
    public static EsMensagens excluirAfastamentoEPendencia(Conexao conexao, AfastamentoModel afastamento, ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();

        persistence.removerPendenciaELoteItemEErroLoteItem(S_2230, afastamento.getIdAfastamento(), afastamento.getIdCliente());
        conexao.excluir(afastamento);
        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);

        return esMensagens;
    }

    /**
     * Same pattern under S_1010, with an extra step that removes the rubric's process links by
     * rubric id.
     */
    public static EsMensagens excluirRubricaEPendencia(Conexao conexao, RubricaModel rubrica, ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();

        persistence.removerPendenciaELoteItemEErroLoteItem(S_1010, rubrica.getIdRubrica(), rubrica.getIdCliente());
        // Runs before the rubric delete, so that no process link still points at the rubric id
        // when the rubric row goes.
        persistence.removerRubricasProcessosPorRubrica(rubrica.getIdRubrica());
        conexao.excluir(rubrica);
        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);

        return esMensagens;
    }

    /**
     * Start-of-assignment variant: the pending trail is found under S_2231_I and the whole
     * assignment record is deleted.
     */
    public static EsMensagens excluirCessaoInicioEPendencia(Conexao conexao, CessaoModel cessao, ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();

        persistence.removerPendenciaELoteItemEErroLoteItem(S_2231_I, cessao.getIdCessao(), cessao.getIdCliente());
        conexao.excluir(cessao);
        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);

        return esMensagens;
    }

    /**
     * End-of-assignment variant: the assignment is kept, and only its end date is cleared and
     * saved. This returns it to an open assignment while leaving the S_2231_I start trail
     * untouched.
     */
    public static EsMensagens atualizarCessaoFimEExcluirPendencia(Conexao conexao, CessaoModel cessao, ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();

        persistence.removerPendenciaELoteItemEErroLoteItem(S_2231_F, cessao.getIdCessao(), cessao.getIdCliente());
        cessao.setDtTermCessao(null);
        conexao.atualizar(cessao);
        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);

        return esMensagens;
    }

    /**
     * Deletes the termination record and its pending trail found under S_2399.
     */
    public static EsMensagens excluirTerminoEPendencia(Conexao conexao, TerminoModel termino, ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();

        persistence.removerPendenciaELoteItemEErroLoteItem(S_2399, termino.getIdTermino(), termino.getIdCliente());
        conexao.excluir(termino);
        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);

        return esMensagens;
    }

    /**
     * Takes no Conexao and does all removal through the persistence object. Unlike the other
     * methods, it removes the dismissal before its pending trail. The ids for the S_2299 lookup
     * are read from the model object after the removal call.
     */
    public static EsMensagens excluirDesligamento2FaseEPendencia(DesligamentoModel desligamento,
                                                                 ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();

        persistence.removerDesligamento(desligamento);
        persistence.removerPendenciaELoteItemEErroLoteItem(S_2299, desligamento.getIdDesligamento(), desligamento.getIdCliente());
        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);

        return esMensagens;
    }

    /**
     * Reintegration counterpart, using S_2298 with the reintegration id and client id.
     */
    public static EsMensagens excluirReintegracaoEPendencia(Conexao conexao, ReintegracaoModel reintegracao, ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();

        persistence.removerPendenciaELoteItemEErroLoteItem(S_2298, reintegracao.getIdReintegracao(), reintegracao.getIdCliente());
        conexao.excluir(reintegracao);
        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);

        return esMensagens;
    }

    /**
     * Initial registration without employment bond (S_2300). The pending trail is keyed by the
     * inner contract id, not by the link id. The link is deleted unconditionally. Contract, worker
     * and person are each deleted only when nothing else still uses them.
     */
    public static EsMensagens excluirCadastroInicialSemVinculoEPendencia(Conexao conexao, ContratoSemVinculoTrabalhadorModel cadastroInicial, ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();
        // Built on the same Conexao, so the usage checks below query through the connection that
        // performs the deletes.
        LimpezaEventoPersistence limpezaEventoPersistence = new LimpezaEventoPersistence(conexao);
        //Remover pendência, itens de lotes, erros de lote
        persistence.removerPendenciaELoteItemEErroLoteItem(S_2300, cadastroInicial.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo(), cadastroInicial.getContratoTrabalhadorSemVinculo().getIdCliente());

        // Contract and worker are captured before the link is deleted, because the cleanup below
        // needs both after the link row is gone.
        ContratoTrabalhadorSemVinculoModel contrato = cadastroInicial.getContratoTrabalhadorSemVinculo();
        TrabalhadorModel trabalhador = cadastroInicial.getTrabalhador();

        //Removo o vinculo
        conexao.excluir(cadastroInicial);

        // Receives the contract id plus the id of the link just deleted. When it reports the
        // contract still in use, contract, worker and person are all kept and only the success
        // message follows.
        if (!limpezaEventoPersistence.contratoSemVinculoEmUso(contrato.getIdContratoTrabalhadorSemVinculo(), cadastroInicial.getIdContratoSemVinculoTrabalhador())) {
            conexao.excluir(contrato);
            // Each optional contract detail is deleted only when present, so a contract with none
            // of them skips all four branches.
            if (contrato.getInfoDirigenteSindical() != null) {
                conexao.excluir(contrato.getInfoDirigenteSindical());
            }
            if (contrato.getInfoTrabCedido() != null) {
                conexao.excluir(contrato.getInfoTrabCedido());
            }
            if (contrato.getInfoMandElet() != null) {
                conexao.excluir(contrato.getInfoMandElet());
            }
            if (contrato.getInfoEstagiario() != null) {
                conexao.excluir(contrato.getInfoEstagiario());
                // The education-institution address is reached only through the intern record, so
                // it is removed only when that record exists.
                if (contrato.getInfoEstagiario().getEnderecoInstEnsino() != null) {
                    conexao.excluir(contrato.getInfoEstagiario().getEnderecoInstEnsino());
                }
            }

            // The second argument is null, and the last argument is false here but true in the
            // bonded-contract method. If the worker is still in use, the person is kept as well.
            if (!limpezaEventoPersistence.trabalhadorEmUso(trabalhador.getIdTrabalhador(), null, contrato.getIdContratoTrabalhadorSemVinculo(), false)) {
                conexao.excluir(trabalhador);
                // Excludes the worker just deleted from the person usage check. A person shared
                // with another worker survives.
                if (!limpezaEventoPersistence.pessoaEmUso(trabalhador.getPessoa().getIdPessoa(), trabalhador.getIdTrabalhador(), null)) {
                    removerPessoa(trabalhador.getPessoa(), conexao);
                }
            }
        }

        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);
        return esMensagens;
    }

    /**
     * Initial registration with employment bond (S_2200). As in the unbonded case, the pending
     * trail is keyed by the inner contract id, and cleanup of contract, worker and person depends
     * on usage checks.
     */
    public static EsMensagens excluirCadastroInicialEPendencia(Conexao conexao, ContratoComVinculoTrabalhadorModel vinculo,
                                                               ExclusaoPendenciasPersistence persistence) {
        EsMensagens esMensagens = new EsMensagens();
        //Remover pendência, itens de lotes, erros de lote
        persistence.removerPendenciaELoteItemEErroLoteItem(S_2200,
                vinculo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo(),
                vinculo.getContratoTrabalhadorComVinculo().getIdCliente());

        // Taken from the link before it is deleted, so the cascade below still has the contract
        // and worker after the link row is removed.
        ContratoTrabalhadorComVinculoModel contrato = vinculo.getContratoTrabalhadorComVinculo();
        TrabalhadorModel trabalhador = vinculo.getTrabalhador();
        //Limpeza de entidades
        LimpezaEventoPersistence limpezaPersistence = new LimpezaEventoPersistence(conexao);
        //Remove observações dos contratos
        if (contrato.getObservacoes() != null && !contrato.getObservacoes().isEmpty()) {
            // Observations and trainings are removed before the usage check. They are therefore
            // deleted even when the contract itself is kept because another link uses it.
            for (ContratoTrabalhadorComVinculoObservacaoModel observacao : contrato.getObservacoes()) {
                conexao.excluir(observacao);
            }
            // The collection on the in-memory contract is cleared after its rows are deleted. A
            // null or empty list skips both the loop and this reset.
            contrato.setObservacoes(null);
        }
        //Remove os treinamentos do contrato
        if (contrato.getTreinamentos() != null && !contrato.getTreinamentos().isEmpty()) {
            for (ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamento : contrato.getTreinamentos()) {
                conexao.excluir(treinamento);
            }
            contrato.setTreinamentos(null);
        }
        //Remove o vínculo entre contrato e trabalhador
        conexao.excluir(vinculo);

        // Cleanup beyond the link happens only when this check, given the contract id and the
        // deleted link's id, reports no other use.
        if (!limpezaPersistence.contratoComVinculoEmUso(contrato.getIdContratoTrabalhadorComVinculo(), vinculo.getIdContratoComVinculoTrabalhador())) {
            //Remove o contrato
            conexao.excluir(contrato);
            //Verifica celetista e remove o mesmo caso tenha
            if (contrato.getCeletista() != null) {
                // Children are deleted before their parents: substituted workers, then the
                // temporary-worker record, then the apprentice record, and finally the
                // employee-regime record.
                if (contrato.getCeletista().getTrabalhadorTemporario() != null) {
                    if (contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos() != null
                            && !contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos().isEmpty()) {
                        for (TrabalhadorSubstituidoModel trabalhadorSubstituido : contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos()) {
                            conexao.excluir(trabalhadorSubstituido);
                        }
                        // The substituted-workers list on the temporary-worker record is cleared
                        // once its rows are deleted.
                        contrato.getCeletista().getTrabalhadorTemporario().setTrabalhadoresSubstituidos(null);
                    }
                    conexao.excluir(contrato.getCeletista().getTrabalhadorTemporario());
                }
                if (contrato.getCeletista().getAprendiz() != null) {
                    conexao.excluir(contrato.getCeletista().getAprendiz());
                    contrato.getCeletista().setAprendiz(null);
                }
                // Reached whenever an employee-regime record exists, even when it has neither a
                // temporary-worker nor an apprentice part.
                conexao.excluir(contrato.getCeletista());
            }
            //Verifica estatutário e remove o mesmo caso tenha
            if (contrato.getEstatutario() != null) {
                // Civil-servant and domestic-location details are independent optional parts, each
                // deleted only if set.
                conexao.excluir(contrato.getEstatutario());
            }
            if (contrato.getLocalTempDom() != null) {
                conexao.excluir(contrato.getLocalTempDom());
            }

            // Same worker and person cascade as the unbonded method, but with true as the last
            // argument to trabalhadorEmUso.
            if (!limpezaPersistence.trabalhadorEmUso(trabalhador.getIdTrabalhador(), null, contrato.getIdContratoTrabalhadorComVinculo(), true)) {
                conexao.excluir(trabalhador);
                if (!limpezaPersistence.pessoaEmUso(trabalhador.getPessoa().getIdPessoa(), trabalhador.getIdTrabalhador(), null)) {
                    removerPessoa(trabalhador.getPessoa(), conexao);
                }
            }
        }
        esMensagens.adicionarNovoSucesso(MSG_SUCESSO_EXCLUIR_PENDENCIA);
        return esMensagens;
    }

    /**
     * Deletes a person's addresses, each with its national or foreign detail, then the dependents,
     * and finally the person. Null or empty lists are skipped, and each list is set to null on the
     * model once its rows are removed.
     */
    private static void removerPessoa(PessoaModel pessoa, Conexao conexao) {
        if (pessoa.getEnderecos() != null && !pessoa.getEnderecos().isEmpty()) {
            for (EnderecoModel enderecoModel : pessoa.getEnderecos()) {
                conexao.excluir(enderecoModel);
                // An address may hold a national detail, a foreign detail, both or neither. Each
                // is deleted only if present and then unlinked from the in-memory address.
                if (enderecoModel.getNacional() != null) {
                    conexao.excluir(enderecoModel.getNacional());
                    enderecoModel.setNacional(null);
                }
                if (enderecoModel.getExterior() != null) {
                    conexao.excluir(enderecoModel.getExterior());
                    enderecoModel.setExterior(null);
                }
            }
            pessoa.setEnderecos(null);
        }
        if (pessoa.getDependentes() != null && !pessoa.getDependentes().isEmpty()) {
            for (DependenteModel dependenteModel : pessoa.getDependentes()) {
                conexao.excluir(dependenteModel);
            }
            pessoa.setDependentes(null);
        }
        // Runs last, after every address and dependent row has been deleted, even when the person
        // had none.
        conexao.excluir(pessoa);
    }

}
