/*
 * Fills a BeneficiarioModel from the JSON form of an S-2405 event. converterJsonParaModel goes
 * into the alteracao group, then into dadosBenef, whose fields go onto the model and its
 * PessoaModel, and from there into the endereco and dependente groups. Each level returns the
 * model it was given, so a missing group stops the descent and leaves deeper data as it was.
 * Inside dadosBenef, though, a missing endereco or dependente group sets the person's address or
 * dependent set to null. Models and sets passed in are changed in place, so a caller passing a
 * model loaded from the database gets that same instance back, updated.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2405;

import br.com.seltebex.esocial.business.importador.utils.ConverterJSonParaEnderecoModel;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ConverterJsonParaS2405 {

    public static BeneficiarioModel converterJsonParaModel(JSONObject jsonObject, BeneficiarioModel model) {
        // Returns null only when the JSON is null. A null model is replaced by a new one, so the
        // result is non-null for any non-null JSON.
        if (jsonObject == null) {
            return null;
        }
        if (model == null) {
            model = new BeneficiarioModel();
        }
        model = popularGrupoAlteracao(model, jsonObject);
        return model;
    }

    private static BeneficiarioModel popularGrupoAlteracao(BeneficiarioModel model, JSONObject json) {
        JSONObject grupo = ImportadorXmlUtils.retornarJson(json, "alteracao");
        // Without an alteracao group nothing is read, and the model comes back exactly as passed
        // in, dtAlteracao included.
        if (grupo == null) {
            return model;
        }
        model.setDtAlteracao(ImportadorXmlUtils.retornarCampoNoFormatoDate(grupo, "dtAlteracao"));
        model = popularGrupoDadosBenef(model, grupo);
        return model;
    }

    private static BeneficiarioModel popularGrupoDadosBenef(BeneficiarioModel model, JSONObject json) {
        JSONObject grupo = ImportadorXmlUtils.retornarJson(json, "dadosBenef");
        if (grupo == null) {
            return model;
        }
        // The person is created on demand so the setters below never run on null. An existing
        // person keeps every field this group does not set, such as the CPF.
        if (model.getPessoa() == null) {
            model.setPessoa(new PessoaModel());
        }
        model.getPessoa().setNome(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "nmBenefic"));
        // Codes go through each enum's retornarEnumPeloCodigoExportacao lookup, so the model holds
        // enum values rather than the raw strings from the JSON.
        model.getPessoa().setSexo(SexoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "sexo")));
        model.getPessoa().setRacaCor(RacaCorType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "racaCor")));
        model.getPessoa().setEstCiv(EstadoCivilType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "estCiv")));
        // incFisMen is stored on the beneficiary itself, not on the person.
        model.setIncFisMen(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "incFisMen")));
        // The current sets are passed in so an update can reuse them. Both helpers return null
        // when their group is absent, which clears the person's set.
        model.getPessoa().setEnderecos(popularGrupoEndereco(model.getPessoa(), model.getPessoa().getEnderecos(), grupo));
        model.getPessoa().setDependentes(popularGrupoDependentes(model.getPessoa(), model.getPessoa().getDependentes(), grupo));
        return model;
    }

    /**
     * Updates the first address in a non-null set instead of adding a second one. A non-null but
     * empty set receives a new address.
     */
    private static Set<EnderecoModel> popularGrupoEndereco(PessoaModel pessoa, Set<EnderecoModel> enderecos, JSONObject json) {
        JSONObject grupo = ImportadorXmlUtils.retornarJson(json, "endereco");
        if (grupo == null) {
            return null;
        }
        // Fallback only: the one caller creates the person before calling, so this branch is not
        // reached from here.
        if (pessoa == null) {
            pessoa = new PessoaModel();
        }
        EnderecoModel endereco = null;
        if (enderecos == null) {
            enderecos = new HashSet<>();
            endereco = new EnderecoModel();
        } else {
            // The set's iteration order decides which address is taken, so with several addresses
            // the one updated depends on that order.
            endereco = enderecos.stream().findFirst().orElseGet(EnderecoModel::new);
        }
        endereco.setPessoa(pessoa);
        // Both helpers receive dadosBenef, not the endereco group, so their lookup paths start
        // with endereco.
        endereco.setNacional(popularGrupoBrasil(endereco.getNacional(), json));
        // Without an exterior group this returns null, which removes any foreign part the address
        // held before.
        endereco.setExterior(popularGrupoExterior(endereco.getExterior(), json));
        // Adding an address already in the set leaves the set as it is; a new address is added.
        enderecos.add(endereco);
        return enderecos;
    }

    private static EnderecoNacionalModel popularGrupoBrasil(EnderecoNacionalModel model, JSONObject json) {
        return ConverterJSonParaEnderecoModel.converterJsonParaModel(json, model, new String[]{"endereco", "brasil"});
    }

    private static EnderecoExteriorModel popularGrupoExterior(EnderecoExteriorModel model, JSONObject json) {
        // The path is relative to dadosBenef, matching the brasil lookup above.
        JSONObject grupo = ImportadorXmlUtils.retornarJson(json, new String[]{"endereco", "exterior"});
        if (grupo == null) {
            return null;
        }
        if (model == null) {
            model = new EnderecoExteriorModel();
        }
        model.setPaisResid(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "paisResid"));
        model.setDscLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "dscLograd"));
        model.setNrLograd(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "nrLograd"));
        model.setComplemento(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "complemento"));
        model.setBairro(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "bairro"));
        model.setNmCid(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "nmCid"));
        model.setCodPostal(ImportadorXmlUtils.retornarCampoNoFormatoString(grupo, "codPostal"));
        return model;
    }

    private static Set<DependenteModel> popularGrupoDependentes(PessoaModel pessoa, Set<DependenteModel> dependentes, JSONObject json) {
        // Without a dependente array this returns null, and the caller then sets the person's
        // dependents to null.
        List<Object> grupo = ImportadorXmlUtils.retornarJsonArray(json, new String[]{"dependente"});
        if (grupo == null) {
            return null;
        }
        // An existing set is kept and grows. Each entry builds a new DependenteModel, so importing
        // onto a set that already holds dependents adds new objects rather than updating the ones
        // it holds.
        if (dependentes == null) {
            dependentes = new HashSet<>();
        }
        for (int i = 0; i < grupo.size(); i++) {
            // Every array element is cast to JSONObject, so an entry that is not an object ends
            // the import with a ClassCastException.
            JSONObject dependenteXml = (JSONObject) grupo.get(i);
            DependenteModel dependente = new DependenteModel();
            dependente.setPessoa(pessoa);
            dependente.setTpDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependenteXml, "tpDep"));
            dependente.setNmDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependenteXml, "nmDep"));
            dependente.setDtNascto(ImportadorXmlUtils.retornarCampoNoFormatoDate(dependenteXml, "dtNascto"));
            dependente.setCpfDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependenteXml, "cpfDep"));
            dependente.setSexoDep(SexoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependenteXml, "sexoDep")));
            dependente.setDepIRRF(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependenteXml, "depIRRF")));
            dependente.setIncFisMen(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependenteXml, "incFisMen")));
            dependente.setDescrDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependenteXml, "descrDep"));
            dependentes.add(dependente);
        }
        return dependentes;
    }

}
