package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao309 extends AtualizacaoDeBancoBase {

    public Atualizacao309(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // If an idregistro has two or more rows with the same arquivo, all its tipoenvio 1 rows
        // are deleted, whatever their arquivo. No copy is kept.
        sql.append(" DELETE FROM pendencia ");
        sql.append(" WHERE idregistro IN ( ");
        sql.append("    SELECT DISTINCT idregistro ");
        sql.append("    FROM pendencia pendencia1 ");
        sql.append("    WHERE 1 < ( ");
        sql.append("         SELECT COUNT(1) ");
        sql.append("         FROM pendencia pendencia2 ");
        sql.append("         WHERE pendencia1.idregistro = pendencia2.idregistro ");
        sql.append("         AND pendencia1.arquivo = pendencia2.arquivo ");
        sql.append("         GROUP BY pendencia2.idregistro ");
        sql.append("    ) ");
        sql.append(" ) ");
        // Rows with any other tipoenvio stay, even when duplicated.
        sql.append(" AND pendencia.tipoenvio = 1; ");

        executor.executar(sql);
    }

}
