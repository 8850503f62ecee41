/*
 * Turns a collection of lotação process models into a list of procJudTerceiro entries, one per
 * model, in the collection's iteration order. The @XStreamImplicit annotation writes each entry as
 * a repeated procJudTerceiro element directly under infoProcJudTerceiros, with no extra list
 * wrapper. List and Set inputs are handled the same way, and duplicates in a List are kept.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@XStreamAlias("infoProcJudTerceiros")
public class InformacaoProcessoJudiciaisTerceirosXml {
    @XStreamImplicit(itemFieldName = "procJudTerceiro")
    private List<ProcessoJudicialTerceiroXml> procJudTerceiro = new ArrayList<>();

    public InformacaoProcessoJudiciaisTerceirosXml(List<LotacaoTributariaProcessoModel> processos) {
        for (LotacaoTributariaProcessoModel processo : processos ) {
            procJudTerceiro.add(new ProcessoJudicialTerceiroXml(processo));
        }
    }

    public InformacaoProcessoJudiciaisTerceirosXml(Set<LotacaoTributariaProcessoModel> processos) {
        for (LotacaoTributariaProcessoModel processo : processos ) {
            procJudTerceiro.add(new ProcessoJudicialTerceiroXml(processo));
        }
    }

    public List<ProcessoJudicialTerceiroXml> getProcJudTerceiro() {
        return procJudTerceiro;
    }

    public void setProcJudTerceiro(final List<ProcessoJudicialTerceiroXml> procJudTerceiro) {
        this.procJudTerceiro = procJudTerceiro;
    }
}
