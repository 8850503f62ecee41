package br.com.seltebex.esocial.view;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.IndicativoAdmissaoType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.esocial.model.types.TipoContratoType;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stores the records the payroll integration would store (worker, person, address, contracts and
 * their links), through Conexao and the entities, so ids come from the same generators the
 * service uses. The integration itself is refused by the licence check.
 */
final class RegistrosDeTrabalhadorTeste {

    static final UUID ID_CLIENTE = UUID.fromString("0b7f3c2e-6f7a-4c1e-9d55-2f1a8e4b6c01");
    static final Integer COMPETENCIA = ComunsEsocial.getCompetenciaGeralAtual();
    static final Integer COMPETENCIA_ANTERIOR = ComunsEsocial.getCompetenciaGeralMesAnterior();
    static final Integer SEM_FIM = ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO;
    static final String CNPJ = DadosBasicosDeTeste.CNPJ;
    static final String CBO = "252105";
    static final ObjectMapper JSON = new ObjectMapper();

    private RegistrosDeTrabalhadorTeste() {
    }

    static <T> T gravar(Function<Conexao, T> gravacao) {
        try (Conexao conexao = new Conexao(() -> UUID.fromString(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR))) {
            conexao.beginTransaction();
            T resultado = gravacao.apply(conexao);
            conexao.commitTransaction();
            return resultado;
        }
    }

    /** Day dia of the current competence. */
    static Date dia(int dia) {
        Calendar calendario = Calendar.getInstance();
        calendario.clear();
        calendario.set(COMPETENCIA / 100, COMPETENCIA % 100 - 1, dia);
        return calendario.getTime();
    }

    /** One version of a worker: its own person row (as the integration stores it) with an address. */
    static TrabalhadorModel trabalhador(Conexao conexao, String cpf, String nome, Integer inicio, Integer fim, Date dtAlteracao) {
        PessoaModel pessoa = new PessoaModel();
        pessoa.setCpf(cpf);
        pessoa.setNome(nome);
        pessoa.setSexo(SexoType.FEMININO);
        pessoa.setRacaCor(RacaCorType.BRANCA);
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

        TrabalhadorModel trabalhador = new TrabalhadorModel();
        trabalhador.setPessoa(pessoa);
        trabalhador.setIdCliente(ID_CLIENTE);
        trabalhador.setDataInicio(inicio);
        trabalhador.setDataFim(fim);
        trabalhador.setGrauInstr(GrauInstrucaoType.ANALFABETO);
        trabalhador.setPaisNascto("105");
        trabalhador.setPaisNac("105");
        trabalhador.setDtAlteracao(dtAlteracao);
        return conexao.inserir(trabalhador);
    }

    /** One version of a CLT contract (category 101) linked to the given worker version. */
    static ContratoTrabalhadorComVinculoModel contratoComVinculo(Conexao conexao, TrabalhadorModel trabalhador, String matricula,
            Integer inicio, Integer fim, Date dtAlteracao) {
        CeletistaModel celetista = new CeletistaModel();
        celetista.setDtAdm(dia(1));
        celetista.setTpAdmissao(TipoAdmissaoType.ADMISSAO);
        celetista.setIndAdmissao(IndicativoAdmissaoType.NORMAL);
        celetista.setTpRegJor(RegimeJornadaEmpregadoType.ATIVIDADE_EXTERNA);
        celetista.setNatAtividade(NaturezaAtividadeType.URBANO);
        celetista.setCnpjSindCategProf(CNPJ);
        conexao.inserir(celetista);

        ContratoTrabalhadorComVinculoModel contrato = new ContratoTrabalhadorComVinculoModel();
        contrato.setIdCliente(ID_CLIENTE);
        contrato.setDataInicio(inicio);
        contrato.setDataFim(fim);
        contrato.setMatricula(matricula);
        contrato.setTpRegTrab(RegimeTrabalhistaType.CLT);
        contrato.setTpRegPrev(RegimePrevidenciarioType.GERAL);
        contrato.setCadIni(SimNaoType.NAO);
        contrato.setCodCateg("101");
        contrato.setCeletista(celetista);
        contrato.setNmCargo("ADMINISTRADOR");
        contrato.setCBOCargo(CBO);
        contrato.setVrSalFx(new BigDecimal("3000.00"));
        contrato.setUndSalFixo(UnidadePagamentoType.MES);
        contrato.setTpContr(TipoContratoType.PRAZO_INDETERMINADO);
        contrato.setTpInscLocalTrabGeral("1");
        contrato.setNrInscLocalTrabGeral(CNPJ);
        contrato.setDtAlteracao(dtAlteracao);
        conexao.inserir(contrato);

        ContratoComVinculoTrabalhadorModel vinculo = new ContratoComVinculoTrabalhadorModel();
        vinculo.setContratoTrabalhadorComVinculo(contrato);
        vinculo.setTrabalhador(trabalhador);
        conexao.inserir(vinculo);
        return contrato;
    }

    /** One version of a contract without vinculo (category 701) linked to the given worker version. */
    static ContratoTrabalhadorSemVinculoModel contratoSemVinculo(Conexao conexao, TrabalhadorModel trabalhador, String matricula,
            Integer inicio, Integer fim, Date dtAlteracao) {
        ContratoTrabalhadorSemVinculoModel contrato = new ContratoTrabalhadorSemVinculoModel();
        contrato.setIdCliente(ID_CLIENTE);
        contrato.setDataInicio(inicio);
        contrato.setDataFim(fim);
        contrato.setCadIni(SimNaoType.NAO);
        contrato.setMatricula(matricula);
        contrato.setCodCateg("701");
        contrato.setDtInicio(dia(2));
        contrato.setDtAlteracao(dtAlteracao);
        conexao.inserir(contrato);

        ContratoSemVinculoTrabalhadorModel vinculo = new ContratoSemVinculoTrabalhadorModel();
        vinculo.setContratoTrabalhadorSemVinculo(contrato);
        vinculo.setTrabalhador(trabalhador);
        conexao.inserir(vinculo);
        return contrato;
    }

    static JsonNode json(HttpResponse<String> resposta) throws Exception {
        return JSON.readTree(resposta.body());
    }

    /** The messages of a form, joined, to assert on. */
    static String mensagens(JsonNode formulario) {
        StringBuilder texto = new StringBuilder();
        formulario.path("esMensagens").path("mensagens").forEach(m -> texto.append(m.path("tipo").asText()).append(": ")
                .append(m.path("mensagem").asText()).append('\n'));
        return texto.toString();
    }
}
