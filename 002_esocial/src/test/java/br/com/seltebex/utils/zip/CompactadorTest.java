package br.com.seltebex.utils.zip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CompactadorTest {

    @Test
    void conteudoCompactadoVoltaIgualAoDescompactar() {
        String xml = "<eSocial><evento>ação</evento></eSocial>";
        Compactador compactador = new Compactador();
        compactador.adicionarByteArray("S_1000.xml", xml.getBytes(StandardCharsets.UTF_8));

        byte[] zip = compactador.fecharRetornandoZip();

        assertEquals(xml, new String(new Descompactador().descompactar(zip), StandardCharsets.UTF_8));
    }
}
