package br.com.seltebex.esocial;

import br.com.seltebex.esocial.business.comunicacao.envio.TransmissorDeLoteSingleston;
import br.com.seltebex.esocial.business.comunicacao.execucao.ExecucaoFilaConsultaEsocialGovSingleston;
import br.com.seltebex.esocial.business.configuracao.ConfiguracaoSistemaSingleston;
import br.com.seltebex.esocial.business.lote.consulta.GerenciadorDeFilaDeConsultaDeLotes;
import br.com.seltebex.esocial.business.lote.envio.GerenciadorDeFilaDeEnvioDeLotes;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.business.tarefa.TarefaAoIniciar;
import br.com.seltebex.esocial.model.atualizador.EsocialAtualizador;
import br.com.seltebex.utils.configuracao.ConfiguracaoFactory;

import jakarta.annotation.PostConstruct;

import java.util.Set;
import java.util.UUID;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * Classe principal para execução da aplicação back-end;
 */
@SpringBootApplication
public class AplicacaoEsocialBackend extends SpringBootServletInitializer {

    /**
     * Read once at class load. The two constants below split it on the dot, so a value with no dot
     * makes VERSAO_BD throw during class initialization.
     */
    public static final String VERSAO = new ConfiguracaoFactory().lerConfigProperties().getNrVersao();

    // Versão comercial é a primeira parte do número da versão. Ex. versão "2.105"; sendo "2" a versão comercial;
    public static final String VERSAO_COMERCIAL = (VERSAO != null) ? VERSAO.split("\\.")[0] : "0";

    // Versão do banco de dados é a segunda parte do número da versão Ex. versão "2.105"; sendo "105" a versão do banco de dados;
    public static final String VERSAO_BD = (VERSAO != null) ? VERSAO.split("\\.")[1] : "0";

    /**
     * The updater is called before the Spring context exists, so it runs before postConstruct
     * starts any queue.
     */
    public static void main(String[] args) {
        new EsocialAtualizador().atualizar();
        SpringApplication.run(AplicacaoEsocialBackend.class, args);
    }

    /**
     * Starts lot sending first, then the query queue, the query executor and the start-up task,
     * after this bean is built.
     */
    @PostConstruct
    public void postConstruct() {
        instanciarProcessoDeEnvioDeLotes();
        GerenciadorDeFilaDeConsultaDeLotes.iniciar();
        ExecucaoFilaConsultaEsocialGovSingleston.iniciar();
        new TarefaAoIniciar().start();
    }

    /**
     * Used when deployed in a servlet container, where main is not called, so the updater is
     * called here as well.
     */
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        new EsocialAtualizador().atualizar();
        return application.sources(AplicacaoEsocialBackend.class);
    }

    private void instanciarProcessoDeEnvioDeLotes() {
        // VERSAO_1 starts one shared send queue; VERSAO_2 starts one transmitter per client id.
        // Any other value only logs, and no sending starts.
        switch (ConfiguracaoSistemaSingleston.get().getVersaoEnvio()) {
            case VERSAO_1:
                GerenciadorDeFilaDeEnvioDeLotes.iniciar();
                break;
            case VERSAO_2:
                // Inicia o envio para cada cliente configurado
                Set<UUID> todosIdClientes = DadosConfiguracaoSingleston.get().getTodosIdClientes();
                // The return leaves only the switch; the query starters above still run
                // afterwards.
                if (todosIdClientes == null) return;
                for (UUID idCliente : todosIdClientes) {
                    TransmissorDeLoteSingleston.get().iniciarEnvio(idCliente);
                }
                break;
            default:
                System.out.println("Versão do envio de lotes não definida.");
                break;
        }
    }
}
