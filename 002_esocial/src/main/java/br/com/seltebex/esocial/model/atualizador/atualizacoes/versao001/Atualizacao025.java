/*
 * Seeds TABELAPADRONIZADA with six rows that share the second value 5 and carry codes '1' to '6'.
 * The INSERTs are joined into one SQL text, each ending in a semicolon, and the inherited executor
 * runs them.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao025 extends AtualizacaoDeBancoBase {

	public Atualizacao025(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// The VALUES lists are positional and name no columns, so they must match the column order
		// of TABELAPADRONIZADA exactly.
		StringBuilder sql = new StringBuilder();
		
		// Each id is the current row count plus one, read when that INSERT runs; with 20 rows
		// present, these six rows get ids 21 to 26 in the order they are appended.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 5, NULL, '1', 'CNPJ', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 5, NULL, '2', 'CPF', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 5, NULL, '3', 'CAEPF', 'Cadastro de Atividade Econômica de Pessoa Física', NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 5, NULL, '4', 'CNO', 'Cadastro Nacional de Obra', NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 5, NULL, '5', 'CGC', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 5, NULL, '6', 'CEI', NULL, NULL, NULL, 0, NULL); ");
		
		this.executor.executar(sql);
	}

}
