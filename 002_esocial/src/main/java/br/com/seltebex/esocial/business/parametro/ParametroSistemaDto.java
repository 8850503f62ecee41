/*
 * Carries the system parameter values between the screen and ParametroSistemaBusiness, including
 * the send version switch and thread count kept in the shared configuration.
 */
package br.com.seltebex.esocial.business.parametro;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParametroSistemaDto {

    private boolean naoReceberFechamento;

    private boolean naoReceberReabertura;

    /**
     * Holds a plain long, so it is 0 when not filled.
     */
    private long tempoEsperaParaTeste;

    private boolean gravarXmlRetornoLote;

    private boolean tratarErroRemuneracao989;

    private boolean tratarErroRemuneracao724;

    private boolean usarVersao2_0_Envio;

    /**
     * An Integer, unlike the other fields, so it can be null when the configuration has no thread
     * count.
     */
    private Integer quantidadeThreadsEnvio;

    private boolean correcao106;

    private String clarityProjectId;

}
