/*
 * Holds the option lists for the suspension and deposit selects. Both lists start empty rather
 * than null.
 */
package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.utils.front.OpcaoParaSelect;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class SuspensaoOpcaoComboVO {

    private List<OpcaoParaSelect> opcaoSuspensao = new ArrayList<>();

    private List<OpcaoParaSelect> opcaoDeposito = new ArrayList<>();

}
