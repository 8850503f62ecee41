package br.com.seltebex.utils.front.mensagem;

/**
 * Tipo de uma mensagem devolvida ao usuario.
 */
public enum TipoMensagem {
    ERRO,
    AVISO,
    SUCESSO
}
