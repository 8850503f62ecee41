/*
 * Maintains the eSocial process records of the client held in the JWT session: it lists, loads,
 * creates, updates and deletes them, and builds select options for the screens. Most public
 * methods take the client id from the session and open their own Conexao in try-with-resources.
 * The write methods gather every validation error in EsMensagens first and write only when none
 * was found, inside a transaction that is committed or rolled back as a whole. Each write queues
 * or removes an S-1070 send pendency through PendenciaControlador. Records sharing a process
 * number form a chain of validity periods that VigenciaDAO returns and that the write methods
 * rewire around the record they touch.
 */
package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.lote.PendenciaControlador;
import br.com.seltebex.esocial.envio.processo.ValidadorProcesso;
import br.com.seltebex.esocial.envio.processo.opcao.Materia;
import br.com.seltebex.esocial.envio.processo.opcao.TipoProcesso;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoDAO;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import br.com.seltebex.esocial.model.vigencia.VigenciaDAO;
import br.com.seltebex.esocial.model.vigencia.VigenciaModel;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Holds no state but the session, so one instance can serve every call made with that session.
 */
public class ProcessoControlador {
    /**
     * Source of the client id and of the session used to open each Conexao.
     */
    private EsocialSessaoJwt sessaoJwt;

    public ProcessoControlador(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    /**
     * A null form is replaced by an empty one. The form is also passed to the DAO, so the paging
     * and filter values it carries decide which page is read. Without an active employer the
     * method returns early with an error and no page.
     */
    public FormularioProcessoListagem carregarTelaListagem(FormularioProcessoListagem formulario) {
        if (formulario == null) {
            formulario = new FormularioProcessoListagem();
        }

        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            EmpregadorModel empregador = new EmpregadorPersistence(conexao).buscarEmpregadorAtivoPorIdCliente(idCliente);
            if (empregador == null) {
                formulario.getEsMensagens().adicionarNovoErro("Dados do empregador não cadastrado");
                return formulario;
            }

            Pagina<InformacaoProcessoModel> paginaProcessos = new InformacaoProcessoDAO(conexao).listarProcessosPaginadoPorIdCliente(idCliente, formulario);
            formulario.converterPaginaEntidadeParaPaginaVOoFormulario(paginaProcessos);
        }

        return formulario;
    }

    /**
     * With no client in the session, the form comes back holding only the error. When the process
     * is not found, the form comes back with neither process nor suspensions and with no error
     * message set.
     */
    public FormularioProcesso buscar(UUID idInformacaoProcesso) {
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
        FormularioProcesso formulario = new FormularioProcesso();

        EsMensagens esMensagens = new EsMensagens();
        if (idCliente == null) {
            esMensagens.adicionarNovoErro("Cliente não selecionado.");
        }
        if (esMensagens.contemErro()) {
            formulario.setEsMensagens(esMensagens);
            return formulario;
        }

        InformacaoProcessoModel model = new InformacaoProcessoModel();
        List<InformacaoProcessoSuspensaoModel> suspensoes = new ArrayList<>();

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            InformacaoProcessoDAO processoDao = new InformacaoProcessoDAO(conexao);

            model = processoDao.buscarProcessoPorIdClienteEIdInformacaoProcesso(idCliente, idInformacaoProcesso);
            if (model != null) {
                formulario.setProcesso(new ProcessoVO(model));
                // Suspensions are read by the id of the loaded model rather than the id passed in,
                // so they always belong to a process of this client.
                suspensoes = processoDao.buscarProcessoSuspensaoPorIdInformacaoProcesso(model.getIdInformacaoProcesso());

                List<ProcessoSuspensaoVO> suspensoesVo = new ArrayList<>();
                for (InformacaoProcessoSuspensaoModel suspensao : suspensoes) {
                    suspensoesVo.add(new ProcessoSuspensaoVO(suspensao));
                }
                formulario.setSuspensoes(suspensoesVo);
            }
        }

