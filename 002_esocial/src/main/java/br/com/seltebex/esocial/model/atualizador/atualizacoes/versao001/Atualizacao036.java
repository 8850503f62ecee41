/*
 * Creates PROFISSIONAL and its child table PROFISSIONALDEPENDENTE by appending both CREATE TABLE
 * statements to one buffer, which goes to the executor in a single call. Every identifier column
 * takes its type from ddlUtil.getUUID(), so the same script adapts to the database in use. The
 * child references the parent through IDPROFISSIONAL, so the parent's statement has to be built
 * first. Both tables carry the same audit columns. The creator and updater are mandatory, while
 * the excluder and exclusion date may be null.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao036 extends AtualizacaoDeBancoBase {

    public Atualizacao036(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE PROFISSIONAL ( ");
        // The UUID type is fetched from ddlUtil on every append. The spaces around it keep the
        // column name, the type and NOT NULL apart whatever text is returned.
        sql.append(" 	IDPROFISSIONAL  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" 	IDCLIENTE  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" 	CODIGO INTEGER NOT NULL, ");
        // Validity start and end are nullable integers. INICIOVALIDADE still takes part in the
        // alternate key at the end of this table.
        sql.append(" 	INICIOVALIDADE INTEGER, ");
        sql.append(" 	FIMVALIDADE INTEGER, ");
        sql.append(" 	CPFTRABALHADOR VARCHAR(11) NOT NULL, ");
        sql.append(" 	NOMETRABALHADOR VARCHAR(70), ");
        sql.append(" 	SEXO VARCHAR(1), ");
        sql.append(" 	RACACOR INTEGER, ");
        sql.append(" 	ESTADOCIVIL INTEGER, ");
        sql.append(" 	GRAUINSTRUCAO VARCHAR(2), ");
        sql.append(" 	NOMESOCIAL VARCHAR(70), ");
        sql.append(" 	DATANASCIMENTO TIMESTAMP, ");
        sql.append(" 	PAISNASCIMENTO VARCHAR(3), ");
        sql.append(" 	PAISNACIONALIDADE VARCHAR(3), ");
        sql.append(" 	PAISRESIDENCIA VARCHAR(3), ");
        sql.append(" 	TIPOLOGRADOURO VARCHAR(4), ");
        sql.append(" 	DESCRICAOLOGRADOURO VARCHAR(100), ");
        sql.append(" 	NUMEROLOGRADOURO VARCHAR(10), ");
        sql.append(" 	COMPLEMENTO VARCHAR(30), ");
        sql.append(" 	BAIRRO VARCHAR(90), ");
        sql.append(" 	CEP VARCHAR(8), ");
        sql.append(" 	CODIGOMUNICIPIO INTEGER, ");
        sql.append(" 	UF VARCHAR(2), ");
        sql.append(" 	NOMECIDADE VARCHAR(50), ");
        sql.append(" 	CODIGOPOSTAL VARCHAR(12), ");
        sql.append(" 	TEMPORESIDNCIAIMIGRANTE INTEGER, ");
        sql.append(" 	CONDICAOINGRESSOIMIGRANTE INTEGER, ");
        sql.append(" 	DEFICIENCIAFISICA VARCHAR(1), ");
        sql.append(" 	DEFICIENCIAVISUAL VARCHAR(1), ");
        sql.append(" 	DEFICIENCIAAUDITIVA VARCHAR(1), ");
        sql.append(" 	DEFICIENCIAMENTAL VARCHAR(1), ");
        sql.append(" 	DEFICIENCIAINTELECTUAL VARCHAR(1), ");
        sql.append(" 	REABILITACAOREADAPTACAO VARCHAR(1), ");
        sql.append(" 	INFOCOTA VARCHAR(1), ");
        sql.append(" 	OBSERVACAODEFICIENCIA VARCHAR(255), ");
        sql.append(" 	TELEFONEPRINCIPAL VARCHAR(13), ");
        sql.append(" 	EMAILPRINCIPAL VARCHAR(60), ");
        sql.append("	DATAALTERACAOCONTRATUAL TIMESTAMP, ");
        sql.append(" 	IDUSUARIOCRIADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOATUALIZADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        // Unlike the creator and updater columns, the excluder has no NOT NULL, so rows can be
        // inserted without one.
        sql.append(" 	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
        sql.append(" 	CONSTRAINT PK_PROFISSIONAL PRIMARY KEY (IDPROFISSIONAL), ");
        // INICIOVALIDADE is nullable. Where a database treats NULLs as distinct in unique
        // constraints, as PostgreSQL does, two rows with the same code, CPF and client but no
        // validity start do not conflict.
        sql.append(" 	CONSTRAINT AK_PROFISSIONAL_01 UNIQUE (CODIGO, CPFTRABALHADOR, IDCLIENTE, INICIOVALIDADE) ");
        sql.append(" ); ");

        // This table comes after PROFISSIONAL because its foreign key needs the referenced table
        // and its primary key to exist already.
        sql.append(" CREATE TABLE PROFISSIONALDEPENDENTE ( ");
        sql.append(" 	IDPROFDEPENDENTE  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" 	IDPROFISSIONAL  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" 	TIPODEPENDENTE VARCHAR(2) NOT NULL, ");
        sql.append(" 	NOMEDEPENDENTE VARCHAR(70) NOT NULL, ");
        // Type, name and birth date are mandatory because, with the parent id, they form this
        // table's alternate key.
        sql.append(" 	DATANASCIMENTO TIMESTAMP NOT NULL, ");
        sql.append(" 	CPFDEPENDENTE VARCHAR(11), ");
        sql.append(" 	SEXODEPENDENTE VARCHAR(1), ");
        sql.append(" 	DEPENDENTEIRRF VARCHAR(1), ");
        sql.append(" 	DEPENDENTESALARIOFAMILIA VARCHAR(1), ");
        sql.append(" 	INCAPACITADOTRABALHAR VARCHAR(1), ");
        sql.append(" 	IDUSUARIOCRIADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOATUALIZADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOEXCLUIDOR  " + ddlUtil.getUUID() + ", ");
        sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
        sql.append(" 	CONSTRAINT PK_PROFDEPENDENTE PRIMARY KEY (IDPROFDEPENDENTE), ");
        // Each dependent must point at an existing PROFISSIONAL row. No ON DELETE action is given,
        // so the database default decides what happens when a referenced parent is deleted.
        sql.append(" 	CONSTRAINT FK_PROFDEPENDENTE_PROFIS FOREIGN KEY (IDPROFISSIONAL) REFERENCES PROFISSIONAL (IDPROFISSIONAL), ");
        // Every column in this key is NOT NULL, so the rule always applies. One professional
        // cannot have two dependents with the same type, name and birth date.
        sql.append(" 	CONSTRAINT AK_PROFDEPENDENTE_01 UNIQUE (IDPROFISSIONAL, TIPODEPENDENTE, NOMEDEPENDENTE, DATANASCIMENTO) ");
        sql.append(" ); ");

        // Both CREATE TABLE statements travel in one string. Whether they are split or run in one
        // transaction is up to the executor.
        executor.executar(sql);
    }

}
