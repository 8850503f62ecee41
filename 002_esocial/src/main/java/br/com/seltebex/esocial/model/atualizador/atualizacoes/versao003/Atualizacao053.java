/*
 * Seeds the lookup table TABELA03 with a fixed list of payroll rubric natures. Each row has a code
 * held as text, a short name and a longer description, all in Portuguese. The constructor only
 * forwards a version number to AtualizacaoDeBancoBase, and all the work happens in processar.
 * processar builds one text holding every INSERT statement and passes it in a single call to the
 * executor field inherited from the base class. Row ids come from a local counter that rises by
 * one per statement, so they depend only on the order of the append calls. Nothing is kept between
 * runs, because each call builds its own buffer from scratch.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * Declares no fields of its own. Apart from forwarding its constructor argument, its behaviour is
 * the processar override, and executor is the only inherited member that override touches.
 */
public class Atualizacao053 extends AtualizacaoDeBancoBase {

    /**
     * Shared prefix of every statement. It names the four target columns in the order the values
     * follow and stops right after the opening parenthesis, with no space. Each call site adds the
     * id as a bare number, then code, name and description as quoted literals, and closes with a
     * parenthesis and semicolon. The first row therefore reads INSERT INTO TABELA03(IDTABELA03,
     * CODIGO, NOMENATUREZARUBRICA, DESCRICAO) VALUES(1, '1000', ...); so the column list and the
     * value order must change together.
     */
    private static final String INSERT = "INSERT INTO TABELA03(IDTABELA03, CODIGO, NOMENATUREZARUBRICA, DESCRICAO) VALUES(";

