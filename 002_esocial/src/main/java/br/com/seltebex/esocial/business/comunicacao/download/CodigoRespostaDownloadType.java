/*
 * Maps each response code the download service can return to the fixed Portuguese message shown
 * for it. Each code is kept as the three-digit string it arrives as. Each constant is built by the
 * private constructor and exposes its two values only through getters. No lookup by code is
 * defined here, so matching a received code means comparing it against getCodigo.
 */
package br.com.seltebex.esocial.business.comunicacao.download;

public enum CodigoRespostaDownloadType {

	/**
	 * This is the only entry whose message reports success; every other constant describes a
	 * failure or a rejected request.
	 */
	COD_201("201", "Consulta realizada com sucesso."),
	COD_301("301", "Erro de sistema."),
	COD_307("307", "Erro ao validar solicitante da informação. Não foi possível estabelecer conexão com o Sistema do CNPJ / CPF. A falha pode ser temporária, tente novamente mais tarde."),
	COD_308("308", "Erro ao processar solicitação. Tente novamente mais tarde."),
	COD_309("309", "Erro ao validar solicitante da informação. Não foi possível estabelecer conexão com o Sistema de Procuração Eletrônica RFB. A falha pode ser temporária, tente novamente mais tarde."),
	COD_310("310", "Erro ao validar solicitante da informação. Não foi possível estabelecer conexão com o Sistema de Procuração Eletrônica Caixa. A falha pode ser temporária, tente novamente mais tarde."),
	COD_402("402", "Solicitação inválida. Redefina sua consulta."),
	COD_403("403", "Não é possível enviar solicitação de download entre os dias 1 e 7 do mês."),
	COD_404("404", "Já existe uma solicitação de download para este empregador. Aguarde o resultado da	anterior."),
	COD_405("405", "É possível enviar somente 10 solicitações por dia. Seu limite está esgotado. Tente novamente amanhã."),
	COD_408("408", "Não é possível enviar solicitação de download com mais de xxx números de arquivos."),
	COD_411("411", "A solicitação de informações ao Ambiente Nacional da eSocial somente poderá ser feita com a utilização de certificado digital do tipo e-CNPJ ou e-PJ cujo CNPJ base seja o mesmo do empregador/contribuinte responsável pela informação, ou no caso de ser utilizado um certificado de pessoa física, esse deverá pertencer ao representante legal do empregador/contribuinte ou a um procurador devidamente habilitado no sistema de Procuração Eletrônica da RFB ou CEF."),
	COD_417("417", "Erro na estrutura da solicitação.");
		
	/**
	 * Held as a String rather than a number, so it compares directly with the text read from the
	 * response.
	 */
	private final String codigo;
	private final String descricao;

	CodigoRespostaDownloadType(String codigo, String descricao) {
		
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
