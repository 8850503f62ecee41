/*
 * Tests /historico-erro-envio against a rejected event that the setup writes straight to the
 * database. The setup stores a lot and one lot item for S_1000 carrying RETORNO as its return XML,
 * with no receipt number, linked to the employer id read from /empregador. One test walks the
 * event list, the grouped search by event and description fragment, and the download of the stored
 * return XML. The other checks that listing needs only a login while the download needs a role.
 * Both tests read idLoteItem, so both depend on the setup's commit.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.importador.xml.ImportadorXmlPersistence;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /historico-erro-envio through the running service. The rejected event is stored the way the lot
 * query stores an event the web service refused (a lot item without receipt, with the return XML),
 * here for an alteration of the employer a user registered.
 */
class EsocialHistoricoErroEnvioRestTest {

    private static final UUID ID_CLIENTE = UUID.fromString("0b7f3c2e-6f7a-4c1e-9d55-2f1a8e4b6c01");
    /**
     * The download must return this text exactly as stored, since the test compares it with
     * equals.
     */
    private static final String RETORNO = "<retornoEvento><processamento><cdResposta>401</cdResposta>"
            + "<descResposta>Evento rejeitado.</descResposta></processamento></retornoEvento>";

    private static String token;
    /**
     * Id generated when the item is inserted; the tests use it to find the item in the search and
     * to download its return.
     */
    private static UUID idLoteItem;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
        // Takes the first record of a page of size 1, relying on the employer created by
        // configuracaoEEmpregador being that record.
        int idEmpregador = new JSONObject(ServicoDeTeste.get("/empregador?numeroPaginaAtual=1&registrosPorPagina=1", token).body())
                .getJSONObject("pagina").getJSONArray("registros").getJSONObject(0).getInt("idEmpregador");
        try (Conexao conexao = new Conexao(() -> UUID.fromString(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR))) {
            conexao.beginTransaction();
            LoteModel lote = new LoteModel();
            lote.setIdCliente(ID_CLIENTE);
            lote.setGrupo(GrupoEsocial.GRUPO_1);
            lote.setDataCriacaoLote(new Date());
            lote.setStatus(StatusLoteEsocial.PROCESSADO_COM_AVISOS);
            // Continues the client's lot sequence from the highest value stored so far, so the new
            // lot follows any created by other tests.
            lote.setSequenciaLote(new ImportadorXmlPersistence(conexao).buscarUltimaSequenciaDoLotePorIdCliente(ID_CLIENTE) + 1);
            // Reassigned because inserir returns the persisted lot, and the item below must point
            // to that object.
            lote = conexao.inserir(lote);
            LoteItemModel item = new LoteItemModel();
            item.setLote(lote);
            item.setArquivo(ArquivoEsocial.S_1000);
            item.setTipoEnvio(TipoEnvio.ALTERACAO);
            item.setDataCriacao(new Date());
            // Same code and text as cdResposta and descResposta inside RETORNO.
            item.setStatusRetorno("401 - Evento rejeitado.");
            item.setIdentificacaoArquivo("ID1112223330001812024011510000022001");
            item.setDescricao("Empregador rejeitado no historico");
            // Ties the rejected item to the employer record read above.
            item.setIdRegistro(BigInteger.valueOf(idEmpregador));
            item.setXmlArquivo("<eSocial/>");
            item.setXmlRetornoStr(RETORNO);
            // The service sees the lot and item only after this commit.
            idLoteItem = conexao.inserir(item).getIdLoteItem();
            conexao.commitTransaction();
        }
    }

    @Test
    void eventoRejeitadoApareceAgrupadoEComSeuRetornoParaBaixar() throws Exception {
        // Each option has a valor with the enum name and a display texto; if several carry S_1000,
        // the last one is kept.
        JSONArray eventos = new JSONArray(ServicoDeTeste.get("/historico-erro-envio/carregar-eventos", token).body());
        String texto = null;
        for (int i = 0; i < eventos.length(); i++) {
            if ("S_1000".equals(eventos.getJSONObject(i).getString("valor"))) {
                texto = eventos.getJSONObject(i).getString("texto");
            }
        }
        assertEquals("S-1000 Empregador", texto);

        // The description filter is only a part of the stored text, with %20 for spaces, so the
        // search must match on contained text rather than the whole description.
        JSONArray grupos = new JSONArray(ServicoDeTeste.get("/historico-erro-envio/buscar-xmls?evento=S_1000&descricao=rejeitado%20no%20hist",
                token).body());

        // Results nest as groups, then descriptions, then an inner xmls level, then the entries
        // that carry idLoteItem; exactly one group must match this filter.
        assertEquals(1, grupos.length());
        JSONObject porDescricao = grupos.getJSONObject(0).getJSONArray("xmls").getJSONObject(0);
        assertEquals("Empregador rejeitado no historico", porDescricao.getString("descricao"));
        JSONObject xml = porDescricao.getJSONArray("xmls").getJSONObject(0).getJSONArray("xmls").getJSONObject(0);
        assertEquals(idLoteItem.toString(), xml.getString("idLoteItem"));
        assertEquals(RETORNO, ServicoDeTeste.get("/historico-erro-envio/download-xml-retotno/" + idLoteItem, token).body());
    }

    @Test
    void listarPedeSoLoginEBaixarPedeLeitura() throws Exception {
        String semPapel = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_SEM_PAPEL);

        assertEquals(200, ServicoDeTeste.get("/historico-erro-envio/carregar-eventos", semPapel).statusCode());
        // The user with no role gets 200 on the listing but 403 on the download of the same item.
        assertEquals(403, ServicoDeTeste.get("/historico-erro-envio/download-xml-retotno/" + idLoteItem, semPapel).statusCode());
    }
}
