/*
 * Loads a fixed catalogue of harmful agents into TABELA24 as one step of the database update
 * sequence. processar() builds one INSERT statement per agent, giving each a code, a description,
 * a subgroup and a group. All the statements go into one buffer, and the buffer is handed to the
 * inherited executor in a single call. The version number passed to the constructor is stored only
 * by the base class; this class never reads it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * The only work here is processar(). The constructor just forwards the version number to the base
 * class, and nothing else is kept on the instance.
 */
public class Atualizacao023 extends AtualizacaoDeBancoBase {

	/**
	 * Shared opening of every statement, ending at "VALUES(". Each append adds the numeric id,
	 * then the four quoted values, then ");". Because of that, the column order written here must
	 * match the order of the values in every appended line.
	 */
	private static final String INSERT = "INSERT INTO TABELA24(IDTABELA24, CODIGO, AGENTENOCIVO, SUBGRUPO, GRUPO) VALUES(";
			
	/**
	 * The version value goes straight to the superclass. It is not checked here, so a null reaches
	 * the base constructor as it is.
	 */
	public Atualizacao023(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	/**
	 * Builds all 92 INSERT statements in memory, in source order, and then runs them as one batch.
	 * The rows go in as chemical (ids 1 to 63), physical (64 to 81), biological (82 to 88),
	 * combined agents (89 and 90), others (91) and no agent (92).
	 */
	@Override
	public void processar() {
		// The statements are joined with no newline or space between them. Each one ends with ";",
		// and that semicolon is the only thing that separates one statement from the next inside
		// the single string given to the executor.
		StringBuilder sql = new StringBuilder();
		
		// Holds the IDTABELA24 value for the next row. It starts at 1, and the post-increment in
		// each append first writes the current value and then bumps it. So the first row gets 1
		// and the last gets 92. Adding or removing a line shifts the id of every row after it.
		int indice = 1;
		
		 // Expands to: INSERT INTO TABELA24(IDTABELA24, CODIGO, AGENTENOCIVO, SUBGRUPO, GRUPO)
		 // VALUES(1, '01.01.001', 'Arsênio e seus compostos', 'ARSÊNIO E SEUS COMPOSTOS',
		 // 'QUÍMICOS'); Values are pasted into SQL literals as they are, so an apostrophe inside
		 // any text would end the literal early.
		 sql.append(INSERT + indice++ + ", '01.01.001', 'Arsênio e seus compostos', 'ARSÊNIO E SEUS COMPOSTOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.02.001', 'Asbestos (ou amianto)', 'ASBESTOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.03.001', 'Benzeno e seus compostos tóxicos (exceto os abaixo especificados, que constam expressamente no Anexo IV do Decreto 3.048/1999)', 'BENZENO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 // Rows under the same subgroup share its SUBGRUPO text exactly and differ only in the
		 // last part of CODIGO. Here 01.03.001 and 01.03.002 are both under benzene, and they get
		 // ids 3 and 4.
		 sql.append(INSERT + indice++ + ", '01.03.002', 'Estireno (vinilbenzeno)', 'BENZENO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.04.001', 'Berílio e seus compostos tóxicos', 'BERÍLIO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.05.001', 'Bromo e seus compostos tóxicos', 'BROMO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.06.001', 'Cádmio e seus compostos tóxicos', 'CÁDMIO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.07.001', 'Carvão mineral e seus derivados', 'CARVÃO MINERAL E SEUS DERIVADOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.08.001', 'Chumbo e seus compostos tóxicos', 'CHUMBO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.09.001', 'Cloro e seus compostos tóxicos (exceto os abaixo especificados, que constam expressamente no Anexo IV do Decreto 3.048/1999)', 'CLORO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.09.002', 'Metileno-ortocloroanilina, MOCA (4,4-metileno-bis-(2-cloroanilina), MBOCA)', 'CLORO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.09.003', 'Bis (cloro metil) éter, clorometileter, (éter bis (clorometílico) ou éter metílico de clorometila), bisclorometil', 'CLORO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.09.004', 'Biscloroetileter (éter dicloroetílico)', 'CLORO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.09.005', 'Clorambucil (cloroambucil)', 'CLORO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.09.006', 'Cloropreno', 'CLORO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.10.001', 'Cromo e seus compostos tóxicos', 'CROMO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.11.001', 'Dissulfeto de carbono', 'DISSULFETO DE CARBONO', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.12.001', 'Fósforo e seus compostos tóxicos', 'FÓSFORO E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.13.001', 'Iodo', 'IODO', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.14.001', 'Manganês e seus compostos', 'MANGANÊS E SEUS COMPOSTOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.15.001', 'Mercúrio e seus compostos', 'MERCÚRIO E SEUS COMPOSTOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.16.001', 'Níquel e seus compostos tóxicos', 'NÍQUEL E SEUS COMPOSTOS TÓXICOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.17.001', 'Petróleo, xisto betuminoso, gás natural e seus derivados', 'PETRÓLEO, XISTO BETUMINOSO, GÁS NATURAL E SEUS DERIVADOS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.18.001', 'Sílica livre', 'SÍLICA LIVRE', 'QUÍMICOS');");
		 // From 01.19.001 on, the rows share the generic "other chemical substances" subgroup
		 // instead of naming their own. This run continues up to 01.19.041, which gets id 63.
		 sql.append(INSERT + indice++ + ", '01.19.001', 'Butadieno-estireno', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.002', 'Acrilonitrila', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.003', '1-3-butadieno', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.004', 'Mercaptanos (tióis)', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.005', 'n-hexano', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.006', 'Diisocianato de tolueno (TDI)', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.007', 'Aminas aromáticas', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.008', 'Aminobifenila (4-aminodifenil)', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.009', 'Auramina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.010', 'Azatioprina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.011', '1-4-butanodiol', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.012', 'Dimetanosulfonato (MIRELAN)', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.013', 'Ciclofosfamida', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.014', 'Dietiletil-bestrol', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.015', 'Acronitrila', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.016', 'Nitronaftilamina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.017', '4-dimetil-aminoazobenzeno', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.018', 'Benzopireno', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.019', 'Beta-pbiscloromeropiolactona (beta-propiolactona)', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 // The codes jump from 01.19.019 to 01.19.021. Ids are taken from the counter and not from
		 // the code, so this row still gets the next consecutive id, 44.
		 sql.append(INSERT + indice++ + ", '01.19.021', 'Dianizidina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.022', 'Dietilsulfato', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.023', 'Dimetilsulfato', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.024', 'Etilenoamina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.025', 'Etilenotiureia', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.026', 'Fenacetina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.027', 'Iodeto de metila', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.028', 'Etilnitrosureia', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.029', 'Nitrosamina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.030', 'Ortotoluidina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.031', 'Oximetalona (oxime-talona)', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.032', 'Procarbazina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.033', 'Propanosultona', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.034', 'Óxido de etileno', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.035', 'Estilbenzeno (etilbenzeno)', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.036', 'Creosoto', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 // The codes skip 01.19.037, while the ids stay consecutive: 01.19.036 got 61 and this row
		 // gets 62.
		 sql.append(INSERT + indice++ + ", '01.19.038', 'Benzidina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.039', 'Betanaftilamina', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.040', '1-cloro-2,4-nitrodifenil', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
		 sql.append(INSERT + indice++ + ", '01.19.041', '3-poxipro-pano', 'OUTRAS SUBSTÂNCIAS QUÍMICAS', 'QUÍMICOS');");
				   
		 // The physical group starts here, with id 64. Every code in it uses the middle part 01,
		 // and the subgroup (noise, vibration, radiation, temperature, pressure) is told apart
		 // only by the SUBGRUPO text, not by the code.
		 sql.append(INSERT + indice++ + ", '02.01.001', 'Ruído', 'RUÍDO', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.002', 'Vibrações localizadas (mão-braço)', 'VIBRAÇÕES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.003', 'Vibração de corpo inteiro (aceleração resultante de exposição normalizada - aren)', 'VIBRAÇÕES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.004', 'Vibração de corpo inteiro (Valor da Dose de Vibração Resultante - VDVR)', 'VIBRAÇÕES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.005', 'Trabalhos com perfuratrizes e marteletes pneumáticos', 'VIBRAÇÕES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.006', 'Radiações ionizantes', 'RADIAÇÕES IONIZANTES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.007', 'Extração e beneficiamento de minerais radioativos', 'RADIAÇÕES IONIZANTES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.008', 'Atividades em minerações com exposição ao radônio', 'RADIAÇÕES IONIZANTES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.009', 'Realização de manutenção e supervisão em unidades de extração, tratamento e beneficiamento de minerais radioativos com exposição às radiações ionizantes', 'RADIAÇÕES IONIZANTES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.010', 'Operações com reatores nucleares ou com fontes radioativas', 'RADIAÇÕES IONIZANTES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.011', 'Trabalhos realizados com exposição aos raios Alfa, Beta, Gama e X, aos nêutrons e às substâncias radioativas para fins industriais, terapêuticos e diagnósticos', 'RADIAÇÕES IONIZANTES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.012', 'Fabricação e manipulação de produtos radioativos', 'RADIAÇÕES IONIZANTES', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.013', 'Pesquisas e estudos com radiações ionizantes em laboratórios', 'RADIAÇÕES IONIZANTES', 'FÍSICOS');");
		 // This is the only row with the abnormal-temperature subgroup, with id 77.
		 sql.append(INSERT + indice++ + ", '02.01.014', 'Trabalhos com exposição ao calor nos termos da NR-15, da Portaria 3.214/1978', 'TEMPERATURAS ANORMAIS', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.015', 'Pressão atmosférica anormal', 'PRESSÃO ATMOSFÉRICA ANORMAL', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.016', 'Trabalhos em caixões ou câmaras hiperbáricas', 'PRESSÃO ATMOSFÉRICA ANORMAL', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.017', 'Trabalhos em tubulões ou túneis sob ar comprimido', 'PRESSÃO ATMOSFÉRICA ANORMAL', 'FÍSICOS');");
		 sql.append(INSERT + indice++ + ", '02.01.018', 'Operações de mergulho com o uso de escafandros ou outros equipamentos', 'PRESSÃO ATMOSFÉRICA ANORMAL', 'FÍSICOS');");
				   
		 // The biological group, ids 82 to 88, has SUBGRUPO equal to GRUPO on every row. From here
		 // to the end of the method, no group is split into separate subgroups.
		 sql.append(INSERT + indice++ + ", '03.01.001', 'Trabalhos em estabelecimentos de saúde com contato com pacientes portadores de doenças infectocontagiosas ou com manuseio de materiais contaminados', 'BIOLÓGICOS', 'BIOLÓGICOS');");
		 sql.append(INSERT + indice++ + ", '03.01.002', 'Trabalhos com animais infectados para tratamento ou para o preparo de soro, vacinas e outros produtos', 'BIOLÓGICOS', 'BIOLÓGICOS');");
		 sql.append(INSERT + indice++ + ", '03.01.003', 'Trabalhos em laboratórios de autópsia, de anatomia e anátomo-histologia', 'BIOLÓGICOS', 'BIOLÓGICOS');");
		 sql.append(INSERT + indice++ + ", '03.01.004', 'Trabalho de exumação de corpos e manipulação de resíduos de animais deteriorados', 'BIOLÓGICOS', 'BIOLÓGICOS');");
		 sql.append(INSERT + indice++ + ", '03.01.005', 'Trabalhos em galerias, fossas e tranques de esgoto', 'BIOLÓGICOS', 'BIOLÓGICOS');");
		 sql.append(INSERT + indice++ + ", '03.01.006', 'Esvaziamento de biodigestores', 'BIOLÓGICOS', 'BIOLÓGICOS');");
		 sql.append(INSERT + indice++ + ", '03.01.007', 'Coleta e industrialização do lixo', 'BIOLÓGICOS', 'BIOLÓGICOS');");
				   
		 // These are the two rows, ids 89 and 90, for exposure to a mix of physical, chemical and
		 // biological agents. The long text is repeated as both subgroup and group.
		 sql.append(INSERT + indice++ + ", '04.01.001', 'Mineração subterrânea cujas atividades sejam exercidas afastadas das frentes de produção', 'ASSOCIAÇÃO DE AGENTES NOCIVOS FÍSICOS, QUÍMICOS E BIOLÓGICOS', 'ASSOCIAÇÃO DE AGENTES NOCIVOS FÍSICOS, QUÍMICOS E BIOLÓGICOS');");
		 sql.append(INSERT + indice++ + ", '04.01.002', 'Trabalhos em atividades permanentes no subsolo de minerações subterrâneas em frente de produção', 'ASSOCIAÇÃO DE AGENTES NOCIVOS FÍSICOS, QUÍMICOS E BIOLÓGICOS', 'ASSOCIAÇÃO DE AGENTES NOCIVOS FÍSICOS, QUÍMICOS E BIOLÓGICOS');");
				   
		 // A single catch-all row, id 91, for agents outside the listed annex that were added by a
		 // judicial or administrative decision.
		 sql.append(INSERT + indice++ + ", '05.01.001', 'Agentes nocivos não constantes no Anexo IV do Decreto 3.048/1999 e incluídos por força de decisão judicial ou administrativa', 'OUTROS AGENTES NOCIVOS', 'OUTROS AGENTES NOCIVOS');");

		 // The code prefix jumps from 05 to 09 for the row meaning that no harmful agent is
		 // present. It is appended last, so its id is 92.
		 sql.append(INSERT + indice++ + ", '09.01.001', 'Ausência de agente nocivo ou de atividades previstas no Anexo IV do Decreto 3.048/1999', 'AUSÊNCIA DE AGENTES NOCIVOS OU ATIVIDADES ESPECIAIS', 'AUSÊNCIA DE AGENTES NOCIVOS OU ATIVIDADES ESPECIAIS');");
				   
		// All 92 statements reach the database through this one call, made with the whole buffer.
		// Until this line runs, nothing has been sent, because every earlier step only appends
		// text.
		executor.executar(sql);
	}
}
