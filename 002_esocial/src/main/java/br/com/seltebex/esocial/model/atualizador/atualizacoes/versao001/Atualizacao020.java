/*
 * Creates RUBRICAPROCESSO, which links process data to a RUBRICA row through a required foreign
 * key. The table is built in one statement run by the inherited executor, and RUBRICA must exist
 * beforehand.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao020 extends AtualizacaoDeBancoBase {

    public Atualizacao020(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE RUBRICAPROCESSO ( ");
        sql.append(" 	IDRUBRICAPROCESSO " + this.ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	IDRUBRICA " + this.ddlUtil.getUUID() + " NOT NULL, ");
        // All four process fields are nullable here, unlike NUMEROPROCESSO in INFORMACAOPROCESSO.
        sql.append(" 	TIPOPROCESSO VARCHAR(1), ");
        sql.append(" 	NUMEROPROCESSO VARCHAR(21), ");
        sql.append(" 	EXTENSAODECISAO VARCHAR(1), ");
        sql.append(" 	CODIGOSUSPENSAO VARCHAR(14), ");
        sql.append(" 	IDENTIFICADOR INTEGER, ");
        sql.append(" 	IDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
        sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
        sql.append(" 	CONSTRAINT PK_RUBRICA_PROCESSO PRIMARY KEY (IDRUBRICAPROCESSO), ");
        sql.append(" 	CONSTRAINT FK_RUBRICAPROCESSO_RUBRICA FOREIGN KEY (IDRUBRICA) REFERENCES RUBRICA (IDRUBRICA), ");
        // The key spans four columns, three of them nullable. With IDRUBRICA r, process 123,
        // suspension code X and identifier 1, a second identical row is rejected, while the same
        // row with IDENTIFICADOR 2 is accepted.
        sql.append(" 	CONSTRAINT AK_RUBRICA_PROCESSO_01 UNIQUE (NUMEROPROCESSO, CODIGOSUSPENSAO, IDENTIFICADOR, IDRUBRICA) ");
        sql.append(" ) ");

        this.executor.executar(sql);
    }
}
