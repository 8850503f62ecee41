/*
 * Holds dtOpcFGTS as the string that ComunsEsocial.formatarDataEsocial produces from the contract
 * model; CadIniTrabSemVinculInfoComplementaresXml creates this object only when that date is
 * non-null.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import lombok.Getter;
import lombok.Setter;

public class CadIniTrabSemVinculFgtsXml {
    @Getter
    @Setter
    private String dtOpcFGTS;

    public CadIniTrabSemVinculFgtsXml(ContratoTrabalhadorSemVinculoModel model) {
        this.dtOpcFGTS = ComunsEsocial.formatarDataEsocial(model.getDtOpcFGTS());
    }
}
