/*
 * Maps the transfer-of-holder DTO onto the transfTit XML element, copying the substitute CPF and
 * converting the birth date to the eSocial date format.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.TransfTitDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias("transfTit")
public class S2299TransfTitXml {

    private String cpfSubstitudo;
    private String dtNascto;

    public S2299TransfTitXml(TransfTitDTO transfTitDTO) {
        // A null DTO leaves both fields null.
        if (transfTitDTO != null) {
            this.cpfSubstitudo = transfTitDTO.getCpfSubstitudo();
            this.dtNascto = ComunsEsocial.formatarDataEsocial(transfTitDTO.getDtNascto());
        }
    }
}
