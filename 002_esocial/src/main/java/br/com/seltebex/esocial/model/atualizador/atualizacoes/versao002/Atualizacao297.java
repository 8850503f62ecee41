/*
 * Fills TABELA18.cod_categ for twenty codes, matching each row by its codigo text rather than its
 * id. Each value is a bracketed, comma-separated list stored as plain text. An entry in the list
 * is either a full three-digit category or a prefix ending in XX. Codes not listed keep the NULL
 * they got when Atualizacao295 added the column.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao297 extends AtualizacaoDeBancoBase {

    public Atualizacao297(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        // Codes are compared as strings, so the zero-padded '05' matches only a codigo stored in
        // that exact form.
        sql.append("UPDATE TABELA18 SET cod_categ='[3XX, 410]' WHERE codigo='05';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX, 3XX]' WHERE codigo='06';");
        sql.append("UPDATE TABELA18 SET cod_categ='[3XX, 410]' WHERE codigo='10';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX]' WHERE codigo='12';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX, 3XX]' WHERE codigo='13';");
        // A list can mix a prefix group with single categories. Here it holds every 1XX plus eight
        // named 3XX values, up to 312.
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX, 301, 302, 303, 306, 307, 309, 310, 312]' WHERE codigo='14';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX, 3XX]' WHERE codigo='22';");
        // The widest list combines three prefixes with the single category 721.
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX, 2XX, 3XX, 721]' WHERE codigo='24';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX]' WHERE codigo='26';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX]' WHERE codigo='27';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX, 3XX]' WHERE codigo='28';");
        sql.append("UPDATE TABELA18 SET cod_categ='[301, 307]' WHERE codigo='31';");
        sql.append("UPDATE TABELA18 SET cod_categ='[2XX]' WHERE codigo='34';");
        sql.append("UPDATE TABELA18 SET cod_categ='[303, 304]' WHERE codigo='36';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX]' WHERE codigo='37';");
        sql.append("UPDATE TABELA18 SET cod_categ='[2XX]' WHERE codigo='38';");
        sql.append("UPDATE TABELA18 SET cod_categ='[101, 3XX, 410]' WHERE codigo='39';");
        sql.append("UPDATE TABELA18 SET cod_categ='[410]' WHERE codigo='40';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX]' WHERE codigo='41';");
        sql.append("UPDATE TABELA18 SET cod_categ='[1XX]' WHERE codigo='42';");

        executor.executar(sql);
    }
}
