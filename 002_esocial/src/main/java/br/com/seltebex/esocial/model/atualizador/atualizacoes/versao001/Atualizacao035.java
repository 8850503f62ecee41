/*
 * Creates the ADMISSAOPRELIMINAR table in a single CREATE TABLE statement with no per-database
 * branch, so identifier columns are written with the UUID type literally. The table holds the
 * worker's data plus audit columns. Among those audit columns only the excluder and the exclusion
 * date may be left empty.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao035 extends AtualizacaoDeBancoBase {

    public Atualizacao035(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE ADMISSAOPRELIMINAR ( ");
        sql.append(" 	IDADMISSAOPRELIMINAR UUID NOT NULL, ");
        sql.append(" 	IDCLIENTE UUID NOT NULL, ");
        sql.append(" 	CODIGO INTEGER NOT NULL, ");
        // Eleven characters fit a CPF stored as bare digits. The column is NOT NULL because it
        // belongs to the alternate key below.
        sql.append(" 	CPFTRABALHADOR VARCHAR(11) NOT NULL, ");
        sql.append(" 	NOMETRABALHADOR VARCHAR(70), ");
        sql.append(" 	DATANASCIMENTO TIMESTAMP, ");
        sql.append(" 	DATAADMISSAO TIMESTAMP, ");
        sql.append(" 	MATRICULA VARCHAR(30), ");
        sql.append(" 	CODIGOCATEGORIA INTEGER, ");
        sql.append(" 	NATUREZAATIVIDADE INTEGER, ");
        sql.append(" 	CBOCARGO VARCHAR(6), ");
        sql.append(" 	VALORSALARIOFIXO INTEGER, ");
        sql.append(" 	UNIDADESALARIOFIXO INTEGER, ");
        sql.append(" 	TIPOCONTRATO INTEGER, ");
        sql.append(" 	DATATERMINOCONTRATO TIMESTAMP, ");
        sql.append(" 	IDUSUARIOCRIADOR UUID NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOATUALIZADOR UUID NOT NULL, ");
        sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOEXCLUIDOR UUID, ");
        sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
        sql.append(" 	CONSTRAINT PK_ADMISSAOPRELIMINAR PRIMARY KEY (IDADMISSAOPRELIMINAR), ");
        // All three key columns are NOT NULL, so this rule always applies. One client cannot hold
        // two rows with the same code and CPF, whatever their exclusion dates.
        sql.append(" 	CONSTRAINT AK_ADMISSAOPRELIMINAR_01 UNIQUE (CODIGO, CPFTRABALHADOR, IDCLIENTE) ");
        sql.append(" ); ");


        executor.executar(sql);
    }

}
