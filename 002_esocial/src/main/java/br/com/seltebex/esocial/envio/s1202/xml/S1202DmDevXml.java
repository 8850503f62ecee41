/*
 * Builds one dmDev element of the S-1202 event from a DmDevDTO. Scalar fields are copied, and
 * indRRA is turned into its export code. Each optional child group (infoRRA, infoPerApur,
 * infoPerAnt) is kept only when it has content. Groups left null are omitted by XStream, so the
 * XML carries only the sections actually filled.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.remuneracao.inforra.xml.InfoRraXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("dmDev")
public class S1202DmDevXml {

    private String ideDmDev;
    private String codCateg;
    private String indRRA;

    private InfoRraXml infoRRA;

    private S1202InfoPerApurXml infoPerApur;
    private S1202InfoPerAntXml infoPerAnt;

    /**
     * A null DTO yields an object with all fields null. A non-null DTO must carry a codCateg,
     * since toString is called on it directly.
     */
    public S1202DmDevXml(final DmDevDTO dto) {
        if (dto != null) {
            this.ideDmDev = dto.getIdeDmDev();
            this.codCateg = dto.getCodCateg().toString();
            
            if (ValidadorUtils.preenchido(dto.getIndRRA())) {
            	this.indRRA = dto.getIndRRA().getCodigoExportacao();
            }

            // omitido do XML quando todos os campos estão vazios
            this.infoRRA = new InfoRraXml(dto.getInfoRRA());
            // infoRRA is always constructed first and then tested on the built XML object. By
            // contrast, infoPerApur and infoPerAnt below are tested on their DTOs before any XML
            // object is built.
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoRRA)) {
            	this.infoRRA = null;
            }
            
            // When the check finds the DTO's fields all null, the field stays null and no
            // infoPerApur element is produced. The same rule applies to infoPerAnt on the next
            // check.
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoPerApur())) {
	            this.infoPerApur = new S1202InfoPerApurXml(dto.getInfoPerApur());
            }
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(dto.getInfoPerAnt())) {
            	this.infoPerAnt = new S1202InfoPerAntXml(dto.getInfoPerAnt());
            }
        }
    }

	public String getIdeDmDev() {
		return this.ideDmDev;
	}

	public String getCodCateg() {
		return this.codCateg;
	}

	public String getIndRRA() {
		return this.indRRA;
	}

	public InfoRraXml getInfoRRA() {
		return this.infoRRA;
	}

	public S1202InfoPerApurXml getInfoPerApur() {
		return this.infoPerApur;
	}

	public S1202InfoPerAntXml getInfoPerAnt() {
		return this.infoPerAnt;
	}

	public void setIdeDmDev(final String ideDmDev) {
		this.ideDmDev = ideDmDev;
	}

	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

	public void setIndRRA(final String indRRA) {
		this.indRRA = indRRA;
	}

	public void setInfoRRA(final InfoRraXml infoRRA) {
		this.infoRRA = infoRRA;
	}

	public void setInfoPerApur(final S1202InfoPerApurXml infoPerApur) {
		this.infoPerApur = infoPerApur;
	}

	public void setInfoPerAnt(final S1202InfoPerAntXml infoPerAnt) {
		this.infoPerAnt = infoPerAnt;
	}

}
