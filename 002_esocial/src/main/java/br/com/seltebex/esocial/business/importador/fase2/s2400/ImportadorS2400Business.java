/*
 * Applies a downloaded S-2400 beneficiary event to the database on a connection supplied by the
 * caller, and then records the event's receipt number. The event is first looked up by the receipt
 * number it originated from. An exclusion marks the found beneficiary as logically deleted. A
 * rectification only requires that the beneficiary exists. Any other send type finds the initial
 * registration by CPF, deletes its addresses and dependents, rebuilds the model from the JSON and
 * writes person, addresses, dependents and beneficiary in that order. Every path that reaches the
 * end regenerates the event XML and registers the receipt only when generation reports no warning
 * or error.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2400;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.beneficiario.BeneficiarioInclusaoGeradorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImportadorS2400Business {

    /**
     * Returns the collected messages; an empty result means the receipt was registered. Nothing
     * here commits or rolls back, so writes made before an error return stay pending on the
     * caller's connection.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        BeneficiarioModel beneficiarioModel = null;
        BeneficiarioPersistence persistence = new BeneficiarioPersistence(conexao);

        // This lookup serves only the exclusion and rectification paths. The other branch replaces
        // it with a lookup by CPF.
        beneficiarioModel = persistence.buscarBeneficiarioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento());

        if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {

            if (beneficiarioModel == null) {
                esMensagens.adicionarNovoErro("Beneficiriário não encontrado para exclusão");
                return esMensagens;
            }

            // The row is flagged rather than deleted, and the model still goes on to XML
            // generation and receipt registration below.
            conexao.excluirLogicamente(beneficiarioModel);

        } else if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO)) {

            if (beneficiarioModel == null) {
                esMensagens.adicionarNovoErro("Não foi encontrato o evento original do cadastro do Beneficiário");
                return esMensagens;
            }

        } else {

            // The CPF is read from the nested "beneficiario"/"cpfBenef" path, and a null result
            // aborts before any database change.
            String cpfBenef = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), "beneficiario", "cpfBenef");

            if (cpfBenef == null) {
                esMensagens.adicionarNovoErro("Erro ao recupar o cpf do cadastro do Beneficiário");
                return esMensagens;
            }

            // May return null, in which case the converter builds a new beneficiary and person
            // from scratch.
            beneficiarioModel = persistence.buscarCadastroInicialPeloCpf(cpfBenef, idCliente);

            if (beneficiarioModel != null) {

                // The old addresses and dependents are deleted so that the converter can rebuild
                // them cleanly. Otherwise popularGrupoDependentes would append new dependents
                // beside the old ones, and only the first address would be reused.
                if (beneficiarioModel.getPessoa().getEnderecos() != null && !beneficiarioModel.getPessoa().getEnderecos().isEmpty()) {

                    // Copying to a list lets the loop delete entries without iterating the
                    // person's own set while it changes.
                    List<EnderecoModel> enderecos = new ArrayList<EnderecoModel>(beneficiarioModel.getPessoa().getEnderecos());

                    for (int i = 0; i < enderecos.size(); i++) {

                        EnderecoNacionalModel nacional = enderecos.get(i).getNacional();
                        EnderecoExteriorModel exterior = enderecos.get(i).getExterior();

                        // Each address is detached from its national and foreign parts before
                        // those parts are deleted, and the address row is removed last.
                        enderecos.get(i).setNacional(null);
                        enderecos.get(i).setExterior(null);

                        if (nacional != null) {
                            conexao.excluir(nacional);
                        }

                        if (exterior != null) {
                            conexao.excluir(exterior);
                        }

                        conexao.excluir(enderecos.get(i));
                    }

                    // Resetting to null makes the converter create a fresh HashSet and new
                    // EnderecoModel instead of reusing a deleted instance.
                    beneficiarioModel.getPessoa().setEnderecos(null);
                }

                if (beneficiarioModel.getPessoa().getDependentes() != null && !beneficiarioModel.getPessoa().getDependentes().isEmpty()) {

                    for (DependenteModel dependente : beneficiarioModel.getPessoa().getDependentes()) {
                        conexao.excluir(dependente);
                    }

                    beneficiarioModel.getPessoa().setDependentes(null);
                }
            }

            // Returns null only when the XML object is null, since the model passed in may be null
            // but is then created.
            beneficiarioModel = ConverterJsonParaS2400.converterJsonParaModel(downloadXml.getXml(), beneficiarioModel);

            if (beneficiarioModel == null) {
                esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2400");
                return esMensagens;
            }

            // The processing timestamp becomes a yyyyMM integer. The string YYYY-MM-DD is cut to
            // its first seven characters, "YYYY-MM", and the dash is removed, leaving the six
            // digits YYYYMM.
            beneficiarioModel.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));
            
            // A null client id marks a beneficiary that has never been saved, so it receives the
            // client and the open-ended final competence. An existing beneficiary keeps its stored
            // end date.
            if (beneficiarioModel.getIdCliente() == null) {
                beneficiarioModel.setIdCliente(idCliente);
                beneficiarioModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            }

            // The person is saved before the addresses and dependents that reference it. A null id
            // decides insert versus update.
            if (beneficiarioModel.getPessoa().getIdPessoa() == null) {
                beneficiarioModel.setPessoa(conexao.inserir(beneficiarioModel.getPessoa()));
            } else {
                beneficiarioModel.setPessoa(conexao.atualizar(beneficiarioModel.getPessoa()));
            }

            if (beneficiarioModel.getPessoa().getEnderecos() != null && !beneficiarioModel.getPessoa().getEnderecos().isEmpty()) {

                for (EnderecoModel endereco : beneficiarioModel.getPessoa().getEnderecos()) {

                    // The national and foreign parts are inserted first, and the returned
                    // instances are set back on the address before the address itself is inserted.
                    // Addresses are always inserted because the old ones were deleted above.
                    if (endereco.getNacional() != null) {
                        endereco.setNacional(conexao.inserir(endereco.getNacional()));
                    }

                    if (endereco.getExterior() != null) {
                        endereco.setExterior(conexao.inserir(endereco.getExterior()));
                    }

                    conexao.inserir(endereco);
                }
            }

            if (beneficiarioModel.getPessoa().getDependentes() != null && !beneficiarioModel.getPessoa().getDependentes().isEmpty()) {

                for (DependenteModel dependente : beneficiarioModel.getPessoa().getDependentes()) {
                    conexao.inserir(dependente);
                }
            }

            // The beneficiary row is written last, after the person and all child rows exist.
            if (beneficiarioModel.getIdBeneficiario() == null) {
                beneficiarioModel = conexao.inserir(beneficiarioModel);
            } else {
                beneficiarioModel = conexao.atualizar(beneficiarioModel);
            }
        }

        // Runs for all three send types, including exclusion and rectification, using the model as
        // loaded or rebuilt above.
        FormularioXml formulario = new BeneficiarioInclusaoGeradorXml().gerar(beneficiarioModel, downloadXml);

        // Any warning, not just an error, stops here without registering the receipt number.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {

            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // The pending-item description is built from the person's CPF and name, and is stored
        // together with the generated XML and the beneficiary id.
        String descricao = BeneficiarioUtils.descricaoPendencia(beneficiarioModel.getPessoa().getCpf(), beneficiarioModel.getPessoa().getNome());
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, beneficiarioModel.getIdBeneficiario(), descricao, formulario.getXml(), idCliente, conexao);

        return esMensagens;
    }
}
