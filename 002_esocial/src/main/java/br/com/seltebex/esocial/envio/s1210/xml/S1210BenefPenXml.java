/*
 * Maps a benefPen DTO to the XStream benefPen element: cpfDep is copied and the amount is turned
 * into eSocial text. montarListaBenefPen builds the list used by the parent dedSusp element.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.BenefPenDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("benefPen")
public class S1210BenefPenXml {

    private String cpfDep;
    private String vlrDepenSusp;

    public S1210BenefPenXml(BenefPenDTO dto) {

        // A null DTO leaves both fields null, and XStream writes no child for a null field.
        if(dto == null) {
            return;
        }

        this.cpfDep = dto.getCpfDep();

        if(dto.getVlrDepenSusp() != null) {
            this.vlrDepenSusp = ComunsEsocial.formatarValorEsocial(dto.getVlrDepenSusp());
        }
    }

    public static List<S1210BenefPenXml> montarListaBenefPen(List<BenefPenDTO> lista) {
        // Returns null rather than an empty list, so the parent's implicit benefPen collection
        // writes no elements.
        if(lista == null || lista.isEmpty()) {
            return null;
        }

        List<S1210BenefPenXml> retorno = new ArrayList<>();
        lista.stream().forEach(benefPen -> {
            retorno.add(new S1210BenefPenXml(benefPen));
        });

        return retorno;
    }

    public String getCpfDep() {
        return cpfDep;
    }

    public String getVlrDepenSusp() {
        return vlrDepenSusp;
    }

    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    public void setVlrDepenSusp(final String vlrDepenSusp) {
        this.vlrDepenSusp = vlrDepenSusp;
    }
}
