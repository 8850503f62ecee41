package br.com.seltebex.utils.zip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Monta um arquivo zip em memoria. Cada adicionarByteArray grava uma entrada; fecharRetornandoZip
 * fecha o zip e devolve os seus bytes, e depois disso nada mais pode ser adicionado.
 */
public class Compactador {

    private final ByteArrayOutputStream saida = new ByteArrayOutputStream();
    private final ZipOutputStream zip = new ZipOutputStream(saida);
    private boolean fechado;

    public void adicionarByteArray(String nomeArquivo, byte[] conteudo) {
        if (fechado) {
            throw new IllegalStateException("O zip já foi fechado.");
        }
        try {
            zip.putNextEntry(new ZipEntry(nomeArquivo));
            if (conteudo != null) {
                zip.write(conteudo);
            }
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException("Erro ao compactar o arquivo " + nomeArquivo, e);
        }
    }

    public byte[] fecharRetornandoZip() {
        if (!fechado) {
            try {
                zip.close();
            } catch (IOException e) {
                throw new UncheckedIOException("Erro ao finalizar o zip", e);
            }
            fechado = true;
        }
        return saida.toByteArray();
    }
}
