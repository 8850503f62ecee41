/*
 * Makes TERMINOTRABALHADORSEMVINCULO.IDMUDANCACPF reference MUDANCACPF. The column is nullable, so
 * rows without a CPF change are unaffected, and the table from Atualizacao098 must already exist.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao099 extends AtualizacaoDeBancoBase {

    public Atualizacao099(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE TERMINOTRABALHADORSEMVINCULO ADD CONSTRAINT FK_TRMNTRBLHDRSMVNCL_MDNCCPF FOREIGN KEY (IDMUDANCACPF) REFERENCES MUDANCACPF (IDMUDANCACPF);");

        executor.executar(sql);
    }
}
