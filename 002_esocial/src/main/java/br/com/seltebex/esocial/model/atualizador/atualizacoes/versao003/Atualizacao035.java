/*
 * Inserts one tabela25 row with explicit id 61, code '0605' and group PENSAO_MORTE. Running it
 * again would add a second identical row unless a constraint on tabela25 rejects it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao035 extends AtualizacaoDeBancoBase {

    public Atualizacao035(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
    	StringBuilder sql = new StringBuilder();
    	sql.append("INSERT INTO tabela25 (idtabela25, codigo, descricaobeneficio, grupo) VALUES(61, '0605', 'Pensão por morte - Plano próprio', 'PENSAO_MORTE');");
        executor.executar(sql);
    }
}
