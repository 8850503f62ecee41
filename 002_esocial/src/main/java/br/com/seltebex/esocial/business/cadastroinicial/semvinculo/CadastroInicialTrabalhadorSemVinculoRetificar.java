/*
 * Applies a rectification of an existing initial registration for a worker without an employment
 * bond (event S-2300), taken from either a screen VO or an integration DTO. Each public entry
 * point checks the input, compares it with a VO rebuilt from the stored models, and stops with a
 * warning when nothing differs. It then rewrites the worker and person data (address and
 * dependents are deleted and re-inserted) and the contract with its optional sub-records and
 * afastamento. Finally it queues an S-2300 rectification pendency. All writes go through the one
 * Conexao passed in, so a caller's transaction covers the whole sequence.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.cadastroinicial.GeradorEventoAfastamentoRetificacaoCadastroInicial;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoCargoFuncaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoCedidoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoDependenteVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoDirigenteSindicalVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEnderecoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEstagiarioVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoFgtsVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoInfoTSVInicioVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoMandatoEletivoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoRemuneracaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoTrabalhadorVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoVO;
import br.com.seltebex.esocial.business.dadoscompartilhados.AtualizacaoDadosCompartilhadosResolvedor;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.IntegracaoTrabalhadorContratoSemVinculoDTO;
import br.com.seltebex.esocial.business.log.LogHistoricoInserirBusiness;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.utils.StringUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorsemvinculo.CadastroInicialTrabalhadorSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stateless holder of static steps; the public methods differ in their order of checks, in which
 * afastamento lookup they use and in what follow-up work runs after the contract is saved.
 */
public class CadastroInicialTrabalhadorSemVinculoRetificar {

  /**
   * Screen entry point: the matrícula rule runs before the change check, so an invalid request
   * reports its error even when nothing else changed. The contract is saved with a null
   * afastamento id, which selects the lookup by CPF and matrícula. Shared data is re-propagated
   * only when the worker part itself differed.
   */
  public static EsMensagens retificar(CadIniTrabSemVinculoVO voRecebido,
      ContratoSemVinculoTrabalhadorModel vinculo, UUID idCliente, Conexao conexao)
      throws Exception {
    EsMensagens esMensagens = new EsMensagens();

    esMensagens.adicionar(
        validacaoDaRetificacao(voRecebido, vinculo.getContratoTrabalhadorSemVinculo()));
    if (esMensagens.contemAvisoOuErro()) {
      return esMensagens;
    }

    // Compares the whole received VO (worker and contract) with one rebuilt from the stored
    // models; an equal VO ends here and writes nothing.
    if (!possuiAlteracoes(voRecebido, vinculo)) {
      esMensagens.adicionarNovoAviso(
          "Não encontradas alterações no cadastro inicial. Retificação não efetuada.");
      return esMensagens;
    }

    // Computed before any write, because retificarTrabalhador changes the stored model that this
    // comparison reads.
    boolean possuiAlteracoesTrabalhador =
        possuiAlteracoesTrabalhador(voRecebido.getTrabalhador(), vinculo.getTrabalhador());

    TrabalhadorModel trabalhador = vinculo.getTrabalhador();
    if (possuiAlteracoesTrabalhador) {
      retificarTrabalhador(voRecebido.getTrabalhador(), trabalhador, conexao);
    }

    // The CPF comes from the stored person, which retificarTrabalhador has already updated when
    // the worker changed.
    ContratoTrabalhadorSemVinculoModel contrato =
        retificarContrato(voRecebido.getInfoTSVInicio(), vinculo.getContratoTrabalhadorSemVinculo(),
            trabalhador.getPessoa().getCpf(), null, conexao);

    String descricao =
        CadastroInicialUtils.descricaoPendencia(voRecebido.getTrabalhador().getCpfTrab(),
            voRecebido.getTrabalhador().getNmTrab(), contrato.getMatricula());

    // The release date of the pendency is derived from the contract start date after the contract
    // has been saved with the received value.
    Date dtLiberacao = CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(contrato.getDtInicio());

    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente,
        contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300, descricao,
        TipoEnvio.RETIFICACAO, dtLiberacao);

    // Shared-data propagation is skipped when only contract fields changed, so other events are
    // not regenerated for unchanged personal data.
    if (possuiAlteracoesTrabalhador) {
      AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhados(
          trabalhador.getPessoa(), idCliente, contrato.getIdContratoTrabalhadorSemVinculo(),
          ArquivoEsocial.S_2300, conexao);
    }

