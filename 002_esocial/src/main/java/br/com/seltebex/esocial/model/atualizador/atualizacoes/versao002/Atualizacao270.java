/*
 * Inserts six CBOFAMILIA rows through one executar call, each built by montarSqlCboFamilia with
 * its own incremento. Each new id is an offset above the table's current maximum, and IDSUBGRP is
 * looked up from CBOSUBGRP.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao270 extends AtualizacaoDeBancoBase {

    public Atualizacao270(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        // incremento++ passes the current value and then advances it, so the six calls receive 1
        // through 6 in order.
        int incremento = 1;
        StringBuilder sql = new StringBuilder();
        sql.append(montarSqlCboFamilia("1418", "Gerentes operacionais da aviação civil", incremento++));
        sql.append(montarSqlCboFamilia("2414", "Conselheiros julgadores", incremento++));
        sql.append(montarSqlCboFamilia("2534", "Profissionais de mídias digitais e afins", incremento++));
        sql.append(montarSqlCboFamilia("2619", "Assistentes de direção (tv) e continuístas", incremento++));
        sql.append(montarSqlCboFamilia("3148", "Especialistas em inspeções industriais", incremento++));
        sql.append(montarSqlCboFamilia("4153", "Trabalhadores em registros e informações em saúde", incremento++));
        
        executor.executar(sql);
    }

    /**
     * The new id is MAX(idFamilia) plus incremento: with a maximum of 500 and incremento 3, it is
     * 503. Both strings go between single quotes without escaping, so they must contain no quote.
     */
    private String montarSqlCboFamilia(String nrFamilia, String dsFamilia, int incremento) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO CBOFAMILIA (IDFAMILIA, NRFAMILIA, DSFAMILIA, IDSUBGRP) values ");
        sql.append("((SELECT MAX(idFamilia) FROM CBOFAMILIA) + ");
        sql.append(incremento);
        sql.append(", '");
        sql.append(nrFamilia);
        sql.append("', '");
        sql.append(dsFamilia);
        sql.append("', ");
        sql.append("(SELECT idSubGrp FROM CBOSUBGRP WHERE nrsubGrp = '");
        // The subgroup number is nrFamilia without its last character, so "1418" looks up '141'.
        // An empty nrFamilia makes substring throw, and if no subgroup matches, IDSUBGRP is null.
        sql.append(nrFamilia.substring(0, nrFamilia.length() - 1));
        sql.append("'));");

        return sql.toString();
    }

}
