/*
 * Replaces the version-1 DEPENDENTE with a new DEPENDENTE tied to PESSOA by IDPESSOA, whose
 * foreign key Atualizacao051 adds afterwards.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao050 extends AtualizacaoDeBancoBase {

	public Atualizacao050(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// The version-1 line left a DEPENDENTE of its own: it is dropped first, after BENEF_DEPEND,
		// the v1 table that references it.
		for (String tabela : new String[] { "BENEF_DEPEND", "DEPENDENTE" }) {
			// Checking each name separately lets the step run whether both, one or neither old
			// table exists; swapping the array order would try to drop DEPENDENTE while
			// BENEF_DEPEND still references it.
			if (this.ddlUtil.existeTabela(tabela)) {
				this.executor.executar("DROP TABLE " + tabela + ";");
			}
		}
		// TPDEP, NMDEP and DEPIRRF are the only required data columns besides the keys; the audit
		// columns follow the same pattern as PESSOA, with types from ddlUtil.getUUID().
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE DEPENDENTE ( ");
		sql.append("\tIDDEPENDENTE NUMERIC(38) NOT NULL, ");
		sql.append("\tIDPESSOA NUMERIC(38) NOT NULL, ");
		sql.append("\tTPDEP VARCHAR(2) NOT NULL, ");
		sql.append("\tNMDEP VARCHAR(70) NOT NULL, ");
		sql.append("\tDTNASCTO DATE, ");
		sql.append("\tCPFDEP VARCHAR(11), ");
		sql.append("\tSEXODEP VARCHAR(50), ");
		sql.append("\tDEPIRRF VARCHAR(50) NOT NULL, ");
		sql.append("\tDEPSF VARCHAR(50), ");
		sql.append("\tINCTRAB VARCHAR(50), ");
		sql.append("\tINCFISMEN VARCHAR(50), ");
		sql.append("\tIDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_DEPENDENTE PRIMARY KEY (IDDEPENDENTE) ");
		sql.append(" ); ");
		
		this.executor.executar(sql);
	}
	
}
