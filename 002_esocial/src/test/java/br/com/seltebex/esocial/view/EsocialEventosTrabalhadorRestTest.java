/*
 * Drives the worker-event endpoints for leaves, dismissals, reinstatements, cessions and
 * terminations through list, read-by-id and rectify. @BeforeAll writes workers, contracts and
 * events straight into the database through Conexao inside RegistrosDeTrabalhadorTeste.gravar,
 * keeping the generated ids in static fields for the tests. Each scenario has its own CPF and
 * matricula, so a list filtered by matricula returns one record. A test then reads the form by id
 * and edits the JsonNode in place. It PUTs the whole form back and reads it again. The get and put
 * helpers require HTTP 200, so rule violations are checked in the message text that mensagens
 * returns.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.COMPETENCIA;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.ID_CLIENTE;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.SEM_FIM;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.dia;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.json;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.mensagens;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.PensaoAlimenticiaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoReintegracaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigInteger;
import java.net.http.HttpResponse;
import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Leaves (and their end date), dismissals, terminations, reinstatements and cessions of
 * workers listed, read and rectified through the service. Workers, contracts and events are
 * stored as the integration stores them.
 */
class EsocialEventosTrabalhadorRestTest {

    /**
     * First page with up to 10 records; the matricula filters below leave one record each.
     */
    private static final String PAGINA = "numeroPaginaAtual=1&registrosPorPagina=10";
    private static String token;
    private static BigInteger idAfastamento;
    private static BigInteger idAfastamentoDoContrato;
    private static BigInteger idDesligamento;
    private static BigInteger idDesligamentoReintegrado;
    private static BigInteger idReintegracao;
    private static BigInteger idCessao;
    private static BigInteger idCessaoComAfastamento;
    private static BigInteger idTermino;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
        // The callback returns null; everything it needs is kept in the static fields instead.
        RegistrosDeTrabalhadorTeste.gravar(conexao -> {
            TrabalhadorModel afastada = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "44232322191", "EVA AFASTADA", COMPETENCIA, SEM_FIM, null);
            RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, afastada, "M13A", COMPETENCIA, SEM_FIM, null);
            // A leave from dia(3) to dia(6), already closed, used by the plain list, read and
            // rectify test.
            idAfastamento = afastamento(conexao, "44232322191", "M13A", dia(3), dia(6)).getIdAfastamento();

            // A leave opened at admission with no end date, which the end-date loading test finds
            // by matricula M13B and start dia(2).
            idAfastamentoDoContrato = afastamentoNaAdmissao(conexao, "83406290426", "FABIO AFASTADO", "M13B").getIdAfastamento();

            // This worker's leave stays open, and a cession starts at dia(20). Rectifying that
            // cession is then expected to fail with the open-leave error.
            afastamentoNaAdmissao(conexao, "06032774201", "KARLA AFASTADA", "M13F");
            idCessaoComAfastamento = cessao(conexao, "06032774201", "M13F", dia(20)).getIdCessao();

