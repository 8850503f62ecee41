/*
 * Builds the infoApr group: the judicial process number for apprentice hiring and the education
 * entities, each turned into an infoEntEduc item. One constructor takes the entities as a separate
 * list; the other reads the model's own set through popularGrupoInfoEntEduc. In both, nrProcJud is
 * filled only for the partial-dispensation code. An absent or empty source leaves the list null.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.envio.estabelecimento.opcao.ContratacaoAprendiz;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Grupo infoApr.
 */
@XStreamAlias("infoApr")
public class InformacaoAprendizXml {

    /**
     * Set only when getContratoAprendiz equals the export code of
     * ContratacaoAprendiz.DISPENSADO_PARCIALMENTE; otherwise it stays null and is not written.
     */
    private String nrProcJud;

    /**
     * XStreamImplicit writes each item as its own infoEntEduc element directly under infoApr, with
     * no wrapping list element.
     */
    @XStreamImplicit(itemFieldName = "infoEntEduc")
    private List<InformacaoEntidadeEducacionalXml> infoEntEduc; // Lista Grupo
                                                                // Entidades
                                                                // Educacionais

    public InformacaoAprendizXml(final EstabelecimentoModel estabelecimento,
            List<EstabelecimentoEntidadeEducacionalModel> listaEntidadeEducacional) {
        if (estabelecimento != null) {
            if (estabelecimento.getContratoAprendiz() != null) {
                // The null check above is needed because equals is called on the model value.
                if (estabelecimento.getContratoAprendiz()
                        .equals(ContratacaoAprendiz.DISPENSADO_PARCIALMENTE.getCodigoExportacao())) {
                    this.nrProcJud = estabelecimento.getNumeroProcessoAprendiz();
                }
            }

            // Opcional
            if (listaEntidadeEducacional != null && !listaEntidadeEducacional.isEmpty()) {
                this.infoEntEduc = new ArrayList<>();

                for (EstabelecimentoEntidadeEducacionalModel entidade : listaEntidadeEducacional) {
                    InformacaoEntidadeEducacionalXml entidadeXml = new InformacaoEntidadeEducacionalXml(entidade);
                    infoEntEduc.add(entidadeXml);
                }
            }
        }
    }


    public InformacaoAprendizXml(final EstabelecimentoModel estabelecimento) {
        if (estabelecimento != null) {
            if (estabelecimento.getContratoAprendiz() != null) {
                if (estabelecimento.getContratoAprendiz()
                        .equals(ContratacaoAprendiz.DISPENSADO_PARCIALMENTE.getCodigoExportacao())) {
                    this.nrProcJud = estabelecimento.getNumeroProcessoAprendiz();
                }
            }

            // Opcional
            this.infoEntEduc = popularGrupoInfoEntEduc(estabelecimento.getInfoEntEduc());
        }
    }

    /**
     * Returns a new list in the set's iteration order, or null for a null or empty set; the caller
     * stores the result directly.
     */
    private List<InformacaoEntidadeEducacionalXml> popularGrupoInfoEntEduc(
            Set<EstabelecimentoEntidadeEducacionalModel> listaEntEduc) {

        if (listaEntEduc != null && !listaEntEduc.isEmpty()) {
            List<InformacaoEntidadeEducacionalXml> lista = new ArrayList<InformacaoEntidadeEducacionalXml>();

            for (EstabelecimentoEntidadeEducacionalModel entidade : listaEntEduc) {
                InformacaoEntidadeEducacionalXml entidadeXml = new InformacaoEntidadeEducacionalXml(entidade);
                lista.add(entidadeXml);
            }

            return lista;
        }

        return null;
    }

    public String getNrProcJud() {
        return nrProcJud;
    }

    public List<InformacaoEntidadeEducacionalXml> getInfoEntEduc() {
        return infoEntEduc;
    }

    public void setNrProcJud(final String nrProcJud) {
        this.nrProcJud = nrProcJud;
    }

    public void setInfoEntEduc(final List<InformacaoEntidadeEducacionalXml> infoEntEduc) {
        this.infoEntEduc = infoEntEduc;
    }

}
