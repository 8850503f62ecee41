/*
 * Builds the inclusao group from the establishment identification and its data, with no
 * new-validity part. Each constructor uses the matching pair of nested constructors. The
 * five-argument one uses the given start period and the configuration, employer and
 * education-entity inputs. The three-argument one uses the model's start period and the employer's
 * inscription type and number.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * Grupo inclusao.
 */
@XStreamAlias("inclusao")
public class InclusaoXml {

    private IdentificacaoEstabelecimentoXml ideEstab; // Grupo

    private DadosEstabelecimentoXml dadosEstab; // Grupo

    /**
     * Unlike AlteracaoXml, estabelecimento is only passed on here and not dereferenced, so a null
     * model yields nested groups whose fields are all null.
     */
    public InclusaoXml(final EstabelecimentoModel estabelecimento, final ConfiguracaoModel configuracao,
            final EmpregadorModel empregador, final List<EstabelecimentoEntidadeEducacionalModel> entidadeEducaciona,
            final Integer inicioValidade) {
        this.ideEstab = new IdentificacaoEstabelecimentoXml(estabelecimento, inicioValidade);

        this.dadosEstab = new DadosEstabelecimentoXml(estabelecimento, configuracao, empregador,
                entidadeEducaciona);
    }

    public InclusaoXml(final EstabelecimentoModel estabelecimento, final TipoEmpregador tpInscEmpregador,
            final String nrInscEmpregador) {
        this.ideEstab = new IdentificacaoEstabelecimentoXml(estabelecimento);

        this.dadosEstab = new DadosEstabelecimentoXml(estabelecimento, tpInscEmpregador, nrInscEmpregador);
    }

    public IdentificacaoEstabelecimentoXml getIdeEstab() {
        return ideEstab;
    }

    public DadosEstabelecimentoXml getDadosEstab() {
        return dadosEstab;
    }

    public void setIdeEstab(final IdentificacaoEstabelecimentoXml ideEstab) {
        this.ideEstab = ideEstab;
    }

    public void setDadosEstab(final DadosEstabelecimentoXml dadosEstab) {
        this.dadosEstab = dadosEstab;
    }

}
