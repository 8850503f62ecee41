/*
 * JPA entity mapped to table CBOFAMILIA, one level in a chain of linked entities: each row belongs
 * to one CboSubGrpModel through column IDSUBGRP and is referenced by many CboOcupacaoModel rows.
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
@Table(name = "CBOFAMILIA")
@Getter
@Setter
public class CboFamiliaModel {

    @Id
    private Integer              idFamilia;
    @NotNull
    @Length(max = 10)
    private String               nrFamilia;
    @NotNull
    @Length(max = 100)
    private String               dsFamilia;
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDSUBGRP", referencedColumnName = "IDSUBGRP")
    private CboSubGrpModel       subGrp;

    /**
     * Inverse side of CboOcupacaoModel.familia; the join column is owned by the occupation entity,
     * so editing this collection alone writes nothing.
     */
    @OneToMany(mappedBy = "familia")
    private Collection<CboOcupacaoModel> ocupacaoCollection;
}
