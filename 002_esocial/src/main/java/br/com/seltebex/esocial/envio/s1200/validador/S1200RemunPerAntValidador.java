/*
 * Validates the remunPerAnt list inside an earlier-period block. It checks for at most eight
 * entries, requires indSimples when classTrib is "03", and validates the nested itensRemun through
 * S1200ItensRemunValidador. It also decides, from codCateg and categOrig, whether the infoAgNocivo
 * group must be present or absent. Once the accumulated messages hold any warning or error after
 * the item check, it returns, skipping the agent checks and all later entries.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerAntDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class S1200RemunPerAntValidador {

  /**
   * Categories 401 and 410 need infoAgNocivo only when categOrig is in
   * ValidadorUtils.COD_CATEG_AG_NOCIVO.
   */
  private static final List<String> COD_CATEG_AG_NOCIVO_4X = Arrays.asList("401", "410");

  public static EsMensagens validar(List<RemunPerAntDTO> remunPerAntList, List<String> tabela02, String classTrib, String perApur, String codCateg, boolean ehPerApurAnt, IndicativoApuracaoType indApuracao, String categOrig, UUID idCliente, Conexao conexao) {
    EsMensagens esMensagens = new EsMensagens();
    if (remunPerAntList == null || remunPerAntList.isEmpty()) {
      esMensagens.adicionarNovoErro("Remuneração do periodo anterior do trabalhador não preenchido.");
      return esMensagens;
    }
    // This is reported without returning. But because the check inside the loop looks at all
    // messages gathered so far, a list of nine stops after the first entry's items are validated.
    if (remunPerAntList.size() > 8) {
      esMensagens.adicionarNovoErro("Remuneração do trabalhador excedido (Mais de 8 na lista)");
    }
    for (RemunPerAntDTO remunPerAnt : remunPerAntList) {
      // classTrib is compared with the two-character code "03".
      if (classTrib.equals("03") && !ValidadorUtils.preenchido(remunPerAnt.getIndSimples())) {
        esMensagens.adicionarNovoErroNaoVazio("Indicador de contribuição substituída");
      }
      esMensagens.adicionar(S1200ItensRemunValidador.validar(remunPerAnt.getItensRemun(), perApur, ehPerApurAnt, indApuracao, idCliente, conexao));
      // contemAvisoOuErro also sees messages from earlier steps, including a missing indSimples on
      // this same entry.
      if (esMensagens.contemAvisoOuErro()) {
        return esMensagens;
      }
      // There are three outcomes. A codCateg in the shared list requires the group, and 401 or 410
      // with such a categOrig requires it too. Otherwise the group must be absent.
      if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEG_AG_NOCIVO)) {
        if (remunPerAnt.getInfoAgNocivo() == null) {
          esMensagens.adicionarNovoErro("Informações de agente nocivo obrigatório. codCateg = [1XX, 2XX, 3XX]");
        }
      } else if (ValidadorUtils.possuiValor(codCateg, COD_CATEG_AG_NOCIVO_4X) && ValidadorUtils.possuiValor(categOrig, ValidadorUtils.COD_CATEG_AG_NOCIVO)) {
        if (remunPerAnt.getInfoAgNocivo() == null) {
          esMensagens.adicionarNovoErro("Informações de agente nocivo obrigatório. codCateg = [1XX, 2XX, 3XX]");
        }
      } else {
        if (remunPerAnt.getInfoAgNocivo() != null) {
          esMensagens.adicionarNovoErro("Grupo [nfoAgNocivo] não deve ser preenchido");
        }
      }
      // The group's contents are validated against tabela02 whenever it is present, even after the
      // "must not be filled" error above.
      if (remunPerAnt.getInfoAgNocivo() != null) {
        esMensagens.adicionar(S1200InfoAgNocivoValidador.validar(remunPerAnt.getInfoAgNocivo(), tabela02));
      }
    }
    return esMensagens;
  }
}
