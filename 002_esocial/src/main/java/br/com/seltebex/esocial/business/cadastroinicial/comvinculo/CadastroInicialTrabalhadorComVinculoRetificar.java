/*
 * Applies a correction (retificação) to a worker's initial registration with an employment link,
 * then queues a second-phase S_2200 send of type RETIFICACAO. Each public entry point follows the
 * same path. It builds a VO from the stored models and compares it with the received one. It runs
 * CadIniTrabComVinculoValidador, where any warning or error ends the call. It rewrites the worker,
 * the person and the contract through the given Conexao, then inserts the send pendency. Repeating
 * groups such as dependents, addresses, substitutes, observations and trainings are deleted and
 * inserted again. Single child rows are compared with a VO built from the stored row, then
 * updated, inserted or deleted depending on whether the VO, the row and its id are present. Every
 * database call in the file receives the caller's Conexao.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.cadastroinicial.GeradorEventoAfastamentoRetificacaoCadastroInicial;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAlvaraJudicialVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAprendVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoCessaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoContatoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDependenteVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDesligamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDuracaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoEnderecoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoHorContratualVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoIdeTrabSubstituidoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoCeletistaVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoContratoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoDeficienciaVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoEstatutarioVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoRegimeTrabVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTempDomVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTrabalhoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoMudancaCpfVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoObservacaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoRemuneracaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoSucessaoVincVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabImigVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabTemporarioVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabalhadorVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTransfDomVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTreiCapVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVinculoVO;
import br.com.seltebex.esocial.business.dadoscompartilhados.AtualizacaoDadosCompartilhadosResolvedor;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IntegracaoTrabalhadorContratoComVinculoDTO;
import br.com.seltebex.esocial.business.log.LogHistoricoInserirBusiness;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.utils.StringUtils;
import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador.CadIniTrabComVinculoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo.CadastroInicialTrabalhadorComVinculoPersistence;
import br.com.seltebex.esocial.persistence.cessao.CessaoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Has no fields and keeps no state between calls. All results travel back in the returned
 * EsMensagens or in the rows written through the Conexao argument.
 */
public class CadastroInicialTrabalhadorComVinculoRetificar {

    /**
     * Corrects the registration from a VO filled on screen. Both the contract and the worker held
     * by vinculo must be present, otherwise only the "not found" error is returned. Afastamento
     * and cessão are looked up by CPF and matricula, because no SRH ids are passed to
     * retificarContrato.
     */
    public static EsMensagens retificar(
            CadIniTrabComVinculoVO voRecebido,
            ContratoComVinculoTrabalhadorModel vinculo,
            UUID idCliente,
            String codEntidade,
            Conexao conexao) throws Exception {

        EsMensagens esMensagens = new EsMensagens();

        ContratoTrabalhadorComVinculoModel contratoModel = vinculo.getContratoTrabalhadorComVinculo();
        TrabalhadorModel trabalhadorModel = vinculo.getTrabalhador();

        if (contratoModel != null && trabalhadorModel != null) {

            // The change check runs before validation. An unchanged record returns a warning
            // without running the validator or writing anything.
            if (!possuiAlteracoes(voRecebido, contratoModel)) {
                esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada");
                return esMensagens;
            }

//            Valida o registro do trabalhador para retificação
            esMensagens.adicionar(new CadIniTrabComVinculoValidador(conexao, idCliente).validarRetificacao(voRecebido, codEntidade));
            // contemAvisoOuErro stops on warnings as well as errors. A validator warning therefore
            // blocks the correction just as an error does.
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }

            // Only the worker part is compared here. When it differs, the worker and person rows
            // are rewritten and the updated person is handed to the shared-data resolver with this
            // contract's id and S_2200.
            if (trabalhadorPossuiAlteracoes(voRecebido.getTrabalhador(), trabalhadorModel)) {
                trabalhadorModel = retificarTrabalhador(trabalhadorModel, voRecebido.getTrabalhador(), conexao);
                AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhados(
                        trabalhadorModel.getPessoa(),
                        idCliente,
                        contratoModel.getIdContratoTrabalhadorComVinculo(),
                        ArquivoEsocial.S_2200,
                        conexao);
            }

            if (contratoPossuiAlteracoes(voRecebido.getVinculo(), contratoModel)) {
                // The CPF comes from trabalhadorModel after its reassignment above. If the CPF was
                // corrected in this same call, the afastamento and cessão lookups inside
                // retificarContrato use the new CPF.
                contratoModel = retificarContrato(contratoModel, voRecebido.getVinculo(), trabalhadorModel.getPessoa().getCpf(), null, null, conexao);
            }

            // The pendency description takes CPF and name from the received VO and the matricula
            // from the contract model, which may just have been replaced by the persisted
            // instance.
            String descricao = CadastroInicialUtils.descricaoPendencia(
                    voRecebido.getTrabalhador().getCpfTrab(),
                    voRecebido.getTrabalhador().getNmTrab(),
                    contratoModel.getMatricula());

            // The release date is based on the admission date for a celetista contract, or the
            // exercise date for an estatutário one. CadastroInicialUtils then moves it one week
            // back.
            Date dtLiberacao = CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(retornarDataAdmissaoExercicio(contratoModel));

            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                    conexao,
                    idCliente,
                    contratoModel.getIdContratoTrabalhadorComVinculo(),
                    ArquivoEsocial.S_2200,
                    descricao,
                    TipoEnvio.RETIFICACAO,
                    dtLiberacao);

