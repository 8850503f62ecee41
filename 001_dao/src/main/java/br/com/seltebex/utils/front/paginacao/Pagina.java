package br.com.seltebex.utils.front.paginacao;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Uma pagina de uma listagem: os registros da pagina e a quantidade total de registros da consulta.
 * A quantidade e guardada como Integer (os formularios a repassam como Integer); o construtor com
 * Long recebe o resultado de um count e rejeita valores fora do intervalo de int.
 */
@Getter
@Setter
@NoArgsConstructor
public class Pagina<T> {

    private List<T> registros = new ArrayList<>();
    private Integer quantidadeTotal = 0;

    public Pagina(List<T> registros, Long quantidadeTotal) {
        this(registros, quantidadeTotal == null ? 0 : Math.toIntExact(quantidadeTotal));
    }

    public Pagina(List<T> registros, int quantidadeTotal) {
        this.registros = registros == null ? new ArrayList<>() : registros;
        this.quantidadeTotal = quantidadeTotal;
    }
}
