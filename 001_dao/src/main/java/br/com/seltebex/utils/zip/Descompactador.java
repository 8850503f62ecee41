package br.com.seltebex.utils.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipInputStream;

/**
 * Le um zip em memoria e devolve o conteudo das suas entradas, na ordem do zip, em um unico array.
 * Os zips gravados pelo sistema tem uma so entrada, cujo conteudo e devolvido como esta.
 */
public class Descompactador {

    public byte[] descompactar(byte[] zipEmBytes) {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zipEmBytes))) {
            while (zip.getNextEntry() != null) {
                zip.transferTo(saida);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Erro ao descompactar o zip", e);
        }
        return saida.toByteArray();
    }
}
