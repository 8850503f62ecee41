/*
 * Database update step that inserts the TABELA03 row with code '1811', again deriving the id from
 * the table's current maximum.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao031 extends AtualizacaoDeBancoBase {

    public Atualizacao031(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELA03(IDTABELA03, CODIGO, NOMENATUREZARUBRICA, DESCRICAO) VALUES( ");
        // The id is MAX(IDTABELA03)+1 at execution time. If two of these inserts run in a
        // different order, their ids swap, but each still ends up one above the previous maximum.
        sql.append(" (SELECT MAX(IDTABELA03) +1 FROM TABELA03), ");
        sql.append(" '1811', ");
        sql.append(" 'Auxílio-transporte ou auxílio-combustível com caráter salarial', ");
        sql.append(" 'Auxílio-transporte, pago em pecúnia ou de outra forma, com natureza salarial'); ");

        executor.executar(sql);

    }

}
