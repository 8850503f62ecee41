/*
 * Seeds TABELAPADRONIZADA with eighteen rows whose second value is 8, each a two-character code
 * with its label text. The INSERTs are appended to one StringBuilder, each ending in a semicolon,
 * and passed to the inherited executor in a single call, so they run in append order. As in the
 * other seed steps, the VALUES are positional and name no columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao026 extends AtualizacaoDeBancoBase {

	public Atualizacao026(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		
		// The id subquery counts rows each time a statement executes, so ids rise by one per row;
		// if 50 rows exist, '01' gets 51 and '99', the eighteenth row, gets 68.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '01', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída', NULL, NULL, NULL, 0, NULL); ");
		// Codes are quoted strings, so the leading zero in values such as '02' is kept as written.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '02', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária não substituída', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '03', 'Empresa enquadrada no regime de tributação Simples Nacional com tributação previdenciária substituída e não substituída', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '04', 'MEI - Micro Empreendedor Individual', NULL, NULL, NULL, 0, NULL); ");
		// The codes are not consecutive, since the list goes from '04' to '06'. Ids still follow
		// append order, which here is also ascending code order.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '06', 'Agroindústria', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '07', 'Produtor Rural Pessoa Jurídica', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '09', 'Órgão Gestor de Mão de Obra - OGMO', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '10', 'Entidade Sindical a que se refere a Lei 12.023/2009', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '11', 'Associação Desportiva que mantém Clube de Futebol Profissional', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '13', 'Banco, caixa econômica, sociedade de crédito, financiamento e investimento e demais empresas relacionadas no parágrafo 1º do art. 22 da Lei 8.212./1991', NULL, NULL, NULL, 0, NULL); ");
		// The label names code [10] by its value, and that row is inserted three statements
		// earlier.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '14', 'Sindicatos em geral, exceto aquele classificado no código [10]', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '21', 'Pessoa Física, exceto Segurado Especial', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '22', 'Segurado Especial, inclusive quando for empregador doméstico', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '60', 'Missão Diplomática ou Repartição Consular de carreira estrangeira', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '70', 'Empresa de que trata o Decreto 5.436/2005', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '80', 'Entidade Beneficente de Assistência Social isenta de contribuições sociais', NULL, NULL, NULL, 0, NULL); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '85', 'Administração Direta da União, Estados, Distrito Federal e Munic\u00edpios, Autarquias e Fundações Públicas', NULL, NULL, NULL, 0, NULL); ");
		// '99' is the last code, and its statement still ends in a semicolon like the others.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 8, NULL, '99', 'Pessoas Jurídicas em Geral', NULL, NULL, NULL, 0, NULL); ");
		
		// Nothing here catches an exception from the executor, so a failure propagates to whatever
		// called processar.
		this.executor.executar(sql);
	}

}
