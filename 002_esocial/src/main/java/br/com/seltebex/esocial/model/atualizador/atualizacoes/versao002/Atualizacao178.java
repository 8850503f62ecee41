/*
 * Creates BENEFICIARIO_BENEFICIO, a link table whose rows pair an IDBENEFICIARIO with an
 * IDBENEFICIO under their own key. Both link columns are NOT NULL but get no foreign key here.
 * Atualizacao179 and 180 add those keys, so this update must run first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao178 extends AtualizacaoDeBancoBase {

	public Atualizacao178(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE BENEFICIARIO_BENEFICIO ( ");
		sql.append("\tIDBENEFICIARIOBENEFICIO NUMERIC(38) NOT NULL, ");
		sql.append("\tIDBENEFICIARIO NUMERIC(38) NOT NULL, ");
		sql.append("\tIDBENEFICIO NUMERIC(38) NOT NULL, ");

		sql.append("\tIDUSUARIOCRIADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID()).append(", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		
		// The primary key covers only the row's own id, so the same beneficiary and benefit pair
		// can be stored more than once.
		sql.append("\tCONSTRAINT PK_BNFCIAR_BNFCIO PRIMARY KEY (IDBENEFICIARIOBENEFICIO) ");
		sql.append(" ); ");

		executor.executar(sql);

	}

}
