/*
 * Works through one client's queue of scheduled eSocial government queries on its own thread,
 * sending each one as a signed SOAP request and turning the answer into new queue entries or
 * imported records. run fetches the next ConsultaAgendadaModel from ConsultaAgendadaPersistence
 * and checks a per-day attempt counter kept in a ControleConsultaAgendadaModel, which is saved
 * after every change. It then builds, validates, signs and posts the request through the
 * web-service object chosen for the query type. Identifier queries queue one download query per
 * receipt not yet stored, and download queries pass each returned XML to the matching importer.
 * Results go to other threads through the erros list, the configuration error text and the
 * volatile executando flag.
 */
package br.com.seltebex.esocial.business.comunicacao.execucao;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.consulta.download.idevento.ConsultaDownloadPorIdBusiness;
import br.com.seltebex.esocial.business.comunicacao.consulta.download.idevento.ConsultaDownloadPorIdFormulario;
import br.com.seltebex.esocial.business.comunicacao.consulta.download.numerorecibo.ConsultaDownloadNumeorReciboBusiness;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.CodigoRespostaConsultaIdentificadorType;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.empregador.ConsultaIdentificadorEmpregadorBusiness;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno.IdentificadorEvt;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno.RetornoIdentificadoresEvts;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.tabela.ConsultaIdentificadorTabelaBusiness;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.trabalhador.ConsultaIdentificadorTrabalhadorBusiness;
import br.com.seltebex.esocial.business.comunicacao.download.CodigoRespostaDownloadType;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXmlProcessamento;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoTabelaVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoTrabalhadorVO;
import br.com.seltebex.esocial.business.comunicacao.webservice.IWebServiceEsocial;
import br.com.seltebex.esocial.business.comunicacao.webservice.WebServiceEsocialFactory;
import br.com.seltebex.esocial.business.importador.fase1.s1000.ImportadorS1000Business;
import br.com.seltebex.esocial.business.importador.fase1.s1005.ImportadorS1005Business;
import br.com.seltebex.esocial.business.importador.fase1.s1010.ImportadorS1010Business;
import br.com.seltebex.esocial.business.importador.fase1.s1020.ImportadorS1020Business;
import br.com.seltebex.esocial.business.importador.fase1.s1070.ImportadorS1070Business;
import br.com.seltebex.esocial.business.lote.certificado.AssinadorXml;
import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.business.lote.comunicacao.ComunicadorComSsl;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.AmbienteEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;
import br.com.seltebex.esocial.model.comunicacao.consulta.ControleConsultaAgendadaModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.persistence.comunicacao.ConsultaAgendadaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.Mensagem;
import br.com.seltebex.utils.tratamento.TrataData;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * One instance serves one client. The thread name includes the client id and is placed in front of
 * most messages added to erros.
 */
public class ExecucaoFilaConsultaEsocialGov extends Thread {

    /**
     * Day of the month from which queries may run. On days 1 to 7 the thread sleeps until 00:00 of
     * this day before sending anything.
     */
    private static final int DIA_LIBERA_CONSULTA = 8;
    /**
     * Daily cap on attempts. When execucaoDoDia reaches it, the thread sleeps until the next
     * midnight. A 405 reply forces the counter straight to this value.
     */
    private static final int TOTAL_EXECUCAO_POR_DIA = 10;
    
    /**
     * Control record holding the day's attempt count and the date of the last query. It is
     * replaced by the entity returned from each save, so after atualizarControleDeConsulta it
     * matches the stored row.
     */
    private ControleConsultaAgendadaModel controle;
    /**
     * Volatile, so emExecucao and comunicarNovaInsercaoConsulta see changes made by the running
     * thread without taking the monitor.
     */
    private volatile boolean executando;
    /**
     * Created again at the start of every run, so messages from an earlier run are dropped once a
     * new run begins.
     */
    private List<String> erros;
    /**
     * Set only when the configuration or certificate lookup fails. Later runs do not clear it.
     */
    private String erroConfiguracao;

