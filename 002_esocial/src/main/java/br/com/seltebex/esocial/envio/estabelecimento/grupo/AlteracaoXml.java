/*
 * Builds the alteracao group: the establishment identification, its data and, optionally, a new
 * validity period. Each constructor pairs with the matching constructors of
 * IdentificacaoEstabelecimentoXml and DadosEstabelecimentoXml. One is fed by configuration,
 * employer and education-entity list; the other is fed by the employer's inscription type and
 * number.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.envio.comum.NovaValidadeXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * Grupo alteracao.
 */
@XStreamAlias("alteracao")
public class AlteracaoXml {

    private IdentificacaoEstabelecimentoXml ideEstab; // Grupo

    private DadosEstabelecimentoXml dadosEstab; // Grupo

    private NovaValidadeXml novaValidade; // Grupo

    /**
     * estabelecimento must not be null: the nested groups accept null, but the validity check
     * below calls its getters directly and would throw NullPointerException.
     */
    public AlteracaoXml(final EstabelecimentoModel estabelecimento, final ConfiguracaoModel configuracao,
            final EmpregadorModel empregador, final List<EstabelecimentoEntidadeEducacionalModel> entidadeEducacional,
            final Integer inicioValidade) {
        this.ideEstab = new IdentificacaoEstabelecimentoXml(estabelecimento, inicioValidade);

        this.dadosEstab = new DadosEstabelecimentoXml(estabelecimento, configuracao, empregador, entidadeEducacional);

        // novaValidade is built when either the start or the end of the change period is set, so
        // one bound may reach formatarPeriodo as null; with neither set it stays null and the
        // element is left out.
        if (estabelecimento.getAlteracaoInicioValidade() != null
                || estabelecimento.getAlteracaoFimValidade() != null) {
            this.novaValidade = new NovaValidadeXml(
                    ComunsEsocial.formatarPeriodo(estabelecimento.getAlteracaoInicioValidade()),
                    ComunsEsocial.formatarPeriodo(estabelecimento.getAlteracaoFimValidade()));
        }
    }

    /**
     * Takes iniValid from the model's own start period instead of a parameter, and uses the
     * inscription-based data constructor.
     */
    public AlteracaoXml(final EstabelecimentoModel estabelecimento, final TipoEmpregador tpInscEmpregador,
            final String nrInscEmpregador) {
        this.ideEstab = new IdentificacaoEstabelecimentoXml(estabelecimento);

        this.dadosEstab = new DadosEstabelecimentoXml(estabelecimento, tpInscEmpregador, nrInscEmpregador);

        if (estabelecimento.getAlteracaoInicioValidade() != null
                || estabelecimento.getAlteracaoFimValidade() != null) {
            this.novaValidade = new NovaValidadeXml(
                    ComunsEsocial.formatarPeriodo(estabelecimento.getAlteracaoInicioValidade()),
                    ComunsEsocial.formatarPeriodo(estabelecimento.getAlteracaoFimValidade()));
        }
    }

    public IdentificacaoEstabelecimentoXml getIdeEstab() {
        return ideEstab;
    }

    public DadosEstabelecimentoXml getDadosEstab() {
        return dadosEstab;
    }

    public NovaValidadeXml getNovaValidade() {
        return novaValidade;
    }

    public void setIdeEstab(final IdentificacaoEstabelecimentoXml ideEstab) {
        this.ideEstab = ideEstab;
    }

    public void setDadosEstab(final DadosEstabelecimentoXml dadosEstab) {
        this.dadosEstab = dadosEstab;
    }

    public void setNovaValidade(final NovaValidadeXml novaValidade) {
        this.novaValidade = novaValidade;
    }

}
