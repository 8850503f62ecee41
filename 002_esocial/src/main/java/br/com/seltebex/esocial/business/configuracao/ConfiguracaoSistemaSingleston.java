/*
 * Holds the eSocial batch sending settings in one shared instance, loaded from the database on the
 * first get() call and kept in memory with every wait time in milliseconds. Callers read the
 * values through the getters. The two setters change memory only until
 * atualizarConfiguracaoSistema() runs, which converts the times back to seconds, saves the model
 * in a transaction and then restarts the batch send queue manager.
 */
package br.com.seltebex.esocial.business.configuracao;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.envio.GerenciadorDeFilaDeEnvioDeLotes;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoSistemaModel;
import br.com.seltebex.esocial.persistence.configuracao.ConfiguracaoSistemaPersistence;

public class ConfiguracaoSistemaSingleston {

    private ConfiguracaoSistemaModel model;

    private VersaoEnvioType versaoEnvio;

    private Integer adicionarSegundosNaConsutaDoLote;

    private Integer segundosEsperarTerminarEnvioLote;

    private Integer segundosEsperarLoteAguardadoRetorno;

    private Integer segundosEsperarTerminoMontagemLote;

    private boolean usarVersao2_0_Envio;

    private Integer quantidadeThreadsEnvioVersao2_0;

    /**
     * Built lazily by get() and stays null until the first call, which is when the database is
     * read.
     */
    private static ConfiguracaoSistemaSingleston singleston = null;

    private ConfiguracaoSistemaSingleston(){
        //Carrega a configuração gravada no banco; os tempos são mantidos em milissegundos
        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
            final ConfiguracaoSistemaPersistence persistence = new ConfiguracaoSistemaPersistence(conexao);
            this.model = persistence.buscarConfiguracaoSistema();

            // With no stored row, the defaults below apply and model stays null, so a later save
            // builds a new model instead of updating one. The defaults are 10 s, 5 s, 1 s and 5 s,
            // written in milliseconds.
            if (this.model == null){
                this.versaoEnvio = VersaoEnvioType.VERSAO_1;
                this.adicionarSegundosNaConsutaDoLote = 10000;
                this.segundosEsperarTerminarEnvioLote = 5000;
                this.segundosEsperarLoteAguardadoRetorno = 1000;
                this.segundosEsperarTerminoMontagemLote = 5000;
                this.usarVersao2_0_Envio = false;
                this.quantidadeThreadsEnvioVersao2_0 = 10;

                return;
            }
            this.versaoEnvio = this.model.getVersaoEnvio();
            // Stored values are whole seconds and each is multiplied by 1000, so 10 in the
            // database becomes 10000 here.
            this.adicionarSegundosNaConsutaDoLote = this.model.getAdicionarSegundosNaConsutaLote().intValue() * 1000;
            this.segundosEsperarTerminarEnvioLote = this.model.getSegundosEsperarTermEnvioLote().intValue() * 1000;
            this.segundosEsperarLoteAguardadoRetorno = this.model.getSegundosEsperaLoteAguarRetorno().intValue() * 1000;
            this.segundosEsperarTerminoMontagemLote = this.model.getSegundosEsperaTermMontagemLote().intValue() * 1000;
            this.usarVersao2_0_Envio = this.model.isUsarVersao2_0_Envio();
            this.quantidadeThreadsEnvioVersao2_0 = this.model.getQuantThreadsEnvioVersao2_0();
        }
    }

    /**
     * Later calls return the same object and never reread the database.
     */
    public static ConfiguracaoSistemaSingleston get(){
        if (ConfiguracaoSistemaSingleston.singleston == null) {
            ConfiguracaoSistemaSingleston.singleston = new ConfiguracaoSistemaSingleston();
        }
        return ConfiguracaoSistemaSingleston.singleston;
    }

    public VersaoEnvioType getVersaoEnvio() {
        return this.versaoEnvio;
    }

    public Integer getAdicionarSegundosNaConsutaDoLote() {
        return this.adicionarSegundosNaConsutaDoLote;
    }

    public Integer getSegundosEsperarTerminarEnvioLote() {
        return this.segundosEsperarTerminarEnvioLote;
    }

    public Integer getSegundosEsperarLoteAguardadoRetorno() {
        return this.segundosEsperarLoteAguardadoRetorno;
    }

    public Integer getSegundosEsperarTerminoMontagemLote() {
        return this.segundosEsperarTerminoMontagemLote;
    }

    public boolean isUsarVersao2_0_Envio() {
        return this.usarVersao2_0_Envio;
    }

    public void setUsarVersao2_0_Envio(boolean usarVersao2_0_Envio) {
        this.usarVersao2_0_Envio = usarVersao2_0_Envio;
    }

    public Integer getQuantidadeThreadsEnvioVersao2_0() {
        // The count is clamped to 1..10 only when read: null or 0 gives 1, 25 gives 10, and 4
        // stays 4. The raw value, not the clamped one, is what the save writes.
        if (this.quantidadeThreadsEnvioVersao2_0 == null || this.quantidadeThreadsEnvioVersao2_0 < 1) return 1;
        if (this.quantidadeThreadsEnvioVersao2_0 > 10) return 10;
        return this.quantidadeThreadsEnvioVersao2_0;
    }

    public void setQuantidadeThreadsEnvioVersao2_0(Integer quantidadeThreadsEnvioVersao2_0) {
        this.quantidadeThreadsEnvioVersao2_0 = quantidadeThreadsEnvioVersao2_0;
    }

    public void atualizarConfiguracaoSistema() throws Exception {

        // Reached when the constructor found no stored configuration.
        if(this.model == null){
            this.model = new ConfiguracaoSistemaModel();
        }

        //O model guarda os tempos em segundos
        this.model.setVersaoEnvio(this.versaoEnvio);
        // Integer division drops any partial second: 1500 ms is saved as 1 s, and reloading then
        // yields 1000 ms.
        this.model.setAdicionarSegundosNaConsutaLote(this.adicionarSegundosNaConsutaDoLote / 1000);
        this.model.setSegundosEsperarTermEnvioLote(this.segundosEsperarTerminarEnvioLote / 1000);
        this.model.setSegundosEsperaLoteAguarRetorno(this.segundosEsperarLoteAguardadoRetorno / 1000);
        this.model.setSegundosEsperaTermMontagemLote(this.segundosEsperarTerminoMontagemLote / 1000);
        this.model.setUsarVersao2_0_Envio(this.usarVersao2_0_Envio);
        this.model.setQuantThreadsEnvioVersao2_0(this.quantidadeThreadsEnvioVersao2_0);

        try(Conexao conexao  = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
            // On any failure the write is rolled back and the exception is rethrown wrapped, so
            // the queue restart below is skipped.
            conexao.beginTransaction();
            try {
                final ConfiguracaoSistemaPersistence persistence = new ConfiguracaoSistemaPersistence(conexao);
                persistence.gravar(this.model);

                conexao.commitTransaction();
            } catch (Exception e){
                conexao.rollbackTransaction();
                throw new Exception(e);
            }
        }
        // Runs only after a successful commit, so the send queue manager starts over with the
        // saved values.
        GerenciadorDeFilaDeEnvioDeLotes.reiniciar();
    }
}
