/*
 * Inserts 60 rows into TABELA15 as one database update step. `processar` fills a local
 * `StringBuilder` with one INSERT statement per row, numbering the rows through a local counter.
 * Each row holds an ID, a nine-digit code, a description and an optional APLICACAO text. The
 * builder is then passed in a single call to the `executor` inherited from
 * `AtualizacaoDeBancoBase`. The class keeps no state beyond the version value it forwards to its
 * base class, so each call to `processar` rebuilds the same text from scratch.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * One update step, reached through the `AtualizacaoDeBancoBase` type; all of its work happens in
 * `processar`.
 */
public class Atualizacao013  extends AtualizacaoDeBancoBase{
	
	/**
	 * Shared prefix of every statement, ending at the open parenthesis of VALUES so that each call
	 * site only adds the ID, the three quoted or null values and the closing ");". The column
	 * order here (ID, code, description, application) must match the order of the values at every
	 * call site; a change here means editing all 60 lines below.
	 */
	private final static String INSERT = "INSERT INTO TABELA15(IDTABELA15, CODIGO, DESCRICAO, APLICACAO) VALUES(";
	
	/**
	 * Takes the version number of this step from the caller rather than fixing it in the class.
	 */
	public Atualizacao013(Double versaoDaAtualizacao) {
		// Forwards the version unchanged to the base class and does nothing else, so building an
		// instance has no database effect until `processar` is called.
		super(versaoDaAtualizacao);
	}