    /**
     * With a null argument the constructor returns before naming the thread or creating the
     * control record.
     */
    public ExecucaoFilaConsultaEsocialGov (ControleConsultaAgendadaModel controleConsultaAgendada) {
        if (controleConsultaAgendada == null ) {
            return;  
        }
        this.setName("Thread de consulta do cliente: " + controleConsultaAgendada.getIdCliente());
        // Builds a new control model from the argument instead of keeping the caller's reference.
        this.controle = new ControleConsultaAgendadaModel(controleConsultaAgendada);
    }

    @Override
    public void run() {
        // The whole run holds this object's monitor, so a second run entered from another thread
        // blocks until this one ends. The final notify wakes a thread waiting on the same monitor.
        synchronized (this) {
            executando = true;
            erros = new ArrayList<String>();
            ConfiguracaoModel configuracao = null;
            Certificado certificado = null;
            // Try-with-resources closes the connection on every exit, including the early returns
            // for a missing configuration or certificate.
            try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO) ) {
                ConsultaAgendadaPersistence persistence = new ConsultaAgendadaPersistence(conexao);
                // A null result ends the loop. The same lookup, repeated after each handled query,
                // drives the next pass.
                ConsultaAgendadaModel consulta = persistence.buscarConsultaAgendadaParaExecucao(controle.getIdCliente());
                while (consulta != null) {
                    // Runs first on every pass, so a query that hit the daily cap waits here,
                    // possibly for days, before it is sent.
                    pararExecucaoAteProximaLiberacao(conexao);
                    // Configuration and certificate are read again on each pass, so changes made
                    // while the thread slept are picked up. If either is missing, the run stops
                    // with erroConfiguracao set.
                    configuracao = DadosConfiguracaoSingleston.get().getConfiguracao(controle.getIdCliente());
                    if (configuracao == null) {
                        erroConfiguracao = "Configuração não encontrada.";
                        executando = false;
                        return;
                    }
                    certificado = DadosConfiguracaoSingleston.get().getCertificado(controle.getIdCliente());
                    if (certificado == null) {
                        erroConfiguracao = "Certificado não encontrado, vencido ou não pode ser instanciado.";
                        executando = false;
                        return;
                    }
                    // The attempt is counted and saved before the request goes out, so requests
                    // that fail or come back with errors still use up the daily quota.
                    controle.adicionarMaisUmaConsultaNoContador();
                    atualizarControleDeConsulta(conexao);
                    // Error count before the call. Any growth afterwards means
                    // executarConsultaPortal reported validation messages.
                    int totalErros = erros.size();
                    String retorno = executarConsultaPortal(consulta, configuracao, certificado);
                    // A null retorno always comes with new entries in erros, so it never reaches the
                    // parsing below.
                    if (erros.size() > totalErros) {
                        executando = false;
                        return;
                    }
                    switch (consulta.getTipoConsulta()) {
                        case CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR:
                        case CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA:
                        case CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR:
                            RetornoIdentificadoresEvts retornoIdentificador = 
                                                new RetornoIdentificadoresEvts( retorno);
                            // On code 405 the counter is forced to the daily cap and the loop
                            // restarts with the same consulta. The next pass then sleeps in
                            // pararExecucaoAteProximaLiberacao until the following midnight before
                            // trying it again.
                            if (retornoIdentificador.getCdResposta().equals(CodigoRespostaConsultaIdentificadorType.COD_405.getCodigo())) {
                                atualizarControleParaQuantidadeMaximaExecucao(conexao);
                                erros.add(getName() + " " + retornoIdentificador.getDescResposta());
                                continue;
                            }
                            // Failures inside this call are only added to erros and do not end the
                            // loop. The next scheduled query is fetched either way.
                            tratarRetornoConsultaIdentificadores(retornoIdentificador, consulta, persistence, conexao);
                            break;
                        case CONSULTAR_DOWNLOAD_POR_ID_EVENTO:
                        case CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO:
                            DownloadArquivoXmlProcessamento processamento = 
                                    new DownloadArquivoXmlProcessamento(retorno);
                            // A rejected download has three outcomes. Code 405 caps the counter
                            // and retries as above, 308 puts the query back as a new row, and any
                            // other code stops the thread with the service's description or a
                            // fixed message.
                            if (!processamento.isValido()) {
                                if (processamento.getCdResposta().equals(CodigoRespostaDownloadType.COD_405.getCodigo())) {
                                    atualizarControleParaQuantidadeMaximaExecucao(conexao);
                                    erros.add(getName() + " " + processamento.getDescResposta());
                                    continue;
                                }
                                if (processamento.getCdResposta().equals(CodigoRespostaDownloadType.COD_308.getCodigo())) {
                                    inserirConsultaNofinalDaFila(consulta, conexao);
                                    continue;
                                }
                                if (processamento.getDescResposta() != null) {
                                    erros.add(getName() + " " +processamento.getDescResposta());
                                } else {
                                    erros.add(getName() + " " +"Erro ao tratar o xml de dowloado do GOV.");
                                }
                                executando = false;
                                notify();
                                return;
                            }
                            // Importer warnings or errors stop the thread. That transaction was
                            // rolled back, so the consulta stays stored.
                            EsMensagens esMensagens = tratarRetornoDownload(processamento, consulta, configuracao.getIdCliente(), conexao);
                            if (esMensagens.contemAvisoOuErro()) {
                                for (Mensagem mensagem : esMensagens.getMensagens()) {
                                    erros.add(mensagem.getMensagem());
                                }
                                executando = false;
                                notify();
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                    // Reached only after a handled reply. The continue paths skip it.
                    consulta = 
                            persistence.buscarConsultaAgendadaParaExecucao(controle.getIdCliente());
                }
            } catch (Exception e) {
                // Any exception ends the loop and is reported through erros. This includes
                // InterruptedException from the sleep and the wrapped exception from a failed
                // control update.
                e.printStackTrace();
                erros.add(getName() + " " +e.getMessage());
            }
            executando = false;
            notify();
        }
    }

