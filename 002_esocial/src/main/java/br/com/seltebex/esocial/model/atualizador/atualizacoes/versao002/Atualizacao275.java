/*
 * Deletes erroLoteItem rows belonging to S_1010 lote items that have no receipt number and point
 * at rubricas outside the EQP- group.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao275 extends AtualizacaoDeBancoBase {

    public Atualizacao275(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        final StringBuilder sql = new StringBuilder();

        //Excluir erro lote item referente ao pendencia especifica do S_1010 das rubricas padrão
        sql.append(" DELETE FROM erroLoteItem WHERE idloteitem IN ( ");
        // The inner query reads loteItem, so this step only finds these errors while the items
        // still exist; Atualizacao276 later deletes the same items with this filter.
        sql.append("     SELECT idLoteitem FROM loteItem WHERE idArquivo IN ( ");
        sql.append("          SELECT idRubrica FROM rubrica WHERE tabelaRubrica NOT LIKE 'EQP-%' ");
        sql.append("     ) ");
        sql.append("     AND arquivo = 'S_1010' AND numeroRecibo IS NULL ");
        sql.append(" ) ");

        executor.executar(sql);
    }

}
