package br.com.seltebex.utils.front.mensagem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class EsMensagensTest {

    @Test
    void avisoESucessoNaoContamComoErro() {
        EsMensagens mensagens = new EsMensagens();
        mensagens.adicionarNovoSucessoInsercao();
        mensagens.adicionarNovoAviso("atenção");

        assertFalse(mensagens.contemErro());
        assertTrue(mensagens.contemAvisoOuErro());
    }

    @Test
    void errosDeOutraListaSaoDetectadosAposAdicionar() {
        EsMensagens outra = new EsMensagens();
        outra.adicionarNovoErroNaoVazio("Sexo");
        EsMensagens mensagens = new EsMensagens();
        mensagens.adicionarNovoSucesso("ok");

        mensagens.adicionar(outra);

        assertTrue(mensagens.contemErro());
        assertEquals(TipoMensagem.ERRO, mensagens.getMensagens().get(1).getTipo());
        assertTrue(mensagens.getMensagens().get(1).getMensagem().contains("Sexo"));
    }

    @Test
    void erroDeExcecaoLevaAMensagemDaExcecao() {
        EsMensagens mensagens = new EsMensagens();
        mensagens.adicionarNovoErro("Erro ao gravar", new IOException("disco cheio"));

        assertTrue(mensagens.contemErro());
        assertEquals("Erro ao gravar: disco cheio", mensagens.getMensagens().get(0).getMensagem());
    }
}
