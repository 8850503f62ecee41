/*
 * Loads a fixed list of code and description pairs into TABELA14 as one database update step. The
 * only method, processar, concatenates one INSERT statement per pair into a StringBuilder,
 * numbering IDTABELA14 from a local counter in the order the appends run. It then hands the whole
 * text to the inherited executor in a single call. The constructor only forwards the version
 * number to the base class, and nothing reaches the database until every statement has been
 * appended.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * The executor used at the end of processar is not declared in this class, so it has to come from
 * AtualizacaoDeBancoBase. The class adds no instance state of its own, only the shared INSERT
 * prefix and the body of processar.
 */
public class Atualizacao015 extends AtualizacaoDeBancoBase {

	/*
	 * - tabela 14 -
	 */
	private static final String INSERT =  "INSERT INTO TABELA14(IDTABELA14, CODIGO, DESCRICAO) VALUES(";
	
	/**
	 * Takes the version this update is registered under and passes it unchanged to the base
	 * constructor; no other setup happens here.
	 */
	public Atualizacao015(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	/**
	 * Builds 248 INSERT statements and runs them together. Each row's IDTABELA14 is its position
	 * among the appends, so ids 1 through 248 follow the textual order of the calls below, not the
	 * numeric value of the codes.
	 */
	@Override
	public void processar() {

		// A single builder gathers every statement. They are placed back to back, separated only
		// by the semicolon that closes each appended fragment, with no space or line break between
		// them, so the executor receives one long SQL text.
		StringBuilder sql = new StringBuilder();
		// Counter for IDTABELA14, starting at 1 and read with post-increment, so each append uses
		// the current value and leaves the next one ready. For example, the first append writes 1
		// and leaves indice at 2; after the last append indice is 249 and is never read again.
		int indice = 1;
		
		// Each append joins three pieces: the INSERT prefix, which ends with an open VALUES
		// parenthesis, then the counter, then a literal that supplies the quoted code, the quoted
		// description and the closing parenthesis and semicolon. Here that yields VALUES(1,
		// '302010200', 'Rua e estrada - superfície utilizada para sustentar pessoas'); as one
		// complete statement.
		sql.append(     INSERT + indice++ + ", '302010200', 'Rua e estrada - superfície utilizada para sustentar pessoas');");
		// Codes and descriptions are written straight into the SQL text between single quotes, so
		// a description containing an apostrophe would end the literal early. None of the
		// descriptions in this list contains that character, and any new entry has to keep it that
		// way or escape it.
		sql.append(     INSERT + indice++ + ", '302010250', 'Calçada ou caminho para pedestre - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302010300', 'Piso de edifício - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302010350', 'Escada permanente cujos degraus permitem apoio integral do pé, degrau - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302010400', 'Rampa - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302010450', 'Passarela ou plataforma permanentes - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302010500', 'Piso de mina - superfície utilizada para sustentar pessoas');");

		// This row gets IDTABELA14 8, since seven appends ran before it. The blank line above has
		// no effect on numbering; only the count of appends does.
		sql.append(     INSERT + indice++ + ", '302010550', 'Chão - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302010600', 'Piso de andaime e plataforma desmontável - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302010650', 'Piso de veiculo - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302010700', 'Telhado');");
		// This row and the next take ids 12 and 13, closing the run of 302010 and 302030 codes.
		sql.append(     INSERT + indice++ + ", '302010900', 'Superfície de sustentação, NIC - superfície utilizada para sustentar pessoas');");
		sql.append(     INSERT + indice++ + ", '302030900', 'Escada móvel ou fixada, NIC');");

		// The 302050 codes occupy ids 14 through 22, one id per append, in the order written.
		sql.append(     INSERT + indice++ + ", '302050100', 'Edifício - edifício ou estrutura');");
		sql.append(     INSERT + indice++ + ", '302050200', 'Depósito fixo (tanque, silo, paiol, etc.) - edifício ou estrutura');");
		sql.append(     INSERT + indice++ + ", '302050300', 'Cais, doca - edifício ou estrutura');");
		sql.append(     INSERT + indice++ + ", '302050400', 'Dique, barragem - edifício ou estrutura');");
		sql.append(     INSERT + indice++ + ", '302050500', 'Ponte, viaduto - edifício ou estrutura');");
		sql.append(     INSERT + indice++ + ", '302050600', 'Arquibancada, estádio - edifício ou estrutura');");
		sql.append(     INSERT + indice++ + ", '302050700', 'Andaime, plataforma - edifício ou estrutura');");
		sql.append(     INSERT + indice++ + ", '302050800', 'Torre, poste - edifício ou estrutura');");
		sql.append(     INSERT + indice++ + ", '302050900', 'Edifício ou estrutura (exceto piso, superfície de sustentação ou área de circulação), NIC');");

		// Ids 23 to 26 go to these four 302070 codes; the two appends after the gap continue with
		// 27 and 28.
		sql.append(     INSERT + indice++ + ", '302070100', 'Escavação (para edifício, estrada, etc.)');");
		sql.append(     INSERT + indice++ + ", '302070300', 'Canal, fosso');");
		sql.append(     INSERT + indice++ + ", '302070500', 'Poço, entrada, galeria, etc. de mina');");
		sql.append(     INSERT + indice++ + ", '302070700', 'Túnel');");

		sql.append(     INSERT + indice++ + ", '302070900', 'Escavação, fosso, túnel, NIC');");
		sql.append(     INSERT + indice++ + ", '302090000', 'Superfície e estrutura, NIC');");

		// The 303010 codes start here with id 29. Because every id is derived from position,
		// inserting or removing any append above shifts the ids of all rows below it, including
		// this one.
		sql.append(     INSERT + indice++ + ", '303010040', 'Martelo, malho, marreta - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010080', 'Machadinha, enxó - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010120', 'Faca, facão - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010160', 'Tesoura, tesourão - ferramenta manual sem força motriz');");

		sql.append(     INSERT + indice++ + ", '303010200', 'Formão, cinzel - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010240', 'Serra, serrote - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010280', 'Alicate, torques, tenaz - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010320', 'Plaina - ferramenta manual sem força motriz');");

		sql.append(     INSERT + indice++ + ", '303010360', 'Lima, grosa - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010400', 'Punção, ponteiro, vazador, talhadeira - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010440', 'Pua, trado, verruma, máquina de furar manual - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010480', 'Chave de parafuso - ferramenta manual sem força motriz');");

		sql.append(     INSERT + indice++ + ", '303010520', 'Chave de porca ou de abertura regulável, chave de boca - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010560', 'Alavanca, pé-de-cabra - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010600', 'Corda, cabo, corrente - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010640', 'Machado - ferramenta manual sem força motriz');");

		// This group of five ends with the NIC entry at id 49, the last of the 303010 codes.
		sql.append(     INSERT + indice++ + ", '303010680', 'Enxada, enxadão, sacho - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010720', 'Pá, cavadeira - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010760', 'Picareta - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010800', 'Garfo, ancinho, forcado - ferramenta manual sem força motriz');");
		sql.append(     INSERT + indice++ + ", '303010900', 'Ferramenta manual sem força motriz, NIC');");

		// The 303015 codes begin at id 50 and run through id 65 at the NIC entry that closes this
		// group.
		sql.append(     INSERT + indice++ + ", '303015050', 'Martelete, socador - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015100', 'Talhadeira - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015150', 'Cortadeira, guilhotina - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015200', 'Serra - ferramenta portátil com força motriz ou aquecimento');");

		sql.append(     INSERT + indice++ + ", '303015250', 'Punção, ponteiro, vazador - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015300', 'Perfuratriz - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015350', 'Rebitadeira - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015400', 'Máquina de aparafusar - ferramenta portátil com força motriz ou aquecimento');");

		sql.append(     INSERT + indice++ + ", '303015450', 'Esmeril - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015500', 'Politriz, enceradeira - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015550', 'Ferro de passar - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015600', 'Ferramenta de soldagem - ferramenta portátil com força motriz ou aquecimento');");

		sql.append(     INSERT + indice++ + ", '303015650', 'Maçarico - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015700', 'Ferramenta acionada por explosivo - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015750', 'Jato de areia - ferramenta portátil com força motriz ou aquecimento');");
		sql.append(     INSERT + indice++ + ", '303015900', 'Ferramenta portátil com força motriz ou aquecimento, NIC');");

		// Machine codes under 303020 start at id 66; the last of them, the NIC entry, receives id
		// 85.
		sql.append(     INSERT + indice++ + ", '303020040', 'Serra - máquina');");
		sql.append(     INSERT + indice++ + ", '303020080', 'Tesoura, guilhotina, máquina de cortar - máquina');");
		sql.append(     INSERT + indice++ + ", '303020120', 'Laminadora, calandra - máquina');");
		sql.append(     INSERT + indice++ + ", '303020160', 'Furadeira, broqueadeira, torno, fresa - máquina');");

		sql.append(     INSERT + indice++ + ", '303020200', 'Prensa - máquina');");
		sql.append(     INSERT + indice++ + ", '303020240', 'Plaina, tupia - máquina');");
		sql.append(     INSERT + indice++ + ", '303020280', 'Máquina de fundir, de forjar, de soldar');");
		sql.append(     INSERT + indice++ + ", '303020320', 'Britador, moinho - máquina');");

		sql.append(     INSERT + indice++ + ", '303020360', 'Misturador, batedeira, agitador - máquina');");
		sql.append(     INSERT + indice++ + ", '303020400', 'Peneira mecânica, máquina separadora - máquina');");
		sql.append(     INSERT + indice++ + ", '303020440', 'Politriz, lixadora, esmeril - máquina');");
		sql.append(     INSERT + indice++ + ", '303020480', 'Máquina de terraplenagem e construção de estrada');");

		sql.append(     INSERT + indice++ + ", '303020520', 'Máquina de mineração e perfuração (de túnel, poço, etc.)');");
		sql.append(     INSERT + indice++ + ", '303020560', 'Máquina agrícola');");
		sql.append(     INSERT + indice++ + ", '303020600', 'Máquina têxtil');");
		sql.append(     INSERT + indice++ + ", '303020640', 'Máquina de costurar e de pespontar');");

		sql.append(     INSERT + indice++ + ", '303020680', 'Máquina de imprimir');");
		sql.append(     INSERT + indice++ + ", '303020720', 'Máquina de escritório');");
		sql.append(     INSERT + indice++ + ", '303020760', 'Máquina de embalar ou empacotar');");
		sql.append(     INSERT + indice++ + ", '303020900', 'Máquina, NIC');");

		// These three 303025 rows take ids 86, 87 and 88.
		sql.append(     INSERT + indice++ + ", '303025300', 'Transportador por gravidade');");
		sql.append(     INSERT + indice++ + ", '303025600', 'Transportador com força motriz');");
		sql.append(     INSERT + indice++ + ", '303025900', 'Transportador, NIC');");

		// Ids 89 through 99 cover the 303030 codes, ending with the NIC entry.
		sql.append(     INSERT + indice++ + ", '303030050', 'Guindaste - equipamento de guindar');");
		sql.append(     INSERT + indice++ + ", '303030100', 'Ponte rolante - equipamento de guindar');");
		sql.append(     INSERT + indice++ + ", '303030150', 'Elevador - equipamento de guindar');");
		sql.append(     INSERT + indice++ + ", '303030200', 'Elevador de caçamba para mineração - equipamento de guindar');");

		sql.append(     INSERT + indice++ + ", '303030250', 'Pá mecânica, draga - equipamento de guindar');");
		sql.append(     INSERT + indice++ + ", '303030300', 'Talha - equipamento de guindar');");
		sql.append(     INSERT + indice++ + ", '303030350', 'Pau de carga - equipamento de guindar');");
		sql.append(     INSERT + indice++ + ", '303030400', 'Macaco (mecânico, hidráulico, pneumático) - equipamento de guindar');");

		sql.append(     INSERT + indice++ + ", '303030450', 'Guincho pneumático - equipamento de guindar');");
		sql.append(     INSERT + indice++ + ", '303030500', 'Guincho elétrico - equipamento de guindar');");
		sql.append(     INSERT + indice++ + ", '303030900', 'Equipamento de guindar, NIC');");

		// The 303035 codes fill ids 100 through 105 across this block and the next.
		sql.append(     INSERT + indice++ + ", '303035300', 'Correia - dispositivo de transmissão de energia mecânica');");
		sql.append(     INSERT + indice++ + ", '303035400', 'Corrente, corda, cabo - dispositivo de transmissão de energia mecânica');");
		sql.append(     INSERT + indice++ + ", '303035500', 'Tambor, polia, roldana - dispositivo de transmissão de energia mecânica');");

		sql.append(     INSERT + indice++ + ", '303035600', 'Embreagem de fricção - dispositivo de transmissão de energia mecânica');");
		sql.append(     INSERT + indice++ + ", '303035700', 'Engrenagem - dispositivo de transmissão de energia mecânica');");
		sql.append(     INSERT + indice++ + ", '303035900', 'Dispositivo de transmissão de energia mecânica, NIC');");

		// Ids 106 to 115 go to the 303040 codes, across this block and the two that follow.
		sql.append(     INSERT + indice++ + ", '303040100', 'Gerador - equipamento elétrico');");
		sql.append(     INSERT + indice++ + ", '303040200', 'Condutor - equipamento elétrico');");
		sql.append(     INSERT + indice++ + ", '303040300', 'Transformador, conversor - equipamento elétrico');");

		sql.append(     INSERT + indice++ + ", '303040400', 'Painel de controle, barramento, chave, interruptor, disjuntor, fusível - equipamento elétrico');");
		sql.append(     INSERT + indice++ + ", '303040500', 'Reostato, dispositivo de partida e aparelho de controle, capacitor, retificador, bateria de acumuladores - equipamento elétrico');");
		sql.append(     INSERT + indice++ + ", '303040600', 'Motor elétrico - equipamento elétrico');");

		sql.append(     INSERT + indice++ + ", '303040700', 'Equipamento magnético - equipamento elétrico');");
		sql.append(     INSERT + indice++ + ", '303040750', 'Equipamento eletrolítico - equipamento elétrico');");
		sql.append(     INSERT + indice++ + ", '303040800', 'Equipamento de aquecimento elétrico - equipamento elétrico');");
		sql.append(     INSERT + indice++ + ", '303040900', 'Equipamento elétrico, NIC');");

		// Ids 116 to 119 here, then 120 to 123 for the 303050 block that follows.
		sql.append(     INSERT + indice++ + ", '303045200', 'Motor (combustão interna, vapor)');");
		sql.append(     INSERT + indice++ + ", '303045400', 'Bomba');");
		sql.append(     INSERT + indice++ + ", '303045600', 'Turbina');");
		sql.append(     INSERT + indice++ + ", '303045900', 'Motor, bomba, turbina, NIC');");

		sql.append(     INSERT + indice++ + ", '303050200', 'Caldeira');");
		sql.append(     INSERT + indice++ + ", '303050400', 'Vaso sob pressão (para líquido, gás ou vapor)');");
		sql.append(     INSERT + indice++ + ", '303050600', 'Tubo sob pressão (mangueira ou tubo para liquido, gás ou vapor)');");
		sql.append(     INSERT + indice++ + ", '303050900', 'Caldeira, vaso sob pressão, NIC');");

		// The 303055 codes take ids 124 to 127, the last of them after the blank line.
		sql.append(     INSERT + indice++ + ", '303055200', 'Caixão pneumático - equipamento para trabalho em ambiente de pressão anormal');");
		sql.append(     INSERT + indice++ + ", '303055400', 'Escafandro - equipamento para trabalho em ambiente de pressão anormal');");
		sql.append(     INSERT + indice++ + ", '303055600', 'Equipamento de mergulho - equipamento para trabalho em ambiente de pressão anormal');");

		sql.append(     INSERT + indice++ + ", '303055900', 'Equipamento para trabalho em ambiente de pressão anormal, NIC');");
		// The parentheses inside this description sit within the quoted literal, so they do not
		// close the VALUES list; only the parenthesis after the closing quote does. This row is id
		// 128.
		sql.append(     INSERT + indice++ + ", '303060000', 'Forno, estufa, retorta, aquecedor de ambiente, fogão, etc. (exceto quando a lesão principal for choque elétrico ou eletroplessão) - equipamento de aquecimento');");
		sql.append(     INSERT + indice++ + ", '303065000', 'Equipamento emissor de radiação não ionizante');");

		// Ids 130 to 132 belong to these 303065 rows.
		sql.append(     INSERT + indice++ + ", '303065300', 'Equipamento de iluminação - equipamento emissor de radiação não ionizante');");
		sql.append(     INSERT + indice++ + ", '303065600', 'Arco elétrico - equipamento emissor de radiação não ionizante');");
		sql.append(     INSERT + indice++ + ", '303065900', 'Equipamento emissor de radiação não ionizante, NIC');");

		// These two descriptions repeat the wording of the rows at ids 130 and 131 without their
		// suffix but carry different codes, so a description alone does not identify a row here.
		// They take ids 133 and 134.
		sql.append(     INSERT + indice++ + ", '303066300', 'Equipamento de iluminação');");
		sql.append(     INSERT + indice++ + ", '303066600', 'Arco elétrico');");

		// Id 135; the three appends after the gap continue with 136 to 138.
		sql.append(     INSERT + indice++ + ", '303070200', 'Equipamento de raios X - equipamento ou substância emissor de radiação ionizante');");

		sql.append(     INSERT + indice++ + ", '303070400', 'Reator (inclui combustível e resíduo) - equipamento ou substância emissor de radiação ionizante');");
		sql.append(     INSERT + indice++ + ", '303070600', 'Fonte de radioisótopo - equipamento ou substância emissor de radiação ionizante');");
		sql.append(     INSERT + indice++ + ", '303070900', 'Equipamento ou substância emissor de radiação ionizante, NIC');");

		// Vehicle codes under 303075 span four blocks and take ids 139 through 154.
		sql.append(     INSERT + indice++ + ", '303075100', 'Bicicleta');");
		sql.append(     INSERT + indice++ + ", '303075150', 'Triciclo');");
		sql.append(     INSERT + indice++ + ", '303075200', 'Motocicleta, motoneta');");
		sql.append(     INSERT + indice++ + ", '303075250', 'Veículo rodoviário motorizado');");

		sql.append(     INSERT + indice++ + ", '303075300', 'Veículo sobre trilho');");
		sql.append(     INSERT + indice++ + ", '303075350', 'Veículo aquático');");
		sql.append(     INSERT + indice++ + ", '303075400', 'Aeronave');");
		sql.append(     INSERT + indice++ + ", '303075450', 'Empilhadeira');");

		sql.append(     INSERT + indice++ + ", '303075500', 'Rebocador mecânico, mula mecânica');");
		sql.append(     INSERT + indice++ + ", '303075550', 'Carro de mão');");
		sql.append(     INSERT + indice++ + ", '303075600', 'Trator');");
		sql.append(     INSERT + indice++ + ", '303075650', 'Veículo de terraplenagem');");

		sql.append(     INSERT + indice++ + ", '303075700', 'Veículo de tração animal');");
		sql.append(     INSERT + indice++ + ", '303075750', 'Veículo deslizante');");
		sql.append(     INSERT + indice++ + ", '303075800', 'Veículo funicular (tração por cabo)');");
		sql.append(     INSERT + indice++ + ", '303075900', 'Veículo, NIC');");

		// Id 155, between the 303075 codes and the 305 codes that follow.
		sql.append(     INSERT + indice++ + ", '303090000', 'Ferramenta, máquina, equipamento, veículo, NIC');");

		// The 305004 chemical codes start at id 156 and run to id 171, the NIC entry in the block
		// below.
		sql.append(     INSERT + indice++ + ", '305004100', 'Composto metálico (de chumbo, mercúrio, zinco, cadmio, cromo, etc.)');");
		sql.append(     INSERT + indice++ + ", '305004150', 'Composto de arsênio');");
		sql.append(     INSERT + indice++ + ", '305004200', 'Gás carbônico (dióxido de carbono, CO2)');");
		sql.append(     INSERT + indice++ + ", '305004250', 'Monóxido de carbono (CO)');");

		sql.append(     INSERT + indice++ + ", '305004300', 'Óxidos de nitrogênio (vapores nitrosos)');");
		sql.append(     INSERT + indice++ + ", '305004350', 'Ácido');");
		sql.append(     INSERT + indice++ + ", '305004400', 'Álcali');");
		sql.append(     INSERT + indice++ + ", '305004450', 'Composto de fósforo');");

		sql.append(     INSERT + indice++ + ", '305004500', 'Dissulfeto de carbono');");
		sql.append(     INSERT + indice++ + ", '305004550', 'Cianeto ou composto de cianogênio');");
		sql.append(     INSERT + indice++ + ", '305004600', 'Álcool');");
		sql.append(     INSERT + indice++ + ", '305004650', 'Tetracloreto de carbono');");

		// Id 168; this row stands alone between the blank lines, and that spacing has no effect on
		// the generated SQL.
		sql.append(     INSERT + indice++ + ", '305004700', 'Composto orgânico halogenado (tricloretileno, percloretileno, cloreto de metilo, substâncias refrigerantes)');");

		sql.append(     INSERT + indice++ + ", '305004750', 'Composto aromático (benzol, toluol, xilol, anilina, etc.)');");
		sql.append(     INSERT + indice++ + ", '305004900', 'Substância química, NIC');");
		sql.append(     INSERT + indice++ + ", '305008500', 'Água (usar quando o estado líquido contribuir preponderantemente para a ocorrência)');");

		// Ids 172 and 173, after the water entry at id 171.
		sql.append(     INSERT + indice++ + ", '305008900', 'Líquido, NIC');");
		sql.append(     INSERT + indice++ + ", '305020000', 'Partículas não identificadas');");

		// The 305024 codes occupy ids 174 through 178.
		sql.append(     INSERT + indice++ + ", '305024100', 'Pele, crina, pelo, lã (em bruto) - produto animal');");
		sql.append(     INSERT + indice++ + ", '305024300', 'Pena - produto animal');");
		sql.append(     INSERT + indice++ + ", '305024500', 'Couro cru ou curtido - produto animal');");
		sql.append(     INSERT + indice++ + ", '305024700', 'Osso - produto animal');");
		sql.append(     INSERT + indice++ + ", '305024900', 'Produto animal, NIC');");

		sql.append(     INSERT + indice++ + ", '305028000', 'Madeira (toro, madeira serrada, pranchão, poste, barrote, ripa e produto de madeira)');");
		sql.append(     INSERT + indice++ + ", '305032000', 'Produto mineral metálico - produto de mineração em bruto ou beneficiado, como minério e concentrado de minério');");
		// Commas inside this description are part of the quoted literal and are not read as value
		// separators, so the statement still has exactly three values. This row is id 181.
		sql.append(     INSERT + indice++ + ", '305032500', 'Metal (inclui liga ferrosa e não ferrosa, tubo, placa, perfil, trilho, vergalhão, arame, porca, rebite, prego, etc., metal fundido, lingote e sucata de fundição, exceto minério)');");

		// Id 182 here, then 183 to 185 for the 305040 rows on the same block.
		sql.append(     INSERT + indice++ + ", '305036000', 'Produto mineral não metálico - produto de mineração, escavação, desbarrancamento, etc., como detrito, argila, areia, cascalho, pedra, etc.');");
		sql.append(     INSERT + indice++ + ", '305040100', 'Petróleo bruto, bruto reduzido');");
		sql.append(     INSERT + indice++ + ", '305040150', 'Asfalto, alcatrão, piche');");
		sql.append(     INSERT + indice++ + ", '305040200', 'Óleo combustível');");

		sql.append(     INSERT + indice++ + ", '305040250', 'Parafina, óleo lubrificante e de corte, graxas');");
		sql.append(     INSERT + indice++ + ", '305040300', 'Gasóleo, óleo diesel');");
		sql.append(     INSERT + indice++ + ", '305040350', 'Querosene');");
		sql.append(     INSERT + indice++ + ", '305040400', 'Nafta e solvente de nafta (éter de petróleo, álcool mineral, solvente aromático, etc.)');");

		// Ids 190 to 193; the 305040 codes continue into the next block up to id 195.
		sql.append(     INSERT + indice++ + ", '305040450', 'Gasolina (exceto quando a ocorrência for causada preponderantemente por composto de chumbo)');");
		sql.append(     INSERT + indice++ + ", '305040500', 'Hidrocarboneto gasoso (inclui gás liquefeito, gás encanado de nafta, gás natural)');");
		sql.append(     INSERT + indice++ + ", '305040600', 'Carvão');");
		sql.append(     INSERT + indice++ + ", '305040650', 'Coque');");

		sql.append(     INSERT + indice++ + ", '305040700', 'Gás encanado de carvão');");
		sql.append(     INSERT + indice++ + ", '305040900', 'Produto de petróleo e de carvão, NIC');");
		sql.append(     INSERT + indice++ + ", '305044000', 'Vidraria, fibra de vidro, lâmina, etc., exceto frasco, garrafa');");
		sql.append(     INSERT + indice++ + ", '305048000', 'Cerâmica');");

		// The 305048 ceramic subcodes take ids 198 through 201, after the general ceramic entry at
		// id 197.
		sql.append(     INSERT + indice++ + ", '305048300', 'Tijolo e telha - cerâmica');");
		sql.append(     INSERT + indice++ + ", '305048400', 'Louça de mesa e outros utensílios (de porcelana, barro, etc.) - cerâmica');");
		sql.append(     INSERT + indice++ + ", '305048500', 'Tubo, manilha - cerâmica');");
		sql.append(     INSERT + indice++ + ", '305048600', 'Revestimento cerâmico (azulejo, mosaico, etc.) - cerâmica');");

		sql.append(     INSERT + indice++ + ", '305048700', 'Louca sanitária (pia, vaso sanitário, etc.) - cerâmica');");
		sql.append(     INSERT + indice++ + ", '305048900', 'Cerâmica, NIC');");
		// The nested parentheses in this description are balanced inside the quotes and do not
		// change the statement's structure. This row is id 204.
		sql.append(     INSERT + indice++ + ", '305052000', 'Têxteis (inclui fibras animais após o primeiro desengorduramento e limpeza, fibras vegetais e sintéticas (exceto vidro), fio, linha, tecido, passamanaria, feltro e produtos têxteis em geral)');");
		sql.append(     INSERT + indice++ + ", '305056000', 'Plástico (inclui pó, folha, trefilado, barra, perfil, etc. Não inclui produto a ser usado na fabricação de plástico)');");

		// Id 206, then 207 for the general food entry and 208 to 212 for its more specific codes.
		sql.append(     INSERT + indice++ + ", '305060000', 'Papel e pasta para papel');");
		sql.append(     INSERT + indice++ + ", '305064000', 'Produto alimentício (inclui carne, leite e derivados, legumes, frutas, cereais e derivados)');");
		sql.append(     INSERT + indice++ + ", '305064300', 'Carne e derivados');");
		sql.append(     INSERT + indice++ + ", '305064400', 'Leite e derivados');");
		sql.append(     INSERT + indice++ + ", '305064500', 'Legume, verdura e derivados');");
		sql.append(     INSERT + indice++ + ", '305064600', 'Fruta e derivados');");
		sql.append(     INSERT + indice++ + ", '305064700', 'Cereal e derivados');");

		// Ids 213 to 218 run through this block and end with the NIC entry for code 305090000.
		sql.append(     INSERT + indice++ + ", '305064900', 'Produto alimentício (inclusive de origem animal), NIC');");
		sql.append(     INSERT + indice++ + ", '305068300', 'Medicamento em geral (exceto produto biológico)');");
		sql.append(     INSERT + indice++ + ", '305068600', 'Produto biológico (soro, toxina, antitoxina, vacina, plasma) - medicamento');");
		sql.append(     INSERT + indice++ + ", '305072000', 'Produto de limpeza, sabão, detergente');");
		sql.append(     INSERT + indice++ + ", '305076000', 'Sucata, entulho, resíduo');");
		sql.append(     INSERT + indice++ + ", '305090000', 'Substância química, material, produto, NIC');");

		// The 306 codes receive ids 219 through 222.
		sql.append(     INSERT + indice++ + ", '306020000', 'Animal vivo');");
		sql.append(     INSERT + indice++ + ", '306040000', 'Vegetal - planta, árvore, em estado natural, não beneficiada (não inclui grão debulhado, fruto colhido, toro mesmo com galho)');");
		sql.append(     INSERT + indice++ + ", '306060000', 'Agente infeccioso ou parasitário (inclui bactéria, fungo, organismo parasitário, vírus, etc. não inclui produto químico, preparado farmacêutico ou alimento)');");
		sql.append(     INSERT + indice++ + ", '306090000', 'Ser vivo, NIC');");

		// The 307030 codes take ids 223 through 230 across this block and the next.
		sql.append(     INSERT + indice++ + ", '307030100', 'Cadeira banco - mobiliário e acessórios');");
		sql.append(     INSERT + indice++ + ", '307030200', 'Mesa, carteira, exceto mesa elástica desmontável - mobiliário e acessórios');");
		sql.append(     INSERT + indice++ + ", '307030250', 'Mesa elástica desmontável - mobiliário e acessórios');");
		sql.append(     INSERT + indice++ + ", '307030300', 'Balcão, bancada - mobiliário e acessórios');");

		sql.append(     INSERT + indice++ + ", '307030400', 'Arquivo, fichário, estante - mobiliário e acessórios');");
		sql.append(     INSERT + indice++ + ", '307030500', 'Tapete, forração de piso, capacho - mobiliário e acessórios');");
		sql.append(     INSERT + indice++ + ", '307030600', 'Luminária, globo, lâmpada - mobiliário e acessórios');");
		sql.append(     INSERT + indice++ + ", '307030900', 'Mobiliário e acessórios, NIC');");

		// The 307040 codes take ids 231 to 235, and ids 236 and 237 go to the two 307 codes that
		// follow them.
		sql.append(     INSERT + indice++ + ", '307040100', 'Caixa, engradado, caixote - embalagem, recipiente (vazio ou cheio)');");
		sql.append(     INSERT + indice++ + ", '307040300', 'Frasco, garrafa - embalagem, recipiente (vazio ou cheio)');");
		sql.append(     INSERT + indice++ + ", '307040500', 'Barril, barrica, barrilete, tambor - embalagem, recipiente (vazio ou cheio)');");

		sql.append(     INSERT + indice++ + ", '307040700', 'Tanque, cilindro (transportáveis e não sob pressão) - embalagem, recipiente (vazio ou cheio)');");
		sql.append(     INSERT + indice++ + ", '307040900', 'Embalagem, recipiente (vazio ou cheio), NIC');");
		sql.append(     INSERT + indice++ + ", '307050900', 'Vestuário, NIC');");
		sql.append(     INSERT + indice++ + ", '307070000', 'Área ou ambiente de trabalho (o agente do acidente ocorrido em consequência de fenômeno atmosférico, meteoro, etc., assim como da ação da radiação solar, deverá ser incluído neste item)');");

		// Ids 238, 239 and 240 cover these three rows, the last being 354000000.
		sql.append(     INSERT + indice++ + ", '309000000', 'Agente do acidente, NIC');");
		sql.append(     INSERT + indice++ + ", '309500000', 'Agente do acidente inexistente');");
		sql.append(     INSERT + indice++ + ", '354000000', 'Energia');");

		// The 354 codes at the end of the list take ids 241 through 245.
		sql.append(     INSERT + indice++ + ", '354010300', 'Pressão ambiente alta (trabalho em caixão pneumático, mergulho)');");
		sql.append(     INSERT + indice++ + ", '354010600', 'Pressão ambiente baixa (ar rarefeito)');");
		sql.append(     INSERT + indice++ + ", '354020000', 'Ruído');");
		sql.append(     INSERT + indice++ + ", '354040000', 'Fogo, chama, material incandescente ou quente, fumaça');");

		sql.append(     INSERT + indice++ + ", '354050300', 'Temperatura ambiente (não inclui a de objeto ou substância quente)');");
		// The 355 codes take ids 246 through 248, the last ids this method assigns.
		sql.append(     INSERT + indice++ + ", '355016000', 'Aerodispersoides');");
		sql.append(     INSERT + indice++ + ", '355016600', 'Neblina');");
		sql.append(     INSERT + indice++ + ", '355016800', 'Gás e vapor');");

		// Runs once, after all 248 statements are in the builder, and passes the builder itself
		// rather than a String. Before this call the method only assembles text and makes no call
		// that reaches the database.
		executor.executar(sql);
	}
}
