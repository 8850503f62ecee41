/*
 * Converts a judicial-process DTO into procJudTrab. nrProcJud is copied, and tpTrib is written as
 * its export code when filled.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps a ProcJudTrabDTO onto procJudTrab: tpTrib, nrProcJud, codSusp.
 */
@Getter
@Setter
@XStreamAlias("procJudTrab")
public class S1200ProcJudTrabXml {

    private String tpTrib;
    private String nrProcJud;
    private String codSusp;

    public S1200ProcJudTrabXml(final ProcJudTrabDTO procJudTrabDto) {
        if (procJudTrabDto == null) {
            return;
        }
        if (ValidadorUtils.preenchido(procJudTrabDto.getTpTrib())) {
            tpTrib = procJudTrabDto.getTpTrib().getCodigoExportacao();
        }
        nrProcJud = procJudTrabDto.getNrProcJud();
        // codSusp arrives as a non-String value and is written through toString. A null value
        // stays null and its element is omitted.
        if (procJudTrabDto.getCodSusp() != null) {
            codSusp = procJudTrabDto.getCodSusp().toString();
        }
    }
}
