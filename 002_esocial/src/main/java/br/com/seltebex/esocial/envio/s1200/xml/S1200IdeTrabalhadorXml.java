/*
 * Builds the ideTrabalhador element from an IdeTrabalhadorDTO by copying cpfTrab and building two
 * single nested blocks. Each of those blocks is discarded when
 * ComunsEsocial.verificarCamposDaClasseSaoNulos returns true for it. Two lists are then filled
 * with one child per DTO entry. XStream skips null fields, so only the parts left non-null appear
 * in the output.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeTrabalhadorDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideTrabalhador")
public class S1200IdeTrabalhadorXml {

    private String cpfTrab;

    private S1200InfoMVXml infoMV;

    private S1200InfoComplemXml infoComplem;

    /**
     * Both lists are implicit, so their entries appear as repeated children of ideTrabalhador with
     * no wrapper element.
     */
    @XStreamImplicit
    private List<S1200ProcJudTrabXml> procJudTrab;

    @XStreamImplicit
    private List<S1200InfoIntermXml> infoInterm;

    public S1200IdeTrabalhadorXml(final IdeTrabalhadorDTO ideTrabalhadorDTO) {
        if (ideTrabalhadorDTO == null) {
            return;
        }
        cpfTrab = ideTrabalhadorDTO.getCpfTrab();
        // infoMV and infoComplem are always constructed from the DTO parts, null or not, and then
        // tested. The check, not a null test on the DTO part, decides whether each block is kept.
        infoMV = new S1200InfoMVXml(ideTrabalhadorDTO.getInfoMV());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoMV)) {
            infoMV = null;
        }
        infoComplem = new S1200InfoComplemXml(ideTrabalhadorDTO.getInfoComplem());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplem)) {
            infoComplem = null;
        }
        // procJudTrab and infoInterm are created only for non-empty DTO lists and otherwise stay
        // null; when created, entries keep the DTO order.
        if (ideTrabalhadorDTO.getProcJudTrab() != null && !ideTrabalhadorDTO.getProcJudTrab().isEmpty()) {
            procJudTrab = new ArrayList<>();
            ideTrabalhadorDTO.getProcJudTrab().forEach(r -> procJudTrab.add(new S1200ProcJudTrabXml(r)));
        }
        if (ideTrabalhadorDTO.getInfoInterm() != null && !ideTrabalhadorDTO.getInfoInterm().isEmpty()) {
            infoInterm = new ArrayList<>();
            ideTrabalhadorDTO.getInfoInterm().forEach(r -> infoInterm.add(new S1200InfoIntermXml(r)));
        }

    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public S1200InfoMVXml getInfoMV() {
        return infoMV;
    }

    public S1200InfoComplemXml getInfoComplem() {
        return infoComplem;
    }

    public List<S1200ProcJudTrabXml> getProcJudTrab() {
        return procJudTrab;
    }

    public List<S1200InfoIntermXml> getInfoInterm() {
        return infoInterm;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setInfoMV(final S1200InfoMVXml infoMV) {
        this.infoMV = infoMV;
    }

    public void setInfoComplem(final S1200InfoComplemXml infoComplem) {
        this.infoComplem = infoComplem;
    }

    public void setProcJudTrab(final List<S1200ProcJudTrabXml> procJudTrab) {
        this.procJudTrab = procJudTrab;
    }

    public void setInfoInterm(final List<S1200InfoIntermXml> infoInterm) {
        this.infoInterm = infoInterm;
    }

}
