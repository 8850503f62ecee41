/*
 * Builds short display texts for a benefit: the pending-send description, and a summary of its
 * dates and deletion state.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class BeneficioUtils {
  /**
   * Produces "Nr beneficio: <number> - <masked CPF> - <name>" and passes it through
   * ComunsEsocial.limitarString100carateres, so a long name is capped by that method.
   */
  public static String descricaoPendencia(
      final String nrBeneficio,
      final String cpfBenef,
      final String nomeBenef){
    StringBuilder builder = new StringBuilder();

    builder.append("Nr beneficio: ");
    builder.append(nrBeneficio);
    builder.append(" - ");
    builder.append(ComunsEsocial.inserirMascaraCpf(cpfBenef));
    builder.append(" - ");
    builder.append(nomeBenef);

    return ComunsEsocial.limitarString100carateres(builder.toString());
  }

  /**
   * Null input gives an empty string. Present parts are appended in the order start, alteration,
   * deletion, with "  -  " only between parts. For example, with only alteration and deletion set
   * the result is "Data da Alteração: dd/MM/yyyy  -  Excluido", and with no parts it is "".
   */
  public static String gerarInfoComplementar(BeneficioModel beneficio) {
    if(beneficio == null){
      return "";
    }

    StringBuilder builder = new StringBuilder();

    if (beneficio.getDtIniBeneficio() != null) {
      builder.append("Data Início: ");
      builder.append(TrataData
          .getDate(beneficio.getDtIniBeneficio(), "dd/MM/yyyy"));
    }

    if (beneficio.getDtAltBeneficio() != null) {
      if (builder.length() > 0) {
        builder.append("  -  ");
      }
      builder.append("Data da Alteração: ");
      builder.append(TrataData
          .getDate(beneficio.getDtAltBeneficio(), "dd/MM/yyyy"));
    }

    if (beneficio.getDataExclusao() != null) {
      if (builder.length() > 0) {
        builder.append("  -  ");
      }
      builder.append("Excluido");
    }

    return builder.toString();
  }
}
