/*
 * Inserts one row into TABELA03 with the code 9912 and its fixed name and description text.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao011 extends AtualizacaoDeBancoBase {

    public Atualizacao011(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELA03(IDTABELA03, CODIGO, NOMENATUREZARUBRICA, DESCRICAO) VALUES( ");
        // The new id is worked out inside the INSERT as the current maximum plus one, so a maximum
        // of 120 gives 121. On an empty TABELA03, MAX returns NULL and the id would be NULL.
        sql.append(" (SELECT MAX(IDTABELA03) +1 FROM TABELA03), ");
        sql.append(" '9912', ");
        sql.append(" 'Desconto de assistência médica ou odontológica - Plano diferente de coletivo empresarial', ");
        sql.append(" 'Desconto referente aos custos de assistência médica ou odontológica, quando não se tratar de plano de saúde coletivo empresarial (código [9219])'); ");
        executor.executar(sql);

    }

}
