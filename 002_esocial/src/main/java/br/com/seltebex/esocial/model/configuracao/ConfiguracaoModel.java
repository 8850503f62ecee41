/*
 * Holds one client's eSocial setup: the target environment, the employer's inscription type and
 * number, the linked sending-data record and audit fields. Helper predicates answer questions by
 * comparing the stored codes with AmbienteEnvio, TipoEmpregador and AmbienteEsocial constants.
 * Identity for equals and hashCode rests on idConfiguracao alone. ConfiguracaoDAO loads it per
 * client and reaches DadosEnvioModel through the dadosEnvio join.
 */
package br.com.seltebex.esocial.model.configuracao;

import br.com.seltebex.esocial.envio.configuracao.AmbienteEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLog;

import com.sun.istack.NotNull;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import java.sql.Timestamp;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "CONFIGURACAO")
public class ConfiguracaoModel implements EntidadeComLog {

    /**
     * Hibernate generates the UUID on insert and stores it as text because of uuid-char. A null id
     * before saving is what makes ConfiguracaoDAO.gravarConfiguracao insert rather than update.
     */
    @Id
    @Column(name = "IDCONFIGURACAO")
    @GenericGenerator(name = "ConfiguracaoModelUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
    @GeneratedValue(generator = "ConfiguracaoModelUUIDGenerator")
    @Type(type = "uuid-char")
    private UUID idConfiguracao;

    @Column(name = "IDCLIENTE")
    @Type(type = "uuid-char")
    @NotNull
    private UUID idCliente;

    /**
     * Holds an AmbienteEnvio code: "1" for production, "2" for restricted production.
     */
    @Column(name = "TIPOAMBIENTE")
    @Length(max = 1)
    @NotNull
    private String tipoAmbiente;

    @Column(name = "TIPOINSCRICAO")
    @NotNull
    private String tipoInscricao;

    /**
     * Fifteen characters leave room for a 14-digit CNPJ, which buscarNrInscricaoBaseDoEmpregador
     * cuts to its first 8 digits.
     */
    @Column(name = "NUMEROINSCRICAO")
    @Length(max = 15)
    @NotNull
    private String numeroInscricao;

    /**
     * Several configurations may point at the same sending-data record, and
     * buscarDadosEnvioPorIdCliente reaches it through this join.
     */
    @ManyToOne
    @JoinColumn(name = "IDDADOSENVIO")
    private DadosEnvioModel dadosEnvio;

    @Type(type = "uuid-char")
    @NotNull
    private UUID idUsuarioCriador;

    @NotNull
    private Timestamp dataCriacao;

    @Type(type = "uuid-char")
    @NotNull
    private UUID idUsuarioAtualizador;

    @NotNull
    private Timestamp dataAtualizacao;

    private boolean primeiroEnvioApp;

    /**
     * The constant's code is the receiver of equals, so a null tipoAmbiente gives false rather
     * than an exception. The same holds for the other three predicates.
     */
    public boolean ehProducao() {
        return AmbienteEnvio.PRODUCAO.getCodigo().equals(tipoAmbiente);
    }

    public boolean ehProducaoRestrita() {
        return AmbienteEnvio.PRODUCAORESTRITA.getCodigo().equals(tipoAmbiente);
    }

    public boolean ehCnpj() {
        return TipoEmpregador.CNPJ.getCodigo().equals(tipoInscricao);
    }

    public boolean ehCpf() {
        return TipoEmpregador.CPF.getCodigo().equals(tipoInscricao);
    }

    public UUID getIdConfiguracao() {
        return idConfiguracao;
    }

    public void setIdConfiguracao(UUID idConfiguracao) {
        this.idConfiguracao = idConfiguracao;
    }

    public UUID getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(UUID idCliente) {
        this.idCliente = idCliente;
    }

    public String getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(String tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public String getTipoInscricao() {
        return tipoInscricao;
    }

    public void setTipoInscricao(String tipoInscricao) {
        this.tipoInscricao = tipoInscricao;
    }

    public String getNumeroInscricao() {
        return numeroInscricao;
    }

    public void setNumeroInscricao(String numeroInscricao) {
        this.numeroInscricao = numeroInscricao;
    }

    public DadosEnvioModel getDadosEnvio() {
        return dadosEnvio;
    }

    public void setDadosEnvio(DadosEnvioModel dadosEnvio) {
        this.dadosEnvio = dadosEnvio;
    }

    public UUID getIdUsuarioCriador() {
        return idUsuarioCriador;
    }

    public void setIdUsuarioCriador(UUID idUsuarioCriador) {
        this.idUsuarioCriador = idUsuarioCriador;
    }

    public Timestamp getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Timestamp dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public UUID getIdUsuarioAtualizador() {
        return idUsuarioAtualizador;
    }

    public void setIdUsuarioAtualizador(UUID idUsuarioAtualizador) {
        this.idUsuarioAtualizador = idUsuarioAtualizador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * The value is not stored per configuration: every instance returns the same layout constant.
     */
    public Timestamp getDataPrimeiraFase() {
        return ConstanteDoLayout.PRIMEIRA_FASE;
    }

    public boolean isPrimeiroEnvioApp() {
        return primeiroEnvioApp;
    }

    public void setPrimeiroEnvioApp(boolean primeiroEnvioApp) {
        this.primeiroEnvioApp = primeiroEnvioApp;
    }

    /**
     * Only a code equal to AmbienteEsocial.PRODUCAO's export code gives production. Anything else,
     * including null or an unknown code, falls back to restricted production, so an unset
     * environment is never treated as production.
     */
    public AmbienteEsocial getAmbienteEsocial() {
        if (AmbienteEsocial.PRODUCAO.getCodigoExportacao().equals(tipoAmbiente)) {
            return AmbienteEsocial.PRODUCAO;
        }

        return AmbienteEsocial.PRODUCAO_RESTRITA;
    }

    /**
     * Only the id is hashed. A saved instance gives 59 plus its id's hash, and an unsaved one
     * gives 1 * 59 + 43 = 102. The hash therefore changes once the id is assigned, so the object
     * should not sit in a hash set across the save.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object idConfiguracao = this.getIdConfiguracao();
        result = result * PRIME + (idConfiguracao == null ? 43 : idConfiguracao.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfiguracaoModel)) {
            return false;
        }
        final ConfiguracaoModel other = (ConfiguracaoModel) o;
        // canEqual lets a subclass that overrides it refuse equality in both directions, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$idConfiguracao = this.getIdConfiguracao();
        final Object other$idConfiguracao = other.getIdConfiguracao();
        // Two instances whose ids are both null, such as two unsaved configurations, compare equal
        // here.
        if (this$idConfiguracao == null ? other$idConfiguracao != null : !this$idConfiguracao.equals(other$idConfiguracao)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ConfiguracaoModel;
    }
}
