/*
 * Seeds TABELAPADRONIZADA with fourteen rows whose second value is 10, each a two-character code
 * with a label. They are built as one text of semicolon-terminated INSERTs and run by the
 * inherited executor. Ids come from a row count taken for each statement, so the rows get
 * consecutive ids in the order they are appended. The values are positional, which ties every row
 * to the table's current column order.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao029 extends AtualizacaoDeBancoBase {

	public Atualizacao029(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// Unlike the other seed steps, nulls here are written in lowercase; SQL keywords are
		// case-insensitive, so null and NULL insert the same value.
		StringBuilder sql = new StringBuilder();
		
		// This is the only row with text in the sixth position, where every other row has null.
		// The text points to codes 02, 03 to 09 and 10, which are all inserted below in this same
		// step.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '01', 'Classificação da atividade econômica exercida pela Pessoa Jurídica para fins de atribuição de código FPAS, inclusive obras de construção civil própria', 'Exceto: a) empreitada parcial ou sub-empreitada de obra de construção civil (utilizar opção 02). b) prestação de serviços em instalações de terceiros (utilizar opções 03 a 09). c) Embarcação inscrita no Registro Especial Brasileiro - REB (utilizar opção 10)', null, null, 0, null); ");
		// With 30 rows already present, '01' took id 31 and this row gets 32; the fourteenth row,
		// '91', ends at 44.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '02', 'Obra de Construção Civil - Empreitada Parcial ou Subempreitada', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '03', 'Pessoa Física Tomadora de Serviços prestados mediante cessão de mão de obra, exceto contratante de cooperativa', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '04', 'Pessoa Jurídica Tomadora de Serviços prestados mediante cessão de mão de obra, exceto contratante de cooperativa, nos termos da lei 8.212/1991', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '05', 'Pessoa Jurídica Tomadora de Serviços prestados por cooperados por intermédio de cooperativa de trabalho, exceto aqueles prestados a entidade beneficente/isenta', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '06', 'Entidade beneficente/isenta Tomadora de Serviços prestados por cooperados por intermédio de cooperativa de trabalho', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '07', 'Pessoa Física tomadora de Serviços prestados por Cooperados por intermédio de Cooperativa de Trabalho', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '08', 'Operador Portuário tomador de serviços de trabalhadores avulsos', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '09', 'Contratante de trabalhadores avulsos não portuários por intermédio de Sindicato', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '10', 'Embarcação inscrita no Registro Especial Brasileiro - REB', null, null, null, 0, null); ");
		// After '10' the codes jump to '21', '24', '90' and '91'. The gaps exist only in the code
		// values, and the ids stay consecutive.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '21', 'Classificação da atividade econômica ou obra própria de construção civil da Pessoa Física', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '24', 'Empregador Doméstico', null, null, null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '90', 'Atividades desenvolvidas no exterior por trabalhador vinculado ao Regime Geral de Previdência Social (expatriados)', null, null, null, 0, null); ");
		// This last VALUES list also ends with a semicolon, so the text finishes on a complete
		// statement.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 10, null, '91', 'Atividades desenvolvidas por trabalhador estrangeiro vinculado a Regime de Previdência Social Estrangeiro', null, null, null, 0, null); ");
		
		// One executor call runs all fourteen INSERTs, and no exception is caught here, so a
		// failure leaves processar through the executor.
		this.executor.executar(sql);
	}

}
