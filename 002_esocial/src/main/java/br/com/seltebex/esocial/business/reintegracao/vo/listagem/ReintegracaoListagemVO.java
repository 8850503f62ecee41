package br.com.seltebex.esocial.business.reintegracao.vo.listagem;

import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.types.TipoReintegracaoType;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigInteger;
import java.util.Date;

/**
 * Flat row for the reinstatement listing, copied field by field from ReintegracaoModel.
 */
@Getter
@Setter
@NoArgsConstructor
public class ReintegracaoListagemVO {

	private BigInteger id;
	private String nome;
	private String cpf;
	private String matricula;
	private String matriculaSrh;
	private TipoReintegracaoType tpReint;
	private Date dtEfetRetorno;
	private Date dtEfeito;

	/**
	 * A null model gives a row with every field null; the id is taken from the model's idReintegracao.
	 */
	public ReintegracaoListagemVO(ReintegracaoModel model) {
		if (model != null) {
			this.id = model.getIdReintegracao();
			this.nome = model.getNmTrab();
			this.cpf = model.getCpfTrab();
			this.matricula = model.getMatricula();
			this.matriculaSrh = model.getMatriculaSrh();
			this.tpReint = model.getTpReint();
			this.dtEfetRetorno = model.getDtEfetRetorno();
			this.dtEfeito = model.getDtEfeito();
		}
	}
}
