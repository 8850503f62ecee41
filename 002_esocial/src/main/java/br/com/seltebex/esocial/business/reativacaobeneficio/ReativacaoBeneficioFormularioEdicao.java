/*
 * Carries one reactivation VO and its messages between the edit screen and the business methods,
 * with messages starting empty so that steps can append to them.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio;

import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@SuppressWarnings("JavaDoc")
public class ReativacaoBeneficioFormularioEdicao {
    private EsMensagens esMensagens = new EsMensagens();
    private ReativacaoBeneficioVO reativacaoBeneficio;
}
