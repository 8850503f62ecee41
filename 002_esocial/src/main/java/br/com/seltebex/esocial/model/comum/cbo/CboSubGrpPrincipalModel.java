/*
 * JPA entity for table CBOSUBGRPPRINCIPAL, the second level of the linked chain: each row belongs
 * to one CboGrandeGrpModel through IDGRANDEGRP and groups many CboSubGrpModel rows.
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
@Table(name = "CBOSUBGRPPRINCIPAL")
@Getter
@Setter
public class CboSubGrpPrincipalModel {

    @Id
    private Integer                       idSubGrpPrincipal;
    @NotNull
    @Length(max = 10)
    private String                        nrSubGrpPrincipal;
    @NotNull
    @Length(max = 100)
    private String                        dsSubGrpPrincipal;
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDGRANDEGRP", referencedColumnName = "IDGRANDEGRP")
    private CboGrandeGrpModel             grandeGrp;

    /**
     * Filled by reading CboSubGrpModel.subGrpPrincipal; to link a child, set that field, since
     * adding to this collection alone does not change the database.
     */
    @OneToMany(mappedBy = "subGrpPrincipal")
    private Collection<CboSubGrpModel>    subGrpCollection;
}
