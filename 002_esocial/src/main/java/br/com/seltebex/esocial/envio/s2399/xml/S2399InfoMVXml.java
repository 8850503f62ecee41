/*
 * Converts an InfoMVDTO into infoMV. indMV is written as its export code, and each other-employer
 * remuneration entry becomes one S2399RemunOutrEmprXml.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoMVDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * XML form of infoMV. A null DTO leaves every field null, so the parent drops the group.
 */
@Getter
@Setter
@XStreamAlias("infoMV")
public class S2399InfoMVXml {

    private String indMV;

    /**
     * Entries are written as repeated remunOutrEmpr elements placed directly under infoMV.
     */
    @XStreamImplicit(itemFieldName = "remunOutrEmpr")
    private List<S2399RemunOutrEmprXml> remunOutrEmpr;

    public S2399InfoMVXml(final InfoMVDTO infoMVDto) {
        if (infoMVDto == null) {
            return;
        }
        if (ValidadorUtils.preenchido(infoMVDto.getIndMV())) {
            this.indMV = infoMVDto.getIndMV().getCodigoExportacao();
        }
        // A null or empty list leaves the field null. If indMV is also unfilled, every field is
        // null, which is the condition S2399VerbasRescXml tests before dropping infoMV.
        if (infoMVDto.getRemunOutrEmpr() != null && !infoMVDto.getRemunOutrEmpr().isEmpty()) {
            this.remunOutrEmpr = new ArrayList<>();
            infoMVDto.getRemunOutrEmpr().forEach(remunOutrEmprDto -> this.remunOutrEmpr.add(new S2399RemunOutrEmprXml(remunOutrEmprDto)));
        }
    }
}
