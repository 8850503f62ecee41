/*
 * Entity for a link row tying one contract with employment bond to one worker through two lazily
 * loaded many-to-one references. Its numeric id comes from Hibernate's increment generator, which
 * counts up from the highest value already in the table.
 */
package br.com.seltebex.esocial.model.contrato.comvinculo;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import lombok.Getter;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "CNTCMVIN_TRAB")
public class ContratoComVinculoTrabalhadorModel extends BaseModelSecundaria{

    public ContratoComVinculoTrabalhadorModel() {
    }
    /**
     * Copies both references but not the id, so persisting the copy creates a new row for the same
     * contract and worker; the copy shares the source's associated instances.
     */
    public ContratoComVinculoTrabalhadorModel(ContratoComVinculoTrabalhadorModel model) {
        this.contratoTrabalhadorComVinculo = model.getContratoTrabalhadorComVinculo();
        this.trabalhador = model.getTrabalhador();
    }

    @Id
    @GeneratedValue(
            generator = "ContratoComVinculoTrabalhadorModelGenerator"
    )
    @GenericGenerator(
            name = "ContratoComVinculoTrabalhadorModelGenerator",
            strategy = "increment"
    )
    @Column(
            name = "IDCNTCMVINTRAB"
    )
    @Getter
    private BigInteger idContratoComVinculoTrabalhador;

    /**
     * Both associations are lazy, so reading the fields of the returned objects outside an open
     * persistence session can fail.
     */
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCONTRABCOMVINC")
    @Getter
    private ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo;

    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDTRABALHADOR")
    @Getter
    private TrabalhadorModel trabalhador;

    public void setIdContratoComVinculoTrabalhador(final BigInteger idContratoComVinculoTrabalhador) {
        this.idContratoComVinculoTrabalhador = idContratoComVinculoTrabalhador;
    }

    public void setContratoTrabalhadorComVinculo(final ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
        this.contratoTrabalhadorComVinculo = contratoTrabalhadorComVinculo;
    }

    public void setTrabalhador(final TrabalhadorModel trabalhador) {
        this.trabalhador = trabalhador;
    }
}
