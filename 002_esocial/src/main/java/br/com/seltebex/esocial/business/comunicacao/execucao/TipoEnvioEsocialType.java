/*
 * Lists the five kinds of eSocial query, each paired with a display label and an XSD file name.
 * getOpcoes turns every constant into a select option in declaration order.
 * getOpcoesApenasCadastro returns a reduced set.
 */
package br.com.seltebex.esocial.business.comunicacao.execucao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoEnvioEsocialType
{
  CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR("Consulta eventos Empregador", "ConsultaIdentificadoresEventosEmpregador.xsd"),
  CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA("Consulta eventos de Tabela", "ConsultaIdentificadoresEventosTabela.xsd"),
  CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR("Consulta evetnos do Trabalhador", "ConsultaIdentificadoresEventosTrabalhador.xsd"),
  CONSULTAR_DOWNLOAD_POR_ID_EVENTO("Download por ID", "SolicitacaoDownloadEventosPorId.xsd"),
  CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO("Download por número do recibo", "SolicitacaoDownloadEventosPorNrRecibo.xsd");

  private final String descricao;
  private final String nomeArquivoXsd;

  TipoEnvioEsocialType(String descricao, String nomeArquivoXsd)
  {
    this.descricao = descricao;
    this.nomeArquivoXsd = nomeArquivoXsd;
  }

  public String getDescricao()
  {
    return descricao;
  }

  public String getNomeArquivoXsd()
  {
    return nomeArquivoXsd;
  }

  public static List<OpcaoParaSelect> getOpcoes()
  {
    List<OpcaoParaSelect> opcoes = new ArrayList<>();
    for (TipoEnvioEsocialType opcao : TipoEnvioEsocialType.values())
    {
      // The option value is the constant's name, so a selected value maps back to the constant
      // with valueOf.
      opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
    }
    return opcoes;
  }

  /**
   * Three types are excluded, which leaves only CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA and
   * CONSULTAR_DOWNLOAD_POR_ID_EVENTO, in declaration order. A newly added constant is included
   * unless it is added to this condition.
   */
  public static List<OpcaoParaSelect> getOpcoesApenasCadastro()
  {
    List<OpcaoParaSelect> opcoes = new ArrayList<>();
    for (TipoEnvioEsocialType opcao : TipoEnvioEsocialType.values())
    {
      if (!opcao.equals(TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR)
          && !opcao.equals(TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO)
          && !opcao.equals(CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR))
      {
        opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
      }
    }
    return opcoes;
  }
}
