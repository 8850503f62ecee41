/*
 * Routes a change in a worker's or person's shared data to the dependent chains: bound contracts,
 * unbound contracts, beneficiary and benefit. The person variant also detects when the stored
 * worker points to a different person record. In that case it opens a new worker version before
 * re-linking contracts. The retificar variants resolve the worker by CPF, either current or at a
 * competence. They pass the event's id only to the contract chain matching that event, so just
 * that chain skips the contract being rectified.
 */
package br.com.seltebex.esocial.business.dadoscompartilhados;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.trabalhador.IntegracaoTrabalhadorPersistence;

import java.math.BigInteger;
import java.util.UUID;

public class AtualizacaoDadosCompartilhadosResolvedor {

    /**
     * Both contract chains run with the changed worker, then the beneficiary and benefit chains
     * run with its person.
     */
    public static void atualizarDadosCompartilhados(TrabalhadorModel trabalhadorAlterado, UUID idCliente, Conexao conexao) throws Exception {

        // Atualização de dados na cadeia do trabalhador
        AtualizacaoDadosCompartilhadosCadastroInicialComVinculo.atualizarDadosCompartilhados(trabalhadorAlterado, idCliente, conexao);
        AtualizacaoDadosCompartilhadosCadastroInicialSemVinculo.atualizarDadosCompartilhados(trabalhadorAlterado, idCliente, conexao);

        AtualizacaoDadosCompartilhadosBeneficiario.atualizarDadosCompartilhados(trabalhadorAlterado.getPessoa(), idCliente, conexao);

        AtualizacaoDadosCompartilhadosBeneficio.atualizarDadosCompartilhados(trabalhadorAlterado.getPessoa(), idCliente, conexao);

    }

    public static void atualizarDadosCompartilhados(PessoaModel pessoa, UUID idCliente, Conexao conexao) throws Exception {

        AtualizacaoDadosCompartilhadosBeneficiario.atualizarDadosCompartilhados(pessoa, idCliente, conexao);

        AtualizacaoDadosCompartilhadosBeneficio.atualizarDadosCompartilhados(pessoa, idCliente, conexao);

        IntegracaoTrabalhadorPersistence integracaoTrabalhadorPersistence = new IntegracaoTrabalhadorPersistence(conexao);

        TrabalhadorModel trabalhador = integracaoTrabalhadorPersistence.buscarTrabalhador(idCliente, pessoa.getCpf());

        // Aqui não existe trabalhador
        // Aqui o trabalhador não foi alterado, não deve retificar sua cadeia

        if ((trabalhador != null) && (!trabalhador.getPessoa().getIdPessoa().equals(pessoa.getIdPessoa()))) {
            // Reached when a worker exists for the CPF but its person id differs from the given
            // one. For example, with stored person 5 and incoming person 7, a new worker version
            // pointing to person 7 is created, and both contract chains link their contracts to
            // it.
            TrabalhadorModel novoTrabalhador = AtualizacaoDadosCompartilhadosTrabalhador.criarNovoTrabalhador(trabalhador, pessoa, idCliente, conexao);

            AtualizacaoDadosCompartilhadosCadastroInicialComVinculo.atualizarDadosCompartilhados(novoTrabalhador, idCliente, conexao);
            AtualizacaoDadosCompartilhadosCadastroInicialSemVinculo.atualizarDadosCompartilhados(novoTrabalhador, idCliente, conexao);
        }
    }

    public static void retificarDadosCompartilhados(PessoaModel pessoa, UUID idCliente, BigInteger id, ArquivoEsocial evento, Conexao conexao) throws Exception{

        IntegracaoTrabalhadorPersistence integracaoTrabalhadorPersistence = new IntegracaoTrabalhadorPersistence(conexao);

        TrabalhadorModel trabalhadorRetificado = integracaoTrabalhadorPersistence.buscarTrabalhador(idCliente, pessoa.getCpf());

        // Example: S_2200 with id 42 gives idComVinculo 42 and idSemVinculo null, and S_2300 gives
        // the reverse. Any other event leaves both null, so neither contract chain skips a
        // contract.
        BigInteger idComVinculo = (evento.equals(ArquivoEsocial.S_2200)) ? id : null;
        BigInteger idSemVinculo = (evento.equals(ArquivoEsocial.S_2300)) ? id : null;

        AtualizacaoDadosCompartilhadosCadastroInicialComVinculo.retificarDadosCompartilhados(trabalhadorRetificado, idCliente, conexao, idComVinculo);
        AtualizacaoDadosCompartilhadosCadastroInicialSemVinculo.retificarDadosCompartilhados(trabalhadorRetificado, idCliente, conexao, idSemVinculo);
        // The beneficiary chain gets the person and the event itself instead of a split id.
        AtualizacaoDadosCompartilhadosBeneficiario.retificarDadosCompartilhados(pessoa,idCliente, evento, conexao);
    }

    public static void retificarDadosCompartilhadosHistorico(PessoaModel pessoa, UUID idCliente, Integer competencia, Conexao conexao, BigInteger id, ArquivoEsocial evento) throws Exception{

        IntegracaoTrabalhadorPersistence integracaoTrabalhadorPersistence = new IntegracaoTrabalhadorPersistence(conexao);

        // Looks the worker up for the given competence; a null result makes both contract chains
        // do nothing.
        TrabalhadorModel trabalhadorRetificado = integracaoTrabalhadorPersistence.buscarTrabalhador(idCliente, pessoa.getCpf(), competencia);

        BigInteger idComVinculo = (evento.equals(ArquivoEsocial.S_2200)) ? id : null;
        BigInteger idSemVinculo = (evento.equals(ArquivoEsocial.S_2300)) ? id : null;

        AtualizacaoDadosCompartilhadosCadastroInicialComVinculo.retificarDadosCompartilhadosHistorico(trabalhadorRetificado, idCliente, competencia, conexao, idComVinculo);
        AtualizacaoDadosCompartilhadosCadastroInicialSemVinculo.retificarDadosCompartilhadosHistorico(trabalhadorRetificado, idCliente, competencia, conexao, idSemVinculo);
        AtualizacaoDadosCompartilhadosBeneficiario.retificarDadosCompartilhadosHistorico(pessoa, idCliente, competencia, evento, conexao);
    }

}
