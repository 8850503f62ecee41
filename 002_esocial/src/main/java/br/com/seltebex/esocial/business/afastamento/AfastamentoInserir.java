/*
 * Validates a new absence record from an AfastamentoVO against the worker's contract and saves it
 * as an AfastamentoModel. Each public overload takes the category, labour regime and admission
 * date from its kind of contract, then calls the private inserir. That method runs the
 * AfastamentoValidador first and writes nothing if it reports a warning or error. Otherwise it
 * inserts the model and queues an S_2230 inclusion pending item. When the absence starts before
 * the second phase date, it may also update the initial contract registration and queue an S_2200
 * or S_2300 rectification.
 */
package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoFimAfastamentoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoIdeVinculoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoAfastamentoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoCessaoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoMandEletVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoMandSindVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoRetifVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoIniAfastamentoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoPerAquisVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.afastamento.validador.AfastamentoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class AfastamentoInserir {

  /**
   * Contract with a link (vínculo). A null contract leaves category, regime and admission date
   * null, and the validator still runs with those nulls. The admission date is the celetista
   * admission date when that block exists, otherwise the estatutario exercise date, otherwise
   * null. The call passes false for ehContratoSemvinculo.
   */
  @SuppressWarnings("deprecation")
  public static EsMensagens inserir(AfastamentoVO voRecebido, Integer idSrh, ContratoTrabalhadorComVinculoModel contrato, AfastamentoModel ultimoAfastamento, UUID idCliente, Conexao conexao) throws Exception {
    String codCateg = null;
    RegimeTrabalhistaType tpRegTrab = null;
    Date dtAdmissao = null;

    if (contrato != null) {
      codCateg = contrato.getCodCateg();
      tpRegTrab = contrato.getTpRegTrab();

      if (contrato.getCeletista() != null) {
        dtAdmissao = contrato.getCeletista().getDtAdm();
      } else if (contrato.getEstatutario() != null) {
        dtAdmissao = contrato.getEstatutario().getDtExercicio();
      }
    }

    return inserir(voRecebido, idSrh, codCateg, tpRegTrab, false, dtAdmissao, ultimoAfastamento, idCliente, conexao);
  }

  @SuppressWarnings("deprecation")
  public static EsMensagens inserir(AfastamentoVO voRecebido, Integer idSrh, ContratoTrabalhadorSemVinculoModel contrato, AfastamentoModel ultimoAfastamento, UUID idCliente, Conexao conexao) throws Exception {
    String codCateg = null;
    RegimeTrabalhistaType tpRegTrab = null;
    Date dtAdmissao = null;

    if (contrato != null) {
      codCateg = contrato.getCodCateg();

      // The regime is read from the first non-null block, checked in this fixed order: dirigente
      // sindical, trabalhador cedido, mandato eletivo. If none of the three exists, it stays null.
      if (contrato.getInfoDirigenteSindical() != null) {
        tpRegTrab = contrato.getInfoDirigenteSindical().getTpRegTrab();
      } else if (contrato.getInfoTrabCedido() != null) {
        tpRegTrab = contrato.getInfoTrabCedido().getTpRegTrab();
      } else if (contrato.getInfoMandElet() != null) {
        tpRegTrab = contrato.getInfoMandElet().getTpRegTrab();
      }

      //Caso contrato seja eletivo
      if (contrato.getCodCateg().equals("304") && contrato.getInfoMandElet() != null
          && contrato.getInfoMandElet().getDtExercOrig() != null) {
        // Category "304" takes the original exercise date, and category "410" takes the cession
        // admission date. Either applies only when its block and date are present.
        dtAdmissao = contrato.getInfoMandElet().getDtExercOrig();
      } else if (contrato.getCodCateg().equals("410") && contrato.getInfoTrabCedido() != null && contrato.getInfoTrabCedido().getDtAdmCed() != null) {
        dtAdmissao = contrato.getInfoTrabCedido().getDtAdmCed();
      } else {
        // Also reached when the category is "304" or "410" but the block or date it needs is null.
        // For example, "410" with no InfoTrabCedido falls back to the contract start date.
        dtAdmissao = contrato.getDtInicio();
      }
    }

    return inserir(voRecebido, idSrh, codCateg, tpRegTrab, true, dtAdmissao, ultimoAfastamento, idCliente, conexao);
  }

  /**
   * Shared flow for both overloads: validate, persist, queue the S_2230 item, then check whether
   * the initial registration needs rectifying. Returns the validator's messages on rejection, or a
   * single success message otherwise.
   */
  private static EsMensagens inserir(AfastamentoVO vo, Integer idSrh, String codCategNoContrato, RegimeTrabalhistaType tpRegTrab, boolean ehContratoSemvinculo, Date dtAdmissao, AfastamentoModel afastamentoModelAntigoRef, UUID idCliente, Conexao conexao) throws Exception {
    EsMensagens esMensagens = new EsMensagens();

    esMensagens.adicionar(new AfastamentoValidador(conexao, idCliente)
        .validar(vo, idSrh, codCategNoContrato, tpRegTrab, ehContratoSemvinculo, dtAdmissao, afastamentoModelAntigoRef));

    // Returning here, before any write, means a rejected form never leaves a half-saved absence or
    // an orphan pending item.
    if (esMensagens.contemAvisoOuErro()) {
      return esMensagens;
    }

    // Uses the instance returned by conexao.inserir, because the pending item needs its generated
    // idAfastamento.
    AfastamentoModel afastamentoModel = inserirAfastamento(vo, codCategNoContrato, idSrh, idCliente, conexao);
    // This description is reused for the rectification pending item, so both items name the same
    // worker.
    String descricao = AfastamentoUtils.descricaoPendencia(afastamentoModel.getCpfTrab(), vo.getIdeVinculo().getNmTrab(),
        afastamentoModel.getMatricula());

    // Keyed by the new absence id and dated with the absence start date.
    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, afastamentoModel.getIdAfastamento(),
        ArquivoEsocial.S_2230, descricao, TipoEnvio.INCLUSAO, afastamentoModel.getDtIniAfast());

    String msg = "";

    // Appends the suffix only when the initial registration was actually changed. The success text
    // then reads "Afastamento inserido com sucesso e cadastro inicial retificado".
    if (verificarSeDeveGerarReticacaoCadIni(afastamentoModel, ehContratoSemvinculo, descricao, idCliente, conexao)) {
      msg = " e cadastro inicial retificado";
    }

    esMensagens.adicionarNovoSucesso("Afastamento inserido com sucesso" + msg);
    return esMensagens;
  }

  /**
   * Builds the model from the nested VO blocks, then stamps its validity window. The window runs
   * from the current moment, stored as an integer period, up to the maximum final competence, so
   * it has no end.
   */
  private static AfastamentoModel inserirAfastamento(AfastamentoVO vo, String codCategNoContrato, Integer idSrh, UUID idCliente, Conexao conexao) {
    AfastamentoModel model = new AfastamentoModel();
    // The category comes from the contract, not from the VO.
    model = inserirIdeVinculo(model, vo.getIdeVinculo(), codCategNoContrato);
    model = inserirInfoAfastamento(model, vo.getInfoAfastamento());
    model.setIdSrh(idSrh);
    model.setIdCliente(idCliente);
    
    model.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
    model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

    return conexao.inserir(model);
  }

  private static AfastamentoModel inserirIdeVinculo(AfastamentoModel model, AfastamentoIdeVinculoVO vo, String codCategNoContrato) {
    model.setCpfTrab(vo.getCpfTrab());
    model.setMatricula(vo.getMatricula());
    model.setMatriculaSrh(vo.getMatriculaSrh());
    model.setCodCateg(codCategNoContrato);
    return model;
  }

  /**
   * Each nested block is optional, and a null block leaves its fields unset. Every helper mutates
   * the same model and returns it.
   */
  private static AfastamentoModel inserirInfoAfastamento(AfastamentoModel model, AfastamentoInfoAfastamentoVO vo) {
    if (vo != null) {
      model = inserirIniAfastamento(model, vo.getIniAfastamento());
      model = inserirInfoRetif(model, vo.getInfoRetif());
      model = inserirFimAfastamento(model, vo.getFimAfastamento());
    }
    return model;
  }

  private static AfastamentoModel inserirIniAfastamento(AfastamentoModel model, AfastamentoIniAfastamentoVO vo) {
    if (vo != null) {
      model.setDtIniAfast(vo.getDtIniAfast());
      model.setCodMotAfast(vo.getCodMotAfast());
      model.setInfoMesmoMtv(vo.getInfoMesmoMtv());
      model.setTpAcidTransito(vo.getTpAcidTransito());
      model.setObservacao(vo.getObservacao());

      // These four sub-blocks are filled only when iniAfastamento is present. Without it, they are
      // skipped even if the VO carries them.
      model = inserirPerAquis(model, vo.getPerAquis());
      model = inserirInfoCessao(model, vo.getInfoCessao());
      model = inserirInfoMandSind(model, vo.getInfoMandSind());
      model = inserirInfoMandElet(model, vo.getInfoMandElet());
    }
    return model;
  }

  private static AfastamentoModel inserirPerAquis(AfastamentoModel model, AfastamentoPerAquisVO vo) {
    if (vo != null) {
      model.setDtInicio(vo.getDtInicio());
      model.setDtFim(vo.getDtFim());
    }
    return model;
  }

  private static AfastamentoModel inserirInfoCessao(AfastamentoModel model, AfastamentoInfoCessaoVO vo) {
    if (vo != null) {
      model.setCnpjCess(vo.getCnpjCess());
      model.setInfOnus(vo.getInfOnus());
    }
    return model;
  }

  private static AfastamentoModel inserirInfoMandSind(AfastamentoModel model, AfastamentoInfoMandSindVO vo) {
    if (vo != null) {
      model.setCnpjSind(vo.getCnpjSind());
      model.setInfOnusRemun(vo.getInfOnusRemun());
    }
    return model;
  }

  private static AfastamentoModel inserirInfoMandElet(AfastamentoModel model, AfastamentoInfoMandEletVO vo) {
    if (vo != null) {
      model.setCnpjMandElet(vo.getCnpjMandElet());
      model.setIndRemunCargo(vo.getIndRemunCargo());
    }
    return model;
  }

  private static AfastamentoModel inserirInfoRetif(AfastamentoModel model, AfastamentoInfoRetifVO vo) {
    if (vo != null) {
      model.setOrigRetif(vo.getOrigRetif());
      model.setTpProc(vo.getTpProc());
      model.setNrProc(vo.getNrProc());
    }
    return model;
  }

  private static AfastamentoModel inserirFimAfastamento(AfastamentoModel model, AfastamentoFimAfastamentoVO vo) {
    if (vo != null) {
      model.setDtTermAfast(vo.getDtTermAfast());
    }
    return model;
  }

  /**
   * Acts only when the absence start date is before SEGUNDA_FASE, with both dates truncated to
   * midnight. The stored initial registration is changed only when its dtIniAfast is null or falls
   * on another day. Returns true exactly when it updated and queued a rectification. For example,
   * an earlier start date against a null stored date updates and returns true, while the same date
   * returns false.
   */
  private static boolean verificarSeDeveGerarReticacaoCadIni(AfastamentoModel afastamento, boolean ehContratoSemvinculo, String descricao, UUID idCliente, Conexao conexao) throws Exception {
    // Truncating the time means a start at 14:30 compares equal to the same day at midnight, both
    // against SEGUNDA_FASE and against the stored date.
    Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast());

    // Segunda Fase
    if (dtIniAfast.before(TrataData.ajustaHoraParaZeroHoras(ConstanteDoLayout.SEGUNDA_FASE))) {
      if (!ehContratoSemvinculo) {
        ContratoTrabalhadorComVinculoModel cadastroInicial = new AfastamentoPersistence(conexao)
            .buscarCadastroInicialComVinculo(afastamento.getMatricula(), idCliente);

        if (cadastroInicial.getDtIniAfast() == null || !dtIniAfast.equals(cadastroInicial.getDtIniAfast())) {
          cadastroInicial.setDtIniAfast(dtIniAfast);
          cadastroInicial.setCodMotAfast(afastamento.getCodMotAfast());

          // The registration is saved before its pending item is queued. The item points at this
          // updated record.
          conexao.atualizar(cadastroInicial);

          // Rectification items use the five-argument call, so no reference date is passed, unlike
          // the S_2230 inclusion.
          PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadastroInicial.getIdCliente(), cadastroInicial.getIdContratoTrabalhadorComVinculo(),
              ArquivoEsocial.S_2200, descricao, TipoEnvio.RETIFICACAO);

          return true;
        }
      } else {
        // Same check for contracts without a link, looked up through the same matricula and
        // client.
        ContratoTrabalhadorSemVinculoModel cadastroInicial = new AfastamentoPersistence(conexao)
            .buscarCadastroInicialSemVinculo(afastamento.getMatricula(), idCliente);

        if (cadastroInicial.getDtIniAfast() == null || !dtIniAfast.equals(cadastroInicial.getDtIniAfast())) {
          cadastroInicial.setDtIniAfast(dtIniAfast);
          cadastroInicial.setCodMotAfast(afastamento.getCodMotAfast());

          conexao.atualizar(cadastroInicial);

          // Contracts without a link are rectified as S_2300, using their own contract id.
          PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadastroInicial.getIdCliente(), cadastroInicial.getIdContratoTrabalhadorSemVinculo(),
              ArquivoEsocial.S_2300, descricao, TipoEnvio.RETIFICACAO);

          return true;
        }
      }
    }

    return false;
  }

}
