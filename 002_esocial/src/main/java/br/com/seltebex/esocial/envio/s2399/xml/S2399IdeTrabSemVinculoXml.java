package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of ideTrabSemVinculo. Takes the whole event DTO and reads its nested
 * ideTrabSemVinculo.
 */
@Getter
@Setter
@XStreamAlias("ideTrabSemVinculo")
public class S2399IdeTrabSemVinculoXml {

    private String cpfTrab;
    private String matricula;
    private String codCateg;

    /**
     * nmTrab and matriculaSrh are internal to the system and are not written. codCateg is only
     * written when there is no matricula, since the layout accepts one or the other.
     */
    public S2399IdeTrabSemVinculoXml(final EvtTSVTerminoDTO evtTSVTerminoDto) {
        if (evtTSVTerminoDto == null || evtTSVTerminoDto.getIdeTrabSemVinculo() == null) {
            return;
        }
        this.cpfTrab = evtTSVTerminoDto.getIdeTrabSemVinculo().getCpfTrab();
        if (ValidadorUtils.preenchido(evtTSVTerminoDto.getIdeTrabSemVinculo().getMatricula())) {
            this.matricula = evtTSVTerminoDto.getIdeTrabSemVinculo().getMatricula();
        } else {
            this.codCateg = evtTSVTerminoDto.getIdeTrabSemVinculo().getCodCateg();
        }
    }
}
