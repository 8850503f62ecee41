/*
 * Converts one DependenteModel into the dependente element, formatting the date with ComunsEsocial
 * and turning the optional coded fields into export codes.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("dependente")
@Getter
@Setter
public class BeneficiarioDependenteXml {

    private String tpDep;
    private String nmDep;
    private String dtNascto;
    private String cpfDep;
    private String sexoDep;
    private String depIRRF;
    private String incFisMen;
    private String descrDep;

    public BeneficiarioDependenteXml(DependenteModel model) {
        // A null model yields an object with every field null rather than an exception.
        if (model == null) {
            return;
        }
        this.tpDep = model.getTpDep();
        this.nmDep = model.getNmDep();
        this.dtNascto = ComunsEsocial.formatarDataEsocial(model.getDtNascto());
        this.cpfDep = model.getCpfDep();
        // Sex, IRRF dependency and incFisMen are each optional; an unfilled one leaves its field
        // null instead of calling getCodigoExportacao on it.
        if (ValidadorUtils.preenchido(model.getSexoDep())){
            this.sexoDep = model.getSexoDep().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getDepIRRF())){
            this.depIRRF = model.getDepIRRF().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getIncFisMen())){
            this.incFisMen = model.getIncFisMen().getCodigoExportacao();
        }
        this.descrDep = model.getDescrDep();
    }
}
