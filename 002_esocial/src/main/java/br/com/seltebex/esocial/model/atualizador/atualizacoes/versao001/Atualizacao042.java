/*
 * Adds a "Segurado Especial" group with one entry under it, adds several entries under
 * TABELAESOCIAL 3, rewrites texts and closing dates of some existing rows under TABELAESOCIAL 3,
 * and closes a batch of rows under TABELAESOCIAL 21. processar appends every statement to a single
 * StringBuilder and passes it once to the inherited executor. The order of the appends matters.
 * The new group has to exist before the entry that looks it up, and each insert derives its key
 * from the row count left by the inserts before it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao042 extends AtualizacaoDeBancoBase {

	/**
	 * Passes the update's version number on to AtualizacaoDeBancoBase unchanged.
	 */
	public Atualizacao042(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// Each statement starts with a space and ends with a semicolon, so plain concatenation
		// keeps them apart.
		StringBuilder sql = new StringBuilder();

		// The new group's key is the current row count plus one. With 4 groups already stored,
		// this group gets IDGRUPO 5.
		sql.append(" INSERT INTO TABELAPADRONIZADAGRUPO VALUES((SELECT COUNT(IDGRUPO)+1 FROM TABELAPADRONIZADAGRUPO), 1, 'Segurado Especial'); ");
		
		// The group key comes from the highest IDGRUPO whose TABELAESOCIAL is 1. With the group
		// added just above holding the top key under 1, for example 5, the new entry '501' is
		// filed under group 5.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 1, (SELECT IDGRUPO FROM TABELAPADRONIZADAGRUPO WHERE TABELAESOCIAL = 1 ORDER BY IDGRUPO DESC LIMIT 1), '501', 'Dirigente sindical - Segurado especial', null, null, null, 0, null); ");

		// These values are positional, so they must follow the table's column order: key,
		// TABELAESOCIAL, group (null here), code, description, complement, start date, end date,
		// then 0 and null.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 3, NULL, '1901', 'Juros e/ou atualização monetária', 'Juros e/ou atualização monetária devidos pelo atraso no pagamento de valores por exercício de emprego, cargo ou função', '2014-01-01', NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 3, NULL, '2903', 'Vestuário e equipamentos', 'Valor correspondente a vestuários, equipamentos e outros acessórios quando esses se constituírem em salário utilidade', '2014-01-01', NULL, 0, NULL); ");
		// A second date closes the entry's validity, here '2021-06-30'. The entries that pass NULL
		// in that position stay open-ended.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 3, NULL, '1801', 'Alimentação', 'Auxílio-alimentação', '2014-01-01', '2021-06-30', 0, NULL); ");
		
		
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 3, NULL, '2920', 'Reembolsos diversos', 'Valor relativo a reembolsos diversos referentes a descontos indevidos efetuados em competências anteriores', '2014-01-01', '2021-07-31', 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 3, NULL, '9220', 'Alimentação - Desconto', 'Desconto referente a participação do trabalhador no custo ou em virtude de concessão do benefício em valor maior', '2014-01-01', '2021-06-30', 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 3, NULL, '9209', 'Faltas ou atrasos', 'Desconto correspondente a faltas, atrasos no início da jornada de trabalho ou à saída antecipada do trabalhador', '2014-01-01', NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 3, NULL, '9210', 'DSR s/faltas e atrasos', 'Desconto correspondente ao Descanso Semanal Remunerado - DSR, calculado sobre faltas e atrasos do trabalhador', '2014-01-01', NULL, 0, NULL); ");
		
		// Existing rows are matched by TABELAESOCIAL plus CODIGOEXPORTACAO, never by key, so the
		// update holds whatever keys the earlier inserts produced.
		sql.append(" UPDATE TABELAPADRONIZADA SET descricao = 'Ajuda compensatória - Programa Emergencial de Manutenção do Emprego e da Renda', complemento = 'Ajuda compensatória paga pelo empregador ao empregado durante período de suspensão do contrato de trabalho ou redução proporcional de salário e jornada' WHERE TABELAESOCIAL = 3 AND CODIGOEXPORTACAO = '1619'; ");
		sql.append(" UPDATE TABELAPADRONIZADA SET descricao = 'Indenização rescisória - Programa Emergencial de Manutenção do Emprego e da Renda' , complemento = 'Indenização pela dispensa sem justa causa que ocorrer durante o período de garantia provisória no emprego de que trata o Programa Emergencial de Manutenção do Emprego e da Renda'  WHERE TABELAESOCIAL = 3 AND CODIGOEXPORTACAO = '6119'; ");
		sql.append(" UPDATE TABELAPADRONIZADA SET complemento = 'Auxílio-transporte ou vale-transporte' WHERE TABELAESOCIAL = 3 AND CODIGOEXPORTACAO = '1810' ; ");
		// Only the closing date changes, for two codes at once.
		sql.append(" UPDATE TABELAPADRONIZADA SET DATAFINALVALIDADE = '2021-07-31' WHERE TABELAESOCIAL = 3 AND CODIGOEXPORTACAO IN  ( '2902', '9290') ; ");
		sql.append(" UPDATE TABELAPADRONIZADA SET complemento = 'Valor relativo a base de cálculo do FGTS referente a afastamento decorrente de acidente de trabalho' WHERE TABELAESOCIAL = 3 AND CODIGOEXPORTACAO = '9932' ; ");
		// All 15 listed codes under TABELAESOCIAL 21 get the same closing date, '2021-06-30'.
		sql.append(" UPDATE TABELAPADRONIZADA SET  DATAFINALVALIDADE = '2021-06-30'  WHERE TABELAESOCIAL = 21 AND CODIGOEXPORTACAO IN ('0', '1', '15', '35', '44', '55', '78', '81', '82', '83', '91', '92', '93', '94', '95'); ");
		
		// The whole batch goes to the executor in one call.
		executor.executar(sql);
	}
}
