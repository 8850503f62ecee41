/*
 * Copies the employer's exemption-certificate data into the "dadosIsencao" element. Each field is
 * filled only when the matching model value is present. Otherwise it stays null, so the element
 * carries only the data that exists. Text values are passed through TrataString to replace
 * accented characters, and date values are converted by formatarDataEsocial.
 */
package br.com.seltebex.esocial.envio.empregador.grupo;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.utils.tratamento.TrataString;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@Data
@XStreamAlias("dadosIsencao")
public class DadosIsencaoXml {



    /**
     * All eight fields are strings, because dates are stored already formatted rather than as date
     * objects.
     */
    private String ideMinLei;
    private String nrCertif;
    private String dtEmisCertif;
    private String dtVencCertif;
    private String nrProtRenov;
    private String dtProtRenov;
    private String dtDou;
    private String pagDou;

    public DadosIsencaoXml(EmpregadorModel empregador){
        // Text sources are tested with ValidadorUtils.preenchido, while date sources are tested
        // only for null, so the two kinds follow different emptiness rules.
        if(ValidadorUtils.preenchido((empregador.getIdeMinLei()))){
            this.ideMinLei = TrataString.trocarCaracterPeloEquivalenteSemAcento((empregador.getIdeMinLei()));
        }

        if(ValidadorUtils.preenchido((empregador.getNrCertif()))){
            this.nrCertif= TrataString.trocarCaracterPeloEquivalenteSemAcento((empregador.getNrCertif()));
        }
        if(empregador.getDtEmisCertif()!= null){

            this.dtEmisCertif= ComunsEsocial.formatarDataEsocial(empregador.getDtEmisCertif());
        }

        if(empregador.getDtVencCertif()!= null){

            this.dtVencCertif= ComunsEsocial.formatarDataEsocial(empregador.getDtVencCertif());
        }
        if(ValidadorUtils.preenchido((empregador.getNrProtRenov()))){
            this.nrProtRenov= TrataString.trocarCaracterPeloEquivalenteSemAcento((empregador.getNrProtRenov()));
        }

        if(empregador.getDtProtRenov()!= null){

            this.dtProtRenov= ComunsEsocial.formatarDataEsocial(empregador.getDtProtRenov());
        }
        if(empregador.getDtDou()!= null){

            this.dtDou= ComunsEsocial.formatarDataEsocial(empregador.getDtDou());
        }
        // pagDou is treated as text, so it is accent-stripped like the other strings rather than
        // formatted as a date.
        if(ValidadorUtils.preenchido((empregador.getPagDou()))){
            this.pagDou= TrataString.trocarCaracterPeloEquivalenteSemAcento((empregador.getPagDou()));
        }


    }
}
