/*
 * Base for mapped entities that carry a required client id and a required validity range as two
 * integers. A second, optional pair of integers holds a new range. No method here compares or
 * checks the pairs against each other, so ordering between start and end is up to the callers.
 */
package br.com.seltebex.esocial.model.comum.base;

import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.NotNull;

import java.util.UUID;

import org.hibernate.annotations.Type;

@MappedSuperclass
public abstract class BaseModelPrimeiraFase extends BaseModelSecundaria{

    /**
     * Declared separately in each sibling base class, so it maps to its own column in each entity
     * hierarchy.
     */
    @NotNull
    @Type(type = "uuid-char")
    private UUID idCliente;

    /**
     * Both bounds of the current range are required for validation to pass.
     */
    @NotNull
	private Integer iniValid;

	@NotNull
	private Integer fimValid;

    /**
     * Both new-range bounds may be null, each on its own; nothing forces them to be set together.
     */
    private Integer iniValidNovaValidade;

	private Integer fimValidNovaValidade;

    public BaseModelPrimeiraFase(){
    }

    public UUID getIdCliente() {
        return idCliente;
    }

    public Integer getIniValid() {
        return iniValid;
    }

    public Integer getFimValid() {
        return fimValid;
    }

    public Integer getIniValidNovaValidade() {
        return iniValidNovaValidade;
    }

    public Integer getFimValidNovaValidade() {
        return fimValidNovaValidade;
    }

    public void setIdCliente(final UUID idCliente) {
        this.idCliente = idCliente;
    }

    public void setIniValid(final Integer iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final Integer fimValid) {
        this.fimValid = fimValid;
    }

    public void setIniValidNovaValidade(final Integer iniValidNovaValidade) {
        this.iniValidNovaValidade = iniValidNovaValidade;
    }

    public void setFimValidNovaValidade(final Integer fimValidNovaValidade) {
        this.fimValidNovaValidade = fimValidNovaValidade;
    }
}
