/*
 * Maps a CatDTO into the cat group of the accident-report event. Scalar fields are copied or
 * converted first. Then each nested group (accident site, body part, causing agent, attestation,
 * earlier CAT) is built from its own sub-DTO. S2210EvtCATXml calls this from both of its
 * constructors, passing either a cat parsed from stored JSON or one from a downloaded event.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.s2210.dto.CatDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class S2210CatXml {

    private String dtAcid;

    private String tpAcid;

    private String hrAcid;

    private String hrsTrabAntesAcid;

    private String tpCat;

    private String indCatObito;

    private String dtObito;

    private String indComunPolicia;

    private String codSitGeradora;

    private String iniciatCAT;

    private String obsCAT;

    private String ultDiaTrab;

    private String houveAfast;

    private S2210LocalAcidenteXml localAcidente;

    private S2210ParteAtingidaXml parteAtingida;

    private S2210AgenteCausadorXml agenteCausador;

    private S2210AtestadoXml atestado;

    private S2210CatOrigemXml catOrigem;

    public S2210CatXml(CatDTO cat) {
        // A null CatDTO leaves every field null, so the object carries no values instead of
        // throwing.
        if (cat == null) {
            return;
        }
        // Dates go through ComunsEsocial.formatarDataEsocial. dtObito and ultDiaTrab are formatted
        // the same way whether or not indCatObito or houveAfast is set.
        this.dtAcid = ComunsEsocial.formatarDataEsocial(cat.getDtAcid());
        // Each enum-like value becomes its getCodigoExportacao string only when
        // ValidadorUtils.preenchido accepts it; otherwise the matching field stays null.
        if (ValidadorUtils.preenchido(cat.getTpAcid())) {
            this.tpAcid = cat.getTpAcid().getCodigoExportacao();
        }
        this.hrAcid = cat.getHrAcid();
        this.hrsTrabAntesAcid = cat.getHrsTrabAntesAcid();
        if (ValidadorUtils.preenchido(cat.getTpCat())) {
            this.tpCat = cat.getTpCat().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(cat.getIndCatObito())) {
            this.indCatObito = cat.getIndCatObito().getCodigoExportacao();
        }
        this.dtObito = ComunsEsocial.formatarDataEsocial(cat.getDtObito());
        if (ValidadorUtils.preenchido(cat.getIndComunPolicia())) {
            this.indComunPolicia = cat.getIndComunPolicia().getCodigoExportacao();
        }
        this.codSitGeradora = cat.getCodSitGeradora();
        if (ValidadorUtils.preenchido(cat.getIniciatCAT())) {
            this.iniciatCAT = cat.getIniciatCAT().getCodigoExportacao();
        }
        this.obsCAT = cat.getObsCAT();
        this.ultDiaTrab = ComunsEsocial.formatarDataEsocial(cat.getUltDiaTrab());
        if (ValidadorUtils.preenchido(cat.getHouveAfast())) {
            this.houveAfast = cat.getHouveAfast().getCodigoExportacao();
        }

        // Each nested group is built only when verificarCamposDaClasseSaoNulos returns false for
        // its sub-DTO; when it returns true, the matching field stays null. Each block reads only
        // its own sub-DTO, so their order does not affect the result.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(cat.getLocalAcidente())) {
            this.localAcidente = new S2210LocalAcidenteXml(cat.getLocalAcidente());
        }
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(cat.getParteAtingida())) {
            this.parteAtingida = new S2210ParteAtingidaXml(cat.getParteAtingida());
        }
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(cat.getAgenteCausador())) {
            this.agenteCausador = new S2210AgenteCausadorXml(cat.getAgenteCausador());
        }
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(cat.getAtestado())) {
            this.atestado = new S2210AtestadoXml(cat.getAtestado());
        }
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(cat.getCatOrigem())) {
            this.catOrigem = new S2210CatOrigemXml(cat.getCatOrigem());
        }
    }
}
