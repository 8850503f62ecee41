/*
 * Imports one downloaded S-2410 event on a connection the caller already holds in a transaction;
 * this method issues no commit or rollback. The send type picks the path. An exclusion loads the
 * benefit by the original receipt number, loads its beneficiary and deletes the benefit logically.
 * A rectification reloads the existing benefit and beneficiary the same way. Any other type finds
 * the current beneficiary by CPF and any initial registration by benefit number. Apart from
 * exclusion, the JSON is then merged into the model, which is inserted or updated and linked to
 * the beneficiary. Every path finishes by generating the event XML and registering its receipt.
 * Failures come back as EsMensagens, not exceptions.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2410;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.BeneficioUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.beneficio.BeneficioInclusaoGeradorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class ImportadorS2410Business {

    /**
     * Expects downloadXml and its send type to be non-null, since equals is called on the type.
     * Returning an EsMensagens with no entries means the import succeeded.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        BeneficiarioModel beneficiarioModel = null;
        BeneficioModel beneficioModel = null;

        // The exclusion path never reads the event JSON; it only works on the record found through
        // the receipt.
        if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            beneficioModel = carregarBeneficioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
            if (beneficioModel == null) {
                esMensagens.adicionarNovoErro("Cadastro do beneficio não encontrado para exclusão");
                return esMensagens;
            }

            beneficiarioModel = carregarbeneficiarioDoBeneficio(beneficioModel, conexao);   
            if (beneficiarioModel == null) {
                esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da do beneficio para exclusão");
                return esMensagens;
            }   
            // After the logical delete, control still falls through to XML generation and receipt
            // registration below, using the loaded models.
            conexao.excluirLogicamente(beneficioModel);
        } else {
            if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO))  {
                    // In a rectification the stored model is reused, so the converter overwrites
                    // only the fields whose groups are present in the JSON.
                    beneficioModel = carregarBeneficioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
                    
                    if (beneficioModel == null) {
                        esMensagens.adicionarNovoErro("Não foi encontrato o evento original do Cadastro do Beneficio");
                        return esMensagens;
                    }
                    beneficiarioModel = carregarbeneficiarioDoBeneficio(beneficioModel, conexao);   

                    if (beneficiarioModel == null) {
                        esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da retificação do cadastro do beneficio");
                        return esMensagens;
                    }
            }
            else {
                // The path array walks from the beneficiario group down to its cpfBenef field.
                String cpfBenef = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[] { "beneficiario", "cpfBenef"});

                if (cpfBenef == null) {
                    esMensagens.adicionarNovoErro("Erro ao recupar o cpf do Beneficiário do beneficio");
                    return esMensagens; 
                }

               beneficiarioModel = carregarBeneficiarioVigente(cpfBenef, idCliente, conexao);
                
                if (beneficiarioModel == null) {
                    esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário para vincular ao beneficio");
                    return esMensagens;
                }
                String nrBeneficio = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[] { "infoBenInicio", "nrBeneficio"});
                // No null check follows: if no initial registration is found, the converter
                // creates a new model and the insert branch below runs.
                beneficioModel = buscarCadastroInicial(nrBeneficio,idCliente, conexao);        
            }

            beneficioModel = ConverterJsonParaS2410.converterJsonParaModel(downloadXml.getXml(), beneficioModel);
            // Stores the processing competence as an integer. The date is formatted as yyyy-MM-dd,
            // cut to the first 7 characters (yyyy-MM), and the hyphen is removed, which leaves a
            // six-digit yyyyMM number.
            beneficioModel.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-","")));
            
            // A null id marks a record that is not yet stored. Only new records get the client and
            // the open-ended final competence, and a null returned from the insert is reported as
            // an error.
            if (beneficioModel.getIdBeneficio() == null) {
                beneficioModel.setIdCliente(idCliente);
                beneficioModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
                beneficioModel = conexao.inserir(beneficioModel);

                if (beneficioModel == null) {
                    esMensagens.adicionarNovoErro("Erro ao gravar o cadastro do beneficio do evento S-2410");
                    return esMensagens;
                }
            }
            else {
                beneficioModel = conexao.atualizar(beneficioModel);
            }

            // Runs after the insert or update, so the benefit id used for the link lookup is set.
            verificarNecessidadeCriarVinculo(beneficiarioModel, beneficioModel, conexao);
        }

        // Runs on all three paths. Any warning or error from generation stops the import before
        // the receipt is registered, but writes made above stay in the caller's transaction.
        FormularioXml formulario = new BeneficioInclusaoGeradorXml().gerar(beneficioModel, beneficiarioModel, downloadXml);
        
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }

        // The pending-item description combines the benefit number with the beneficiary person's
        // CPF and name.
        String descricao = BeneficioUtils.descricaoPendencia(
            beneficioModel.getNrBeneficio(), beneficiarioModel.getPessoa().getCpf(), beneficiarioModel.getPessoa().getNome());

        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(
            downloadXml
            , beneficioModel.getIdBeneficio()
            , descricao 
            , formulario.getXml()
            , idCliente 
            , conexao);
        
        return esMensagens;
    }

    /**
     * Each lookup helper builds a new persistence object on the same connection, so its queries
     * share the caller's transaction.
     */
    private static BeneficioModel carregarBeneficioPeloNumeroRecibo(String numeroRecibo, Conexao conexao) {
        BeneficioPersistence persistence = new BeneficioPersistence(conexao);
        return persistence.buscarBeneficioPeloNumeroRecibo(numeroRecibo);        
    }

    private static BeneficiarioModel carregarbeneficiarioDoBeneficio(BeneficioModel beneficioModel,Conexao conexao) {
        BeneficioPersistence persistence = new BeneficioPersistence(conexao);
        return persistence.buscarBeneficiarioDoBeneficio(beneficioModel.getIdBeneficio(), beneficioModel.getIdCliente());
    }
   
    private static BeneficiarioModel carregarBeneficiarioVigente(String cpfBenef, UUID idCliente, Conexao conexao) {
        BeneficiarioPersistence persistnece = new BeneficiarioPersistence(conexao);
        return persistnece.buscarBeneficiarioVigente(cpfBenef, idCliente);
    }

    private static BeneficioModel buscarCadastroInicial(String nrBeneficio, UUID idCliente, Conexao conexao){
        BeneficioPersistence persistente = new BeneficioPersistence(conexao);
        return persistente.buscarCadastroInicialPeloNrBeneficio(nrBeneficio, idCliente);
    }

    private static void verificarNecessidadeCriarVinculo(BeneficiarioModel beneficiarioModel, BeneficioModel beneficioModel,Conexao conexao){
        BeneficioPersistence persistence = new BeneficioPersistence(conexao);

        // A link is inserted only when none exists for this beneficiary and benefit pair, so a
        // rectification does not add a second link. The insert result is not checked.
        if (persistence.verificarSeExisteVinculo(beneficiarioModel.getIdBeneficiario(), beneficioModel.getIdBeneficio()) == false) {
            BeneficiarioBeneficioModel vinculo = new BeneficiarioBeneficioModel();
            vinculo.setBeneficiario(beneficiarioModel);
            vinculo.setBeneficio(beneficioModel);
            conexao.inserir(vinculo);
        }
    }
}
