/*
 * Seeds CBOGRANDEGRP with ten rows by concatenating one INSERT per row into a single buffer and
 * passing it to the inherited executor in one call. Each row's IDGRANDEGRP is one more than its
 * NRGRANDEGRP code, for example id '1' with code '0' up to id '10' with code '9'. Running it a
 * second time would fail on the primary key and on the unique constraint for NRGRANDEGRP that
 * Atualizacao086 created.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao097 extends AtualizacaoDeBancoBase {
	public Atualizacao097(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		// Values are written as quoted text even for the numeric key, leaving the conversion to
		// the database.
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('1','0','MEMBROS DAS FORÇAS ARMADAS, POLICIAIS E BOMBEIROS MILITARES ');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('2','1','MEMBROS SUPERIORES DO PODER PÚBLICO, DIRIGENTES DE ORGANIZAÇÕES DE INTERESSE PÚBLICO E DE EMPRESAS, GERENTES');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('3','2','PROFISSIONAIS DAS CIÊNCIAS E DAS ARTES');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('4','3','TÉCNICOS DE NIVEL MÉDIO ');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('5','4','TRABALHADORES DE SERVIÇOS ADMINISTRATIVOS ');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('6','5','TRABALHADORES DOS SERVIÇOS, VENDEDORES DO COMÉRCIO EM LOJAS E MERCADOS');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('7','6','TRABALHADORES AGROPECUÁRIOS, FLORESTAIS E DA PESCA');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('8','7','TRABALHADORES DA PRODUÇÃO DE BENS E SERVIÇOS INDUSTRIAIS');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('9','8','TRABALHADORES DA PRODUÇÃO DE BENS E SERVIÇOS INDUSTRIAIS');");
		sql.append("Insert into CBOGRANDEGRP (IDGRANDEGRP,NRGRANDEGRP,DSGRANDEGRP) values ('10','9','TRABALHADORES EM SERVIÇOS DE REPARAÇÃO E MANUTENÇÃO ');");
		// Every statement ends with its own semicolon, with no line break between them.
		executor.executar(sql);
	}
}
