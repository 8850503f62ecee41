/*
 * Applies one integration request for a worker with an employment contract to the database. The
 * request either excludes an existing registration or inserts, retifies or alters the initial
 * registration, contract and worker records. The entry method checks the header and key fields,
 * trims the form's strings and, on the non-exclusion path, rejects a contract whose last
 * termination has no later reinstatement. It then runs every write in one transaction and commits
 * only when no error message was collected. The private helpers load current records by CPF and
 * matricula and choose the branch by comparing the form with stored data. A final helper links the
 * processed contract and worker when neither side has a link yet.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoExcluir;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoInserir;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoRetificar;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoExcluir;
import br.com.seltebex.esocial.business.contrato.comvinculo.ContratoComVinculoAlterar;
import br.com.seltebex.esocial.business.contrato.comvinculo.ContratoComVinculoProcessamento;
import br.com.seltebex.esocial.business.contrato.comvinculo.ContratoComVinculoRetificar;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoVO;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorAlterar;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorProcessamento;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorRetificar;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorVO;
import br.com.seltebex.esocial.business.utils.StringUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.esocial.persistence.integracao.trabalhadorcontrato.comvinculo.IntegracaoTrabalhadorContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class IntegracaoTrabalhadorContratoComVinculoBusinnes {

    /**
     * Being static synchronized, calls are serialized on the class monitor within this JVM. The
     * reads that choose a branch and the writes that follow therefore run with no other call of
     * this method in between.
     */
    public static synchronized IntegracaoResposta receber(
            IntegracaoTrabalhadorContratoComVinculoFormulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        // The client id comes from the access key before any connection is opened. It scopes every
        // lookup and write below and is passed into each response.
        UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());
        // Try-with-resources closes the connection on every return path, and each response is
        // built while the connection is still open.
        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
            
            //Valida campos de cabeçalho
            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
            
            // Header problems end the call before any trimming or lookup. Warnings stop it here as
            // well, unlike the later transaction checks, which react only to errors.
            if(esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TRABALHADOR_CONTRATO_COM_VINCULO, conexao,
                        idCliente);
            }
            
            //limpa os campos
            formulario = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(formulario);
            
            // Key validation runs next, so the getter chains below can reach the exclusion group,
            // or the trabalhador and vinculo groups, without null checks.
            esMensagens.adicionar(validarCamposChave(formulario));
            if(esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TRABALHADOR_CONTRATO_COM_VINCULO, conexao,
                        idCliente);
            }
            
            String cpfTrab = null;
            String matricula = null;
            
            // The presence of the exclusion group alone picks the path. Keys then come from that
            // group, or else from the trabalhador group (CPF) and the vinculo group (matricula).
            boolean executarExclusao = ehExclusao(formulario);
            if(executarExclusao) {
                cpfTrab = formulario.getContratoComVinculo().getExclusao().getCpfTrab();
                matricula = formulario.getContratoComVinculo().getExclusao().getMatricula();
            } else {
                cpfTrab = formulario.getContratoComVinculo().getTrabalhador().getCpfTrab();
                matricula = formulario.getContratoComVinculo().getVinculo().getMatricula();
                
                // Only the non-exclusion path runs this check. If the last termination for this
                // CPF and matricula has no reinstatement after it, the error is returned before
                // any transaction begins, so nothing is written.
                if (temDesligamentoSemReativacaoMatricula(cpfTrab, matricula, idCliente, conexao)) {
                    esMensagens.adicionarNovoErro("Contrato j\u00e1 desligado");
                    return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TRABALHADOR_CONTRATO_COM_VINCULO,
                            conexao, idCliente);
                }
            }
            
            // The transaction starts only after the read-only checks, so the early returns above
            // never leave an open transaction.
            conexao.beginTransaction();
            try {
                if (executarExclusao) {
                    esMensagens.adicionar(
                            CadastroInicialTrabalhadorComVinculoExcluir.excluir(cpfTrab, matricula, idCliente, conexao));
                } else {
                    // Before anything is written, the contract and all its events for this
                    // matricula and implantation competence are deleted. Every later step on this
                    // path runs only if that produced no error.
                    esMensagens.adicionar(CadastroInicialTrabalhadorSemVinculoExcluir.excluirContratoEhTodosEventos(
                            matricula,
                            formulario.getCompetenciaImplantacao(),
                            idCliente, 
                            conexao));
                    
                    if(!esMensagens.contemErro()) {
                        // These loads run after the deletion on the same connection, so they see
                        // the state the deletion left inside the open transaction.
                        ContratoComVinculoTrabalhadorModel vinculo = recuperarVinculoContratoTrabalhador(formulario, idCliente, conexao);
                        ContratoTrabalhadorComVinculoModel contrato = carregarContratoTrabalhadorComVinculo(formulario, idCliente, conexao);
                        TrabalhadorModel trabalhador = carregarTrabalhadorVigente(formulario, idCliente, conexao);
                        
                        ContratoTrabalhadorComVinculoModel cadastroInicial = recuperarCadastroInicial(matricula, idCliente, conexao);
                        // The branches are tested in order and the first match wins. A stored
                        // contract whose codCateg or tpRegTrab differs from the form's always has
                        // its initial registration retified, even if a later branch would also
                        // apply.
                        if(contrato != null
                                && !(contrato.getCodCateg().equals(formulario.getContratoComVinculo().getVinculo().getInfoContrato().getCodCateg())
                                        && contrato.getTpRegTrab().equals(formulario.getContratoComVinculo().getVinculo().getTpRegTrab()))) {
                            esMensagens.adicionar(CadastroInicialTrabalhadorComVinculoRetificar
                                    .retificarContratoCadastroInicial(formulario.getContratoComVinculo(), cadastroInicial, formulario.getCodEntidade(), formulario.getUsuario(), conexao));
                        } else if (ComunsEsocial.inclusao(contrato)) {
                            esMensagens.adicionar(CadastroInicialTrabalhadorComVinculoInserir
                                    .inserir(formulario.getContratoComVinculo(), formulario.getCodEntidade(), idCliente, conexao));
                        } else if (contrato != null && ComunsEsocial.retificacaoInclusao(contrato, contrato.getDtAlteracao())) {
                            esMensagens.adicionar(CadastroInicialTrabalhadorComVinculoRetificar.retificarIntegracao(
                                    formulario.getContratoComVinculo(),
                                    vinculo,
                                    idCliente, formulario.getCodEntidade(), conexao));
                        } else if (deveGerarRetificacaoCadastroInicialEmCompetenciaMaiorQueCompetenciaDeCadastro(
                                contrato,
                                conexao)) {
                            esMensagens.adicionar(CadastroInicialTrabalhadorComVinculoRetificar.retificarIntegracao(
                                    formulario.getContratoComVinculo(),
                                    vinculo,
                                    idCliente,
                                    formulario.getCodEntidade(),
                                    conexao));
                        } else if(temAlteracaoNosCamposSomenteRetificaveisNoCadastroInicial(formulario, cadastroInicial, contrato)) {
                            esMensagens.adicionar(CadastroInicialTrabalhadorComVinculoRetificar.retificarContratoCadastroInicial(formulario.getContratoComVinculo(), cadastroInicial, formulario.getCodEntidade(), conexao));
                        } else {
                            
                            // Both results stay null when their steps do not run, and the linking
                            // helper below then writes nothing.
                            ContratoComVinculoProcessamento processamentoContrato = null;
                            TrabalhadorProcessamento processamentoTrabalhador = null;
                            
                            if (ComunsEsocial.alteracao(contrato)) {
                                ContratoComVinculoVO vo = new ContratoComVinculoVO(formulario.getContratoComVinculo());
                                processamentoContrato = ContratoComVinculoAlterar.alterar(vo, contrato.getIdContratoTrabalhadorComVinculo(), idCliente, conexao);
                                esMensagens.adicionar(processamentoContrato.getEsMensagens());
                            }
                            
                            // This is not an else-if, so alteration and retification can both run,
                            // and the retification result then replaces processamentoContrato.
                            if (contrato != null && ComunsEsocial.retificacaoAlteracao(contrato, contrato.getDtAlteracao())) {
                                ContratoComVinculoVO vo = new ContratoComVinculoVO(formulario.getContratoComVinculo());
                                processamentoContrato = ContratoComVinculoRetificar.retificar(vo, contrato.getIdContratoTrabalhadorComVinculo(), idCliente, conexao);
                                esMensagens.adicionar(processamentoContrato.getEsMensagens());
                            }
                            
                            // Worker steps are skipped once any error has been collected,
                            // including errors from the contract steps just above.
                            if (!esMensagens.contemErro() && ComunsEsocial.alteracao(trabalhador)) {
                                TrabalhadorVO vo = new TrabalhadorVO(formulario.getContratoComVinculo());
                                processamentoTrabalhador = TrabalhadorAlterar
                                        .alterar(vo, trabalhador, idCliente, conexao);
                                esMensagens.adicionar(processamentoTrabalhador.getEsMensagens());
                            }
                            
                            if (!esMensagens.contemErro() && trabalhador != null && ComunsEsocial.retificacaoAlteracao(trabalhador, trabalhador.getDtAlteracao())) {
                                TrabalhadorVO vo = new TrabalhadorVO(formulario.getContratoComVinculo());
                                processamentoTrabalhador = TrabalhadorRetificar.retificar(vo, trabalhador, idCliente, conexao);
                                esMensagens.adicionar(processamentoTrabalhador.getEsMensagens());
                            }
                            
                            // Linking runs only on this fallback branch, and only when both a
                            // contract and a worker were processed in this call.
                            garantirVinculoEntreContratoTrabalhador(processamentoContrato, processamentoTrabalhador, idCliente, conexao);
                        }
                    }
                }

                // Only errors roll back; warnings are returned alongside committed data.
                if (esMensagens.contemErro()) {
                    conexao.rollbackTransaction();
                } else {
                    conexao.commitTransaction();
                }

            } catch (Exception e) {
                // Any exception undoes every write of the request. The collected messages are then
                // replaced by a single error carrying the exception text, so earlier warnings are
                // lost.
                conexao.rollbackTransaction();
                e.printStackTrace();
                esMensagens = new EsMensagens();
                esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
            }

            return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TRABALHADOR_CONTRATO_COM_VINCULO, conexao,
                    idCliente);
        }

    }


    /**
     * Checks that the form has the groups and key values the chosen path will read. When an
     * exclusion group is present, it alone is checked and the trabalhador and vinculo groups are
     * ignored. A missing CPF and a missing matricula are reported together as two errors.
     */
    private static EsMensagens validarCamposChave(IntegracaoTrabalhadorContratoComVinculoFormulario formulario) {
        
        EsMensagens esMensagens = new EsMensagens();
        
        if(formulario == null || formulario.getContratoComVinculo() == null) {
            esMensagens.adicionarNovoErro("Formul\u00e1rio incompleto");
        } else if(formulario.getContratoComVinculo().getExclusao() != null){
            if(!ValidadorUtils.preenchido(formulario.getContratoComVinculo().getExclusao().getCpfTrab())) {
                esMensagens.adicionarNovoErro("Campo chave n\u00e3o preenchido: cpfTrab");
            }
            
            if(!ValidadorUtils.preenchido(formulario.getContratoComVinculo().getExclusao().getMatricula())) {
                esMensagens.adicionarNovoErro("Campo chave n\u00e3o preenchido: matricula");
            }
        } else if (formulario.getContratoComVinculo().getTrabalhador() == null
                || formulario.getContratoComVinculo().getVinculo() == null) {
            esMensagens.adicionarNovoErro("Formul\u00e1rio incompleto");
        } else {
               
            // This matricula is checked the same way as in the exclusion group.
            if(!ValidadorUtils.preenchido(formulario.getContratoComVinculo().getVinculo().getMatricula())) {
                esMensagens.adicionarNovoErro("Campo chave n\u00e3o preenchido: matricula");
            }
            
            if(!ValidadorUtils.preenchido(formulario.getContratoComVinculo().getTrabalhador().getCpfTrab())) {
                esMensagens.adicionarNovoErro("Campo chave n\u00e3o preenchido: cpfTrab");
            }
        }
        
        return esMensagens;
    }

    /**
     * Returns false when no termination exists and true when one exists with no reinstatement
     * dated after it. For example, a termination followed by a later reinstatement yields false,
     * and the contract may be processed again.
     */
    private static boolean temDesligamentoSemReativacaoMatricula(final String cpfTrab,
            final String matricula,
            final UUID idCliente,
            final Conexao conexao) {
        DesligamentoPersistence persistence = new DesligamentoPersistence(conexao);
        DesligamentoModel desligamento = persistence.buscarUltimoDesligamento(cpfTrab, matricula, idCliente);
        if (desligamento == null) {
            return false;
        }

        ReintegracaoModel reintegracao = persistence.
                buscarReintegracaoPosteriorDesligamento(cpfTrab, matricula, desligamento.getDtDeslig(), idCliente);
        if (reintegracao == null) {
            return true;
        }
        return false;
    }

    /**
     * Has no null guards of its own; it relies on validarCamposChave having confirmed the
     * trabalhador and vinculo groups.
     */
    private static ContratoComVinculoTrabalhadorModel recuperarVinculoContratoTrabalhador(
            final IntegracaoTrabalhadorContratoComVinculoFormulario formulario,
            final UUID idCliente, final Conexao conexao) {

        String cpfTrab = formulario.getContratoComVinculo().getTrabalhador().getCpfTrab();

        String matricula = formulario.getContratoComVinculo().getVinculo().getMatricula();
        return new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao).buscarVinculoContratoTrabalhadorVigente(
                cpfTrab,
                matricula,
                idCliente);
    }

    /**
     * Returns null when the form has no matricula. A null contract then reaches the inclusion
     * checks in the caller instead of failing here.
     */
    private static ContratoTrabalhadorComVinculoModel carregarContratoTrabalhadorComVinculo(
            final IntegracaoTrabalhadorContratoComVinculoFormulario formulario,
            final UUID idCliente, final Conexao conexao) {

        if (formulario == null || formulario.getContratoComVinculo() == null
                || formulario.getContratoComVinculo().getVinculo() == null
                || formulario.getContratoComVinculo().getVinculo().getMatricula() == null) {
            return null;
        }

        IntegracaoTrabalhadorContratoComVinculoPersistence persistence = new IntegracaoTrabalhadorContratoComVinculoPersistence(
                conexao);
        return persistence.buscarContratoVigente(
                formulario.getContratoComVinculo().getVinculo().getMatricula(),
                idCliente);
    }

    /**
     * Returns null when the form has no CPF. Otherwise it looks up the current worker for the
     * client.
     */
    private static TrabalhadorModel carregarTrabalhadorVigente(
            final IntegracaoTrabalhadorContratoComVinculoFormulario formulario,
            final UUID idCliente, final Conexao conexao) {

        if (formulario == null || formulario.getContratoComVinculo() == null
                || formulario.getContratoComVinculo().getTrabalhador() == null
                || formulario.getContratoComVinculo().getTrabalhador().getCpfTrab() == null) {
            return null;
        }

        TrabalhadorPersistence persistence = new TrabalhadorPersistence(
                conexao);
        return persistence.buscarTrabalhadorVigente(
                formulario.getContratoComVinculo().getTrabalhador().getCpfTrab(),
                idCliente);
    }

    private static ContratoTrabalhadorComVinculoModel recuperarCadastroInicial(String matricula, UUID idCliente,
            Conexao conexao) {
        return new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao).buscarCadastroInicial(matricula,
                idCliente);
    }

    /**
     * Uses the same test as validarCamposChave's exclusion branch, so both agree on which path a
     * form takes.
     */
    private static boolean ehExclusao(IntegracaoTrabalhadorContratoComVinculoFormulario formulario) {
        if(formulario == null 
                || formulario.getContratoComVinculo() == null 
                || formulario.getContratoComVinculo().getExclusao() == null) {
            return false;
        }
        
        return true;
    }

    /**
     * True only for a contract with no alteration date, a start value below the current general
     * competence, and no successful S-2200 send on record. Any failed check returns false. For
     * example, an unaltered contract from an earlier competence that was never sent successfully
     * returns true.
     */
    private static boolean deveGerarRetificacaoCadastroInicialEmCompetenciaMaiorQueCompetenciaDeCadastro(
            ContratoTrabalhadorComVinculoModel contrato,
            Conexao conexao) {
        if (contrato == null) {
            return false;
        }
        
        if(contrato.getDtAlteracao() != null) {
            return false;
        }

        // Both values are compared as plain integers, so an equal or later start never triggers
        // this retification.
        if (contrato.getDataInicio().intValue() < ComunsEsocial.getCompetenciaGeralAtual().intValue()) {
            LoteItemPersistence persistence = new LoteItemPersistence(conexao);
            if (persistence.registroJaEnviadoComSuesso(contrato.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    
    /**
     * True only when the form matches the stored contract in every field except the alteration
     * description and a cession or leave start date still differs from the initial registration.
     * Either record missing gives false.
     */
    private static boolean temAlteracaoNosCamposSomenteRetificaveisNoCadastroInicial(IntegracaoTrabalhadorContratoComVinculoFormulario formulario,
            ContratoTrabalhadorComVinculoModel cadastroInicial, ContratoTrabalhadorComVinculoModel contrato) {
        if(cadastroInicial == null) {
            return false;
        }
        
        if(contrato == null) {
            return false;
        }
        
        ContratoComVinculoVO contratoVo = new ContratoComVinculoVO(formulario.getContratoComVinculo());
        ContratoComVinculoVO contratoVoModel = new ContratoComVinculoVO(contrato);
        // The alteration-describing fields are copied from the form so that they never count as a
        // difference in the comparison below.
        contratoVoModel.getAltContratual().setDtAlteracao(contratoVo.getAltContratual().getDtAlteracao());
        contratoVoModel.getAltContratual().setDtEf(contratoVo.getAltContratual().getDtEf());
        contratoVoModel.getAltContratual().setDscAlt(contratoVo.getAltContratual().getDscAlt());
        
        // Any other difference means a real contractual change, so this branch is declined and the
        // alteration path handles it.
        if(!contratoVo.equals(contratoVoModel)) {
            return false;
        }
        
        if(temAlteracaoNoCadastroInicialGrupoCessao(formulario, cadastroInicial)) {
            return true;
        }
        
        return temAlteracaoNoCadastroInicialGrupoAfastamento(formulario, cadastroInicial);
    }

    /**
     * Has four cases. Both dates missing gives no change, exactly one missing gives a change, and
     * both present are compared by day. For example, the same day at 08:00 and at 17:00 counts as
     * unchanged.
     */
    private static boolean temAlteracaoNoCadastroInicialGrupoCessao(IntegracaoTrabalhadorContratoComVinculoFormulario formulario,
            ContratoTrabalhadorComVinculoModel cadastroInicial) {
        Date dtIniCessaoVo = null;
        
        if(formulario.getContratoComVinculo().getVinculo().getCessao() != null
                && formulario.getContratoComVinculo().getVinculo().getCessao().getDtIniCessao() != null) {
            dtIniCessaoVo = formulario.getContratoComVinculo().getVinculo().getCessao().getDtIniCessao();
        }
        
        Date dtIniCessaoModel = cadastroInicial.getDtIniCessao();
        
        if(dtIniCessaoVo == null) {
            if(dtIniCessaoModel == null) {
                return false;
            } else {
                return true;
            }
        } else {
            if(dtIniCessaoModel == null) {
                return true;
            } else {
                // compara as datas desconsiderando a hora
                return !TrataData.ajustaHoraParaZeroHoras(dtIniCessaoVo).equals(TrataData.ajustaHoraParaZeroHoras(dtIniCessaoModel));
            }
        }
    }

    /**
     * Follows the same four cases as the cession check, applied to the leave start date of the
     * vinculo group and of the initial registration.
     */
    private static boolean temAlteracaoNoCadastroInicialGrupoAfastamento(
            IntegracaoTrabalhadorContratoComVinculoFormulario formulario,
            ContratoTrabalhadorComVinculoModel cadastroInicial) {
        Date dtIniAfastVo = null;
        
        if(formulario.getContratoComVinculo().getVinculo().getAfastamento() != null
                && formulario.getContratoComVinculo().getVinculo().getAfastamento().getDtIniAfast() != null) {
            dtIniAfastVo = formulario.getContratoComVinculo().getVinculo().getAfastamento().getDtIniAfast();
        }
        
        Date dtIniAfastModel = cadastroInicial.getDtIniAfast();
        
        if(dtIniAfastVo == null) {
            if(dtIniAfastModel == null) {
                return false;
            } else {
                return true;
            }
        } else {
            if(dtIniAfastModel == null) {
                return true;
            } else {
                // compara as datas desconsiderando a hora
                return !TrataData.ajustaHoraParaZeroHoras(dtIniAfastVo).equals(TrataData.ajustaHoraParaZeroHoras(dtIniAfastModel));
            }
        }
    }

    /**
     * Returns without writing when either processing result is missing, either id is null, or a
     * link already exists, so a repeated request never inserts a duplicate link.
     */
    private static void garantirVinculoEntreContratoTrabalhador(ContratoComVinculoProcessamento processamentoContrato,
            TrabalhadorProcessamento processamentoTrabalhador, UUID idCliente, Conexao conexao) {
        if (processamentoContrato == null || processamentoContrato.getContratoProcessado() == null
                || processamentoTrabalhador == null || processamentoTrabalhador.getTrabalhadorProcessado() == null) {
            return;
        }

        if (processamentoContrato.getContratoProcessado().getIdContratoTrabalhadorComVinculo() == null
                || processamentoTrabalhador.getTrabalhadorProcessado().getIdTrabalhador() == null) {
            return;
        }

        IntegracaoTrabalhadorContratoComVinculoPersistence persistence = new IntegracaoTrabalhadorContratoComVinculoPersistence(
                conexao);

        ContratoComVinculoTrabalhadorModel vinculo = persistence.carregarVinculoContratoTrabalhador(
                processamentoContrato.getContratoProcessado().getIdContratoTrabalhadorComVinculo(),
                processamentoTrabalhador.getTrabalhadorProcessado().getIdTrabalhador(),
                idCliente);

        if (vinculo != null) {
            // vinculo já existente
            return;
        }

        vinculo = new ContratoComVinculoTrabalhadorModel();
        vinculo.setContratoTrabalhadorComVinculo(processamentoContrato.getContratoProcessado());
        vinculo.setTrabalhador(processamentoTrabalhador.getTrabalhadorProcessado());

        // The insert uses the open transaction, so it is committed or rolled back together with
        // the request's other writes.
        conexao.inserir(vinculo);
    }
}
