/*
 * Deletes S_1010 loteItem rows that have no receipt number and whose idArquivo is a rubrica
 * outside the EQP- group. It uses the same filter that Atualizacao275 applies when removing their
 * errors.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao276 extends AtualizacaoDeBancoBase {

  public Atualizacao276(final Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    final StringBuilder sql = new StringBuilder();

    //Excluir lote item referente ao S_1010 das rubricas padrão
    sql.append(" DELETE FROM loteItem WHERE idArquivo IN ( ");
    sql.append("    SELECT idRubrica FROM rubrica WHERE tabelaRubrica NOT LIKE 'EQP-%' ");
    sql.append(" ) ");
    sql.append(" AND arquivo = 'S_1010' AND numeroRecibo IS NULL ");

    executor.executar(sql);
  }

}
