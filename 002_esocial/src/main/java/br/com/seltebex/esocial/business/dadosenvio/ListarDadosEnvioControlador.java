/*
 * Loads the eSocial sending-configuration records ("dados de envio") that belong to the client
 * identified in the session token, either one record for display or a page of records for a
 * listing. Each public method opens its own Conexao in a try-with-resources block, builds a
 * ConfiguracaoDAO on it and returns a form object for the caller. The single-record lookup also
 * replaces the stored transmitter-type code with its description from Tabela05. The listing
 * converts each model into a listing VO after the connection has been closed.
 */
package br.com.seltebex.esocial.business.dadosenvio;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import br.com.seltebex.esocial.model.tabelas.tabela05.Tabela05Model;
import br.com.seltebex.esocial.persistence.tabelas.Tabela05Persistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ListarDadosEnvioControlador {

    private EsocialSessaoJwt sessaoJwt;

    public ListarDadosEnvioControlador(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    /**
     * The DAO filters by both the session client and the id, so an id that belongs to another
     * client produces the same "not found" error as a missing id. In that case the form holds only
     * the message and no DadosEnvioVO.
     */
    public FormularioDadosEnvio buscarDadosEnvio(UUID idDadosEnvio) {
        FormularioDadosEnvio formulario = new FormularioDadosEnvio();
        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            ConfiguracaoDAO configuracaoDAO = new ConfiguracaoDAO(conexao);
            DadosEnvioModel model = configuracaoDAO.buscarDadosEnvioPorIdClienteEIdDadosEnvio(idCliente, idDadosEnvio);
            if (model == null) {
                esMensagens.adicionarNovoErro("Dados de envio não encontrado.");
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }
            // Stays empty when no Tabela05 entry has a code equal to the model's transmitter type.
            // The loop stops at the first matching code.
            String tipoTransmissor = "";
            List<Tabela05Model> tabela05 = new Tabela05Persistence(conexao).buscarRegistros();
            for (Tabela05Model registro : tabela05) {
                if (registro.getCodigo().equals(model.getTipoTransmissor())) {
                    tipoTransmissor = registro.getDescricao();
                    break;
                }
            }
            formulario.setDadosEnvio(new DadosEnvioVO(model, tipoTransmissor));
            return formulario;
        }
    }

    /**
     * A null form is replaced by a new one, so the page number and page size sent to the DAO are
     * whatever a fresh form holds.
     */
    public FormularioDadosEnvioListagem carregarTelaListagem(FormularioDadosEnvioListagem formulario) {
        if (formulario == null) {
            formulario = new FormularioDadosEnvioListagem();
        }

        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        // Declared outside the try block so the conversion to VOs runs after the connection is
        // closed; it needs only the loaded models.
        Pagina<DadosEnvioModel> paginaDadosEnvio;
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            ConfiguracaoDAO configuracaoDAO = new ConfiguracaoDAO(conexao);
            paginaDadosEnvio = configuracaoDAO.listarDadosEnvioPaginadoPorIdClienteEPaginaERegistroPorPagina(
                    idCliente, formulario.getNumeroPaginaAtual(), formulario.getRegistrosPorPagina());
        }

        formulario.setPaginaDadosEnvio(
                converterPaginaDadosEnvioModelParaDadosEnvioListagemVo(paginaDadosEnvio));
        return formulario;
    }

    /**
     * Builds one listing VO per model, in the same order, and carries the DAO's total count over
     * unchanged, so the page keeps the total of all matching records and not just the size of this
     * page.
     */
    private Pagina<DadosEnvioListagemVO> converterPaginaDadosEnvioModelParaDadosEnvioListagemVo(
            Pagina<DadosEnvioModel> paginaDadosEnvio) {

        List<DadosEnvioListagemVO> dadosEnvioVo = new ArrayList<>();
        for (DadosEnvioModel dadosEnvio : paginaDadosEnvio.getRegistros()) {
            dadosEnvioVo.add(new DadosEnvioListagemVO(dadosEnvio));
        }
        return new Pagina<>(dadosEnvioVo, paginaDadosEnvio.getQuantidadeTotal());
    }
}
