/*
 * Builds the object tree for an alteracao element from a LotacaoTributariaModel, and XStream
 * writes it as XML under the names given by the aliases. Each constructor fills ideLotacao and
 * dadosLotacao through the matching constructors of IdentificacaoLotacaoXml and DadosLotacaoXml.
 * It adds novaValidade only when the model carries a changed start or end of validity. One
 * constructor takes an explicit start period and a separate process list, and the other reads
 * everything from the model.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.envio.comum.NovaValidadeXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("alteracao")
public class AlteracaoXml {
    private IdentificacaoLotacaoXml ideLotacao;
    private DadosLotacaoXml dadosLotacao;
    private NovaValidadeXml novaValidade;

    /**
     * The inicioValidade argument, not the model's own start, becomes ideLotacao's iniValid, and
     * processos feed the third-party lawsuit group inside dadosLotacao.
     */
    public AlteracaoXml(LotacaoTributariaModel lotacao, List<LotacaoTributariaProcessoModel> processos,
                        Integer inicioValidade) {
        this.ideLotacao = new IdentificacaoLotacaoXml(lotacao, inicioValidade);
        this.dadosLotacao = new DadosLotacaoXml(lotacao, processos);
        // Either bound alone is enough, so with only a new end period set, novaValidade is still
        // built and the null start is handed to formatarPeriodo. When both are null the field
        // stays null and XStream leaves the element out.
        if (lotacao.getAlteracaoInicioValidade() != null || lotacao.getAlteracaoFimValidade() != null) {
            this.novaValidade = new NovaValidadeXml(ComunsEsocial.formatarPeriodo(lotacao.getAlteracaoInicioValidade()),
                    ComunsEsocial.formatarPeriodo(lotacao.getAlteracaoFimValidade()));
        }
    }

    /**
     * This variant takes the start period from the model, and dadosLotacao takes its lawsuits from
     * the model's own procJudTerceiro.
     */
    public AlteracaoXml(LotacaoTributariaModel lotacao) {
        this.ideLotacao = new IdentificacaoLotacaoXml(lotacao);
        this.dadosLotacao = new DadosLotacaoXml(lotacao);
        if (lotacao.getAlteracaoInicioValidade() != null || lotacao.getAlteracaoFimValidade() != null) {
            this.novaValidade = new NovaValidadeXml(ComunsEsocial.formatarPeriodo(lotacao.getAlteracaoInicioValidade()),
                    ComunsEsocial.formatarPeriodo(lotacao.getAlteracaoFimValidade()));
        }
    }

    public IdentificacaoLotacaoXml getIdeLotacao() {
        return this.ideLotacao;
    }

    public DadosLotacaoXml getDadosLotacao() {
        return this.dadosLotacao;
    }

    public NovaValidadeXml getNovaValidade() {
        return this.novaValidade;
    }

    public void setIdeLotacao(final IdentificacaoLotacaoXml ideLotacao) {
        this.ideLotacao = ideLotacao;
    }

    public void setDadosLotacao(final DadosLotacaoXml dadosLotacao) {
        this.dadosLotacao = dadosLotacao;
    }

    public void setNovaValidade(final NovaValidadeXml novaValidade) {
        this.novaValidade = novaValidade;
    }
}
