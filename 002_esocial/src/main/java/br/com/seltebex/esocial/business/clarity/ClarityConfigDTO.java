/*
 * Holds a single project id, with Lombok generating its getters, setters and both constructors.
 */
package br.com.seltebex.esocial.business.clarity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ClarityConfigDTO {

    private String projectId;

}
