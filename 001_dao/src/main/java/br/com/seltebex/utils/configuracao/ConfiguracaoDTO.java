package br.com.seltebex.utils.configuracao;

import lombok.Data;

/**
 * Settings read from config.properties. The fields ending in 2 describe the second database,
 * opened by Conexao(usuario, true).
 */
@Data
public class ConfiguracaoDTO {

    private String nrVersao;
    private TpSgdbType tpSgdb;
    private String bdUrl;
    private String bdUsuario;
    private String bdSenha;
    private String bdUrl2;
    private String bdUsuario2;
    private String bdSenha2;

}
