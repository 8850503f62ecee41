/*
 * Seeds one beneficiary, the benefit B14A, its termination and its reactivation by writing
 * straight through Conexao, and keeps their keys in static fields. The tests then follow one
 * pattern: list with a filter, GET a record's form, edit the returned JSON in place, PUT it whole
 * and read it back. The token and the keys are set once in iniciar and shared by all tests, so
 * several tests rectify the same seeded rows; each one reads the form fresh before editing it.
 * Tests that need a benefit in another state write their own record under a separate CPF, or
 * import downloaded events.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.COMPETENCIA;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.COMPETENCIA_ANTERIOR;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.ID_CLIENTE;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.SEM_FIM;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.dia;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.json;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.mensagens;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SituacaoBeneficioType;
import br.com.seltebex.esocial.model.types.TipoDependenteInstituidorPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigInteger;
import java.net.http.HttpResponse;
import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Beneficiaries, benefits, benefit terminations and reactivations listed, read and
 * rectified through the service, from records stored as the integration stores them.
 */
class EsocialBeneficioRestTest {

    /**
     * Query fragment for page 1 with up to 10 rows. Every listing here expects a total of exactly
     * one record, so the page size never hides a row.
     */
    private static final String PAGINA = "numeroPaginaAtual=1&registrosPorPagina=10";
    /**
     * CPF of the seeded beneficiary. It is the filter for the beneficiary and reactivation
     * listings, and it is set on the termination and reactivation to tie them to the benefit.
     */
    private static final String CPF = "64535829373";
    /**
     * Administrator token, obtained once in iniciar and sent on every request through get and put.
     */
    private static String token;
    /**
     * Keys of the records seeded in iniciar. The tests read them back through the detail paths
     * such as /beneficio/{id}.
     */
    private static BigInteger idBeneficiario;
    private static BigInteger idBeneficio;
    private static BigInteger idTermino;
    private static BigInteger idReativacao;

    /**
     * Runs once before all tests, in this order: start the service, get the token, make sure
     * configuration and employer exist, then write the seed records inside one gravar callback.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
        // Whatever the lambda returns is what gravar returns, as the later tests use to get a key.
        // Here the keys go into the static fields instead.
        RegistrosDeTrabalhadorTeste.gravar(conexao -> {
            BeneficiarioModel beneficiario = beneficiario(conexao, CPF, "LUCIA PENSIONISTA");
            idBeneficiario = beneficiario.getIdBeneficiario();
            // Benefit B14A starts on dia(1). The termination and reactivation below point to it by
            // CPF and benefit number, not by key.
            idBeneficio = beneficio(conexao, beneficiario, "B14A", dia(1)).getIdBeneficio();

            TerminoBeneficioModel termino = new TerminoBeneficioModel();
            principal(termino);
            termino.setCpfBenef(CPF);
            termino.setNrBeneficio("B14A");
            // The termination on day 10 and the reactivation on day 15 keep the order start, end,
            // reactivation. Later tests move these dates to days 12 and 14, which keeps that
            // order.
            termino.setDtTermBeneficio(dia(10));
            termino.setMtvTermino("01");
            idTermino = conexao.inserir(termino).getIdTerminoBeneficio();

            ReativacaoBeneficioModel reativacao = new ReativacaoBeneficioModel();
            principal(reativacao);
            reativacao.setCpfBenef(CPF);
            reativacao.setNrBeneficio("B14A");
            // Reactivation and its financial effect are both on day 15.
            // efeitoDaReativacaoDepoisDaReativacaoEhRecusado expects an effect date later than
            // this, day 20, to be refused.
            reativacao.setDtEfetReativ(dia(15));
            reativacao.setDtEfeito(dia(15));
            idReativacao = conexao.inserir(reativacao).getIdReativacaoBeneficio();
            // Nothing to return, because the keys were stored in the static fields.
            return null;
        });
    }

    /**
     * Fills the client and the validity, from COMPETENCIA with the open end SEM_FIM, on any
     * BaseModelPrincipal. Callers may override these afterwards, as the pension test does with
     * COMPETENCIA_ANTERIOR.
     */
    private static void principal(br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal registro) {
        registro.setIdCliente(ID_CLIENTE);
        registro.setDataInicio(COMPETENCIA);
        registro.setDataFim(SEM_FIM);
    }

