/*
 * Builds the infoCadastro XML group from an EmpregadorModel. classTrib and cnpjEFR are copied as
 * they are, and each filled indicator enum becomes its export code. The two SimType flags become
 * "S" only when they are SIM. Nested groups are attached only when they carry data, so XStream,
 * which writes no element for a null field by default, leaves out unused parts.
 */
package br.com.seltebex.esocial.envio.empregador.grupo;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.types.SimType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

/**
 * The alias sets the element name, and each field name becomes the name of a child element.
 */
@XStreamAlias("infoCadastro")
@Data
public class InformacaoCadastroXml {

    private String classTrib;
    private String indCoop;
    private String indConstr;
    private String indDesFolha;
    private String indOpcCP;
    private String indPorte;
    private String indOptRegEletron;
    private String cnpjEFR;
    private String indTribFolhaPisPasep;
    private String indPertIRRF;
    private DadosIsencaoXml dadosIsencao;
    private InformacaoOrgaoInternacionalXml infoOrgInternacional;

    public InformacaoCadastroXml(final EmpregadorModel empregador) {
        this.classTrib = empregador.getClassTrib();

        // Each indicator is converted only when ValidadorUtils.preenchido accepts it, so a missing
        // value leaves the field null and getCodigoExportacao is never called on it.
        if (ValidadorUtils.preenchido(empregador.getIndCoop())) {
            this.indCoop = empregador.getIndCoop().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(empregador.getIndConstr())) {
            this.indConstr = empregador.getIndConstr().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(empregador.getIndDesFolha())) {
            this.indDesFolha = empregador.getIndDesFolha().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(empregador.getIndOpcCP())) {
            this.indOpcCP = empregador.getIndOpcCP().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(empregador.getIndPorte())) {
            this.indPorte = empregador.getIndPorte().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(empregador.getIndOptRegEletron())) {
            this.indOptRegEletron = empregador.getIndOptRegEletron().getCodigoExportacao();
        }

        this.cnpjEFR = empregador.getCnpjEFR();

        // Any value other than SIM, null included, leaves the field null instead of writing a
        // negative code.
        if (SimType.SIM.equals(empregador.getIndTribFolhaPisPasep())) {
            this.indTribFolhaPisPasep = "S";
        }

        if (SimType.SIM.equals(empregador.getIndPertIRRF())) {
            this.indPertIRRF = "S";
        }

        // The exemption group is always built first and then dropped if every one of its fields is
        // null, so no empty dadosIsencao element is written.
        this.dadosIsencao = new DadosIsencaoXml(empregador);

        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(dadosIsencao)) {
            this.dadosIsencao = null;
        }

        // The group is only created when the indicator is filled, and its constructor repeats the
        // same check.
        if (ValidadorUtils.preenchido(empregador.getIndAcordoIsenMulta())) {
            this.infoOrgInternacional = new InformacaoOrgaoInternacionalXml(empregador.getIndAcordoIsenMulta());
        }

    }

}
