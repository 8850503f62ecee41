/*
 * Deletes repeated rows from cntsmvin_trab that share idcontrabsemvinc and idtrabalhador, leaving
 * one row per pair; processar builds the statement and runs it through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * Remove possíves dados duplicados de contratos de trabalhadores sem vinculo
 *
 */
public class Atualizacao044 extends AtualizacaoDeBancoBase{
    
    public Atualizacao044(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" DELETE FROM cntsmvin_trab ");
        sql.append(" WHERE EXISTS ");
        sql.append("	(SELECT 1 FROM cntsmvin_trab dup ");
        sql.append("	WHERE dup.idcontrabsemvinc = cntsmvin_trab.idcontrabsemvinc ");
        sql.append("	AND dup.idtrabalhador = cntsmvin_trab.idtrabalhador ");
        // Because of <>, the EXISTS test marks every row of a repeated pair, so the NOT IN below
        // chooses the survivor: the MIN id of each group with more than one row. For example, ids
        // 4, 7 and 8 give MIN 4, and 7 and 8 are deleted.
        sql.append("	AND dup.idcntsmvintrab <> cntsmvin_trab.idcntsmvintrab) ");
        sql.append(" AND NOT idcntsmvintrab IN ");
        sql.append("	(SELECT MIN(idcntsmvintrab) FROM cntsmvin_trab ");
        sql.append("	GROUP BY idcontrabsemvinc, idtrabalhador ");
        sql.append("	HAVING COUNT(idcontrabsemvinc)>1 ); ");
        executor.executar(sql);
    }
}
