/*
 * Turns one beneficiary DTO and a period string into the XStream "ideBenef" element. The
 * constructor copies the CPF and wraps each payment DTO in an S1210InfoPgtoXml. It attaches an
 * S1210InfoIRComplemXml only when all of these hold: the period's year is past the threshold, the
 * layout version is at least 1.2, and the DTO's complementary IR data has a non-null field.
 * XStream omits fields left null, so skipped groups produce no element.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.IdeBenefDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ideBenef")
public class S1210IdeBenefXml {

	/**
	 * The comparison below is strict, so the threshold year itself is excluded: "2025-01" gives
	 * 2025 > 2024 and passes, while "2024-12" fails.
	 */
	private static final Integer PER_APUR_INICIO_INFO_IR_COMPLEM = 2024;

	private String cpfBenef;

	@XStreamImplicit(itemFieldName = "infoPgto")
	private List<S1210InfoPgtoXml> infoPgto;

	private S1210InfoIRComplemXml infoIRComplem;

	public S1210IdeBenefXml(IdeBenefDTO ideBenefDTO, String perApur) {
		if (ideBenefDTO != null) {
			cpfBenef = ideBenefDTO.getCpfBenef();

			// A null or empty payment list leaves infoPgto null, so no infoPgto element is
			// written.
			if (ideBenefDTO.getInfoPgto() != null && !ideBenefDTO.getInfoPgto().isEmpty()) {
				infoPgto = new ArrayList<>();
				ideBenefDTO.getInfoPgto().forEach(infoInterm -> infoPgto.add(new S1210InfoPgtoXml(infoInterm)));
			}

			// The period must start with four digits. A shorter string makes substring throw, and
			// non-digits make parseInt throw. A null period short-circuits before any parsing.
			if (perApur != null
					&& PER_APUR_INICIO_INFO_IR_COMPLEM < Integer.parseInt(perApur.substring(0, 4))
					&& ControladorVersaoSchemaLayout
							.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)
					&& !ComunsEsocial.verificarCamposDaClasseSaoNulos(ideBenefDTO.getInfoIRComplem())) {
				// The hyphens are stripped before parsing, so "2025-03" becomes 202503; the child
				// compares this value against the report date's period.
				infoIRComplem = new S1210InfoIRComplemXml(ideBenefDTO.getInfoIRComplem(),
						Integer.parseInt(perApur.replace("-", "")));
			}
		}
	}

	public String getCpfBenef() {
		return cpfBenef;
	}

	public List<S1210InfoPgtoXml> getInfoPgto() {
		return infoPgto;
	}

	public S1210InfoIRComplemXml getInfoIRComplem() {
		return infoIRComplem;
	}

	public void setCpfBenef(final String cpfBenef) {
		this.cpfBenef = cpfBenef;
	}

	public void setInfoPgto(final List<S1210InfoPgtoXml> infoPgto) {
		this.infoPgto = infoPgto;
	}

	public void setInfoIRComplem(final S1210InfoIRComplemXml infoIRComplem) {
		this.infoIRComplem = infoIRComplem;
	}

}
