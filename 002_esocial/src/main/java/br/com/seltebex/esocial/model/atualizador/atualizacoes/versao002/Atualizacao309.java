package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao309 extends AtualizacaoDeBancoBase {

    public Atualizacao309(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Of the tipoenvio 1 rows that share idregistro and arquivo, the one with the highest
        // idpendencia stays and the other copies are deleted. Other arquivos are not touched.
        sql.append(" DELETE FROM pendencia ");
        sql.append(" WHERE idpendencia <> ( ");
        sql.append("    SELECT MAX(pendencia2.idpendencia) ");
        sql.append("    FROM pendencia pendencia2 ");
        sql.append("    WHERE pendencia.idregistro = pendencia2.idregistro ");
        sql.append("    AND pendencia.arquivo = pendencia2.arquivo ");
        sql.append("    AND pendencia2.tipoenvio = 1 ");
        sql.append(" ) ");
        // Rows with any other tipoenvio stay, even when duplicated.
        sql.append(" AND pendencia.tipoenvio = 1; ");

        executor.executar(sql);
    }

}
