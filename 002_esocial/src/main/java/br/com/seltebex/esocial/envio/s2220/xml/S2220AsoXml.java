/*
 * Maps the ASO part of an S-2220 event from its DTO into the shape XStream serialises. Dates
 * become eSocial-formatted strings and coded values become their export codes. A field is left
 * null when its source is empty, so it is left out of the output. Each exam becomes an
 * `S2220ExameXml`, and the doctor becomes an `S2220MedicoXml` only when at least one of its fields
 * is set.
 */
package br.com.seltebex.esocial.envio.s2220.xml;

import br.com.seltebex.esocial.business.integracao.s2220.dto.AsoDTO;
import br.com.seltebex.esocial.business.integracao.s2220.dto.ExameDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class S2220AsoXml {
    private String dtAso;
    private String resAso;

    /**
     * Implicit list: each exam is written as a sibling element directly under the ASO, with no
     * wrapping list element.
     */
    @XStreamImplicit
    private List<S2220ExameXml> exame;

    private S2220MedicoXml medico;

    public S2220AsoXml(AsoDTO aso) {

        if (aso.getDtAso() != null) {
            this.dtAso = ComunsEsocial.formatarDataEsocial(aso.getDtAso());
        }
        if (ValidadorUtils.preenchido(aso.getResAso())) {
            this.resAso = aso.getResAso().getCodigoExportacao();
        }

        // The list is only created for a non-empty source, so an ASO with no exams emits no exam
        // elements at all.
        if (aso.getExame() != null && !aso.getExame().isEmpty()) {
            this.exame = new ArrayList<S2220ExameXml>();
            for (ExameDTO exameDTO : aso.getExame()) {
                exame.add(new S2220ExameXml(exameDTO));
            }
        }

        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(aso.getMedico())) {
            this.medico = new S2220MedicoXml(aso.getMedico());
        }

    }

    public String getDtAso() {
        return this.dtAso;
    }

    public String getResAso() {
        return this.resAso;
    }

    public List<S2220ExameXml> getExame() {
        return this.exame;
    }

    public S2220MedicoXml getMedico() {
        return this.medico;
    }

    public void setDtAso(final String dtAso) {
        this.dtAso = dtAso;
    }

    public void setResAso(final String resAso) {
        this.resAso = resAso;
    }

    public void setExame(final List<S2220ExameXml> exame) {
        this.exame = exame;
    }

    public void setMedico(final S2220MedicoXml medico) {
        this.medico = medico;
    }

}
