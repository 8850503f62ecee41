/*
 * Converts 20 CONTRATO columns to fixed-width CHARACTER types in one batch of ALTER COLUMN ...
 * TYPE statements passed to executor.executar. Most become CHARACTER(1). DATABASE and
 * TIPOPROVIMENTO get width 2, CODIGOCATEGORIATRABALHO gets width 3 and CODIGOMUNICIPIODOMESTICA
 * gets width 7.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao053 extends AtualizacaoDeBancoBase {


	public Atualizacao053(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		// In PostgreSQL, whose ALTER COLUMN ... TYPE syntax this uses, leaving out a USING clause
		// converts existing data as an assignment would. A stored value longer than the new width,
		// such as '12' in a CHARACTER(1) column, makes that ALTER fail instead of being cut short.
		// Shorter values are blank-padded, so '5' in CHARACTER(2) is kept as '5 '.
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOREGIMETRABALHISTA TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOREGIMEPREVIDENCIA TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOADMISSAO TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN INDICATIVOADMISSAO TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOREGIMEJORNADA TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN NATUREZAATIVIDADE TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN DATABASE TYPE CHARACTER(2);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN HIPOTESELEGALTRABALHOTEMP TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOINSCRIESTABELECIMENTOVINC TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOINSCRICAOAPRENDIZ TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOPROVIMENTO TYPE CHARACTER(2);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOPLANRP TYPE CHARACTER(1);  ");
		// A three-character value such as '101' fits exactly, while a fourth non-blank character
		// would make this statement fail.
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN CODIGOCATEGORIATRABALHO TYPE CHARACTER(3);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN UNIDADESALARIOFIXO TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOCONTRATO TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOINSCRICAOLOCALGERAL TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN CODIGOMUNICIPIODOMESTICA TYPE CHARACTER(7);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOJORNADA TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TEMPOPARCIAL TYPE CHARACTER(1);  ");
		sql.append(" ALTER TABLE CONTRATO ALTER COLUMN TIPOINSCRICAOANTERIOR TYPE CHARACTER(1); ");

		executor.executar(sql);	
	}
}
