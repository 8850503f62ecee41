/*
 * Holds one absence row with its end date kept as text, and turns that text into a Date on demand
 * through getDtTermAfastDate. The identifier, name, CPF, registration and start date pass through
 * plain getters and setters unchanged.
 */
package br.com.seltebex.esocial.business.afastamento.vo.dttermino;

import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Date;

public class AfastamentoDtTerminoVO {

    private BigInteger idAfastamento;
    private String nome;
    private String cpfTrab;
    private String matricula;
    private Date dtIniAfast;
    /**
     * Kept as a string. getDtTermAfastDate reads it with the year-month-day pattern, so the text
     * must use that dashed layout.
     */
    private String dtTermAfast;

    /**
     * Returns null when no end date text is set. Otherwise it hands the text to TrataData with the
     * fixed yyyy-MM-dd pattern.
     */
    public Date getDtTermAfastDate() {
        return this.dtTermAfast != null
                ? TrataData.getDate(this.dtTermAfast, "yyyy-MM-dd")
                : null;
    }

    public BigInteger getIdAfastamento() {
        return idAfastamento;
    }

    public String getNome() {
        return nome;
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public Date getDtIniAfast() {
        return dtIniAfast;
    }

    public String getDtTermAfast() {
        return dtTermAfast;
    }

    public void setIdAfastamento(final BigInteger idAfastamento) {
        this.idAfastamento = idAfastamento;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setDtIniAfast(final Date dtIniAfast) {
        this.dtIniAfast = dtIniAfast;
    }

    public void setDtTermAfast(final String dtTermAfast) {
        this.dtTermAfast = dtTermAfast;
    }

}
