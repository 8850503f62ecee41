/*
 * Static helpers that build display text for establishments: a description from the name or a
 * masked registration number, labels for pending items, and a summary of the validity period and
 * exclusion state.
 */
package br.com.seltebex.esocial.business.estabelecimento;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

public class EstabelecimentoUtils {

  public static String descricaoEvento(EstabelecimentoModel estabelecimento) {

    if (estabelecimento.getNome() != null) {
      return estabelecimento.getNome();
    }

    try {
      MaskFormatter formatador;

      // The mask is chosen by digit count: 8, 11 (CPF) or 14 (CNPJ); e.g. 12345678000195 becomes
      // 12.345.678/0001-95, and any other length is returned unmasked. A null number throws
      // NullPointerException.
      switch (estabelecimento.getNumeroInscricao().length()) {
        case 8:
          formatador = new MaskFormatter("##.###.###");
          break;
        case 11: // Cpf
          formatador = new MaskFormatter("###.###.###-##");
          break;
        case 14: // Cnpj
          formatador = new MaskFormatter("##.###.###/####-##");
          break;
        default:
          return estabelecimento.getNumeroInscricao();
      }

      // The input holds only digits, so the mask inserts the dots, slashes and dashes itself.
      formatador.setValueContainsLiteralCharacters(false);
      return formatador.valueToString(estabelecimento.getNumeroInscricao());

    } catch (ParseException e) {
      e.printStackTrace();
    }

    // Reached only after a ParseException, such as a non-digit in a masked position.
    return null;
  }

  public static String descricaoPendenciaPeloNrInsc(String nrInsc) {

    if (nrInsc != null && !nrInsc.isBlank()) {
      if (nrInsc.length() == 11) {
        return ComunsEsocial.inserirMascaraCpf(nrInsc);
      }
      // Any non-blank value whose length is not 11 is masked as a CNPJ.
      return ComunsEsocial.inserirMascaraCnpj(nrInsc);
    }
    // Null or blank input yields an empty string.
    return "";
  }

  public static String descricaoPendenciaPeloNome(String nome) {

    if (nome != null && !nome.isBlank()) {
      return ComunsEsocial.limitarString100carateres(nome);
    }
    return "";
  }

  public static String gerarInfoComplementar(EstabelecimentoModel estabelecimento) {

    if (estabelecimento == null) {
      return "";
    }

    StringBuilder str = new StringBuilder();

    if (estabelecimento.getInicioValidade() != null) {
      str.append("Início: ");
      str.append(ComunsEsocial.converterPeriodoEmMesBarraAno(estabelecimento.getInicioValidade()));
    }

    // 999912 marks an open-ended validity
    if (estabelecimento.getFimValidade() != null && estabelecimento.getFimValidade().intValue() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
      // Separators are added only when earlier text exists, so a part that stands alone has no
      // leading space.
      if (str.length() > 0) {
        str.append(" ");
      }
      str.append("Término: ");
      str.append(ComunsEsocial.converterPeriodoEmMesBarraAno(estabelecimento.getFimValidade()));
    }

    if (estabelecimento.getDataExclusao() != null) {
      if (str.length() > 0) {
        str.append("  -  ");
      }
      str.append("Excluido");
    }

    return str.toString();
  }
}
