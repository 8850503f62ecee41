/*
 * Holds one point of a timeline: a description, a record id and an integer competence, plus a
 * display form of that competence computed once in the full constructor.
 */
package br.com.seltebex.esocial.business.linhadotempo;

import java.math.BigInteger;

public class LinhaDoTempoEventoVO {
    private String     descricao;
    private Integer    competencia;
    private String     competenciaFormatada;
    private BigInteger id;

    public LinhaDoTempoEventoVO() {
    }

    public LinhaDoTempoEventoVO(String descricao, BigInteger id, Integer competencia) {
        this.descricao = descricao;
        this.competencia = competencia;
        this.id = id;
        this.competenciaFormatada = formatarCompetencia(competencia);
    }

    /**
     * Puts the digits after the fourth before the first four, so 202403 becomes "03/2024". Null
     * gives an empty string; fewer than four digits throws StringIndexOutOfBoundsException.
     */
    private String formatarCompetencia(Integer competencia) {
        String cmpFormatada = "";
        if (competencia != null) {
            cmpFormatada = competencia.toString().substring(4, competencia.toString().length()) + "/" +
                    competencia.toString().substring(0, 4);
        }
        return cmpFormatada;
    }

    public String getDescricao() {
        return descricao;
    }

    public Integer getCompetencia() {
        return competencia;
    }

    public String getCompetenciaFormatada() {
        return competenciaFormatada;
    }

    public BigInteger getId() {
        return id;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    /**
     * Does not recompute competenciaFormatada; only the full constructor derives it.
     */
    public void setCompetencia(final Integer competencia) {
        this.competencia = competencia;
    }

    public void setCompetenciaFormatada(final String competenciaFormatada) {
        this.competenciaFormatada = competenciaFormatada;
    }

    public void setId(final BigInteger id) {
        this.id = id;
    }
}
