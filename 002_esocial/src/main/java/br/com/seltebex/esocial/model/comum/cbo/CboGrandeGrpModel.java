/*
 * JPA entity for table CBOGRANDEGRP, the top of the linked chain: it has no parent reference and
 * is linked to many CboSubGrpPrincipalModel rows.
 */
package br.com.seltebex.esocial.model.comum.cbo;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Collection;

import org.hibernate.validator.constraints.Length;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "CBOGRANDEGRP")
@Getter
@Setter
public class CboGrandeGrpModel {

    /**
     * No generator is declared, so the id must be set before persisting.
     */
    @Id
    private Integer                    idGrandeGrp;
    @NotNull
    @Length(max = 10)
    private String                     nrGrandeGrp;
    @NotNull
    @Length(max = 100)
    private String                     dsGrandeGrp;

    @OneToMany(mappedBy = "grandeGrp")
    private Collection<CboSubGrpPrincipalModel> subGrpPrincipalCollection;
}
