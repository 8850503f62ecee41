/*
 * Checks the domestic-employee transfer block against the admission type. The block is required
 * exactly when tpAdmissao is the same-family representative transfer, and it must be absent for
 * any other type. Its fields are inspected only when it is both present and required.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTransfDomVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

/**
 * Todos atributos do objeto CadIniTrabComVinculoTransfDomVO serao validados
 */
public class CadIniTrabComVinculoTransfDomValidador {

	public static EsMensagens validar(CadIniTrabComVinculoTransfDomVO transfDom, TipoAdmissaoType tpAdmissao) {

		EsMensagens esMensagens = new EsMensagens();

		if (tpAdmissao != null && tpAdmissao == TipoAdmissaoType.TRANSFERENCIA_EMPREGADO_DOMESTICO_REPRESENTANTE_MESMA_FAMILIA) {

			if (transfDom == null) {
				esMensagens.adicionarNovoErro("Dados da transferência para outro representante da mesma familia não preenchidos");
				return esMensagens;
			}
		} else {
			// Any other admission type, null included, ends here; an absent block then produces no
			// messages.
			if (transfDom != null) {
				esMensagens.adicionarNovoErro("Dados da transferência para outro representante da mesma familia não deve ser preenchidos");
				return esMensagens;
			}

			return esMensagens;
		}

		// From here on transfDom is non-null. The replaced worker's CPF must be valid, the
		// previous registration is optional but limited to 1 to 30 characters, and the transfer
		// date is mandatory.
		if (!ValidadorDeDocumento.ehCpfValido(transfDom.getCpfSubstituido()))
			esMensagens.adicionarNovoErro("CPF inválido");

		if (ValidadorUtils.preenchido(transfDom.getMatricAnt()))
			if (!ValidadorUtils.tamanhoValido(transfDom.getMatricAnt(), 1, 30))
				esMensagens.adicionarNovoErro("Matrícula inválido");

		if (transfDom.getDtTransf() == null)
			esMensagens.adicionarNovoErroNaoVazio("Data da transferência incorreta");

		return esMensagens;
	}
}