    esMensagens.adicionarNovoSucesso("Cadastro inicial retificado.");
    return esMensagens;
  }

  /**
   * Integration entry point: builds the VO from the DTO, rejects a link missing its contract or
   * worker, and runs the change check before the matrícula rule, the reverse order of retificar.
   * It then follows the same steps, except that the afastamento id from the DTO decides how the
   * afastamento is looked up.
   */
  public static EsMensagens retificarIntegracao(IntegracaoTrabalhadorContratoSemVinculoDTO dto,
      ContratoSemVinculoTrabalhadorModel vinculo, UUID idCliente, Conexao conexao)
      throws Exception {

    EsMensagens esMensagens = new EsMensagens();
    CadIniTrabSemVinculoVO voRecebido = new CadIniTrabSemVinculoVO(dto);
    ContratoTrabalhadorSemVinculoModel contratoModel = vinculo.getContratoTrabalhadorSemVinculo();
    TrabalhadorModel trabalhadorModel = vinculo.getTrabalhador();

    // Both models are dereferenced below, so a partial link must stop here with an error instead
    // of failing later.
    if (contratoModel == null || trabalhadorModel == null) {
      esMensagens.adicionarNovoErro("Cadastro inicial não encontrado");
      return esMensagens;
    }

    if (!possuiAlteracoes(voRecebido, vinculo)) {
      esMensagens.adicionarNovoAviso(
          "Não encontradas alterações no registro. Retificação não efetuada");
      return esMensagens;
    }

    esMensagens.adicionar(
        validacaoDaRetificacao(voRecebido, vinculo.getContratoTrabalhadorSemVinculo()));
    if (esMensagens.contemAvisoOuErro()) {
      return esMensagens;
    }

    boolean possuiAlteracoesTrabalhador =
        possuiAlteracoesTrabalhador(voRecebido.getTrabalhador(), vinculo.getTrabalhador());

    TrabalhadorModel trabalhador = vinculo.getTrabalhador();
    if (possuiAlteracoesTrabalhador) {
      retificarTrabalhador(voRecebido.getTrabalhador(), trabalhador, conexao);
    }

    // When the DTO carries an afastamento, its SRH id selects the id-based afastamento path. A
    // missing id records an error message and stops the retification.
    Integer idSrhAfastamento = null;
    if (dto.getInfoTSV().getAfastamento() != null) {
      if (dto.getInfoTSV().getAfastamento().getIdSrh() == null) {
        esMensagens.adicionarNovoErroNaoVazio("Campo de identificação do afastaomento");
      }
      idSrhAfastamento = dto.getInfoTSV().getAfastamento().getIdSrh();
    }
    // Catches the error recorded just above; with a DTO afastamento but no id nothing is written,
    // because the worker update above already ran only if allowed by the earlier checks.
    if (esMensagens.contemAvisoOuErro()) {
      return esMensagens;
    }
    ContratoTrabalhadorSemVinculoModel contrato =
        retificarContrato(voRecebido.getInfoTSVInicio(), vinculo.getContratoTrabalhadorSemVinculo(),
            trabalhador.getPessoa().getCpf(), idSrhAfastamento, conexao);

    String descricao =
        CadastroInicialUtils.descricaoPendencia(voRecebido.getTrabalhador().getCpfTrab(),
            voRecebido.getTrabalhador().getNmTrab(), contrato.getMatricula());

    Date dtLiberacao = CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(contrato.getDtInicio());

    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente,
        contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300, descricao,
        TipoEnvio.RETIFICACAO, dtLiberacao);

    if (possuiAlteracoesTrabalhador) {
      AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhados(
          trabalhador.getPessoa(), idCliente, contrato.getIdContratoTrabalhadorSemVinculo(),
          ArquivoEsocial.S_2300, conexao);
    }

    esMensagens.adicionarNovoSucesso("Cadastro inicial retificado.");
    return esMensagens;
  }

  /**
   * Integration entry point that rectifies only the contract part of an initial registration: only
   * contract fields are compared, and the worker and person data are left untouched. After saving
   * it removes later contractual changes for the same record, generates the afastamento event and
   * writes a history log for the SRH user. The client id comes from the stored model, since no
   * client id is passed in.
   */
  public static EsMensagens retificarContratoCadastroInicial(
      IntegracaoTrabalhadorContratoSemVinculoDTO dto,
      ContratoTrabalhadorSemVinculoModel cadastroInicialModel, String usuarioSrh, Conexao conexao)
      throws Exception {
    EsMensagens esMensagens = new EsMensagens();
    CadIniTrabSemVinculoVO voRecebido = new CadIniTrabSemVinculoVO(dto);

    if (cadastroInicialModel == null) {
      esMensagens.adicionarNovoErro("Cadastro inicial não encontrado");
      return esMensagens;
    }

    // Only the infoTSVInicio part of the received VO is compared, so a change in worker data alone
    // produces the no-change warning.
    if (!contratoPossuiAlteracoes(voRecebido.getInfoTSVInicio(), cadastroInicialModel)) {
      esMensagens.adicionarNovoAviso(
          "Não encontradas alterações no registro. Retificação não efetuada");
      return esMensagens;
    }

    esMensagens.adicionar(validacaoDaRetificacao(voRecebido, cadastroInicialModel));
    if (esMensagens.contemAvisoOuErro()) {
      return esMensagens;
    }

    // Same afastamento id rule as in retificarIntegracao: a DTO afastamento without an id records
    // an error and the method returns before saving.
    Integer idSrhAfastamento = null;
    if (dto.getInfoTSV().getAfastamento() != null) {
      if (dto.getInfoTSV().getAfastamento().getIdSrh() == null) {
        esMensagens.adicionarNovoErroNaoVazio("Campo de identificação do afastaomento");
      }
      idSrhAfastamento = dto.getInfoTSV().getAfastamento().getIdSrh();
    }
    if (esMensagens.contemAvisoOuErro()) {
      return esMensagens;
    }
    // The CPF passed on is the one received in the VO, not read from a stored person, because no
    // worker model is loaded here.
    cadastroInicialModel = retificarContrato(voRecebido.getInfoTSVInicio(), cadastroInicialModel,
        voRecebido.getTrabalhador().getCpfTrab(), idSrhAfastamento, conexao);

    String descricao = CadastroInicialUtils.descricaoPendencia(
        voRecebido.getTrabalhador().getCpfTrab(), voRecebido.getTrabalhador().getNmTrab(),
        cadastroInicialModel.getMatricula());

    Date dtLiberacao =
        CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(cadastroInicialModel.getDtInicio());

    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao,
        cadastroInicialModel.getIdCliente(),
        cadastroInicialModel.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300,
        descricao, TipoEnvio.RETIFICACAO, dtLiberacao);
    // Runs after the S-2300 pendency is inserted and reuses its description, so queued exclusions
    // of later changes carry the same text.
    excluirAlteracaoContratualParaEnvioRetificacao(cadastroInicialModel, descricao, conexao);
    GeradorEventoAfastamentoRetificacaoCadastroInicial.gerarEnvio(cadastroInicialModel, descricao,
        conexao);

    LogHistoricoInserirBusiness.registrarLog(usuarioSrh, ArquivoEsocial.S_2300,
        TipoEnvio.RETIFICACAO, TipoOperacaoLogType.INTEGRACAO,
        cadastroInicialModel.getIdContratoTrabalhadorSemVinculo(), descricao,
        cadastroInicialModel.getIdCliente(), conexao);

    esMensagens.adicionarNovoSucesso("Cadastro inicial retificado.");
    return esMensagens;
  }

  /**
   * Rebuilds a contract VO from the stored model and trims leading and trailing spaces and line
   * breaks in its strings before the equals check, so stored values with stray whitespace do not
   * count as a change. Returns true when the two VOs differ.
   */
  private static boolean contratoPossuiAlteracoes(CadIniTrabSemVinculoInfoTSVInicioVO voRecebido,
      ContratoTrabalhadorSemVinculoModel contratoModel) {
    CadIniTrabSemVinculoInfoTSVInicioVO contratoVO =
        new CadIniTrabSemVinculoInfoTSVInicioVO(contratoModel);
    contratoVO = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(contratoVO);
    return !contratoVO.equals(voRecebido);
  }

  /**
   * History variant: skips validacaoDaRetificacao, so a blank matrícula is accepted even when the
   * stored record has one. It keeps the model returned by retificarTrabalhador and passes the
   * worker start date to the history form of the shared-data update.
   */
  public static EsMensagens retificarHistorico(CadIniTrabSemVinculoVO voRecebido,
      ContratoSemVinculoTrabalhadorModel vinculo, UUID idCliente, Conexao conexao)
      throws Exception {
    EsMensagens esMensagens = new EsMensagens();

    if (!possuiAlteracoes(voRecebido, vinculo)) {
      esMensagens
          .adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada.");
      return esMensagens;
    }

    boolean possuiAlteracoesTrabalhador =
        possuiAlteracoesTrabalhador(voRecebido.getTrabalhador(), vinculo.getTrabalhador());

    TrabalhadorModel trabalhador = vinculo.getTrabalhador();
    if (possuiAlteracoesTrabalhador) {
      // Reassigned so the shared-data call below receives the persisted worker and person.
      trabalhador = retificarTrabalhador(voRecebido.getTrabalhador(), trabalhador, conexao);
    }

    ContratoTrabalhadorSemVinculoModel contrato =
        retificarContrato(voRecebido.getInfoTSVInicio(), vinculo.getContratoTrabalhadorSemVinculo(),
            trabalhador.getPessoa().getCpf(), null, conexao);

    // The description uses the matrícula from the received VO, while the other entry points read
    // it from the saved contract.
    String descricao =
        CadastroInicialUtils.descricaoPendencia(voRecebido.getTrabalhador().getCpfTrab(),
            voRecebido.getTrabalhador().getNmTrab(), voRecebido.getInfoTSVInicio().getMatricula());

    Date dtLiberacao = CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(contrato.getDtInicio());

    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente,
        contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300, descricao,
        TipoEnvio.RETIFICACAO, dtLiberacao);

    if (possuiAlteracoesTrabalhador) {
      AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhadosHistorico(
          trabalhador.getPessoa(), idCliente, trabalhador.getDataInicio(), conexao,
          contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300);
    }

    esMensagens.adicionarNovoSucesso("Registro retificado.");
    return esMensagens;
  }

  /**
   * A matrícula already stored on the contract may not be blanked by a rectification. Example:
   * stored "123" with a received null or unfilled value yields one error; stored empty accepts
   * anything.
   */
  private static EsMensagens validacaoDaRetificacao(CadIniTrabSemVinculoVO voRecebido,
      ContratoTrabalhadorSemVinculoModel contratoModel) {
    EsMensagens esMensagens = new EsMensagens();

    if (ValidadorUtils.preenchido(contratoModel.getMatricula())
        && !ValidadorUtils.preenchido(voRecebido.getInfoTSVInicio().getMatricula())) {
      esMensagens.adicionarNovoErro(
          "No caso de retificação, a matrícula deve ser preenchida caso " + "tenha sido "
              + "informada no evento original.");
    }

    return esMensagens;
  }

  /**
   * Builds a VO from the stored contract and worker and compares it with the received one through
   * equals, so what counts as a change is decided by the VO's equals.
   */
  private static boolean possuiAlteracoes(CadIniTrabSemVinculoVO voRecebido,
      ContratoSemVinculoTrabalhadorModel vinculo) {
    CadIniTrabSemVinculoVO contratoVo =
        new CadIniTrabSemVinculoVO(vinculo.getContratoTrabalhadorSemVinculo(),
            vinculo.getTrabalhador());

    return !contratoVo.equals(voRecebido);
  }

  /**
   * Same comparison limited to the worker part; used to decide whether to rewrite the person and
   * propagate shared data.
   */
  private static boolean possuiAlteracoesTrabalhador(CadIniTrabSemVinculoTrabalhadorVO voRecebido,
      TrabalhadorModel trabalhadorModel) {
    CadIniTrabSemVinculoTrabalhadorVO voTrabalhador =
        new CadIniTrabSemVinculoTrabalhadorVO(trabalhadorModel);
    return !voTrabalhador.equals(voRecebido);
  }

  /**
   * Copies the received contract data onto the stored model and saves it, returning the saved
   * model. When infoComplementares is absent, none of the complementary groups or cargo,
   * remuneration, FGTS or local fields are touched; when present, each missing group is removed or
   * cleared. A non-null idSrhAfastamento selects the afastamento lookup by SRH id, which can also
   * create a new afastamento.
   */
  private static ContratoTrabalhadorSemVinculoModel retificarContrato(
      CadIniTrabSemVinculoInfoTSVInicioVO vo, ContratoTrabalhadorSemVinculoModel contratoModel,
      String cpfTrab, Integer idSrhAfastamento, Conexao conexao) {
    // Each optional group follows one rule: sent means update or insert the sub-record, not sent
    // but stored means delete it and clear the reference.
    if (vo.getInfoComplementares() != null) {
      if (vo.getInfoComplementares().getInfoDirigenteSindical() != null) {
        contratoModel.setInfoDirigenteSindical(
            retificarDirigenteSindical(contratoModel.getInfoDirigenteSindical(),
                vo.getInfoComplementares().getInfoDirigenteSindical(), conexao));
      } else if (contratoModel.getInfoDirigenteSindical() != null) {
        conexao.excluir(contratoModel.getInfoDirigenteSindical());
        contratoModel.setInfoDirigenteSindical(null);
      }

      if (vo.getInfoComplementares().getInfoTrabCedido() != null) {
        contratoModel.setInfoTrabCedido(retificarTrabalhadorCedido(
            contratoModel.getInfoTrabCedido(), vo.getInfoComplementares().getInfoTrabCedido(),
            conexao));
      } else if (contratoModel.getInfoTrabCedido() != null) {
        conexao.excluir(contratoModel.getInfoTrabCedido());
        contratoModel.setInfoTrabCedido(null);
      }

      if (vo.getInfoComplementares().getInfoMandElet() != null) {
        contratoModel.setInfoMandElet(retificarMandatoEletivo(contratoModel.getInfoMandElet(),
            vo.getInfoComplementares().getInfoMandElet(), conexao));
      } else if (contratoModel.getInfoMandElet() != null) {
        // The reference is cleared on the contract before the sub-record is deleted, unlike the
        // other groups, which delete first and clear after.
        MandatoEletivoModel infoMandElet = contratoModel.getInfoMandElet();
        contratoModel.setInfoMandElet(null);
        conexao.excluir(infoMandElet);
      }

      if (vo.getInfoComplementares().getInfoEstagiario() != null) {
        contratoModel.setInfoEstagiario(retificarEstagiario(contratoModel.getInfoEstagiario(),
            vo.getInfoComplementares().getInfoEstagiario(), conexao));
      } else if (contratoModel.getInfoEstagiario() != null) {
        conexao.excluir(contratoModel.getInfoEstagiario());
        contratoModel.setInfoEstagiario(null);
      }

      // These helpers never return null; a missing VO clears their columns on the contract
      // instead.
      contratoModel = retificarCargoFuncao(contratoModel, vo.getInfoComplementares().getCargoFuncao());
      contratoModel =
          retificarRemuneracao(contratoModel, vo.getInfoComplementares().getRemuneracao());
      contratoModel = retificarFgts(contratoModel, vo.getInfoComplementares().getFgts());
      contratoModel = retificarLocalTrabGeral(contratoModel, vo.getInfoComplementares().getLocalTrabGeral());
    }

    // Marks the record as initial registration only when the start date falls before the
    // SEGUNDA_FASE constant; any later start sets NAO.
    if (vo.getDtInicio().before(ConstanteDoLayout.SEGUNDA_FASE)) {
      contratoModel.setCadIni(SimNaoType.SIM);
    } else {
      contratoModel.setCadIni(SimNaoType.NAO);
    }
    // A null matrícula keeps the stored one, which, together with validacaoDaRetificacao, means a
    // filled matrícula is never erased here.
    if (vo.getMatricula() != null) {
      contratoModel.setMatricula(vo.getMatricula());
    }
    contratoModel.setMatriculaSrh(vo.getMatriculaSrh());
    contratoModel.setCodCateg(vo.getCodCateg());
    contratoModel.setDtInicio(vo.getDtInicio());
    contratoModel.setNrProcTrab(vo.getNrProcTrab());
    contratoModel.setNatAtividade(vo.getNatAtividade());

    // Old-CPF data is only overwritten when sent; when absent, the previously stored values stay.
    if (vo.getMudancaCPF() != null) {
      contratoModel.setCpfAnt(vo.getMudancaCPF().getCpfAnt());
      contratoModel.setMatricAnt(vo.getMudancaCPF().getMatricAnt());
      contratoModel.setDtAltCPF(vo.getMudancaCPF().getDtAltCPF());
      contratoModel.setObservacao(vo.getMudancaCPF().getObservacao());
    }

    // The afastamento is handled before the final save because both variants set dtIniAfast and
    // codMotAfast on the contract model.
    if (idSrhAfastamento == null) {
      contratoModel = retificarAfastamento(contratoModel, vo.getAfastamento(), cpfTrab, conexao);
    } else {
      contratoModel = retificarAfastamento(contratoModel, vo.getAfastamento(), cpfTrab,
          idSrhAfastamento, conexao);
    }

    // The end date is only set when a termino block is sent; it is not cleared when the block is
    // absent.
    if (vo.getTermino() != null) {
      contratoModel.setDtTerm(vo.getTermino().getDtTerm());
    }
    return conexao.atualizar(contratoModel);
  }

  /**
   * Updates or inserts the intern sub-record, choosing by whether idEstagiario is already set.
   * When the teaching institution has no CNPJ, its national address is written first, so the
   * intern row is saved with a persisted address.
   */
  private static EstagiarioModel retificarEstagiario(EstagiarioModel model,
      CadIniTrabSemVinculoEstagiarioVO vo, Conexao conexao) {
    if (model == null) {
      model = new EstagiarioModel();
    }
    if (vo == null) {
      return null;
    }

    // Only institutions without a CNPJ get an address; with a CNPJ the existing address reference
    // is left as it is.
    if (vo.getInstEnsino().getCnpjInstEnsino() == null) {
      if (model.getEnderecoInstEnsino() == null) {
        model.setEnderecoInstEnsino(new EnderecoNacionalModel());
      }
      model.getEnderecoInstEnsino().setDscLograd(vo.getInstEnsino().getDscLograd());
      model.getEnderecoInstEnsino().setNrLograd(vo.getInstEnsino().getNrLograd());
      model.getEnderecoInstEnsino().setBairro(vo.getInstEnsino().getBairro());
      model.getEnderecoInstEnsino().setCep(vo.getInstEnsino().getCep());
      model.getEnderecoInstEnsino().setUf(vo.getInstEnsino().getUf());

      // A fresh CidadeIbgeModel carrying only the IBGE code replaces the municipality reference,
      // so the address is linked by code rather than by a loaded city.
      if (vo.getInstEnsino() != null && vo.getInstEnsino().getCodMunic() != null) {
        model.getEnderecoInstEnsino().setCodMunic(new CidadeIbgeModel());
        model.getEnderecoInstEnsino().getCodMunic().setCodigoIbge(vo.getInstEnsino().getCodMunic());
      }

      // Update when the address already has an id, otherwise insert, and keep the returned
      // persisted instance.
      if (model.getEnderecoInstEnsino().getIdEnderecoNacional() != null) {
        model.setEnderecoInstEnsino(
            conexao.atualizar(model.getEnderecoInstEnsino()));
      } else {
        model.setEnderecoInstEnsino(
            conexao.inserir(model.getEnderecoInstEnsino()));
      }
    }
    model.setNatEstagio(vo.getNatEstagio());
    model.setNivEstagio(vo.getNivEstagio());
    model.setAreaAtuacao(vo.getAreaAtuacao());
    model.setNrApol(vo.getNrApol());
    model.setDtPrevTerm(vo.getDtPrevTerm());
    model.setCnpjInstEnsino(vo.getInstEnsino().getCnpjInstEnsino());
    model.setNmRazao(vo.getInstEnsino().getNmRazao());

    // The integration agent and supervisor fields change only when their blocks are sent;
    // otherwise the previous values remain.
    if (vo.getAgeIntegracao() != null) {
      model.setCnpjAgntInteg(vo.getAgeIntegracao().getCnpjAgntInteg());
    }
    if (vo.getSupervisorEstagio() != null) {
      model.setCpfSupervisor(vo.getSupervisorEstagio().getCpfSupervisor());
    }

    if (model.getIdEstagiario() != null) {
      return conexao.atualizar(model);
    }
    return conexao.inserir(model);
  }

  /**
   * Copies the elected-office fields onto the stored model, or a new one, and saves it; a null id
   * means insert, otherwise update. The returned instance replaces the contract's reference.
   */
  private static MandatoEletivoModel retificarMandatoEletivo(MandatoEletivoModel model,
      CadIniTrabSemVinculoMandatoEletivoVO vo, Conexao conexao) {
    if (model == null) {
      model = new MandatoEletivoModel();
    }
    if (vo == null) {
      return null;
    }

    model.setCategOrig(vo.getCategOrig());
    model.setCnpjOrig(vo.getCnpjOrig());
    model.setMatricOrig(vo.getMatricOrig());
    model.setDtExercOrig(vo.getDtExercOrig());
    model.setIndRemunCargo(vo.getIndRemunCargo());
    model.setTpRegTrab(vo.getTpRegTrab());
    model.setTpRegPrev(vo.getTpRegPrev());
    if (model.getIdMandatoEletivo() == null) {
      return conexao.inserir(model);
    } else {
      return conexao.atualizar(model);
    }
  }

  /**
   * Same upsert pattern for the ceded-worker sub-record, chosen by whether idCedido is set.
   */
  private static CedidoModel retificarTrabalhadorCedido(CedidoModel model,
      CadIniTrabSemVinculoCedidoVO vo, Conexao conexao) {
    if (model == null) {
      model = new CedidoModel();
    }
    if (vo == null) {
      return null;
    }

    model.setCategOrig(vo.getCategOrig());
    model.setCnpjCednt(vo.getCnpjCednt());
    model.setMatricCed(vo.getMatricCed());
    model.setDtAdmCed(vo.getDtAdmCed());
    model.setTpRegTrab(vo.getTpRegTrab());
    model.setTpRegPrev(vo.getTpRegPrev());
    if (model.getIdCedido() != null) {
      return conexao.atualizar(model);
    } else {
      return conexao.inserir(model);
    }
  }

  /**
   * Same upsert pattern for the union-leader sub-record, chosen by whether idDirigenteSindical is
   * set.
   */
  private static DirigenteSindicalModel retificarDirigenteSindical(DirigenteSindicalModel model,
      CadIniTrabSemVinculoDirigenteSindicalVO vo, Conexao conexao) {
    if (model == null) {
      model = new DirigenteSindicalModel();
    }
    if (vo == null) {
      return null;
    }

    model.setCategOrig(vo.getCategOrig());
    model.setTpInsc(vo.getTpInsc());
    model.setNrInsc(vo.getNrInsc());
    model.setDtAdmOrig(vo.getDtAdmOrig());
    model.setMatricOrig(vo.getMatricOrig());
    model.setTpRegTrab(vo.getTpRegTrab());
    model.setTpRegPrev(vo.getTpRegPrev());
    if (model.getIdDirigenteSindical() != null) {
      return conexao.atualizar(model);
    } else {
      return conexao.inserir(model);
    }
  }

  /**
   * Overwrites the four cargo and função columns from the VO, or sets all four to null when no VO
   * is sent; the change is saved later with the contract.
   */
  private static ContratoTrabalhadorSemVinculoModel retificarCargoFuncao(
      ContratoTrabalhadorSemVinculoModel model, CadIniTrabSemVinculoCargoFuncaoVO vo) {
    if (vo != null) {
      model.setNmCargo(vo.getNmCargo());
      model.setCBOCargo(vo.getCboCargo());
      model.setNmFuncao(vo.getNmFuncao());
      model.setCBOFuncao(vo.getCboFuncao());
    } else {
      model.setNmCargo(null);
      model.setCBOCargo(null);
      model.setNmFuncao(null);
      model.setCBOFuncao(null);
    }
    return model;
  }

  /**
   * Salary fields follow the same rule: copied when sent, all three nulled when not.
   */
  private static ContratoTrabalhadorSemVinculoModel retificarRemuneracao(
      ContratoTrabalhadorSemVinculoModel model, CadIniTrabSemVinculoRemuneracaoVO vo) {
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
   * The FGTS option date is copied or nulled; the method itself writes nothing to the database.
   */
  private static ContratoTrabalhadorSemVinculoModel retificarFgts(
      ContratoTrabalhadorSemVinculoModel model, CadIniTrabSemVinculoFgtsVO vo) {
    if (vo != null) {
      model.setDtOpcFGTS(vo.getDtOpcFGTS());
    } else {
      model.setDtOpcFGTS(null);
    }
    return model;
  }

  /**
   * The general workplace registration fields are set together, or all three cleared when the
   * block is absent.
   */
  private static ContratoTrabalhadorSemVinculoModel retificarLocalTrabGeral(
      ContratoTrabalhadorSemVinculoModel contratoModel, CadIniTrabSemVinculoLocalTrabGeralVO localTrabGeral) {

    if (localTrabGeral == null) {
      contratoModel.setTpInscLocalTrabGeral(null);
      contratoModel.setNrInscLocalTrabGeral(null);
      contratoModel.setDescCompLocalTrabGeral(null);
      return contratoModel;
    }

    contratoModel.setTpInscLocalTrabGeral(localTrabGeral.getTpInsc());
    contratoModel.setNrInscLocalTrabGeral(localTrabGeral.getNrInsc());
    contratoModel.setDescCompLocalTrabGeral(localTrabGeral.getDescComp());

    return contratoModel;
  }

  /**
   * Rewrites the person: the address set becomes exactly one freshly inserted address, dependents
   * are replaced, and the identity fields are copied before the person is saved.
   */
  private static PessoaModel retificarPessoa(CadIniTrabSemVinculoTrabalhadorVO trabalhadorVo,
      PessoaModel pessoaModel, Conexao conexao) {

    // Set.of rejects a null element, so retificarEndereco must return an address; wrapping it in a
    // HashSet gives the model a mutable set.
    pessoaModel.setEnderecos(new HashSet<>(Set.of(
        retificarEndereco(pessoaModel.getEnderecos(), trabalhadorVo.getEndereco(), pessoaModel.getIdPessoa(), conexao))));

    pessoaModel.setDependentes(
        retificarDependentes(trabalhadorVo.getDependentes(), pessoaModel.getDependentes(), pessoaModel.getIdPessoa(),
            conexao));

    pessoaModel.setCpf(trabalhadorVo.getCpfTrab());
    pessoaModel.setNome(trabalhadorVo.getNmTrab());
    pessoaModel.setSexo(trabalhadorVo.getSexo());
    pessoaModel.setRacaCor(trabalhadorVo.getRacaCor());
    pessoaModel.setEstCiv(trabalhadorVo.getEstCiv());
    // getNascimento() is dereferenced without a check, so the received worker VO must carry a
    // birth block.
    pessoaModel.setDtNascto(trabalhadorVo.getNascimento().getDtNascto());

    return conexao.atualizar(pessoaModel);
  }

  /**
   * Replaces dependents wholesale instead of matching them: every stored dependent is deleted,
   * then each received one is inserted as a new row linked to the person by id. Example: two
   * stored and one received gives two deletes and one insert. With no received dependents the
   * method returns null, so the person ends up with a null set.
   */
  private static Set<DependenteModel> retificarDependentes(List<CadIniTrabSemVinculoDependenteVO> dependentes,
      Set<DependenteModel> dependentesModel, BigInteger idPessoa, Conexao conexao) {

    if (dependentesModel != null && !dependentesModel.isEmpty()) {
      dependentesModel.forEach(dependente -> conexao.excluir(dependente));
    }

    if (dependentes != null && !dependentes.isEmpty()) {

      Set<DependenteModel> dependentesAtualizados = new HashSet<>();

      for (CadIniTrabSemVinculoDependenteVO dependente : dependentes) {
        DependenteModel model = new DependenteModel();
        model.setPessoa(new PessoaModel());
        model.getPessoa().setIdPessoa(idPessoa);
        model.setTpDep(dependente.getTpDep());
        model.setNmDep(dependente.getNmDep());
        model.setDtNascto(dependente.getDtNascto());
        model.setCpfDep(dependente.getCpfDep());
        model.setSexoDep(dependente.getSexoDep());
        model.setDepIRRF(dependente.getDepIRRF());
        model.setDepSF(dependente.getDepSF());
        model.setIncFisMen(dependente.getIncFisMen());
        model.setIncTrab(dependente.getIncTrab());
        model.setDescrDep(dependente.getDescrDep());

        dependentesAtualizados.add(conexao.inserir(model));
      }
      return dependentesAtualizados;
    }
    return null;
  }

  private static EnderecoModel retificarEndereco(Set<EnderecoModel> enderecos,
      CadIniTrabSemVinculoEnderecoVO enderecoVo, BigInteger idPessoa, Conexao conexao) {

    // Every stored address is deleted along with its national and foreign parts; the parts are
    // read before the address row is deleted, and the address goes before its parts.
    for (EnderecoModel endereco : enderecos) {
      EnderecoNacionalModel nacional = endereco.getNacional();
      EnderecoExteriorModel exterior = endereco.getExterior();
      conexao.excluir(endereco);
      if (nacional != null) {
        conexao.excluir(nacional);
      }
      if (exterior != null) {
        conexao.excluir(exterior);
      }
    }

    // The national and foreign parts are inserted first so the address row can reference their
    // generated ids; the person is attached by id only.
    EnderecoModel enderecoModel = instanciarEndereco(enderecoVo);
    if (enderecoModel.getNacional() != null) {
      enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
    }
    if (enderecoModel.getExterior() != null) {
      enderecoModel.setExterior(conexao.inserir(enderecoModel.getExterior()));
    }
    enderecoModel.setPessoa(new PessoaModel());
    enderecoModel.getPessoa().setIdPessoa(idPessoa);
    return conexao.inserir(enderecoModel);
  }

  /**
   * Builds an unsaved address from the VO. Brasil and exterior are checked separately, so a VO
   * carrying both produces an address with both parts.
   */
  private static EnderecoModel instanciarEndereco(CadIniTrabSemVinculoEnderecoVO vo) {
    EnderecoModel model = new EnderecoModel();

    if (vo.getBrasil() != null) {
      model.setNacional(new EnderecoNacionalModel());
      model.getNacional().setTpLograd(vo.getBrasil().getTpLograd());
      model.getNacional().setDscLograd(vo.getBrasil().getDscLograd());
      model.getNacional().setNrLograd(vo.getBrasil().getNrLograd());
      model.getNacional().setComplemento(vo.getBrasil().getComplemento());
      model.getNacional().setBairro(vo.getBrasil().getBairro());
      model.getNacional().setCep(vo.getBrasil().getCep());
      model.getNacional().setCodMunic(new CidadeIbgeModel());
      model.getNacional().getCodMunic().setCodigoIbge(vo.getBrasil().getCodMunic());
      model.getNacional().setUf(vo.getBrasil().getUf());
    }
    if (vo.getExterior() != null) {
      model.setExterior(new EnderecoExteriorModel());
      model.getExterior().setPaisResid(vo.getExterior().getPaisResid());
      model.getExterior().setDscLograd(vo.getExterior().getDscLograd());
      model.getExterior().setNrLograd(vo.getExterior().getNrLograd());
      model.getExterior().setComplemento(vo.getExterior().getComplemento());
      model.getExterior().setBairro(vo.getExterior().getBairro());
      model.getExterior().setNmCid(vo.getExterior().getNmCid());
      model.getExterior().setCodPostal(vo.getExterior().getCodPostal());
    }
    return model;
  }

  /**
   * Rewrites the person first so the worker saves with the updated person, then copies the
   * worker's own fields. Immigration, disability and contact data change only when their blocks
   * are sent.
   */
  private static TrabalhadorModel retificarTrabalhador(CadIniTrabSemVinculoTrabalhadorVO vo,
      TrabalhadorModel trabalhadorModel, Conexao conexao) {

    PessoaModel pessoaModel = retificarPessoa(vo, trabalhadorModel.getPessoa(), conexao);

    trabalhadorModel.setPessoa(pessoaModel);
    trabalhadorModel.setGrauInstr(vo.getGrauInstr());
    trabalhadorModel.setNmSoc(vo.getNmSoc());
    trabalhadorModel.setNmSoc(vo.getNmSoc());
    trabalhadorModel.setPaisNascto(vo.getNascimento().getPaisNascto());
    trabalhadorModel.setPaisNac(vo.getNascimento().getPaisNac());

    if (vo.getTrabImig() != null) {
      trabalhadorModel.setTmpResid(vo.getTrabImig().getTmpResid());
      trabalhadorModel.setCondIng(vo.getTrabImig().getCondIng());
    }

    if (vo.getInfoDeficiencia() != null) {
      trabalhadorModel.setDefFisica(vo.getInfoDeficiencia().getDefFisica());
      trabalhadorModel.setDefVisual(vo.getInfoDeficiencia().getDefVisual());
      trabalhadorModel.setDefAuditiva(vo.getInfoDeficiencia().getDefAuditiva());
      trabalhadorModel.setDefMental(vo.getInfoDeficiencia().getDefMental());
      trabalhadorModel.setDefIntelectual(vo.getInfoDeficiencia().getDefIntelectual());
      trabalhadorModel.setReabReadap(vo.getInfoDeficiencia().getReabReadap());
      trabalhadorModel.setObservacao(vo.getInfoDeficiencia().getObservacao());
    }

    if (vo.getContato() != null) {
      trabalhadorModel.setFonePrinc(vo.getContato().getFonePrinc());
      trabalhadorModel.setEmailPrinc(vo.getContato().getEmailPrinc());
    }

    return conexao.atualizar(trabalhadorModel);
  }

  /**
   * CPF and matrícula based afastamento handling. When sent, the contract gets the start date and
   * reason, and a stored afastamento starting in the contract is updated only if its start day
   * differs. No afastamento is created here. When not sent, the contract fields are cleared and
   * any stored afastamento is deleted along with its pending S-2230 items.
   */
  private static ContratoTrabalhadorSemVinculoModel retificarAfastamento(ContratoTrabalhadorSemVinculoModel model,
      CadIniTrabSemVinculoAfastamentoVO vo, String cpfTrab, Conexao conexao) {
    AfastamentoModel afastamento =
        new AfastamentoPersistence(conexao).buscarAfastamentoComInicioNoContrato(cpfTrab, model.getMatricula(),
            model.getIdCliente());
    if (vo != null) {
      model.setDtIniAfast(vo.getDtIniAfast());
      model.setCodMotAfast(vo.getCodMotAfast());
      // Both dates are set to midnight before comparing, so only the day matters. Example: stored
      // 10 March at 14:30 and received 10 March at 00:00 compare equal, and nothing is updated.
      if (afastamento != null
          && !(TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast()))
          .equals(TrataData.ajustaHoraParaZeroHoras(vo.getDtIniAfast()))) {
        afastamento.setDtIniAfast(vo.getDtIniAfast());
        afastamento.setCodMotAfast(vo.getCodMotAfast());
        conexao.atualizar(afastamento);
      }
    } else {
      model.setDtIniAfast(null);
      model.setCodMotAfast(null);
      if (afastamento != null) {
        // The pending S-2230 records are removed before the afastamento row is deleted, so no
        // queued send points to a missing row.
        new PendeciaExcluirPersistence(conexao)
            .remover(ArquivoEsocial.S_2230, afastamento.getIdAfastamento(), afastamento.getIdCliente());
        conexao.excluir(afastamento);
      }
    }
    return model;
  }

  /**
   * SRH id based afastamento handling, looked up by matrícula and idSrh. An existing row is
   * updated when either the start day or the reason differs. A missing row is created with
   * validity from the current competence up to the maximum final competence. When nothing is sent,
   * the row and its pending S-2230 items are removed.
   */
  private static ContratoTrabalhadorSemVinculoModel retificarAfastamento(ContratoTrabalhadorSemVinculoModel model,
      CadIniTrabSemVinculoAfastamentoVO vo, String cpfTrab, Integer idSrh, Conexao conexao) {

    AfastamentoModel afastamento =
        new AfastamentoPersistence(conexao).buscarAfastamentoPelaMatriculaIdSrh(model.getMatricula(), idSrh,
            model.getIdCliente());

    if (vo != null) {
      model.setDtIniAfast(vo.getDtIniAfast());
      model.setCodMotAfast(vo.getCodMotAfast());
      if (afastamento != null) {
        // Compares start days at midnight and reasons with equals; a change in either one rewrites
        // both fields.
        if (!(TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast()))
            .equals(TrataData.ajustaHoraParaZeroHoras(vo.getDtIniAfast()))
            || !(afastamento.getCodMotAfast()).equals(vo.getCodMotAfast())) {
          afastamento.setDtIniAfast(vo.getDtIniAfast());
          afastamento.setCodMotAfast(vo.getCodMotAfast());
          conexao.atualizar(afastamento);
        }
      } else {
        // The new afastamento copies the contract's matrícula, SRH matrícula and client, so it
        // belongs to the same contract as the lookup above.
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
        new PendeciaExcluirPersistence(conexao)
            .remover(ArquivoEsocial.S_2230, afastamento.getIdAfastamento(), afastamento.getIdCliente());
        conexao.excluir(afastamento);
      }
    }
    return model;
  }

  /**
   * Finds the contractual change records that follow this initial registration, with the same
   * contract id, matrícula and client. It first moves their remuneration to the initial record, so
   * those rows are kept. A change already sent successfully as S-2306 is deleted logically and
   * gets an S-2306 exclusion pendency. One never sent is removed physically together with its
   * links and sub-records.
   */
  private static void excluirAlteracaoContratualParaEnvioRetificacao(
      ContratoTrabalhadorSemVinculoModel cadastroInicialModel, String descricao, Conexao conexao)
      throws Exception {

    CadastroInicialTrabalhadorSemVinculoPersistence persistence =
        new CadastroInicialTrabalhadorSemVinculoPersistence(conexao);

    LoteItemPersistence loteItemPersistence = new LoteItemPersistence(conexao);
    List<ContratoTrabalhadorSemVinculoModel> alteracoes = persistence.buscarAlteracoesContratuais(
        cadastroInicialModel.getIdContratoTrabalhadorSemVinculo(), cadastroInicialModel.getMatricula(),
        cadastroInicialModel.getIdCliente());

    // Null or empty results mean there is nothing to move or delete.
    if (alteracoes == null || alteracoes.isEmpty()) {
      return;
    }

    for (ContratoTrabalhadorSemVinculoModel alteracao : alteracoes) {
      // The remuneration is repointed before any delete so it is not lost with the change record.
      persistence.trocarContratoNaRemuneracao(alteracao.getIdContratoTrabalhadorSemVinculo(),
          cadastroInicialModel.getIdContratoTrabalhadorSemVinculo());

      // A change that was already sent must stay on record and have its exclusion sent, hence a
      // logical delete plus an exclusion pendency instead of a physical delete.
      if (loteItemPersistence.registroJaEnviadoComSuesso(alteracao.getIdContratoTrabalhadorSemVinculo(),
          ArquivoEsocial.S_2306)) {
        for (ContratoSemVinculoTrabalhadorModel vinculo : alteracao.getVinculosContratoTrabalhador()) {
          conexao.excluirLogicamente(vinculo);
        }

        conexao.excluirLogicamente(alteracao);

        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, alteracao.getIdCliente(),
            alteracao.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2306,
            descricao, TipoEnvio.EXCLUSAO);
      } else {

        // Links are deleted before the change record they point to; the sub-records are detached
        // from the model and deleted after the change row is gone.
        for (ContratoSemVinculoTrabalhadorModel vinculo : alteracao.getVinculosContratoTrabalhador()) {
          conexao.excluir(vinculo);
        }
        conexao.excluir(alteracao);

        if (alteracao.getInfoDirigenteSindical() != null) {
          DirigenteSindicalModel dirigenteSindical = alteracao.getInfoDirigenteSindical();
          alteracao.setInfoDirigenteSindical(null);
          conexao.excluir(dirigenteSindical);

        }
        if (alteracao.getInfoTrabCedido() != null) {
          CedidoModel cedido = alteracao.getInfoTrabCedido();
          alteracao.setInfoTrabCedido(null);
          conexao.excluir(cedido);
        }
        if (alteracao.getInfoMandElet() != null) {
          MandatoEletivoModel mandato = alteracao.getInfoMandElet();
          alteracao.setInfoMandElet(null);
          conexao.excluir(mandato);
        }
        if (alteracao.getInfoEstagiario() != null) {
          EstagiarioModel estagiario = alteracao.getInfoEstagiario();
          alteracao.setInfoEstagiario(null);
          conexao.excluir(estagiario);
        }
      }
    }
  }
}
