/*
 * JPA entity for table CBOOCUPACAO, sitting below CboFamiliaModel and above CboSinonimoModel in
 * the linked chain, with its code and text limited to 10 and 100 characters.
 */
package br.com.seltebex.esocial.model.comum.cbo;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "CBOOCUPACAO")
@Getter
@Setter
public class CboOcupacaoModel {

    @Id
    private Integer                idOcupacao;
    @NotNull
    @Length(max = 10)
    private String                 nrOcupacao;
    @NotNull
    @Length(max = 100)
    private String                 dsOcupacao;
    /**
     * Lazy, so the family loads on first access and needs an open persistence context then; the
     * IDFAMILIA column on this table owns the link.
     */
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDFAMILIA", referencedColumnName = "IDFAMILIA")
    private CboFamiliaModel        familia;

    @OneToMany(mappedBy = "ocupacao")
    private Collection<CboSinonimoModel> sinonimoCollection;
}
