/*
 * Maps a dedDepen DTO into the XStream dedDepen element. tpRend becomes its export code, vlrDedDep
 * becomes eSocial-formatted text and cpfDep is copied as is. The static montarListaDepDepen
 * converts a whole list the same way, one element per DTO, in the list's order.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.integracao.s1210.dto.DedDepenDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("dedDepen")
public class S1210DedDepenXml {

    private String tpRend;
    private String cpfDep;
    private String vlrDedDep;

    public S1210DedDepenXml(DedDepenDTO dto) {

        if(dto == null) {
            return;
        }

        // tpRend is converted only when ValidadorUtils.preenchido accepts it. Otherwise the field
        // stays null and the element has no tpRend child; a null amount is likewise left out.
        if(ValidadorUtils.preenchido(dto.getTpRend())) {
            this.tpRend = dto.getTpRend().getCodigoExportacao();
        }

        this.cpfDep = dto.getCpfDep();

        if(dto.getVlrDedDep() != null) {
            this.vlrDedDep = ComunsEsocial.formatarValorEsocial(dto.getVlrDedDep());
        }
    }

    public static List<S1210DedDepenXml> montarListaDepDepen(List<DedDepenDTO> lista) {
        // Null or empty input gives null, not an empty list, so a field holding the result is not
        // serialized.
        if(lista == null || lista.isEmpty()) {
            return null;
        }

        List<S1210DedDepenXml> retorno = new ArrayList<>();
        lista.stream().forEach(dedDepen -> {
            retorno.add(new S1210DedDepenXml(dedDepen));
        });

        return retorno;
    }

    public String getTpRend() {
        return tpRend;
    }

    public String getCpfDep() {
        return cpfDep;
    }

    public String getVlrDedDep() {
        return vlrDedDep;
    }

    public void setTpRend(final String tpRend) {
        this.tpRend = tpRend;
    }

    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    public void setVlrDedDep(final String vlrDedDep) {
        this.vlrDedDep = vlrDedDep;
    }
}
