/*
 * Copies a DirigenteSindicalModel into the XStream-mapped fields. Text values pass through
 * unchanged, the original admission date is formatted by ComunsEsocial.formatarDataEsocial, and
 * the two regime enums become their export codes.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;

import lombok.Getter;
import lombok.Setter;

public class CadIniTrabSemVinculInfoDirigenteSindicalXml {
    @Getter
    @Setter
    private String categOrig;
    @Getter
    @Setter
    private String tpInsc;
    @Getter
    @Setter
    private String nrInsc;
    @Getter
    @Setter
    private String dtAdmOrig;
    @Getter
    @Setter
    private String matricOrig;
    @Getter
    @Setter
    private String tpRegTrab;
    @Getter
    @Setter
    private String tpRegPrev;

    public CadIniTrabSemVinculInfoDirigenteSindicalXml(DirigenteSindicalModel model) {
        // A null model produces an object with every field null;
        // CadIniTrabSemVinculInfoComplementaresXml already tests for null before calling this
        // constructor.
        if(model != null) {
            this.categOrig = model.getCategOrig();
            this.tpInsc = model.getTpInsc();
            this.nrInsc = model.getNrInsc();
            this.dtAdmOrig = ComunsEsocial.formatarDataEsocial(model.getDtAdmOrig());
            this.matricOrig = model.getMatricOrig();
            // The regime enums are converted only when ValidadorUtils.preenchido accepts them, so
            // an unfilled regime leaves its element out.
            if (ValidadorUtils.preenchido(model.getTpRegTrab())) {
                this.tpRegTrab = model.getTpRegTrab().getCodigoExportacao();
            }
            if (ValidadorUtils.preenchido(model.getTpRegPrev())) {
                this.tpRegPrev = model.getTpRegPrev().getCodigoExportacao();
            }
        }
    }
}
