/*
 * Builds one SQL script that creates the CONTRATO table and three child tables that point to it,
 * then hands the whole script to the inherited executor in a single call. Each id and
 * user-reference column takes its type text from ddlUtil.getUUID(), so that column type follows
 * whatever the helper returns for the target database. All four tables end with the same six audit
 * columns and have a primary key on their own id column.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao037 extends AtualizacaoDeBancoBase {

    public Atualizacao037(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    /**
     * Only appends text to one StringBuilder, with each CREATE TABLE ended by a semicolon; nothing
     * reaches the database until the final executar call, so all four statements are handed over
     * together.
     */
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE CONTRATO ( ");
        // The getUUID() result is concatenated with spaces on both sides so the column name, the
        // type and NOT NULL stay separate tokens in the generated DDL.
        sql.append("\tIDCONTRATO  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("\tIDCLIENTE  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("\tCODIGO INTEGER NOT NULL, ");
        sql.append(" 	INICIOVALIDADE INTEGER, ");
        sql.append(" 	FIMVALIDADE INTEGER, ");
        sql.append("\tCPFTRABALHADOR VARCHAR(11) NOT NULL, ");
        sql.append("\tNOMETRABALHADOR VARCHAR(70) NOT NULL, ");
        sql.append("\tMATRICULA VARCHAR(30) NOT NULL, ");
        sql.append("\tTIPOREGIMETRABALHISTA INTEGER, ");
        sql.append("\tTIPOREGIMEPREVIDENCIA INTEGER, ");
        sql.append("\tCADASTROINICIAL VARCHAR(1), ");
        sql.append("\tDATAADMISSAO TIMESTAMP, ");
        sql.append("\tTIPOADMISSAO INTEGER, ");
        sql.append("\tINDICATIVOADMISSAO INTEGER, ");
        sql.append(" 	PROCESSOTRABALHISTAADMISSAO VARCHAR(20), ");
        sql.append("\tTIPOREGIMEJORNADA INTEGER, ");
        sql.append("\tNATUREZAATIVIDADE INTEGER, ");
        sql.append("\tDATABASE INTEGER, ");
        sql.append("\tCNPJSINDICATOCATEGORIAPROF VARCHAR(14), ");
        sql.append("\tDATAOPCAOFGTS TIMESTAMP, ");
        sql.append("\tHIPOTESELEGALTRABALHOTEMP INTEGER, ");
        sql.append("\tJUSTIFICACONTRATOTRABTEMP VARCHAR(999), ");
        sql.append("\tTIPOINSCRIESTABELECIMENTOVINC INTEGER, ");
        sql.append("\tNUMEROINSCRIESTABELECIMENVINC VARCHAR(15), ");
        sql.append("\tCPFTRABSUBSTITUIDO VARCHAR(11), ");
        sql.append("\tTIPOINSCRICAOAPRENDIZ INTEGER, ");
        sql.append("\tNUMEROINSCRICAOAPRENDIZ VARCHAR(15), ");
        sql.append("\tTIPOPROVIMENTO INTEGER, ");
        sql.append("\tDATAEXERCICIO TIMESTAMP, ");
        sql.append(" 	TIPOPLANRP INTEGER, ");
        sql.append(" 	INDICATIVOTETORGPS VARCHAR(1), ");
        sql.append(" 	INDICATIVOABONOPERMANENCIA VARCHAR(1), ");
        sql.append(" 	DATAINICIOABONOPERMANENCIA TIMESTAMP, ");
        sql.append(" 	NOMECARGO VARCHAR(100), ");
        sql.append(" 	CBOCARGO VARCHAR(6), ");
        sql.append(" 	DATAINGRESSOCARGO TIMESTAMP, ");
        sql.append(" 	NOMEFUNCAOCONFIANCA VARCHAR(100), ");
        sql.append(" 	CBOFUNCAOCONFIANCA VARCHAR(6), ");
        sql.append(" 	ACUMULOCARGO VARCHAR(1), ");
        sql.append(" 	CODIGOCATEGORIATRABALHO INTEGER, ");
        // NUMERIC(14,2) allows twelve digits before the decimal point and two after, so
        // 999999999999.99 is the largest value that fits.
        sql.append("	VALORSALARIOFAIXA NUMERIC(14,2), ");
        sql.append("	UNIDADESALARIOFIXO INTEGER, ");
        sql.append("	DESCRICAOSALARIOVARIAVEL VARCHAR(999), ");
        sql.append("	TIPOCONTRATO INTEGER, ");
        sql.append("	DATATERMINO TIMESTAMP, ");
        sql.append("	CLAUSULAASSECUTORIARESCISAO VARCHAR(1), ");
        sql.append("	OBJETODETERMINANTE VARCHAR(255), ");
        sql.append("	TIPOINSCRICAOLOCALGERAL INTEGER, ");
        sql.append("	NUMEROINSCRICAOLOCALGERAL VARCHAR(15), ");
        sql.append("	DESCRICOMPLEMENTALOCALGERAL VARCHAR(80), ");
        sql.append("	TIPOLOGRADOURODOMESTICA VARCHAR(4), ");
        sql.append("	DESCRICAOLOGRADOURODOMESTICA VARCHAR(100), ");
        sql.append("	NUMEROLOGRADOURODOMESTICA VARCHAR(10), ");
        sql.append("	COMPLEMENTODOMESTICA VARCHAR(30), ");
        sql.append("	BAIRRODOMESTICA VARCHAR(90), ");
        sql.append("	CEPDOMESTICA VARCHAR(8), ");
        sql.append("	CODIGOMUNICIPIODOMESTICA INTEGER, ");
        sql.append("	UFDOMESTICA VARCHAR(2),	 ");
        // NUMERIC(4,2) allows two digits on each side of the point: 44.00 fits, while 100.00 needs
        // three integer digits and exceeds the precision.
        sql.append("	QUANTIDADEHORASSEMANAIS NUMERIC(4, 2), ");
        sql.append("	TIPOJORNADA INTEGER, ");
        sql.append("	TEMPOPARCIAL INTEGER, ");
        sql.append(" 	HORARIONOTURNO VARCHAR(1), ");
        sql.append(" 	DESCRIJORNADASEMANCONT VARCHAR(999), ");
        sql.append("	NUMEROPROCESSOJUDICIALALVARA VARCHAR(20), ");
        sql.append("	TIPOINSCRICAOANTERIOR INTEGER, ");
        sql.append("	NUMEROINSCRICAOANTERIOR VARCHAR(14), ");
        sql.append("	MATRICULAANTERIOR VARCHAR(30), ");
        sql.append("	DATATRANSFERENCIA TIMESTAMP, ");
        sql.append("	OBSERVACAOTRANSFERENCIA VARCHAR(255), ");
        sql.append("	CPFSUBSTITUIDODOMESTICA VARCHAR(11), ");
        sql.append("	MATRICULAANTERIORDOMESTICA VARCHAR(30), ");
        sql.append("	DATATRANSFERENCIADOMESTICA TIMESTAMP, ");
        sql.append("	CPFANTERIORALTERACAOCPF VARCHAR(11), ");
        sql.append("	MATRICULAANTERIORALTERACAOCPF VARCHAR(30), ");
        sql.append("	DATAALTERACAOCPF TIMESTAMP, ");
        sql.append("	OBSERVACAOALTERACAOCPF VARCHAR(255), ");
        sql.append("	DATAINICIOAFASTAMENTO TIMESTAMP, ");
        sql.append("	CODIGOMOTIVOAFASTAMENTO VARCHAR(2), ");
        sql.append("	DATADESLIGAMENTO TIMESTAMP, ");
        sql.append("	DATAINICIOCESSAO TIMESTAMP, ");
        sql.append("	DATAALTERACAOCONTRATUAL TIMESTAMP, ");
        sql.append("	DATAEFEITOREMUNEALTCONTRA TIMESTAMP, ");
        sql.append("	DESCRICAOALTERACAOCONTRATO VARCHAR(150), ");
        sql.append("	JUSTIPRORROGTRABATEMPORARIO VARCHAR(999), ");

        // Audit block repeated in every table here: creator and updater with their timestamps are
        // NOT NULL, so every insert must supply all four.
        sql.append("	IDUSUARIOCRIADOR  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        // The excluder id and DATAEXCLUSAO are nullable, so a row can exist with neither set.
        sql.append("	IDUSUARIOEXCLUIDOR  " + this.ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");

        sql.append("	CONSTRAINT PK_CONTRATO PRIMARY KEY (IDCONTRATO), ");
        // A client may reuse the same CODIGO and MATRICULA only under a different INICIOVALIDADE,
        // e.g. two rows with code 1 and matricula 'A' for one client need distinct INICIOVALIDADE
        // values.
        sql.append("	CONSTRAINT AK_CONTRATO_01 UNIQUE (CODIGO, MATRICULA, IDCLIENTE, INICIOVALIDADE) ");
        sql.append(" ); ");

        // Created after CONTRATO because its foreign key references CONTRATO(IDCONTRATO); moving
        // this statement above the CONTRATO block would make the constraint refer to a table that
        // does not yet exist.
        sql.append(" CREATE TABLE CONTRATOTRABASUBS( ");
        sql.append("	IDCONTRATOTRABALHADORSUBS  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	IDCONTRATO  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	CPFTRABALHADORSUBSTITUIDO VARCHAR(11) NOT NULL, ");

        sql.append("	IDUSUARIOCRIADOR  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR  " + this.ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");

        sql.append("	CONSTRAINT PK_CONTRATOTRABASUBS PRIMARY KEY (IDCONTRATOTRABALHADORSUBS), ");
        sql.append("	CONSTRAINT FK_CONTRATOTRABASUBS_CONTRATO FOREIGN KEY (IDCONTRATO) REFERENCES CONTRATO (IDCONTRATO), ");
        // One contract cannot list the same substituted worker CPF twice, though different
        // contracts may share a CPF.
        sql.append("	CONSTRAINT AK_CONTRATOTRABASUBS_01 UNIQUE (IDCONTRATO, CPFTRABALHADORSUBSTITUIDO) ");
        sql.append(" ); ");

        // Same layout as the previous child table: a contract reference, one payload column and
        // the audit block, created after CONTRATO for its foreign key.
        sql.append(" CREATE TABLE CONTRATOOBSERVACAO ( ");
        sql.append("	IDCONTRATOOBSERVACAO  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	IDCONTRATO  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	OBSERVACAO VARCHAR(255) NOT NULL, ");

        sql.append("	IDUSUARIOCRIADOR  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_CONTRATOOBSERVACAO PRIMARY KEY (IDCONTRATOOBSERVACAO), ");
        sql.append("	CONSTRAINT FK_CONTRATOOBSERVACAO_CONTRATO FOREIGN KEY (IDCONTRATO) REFERENCES CONTRATO (IDCONTRATO), ");
        // Identical observation text may appear only once per contract.
        sql.append("	CONSTRAINT AK_CONTRATOOBSERVACAO_01 UNIQUE (IDCONTRATO, OBSERVACAO) ");
        sql.append(" ); ");

        // Child table holding training codes per contract, also dependent on CONTRATO existing
        // first.
        sql.append(" CREATE TABLE CONTRATOTREINAMENT ( ");
        sql.append("	IDCONTRATOTREINAMENTO  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	IDCONTRATO  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	CODTREINAMENTOCAPACITACAO INTEGER NOT NULL, ");

        sql.append("	IDUSUARIOCRIADOR  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR  " + this.ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");

        sql.append("	CONSTRAINT PK_CONTRATOTREINAMENT PRIMARY KEY (IDCONTRATOTREINAMENTO), ");
        sql.append("	CONSTRAINT FK_CONTRATOTREINAMENT_CONTRATO FOREIGN KEY (IDCONTRATO) REFERENCES CONTRATO (IDCONTRATO), ");
        // Each training code may be recorded once per contract, so inserting the same code again
        // for the same IDCONTRATO violates this key.
        sql.append("	CONSTRAINT AK_CONTRATOTREINAMENT_01 UNIQUE (IDCONTRATO, CODTREINAMENTOCAPACITACAO) ");
        sql.append(" ); ");

        // Sends the accumulated script, all four tables, through the base-class executor in one
        // call.
        this.executor.executar(sql);
    }

}
