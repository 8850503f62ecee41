/*
 * Loads the full list of entries under TABELAESOCIAL 18 into TABELAPADRONIZADA. processar builds
 * one INSERT per entry in a StringBuilder and passes the whole batch once to the inherited
 * executor. Each insert leaves the group and the complement null and sets its own code,
 * description and validity dates. Keys come from counting the rows already in the table, so the
 * statements depend on running in the order they are appended. No existing row is updated here;
 * the file only adds rows.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao043 extends AtualizacaoDeBancoBase {

	/**
	 * Passes the update's version number on to AtualizacaoDeBancoBase unchanged.
	 */
	public Atualizacao043(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// The 36 statements are appended in a row, each with a leading space and a closing
		// semicolon, so they stay separate when joined.
		StringBuilder sql = new StringBuilder();

		// The key is the row count plus one. If TABELAPADRONIZADA holds 500 rows, this entry gets
		// 501 and the next gets 502, as long as the statements run in the order appended. Codes
		// are quoted strings, so the leading zero in '01' is kept.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '01', 'Acidente / Doença do trabalho', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '03', 'Acidente / Doença não relacionada ao trabalho', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '05', 'Afastamento / Licença de servidor público prevista em estatuto, sem remuneração', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '06', 'Aposentadoria por invalidez', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '07', 'Acompanhamento - Licença para acompanhamento de membro da família enfermo', null, '2014-01-01', null, 0, null); ");
		// This entry carries a closing date, '2021-07-18', and stops being valid after that day.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '08', 'Afastamento do empregado para participar de atividade do Conselho Curador do FGTS - Art. 65, § 6º, do Decreto 99.684/1990 (Regulamento do FGTS)', null, '2014-01-01', '2021-07-18', 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '10', 'Afastamento / Licença de servidor público prevista em estatuto, com remuneração', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '11', 'Cárcere', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '12', 'Cargo eletivo - Candidato a cargo eletivo - Art. 25, parágrafo único, da Lei 7.664/1988 - Celetistas em geral', null, '2014-01-01', null, 0, null); ");
		// This description is far longer than the others, so the description column must be wide
		// enough to take it or the insert fails.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '13', 'Cargo eletivo - Candidato a cargo eletivo - Art. 1°, inciso II, alínea l, da Lei Complementar 64/1990 - Servidor público, estatutário ou não, dos órgãos ou entidades da Administração Direta ou Indireta da União, dos Estados, do Distrito Federal, dos Municípios e dos Territórios, inclusive das fundações mantidas pelo Poder Público', null, '2014-01-01', null, 0, null); ");
		// This entry has its own later closing date, '2022-03-09', unlike the '2021-07-18' used by
		// the other closed entries in this batch.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '14', 'Cessão / Requisição', null, '2014-01-01', '2022-03-09', 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '15', 'Gozo de férias ou recesso - Afastamento temporário para o gozo de férias ou recesso', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '16', 'Licença remunerada - Lei, liberalidade da empresa ou Acordo/Convenção Coletiva de Trabalho', null, '2014-01-01', null, 0, null); ");
		// This entry's validity starts on '2021-07-19', the day after the closing date of code
		// '33' below, so the two ranges meet without overlapping.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '17', 'Licença Maternidade', null, '2021-07-19', null, 0, null); ");
		// Start dates differ per entry. This one starts on '2018-01-01' rather than the common
		// '2014-01-01'.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '18', 'Licença maternidade - Prorrogação por 60 dias, Lei 11.770/2008 (Empresa Cidadã), inclusive para o cônjuge sobrevivente', null, '2018-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '19', 'Licença maternidade - Afastamento temporário por motivo de aborto não criminoso', null, '2014-01-01', null, 0, null); ");
		// This entry also starts on '2021-07-19', one day after the closing date used elsewhere in
		// this batch.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '20', 'Licença maternidade - Afastamento temporário por motivo de licença-maternidade para o cônjuge sobrevivente ou decorrente de adoção ou de guarda judicial de criança', null, '2021-07-19', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '21', 'Licença não remunerada ou sem vencimento', null, '2014-01-01', null, 0, null); ");
		// This entry starts on '2021-07-19', and code '23' on the next line ends on '2021-07-18'.
		// The two ranges are adjacent, with no day covered by both.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '22', 'Mandato Eleitoral - Afastamento temporário para o exercício de mandato eleitoral', null, '2021-07-19', null, 0, null); ");
		// This closed entry is the counterpart of code '22' above. From 2021-07-19 only '22' is in
		// force.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '23', 'Mandato eleitoral - Afastamento temporário para o exercício de mandato eleitoral, com remuneração', null, '2014-01-01', '2021-07-18', 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '24', 'Mandato sindical - Afastamento temporário para exercício de mandato sindical', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '25', 'Mulher vítima de violência - Art. 9º, § 2º, inciso II, da Lei 11.340/2006 - Lei Maria da Penha', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '26', 'Participação de empregado no Conselho Nacional de Previdência Social - CNPS - Art. 3º da Lei 8.213/1991', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '27', 'Qualificação - Afastamento por suspensão do contrato de acordo com o art. 476-A da CLT', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '28', 'Representante sindical - Afastamento pelo tempo que se fizer necessário, quando, na qualidade de representante de entidade sindical, estiver participando de reunião oficial de organismo internacional do qual o Brasil seja membro', null, '2014-01-01', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '29', 'Serviço militar - Afastamento temporário para prestar serviço militar obrigatório', null, '2014-01-01', null, 0, null); ");
		// This entry is also closed on '2021-07-18', in step with the other entries that end that
		// day.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '30', 'Suspensão disciplinar - Art. 474 da CLT', null, '2014-01-01', '2021-07-18', 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '31', 'Servidor público em disponibilidade', null, '2014-01-01', null, 0, null); ");
		// Validity runs from '2016-06-01' to '2021-07-18', so this code applies only inside that
		// window.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '33', 'Licença maternidade - 180 dias, Lei 13.301/2016', null, '2016-06-01', '2021-07-18', 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '34', 'Inatividade do trabalhador avulso (portuário ou não portuário) por período superior a 90 dias', null, '2014-01-01', null, 0, null); ");
		// This entry starts on '2018-07-01' and has no closing date, so it stays open-ended.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '35', 'Licença maternidade - Antecipação e/ou prorrogação mediante atestado médico', null, '2018-07-01', null, 0, null); ");
		// This entry starts on '2021-05-10', a start date used by no other entry in this batch.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '36', 'Afastamento temporário de exercente de mandato eletivo para cargo em comissão', null, '2021-05-10', null, 0, null); ");
		// This entry starts on '2020-04-01' and has no closing date.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '37', 'Suspensão temporária do contrato de trabalho nos termos do Programa Emergencial de Manutenção do Emprego e da Renda', null, '2020-04-01', null, 0, null); ");
		// This entry starts on '2020-04-04', three days after code '37' above.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '38', 'Impedimento de concorrência à escala para trabalho avulso', null, '2020-04-04', null, 0, null); ");
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '39', 'Suspensão de pagamento de servidor público por não recadastramento', null, '2014-01-01', null, 0, null); ");
		// This is the last entry of the list. Its key is the row count just after code '39' was
		// inserted, plus one.
		sql.append(" INSERT INTO TABELAPADRONIZADA VALUES((SELECT COUNT(IDTABELAPADRONIZADA)+1 FROM TABELAPADRONIZADA), 18, null, '40', 'Exercício em outro órgão de servidor ou empregado público cedido', null, '2014-01-01', null, 0, null); ");

		// The executor receives all 36 inserts in a single call.
		executor.executar(sql);
	}
}
