/*
 * Seeds TABELAPADRONIZADA with 21 training and authorization entries, all sharing the value 28 in
 * the second column and each carrying a code and a Portuguese description. processar appends one
 * INSERT per entry to a single StringBuilder and passes the whole batch to executor.executar in
 * one call. Each row's key is worked out from the row count at the moment that row goes in, so the
 * statements depend on running one after another in the order they were appended.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao044 extends AtualizacaoDeBancoBase {


	public Atualizacao044(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// Every INSERT uses positional VALUES with ten entries, so they line up only while
		// TABELAPADRONIZADA keeps that column count and order. The leading spaces and trailing
		// semicolons let the appended statements run together as one script.
		StringBuilder sql = new StringBuilder();
		// The key is COUNT(IDTABELAPADRONIZADA)+1, evaluated statement by statement: with 500 rows
		// present this row gets 501, the next gets 502, and so on up to 521 for the last. It stays
		// unique only while the row count equals the highest key. If rows were ever removed, the
		// computed value could match an existing key and that insert would fail.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3701', 'Treinamento antes do primeiro embarque', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3702', 'Treinamento antes do primeiro embarque - Reciclagem', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3703', 'Treinamento eventual', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3704', 'Treinamento básico', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3705', 'Treinamento básico - Reciclagem', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3706', 'Treinamento avançado', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3707', 'Treinamento avançado - Reciclagem', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3708', 'Treinamento específico - Empregado integrante da brigada de incêndio', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3709', 'Treinamento específico - Riscos radiológicos da plataforma', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3710', 'Treinamento específico - Empregado integrante de equipe de resposta a emergências', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3711', 'Treinamento - Sinaleiro (reciclagem)', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3712', 'Treinamento - Operador de guindaste (reciclagem)', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3713', 'Treinamento - Curso Básico para Manipulador de Alimentos', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3714', 'Treinamento - Curso complementar para serviços em instalações elétricas em alta tensão', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3715', 'Treinamento - Curso básico de segurança em operações de movimentação de cargas e transporte de pessoas', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3716', 'Treinamento - Curso complementar para operadores de guindastes', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3717', 'Treinamento - Curso para indivíduos ocupacionalmente expostos à radiação ionizante', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3718', 'Treinamento - Procedimento operacional - Acendimento da chama piloto', NULL, NULL, NULL, 0, NULL); ");
		
		// These three rows bring codes outside the 3701 to 3718 run (1006, 1207 and 3719). They
		// use the same column layout and the same counting key, so they too must follow the
		// earlier inserts in this batch.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '1006', 'Autorização para trabalhar em instalações elétricas', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '1207', 'Operação e realização de intervenções em máquinas', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 28, NULL, '3719', 'Operador do equipamento de guindar', NULL, NULL, NULL, 0, NULL); ");

		
		// Nothing reaches the database before this call, which receives all 21 statements as one
		// string.
		executor.executar(sql);
	}
}
