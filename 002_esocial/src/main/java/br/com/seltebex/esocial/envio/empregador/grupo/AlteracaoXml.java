/*
 * Builds the XStream "alteracao" element for a change to an employer record. It holds a validity
 * period, the registration data built by InformacaoCadastroXml, and, when requested, a
 * new-validity block. The two constructors differ only in where the period bounds come from.
 */
package br.com.seltebex.esocial.envio.empregador.grupo;

import br.com.seltebex.esocial.envio.comum.NovaValidadeXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("alteracao")
public class AlteracaoXml {
    private PeriodoValidadeXml idePeriodo;
    private InformacaoCadastroXml infoCadastro;
    private NovaValidadeXml novaValidade;


    /**
     * The start comes from the caller, while the end is the employer's own end only when it is
     * flagged as manual.
     */
    public AlteracaoXml(EmpregadorModel empregador,Integer inicioValidade){

        if(empregador.isFimValidManual()) {
            this.idePeriodo = new PeriodoValidadeXml(inicioValidade, empregador.getFimValid());
        }else{
            //Sem fim de validade manual, usa o fim de validade padrao (999912)
            this.idePeriodo = new PeriodoValidadeXml(inicioValidade,ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

        }

        this.infoCadastro = new InformacaoCadastroXml(empregador);
        // The block is created when either bound is present. The other bound still goes through
        // formatarPeriodo even if it is null. When both bounds are null, the field stays null.
        if(empregador.getIniValidNovaValidade() != null || empregador.getFimValidNovaValidade() != null){
           this.novaValidade = new NovaValidadeXml(ComunsEsocial.formatarPeriodo(empregador.getIniValidNovaValidade()),ComunsEsocial.formatarPeriodo(empregador.getFimValidNovaValidade()));

        }
    }

    /**
     * Both bounds come unchanged from the employer's stored values, with no check of the
     * manual-end flag.
     */
    public AlteracaoXml(EmpregadorModel empregador){

            this.idePeriodo = new PeriodoValidadeXml(empregador.getIniValid(), empregador.getFimValid());

        this.infoCadastro = new InformacaoCadastroXml(empregador);
        if(empregador.getIniValidNovaValidade() != null || empregador.getFimValidNovaValidade() != null){
            this.novaValidade = new NovaValidadeXml(ComunsEsocial.formatarPeriodo(empregador.getIniValidNovaValidade()),ComunsEsocial.formatarPeriodo(empregador.getFimValidNovaValidade()));

        }
    }
}
