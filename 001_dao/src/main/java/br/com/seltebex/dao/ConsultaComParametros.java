package br.com.seltebex.dao;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * A JPQL or SQL text built piece by piece together with its named parameters, which Conexao
 * binds by name. Pieces are appended as given, so each carries its own surrounding spaces.
 */
@Getter
public class ConsultaComParametros {

    private final StringBuilder consulta = new StringBuilder();
    private final Map<String, Object> parametros = new HashMap<>();

    public ConsultaComParametros concatenar(String trecho) {
        consulta.append(trecho);
        return this;
    }

    /**
     * Appends the other query's text and takes over its parameters; a parameter of the same name
     * takes the other query's value. The other query is left unchanged.
     */
    public ConsultaComParametros concatenar(ConsultaComParametros outraConsulta) {
        consulta.append(outraConsulta.getConsulta());
        parametros.putAll(outraConsulta.getParametros());
        return this;
    }

    /**
     * Adding a name again replaces its value.
     */
    public ConsultaComParametros adicionarParametro(String nome, Object valor) {
        parametros.put(nome, valor);
        return this;
    }

}