    /**
     * Inserts the person, the foreign address and the address link before the beneficiary, so each
     * insert refers to rows already stored. It returns the inserted beneficiary, whose key callers
     * read.
     */
    private static BeneficiarioModel beneficiario(Conexao conexao, String cpf, String nome) {
        PessoaModel pessoa = new PessoaModel();
        pessoa.setCpf(cpf);
        pessoa.setNome(nome);
        pessoa.setSexo(SexoType.FEMININO);
        pessoa.setRacaCor(RacaCorType.BRANCA);
        // Birth date is the epoch instant, 1 January 1970 UTC.
        pessoa.setDtNascto(new Date(0));
        conexao.inserir(pessoa);
        EnderecoExteriorModel exterior = new EnderecoExteriorModel();
        exterior.setPaisResid("063");
        exterior.setDscLograd("CALLE UNO");
        exterior.setNrLograd("10");
        exterior.setNmCid("BUENOS AIRES");
        conexao.inserir(exterior);
        EnderecoModel endereco = new EnderecoModel();
        endereco.setPessoa(pessoa);
        endereco.setExterior(exterior);
        conexao.inserir(endereco);

        BeneficiarioModel beneficiario = new BeneficiarioModel();
        principal(beneficiario);
        beneficiario.setPessoa(pessoa);
        beneficiario.setDtInicio(dia(1));
        beneficiario.setIncFisMen(SimNaoType.NAO);
        return conexao.inserir(beneficiario);
    }

    /**
     * Inserts the benefit, then the BeneficiarioBeneficioModel link to the given beneficiary. It
     * returns the same object it inserted, so callers can change more fields and store it again
     * with atualizar.
     */
    private static BeneficioModel beneficio(Conexao conexao, BeneficiarioModel beneficiario, String nrBeneficio, Date dtIniBeneficio) {
        BeneficioModel beneficio = new BeneficioModel();
        principal(beneficio);
        beneficio.setCadIni(SimNaoType.NAO);
        beneficio.setNrBeneficio(nrBeneficio);
        beneficio.setDtIniBeneficio(dtIniBeneficio);
        beneficio.setTpBeneficio("0101");
        beneficio.setTpPlanRP(TipoPlanoSegregacaoType.SEM_SEGREGACAO_MASSA);
        beneficio.setIndSitBenef(SituacaoBeneficioType.CONCEDIDO_PELO_PROPRIO_ORGAO_DECLARANTE);
        beneficio.setIndDecJud(SimNaoType.NAO);
        conexao.inserir(beneficio);
        BeneficiarioBeneficioModel vinculo = new BeneficiarioBeneficioModel();
        vinculo.setBeneficiario(beneficiario);
        vinculo.setBeneficio(beneficio);
        conexao.inserir(vinculo);
        return beneficio;
    }

