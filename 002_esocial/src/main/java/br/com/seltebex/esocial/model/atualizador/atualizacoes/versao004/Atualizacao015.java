/*
 * Creates table CONTROLECONSULTAAGENDADA with an integer key, an integer EXECUCAODODIA, a
 * DATAULTIMACONSULTA date and an IDCLIENTE, all NOT NULL. The table comes from one CREATE TABLE
 * statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao015 extends AtualizacaoDeBancoBase {

    public Atualizacao015(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE CONTROLECONSULTAAGENDADA ( ");
        sql.append(" 	IDCONTROLECONSULTAAGENDADA INTEGER NOT NULL, ");
        sql.append(" 	EXECUCAODODIA INTEGER NOT NULL, ");
        sql.append(" 	DATAULTIMACONSULTA DATE NOT NULL, ");
        // The IDCLIENTE type is taken from ddlUtil.getUUID(), matching how CONSULTAAGENDADA
        // declares its own IDCLIENTE.
        sql.append("	IDCLIENTE "+ddlUtil.getUUID()+" NOT NULL, ");
        sql.append("	CONSTRAINT PK_CONTROLECONSULTAAGENDADA PRIMARY KEY (IDCONTROLECONSULTAAGENDADA) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
