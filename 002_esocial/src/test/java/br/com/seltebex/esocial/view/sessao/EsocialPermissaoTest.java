package br.com.seltebex.esocial.view.sessao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Sessions and permissions: the interceptor on @RequerPermissao endpoints and the screen
 * permission check of EsocialBaseRest, both asking the account service stand-in.
 */
class EsocialPermissaoTest {

    /** GET /configuracoes requires LOGADO_PODE_LER. */
    private static final String ENDPOINT_DE_LEITURA = "/configuracoes";

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
    }

    @Test
    void endpointComPermissaoResponde401SemToken403AbaixoDoNivelE200NoNivel() throws Exception {
        assertEquals(401, ServicoDeTeste.get(ENDPOINT_DE_LEITURA, null).statusCode());
        assertEquals(403, ServicoDeTeste.get(ENDPOINT_DE_LEITURA, ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_SEM_PAPEL)).statusCode());
        assertEquals(200, ServicoDeTeste.get(ENDPOINT_DE_LEITURA, ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA)).statusCode());
    }

    @Test
    void tokenComAssinaturaAlteradaResponde401() throws Exception {
        String token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        String adulterado = token.substring(0, token.lastIndexOf('.') + 1) + "AAAA" + token.substring(token.lastIndexOf('.') + 5);

        assertEquals(401, ServicoDeTeste.get(ENDPOINT_DE_LEITURA, adulterado).statusCode());
    }

    @Test
    void telaNegaInserirExcluirAoUsuarioDeConsultaEConcedeAoAdministrador() throws Exception {
        String consulta = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);
        String administrador = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);

        assertEquals("false", ServicoDeTeste.get("/empregador/inserir-excluir", consulta).body());
        assertEquals("false", ServicoDeTeste.get("/empregador/alterar", consulta).body());
        assertEquals("true", ServicoDeTeste.get("/empregador/inserir-excluir", administrador).body());
    }

    @Test
    void verificacaoDaTelaExigeLeituraDoUsuario() throws Exception {
        assertEquals(403, ServicoDeTeste.get("/empregador/alterar", ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_SEM_PAPEL)).statusCode());
    }
}
