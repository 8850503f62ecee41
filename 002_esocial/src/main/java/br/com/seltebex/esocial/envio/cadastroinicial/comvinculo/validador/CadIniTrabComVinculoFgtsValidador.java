/*
 * Decides whether the FGTS option date must be present or absent from the admission type, the
 * category code and the admission date. The checks run in a fixed order: a change of CPF first,
 * then a skip when data is missing, then two exclusion rules tried in turn, and finally a
 * requirement for the date when neither rule matched.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoFgtsVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CadIniTrabComVinculoFgtsValidador {

	public static EsMensagens validar(CadIniTrabComVinculoFgtsVO fgts, TipoAdmissaoType tpAdmissao, Date dtAdm, String codCateg) {
		EsMensagens esMensagens = new EsMensagens();
		
		// For a change of CPF any non-null group is rejected, even one whose date is null.
		if(tpAdmissao != null && 
		   tpAdmissao == TipoAdmissaoType.MUDANCA_CPF && fgts != null) {
			esMensagens.adicionarNovoErro("Se tpAdmissao = '6 - Mudança de CPF' os dados de FGTS não deve ser preenchidos");
			return esMensagens;
		}
		
		// Without a category or an admission date no rule can be evaluated, so nothing is
		// reported.
		if(!ValidadorUtils.preenchido(codCateg) || dtAdm == null) {
			return esMensagens;
		}
		
		
		// A category other than "104" admitted after the first cut-off forbids the date, and so
		// does "104" admitted after the second cut-off. Category "104" admitted before the second
		// cut-off, or another category admitted before the first, matches neither rule, so the
		// date is required.
		if(primeiraRegra(codCateg, dtAdm)) {
			if(fgtsPreenchido(fgts)) {
				esMensagens.adicionarNovoErro("Se codCateg for diferente de '104' e dtAdm >= '05/10/1988', a Data opção FGTS não deve ser preenchida");
			}
		} else if(segundaRegra(codCateg, dtAdm)) {
			if(fgtsPreenchido(fgts)) {
				esMensagens.adicionarNovoErro("Se codCateg for igual a '104' e dtAdm >= '01/10/2015', a Data opção FGTS não deve ser preenchida");
			}
		} else if(!fgtsPreenchido(fgts)) {
			esMensagens.adicionarNovoErroNaoVazio("Data opção FGTS");
		}
		
		return esMensagens;
	}

	private static boolean primeiraRegra(String codCateg, Date dtAdm) {
		// An admission at or after the cut-off instant matches.
		if(!codCateg.equals("104") && !dtAdm.before(TrataData.getDate("05/10/1988"))) {
			return true;
		}
		
		return false;
	}
	
	private static boolean segundaRegra(String codCateg, Date dtAdm) {
		// Uses the same inclusive comparison as primeiraRegra: an admission exactly at the cut-off
		// matches.
		if(codCateg.equals("104") && !dtAdm.before(TrataData.getDate("01/10/2015"))) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * A group without a date counts as not filled, so in the last branch an empty group is
	 * reported as a missing date.
	 */
	private static boolean fgtsPreenchido(CadIniTrabComVinculoFgtsVO fgts) {
		if(fgts == null) {
			return false;
		}
		
		if(fgts.getDtOpcFGTS() == null) {
			return false;
		}
		
		return true;
	}
}