        return formulario;
    }

    /**
     * Steps run in this order: field validation, the configuration and employer check, loading the
     * stored record, change detection, matching suspensions, rewiring validity periods, and
     * finally the transactional write. Any error before the write returns the form with its
     * messages and changes nothing.
     */
    public FormularioProcesso atualizar(UUID idInformacaoProcesso, FormularioProcesso formulario) {
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        if (formulario == null) {
            formulario = new FormularioProcesso();
        }

        EsMensagens esMensagens = new EsMensagens();
        if (idCliente == null) {
            esMensagens.adicionarNovoErro("Cliente não selecionado.");
        }
        ValidadorProcesso validador = new ValidadorProcesso();
        // The validations and the loop below read getProcesso() and getSuspensoes() directly, so
        // the form must carry both even when it was just created above.
        esMensagens.adicionar(validador.validarTamanhoEValoresAceitosDoProcesso(formulario.getProcesso(), sessaoJwt));
        esMensagens.adicionar(validador.validarProcesso(formulario.getProcesso()));
        for (ProcessoSuspensaoVO suspensaoVo : formulario.getSuspensoes()) {
            esMensagens.adicionar(validador.validarTamanhoEValoresAceitosDaSuspencao(suspensaoVo, formulario.getProcesso().getTipoProcesso()));
            esMensagens.adicionar(validador.validarProcessoSuspensao(formulario.getProcesso(), suspensaoVo));
        }
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            // Runs inside the connection because it reads the database. Its errors join those
            // gathered above before the single check that follows.
            esMensagens.adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));

            if (esMensagens.contemErro()) {
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }
            InformacaoProcessoDAO processoDao = new InformacaoProcessoDAO(conexao);
            InformacaoProcessoModel model = processoDao.buscarProcessoPorIdClienteEIdInformacaoProcesso(idCliente, idInformacaoProcesso);
            if (model == null) {
                esMensagens.adicionarNovoErro("Processo não encontrado.");
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }

            // Builds a throwaway model from the form and compares its hashCode with the stored
            // one. A difference marks the record as changed, so an S-1070 pendency is queued
            // later. This must run before the next line, which copies the form into the stored
            // model and would make both sides match.
            boolean temPendenciaAlteracao = formulario.popularInformacaoProcessoModelAtravesDoFormulario(new InformacaoProcessoModel()).hashCode() != model.hashCode();
            model = formulario.popularInformacaoProcessoModelAtravesDoFormulario(model);

            List<InformacaoProcessoSuspensaoModel> suspensoes = new ArrayList<>();
            // Starts as every stored suspension. Each one matched below by code is removed, so
            // what remains are suspensions dropped from the form, which are deleted after the
            // save. The removal relies on the model's equals.
            List<InformacaoProcessoSuspensaoModel> suspensoesAtuais = processoDao.buscarProcessoSuspensaoPorIdInformacaoProcesso(model.getIdInformacaoProcesso());
            for (ProcessoSuspensaoVO suspensaoVo : formulario.getSuspensoes()) {
                InformacaoProcessoSuspensaoModel suspensaoModel = processoDao
                        .buscarProcessoSuspensaoPorIdInformacaoProcessoECodigoSuspensao(model.getIdInformacaoProcesso(), suspensaoVo.getCodigoSuspensao());
                // No stored suspension with this code means the form added it, so a new model is
                // filled instead.
                if (suspensaoModel == null) {
                    suspensaoModel = new InformacaoProcessoSuspensaoModel();
                } else {
                    suspensoesAtuais.remove(suspensaoModel);
                }
                suspensaoModel = formulario.popularInformacaoProcessoSuspensaoModelAtravesDeProcessoSuspensaoVO(suspensaoModel, suspensaoVo);
                suspensoes.add(suspensaoModel);
            }

            // All records sharing the form's process number. The loop below changes only their end
            // values, and this happens before the transaction begins.
            List<InformacaoProcessoModel> result = new VigenciaDAO(conexao).buscarProcesso(idCliente, formulario.getProcesso().getNumeroProcesso());
            VigenciaModel vigencia = new VigenciaModel();
            Integer fim = 0;

            // fim == 0 marks the first element of result, which keeps its own end. Each later
            // element ends the month before the start of the element before it. For example, starts
            // 202401 then 202301 give the second element an end of 202312.
            for (InformacaoProcessoModel valor : result) {
                if (fim == 0) {
                    fim = vigencia.validaAno(valor.getInicioValidade() - 1);
                } else {
                    valor.setFimValidade(fim);
                    fim = vigencia.validaAno(valor.getInicioValidade() - 1);
                }
            }

            // The process, its suspensions, the removed suspensions and the pendency are written
            // in one transaction, so a failure at any step undoes them all.
            conexao.beginTransaction();
            try {
                // The returned model replaces the local one so that the suspensions and the
                // pendency refer to the saved record.
                model = processoDao.gravarProcesso(model);
                for (InformacaoProcessoSuspensaoModel suspensao : suspensoes) {
                    suspensao.setProcesso(model);
                    suspensao = processoDao.gravarSuspensao(suspensao);
                }
                // When the pendency controller says the record cannot be removed, dropped
                // suspensions are deleted logically instead of physically.
                boolean exclusaoLogica = !new PendenciaControlador().podeExcluir(conexao,
                        model.getIdCliente(), model.getIdInformacaoProcesso(), ArquivoEsocial.S_1070);
                for (InformacaoProcessoSuspensaoModel suspensao : suspensoesAtuais) {
                    processoDao.excluirSuspensao(suspensao, exclusaoLogica);
                }
                if (temPendenciaAlteracao) {
                    new PendenciaControlador().inserirPendenciaEnvio(conexao, model.getIdCliente(),
                            model.getIdInformacaoProcesso(), ArquivoEsocial.S_1070, model.getNumeroProcesso(), false, false);
                }

                conexao.commitTransaction();
                formulario.setProcesso(new ProcessoVO(model));
                esMensagens.adicionarNovoSucessoAtualizacao();
            } catch (Exception e) {
                // The form keeps the process as submitted, because setProcesso runs only after a
                // successful commit.
                conexao.rollbackTransaction();
                esMensagens.adicionarNovoErro("Erro ao atualizar o processo", e);
            }
        }
        formulario.setEsMensagens(esMensagens);
        return formulario;
    }

    /**
     * Before deleting, the periods of the other records with the same number are rewired in
     * memory. The deletion is blocked if any establishment, rubric, lotação or contract still uses
     * the number. Whether the deletion is logical or physical is decided by the pendency
     * controller.
     */
    public EsMensagens excluir(UUID idInformacaoProcesso) {
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
        VigenciaModel vigencia = new VigenciaModel();

        EsMensagens esMensagens = new EsMensagens();
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            InformacaoProcessoDAO processoDao = new InformacaoProcessoDAO(conexao);

            InformacaoProcessoModel model = processoDao.buscarProcessoPorIdClienteEIdInformacaoProcesso(idCliente, idInformacaoProcesso);
            if (model == null) {
                esMensagens.adicionarNovoErro("Processo não encontrado.");
                return esMensagens;
            }
            Integer inicioValidade = model.getInicioValidade();
            // Used when no record in the list starts where the deleted one starts, so the
            // neighbour inherits the maximum competence as its end.
            Integer fimValidade = ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO;
            Integer menorInicio = 0;

            VigenciaDAO vigenciaDAO = new VigenciaDAO(conexao);
            List<InformacaoProcessoModel> result = vigenciaDAO.buscarProcesso(idCliente, model.getNumeroProcesso());
            // Besides reading the deleted record's end, this loop leaves menorInicio holding the
            // start of the last element of result.
            for (InformacaoProcessoModel c : result) {
                menorInicio = c.getInicioValidade();
                if (c.getInicioValidade().equals(inicioValidade)) {
                    fimValidade = c.getFimValidade();
                }
            }

            for (InformacaoProcessoModel valor : result) {
                // The record ending just before the deleted start inherits the deleted end, which
                // closes the gap. For example, with the deleted record starting at 202401, a
                // record ending at 202312 takes over the deleted end. The other branch applies
                // only when the deleted record's start equals menorInicio. It stages the deleted
                // start as a pending new start on the record that begins right after the deleted
                // end.
                if (valor.getFimValidade().equals(vigencia.validaAno(inicioValidade - 1))) {
                    valor.setFimValidade(fimValidade);
                } else if (valor.getInicioValidade().equals(vigencia.validaAno(fimValidade + 1)) && menorInicio.equals(inicioValidade)) {
                    valor.setAlteracaoInicioValidade(inicioValidade);
                }
            }

            // The usage check runs after the in-memory rewiring but before any write, so a blocked
            // deletion changes nothing in the database.
            esMensagens.adicionar(verificarSeProcessoEstaSendoUtilizado(processoDao, idCliente, model.getNumeroProcesso()));
            if (esMensagens.contemErro()) {
                return esMensagens;
            }
            List<InformacaoProcessoSuspensaoModel> suspensoes = processoDao.buscarProcessoSuspensaoPorIdInformacaoProcesso(model.getIdInformacaoProcesso());

            PendenciaControlador pendencia = new PendenciaControlador();
            conexao.beginTransaction();
            try {
                boolean exclusaoLogica = !pendencia.podeExcluir(conexao, model.getIdCliente(),
                        model.getIdInformacaoProcesso(), ArquivoEsocial.S_1070);

                // A logical deletion queues a pendency with its first flag true, whereas cadastrar
                // and atualizar pass false. A physical deletion instead removes the pending send
                // for this record.
                if (exclusaoLogica) {
                    pendencia.inserirPendenciaEnvio(conexao, model.getIdCliente(),
                            model.getIdInformacaoProcesso(), ArquivoEsocial.S_1070, model.getNumeroProcesso(), true, false);
                } else {
                    pendencia.excluirPendenciaEnvio(conexao, model.getIdCliente(),
                            model.getIdInformacaoProcesso(), ArquivoEsocial.S_1070, model.getNumeroProcesso());
                }

                for (InformacaoProcessoSuspensaoModel suspensao : suspensoes) {
                    processoDao.excluirSuspensao(suspensao, exclusaoLogica);
                }
                // Suspensions are deleted before their process, using the same logical or physical
                // mode.
                processoDao.excluirProcesso(model, exclusaoLogica);

                // When the deleted record is the last one in result and was removed physically,
                // the staged starts are discarded. In every other case they become the real start
                // of their record.
                if (result.get(result.size() - 1).getIdInformacaoProcesso().equals(model.getIdInformacaoProcesso()) && !exclusaoLogica) {
                    for (InformacaoProcessoModel valor : result) {
                        if (valor.getAlteracaoInicioValidade() != null) {
                            valor.setAlteracaoInicioValidade(null);
                        }
                    }
                } else {
                    for (InformacaoProcessoModel valor : result) {
                        if (valor.getAlteracaoInicioValidade() != null) {
                            valor.setInicioValidade(valor.getAlteracaoInicioValidade());
                            valor.setAlteracaoInicioValidade(null);
                        }
                    }
                }

                conexao.commitTransaction();
                esMensagens.adicionarNovoSucessoExclusao();
            } catch (Exception e) {
                esMensagens.adicionarNovoErro("Erro ao excluir o processo", e);
                conexao.rollbackTransaction();
            }
        }
        return esMensagens;
    }

    /**
     * Runs five usage queries in turn and adds one error for each establishment, rubric, lotação
     * or contract they return. An empty result from all five yields messages without errors, which
     * lets excluir go on.
     */
    private EsMensagens verificarSeProcessoEstaSendoUtilizado(InformacaoProcessoDAO processoDao, UUID idCliente, String numeroProcesso) {
        EsMensagens esMensagens = new EsMensagens();
        List<String> listaUso = processoDao.verificarSeProcessoEstaSendoUtilizadoEmEstabelecimento(idCliente, numeroProcesso);
        for (String estabelecimento : listaUso) {
            esMensagens.adicionarNovoErro("Processo está sendo utilizado no estabelecimento " +
                    estabelecimento + ", exclusão não permitida.");
        }
        listaUso = processoDao.verificarSeProcessoEstaSendoUtilizadoEmRubrica(idCliente, numeroProcesso);
        for (String rubrica : listaUso) {
            esMensagens.adicionarNovoErro("Processo está sendo utilizado na rubrica " +
                    rubrica + ", exclusão não permitida.");
        }
        listaUso = processoDao.verificarSeProcessoEstaSendoUtilizadoEmLotacao(idCliente, numeroProcesso);
        for (String lotacao : listaUso) {
            esMensagens.adicionarNovoErro("Processo está sendo utilizado na lotação " +
                    lotacao + ", exclusão não permitida.");
        }
        listaUso = processoDao.verificarSeProcessoEstaSendoUtilizadoEmContratoComVinculo(idCliente, numeroProcesso);
        for (String contrato : listaUso) {
            esMensagens.adicionarNovoErro("Processo está sendo utilizado no contrato " +
                    contrato + ", exclusão não permitida.");
        }
        listaUso = processoDao.verificarSeProcessoEstaSendoUtilizadoEmContratoSemVinculo(idCliente, numeroProcesso);
        for (String contrato : listaUso) {
            esMensagens.adicionarNovoErro("Processo está sendo utilizado no contrato " +
                    contrato + ", exclusão não permitida.");
        }
        return esMensagens;
    }

    /**
     * Validation mirrors atualizar, plus a required process number. The new record is then fitted
     * into the chain of periods of records with the same number, and nothing is written if any
     * error was gathered.
     */
    public FormularioProcesso cadastrar(FormularioProcesso formulario) {
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
        VigenciaModel vigencia = new VigenciaModel();
        if (formulario == null) {
            formulario = new FormularioProcesso();
        }

        EsMensagens esMensagens = new EsMensagens();
        if (idCliente == null) {
            esMensagens.adicionarNovoErro("Cliente não selecionado.");
        }
        // The number is also used for the vigência lookup and the code match below, so a missing
        // number stops the method before the database is written.
        if (formulario.getProcesso().getNumeroProcesso() == null) {
            esMensagens.adicionarNovoErro("Número do processo deve ser informado.");
        }
        ValidadorProcesso validador = new ValidadorProcesso();
        esMensagens.adicionar(validador.validarTamanhoEValoresAceitosDoProcesso(formulario.getProcesso(), sessaoJwt));
        esMensagens.adicionar(validador.validarProcesso(formulario.getProcesso()));
        for (ProcessoSuspensaoVO suspensaoVo : formulario.getSuspensoes()) {
            esMensagens.adicionar(validador.validarTamanhoEValoresAceitosDaSuspencao(suspensaoVo, formulario.getProcesso().getTipoProcesso()));
            esMensagens.adicionar(validador.validarProcessoSuspensao(formulario.getProcesso(), suspensaoVo));
        }

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            esMensagens.adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
            if (esMensagens.contemErro()) {
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }
            InformacaoProcessoDAO processoDao = new InformacaoProcessoDAO(conexao);
            // The value from the DAO becomes the record's code, unless a record with the same
            // number already exists. In that case the loop below reuses its code.
            Number codigo = processoDao.buscarUltimoCodigoPorIdCliente(idCliente);
            formulario.getProcesso().setCodigo(codigo.intValue());
            InformacaoProcessoModel model = new InformacaoProcessoModel();
            model = formulario.popularInformacaoProcessoModelAtravesDoFormulario(model);
            model.setIdCliente(idCliente);
            VigenciaDAO vigenciaDAO = new VigenciaDAO(conexao);
            Integer inicioNovo = formulario.getProcesso().getInicioValidade();
            List<InformacaoProcessoModel> result = vigenciaDAO
                    .buscarProcesso(idCliente, formulario.getProcesso().getNumeroProcesso());
            for (InformacaoProcessoModel valor : result) {
                // A record that started earlier and is still open at the new start is cut to end
                // just before it. For example, a record starting at 202301 and ending at the
                // maximum competence, with a new start of 202406, gets the end validaAno(202405).
                // A record starting later caps the new record's end just before its own start. An
                // equal start also raises the duplicate error below, which stops the save.
                if (valor.getInicioValidade() < inicioNovo && valor.getFimValidade() >= inicioNovo) {
                    valor.setFimValidade(vigencia.validaAno(inicioNovo - 1));
                } else if (valor.getInicioValidade() > inicioNovo) {
                    model.setFimValidade(vigencia.validaAno(valor.getInicioValidade() - 1));
                } else if (valor.getInicioValidade().equals(inicioNovo) && valor.getFimValidade() > inicioNovo) {
                    valor.setFimValidade(vigencia.validaAno(inicioNovo));
                }
                if (valor.getInicioValidade().equals(inicioNovo)) {
                    esMensagens.adicionarNovoErro("Já existe processo com mesmo início de vigência.");
                }
                // Makes every period of one process number share a single code. When several
                // records match, the last one in the list wins.
                if (model.getNumeroProcesso().equals(valor.getNumeroProcesso())) {
                    model.setCodigo(valor.getCodigo());
                }
            }

            List<InformacaoProcessoSuspensaoModel> suspensoes = new ArrayList<>();
            for (ProcessoSuspensaoVO suspensaoVo : formulario.getSuspensoes()) {
                InformacaoProcessoSuspensaoModel suspensaoModel = formulario.popularInformacaoProcessoSuspensaoModelAtravesDeProcessoSuspensaoVO(new InformacaoProcessoSuspensaoModel(), suspensaoVo);
                suspensoes.add(suspensaoModel);
            }
            // Overlap and duplicate-start errors are gathered first. Nothing is
            // written unless the whole list is free of errors.
            if (esMensagens.contemErro()) {
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }
            conexao.beginTransaction();
            try {
                model = processoDao.gravarProcesso(model);
                for (InformacaoProcessoSuspensaoModel suspensao : suspensoes) {
                    suspensao.setProcesso(model);
                    suspensao = processoDao.gravarSuspensao(suspensao);
                }
                // A new process always queues an S-1070 pendency, with both flags false.
                new PendenciaControlador().inserirPendenciaEnvio(conexao, model.getIdCliente(),
                        model.getIdInformacaoProcesso(), ArquivoEsocial.S_1070, model.getNumeroProcesso(), false, false);

                conexao.commitTransaction();
                formulario.setProcesso(new ProcessoVO(model));
                esMensagens.adicionarNovoSucessoInsercao();
            } catch (Exception e) {
                conexao.rollbackTransaction();
                esMensagens.adicionarNovoErro("Erro ao inserir o processo", e);
            }
        }

        formulario.setEsMensagens(esMensagens);
        return formulario;
    }

    /**
     * Uses the caller's connection and leaves it open. The code argument is null, so the lookup
     * depends only on client, number and start of validity.
     */
    public InformacaoProcessoModel recuperarProcesso(UUID idCliente, String numeroProcesso, Conexao conexao, Integer inicioValidade) {
        return new InformacaoProcessoDAO(conexao).buscarProcessoPorIdClienteENumeroProcessoECodigo(idCliente, numeroProcesso, null, inicioValidade);
    }

    /**
     * tiposProcesso is streamed without a null check. A null or empty materias list makes one
     * query with no materia filter. Otherwise the method runs one query per materia and appends
     * the results in order. Each option's value is the process number, and its label is the type
     * description followed by " - " and the number.
     */
    public List<OpcaoParaSelect> listarOpcoesComboProcesso(List<TipoProcesso> tiposProcesso, List<Materia> materias) {
        List<OpcaoParaSelect> opcoesTela = new ArrayList<>();
        List<InformacaoProcessoModel> processos = new ArrayList<>();
        List<String> tipos = tiposProcesso.stream().map(tipo -> tipo.getCodigoExportacao()).collect(Collectors.toList());
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
        try (Conexao conexao = new Conexao(sessaoJwt)) {

            if (materias == null || materias.size() == 0) {

                processos = new InformacaoProcessoDAO(conexao).buscarProcessosPorIdClienteEListaDeTiposDeProcessoEMateria(idCliente, tipos, null);
            } else {
                for (Materia materia : materias) {
                    processos.addAll(new InformacaoProcessoDAO(conexao).buscarProcessosPorIdClienteEListaDeTiposDeProcessoEMateria(idCliente, tipos, materia.getCodigoExportacao()));
                }
            }
        }
        // The options are built after the connection closes, from the models already loaded.
        for (InformacaoProcessoModel processo : processos) {
            String tipo = "";
            tipo = TipoProcesso.pegarDescricaoPeloCodigoExportacao(processo.getTipoProcesso());
            tipo += " - " + processo.getNumeroProcesso();
            opcoesTela.add(new OpcaoParaSelect(processo.getNumeroProcesso().toString(), tipo));
        }
        return opcoesTela;
    }

    /**
     * Each suspension code is used as both the value and the label. The list is empty when the
     * number has no suspensions for this client.
     */
    public List<OpcaoParaSelect> listarOpcoesComboSuspensaoProcesso(String numeroProcesso) {
        List<OpcaoParaSelect> opcoesTela = new ArrayList<>();
        List<String> codigosSuspensao = new ArrayList<>();
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            codigosSuspensao = new InformacaoProcessoDAO(conexao).buscarCodigosSuspensaoPorIdClienteENumeroProcesso(idCliente, numeroProcesso);
        }
        for (String codigo : codigosSuspensao) {
            opcoesTela.add(new OpcaoParaSelect(codigo, codigo));
        }
        return opcoesTela;
    }
}
