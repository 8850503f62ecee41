/*
 * Serves the log-history screens for the logged-in session. Each public read opens its own Conexao
 * in try-with-resources, limits queries to the session's client id for ESOCIAL and converts models
 * for the view. Pending logs are turned into messages by GeradorMensagemLogHistoricoVO, and
 * acknowledging one stamps it with the session user and then reloads that pending list.
 * listarHistorico validates a search form before running a paged query. The session is the only
 * state kept between calls.
 */
package br.com.seltebex.esocial.business.log;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.log.vo.GeradorMensagemLogHistoricoVO;
import br.com.seltebex.esocial.business.log.vo.LogHistoricoListagemVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.log.LogHistoricoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;
import br.com.seltebex.esocial.persistence.log.LogHistoricoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogHistoricoBusiness {

    private EsocialSessaoJwt sessaoJwt;

    public LogHistoricoBusiness(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    public MensagemLogHistoricoFormularioListagem carregarLogPendenteCiente() {
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            LogHistoricoPersistence persistence = new LogHistoricoPersistence(conexao);
            List<LogHistoricoModel> lista = persistence.buscarLogPendenteCiente(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
            return GeradorMensagemLogHistoricoVO.gerarMsgCiente(lista);
        }
    }

    /**
     * Returns the reloaded pending list with this call's messages. An unknown id changes nothing
     * and adds no message. A failed update is rolled back, its stack trace printed and an error
     * added, while the list is still reloaded.
     */
    public MensagemLogHistoricoFormularioListagem registrarUsuarioLogadoCiente(BigInteger idLogHistorico) {
        EsMensagens esMensagens = new EsMensagens();
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            LogHistoricoModel logHistorico = conexao.buscar(LogHistoricoModel.class, idLogHistorico);
            if (logHistorico != null) {
                // The user is stamped as the masked CPF, a hyphen separator and the user name, and
                // the time as the current moment.
                logHistorico.setUsuarioCiente(ComunsEsocial.inserirMascaraCpf(sessaoJwt.getCpf()) + " - " + sessaoJwt.getNomeUsuario());
                logHistorico.setDataCiente(new Date());
                conexao.beginTransaction();
                try {
                    conexao.atualizar(logHistorico);
                    conexao.commitTransaction();
                    esMensagens.adicionarNovoSucesso("Registro atualizado");
                } catch (Exception e) {
                    e.printStackTrace();
                    conexao.rollbackTransaction();
                    esMensagens.adicionarNovoErro("Erro ao registrar o aceite", e);
                }
            }
        }
        // Reloading runs in a new connection after the first one has closed, so the list reflects
        // the committed acknowledgement. The message object from this call replaces the one
        // created by the reload.
        MensagemLogHistoricoFormularioListagem formulario = carregarLogPendenteCiente();
        formulario.setEsMensagens(esMensagens);
        return formulario;
    }

    public List<String> listarUsuariosCriadores() {
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            LogHistoricoPersistence persistence = new LogHistoricoPersistence(conexao);
            return persistence.buscarListaUsuariosCriadores(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
        }
    }

    public List<String> listarUsuariosCientes() {
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            LogHistoricoPersistence persistence = new LogHistoricoPersistence(conexao);
            return persistence.buscarListaUsuariosCiente(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
        }
    }

    public List<OpcaoParaSelect> listarTipoEnvio() {
        return TipoEnvio.getOpcoes();
    }

    public List<OpcaoParaSelect> listarTipoOperacao() {
        return TipoOperacaoLogType.getOpcoes();
    }

    /**
     * A null form becomes a blank one and skips the date checks, so the search runs with every
     * filter unset. With any warning or error in the form's messages, the method returns before
     * opening a connection and leaves pagina as it was.
     */
    public LogEventoHistoricoFormularioListagem listarHistorico(LogEventoHistoricoFormularioListagem formulario) {
        if (formulario == null) {
            formulario = new LogEventoHistoricoFormularioListagem();
        } else {
            if (formulario.getDtInicioCriacao() != null && formulario.getDtFinalCriacao() != null &&
                    formulario.getDtInicioCriacao().after(formulario.getDtFinalCriacao())) {
                formulario.getEsMensagens()
                        .adicionarNovoErro("Data de início da criação deve ser inferior ou igual a data fim da criação");
            }
            if (formulario.getDtInicioCiente() != null && formulario.getDtFinalCiente() != null &&
                    formulario.getDtInicioCiente().after(formulario.getDtFinalCiente())) {
                formulario.getEsMensagens().adicionarNovoErro("Data de início ciente deve ser inferior ou igual a data fim ciente");
            }
        }

        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            return formulario;
        }

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            LogHistoricoPersistence persistence = new LogHistoricoPersistence(conexao);
            Pagina<LogHistoricoModel> paginaModel = persistence.buscarHistorico(formulario, sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
            // The total comes from the persistence page, while the rows are converted one by one
            // into LogHistoricoListagemVO.
            formulario.setPagina(new Pagina<>(conveteModelParaVO(paginaModel.getRegistros()), paginaModel.getQuantidadeTotal()));
        }
        return formulario;
    }

    /**
     * Keeps the source order; a null list gives an empty one.
     */
    private List<LogHistoricoListagemVO> conveteModelParaVO(List<LogHistoricoModel> registros) {
        List<LogHistoricoListagemVO> listaVOs = new ArrayList<LogHistoricoListagemVO>();
        if (registros != null) {
            registros.stream().forEach(registro -> listaVOs.add(new LogHistoricoListagemVO(registro)));
        }
        return listaVOs;
    }
}
