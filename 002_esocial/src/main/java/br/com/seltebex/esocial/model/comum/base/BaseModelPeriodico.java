/*
 * Base for mapped entities that add only a required client id to the audit columns of
 * BaseModelSecundaria.
 */
package br.com.seltebex.esocial.model.comum.base;

import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.NotNull;

import java.util.UUID;

import org.hibernate.annotations.Type;

@MappedSuperclass
public abstract class BaseModelPeriodico extends BaseModelSecundaria  {

    /**
     * Hibernate's "uuid-char" type stores the UUID as text instead of binary.
     */
    @NotNull
    @Type(type = "uuid-char")
    private UUID idCliente;


    public BaseModelPeriodico(){
    }

    public UUID getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(final UUID idCliente) {
        this.idCliente = idCliente;
    }
}
