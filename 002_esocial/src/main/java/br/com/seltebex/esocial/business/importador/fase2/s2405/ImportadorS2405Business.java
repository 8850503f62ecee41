/*
 * Imports one downloaded S-2405 event into the database inside the caller's open transaction and
 * records its receipt. importarXmlComTransacaoAberta looks up the beneficiary version tied to the
 * receipt the event refers to. An exclusion deletes that version logically. Otherwise the XML is
 * applied either to that version or to a copy of the one the database returns for the CPF and
 * change date. The start period is set in yyyyMM form and the neighbouring versions are adjusted
 * around it. Person, addresses, dependents, beneficiary and benefit links are then inserted in
 * that order, and registrarRecibo generates the XML and stores the receipt. Failures found here
 * are added to EsMensagens with an early return.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2405;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.beneficiario.BeneficiarioAlteracaoGeradorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ImportadorS2405Business {

    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        BeneficiarioModel beneficiarioModel = null;
        BeneficiarioPersistence persistence = new BeneficiarioPersistence(conexao);
        // The found version decides the path: exclusion and retification require it, and when it
        // exists the XML is applied to that persisted instance itself.
        beneficiarioModel = persistence.buscarBeneficiarioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento());
        // After the logical delete an exclusion goes straight to the XML and the receipt. It does
        // not go on with the steps of other sends.
        if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            if (beneficiarioModel == null) {
                esMensagens.adicionarNovoErro("Beneficiário não encontrado para exclusão");
                return esMensagens;
            }
            conexao.excluirLogicamente(beneficiarioModel);
            return registrarRecibo(beneficiarioModel, downloadXml, idCliente, conexao, esMensagens);
        }
        // A retification without its original is rejected. Any other send with no match falls
        // through and loads the beneficiary by CPF below.
        if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO)) {
            if (beneficiarioModel == null) {
                esMensagens.adicionarNovoErro("Não foi encontrato o evento original da Alteração Cadastral");
                return esMensagens;
            }
        }
        // Read straight from the XML because the converter does not read the CPF; CPF and date are
        // the keys of the lookup below.
        String cpfBenef = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[]{"ideBenef", "cpfBenef"});
        if (cpfBenef == null) {
            esMensagens.adicionarNovoErro("Erro ao recupar o cpf da Alteração Cadastral");
            return esMensagens;
        }
        Date dtAlteracao = ImportadorXmlUtils.retornarCampoNoFormatoDate(downloadXml.getXml(), new String[]{"alteracao", "dtAlteracao"});
        if (dtAlteracao == null) {
            esMensagens.adicionarNovoErro("Erro ao recupar a data da Alteração Cadastral");
            return esMensagens;
        }
        if (beneficiarioModel == null) {
            BeneficiarioModel beneficiarioBanco = persistence.buscarBeneficiarioDaAlteracaoOuAnterior(cpfBenef, dtAlteracao, idCliente);
            if (beneficiarioBanco == null) {
                esMensagens.adicionarNovoErro("Erro ao carregar dados do Beneficiário do banco");
                return esMensagens;
            }
            //evitar de alterar a instancia do objeto que veio do banco
            beneficiarioModel = popularModelComModelDoBanco(beneficiarioBanco);
        }
        // Null here only if the XML is null, because the converter returns null in no other case.
        beneficiarioModel = ConverterJsonParaS2405.converterJsonParaModel(downloadXml.getXml(), beneficiarioModel);
        if (beneficiarioModel == null) {
            esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2205");
            return esMensagens;
        }
        // dhProcessamento becomes an integer period: formatted as yyyy-MM-dd and cut to its first
        // seven characters it reads yyyy-MM, and removing the dash leaves yyyyMM, the year times
        // 100 plus the month. The previous-version adjustment and the benefit lookup both read
        // this value, so it must be set first.
        beneficiarioModel.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));
        ajustarDataFimBeneficiarioAnterior(beneficiarioModel, conexao);
        // Sets this version's end from the next later version, before the insert so that the end
        // is saved with the row.
        beneficiarioModel = ajustarDataFimBeneficiarioAtual(beneficiarioModel, conexao);

        // The person is inserted first and replaced by the instance returned. Addresses and
        // dependents are then read from that instance.
        beneficiarioModel.setPessoa(conexao.inserir(beneficiarioModel.getPessoa()));

        if (beneficiarioModel.getPessoa().getEnderecos() != null && !beneficiarioModel.getPessoa().getEnderecos().isEmpty()) {
            for (EnderecoModel endereco : beneficiarioModel.getPessoa().getEnderecos()) {
                if (endereco.getNacional() != null) {
                    // The nacional and exterior parts are inserted and replaced before their
                    // address is inserted, since the address refers to them.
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

        // The beneficiary is inserted after everything it refers to. The instance returned is the
        // one that the benefit links and the receipt use.
        beneficiarioModel = conexao.inserir(beneficiarioModel);

        criarVinculoBeneficio(beneficiarioModel, conexao);

        return registrarRecibo(beneficiarioModel, downloadXml, idCliente, conexao, esMensagens);
    }

    private static EsMensagens registrarRecibo(BeneficiarioModel beneficiarioModel, DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao, EsMensagens esMensagens) {
        // Shared by the exclusion path and the normal path. The XML is generated from the model as
        // it now stands.
        FormularioXml formulario = new BeneficiarioAlteracaoGeradorXml().gerar(beneficiarioModel, downloadXml);
        // Any warning or error from generation is passed back, and in that case no receipt is
        // stored.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            esMensagens.adicionar(formulario.getEsMensagens());
            return esMensagens;
        }
        // The receipt is registered against the beneficiary's id, with a description built from
        // the person's CPF and name.
        String descricao = BeneficiarioUtils.descricaoPendencia(beneficiarioModel.getPessoa().getCpf(), beneficiarioModel.getPessoa().getNome());
        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, beneficiarioModel.getIdBeneficiario(), descricao, formulario.getXml(), idCliente, conexao);
        return esMensagens;
    }

    private static BeneficiarioModel popularModelComModelDoBanco(BeneficiarioModel model) {
        // Copies only the person and these fields into a new model, so the import works on a
        // separate object. dataInicio and dataFim are not copied, because the import sets them
        // from this event.
        BeneficiarioModel novo = new BeneficiarioModel();
        novo.setPessoa(new PessoaModel(model.getPessoa()));
        novo.setIncFisMen(model.getIncFisMen());
        novo.setDtIncFisMen(model.getDtIncFisMen());
        novo.setDtInicio(model.getDtInicio());
        novo.setDtAlteracao(model.getDtAlteracao());
        novo.setIdCliente(model.getIdCliente());
        return novo;
    }

    /**
     * Ends the previous version in the period before the new start. If it starts on or after the
     * new start, it is moved back so its start does not pass its end.
     */
    private static void ajustarDataFimBeneficiarioAnterior(BeneficiarioModel beneficiarioModel, Conexao conexao) {
        BeneficiarioPersistence persistence = new BeneficiarioPersistence(conexao);
        // Looks up the version before this one by CPF, change date and client. If there is none,
        // nothing changes.
        BeneficiarioModel anterior = persistence.buscarBeneficiarioAnterior(beneficiarioModel.getPessoa().getCpf(), beneficiarioModel.getDtAlteracao(), beneficiarioModel.getIdCliente());
        if (anterior == null) {
            return;
        }
        Integer vigenciaAnterior = VigenciaUtils.retornarVigenciaAnterior(beneficiarioModel.getDataInicio());
        // Worked case: if the previous version starts in the same period as the new one or later,
        // both its start and its end become vigenciaAnterior, leaving it one period long. If it
        // starts earlier, only its end moves.
        if (anterior.getDataInicio() >= beneficiarioModel.getDataInicio()) {
            anterior.setDataInicio(vigenciaAnterior);
        }
        anterior.setDataFim(vigenciaAnterior);
        conexao.atualizar(anterior);
    }

    private static BeneficiarioModel ajustarDataFimBeneficiarioAtual(BeneficiarioModel beneficiarioModel, Conexao conexao) {
        BeneficiarioPersistence persistence = new BeneficiarioPersistence(conexao);
        BeneficiarioModel posterior = persistence.buscarBeneficiarioPosterior(beneficiarioModel.getPessoa().getCpf(), beneficiarioModel.getDtAlteracao(), beneficiarioModel.getIdCliente());
        // With no later version, this one stays open up to MAXIMA_COMPETENCIA_FINAL_NUMERICO.
        // Otherwise it ends at the period VigenciaUtils gives for the later version's start.
        if (posterior == null) {
            beneficiarioModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            return beneficiarioModel;
        }
        beneficiarioModel.setDataFim(VigenciaUtils.retornarVigenciaAnterior(posterior.getDataInicio()));
        return beneficiarioModel;
    }

    private static void criarVinculoBeneficio(BeneficiarioModel beneficiario, Conexao conexao) {
        BeneficioPersistence persistence = new BeneficioPersistence(conexao);
        // Benefits are looked up by CPF within this version's start and end periods, so both must
        // be set and the beneficiary already inserted. Each benefit found gets a new link row; if
        // none are found, no link is made.
        List<BeneficioModel> beneficios = persistence.buscarBeneficiosDoBeneficiario(beneficiario.getPessoa().getCpf(), beneficiario.getDataInicio(), beneficiario.getDataFim(), beneficiario.getIdCliente());
        if (beneficios == null || beneficios.isEmpty()) {
            return;
        }
        beneficios.stream().forEach((beneficio) -> {
            BeneficiarioBeneficioModel vinculo = new BeneficiarioBeneficioModel();
            vinculo.setBeneficiario(beneficiario);
            vinculo.setBeneficio(beneficio);
            conexao.inserir(vinculo);
        });
    }

}