	/**
	 * Builds the whole batch in memory first and sends nothing to the database until the final
	 * `executor` call, so a fault while building the text reaches the database with no statements
	 * sent.
	 */
	@Override
	public void processar() {
		// Collects every statement back to back, each ending in ";" with no line break between
		// them, so the buffer holds one long string of 60 statements.
		StringBuilder sql = new StringBuilder();
        // Row counter for IDTABELA15. Starting at 1 and using post-increment, the first row gets 1
        // and the counter then reads 2. After the last append it reads 61, one past the last ID
        // used.
        int indice = 1;
        // First row. `INSERT + (indice++) + ", '200004300', ..."` is evaluated left to right as
        // string concatenation, giving "... VALUES(1, '200004300', 'Impacto de pessoa contra
        // objeto parado', '...');". Codes and texts are SQL string literals in single quotes. A
        // new text containing an apostrophe would have to write it as two single quotes ('') to
        // keep the literal closed.
        sql.append(INSERT + (indice++) + ", '200004300', 'Impacto de pessoa contra objeto parado', 'Aplica-se a casos em que a lesão foi produzida por impacto da pessoa acidentada contra a fonte da lesão, tendo sido o movimento que produziu o contato originalmente o da pessoa, e não o da fonte da lesão, exceto quando o movimento do acidentado tiver sido provocado por queda. Inclui casos de alguém chocar-se contra alguma coisa, tropeçar em alguma coisa, ser empurrado ou projetado contra alguma coisa, etc. Não inclui casos de salto para nível inferior');");
        // Reuses the APLICACAO text of the row above word for word. The texts are separate
        // literals, so editing one row's text leaves its siblings unchanged.
        sql.append(INSERT + (indice++) + ", '200004600', 'Impacto de pessoa contra objeto em movimento', 'Aplica-se a casos em que a lesão foi produzida por impacto da pessoa acidentada contra a fonte da lesão, tendo sido o movimento que produziu o contato originalmente o da pessoa, e não o da fonte da lesão, exceto quando o movimento do acidentado tiver sido provocado por queda. Inclui casos de alguém chocar-se contra alguma coisa, tropeçar em alguma coisa, ser empurrado ou projetado contra alguma coisa, etc. Não inclui casos de salto para nível inferior');");
        // ID 3. Codes are written as quoted text, not numbers, so they are stored exactly as
        // typed, all nine digits.
        sql.append(INSERT + (indice++) + ", '200008300', 'Impacto sofrido por pessoa, de objeto que cai', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido da fonte da lesão, e não do acidentado, o movimento que originou o contato');");
        sql.append(INSERT + (indice++) + ", '200008600', 'Impacto sofrido por pessoa, de objeto projetado', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido da fonte da lesão, e não do acidentado, o movimento que originou o contato');");
        sql.append(INSERT + (indice++) + ", '200008900', 'Impacto sofrido por pessoa, NIC', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido da fonte da lesão, e não do acidentado, o movimento que originou o contato');");
        // IDs depend only on line position: this row gets 6 because five appends ran before it.
        // Inserting, removing or reordering a line here shifts the ID of every row after it.
        sql.append(INSERT + (indice++) + ", '200012200', 'Queda de pessoa com diferença de nível de andaime, passagem, plataforma, etc', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade. 2) O ponto de contato com a fonte da lesão estava abaixo da superfície que suportava o acidentado no início da queda. Inclui salto para nível inferior');");
        sql.append(INSERT + (indice++) + ", '200012300', 'Queda de pessoa com diferença de nível de escada móvel ou fixada cujos degraus não permitem o apoio integral do pé', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade. 2) O ponto de contato com a fonte da lesão estava abaixo da superfície que suportava o acidentado no início da queda. Inclui salto para nível inferior');");
        sql.append(INSERT + (indice++) + ", '200012400', 'Queda de pessoa com diferença de nível de material empilhado', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade. 2) O ponto de contato com a fonte da lesão estava abaixo da superfície que suportava o acidentado no início da queda. Inclui salto para nível inferior');");
        sql.append(INSERT + (indice++) + ", '200012500', 'Queda de pessoa com diferença de nível de veículo', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade. 2) O ponto de contato com a fonte da lesão estava abaixo da superfície que suportava o acidentado no início da queda. Inclui salto para nível inferior');");
        sql.append(INSERT + (indice++) + ", '200012600', 'Queda de pessoa com diferença de nível em escada permanente cujos degraus permitem apoio integral do pé', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade. 2) O ponto de contato com a fonte da lesão estava abaixo da superfície que suportava o acidentado no início da queda. Inclui salto para nível inferior');");
        sql.append(INSERT + (indice++) + ", '200012700', 'Queda de pessoa com diferença de nível em poço, escavação, abertura no piso, etc. (da borda da abertura)', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade. 2) O ponto de contato com a fonte da lesão estava abaixo da superfície que suportava o acidentado no início da queda. Inclui salto para nível inferior');");
        sql.append(INSERT + (indice++) + ", '200012900', 'Queda de pessoa com diferença de nível, NIC', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e a fonte da lesão, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade. 2) O ponto de contato com a fonte da lesão estava abaixo da superfície que suportava o acidentado no início da queda. Inclui salto para nível inferior');");
        // ID 13, the first of the same-level fall rows. It carries its own APLICACAO text,
        // repeated on the next two lines.
        sql.append(INSERT + (indice++) + ", '200016300', 'Queda de pessoa em mesmo nível em passagem ou superfície de sustentação', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e um objeto externo, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade, com perda do equilíbrio e impossibilidade de manter-se de pé. 2) O ponto de contato com a fonte da lesão estava, no momento do início da queda, ao nível ou acima da superfície que suportava o acidentado');");
        sql.append(INSERT + (indice++) + ", '200016600', 'Queda de pessoa em mesmo nível sobre ou contra alguma coisa', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e um objeto externo, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade, com perda do equilíbrio e impossibilidade de manter-se de pé. 2) O ponto de contato com a fonte da lesão estava, no momento do início da queda, ao nível ou acima da superfície que suportava o acidentado');");
        sql.append(INSERT + (indice++) + ", '200016900', 'Queda de pessoa em mesmo nível, NIC', 'Aplica-se a casos em que a lesão foi produzida por impacto entre o acidentado e um objeto externo, tendo sido do acidentado o movimento que produziu o contato, nas seguintes circunstâncias: 1) O movimento do acidentado foi devido à ação da gravidade, com perda do equilíbrio e impossibilidade de manter-se de pé. 2) O ponto de contato com a fonte da lesão estava, no momento do início da queda, ao nível ou acima da superfície que suportava o acidentado');");
        // ID 16, the first of five rows sharing one APLICACAO text; the ID here is 33 minus 17,
        // the line offset that holds for every append in this method.
        sql.append(INSERT + (indice++) + ", '200020100', 'Aprisionamento em, sob ou entre objetos em movimento convergente (calandra) ou de encaixe', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por compressão, pinçamento ou esmagamento entre um objeto em movimento e outro parado, entre dois objetos em movimento ou entre partes de um mesmo objeto. Não se aplica quando a fonte da lesão for um objeto livremente projetado ou em queda livre');");
        sql.append(INSERT + (indice++) + ", '200020300', 'Aprisionamento em, sob ou entre um objeto parado e outro em movimento', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por compressão, pinçamento ou esmagamento entre um objeto em movimento e outro parado, entre dois objetos em movimento ou entre partes de um mesmo objeto. Não se aplica quando a fonte da lesão for um objeto livremente projetado ou em queda livre');");
        sql.append(INSERT + (indice++) + ", '200020500', 'Aprisionamento em, sob ou entre dois ou mais objetos em movimento (sem encaixe)', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por compressão, pinçamento ou esmagamento entre um objeto em movimento e outro parado, entre dois objetos em movimento ou entre partes de um mesmo objeto. Não se aplica quando a fonte da lesão for um objeto livremente projetado ou em queda livre');");
        sql.append(INSERT + (indice++) + ", '200020700', 'Aprisionamento em, sob ou entre desabamento ou desmoronamento de edificação, barreira, etc', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por compressão, pinçamento ou esmagamento entre um objeto em movimento e outro parado, entre dois objetos em movimento ou entre partes de um mesmo objeto. Não se aplica quando a fonte da lesão for um objeto livremente projetado ou em queda livre');");
        sql.append(INSERT + (indice++) + ", '200020900', 'Aprisionamento em, sob ou entre, NIC', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por compressão, pinçamento ou esmagamento entre um objeto em movimento e outro parado, entre dois objetos em movimento ou entre partes de um mesmo objeto. Não se aplica quando a fonte da lesão for um objeto livremente projetado ou em queda livre');");
        // ID 21. Starts a group of six rows whose APLICACAO text is a short single sentence; the
        // group ends at ID 26 with the "NIC" code, as each group above does.
        sql.append(INSERT + (indice++) + ", '200024300', 'Atrito ou abrasão por encostar, pisar, ajoelhar ou sentar em objeto (não em vibração)', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por pressão, vibração ou atrito entre o acidentado e a fonte da lesão');");
        sql.append(INSERT + (indice++) + ", '200024400', 'Atrito ou abrasão por manusear objeto (não em vibração)', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por pressão, vibração ou atrito entre o acidentado e a fonte da lesão');");
        sql.append(INSERT + (indice++) + ", '200024500', 'Atrito ou abrasão por objeto em vibração', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por pressão, vibração ou atrito entre o acidentado e a fonte da lesão');");
        sql.append(INSERT + (indice++) + ", '200024600', 'Atrito ou abrasão por corpo estranho no olho', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por pressão, vibração ou atrito entre o acidentado e a fonte da lesão');");
        sql.append(INSERT + (indice++) + ", '200024700', 'Atrito ou abrasão por compressão repetitiva', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por pressão, vibração ou atrito entre o acidentado e a fonte da lesão');");
        sql.append(INSERT + (indice++) + ", '200024900', 'Atrito ou abrasão, NIC', 'Aplica-se a casos, sem impacto, em que a lesão foi produzida por pressão, vibração ou atrito entre o acidentado e a fonte da lesão');");
        // ID 27. This and the next row hold the longest text in the batch. Its length only affects
        // the size of the built string; nothing here limits or truncates it.
        sql.append(INSERT + (indice++) + ", '200028300', 'Reação do corpo a seus movimentos - movimento involuntário (escorregão sem queda, etc.)', 'Aplica-se a casos, sem impacto, em que a lesão foi causada exclusivamente por movimento livre do corpo humano que causou tensão ou torção em alguma parte do corpo. Geralmente aplica-se à ocorrência de torções, distensões, rupturas ou outras lesões internas, resultantes da adoção de uma posição forçada ou de movimentos involuntários provocados por sustos ou esforços de recuperação da posição normal em casos de escorregão ou perda de equilíbrio. Inclui casos de lesão muscular ou interna resultantes de movimentos individuais como andar, subir, correr, tentar alcançar algo, voltar-se, curvar-se, etc., quando tais movimentos forem a própria fonte da lesão. Não se aplica a esforço excessivo ao erguer, puxar ou empurrar objetos ou a casos em que o movimento do corpo, voluntário ou involuntário, tenha tido por resultado contato violento com algum objeto');");
        // ID 28, code 200028600. The next four rows refer to this code by number inside their
        // text.
        sql.append(INSERT + (indice++) + ", '200028600', 'Reação do corpo a seus movimentos - movimento voluntário', 'Aplica-se a casos, sem impacto, em que a lesão foi causada exclusivamente por movimento livre do corpo humano que causou tensão ou torção em alguma parte do corpo. Geralmente aplica-se à ocorrência de torções, distensões, rupturas ou outras lesões internas, resultantes da adoção de uma posição forçada ou de movimentos involuntários provocados por sustos ou esforços de recuperação da posição normal em casos de escorregão ou perda de equilíbrio. Inclui casos de lesão muscular ou interna resultantes de movimentos individuais como andar, subir, correr, tentar alcançar algo, voltar-se, curvar-se, etc., quando tais movimentos forem a própria fonte da lesão. Não se aplica a esforço excessivo ao erguer, puxar ou empurrar objetos ou a casos em que o movimento do corpo, voluntário ou involuntário, tenha tido por resultado contato violento com algum objeto');");
        // The description points to another code only as plain text ("Ver explicações do código
        // 200028600"). Nothing in this method links the rows, so changing or removing code
        // 200028600 would leave these four references as they are.
        sql.append(INSERT + (indice++) + ", '200032200', 'Esforço excessivo ao erguer objeto', 'Ver explicações do código 200028600');");
        sql.append(INSERT + (indice++) + ", '200032400', 'Esforço excessivo ao empurrar ou puxar objeto', 'Ver explicações do código 200028600');");
        sql.append(INSERT + (indice++) + ", '200032600', 'Esforço excessivo ao manejar, sacudir ou arremessar objeto', 'Ver explicações do código 200028600');");
        sql.append(INSERT + (indice++) + ", '200032900', 'Esforço excessivo, NIC', 'Ver explicações do código 200028600');");
        // ID 33. This single-row group stands alone between the strain rows and the temperature
        // rows, so its code does not share the prefix of its neighbours.
        sql.append(INSERT + (indice++) + ", '200036000', 'Exposição à energia elétrica', 'Aplica-se somente a casos sem impacto, em que a lesão consiste em choque elétrico, queimadura ou eletroplessão (eletrocussão)');");
        // ID 34. Both temperature-contact rows, here and on the next line, carry the same text.
        sql.append(INSERT + (indice++) + ", '200040300', 'Contato com objeto ou substância a temperatura muito alta', 'Aplica-se somente a casos, sem impacto, em que a lesão consiste em queimadura, geladura, etc., resultante queimadura, geladura, etc., resultante de contato com objetos, ar, gases, vapores ou líquidos quentes ou frios. Não se aplica a casos em que a lesão foi provocada pelas características tóxicas ou cáusticas de produtos químicos ou a queimadura por descarga elétrica');");
        sql.append(INSERT + (indice++) + ", '200040600', 'Contato com objeto ou substância a temperatura muito baixa', 'Aplica-se somente a casos, sem impacto, em que a lesão consiste em queimadura, geladura, etc., resultante queimadura, geladura, etc., resultante de contato com objetos, ar, gases, vapores ou líquidos quentes ou frios. Não se aplica a casos em que a lesão foi provocada pelas características tóxicas ou cáusticas de produtos químicos ou a queimadura por descarga elétrica');");
        sql.append(INSERT + (indice++) + ", '200044300', 'Exposição à temperatura ambiente elevada', 'Não se aplica aos casos de lesão proveniente de exposição à radiação solar ou outras radiações. Também não se aplica a casos de queimadura ou geladura provocada por contato com objeto ou substância a temperaturas extremas ou queimadura devida à energia elétrica');");
        sql.append(INSERT + (indice++) + ", '200044600', 'Exposição à temperatura ambiente baixa', 'Não se aplica aos casos de lesão proveniente de exposição à radiação solar ou outras radiações. Também não se aplica a casos de queimadura ou geladura provocada por contato com objeto ou substância a temperaturas extremas ou queimadura devida à energia elétrica');");
        // IDs 38 to 41 share one APLICACAO text across inhalation, ingestion, absorption and the
        // "NIC" code.
        sql.append(INSERT + (indice++) + ", '200048200', 'Inalação de substância cáustica, tóxica ou nociva', 'Aplica-se somente a casos, sem impacto, em que a lesão foi provocada por inalação, absorção ou ingestão de substâncias nocivas. Geralmente refere-se a intoxicações, envenenamentos, queimaduras, irritações ou reações alérgicas por produtos químicos');");
        sql.append(INSERT + (indice++) + ", '200048400', 'Ingestão de substancia cáustica, tóxica ou nociva', 'Aplica-se somente a casos, sem impacto, em que a lesão foi provocada por inalação, absorção ou ingestão de substâncias nocivas. Geralmente refere-se a intoxicações, envenenamentos, queimaduras, irritações ou reações alérgicas por produtos químicos');");
        sql.append(INSERT + (indice++) + ", '200048600', 'Absorção (por contato) de substância cáustica, tóxica ou nociva', 'Aplica-se somente a casos, sem impacto, em que a lesão foi provocada por inalação, absorção ou ingestão de substâncias nocivas. Geralmente refere-se a intoxicações, envenenamentos, queimaduras, irritações ou reações alérgicas por produtos químicos');");
        sql.append(INSERT + (indice++) + ", '200048900', 'Inalação, ingestão e absorção, NIC', 'Aplica-se somente a casos, sem impacto, em que a lesão foi provocada por inalação, absorção ou ingestão de substâncias nocivas. Geralmente refere-se a intoxicações, envenenamentos, queimaduras, irritações ou reações alérgicas por produtos químicos');");
        // ID 42, a single-row group with a one-sentence text.
        sql.append(INSERT + (indice++) + ", '200052000', 'Imersão', 'Aplica-se aos acidentes que têm por consequência o afogamento');");
        sql.append(INSERT + (indice++) + ", '200056000', 'Exposição à radiação não ionizante', 'Aplica-se a casos em que as lesões são provocadas por exposição à radiação solar ou outras radiações não ionizantes (por exemplo, ultravioleta e infravermelho)');");
        // From here on most rows pass `null` without quotes, which SQL reads as NULL in APLICACAO.
        // Writing 'null' in quotes would instead store the four-letter text.
        sql.append(INSERT + (indice++) + ", '200060000', 'Exposição à radiação ionizante', null);");
        sql.append(INSERT + (indice++) + ", '200064000', 'Exposição ao ruído', null);");
        sql.append(INSERT + (indice++) + ", '200068000', 'Exposição à vibração', null);");
        // ID 46 is the general pressure code; its two more specific codes follow as IDs 47 and 48.
        // All three have no APLICACAO text.
        sql.append(INSERT + (indice++) + ", '200072000', 'Exposição à pressão ambiente', null);");
        sql.append(INSERT + (indice++) + ", '200072300', 'Exposição à pressão ambiente elevada', null);");
        sql.append(INSERT + (indice++) + ", '200072600', 'Exposição à pressão ambiente baixa', null);");
        // IDs 49 to 52 cover the pollution codes, again without application text.
        sql.append(INSERT + (indice++) + ", '200076200', 'Exposição à poluição da água', null);");
        sql.append(INSERT + (indice++) + ", '200076400', 'Exposição à poluição do ar', null);");
        sql.append(INSERT + (indice++) + ", '200076600', 'Exposição à poluição do solo', null);");
        sql.append(INSERT + (indice++) + ", '200076900', 'Exposição à poluição, NIC', null);");
        // ID 53 is the one row in the closing part that carries a text. It narrows its own scope,
        // but only as text: nothing in the code ties it to the venom and disease rows that follow.
        sql.append(INSERT + (indice++) + ", '200080200', 'Ataque de ser vivo por mordedura, picada, chifrada, coice, etc', 'Não se aplica no caso de haver peçonha ou transmissão de doença');");
        sql.append(INSERT + (indice++) + ", '200080400', 'Ataque de ser vivo com peçonha', null);");
        sql.append(INSERT + (indice++) + ", '200080600', 'Ataque de ser vivo com transmissão de doença', null);");
        sql.append(INSERT + (indice++) + ", '200080900', 'Ataque de ser vivo (inclusive do homem), NIC', null);");
        // ID 57. The code is stored exactly as written, like every other code in the batch.
        sql.append(INSERT + (indice++) + ", '200080901', 'Contato com pessoas doentes ou material infectocontagiante - agentes biológicos', null);");
        // ID 59. With the next row, this closes the batch with the two catch-all codes.
        sql.append(INSERT + (indice++) + ", '209000000', 'Tipo, NIC', null);");
        // Last row, ID 60. Any new row must be appended after this line, or placed elsewhere
        // knowing that later IDs will shift by one.
        sql.append(INSERT + (indice++) + ", '209500000', 'Tipo inexistente', null);");
		// Passes the finished builder as one unit to the inherited `executor`; this is the only
		// statement in the method that touches the database.
		executor.executar(sql);
	}
}
