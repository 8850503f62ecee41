/*
 * Database update step that sets the CODINCCP_IGUAL_15_16 flag of TABELA03 to TRUE for a fixed
 * list of codes, leaving rows with other codes unchanged.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao063 extends AtualizacaoDeBancoBase {

    public Atualizacao063(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();
        // The statement spans two appends and only becomes valid SQL once both are joined.
        sql.append(" UPDATE TABELA03 SET CODINCCP_IGUAL_15_16 = TRUE WHERE CODIGO IN ('1801', '1021', '1017', '1800', '1810', '1018', '1019', '1022', '1411', '1799', ");
        sql.append(" '1802', '1805', '1806', '1807', '1808', '1809', '1811', '4050', '4051', '9930', '9931', '1017', '1800', '1810'); ");
        executor.executar(sql);
    }
}
