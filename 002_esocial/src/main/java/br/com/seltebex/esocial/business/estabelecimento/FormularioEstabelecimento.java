/*
 * Carries the establishment edit form and converts it to and from an EstabelecimentoModel in both
 * directions. Open validity limits are stored in the model as the minimum and maximum competency
 * constants, and these are turned back into empty form fields when the model is loaded. The FAP
 * value is text on the form and a number in the model.
 */
package br.com.seltebex.esocial.business.estabelecimento;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FormularioEstabelecimento {

  /**
   * Starts non-null so both conversion methods can read and write it on a freshly built form.
   */
  private EstabelecimentoVO estabelecimento = new EstabelecimentoVO();
  /**
   * Neither conversion method reads or fills this list.
   */
  private List<EstabelecimentoEntidadeEducacionalVO> entidadesEducacionais = new ArrayList<>();
  private EsMensagens esMensagens = new EsMensagens();

  /**
   * Writes the form values into the given model and returns that same instance. The establishment
   * id is not copied in this direction.
   */
  public EstabelecimentoModel popularEstabelecimentoModelAtravesDoFormulario(EstabelecimentoModel model) {

    model.setCodigo(estabelecimento.getCodigo());
    model.setTipoInscricao(estabelecimento.getTipoInscricao());
    model.setNumeroInscricao(estabelecimento.getNumeroInscricao());
    model.setNome(estabelecimento.getNome());

    // An empty validity start is stored as the lowest possible competency, and an empty end as the
    // highest, so the model always holds a closed range.
    if (estabelecimento.getInicioValidade() == null) {
      model.setInicioValidade(ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO);
    } else {
      model.setInicioValidade(estabelecimento.getInicioValidade());
    }
    if (estabelecimento.getFimValidade() == null) {
      model.setFimValidade(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    } else {
      model.setFimValidade(estabelecimento.getFimValidade());
    }

    model.setCnaePrepoderante(estabelecimento.getCnaePrepoderante());
    model.setAliquotaRat(estabelecimento.getAliquotaRat());
    // Parses the FAP text. A non-numeric value throws NumberFormatException, and a null value
    // leaves the model's existing FAP unchanged.
    if (estabelecimento.getFap() != null) {
      model.setFap(Double.parseDouble(estabelecimento.getFap()));
    }
    model.setRatTipoProcesso(estabelecimento.getRatTipoProcesso());
    model.setRatNumeroProcesso(estabelecimento.getRatNumeroProcesso());
    model.setRatSuspensao(estabelecimento.getRatSuspensao());
    model.setFapTipoProcesso(estabelecimento.getFapTipoProcesso());
    model.setFapNumeroProcesso(estabelecimento.getFapNumeroProcesso());
    model.setFapSuspensao(estabelecimento.getFapSuspensao());
    model.setTipoCaepf(estabelecimento.getTipoCaepf());
    model.setSubstituicaoPatronalObra(estabelecimento.getSubstituicaoPatronalObra());

    model.setContratoAprendiz(estabelecimento.getContratoAprendiz());
    model.setNumeroProcessoAprendiz(estabelecimento.getNumeroProcessoAprendiz());
    model.setContratoPcd(estabelecimento.getContratoPcd());
    model.setNumeroProcessoPcd(estabelecimento.getNumeroProcessoPcd());

    model.setAlteracaoInicioValidade(estabelecimento.getAlteracaoInicioValidade());
    model.setAlteracaoFimValidade(estabelecimento.getAlteracaoFimValidade());

    return model;

  }

  /**
   * Loads the model into the form's establishment object, and unlike the reverse method it also
   * copies the id.
   */
  public void popularFormularioEstabelecimentoPeloModel(EstabelecimentoModel model) {

    estabelecimento.setCodigo(model.getCodigo());
    estabelecimento.setId(model.getIdEstabelecimento());
    estabelecimento.setTipoInscricao(model.getTipoInscricao());
    estabelecimento.setNumeroInscricao(model.getNumeroInscricao());
    estabelecimento.setNome(model.getNome());

    // Sentinel limits are skipped, so the form field keeps its earlier value, which is null on a
    // new form, and shows the range as open.
    if (model.getInicioValidade() != ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO) {
      estabelecimento.setInicioValidade(model.getInicioValidade());
    }
    if (model.getFimValidade() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
      estabelecimento.setFimValidade(model.getFimValidade());
    }

    estabelecimento.setCnaePrepoderante(model.getCnaePrepoderante());
    estabelecimento.setAliquotaRat(model.getAliquotaRat());
    // Pads the FAP text with trailing zeros up to six characters. For example, 1.5 becomes "1.5"
    // and then "1.5000". Text that is already six or more characters long stays as it is.
    if (model.getFap() != null) {
      estabelecimento.setFap(model.getFap().toString());
      while (estabelecimento.getFap().length() < 6) {
        estabelecimento.setFap(estabelecimento.getFap() + "0");
      }
    }
    estabelecimento.setRatTipoProcesso(model.getRatTipoProcesso());
    estabelecimento.setRatNumeroProcesso(model.getRatNumeroProcesso());
    estabelecimento.setRatSuspensao(model.getRatSuspensao());
    estabelecimento.setFapTipoProcesso(model.getFapTipoProcesso());
    estabelecimento.setFapNumeroProcesso(model.getFapNumeroProcesso());
    estabelecimento.setFapSuspensao(model.getFapSuspensao());
    estabelecimento.setTipoCaepf(model.getTipoCaepf());
    estabelecimento.setSubstituicaoPatronalObra(model.getSubstituicaoPatronalObra());

    estabelecimento.setContratoAprendiz(model.getContratoAprendiz());
    estabelecimento.setNumeroProcessoAprendiz(model.getNumeroProcessoAprendiz());
    estabelecimento.setContratoPcd(model.getContratoPcd());
    estabelecimento.setNumeroProcessoPcd(model.getNumeroProcessoPcd());

    estabelecimento.setAlteracaoInicioValidade(model.getAlteracaoInicioValidade());
    estabelecimento.setAlteracaoFimValidade(model.getAlteracaoFimValidade());

  }


}
