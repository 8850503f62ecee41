/*
 * Builds the "inclusao" element for a newly registered process, pairing its identification with
 * its process data; it carries no validity-change group.
 */
package br.com.seltebex.esocial.envio.processo.grupo;

import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("inclusao")
public class InclusaoXml {

    private IdentificacaoProcessoXml ideProcesso;
    private DadosProcessoXml dadosProc;


    /**
     * The start period passed here goes only to the identification, and the suspension list goes
     * only to the process data.
     */
    public InclusaoXml(InformacaoProcessoModel processo, List<InformacaoProcessoSuspensaoModel> suspensoes, Integer inicioValidade) {
        this.ideProcesso = new IdentificacaoProcessoXml(processo, inicioValidade);
        this.dadosProc = new DadosProcessoXml(processo, suspensoes);
    }


    /**
     * Model-only variant, where both groups read their start period and suspensions from the
     * process model.
     */
    public InclusaoXml(InformacaoProcessoModel processo) {
        this.ideProcesso = new IdentificacaoProcessoXml(processo);
        this.dadosProc = new DadosProcessoXml(processo);

    }

    public IdentificacaoProcessoXml getIdeProcesso() {
        return ideProcesso;
    }

    public DadosProcessoXml getDadosProc() {
        return dadosProc;
    }

    public void setIdeProcesso(final IdentificacaoProcessoXml ideProcesso) {
        this.ideProcesso = ideProcesso;
    }

    public void setDadosProc(final DadosProcessoXml dadosProc) {
        this.dadosProc = dadosProc;
    }
}
