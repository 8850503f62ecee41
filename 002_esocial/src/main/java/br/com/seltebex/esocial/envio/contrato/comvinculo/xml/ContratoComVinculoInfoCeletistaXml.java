/*
 * Converts a CeletistaModel into the infoCeletista element that XStream serializes. The
 * constructor turns each coded field into its export code, but only when ValidadorUtils.preenchido
 * accepts it, and copies the union CNPJ as it is. The nested temporary-worker and apprentice parts
 * are built by their own Xml classes. Two private predicates decide whether each part is created,
 * and a part they reject stays null.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informações do trabalhador celetista.
 */
@XStreamAlias("infoCeletista")
public class ContratoComVinculoInfoCeletistaXml {

    // código correspondente ao tipo de regime de jornada praticado pelo trabalhador/aprendiz.
    private String tpRegJor;

    // código correspondente à natureza da atividade desempenhada pelo trabalhador.
    private String natAtividade;

    // código da data-base do trabalhador.
    private String dtBase;

    // número de inscrição no CNPJ do sindicato representativo da categoria profissional do trabalhador.
    private String cnpjSindCategProf;

    // informações relativas ao trabalhador temporário.
    private ContratoComVinculoTrabTemporarioXml trabTemporario;

    // informações relativas ao trabalhador aprendiz.
    private ContratoComVinculoAprendXml aprend;

    /**
     * Construtor completo.
     *
     * @param infoCeletista informações do trabalhador celetista.
     */
    public ContratoComVinculoInfoCeletistaXml(CeletistaModel infoCeletista) {
        // A null model leaves every field null rather than throwing.
        if (infoCeletista != null) {
            // Each coded field is read twice, once for the check and once for getCodigoExportacao,
            // so a value that preenchido rejects never reaches that call and the field stays null.
            if (ValidadorUtils.preenchido(infoCeletista.getTpRegJor())) {
                this.tpRegJor = infoCeletista.getTpRegJor().getCodigoExportacao();
            }

            if (ValidadorUtils.preenchido(infoCeletista.getNatAtividade())) {
                this.natAtividade = infoCeletista.getNatAtividade().getCodigoExportacao();
            }

            if (ValidadorUtils.preenchido(infoCeletista.getDtBase())) {
                this.dtBase = infoCeletista.getDtBase().getCodigoExportacao();
            }

            // Unlike the coded fields, this one is copied without a preenchido check, so an empty
            // value passes straight through.
            this.cnpjSindCategProf = infoCeletista.getCnpjSindCategProf();

            // The temporary-worker part depends on justProrr being filled in, not just on the
            // model existing. A non-null TrabalhadorTemporarioModel whose justProrr preenchido
            // rejects yields no trabTemporario.
            if (deveConstruirTrabTemporario(infoCeletista.getTrabalhadorTemporario())) {
                this.trabTemporario = new ContratoComVinculoTrabTemporarioXml(infoCeletista.getTrabalhadorTemporario());
            }

            if (deveConstruirAprend(infoCeletista.getAprendiz())) {
                this.aprend = new ContratoComVinculoAprendXml(infoCeletista.getAprendiz());
            }
        }
    }

    /**
     * Returns true only when the model is non-null and preenchido accepts its justProrr; no other
     * field of the model is inspected.
     */
    private boolean deveConstruirTrabTemporario(TrabalhadorTemporarioModel trabTemporario) {
        return trabTemporario != null && ValidadorUtils.preenchido(trabTemporario.getJustProrr());
    }

    /**
     * Unlike the temporary-worker check, any non-null AprendizModel qualifies, and
     * ContratoComVinculoAprendXml then maps whatever fields it holds, even if they are all empty.
     */
    private boolean deveConstruirAprend(AprendizModel aprend) {
        return aprend != null;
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

    public ContratoComVinculoTrabTemporarioXml getTrabTemporario() {
        return trabTemporario;
    }

    public ContratoComVinculoAprendXml getAprend() {
        return aprend;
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

    public void setTrabTemporario(final ContratoComVinculoTrabTemporarioXml trabTemporario) {
        this.trabTemporario = trabTemporario;
    }

    public void setAprend(final ContratoComVinculoAprendXml aprend) {
        this.aprend = aprend;
    }
}
