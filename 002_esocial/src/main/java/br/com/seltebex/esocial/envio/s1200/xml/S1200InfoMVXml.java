package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoMVDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps an InfoMVDTO onto infoMV. A null DTO leaves every field null, so the parent drops the group.
 */
@Getter
@Setter
@XStreamAlias("infoMV")
public class S1200InfoMVXml {

    private String indMV;

    @XStreamImplicit(itemFieldName = "remunOutrEmpr")
    private List<S1200RemunOutrEmprXml> remunOutrEmpr;

    public S1200InfoMVXml(final InfoMVDTO infoMVDto) {
        if (infoMVDto == null) {
            return;
        }
        if (ValidadorUtils.preenchido(infoMVDto.getIndMV())) {
            indMV = infoMVDto.getIndMV().getCodigoExportacao();
        }
        // A null or empty list stays null, so no remunOutrEmpr element is written.
        if (infoMVDto.getRemunOutrEmpr() != null && !infoMVDto.getRemunOutrEmpr().isEmpty()) {
            remunOutrEmpr = new ArrayList<>();
            infoMVDto.getRemunOutrEmpr().forEach(r -> remunOutrEmpr.add(new S1200RemunOutrEmprXml(r)));
        }
    }
}
