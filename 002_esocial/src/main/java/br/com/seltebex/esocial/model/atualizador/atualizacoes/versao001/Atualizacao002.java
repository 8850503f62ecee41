/*
 * One update step that creates LOGCAMPO, with a field name and previous and new values per row,
 * each tied to a LOG row. The constructor passes on the version number, and processar hands one
 * CREATE TABLE statement to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao002 extends AtualizacaoDeBancoBase {

    public Atualizacao002(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE LOGCAMPO ");
        sql.append(" ( ");
        sql.append("   IDLOGCAMPO  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("   IDLOG  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("   NOMECAMPO VARCHAR(50) NOT NULL, ");
        sql.append("   VALORANTERIOR VARCHAR(255), ");
        sql.append("   VALORNOVO VARCHAR(255), ");
        sql.append("   CONSTRAINT PK_LOGCAMPO PRIMARY KEY (IDLOGCAMPO), ");
        // This foreign key needs the LOG table from Atualizacao001 to exist already, and IDLOG
        // here uses the same ddlUtil.getUUID() type as LOG.IDLOG.
        sql.append("   CONSTRAINT FK_LOGCAMPO_LOG FOREIGN KEY (IDLOG) REFERENCES LOG(IDLOG) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
