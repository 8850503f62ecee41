/*
 * Builds the "alteracao" element sent when a process record changes, made of the process
 * identification, the process data and, only when the model carries a changed validity, a
 * "novaValidade" group. Both constructors fill the same three fields. The first takes the start
 * period and the suspension list as arguments, while the second reads the start period and the
 * suspensions from the model itself. Since XStream writes no element for a null field, a record
 * with no changed validity period produces no "novaValidade" element.
 */
package br.com.seltebex.esocial.envio.processo.grupo;

import br.com.seltebex.esocial.envio.comum.NovaValidadeXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("alteracao")
public class AlteracaoXml {


    private IdentificacaoProcessoXml ideProcesso;
    private DadosProcessoXml dadosProc;
    private NovaValidadeXml novaValidade;

    /**
     * The identification gets its start period from inicioValidade and not from the model, and the
     * suspensions come from the list argument and not from processo.getInfoSusp().
     */
    public AlteracaoXml(InformacaoProcessoModel processo, List<InformacaoProcessoSuspensaoModel> listaSuspensoes, Integer inicioValidade) {
        this.ideProcesso = new IdentificacaoProcessoXml(processo, inicioValidade);
        this.dadosProc = new DadosProcessoXml(processo, listaSuspensoes);
        // Either changed bound alone is enough to emit the group, and both bounds are passed to
        // the period formatter even when one of them is null.
        if (processo.getAlteracaoInicioValidade() != null || processo.getAlteracaoFimValidade() != null) {
            this.novaValidade = new NovaValidadeXml(ComunsEsocial.formatarPeriodo(processo.getAlteracaoInicioValidade()),
                    ComunsEsocial.formatarPeriodo(processo.getAlteracaoFimValidade()));
        }
    }

    /**
     * Same three groups, but every value, including the start period and the suspensions, is read
     * from the model.
     */
    public AlteracaoXml(InformacaoProcessoModel processo) {
        this.ideProcesso = new IdentificacaoProcessoXml(processo);
        this.dadosProc = new DadosProcessoXml(processo);
        if (processo.getAlteracaoInicioValidade() != null || processo.getAlteracaoFimValidade() != null) {
            this.novaValidade = new NovaValidadeXml(ComunsEsocial.formatarPeriodo(processo.getAlteracaoInicioValidade()),
                    ComunsEsocial.formatarPeriodo(processo.getAlteracaoFimValidade()));
        }
    }


    public IdentificacaoProcessoXml getIdeProcesso() {
        return ideProcesso;
    }

    public DadosProcessoXml getDadosProc() {
        return dadosProc;
    }

    public NovaValidadeXml getNovaValidade() {
        return novaValidade;
    }

    public void setIdeProcesso(final IdentificacaoProcessoXml ideProcesso) {
        this.ideProcesso = ideProcesso;
    }

    public void setDadosProc(final DadosProcessoXml dadosProc) {
        this.dadosProc = dadosProc;
    }

    public void setNovaValidade(final NovaValidadeXml novaValidade) {
        this.novaValidade = novaValidade;
    }
}
