/*
 * JPA entity for table CBOSUBGRP, between CboSubGrpPrincipalModel and CboFamiliaModel in the
 * linked chain; the parent link is stored in IDSUBGRPPRINCIPAL and the child collection is filled
 * from the families' IDSUBGRP column.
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
@Table(name = "CBOSUBGRP")
@Getter
@Setter
public class CboSubGrpModel {

    @Id
    private Integer                    idSubGrp;
    @NotNull
    @Length(max = 10)
    private String                     nrSubGrp;
    @NotNull
    @Length(max = 100)
    private String                     dsSubGrp;
    /**
     * When Bean Validation runs on insert or update, this check stops a sub-group from being saved
     * without its parent.
     */
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDSUBGRPPRINCIPAL", referencedColumnName = "IDSUBGRPPRINCIPAL")
    private CboSubGrpPrincipalModel    subGrpPrincipal;

    @OneToMany(mappedBy = "subGrp")
    private Collection<CboFamiliaModel> familiaCollection;
}
