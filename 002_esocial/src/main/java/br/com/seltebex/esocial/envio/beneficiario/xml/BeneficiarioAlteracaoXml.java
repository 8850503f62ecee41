/*
 * Holds the alteration date, formatted by ComunsEsocial, and the beneficiary data block built from
 * the same BeneficiarioModel; the constructor fills both.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BeneficiarioAlteracaoXml {

    private String dtAlteracao;
    private BeneficiarioDadosBenef dadosBenef;

    public BeneficiarioAlteracaoXml(BeneficiarioModel model) {
        this.dtAlteracao = ComunsEsocial.formatarDataEsocial(model.getDtAlteracao());
        this.dadosBenef = new BeneficiarioDadosBenef(model);
    }
}
