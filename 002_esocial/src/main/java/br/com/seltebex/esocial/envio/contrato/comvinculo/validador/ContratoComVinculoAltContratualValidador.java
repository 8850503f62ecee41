/*
 * Validates a contract-change entry against the contract stored in the database, then passes the
 * bond group to ContratoComVinculoVinculoValidador. Errors accumulate in one EsMensagens, and only
 * a change of labour regime stops validation early. The stored contract supplies what the bond
 * validator needs: the regime, the admission or entry-into-office date, the provision type and the
 * transfer or CPF-change date.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoAltContratualVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class ContratoComVinculoAltContratualValidador {

  /**
   * Upper limit, in days past the current moment, for the change date: a change date more than 180
   * days ahead fails, and anything up to the limit passes.
   */
  private static Integer MAXIMO_DIAS_APOS_DATA_ATUAL = 180;

  public static EsMensagens validar(ContratoComVinculoAltContratualVO altContratual, ContratoTrabalhadorComVinculoModel contratoDoBanco, String nrInscrEmpregador, List<String> cbos, List<String> tabela01,
      List<String> tabela20, List<String> tabela28) {
    EsMensagens esMensagens = new EsMensagens();

    // A null change entry yields an empty message set.
    if (altContratual != null) {
      if (altContratual.getDtAlteracao() == null) {
        esMensagens.adicionarNovoErroNaoVazio("Data alteração");
      } else {
        Date dataAtualMaisLimite = TrataData.adicionarDiasToDate(TrataData.getAgoraCalendar(), MAXIMO_DIAS_APOS_DATA_ATUAL);
        if (altContratual.getDtAlteracao().after(dataAtualMaisLimite)) {
          esMensagens.adicionarNovoErro("Data alteração superior a " + MAXIMO_DIAS_APOS_DATA_ATUAL);
        }
      }

      RegimeTrabalhistaType tpRegTrab = null;
      TipoProventoType tpProv = null;
      Date dtAdmExer = null;
      Date dtTransfAltCpf = null;
      // Without a stored contract every derived value stays null, so the regime-change check and
      // the admission-date comparison are skipped, and the bond validator receives nulls.
      if (contratoDoBanco != null) {
        tpRegTrab = contratoDoBanco.getTpRegTrab();
        if (temTrocaDeRegimeTrabalhista(tpRegTrab, altContratual)) {
          esMensagens.adicionarNovoErro("Não é permitido alterar/retificar o tipo do regime trabalhista. Retificar o cadastro inicial");
          // Returns at once, keeping any change-date error already added, because the remaining
          // checks assume the stored regime.
          return esMensagens;
        }

        if (contratoDoBanco.getCeletista() != null) {
          dtAdmExer = contratoDoBanco.getCeletista().getDtAdm();
        }
        // If both regime groups exist, the statutory entry date overrides the CLT admission date.
        if (contratoDoBanco.getEstatutario() != null) {
          dtAdmExer = contratoDoBanco.getEstatutario().getDtExercicio();
          tpProv = contratoDoBanco.getEstatutario().getTpProv();
        }
        // Only the first non-null of the succession, domestic-transfer and CPF-change dates is
        // used, in that order.
        if (contratoDoBanco.getDtTransfSucessaoVinc() != null) {
          dtTransfAltCpf = contratoDoBanco.getDtTransfSucessaoVinc();
        } else if (contratoDoBanco.getDtTransfTransfDom() != null) {
          dtTransfAltCpf = contratoDoBanco.getDtTransfTransfDom();
        } else if (contratoDoBanco.getDtAltCPFMudancaCpf() != null) {
          dtTransfAltCpf = contratoDoBanco.getDtAltCPFMudancaCpf();
        }
      }

      // logica entre os campos
      if (altContratual.getDtEf() != null && dtAdmExer != null && altContratual.getDtEf().before(dtAdmExer)) {
        esMensagens.adicionarNovoErro("Data dos efeitos remuneratórios deve ser igual ou posterior a data de admissão");
      }

      // Length is checked only when the description is filled, with bounds 1 and 150.
      if (ValidadorUtils.preenchido(altContratual.getDscAlt()) && (ValidadorUtils.menorTamanhoMin(altContratual.getDscAlt(), 1) || ValidadorUtils.maiorTamanhoMax(altContratual.getDscAlt(), 150))) {
        esMensagens.adicionarNovoErro("Descrição da alteração excedeu tamanho");
      }

      esMensagens.adicionar(ContratoComVinculoVinculoValidador.validar(altContratual.getVinculo(), contratoDoBanco, tpRegTrab, nrInscrEmpregador, tpProv, dtAdmExer, dtTransfAltCpf, cbos, tabela01, tabela20,
          tabela28, altContratual.getDtAlteracao()));
    }
    return esMensagens;
  }

  /**
   * Reports a change only in two cases: the stored regime is CLT and the change brings a statutory
   * group, or the stored regime is statutory and it brings a CLT group. A missing regime group or
   * any other stored regime counts as no change.
   */
  private static boolean temTrocaDeRegimeTrabalhista(RegimeTrabalhistaType tpRegTrab, ContratoComVinculoAltContratualVO alteracao) {
    if (alteracao != null && alteracao.getVinculo() != null && alteracao.getVinculo().getInfoRegimeTrab() != null) {
      if (RegimeTrabalhistaType.CLT.equals(tpRegTrab)) {
        if (alteracao.getVinculo().getInfoRegimeTrab().getInfoEstatutario() != null) {
          return true;
        }
        return false;
      } else if (RegimeTrabalhistaType.ESTATUTARIO.equals(tpRegTrab)) {
        if (alteracao.getVinculo().getInfoRegimeTrab().getInfoCeletista() != null) {
          return true;
        }

        return false;
      }
      return false;
    }
    return false;
  }
}
