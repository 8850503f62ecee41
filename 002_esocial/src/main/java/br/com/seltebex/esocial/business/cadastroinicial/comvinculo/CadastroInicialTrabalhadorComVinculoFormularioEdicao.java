/*
 * Form object for the edit screen of a contract with link. It carries the screen messages and a
 * CadIniTrabComVinculoVO built from the contract model.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadastroInicialTrabalhadorComVinculoFormularioEdicao {

	private EsMensagens esMensagens = new EsMensagens();
	private CadIniTrabComVinculoVO cadastroInicialTrabalhadorComVinculo;

	/**
	 * A null model leaves the VO null, as the no-argument constructor does. In both cases the
	 * message container starts empty and non-null.
	 */
	public CadastroInicialTrabalhadorComVinculoFormularioEdicao(final ContratoTrabalhadorComVinculoModel model) {
		if (model != null)
			cadastroInicialTrabalhadorComVinculo = new CadIniTrabComVinculoVO(model);
	}

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public CadIniTrabComVinculoVO getCadastroInicialTrabalhadorComVinculo() {
		return cadastroInicialTrabalhadorComVinculo;
	}

	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	public void setCadastroInicialTrabalhadorComVinculo(final CadIniTrabComVinculoVO cadastroInicialTrabalhadorComVinculo) {
		this.cadastroInicialTrabalhadorComVinculo = cadastroInicialTrabalhadorComVinculo;
	}

	public CadastroInicialTrabalhadorComVinculoFormularioEdicao() {
		super();
	}

}
