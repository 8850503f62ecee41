/*
 * Checks the worker identification group: it requires the group and the worker CPF, then passes
 * the complementary-info group and the employer and establishment CNPJs on to
 * S1202InfoComplemValidador.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeTrabalhadorDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1202IdeTrabalhadorValidador {

	/**
	 * simNaoType is passed on unchanged and decides whether infoComplem is required.
	 */
	public static EsMensagens validar(IdeTrabalhadorDTO ideTrabalhador, SimNaoType simNaoType, String cnpjEmpregador, 
			List<String> cnpjEstabelecimentos) {
		EsMensagens esMensagens = new EsMensagens();

		if (ideTrabalhador == null) {
			esMensagens.adicionarNovoErro("Grupo ideTrabalhador deve ser preenchido");
			return esMensagens;
		}

		// Only presence of the CPF is checked here; no length or format rule is applied.
		if (!ValidadorUtils.preenchido(ideTrabalhador.getCpfTrab())) {
			esMensagens.adicionarNovoErroNaoVazio("CPF do trabalhador");
		}

		// Runs even when the CPF is missing, so complementary-info errors appear alongside it.
		esMensagens.adicionar(S1202InfoComplemValidador.validar(ideTrabalhador.getInfoComplem(), simNaoType, cnpjEmpregador, cnpjEstabelecimentos));

		return esMensagens;
	}

}
