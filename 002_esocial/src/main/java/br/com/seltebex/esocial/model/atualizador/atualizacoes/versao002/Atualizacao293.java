/*
 * Inserts five TABELA18 rows with fixed ids and codes. Each row is built from the shared INSERT
 * prefix plus a values tuple whose dates come from ddlUtil.getDataInsert. Only the first row gets
 * an end date; the other four stay open with a null termino.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao293 extends AtualizacaoDeBancoBase {

    /**
     * This column order sets the order of every appended tuple: id, code, description, start, end.
     */
    private static final String INSERT = "INSERT INTO TABELA18(idtabela18, codigo, descricao, inicio, termino) VALUES ";

    public Atualizacao293(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        // The code is a separate string from the id: id 39 carries code '37', and the codes run up
        // to '42' at id 43, skipping '38'.
        sql.append(INSERT + "(39,'37', 'Suspensão temporária do contrato de trabalho nos termos do Programa Emergencial de Manutenção do Emprego e da Renda', " + ddlUtil.getDataInsert("'2021-04-28'") + ", " + ddlUtil.getDataInsert("'2021-08-25'")+ ");");

        sql.append(INSERT + "(40,'39', 'Suspensão de pagamento de servidor público por não recadastramento', "                         + ddlUtil.getDataInsert("'2014-01-01'") + ", null);");

        sql.append(INSERT + "(41,'40', 'Exercício em outro órgão de servidor ou empregado público cedido', "                   + ddlUtil.getDataInsert("'2014-01-01'") + ", null);");

        sql.append(INSERT + "(42,'41', 'Qualificação - Afastamento por suspensão do contrato de acordo com o art. 17 da MP 1.116/2022', "+ ddlUtil.getDataInsert("'2022-05-05'") + ", null);");

        sql.append(INSERT + "(43,'42', 'Qualificação - Afastamento por suspensão do contrato de acordo com o art. 19 da MP 1.116/2022', "+ ddlUtil.getDataInsert("'2022-05-05'") + ", null);");

        executor.executar(sql);
    }
   
}
