package br.com.seltebex.esocial.business.lote.consulta;

import lombok.Data;

/**
 * One ocorrencia of an event in the batch query reply.
 */
@Data
public class OcorrenciaLoteItem {

	private String tipo;

	private String codigo;

	private String descricao;

	private String localizacao;
}
