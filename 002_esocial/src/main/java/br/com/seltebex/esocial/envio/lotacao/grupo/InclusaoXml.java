/*
 * Builds an inclusao element holding a lotação's identification and data group, without the
 * novaValidade that alteracao can carry. The three-argument constructor uses the given start
 * period and the explicit lawsuit list. The one-argument constructor reads both from the model
 * through the matching single-argument constructors.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("inclusao")
public class InclusaoXml {
    private IdentificacaoLotacaoXml ideLotacao;
    private DadosLotacaoXml dadosLotacao;
    /**
     * inicioVigencia becomes ideLotacao's iniValid, and listaProcessos reach the XML only if the
     * model has a suspended third-party code.
     */
    public InclusaoXml(LotacaoTributariaModel lotacao, List<LotacaoTributariaProcessoModel> listaProcessos, Integer inicioVigencia) {
        this.ideLotacao = new IdentificacaoLotacaoXml(lotacao, inicioVigencia);
        this.dadosLotacao = new DadosLotacaoXml(lotacao, listaProcessos);
    }

    public InclusaoXml(LotacaoTributariaModel lotacao) {
        this.ideLotacao = new IdentificacaoLotacaoXml(lotacao);
        this.dadosLotacao = new DadosLotacaoXml(lotacao);
    }

    public IdentificacaoLotacaoXml getIdeLotacao() {
        return ideLotacao;
    }

    public DadosLotacaoXml getDadosLotacao() {
        return dadosLotacao;
    }

    public void setIdeLotacao(final IdentificacaoLotacaoXml ideLotacao) {
        this.ideLotacao = ideLotacao;
    }

    public void setDadosLotacao(final DadosLotacaoXml dadosLotacao) {
        this.dadosLotacao = dadosLotacao;
    }
}
