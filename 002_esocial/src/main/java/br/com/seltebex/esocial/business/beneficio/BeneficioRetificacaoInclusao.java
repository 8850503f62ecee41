/*
 * Applies a correction to an existing benefit. It compares the submitted BeneficioVO with one
 * built from the stored BeneficioModel. When they differ, it copies every edited field into the
 * model, saves it through the Conexao and queues an S_2410 pending send of type RETIFICACAO. Each
 * private popularGrupo helper owns one group of model fields: it copies the group from the VO, or
 * clears it when the VO group is null, so a group removed in the edit leaves no stale values in
 * the model. The outcome goes back to the caller as an EsMensagens warning or success message.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioDadosBeneficioVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoBenTerminoVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoHomologVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInstPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioMudancaCpfVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioSucessaoBenefVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.UUID;

public class BeneficioRetificacaoInclusao {
  /**
   * Returns a warning and changes nothing when no difference is found. Otherwise the model is
   * updated and saved before the pending record is inserted, so the record carries the saved id,
   * number and start date. Exceptions from persistence or from inserting the pending record
   * propagate to the caller.
   */
  public static EsMensagens retificar(BeneficioVO voRecebido,
      BeneficioModel beneficioModel, final UUID idCliente, Conexao conexao)
      throws Exception {

    EsMensagens esMensagens = new EsMensagens();

    if (!possuiAlteracoes(voRecebido, beneficioModel)){
      esMensagens.adicionarNovoAviso(
          "Não encontradas alterações no benefício. Retificação não efetuada.");
      return esMensagens;
    }

    // The beneficiary named in the description comes from the link that sorts first when ordered
    // descending by beneficiario.dataInicio. This runs before the update, on the model's current
    // links, and an empty link list makes get(0) throw.
    BeneficiarioModel beneficiario = Ordenador
        .ordenarDesc(beneficioModel.getVinculos(),
            new String[]{"beneficiario.dataInicio"})
        .get(0)
        .getBeneficiario();

    // The returned reference replaces the local one, so everything after this line uses the
    // instance handed back by conexao.atualizar.
    beneficioModel = retificarBeneficio(voRecebido, beneficioModel, conexao);

    String descricao = BeneficioUtils.descricaoPendencia(
        beneficioModel.getNrBeneficio(),
        beneficiario.getPessoa().getCpf(),
        beneficiario.getPessoa().getNome());

    // The updated dtIniBeneficio is passed, so a corrected start date is the one the pending
    // record carries.
    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
        conexao,
        idCliente,
        beneficioModel.getIdBeneficio(),
        ArquivoEsocial.S_2410, descricao,
        TipoEnvio.RETIFICACAO,
        beneficioModel.getDtIniBeneficio());

    esMensagens.adicionarNovoSucesso("Cadastro inicial beneficio retificado.");

    return esMensagens;
  }

  /**
   * A difference is decided by BeneficioVO equality. The stored model is converted into the same
   * VO shape, so only fields that BeneficioVO compares count as changes.
   */
  private static boolean possuiAlteracoes(BeneficioVO voRecebido, BeneficioModel beneficioModel) {
    BeneficioVO beneficioVo = new BeneficioVO(beneficioModel);
    return !beneficioVo.equals(voRecebido);
  }

  /**
   * Copies the benefit number and the inclusion/alteration block from the VO, then each optional
   * group, and saves. It mutates the passed model in place and returns the instance from
   * conexao.atualizar. getIdeBeneficio and getInfoBenInclusaoAlteracao must be non-null, or the
   * first dereference throws.
   */
  private static BeneficioModel retificarBeneficio(
      BeneficioVO voRecebido,
      BeneficioModel beneficioModel,
      Conexao conexao) {

    beneficioModel.setNrBeneficio(voRecebido.getIdeBeneficio().getNrBeneficio());

    // cadIni is derived from the new start date rather than copied, so it follows any change to
    // dtIniBeneficio.
    beneficioModel.setCadIni(ComunsEsocial.resolveCadIni(
        voRecebido.getInfoBenInclusaoAlteracao().getDtIniBeneficio()));
    beneficioModel.setIndSitBenef(
        voRecebido.getInfoBenInclusaoAlteracao().getIndSitBenef());
    beneficioModel.setDtIniBeneficio(
        voRecebido.getInfoBenInclusaoAlteracao().getDtIniBeneficio());
    beneficioModel.setDtPublic(
        voRecebido.getInfoBenInclusaoAlteracao().getDtPublic());
    beneficioModel.setMatricula(
        voRecebido.getInfoBenInclusaoAlteracao().getMatricula());
    beneficioModel.setCnpjOrigem(
        voRecebido.getInfoBenInclusaoAlteracao().getCnpjOrigem());
    beneficioModel = popularGrupoDadosBeneficio(
        beneficioModel,
        voRecebido.getInfoBenInclusaoAlteracao().getDadosBeneficio());
    beneficioModel = popularGrupoSucessaoBenef(
        beneficioModel,
        voRecebido.getInfoBenInclusaoAlteracao().getSucessaoBenef());
    beneficioModel = popularGrupoMucancaCPF(
        beneficioModel,
        voRecebido.getInfoBenInclusaoAlteracao().getMudancaCPF());
    beneficioModel = popularGrupoInfoBenTermino(
        beneficioModel,
        voRecebido.getInfoBenInclusaoAlteracao().getInfoBenTermino());

    beneficioModel = conexao.atualizar(beneficioModel);
    return beneficioModel;
  }

  /**
   * A null group clears its four scalar fields. Because null is passed down, it also clears the
   * pension-death and homologation subgroups nested under it.
   */
  private static BeneficioModel popularGrupoDadosBeneficio(
      BeneficioModel model,
      BeneficioDadosBeneficioVO vo) {

    if (vo == null) {
      model.setTpBeneficio(null);
      model.setTpPlanRP(null);
      model.setDsc(null);
      model.setIndDecJud(null);
      model = popularGrupoInfoPenMorte(model, null);
      model = popularGrupoInfoHomolog(model, null);
      return model;
    }

    model.setTpBeneficio(vo.getTpBeneficio());
    model.setTpPlanRP(vo.getTpPlanRP());
    model.setDsc(vo.getDsc());
    model.setIndDecJud(vo.getIndDecJud());
    model = popularGrupoInfoPenMorte(model, vo.getInfoPenMorte());
    model = popularGrupoInfoHomolog(model, vo.getInfoHomolog());
    return model;
  }

  /**
   * Clearing cascades to the institutor fields, so tpPenMorte and its institutor data are never
   * left half set from an earlier version.
   */
  private static BeneficioModel popularGrupoInfoPenMorte(
      BeneficioModel model,
      BeneficioInfoPenMorteVO vo) {

    if (vo == null) {
      model.setTpPenMorte(null);
      model = popularGrupoInstPenMorte(model, null);
      return model;
    }

    model.setTpPenMorte(vo.getTpPenMorte());
    model = popularGrupoInstPenMorte(model, vo.getInstPenMorte());
    return model;
  }

  /**
   * Leaf group: all four institutor fields are set or cleared together.
   */
  private static BeneficioModel popularGrupoInstPenMorte(
      BeneficioModel model,
      BeneficioInstPenMorteVO vo) {

    if (vo == null) {
      model.setCpfInst(null);
      model.setDtInst(null);
      model.setTpDepInst(null);
      model.setDescrDepInst(null);
      return model;
    }

    model.setCpfInst(vo.getCpfInst());
    model.setDtInst(vo.getDtInst());
    model.setTpDepInst(vo.getTpDepInst());
    model.setDescrDepInst(vo.getDescrDepInst());
    return model;
  }

  private static BeneficioModel popularGrupoInfoHomolog(
      BeneficioModel model,
      BeneficioInfoHomologVO vo) {

    if (vo == null) {
      model.setSitHomolog(null);
      model.setDtHomolog(null);
      return model;
    }

    model.setSitHomolog(vo.getSitHomolog());
    model.setDtHomolog(vo.getDtHomolog());
    return model;
  }

  /**
   * Succession and CPF change both carry a previous benefit number and an observation. Each group
   * writes to its own suffixed model fields, so the two groups do not overwrite each other.
   */
  private static BeneficioModel popularGrupoSucessaoBenef(
      BeneficioModel model,
      BeneficioSucessaoBenefVO vo) {

    if (vo == null) {
      model.setCnpjOrgaoAnt(null);
      model.setNrBeneficioAntSucessaoBenef(null);
      model.setDtTransf(null);
      model.setObservacaoSucessaoBenef(null);
      return model;
    }

    model.setCnpjOrgaoAnt(vo.getCnpjOrgaoAnt());
    model.setNrBeneficioAntSucessaoBenef(vo.getNrBeneficioAnt());
    model.setDtTransf(vo.getDtTransf());
    model.setObservacaoSucessaoBenef(vo.getObservacao());
    return model;
  }

  private static BeneficioModel popularGrupoMucancaCPF(
      BeneficioModel model,
      BeneficioMudancaCpfVO vo) {

    if (vo == null) {
      model.setCpfAnt(null);
      model.setNrBeneficioAntMudancaCPF(null);
      model.setDtAltCPF(null);
      model.setObservacaoMudancaCPF(null);
      return model;
    }

    model.setCpfAnt(vo.getCpfAnt());
    model.setNrBeneficioAntMudancaCPF(vo.getNrBeneficioAnt());
    model.setDtAltCPF(vo.getDtAltCPF());
    model.setObservacaoMudancaCPF(vo.getObservacao());
    return model;
  }

  /**
   * A null termination group clears both the date and the reason, which removes any termination
   * stored earlier.
   */
  private static BeneficioModel popularGrupoInfoBenTermino(
      BeneficioModel model,
      BeneficioInfoBenTerminoVO vo) {

    if (vo == null) {
      model.setDtTermBeneficio(null);
      model.setMtvTermino(null);
      return model;
    }

    model.setDtTermBeneficio(vo.getDtTermBeneficio());
    model.setMtvTermino(vo.getMtvTermino());
    return model;
  }
}
