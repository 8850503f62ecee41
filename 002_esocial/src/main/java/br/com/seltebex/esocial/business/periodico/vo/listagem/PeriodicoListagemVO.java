package br.com.seltebex.esocial.business.periodico.vo.listagem;

import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One worker of the periodic events listing. The listing groups the remunerations by cpf and
 * name, so only those two are copied.
 */
@Getter
@Setter
@NoArgsConstructor
public class PeriodicoListagemVO {

	private String cpf;
	private String nome;

	/**
	 * A null model leaves both fields null.
	 */
	public PeriodicoListagemVO(RemuneracaoModel model) {
		if (model != null) {
			this.cpf = model.getCpf();
			this.nome = model.getNome();
		}
	}
}
