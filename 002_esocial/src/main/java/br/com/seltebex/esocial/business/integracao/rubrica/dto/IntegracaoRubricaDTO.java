/*
 * Groups the three rubric parts, identifier, data and exclusion, into one mutable object; nothing
 * here requires any part to be set or limits which combination is present. Equality and hashing
 * delegate to each part's own equals and hashCode, so they are only as deep as those are.
 */
package br.com.seltebex.esocial.business.integracao.rubrica.dto;

import java.util.Objects;

public class IntegracaoRubricaDTO {

    private IdeRubricaDTO ideRubrica;

    private DadosRubricaDTO dadosRubrica;

    private ExclusaoDTO exclusao;


    @Override
    public int hashCode() {
        // Combines the three parts' hashes through Objects.hash, where a null part contributes
        // zero.
        return Objects.hash(dadosRubrica, exclusao, ideRubrica);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IntegracaoRubricaDTO other = (IntegracaoRubricaDTO) obj;
        // Null-safe per part: two containers with exclusao null on both sides match if the other
        // two parts are equal, but a part set on one side and null on the other makes them
        // unequal.
        return Objects.equals(dadosRubrica, other.dadosRubrica) && Objects.equals(exclusao, other.exclusao) && Objects.equals(ideRubrica, other.ideRubrica);
    }


    public IdeRubricaDTO getIdeRubrica() {
        return ideRubrica;
    }

    public DadosRubricaDTO getDadosRubrica() {
        return dadosRubrica;
    }

    public ExclusaoDTO getExclusao() {
        return exclusao;
    }


    public void setIdeRubrica(final IdeRubricaDTO ideRubrica) {
        this.ideRubrica = ideRubrica;
    }


    public void setDadosRubrica(final DadosRubricaDTO dadosRubrica) {
        this.dadosRubrica = dadosRubrica;
    }


    public void setExclusao(final ExclusaoDTO exclusao) {
        this.exclusao = exclusao;
    }

}
