/*
 * Base for mapped entities such as CessaoModel that hold a required client id and a required start
 * and end as integers, on top of the audit fields.
 */
package br.com.seltebex.esocial.model.comum.base;

import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.NotNull;

import java.util.UUID;

import org.hibernate.annotations.Type;

@MappedSuperclass
public abstract class BaseModelPrincipal extends BaseModelSecundaria  {

    @NotNull
    @Type(type = "uuid-char")
    private UUID idCliente;
    
    /**
     * Has no access modifier, so classes in this package can read or write it directly, bypassing
     * the setters.
     */
    @NotNull
    Integer dataInicio;
    
    @NotNull
	Integer dataFim;

    public BaseModelPrincipal(){
    }

    public UUID getIdCliente() {
        return idCliente;
    }

    public Integer getDataInicio() {
        return dataInicio;
    }

    public Integer getDataFim() {
        return dataFim;
    }

    public void setIdCliente(final UUID idCliente) {
        this.idCliente = idCliente;
    }

    public void setDataInicio(final Integer dataInicio) {
        this.dataInicio = dataInicio;
    }

    public void setDataFim(final Integer dataFim) {
        this.dataFim = dataFim;
    }
    
}
