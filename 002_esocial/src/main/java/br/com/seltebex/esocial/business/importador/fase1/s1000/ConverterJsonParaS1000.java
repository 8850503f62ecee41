/*
 * Fills an EmpregadorModel from the JSON form of an S-1000 event. The entry method opens the
 * infoEmpregador group and uses its first key name to pick the inclusao, alteracao or exclusao
 * branch. Each branch passes the same model through the group readers in turn, and every reader
 * returns the model unchanged when its group is absent. Period bounds become integers by removing
 * hyphens. Coded indicators become enum values through each type's lookup by export code.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1000;

import br.com.seltebex.esocial.business.importador.ImportadorTrataDataUtils;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.types.ConstrutoraType;
import br.com.seltebex.esocial.model.types.CooperativaType;
import br.com.seltebex.esocial.model.types.DesoneracaoFolhaType;
import br.com.seltebex.esocial.model.types.IndicativoProdutorRuralType;
import br.com.seltebex.esocial.model.types.PontoEletronicoType;
import br.com.seltebex.esocial.model.types.SimType;

import org.json.JSONObject;

public class ConverterJsonParaS1000 {

    /**
     * Returns null only when json is null. A given model is filled in and returned; otherwise a
     * new one is created. If the operation key is none of the three names, the model comes back
     * with no fields set from the event.
     */
    public static EmpregadorModel converterJsonParaModel(JSONObject json, EmpregadorModel model) {

        if (json == null) {
            return null;
        }

        if (model == null) {
            model = new EmpregadorModel();
        }

        json = ImportadorXmlUtils.retornarJson(json, "infoEmpregador");
        // Only the first key name is read, so infoEmpregador is expected to hold a single
        // operation group.
        String tipoEnvio = JSONObject.getNames(json)[0];

        if (tipoEnvio.equals("inclusao")) {
            model = popularGrupoInclusao(json.getJSONObject(tipoEnvio), model);
            return model;
        } else if (tipoEnvio.equals("alteracao")) {
            model = popularGrupoAlteracao(json.getJSONObject(tipoEnvio), model);
            return model;
        } else if (tipoEnvio.equals("exclusao")) {
            model = popularGrupoExclusao(json.getJSONObject(tipoEnvio), model);
            return model;
        }

        return model;
    }

    /**
     * dadosIsencao and infoOrgInternacional sit inside infoCadastro, so popularGrupoInfoCadastro
     * reads them and no separate call is needed here.
     */
    private static EmpregadorModel popularGrupoInclusao(JSONObject json, EmpregadorModel model) {

        // idePeriodo
        // infoCadastro
        // dadosIsencao
        // infoOrgInternacional

        model = popularGrupoIdePeriodo(model, json);
        model = popularGrupoInfoCadastro(model, json);

        return model;
    }

    /**
     * Same as inclusion plus novaValidade. Its bounds go to separate fields, so the period read
     * from idePeriodo is kept as the current one.
     */
    private static EmpregadorModel popularGrupoAlteracao(JSONObject json, EmpregadorModel model) {

        // idePeriodo
        // infoCadastro
        // dadosIsencao
        // infoOrgInternacional
        // novaValidade

        model = popularGrupoIdePeriodo(model, json);
        model = popularGrupoInfoCadastro(model, json);
        model = popularGrupoNovaValidade(model, json);

        return model;
    }

    /**
     * Exclusion reads only the period, which identifies the employer row to remove.
     */
    private static EmpregadorModel popularGrupoExclusao(JSONObject json, EmpregadorModel model) {

        // idePeriodo
        model = popularGrupoIdePeriodo(model, json);

        return model;
    }

    /**
     * //@formatter:off 
     * &lt;idePeriodo&gt; 
     *  &lt;iniValid&gt;2018-10&lt;/iniValid&gt; 
     *  &lt;fimValid&gt;2018-10&lt;/fimValid&gt; 
     * &lt;/idePeriodo&gt;
     * //@formatter:on
     */
    private static EmpregadorModel popularGrupoIdePeriodo(EmpregadorModel model, JSONObject json) {

        JSONObject idePeriodo = ImportadorXmlUtils.retornarJson(json, "idePeriodo");

        if (idePeriodo == null) {
            return model;
        }

        // Hyphens are removed before parsing, so iniValid 2018-10 becomes the integer 201810. A
        // null text gives null instead of failing.
        model.setIniValid(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(idePeriodo, "iniValid")));
        model.setFimValid(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(idePeriodo, "fimValid")));

        return model;
    }

    /**
     * //@formatter:off 
     * &lt;infoCadastro&gt;
     *  &lt;classTrib&gt;06&lt;/classTrib&gt; 
     *  &lt;indCoop&gt;0&lt;/indCoop&gt;
     *  &lt;indConstr&gt;N&lt;/indConstr&gt; 
     *  &lt;indDesFolha&gt;S&lt;/indDesFolha&gt; 
     *  &lt;indOpcCP&gt;2&lt;/indOpcCP&gt; 
     *  &lt;indPorte&gt;3&lt;/indPorte&gt; 
     *  &lt;indOptRegEletron&gt;1&lt;/indOptRegEletron&gt; 
     *  &lt;cnpjEFR&gt;12345678901234&lt;/cnpjEFR&gt;
     *  &lt;indTribFolhaPisPasep&gt;N&lt;/indTribFolhaPisPasep&gt; 
     *  &lt;indPertIRRF&gt;N&lt;/indPertIRRF&gt;
     * &lt;/infoCadastro&gt;
     *  //@formatter:on
     */
    private static EmpregadorModel popularGrupoInfoCadastro(EmpregadorModel model, JSONObject json) {

        JSONObject infoCadastro = ImportadorXmlUtils.retornarJson(json, "infoCadastro");

        if (infoCadastro == null) {
            return model;
        }

        // classTrib and cnpjEFR are kept as text. Every other field here goes through its enum
        // type's lookup by export code; indPorte, indTribFolhaPisPasep and indPertIRRF all use
        // SimType.
        model.setClassTrib(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "classTrib"));
        model.setIndCoop(CooperativaType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "indCoop")));
        model.setIndConstr(ConstrutoraType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "indConstr")));
        model.setIndDesFolha(DesoneracaoFolhaType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "indDesFolha")));
        model.setIndOpcCP(IndicativoProdutorRuralType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "indOpcCP")));
        model.setIndPorte(SimType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "indPorte")));
        model.setIndOptRegEletron(PontoEletronicoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "indOptRegEletron")));
        model.setCnpjEFR(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "cnpjEFR"));
        model.setIndTribFolhaPisPasep(SimType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "indTribFolhaPisPasep")));
        model.setIndPertIRRF(SimType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoCadastro, "indPertIRRF")));

        // Both nested groups are looked up inside infoCadastro, not in the operation group,
        // matching their place in the XML.
        model = popularGrupoDadosIsencao(model, infoCadastro);
        model = popularGrupoInfoOrgInternacional(model, infoCadastro);

        return model;
    }

    /**
     * //@formatter:off 
     * &lt;dadosIsencao&gt; 
     *  &lt;ideMinLei&gt;ideMinLei&lt;/ideMinLei&gt;
     *  &lt;nrCertif&gt;nrCertif&lt;/nrCertif&gt; 
     *  &lt;dtVencCertif&gt;2018-11-05&lt;/dtVencCertif&gt;
     *  &lt;dtEmisCertif&gt;2018-10-05&lt;/dtEmisCertif&gt;
     *  &lt;nrProtRenov&gt;nrProtRenov&lt;/nrProtRenov&gt;
     *  &lt;dtProtRenov&gt;2018-11-05&lt;/dtProtRenov&gt;
     *  &lt;dtDou&gt;2018-10-05&lt;/dtDou&gt; 
     *  &lt;pagDou&gt;pagDou&lt;/pagDou&gt; 
     * &lt;/dadosIsencao&gt;
     *  //@formatter:on
     */
    private static EmpregadorModel popularGrupoDadosIsencao(EmpregadorModel model, JSONObject json) {

        JSONObject dadosIsencao = ImportadorXmlUtils.retornarJson(json, "dadosIsencao");

        if (dadosIsencao == null) {
            return model;
        }

        model.setIdeMinLei(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosIsencao, "ideMinLei"));
        model.setNrCertif(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosIsencao, "nrCertif"));
        // These are full days such as 2018-10-05, so they are read as Date values through
        // retornarCampoNoFormatoDate instead of being turned into integer periods.
        model.setDtEmisCertif(ImportadorXmlUtils.retornarCampoNoFormatoDate(dadosIsencao, "dtEmisCertif"));
        model.setDtVencCertif(ImportadorXmlUtils.retornarCampoNoFormatoDate(dadosIsencao, "dtVencCertif"));

        model.setNrProtRenov(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosIsencao, "nrProtRenov"));
        model.setDtProtRenov(ImportadorXmlUtils.retornarCampoNoFormatoDate(dadosIsencao, "dtProtRenov"));
        model.setDtDou(ImportadorXmlUtils.retornarCampoNoFormatoDate(dadosIsencao, "dtDou"));
        model.setPagDou(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosIsencao, "pagDou"));

        return model;
    }

    /**
     * //@formatter:off 
     * &lt;infoOrgInternacional&gt;
     *  &lt;indAcordoIsenMulta&gt;S&lt;/indAcordoIsenMulta&gt;
     * &lt;/infoOrgInternacional&gt;
     *  //@formatter:on
     */
    private static EmpregadorModel popularGrupoInfoOrgInternacional(EmpregadorModel model, JSONObject json) {

        JSONObject infoOrgInternacional = ImportadorXmlUtils.retornarJson(json, "infoOrgInternacional");

        if (infoOrgInternacional == null) {
            return model;
        }

        // The only field of this group is a yes/no flag, read through SimType like the other S/N
        // indicators.
        model.setIndAcordoIsenMulta(SimType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoOrgInternacional, "indAcordoIsenMulta")));

        return model;
    }

    /**
     * //@formatter:off 
     * &lt;novaValidade&gt;
     *  &lt;iniValid&gt;2018-10&lt;/iniValid&gt;
     *  &lt;fimValid&gt;2018-10&lt;/fimValid&gt;
     * &lt;/novaValidade&gt;
     *  //@formatter:on
     */
    private static EmpregadorModel popularGrupoNovaValidade(EmpregadorModel model, JSONObject json) {

        JSONObject novaValidade = ImportadorXmlUtils.retornarJson(json, "novaValidade");

        if (novaValidade == null) {
            return model;
        }

        // Stored in the NovaValidade fields, leaving iniValid and fimValid from idePeriodo
        // untouched. For example, 2019-01 becomes 201901.
        model.setIniValidNovaValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(novaValidade, "iniValid")));
        model.setFimValidNovaValidade(ImportadorTrataDataUtils.converterDataStrEmDataInterger(ImportadorXmlUtils.retornarCampoNoFormatoString(novaValidade, "fimValid")));

        return model;
    }
}
