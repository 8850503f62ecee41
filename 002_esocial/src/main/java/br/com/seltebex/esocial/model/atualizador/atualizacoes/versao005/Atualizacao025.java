/*
 * Seeds TABELA37, which Atualizacao024 creates, with 72 rows of three-digit codes, names and
 * CNPJs. Each row is one INSERT made of the shared INSERT prefix plus a running id. processar
 * concatenates all 72 statements into a single StringBuilder and hands it to the inherited
 * executor in one call. Every row gets the same DTINICIO literal and a null DTFIM. Rows are listed
 * in ascending CODIGO order, so ids rise with the code.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao025 extends AtualizacaoDeBancoBase {
	
	public Atualizacao025(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}
	
	/**
	 * The column order here must match the value order in every row below: id, code, description,
	 * start date, end date, CNPJ. The open parenthesis is closed by each row's own text.
	 */
	private static final String INSERT = "INSERT INTO TABELA37(IDTABELA37, CODIGO, DESCRICAO, DTINICIO, DTFIM, CNPJ) VALUES(";

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		
		// Post-increment gives the current value to the row and then advances it. The first row
		// gets id 1 and leaves indice at 2, so the 72 rows take ids 1 through 72 with no gaps.
		int indice = 1;
		
		// Each fragment ends with its own semicolon, which is the only separator between
		// consecutive statements in the builder. Values are spliced in as quoted literals, so a
		// name containing an apostrophe would need it doubled to stay valid SQL.
		sql.append(INSERT+(indice++)+", '001', 'BANCO DO BRASIL S A', '2014-01-01', null, '00000000000191');");
		sql.append(INSERT+(indice++)+", '004', 'BANCO DO NORDESTE DO BRASIL SA  BNB', '2014-01-01', null, '07237373000120');");
		sql.append(INSERT+(indice++)+", '012', 'BANCO INBURSA SA', '2014-01-01', null, '04866275000163');");
		sql.append(INSERT+(indice++)+", '021', 'BANCO DO ESTADO DO ESPIRITO SANTO', '2014-01-01', null, '28127603000178');");
		sql.append(INSERT+(indice++)+", '033', 'BANCO SANTANDER OLE', '2014-01-01', null, '90400888000142');");
		sql.append(INSERT+(indice++)+", '041', 'BANCO DO ESTADO DO RIO GRANDE DO SUL SA', '2014-01-01', null, '92702067000196');");
		// Every CODIGO is exactly three characters, matching the VARCHAR(3) column; a longer code
		// would not fit that column.
		sql.append(INSERT+(indice++)+", '079', 'PICPAY BANK', '2014-01-01', null, '09516419000175');");
		sql.append(INSERT+(indice++)+", '085', 'AILOS - COOPERATIVA CENTRAL DE CRÉDITO', '2014-01-01', null, '05463212000129');");
		sql.append(INSERT+(indice++)+", '099', 'UNIPRIME', '2014-01-01', null, '03046391000173');");
		// CNPJ values are 14-character strings whose leading zeros are kept, which is why they are
		// quoted rather than written as numbers.
		sql.append(INSERT+(indice++)+", '104', 'CAIXA ECONOMICA FEDERAL', '2014-01-01', null, '00360305000104');");
		sql.append(INSERT+(indice++)+", '120', 'RODOBENS', '2014-01-01', null, '33603457000140');");
		sql.append(INSERT+(indice++)+", '121', 'BANCO AGIBANK SA', '2014-01-01', null, '10664513000150');");
		sql.append(INSERT+(indice++)+", '136', 'UNICRED', '2014-01-01', null, '74114042000190');");
		sql.append(INSERT+(indice++)+", '195', 'VALOR S/A', '2014-01-01', null, '07799277000175');");
		sql.append(INSERT+(indice++)+", '208', 'BANCO BTG PACTUAL S.A.', '2014-01-01', null, '30306294000145');");
		sql.append(INSERT+(indice++)+", '213', 'BANCO ARBI S A', '2014-01-01', null, '54403563000150');");
		sql.append(INSERT+(indice++)+", '237', 'BANCO BRADESCO S A', '2014-01-01', null, '60746948000112');");
		sql.append(INSERT+(indice++)+", '243', 'BANCO MASTER S A', '2014-01-01', null, '33923798000100');");
		sql.append(INSERT+(indice++)+", '254', 'PARANA BANCO S A', '2014-01-01', null, '14388334000199');");
		// Names are stored exactly as quoted, mixed case included; nothing upper-cases them.
		sql.append(INSERT+(indice++)+", '280', 'Will Financeira S.A.', '2014-01-01', null, '23862762000100');");
		sql.append(INSERT+(indice++)+", '281', 'COOPAVEL', '2014-01-01', null, '76461557000191');");
		sql.append(INSERT+(indice++)+", '318', 'BANCO BMG S A', '2014-01-01', null, '61186680000174');");
		sql.append(INSERT+(indice++)+", '328', 'POUPECREDI', '2014-01-01', null, '05841967000110');");
		// Adding or removing a row anywhere in the list shifts the id of every later row, since
		// ids come from position rather than from the code.
		sql.append(INSERT+(indice++)+", '329', 'QI SOCIEDADE DE CREDITO DIRETO S A', '2014-01-01', null, '32402502000135');");
		sql.append(INSERT+(indice++)+", '330', 'BARI S A', '2014-01-01', null, '00556603000174');");
		sql.append(INSERT+(indice++)+", '335', 'BANCO DIGIO', '2014-01-01', null, '27098060000145');");
		sql.append(INSERT+(indice++)+", '341', 'BANCO ITAU SA', '2014-01-01', null, '60701190000104');");
		sql.append(INSERT+(indice++)+", '342', 'CREDITAS', '2014-01-01', null, '32997490000139');");
		sql.append(INSERT+(indice++)+", '349', 'AL5', '2014-01-01', null, '27214112000100');");
		sql.append(INSERT+(indice++)+", '359', 'ZEMA CFI S A', '2014-01-01', null, '05351887000186');");
		sql.append(INSERT+(indice++)+", '373', 'UP.P', '2014-01-01', null, '35977097000171');");
		sql.append(INSERT+(indice++)+", '379', 'COOPERFORTE', '2014-01-01', null, '01658426000108');");
		sql.append(INSERT+(indice++)+", '386', 'NU FINANCEIRA', '2014-01-01', null, '30680829000143');");
		sql.append(INSERT+(indice++)+", '389', 'BANCO MERCANTIL DO BRASIL S A', '2014-01-01', null, '17184037000110');");
		sql.append(INSERT+(indice++)+", '402', 'AGIL', '2014-01-01', null, '36947229000185');");
		// Accented characters and the trailing space inside the quotes are kept in DESCRICAO as
		// written.
		sql.append(INSERT+(indice++)+", '418', 'ZIPDIN - SOLUÇÕES DIGITAIS SOCIED CRED ', '2014-01-01', null, '37414009000159');");
		sql.append(INSERT+(indice++)+", '422', 'BANCO SAFRA S A', '2014-01-01', null, '58160789000128');");
		sql.append(INSERT+(indice++)+", '425', 'SOCINAL S.A.', '2014-01-01', null, '03881423000156');");
		sql.append(INSERT+(indice++)+", '426', 'NEON', '2014-01-01', null, '11285104000106');");
		sql.append(INSERT+(indice++)+", '440', 'CREDIGENTE ', '2014-01-01', null, '82096447000170');");
		sql.append(INSERT+(indice++)+", '452', 'CREDIFIT - SOCIED CRÉDITO DIRETO SA', '2014-01-01', null, '39676772000183');");
		sql.append(INSERT+(indice++)+", '457', 'UY3', '2014-01-01', null, '39587424000130');");
		sql.append(INSERT+(indice++)+", '465', 'CAPITAL CONSIG', '2014-01-01', null, '40083667000110');");
		sql.append(INSERT+(indice++)+", '470', 'CDC SDC', '2014-01-01', null, '18394228000179');");
		sql.append(INSERT+(indice++)+", '478', 'Gazincred', '2014-01-01', null, '11760553000169');");
		sql.append(INSERT+(indice++)+", '516', 'QISTA ', '2014-01-01', null, '36583700000101');");
		sql.append(INSERT+(indice++)+", '531', 'BMP MONEY PLUS', '2014-01-01', null, '34337707000100');");
		sql.append(INSERT+(indice++)+", '532', 'EAGLE', '2014-01-01', null, '45745537000119');");
		sql.append(INSERT+(indice++)+", '539', 'SANTINVEST', '2014-01-01', null, '00122327000136');");
		sql.append(INSERT+(indice++)+", '540', 'HBI SCD', '2014-01-01', null, '04849745000180');");
		sql.append(INSERT+(indice++)+", '543', 'COOPCRECE', '2014-01-01', null, '92825397000179');");
		sql.append(INSERT+(indice++)+", '548', 'EMPRESTA CAPITAL', '2014-01-01', null, '06249129000114');");
		sql.append(INSERT+(indice++)+", '555', 'PAN FINANCEIRA', '2014-01-01', null, '02682287000102');");
		// The leading space before the name is part of the stored value.
		sql.append(INSERT+(indice++)+", '598', ' KONECT', '2014-01-01', null, '50626276000158');");
		sql.append(INSERT+(indice++)+", '610', 'BANCO VR', '2014-01-01', null, '78626983000163');");
		sql.append(INSERT+(indice++)+", '611', 'BANCO PAULISTA S A', '2014-01-01', null, '61820817000109');");
		sql.append(INSERT+(indice++)+", '623', 'BANCO PAN S A', '2014-01-01', null, '59285411000113');");
		sql.append(INSERT+(indice++)+", '626', 'BANCO C6 CONSIGNADO S A', '2014-01-01', null, '61348538000186');");
		sql.append(INSERT+(indice++)+", '643', 'BANCO PINE S A', '2014-01-01', null, '62144175000120');");
		sql.append(INSERT+(indice++)+", '644', '321BANK SOCIEDADE DE CREDITO DIRETO S.A', '2014-01-01', null, '54647259000158');");
		sql.append(INSERT+(indice++)+", '654', 'BANCO RENNER S A', '2014-01-01', null, '92874270000140');");
		sql.append(INSERT+(indice++)+", '655', 'BANCO VOTORANTIM S A', '2014-01-01', null, '59588111000103');");
		sql.append(INSERT+(indice++)+", '668', 'VIA CAPITAL', '2014-01-01', null, '48632754000190');");
		sql.append(INSERT+(indice++)+", '676', 'DUFRIO', '2014-01-01', null, '35479592000150');");
		sql.append(INSERT+(indice++)+", '707', 'BANCO DAYCOVAL S A', '2014-01-01', null, '62232889000190');");
		sql.append(INSERT+(indice++)+", '741', 'BRP - BANCO RIBEIRAO PRETO S.A.', '2014-01-01', null, '00517645000104');");
		sql.append(INSERT+(indice++)+", '748', 'BANCO COOPERATIVO SICREDI S A', '2014-01-01', null, '01181521000155');");
		sql.append(INSERT+(indice++)+", '756', 'BANCO COOPERATIVO SICOOB S.A.', '2014-01-01', null, '02038232000164');");
		sql.append(INSERT+(indice++)+", '903', 'BANCO INTER SA', '2014-01-01', null, '00416968000101');");
		sql.append(INSERT+(indice++)+", '908', 'PARATI CFI S A', '2014-01-01', null, '03311443000191');");
		sql.append(INSERT+(indice++)+", '935', 'FACTA FINANCEIRA S A', '2014-01-01', null, '15581638000130');");
		// For this last row indice reads 72 and then becomes 73, which nothing uses.
		sql.append(INSERT+(indice++)+", '965', 'COOPER JOHNSON', '2014-01-01', null, '45691128000187');");

		// All 72 inserts go out through a single executor call once the builder holds every
		// statement. Because IDTABELA37 is the primary key, the constraint would reject these
		// inserts against a table that already holds ids 1 to 72.
		executor.executar(sql);
	}

}
