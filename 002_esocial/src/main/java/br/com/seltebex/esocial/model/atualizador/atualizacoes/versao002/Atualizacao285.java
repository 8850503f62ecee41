/*
 * Rewrites the text of three tabelapadronizada rows, each picked by primary key, and sends all
 * three statements to the executor in one call. The first update also resets that row's validity
 * range and clears its end date. The other two change only complemento and descricao.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao285 extends AtualizacaoDeBancoBase {

    public Atualizacao285(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Each statement ends in a semicolon, so the concatenated buffer holds separate
        // statements. An id that matches no row makes its UPDATE affect zero rows rather than
        // fail.
        sql.append(" UPDATE tabelapadronizada \tSET complemento='Corresponde à remuneração paga na forma de subsídio', datafinalvalidade=NULL, datainiciovalidade='2014-01-01 00:00:00.000', descricao='Subsídio'\tWHERE idtabelapadronizada=318; ");
        sql.append(" UPDATE tabelapadronizada \tSET complemento='Valor descontado do trabalhador que tenha pedido demissão e não cumpriu aviso prévio, total ou parcialmente', descricao='Outras multas ou indenizações'\tWHERE idtabelapadronizada=134;");
        sql.append(" UPDATE tabelapadronizada \tSET complemento='Valor correspondente ao 13\u00b0 salário do(a) trabalhador(a) durante a licença maternidade, quando pago pela Previdência Social (RGPS ou pela Unidade Gestora do RPPS)', descricao='Salário-maternidade pago pela Previdência Social - 13\u00b0 salário' \tWHERE idtabelapadronizada=180;");

        executor.executar(sql);
    }
}
