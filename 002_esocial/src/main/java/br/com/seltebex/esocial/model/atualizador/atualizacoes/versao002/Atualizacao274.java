/*
 * Removes S_1010 pendencia rows whose idarquivo points at a rubrica outside the EQP- table group,
 * in one DELETE.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao274 extends AtualizacaoDeBancoBase {

    public Atualizacao274(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        final StringBuilder sql = new StringBuilder();

        //Excluir pendencia especifica do S_1010 das rubricas padrão
        sql.append(" DELETE FROM pendencia WHERE idarquivo IN ( ");
        // NOT LIKE 'EQP-%' leaves out rubricas whose table code starts with EQP-; a null
        // tabelaRubrica also drops out, since NOT LIKE on null is not true.
        sql.append("     SELECT idRubrica FROM rubrica WHERE tabelaRubrica NOT LIKE 'EQP-%' ");
        sql.append(" ) AND arquivo = 'S_1010' ");

        executor.executar(sql);
    }

}
