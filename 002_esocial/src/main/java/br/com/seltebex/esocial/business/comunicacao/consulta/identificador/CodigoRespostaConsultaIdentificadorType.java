/*
 * Lists the reply codes of an eSocial identifier query, each with its Portuguese message. Each
 * constant holds the code as text, such as "406", with the message to show the user. The codes are
 * not all contiguous: 201 and 203 mean success, 301 to 310 mean system or connection failures,
 * many with advice to retry later, and the 400s mean rejected requests, such as a download asked
 * for on days 1 to 8 of the month, a second pending download, more than 10 requests a day, no
 * records found, or a range over 31 days.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador;

public enum CodigoRespostaConsultaIdentificadorType {
  //Consulta identificador

  COD_201("201", "Consulta realizada com sucesso."),
  COD_203("203", "Quantidade total de eventos encontrados de acordo com o filtro informado"),
  COD_301("301", "Erro de sistema."),
  COD_307("307", "Erro ao validar solicitante da informação. Não foi possível estabelecer conexão com o Sistema do CNPJ/CPF. A falha pode ser temporária, tente novamente mais tarde."),
  COD_308("308", "Erro ao processar solicitação. Tente novamente mais tarde."),
  COD_309("309", "Erro ao validar solicitante da informação. Não foi possível estabelecer conexão com o Sistema de Procuração Eletrônica RFB. A falha pode ser temporária, tente novamente mais tarde."),
  COD_310("310", "Erro ao validar solicitante da informação. Não foi possível estabelecer conexão com o Sistema de Procuração Eletrônica Caixa. A falha pode ser temporária, tente novamente mais\ttarde."),
  COD_402("402", "Solicitação inválida. Redefina sua consulta."),
  COD_403("403", "Não é possível enviar solicitação de download entre os dias 1 e 8 do mês."),
  COD_404("404", "Já existe uma solicitação de download para este empregador. Aguarde o resultado da anterior."),
  COD_405("405", "É possível enviar somente 10 solicitações por dia. Seu limite está esgotado. Tente novamente amanhã."),
  COD_406("406", "Não foram encontrados registros conforme os filtros informados."),
  COD_407("407", "Solicitante não possui perfil de procuração eletrônica para consultar este tipo de evento ou não consta como representante legal da empresa."),
  COD_409("409", "A data fim deve ser preenchida com data limite até uma hora a menos que a data atual."),
  COD_410("410", "Intervalo máximo permitido de 31 dias."),
  COD_411("411", "A solicitação de informações ao Ambiente Nacional da eSocial somente poderá ser feita com a utilização de certificado digital do tipo e-CNPJ ou e-PJ cujo CNPJ base seja o mesmo do empregador/contribuinte responsável pela informação, ou no caso de ser utilizado um certificado de pessoa física, esse deverá pertencer ao representante legal do empregador/contribuinte ou a um procurador devidamente habilitado no sistema de Procuração Eletrônica da RFB ou CEF."),
  COD_417("417", "Erro na estrutura da solicitação.");

  /**
   * The code is a String rather than a number, so a reply must be compared as text, e.g.
   * "406".equals(getCodigo()).
   */
  private final String codigo;
  private final String descricao;

  /**
   * Enum constructors are implicitly private, so the constants listed above are the only
   * instances.
   */
  CodigoRespostaConsultaIdentificadorType(String codigo, String descricao) {
    this.codigo = codigo;
    this.descricao = descricao;
  }

  public String getCodigo() {
    return codigo;
  }

  public String getDescricao() {
    return descricao;
  }
}
