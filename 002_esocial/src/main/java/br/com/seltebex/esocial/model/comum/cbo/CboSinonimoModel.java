/*
 * JPA entity for table CBOSINONIMO, the lowest level of the linked chain: each row holds a text of
 * up to 100 characters tied to one CboOcupacaoModel through IDOCUPACAO, and unlike the other
 * levels it has no code field or child collection.
 */
package br.com.seltebex.esocial.model.comum.cbo;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "CBOSINONIMO")
@Getter
@Setter
public class CboSinonimoModel {

    @Id
    private Integer                idSinonimo;
    @NotNull
    @Length(max = 100)
    private String                 dsSinonimo;
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDOCUPACAO", referencedColumnName = "IDOCUPACAO")
    private CboOcupacaoModel       ocupacao;
}
