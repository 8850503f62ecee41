package br.com.seltebex.autorizacao.util.endpointconta;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Parametro enviado na query string de uma chamada ao servico de contas.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ParametroRequest {

	private String nome;
	private String valor;
}
