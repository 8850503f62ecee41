/*
 * Converts the JSON form of an eSocial worker event into a TrabalhadorModel, together with its
 * PessoaModel, address set and dependents. The entry point picks the event shape from the payload:
 * a "trabalhador" group is read as a full registration, and otherwise an "alteracao" group is read
 * as a change whose CPF sits in the sibling "ideTrabalhador" group. Each helper looks up its own
 * group through ImportadorXmlUtils and overwrites the fields of the model it was given, so a model
 * passed in is updated rather than copied. Coded values are turned into enum types through each
 * type's retornarEnumPeloCodigoExportacao.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2205;

import br.com.seltebex.esocial.business.importador.utils.ConverterJSonParaEnderecoModel;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ConverterJsonParaS2205 {

    /**
     * Returns null only for a null payload. A null model is replaced by a new one. When both
     * groups are present, only "trabalhador" is read. When neither is present, the model comes
     * back with no fields set here.
     */
    public static TrabalhadorModel converterJsonParaModel(JSONObject json, TrabalhadorModel model) {
        if (json == null) {
            return null;
        }
        if (model == null) {
            model = new TrabalhadorModel();
        }

        JSONObject aux = ImportadorXmlUtils.retornarJson(json, "trabalhador");
    	if (aux != null) {
            return popularTrabalhadorComDadosCadastroInicial(aux, model);
        }

        aux = ImportadorXmlUtils.retornarJson(json, "alteracao");
        if (aux != null) {
            // Receives the root object, not aux, because the change path also needs
            // "ideTrabalhador", which is a sibling of "alteracao" rather than a child of it.
            return popularTrabalhadorComDadosAlteracao(json, model);
        }

        return model;
    }

    /**
     * Here json is already the "trabalhador" group, so every nested group and field is looked up
     * relative to it, including the "endereco" path used for the address.
     */
    private static TrabalhadorModel popularTrabalhadorComDadosCadastroInicial(JSONObject json, TrabalhadorModel model) {
        model.setPessoa(popularDadosPessoais(model.getPessoa(), json));
        model.setGrauInstr(GrauInstrucaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "grauInstr")));
        model.setNmSoc(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nmSoc"));

        model = popularGrupoNascimento(model, json);
        model = popularGrupoTrabImg(model, json);
        model = popularGrupoInfoDeficiencia(model, json);
        model = popularGrupoContato(model, json);

        return model;
    }

    /**
     * The CPF is read first so that the PessoaModel created for it is the one reused when the
     * personal data from "dadosTrabalhador" is applied later. If "alteracao" is missing, the model
     * keeps just the CPF.
     */
    private static TrabalhadorModel popularTrabalhadorComDadosAlteracao(JSONObject json, TrabalhadorModel model) {
        model = popularDadosIdeTrabalhador(model, json);

        JSONObject alteracao = ImportadorXmlUtils.retornarJson(json, "alteracao");
    	if (alteracao == null) {
            return model;
        }
        model.setDtAlteracao(ImportadorXmlUtils.retornarCampoNoFormatoDate(alteracao, "dtAlteracao"));
        model = popularDadosTrabalhador(alteracao, model);

        return model;
    }

    /**
     * Unlike the registration path, there is no "nascimento" group here. paisNac is read directly
     * from "dadosTrabalhador", and the CPF is not touched because it came from "ideTrabalhador".
     */
    private static TrabalhadorModel popularDadosTrabalhador(JSONObject json, TrabalhadorModel model) {
        JSONObject dadosTrabalhador = ImportadorXmlUtils.retornarJson(json, "dadosTrabalhador");
        if (dadosTrabalhador == null) {
            return model;
        }
        model.setPessoa(popularDadosPessoaisAlteracao(model.getPessoa(), dadosTrabalhador));
        model.setGrauInstr(GrauInstrucaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosTrabalhador, "grauInstr")));
        model.setNmSoc(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosTrabalhador, "nmSoc"));

        model.setPaisNac(ImportadorXmlUtils.retornarCampoNoFormatoString(dadosTrabalhador, "paisNac"));

        model = popularGrupoTrabImg(model, dadosTrabalhador);
        model = popularGrupoInfoDeficiencia(model, dadosTrabalhador);
        model = popularGrupoContato(model, dadosTrabalhador);

        return model;
    }

    /**
     * Fills the person fields of a registration, creating the person when null. When the JSON has
     * no address group, or no dependent array, the person's address set or dependent set is
     * replaced by null.
     */
    private static PessoaModel popularDadosPessoais(PessoaModel model, JSONObject json) {
        if (model == null) {
            model = new PessoaModel();
        }
        model.setCpf(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cpfTrab"));
        model.setNome(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nmTrab"));
        model.setSexo(SexoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "sexo")));
        model.setRacaCor(RacaCorType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "racaCor")));
        model.setEstCiv(EstadoCivilType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "estCiv")));

        model.setEnderecos(popularGrupoEndereco(model, model.getEnderecos(), json));
        model.setDependentes(popularGrupoDependentes(model, model.getDependentes(), json));

        return model;
    }

    /**
     * The same as the registration version except that the CPF is left alone, since the change
     * path sets it separately.
     */
    private static PessoaModel popularDadosPessoaisAlteracao(PessoaModel model, JSONObject json) {
        if (model == null) {
            model = new PessoaModel();
        }
        model.setNome(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nmTrab"));
        model.setSexo(SexoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "sexo")));
        model.setRacaCor(RacaCorType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "racaCor")));
        model.setEstCiv(EstadoCivilType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "estCiv")));

        model.setEnderecos(popularGrupoEndereco(model, model.getEnderecos(), json));
        model.setDependentes(popularGrupoDependentes(model, model.getDependentes(), json));

        return model;
    }

    /**
     * Creates the person only when the identification group exists, so a change without
     * "ideTrabalhador" keeps whatever person the model already had.
     */
    private static TrabalhadorModel popularDadosIdeTrabalhador(TrabalhadorModel model, JSONObject json) {
        JSONObject ideTrabalhador = ImportadorXmlUtils.retornarJson(json, "ideTrabalhador");
        if (ideTrabalhador == null) {
            return model;
        }

        if (model.getPessoa() == null) {
            model.setPessoa(new PessoaModel());
        }
        model.getPessoa().setCpf(ImportadorXmlUtils.retornarCampoNoFormatoString(ideTrabalhador, "cpfTrab"));

        return model;
    }

    /**
     * Only one address is kept per person. In an existing set, the first element is updated in
     * place. An empty but non-null set receives a new element.
     */
    private static Set<EnderecoModel> popularGrupoEndereco(PessoaModel model, Set<EnderecoModel> enderecos, JSONObject json) {
        // A missing "endereco" group yields null, which the callers store, clearing any addresses
        // the person already had.
        JSONObject endereco = ImportadorXmlUtils.retornarJson(json, "endereco");
        if (endereco == null) {
            return null;
        }
        // A null person is replaced by a new PessoaModel. That instance serves only as the
        // address's back-reference and is not handed back to the caller.
        if (model == null) {
            model = new PessoaModel();
        }

        EnderecoModel elemento = null;
        if (enderecos == null) {
            enderecos = new HashSet<EnderecoModel>();
            elemento = new EnderecoModel();
        } else {
            // HashSet order is unspecified, so when several addresses exist, which one gets
            // updated is not defined. The others are kept unchanged.
            elemento = enderecos.stream().findFirst().orElseGet(EnderecoModel::new);
        }
        elemento.setPessoa(model);
        elemento.setNacional(popularGrupoBrasil(elemento.getNacional(), json));
        // A missing "exterior" subgroup sets the foreign part to null, dropping any foreign
        // address the reused element had.
        elemento.setExterior(popularGrupoExterior(elemento.getExterior(), json));

        enderecos.add(elemento);

        return enderecos;
    }

    private static EnderecoNacionalModel popularGrupoBrasil(EnderecoNacionalModel model, JSONObject json) {
        // The path is resolved from the object that holds "endereco", so it reaches endereco →
        // brasil in the same payload as the foreign lookup below.
        return ConverterJSonParaEnderecoModel.converterJsonParaModel(json, model, new String[]{"endereco", "brasil"});
    }

    private static EnderecoExteriorModel popularGrupoExterior(EnderecoExteriorModel model, JSONObject json) {
        JSONObject exterior = ImportadorXmlUtils.retornarJson(json, new String[]{"endereco", "exterior"});
        if (exterior == null) {
            return null;
        }

        if (model == null) {
            model = new EnderecoExteriorModel();
        }

        model.setPaisResid(ImportadorXmlUtils.retornarCampoNoFormatoString(exterior, "paisResid"));
        model.setDscLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(exterior, "dscLograd"));
        model.setNrLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(exterior, "nrLograd"));
        model.setComplemento(ImportadorXmlUtils.retornarCampoNoFormatoString(exterior, "complemento"));
        model.setBairro(ImportadorXmlUtils.retornarCampoNoFormatoString(exterior, "bairro"));
        model.setNmCid(ImportadorXmlUtils.retornarCampoNoFormatoString(exterior, "nmCid"));
        model.setCodPostal(ImportadorXmlUtils.retornarCampoNoFormatoString(exterior, "codPostal"));

        return model;
    }

    /**
     * Every array entry becomes a new DependenteModel that is added to the given set. Existing
     * dependents are neither matched nor removed, so a non-null set only grows. An entry that is
     * not a JSON object fails the cast with a ClassCastException.
     */
    private static Set<DependenteModel> popularGrupoDependentes(PessoaModel model, Set<DependenteModel> dependentes, JSONObject json) {
        List<Object> lista = ImportadorXmlUtils.retornarJsonArray(json, new String[]{"dependente"});

        if (lista == null) {
            return null;
        }

        if (dependentes == null) {
            dependentes = new HashSet<DependenteModel>();
        }

        for (int i = 0; i < lista.size(); i++) {
            JSONObject dependente = (JSONObject) lista.get(i);
            DependenteModel elemento = new DependenteModel();

            elemento.setPessoa(model);
            elemento.setTpDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "tpDep"));
            elemento.setNmDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "nmDep"));
            elemento.setDtNascto(ImportadorXmlUtils.retornarCampoNoFormatoDate(dependente, "dtNascto"));
            elemento.setCpfDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "cpfDep"));
            elemento.setSexoDep(SexoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "sexoDep")));
            elemento.setDepIRRF(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "depIRRF")));
            elemento.setDepSF(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "depSF")));
            elemento.setIncTrab(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "incTrab")));
            elemento.setIncFisMen(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "incFisMen")));
            elemento.setDescrDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "descrDep"));

            dependentes.add(elemento);
        }

        return dependentes;
    }

    /**
     * The birth date goes on the person, while both country fields go on the worker. Missing
     * worker or person objects are created so the date always has somewhere to land.
     */
    private static TrabalhadorModel popularGrupoNascimento(TrabalhadorModel model, JSONObject json) {
        JSONObject nascimento = ImportadorXmlUtils.retornarJson(json, "nascimento");
        if (nascimento == null) {
            return model;
        }
        if (model == null) {
            model = new TrabalhadorModel();
        }
        if (model.getPessoa() == null) {
            model.setPessoa(new PessoaModel());
        }

        model.getPessoa().setDtNascto(ImportadorXmlUtils.retornarCampoNoFormatoDate(nascimento, "dtNascto"));
        model.setPaisNascto(ImportadorXmlUtils.retornarCampoNoFormatoString(nascimento, "paisNascto"));
        model.setPaisNac(ImportadorXmlUtils.retornarCampoNoFormatoString(nascimento, "paisNac"));

        return model;
    }

    /**
     * Both immigrant codes are mapped to their enum types. The model is left untouched when the
     * "trabImig" group is absent.
     */
    private static TrabalhadorModel popularGrupoTrabImg(TrabalhadorModel model, JSONObject json) {
        JSONObject trabImig = ImportadorXmlUtils.retornarJson(json, "trabImig");
        if (trabImig == null) {
            return model;
        }
        if (model == null) {
            model = new TrabalhadorModel();
        }

        model.setTmpResid(TempoResidenciaImigranteType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(trabImig, "tmpResid")));
        model.setCondIng(CondicaoIngressoImigranteType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(trabImig, "condIng")));

        return model;
    }

    /**
     * Reads the disability flags as SimNaoType values, plus a free-text observation. The model is
     * left untouched when the "infoDeficiencia" group is absent.
     */
    private static TrabalhadorModel popularGrupoInfoDeficiencia(TrabalhadorModel model, JSONObject json) {
        JSONObject infoDeficiencia = ImportadorXmlUtils.retornarJson(json, "infoDeficiencia");
        if (infoDeficiencia == null) {
            return model;
        }
        if (model == null) {
            model = new TrabalhadorModel();
        }

        model.setDefFisica(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDeficiencia, "defFisica")));
        model.setDefVisual(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDeficiencia, "defVisual")));
        model.setDefAuditiva(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDeficiencia, "defAuditiva")));
        model.setDefMental(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDeficiencia, "defMental")));
        model.setDefIntelectual(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDeficiencia, "defIntelectual")));
        model.setReabReadap(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDeficiencia, "reabReadap")));
        model.setInfoCota(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDeficiencia, "infoCota")));
        model.setObservacao(ImportadorXmlUtils.retornarCampoNoFormatoString(infoDeficiencia, "observacao"));

        return model;
    }

    /**
     * Only the main phone and the main e-mail are read from the contact group.
     */
    private static TrabalhadorModel popularGrupoContato(TrabalhadorModel model, JSONObject json) {
        JSONObject contato = ImportadorXmlUtils.retornarJson(json, "contato");
        if (contato == null) {
            return model;
        }
        if (model == null) {
            model = new TrabalhadorModel();
        }

        model.setFonePrinc(ImportadorXmlUtils.retornarCampoNoFormatoString(contato, "fonePrinc"));
        model.setEmailPrinc(ImportadorXmlUtils.retornarCampoNoFormatoString(contato, "emailPrinc"));

        return model;
    }
}
