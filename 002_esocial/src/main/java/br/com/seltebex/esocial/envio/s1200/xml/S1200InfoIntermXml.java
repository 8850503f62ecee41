package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoIntermDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps an InfoIntermDTO onto infoInterm: the worked day and, when given, the hours worked.
 */
@Getter
@Setter
@XStreamAlias("infoInterm")
public class S1200InfoIntermXml {

    private String dia;
    private String hrsTrab;

    public S1200InfoIntermXml(final InfoIntermDTO infoIntermDto) {
        if (infoIntermDto == null) {
            return;
        }
        if (infoIntermDto.getDia() != null) {
            dia = infoIntermDto.getDia().toString();
        }
        hrsTrab = infoIntermDto.getHrsTrab();
    }
}
