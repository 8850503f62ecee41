/*
 * Writes, once before all tests, several people each with an initial and a changed version of
 * worker and contract. All of them are written in one RegistrosDeTrabalhadorTeste.gravar callback,
 * and the ids of the records the endpoints are called with are kept in static fields. The get and
 * put helpers fail a test on any status other than 200 and parse the body; mensagens then flattens
 * the answer's messages so tests can match texts such as SUCESSO, AVISO or ERRO. Retification
 * tests follow one cycle: GET the form, change one node in place, PUT the whole form back, then
 * GET again to see the stored value. Import tests use people of their own, so they leave the
 * fixture untouched.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.COMPETENCIA;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.COMPETENCIA_ANTERIOR;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.SEM_FIM;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.dia;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.json;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.mensagens;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.NaturezaEstagioType;
import br.com.seltebex.esocial.model.types.NivelEstagioType;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.utils.tratamento.TrataData;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigInteger;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Workers, contracts and initial registrations (with and without vinculo) listed, read
 * and rectified through the service. Each person has an initial version (S-2200/S-2300) in the
 * previous competence and a changed version (S-2205/S-2206/S-2306) in the current one, stored as
 * the integration stores them. The last tests import other people's versions instead, as the
 * downloaded events a user hands to /importar-xml.
 */
class EsocialTrabalhadorContratoRestTest {

