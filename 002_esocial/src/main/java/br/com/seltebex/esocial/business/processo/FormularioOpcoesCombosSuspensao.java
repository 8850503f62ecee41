/*
 * Holds one suspension combo option for the screen, starting as an empty instance.
 */
package br.com.seltebex.esocial.business.processo;

import lombok.Data;

@Data
public class FormularioOpcoesCombosSuspensao {

    private SuspensaoOpcaoComboVO opcaoComboTela = new SuspensaoOpcaoComboVO();
}
