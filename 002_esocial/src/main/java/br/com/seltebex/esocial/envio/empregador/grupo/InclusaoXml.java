/*
 * Builds the XStream "inclusao" element for a new employer record from a validity period and the
 * registration data from InformacaoCadastroXml.
 */
package br.com.seltebex.esocial.envio.empregador.grupo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("inclusao")
public class InclusaoXml {
    private PeriodoValidadeXml idePeriodo;
    private InformacaoCadastroXml infoCadastro;

    /**
     * The test uses the employer's stored start, but the period is built from the inicioValidade
     * argument. When the stored start equals the minimum constant, idePeriodo stays null. A null
     * stored start throws NullPointerException.
     */
    public InclusaoXml(EmpregadorModel empregador, Integer inicioValidade) {
        //Caso o inicio de validade seja diferente de 190012, o campo idePeriodo sera gerado.
        if(empregador.getIniValid().intValue() != ComunsEsocial.MINIMA_COMPETENCIA_INICIAL_NUMERICO ) {
            this.idePeriodo = new PeriodoValidadeXml(inicioValidade, empregador.getFimValid());
        }
        this.infoCadastro = new InformacaoCadastroXml(empregador);
    }

    /**
     * This overload always fills both fields from the employer's stored values.
     */
    public InclusaoXml(EmpregadorModel empregador) {
            this.idePeriodo = new PeriodoValidadeXml(empregador.getIniValid(), empregador.getFimValid());
            this.infoCadastro = new InformacaoCadastroXml(empregador);
    }
}
