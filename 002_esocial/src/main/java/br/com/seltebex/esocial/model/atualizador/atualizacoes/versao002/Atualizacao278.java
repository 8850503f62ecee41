/*
 * Marks every not-yet-deleted rubrica outside the EQP- group as excluded. The excluding user is
 * the idCliente of the oldest configuracao row, and the exclusion date is the moment this step
 * runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.Timestamp;

public class Atualizacao278 extends AtualizacaoDeBancoBase {

  public Atualizacao278(final Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    final StringBuilder sql = new StringBuilder();

    //Marcar rubricas padrões para exclusão
    sql.append(" UPDATE rubrica SET idUsuarioExcluidor = ( ");
    sql.append(" SELECT idCliente FROM configuracao ORDER BY dataCriacao LIMIT 1 ");
    sql.append(" ), ");
    sql.append(" dataExclusao = '");
    // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form, which is written into the
    // statement as a quoted literal.
    sql.append(new Timestamp(System.currentTimeMillis()));
    sql.append("' WHERE idRubrica IN ( ");
    // The idusuarioExcluidor IS NULL filter keeps rows already marked untouched, so running this
    // again does not overwrite their earlier exclusion data.
    sql.append(" SELECT rubrica2.idRubrica FROM rubrica rubrica2 WHERE rubrica2.tabelaRubrica NOT LIKE 'EQP-%' AND rubrica2.idusuarioExcluidor IS NULL ");
    sql.append(" ) ");

    executor.executar(sql);
  }

}
