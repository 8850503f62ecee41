/*
 * Form passed into and returned by the register and delete operations. Its VO and message list
 * start non-null.
 */
package br.com.seltebex.esocial.business.empregador;

import br.com.seltebex.esocial.business.empregador.vo.edicao.EmpregadorVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import lombok.Data;

@Data
public class EmpregadorFormularioEdicao {
	private String tipoInscricao;	
	private EmpregadorVO empregador = new EmpregadorVO();	
	private EsMensagens esMensagens = new EsMensagens();
}
