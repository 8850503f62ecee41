/*
 * Saves a scheduled download-by-event-identifier query and turns its stored bytes back into a
 * ConsultaDownloadEvtXml. gravarDownload first validates the form's VO and then compares it with
 * the JSON already stored on the model, so an unchanged identifier causes no write. After that it
 * fills the model and inserts or updates it in a transaction, and only after the commit does it
 * tell the queue singleton about the client. converterBytesEmXml reads stored JSON first as a
 * ConsultaDownloadPorIdFormulario and falls back to the VO shape. The static methods never use the
 * sessaoJwt field.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.download.idevento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaFormularioEdicao;
import br.com.seltebex.esocial.business.comunicacao.download.util.ConsultaDownloadEvtXml;
import br.com.seltebex.esocial.business.comunicacao.execucao.ExecucaoFilaConsultaEsocialGovSingleston;
import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoDownloadIdVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.UUID;

public class ConsultaDownloadPorIdBusiness {

    private EsocialSessaoJwt sessaoJwt;

    public ConsultaDownloadPorIdBusiness(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    // para gravar consulta agendada, download por identificador de evento
    public static EsMensagens gravarDownload(ConsultaAgendadaModel model,
            ConsultaAgendadaFormularioEdicao formulario, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        // On a validation error it returns before the model is touched or a transaction is opened.
        esMensagens = validarCamposFormulario(formulario.getDownloadAgendadoIdEvento());
        if(esMensagens.contemErro()) {
            return esMensagens;
        }
        // An unchanged identifier is reported as a success, and nothing is written to the
        // database.
        if(!verificarTemAlteracaoParaGravar(model, formulario.getDownloadAgendadoIdEvento())) {
            esMensagens.adicionarNovoSucesso("Sem alterações para persistir");
            return esMensagens;
        }
        // This call also changes the VO, setting its creation date for new records and clearing
        // its error, before the VO is serialized into the model.
        model = instanciarAgendamentoDownload(model,
                formulario.getDownloadAgendadoIdEvento(), idCliente);
        conexao.beginTransaction();
        try {
            // A null key means the record is new and is inserted; otherwise it is updated, and the
            // returned model replaces the local one.
            if(model.getIdConsultaAgendada() == null) {
                model = conexao.inserir(model);
            } else {
                model = conexao.atualizar(model);
            }
            conexao.commitTransaction();
            // The queue is notified only after the commit, so a failed write never triggers it;
            // any exception rolls back and adds an error message that includes the exception text.
            ExecucaoFilaConsultaEsocialGovSingleston.get().comunicarNovaInsercaoConsulta(idCliente);
            esMensagens.adicionarNovoSucesso("Consulta agendada com sucesso");
        } catch (Exception e) {
            e.printStackTrace();
            conexao.rollbackTransaction();
            esMensagens.adicionarNovoErro("Erro ao inserir novo download na agenda. "+e.getMessage());
        }

        return esMensagens;
    }

    private static EsMensagens validarCamposFormulario(ConsultaAgendadaEdicaoDownloadIdVO vo) {
        EsMensagens esMensagens = new EsMensagens();
        if(vo == null) {
            esMensagens.adicionarNovoErro("Dados do download por identificador não preenchido");
            return esMensagens;
        }
        if(!ValidadorUtils.preenchido(vo.getIdEvento())) {
            esMensagens.adicionarNovoErro("Identificador do evento não informado");
        } else if(!vo.getIdEvento().matches("ID\\d{34}")) {
            esMensagens.adicionarNovoErro("Identificador do evento inválido");
        }
        return esMensagens;
    }

    private static boolean verificarTemAlteracaoParaGravar(ConsultaAgendadaModel model,
            ConsultaAgendadaEdicaoDownloadIdVO vo) {
        // Returns true, meaning there is something to save, when there is no model, the query type
        // differs, there is no stored data, or that data parses to null; it returns false only
        // when the stored idEvento equals the new one.
        if(model == null) {
            return true;
        }
        if(!model.getTipoConsulta().equals(TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_ID_EVENTO)) {
            return true;
        }
        if(model.getDadosConsulta() == null) {
            return true;
        }
        String json = new String(model.getDadosConsulta());
        ConsultaAgendadaEdicaoDownloadIdVO voDaModel =
                new Gson().fromJson(json, ConsultaAgendadaEdicaoDownloadIdVO.class);
        if(voDaModel == null) {
            return true;
        }
        if(!vo.getIdEvento().equals(voDaModel.getIdEvento())) {
            return true;
        }
        return false;
    }

    private static ConsultaAgendadaModel instanciarAgendamentoDownload(ConsultaAgendadaModel model,
            ConsultaAgendadaEdicaoDownloadIdVO vo, UUID idCliente) {
        // Only a new model gets a creation date and a client id, so an update keeps the existing
        // owner.
        if (model == null) {
            model = new ConsultaAgendadaModel();
            vo.setDataCriacao(new Timestamp(System.currentTimeMillis()));
            model.setIdCliente(idCliente);
        }
        // Clears the earlier error on both the model and the VO, so the JSON saved for a
        // rescheduled query carries no old failure.
        model.setErro(null);
        vo.setErro(model.getErro());
        model.setTipoConsulta(TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_ID_EVENTO);
        // The identifier is stored twice: as the plain query parameter and inside the JSON data.
        model.setParametrosConsulta(vo.getIdEvento());
        model.setDadosConsulta(new Gson().toJson(vo).getBytes(StandardCharsets.UTF_8));

        return model;
    }

    public static ConsultaDownloadEvtXml converterBytesEmXml(byte[] array, ConfiguracaoModel configuracao) {
        // Example: JSON holding only idEvento has no id field, so the form path returns null and
        // the VO path builds the XML from idEvento.
        ConsultaDownloadEvtXml xml = converterBytesEmXmlFormulario(array, configuracao);
        if(xml != null) {
            return xml;
        }
        return converterBytesEmXmlVo(array, configuracao);
    }

    private static ConsultaDownloadEvtXml converterBytesEmXmlFormulario(
            byte[] array, ConfiguracaoModel configuracao) {
        ConsultaDownloadPorIdFormulario formulario =
                new Gson().fromJson(new String(array),
                        ConsultaDownloadPorIdFormulario.class);
        if (formulario == null || formulario.getId() == null) {
            return null;
        }
        return ConsultaDownloadEvtXml.instanciarXmlConsultaPorId(configuracao, formulario.getId());
    }

    private static ConsultaDownloadEvtXml converterBytesEmXmlVo(
            byte[] array, ConfiguracaoModel configuracao) {
        ConsultaAgendadaEdicaoDownloadIdVO formulario =
                new Gson().fromJson(new String(array),
                        ConsultaAgendadaEdicaoDownloadIdVO.class);
        return ConsultaDownloadEvtXml
                .instanciarXmlConsultaPorId(configuracao, formulario.getIdEvento());
    }

    public EsocialSessaoJwt getSessaoJwt() {
        return sessaoJwt;
    }

    public void setSessaoJwt(final EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

}
