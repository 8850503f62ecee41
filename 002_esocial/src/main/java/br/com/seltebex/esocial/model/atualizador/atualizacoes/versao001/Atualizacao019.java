/*
 * Creates RUBRICA in one CREATE TABLE statement, assembled in a StringBuilder and run through the
 * inherited executor. The table references REGISTRORECEPCAO, so that table has to exist first.
 * RUBRICAPROCESSO and the AK_RUBRICA_01 key added in Atualizacao021 both build on this table.
 * Uniqueness over client, code, table and validity start is therefore not declared here.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao019 extends AtualizacaoDeBancoBase {

    public Atualizacao019(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE RUBRICA ( ");
        sql.append(" 	IDRUBRICA " + this.ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	IDCLIENTE " + this.ddlUtil.getUUID() + " NOT NULL, ");
        // CODIGO is an INTEGER, while CODIGORUBRICA holds text of up to 30 characters;
        // AK_RUBRICA_01 keys on CODIGO.
        sql.append(" 	CODIGO INTEGER NOT NULL, ");
        sql.append(" 	CODIGORUBRICA VARCHAR(30) NOT NULL, ");
        sql.append(" 	TABELARUBRICA VARCHAR(8) NOT NULL, ");
        sql.append(" 	INICIOVALIDADE INTEGER NOT NULL, ");
        sql.append(" 	FIMVALIDADE INTEGER NOT NULL, ");
        sql.append(" 	DESCRICAORUBRICA VARCHAR(100), ");
        sql.append(" 	NATUREZARUBRICA VARCHAR(4), ");
        sql.append(" 	TIPORUBRICA VARCHAR(1), ");
        sql.append(" 	CODIGOINCIDENCIAPREVIDENCIA VARCHAR(2), ");
        sql.append(" 	CODIGOINCIDENCIAIRRF VARCHAR(2), ");
        sql.append(" 	CODIGOINCIDENCIAFGTS VARCHAR(2), ");
        sql.append(" 	CODIGOINCIDENCIARPPS VARCHAR(2), ");
        sql.append(" 	OBSERVACAO VARCHAR(255), ");        
        sql.append(" 	ALTERACAOINICIOVALIDADE INTEGER, ");
        sql.append(" 	ALTERACAOFIMVALIDADE INTEGER, ");
        sql.append(" 	TETOREMUNERATORIO VARCHAR(1), ");
        // The audit columns follow the pattern of the other tables: creator and updater are
        // required and the exclusion pair is optional. DATAEXCLUSAO also takes part in
        // AK_RUBRICA_01.
        sql.append(" 	IDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
        sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
        // IDREGISTRORECEPCAO is nullable, so a row need not point at a reception record; when it
        // is set, it must match an existing REGISTRORECEPCAO row.
        sql.append(" 	IDREGISTRORECEPCAO " + this.ddlUtil.getUUID() + ", ");
        sql.append(" 	CONSTRAINT PK_RUBRICA PRIMARY KEY (IDRUBRICA), ");
        sql.append(" 	CONSTRAINT FK_RUBRICA_REGISTRORECEPCAO FOREIGN KEY (IDREGISTRORECEPCAO) REFERENCES REGISTRORECEPCAO (IDREGISTRORECEPCAO) ");
        sql.append(" ) ");

        this.executor.executar(sql);
    }
}
