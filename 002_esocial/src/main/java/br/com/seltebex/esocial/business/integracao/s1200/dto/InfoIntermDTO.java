/*
 * Mutable pair of dia and hrsTrab with Lombok accessors only.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class InfoIntermDTO
{
    private Integer dia;

    private String hrsTrab;

}
