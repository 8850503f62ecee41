/*
 * Turns a file on disk into the display strings for one row of a backup listing: name, creation
 * date, creation time and a readable size. All values are computed once in the constructor, and
 * the setters let the strings be replaced afterwards.
 */
package br.com.seltebex.esocial.business.configuracao.vo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BackupListagemVO {

    private String nomeArquivo;
    private String data;
    private String hora;
    private String tamanho;

    public BackupListagemVO(File file) throws IOException {
        // Reading the attributes throws IOException if the file cannot be accessed, so
        // construction fails instead of producing a partial row.
        BasicFileAttributes atributos = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
        // Both data and hora come from the creation time, not the last-modified time.
        // SimpleDateFormat formats them in the JVM's default time zone.
        Date dataArquivo = new Date(atributos.creationTime().toMillis());
        this.nomeArquivo = file.getName();
        this.data = new SimpleDateFormat("dd/MM/yyyy").format(dataArquivo);
        this.hora = new SimpleDateFormat("HH:mm:ss").format(dataArquivo);
        this.tamanho = retornaTamanhoArquivo(file);
    }

    /**
     * Divides by 1024 once per unit and returns the largest unit whose value is strictly above 1,
     * formatted with the default locale's separators. For example, 1,572,864 bytes gives 1.5 MB,
     * shown as "1.50 MB" or "1,50 MB". Exactly 1024 bytes gives kilobytes equal to 1, which is not
     * above 1, so it falls through to bytes.
     */
    private String retornaTamanhoArquivo(File file) {
        double tam_bytes = file.length();
        double tam_kilobytes = tam_bytes / 1024;
        double tam_megabytes = tam_kilobytes / 1024;
        double tam_gibabytes = tam_megabytes / 1024;
        double tam_terabytes = tam_gibabytes / 1024;
        DecimalFormat formatador = new DecimalFormat("#,##0.00");
        if (tam_terabytes > 1) {
            return formatador.format(tam_terabytes) + " TB";
        }
        if (tam_gibabytes > 1) {
            return formatador.format(tam_gibabytes) + " GB";
        }
        if (tam_megabytes > 1) {
            return formatador.format(tam_megabytes) + " MB";
        }
        if (tam_kilobytes > 1) {
            return formatador.format(tam_kilobytes) + " KB";
        }
        // tam_bytes is a double and skips the formatter, so the text keeps a decimal part: 500
        // bytes becomes "500.0 bytes".
        return tam_bytes + " bytes";
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public String getData() {
        return data;
    }

    public String getHora() {
        return hora;
    }

    public String getTamanho() {
        return tamanho;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setTamanho(String tamanho) {
        this.tamanho = tamanho;
    }
}
