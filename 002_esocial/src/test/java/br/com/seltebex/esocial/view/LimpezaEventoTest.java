/*
 * Each test stores a worker, a contract with employment bond and an S-2200 INCLUSAO send pendency
 * inside one gravar callback. It then finds that pendency's id with SQL and runs
 * LimpezaEventoBusiness.limpar in an administrator transaction. Finally, it checks with SQL that
 * rows which are still referenced remain. The first test ties the contract to a toxicological exam
 * and an observation. The second test first lines up the id counters of contracts with and without
 * employment bond, so that the cleaned contract and a contract without bond of the same worker get
 * the same id.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.COMPETENCIA;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.ID_CLIENTE;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.SEM_FIM;
import static br.com.seltebex.esocial.view.RegistrosDeTrabalhadorTeste.dia;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.business.limpeza.LimpezaEventoBusiness;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The cleanup of unaccepted send pendencies (LimpezaEventoBusiness), run against the service's
 * database on records stored as the integration stores them.
 */
class LimpezaEventoTest {

    /**
     * The database must be up before gravar writes the records and consultar reads them back.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
    }

    @Test
    void cadastroInicialLimpoMantemObservacaoDoContratoAindaEmUso() throws Exception {
        // The callback's return value, the new contract id, becomes idContrato.
        BigInteger idContrato = RegistrosDeTrabalhadorTeste.gravar(conexao -> {
            TrabalhadorModel trabalhador = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "52998224725", "DORA LIMPEZA", COMPETENCIA, SEM_FIM, null);
            ContratoTrabalhadorComVinculoModel contrato = RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, trabalhador, "LIMP1", COMPETENCIA, SEM_FIM, null);
            // This observation row belongs to the contract, and the last assertion expects it to
            // be kept.
            ContratoTrabalhadorComVinculoObservacaoModel observacao = new ContratoTrabalhadorComVinculoObservacaoModel();
            observacao.setContrato(contrato);
            observacao.setObservacao("OBSERVACAO MANTIDA");
            conexao.inserir(observacao);
            // The toxicological exam keeps the contract in use.
            JsonEventoModel json = new JsonEventoModel();
            // The exam needs a stored JSON record, so the model that conexao.inserir returns is
            // what setJson receives below.
            json.setIdCliente(ID_CLIENTE);
            json.setJson("{}".getBytes());
            ExameToxicologicoModel exame = new ExameToxicologicoModel();
            exame.setCpfTrab("52998224725");
            exame.setNome("DORA LIMPEZA");
            exame.setTrabalhador(trabalhador);
            exame.setMatricula("LIMP1");
            exame.setContrato(contrato);
            exame.setDtExame(dia(2));
            exame.setJson(conexao.inserir(json));
            exame.setIdCliente(ID_CLIENTE);
            conexao.inserir(exame);
            try {
                // The checked exception is wrapped so that it can leave the callback, which
                // returns a value.
                PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, ID_CLIENTE, contrato.getIdContratoTrabalhadorComVinculo(),
                        ArquivoEsocial.S_2200, "DORA LIMPEZA", TipoEnvio.INCLUSAO);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return contrato.getIdContratoTrabalhadorComVinculo();
        });
        // The pendency is found by its file and by idregistro equal to the contract id; consultar
        // answers a String, so the UUID is parsed before the lookup.
        String idPendencia = EventoBaixadoDeTeste.consultar("SELECT idpendencia FROM pendencia WHERE arquivo = 'S_2200' AND idregistro = ?", idContrato);

        // The connection runs as the administrator; the commit is needed because the checks read
        // through a new JDBC connection.
        try (Conexao conexao = new Conexao(() -> UUID.fromString(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR))) {
            conexao.beginTransaction();
            LimpezaEventoBusiness.limpar(conexao.buscar(PendenciaModel.class, UUID.fromString(idPendencia)), ID_CLIENTE, conexao);
            conexao.commitTransaction();
        }

        // consultar reads count(*) as a string, so a contract that still exists yields "1".
        assertEquals("1", EventoBaixadoDeTeste.consultar("SELECT count(*) FROM contrabcomvinc WHERE idcontrabcomvinc = ?", idContrato));
        assertEquals("OBSERVACAO MANTIDA", EventoBaixadoDeTeste.consultar("SELECT observacao FROM contrabcomvincobservacao WHERE idcontrabcomvinc = ?", idContrato));
    }

    @Test
    void cadastroInicialLimpoMantemTrabalhadorDeContratoSemVinculoDeMesmoId() throws Exception {
        // Element 0 is the cleaned contract's id and element 1 is the id of its worker.
        BigInteger[] ids = RegistrosDeTrabalhadorTeste.gravar(conexao -> {
            // Other contracts bring both id counters to the same next value.
            TrabalhadorModel outro = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "25814736909", "OUTRO CONTRATADO", COMPETENCIA, SEM_FIM, null);
            ContratoTrabalhadorComVinculoModel comVinculo = RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, outro, "LIMP-O1", COMPETENCIA, SEM_FIM, null);
            ContratoTrabalhadorSemVinculoModel semVinculo = RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, outro, "LIMP-O2", COMPETENCIA, SEM_FIM, null);
            // Contracts with bond are added until their id reaches the one without bond, and then
            // the reverse. Example: with bond 5 and without bond 7, contracts 6 and 7 are added
            // with bond; the second loop stops because 7 is not below 7.
            while (comVinculo.getIdContratoTrabalhadorComVinculo().compareTo(semVinculo.getIdContratoTrabalhadorSemVinculo()) < 0) {
                comVinculo = RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, outro, "LIMP-O1", COMPETENCIA, SEM_FIM, null);
            }
            while (semVinculo.getIdContratoTrabalhadorSemVinculo().compareTo(comVinculo.getIdContratoTrabalhadorComVinculo()) < 0) {
                semVinculo = RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, outro, "LIMP-O2", COMPETENCIA, SEM_FIM, null);
            }
            // With the counters now equal, this worker's contract with bond and the contract
            // without bond added next get the same id.
            TrabalhadorModel trabalhador = RegistrosDeTrabalhadorTeste.trabalhador(conexao, "74125896364", "EVA LIMPEZA", COMPETENCIA, SEM_FIM, null);
            ContratoTrabalhadorComVinculoModel contrato = RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, trabalhador, "LIMP2", COMPETENCIA, SEM_FIM, null);
            // This contract without bond keeps the worker in use under the same id as the contract
            // that the pendency points at.
            RegistrosDeTrabalhadorTeste.contratoSemVinculo(conexao, trabalhador, "LIMP3", COMPETENCIA, SEM_FIM, null);
            try {
                PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, ID_CLIENTE, contrato.getIdContratoTrabalhadorComVinculo(),
                        ArquivoEsocial.S_2200, "EVA LIMPEZA", TipoEnvio.INCLUSAO);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return new BigInteger[] {contrato.getIdContratoTrabalhadorComVinculo(), trabalhador.getIdTrabalhador()};
        });
        String idPendencia = EventoBaixadoDeTeste.consultar("SELECT idpendencia FROM pendencia WHERE arquivo = 'S_2200' AND idregistro = ?", ids[0]);

        try (Conexao conexao = new Conexao(() -> UUID.fromString(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR))) {
            conexao.beginTransaction();
            LimpezaEventoBusiness.limpar(conexao.buscar(PendenciaModel.class, UUID.fromString(idPendencia)), ID_CLIENTE, conexao);
            conexao.commitTransaction();
        }

        // The worker must still exist after the cleanup, because the contract without bond still
        // refers to it.
        assertEquals("1", EventoBaixadoDeTeste.consultar("SELECT count(*) FROM trabalhador WHERE idtrabalhador = ?", ids[1]));
    }
}
