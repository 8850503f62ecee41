/*
 * Seeds TABELA26 with eleven coded rows, '01' through '11'. It builds all the INSERT statements
 * into one string and hands that string to the inherited executor in a single call from processar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao074 extends AtualizacaoDeBancoBase {

	/**
	 * Prefix shared by every row. Its column list fixes the order that the values appended after
	 * it must follow.
	 */
	private static final String INSERT = "INSERT INTO TABELA26(idtabela26, codigo, descricao, datainicio, datafim, layoutinicio, layoutfim) VALUES ";
	/**
	 * Closes each tuple with datainicio null, datafim null, layoutinicio 0 and layoutfim null,
	 * then ends the statement with a semicolon.
	 */
	private static final String FINAL_INSERT = " null, null, 0, null);";;
	
	public Atualizacao074(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		// Each append yields one full statement, e.g. ...VALUES (1 ,'01', 'Óbito', null, null, 0,
		// null); and the next append starts right after that semicolon.
		sql.append(INSERT + "(1 ,'01', 'Óbito'," + FINAL_INSERT);
		sql.append(INSERT + "(2 ,'02', 'Reversão'," + FINAL_INSERT);
		sql.append(INSERT + "(3 ,'03', 'Por decisão judicial'," + FINAL_INSERT);
		sql.append(INSERT + "(4 ,'04', 'Cassação'," + FINAL_INSERT);
		sql.append(INSERT + "(5 ,'05', 'Término do prazo do benefício'," + FINAL_INSERT);
		sql.append(INSERT + "(6 ,'06', 'Extinção de quota'," + FINAL_INSERT);
		sql.append(INSERT + "(7 ,'07', 'Não homologado pelo Tribunal de Contas'," + FINAL_INSERT);
		sql.append(INSERT + "(8 ,'08', 'Renúncia expressa'," + FINAL_INSERT);
		sql.append(INSERT + "(9 ,'09', 'Transferência de órgão administrador'," + FINAL_INSERT);
		sql.append(INSERT + "(10,'10', 'Mudança de CPF do beneficiário'," + FINAL_INSERT);
		sql.append(INSERT + "(11,'11', 'Não recadastramento'," + FINAL_INSERT);
		executor.executar(sql);		
	}

}
