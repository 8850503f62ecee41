package br.com.seltebex.esocial.model.atualizador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.BancoDeTeste;
import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;
import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;
import br.com.seltebex.esocial.model.atualizador.core.listar.ListadorDeAtualizacoesDeBanco;
import br.com.seltebex.esocial.model.atualizador.core.listar.ListagemDasAtualizacoes;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EsocialAtualizadorTest {

    @Test
    void bancoVazioRecebeTodasAsAtualizacoesEmOrdemESegundaExecucaoNaoTemPendentes() throws Exception {
        BancoDeTeste.recriarVazio();
        ListagemDasAtualizacoes listagem = new ListadorDeAtualizacoesDeBanco().listarAtualizacoesPendentes();
        List<AtualizacaoDeBancoBase> pendentes = listagem.getAtualizacoesPendentes();
        assertEquals(contarClassesDeAtualizacao(), pendentes.size());
        for (int i = 1; i < pendentes.size(); i++) {
            assertTrue(pendentes.get(i - 1).getVersaoDaAtualizacao() < pendentes.get(i).getVersaoDaAtualizacao());
        }

        new EsocialAtualizador().atualizar();

        List<Double> aplicadas = new ArrayList<>();
        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(); Statement st = conexao.createStatement()) {
            ResultSet versao = st.executeQuery("SELECT NUMEROVERSAOBANCO FROM VERSAO_ESOCIAL WHERE IDVERSAO = 1");
            versao.next();
            assertEquals(listagem.getUltimoNumeroVersao(), versao.getDouble(1), 0.0001);
            ResultSet historico = st.executeQuery("SELECT NUMEROVERSAOBANCO FROM VERSAO_HISTORICO ORDER BY QUANDO");
            while (historico.next()) {
                aplicadas.add(historico.getDouble(1));
            }
        }
        assertEquals(pendentes.size(), aplicadas.size());
        for (int i = 1; i < aplicadas.size(); i++) {
            assertTrue(aplicadas.get(i - 1) <= aplicadas.get(i), "aplicada fora de ordem: " + aplicadas.get(i));
        }

        assertTrue(new ListadorDeAtualizacoesDeBanco().listarAtualizacoesPendentes().getAtualizacoesPendentes().isEmpty());
    }

    private int contarClassesDeAtualizacao() throws Exception {
        File raiz = new File(EsocialAtualizador.class.getResource("atualizacoes").toURI());
        int quantidade = 0;
        for (File versao : raiz.listFiles()) {
            for (File arquivo : versao.listFiles()) {
                if (arquivo.getName().matches("Atualizacao\\d{3}\\.class")) {
                    quantidade++;
                }
            }
        }
        return quantidade;
    }
}
