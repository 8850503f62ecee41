/*
 * Validates the position and function names of a no-link contract and their CBO codes. Category
 * 410 expects a function name and no position name, while every other category expects the
 * reverse. Each name that is filled then needs a CBO that is six digits long and appears in
 * listaCbo.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoCargoFuncaoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

public class ContratoSemVinculoCargoFuncaoValidador {

	public static EsMensagens validar(ContratoSemVinculoCargoFuncaoVO cargoFuncao, String codCateg, List<String> listaCbo) {
		EsMensagens esMensagens = new EsMensagens();

		if (cargoFuncao == null) {
			return esMensagens;
		}
		// The literal is compared first, so a null category falls into the else branch, which
		// demands a position name.
		if("410".equals(codCateg)) {
			if (preenchido(cargoFuncao.getNmCargo())) {
				esMensagens.adicionarNovoErro("Nome do cargo não deve ser preenchido");
			}
			if (!preenchido(cargoFuncao.getNmFuncao())) {
				esMensagens.adicionarNovoErroNaoNulo("Nome da função");
			} else if(maiorTamanhoMax(cargoFuncao.getNmFuncao(),100)) {
				esMensagens.adicionarNovoErro("Nome da função excede o tamanho máximo");
			}
		} else {
			if (preenchido(cargoFuncao.getNmFuncao())) {
				esMensagens.adicionarNovoErro("Nome da função não deve ser preenchido");
			}
			if (!preenchido(cargoFuncao.getNmCargo())) {
				esMensagens.adicionarNovoErroNaoNulo("Nome do cargo");
			} else if(maiorTamanhoMax(cargoFuncao.getNmCargo(),100)) {
				esMensagens.adicionarNovoErro("Nome do cargo excede o tamanho máximo");
			}
		}

		// These CBO checks run whatever the category. For example, a 410 record with a position
		// name filled and no position CBO gets both "should not be filled" and "CBO not filled"
		// errors.
		if (preenchido(cargoFuncao.getNmCargo())) {
			// The six-digit test is applied to the value after filtroSomenteNumeros, but
			// possuiValor receives the unfiltered code, so the list lookup must match the code as
			// entered.
			if (preenchido(cargoFuncao.getCboCargo()) && filtroSomenteNumeros(cargoFuncao.getCboCargo()).length()==6) {
				if(!possuiValor(cargoFuncao.getCboCargo(), listaCbo)) {
					esMensagens.adicionarNovoErro("CBO relativa ao cargo não existe na tabela CBO");
				}
			} else {
				esMensagens.adicionarNovoErro("CBO relativa ao cargo não preenchido ou incorreto");
			}
		}
		if (preenchido(cargoFuncao.getNmFuncao())) {
			if (preenchido(cargoFuncao.getCboFuncao()) && filtroSomenteNumeros(cargoFuncao.getCboFuncao()).length()==6) {
				if(!possuiValor(cargoFuncao.getCboFuncao(), listaCbo)) {
					esMensagens.adicionarNovoErro("CBO relativa à função não existe na tabela CBO");
				}
			} else {
				esMensagens.adicionarNovoErro("CBO relativa à função não preenchido ou incorreto");
			}
		}
		
		return esMensagens;
	}
}
