/*
 * Normalises a yyyymm integer whose month has stepped to 00 or 13, e.g. 202100 gives 202012; fewer
 * than six digits throws.
 */
package br.com.seltebex.esocial.model.vigencia;

public class VigenciaModel {
  private Integer ano;
  private Integer mes;

  public Integer validaAno(Integer data) {
    String valString = String.valueOf(data);
    ano = Integer.valueOf(valString.substring(0, 4));
    mes = Integer.valueOf(valString.substring(4, 6));

    if (mes == 0) {
      ano = ano - 1;
      mes = 12;
    } else {
      if (mes == 13) {
        ano = ano + 1;
        mes = 01;
      }
    }

    return (ano * 100) + mes;
  }
}