    /**
     * Replaces the query with a fresh row that has the same type, parameters, payload and client.
     * The old row is deleted and the copy inserted in one transaction. A failure rolls both back
     * and is only printed, not added to erros, so the original row remains.
     */
    private void inserirConsultaNofinalDaFila(ConsultaAgendadaModel consulta, Conexao conexao) {
        ConsultaAgendadaModel novaConsulta = new ConsultaAgendadaModel();
        novaConsulta.setTipoConsulta(consulta.getTipoConsulta());
        novaConsulta.setParametrosConsulta(consulta.getParametrosConsulta());
        novaConsulta.setDadosConsulta(consulta.getDadosConsulta());
        novaConsulta.setIdCliente(consulta.getIdCliente());
        conexao.beginTransaction();
        try {
            conexao.excluir(consulta);
            novaConsulta = conexao.inserir(novaConsulta);
            conexao.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            conexao.rollbackTransaction();
        }
    }

    /**
     * Returns the live control record, which run replaces after every save.
     */
    public ControleConsultaAgendadaModel getControleConsultaAgendada() {
        return controle;
    }

    // Antes do dia de liberação aguarda até a meia-noite desse dia; depois dele,
    // aguarda até a meia-noite seguinte somente quando o limite diário foi atingido.
    private void pararExecucaoAteProximaLiberacao(Conexao conexao) throws InterruptedException, Exception {
        // Resets the counter first when the date has changed, so the cap test below counts only
        // today's attempts.
        verificarAtualizarUltimaConsultaFoiDataAnterior(conexao);
        Date dataAtual = new Date(System.currentTimeMillis());
        int diaAtual = retornaDiaDaData(dataAtual);
        long tempoPausado;
        // Example: on day 3, diasSomar is 5 and the pause lasts until 00:00 on day 8. On day 15
        // with 10 attempts recorded, it lasts until 00:00 on day 16.
        if (diaAtual < DIA_LIBERA_CONSULTA) {
            int diasSomar = DIA_LIBERA_CONSULTA - diaAtual;
            Date dataLiberacao = TrataData.adicionarDiasToDate(dataAtual, diasSomar);
            dataLiberacao = TrataData.ajustaHoraParaZeroHoras(dataLiberacao);
            tempoPausado = dataLiberacao.getTime() - dataAtual.getTime();
        } else if (controle.getExecucaoDoDia() >= ExecucaoFilaConsultaEsocialGov.TOTAL_EXECUCAO_POR_DIA) {
            Date dataLiberacao = TrataData.adicionarDiasToDate(dataAtual, 1);
            dataLiberacao = TrataData.ajustaHoraParaZeroHoras(dataLiberacao);
            tempoPausado = dataLiberacao.getTime() - dataAtual.getTime();
        } else {
            return;
        }
        // An interrupt during the sleep throws InterruptedException, which propagates to the catch
        // in run.
        Thread.sleep(tempoPausado);
        // After waking, the counter starts at zero for the new day and is saved. The date of the
        // last query is not changed here.
        controle.setExecucaoDoDia(0);
        atualizarControleDeConsulta(conexao);
    }

