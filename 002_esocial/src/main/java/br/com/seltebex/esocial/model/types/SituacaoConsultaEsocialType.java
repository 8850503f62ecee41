package br.com.seltebex.esocial.model.types;

/** Situação do processamento de um lote consultado no eSocial. */
public enum SituacaoConsultaEsocialType {
	/**
	 * Plain constants with no export code, description or lookup by code.
	 */
	AGUARDANDO_PROCESSAMENTO, EM_PROCESSAMENTO, PROCESSO
}
