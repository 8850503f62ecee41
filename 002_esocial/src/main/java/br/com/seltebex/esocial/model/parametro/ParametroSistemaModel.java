/*
 * JPA entity for PARAMETROSISTEMA, holding per-client system settings: primitive switches, a long
 * wait value, the client UUID and a free-text project id. equals and hashCode compare by value
 * over the client, six of the switches and the project id. They leave out the generated key and
 * tempoEsperaParaTeste, so two rows that differ only in those compare equal. The two methods must
 * list the same fields. Otherwise objects that are equal could hash differently and break HashSet
 * or HashMap lookups.
 */
package br.com.seltebex.esocial.model.parametro;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "PARAMETROSISTEMA")
public class ParametroSistemaModel {

	@Id
	@GeneratedValue(generator = "ParametrosSistemaModelGenerator")
	@GenericGenerator(name = "ParametrosSistemaModelGenerator", strategy = "increment")
    private Integer idParametroSistema;

    /**
     * The switches are primitive booleans, so they can never be null. On a new instance they start
     * as false.
     */
    private boolean naoReceberFechamento;

    private boolean naoReceberReabertura;

    /**
     * This is the only setting left out of equals and hashCode. Changing it does not change
     * equality. The code here states no unit for it.
     */
    private long tempoEsperaParaTeste;

    private boolean gravarXmlRetornoLote;

    private boolean tratarErro989;

    private boolean tratarErro724;

    private boolean correcao106;

    @NotNull
    @Type(type = "uuid-char")
	private UUID idCliente;

    /**
     * This has no constraint and may be null. Objects.equals and Objects.hash handle null, so two
     * instances with null here still compare equal.
     */
    private String clarityProjectId;

    @Override
	public int hashCode() {
		// Objects.hash gets exactly the fields that equals compares. Editing a field while the
		// object sits in a hashed collection changes its hash, and the collection then cannot find
		// it.
		return Objects.hash(this.idCliente, this.naoReceberFechamento, this.naoReceberReabertura, this.gravarXmlRetornoLote, this.tratarErro989, this.tratarErro724, this.correcao106, this.clarityProjectId);
	}

    @Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// An exact class match is required, not instanceof. Any subclass instance, including a
		// Hibernate proxy subclass, compares unequal to a plain ParametroSistemaModel.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final ParametroSistemaModel other = (ParametroSistemaModel) obj;
		// Primitive switches are compared with ==. The two reference fields go through
		// Objects.equals so that null on either side does not throw.
		return Objects.equals(this.idCliente, other.idCliente) 
            && this.naoReceberFechamento == other.naoReceberFechamento
            && this.naoReceberReabertura == other.naoReceberReabertura
            && this.gravarXmlRetornoLote == other.gravarXmlRetornoLote
            && this.tratarErro989 == other.tratarErro989
            && this.tratarErro724 == other.tratarErro724
            && this.correcao106 == other.correcao106
            && Objects.equals(this.clarityProjectId, other.clarityProjectId);
	}

    public Integer getIdParametroSistema() {
        return this.idParametroSistema;
    }

    public boolean isNaoReceberFechamento() {
        return this.naoReceberFechamento;
    }

    public boolean isNaoReceberReabertura() {
        return this.naoReceberReabertura;
    }

    public long getTempoEsperaParaTeste() {
        return this.tempoEsperaParaTeste;
    }

    public boolean isGravarXmlRetornoLote() {
		return this.gravarXmlRetornoLote;
	}

    public boolean isTratarErro989() {
		return this.tratarErro989;
	}

    public boolean isTratarErro724() {
		return this.tratarErro724;
	}

    public boolean isCorrecao106() {
		return this.correcao106;
	}

    public UUID getIdCliente() {
        return this.idCliente;
    }

    public String getClarityProjectId() {
        return this.clarityProjectId;
    }

    public void setIdParametroSistema(final Integer idParametroSistema) {
        this.idParametroSistema = idParametroSistema;
    }

    public void setNaoReceberFechamento(final boolean naoReceberFechamento) {
        this.naoReceberFechamento = naoReceberFechamento;
    }

    public void setNaoReceberReabertura(final boolean naoReceberReabertura) {
        this.naoReceberReabertura = naoReceberReabertura;
    }

    public void setTempoEsperaParaTeste(final long tempoEsperaParaTeste) {
        this.tempoEsperaParaTeste = tempoEsperaParaTeste;
    }

    public void setGravarXmlRetornoLote(final boolean gravarXmlRetornoLote) {
		this.gravarXmlRetornoLote = gravarXmlRetornoLote;
	}

    public void setTratarErro989(final boolean tratarErro989) {
		this.tratarErro989 = tratarErro989;
	}

    public void setTratarErro724(final boolean tratarErro724) {
		this.tratarErro724 = tratarErro724;
	}

    public void setCorrecao106(final boolean correcao106) {
		this.correcao106 = correcao106;
	}

    public void setIdCliente(final UUID idCliente) {
        this.idCliente = idCliente;
    }

    public void setClarityProjectId(final String clarityProjectId) {
        this.clarityProjectId = clarityProjectId;
    }

}
