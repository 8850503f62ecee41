/*
 * Builds the trabTemporario XML element from a temporary-worker model. The element holds the legal
 * hypothesis as an export code, the contract justification as given, an establishment child and
 * zero or more substituted-worker entries. Each substituted worker in the model becomes one
 * CadIniTrabComVinculoIdeTrabSubstituidoXml, in the source collection's iteration order.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("trabTemporario")
public class CadIniTrabComVinculoTrabTemporarioXml {

    private String hipLeg;
    private String justContr;

    /**
     * Built from the whole temporary-worker model whenever that model is non-null, with no
     * presence check of its own.
     */
    private CadIniTrabComVinculoIdeEstabVincXml ideEstabVinc;

    /**
     * XStreamImplicit writes each list item as a repeated ideTrabSubstituido element directly
     * inside trabTemporario, with no wrapping list element.
     */
    @XStreamImplicit(itemFieldName = "ideTrabSubstituido")
    private List<CadIniTrabComVinculoIdeTrabSubstituidoXml> ideTrabSubstituidos;

    public CadIniTrabComVinculoTrabTemporarioXml(TrabalhadorTemporarioModel trabalhadorTemporario) {
        if (trabalhadorTemporario != null) {
            if (ValidadorUtils.preenchido(trabalhadorTemporario.getHipLeg())) {
                this.hipLeg = trabalhadorTemporario.getHipLeg().getCodigoExportacao();
            }

            this.justContr = trabalhadorTemporario.getJustContr();
            this.ideEstabVinc = new CadIniTrabComVinculoIdeEstabVincXml(trabalhadorTemporario);

            // The list is created only for a non-empty source, so a null or empty collection
            // leaves the field null. For example, two substituted workers yield two
            // ideTrabSubstituido elements.
            if (trabalhadorTemporario.getTrabalhadoresSubstituidos() != null && !trabalhadorTemporario.getTrabalhadoresSubstituidos().isEmpty()) {
                this.ideTrabSubstituidos = new ArrayList<>();

                trabalhadorTemporario.getTrabalhadoresSubstituidos().forEach(ideTrabSubstituido -> {
                    this.ideTrabSubstituidos.add(new CadIniTrabComVinculoIdeTrabSubstituidoXml(ideTrabSubstituido));
                });
            }
        }
    }

    public String getHipLeg() {
        return hipLeg;
    }

    public String getJustContr() {
        return justContr;
    }

    public CadIniTrabComVinculoIdeEstabVincXml getIdeEstabVinc() {
        return ideEstabVinc;
    }

    public List<CadIniTrabComVinculoIdeTrabSubstituidoXml> getIdeTrabSubstituidos() {
        return ideTrabSubstituidos;
    }

    public void setHipLeg(String hipLeg) {
        this.hipLeg = hipLeg;
    }

    public void setJustContr(String justContr) {
        this.justContr = justContr;
    }

    public void setIdeEstabVinc(CadIniTrabComVinculoIdeEstabVincXml ideEstabVinc) {
        this.ideEstabVinc = ideEstabVinc;
    }

    public void setIdeTrabSubstituidos(List<CadIniTrabComVinculoIdeTrabSubstituidoXml> ideTrabSubstituidos) {
        this.ideTrabSubstituidos = ideTrabSubstituidos;
    }
}
