/*
 * Converts the severance DTO into verbasResc. Each dmDev and procJudTrab DTO becomes its XML
 * counterpart, and infoMV is nested when filled. The parent S2399InfoTSVTerminoXml drops this
 * group when all three fields end up null.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.VerbasRescDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of verbasResc. Lists are written without a wrapper element.
 */
@Getter
@Setter
@XStreamAlias("verbasResc")
public class S2399VerbasRescXml {

    @XStreamImplicit(itemFieldName = "dmDev")
    private List<S2399DmDevXml> dmDev;

    @XStreamImplicit(itemFieldName = "procJudTrab")
    private List<S2399ProcJudTrabXml> procJudTrab;

    private S2399InfoMVXml infoMV;

    public S2399VerbasRescXml(final VerbasRescDTO verbasRescDto) {
        if (verbasRescDto == null) {
            return;
        }
        // A null or empty source list leaves the field null, so no element is written.
        if (verbasRescDto.getDmDev() != null && !verbasRescDto.getDmDev().isEmpty()) {
            this.dmDev = new ArrayList<>();
            verbasRescDto.getDmDev().forEach(dmDevDto -> this.dmDev.add(new S2399DmDevXml(dmDevDto)));
        }
        // procJudTrab follows the same rule: a null or empty list writes nothing. Entries keep the
        // order of the source list.
        if (verbasRescDto.getProcJudTrab() != null && !verbasRescDto.getProcJudTrab().isEmpty()) {
            this.procJudTrab = new ArrayList<>();
            verbasRescDto.getProcJudTrab().forEach(procJudTrabDto -> this.procJudTrab.add(new S2399ProcJudTrabXml(procJudTrabDto)));
        }
        // infoMV is built even from a null DTO and then thrown away when all its fields are null.
        // As a result, an infoMV with neither indMV nor remunOutrEmpr entries is never written.
        this.infoMV = new S2399InfoMVXml(verbasRescDto.getInfoMV());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoMV)) {
            this.infoMV = null;
        }
    }
}
