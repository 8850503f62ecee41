/*
 * Inserts ten CBOSINONIMO rows, each linked to the CBOOCUPACAO row whose nrocupacao is '204110',
 * so it depends on that row, which Atualizacao163 inserts, being present when it runs. Every ID
 * comes from the table's current maximum plus a growing offset, and all ten statements go to the
 * executor in one StringBuilder.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao164 extends AtualizacaoDeBancoBase {

  public Atualizacao164(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {

    // The offset is written into the SQL text while it is built, as 1 through 10. Whether or not
    // each MAX sees the earlier inserts, the ten IDs stay distinct: from a maximum of 500 they are
    // 501 to 510 if MAX stays at 500, or 501, 503, 506 and so on if each insert raises it.
    int incremento = 1;
    StringBuilder sql = new StringBuilder();

    // Each insert repeats the same scalar subquery for IDOCUPACAO; if no CBOOCUPACAO row has
    // nrocupacao '204110', that subquery yields null.
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
      "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial acidentólogo, de trânsito e transporte', " + 
      "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial áudio e imagem', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial avaliador de bens móveis', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial contábil', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial de formação específica', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial de incêndio automotivo e explosões', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial de incêndio de edificações', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial em engenharia', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial grafotécnico documentoscópico', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");
    
    sql.append("Insert into CBOSINONIMO (IDSINONIMO, DSSINONIMO, IDOCUPACAO) " +
        "values ((SELECT MAX(idSinonimo) FROM CBOSINONIMO) + "+(incremento++)+", 'Perito judicial técnico industrial', " + 
        "(SELECT idOcupacao FROM CBOOCUPACAO WHERE nrocupacao = '204110'));");

    // All ten semicolon-separated statements reach the executor in one call, in the order they
    // were appended.
    executor.executar(sql);
  }

}
