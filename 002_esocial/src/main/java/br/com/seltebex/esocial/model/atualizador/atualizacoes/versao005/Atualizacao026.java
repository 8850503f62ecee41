/*
 * Rewrites the NOMENATUREZARUBRICA and DESCRICAO text of the TABELA03 row whose CODIGO is '6129',
 * as one UPDATE handed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao026 extends AtualizacaoDeBancoBase {
	
	public Atualizacao026(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		
		sql.append(" UPDATE TABELA03 SET ");
		sql.append(" NOMENATUREZARUBRICA = 'Outras verbas não remuneratórias (indenizatórias ou multas)', ");
		sql.append(" DESCRICAO = 'Valor correspondente a parcelas indenizatórias ou outras multas previstas em leis ou em Instrumentos Coletivos de Trabalho, exceto as previstas nos demais itens' ");
		// An UPDATE that matches no row changes nothing without error, and one that matches
		// several rows gives them all the same text.
		sql.append(" WHERE CODIGO = '6129'; ");
		
		executor.executar(sql);
	}

}
