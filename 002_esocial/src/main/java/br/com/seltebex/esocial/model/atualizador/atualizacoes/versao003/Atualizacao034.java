/*
 * Rewrites descricao for rows 42 and 43 in tabela18. For row 47 of tabela19 it rewrites both
 * descricao and cod_categ, which holds a bracketed list of category codes as text. The three
 * semicolon-terminated statements reach the executor as one string, and an id that is not present
 * updates nothing.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao034 extends AtualizacaoDeBancoBase {

    public Atualizacao034(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
    	StringBuilder sql = new StringBuilder();
        sql.append("UPDATE tabela18 SET descricao='Qualificação - Afastamento por suspensão do contrato de acordo com o art. 15 da Lei 14.457/2022' WHERE idtabela18=42;");
        sql.append("UPDATE tabela18 SET descricao='Qualificação - Afastamento por suspensão do contrato de acordo com o art. 17 da Lei 14.457/2022' WHERE idtabela18=43;");
        sql.append("UPDATE tabela19 SET descricao='Término de exercício de mandato', cod_categ='[301, 302, 303, 306, 307, 309, 310, 312, 314]' WHERE idtabela19=47;");
        executor.executar(sql);
    }
}
