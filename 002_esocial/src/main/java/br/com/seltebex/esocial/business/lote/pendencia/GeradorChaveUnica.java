/*
 * Builds a text key that identifies a pendencia or a lote item by file or record id, event type,
 * send type, description and optional period. Equal keys mark the same logical event to
 * TarefaMontadorLote. A null argument gives an empty string.
 */
package br.com.seltebex.esocial.business.lote.pendencia;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.math.BigInteger;
import java.util.UUID;

public class GeradorChaveUnica {

  private GeradorChaveUnica() {}

  public static String gerarChaveUnica(PendenciaModel pendencia) {

    if (pendencia == null) {
      return "";
    }

    return gerarChaveUnica(pendencia.getIdArquivo(), pendencia.getIdRegistro(),
        pendencia.getArquivo(), pendencia.getTipoEnvio(), pendencia.getDescricao(),
        pendencia.getPeriodoApuracao());
  }

  public static String gerarChaveUnica(LoteItemModel loteItem) {

    if (loteItem == null) {
      return "";
    }

    return gerarChaveUnica(loteItem.getIdArquivo(), loteItem.getIdRegistro(), loteItem.getArquivo(),
        loteItem.getTipoEnvio(), loteItem.getDescricao(), loteItem.getPeriodoApuracao());
  }

  /**
   * The file id wins over the record id, and with both null the key has no prefix. A null
   * descricao is appended as the text "null". For example, file id u, S_1010, INCLUSAO,
   * description "x" and period 202401 give "ARQ:u|S_1010|INCLUSAO|x|202401".
   */
  private static String gerarChaveUnica(UUID idArquivo, BigInteger idRegistro,
      ArquivoEsocial evento, TipoEnvio tipoEnvio, String descricao, Integer periodoApuracao) {

    StringBuilder chave = new StringBuilder();

    if (idArquivo != null) {
      chave.append("ARQ:");
      chave.append(idArquivo);
      chave.append("|");
    } else if (idRegistro != null) {
      chave.append("REG:");
      chave.append(idRegistro);
      chave.append("|");
    }

    // evento and tipoEnvio must be non-null here, or name() throws.
    chave.append(evento.name());
    chave.append("|");
    chave.append(tipoEnvio.name());
    chave.append("|");
    chave.append(descricao);

    if (periodoApuracao != null) {
      chave.append("|");
      chave.append(periodoApuracao);
    }

    return chave.toString();
  }
}
