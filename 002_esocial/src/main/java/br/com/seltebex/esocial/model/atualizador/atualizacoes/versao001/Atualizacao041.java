/*
 * Creates the AFASTAMENTOTEMPORARIO table with one CREATE TABLE statement and runs it through the
 * inherited executor. Rows are tied to a client by IDCLIENTE and carry the same audit columns used
 * by the other tables here, with creator and updater required and excluder optional.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao041 extends AtualizacaoDeBancoBase {

    public Atualizacao041(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE AFASTAMENTOTEMPORARIO ( ");
        // Id and user-reference columns here write the type UUID literally rather than taking it
        // from ddlUtil.getUUID(), so this statement depends on the target database accepting that
        // type name.
        sql.append("	IDAFASTAMENTOTEMPORARIO UUID NOT NULL, ");
        sql.append("	IDCLIENTE UUID NOT NULL, ");
        sql.append("	CODIGO INTEGER NOT NULL, ");
        sql.append("	CPFTRABALHADOR VARCHAR(11) NOT NULL, ");
        sql.append("	NOMETRABALHADOR VARCHAR(70), ");
        sql.append("	MATRICULA VARCHAR(30), ");
        sql.append("	CODIGOCATEGORIA VARCHAR(3) NOT NULL, ");
        sql.append("	DATAINICIOAFASTAMENTO TIMESTAMP, ");
        sql.append("	CODIGOMOTIVOAFASTAMENTO VARCHAR(2), ");
        sql.append("	CODIGOAFASTAMENTOANTERIOR VARCHAR(2), ");
        sql.append("	INFORMARMESMOMOTIVO VARCHAR(1), ");
        sql.append("	TIPOACIDENTETRANSITO VARCHAR(1), ");
        sql.append("	OBSERVACAO VARCHAR(255), ");
        sql.append("	DATAINICIOAQUISITIVOFERIAS TIMESTAMP, ");
        sql.append("	DATAFIMAQUISITIVOFERIAS TIMESTAMP, ");
        sql.append("	CNPJCEDIDO VARCHAR(14), ");
        sql.append("	INFORMACAOONUS VARCHAR(1), ");
        sql.append("	CNPJSINDICATO VARCHAR(14), ");
        sql.append("	INFORMACAOONUSREMUNERACAO VARCHAR(1), ");
        sql.append("	CNPJMADATOELETIVO VARCHAR(14), ");
        sql.append("	INFORMACAOREMUNERACAOCARGO VARCHAR(1), ");
        sql.append("	ORIGEMRETIFICACAO VARCHAR(1), ");
        sql.append("	TIPOPROCESSO VARCHAR(1), ");
        sql.append("	NUMEROPROCESSO VARCHAR(21), ");
        sql.append("	DATATERMINOAFASTAMENTO TIMESTAMP, ");
        // Creator, updater and both timestamps are NOT NULL, so any insert must supply all four;
        // the excluder pair below may stay empty.
        sql.append("	IDUSUARIOCRIADOR UUID NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR UUID NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR UUID, ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_AFASTAMENTOTEMPORARIO PRIMARY KEY (IDAFASTAMENTOTEMPORARIO), ");
        // A client may record the same worker, code and category again only with a different start
        // date, e.g. two rows for one CPF under code 1 and category '101' need distinct
        // DATAINICIOAFASTAMENTO values.
        sql.append("	CONSTRAINT AK_AFASTAMENTOTEMPORARIO_01 UNIQUE (CODIGO, CPFTRABALHADOR, DATAINICIOAFASTAMENTO, CODIGOCATEGORIA, IDCLIENTE) ");
        sql.append(" ); ");

        // The single statement is handed to the executor in one call.
        this.executor.executar(sql);

    }

}