            esMensagens.adicionarNovoSucesso("Cadastro inicial retificado");
            return esMensagens;
        }

        esMensagens.adicionarNovoErro("Cadastro inicial não encontrado");
        return esMensagens;
    }

    /**
     * Same flow as retificar, but the VO is built from an integration DTO. The SRH ids of the
     * cessão and afastamento blocks are also read from the DTO. These ids make retificarContrato
     * use the lookups by SRH id, which create the cessão or afastamento row when none is found.
     */
    public static EsMensagens retificarIntegracao(
            IntegracaoTrabalhadorContratoComVinculoDTO dto,
            ContratoComVinculoTrabalhadorModel vinculo,
            UUID idCliente,
            String codEntidade,
            Conexao conexao) throws Exception {

        EsMensagens esMensagens = new EsMensagens();

        // The comparison, validation and rectification steps below all work on this converted VO.
        // The DTO is only used again to read the SRH ids.
        CadIniTrabComVinculoVO voRecebido = new CadIniTrabComVinculoVO(dto);

        ContratoTrabalhadorComVinculoModel contratoModel = vinculo.getContratoTrabalhadorComVinculo();
        TrabalhadorModel trabalhadorModel = vinculo.getTrabalhador();

        if (contratoModel != null && trabalhadorModel != null) {

            if (!possuiAlteracoes(voRecebido, contratoModel)) {
                esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada");
                return esMensagens;
            }

//            Valida o registro do trabalhador para retificação
            esMensagens.adicionar(new CadIniTrabComVinculoValidador(conexao, idCliente).validarRetificacao(voRecebido, codEntidade));
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }

            if (trabalhadorPossuiAlteracoes(voRecebido.getTrabalhador(), trabalhadorModel)) {
                trabalhadorModel = retificarTrabalhador(trabalhadorModel, voRecebido.getTrabalhador(), conexao);
                AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhados(
                        trabalhadorModel.getPessoa(),
                        idCliente,
                        contratoModel.getIdContratoTrabalhadorComVinculo(),
                        ArquivoEsocial.S_2200,
                        conexao);
            }

            // A cessão block without an SRH id adds an error but does not return at once. A
            // missing afastamento id is then also reported, so both problems come back in one
            // response.
            Integer idSrhCessao = null;
            if (dto.getVinculo().getCessao() != null) {
                if (dto.getVinculo().getCessao().getIdSrh() == null) {
                    esMensagens.adicionarNovoErroNaoVazio("Campo de identificação da cessão");
                }
                // The id is copied even when null. In that case the error recorded above makes the
                // check at 197 return before retificarContrato is reached.
                idSrhCessao = dto.getVinculo().getCessao().getIdSrh();
            }

            Integer idSrhAfastamento = null;
            if (dto.getVinculo().getAfastamento() != null) {
                if (dto.getVinculo().getAfastamento().getIdSrh() == null) {
                    esMensagens.adicionarNovoErroNaoVazio("Campo de identificação do afastaomento");
                }
                idSrhAfastamento = dto.getVinculo().getAfastamento().getIdSrh();
            }

            // This is a second gate after validation. Only the SRH id errors can trigger it,
            // because any earlier warning or error has already returned.
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }

            if (contratoPossuiAlteracoes(voRecebido.getVinculo(), contratoModel)) {
                // Here the SRH ids are non-null whenever the DTO carries the matching block. When
                // a block is absent its id stays null, and the lookup by CPF and matricula is
                // used.
                contratoModel = retificarContrato(contratoModel, voRecebido.getVinculo(), trabalhadorModel.getPessoa().getCpf(), idSrhCessao, idSrhAfastamento, conexao);
            }

            String descricao = CadastroInicialUtils.descricaoPendencia(
                    voRecebido.getTrabalhador().getCpfTrab(),
                    voRecebido.getTrabalhador().getNmTrab(),
                    contratoModel.getMatricula());

            Date dtLiberacao = CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(retornarDataAdmissaoExercicio(contratoModel));

            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                    conexao,
                    idCliente,
                    contratoModel.getIdContratoTrabalhadorComVinculo(),
                    ArquivoEsocial.S_2200,
                    descricao,
                    TipoEnvio.RETIFICACAO,
                    dtLiberacao);

            esMensagens.adicionarNovoSucesso("Cadastro inicial retificado");
            return esMensagens;
        }

        esMensagens.adicionarNovoErro("Cadastro inicial não encontrado");
        return esMensagens;
    }

    /**
     * Overload for callers that do not want a history log. It passes gerarLog false and a null
     * user to the private implementation.
     */
    public static EsMensagens retificarContratoCadastroInicial(
            IntegracaoTrabalhadorContratoComVinculoDTO dto,
            ContratoTrabalhadorComVinculoModel cadastroInicialModel,
            String codEntidade,
            Conexao conexao) throws Exception {
        return retificarContratoCadastroInicial(dto, cadastroInicialModel, codEntidade, false, null, conexao);
    }

    /**
     * Overload that records a history log entry under usuarioSrh, with operation type INTEGRACAO,
     * after the correction succeeds.
     */
    public static EsMensagens retificarContratoCadastroInicial(
            IntegracaoTrabalhadorContratoComVinculoDTO dto,
            ContratoTrabalhadorComVinculoModel cadastroInicialModel,
            String codEntidade,
            String usuarioSrh,
            Conexao conexao) throws Exception {
        return retificarContratoCadastroInicial(dto, cadastroInicialModel, codEntidade, true, usuarioSrh, conexao);
    }

    /**
     * Corrects only the contract part, taking the client id from the stored contract instead of a
     * parameter. Unlike the other entry points, it runs no prior change check and always goes on
     * to validation. It touches neither the worker nor the person rows. After queuing the S_2200
     * pendency, it removes the later contract changes and asks the afastamento event generator for
     * a send, in that order.
     */
    private static EsMensagens retificarContratoCadastroInicial(
            IntegracaoTrabalhadorContratoComVinculoDTO dto,
            ContratoTrabalhadorComVinculoModel cadastroInicialModel,
            String codEntidade,
            boolean gerarLog,
            String usuarioSrh,
            Conexao conexao) throws Exception {

        EsMensagens esMensagens = new EsMensagens();

        // The VO is built before the null check. The DTO conversion therefore runs even when no
        // stored registration exists.
        CadIniTrabComVinculoVO voRecebido = new CadIniTrabComVinculoVO(dto);

        // There is no vinculo wrapper here. A null model is the only "not found" case.
        if (cadastroInicialModel == null) {
            esMensagens.adicionarNovoErro("Cadastro inicial não encontrado");
            return esMensagens;
        }

        esMensagens.adicionar(
                new CadIniTrabComVinculoValidador(conexao, cadastroInicialModel.getIdCliente())
                        .validarRetificacao(voRecebido, codEntidade));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        Integer idSrhCessao = null;
        if (dto.getVinculo().getCessao() != null) {
            if (dto.getVinculo().getCessao().getIdSrh() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Campo de identificação da cessão");
            }
            idSrhCessao = dto.getVinculo().getCessao().getIdSrh();
        }

        Integer idSrhAfastamento = null;
        if (dto.getVinculo().getAfastamento() != null) {
            if (dto.getVinculo().getAfastamento().getIdSrh() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Campo de identificação do afastamento");
            }
            idSrhAfastamento = dto.getVinculo().getAfastamento().getIdSrh();
        }

        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // The CPF comes from the received VO, because this path never loads or rewrites the stored
        // person.
        if (contratoPossuiAlteracoes(voRecebido.getVinculo(), cadastroInicialModel)) {
            cadastroInicialModel = retificarContrato(cadastroInicialModel, voRecebido.getVinculo(), voRecebido.getTrabalhador().getCpfTrab(), idSrhCessao, idSrhAfastamento, conexao);
        }

        String descricao = CadastroInicialUtils.descricaoPendencia(
                voRecebido.getTrabalhador().getCpfTrab(),
                voRecebido.getTrabalhador().getNmTrab(),
                cadastroInicialModel.getMatricula());

        Date dtLiberacao = CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(retornarDataAdmissaoExercicio(cadastroInicialModel));

        // Client and contract ids both come from the stored model. No idCliente parameter exists
        // on this path.
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao,
                cadastroInicialModel.getIdCliente(),
                cadastroInicialModel.getIdContratoTrabalhadorComVinculo(),
                ArquivoEsocial.S_2200,
                descricao,
                TipoEnvio.RETIFICACAO,
                dtLiberacao);

        // Runs after the pendency is queued. Every later contract change for the same matricula is
        // folded back into this initial registration.
        excluirAlteracaoContratualParaEnvioRetificacao(cadastroInicialModel, descricao, conexao);

        // Receives the corrected model and the same description. Any afastamento event therefore
        // reflects the values just written.
        GeradorEventoAfastamentoRetificacaoCadastroInicial.gerarEnvio(cadastroInicialModel, descricao, conexao);

        // Logging is the last write. It happens only when every earlier step has completed without
        // throwing.
        if (gerarLog) {
            LogHistoricoInserirBusiness.registrarLog(usuarioSrh,
                    ArquivoEsocial.S_2200,
                    TipoEnvio.RETIFICACAO,
                    TipoOperacaoLogType.INTEGRACAO,
                    cadastroInicialModel.getIdContratoTrabalhadorComVinculo(),
                    descricao,
                    cadastroInicialModel.getIdCliente(),
                    conexao);
        }

        esMensagens.adicionarNovoSucesso("Cadastro inicial retificado");
        return esMensagens;
    }

    /**
     * Variant for historical records. The contract must exist; the worker is taken from vinculo as
     * given. Shared data are corrected through the history resolver, using the worker's
     * dataInicio. The S_2200 pendency is inserted without a release date, so no admission-based
     * date is computed here.
     */
    public static EsMensagens retificarHistorico(
            CadIniTrabComVinculoVO voRecebido,
            ContratoComVinculoTrabalhadorModel vinculo,
            UUID idCliente,
            String codEntidade,
            Conexao conexao) throws Exception {

        EsMensagens esMensagens = new EsMensagens();

        ContratoTrabalhadorComVinculoModel contratoModel = vinculo.getContratoTrabalhadorComVinculo();
        // Only the contract is required before the change check. A missing contract returns the
        // error before any comparison.
        if (contratoModel == null) {
            esMensagens.adicionarNovoErro("Cadastro inicial não encontrado");
            return esMensagens;
        }

        TrabalhadorModel trabalhadorModel = vinculo.getTrabalhador();

        if (!possuiAlteracoes(voRecebido, contratoModel)) {
            esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada");
            return esMensagens;
        }

//      Valida o registro do trabalhador para retificação
        esMensagens.adicionar(new CadIniTrabComVinculoValidador(conexao, idCliente)
                .validarRetificacao(voRecebido, codEntidade));
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        if (trabalhadorPossuiAlteracoes(voRecebido.getTrabalhador(), trabalhadorModel)) {
            trabalhadorModel = retificarTrabalhador(trabalhadorModel, voRecebido.getTrabalhador(), conexao);
            // The historical resolver receives the worker's dataInicio in addition to the person,
            // client, contract id and event. It is called only when the worker part changed.
            AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhadosHistorico(
                    trabalhadorModel.getPessoa(),
                    idCliente,
                    trabalhadorModel.getDataInicio(),
                    conexao,
                    contratoModel.getIdContratoTrabalhadorComVinculo(),
                    ArquivoEsocial.S_2200);
        }

        if (contratoPossuiAlteracoes(voRecebido.getVinculo(), contratoModel)) {
            // SRH ids are null, so retificarContrato looks up afastamento and cessão by CPF and
            // matricula and never creates them.
            contratoModel = retificarContrato(contratoModel, voRecebido.getVinculo(), trabalhadorModel.getPessoa().getCpf(), null, null, conexao);
        }

        String descricaoPendencia = CadastroInicialUtils.descricaoPendencia(
                voRecebido.getTrabalhador().getCpfTrab(),
                voRecebido.getTrabalhador().getNmTrab(),
                contratoModel.getMatricula());

        // Unlike the other entry points, this call passes no release date to
        // inserirPendenciaEnvio.
        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao,
                idCliente,
                contratoModel.getIdContratoTrabalhadorComVinculo(),
                ArquivoEsocial.S_2200,
                descricaoPendencia,
                TipoEnvio.RETIFICACAO);

        esMensagens.adicionarNovoSucesso("Cadastro inicial retificado");
        return esMensagens;
    }

    /**
     * Rebuilds a full VO from the stored contract and trims strings and line breaks in that VO
     * only, then compares it with VO equals. For example, a stored name " Ana\n" and a received
     * "Ana" compare as equal after trimming, so no change is reported. The received VO is compared
     * as it arrives.
     */
    private static boolean possuiAlteracoes(CadIniTrabComVinculoVO voRecebido, ContratoTrabalhadorComVinculoModel contratoModel) {
        CadIniTrabComVinculoVO contratoVo = new CadIniTrabComVinculoVO(contratoModel);
        contratoVo = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(contratoVo);

        return !contratoVo.equals(voRecebido);
    }

    /**
     * Same comparison restricted to the worker part. The VO is built from TrabalhadorModel,
     * trimmed, and compared with equals.
     */
    private static boolean trabalhadorPossuiAlteracoes(CadIniTrabComVinculoTrabalhadorVO voRecebido, TrabalhadorModel trabalhadorModel) {
        CadIniTrabComVinculoTrabalhadorVO trabalhadorVO = new CadIniTrabComVinculoTrabalhadorVO(trabalhadorModel);
        trabalhadorVO = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(trabalhadorVO);

        return !trabalhadorVO.equals(voRecebido);
    }

    /**
     * Same comparison restricted to the contract part. It decides whether retificarContrato runs
     * at all.
     */
    private static boolean contratoPossuiAlteracoes(CadIniTrabComVinculoVinculoVO voRecebido, ContratoTrabalhadorComVinculoModel contratoModel) {
        CadIniTrabComVinculoVinculoVO contratoVO = new CadIniTrabComVinculoVinculoVO(contratoModel);
        contratoVO = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(contratoVO);

        return !contratoVO.equals(voRecebido);
    }

    /**
     * Rewrites the person first, so the worker points to the person instance returned by the
     * update. It then copies the worker's own fields and the three optional groups before a single
     * atualizar. Its return value replaces the caller's reference. vo.getNascimento() must not be
     * null, since both birth-country fields are read from it.
     */
    private static TrabalhadorModel retificarTrabalhador(TrabalhadorModel model, CadIniTrabComVinculoTrabalhadorVO vo, Conexao conexao) {

        model.setPessoa(retificarPessoa(model.getPessoa(), vo, conexao));

        model.setGrauInstr(vo.getGrauInstr());
        model.setNmSoc(vo.getNmSoc());
        model.setPaisNascto(vo.getNascimento().getPaisNascto());
        model.setPaisNac(vo.getNascimento().getPaisNac());

        // Each optional group either copies its fields or clears them when its VO is null.
        // Removing a group from the received VO therefore blanks those columns.
        model = retificarTrabImig(model, vo.getTrabImig());
        model = retificarInfoDeficiencia(model, vo.getInfoDeficiencia());
        model = retificarContato(model, vo.getContato());

        return conexao.atualizar(model);
    }

    /**
     * Copies identity fields from the VO, including CPF, name and birth date. Dependents and
     * addresses are replaced before the person row itself is updated.
     */
    private static PessoaModel retificarPessoa(PessoaModel model, CadIniTrabComVinculoTrabalhadorVO vo, Conexao conexao) {
        model.setCpf(vo.getCpfTrab());
        model.setNome(vo.getNmTrab());
        model.setSexo(vo.getSexo());
        model.setRacaCor(vo.getRacaCor());
        model.setEstCiv(vo.getEstCiv());
        model.setDtNascto(vo.getNascimento().getDtNascto());

        retificarDependentes(model, vo.getDependentes(), conexao);
        retificarEndereco(model, vo.getEndereco(), conexao);

        model = conexao.atualizar(model);
        return model;
    }

    /**
     * Replaces all dependents. Every stored dependent is deleted, then one row is inserted per
     * received VO. For example, 2 stored and 3 received give 2 deletes and 3 inserts, even if some
     * are identical. A null or empty list leaves the person with no dependents.
     */
    private static void retificarDependentes(
            PessoaModel pessoaModel,
            List<CadIniTrabComVinculoDependenteVO> dependentesVO,
            Conexao conexao) {

        //Excluir dependentes da model
        if (pessoaModel.getDependentes() != null && !pessoaModel.getDependentes().isEmpty()) {
            pessoaModel.getDependentes().forEach(dependente -> {
                conexao.excluir(dependente);
            });
        }
        // Clears the collection after the deletes, so the later update of the person does not
        // carry references to the rows just removed.
        pessoaModel.setDependentes(null);

        //Inserir dependentes do vo
        if (dependentesVO != null && !dependentesVO.isEmpty()) {
            for (CadIniTrabComVinculoDependenteVO dependenteVO : dependentesVO) {
                DependenteModel dependenteModel = new DependenteModel();
                // The new dependent points to a fresh PessoaModel that carries only the person's
                // id. That id is all the link needs.
                dependenteModel.setPessoa(new PessoaModel());
                dependenteModel.getPessoa().setIdPessoa(pessoaModel.getIdPessoa());
                dependenteModel.setTpDep(dependenteVO.getTpDep());
                dependenteModel.setNmDep(dependenteVO.getNmDep());
                dependenteModel.setDtNascto(dependenteVO.getDtNascto());
                dependenteModel.setCpfDep(dependenteVO.getCpfDep());
                dependenteModel.setSexoDep(dependenteVO.getSexoDep());
                dependenteModel.setDepIRRF(dependenteVO.getDepIRRF());
                dependenteModel.setDepSF(dependenteVO.getDepSF());
                dependenteModel.setIncFisMen(dependenteVO.getIncFisMen());
                dependenteModel.setIncTrab(dependenteVO.getIncTrab());
                dependenteModel.setDescrDep(dependenteVO.getDescrDep());
                conexao.inserir(dependenteModel);
            }
        }
    }

    /**
     * Replaces the address. Each stored address row is deleted together with its national and
     * foreign parts. At most one new address is then inserted from the VO. A null VO leaves the
     * person without an address. Both a Brazilian and a foreign part may be filled in the same
     * address.
     */
    private static void retificarEndereco(PessoaModel pessoaModel, CadIniTrabComVinculoEnderecoVO enderecoVO, Conexao conexao) {
        //Excluir enderecos do objeto de model
        if (pessoaModel.getEnderecos() != null && !pessoaModel.getEnderecos().isEmpty()) {
            for (EnderecoModel endereco : pessoaModel.getEnderecos()) {
                // The address row is deleted before the national and foreign rows it references.
                // Both parts are read from the in-memory object, so they stay reachable after the
                // delete.
                conexao.excluir(endereco);
                if (endereco.getNacional() != null) {
                    conexao.excluir(endereco.getNacional());
                }
                if (endereco.getExterior() != null) {
                    conexao.excluir(endereco.getExterior());
                }
            }
        }
        pessoaModel.setEnderecos(null);

        //Inserir endereco do vo
        if (enderecoVO != null) {
            EnderecoModel enderecoModel = new EnderecoModel();

            if (enderecoVO.getBrasil() != null) {
                enderecoModel.setNacional(new EnderecoNacionalModel());
                enderecoModel.getNacional().setTpLograd(enderecoVO.getBrasil().getTpLograd());
                enderecoModel.getNacional().setDscLograd(enderecoVO.getBrasil().getDscLograd());
                enderecoModel.getNacional().setNrLograd(enderecoVO.getBrasil().getNrLograd());
                enderecoModel.getNacional().setComplemento(enderecoVO.getBrasil().getComplemento());
                enderecoModel.getNacional().setBairro(enderecoVO.getBrasil().getBairro());
                enderecoModel.getNacional().setCep(enderecoVO.getBrasil().getCep());
                // The city is a CidadeIbgeModel holding only the IBGE code taken from the VO.
                enderecoModel.getNacional().setCodMunic(new CidadeIbgeModel());
                enderecoModel.getNacional().getCodMunic().setCodigoIbge(enderecoVO.getBrasil().getCodMunic());
                enderecoModel.getNacional().setUf(enderecoVO.getBrasil().getUf());

                // The national part is inserted first, and the address keeps the instance returned
                // by inserir. The address row inserted below then references the stored part.
                enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
            }

            if (enderecoVO.getExterior() != null) {
                enderecoModel.setExterior(new EnderecoExteriorModel());
                enderecoModel.getExterior().setPaisResid(enderecoVO.getExterior().getPaisResid());
                enderecoModel.getExterior().setDscLograd(enderecoVO.getExterior().getDscLograd());
                enderecoModel.getExterior().setNrLograd(enderecoVO.getExterior().getNrLograd());
                enderecoModel.getExterior().setComplemento(enderecoVO.getExterior().getComplemento());
                enderecoModel.getExterior().setBairro(enderecoVO.getExterior().getBairro());
                enderecoModel.getExterior().setNmCid(enderecoVO.getExterior().getNmCid());
                enderecoModel.getExterior().setCodPostal(enderecoVO.getExterior().getCodPostal());

                enderecoModel.setExterior(conexao.inserir(enderecoModel.getExterior()));
            }

            // Links the new address to the person through a stub PessoaModel holding only the id.
            // Nothing is inserted if both VO parts are null, except the address row itself.
            enderecoModel.setPessoa(new PessoaModel());
            enderecoModel.getPessoa().setIdPessoa(pessoaModel.getIdPessoa());
            conexao.inserir(enderecoModel);
        }
    }

    /**
     * Immigrant data live directly on the worker row. A null VO clears residence time and entry
     * condition instead of leaving the old values.
     */
    private static TrabalhadorModel retificarTrabImig(TrabalhadorModel model, CadIniTrabComVinculoTrabImigVO vo) {
        if (vo != null) {
            model.setTmpResid(vo.getTmpResid());
            model.setCondIng(vo.getCondIng());
        } else {
            model.setTmpResid(null);
            model.setCondIng(null);
        }
        return model;
    }

    /**
     * A null VO clears all eight disability fields, including the observation and quota
     * information.
     */
    private static TrabalhadorModel retificarInfoDeficiencia(TrabalhadorModel model, CadIniTrabComVinculoInfoDeficienciaVO vo) {
        if (vo != null) {
            model.setDefFisica(vo.getDefFisica());
            model.setDefVisual(vo.getDefVisual());
            model.setDefAuditiva(vo.getDefAuditiva());
            model.setDefMental(vo.getDefMental());
            model.setDefIntelectual(vo.getDefIntelectual());
            model.setReabReadap(vo.getReabReadap());
            model.setInfoCota(vo.getInfoCota());
            model.setObservacao(vo.getObservacao());
        } else {
            model.setDefFisica(null);
            model.setDefVisual(null);
            model.setDefAuditiva(null);
            model.setDefMental(null);
            model.setDefIntelectual(null);
            model.setReabReadap(null);
            model.setInfoCota(null);
            model.setObservacao(null);
        }
        return model;
    }

    /**
     * A null VO clears both the main phone and the main e-mail.
     */
    private static TrabalhadorModel retificarContato(TrabalhadorModel model, CadIniTrabComVinculoContatoVO vo) {
        if (vo != null) {
            model.setFonePrinc(vo.getFonePrinc());
            model.setEmailPrinc(vo.getEmailPrinc());
        } else {
            model.setFonePrinc(null);
            model.setEmailPrinc(null);
        }
        return model;
    }

    /**
     * Copies the top-level contract fields, then each group in a fixed order: regime, contract
     * information, succession, domestic transfer, CPF change, afastamento, dismissal and cessão.
     * It then updates the contract and rewrites observations and trainings from the updated
     * instance. The SRH ids only choose which afastamento and cessão lookup is used.
     */
    private static ContratoTrabalhadorComVinculoModel retificarContrato(
            ContratoTrabalhadorComVinculoModel contratoModel,
            CadIniTrabComVinculoVinculoVO contratoVO,
            String cpfTrab,
            Integer idSrhCessao,
            Integer idSrhAfastamento,
            Conexao conexao) {

        contratoModel.setTpRegTrab(contratoVO.getTpRegTrab());
        contratoModel.setTpRegPrev(contratoVO.getTpRegPrev());
        contratoModel.setCadIni(contratoVO.getCadIni());
        contratoModel.setCadIni(contratoVO.getCadIni());

        // The regime step runs first. It may insert, update or delete the celetista and
        // estatutário rows, and the contract's links to them are set from those results before the
        // contract update.
        contratoModel = retificarContratoInfoRegimeTrab(contratoModel, contratoVO.getInfoRegimeTrab(), conexao);
        contratoModel = retificarInfoContrato(contratoModel, contratoVO.getInfoContrato(), conexao);
        contratoModel = retificarSucessaoVinc(contratoModel, contratoVO.getSucessaoVinc());
        contratoModel = retificarTransfDom(contratoModel, contratoVO.getTransfDom());
        contratoModel = retificarMudancaCpf(contratoModel, contratoVO.getMudancaCpf());

        // Without an SRH id, the existing afastamento is found by CPF, matricula and client, and
        // none is created. With an id, it is found by matricula and SRH id, and a missing one is
        // inserted.
        if (idSrhAfastamento == null) {
            contratoModel = retificarAfastamento(contratoModel, contratoVO.getAfastamento(), cpfTrab, conexao);
        } else {
            contratoModel = retificarAfastamento(contratoModel, contratoVO.getAfastamento(), cpfTrab, idSrhAfastamento, conexao);
        }

        contratoModel = retificarDesligamento(contratoModel, contratoVO.getDesligamento());

        if (idSrhCessao == null) {
            contratoModel = retificarCessao(contratoModel, contratoVO.getCessao(), cpfTrab, conexao);
        } else {
            contratoModel = retificarCessao(contratoModel, contratoVO.getCessao(), cpfTrab, idSrhCessao, conexao);
        }

        // Observations and trainings are rewritten after this update. They read their stored sets
        // and the contract id from the instance returned here.
        contratoModel = conexao.atualizar(contratoModel);

        // When the contract-information block is absent, both lists are passed as null. This
        // deletes every stored observation and training without inserting any.
        if (contratoVO.getInfoContrato() != null) {
            retificarObservacoes(contratoModel.getObservacoes(), contratoVO.getInfoContrato().getObservacoes(), contratoModel.getIdContratoTrabalhadorComVinculo(), conexao);
            retificarTreinamentos(contratoModel.getTreinamentos(), contratoVO.getInfoContrato().getTreiCaps(), contratoModel.getIdContratoTrabalhadorComVinculo(), conexao);
        } else {
            retificarObservacoes(contratoModel.getObservacoes(), null, contratoModel.getIdContratoTrabalhadorComVinculo(), conexao);
            retificarTreinamentos(contratoModel.getTreinamentos(), null, contratoModel.getIdContratoTrabalhadorComVinculo(), conexao);
        }

        return contratoModel;
    }

    /**
     * Detaches the celetista and estatutário rows from the contract first. Each link is then set
     * to the value its sub-method returns: the stored or new row when the group is present, or
     * null after the old row is deleted. A null VO removes both regimes.
     */
    private static ContratoTrabalhadorComVinculoModel retificarContratoInfoRegimeTrab(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoInfoRegimeTrabVO vo,
            Conexao conexao) {

        CeletistaModel celetistaModel = model.getCeletista();
        EstatutarioModel estatutarioModel = model.getEstatutario();
        model.setCeletista(null);
        model.setEstatutario(null);

        if (vo != null) {
            model.setCeletista(retificarCeletista(celetistaModel, vo.getInfoCeletista(), conexao));
            model.setEstatutario(retificarEstatutario(estatutarioModel, vo.getInfoEstatutario(), conexao));
        } else {
            model.setCeletista(retificarCeletista(celetistaModel, null, conexao));
            model.setEstatutario(retificarEstatutario(estatutarioModel, null, conexao));
        }

        return model;
    }

    /**
     * Four cases. With a VO and no row, a new celetista is built and inserted. With a VO equal to
     * a VO built from the row, the row is returned and nothing is written. With a different VO,
     * the fields are copied and the row is updated. Without a VO, the temporary-worker and
     * apprentice children are deleted, then the row, and null is returned.
     */
    private static CeletistaModel retificarCeletista(
            CeletistaModel model,
            CadIniTrabComVinculoInfoCeletistaVO vo,
            Conexao conexao) {

        if (vo != null) {
            if (model == null) {
                model = new CeletistaModel();
            } else {
                CadIniTrabComVinculoInfoCeletistaVO voDaModel = new CadIniTrabComVinculoInfoCeletistaVO(model);
                if (vo.equals(voDaModel)) {
                    return model;
                }
            }

            // These copies are reached only when the VO differs from the stored row or no row
            // exists. An unchanged celetista never reaches them.
            model.setDtAdm(vo.getDtAdm());
            model.setTpAdmissao(vo.getTpAdmissao());
            model.setIndAdmissao(vo.getIndAdmissao());
            model.setNrProcTrab(vo.getNrProcTrab());
            model.setTpRegJor(vo.getTpRegJor());
            model.setNatAtividade(vo.getNatAtividade());
            model.setDtBase(vo.getDtBase());
            model.setCnpjSindCategProf(vo.getCnpjSindCategProf());
            model.setMatAnotJud(vo.getMatAnotJud());

            // A missing FGTS block clears the option date instead of keeping the previous one.
            if (vo.getFgts() != null) {
                model.setDtOpcFGTS(vo.getFgts().getDtOpcFGTS());
            } else {
                model.setDtOpcFGTS(null);
            }

            // Same detach-and-reattach pattern as the regime. The child method may delete the old
            // temporary-worker row, and the celetista must end up pointing to its result, which
            // may be null.
            TrabalhadorTemporarioModel trabalhadorTemporarioModel = model.getTrabalhadorTemporario();
            model.setTrabalhadorTemporario(null);
            model.setTrabalhadorTemporario(retificarTrabalhadorTemporario(trabalhadorTemporarioModel, vo.getTrabTemporario(), conexao));

            AprendizModel aprendizModel = model.getAprendiz();
            model.setAprendiz(null);
            model.setAprendiz(retificarAprendiz(aprendizModel, vo.getAprend(), conexao));

            // An id on the model means it came from the database, so it is updated. A new
            // celetista has no id, so it is inserted, and the returned instance carries the
            // generated id.
            if (model.getIdCeletista() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }

        // Without a VO, the children are removed through their own methods, passing null VOs,
        // before the celetista row itself is deleted.
        if (model != null) {

            TrabalhadorTemporarioModel trabalhadorTemporarioModel = model.getTrabalhadorTemporario();
            model.setTrabalhadorTemporario(null);
            model.setTrabalhadorTemporario(retificarTrabalhadorTemporario(trabalhadorTemporarioModel, null, conexao));

            AprendizModel aprendizModel = model.getAprendiz();
            model.setAprendiz(null);
            model.setAprendiz(retificarAprendiz(aprendizModel, null, conexao));

            conexao.excluir(model);
        }

        return null;
    }

    /**
     * Keeps the temporary-worker row in line with the VO, in the same way as the celetista. After
     * an update or insert, the substitutes are rewritten using the id of the returned instance. A
     * newly inserted row therefore already has its id when its substitutes are linked.
     */
    private static TrabalhadorTemporarioModel retificarTrabalhadorTemporario(
            TrabalhadorTemporarioModel model,
            CadIniTrabComVinculoTrabTemporarioVO vo,
            Conexao conexao) {

        if (vo != null) {
            if (model == null) {
                model = new TrabalhadorTemporarioModel();
            } else {
                CadIniTrabComVinculoTrabTemporarioVO voDaModel = new CadIniTrabComVinculoTrabTemporarioVO(model);
                // An equal VO returns before the substitutes are touched. The stored substitutes
                // then stay as they are.
                if (vo.equals(voDaModel)) {
                    return model;
                }
            }

            model.setHipLeg(vo.getHipLeg());
            model.setJustContr(vo.getJustContr());
            // The inscription type and number come from the optional establishment block. Both are
            // cleared when that block is missing.
            if (vo.getIdeEstabVinc() != null) {
                model.setTpInsc(vo.getIdeEstabVinc().getTpInsc());
                model.setNrInsc(vo.getIdeEstabVinc().getNrInsc());
            } else {
                model.setTpInsc(null);
                model.setNrInsc(null);
            }

            if (model.getIdTrabalhadorTemporario() != null) {
                model = conexao.atualizar(model);
            } else {
                model = conexao.inserir(model);
            }

            retificarTrabalhadorSubstituidoModel(model.getTrabalhadoresSubstituidos(), vo.getIdeTrabSubstituidos(), model.getIdTrabalhadorTemporario(), conexao);

        } else if (model != null) {
            retificarTrabalhadorSubstituidoModel(model.getTrabalhadoresSubstituidos(), null, model.getIdTrabalhadorTemporario(), conexao);
            conexao.excluir(model);
            model = null;
        }

        return model;
    }

    /**
     * Replaces the substitute CPFs of one temporary worker. Every stored row is deleted, then one
     * row per received VO is inserted. A null or empty VO list leaves none.
     */
    private static void retificarTrabalhadorSubstituidoModel(
            Set<TrabalhadorSubstituidoModel> trabalhadoresSubstituidosModel,
            List<CadIniTrabComVinculoIdeTrabSubstituidoVO> trabalhadoresSubstituidosVO,
            BigInteger idTrabalhadorTemporario,
            Conexao conexao) {
        //Excluir itens do objeto de model
        if (trabalhadoresSubstituidosModel != null && !trabalhadoresSubstituidosModel.isEmpty()) {
            trabalhadoresSubstituidosModel.forEach(trabalhadorSubstituido -> {
                conexao.excluir(trabalhadorSubstituido);
            });
        }

        //Inserir itens do vo
        if (trabalhadoresSubstituidosVO != null && !trabalhadoresSubstituidosVO.isEmpty()) {
            for (CadIniTrabComVinculoIdeTrabSubstituidoVO trabalhadorSubstituido : trabalhadoresSubstituidosVO) {
                TrabalhadorSubstituidoModel model = new TrabalhadorSubstituidoModel();
                // Each new row points to a stub TrabalhadorTemporarioModel carrying only the id
                // passed in. It is never read from the database.
                model.setTrabalhadorTemporario(new TrabalhadorTemporarioModel());
                model.getTrabalhadorTemporario().setIdTrabalhadorTemporario(idTrabalhadorTemporario);
                model.setCpfTrabSubst(trabalhadorSubstituido.getCpfTrabSubst());
                conexao.inserir(model);
            }
        }
    }

    /**
     * Same compare, update, insert or delete rule as the celetista, applied to the apprentice row.
     * An equal VO returns the stored row without writing; a null VO deletes it and returns null.
     */
    private static AprendizModel retificarAprendiz(
            AprendizModel model,
            CadIniTrabComVinculoAprendVO vo,
            Conexao conexao) {
        if (vo != null) {
            if (model == null) {
                model = new AprendizModel();
            } else {
                CadIniTrabComVinculoAprendVO voDaModel = new CadIniTrabComVinculoAprendVO(model);
                if (vo.equals(voDaModel)) {
                    return model;
                }
            }
            model.setIndAprend(vo.getIndAprend());
            model.setCnpjEntQual(vo.getCnpjEntQual());
            model.setTpInsc(vo.getTpInsc());
            model.setNrInsc(vo.getNrInsc());
            model.setCnpjPrat(vo.getCnpjPrat());

            if (model.getIdAprendiz() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }

        if (model != null) {
            conexao.excluir(model);
        }

        return null;
    }

    /**
     * Same rule for the estatutário row. Its exercise date is also what
     * retornarDataAdmissaoExercicio returns when the contract has no celetista row.
     */
    private static EstatutarioModel retificarEstatutario(
            EstatutarioModel model,
            CadIniTrabComVinculoInfoEstatutarioVO vo,
            Conexao conexao) {
        if (vo != null) {
            if (model == null) {
                model = new EstatutarioModel();
            } else {
                CadIniTrabComVinculoInfoEstatutarioVO voDaModel = new CadIniTrabComVinculoInfoEstatutarioVO(model);
                if (vo.equals(voDaModel)) {
                    return model;
                }
            }
            model.setTpProv(vo.getTpProv());
            model.setDtExercicio(vo.getDtExercicio());
            model.setTpPlanRP(vo.getTpPlanRP());
            model.setIndTetoRGPS(vo.getIndTetoRGPS());
            model.setIndAbonoPerm(vo.getIndAbonoPerm());
            model.setDtIniAbono(vo.getDtIniAbono());

            if (model.getIdEstatutario() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }

        if (model != null) {
            conexao.excluir(model);
        }

        return null;
    }

    /**
     * The contract-information fields are stored on the contract row itself. An equal VO returns
     * early, so remuneration, duration, workplace, hours and court permit are skipped too,
     * including the stored domestic workplace row. A null VO clears all of them and deletes that
     * workplace row.
     */
    private static ContratoTrabalhadorComVinculoModel retificarInfoContrato(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoInfoContratoVO vo,
            Conexao conexao) {

        if (vo != null) {
            CadIniTrabComVinculoInfoContratoVO voDaModel = new CadIniTrabComVinculoInfoContratoVO(model);
            if (vo.equals(voDaModel)) {
                return model;
            }

            // The CBO fields use getCboCargo and getCboFuncao from the VO but setCBOCargo and
            // setCBOFuncao on the model. Both refer to the same cargo and função codes.
            model.setNmCargo(vo.getNmCargo());
            model.setCBOCargo(vo.getCboCargo());
            model.setDtIngrCargo(vo.getDtIngrCargo());
            model.setNmFuncao(vo.getNmFuncao());
            model.setCBOFuncao(vo.getCboFuncao());
            model.setAcumCargo(vo.getAcumCargo());
            model.setCodCateg(vo.getCodCateg());

            model = retificarRemuneracao(model, vo.getRemuneracao());
            model = retificarDuracao(model, vo.getDuracao());
            model = retificarLocalTrabalho(model, vo.getLocalTrabalho(), conexao);
            model = retificarHorContratual(model, vo.getHorContratual());
            model = retificarAlvaraJudicial(model, vo.getAlvaraJudicial());
        } else {
            model.setNmCargo(null);
            model.setCBOCargo(null);
            model.setDtIngrCargo(null);
            model.setNmFuncao(null);
            model.setCBOFuncao(null);
            model.setAcumCargo(null);
            model.setCodCateg(null);

            model = retificarRemuneracao(model, null);
            model = retificarDuracao(model, null);
            model = retificarLocalTrabalho(model, null, conexao);
            model = retificarHorContratual(model, null);
            model = retificarAlvaraJudicial(model, null);
        }

        return model;
    }

    /**
     * Flat copy onto the contract row. A null VO clears the fixed salary, its unit and the
     * variable-salary description.
     */
    private static ContratoTrabalhadorComVinculoModel retificarRemuneracao(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoRemuneracaoVO vo) {
        if (vo != null) {
            model.setVrSalFx(vo.getVrSalFx());
            model.setUndSalFixo(vo.getUndSalFixo());
            model.setDscSalVar(vo.getDscSalVar());
        } else {
            model.setVrSalFx(null);
            model.setUndSalFixo(null);
            model.setDscSalVar(null);
        }

        return model;
    }

    /**
     * Flat copy of the contract duration fields. A null VO clears the type, end date, clause and
     * object.
     */
    private static ContratoTrabalhadorComVinculoModel retificarDuracao(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoDuracaoVO vo) {
        if (vo != null) {
            model.setTpContr(vo.getTpContr());
            model.setDtTerm(vo.getDtTerm());
            model.setClauAssec(vo.getClauAssec());
            model.setObjDet(vo.getObjDet());
        } else {
            model.setTpContr(null);
            model.setDtTerm(null);
            model.setClauAssec(null);
            model.setObjDet(null);
        }

        return model;
    }

    /**
     * The general workplace is made of fields on the contract row. The domestic workplace is a
     * separate national-address row, whose result is set as the contract's link.
     */
    private static ContratoTrabalhadorComVinculoModel retificarLocalTrabalho(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoLocalTrabalhoVO vo,
            Conexao conexao) {
        if (vo != null) {
            model = retificarLocalTrabGeral(model, vo.getLocalTrabGeral());
            model.setLocalTempDom(retificarLocalTempDom(model.getLocalTempDom(), vo.getLocalTempDom(), conexao));
        } else {
            model = retificarLocalTrabGeral(model, null);
            model.setLocalTempDom(retificarLocalTempDom(model.getLocalTempDom(), null, conexao));
        }

        return model;
    }

    /**
     * Uses its own contract columns, suffixed LocalTrabGeral, so it does not overwrite the
     * establishment fields of other groups.
     */
    private static ContratoTrabalhadorComVinculoModel retificarLocalTrabGeral(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoLocalTrabGeralVO vo) {
        if (vo != null) {
            model.setTpInscLocalTrabGeral(vo.getTpInsc());
            model.setNrInscLocalTrabGeral(vo.getNrInsc());
            model.setDescCompLocalTrabGeral(vo.getDescComp());
        } else {
            model.setTpInscLocalTrabGeral(null);
            model.setNrInscLocalTrabGeral(null);
            model.setDescCompLocalTrabGeral(null);
        }

        return model;
    }

    /**
     * Keeps the domestic workplace address row in line with the VO. With no row it inserts a new
     * one; with an equal VO it returns the row unchanged; otherwise it copies the fields and
     * updates. A null VO deletes the row and returns null.
     */
    private static EnderecoNacionalModel retificarLocalTempDom(
            EnderecoNacionalModel model,
            CadIniTrabComVinculoLocalTempDomVO vo,
            Conexao conexao) {
        if (vo != null) {
            if (model == null) {
                model = new EnderecoNacionalModel();
            } else {
                CadIniTrabComVinculoLocalTempDomVO voDaModel = new CadIniTrabComVinculoLocalTempDomVO(model);
                if (vo.equals(voDaModel)) {
                    return model;
                }
            }
            model.setTpLograd(vo.getTpLograd());
            model.setDscLograd(vo.getDscLograd());
            model.setNrLograd(vo.getNrLograd());
            model.setComplemento(vo.getComplemento());
            model.setBairro(vo.getBairro());
            model.setCep(vo.getCep());
            // The city is replaced by a new CidadeIbgeModel holding only the code from the VO,
            // just as for personal addresses.
            model.setCodMunic(new CidadeIbgeModel());
            model.getCodMunic().setCodigoIbge(vo.getCodMunic());
            model.setUf(vo.getUf());

            if (model.getIdEnderecoNacional() != null) {
                return conexao.atualizar(model);
            } else {
                return conexao.inserir(model);
            }
        }

        if (model != null) {
            conexao.excluir(model);
        }

        return null;
    }

    /**
     * Flat copy of the contractual hours. A null VO clears weekly hours, type, part-time, night
     * work and the description.
     */
    private static ContratoTrabalhadorComVinculoModel retificarHorContratual(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoHorContratualVO vo) {
        if (vo != null) {
            model.setQtdHrsSem(vo.getQtdHrsSem());
            model.setTpJornada(vo.getTpJornada());
            model.setTmpParc(vo.getTmpParc());
            model.setHorNoturno(vo.getHorNoturno());
            model.setDscJorn(vo.getDscJorn());
        } else {
            model.setQtdHrsSem(null);
            model.setTpJornada(null);
            model.setTmpParc(null);
            model.setHorNoturno(null);
            model.setDscJorn(null);
        }

        return model;
    }

    /**
     * A null VO clears the court process number.
     */
    private static ContratoTrabalhadorComVinculoModel retificarAlvaraJudicial(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoAlvaraJudicialVO vo) {
        if (vo != null) {
            model.setNrProcJud(vo.getNrProcJud());
        } else {
            model.setNrProcJud(null);
        }
        return model;
    }

    /**
     * The succession fields live on the contract row. An equal VO, compared with a VO built from
     * the contract, returns before any field is touched.
     */
    private static ContratoTrabalhadorComVinculoModel retificarSucessaoVinc(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoSucessaoVincVO vo) {
        if (vo != null) {
            CadIniTrabComVinculoSucessaoVincVO voDaModel = new CadIniTrabComVinculoSucessaoVincVO(model);
            if (vo.equals(voDaModel)) {
                return model;
            }
            model.setTpInscSucessaoVinc(vo.getTpInsc());
            model.setNrInscSucessaoVinc(vo.getNrInsc());
            model.setMatricAntSucessaoVinc(vo.getMatricAnt());
            model.setDtTransfSucessaoVinc(vo.getDtTransf());
            model.setObservacaoSucessaoVinc(vo.getObservacao());
        } else {
            model.setTpInscSucessaoVinc(null);
            model.setNrInscSucessaoVinc(null);
            model.setMatricAntSucessaoVinc(null);
            model.setDtTransfSucessaoVinc(null);
            model.setObservacaoSucessaoVinc(null);
        }
        return model;
    }

    /**
     * Same compare-then-copy rule for the domestic transfer fields. A null VO clears all three.
     */
    private static ContratoTrabalhadorComVinculoModel retificarTransfDom(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoTransfDomVO vo) {
        if (vo != null) {
            CadIniTrabComVinculoTransfDomVO voDaModel = new CadIniTrabComVinculoTransfDomVO(model);
            if (vo.equals(voDaModel)) {
                return model;
            }
            model.setCpfSubstituidoTransfDom(vo.getCpfSubstituido());
            model.setMatricAntTransfDom(vo.getMatricAnt());
            model.setDtTransfTransfDom(vo.getDtTransf());
        } else {
            model.setCpfSubstituidoTransfDom(null);
            model.setMatricAntTransfDom(null);
            model.setDtTransfTransfDom(null);
        }

        return model;
    }

    /**
     * Same rule for the CPF-change fields. Here the previous CPF is stored on the contract, not on
     * the person.
     */
    private static ContratoTrabalhadorComVinculoModel retificarMudancaCpf(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoMudancaCpfVO vo) {
        if (vo != null) {
            CadIniTrabComVinculoMudancaCpfVO voDaModel = new CadIniTrabComVinculoMudancaCpfVO(model);
            if (vo.equals(voDaModel)) {
                return model;
            }
            model.setCpfAntMudancaCpf(vo.getCpfAnt());
            model.setMatricAntMudancaCpf(vo.getMatricAnt());
            model.setDtAltCPFMudancaCpf(vo.getDtAltCPF());
            model.setObservacaoMudancaCpf(vo.getObservacao());
        } else {
            model.setCpfAntMudancaCpf(null);
            model.setMatricAntMudancaCpf(null);
            model.setDtAltCPFMudancaCpf(null);
            model.setObservacaoMudancaCpf(null);
        }

        return model;
    }

    /**
     * Looks up the afastamento that starts with the contract, by CPF, matricula and client, and
     * copies start date and motive onto the contract. It rewrites the stored afastamento only when
     * the two differ. A missing stored row is not created here. A null VO clears the contract
     * fields, removes pending S_2230 sends for the row, and then deletes it.
     */
    private static ContratoTrabalhadorComVinculoModel retificarAfastamento(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoAfastamentoVO vo,
            String cpfTrab,
            Conexao conexao) {
        AfastamentoModel afastamento = new AfastamentoPersistence(conexao).buscarAfastamentoComInicioNoContrato(cpfTrab, model.getMatricula(), model.getIdCliente());

        if (vo != null) {
            model.setDtIniAfast(vo.getDtIniAfast());
            model.setCodMotAfast(vo.getCodMotAfast());

            if (afastamento != null) {
                // Dates are compared at midnight, so only the calendar day counts. For example,
                // stored 10/03 14:00 and received 10/03 00:00 become equal, and with the same
                // motive no update is issued.
                if (!TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast()).equals(TrataData.ajustaHoraParaZeroHoras(vo.getDtIniAfast()))
                        || !afastamento.getCodMotAfast().equals(vo.getCodMotAfast())) {
                    afastamento.setDtIniAfast(vo.getDtIniAfast());
                    afastamento.setCodMotAfast(vo.getCodMotAfast());
                    conexao.atualizar(afastamento);
                }
            }
        } else {
            model.setDtIniAfast(null);
            model.setCodMotAfast(null);

            if (afastamento != null) {
                // The pendencies are removed by afastamento id and client before the row is
                // deleted, while the id is still available.
                new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2230, afastamento.getIdAfastamento(), afastamento.getIdCliente());
                conexao.excluir(afastamento);
            }
        }

        return model;
    }

    /**
     * Same as the overload above, except the afastamento is found by matricula, SRH id and client.
     * When none exists and a VO is present, a new one is inserted.
     */
    private static ContratoTrabalhadorComVinculoModel retificarAfastamento(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoAfastamentoVO vo,
            String cpfTrab,
            Integer idSrh,
            Conexao conexao) {

        AfastamentoModel afastamento = new AfastamentoPersistence(conexao).buscarAfastamentoPelaMatriculaIdSrh(model.getMatricula(), idSrh, model.getIdCliente());

        if (vo != null) {
            model.setDtIniAfast(vo.getDtIniAfast());
            model.setCodMotAfast(vo.getCodMotAfast());

            if (afastamento != null) {
                if (!TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast()).equals(TrataData.ajustaHoraParaZeroHoras(vo.getDtIniAfast()))
                        || !afastamento.getCodMotAfast().equals(vo.getCodMotAfast())) {
                    afastamento.setDtIniAfast(vo.getDtIniAfast());
                    afastamento.setCodMotAfast(vo.getCodMotAfast());
                    conexao.atualizar(afastamento);
                }
            } else {
                // A new afastamento copies CPF, both matriculas, SRH id, start date and motive.
                // Its validity starts at the current general competence and runs to the maximum
                // final competence.
                afastamento = new AfastamentoModel();
                afastamento.setCpfTrab(cpfTrab);
                afastamento.setMatricula(model.getMatricula());
                afastamento.setMatriculaSrh(model.getMatriculaSrh());
                afastamento.setIdSrh(idSrh);
                afastamento.setDtIniAfast(vo.getDtIniAfast());
                afastamento.setCodMotAfast(vo.getCodMotAfast());
                afastamento.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
                afastamento.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
                afastamento.setIdCliente(model.getIdCliente());

                conexao.inserir(afastamento);
            }
        } else {
            model.setDtIniAfast(null);
            model.setCodMotAfast(null);

            if (afastamento != null) {
                new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2230, afastamento.getIdAfastamento(), afastamento.getIdCliente());
                conexao.excluir(afastamento);
            }
        }

        return model;
    }

    /**
     * A null VO clears the dismissal date.
     */
    private static ContratoTrabalhadorComVinculoModel retificarDesligamento(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoDesligamentoVO vo) {
        if (vo != null) {
            model.setDtDeslig(vo.getDtDeslig());
        } else {
            model.setDtDeslig(null);
        }

        return model;
    }

    /**
     * Looks up the cessão that starts in the initial registration, by CPF, matricula and client,
     * and copies its start date onto the contract. When a stored row exists, it updates the date
     * only when the day differs. It then removes that row's pending S_2231_I send, even if the
     * date did not change. A null VO removes both the S_2231_I and the S_2231_F pendencies before
     * deleting the row.
     */
    private static ContratoTrabalhadorComVinculoModel retificarCessao(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoCessaoVO vo,
            String cpfTrab,
            Conexao conexao) {

        CessaoModel cessao = new CessaoPersistence(conexao).buscarCessaoComInicioNoCadastroInicial(cpfTrab, model.getMatricula(), model.getIdCliente());

        if (vo != null) {
            model.setDtIniCessao(vo.getDtIniCessao());

            if (cessao != null) {
                // Compared at midnight, like the afastamento dates, so a time-of-day difference
                // alone does not cause an update.
                if (!TrataData.ajustaHoraParaZeroHoras(cessao.getDtIniCessao())
                        .equals(TrataData.ajustaHoraParaZeroHoras(vo.getDtIniCessao()))) {
                    cessao.setDtIniCessao(vo.getDtIniCessao());
                    conexao.atualizar(cessao);
                }

                new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2231_I, cessao.getIdCessao(), cessao.getIdCliente());
            }

        } else {
            model.setDtIniCessao(null);

            if (cessao != null) {
                PendeciaExcluirPersistence persistence = new PendeciaExcluirPersistence(conexao);
                persistence.remover(ArquivoEsocial.S_2231_I, cessao.getIdCessao(), cessao.getIdCliente());
                persistence.remover(ArquivoEsocial.S_2231_F, cessao.getIdCessao(), cessao.getIdCliente());

                conexao.excluir(cessao);
            }
        }

        return model;
    }

    /**
     * Same as the overload above, except the cessão is found by SRH id and client only. When a VO
     * is present and no row is found, a new cessão is inserted.
     */
    private static ContratoTrabalhadorComVinculoModel retificarCessao(
            ContratoTrabalhadorComVinculoModel model,
            CadIniTrabComVinculoCessaoVO vo,
            String cpfTrab,
            Integer idSrh,
            Conexao conexao) {

        CessaoModel cessao = new CessaoPersistence(conexao).buscarCessaoPeloIdSrh(idSrh, model.getIdCliente());

        if (vo != null) {
            model.setDtIniCessao(vo.getDtIniCessao());

            if (cessao != null) {
                if (!TrataData.ajustaHoraParaZeroHoras(cessao.getDtIniCessao())
                        .equals(TrataData.ajustaHoraParaZeroHoras(vo.getDtIniCessao()))) {
                    cessao.setDtIniCessao(vo.getDtIniCessao());
                    conexao.atualizar(cessao);
                }

                new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2231_I, cessao.getIdCessao(), cessao.getIdCliente());
            } else {
                // The new cessão gets CPF, both matriculas, SRH id and start date. Its validity
                // runs from the current general competence to the maximum final competence.
                cessao = new CessaoModel();
                cessao.setCpfTrab(cpfTrab);
                cessao.setMatricula(model.getMatricula());
                cessao.setMatriculaSrh(model.getMatriculaSrh());
                cessao.setIdSrh(idSrh);
                cessao.setDtIniCessao(vo.getDtIniCessao());
                cessao.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
                cessao.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
                cessao.setIdCliente(model.getIdCliente());

                conexao.inserir(cessao);
            }
        } else {
            model.setDtIniCessao(null);

            if (cessao != null) {
                PendeciaExcluirPersistence persistence = new PendeciaExcluirPersistence(conexao);
                persistence.remover(ArquivoEsocial.S_2231_I, cessao.getIdCessao(), cessao.getIdCliente());
                persistence.remover(ArquivoEsocial.S_2231_F, cessao.getIdCessao(), cessao.getIdCliente());
                conexao.excluir(cessao);
            }
        }

        return model;
    }

    /**
     * Replaces the contract observations. Every stored one is deleted, then one row is inserted
     * per received VO, linked through a stub contract holding only the id. A null or empty list
     * leaves none.
     */
    private static void retificarObservacoes(
            Set<ContratoTrabalhadorComVinculoObservacaoModel> observacoesModel,
            List<CadIniTrabComVinculoObservacaoVO> observacoesVO,
            BigInteger idContratoTrabalhadorComVinculo,
            Conexao conexao) {

        // Remove as observacoes do model
        if (observacoesModel != null && !observacoesModel.isEmpty()) {
            observacoesModel.forEach(observacao -> {
                conexao.excluir(observacao);
            });
        }

        // Cria as obervacoes do vo
        if (observacoesVO != null && !observacoesVO.isEmpty()) {
            for (CadIniTrabComVinculoObservacaoVO observacao : observacoesVO) {
                ContratoTrabalhadorComVinculoObservacaoModel model = new ContratoTrabalhadorComVinculoObservacaoModel();
                model.setContrato(new ContratoTrabalhadorComVinculoModel());
                model.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
                model.setObservacao(observacao.getObservacao());
                conexao.inserir(model);
            }
        }
    }

    /**
     * Replaces the training codes in the same way: all stored rows are deleted, and one row is
     * inserted per received code, linked through a stub contract holding only the id.
     */
    private static void retificarTreinamentos(
            Set<ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel> treinamentosModel,
            List<CadIniTrabComVinculoTreiCapVO> treinamentosVO,
            BigInteger idContratoTrabalhadorComVinculo,
            Conexao conexao) {

        //Remove os treinamentos do model
        if (treinamentosModel != null && !treinamentosModel.isEmpty()) {
            treinamentosModel.forEach(treinamento -> {
                conexao.excluir(treinamento);
            });
        }

        //Cria os treinamentos do vo
        if (treinamentosVO != null && !treinamentosVO.isEmpty()) {
            for (CadIniTrabComVinculoTreiCapVO treinamento : treinamentosVO) {
                ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel model = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel();
                model.setContrato(new ContratoTrabalhadorComVinculoModel());
                model.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
                model.setCodTreiCap(treinamento.getCodTreiCap());
                conexao.inserir(model);
            }
        }
    }

    /**
     * Returns the celetista admission date when a celetista row exists, even if an estatutário row
     * is also present. Otherwise it returns the estatutário exercise date, or null when neither
     * exists.
     */
    private static Date retornarDataAdmissaoExercicio(ContratoTrabalhadorComVinculoModel model) {

        if (model.getCeletista() != null) {
            return model.getCeletista().getDtAdm();
        } else if (model.getEstatutario() != null) {
            return model.getEstatutario().getDtExercicio();
        }

        return null;
    }

    /**
     * Loads the later contract changes for this contract id, matricula and client, and removes
     * each one. Before removing, it calls trocarContratoNaRemuneracao from the change's id to the
     * initial contract's id. A change already sent as S_2206 is deleted logically and gets an
     * S_2206 EXCLUSAO pendency. A change never sent is deleted physically, together with its
     * links, observations, trainings and one-to-one rows. A null or empty result does nothing.
     */
    private static void excluirAlteracaoContratualParaEnvioRetificacao(ContratoTrabalhadorComVinculoModel cadastroInicialModel, String descricao, Conexao conexao) throws Exception {
        CadastroInicialTrabalhadorComVinculoPersistence persistence = new CadastroInicialTrabalhadorComVinculoPersistence(conexao);
        LoteItemPersistence loteItemPersistence = new LoteItemPersistence(conexao);

        List<ContratoTrabalhadorComVinculoModel> alteracoes = persistence.buscarAlteracoesContratuais(
                cadastroInicialModel.getIdContratoTrabalhadorComVinculo(),
                cadastroInicialModel.getMatricula(),
                cadastroInicialModel.getIdCliente());

        if (alteracoes == null || alteracoes.isEmpty()) {
            return;
        }

        for (ContratoTrabalhadorComVinculoModel alteracao : alteracoes) {

            // Runs before either deletion path, so the remuneration call always receives the
            // change id while that row still exists.
            persistence.trocarContratoNaRemuneracao(alteracao.getIdContratoTrabalhadorComVinculo(), cadastroInicialModel.getIdContratoTrabalhadorComVinculo());

            // registroJaEnviadoComSuesso decides whether the change was sent as S_2206. That
            // decides between a logical delete with an exclusion send and a physical delete.
            if (loteItemPersistence.registroJaEnviadoComSuesso(alteracao.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2206)) {
                // Links are deleted logically before the change itself. Observations and trainings
                // are left untouched on this path.
                for (ContratoComVinculoTrabalhadorModel vinculo : alteracao.getVinculosContratoTrabalhador()) {
                    conexao.excluirLogicamente(vinculo);
                }

                conexao.excluirLogicamente(alteracao);

                PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                        conexao,
                        alteracao.getIdCliente(),
                        alteracao.getIdContratoTrabalhadorComVinculo(),
                        ArquivoEsocial.S_2206,
                        descricao,
                        TipoEnvio.EXCLUSAO);

            } else {

                // Child rows go before the change row. Links, observations and trainings are all
                // deleted physically.
                for (ContratoComVinculoTrabalhadorModel vinculo : alteracao.getVinculosContratoTrabalhador()) {
                    conexao.excluir(vinculo);
                }

                for (ContratoTrabalhadorComVinculoObservacaoModel observacao : alteracao.getObservacoes()) {
                    conexao.excluir(observacao);
                }

                for (ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamento : alteracao.getTreinamentos()) {
                    conexao.excluir(treinamento);
                }

                // Clears the deleted collections on the in-memory change before excluir, so that
                // call does not carry references to rows already removed.
                alteracao.setVinculosContratoTrabalhador(null);
                alteracao.setObservacoes(null);
                alteracao.setTreinamentos(null);
                conexao.excluir(alteracao);

                // The celetista, estatutário and domestic workplace rows are deleted after the
                // change row. Each link is cleared on the change before its row is deleted.
                if (alteracao.getCeletista() != null) {
                    CeletistaModel celetista = alteracao.getCeletista();
                    alteracao.setCeletista(null);
                    conexao.excluir(celetista);
                }

                if (alteracao.getEstatutario() != null) {
                    EstatutarioModel estatutario = alteracao.getEstatutario();
                    alteracao.setEstatutario(null);
                    conexao.excluir(estatutario);
                }

                if (alteracao.getLocalTempDom() != null) {
                    EnderecoNacionalModel localTempDom = alteracao.getLocalTempDom();
                    alteracao.setLocalTempDom(null);
                    conexao.excluir(localTempDom);
                }
            }
        }
    }
}