    /**
     * Takes the version this update is tagged with and forwards it unchanged to the base
     * constructor; nothing in this class reads it back.
     */
    public Atualizacao053(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    /**
     * Builds the whole batch in memory before touching the database. Nothing is sent until every
     * row has been appended, and the single executar call at the end is this method's only
     * database interaction. processar declares no checked exceptions, so a failure surfacing from
     * executar here can only be unchecked, and it leaves the method with no handling or retry.
     */
    @Override
    public void processar() {
        // A new buffer on each call, so running processar twice never doubles the statements
        // inside one buffer. It ends up holding 189 statements back to back, with only the
        // terminating semicolons between them and no newline or space.
        StringBuilder sql = new StringBuilder();
        // Next id to hand out, starting at 1. Each append reads it with a post-increment, so a row
        // always gets the value before the increase. After the last append it holds 190 and is not
        // read again.
        int indice = 1;
        // The tokenizer reads the sequence +++ as ++ followed by +, so the expression is INSERT +
        // (indice++) + the rest. The current value 1 is turned into decimal text and joined, and
        // only then does indice become 2. Row '1000' therefore gets id 1. Every following line
        // repeats this pattern, so the ids follow exactly the order in which the lines appear.
        sql.append(INSERT+indice+++", '1000', 'Salário, vencimento, soldo', 'Corresponde ao salário básico contratual do empregado contratado de acordo com a CLT e o vencimento mensal do servidor público e do militar');");
        // Second append, so id 2. Codes are written in quotes and go into CODIGO as text such as
        // '1001', while the id before them is an unquoted number.
        sql.append(INSERT+indice+++", '1001', 'Subsídio', 'Corresponde à remuneração paga na forma de subsídio');");
        sql.append(INSERT+indice+++", '1002', 'Descanso semanal remunerado - DSR', 'Valor correspondente a um dia de trabalho incidente sobre as verbas de natureza variável, tais como: horas extras, adicional noturno, produção, comissão, etc.');");
        sql.append(INSERT+indice+++", '1003', 'Horas extraordinárias', 'Valor correspondente à hora extraordinária de trabalho, acrescido de percentual de no mínimo 50%');");
        sql.append(INSERT+indice+++", '1004', 'Horas extraordinárias - Banco de horas', 'Valor correspondente a pagamento das horas extraordinárias, inicialmente destinadas para o banco de horas e que não foram compensadas');");
        sql.append(INSERT+indice+++", '1005', 'Direito de arena', 'Valores relativos a direito de arena decorrente do espetáculo, devidos ao atleta');");
        sql.append(INSERT+indice+++", '1006', 'Intervalos intra e inter jornadas não concedidos', 'Valores relativos a intervalos não concedidos de intrajornada ou interjornada');");
        sql.append(INSERT+indice+++", '1007', 'Luvas e premiações', 'Valores correspondentes a prêmios e luvas, devidos ao atleta');");
        // Ninth append, so this row gets id 9 while its code is '1009'. The id counts statements
        // and takes no account of gaps between codes, so IDTABELA03 cannot be computed from
        // CODIGO; look rows up by code when the code is what matters.
        sql.append(INSERT+indice+++", '1009', 'Salário-família - Complemento', 'Valor excedente ao do fixado pela previdência social para o salário-família');");
        // The Unicode escapes here become no-break space characters (U+00A0) in the compiled
        // string. The stored name and description therefore have that character around 'in natura'
        // instead of ordinary spaces, and a name comparison against text typed with normal spaces
        // will not match this row.
        sql.append(INSERT+indice+++", '1010', 'Salário\u00a0in natura\u00a0- Pagos em bens ou serviços', 'Salário\u00a0in natura, também conhecido por salário utilidade, correspondente a remunerações pagas em bens ou serviços');");
        sql.append(INSERT+indice+++", '1011', 'Sobreaviso e prontidão', 'Valor correspondente a um percentual da hora normal de trabalho');");
        sql.append(INSERT+indice+++", '1016', 'Férias', 'Valor correspondente à remuneração devida na época da concessão das férias, inclusive o adiantamento de férias. Nessa natureza deve ser classificado também o valor pago mensalmente ao trabalhador avulso e ao empregado com contrato de trabalho intermitente, a título de férias');");
        sql.append(INSERT+indice+++", '1017', 'Terço constitucional de férias', 'Valor correspondente ao terço constitucional de férias relativo à remuneração devida na época da concessão das férias, inclusive o adiantamento de férias. Nessa natureza deve ser classificado também o valor pago mensalmente ao trabalhador avulso e ao empregado com contrato de trabalho intermitente, a título de terço constitucional de férias');");
        // Codes '1018', '1019' and '1022' have names that differ only in the phrase about more
        // than, or not more than, 20 days, so search for these rows by CODIGO rather than by a
        // name prefix.
        sql.append(INSERT+indice+++", '1018', 'Férias - Abono ou gratificação de férias superior a 20 dias', 'Remuneração a título de abono de férias, desde que excedente a 20 (vinte) dias do salário e concedido em virtude de cláusula contratual, do regulamento da empresa, de convenção ou acordo coletivo, como por exemplo, o art. 144 da CLT');");
        sql.append(INSERT+indice+++", '1019', 'Terço constitucional de férias - Abono ou gratificação de férias superior a 20 dias', 'Terço constitucional de férias incidente sobre remuneração a título de abono de férias, desde que excedente a 20 (vinte) dias do salário e concedido em virtude de cláusula contratual, do regulamento da empresa, de convenção ou acordo coletivo, como por exemplo, o art. 144 da CLT');");
        sql.append(INSERT+indice+++", '1022', 'Férias - Abono ou gratificação de férias não excedente a 20 dias', 'Remuneração a título de abono de férias, incluído o terço constitucional de férias, desde que não excedente a 20 (vinte) dias do salário e concedido em virtude de cláusula contratual, do regulamento da empresa, de convenção ou acordo coletivo, como por exemplo o art. 144 da CLT');");
        sql.append(INSERT+indice+++", '1023', 'Férias - Abono pecuniário', 'Valor correspondente a conversão em dinheiro de parte dos dias de férias a que o trabalhador adquiriu direito, inclusive o adicional constitucional');");
        sql.append(INSERT+indice+++", '1024', 'Férias - Dobro na vigência do contrato', 'Valor correspondente a remuneração a que faz jus na época da concessão das férias, concedidas após o prazo de concessão, inclusive o adicional constitucional');");
        sql.append(INSERT+indice+++", '1040', 'Licença-prêmio', 'Valor relativo a licença-prêmio, em decorrência de afastamento do trabalho');");
        sql.append(INSERT+indice+++", '1041', 'Licença-prêmio indenizada', 'Valor correspondente à conversão em dinheiro da licença-prêmio');");
        sql.append(INSERT+indice+++", '1050', 'Remuneração de dias de afastamento', 'Remuneração de dias nos quais o trabalhador esteja afastado do trabalho sem prejuízo de sua remuneração');");
        sql.append(INSERT+indice+++", '1080', 'Stock option', 'Remuneração pelo exercício de opção de compra de ações da empresa');");
        sql.append(INSERT+indice+++", '1099', 'Outras verbas salariais', 'Outras verbas salariais não previstas nos demais itens');");
        // Id 24, the first code of the 12xx block, which follows the 23 rows from '1000' to
        // '1099'. Because ids are positional, adding or removing any row above this point shifts
        // the id of this row, and of every row after it, by the same amount.
        sql.append(INSERT+indice+++", '1201', 'Adicional de função / cargo confiança', 'Adicional ou gratificação concedida em virtude de cargo ou função de confiança');");
        sql.append(INSERT+indice+++", '1202', 'Adicional de insalubridade', 'Adicional por serviços em condições de insalubridade');");
        sql.append(INSERT+indice+++", '1203', 'Adicional de periculosidade', 'Adicional por serviços em condições perigosas');");
        sql.append(INSERT+indice+++", '1204', 'Adicional de transferência', 'Adicional em razão de transferência de trabalhador, enquanto durar a transferência');");
        sql.append(INSERT+indice+++", '1205', 'Adicional noturno', 'Adicional por trabalho em horário noturno');");
        sql.append(INSERT+indice+++", '1206', 'Adicional por tempo de serviço', 'Adicional em virtude do tempo de serviço (anuênio, quinquênio, etc.)');");
        sql.append(INSERT+indice+++", '1207', 'Comissões, porcentagens, produção', 'Valor correspondente a contraprestação de serviço, normalmente baseada em um percentual sobre as vendas totais desse trabalhador');");
        sql.append(INSERT+indice+++", '1208', 'Gueltas ou gorjetas - Repassadas por fornecedores ou clientes', 'Valores pagos diretamente por fornecedores a trabalhador a título de incentivos de vendas (gueltas) ou por clientes a título de recompensa por bons serviços prestados (gorjetas)');");
        sql.append(INSERT+indice+++", '1209', 'Gueltas ou gorjetas - Repassadas pelo empregador', 'Valores pagos relativos a gueltas ou gorjetas, por meio de repasse ao empregador');");
        sql.append(INSERT+indice+++", '1210', 'Gratificação por acordo ou convenção coletiva', 'Verba estabelecida em acordo ou convenção coletiva de trabalho');");
        sql.append(INSERT+indice+++", '1211', 'Gratificações', 'Verba não estabelecida em acordo ou convenção coletiva, mas paga para o empregado em decorrência de ajuste entre as partes ou por liberalidade do empregador, como por exemplo produtividade, assiduidade, etc.');");
        sql.append(INSERT+indice+++", '1212', 'Gratificações ou outras verbas de natureza permanente', 'Órgão público - Parcelas remuneratórias reconhecidamente inerentes às funções do cargo efetivo, cujo valor integra a remuneração do cargo efetivo');");
        sql.append(INSERT+indice+++", '1213', 'Gratificações ou outras verbas de natureza transitória', 'Órgão público - Parcelas remuneratórias vinculadas à atividade cujo recebimento dependa de avaliação de desempenho ou determinadas condições');");
        sql.append(INSERT+indice+++", '1214', 'Adicional de penosidade', 'Adicional pela realização de atividade árdua que exija do trabalhador esforço, atenção ou vigilância acima do comum');");
        sql.append(INSERT+indice+++", '1215', 'Adicional de unidocência', 'Adicional de unidocência para professores de 1ª a 4ª série');");
        sql.append(INSERT+indice+++", '1216', 'Adicional de localidade', 'Adicional pela realização de atividade em localidade transfronteiriça');");
        sql.append(INSERT+indice+++", '1217', 'Gratificação de curso/concurso', 'Verba de natureza remuneratória por atividade exercida em curso/concurso');");
        sql.append(INSERT+indice+++", '1225', 'Quebra de caixa', 'Valor destinado a cobrir os riscos assumidos por quem trabalha com manuseio de valores, para compensar eventuais descontos ou diferenças de numerários');");
        sql.append(INSERT+indice+++", '1230', 'Remuneração do dirigente sindical', 'Remuneração paga ao trabalhador afastado, durante o exercício da atividade sindical');");
        sql.append(INSERT+indice+++", '1299', 'Outros adicionais', 'Valores relativos a outros adicionais não previstos nos demais itens');");
        // Id 44. Codes stay in ascending order through the whole list, so the ids also rise with
        // the codes; inserting new rows in code order keeps that relation.
        sql.append(INSERT+indice+++", '1300', 'PLR - Participação em Lucros ou Resultados', 'Valor correspondente a participação em lucros ou resultados da empresa, de acordo com lei específica');");
        // The law reference with its slash and period is plain text inside the quotes and needs no
        // SQL escaping. Only a single quote would have to be doubled to stay inside a literal,
        // since every text is pasted in as written.
        sql.append(INSERT+indice+++", '1350', 'Bolsa de estudo - Estagiário', 'Valor devido ao estagiário em atividades práticas de complementação do currículo escolar, inclusive os valores pagos a título de recesso remunerado - Lei 11.788/2008');");
        sql.append(INSERT+indice+++", '1351', 'Bolsa de estudo - Médico residente', 'Bolsa de estudo ao médico residente');");
        sql.append(INSERT+indice+++", '1352', 'Bolsa de estudo ou pesquisa', 'Remuneração a professores, pesquisadores e demais profissionais com a finalidade de estudos ou pesquisa, exceto pagamentos a estagiário e médico-residente');");
        // Id 48, opening the 14xx block that runs to '1412' at id 58.
        sql.append(INSERT+indice+++", '1401', 'Abono', 'Qualquer abono concedido de forma espontânea ou em virtude de acordo ou convenção coletiva, norma, etc.');");
        sql.append(INSERT+indice+++", '1402', 'Abono PIS/PASEP', 'Abono e/ou rendimento do PIS/PASEP repassado pelo empregador ou órgão público');");
        sql.append(INSERT+indice+++", '1403', 'Abono legal', 'As importâncias recebidas a título de ganhos eventuais e os abonos expressamente desvinculados do salário, por força da lei');");
        sql.append(INSERT+indice+++", '1404', 'Auxílio babá', 'Valor relativo a reembolso de despesas com babá, limitado ao menor salário de contribuição mensal e condicionado à comprovação do registro na carteira de trabalho e previdência social da empregada, do pagamento da remuneração e do recolhimento da contribuição previdenciária, pago em conformidade com a legislação trabalhista, observado o limite máximo de 6 (seis) anos de idade da criança (caso haja previsão em acordo coletivo da categoria, este limite de idade poderá ser maior)');");
        // Name 'Assistência médica' for code '1405' differs only in letter case from the later row
        // '9911' 'Assistência Médica'. A case-insensitive lookup by name would therefore return
        // both rows.
        sql.append(INSERT+indice+++", '1405', 'Assistência médica', 'Valor pago diretamente ao trabalhador a título de assistência médica ou odontológica, inclusive o reembolso de despesas com medicamentos, óculos, aparelhos ortopédicos, despesas médico-hospitalares e outras similares');");
        sql.append(INSERT+indice+++", '1406', 'Auxílio-creche', 'O reembolso creche pago em conformidade com a legislação trabalhista, observado o limite máximo de 6 (seis) anos de idade da criança, quando devidamente comprovadas as despesas realizadas. Caso haja previsão em acordo coletivo da categoria, este limite de idade poderá ser maior.');");
        sql.append(INSERT+indice+++", '1407', 'Auxílio-educação', 'Valor relativo a plano educacional, ou bolsa de estudo, que vise à educação básica de trabalhadores e seus dependentes e, desde que vinculada às atividades desenvolvidas pela empresa, à educação profissional e tecnológica de trabalhadores, nos termos da Lei 9.394/1996, e: 1) não seja utilizado em substituição de parcela salarial 2) o valor mensal do plano educacional ou bolsa de estudo, considerado individualmente, não ultrapasse 5% (cinco por cento) da remuneração do segurado a que se destina ou o valor correspondente a uma vez e meia o valor do limite mínimo mensal do salário de contribuição, o que for maior');");
        sql.append(INSERT+indice+++", '1409', 'Salário-família', 'Valor do salário-família, conforme limite legal, em virtude do número de filhos menores de 14 anos, ou inválidos de qualquer idade');");
        sql.append(INSERT+indice+++", '1410', 'Auxílio - Locais de difícil acesso', 'Valor correspondente a transporte, habitação e alimentação fornecido ao trabalhador contratado para prestar serviço em localidade distante da sua residência, em canteiro de obras ou local que, por força da atividade, exija deslocamento e estada');");
        sql.append(INSERT+indice+++", '1411', 'Auxílio-natalidade', 'Valor relativo ao nascimento do filho de servidor público, previsto em lei');");
        sql.append(INSERT+indice+++", '1412', 'Abono permanência', 'Valor relativo ao abono de permanência, de acordo com a CF/1988');");
        // Id 59, the first of the 16xx rows, which end with '1650' at id 67.
        sql.append(INSERT+indice+++", '1601', 'Ajuda de custo - Aeronauta', 'Adicional mensal recebidos pelo aeronauta, nos termos da Lei 5.929/1973');");
        sql.append(INSERT+indice+++", '1602', 'Ajuda de custo de transferência', 'Ajuda de custo em parcela única, em razão de transferência de local de trabalho');");
        sql.append(INSERT+indice+++", '1603', 'Ajuda de custo', 'Ajuda de custo paga ao trabalhador');");
        sql.append(INSERT+indice+++", '1619', 'Ajuda compensatória - Programa Emergencial de Manutenção do Emprego e da Renda', 'Ajuda compensatória paga pelo empregador ao empregado durante período de suspensão do contrato de trabalho ou redução proporcional de salário e jornada');");
        sql.append(INSERT+indice+++", '1620', 'Ressarcimento de despesas pelo uso de veículo próprio', 'Ressarcimento de despesas ao trabalhador, pela utilização de veículo de sua propriedade');");
        sql.append(INSERT+indice+++", '1621', 'Ressarcimento de despesas de viagem, exceto despesas com veículos', 'Ressarcimento de despesas pagas com recursos do trabalhador em viagens a trabalho');");
        sql.append(INSERT+indice+++", '1623', 'Ressarcimento de provisão', 'Ressarcimento de desconto efetuado em recibos de férias relativo a provisão de contribuição previdenciária');");
        sql.append(INSERT+indice+++", '1629', 'Ressarcimento de outras despesas', 'Ressarcimento de outras despesas pagas pelo trabalhador, não previstas nos demais itens');");
        sql.append(INSERT+indice+++", '1650', 'Diárias de viagem', 'Diárias de viagem ao trabalhador');");
        // Id 68. The 18xx rows run to '1899' at id 76, and pairs such as '1806'/'1807' and
        // '1808'/'1809' are told apart only by the phrase about being or not being linked to the
        // PAT.
        sql.append(INSERT+indice+++", '1800', 'Alimentação concedida em pecúnia', 'Alimentação concedida sob a forma de pecúnia');");
        sql.append(INSERT+indice+++", '1802', 'Etapas (marítimos)', 'Auxílio-alimentação ao trabalhador marítimo');");
        sql.append(INSERT+indice+++", '1805', 'Moradia', 'Auxílio-moradia');");
        sql.append(INSERT+indice+++", '1806', 'Alimentação em ticket ou cartão, vinculada ao PAT', 'Alimentação concedida sob a forma de ticket ou cartão, por empresa vinculada ao Programa de Alimentação do Trabalhador - PAT');");
        sql.append(INSERT+indice+++", '1807', 'Alimentação em ticket ou cartão, não vinculada ao PAT', 'Alimentação concedida sob a forma de ticket ou cartão, por empresa não vinculada ao PAT');");
        sql.append(INSERT+indice+++", '1808', 'Cesta básica ou refeição, vinculada ao PAT', 'Alimentação concedida sob a forma de cesta básica ou refeição, por empresa vinculada ao PAT');");
        sql.append(INSERT+indice+++", '1809', 'Cesta básica ou refeição, não vinculada ao PAT', 'Alimentação concedida sob a forma de cesta básica ou refeição, por empresa não vinculada ao PAT');");
        sql.append(INSERT+indice+++", '1810', 'Transporte', 'Auxílio-transporte ou vale-transporte');");
        sql.append(INSERT+indice+++", '1899', 'Outros auxílios', 'Valores relativos a outros auxílios não previstos nos demais itens');");
        // Id 77, the only 19xx row; the next append, '2501', takes id 78.
        sql.append(INSERT+indice+++", '1901', 'Juros e/ou atualização monetária', 'Juros e/ou atualização monetária devidos pelo atraso no pagamento de valores por exercício de emprego, cargo ou função');");
        sql.append(INSERT+indice+++", '2501', 'Prêmios', 'Liberalidades concedidas pelo empregador em forma de bens, serviços ou valor em dinheiro a empregado ou a grupo de empregados, em razão de desempenho superior ao ordinariamente esperado no exercício de suas atividades');");
        sql.append(INSERT+indice+++", '2510', 'Direitos autorais e intelectuais', 'Valor correspondente a participação em produção científica, intelectual ou artística');");
        sql.append(INSERT+indice+++", '2801', 'Quarentena remunerada', 'Valor equivalente a remuneração se em exercício estivesse, devida ao trabalhador desligado, em período de quarentena');");
        sql.append(INSERT+indice+++", '2901', 'Empréstimos', 'Empréstimos ao trabalhador para posterior desconto');");
        sql.append(INSERT+indice+++", '2903', 'Vestuário e equipamentos', 'Valor correspondente a vestuários, equipamentos e outros acessórios quando esses se constituírem em salário utilidade');");
        sql.append(INSERT+indice+++", '2930', 'Insuficiência de saldo', 'Valor lançado em folha de pagamento para cobertura de excesso de descontos em relação a vencimentos, tanto o valor do vencimento no mês em que houver a insuficiência de saldo, como o respectivo desconto no(s) mês(es) posteriores');");
        sql.append(INSERT+indice+++", '2999', 'Arredondamentos', 'Valor lançado em folha de pagamento, não superior a 99 centavos, relativo a arrendamentos');");
        // Id 85. The 35xx rows run through '3525' at id 93.
        sql.append(INSERT+indice+++", '3501', 'Remuneração por prestação de serviços', 'Remuneração (inclusive adiantamentos) a contribuintes individuais, inclusive honorários, em trabalhos de natureza eventual e sem vínculo trabalhista');");
        sql.append(INSERT+indice+++", '3505', 'Retiradas (pró-labore) de diretores empregados', 'Pró-labore ou retirada (remuneração) a diretores empregados (CLT)');");
        sql.append(INSERT+indice+++", '3506', 'Retiradas (pró-labore) de diretores não empregados', 'Pró-labore ou retirada (remuneração) a diretores não empregados');");
        sql.append(INSERT+indice+++", '3508', 'Retiradas (pró-labore) de proprietários ou sócios', 'Pró-labore ou retirada (remuneração) a proprietários ou sócios da empresa');");
        sql.append(INSERT+indice+++", '3509', 'Honorários a conselheiros', 'Valor correspondente a honorários pagos a membros de conselho');");
        sql.append(INSERT+indice+++", '3510', 'Gratificação (jeton)', 'Valor correspondente a gratificação (jeton) por comparecimento a sessões ou reuniões');");
        sql.append(INSERT+indice+++", '3511', 'Gratificação eleitoral', 'Valor correspondente ao exercício da atividade pelo juiz eleitoral');");
        sql.append(INSERT+indice+++", '3520', 'Remuneração de cooperado', 'Remuneração a cooperado vinculado a cooperativa de trabalho');");
        sql.append(INSERT+indice+++", '3525', 'Côngruas, prebendas e afins', 'Valores pagos a ministros de confissão religiosa e que independem de natureza e da quantidade do trabalho executado');");
        // Id 94. The four rows '4010', '4011', '4050' and '4051' take ids 94 to 97 in that order.
        sql.append(INSERT+indice+++", '4010', 'Complementação salarial de auxílio-doença', 'Complementação salarial de auxílio-doença ao trabalhador afastado por acidente de trabalho ou por doença');");
        sql.append(INSERT+indice+++", '4011', 'Complemento de salário-mínimo - RPPS', 'Valor correspondente à diferença entre o salário-mínimo e o valor do vencimento do cargo efetivo pago a servidor público vinculado a Regime Próprio de Previdência Social - RPPS');");
        sql.append(INSERT+indice+++", '4050', 'Salário-maternidade', 'Remuneração mensal da trabalhadora empregada durante a licença maternidade, quando paga pelo contratante ou órgão público');");
        sql.append(INSERT+indice+++", '4051', 'Salário-maternidade - 13° salário', 'Valor correspondente ao 13° salário pago pelo contratante ou órgão público, no período de licença maternidade');");
        sql.append(INSERT+indice+++", '5001', '13º salário', 'Valor relativo ao 13° salário de trabalhador, inclusive as médias de 13° salário (horas extras, adicional noturno, etc.), exceto se relativo à primeira parcela ou se pago em rescisão contratual – nessa opção deve ser classificado também o valor pago mensalmente ao trabalhador avulso e ao empregado com contrato de trabalho intermitente, a título de 13° salário');");
        // Names in this list mix two look-alike characters after 13: the masculine ordinal sign in
        // '13º salário' and the degree sign in '13° salário complementar'. Text searches for one
        // form will miss rows written with the other.
        sql.append(INSERT+indice+++", '5005', '13° salário complementar', 'Valor do 13° salário complementar relativo a diferenças apuradas não consideradas na folha de fechamento do 13° salário');");
        // Id 100, the first of the 55xx rows, which take ids 100 to 102.
        sql.append(INSERT+indice+++", '5501', 'Adiantamento de salário', 'Valor relativo a adiantamento, antecipação ou pagamento parcial de folha de salários');");
        sql.append(INSERT+indice+++", '5504', '13º salário - Adiantamento', 'Valor relativo a adiantamento do 13° salário');");
        sql.append(INSERT+indice+++", '5510', 'Adiantamento de benefícios previdenciários', 'Valor relativo a adiantamento de benefícios a serem pagos pela Previdência Social Oficial');");
        // Id 103. The 60xx and 61xx rows run to '6129' at id 119.
        sql.append(INSERT+indice+++", '6000', 'Saldo de salários na rescisão contratual', 'Valor correspondente aos dias trabalhados no mês da rescisão contratual');");
        sql.append(INSERT+indice+++", '6001', '13º salário relativo ao aviso prévio indenizado', 'Valor correspondente ao 13° salário incidente sobre o aviso prévio indenizado');");
        sql.append(INSERT+indice+++", '6002', '13° salário proporcional na rescisão', 'Valor correspondente ao 13° salário proporcional pago na rescisão do contrato de trabalho, exceto o pago sobre o aviso prévio indenizado');");
        sql.append(INSERT+indice+++", '6003', 'Indenização compensatória do aviso prévio', 'Valor da maior remuneração do trabalhador, correspondente ao número de dias relativo ao aviso prévio, calculado de acordo com o tempo de serviço do empregado');");
        sql.append(INSERT+indice+++", '6004', 'Férias - Dobro na rescisão', 'Valor correspondente a remuneração a que faz jus a época da rescisão contratual, correspondente a férias não concedidas no prazo legal, inclusive o adicional constitucional');");
        sql.append(INSERT+indice+++", '6006', 'Férias proporcionais', 'Valor correspondente a 1/12 avos da remuneração a que faz jus a época da rescisão contratual, fração superior a 14 dias por mês de trabalho e a projeção do aviso prévio indenizado, inclusive o adicional constitucional');");
        sql.append(INSERT+indice+++", '6007', 'Férias vencidas na rescisão', 'Valor correspondente a remuneração a que faz jus a época da rescisão contratual, correspondente a férias vencidas, mas dentro do prazo concessivo, inclusive o adicional constitucional');");
        // The longest names here contain parentheses, a percent sign and a slash inside the quoted
        // text. All of these stay literal characters in SQL and need no escaping.
        sql.append(INSERT+indice+++", '6101', 'Indenização compensatória - Multa rescisória 20 ou 40% (CF/88)', 'Valor correspondente à indenização por demissão sem justa causa, por culpa recíproca ou força maior (ambas reconhecidas pela Justiça do Trabalho) ou por acordo entre empregado e empregador, quando da rescisão do contrato de trabalho, ou correspondente à antecipação da multa rescisória do FGTS paga ao empregado com contrato Verde e Amarelo');");
        sql.append(INSERT+indice+++", '6102', 'Indenização do art. 9º da Lei 7.238/1984', 'Valor correspondente a indenização quando a dispensa ocorrer sem justa causa dentro dos trinta dias que antecedem a data base');");
        sql.append(INSERT+indice+++", '6103', 'Indenização do art. 14 da Lei 5.889/1973', 'Valor correspondente a indenização do tempo de serviço ao safrista, importância correspondente a 1/12 (um doze avos) do salário mensal, por mês de serviço ou fração superior a 14 (quatorze) dias');");
        sql.append(INSERT+indice+++", '6104', 'Indenização do art. 479 da CLT', 'Valor correspondente a metade da remuneração devida ate o termino do contrato a prazo determinado em caso de rescisão antecipada');");
        sql.append(INSERT+indice+++", '6105', 'Indenização recebida a título de incentivo a demissão', 'Valor correspondente a incentivo a demissão em Programas de Demissão Voluntária - PDV');");
        sql.append(INSERT+indice+++", '6106', 'Multa do art. 477 da CLT', 'Valor devido ao trabalhador por atraso no pagamento de rescisão do contrato de trabalho (art. 477 da CLT, § 8º)');");
        sql.append(INSERT+indice+++", '6107', 'Indenização por quebra de estabilidade', 'Valor correspondente a indenização por desligamento durante período de estabilidade legal, ou estabilidade derivada de acordo ou convenção coletiva de trabalho');");
        sql.append(INSERT+indice+++", '6108', 'Tempo de espera do motorista profissional', 'Valor correspondente ao tempo de espera do motorista profissional');");
        sql.append(INSERT+indice+++", '6119', 'Indenização rescisória - Programa Emergencial de Manutenção do Emprego e da Renda', 'Indenização pela dispensa sem justa causa que ocorrer durante o período de garantia provisória no emprego de que trata o Programa Emergencial de Manutenção do Emprego e da Renda');");
        sql.append(INSERT+indice+++", '6129', 'Outras multas ou indenizações', 'Valor correspondente a outras multas ou indenizações previstas em leis ou em Instrumentos Coletivos de Trabalho, exceto as previstas nos demais itens');");
        // Id 120; '6904' on the next line takes id 121.
        sql.append(INSERT+indice+++", '6901', 'Desconto do aviso prévio', 'Valor descontado do trabalhador que tenha pedido demissão e não cumpriu aviso prévio, total ou parcialmente');");
        sql.append(INSERT+indice+++", '6904', 'Multa prevista no art. 480 da CLT', 'Valor descontado do empregado pela rescisão antecipada, por iniciativa do empregado, do contrato de trabalho a termo');");
        // Id 122. The 70xx rows run through '7008' at id 129.
        sql.append(INSERT+indice+++", '7001', 'Proventos', 'Valor dos proventos de Aposentadoria a servidor público');");
        sql.append(INSERT+indice+++", '7002', 'Proventos - Pensão por morte Civil', 'Valor dos proventos por morte a beneficiário de servidor público');");
        sql.append(INSERT+indice+++", '7003', 'Proventos - Reserva', 'Valor dos proventos a militar da reserva remunerada');");
        sql.append(INSERT+indice+++", '7004', 'Proventos - Reforma', 'Valor dos proventos a militar reformado');");
        sql.append(INSERT+indice+++", '7005', 'Pensão Militar', 'Valor da pensão a beneficiário de militar');");
        sql.append(INSERT+indice+++", '7006', 'Auxílio-reclusão', 'Valor de auxílio-reclusão para o servidor público de baixa renda');");
        sql.append(INSERT+indice+++", '7007', 'Pensões especiais', 'Valor das pensões de caráter especial diferentes de pensão por morte');");
        sql.append(INSERT+indice+++", '7008', 'Complementação de aposentadoria/ pensão', 'Valor relativo à complementação de aposentadoria/pensão vinculada ao Regime Geral de Previdência Social - RGPS');");
        // Id 130, the start of the 92xx block, whose names and descriptions speak of amounts
        // deducted from the worker; it ends with '9299' at id 172.
        sql.append(INSERT+indice+++", '9200', 'Desconto de adiantamentos', 'Valor relativo a descontos a título de adiantamentos em geral, como de salários e outros, exceto a 1ª parcela do 13° salário');");
        sql.append(INSERT+indice+++", '9201', 'Contribuição previdenciária', 'Desconto a título de contribuição previdenciária');");
        sql.append(INSERT+indice+++", '9202', 'Contribuição militar', 'Desconto relativo à seguridade do militar e seus dependentes');");
        sql.append(INSERT+indice+++", '9203', 'Imposto de Renda Retido na Fonte', 'Desconto a título de Imposto de Renda Retido na Fonte - IRRF');");
        sql.append(INSERT+indice+++", '9205', 'Provisão de contribuição previdenciária', 'Desconto efetuado em recibos de férias relativo a provisão de contribuição previdenciária');");
        sql.append(INSERT+indice+++", '9207', 'Faltas', 'Desconto decorrente de ausência de trabalho durante todo o dia em razão de, por exemplo, falta injustificada, suspensão disciplinar, greve');");
        sql.append(INSERT+indice+++", '9208', 'Atrasos', 'Desconto decorrente de ausência de trabalho em razão de, por exemplo, atrasos no início da jornada de trabalho ou de saída antecipada do trabalhador');");
        // Codes '9207', '9208' and '9209' overlap in wording ('Faltas', 'Atrasos', 'Faltas ou
        // atrasos'), as do the DSR rows '9210' to '9212' that follow. Only CODIGO tells them apart
        // reliably.
        sql.append(INSERT+indice+++", '9209', 'Faltas ou atrasos', 'Desconto correspondente a faltas, atrasos no início da jornada de trabalho ou à saída antecipada do trabalhador');");
        sql.append(INSERT+indice+++", '9210', 'DSR s/faltas e atrasos', 'Desconto correspondente ao Descanso Semanal Remunerado - DSR, calculado sobre faltas e atrasos do trabalhador');");
        sql.append(INSERT+indice+++", '9211', 'DSR sobre faltas', 'Desconto correspondente ao Descanso Semanal Remunerado - DSR, calculado sobre faltas do trabalhador');");
        sql.append(INSERT+indice+++", '9212', 'DSR sobre atrasos', 'Desconto correspondente ao Descanso Semanal Remunerado - DSR, calculado sobre atrasos do trabalhador');");
        sql.append(INSERT+indice+++", '9213', 'Pensão alimentícia', 'Desconto correspondente a pensão alimentícia sobre o salário mensal, 13° salário, PLR e férias');");
        sql.append(INSERT+indice+++", '9214', '13° salário - Desconto de adiantamento', 'Desconto de antecipação do 13° salário');");
        sql.append(INSERT+indice+++", '9216', 'Desconto de vale-transporte', 'Desconto do vale-transporte referente a participação do trabalhador no custo ou em virtude de concessão do benefício em valor maior');");
        sql.append(INSERT+indice+++", '9217', 'Contribuição a Outras Entidades e Fundos', 'Desconto relativo a contribuições destinadas a outras entidades e fundos (Terceiros), como por exemplo, Sest, Senat, etc., devidas por algumas categorias de contribuintes individuais');");
        sql.append(INSERT+indice+++", '9218', 'Retenções judiciais', 'Desconto relativo a retenções de verbas devidas a trabalhadores por ordem judicial, exceto pensão alimentícia');");
        sql.append(INSERT+indice+++", '9219', 'Desconto de assistência médica ou odontológica', 'Desconto referente a participação do trabalhador no custo de assistência médica ou odontológica, ou em virtude de concessão do benefício em valor maior');");
        sql.append(INSERT+indice+++", '9221', 'Desconto de férias', 'Valor correspondente a remuneração (dias) de férias do mês corrente pago no mês anterior ou adiantamento de férias');");
        sql.append(INSERT+indice+++", '9222', 'Desconto de outros impostos e contribuições', 'Desconto de outros impostos, taxas e contribuições, exceto Imposto de Renda Retido na Fonte, contribuição previdenciária e contribuições destinadas a outras entidades e fundos (Terceiros)');");
        sql.append(INSERT+indice+++", '9223', 'Previdência complementar - Parte do empregado', 'Desconto referente a participação do trabalhador no custo ou em virtude de concessão do benefício em valor maior');");
        sql.append(INSERT+indice+++", '9224', 'FAPI - Parte do empregado', 'Desconto referente a participação do trabalhador no custo de Fundo de Aposentadoria Programada Individual - FAPI, ou em virtude de concessão do benefício em valor maior');");
        sql.append(INSERT+indice+++", '9225', 'Previdência complementar - Parte do servidor', 'Desconto referente a participação do trabalhador no custeio de Plano de Previdência Complementar do Servidor Público');");
        sql.append(INSERT+indice+++", '9226', 'Desconto de férias - Abono', 'Desconto correspondente ao abono de férias pago no mês anterior ou adiantamento de férias');");
        sql.append(INSERT+indice+++", '9230', 'Contribuição sindical laboral', 'Valor correspondente ao desconto da contribuição laboral correspondente a um dia de trabalho a título de contribuição sindical');");
        sql.append(INSERT+indice+++", '9231', 'Mensalidade sindical ou associativa', 'Valor correspondente ao desconto referente a mensalidade sindical ou associativa do trabalhador');");
        sql.append(INSERT+indice+++", '9232', 'Contribuição sindical - Assistencial', 'Valor correspondente ao desconto da contribuição destinada ao custeio das atividades assistenciais do sindicato');");
        sql.append(INSERT+indice+++", '9233', 'Contribuição sindical - Confederativa', 'Valor correspondente ao desconto da contribuição destinada ao custeio do sistema confederativo');");
        sql.append(INSERT+indice+++", '9240', 'Alimentação concedida em pecúnia - Desconto', 'Desconto referente à alimentação concedida sob a forma de pecúnia');");
        // Rows '9241' to '9244' repeat the names of '1806' to '1809' with ' - Desconto' appended,
        // so a name search for the base text returns both the earning row and its deduction
        // counterpart.
        sql.append(INSERT+indice+++", '9241', 'Alimentação em ticket ou cartão, vinculada ao PAT - Desconto', 'Desconto referente à participação do trabalhador no custo de alimentação concedida sob a forma de ticket ou cartão, por empresa vinculada ao Programa de Alimentação do Trabalhador - PAT');");
        sql.append(INSERT+indice+++", '9242', 'Alimentação em ticket ou cartão, não vinculada ao PAT - Desconto', 'Desconto referente à participação do trabalhador no custo de alimentação concedida sob a forma de ticket ou cartão, por empresa não vinculada ao PAT');");
        sql.append(INSERT+indice+++", '9243', 'Cesta básica ou refeição, vinculada ao PAT - Desconto', 'Desconto referente à participação do trabalhador no custo de alimentação concedida sob a forma de cesta básica ou refeição, por empresa vinculada ao PAT');");
        sql.append(INSERT+indice+++", '9244', 'Cesta básica ou refeição, não vinculada ao PAT - Desconto', 'Desconto referente à participação do trabalhador no custo de alimentação concedida sob a forma de cesta básica ou refeição, por empresa não vinculada ao PAT');");
        sql.append(INSERT+indice+++", '9250', 'Seguro de vida - Desconto', 'Desconto referente a participação do trabalhador no custo ou em virtude de concessão do benefício em valor maior');");
        sql.append(INSERT+indice+++", '9254', 'Empréstimos consignados - Desconto', 'Desconto de trabalhadores a título de empréstimos consignados, para repasse a instituição financeira consignatária');");
        sql.append(INSERT+indice+++", '9255', 'Empréstimos do empregador - Desconto', 'Desconto de trabalhadores a título de empréstimos efetuados pelo empregador ao trabalhador');");
        sql.append(INSERT+indice+++", '9258', 'Convênios', 'Desconto relativos a convênios diversos com empresas para fornecimento de produtos ou serviços ao empregado, sem pagamento imediato, mas com posterior desconto em folha de pagamento como farmácias, supermercados, etc.');");
        sql.append(INSERT+indice+++", '9260', 'FIES - Desconto', 'Desconto referente à amortização de financiamento do Fundo de Financiamento Estudantil (FIES), para repasse à instituição consignatária');");
        sql.append(INSERT+indice+++", '9270', 'Danos e prejuízos causados pelo trabalhador', 'Desconto do trabalhador para reparar danos e prejuízos por ele causados');");
        sql.append(INSERT+indice+++", '9291', 'Abate-teto', 'Valor deduzido da remuneração total do segurado que supere o teto remuneratório constitucional');");
        sql.append(INSERT+indice+++", '9292', 'Ressarcimento ao erário', 'Valor deduzido da remuneração para pagamento de ressarcimento ou de penalidade');");
        sql.append(INSERT+indice+++", '9293', 'Honorários advocatícios', 'Valor descontado do trabalhador por determinação judicial a ser pago ao advogado/escritório de advocacia');");
        sql.append(INSERT+indice+++", '9294', 'Redutor EC 41/03', 'Valor descontado da remuneração do instituidor da pensão (Emenda Constitucional 41/2003)');");
        sql.append(INSERT+indice+++", '9299', 'Outros descontos', 'Outros descontos não previstos nos demais itens');");
        // Id 173, the first of the 99xx rows, which continue to '9989' at id 189.
        sql.append(INSERT+indice+++", '9901', 'Base de cálculo da contribuição previdenciária', 'Valor total da base de cálculo da contribuição previdenciária');");
        sql.append(INSERT+indice+++", '9902', 'Total da base de cálculo do FGTS', 'Valor total da base de cálculo do FGTS');");
        sql.append(INSERT+indice+++", '9903', 'Total da base de cálculo do IRRF', 'Valor total da base de cálculo do Imposto de Renda Retido na Fonte');");
        sql.append(INSERT+indice+++", '9904', 'Total da base de cálculo do FGTS rescisório', 'Valor total da base de cálculo do FGTS rescisório');");
        sql.append(INSERT+indice+++", '9905', 'Serviço militar', 'Valor não relativo a vencimento ou desconto, relativo à remuneração a que teria direito, se em atividade, o trabalhador afastado do trabalho para prestação do serviço militar obrigatório');");
        sql.append(INSERT+indice+++", '9906', 'Remuneração no exterior', 'Remuneração recebida no exterior por trabalhador expatriado sobre a qual incida contribuição previdenciária e/ou IRRF e/ou FGTS');");
        sql.append(INSERT+indice+++", '9907', 'Total da contribuição da previdenciária patronal - RPPS', 'Valor total da contribuição previdenciária patronal para o RPPS (normal, suplementar e aportes)');");
        sql.append(INSERT+indice+++", '9908', 'FGTS - Depósito', 'Valor do depósito do FGTS');");
        sql.append(INSERT+indice+++", '9910', 'Seguros', 'Valor relativo a prêmio de seguro de vida em grupo pago a empresa de seguros como benefício do trabalhador');");
        // Second row whose name matches 'Assistência médica' apart from case; see code '1405'.
        sql.append(INSERT+indice+++", '9911', 'Assistência Médica', 'Valor não relativo a vencimento ou desconto, relativo à assistência prestada por serviço médico ou odontológico, próprio da empresa ou por ela conveniado, como benefício ao trabalhador');");
        sql.append(INSERT+indice+++", '9930', 'Salário-maternidade pago pela Previdência Social', 'Valor correspondente à remuneração mensal do(a) trabalhador(a) durante a licença maternidade, quando paga pela Previdência Social (RGPS ou pela Unidade Gestora do RPPS)');");
        sql.append(INSERT+indice+++", '9931', 'Salário-maternidade pago pela Previdência Social - 13° salário', 'Valor correspondente ao 13° salário do(a) trabalhador(a) durante a licença maternidade, quando pago pela Previdência Social (RGPS ou pela Unidade Gestora do RPPS)');");
        sql.append(INSERT+indice+++", '9932', 'Auxílio-doença acidentário', 'Valor relativo a base de cálculo do FGTS referente a afastamento decorrente de acidente de trabalho');");
        sql.append(INSERT+indice+++", '9933', 'Auxílio-doença', 'Valor de benefício previdenciário pago por Regime Próprio de Previdência Social ou valor de auxílio-doença dedutível conforme Lei 13.982/2020 (Covid-19)');");
        sql.append(INSERT+indice+++", '9938', 'Isenção IRRF - 65 anos', 'Valor da parcela isenta dos rendimentos de aposentadoria e pensão, transferência para a reserva remunerada ou reforma, pagos por órgão público de previdência oficial ou por entidade de previdência complementar, no caso de contribuinte com idade igual ou superior a 65 anos');");
        sql.append(INSERT+indice+++", '9939', 'Outros valores tributáveis', 'Valor não relativo a vencimento ou desconto mas considerado como base de cálculo do FGTS, e/ou da contribuição previdenciária e/ou do Imposto de Renda Retido na Fonte inclusive suas deduções e isenções');");
        // Last append, with id 189 (one per line from '1000' on). indice moves to 190, but nothing
        // reads it afterwards.
        sql.append(INSERT+indice+++", '9989', 'Outros valores informativos', 'Outros valores informativos, que não sejam vencimentos nem descontos');");
        // Passes the builder itself, not a String, so all 189 statements reach executar as one
        // text in one call. How that text is split up or run is decided inside the executor. The
        // buffer is local, so once this call returns or throws, nothing from this method stays
        // behind in the object.
        executor.executar(sql);
    }
}
