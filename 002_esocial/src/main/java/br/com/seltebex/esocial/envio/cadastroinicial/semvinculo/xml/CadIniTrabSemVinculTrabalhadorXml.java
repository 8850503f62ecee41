/*
 * Builds the worker group of an XML event for a person registered without an employment bond,
 * copying values from a TrabalhadorModel and its person record in the constructor. Coded
 * attributes such as sex, race, marital status and education are stored as each enum's export
 * code. Nested groups for birth, address, immigration, disability, dependents and contact are
 * built by their own XML classes from the same model. Optional groups stay null when their source
 * data is absent. Getters and setters let callers read or replace any field after construction.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class CadIniTrabSemVinculTrabalhadorXml {
    private String cpfTrab;
    private String nmTrab;
    private String sexo;
    private String racaCor;
    private String estCiv;
    private String grauInstr;
    private String nmSoc;
    private CadIniTrabSemVinculNascimentoXml nascimento;
    private CadIniTrabSemVinculEnderecoXml endereco;
    private CadIniTrabSemVinculTrabImigXml trabImig;
    private CadIniTrabSemVinculInfoDeficienciaXml infoDeficiencia;
    /**
     * XStreamImplicit writes each dependent as its own element directly under this group, with no
     * wrapping list element.
     */
    @XStreamImplicit
    private List<CadIniTrabSemVinculDependenteXml> dependentes;
    private CadIniTrabSemVinculContatoXml contato;

    /**
     * Both model and model.getPessoa() must be non-null, because CPF and name are read without any
     * guard.
     */
    public CadIniTrabSemVinculTrabalhadorXml(TrabalhadorModel model) {
        this.cpfTrab = model.getPessoa().getCpf();
        this.nmTrab = model.getPessoa().getNome();

        // Each coded attribute is read once for the check and once for its export code. When
        // ValidadorUtils.preenchido rejects it, the field stays null and XStream leaves it out of
        // the output.
        if (ValidadorUtils.preenchido(model.getPessoa().getSexo())) {
            this.sexo = model.getPessoa().getSexo().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(model.getPessoa().getRacaCor())) {
            this.racaCor = model.getPessoa().getRacaCor().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(model.getPessoa().getEstCiv())) {
            this.estCiv = model.getPessoa().getEstCiv().getCodigoExportacao();
        }

        if (ValidadorUtils.preenchido(model.getGrauInstr())) {
            this.grauInstr = model.getGrauInstr().getCodigoExportacao();
        }

        this.nmSoc = model.getNmSoc();
        // Birth and address groups are always created, unlike the conditional groups below. The
        // address class receives the person's whole address collection.
        this.nascimento = new CadIniTrabSemVinculNascimentoXml(model);
        this.endereco = new CadIniTrabSemVinculEnderecoXml(model.getPessoa().getEnderecos());

        // The immigration group is created when either the residence time or the entry condition
        // is filled. The TrabImig class then reads both from the full model.
        if (ValidadorUtils.preenchido(model.getTmpResid()) || ValidadorUtils.preenchido(model.getCondIng())) {
            this.trabImig = new CadIniTrabSemVinculTrabImigXml(model);
        }

        // The disability group appears only when possuiDadosDeficiencia finds at least one filled
        // disability value.
        if (possuiDadosDeficiencia(model)) {
            this.infoDeficiencia = new CadIniTrabSemVinculInfoDeficienciaXml(model);
        }

        // A null dependent collection leaves dependentes null, so no dependent elements are
        // written. An empty collection yields an empty list. Each source dependent maps to exactly
        // one XML dependent.
        if (model.getPessoa().getDependentes() != null) {
            this.dependentes = new ArrayList<>();
            model.getPessoa().getDependentes().stream()
                    .forEach(dependente -> this.dependentes.add(new CadIniTrabSemVinculDependenteXml(dependente)));
        }

        // The contact group is created when either the main phone or the main email is filled.
        if (ValidadorUtils.preenchido(model.getFonePrinc()) || ValidadorUtils.preenchido(model.getEmailPrinc())) {
            this.contato = new CadIniTrabSemVinculContatoXml(model);
        }
    }

    /**
     * Checks seven model values in turn (getDefFisica, getDefVisual, getDefAuditiva, getDefMental,
     * getDefIntelectual, getReabReadap, getObservacao) and returns true at the first one filled.
     * The outcome depends only on whether any of them is filled, not on which one.
     */
    private boolean possuiDadosDeficiencia(TrabalhadorModel trabalhadorModel) {
        if (ValidadorUtils.preenchido(trabalhadorModel.getDefFisica())) {
            return true;
        }
        if (ValidadorUtils.preenchido(trabalhadorModel.getDefVisual())) {
            return true;
        }
        if (ValidadorUtils.preenchido(trabalhadorModel.getDefAuditiva())) {
            return true;
        }
        if (ValidadorUtils.preenchido(trabalhadorModel.getDefMental())) {
            return true;
        }
        if (ValidadorUtils.preenchido(trabalhadorModel.getDefIntelectual())) {
            return true;
        }
        if (ValidadorUtils.preenchido(trabalhadorModel.getReabReadap())) {
            return true;
        }
        if (ValidadorUtils.preenchido(trabalhadorModel.getObservacao())) {
            return true;
        }
        return false;
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getNmTrab() {
        return nmTrab;
    }

    public String getSexo() {
        return sexo;
    }

    public String getRacaCor() {
        return racaCor;
    }

    public String getEstCiv() {
        return estCiv;
    }

    public String getGrauInstr() {
        return grauInstr;
    }

    public String getNmSoc() {
        return nmSoc;
    }

    public CadIniTrabSemVinculNascimentoXml getNascimento() {
        return nascimento;
    }

    public CadIniTrabSemVinculEnderecoXml getEndereco() {
        return endereco;
    }

    public CadIniTrabSemVinculTrabImigXml getTrabImig() {
        return trabImig;
    }

    public CadIniTrabSemVinculInfoDeficienciaXml getInfoDeficiencia() {
        return infoDeficiencia;
    }

    public List<CadIniTrabSemVinculDependenteXml> getDependentes() {
        return dependentes;
    }

    public CadIniTrabSemVinculContatoXml getContato() {
        return contato;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setNmTrab(final String nmTrab) {
        this.nmTrab = nmTrab;
    }

    public void setSexo(final String sexo) {
        this.sexo = sexo;
    }

    public void setRacaCor(final String racaCor) {
        this.racaCor = racaCor;
    }

    public void setEstCiv(final String estCiv) {
        this.estCiv = estCiv;
    }

    public void setGrauInstr(final String grauInstr) {
        this.grauInstr = grauInstr;
    }

    public void setNmSoc(final String nmSoc) {
        this.nmSoc = nmSoc;
    }

    public void setNascimento(final CadIniTrabSemVinculNascimentoXml nascimento) {
        this.nascimento = nascimento;
    }

    public void setEndereco(final CadIniTrabSemVinculEnderecoXml endereco) {
        this.endereco = endereco;
    }

    public void setTrabImig(final CadIniTrabSemVinculTrabImigXml trabImig) {
        this.trabImig = trabImig;
    }

    public void setInfoDeficiencia(final CadIniTrabSemVinculInfoDeficienciaXml infoDeficiencia) {
        this.infoDeficiencia = infoDeficiencia;
    }

    public void setDependentes(final List<CadIniTrabSemVinculDependenteXml> dependentes) {
        this.dependentes = dependentes;
    }

    public void setContato(final CadIniTrabSemVinculContatoXml contato) {
        this.contato = contato;
    }
}
