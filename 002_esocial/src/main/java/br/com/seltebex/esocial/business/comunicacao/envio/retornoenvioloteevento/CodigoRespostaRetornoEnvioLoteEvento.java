/*
 * Return codes of the batch-sending web service, kept as strings. The 2xx values mean the batch
 * was received, 301 is a server error, and the 4xx values mark an incorrect or rejected batch.
 */
package br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento;

/**
 * Constantes referentes aos códigos de retornos do Web Service.
 */
public class CodigoRespostaRetornoEnvioLoteEvento {

	public static final String LOTE_RECEBIDO_COM_SUCESSO =				"201";
	public static final String LOTE_RECEBIDO_COM_ADVERTENCIAS = 		"202";
	public static final String LOTE_JA_RECEBIDO_AINDA_NA_FILA_DE_PROCESSAMENTO = 
																		"203";
	public static final String ERRO_SERVIDOR_ESOCIAL = 					"301";
	public static final String LOTE_INCORRETO_ERRO_PREENCHIMENTO =		"401";
	public static final String LOTE_INCORRETO_SCHEMA_INVALIDO = 		"402";
	public static final String LOTE_INCORRETO_VERSAO_DO_SCHEMA_NAO_PERMITIDA = 
																		"403";
	public static final String LOTE_INCORRETO_ERRO_CERTIFICADO = 		"404";
	public static final String LOTE_INCORRETO_LOTE_NULO_OU_VAZIO =		"405";
	/**
	 * Codes 406 and 407 reject the batch, while 401 to 405 mark a batch whose content is
	 * incorrect.
	 */
	public static final String LOTE_REJEITADO_TOTALIZACAO_EM_ANDAMENTO =
																		"406";
	public static final String LOTE_REJEITADO_EMPREGADOR_NAO_AUTORIZADO_A_ENVIAR =
																		"407";
}
