/*
 * Converts a judicial-process DTO into procJudTrab. tpTrib is written as its export code when
 * filled, and nrProcJud and codSusp are copied.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of procJudTrab: tpTrib, nrProcJud, codSusp.
 */
@Getter
@Setter
@XStreamAlias("procJudTrab")
public class S2399ProcJudTrabXml {

    private String tpTrib;
    private String nrProcJud;
    private String codSusp;

    public S2399ProcJudTrabXml(final ProcJudTrabDTO procJudTrabDto) {
        if (procJudTrabDto == null) {
            return;
        }
        if (ValidadorUtils.preenchido(procJudTrabDto.getTpTrib())) {
            this.tpTrib = procJudTrabDto.getTpTrib().getCodigoExportacao();
        }
        this.nrProcJud = procJudTrabDto.getNrProcJud();
        // In this DTO codSusp is already a string, so it is copied as it is. A null value leaves
        // its element out of the XML.
        this.codSusp = procJudTrabDto.getCodSusp();
    }
}
