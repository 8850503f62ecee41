/*
 * Adds a foreign key from FECHAMENTO.IDESTABELECIMENTO to ESTABELECIMENTO. The ALTER fails if
 * either table is missing or an existing row points at an absent establishment.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao234 extends AtualizacaoDeBancoBase  {

    public Atualizacao234(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){
        executor.executar(" ALTER TABLE FECHAMENTO ADD CONSTRAINT FK_FMENTO_ESTAB FOREIGN KEY (IDESTABELECIMENTO) REFERENCES ESTABELECIMENTO(IDESTABELECIMENTO); ");
    }

}
