/*
 * Builds the infoCeletista element from a CeletistaModel. It copies or converts the scalar fields
 * and then attaches up to three child elements, each built only when its source is present.
 * Enum-like values become their getCodigoExportacao strings, dates go through
 * ComunsEsocial.formatarDataEsocial, and other strings are copied unchanged. XStream omits any
 * field left null when it writes the object.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoCeletista")
public class CadIniTrabComVinculoInfoCeletistaXml {

    private String dtAdm;

    private String tpAdmissao;

    private String indAdmissao;

    private String nrProcTrab;

    private String tpRegJor;

    private String natAtividade;

    private String dtBase;

    private String cnpjSindCategProf;

    private String matAnotJud;

    /**
     * The field is named in capitals so the serialized element is FGTS. It has no alias of its
     * own, so renaming the field would change the XML tag.
     */
    private CadIniTrabComVinculoFgtsXml FGTS;

    private CadIniTrabComVinculoTrabTemporarioXml trabTemporario;

    private CadIniTrabComVinculoAprendXml aprend;

    public CadIniTrabComVinculoInfoCeletistaXml(final CeletistaModel model) {
        super();

        // A null model returns early and leaves every field null, so the parent writes this
        // element with no content.
        if (model == null) {
            return;
        }

        // dtAdm is formatted without a null check, unlike the enum fields below, so
        // formatarDataEsocial alone decides how a missing admission date is handled.
        this.dtAdm = ComunsEsocial.formatarDataEsocial(model.getDtAdm());

        if (ValidadorUtils.preenchido(model.getTpAdmissao())) {
            this.tpAdmissao = model.getTpAdmissao().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getIndAdmissao())) {
            this.indAdmissao = model.getIndAdmissao().getCodigoExportacao();
        }
        // nrProcTrab, cnpjSindCategProf and matAnotJud are copied as plain strings with no
        // presence check, so an empty string would be written as an empty element.
        this.nrProcTrab = model.getNrProcTrab();
        if (ValidadorUtils.preenchido(model.getTpRegJor())) {
            this.tpRegJor = model.getTpRegJor().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getNatAtividade())) {
            this.natAtividade = model.getNatAtividade().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getDtBase())) {
            this.dtBase = model.getDtBase().getCodigoExportacao();
        }
        this.cnpjSindCategProf = model.getCnpjSindCategProf();
        this.matAnotJud = model.getMatAnotJud();
        // The FGTS child is triggered only by dtOpcFGTS, yet it receives the whole CeletistaModel
        // rather than one sub-object. When dtOpcFGTS is null the FGTS element is omitted, whatever
        // else the model holds.
        if (model.getDtOpcFGTS() != null) {
            this.FGTS = new CadIniTrabComVinculoFgtsXml(model);
        }
        // The temporary-worker and apprentice children each take their own sub-model and are built
        // only when that sub-model is non-null. Both may be present at once, because nothing here
        // excludes one when the other exists.
        if (model.getTrabalhadorTemporario() != null) {
            this.trabTemporario = new CadIniTrabComVinculoTrabTemporarioXml(model.getTrabalhadorTemporario());
        }
        if (model.getAprendiz() != null) {
            this.aprend = new CadIniTrabComVinculoAprendXml(model.getAprendiz());
        }
    }

    public String getDtAdm() {
        return dtAdm;
    }

    public String getTpAdmissao() {
        return tpAdmissao;
    }

    public String getIndAdmissao() {
        return indAdmissao;
    }

    public String getNrProcTrab() {
        return nrProcTrab;
    }

    public String getTpRegJor() {
        return tpRegJor;
    }

    public String getNatAtividade() {
        return natAtividade;
    }

    public String getDtBase() {
        return dtBase;
    }

    public String getCnpjSindCategProf() {
        return cnpjSindCategProf;
    }

    public String getMatAnotJud() {
        return matAnotJud;
    }

    public CadIniTrabComVinculoFgtsXml getFGTS() {
        return FGTS;
    }

    public CadIniTrabComVinculoTrabTemporarioXml getTrabTemporario() {
        return trabTemporario;
    }

    public CadIniTrabComVinculoAprendXml getAprend() {
        return aprend;
    }

    public void setDtAdm(final String dtAdm) {
        this.dtAdm = dtAdm;
    }

    public void setTpAdmissao(final String tpAdmissao) {
        this.tpAdmissao = tpAdmissao;
    }

    public void setIndAdmissao(final String indAdmissao) {
        this.indAdmissao = indAdmissao;
    }

    public void setNrProcTrab(final String nrProcTrab) {
        this.nrProcTrab = nrProcTrab;
    }

    public void setTpRegJor(final String tpRegJor) {
        this.tpRegJor = tpRegJor;
    }

    public void setNatAtividade(final String natAtividade) {
        this.natAtividade = natAtividade;
    }

    public void setDtBase(final String dtBase) {
        this.dtBase = dtBase;
    }

    public void setCnpjSindCategProf(final String cnpjSindCategProf) {
        this.cnpjSindCategProf = cnpjSindCategProf;
    }

    public void setMatAnotJud(final String matAnotJud) {
        this.matAnotJud = matAnotJud;
    }

    public void setFGTS(final CadIniTrabComVinculoFgtsXml FGTS) {
        this.FGTS = FGTS;
    }

    public void setTrabTemporario(final CadIniTrabComVinculoTrabTemporarioXml trabTemporario) {
        this.trabTemporario = trabTemporario;
    }

    public void setAprend(final CadIniTrabComVinculoAprendXml aprend) {
        this.aprend = aprend;
    }

}