    /**
     * Compares dates truncated to midnight. Example: last query on the 14th at 23:50 and now the
     * 15th at 00:10; the 15th is after the 14th, so the counter goes back to 0 and the stored date
     * becomes the 15th at 00:00.
     */
    private boolean verificarAtualizarUltimaConsultaFoiDataAnterior(Conexao conexao) throws Exception {
        Date dataAtual = new Date(System.currentTimeMillis());
        dataAtual = TrataData.ajustaHoraParaZeroHoras(dataAtual);
        if (dataAtual.after(TrataData.ajustaHoraParaZeroHoras(controle.getDataUltimaConsulta()))) {
            controle.setExecucaoDoDia(0);
            controle.setDataUltimaConsulta(dataAtual);
            atualizarControleDeConsulta(conexao);
            return true;
        }
        return false;
    }

    /**
     * Day of the month, 1 to 31, in the default time zone.
     */
    private int retornaDiaDaData(Date data) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Saves controle in its own transaction and keeps the returned entity. On failure it rolls
     * back and rethrows a generic Exception carrying the original message, which ends the loop in
     * run.
     */
    private void atualizarControleDeConsulta(Conexao conexao) throws Exception {
        conexao.beginTransaction();
        try {
            controle = conexao.atualizar(controle);
            conexao.commitTransaction();
        } catch (Exception e) {
            conexao.rollbackTransaction();
            throw new Exception("Erro ao atualizar o controle de execução de consulta. " + e.getMessage());
        }
    }


