/*
 * Copies an AtestadoDTO into the string fields of the medical attestation group. The date is
 * formatted through ComunsEsocial, enum-like values become their export codes, and an issuer
 * object is nested inside. S2210CatXml builds this only when its own check on the attestation DTO
 * passes.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.s2210.dto.AtestadoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class S2210AtestadoXml {

    private String dtAtendimento;

    private String hrAtendimento;

    private String indInternacao;

    private String durTrat;

    private String indAfast;

    private String dscLesao;

    private String dscCompLesao;

    private String diagProvavel;

    private String codCID;

    private String observacao;

    private S2210EmitenteXml emitente;

    public S2210AtestadoXml(AtestadoDTO atestado) {
        this.dtAtendimento = ComunsEsocial.formatarDataEsocial(atestado.getDtAtendimento());
        this.hrAtendimento = atestado.getHrAtendimento();
        // Enum-like indicators are exported as their getCodigoExportacao text, and only when
        // ValidadorUtils.preenchido accepts them; otherwise the field stays null.
        if (ValidadorUtils.preenchido(atestado.getIndInternacao())) {
            this.indInternacao = atestado.getIndInternacao().getCodigoExportacao();
        }
        // Uses the value's toString text; a null duration leaves durTrat null rather than the
        // string "null".
        if (atestado.getDurTrat() != null) {
            this.durTrat = atestado.getDurTrat().toString();
        }
        if (ValidadorUtils.preenchido(atestado.getIndAfast())) {
            this.indAfast = atestado.getIndAfast().getCodigoExportacao();
        }
        this.dscLesao = atestado.getDscLesao();
        this.dscCompLesao = atestado.getDscCompLesao();
        this.diagProvavel = atestado.getDiagProvavel();
        this.codCID = atestado.getCodCID();
        this.observacao = atestado.getObservacao();
        // The issuer group is created only when verificarCamposDaClasseSaoNulos returns false for
        // the DTO's emitente; otherwise emitente stays null.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(atestado.getEmitente())) {
            this.emitente = new S2210EmitenteXml(atestado.getEmitente());
        }
    }
}
