/*
 * Maps the JSON form of an S-2400 beneficiary event onto a BeneficiarioModel, filling in the
 * object passed in rather than building a new one. The entry method takes the "beneficiario" node
 * and passes it down through private helpers for personal data, the address (national and foreign
 * parts) and the dependents. Each helper reuses the object or collection it is given. When its
 * JSON group is absent it returns null, and the caller stores that null, so a group missing from
 * the JSON clears what the model held. The caller owns the models that are returned.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2400;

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

public class ConverterJsonParaS2400 {

    /**
     * Returns null only when json is null; otherwise returns the given model (or a new one when
     * model is null) with the event dates, the incFisMen flag and the person overwritten from the
     * JSON.
     */
    public static BeneficiarioModel converterJsonParaModel(JSONObject json, BeneficiarioModel model) {
        
        if (json == null) {
            return null;
        }
        
        if (model == null) {
            model = new BeneficiarioModel();
        }
        
        // The remaining fields all live under the "beneficiario" node, so json is replaced by that
        // node before any field is read.
        json = ImportadorXmlUtils.retornarJson(json, "beneficiario");

        model.setDtInicio(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtInicio"));
        model.setIncFisMen(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "incFisMen")));
        model.setDtIncFisMen(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtIncFisMen"));
        // The existing PessoaModel is passed in so its identity and any fields not set here
        // survive the import.
        model.setPessoa(popularDadosPessoaisAlteracao(model.getPessoa(), json));
        
        return model;
    }

    /**
     * Overwrites the person's identification fields and then rebuilds the address and dependents
     * groups, attaching both to this same PessoaModel.
     */
    private static PessoaModel popularDadosPessoaisAlteracao(PessoaModel model, JSONObject json) {
        
        if (model == null) {
            model = new PessoaModel();
        }

        model.setCpf(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "cpfBenef"));
        model.setNome(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "nmBenefic"));
        model.setDtNascto(ImportadorXmlUtils.retornarCampoNoFormatoDate(json, "dtNascto"));
        model.setSexo(SexoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "sexo")));
        model.setRacaCor(RacaCorType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "racaCor")));
        model.setEstCiv(EstadoCivilType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(json, "estCiv")));

        // Both calls receive the current collections. A null result (group absent in the JSON)
        // replaces the collection with null instead of leaving the old one in place.
        model.setEnderecos(popularGrupoEndereco(model, model.getEnderecos(), json));
        model.setDependentes(popularGrupoDependentes(model, model.getDependentes(), json));

        return model;
    }
    
    /**
     * Holds at most one address from the JSON. It reuses the first element of an existing set, or
     * a new EnderecoModel, and fills both its national and foreign parts.
     */
    private static Set<EnderecoModel> popularGrupoEndereco(PessoaModel model, Set<EnderecoModel> enderecos, JSONObject json) {
        
        JSONObject endereco = ImportadorXmlUtils.retornarJson(json, "endereco");
        
        // No "endereco" node means the caller's address set becomes null, not empty.
        if (endereco == null) {
            return null;
        }
        
        if (model == null) {
            model = new PessoaModel();
        }

        EnderecoModel elemento = null;
        if (enderecos == null) {
            enderecos = new HashSet<EnderecoModel>();
            elemento = new EnderecoModel();
        } else {
            // Only the first element found is updated. Any other elements already in the set are
            // kept but not changed.
            elemento = enderecos.stream().findFirst().orElseGet(EnderecoModel::new);
        }

        elemento.setPessoa(model);
        elemento.setNacional(popularGrupoBrasil(elemento.getNacional(), json));
        elemento.setExterior(popularGrupoExterior(elemento.getExterior(), json));

        // When elemento came from the set itself, adding it again leaves the set unchanged. A new
        // element is appended.
        enderecos.add(elemento);

        return enderecos;
    }

    /**
     * The shared address converter reads the national part from the nested "endereco"/"brasil"
     * path of the same beneficiary node.
     */
    private static EnderecoNacionalModel popularGrupoBrasil(EnderecoNacionalModel model, JSONObject json) {
        return ConverterJSonParaEnderecoModel.converterJsonParaModel(json, model, "endereco", "brasil");
    }

    /**
     * Returns null when there is no "endereco"/"exterior" node, which clears any foreign address
     * the element held before. Otherwise every field listed is overwritten, with absent keys given
     * whatever the utility returns for them.
     */
    private static EnderecoExteriorModel popularGrupoExterior(EnderecoExteriorModel model, JSONObject json) {
        
        JSONObject exterior = ImportadorXmlUtils.retornarJson(json, "endereco", "exterior");
        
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
     * Appends one new DependenteModel per array entry to the existing set. Dependents already
     * present are not matched or removed, so the caller must clear them first to avoid stale
     * entries.
     */
    private static Set<DependenteModel> popularGrupoDependentes(PessoaModel model, Set<DependenteModel> dependentes, JSONObject json) {
        
        List<Object> lista = ImportadorXmlUtils.retornarJsonArray(json, "dependente");
        
        if (lista == null) {
            return null;
        }
        
        if (dependentes == null) {
            dependentes = new HashSet<DependenteModel>();
        }

        for (int i = 0; i < lista.size(); i++) {
            
            // Each entry must be a JSONObject. Any other element type makes this cast throw
            // ClassCastException.
            JSONObject dependente = (JSONObject) lista.get(i);
            DependenteModel elemento = new DependenteModel();
            
            // Each dependent points back to the owning PessoaModel so it is saved against that
            // person.
            elemento.setPessoa(model);
            elemento.setTpDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "tpDep"));
	        elemento.setNmDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "nmDep"));
	        elemento.setDtNascto(ImportadorXmlUtils.retornarCampoNoFormatoDate(dependente, "dtNascto"));
	        elemento.setCpfDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "cpfDep"));
	        elemento.setSexoDep(SexoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "sexoDep")));
	        elemento.setDepIRRF(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "depIRRF")));
	        elemento.setIncFisMen(SimNaoType.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "incFisMen")));
	        elemento.setDescrDep(ImportadorXmlUtils.retornarCampoNoFormatoString(dependente, "descrDep"));
	        
	        dependentes.add(elemento);
        }

        return dependentes;
    }
}