    /**
     * Returns the raw SOAP response text, or null after adding each validation message to erros as
     * "name type - message". Requests always go to the production URL.
     */
    private String executarConsultaPortal(ConsultaAgendadaModel consulta, ConfiguracaoModel configuracao,
                                                                Certificado certificado) {
        IWebServiceEsocial webService = instanciarServiceEsocial(consulta.getTipoConsulta());
        FormularioXml formulario = montarXmlEValidar(consulta.getDadosConsulta(), consulta.getTipoConsulta(), 
                configuracao, webService);
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            for (Mensagem msg : formulario.getEsMensagens().getMensagens()) {
                erros.add(getName() + " " + String.valueOf(msg.getTipo()) + " - " + msg.getMensagem());
            }
            return null;
        }
        String xmlEnvio = montarXmlFinalEnvio(formulario.getXml(), webService, certificado);
        String url = retornarUrlDoAmbiente(webService, AmbienteEsocial.PRODUCAO);
        return new ComunicadorComSsl().comunicandoWebService(certificado, xmlEnvio, url, webService.getAcaoSoap());
    }
    
    
    private IWebServiceEsocial instanciarServiceEsocial(TipoEnvioEsocialType tipoEnvio) {
        return new WebServiceEsocialFactory().instanciarWebService(tipoEnvio);
    }
    
    /**
     * Converts the stored payload bytes into the request object for the query type, then
     * MontadorXml builds and validates the XML for the chosen web service. An unsupported type
     * yields a FormularioXml holding only an error, which the caller turns into erros entries and
     * a null reply.
     */
    private FormularioXml montarXmlEValidar(byte[] dadosConsulta, TipoEnvioEsocialType tipoConsulta, 
                                                 ConfiguracaoModel configuracao, IWebServiceEsocial webService) {
        Object objetoEvento = null;
        switch (tipoConsulta) {
            case CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR:
                objetoEvento = ConsultaIdentificadorEmpregadorBusiness.converterBytesEmXml(dadosConsulta, configuracao);
                break;
            case CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA:
                objetoEvento = ConsultaIdentificadorTabelaBusiness.converterBytesEmXml(dadosConsulta, configuracao);
                break;
            case CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR:
                objetoEvento = ConsultaIdentificadorTrabalhadorBusiness.converterBytesEmXml(dadosConsulta, configuracao);
                break;
            case CONSULTAR_DOWNLOAD_POR_ID_EVENTO:
                objetoEvento = ConsultaDownloadPorIdBusiness.converterBytesEmXml(dadosConsulta, configuracao);
                break;
            case CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO:
                objetoEvento = ConsultaDownloadNumeorReciboBusiness.converterBytesEmXml(dadosConsulta, configuracao);
                break;
            default:
                FormularioXml retorno = new FormularioXml();
                retorno.setEsMensagens(new EsMensagens());
                retorno.getEsMensagens().adicionarNovoErro("Tipo envio para o eSocial não implementado: " + tipoConsulta);
                return retorno;
        }
        return MontadorXml.montarXmlEValidar(objetoEvento, webService);
    }
    
    /**
     * Wraps the signed event in a SOAP 1.1 envelope. The Envelope binds the service namespace to
     * prefix v1 and holds the Body, which holds v1:method, which holds v1:parameter around the
     * signature output, followed by the matching closing tags. Method and parameter names come
     * from the web-service object, so each query type gets its own operation.
     */
    private String montarXmlFinalEnvio(String xmlEvento, IWebServiceEsocial webService, Certificado certificado) {
        StringBuilder xmlConsulta = new StringBuilder();
        xmlConsulta.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xmlConsulta.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
        xmlConsulta.append("xmlns:v1=\"");
        xmlConsulta.append(webService.getXmlnsEvento());
        xmlConsulta.append("\">");
        xmlConsulta.append("<soap:Body>");
        xmlConsulta.append("<v1:");
        xmlConsulta.append(webService.getMetodo());
        xmlConsulta.append(">");
        xmlConsulta.append("<v1:");
        xmlConsulta.append(webService.getParametro());
        xmlConsulta.append(">");
        xmlConsulta.append(new AssinadorXml().assinarXml(certificado, xmlEvento, "eSocial"));
        xmlConsulta.append("</v1:");
        xmlConsulta.append(webService.getParametro());
        xmlConsulta.append(">");
        xmlConsulta.append("</v1:");
        xmlConsulta.append(webService.getMetodo());
        xmlConsulta.append(">");
        xmlConsulta.append("</soap:Body>");
        xmlConsulta.append("</soap:Envelope>");
        return xmlConsulta.toString();
    }
    
    /**
     * Any value other than PRODUCAO selects the restricted environment URL.
     */
    private String retornarUrlDoAmbiente(IWebServiceEsocial webService, AmbienteEsocial ambiente) {
        if (AmbienteEsocial.PRODUCAO.equals(ambiente)) {
            return webService.getUrlProducao();
        }
        return webService.getUrlRestrito();
    }
    
    /**
     * Forces the counter to the cap and saves it, so the next pararExecucaoAteProximaLiberacao
     * call sleeps until midnight.
     */
    private void atualizarControleParaQuantidadeMaximaExecucao(Conexao conexao) throws Exception {
        controle.setExecucaoDoDia(ExecucaoFilaConsultaEsocialGov.TOTAL_EXECUCAO_POR_DIA);
        atualizarControleDeConsulta(conexao);
    }

    /**
     * Runs in one transaction. A code other than 201 or 203 stores "code - description" on the
     * query and keeps the query. A success queues a download for each receipt not found for the
     * client, may queue a follow-up query, and deletes the handled query. Any exception rolls back
     * all of it and adds the message to erros.
     */
    private void tratarRetornoConsultaIdentificadores(RetornoIdentificadoresEvts retorno, ConsultaAgendadaModel consulta, 
                                                 ConsultaAgendadaPersistence persistence, Conexao conexao) {
        ConsultaAgendadaModel consultaAgendada = null;
        conexao.beginTransaction();
        try {
            if (!retorno.getCdResposta().equals(CodigoRespostaConsultaIdentificadorType.COD_201.getCodigo()) &&
                    !retorno.getCdResposta().equals(CodigoRespostaConsultaIdentificadorType.COD_203.getCodigo())) {
                erros.add(retorno.getDescResposta());
                consulta.setErro(retorno.getCdResposta() + " - " + retorno.getDescResposta() );
                conexao.atualizar(consulta);
            } else {
                for (IdentificadorEvt evento : retorno.getIdentificadoresEvts()) {
                    if (!persistence.verificarSeReciboExisteNaBase(evento.getNrRec(), consulta.getIdCliente())) {
                        consultaAgendada = instanciarNovaConsultaAgendadaDeDownload(evento, consulta.getIdCliente());
                        conexao.inserir(consultaAgendada);
                    }
                }
                // When the reported total is exactly 50, a follow-up query starting at the last
                // returned event's timestamp is queued. For the employer type,
                // instanciarConsultaAgendadaNovaData returns null and nothing is added.
                if (retorno.getQtdeTotEvtsConsulta() == 50) {
                    consultaAgendada = instanciarConsultaAgendadaNovaData(consulta, retorno.getDhUltimoEvtRetornado());
                    if (consultaAgendada != null) {
                        conexao.inserir(consultaAgendada);
                    }
                }
                conexao.excluir(consulta);
            }
            conexao.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            conexao.rollbackTransaction();
            erros.add(e.getMessage());
        }
    }
   
    /**
     * Builds a download-by-event-id query whose payload is the form serialized by Gson as UTF-8
     * JSON, with a readable label in parametrosConsulta. The query is not saved here.
     */
    private ConsultaAgendadaModel instanciarNovaConsultaAgendadaDeDownload(IdentificadorEvt evento, UUID idCliente) {
        ConsultaDownloadPorIdFormulario formulario = new ConsultaDownloadPorIdFormulario();
        ConsultaAgendadaModel consulta = new ConsultaAgendadaModel();
        Gson gson = new Gson();
        formulario.setId(evento.getId());
        consulta.setTipoConsulta(TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_ID_EVENTO);
        consulta.setParametrosConsulta("ID do evento: " + evento.getId());
        consulta.setDadosConsulta(gson.toJson(formulario).getBytes(StandardCharsets.UTF_8));
        consulta.setIdCliente(idCliente);
        return consulta;
    }
    
    /**
     * Copies the query with a new start date. The JSON payload is decoded into the table or worker
     * VO, its id is cleared, dtIni is set to the given timestamp and dtFim is cleared, then it is
     * encoded again. Other query types yield null. Example: a worker query whose last returned
     * event is at time T becomes a worker query from T with no end date.
     */
    private ConsultaAgendadaModel instanciarConsultaAgendadaNovaData(ConsultaAgendadaModel consultaAgendada, 
                                                                                          Timestamp dtIni) {
        ConsultaAgendadaModel consulta = new ConsultaAgendadaModel();        
        Gson gson = new Gson();
        switch (consultaAgendada.getTipoConsulta()) {
            case CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA:
                ConsultaAgendadaEdicaoTabelaVO consultaTabelaVo = new Gson().
                                fromJson(new String(consultaAgendada.getDadosConsulta(), StandardCharsets.UTF_8), ConsultaAgendadaEdicaoTabelaVO.class);
                consultaTabelaVo.setIdConsultaAgendada(null);
                consultaTabelaVo.setDtIni(dtIni);
                consultaTabelaVo.setDtFim(null);
                consulta.setDadosConsulta(gson.toJson(consultaTabelaVo).
                            getBytes(StandardCharsets.UTF_8));
                break;
            case CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR:
                ConsultaAgendadaEdicaoTrabalhadorVO consultaTrabalhadorVo = 
                        new Gson().
                        fromJson(new String(consultaAgendada.getDadosConsulta(), StandardCharsets.UTF_8), 
                                                      ConsultaAgendadaEdicaoTrabalhadorVO.class);
                consultaTrabalhadorVo.setIdConsultaAgendada(null);
                consultaTrabalhadorVo.setDtIni(dtIni);
                consultaTrabalhadorVo.setDtFim(null);
                consulta.setDadosConsulta(gson.toJson(consultaTrabalhadorVo).
                            getBytes(StandardCharsets.UTF_8));
                break;
            default:
                return null;
        }
        consulta.setTipoConsulta(consultaAgendada.getTipoConsulta());
        consulta.setParametrosConsulta(consultaAgendada.getParametrosConsulta());
        consulta.setIdCliente(consultaAgendada.getIdCliente());
        return consulta;
    }
    
    /**
     * Imports every valid file of the reply inside one transaction, calling the importer for
     * S_1000, S_1005, S_1010, S_1020 or S_1070; invalid files and other event types are skipped.
     * If any importer reports a warning or error, all imports are rolled back and the query is
     * kept. Otherwise the query is deleted in the same commit. An exception also rolls back and
     * becomes an error message.
     */
    private EsMensagens tratarRetornoDownload(DownloadArquivoXmlProcessamento processamento, ConsultaAgendadaModel consulta, 
                                                                                  UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        EsMensagens esMensagensEvento = null;
        conexao.beginTransaction();
        try {
            for (DownloadArquivoXml downloadXml : processamento.getArquivos()) {
                if (downloadXml.isValido()) {
                    // Starts empty, so event types without a matching importer report no messages.
                    esMensagensEvento = new EsMensagens();
                    switch (downloadXml.getEvento()) {
                        case S_1000:
                            esMensagensEvento = ImportadorS1000Business.importarXmlComTransacaoAberta(downloadXml, idCliente, conexao);
                            break;
                        case S_1005:
                            esMensagensEvento = ImportadorS1005Business.importarXmlComTransacaoAberta(downloadXml, idCliente, conexao);
                            break;
                        case S_1010:
                            esMensagensEvento = ImportadorS1010Business.importarXmlComTransacaoAberta(downloadXml, idCliente, conexao);
                            break;
                        case S_1020:
                            esMensagensEvento = ImportadorS1020Business.importarXmlComTransacaoAberta(downloadXml, idCliente, conexao);
                            break;
                        case S_1070:
                            esMensagensEvento = ImportadorS1070Business.importarXmlComTransacaoAberta(downloadXml, idCliente, conexao);
                            break;
                        default:
                            break;
                    }
                    if (esMensagensEvento.contemAvisoOuErro()) {
                        esMensagens.adicionar(esMensagensEvento);
                    }
                }
            }
            if (esMensagens.contemAvisoOuErro()) {
                conexao.rollbackTransaction();
                return esMensagens;
            }
            conexao.excluir(consulta);
            conexao.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            conexao.rollbackTransaction();
            esMensagens.adicionarNovoErro(e.getMessage());
        }
        return esMensagens;
    }
    
    /**
     * Calls run directly instead of start, so the queue is processed on the caller's thread, and
     * only when no run is flagged as executing.
     */
    public void comunicarNovaInsercaoConsulta() {
        if(!executando) {
            this.run();
        }
    }

    /**
     * Reads the volatile flag without locking, so it can be polled while run holds the monitor.
     */
    public Boolean emExecucao() {
        return executando;
    }

    /**
     * Attempts counted for the current day, as last stored in controle.
     */
    public Integer totalExecucaoDoDia() {
        return controle.getExecucaoDoDia();
    }

    /**
     * Null unless the configuration or certificate lookup failed in some run.
     */
    public String contemErroDeConfiguracao() {
        return this.erroConfiguracao;
    }

}
