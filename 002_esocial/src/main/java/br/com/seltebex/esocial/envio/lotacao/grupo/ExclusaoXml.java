/*
 * Wraps only an ideLotacao identification for an exclusao element, with no dadosLotacao. The first
 * constructor uses the passed start period as iniValid, and the second takes it from the model.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("exclusao")
public class ExclusaoXml {
    private IdentificacaoLotacaoXml ideLotacao;

    public ExclusaoXml(LotacaoTributariaModel lotacao, Integer inicioValidade) {
        this.ideLotacao = new IdentificacaoLotacaoXml(lotacao, inicioValidade);
    }

    public ExclusaoXml(LotacaoTributariaModel lotacao) {
        this.ideLotacao = new IdentificacaoLotacaoXml(lotacao);
    }

    public IdentificacaoLotacaoXml getIdeLotacao() {
        return this.ideLotacao;
    }

    public void setIdeLotacao(final IdentificacaoLotacaoXml ideLotacao) {
        this.ideLotacao = ideLotacao;
    }
}