    /**
     * Fails the test with the body as message unless the status is 200, then parses the body
     * through json.
     */
    private static JsonNode get(String caminho) throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.get(caminho, token);
        assertEquals(200, resposta.statusCode(), resposta.body());
        return json(resposta);
    }

    /**
     * Sends the whole edited form as JSON text. A non-200 status fails here, so callers check only
     * the messages.
     */
    private static JsonNode put(String caminho, JsonNode formulario) throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.put(caminho, formulario.toString(), token);
        assertEquals(200, resposta.statusCode(), resposta.body());
        return json(resposta);
    }

    /**
     * Formats a date as yyyy-MM-dd. The tests compare this against the start of the returned date
     * strings.
     */
    private static String data(Date data) {
        return TrataData.getDate(data, "yyyy-MM-dd");
    }

    /** S-2416 of a benefit: from 20/01/2024 its type, description and suspension change. */
    private static String s2416(String cpf, String nrBeneficio, String nrRecibo) {
        // The body sets indSuspensao to S, which alteracaoImportadaMudaOsDadosDoBeneficio expects
        // to read back as SIM, with type 0102 and description PENSAO ALTERADA.
        return EventoBaixadoDeTeste.evento("evtCdBenAlt", "1", null, "<ideBeneficio><cpfBenef>" + cpf + "</cpfBenef><nrBeneficio>" + nrBeneficio
                + "</nrBeneficio></ideBeneficio><infoBenAlteracao><dtAltBeneficio>2024-01-20</dtAltBeneficio><dadosBeneficio>"
                + "<tpBeneficio>0102</tpBeneficio><tpPlanRP>0</tpPlanRP><dsc>PENSAO ALTERADA</dsc><indSuspensao>S</indSuspensao>"
                + "<suspensao><mtvSuspensao>01</mtvSuspensao><dscSuspensao>SEM RECADASTRAMENTO</dscSuspensao></suspensao>"
                + "</dadosBeneficio></infoBenAlteracao>", nrRecibo);
    }

    /**
     * The CPF filter leaves only the seeded beneficiary. Its name is changed in the form and must
     * read back changed after a SUCESSO message.
     */
    @Test
    void beneficiarioListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/beneficiario?" + PAGINA + "&cpf=" + CPF);
        // The whole listing is the assertion message, so a wrong count shows what came back.
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt(), lista.toString());

        JsonNode formulario = get("/beneficiario/" + idBeneficiario);
        // Jackson's path gives a MissingNode when a field is absent, so the cast fails if the form
        // has no beneficiario object.
        ObjectNode beneficiario = (ObjectNode) formulario.path("beneficiario");
        assertEquals("LUCIA PENSIONISTA", beneficiario.path("nmBenefic").asText());
        // Editing the node edits formulario itself, which the PUT below sends whole.
        beneficiario.put("nmBenefic", "LUCIA PENSIONISTA SOUZA");

        JsonNode resposta = put("/beneficiario/" + idBeneficiario, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertEquals("LUCIA PENSIONISTA SOUZA", get("/beneficiario/" + idBeneficiario).path("beneficiario").path("nmBenefic").asText());
    }

    @Test
    void beneficioListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/beneficio?" + PAGINA + "&nrBeneficio=B14A");
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt(), lista.toString());

        JsonNode formulario = get("/beneficio/" + idBeneficio);
        // The description sits under infoBenInclusaoAlteracao and dadosBeneficio.
        ObjectNode dados = (ObjectNode) formulario.path("beneficio").path("infoBenInclusaoAlteracao").path("dadosBeneficio");
        // This test and the homologation test both rectify the seeded B14A, so each reads a fresh
        // form and changes a field the other leaves alone.
        dados.put("dsc", "PENSAO REVISTA");

        JsonNode resposta = put("/beneficio/" + idBeneficio, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertEquals("PENSAO REVISTA", get("/beneficio/" + idBeneficio).path("beneficio").path("infoBenInclusaoAlteracao")
                .path("dadosBeneficio").path("dsc").asText());
    }

    @Test
    void homologacaoInformadaEmBeneficioSemSuspensaoEhRetificada() throws Exception {
        JsonNode formulario = get("/beneficio/" + idBeneficio);
        ObjectNode dados = (ObjectNode) formulario.path("beneficio").path("infoBenInclusaoAlteracao").path("dadosBeneficio");
        // putObject adds an infoHomolog object, or replaces one, on a benefit seeded with no
        // suspension flag. The service is expected to accept and store it.
        dados.putObject("infoHomolog").put("sitHomolog", "NAO_REQUER_HOMOLOGACAO");

        JsonNode resposta = put("/beneficio/" + idBeneficio, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertEquals("NAO_REQUER_HOMOLOGACAO", get("/beneficio/" + idBeneficio).path("beneficio").path("infoBenInclusaoAlteracao")
                .path("dadosBeneficio").path("infoHomolog").path("sitHomolog").asText());
    }

    @Test
    void terminoDeBeneficioListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/termino-beneficio?" + PAGINA + "&nrBeneficio=B14A");
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt(), lista.toString());

        JsonNode formulario = get("/termino-beneficio/" + idTermino);
        ((ObjectNode) formulario.path("terminoBeneficio").path("infoBenTermino")).put("dtTermBeneficio", data(dia(12)));

        // The termination moves from day 10 to day 12, still before the reactivation on day 15.
        JsonNode resposta = put("/termino-beneficio/" + idTermino, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        // Compared with startsWith, so anything the service returns after yyyy-MM-dd does not
        // matter.
        assertTrue(get("/termino-beneficio/" + idTermino).path("terminoBeneficio").path("infoBenTermino").path("dtTermBeneficio").asText()
                .startsWith(data(dia(12))));
    }

    @Test
    void reativacaoDeBeneficioListadaLidaERetificada() throws Exception {
        JsonNode lista = get("/reativacao-beneficio?" + PAGINA + "&cpf=" + CPF);
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt(), lista.toString());

        JsonNode formulario = get("/reativacao-beneficio/" + idReativacao);
        ((ObjectNode) formulario.path("reativacaoBeneficio").path("infoReativ")).put("dtEfeito", data(dia(14)));

        // The effect date moves from day 15 to day 14, before the reactivation date, and is
        // expected to be accepted.
        JsonNode resposta = put("/reativacao-beneficio/" + idReativacao, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertTrue(get("/reativacao-beneficio/" + idReativacao).path("reativacaoBeneficio").path("infoReativ").path("dtEfeito").asText()
                .startsWith(data(dia(14))));
    }

    @Test
    void efeitoDaReativacaoDepoisDaReativacaoEhRecusado() throws Exception {
        JsonNode formulario = get("/reativacao-beneficio/" + idReativacao);
        ((ObjectNode) formulario.path("reativacaoBeneficio").path("infoReativ")).put("dtEfeito", data(dia(20)));

        // An effect on day 20 falls after the day-15 reactivation. The PUT still answers 200,
        // which put checks, but carries an ERRO message naming the effect date.
        JsonNode resposta = put("/reativacao-beneficio/" + idReativacao, formulario);
        assertTrue(mensagens(resposta).contains("ERRO: Data de início dos efeitos financeiros da reativação do benefício"), mensagens(resposta));
    }

    @Test
    void beneficiarioSemAlteracaoNaoEhRetificado() throws Exception {
        JsonNode formulario = get("/beneficiario/" + idBeneficiario);
        // The form goes back exactly as read. The answer is expected to be a warning that no
        // changes were found, not SUCESSO.
        JsonNode resposta = put("/beneficiario/" + idBeneficiario, formulario);
        assertTrue(mensagens(resposta).contains("AVISO: Não encontradas alterações no beneficiário"), mensagens(resposta));
    }

    @Test
    void alteracaoImportadaMudaOsDadosDoBeneficio() throws Exception {
        // A beneficiary and the benefit 20241416 for a new CPF are imported first, so the
        // alteration event below has a benefit to change.
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2400("85296374100", "RITA PENSIONISTA", "1.2.0000000000000014161"),
                EventoBaixadoDeTeste.s2410("85296374100", "20241416", "1.2.0000000000000014162"));

        String resultado = EventoBaixadoDeTeste.importar(token, s2416("85296374100", "20241416", "1.2.0000000000000014163"));

        // The import answers a text report, which is also the assertion message.
        assertTrue(resultado.contains("Status: Arquivo importado"), resultado);
        // The imported benefit's key is not known here, so it is taken from the first row of the
        // listing filtered by its number.
        JsonNode lista = get("/beneficio?" + PAGINA + "&nrBeneficio=20241416");
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt(), lista.toString());
        JsonNode dados = get("/beneficio/" + lista.path("pagina").path("registros").path(0).path("idBeneficio").asText()).path("beneficio")
                .path("infoBenInclusaoAlteracao").path("dadosBeneficio");
        assertEquals("0102", dados.path("tpBeneficio").asText());
        assertEquals("PENSAO ALTERADA", dados.path("dsc").asText());
        assertEquals("SIM", dados.path("indSuspensao").asText());
    }

    @Test
    void suspensaoInformadaNaRetificacaoDaAlteracaoEhGravada() throws Exception {
        // This test uses its own benefit B14S under a separate CPF, so it does not depend on the
        // shared B14A. The benefit starts one month before dia(1) and gets an alteration date of
        // dia(1) with suspension NAO.
        BigInteger id = RegistrosDeTrabalhadorTeste.gravar(conexao -> {
            BeneficioModel beneficio = beneficio(conexao, beneficiario(conexao, "52814739646", "ANA SUSPENSA"), "B14S",
                    TrataData.adicionarMesesToDate(dia(1), -1));
            beneficio.setDtAltBeneficio(dia(1));
            beneficio.setIndSuspensao(SimNaoType.NAO);
            // atualizar stores the alteration fields set after the insert, and its result gives
            // the key that gravar returns.
            return conexao.atualizar(beneficio).getIdBeneficio();
        });
        JsonNode formulario = get("/beneficio/" + id);
        ((ObjectNode) formulario.path("beneficio").path("infoBenInclusaoAlteracao").path("dadosBeneficio")).put("indSuspensao", "SIM");

        // Turning indSuspensao to SIM on a benefit that already has an alteration must be accepted
        // and read back as SIM.
        JsonNode resposta = put("/beneficio/" + id, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertEquals("SIM", get("/beneficio/" + id).path("beneficio").path("infoBenInclusaoAlteracao").path("dadosBeneficio")
                .path("indSuspensao").asText());
    }

    @Test
    void dependenteDoInstituidorRetificadoNoHistoricoEhGravado() throws Exception {
        // A pension benefit B14M under its own CPF, with CONJUGE as the dependent type that the
        // test will rectify.
        BigInteger id = RegistrosDeTrabalhadorTeste.gravar(conexao -> {
            BeneficioModel beneficio = beneficio(conexao, beneficiario(conexao, "41739625846", "CLARA VIUVA"), "B14M", dia(1));
            // Moves the record to the previous competence, overriding the COMPETENCIA that
            // principal set.
            beneficio.setDataInicio(COMPETENCIA_ANTERIOR);
            beneficio.setDtAltBeneficio(dia(1));
            beneficio.setIndSuspensao(SimNaoType.NAO);
            beneficio.setTpBeneficio("0601");
            beneficio.setTpPenMorte(TipoPensaoPorMorteType.VITALICIA);
            beneficio.setTpDepInst(TipoDependenteInstituidorPensaoPorMorteType.CONJUGE);
            return conexao.atualizar(beneficio).getIdBeneficio();
        });
        JsonNode formulario = get("/beneficio/" + id);
        ((ObjectNode) formulario.path("beneficio").path("infoBenInclusaoAlteracao").path("dadosBeneficio").path("infoPenMorte")
                .path("instPenMorte")).put("tpDepInst", "COMPANHEIRO");

        // The dependent type changes from CONJUGE to COMPANHEIRO inside infoPenMorte.instPenMorte
        // and must read back changed.
        JsonNode resposta = put("/beneficio/" + id, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertEquals("COMPANHEIRO", get("/beneficio/" + id).path("beneficio").path("infoBenInclusaoAlteracao").path("dadosBeneficio")
                .path("infoPenMorte").path("instPenMorte").path("tpDepInst").asText());
    }
}
