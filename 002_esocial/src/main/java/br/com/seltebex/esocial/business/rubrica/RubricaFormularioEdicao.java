/*
 * Result of a rubrica lookup, pairing the record's VO with messages; both fields start non-null.
 */
package br.com.seltebex.esocial.business.rubrica;

import br.com.seltebex.esocial.business.rubrica.vo.edicao.RubricaVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Data;

@Data
public class RubricaFormularioEdicao {

	private RubricaVO rubrica = new RubricaVO();

	private EsMensagens esMensagens = new EsMensagens();
}
