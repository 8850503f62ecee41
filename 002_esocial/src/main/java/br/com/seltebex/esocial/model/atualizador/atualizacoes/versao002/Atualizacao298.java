package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao298 extends AtualizacaoDeBancoBase {

    public Atualizacao298(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='11';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='12';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='13';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='15';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='16';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='18';");
        // Codes '19' and '20' are matched by codigo. The lines that follow, up to id 30, switch to
        // matching by idtabela19.
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309]' WHERE codigo='19';");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309]' WHERE codigo='20';");
        // Matching by id relies on the ids already in TABELA19. If no row has the given id, the
        // statement changes nothing and raises no error.
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309]' WHERE idtabela19=21;");
        sql.append("UPDATE TABELA19 SET cod_categ='[307]' WHERE idtabela19=22;");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309]' WHERE idtabela19=23;");
        sql.append("UPDATE TABELA19 SET cod_categ='[307]' WHERE idtabela19=24;");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309]' WHERE idtabela19=25;");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309, 310, 312]' WHERE idtabela19=26;");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309]' WHERE idtabela19=27;");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309, 310, 312]' WHERE idtabela19=28;");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 302, 303, 306, 307, 309]' WHERE idtabela19=29;");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 307]' WHERE idtabela19=30;");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='26';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='28';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE idtabela19=34;");
        // This is the only line that also rewrites descricao; every other line sets just
        // cod_categ.
        sql.append("UPDATE TABELA19 SET descricao='Redistribuição ou Reforma Administrativa', cod_categ='[301, 303, 306, 307, 309]' WHERE idtabela19=35;");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='30';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='31';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='33';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE idtabela19=38;");
        sql.append("UPDATE TABELA19 SET cod_categ='[307]' WHERE idtabela19=39;");
        sql.append("UPDATE TABELA19 SET cod_categ='[104]' WHERE codigo='34';");
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='35';");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 306, 307, 309]' WHERE codigo='37';");
        sql.append("UPDATE TABELA19 SET cod_categ='[101, 301, 302, 312]' WHERE codigo='38';");
        sql.append("UPDATE TABELA19 SET cod_categ='[301, 306, 309]' WHERE codigo='39';");
        sql.append("UPDATE TABELA19 SET cod_categ='[303]' WHERE codigo='40';");
        sql.append("UPDATE TABELA19 SET cod_categ='[103]' WHERE codigo='41';");
        sql.append("UPDATE TABELA19 SET cod_categ='[103]' WHERE codigo='42';");
        // Code '43' is the row Atualizacao294 inserted as id 50, so that update must already have
        // run for this line to match anything.
        sql.append("UPDATE TABELA19 SET cod_categ='Todos, exceto [104]' WHERE codigo='43';");
        

        executor.executar(sql);
    }
}
