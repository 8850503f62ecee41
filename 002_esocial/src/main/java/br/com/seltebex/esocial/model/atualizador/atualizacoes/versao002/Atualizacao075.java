/*
 * Seeds TABELA28 with twenty-one coded rows in two groups, building all the INSERT statements into
 * one string and running it with one executor call. Rows 1 to 18 carry codes 3701 to 3718 in the
 * training group. Rows 19 to 21 carry codes 1006, 1207 and 3719 in a second group. The idtabela28
 * values run from 1 to 21 without gaps across both groups, while codigo does not follow that
 * order.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao075 extends AtualizacaoDeBancoBase {

	/**
	 * Same shape as the TABELA26 seed, but with an extra grupo column between descricao and
	 * datainicio. That is why each row puts the group literal right after the description.
	 */
	private static final String INSERT = "INSERT INTO TABELA28(idtabela28, codigo, descricao, grupo, datainicio, datafim, layoutinicio, layoutfim) VALUES ";
	/**
	 * Fills the last four columns in order: datainicio null, datafim null, layoutinicio 0,
	 * layoutfim null.
	 */
	private static final String FINAL_INSERT = " null, null, 0, null);";;
	
	public Atualizacao075(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// Holds its own single quotes, so concatenation emits a ready SQL literal. The 3701 row
		// becomes (1 ,'3701', 'Treinamento antes do primeiro embarque',
		// 'TREINAMENTOS_CAPACITACOES_EXERCICIOS_SIMULADOS', null, null, 0, null);
		final String GRUPO = "'TREINAMENTOS_CAPACITACOES_EXERCICIOS_SIMULADOS'";
		StringBuilder sql = new StringBuilder();
		sql.append(INSERT + "(1 ,'3701', 'Treinamento antes do primeiro embarque', " +GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(2 ,'3702', 'Treinamento antes do primeiro embarque - Reciclagem', " +GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(3 ,'3703', 'Treinamento eventual', " +GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(4 ,'3704', 'Treinamento básico', " +GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(5 ,'3705', 'Treinamento básico - Reciclagem', " +GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(6 ,'3706', 'Treinamento avançado', " +GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(7 ,'3707', 'Treinamento avançado - Reciclagem', " +GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(8 ,'3708', 'Treinamento específico - Empregado integrante da brigada de incêndio', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(9 ,'3709', 'Treinamento específico - Riscos radiológicos da plataforma', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(10,'3710', 'Treinamento específico - Empregado integrante de equipe de resposta a emergências', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(11,'3711', 'Treinamento - Sinaleiro (reciclagem)', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(12,'3712', 'Treinamento - Operador de guindaste (reciclagem)', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(13,'3713', 'Treinamento - Curso Básico para Manipulador de Alimentos', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(14,'3714', 'Treinamento - Curso complementar para serviços em instalações elétricas em alta tensão', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(15,'3715', 'Treinamento - Curso básico de segurança em operações de movimentação de cargas e transporte de pessoas', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(16,'3716', 'Treinamento - Curso complementar para operadores de guindastes', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(17,'3717', 'Treinamento - Curso para indivíduos ocupacionalmente expostos à radiação ionizante', " + GRUPO + "," + FINAL_INSERT);
		sql.append(INSERT + "(18,'3718', 'Treinamento - Procedimento operacional - Acendimento da chama piloto', " + GRUPO + "," + FINAL_INSERT);
		// The second group switches the grupo literal but keeps counting ids on from the first
		// group, starting at 19. The next unused id after these rows is 22.
		final String GRUPO_2 = "'OUTRAS_ANOTACOES'";
		sql.append(INSERT + "(19,'1006', 'Autorização para trabalhar em instalações elétricas', " + GRUPO_2 + "," + FINAL_INSERT);
		sql.append(INSERT + "(20,'1207', 'Operação e realização de intervenções em máquinas', " + GRUPO_2 + "," + FINAL_INSERT);
		sql.append(INSERT + "(21,'3719', 'Operador do equipamento de guindar', " + GRUPO_2 + "," + FINAL_INSERT);
		executor.executar(sql);
	}

}
