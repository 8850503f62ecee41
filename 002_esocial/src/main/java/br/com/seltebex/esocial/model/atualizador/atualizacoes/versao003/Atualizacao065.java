/*
 * Fills TABELA21 with a fixed list of code and description rows. A running counter numbers the
 * primary keys, and every INSERT is appended to one StringBuilder that goes to the executor in a
 * single call. The table created by Atualizacao064 must exist first. IDs restart at 1 on every
 * run, so running this against a table that already holds the rows collides with PK_TABELA21.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao065 extends AtualizacaoDeBancoBase {

	/**
	 * Holds the opening of each statement up to the VALUES parenthesis. Each append then adds the
	 * ID, the quoted code, the quoted description and a closing ');', so the statements sit back
	 * to back with only the semicolon between them.
	 */
	private static final String INSERT = "INSERT INTO TABELA21(IDTABELA21, CODIGO, DESCRICAO) VALUES(";

	public Atualizacao065(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		// Post-increment hands out the current value and then advances it. The first row gets
		// IDTABELA21 = 1 and leaves indice at 2, so IDs follow line order with no gaps and end at
		// 68.
		int indice = 1;
		// Codes are quoted text, matching the VARCHAR(4) CODIGO column. This long description must
		// stay within the 1000-character DESCRICAO limit.
		sql.append(INSERT + (indice++) + ", '9', 'Verba transitada pela folha de pagamento de natureza diversa de rendimento ou retenção/isenção/dedução de IR (exemplo: desconto de convênio farmácia, desconto de consignações, etc.)');");

		sql.append(INSERT + (indice++) + ", '11', 'Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '12', '13º salário');");
		sql.append(INSERT + (indice++) + ", '13', 'Férias');");
		sql.append(INSERT + (indice++) + ", '14', 'PLR');");

		// This block reuses the descriptions of codes 11 to 14, so CODIGO, not DESCRICAO, is what
		// tells these rows apart.
		sql.append(INSERT + (indice++) + ", '31', 'Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '32', '13º salário');");
		sql.append(INSERT + (indice++) + ", '33', 'Férias');");
		sql.append(INSERT + (indice++) + ", '34', 'PLR');");

		sql.append(INSERT + (indice++) + ", '41', 'Previdência Social Oficial - PSO - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '42', 'PSO - 13º salário');");
		sql.append(INSERT + (indice++) + ", '43', 'PSO - Férias');");

		sql.append(INSERT + (indice++) + ", '46', 'Previdência complementar - Salário mensal');");
		sql.append(INSERT + (indice++) + ", '47', 'Previdência complementar - 13º salário');");
		sql.append(INSERT + (indice++) + ", '48', 'Previdência complementar - Férias');");

		sql.append(INSERT + (indice++) + ", '51', 'Pensão alimentícia - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '52', 'Pensão alimentícia - 13º salário');");
		sql.append(INSERT + (indice++) + ", '53', 'Pensão alimentícia - Férias');");
		sql.append(INSERT + (indice++) + ", '54', 'Pensão alimentícia - PLR');");

		sql.append(INSERT + (indice++) + ", '61', 'Fundo de Aposentadoria Programada Individual - FAPI - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '62', 'Fundo de Aposentadoria Programada Individual - FAPI - 13º salário');");

		sql.append(INSERT + (indice++) + ", '63', 'Fundação de previdência complementar do servidor público - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '64', 'Fundação de previdência complementar do servidor público - 13º salário');");

		sql.append(INSERT + (indice++) + ", '65', 'Fundação de previdência complementar do servidor público - Férias');");
		sql.append(INSERT + (indice++) + ", '66', 'Fundo de Aposentadoria Programada Individual - FAPI - Férias');");
		sql.append(INSERT + (indice++) + ", '67', 'Plano privado coletivo de assistência à saúde');");

		sql.append(INSERT + (indice++) + ", '70', 'Parcela isenta 65 anos - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '71', 'Parcela isenta 65 anos - 13º salário');");

		sql.append(INSERT + (indice++) + ", '72', 'Diárias');");
		sql.append(INSERT + (indice++) + ", '73', 'Ajuda de custo');");
		sql.append(INSERT + (indice++) + ", '74', 'Indenização e rescisão de contrato, inclusive a título de PDV e acidentes de trabalho');");

		sql.append(INSERT + (indice++) + ", '75', 'Abono pecuniário');");
		sql.append(INSERT + (indice++) + ", '76', 'Rendimento de beneficiário com moléstia grave ou acidente em serviço - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '77', 'Rendimento de beneficiário com moléstia grave ou acidente em serviço - 13º salário');");

		// Codes jump from 77 to 79 with no 78. The IDs stay contiguous anyway because they come
		// from indice, not from the code.
		sql.append(INSERT + (indice++) + ", '79', 'Outras isenções (o nome da rubrica deve ser claro para identificação da natureza dos valores)');");

		// Three-digit codes are still quoted strings and fit the four-character column.
		sql.append(INSERT + (indice++) + ", '700', 'Auxílio moradia');");
		sql.append(INSERT + (indice++) + ", '701', 'Parte não tributável do valor de serviço de transporte de passageiros ou cargas');");

		// Four characters is the most CODIGO allows, so a fifth digit in any of these codes would
		// exceed VARCHAR(4).
		sql.append(INSERT + (indice++) + ", '9011', 'Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '9012', '13º salário');");
		sql.append(INSERT + (indice++) + ", '9013', 'Férias');");
		sql.append(INSERT + (indice++) + ", '9014', 'PLR');");

		sql.append(INSERT + (indice++) + ", '9031', 'Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '9032', '13º salário');");
		sql.append(INSERT + (indice++) + ", '9033', 'Férias');");
		sql.append(INSERT + (indice++) + ", '9034', 'PLR');");

		// This row gets IDTABELA21 46. Adding or removing any line above shifts every later ID by
		// one.
		sql.append(INSERT + (indice++) + ", '9041', 'Previdência Social Oficial - PSO - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '9042', 'PSO - 13º salário');");
		sql.append(INSERT + (indice++) + ", '9043', 'PSO - Férias');");
		sql.append(INSERT + (indice++) + ", '9046', 'Previdência complementar - Salário mensal');");
		sql.append(INSERT + (indice++) + ", '9047', 'Previdência complementar - 13º salário');");
		sql.append(INSERT + (indice++) + ", '9048', 'Previdência complementar - Férias');");
		sql.append(INSERT + (indice++) + ", '9051', 'Pensão alimentícia - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '9052', 'Pensão alimentícia - 13º salário');");
		sql.append(INSERT + (indice++) + ", '9053', 'Pensão alimentícia - Férias');");
		sql.append(INSERT + (indice++) + ", '9054', 'Pensão alimentícia - PLR');");
		sql.append(INSERT + (indice++) + ", '9061', 'Fundo de Aposentadoria Programada Individual - FAPI - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '9062', 'Fundo de Aposentadoria Programada Individual - FAPI - 13º salário');");
		sql.append(INSERT + (indice++) + ", '9063', 'Fundação de previdência complementar do servidor público - Remuneração mensal');");
		sql.append(INSERT + (indice++) + ", '9064', 'Fundação de previdência complementar do servidor público - 13º salário');");
		sql.append(INSERT + (indice++) + ", '9065', 'Fundação de previdência complementar do servidor público - Férias');");
		sql.append(INSERT + (indice++) + ", '9066', 'Fundo de Aposentadoria Programada Individual - FAPI - Férias');");
		sql.append(INSERT + (indice++) + ", '9067', 'Plano privado coletivo de assistência à saúde');");

		// Codes 9082 and 9083 have no two-digit counterpart, unlike most other rows in the 90xx
		// range.
		sql.append(INSERT + (indice++) + ", '9082', 'Compensação judicial do ano-calendário');");
		sql.append(INSERT + (indice++) + ", '9083', 'Compensação judicial de anos anteriores');");

		// These four are the last rows, taking IDs 65 to 68.
		sql.append(INSERT + (indice++) + ", '9831', 'Depósito judicial - Mensal');");
		sql.append(INSERT + (indice++) + ", '9832', 'Depósito judicial - 13º salário');");
		sql.append(INSERT + (indice++) + ", '9833', 'Depósito judicial - Férias');");
		sql.append(INSERT + (indice++) + ", '9834', 'Depósito judicial - PLR');");

		// All 68 statements travel as one string in a single executar call, so how they are split
		// or grouped is left to the executor.
		executor.executar(sql);
	}

}
