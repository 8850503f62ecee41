package br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.grupo;

/**
 * One ocorrencia element of the reply; the field names are the XML element names read by XStream.
 */
public class Ocorrencia {
    private String codigo;
    private String descricao;
    private String tipo;
    private String localizacao;


    /* Getters */

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getTipo() {
        return tipo;
    }

    public String getLocalizacao() {
        return localizacao;
    }


    /* Setters */

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }
}
