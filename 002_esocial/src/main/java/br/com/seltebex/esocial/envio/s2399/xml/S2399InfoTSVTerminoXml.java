/*
 * Converts the termination details DTO into infoTSVTermino. The termination date and the optional
 * amounts are formatted by ComunsEsocial, and enumerated values become their export codes. Each of
 * the four nested groups is built only when it carries data, and its own XML class does the nested
 * conversion.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoTSVTerminoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of infoTSVTermino. Field declaration order is the element order; optional groups with
 * no filled field are left null and not written.
 */
@Getter
@Setter
@XStreamAlias("infoTSVTermino")
public class S2399InfoTSVTerminoXml {

    private String dtTerm;
    private String mtvDesligTSV;
    private String pensAlim;
    private String percAliment;
    private String vrAlim;
    private String nrProcTrab;
    private S2399MudancaCpfXml mudancaCPF;
    private S2399VerbasRescXml verbasResc;
    private S2399QuarentenaXml quarentena;
    private S2399RemunAposTermXml remunAposTerm;

    /**
     * A null DTO returns at once, leaving every field null so that the caller can drop the group.
     */
    public S2399InfoTSVTerminoXml(final InfoTSVTerminoDTO infoTSVTerminoDto) {
        if (infoTSVTerminoDto == null) {
            return;
        }
        this.dtTerm = ComunsEsocial.formatarDataEsocial(infoTSVTerminoDto.getDtTerm());
        if (ValidadorUtils.preenchido(infoTSVTerminoDto.getMtvDesligTSV())) {
            this.mtvDesligTSV = infoTSVTerminoDto.getMtvDesligTSV().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(infoTSVTerminoDto.getPensAlim())) {
            this.pensAlim = infoTSVTerminoDto.getPensAlim().getCodigoExportacao();
        }
        // percAliment and vrAlim are formatted independently. Each one stays null, and is omitted,
        // when its source is null.
        if (infoTSVTerminoDto.getPercAliment() != null) {
            this.percAliment = ComunsEsocial.formatarValorEsocial(infoTSVTerminoDto.getPercAliment());
        }
        if (infoTSVTerminoDto.getVrAlim() != null) {
            this.vrAlim = ComunsEsocial.formatarValorEsocial(infoTSVTerminoDto.getVrAlim());
        }
        this.nrProcTrab = infoTSVTerminoDto.getNrProcTrab();
        // mudancaCPF, quarentena and remunAposTerm are tested on the source DTO before a wrapper
        // is built. verbasResc is tested only after it is built, because whether it is empty
        // depends on the lists and the infoMV worked out inside S2399VerbasRescXml.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(infoTSVTerminoDto.getMudancaCPF())) {
            this.mudancaCPF = new S2399MudancaCpfXml(infoTSVTerminoDto.getMudancaCPF());
        }
        // verbasResc is built first and dropped when none of its groups came out filled.
        this.verbasResc = new S2399VerbasRescXml(infoTSVTerminoDto.getVerbasResc());
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.verbasResc)) {
            this.verbasResc = null;
        }
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(infoTSVTerminoDto.getQuarentena())) {
            this.quarentena = new S2399QuarentenaXml(infoTSVTerminoDto.getQuarentena());
        }
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(infoTSVTerminoDto.getRemunAposTerm())) {
            this.remunAposTerm = new S2399RemunAposTermXml(infoTSVTerminoDto.getRemunAposTerm());
        }
    }
}
