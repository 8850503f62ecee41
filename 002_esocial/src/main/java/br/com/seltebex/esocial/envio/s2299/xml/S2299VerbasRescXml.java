/*
 * Builds the verbasResc XML element from its DTO by turning each DTO child into its XML
 * counterpart. The two lists are written as repeated dmDev and procJudTrab elements with no
 * wrapper, and optional groups that come out empty are dropped.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.VerbasRescDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias("verbasResc")
public class S2299VerbasRescXml {

    @XStreamImplicit(itemFieldName = "dmDev")
    private List<S2299DmDevXml> dmDev;
    @XStreamImplicit(itemFieldName = "procJudTrab")
    private List<S2299ProcJudTrabXml> procJudTrab;
    private S2299InfoMVXml infoMV;
    private S2299ProcCSXml procCS;

    public S2299VerbasRescXml(VerbasRescDTO dto) {
        if (dto != null) {

            // A null or empty DTO list leaves the field null instead of holding an empty list, so
            // no element is produced for it.
            if ((dto.getDmDev() != null) && !dto.getDmDev().isEmpty()) {
                dmDev = new ArrayList<>();
                dto.getDmDev().forEach(dmDevDto -> dmDev.add(new S2299DmDevXml(dmDevDto)));
            }

            if ((dto.getProcJudTrab() != null) && !dto.getProcJudTrab().isEmpty()) {
                procJudTrab = new ArrayList<>();
                dto.getProcJudTrab().forEach(procJudTrabDto -> procJudTrab.add(new S2299ProcJudTrabXml(procJudTrabDto)));
            }

            // The group is always built first, even from a null DTO, and is then discarded when
            // every field came out null, so an empty infoMV or procCS tag is not written.
            this.infoMV = new S2299InfoMVXml(dto.getInfoMV());
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoMV)) {
                this.infoMV = null;
            }

            this.procCS = new S2299ProcCSXml(dto.getProcCS());
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(procCS)) {
                this.procCS = null;
            }
        }
    }
}
