/*
 * Keeps a person's stored addresses in step with an incoming set through the shared Conexao.
 * gravarEndereco first deletes every address already attached to the person, along with its
 * national and foreign detail rows, and clears the person's collection. It then builds a new
 * EnderecoModel for each incoming entry. The entry's detail is saved through gravarNacional or
 * gravarExterior, which copy field by field onto a stored instance, and the link row is inserted
 * after that.
 */
package br.com.seltebex.esocial.persistence.endereco;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;

import java.util.HashSet;
import java.util.Set;

public class EnderecoPersistence {

    private Conexao conexao;

    public EnderecoPersistence(Conexao pConexao) {
        this.conexao = pConexao;
    }

    /**
     * Copies each national field from model onto modelDoBanco, creating modelDoBanco when it is
     * null, and returns whatever conexao.inserir gives back. A null model instead deletes the
     * stored row, if there is one, and returns null so the caller drops its reference.
     */
    public EnderecoNacionalModel gravarNacional(EnderecoNacionalModel modelDoBanco, EnderecoNacionalModel model) {
        if (model == null) {
            if (modelDoBanco != null) {
                conexao.excluir(modelDoBanco);
            }
            return null;
        }

        if (modelDoBanco == null) {
            modelDoBanco = new EnderecoNacionalModel();
        }
        modelDoBanco.setTpLograd(model.getTpLograd());
        modelDoBanco.setDscLograd(model.getDscLograd());
        modelDoBanco.setNrLograd(model.getNrLograd());
        modelDoBanco.setComplemento(model.getComplemento());
        modelDoBanco.setBairro(model.getBairro());
        modelDoBanco.setCep(model.getCep());
        modelDoBanco.setCodMunic(model.getCodMunic());
        modelDoBanco.setUf(model.getUf());
        return conexao.inserir(modelDoBanco);
    }

    /**
     * Same contract as gravarNacional for the foreign fields: a null model deletes the stored row
     * and returns null; otherwise the fields are copied and the result of conexao.inserir is
     * returned.
     */
    public EnderecoExteriorModel gravarExterior(EnderecoExteriorModel modelDoBanco, EnderecoExteriorModel model) {
        if (model == null) {
            if (modelDoBanco != null) {
                conexao.excluir(modelDoBanco);
            }
            return null;
        }

        if (modelDoBanco == null) {
            modelDoBanco = new EnderecoExteriorModel();
        }
        modelDoBanco.setPaisResid(model.getPaisResid());
        modelDoBanco.setDscLograd(model.getDscLograd());
        modelDoBanco.setNrLograd(model.getNrLograd());
        modelDoBanco.setComplemento(model.getComplemento());
        modelDoBanco.setBairro(model.getBairro());
        modelDoBanco.setNmCid(model.getNmCid());
        modelDoBanco.setCodPostal(model.getCodPostal());
        return conexao.inserir(modelDoBanco);
    }

    /**
     * Replaces rather than merges: all old addresses are removed before any new one is written,
     * even when lista is null.
     */
    public Set<EnderecoModel> gravarEndereco(PessoaModel pessoaModel, Set<EnderecoModel> lista) {
        if (pessoaModel.getEnderecos() != null && !pessoaModel.getEnderecos().isEmpty()) {
            for (EnderecoModel endereco : pessoaModel.getEnderecos()) {
                // The link row is deleted first, then its national and foreign detail rows, each
                // only when present.
                conexao.excluir(endereco);
                if (endereco.getNacional() != null ) {
                    conexao.excluir(endereco.getNacional());
                }
                if (endereco.getExterior() != null) {
                    conexao.excluir(endereco.getExterior());
                }
            }
        }
        // Clears the collection so the person no longer refers to the entities just deleted.
        pessoaModel.setEnderecos(null);

        if (lista != null && !lista.isEmpty()) {
            Set<EnderecoModel> retorno = new HashSet<>();
            for (EnderecoModel endereco : lista) {
                EnderecoModel enderecoModel = new EnderecoModel();
                if (endereco.getNacional() != null) {
                    enderecoModel.setNacional(gravarNacional(enderecoModel.getNacional(), endereco.getNacional()));
                } else if (endereco.getExterior() != null) {
                    enderecoModel.setExterior(gravarExterior(enderecoModel.getExterior(), endereco.getExterior()));
                }
                // The link row is inserted only after its detail has been saved and assigned to
                // it.
                enderecoModel.setPessoa(pessoaModel);
                conexao.inserir(enderecoModel);
                retorno.add(enderecoModel);
            }
            return retorno;
        }
        // A null or empty lista yields null, not an empty set, and the person's addresses stay
        // null.
        return null;
    }

}
