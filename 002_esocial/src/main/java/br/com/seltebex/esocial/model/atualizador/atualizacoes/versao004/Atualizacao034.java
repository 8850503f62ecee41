/*
 * Inserts one fixed TABELA03 row with code '9253' and its name and description.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao034 extends AtualizacaoDeBancoBase {

    public Atualizacao034(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELA03(IDTABELA03, CODIGO, NOMENATUREZARUBRICA, DESCRICAO) VALUES( ");
        // The new key is computed in the statement itself as one more than the current maximum, so
        // a largest key of 120 gives 121.
        sql.append(" (SELECT MAX(IDTABELA03) +1 FROM TABELA03), ");
        sql.append(" '9253', ");
        sql.append(" 'Empréstimos eConsignado - Desconto', ");
        sql.append(" 'Desconto de trabalhadores a título de empréstimos na modalidade eConsignado para repasse à instituição financeira consignatária recolhido em guia do FGTS conforme legislação específica'); ");
        this.executor.executar(sql);
    }
}
