/*
 * Seeds TABELA07 with 11 fixed rows, building one INSERT statement per row in a single builder and
 * running it through the inherited executor once. Unlike the neighbouring inserts, the column list
 * places the date columns before the layout columns. That changes where the 0 falls within each
 * tuple.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao069 extends AtualizacaoDeBancoBase {

    /**
     * Here datainicio and datafim come before layoutinicio and layoutfim. The tail of every tuple
     * is therefore null, null, 0, null, and not 0 followed by three nulls.
     */
    private static final String INSERT = "INSERT INTO TABELA07(idtabela07, codigo, descricao, datainicio, datafim, layoutinicio, layoutfim) VALUES ";
    private static final String FINAL_INSERT = " null, null, 0, null);";

    public Atualizacao069(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(INSERT);
        // Tracing the first row: 1 goes to idtabela07, '01' to codigo, 'Cônjuge' to descricao, the
        // two nulls to the date columns, 0 to layoutinicio and the last null to layoutfim. Codes
        // keep their leading zero because they are quoted text.
        sql.append("(1 ,'01', 'Cônjuge', null, null, 0, null);");
        sql.append(INSERT);
        sql.append("(2 ,'02', 'Companheiro(a) com o(a) qual tenha filho ou viva há mais de 5 (cinco) anos ou possua declaração de união estável', null, null, 0, null);");
        sql.append(INSERT);
        sql.append("(3 ,'03', 'Filho(a) ou enteado(a)', null, null, 0, null);");
        sql.append(INSERT);
        sql.append("(4 ,'04', 'Filho(a) ou enteado(a), universitário(a) ou cursando escola técnica de 2º grau', null, null, 0, null);");
        sql.append(INSERT);
        // Codes skip values while ids stay consecutive: id 4 has code '04' and id 5 has code '06'.
        // Code '08' is also absent, so id 7 carries '09'.
        sql.append("(5 ,'06', 'Irmão(ã), neto(a) ou bisneto(a) sem arrimo dos pais, do(a) qual detenha a guarda judicial', null, null, 0, null);");
        sql.append(INSERT);
        sql.append("(6 ,'07', 'Irmão(ã), neto(a) ou bisneto(a) sem arrimo dos pais, universitário(a) ou cursando escola técnica de 2° grau, do(a) qual detenha a guarda judicial', null, null, 0, null);");
        sql.append(INSERT);
        sql.append("(7 ,'09', 'Pais, avós e bisavós', null, null, 0, null);");
        sql.append(INSERT);
        sql.append("(8 ,'10', 'Menor pobre do qual detenha a guarda judicial', null, null, 0, null);");
        sql.append(INSERT);
        sql.append("(9 ,'11', 'A pessoa absolutamente incapaz, da qual seja tutor ou curador', null, null, 0, null);");
        sql.append(INSERT);
        sql.append("(10,'12', 'Ex-cônjuge', null, null, 0, null);");
        sql.append(INSERT);
        // The last row pairs id 11 with code '99'. A new row would take id 12 and still needs its
        // own INSERT prefix.
        sql.append("(11,'99', 'Agregado/Outros', null, null, 0, null);");

        // All 11 statements reach the executor together in this single call.
        this.executor.executar(sql);
    }

}