    /**
     * First page of up to ten records, which is enough for filters that match one person.
     */
    private static final String PAGINA = "numeroPaginaAtual=1&registrosPorPagina=10";
    /**
     * Set in iniciar and used by the get and put helpers.
     */
    private static String token;
    /** Changed worker (second version) with a contract with vinculo, both versions linked. */
    private static BigInteger idTrabalhadorAlterado;
    /**
     * Contract with vinculo attached to the changed worker version.
     */
    private static BigInteger idContratoAlterado;
    /** Worker with only the initial registration, in the current competence. */
    private static BigInteger idCadastroInicialComVinculo;
    /**
     * The changed contract without vinculo and its initial-only counterpart, the latter existing
     * only in the current competence.
     */
    private static BigInteger idContratoSemVinculoAlterado;
    private static BigInteger idCadastroInicialSemVinculo;
    /**
     * The changed version of the intern's contract, category 901.
     */
    private static BigInteger idContratoEstagiario;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
        // The callback receives one connection for all the inserts. Its result is not used, so it
        // returns null.
        RegistrosDeTrabalhadorTeste.gravar(conexao -> {
            // Same CPF twice. The initial version covers only the previous competence, with start
            // equal to end and null in the last argument. The changed version opens in the current
            // competence with no end and dia(1) in the last argument.
            TrabalhadorModel inicial = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "12345678909", "ANA VINCULO", COMPETENCIA_ANTERIOR, COMPETENCIA_ANTERIOR, null);
            TrabalhadorModel alterado = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "12345678909", "ANA VINCULO", COMPETENCIA, SEM_FIM, dia(1));
            // Each contract version hangs off the worker version of the same competence and shares
            // the matricula M12A.
            RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, inicial, "M12A", COMPETENCIA_ANTERIOR, COMPETENCIA_ANTERIOR, null);
            ContratoTrabalhadorComVinculoModel contrato = RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, alterado, "M12A", COMPETENCIA, SEM_FIM, dia(1));
            idTrabalhadorAlterado = alterado.getIdTrabalhador();
            idContratoAlterado = contrato.getIdContratoTrabalhadorComVinculo();

            // A person with no previous version. Only the initial registration exists, and the
            // worker list must leave it out.
            TrabalhadorModel novo = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "98765432100", "BRUNO INICIAL", COMPETENCIA, SEM_FIM, null);
            idCadastroInicialComVinculo = RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, novo, "M12B", COMPETENCIA, SEM_FIM, null)
                    .getIdContratoTrabalhadorComVinculo();

            // Same two-version pattern as above, with a contract without vinculo, matricula S12A.
            TrabalhadorModel autonomoInicial = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "11144477735", "CARLA AUTONOMA", COMPETENCIA_ANTERIOR, COMPETENCIA_ANTERIOR, null);
            TrabalhadorModel autonomoAlterado = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "11144477735", "CARLA AUTONOMA", COMPETENCIA, SEM_FIM, dia(1));
            RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, autonomoInicial, "S12A", COMPETENCIA_ANTERIOR, COMPETENCIA_ANTERIOR, null);
            ContratoTrabalhadorSemVinculoModel semVinculo = RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, autonomoAlterado, "S12A", COMPETENCIA, SEM_FIM, dia(1));
            idContratoSemVinculoAlterado = semVinculo.getIdContratoTrabalhadorSemVinculo();

            TrabalhadorModel autonomoNovo = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "39053344705", "DIEGO AUTONOMO", COMPETENCIA, SEM_FIM, null);
            idCadastroInicialSemVinculo = RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, autonomoNovo, "S12B", COMPETENCIA, SEM_FIM, null)
                    .getIdContratoTrabalhadorSemVinculo();

            // Both intern versions pass through estagiario. Only the changed one's id is kept.
            TrabalhadorModel estagiarioInicial = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "93352167630", "ELISA ESTAGIARIA", COMPETENCIA_ANTERIOR, COMPETENCIA_ANTERIOR, null);
            TrabalhadorModel estagiarioAlterado = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "93352167630", "ELISA ESTAGIARIA", COMPETENCIA, SEM_FIM, dia(1));
            estagiario(conexao, RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, estagiarioInicial, "S12C", COMPETENCIA_ANTERIOR, COMPETENCIA_ANTERIOR, null));
            idContratoEstagiario = estagiario(conexao, RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, estagiarioAlterado, "S12C", COMPETENCIA, SEM_FIM, dia(1)))
                    .getIdContratoTrabalhadorSemVinculo();
            return null;
        });
    }

    /** Turns the contract into an intern's (category 901) with its internship data. */
    private static ContratoTrabalhadorSemVinculoModel estagiario(Conexao conexao, ContratoTrabalhadorSemVinculoModel contrato) {
        EstagiarioModel estagio = new EstagiarioModel();
        estagio.setNatEstagio(NaturezaEstagioType.OBRIGATORIO);
        estagio.setNivEstagio(NivelEstagioType.SUPERIOR);
        // Day 28 is the expected end that contratoDeEstagiarioRetificadoGuardaAPrevisaoDeTermino
        // reads before moving it to day 27.
        estagio.setDtPrevTerm(dia(28));
        estagio.setCnpjInstEnsino(RegistrosDeTrabalhadorTeste.CNPJ);
        estagio.setCnpjAgntInteg(RegistrosDeTrabalhadorTeste.CNPJ);
        estagio.setCpfSupervisor("73909905978");
        conexao.inserir(estagio);
        contrato.setCodCateg("901");
        contrato.setInfoEstagiario(estagio);
        return conexao.atualizar(contrato);
    }

    private static JsonNode get(String caminho) throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.get(caminho, token);
        // Uses the body as the failure message, so a server error shows its text in the report.
        assertEquals(200, resposta.statusCode(), resposta.body());
        return json(resposta);
    }

    private static JsonNode put(String caminho, JsonNode formulario) throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.put(caminho, formulario.toString(), token);
        // Same status check as get, for the PUT that sends the whole edited form.
        assertEquals(200, resposta.statusCode(), resposta.body());
        return json(resposta);
    }

    @Test
    void trabalhadorListadoLidoERetificado() throws Exception {
        // The CPF filter is given with its mask. Two versions exist for this CPF, yet only one
        // worker is counted, the changed one.
        JsonNode lista = get("/trabalhador?" + PAGINA + "&cpf=123.456.789-09");
        assertEquals(1, lista.path("paginaTrabalhador").path("quantidadeTotal").asInt());
        assertEquals(idTrabalhadorAlterado.longValue(), lista.path("paginaTrabalhador").path("registros").get(0).path("id").asLong());

        JsonNode formulario = get("/trabalhador/" + idTrabalhadorAlterado);
        // Cast to ObjectNode so the field can be edited in place. The edit is then carried by
        // formulario into the PUT.
        ObjectNode dados = (ObjectNode) formulario.path("trabalhador").path("alteracao").path("dadosTrabalhador");
        assertEquals("ANA VINCULO", dados.path("nmTrab").asText());
        dados.put("nmTrab", "ANA VINCULO SILVA");

        JsonNode resposta = put("/trabalhador/" + idTrabalhadorAlterado, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Trabalhador retificado"), mensagens(resposta));
        // Read again to confirm the new name was stored, not only reported.
        assertEquals("ANA VINCULO SILVA", get("/trabalhador/" + idTrabalhadorAlterado)
                .path("trabalhador").path("alteracao").path("dadosTrabalhador").path("nmTrab").asText());
    }

    @Test
    void imigranteSemCondicaoDeIngressoEhRetificado() throws Exception {
        JsonNode formulario = get("/trabalhador/" + idTrabalhadorAlterado);
        ObjectNode dados = (ObjectNode) formulario.path("trabalhador").path("alteracao").path("dadosTrabalhador");
        // Sets paisNac together with a trabImig that has only tmpResid and no entry condition. The
        // retification must still succeed.
        dados.put("paisNac", "063");
        dados.putObject("trabImig").put("tmpResid", "INDETERMINADO");

        JsonNode resposta = put("/trabalhador/" + idTrabalhadorAlterado, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Trabalhador retificado"), mensagens(resposta));
    }

    @Test
    void trabalhadorSoComCadastroInicialNaoEhListado() throws Exception {
        // CPF without a mask. The person has only an initial registration, so nothing is listed.
        JsonNode lista = get("/trabalhador?" + PAGINA + "&cpf=98765432100");
        assertEquals(0, lista.path("paginaTrabalhador").path("quantidadeTotal").asInt());
    }

    @Test
    void retificacaoSemAlteracaoSoAvisa() throws Exception {
        JsonNode formulario = get("/trabalhador/" + idTrabalhadorAlterado);
        // The form goes back exactly as read, so the service answers with a warning instead of a
        // retification.
        JsonNode resposta = put("/trabalhador/" + idTrabalhadorAlterado, formulario);
        assertTrue(mensagens(resposta).contains("AVISO: Não encontramos alterações no trabalhador"), mensagens(resposta));
    }

    @Test
    void retificacaoSemGrauDeInstrucaoEhRecusada() throws Exception {
        // grauInstr is set to null in the form, so the PUT must come back with the required-field
        // error.
        JsonNode formulario = get("/trabalhador/" + idTrabalhadorAlterado);
        ((ObjectNode) formulario.path("trabalhador").path("alteracao").path("dadosTrabalhador")).putNull("grauInstr");
        JsonNode resposta = put("/trabalhador/" + idTrabalhadorAlterado, formulario);
        assertTrue(mensagens(resposta).contains("ERRO: O campo 'Grau de instrução' deve ser preenchido."), mensagens(resposta));
    }

    @Test
    void usuarioSoDeLeituraNaoRetifica() throws Exception {
        // The read-only token may GET the worker and gets 200, but its PUT is refused with 403.
        // The form itself is fetched with the administrator token.
        String tokenConsulta = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);
        assertEquals(200, ServicoDeTeste.get("/trabalhador/" + idTrabalhadorAlterado, tokenConsulta).statusCode());
        JsonNode formulario = get("/trabalhador/" + idTrabalhadorAlterado);
        assertEquals(403, ServicoDeTeste.put("/trabalhador/" + idTrabalhadorAlterado, formulario.toString(), tokenConsulta).statusCode());
    }

    @Test
    void contratoComVinculoListadoLidoERetificado() throws Exception {
        // M12 would also prefix M12B, yet only one contract is counted: the changed M12A one.
        JsonNode lista = get("/contratoComVinculo?" + PAGINA + "&matricula=M12");
        assertEquals(1, lista.path("paginaContrato").path("quantidadeTotal").asInt());
        assertEquals(idContratoAlterado.longValue(), lista.path("paginaContrato").path("registros").get(0).path("id").asLong());

        JsonNode formulario = get("/contratoComVinculo/" + idContratoAlterado);
        ObjectNode infoContrato = (ObjectNode) formulario.path("contratoComVinculo").path("altContratual").path("vinculo").path("infoContrato");
        // The fixture contract starts with cargo ADMINISTRADOR.
        assertEquals("ADMINISTRADOR", infoContrato.path("nmCargo").asText());
        infoContrato.put("nmCargo", "ANALISTA");

        JsonNode resposta = put("/contratoComVinculo/" + idContratoAlterado, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Contrato retificado"), mensagens(resposta));
        assertEquals("ANALISTA", get("/contratoComVinculo/" + idContratoAlterado).path("contratoComVinculo")
                .path("altContratual").path("vinculo").path("infoContrato").path("nmCargo").asText());
    }

    @Test
    void contratoCeletistaSemRemuneracaoEhRecusado() throws Exception {
        JsonNode formulario = get("/contratoComVinculo/" + idContratoAlterado);
        ((ObjectNode) formulario.path("contratoComVinculo").path("altContratual").path("vinculo").path("infoContrato")).putNull("remuneracao");
        // The form is sent with remuneracao set to null, so the service refuses the contract for
        // missing pay data.
        JsonNode resposta = put("/contratoComVinculo/" + idContratoAlterado, formulario);
        assertTrue(mensagens(resposta).contains("ERRO: Dados da remumeração não prenchidos"), mensagens(resposta));
    }

    @Test
    void cadastroInicialComVinculoListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/cadastroInicialTrabalhadorComVinculo?" + PAGINA + "&matricula=M12B");
        assertEquals(1, lista.path("paginaContrato").path("quantidadeTotal").asInt());
        // Here the listed id is the initial registration's contract id.
        assertEquals(idCadastroInicialComVinculo.longValue(), lista.path("paginaContrato").path("registros").get(0).path("id").asLong());

        JsonNode formulario = get("/cadastroInicialTrabalhadorComVinculo/" + idCadastroInicialComVinculo);
        // The initial-registration form keeps the name directly under trabalhador, not under an
        // alteracao node.
        ObjectNode trabalhador = (ObjectNode) formulario.path("cadastroInicialTrabalhadorComVinculo").path("trabalhador");
        assertEquals("BRUNO INICIAL", trabalhador.path("nmTrab").asText());
        trabalhador.put("nmTrab", "BRUNO INICIAL SOUZA");

        JsonNode resposta = put("/cadastroInicialTrabalhadorComVinculo/" + idCadastroInicialComVinculo, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Cadastro inicial retificado"), mensagens(resposta));
        assertEquals("BRUNO INICIAL SOUZA", get("/cadastroInicialTrabalhadorComVinculo/" + idCadastroInicialComVinculo)
                .path("cadastroInicialTrabalhadorComVinculo").path("trabalhador").path("nmTrab").asText());
    }

    @Test
    void contratoSemVinculoListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/contratoSemVinculo?" + PAGINA + "&matricula=S12A");
        // Lists without vinculo use a pagina node and an idContratoTrabalhadorSemVinculo field,
        // unlike the paginaContrato and id of lists with vinculo.
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt());
        assertEquals(idContratoSemVinculoAlterado.longValue(),
                lista.path("pagina").path("registros").get(0).path("idContratoTrabalhadorSemVinculo").asLong());

        JsonNode formulario = get("/contratoSemVinculo/" + idContratoSemVinculoAlterado);
        ObjectNode alteracao = (ObjectNode) formulario.path("contratoSemVinculo").path("infoTSVAlteracao");
        // natAtividade is sent as the enum name URBANO.
        alteracao.put("natAtividade", "URBANO");

        JsonNode resposta = put("/contratoSemVinculo/" + idContratoSemVinculoAlterado, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Contrato retificado"), mensagens(resposta));
        assertEquals("URBANO", get("/contratoSemVinculo/" + idContratoSemVinculoAlterado).path("contratoSemVinculo")
                .path("infoTSVAlteracao").path("natAtividade").asText());
    }

    @Test
    void contratoDeEstagiarioRetificadoGuardaAPrevisaoDeTermino() throws Exception {
        JsonNode formulario = get("/contratoSemVinculo/" + idContratoEstagiario);
        ObjectNode estagio = (ObjectNode) formulario.path("contratoSemVinculo").path("infoTSVAlteracao").path("infoComplementares").path("infoEstagiario");
        // Dates come back as text that starts with yyyy-MM-dd, so only that prefix is compared
        // with the day 28 written in estagiario.
        assertTrue(estagio.path("dtPrevTerm").asText().startsWith(TrataData.getDate(dia(28), "yyyy-MM-dd")), formulario.toString());
        // Moves the expected end one day earlier, to day 27, and checks after the PUT that it was
        // stored.
        estagio.put("dtPrevTerm", TrataData.getDate(dia(27), "yyyy-MM-dd"));

        JsonNode resposta = put("/contratoSemVinculo/" + idContratoEstagiario, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Contrato retificado"), mensagens(resposta));
        assertTrue(get("/contratoSemVinculo/" + idContratoEstagiario).path("contratoSemVinculo").path("infoTSVAlteracao")
                .path("infoComplementares").path("infoEstagiario").path("dtPrevTerm").asText().startsWith(TrataData.getDate(dia(27), "yyyy-MM-dd")));
    }

    @Test
    void instituicaoDeEnsinoSemCnpjComEnderecoEhAceita() throws Exception {
        JsonNode formulario = get("/contratoSemVinculo/" + idContratoEstagiario);
        ObjectNode instEnsino = (ObjectNode) formulario.path("contratoSemVinculo").path("infoTSVAlteracao").path("infoComplementares")
                .path("infoEstagiario").path("instEnsino");
        // Without a CNPJ the school is identified by its name and full address, which the service
        // must accept.
        instEnsino.putNull("cnpjInstEnsino");
        instEnsino.put("nmRazao", "ESCOLA TESTE").put("dscLograd", "RUA A").put("nrLograd", "10").put("bairro", "CENTRO").put("cep", "01002000")
                .put("codMunic", 3550308).put("uf", "SP");

        JsonNode resposta = put("/contratoSemVinculo/" + idContratoEstagiario, formulario);
        assertTrue(mensagens(resposta).contains("SUCESSO: Contrato retificado"), mensagens(resposta));
    }

    @Test
    void cadastroInicialSemVinculoListadoLidoERetificado() throws Exception {
        JsonNode lista = get("/cadastroInicialTrabalhadorSemVinculo?" + PAGINA + "&matricula=S12B");
        assertEquals(1, lista.path("pagina").path("quantidadeTotal").asInt());

        JsonNode formulario = get("/cadastroInicialTrabalhadorSemVinculo/" + idCadastroInicialSemVinculo);
        ObjectNode trabalhador = (ObjectNode) formulario.path("cadastroInicialTrabalhadorSemVinculo").path("trabalhador");
        assertEquals("DIEGO AUTONOMO", trabalhador.path("nmTrab").asText());
        trabalhador.put("nmTrab", "DIEGO AUTONOMO LIMA");

        JsonNode resposta = put("/cadastroInicialTrabalhadorSemVinculo/" + idCadastroInicialSemVinculo, formulario);
        // Only SUCESSO is matched here, not the full success text.
        assertTrue(mensagens(resposta).contains("SUCESSO"), mensagens(resposta));
        assertEquals("DIEGO AUTONOMO LIMA", get("/cadastroInicialTrabalhadorSemVinculo/" + idCadastroInicialSemVinculo)
                .path("cadastroInicialTrabalhadorSemVinculo").path("trabalhador").path("nmTrab").asText());
    }

    @Test
    void admitidoNoMesAnteriorEAlteradoNesteMesTemAVersaoAnteriorEncerrada() throws Exception {
        // S-2200 in the previous competence, then S-2205 in the current one, each in its own
        // import call, before the S-2206 below.
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2200("41702839109", "M41A", COMPETENCIA_ANTERIOR, "1.2.0000000000000041001"));
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2205("41702839109", COMPETENCIA, "1.2.0000000000000041002"));

        String resultado = EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2206("41702839109", "M41A", COMPETENCIA, "1.2.0000000000000041003"));

        assertTrue(resultado.contains("Status: Arquivo importado"), resultado);
        // The initial worker row, the one whose dtalteracao is null, must end at the previous
        // competence once the change arrives.
        assertEquals(String.valueOf(COMPETENCIA_ANTERIOR), EventoBaixadoDeTeste.consultar("SELECT trabalhador.datafim FROM trabalhador"
                + " JOIN pessoa ON pessoa.idpessoa = trabalhador.idpessoa WHERE pessoa.cpf = ? AND trabalhador.dtalteracao IS NULL", "41702839109"));
    }

    @Test
    void admissaoEAlteracoesNoMesmoEnvioSaoImportadas() throws Exception {
        // All three events go in one import call. The admission starts one competence before the
        // previous one, by way of retornarVigenciaAnterior.
        String resultado = EventoBaixadoDeTeste.importar(token,
                EventoBaixadoDeTeste.s2200("51826407308", "M51A", VigenciaUtils.retornarVigenciaAnterior(COMPETENCIA_ANTERIOR), "1.2.0000000000000051001"),
                EventoBaixadoDeTeste.s2205("51826407308", COMPETENCIA, "1.2.0000000000000051002"),
                EventoBaixadoDeTeste.s2206("51826407308", "M51A", COMPETENCIA, "1.2.0000000000000051003"));

        // The import answer alone does not give counts, so the progress endpoint is read for three
        // successes and zero errors.
        JsonNode progresso = get("/importar-xml/progresso-importar-xml");
        assertEquals(3, progresso.path("importacaoComSucesso").asInt(), resultado);
        assertEquals(0, progresso.path("importacaoComErro").asInt(), resultado);
        assertEquals(1, get("/contratoComVinculo?" + PAGINA + "&matricula=M51A").path("paginaContrato").path("registros").size());
    }

    @Test
    void contratoSemVinculoImportadoGuardaOMesDoS2300() throws Exception {
        // S-2300 with category 701 and null in the competence position, then S-2306 in the current
        // competence.
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2300("61937518400", "S61A", "701", null, "1.2.0000000000000061001"));
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2306("61937518400", "S61A", "701", COMPETENCIA, "1.2.0000000000000061002"));

        assertEquals(1, get("/contratoSemVinculo?" + PAGINA + "&matricula=S61A").path("pagina").path("quantidadeTotal").asInt());
        assertEquals(1, get("/cadastroInicialTrabalhadorSemVinculo?" + PAGINA + "&matricula=S61A").path("pagina").path("quantidadeTotal").asInt());
        // The initial contract row must keep the month the S-2300 carries, compared as text
        // against datainicio.
        assertEquals("202401", EventoBaixadoDeTeste.consultar("SELECT datainicio FROM contrabsemvinc WHERE matricula = ? AND dtalteracao IS NULL", "S61A"));
    }

    @Test
    void trabalhadorSemVinculoAlteradoPorS2205TemContratoECadastroInicialRetificados() throws Exception {
        // S-2300, S-2205 and S-2306 go in one call. The ids are then found through the list
        // endpoints and used as text to build the paths.
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2300("72046183517", "S72A", "701", null, "1.2.0000000000000072001"),
                EventoBaixadoDeTeste.s2205("72046183517", COMPETENCIA, "1.2.0000000000000072002"),
                EventoBaixadoDeTeste.s2306("72046183517", "S72A", "701", COMPETENCIA, "1.2.0000000000000072003"));
        String contrato = "/contratoSemVinculo/" + get("/contratoSemVinculo?" + PAGINA + "&matricula=S72A").path("pagina").path("registros").get(0)
                .path("idContratoTrabalhadorSemVinculo").asText();
        String cadastroInicial = "/cadastroInicialTrabalhadorSemVinculo/" + get("/cadastroInicialTrabalhadorSemVinculo?" + PAGINA + "&matricula=S72A")
                .path("pagina").path("registros").get(0).path("idContratoTrabalhadorSemVinculo").asText();

        // Both the contract and the initial registration must be retifiable after the S-2205
        // import, each one checked by reading it back.
        JsonNode formulario = get(contrato);
        ((ObjectNode) formulario.path("contratoSemVinculo").path("infoTSVAlteracao")).put("natAtividade", "RURAL");
        assertTrue(mensagens(put(contrato, formulario)).contains("SUCESSO: Contrato retificado"));
        assertEquals("RURAL", get(contrato).path("contratoSemVinculo").path("infoTSVAlteracao").path("natAtividade").asText());

        formulario = get(cadastroInicial);
        ((ObjectNode) formulario.path("cadastroInicialTrabalhadorSemVinculo").path("trabalhador")).put("nmTrab", "JOAO DA SILVA COSTA");
        assertTrue(mensagens(put(cadastroInicial, formulario)).contains("SUCESSO: Cadastro inicial retificado"));
        assertEquals("JOAO DA SILVA COSTA", get(cadastroInicial).path("cadastroInicialTrabalhadorSemVinculo").path("trabalhador").path("nmTrab").asText());
    }
}
