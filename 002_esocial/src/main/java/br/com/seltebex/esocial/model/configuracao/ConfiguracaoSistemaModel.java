/*
 * Holds system-wide sending settings with no client column. They are the sending version, several
 * Integer settings named as waiting times in seconds around batch assembly, sending and return
 * queries, and a switch and thread count for the 2.0 sending path. The class has only getters and
 * setters, so any meaning of these values comes from the code that reads them.
 */
package br.com.seltebex.esocial.model.configuracao;

import br.com.seltebex.esocial.business.configuracao.VersaoEnvioType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "CONFIGURACAOSISTEMA")
public class ConfiguracaoSistemaModel {

    /**
     * Hibernate's increment generator supplies the ids, so they are sequential numbers rather than
     * UUIDs.
     */
    @Id
    @GeneratedValue(generator = "ConfiguracaoSistemaModelGenerator")
    @GenericGenerator(name = "ConfiguracaoSistemaModelGenerator", strategy = "increment")
    private BigInteger idConfiguracaoSistema;

    /**
     * The value is stored as the constant's name, so renaming a VersaoEnvioType constant leaves
     * existing rows holding a name that no longer matches.
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    private VersaoEnvioType versaoEnvio;

    /**
     * These four Integer settings are boxed and marked NotNull, so validation rejects a row with
     * any of them missing. Nothing here restricts them to positive values.
     */
    @NotNull
    private Integer adicionarSegundosNaConsutaLote;

    @NotNull
    private Integer segundosEsperarTermEnvioLote;

    @NotNull
    private Integer segundosEsperaLoteAguarRetorno;

    @NotNull
    private Integer segundosEsperaTermMontagemLote;

    /**
     * Because the field is primitive, this flag can never be null and is false on a new instance
     * until set.
     */
    @NotNull
    private boolean usarVersao2_0_Envio;

    /**
     * Nothing here ties this count to usarVersao2_0_Envio, and it is required even while that flag
     * is false.
     */
    @NotNull
    private Integer quantThreadsEnvioVersao2_0;

    public BigInteger getIdConfiguracaoSistema() {
        return idConfiguracaoSistema;
    }

    public VersaoEnvioType getVersaoEnvio() {
        return versaoEnvio;
    }

    public Integer getAdicionarSegundosNaConsutaLote() {
        return adicionarSegundosNaConsutaLote;
    }

    public Integer getSegundosEsperarTermEnvioLote() {
        return segundosEsperarTermEnvioLote;
    }

    public Integer getSegundosEsperaLoteAguarRetorno() {
        return segundosEsperaLoteAguarRetorno;
    }

    public Integer getSegundosEsperaTermMontagemLote() {
        return segundosEsperaTermMontagemLote;
    }

    public boolean isUsarVersao2_0_Envio() {
        return usarVersao2_0_Envio;
    }

    public Integer getQuantThreadsEnvioVersao2_0() {
        return quantThreadsEnvioVersao2_0;
    }

    public void setIdConfiguracaoSistema(final BigInteger idConfiguracaoSistema) {
        this.idConfiguracaoSistema = idConfiguracaoSistema;
    }

    public void setVersaoEnvio(final VersaoEnvioType versaoEnvio) {
        this.versaoEnvio = versaoEnvio;
    }

    public void setAdicionarSegundosNaConsutaLote(final Integer adicionarSegundosNaConsutaLote) {
        this.adicionarSegundosNaConsutaLote = adicionarSegundosNaConsutaLote;
    }

    public void setSegundosEsperarTermEnvioLote(final Integer segundosEsperarTermEnvioLote) {
        this.segundosEsperarTermEnvioLote = segundosEsperarTermEnvioLote;
    }

    public void setSegundosEsperaLoteAguarRetorno(final Integer segundosEsperaLoteAguarRetorno) {
        this.segundosEsperaLoteAguarRetorno = segundosEsperaLoteAguarRetorno;
    }

    public void setSegundosEsperaTermMontagemLote(final Integer segundosEsperaTermMontagemLote) {
        this.segundosEsperaTermMontagemLote = segundosEsperaTermMontagemLote;
    }

    public void setUsarVersao2_0_Envio(final boolean usarVersao2_0_Envio) {
        this.usarVersao2_0_Envio = usarVersao2_0_Envio;
    }

    public void setQuantThreadsEnvioVersao2_0(final Integer quantThreadsEnvioVersao2_0) {
        this.quantThreadsEnvioVersao2_0 = quantThreadsEnvioVersao2_0;
    }

}
