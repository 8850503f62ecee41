/*
 * Deletes repeated rows from cntcmvin_trab, where a repeat is a row with the same idcontrabcomvinc
 * and idtrabalhador as another row, and keeps the row with the lowest idcntcmvintrab; processar
 * builds a single DELETE and hands it to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * Remove possíves dados duplicados de contratos de trabalhadores com vinculo
 *
 */
public class Atualizacao043 extends AtualizacaoDeBancoBase{
    
    public Atualizacao043(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" DELETE FROM cntcmvin_trab ");
        sql.append(" WHERE EXISTS ");
        sql.append("	(SELECT 1 FROM cntcmvin_trab t2 ");
        sql.append("	WHERE t2.idcontrabcomvinc = cntcmvin_trab.idcontrabcomvinc AND t2.idtrabalhador = cntcmvin_trab.idtrabalhador ");
        // A row is deleted only when a row of the same pair with a smaller id exists, so the first
        // row of each group survives; for example, ids 5, 9 and 12 for one pair leave only 5.
        sql.append("	AND t2.idcntcmvintrab < cntcmvin_trab.idcntcmvintrab) ");
        sql.append(" AND NOT idcntcmvintrab IN ");
        sql.append("	(SELECT MIN(idcntcmvintrab) FROM cntcmvin_trab ");
        sql.append("	GROUP BY idcontrabcomvinc, idtrabalhador ");
        sql.append("	HAVING COUNT(idcontrabcomvinc)>1 ); ");
        executor.executar(sql);
    }
}
