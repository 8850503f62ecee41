/*
 * Mutable holder for a single grauExp string, with a Lombok getter and setter.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class InfoAgNocivoDTO
{
    private String grauExp;
}
