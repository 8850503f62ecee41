/*
 * Imports a downloaded S-2416 event inside a transaction the caller already holds on the given
 * Conexao. The TipoEnvio picks one of three paths. EXCLUSAO logically deletes the benefit found by
 * the receipt of the original event. RETIFICACAO loads that same record and overwrites it from the
 * JSON. Any other type finds the benefit by number and change date, and copies it into a new
 * record when the dates differ. Outside exclusion, the converted record gets a start competence,
 * the neighbouring records' validity is adjusted, and it is inserted or updated. Every successful
 * path then regenerates the event XML and registers the receipt, and failures come back as
 * messages in EsMensagens rather than exceptions.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2416;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.BeneficioUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.beneficio.BeneficioAlteracaoGeradorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ImportadorS2416Business {

    /**
     * Each failure adds one error and returns at once, so later steps such as XML generation and
     * receipt registration do not run.
     */
    public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();
        BeneficiarioModel beneficiario = null;
        BeneficioModel beneficio = null;

        // The beneficiary is loaded even for exclusion because XML generation and the pending-item
        // description below need it.
        if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {

            beneficio = carregarBeneficioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);
            if (beneficio == null) {
                esMensagens.adicionarNovoErro("Alteração beneficio não encontrado para exclusão");
                return esMensagens;
            }

            beneficiario = carregarBeneficiarioDoBeneficio(beneficio, conexao);
            if (beneficiario == null) {
                esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da alteração do beneficio para exclusão");
                return esMensagens;
            }

            // After the logical delete the model is not converted from JSON; its stored state is
            // what goes to XML generation and receipt registration.
            conexao.excluirLogicamente(beneficio);

        } else {


            // Rectification reuses the record created by the original event and replaces its
            // fields with the rectifying JSON.
            if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO)) {

                beneficio = carregarBeneficioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);

                if (beneficio == null) {
                    esMensagens.adicionarNovoErro("Não foi encontrato o evento original da Alteração do Beneficio");
                    return esMensagens;
                }

                beneficiario = carregarBeneficiarioDoBeneficio(beneficio, conexao);
                if (beneficiario == null) {
                    esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da retificação da alteração do beneficio");
                    return esMensagens;
                }

            } else {

                // The benefit number and change date are read straight from the raw event JSON
                // before any conversion, because they are needed to locate the stored record.
                String nrBeneficio = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[]{"ideBeneficio", "nrBeneficio"});
                if (nrBeneficio == null) {
                    esMensagens.adicionarNovoErro("Erro ao recupar a o nº do benefcio da Alteração do Beneficio");
                    return esMensagens;
                }

                Date dtAltBeneficio = ImportadorXmlUtils.retornarCampoNoFormatoDate(downloadXml.getXml(), new String[]{"infoBenAlteracao", "dtAltBeneficio"});
                if (dtAltBeneficio == null) {
                    esMensagens.adicionarNovoErro("Erro ao recupar a data da Alteração do Beneficio");
                    return esMensagens;
                }

                // The record found may carry a different dtAltBeneficio than the event; the check
                // below compares them to choose between editing and copying.
                beneficio = carregarBeneficioDaAlteracaoOuAnterior(nrBeneficio, dtAltBeneficio, idCliente, conexao);
                if (beneficio == null) {
                    esMensagens.adicionarNovoErro("Beneficio não encontrado para alteração");
                    return esMensagens;
                }

                beneficiario = carregarBeneficiarioDoBeneficio(beneficio, conexao);
                if (beneficiario == null) {
                    esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da alteração do beneficio");
                    return esMensagens;
                }

                // data de alteração diferente: a alteração vira um novo registro copiado do anterior
                if (beneficio.getDtAltBeneficio() == null || dtAltBeneficio.compareTo(beneficio.getDtAltBeneficio()) != 0) {
                    beneficio = new BeneficioModel(beneficio);
                }
            }

            // Conversion writes onto the loaded, rectified or copied model, so fields of groups
            // absent from the JSON keep their stored values.
            beneficio = ConverterJsonParaS2416.converterJsonParaModel(downloadXml.getXml(), beneficio);
            // competência (yyyyMM) da data de processamento
            beneficio.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));

            // The order matters. Both adjustments need dataInicio from the line above and
            // dtAltBeneficio from conversion, and the previous record is closed before this one's
            // end is set.
            ajustarDataFimBeneficioAnterior(beneficio, conexao);
            beneficio = ajustarDataFimBeneficioAtual(beneficio, conexao);

            // A record without an id is new. It gets the client id, and a link row to the
            // beneficiary is inserted; updated records get no new link here.
            if (beneficio.getIdBeneficio() == null) {
                beneficio.setIdCliente(idCliente);
                beneficio = conexao.inserir(beneficio);

                BeneficiarioBeneficioModel vinculo = new BeneficiarioBeneficioModel();
                vinculo.setBeneficiario(beneficiario);
                vinculo.setBeneficio(beneficio);

                conexao.inserir(vinculo);
            } else {
                beneficio = conexao.atualizar(beneficio);
            }

            // Only the benefit's save result is checked; the insert of the link row is not.
            if (beneficio == null) {
                esMensagens.adicionarNovoErro("Erro ao gravar o alteração do beneficio do evento S-2416");
                return esMensagens;
            }
        }
        // Runs for all three paths. Warnings as well as errors from generation are returned and
        // stop registration of the receipt.
        FormularioXml formParaGerarXml = new BeneficioAlteracaoGeradorXml().gerar(beneficio, beneficiario, downloadXml);
        if (formParaGerarXml.getEsMensagens().contemAvisoOuErro()) {

            esMensagens.adicionar(formParaGerarXml.getEsMensagens());
            return esMensagens;
        }

        // The pending-item description combines the benefit number with the beneficiary person's
        // CPF and name.
        String descricao = BeneficioUtils.descricaoPendencia(beneficio.getNrBeneficio(), beneficiario.getPessoa().getCpf(), beneficiario.getPessoa().getNome());

        ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, beneficio.getIdBeneficio(), descricao, formParaGerarXml.getXml(), idCliente, conexao);

        return esMensagens;

    }

    private static BeneficioModel carregarBeneficioDaAlteracaoOuAnterior(String nrBeneficio, Date dtAltBeneficio, UUID idCliente, Conexao conexao) {

        // Every helper builds its own BeneficioPersistence over the same connection the caller
        // passed in.
        BeneficioPersistence persistencia = new BeneficioPersistence(conexao);
        return persistencia.buscarBeneficioDaAlteracaoOuAnterior(nrBeneficio, dtAltBeneficio, idCliente);
    }

    private static BeneficioModel carregarBeneficioPeloNumeroRecibo(String numeroRecibo, Conexao conexao) {

        BeneficioPersistence persistencia = new BeneficioPersistence(conexao);
        return persistencia.buscarBeneficioPeloNumeroRecibo(numeroRecibo);
    }


    private static BeneficiarioModel carregarBeneficiarioDoBeneficio(BeneficioModel beneficio, Conexao conexao) {

        BeneficioPersistence persistencia = new BeneficioPersistence(conexao);
        return persistencia.buscarBeneficiarioDoBeneficio(beneficio.getIdBeneficio(), beneficio.getIdCliente());
    }

    /**
     * Sets the previous version's end to the competence that
     * VigenciaUtils.retornarVigenciaAnterior gives for this record's start. No write happens when
     * there is no previous record or its end already has that value.
     */
    private static void ajustarDataFimBeneficioAnterior(BeneficioModel beneficio, Conexao conexao) {

        BeneficioPersistence persistencia = new BeneficioPersistence(conexao);
        BeneficioModel beneficioAnterior = persistencia.buscarBeneficioAnterior(beneficio.getNrBeneficio(), beneficio.getDtAltBeneficio(), beneficio.getIdCliente());

        if (beneficioAnterior == null) {
            return;
        }

        Integer dataFimBeneficourioAnterior = VigenciaUtils.retornarVigenciaAnterior(beneficio.getDataInicio());
        if (dataFimBeneficourioAnterior.equals(beneficioAnterior.getDataFim())) {
            return;
        }

        // When the previous record starts at or after the new start, its start is pulled to the
        // same value as its end. It then spans that single competence instead of starting after it
        // ends.
        if (beneficioAnterior.getDataInicio() >= beneficio.getDataInicio()) {

            beneficioAnterior.setDataInicio(dataFimBeneficourioAnterior);
        }

        beneficioAnterior.setDataFim(dataFimBeneficourioAnterior);

        conexao.atualizar(beneficioAnterior);
    }

    /**
     * Uses the later version, if any, to bound this record. Its end becomes the competence
     * VigenciaUtils.retornarVigenciaAnterior gives for the later record's start, so the two
     * periods meet without overlap.
     */
    private static BeneficioModel ajustarDataFimBeneficioAtual(BeneficioModel beneficio, Conexao conexao) {

        BeneficioPersistence persistencia = new BeneficioPersistence(conexao);
        BeneficioModel beneficioPosterior = persistencia.buscarBeneficioPosterior(beneficio.getNrBeneficio(), beneficio.getDtAltBeneficio(), beneficio.getIdCliente());

        if (beneficioPosterior == null) {

            // sem alteração posterior: vigência aberta
            beneficio.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            return beneficio;
        }

        beneficio.setDataFim(VigenciaUtils.retornarVigenciaAnterior(beneficioPosterior.getDataInicio()));
        return beneficio;
    }

}