            TrabalhadorModel desligada = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "21476245355", "GINA DESLIGADA", COMPETENCIA, SEM_FIM, null);
            RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, desligada, "M13C", COMPETENCIA, SEM_FIM, null);
            // A dismissal at dia(10) with no later reinstatement, so it can be rectified.
            idDesligamento = desligamento(conexao, "21476245355", "M13C", dia(10)).getIdDesligamento();

            TrabalhadorModel reintegrado = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "78965651530", "HUGO REINTEGRADO", COMPETENCIA, SEM_FIM, null);
            RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, reintegrado, "M13D", COMPETENCIA, SEM_FIM, null);
            // A dismissal at dia(10) followed by a reinstatement at dia(15). The dismissal is then
            // no longer the current record, and rectifying it is expected to fail.
            idDesligamentoReintegrado = desligamento(conexao, "78965651530", "M13D", dia(10)).getIdDesligamento();
            idReintegracao = reintegracao(conexao, "78965651530", "M13D", dia(15)).getIdReintegracao();

            TrabalhadorModel cedida = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "94789277879", "IRIS CEDIDA", COMPETENCIA, SEM_FIM, null);
            RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, cedida, "M13E", COMPETENCIA, SEM_FIM, null);
            // A cession at dia(4) with no open leave, so rectifying it is expected to succeed.
            idCessao = cessao(conexao, "94789277879", "M13E", dia(4)).getIdCessao();

            TrabalhadorModel autonomo = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "24328545787", "JOAO AUTONOMO", COMPETENCIA, SEM_FIM, null);
            // A contract without employment bond, the case that the termination endpoint handles.
            RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, autonomo, "S13A", COMPETENCIA, SEM_FIM, null);
            idTermino = termino(conexao, "24328545787", "S13A", dia(10)).getIdTermino();
            return null;
        });
    }

    /** A leave that began before the admission was registered: open, and its start stored in the contract too. */
    private static AfastamentoModel afastamentoNaAdmissao(Conexao conexao, String cpf, String nome, String matricula) {
        TrabalhadorModel trabalhador = RegistrosDeTrabalhadorTeste.trabalhador(conexao, cpf, nome, COMPETENCIA, SEM_FIM, null);
        ContratoTrabalhadorComVinculoModel contrato = RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, trabalhador, matricula, COMPETENCIA, SEM_FIM, null);
        // The contract and the leave event both start at dia(2), the date the end-date test later
        // filters by.
        contrato.setDtIniAfast(dia(2));
        contrato.setCodMotAfast("01");
        // The contract is written back after the change, since it was first stored without leave
        // data.
        conexao.atualizar(contrato);
        return afastamento(conexao, cpf, matricula, dia(2), null);
    }

    /**
     * Both dates are passed through as given; a null dtTermAfast leaves the leave open. The
     * returned model is the inserted one, whose id callers read.
     */
    private static AfastamentoModel afastamento(Conexao conexao, String cpf, String matricula, Date dtIniAfast, Date dtTermAfast) {
        AfastamentoModel afastamento = new AfastamentoModel();
        afastamento.setIdCliente(ID_CLIENTE);
        afastamento.setDataInicio(COMPETENCIA);
        afastamento.setDataFim(SEM_FIM);
        afastamento.setCpfTrab(cpf);
        afastamento.setMatricula(matricula);
        afastamento.setCodCateg("101");
        afastamento.setIdSrh(1);
        afastamento.setDtIniAfast(dtIniAfast);
        afastamento.setCodMotAfast("01");
        afastamento.setDtTermAfast(dtTermAfast);
        return conexao.inserir(afastamento);
    }

    /**
     * The reason code, the API payment flag (NAO) and the absence of alimony are fixed; only the
     * worker, contract and date vary.
     */
    private static DesligamentoModel desligamento(Conexao conexao, String cpf, String matricula, Date dtDeslig) {
        DesligamentoModel desligamento = new DesligamentoModel();
        desligamento.setIdCliente(ID_CLIENTE);
        desligamento.setDataInicio(COMPETENCIA);
        desligamento.setDataFim(SEM_FIM);
        desligamento.setCpfTrab(cpf);
        desligamento.setMatricula(matricula);
        desligamento.setMtvDeslig("02");
        desligamento.setDtDeslig(dtDeslig);
        desligamento.setIndPagtoAPI(SimNaoType.NAO);
        desligamento.setPensAlim(PensaoAlimenticiaType.NAO_EXISTE);
        return conexao.inserir(desligamento);
    }

    private static ReintegracaoModel reintegracao(Conexao conexao, String cpf, String matricula, Date dtEfetRetorno) {
        ReintegracaoModel reintegracao = new ReintegracaoModel();
        reintegracao.setIdCliente(ID_CLIENTE);
        reintegracao.setDataInicio(COMPETENCIA);
        reintegracao.setDataFim(SEM_FIM);
        reintegracao.setCpfTrab(cpf);
        reintegracao.setMatricula(matricula);
        // The judicial-decision type is stored together with a process number. The effect date is
        // fixed at dia(11), right after the dia(10) dismissals created in setup.
        reintegracao.setTpReint(TipoReintegracaoType.REINTEGRACAO_DECISAO_JUDICIAL);
        reintegracao.setNrProcJud("00012345620268260100");
        reintegracao.setDtEfetRetorno(dtEfetRetorno);
        reintegracao.setDtEfeito(dia(11));
        return conexao.inserir(reintegracao);
    }

    /** A CNPJ that is neither the employer's nor any establishment's, as a cession requires. */
    private static final String CNPJ_CESSIONARIO = "33000167000101";

    /**
     * The cessionary is always CNPJ_CESSIONARIO, with remuneration borne by the cessionary set to
     * SIM. The rectification test flips that flag to NAO.
     */
    private static CessaoModel cessao(Conexao conexao, String cpf, String matricula, Date dtIniCessao) {
        CessaoModel cessao = new CessaoModel();
        cessao.setIdCliente(ID_CLIENTE);
        cessao.setDataInicio(COMPETENCIA);
        cessao.setDataFim(SEM_FIM);
        cessao.setCpfTrab(cpf);
        cessao.setMatricula(matricula);
        cessao.setIdSrh(1);
        cessao.setDtIniCessao(dtIniCessao);
        cessao.setCnpjCess(CNPJ_CESSIONARIO);
        cessao.setRespRemun(SimNaoType.SIM);
        return conexao.inserir(cessao);
    }

    /**
     * Category "701" is fixed; only the worker, contract and end date vary.
     */
    private static TerminoModel termino(Conexao conexao, String cpf, String matricula, Date dtTerm) {
        TerminoModel termino = new TerminoModel();
        termino.setIdCliente(ID_CLIENTE);
        termino.setDataInicio(COMPETENCIA);
        termino.setDataFim(SEM_FIM);
        termino.setCpfTrab(cpf);
        termino.setMatricula(matricula);
        termino.setCodCateg("701");
        termino.setDtTerm(dtTerm);
        return conexao.inserir(termino);
    }

    /**
     * Fails with the response body as the message on any status other than 200, then parses the
     * body through json.
     */
    private static JsonNode get(String caminho) throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.get(caminho, token);
        assertEquals(200, resposta.statusCode(), resposta.body());
        return json(resposta);
    }

    /**
     * Sends the whole node as the body. Like get, it requires 200, so rejected rectifications are
     * read from their messages.
     */
    private static JsonNode put(String caminho, JsonNode formulario) throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.put(caminho, formulario.toString(), token);
        assertEquals(200, resposta.statusCode(), resposta.body());
        return json(resposta);
    }

    /**
     * yyyy-MM-dd is the text form used both in query parameters and in the date fields compared
     * below.
     */
    private static String data(Date data) {
        return TrataData.getDate(data, "yyyy-MM-dd");
    }

    @Test
    void afastamentoListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/afastamento?" + PAGINA + "&matricula=M13A");
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt());
        assertEquals(idAfastamento.longValue(), lista.path("pagina").path("registros").get(0).path("id").asLong());

        JsonNode formulario = get("/afastamento/" + idAfastamento);
        assertEquals("EVA AFASTADA", formulario.path("afastamento").path("ideVinculo").path("nmTrab").asText());
        // path returns a MissingNode when a key is absent, so this cast throws ClassCastException
        // if the form lacks the expected structure.
        ObjectNode inicio = (ObjectNode) formulario.path("afastamento").path("infoAfastamento").path("iniAfastamento");
        inicio.put("tpAcidTransito", "ATROPELAMENTO");

        // The full form goes back with only tpAcidTransito changed.
        JsonNode resposta = put("/afastamento/" + idAfastamento, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertEquals("ATROPELAMENTO", get("/afastamento/" + idAfastamento).path("afastamento").path("infoAfastamento")
                .path("iniAfastamento").path("tpAcidTransito").asText());
    }

    @Test
    void afastamentoIniciadoNaAdmissaoRecebeDataDeTermino() throws Exception {
        // Loads by matricula and leave start; the form must hold the id of the leave created at
        // admission.
        JsonNode formulario = get("/afastamento/carregar-dt-termino?filtroMatricula=M13B&filtroDtIniAfast=" + data(dia(2)));
        assertEquals(idAfastamentoDoContrato.longValue(), formulario.path("afastamento").path("idAfastamento").asLong(), formulario.toString());

        ((ObjectNode) formulario.path("afastamento")).put("dtTermAfast", data(dia(8)));
        // The end date is set to dia(8), and the listing must then show it in the same yyyy-MM-dd
        // text.
        JsonNode resposta = put("/afastamento/atualizar-dt-termino", formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        JsonNode lista = get("/afastamento?" + PAGINA + "&matricula=M13B");
        assertEquals(data(dia(8)), lista.path("pagina").path("registros").get(0).path("dtTermAfast").asText());
    }

    @Test
    void dataDeTerminoSemFiltrosEhRecusada() throws Exception {
        // Without filters, both missing-parameter errors must come back in one response, still
        // with status 200.
        JsonNode formulario = get("/afastamento/carregar-dt-termino");
        assertTrue(mensagens(formulario).contains("ERRO: Matrícula não informada"), mensagens(formulario));
        assertTrue(mensagens(formulario).contains("ERRO: Data de início do afastamento não informada"), mensagens(formulario));
    }

    @Test
    void desligamentoListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/desligamento?" + PAGINA + "&matricula=M13C");
        // The dismissal listing is wrapped in paginaDesligamento, not pagina.
        assertEquals(1, lista.path("paginaDesligamento").path("quantidadeTotal").asInt());

        JsonNode formulario = get("/desligamento/" + idDesligamento);
        ObjectNode info = (ObjectNode) formulario.path("desligamento").path("infoDeslig");
        assertEquals("02", info.path("mtvDeslig").asText());
        info.put("dtAvPrv", data(dia(1)));

        JsonNode resposta = put("/desligamento/" + idDesligamento, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        // startsWith lets the stored value carry text after the date and still match.
        assertTrue(get("/desligamento/" + idDesligamento).path("desligamento").path("infoDeslig").path("dtAvPrv").asText()
                .startsWith(data(dia(1))));
    }

    @Test
    void desligamentoSeguidoDeReintegracaoNaoEhRetificado() throws Exception {
        JsonNode formulario = get("/desligamento/" + idDesligamentoReintegrado);
        // registroAtual is false because a reinstatement follows this dismissal.
        assertEquals(false, formulario.path("desligamento").path("registroAtual").asBoolean());
        ((ObjectNode) formulario.path("desligamento").path("infoDeslig")).put("dtAvPrv", data(dia(1)));
        JsonNode resposta = put("/desligamento/" + idDesligamentoReintegrado, formulario);
        // The rectification is answered with status 200, and the refusal is carried in its
        // message.
        assertTrue(mensagens(resposta).contains("ERRO: A data de desligamento deve ser posterior a data de reintegração"), mensagens(resposta));
    }

    @Test
    void reintegracaoListadaLidaERetificada() throws Exception {
        JsonNode lista = get("/reintegracao?" + PAGINA + "&matricula=M13D");
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt());

        JsonNode formulario = get("/reintegracao/" + idReintegracao);
        ((ObjectNode) formulario.path("reintegracao").path("infoReintergr")).put("dtEfetRetorno", data(dia(16)));
        JsonNode resposta = put("/reintegracao/" + idReintegracao, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Reintegração retificada"), mensagens(resposta));
        // The new return date is read back through the listing rather than by id.
        assertEquals(data(dia(16)), get("/reintegracao?" + PAGINA + "&matricula=M13D").path("pagina").path("registros").get(0)
                .path("dtEfetRetorno").asText());
    }

    @Test
    void cessaoListadaLidaERetificada() throws Exception {
        JsonNode lista = get("/cessao?" + PAGINA + "&matricula=M13E");
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt());

        JsonNode formulario = get("/cessao/" + idCessao);
        ((ObjectNode) formulario.path("cessao").path("infoCessao").path("iniCessao")).put("respRemun", "NAO");
        JsonNode resposta = put("/cessao/" + idCessao, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertEquals("NAO", get("/cessao/" + idCessao).path("cessao").path("infoCessao").path("iniCessao").path("respRemun").asText());
    }

    @Test
    void cessaoComAfastamentoEmAbertoEhRecusada() throws Exception {
        JsonNode formulario = get("/cessao/" + idCessaoComAfastamento);
        ((ObjectNode) formulario.path("cessao").path("infoCessao").path("iniCessao")).put("respRemun", "NAO");
        JsonNode resposta = put("/cessao/" + idCessaoComAfastamento, formulario);
        // This cession shares its contract with the leave from dia(2) that has no end, so it must
        // be refused.
        assertTrue(mensagens(resposta).contains("ERRO: Existe um afastamento em aberto"), mensagens(resposta));
    }

    @Test
    void terminoListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/termino?" + PAGINA + "&matricula=S13A");
        // The termination listing is wrapped in paginaTermino.
        assertEquals(1, lista.path("paginaTermino").path("quantidadeTotal").asInt());

        JsonNode formulario = get("/termino/" + idTermino);
        assertEquals("JOAO AUTONOMO", formulario.path("termino").path("ideTrabSemVinculo").path("nmTrab").asText());
        ((ObjectNode) formulario.path("termino").path("infoTSVTermino")).put("dtTerm", data(dia(12)));
        JsonNode resposta = put("/termino/" + idTermino, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Término retificado"), mensagens(resposta));
        // Worked case: the termination moves from dia(10) to dia(12), and the listing must show
        // the dia(12) date.
        assertEquals(data(dia(12)), get("/termino?" + PAGINA + "&matricula=S13A").path("paginaTermino").path("registros").get(0)
                .path("dtTerm").asText());
    }

    @Test
    void eventoInexistenteNaoEhEncontrado() throws Exception {
        // Id 999999 is taken to match no stored event; an unknown id is answered with status 200
        // and an error message.
        assertTrue(mensagens(get("/afastamento/999999")).contains("ERRO: Afastamento não encontrado"));
        assertTrue(mensagens(get("/desligamento/999999")).contains("ERRO: Desligamento não encontrado"));
    }
}
