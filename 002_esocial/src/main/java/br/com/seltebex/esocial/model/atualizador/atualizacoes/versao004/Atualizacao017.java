/*
 * Renames the TABELA03 row whose CODIGO is '1002' to CODIGO '1012' and replaces its
 * NOMENATUREZARUBRICA and DESCRICAO in one UPDATE.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao017 extends AtualizacaoDeBancoBase {

    public Atualizacao017(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" UPDATE TABELA03 SET CODIGO = '1012', ");
        sql.append(" NOMENATUREZARUBRICA = 'Descanso semanal remunerado - DSR e feriado', ");
        // The \n escapes put real line breaks inside the DESCRICAO literal, giving a heading line
        // followed by items a), b) and c).
        sql.append(" DESCRICAO = 'Valores correspondentes a DSR e feriado:\n");
        sql.append("a) devidos a trabalhadores cuja remuneração não inclua o pagamento do descanso semanal remunerado (horistas, diaristas, semanalistas etc.)\n");
        sql.append("b) incidentes sobre parcelas salariais de natureza variável, tais como tarefa, horas extras, adicional noturno, produção, comissão etc.\n");
        sql.append("c) devidos a trabalhadores que prestaram serviços nos dias de repouso semanal e feriado' ");
        // The WHERE matches the old code, so once the row holds '1012' a second run updates
        // nothing.
        sql.append(" WHERE CODIGO = '1002'; ");

        executor.executar(sql);
    }
}
