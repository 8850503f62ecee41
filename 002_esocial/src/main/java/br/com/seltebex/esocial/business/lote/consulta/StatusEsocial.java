/*
 * Lombok @Data bean pairing a response code with its description text.
 */
package br.com.seltebex.esocial.business.lote.consulta;

import lombok.Data;

@Data
public class StatusEsocial {
	
	private String codigoResposta;
	
	private String descricaoResposta;
}
