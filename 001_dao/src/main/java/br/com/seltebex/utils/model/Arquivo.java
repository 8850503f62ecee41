package br.com.seltebex.utils.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Um arquivo em memoria, para download ou upload: nome e conteudo.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Arquivo {

    private String nomeArquivo;
    private byte[] conteudoArquivo;
}
