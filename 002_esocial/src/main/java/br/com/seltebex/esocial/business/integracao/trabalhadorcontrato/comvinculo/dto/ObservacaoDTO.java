/*
 * Wraps one observacao String. The field has no access modifier, so code in this package can also
 * read or write it directly, bypassing the accessors.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class ObservacaoDTO
{

    String observacao;

    public String getObservacao()
    {
        return this.observacao;
    }

    public void setObservacao(final String observacao)
    {
        this.observacao = observacao;
    }
}
