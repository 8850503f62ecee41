/*
 * Validates the statutory block against the labour regime, category, birth date, initial-load flag
 * and pension regime, and returns every message found. A presence check against the labour regime
 * runs first and returns early on a mismatch. After that, the provision type, the start-of-service
 * date, the three pension-regime fields and the bonus start date are checked in turn. Each of
 * these adds its errors without stopping. The three private helpers share one pattern: a boolean
 * says whether the field must be filled or must be empty, and each helper returns its own message
 * set for the caller to merge.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout.SEGUNDA_FASE;
import static br.com.seltebex.esocial.model.types.RegimePrevidenciarioType.PROPRIO;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoEstatutarioVO;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class CadIniTrabComVinculoInfoEstatutarioValidador {
	
	public static EsMensagens validar(CadIniTrabComVinculoInfoEstatutarioVO estatutario, RegimeTrabalhistaType tpRegTrab, String codCateg, Date dtNascto, 
											SimNaoType cadIni, RegimePrevidenciarioType tpRegPrev, Date dtTransAlteracaoCpf) {
		EsMensagens esMensagens = new EsMensagens();
		
		// With a null regime neither presence rule applies, so a given block is validated anyway
		// and a null block yields no messages.
		if (tpRegTrab != null) {
			if (tpRegTrab == RegimeTrabalhistaType.ESTATUTARIO) {
				if (estatutario == null) {
					esMensagens.adicionarNovoErro("Dados do estatutário não preenchidos");
					return esMensagens;
				}
			} else {
				if (estatutario != null) {
					esMensagens.adicionarNovoErro("Dados do estatutário não deve ser preenchidos");
					return esMensagens;
				}
			}
		}
			
		if (estatutario != null) {
			if (!preenchido(estatutario.getTpProv()))
				esMensagens.adicionarNovoErroNaoVazio("Tipo de provimento");
			else if (codCateg != null && codCateg.equals("302") && estatutario.getTpProv() != TipoProventoType.NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO) 
				esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o campo tipo de provimento deve ser preenchido com '" + TipoProventoType.NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO.getCodigoExportacao() + " - " + TipoProventoType.NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO.getDescricao() + "'");
			
			// Only one branch of this chain runs. A missing date, or a date before birth, skips
			// the SEGUNDA_FASE checks below.
			if (estatutario.getDtExercicio() == null) {
				esMensagens.adicionarNovoErroNaoNulo("Data da entrada em exercício pelo servidor não preenchida");				
			} else if (dtNascto != null && estatutario.getDtExercicio().before(dtNascto)) {
				esMensagens.adicionarNovoErro("Data da entrada em exercício pelo servidor deve ser posterior a sua data de nascimento");				
			} else if (cadIni != null) {
				// For the initial load the date must not be after SEGUNDA_FASE. after() is strict,
				// so the exact instant passes.
				if (cadIni == SimNaoType.SIM && estatutario.getDtExercicio().after(SEGUNDA_FASE)) {
					esMensagens.adicionarNovoErro("Data da entrada em exercício pelo servidor deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador/ente público no eSocial");				
				} else if (cadIni == SimNaoType.NAO && estatutario.getTpProv() != null) {
					// Outside the initial load, REDISTRIBUICAO, REMOCAO and MUDANCA_CPF are
					// exempt. Other provision types must not start before SEGUNDA_FASE. With a
					// null provision type the check is skipped.
					if (estatutario.getTpProv() != TipoProventoType.REDISTRIBUICAO && estatutario.getTpProv() != TipoProventoType.REMOCAO && estatutario.getTpProv() != TipoProventoType.MUDANCA_CPF) {
						if (estatutario.getDtExercicio().before(SEGUNDA_FASE))
							esMensagens.adicionarNovoErro("Data da entrada em exercício pelo servidor deve ser igual ou posterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador/ente público no eSocial");				
					}
				} 
			}

			// Calling equals on PROPRIO tolerates a null tpRegPrev. A null value goes to the else
			// branch, where all three fields must be empty.
			if (PROPRIO.equals(tpRegPrev)) {
				esMensagens.adicionar(validarTpPlanRP(estatutario.getTpPlanRP(), true));
				esMensagens.adicionar(validarIndTetoRGPS(estatutario.getIndTetoRGPS(), true));
				esMensagens.adicionar(validarIndAbonoPerm(estatutario.getIndAbonoPerm(), true));
			} else {
				esMensagens.adicionar(validarTpPlanRP(estatutario.getTpPlanRP(), false));
				esMensagens.adicionar(validarIndTetoRGPS(estatutario.getIndTetoRGPS(), false));
				esMensagens.adicionar(validarIndAbonoPerm(estatutario.getIndAbonoPerm(), false));
			}
			
			// A SIM bonus needs a start date only outside the initial load, and a NAO bonus
			// forbids one. With a null indicator neither rule runs.
			if (estatutario.getIndAbonoPerm() != null) {
				if (estatutario.getIndAbonoPerm() == SimNaoType.SIM && cadIni != null && cadIni ==  SimNaoType.NAO && estatutario.getDtIniAbono() == null)
					esMensagens.adicionarNovoErroNaoVazio("Data de inicio do abono da permanência");
				else if (estatutario.getIndAbonoPerm() == SimNaoType.NAO && estatutario.getDtIniAbono() != null)
					esMensagens.adicionarNovoErro("Data de inicio do abono da permanência não deve ser preenchida");
			}
			
			if (estatutario.getDtIniAbono() != null) {
				
				// A start date on the same instant as the exercise date passes, because before()
				// is strict.
				if (estatutario.getDtExercicio() != null &&
					estatutario.getDtIniAbono().before(estatutario.getDtExercicio())) {
					esMensagens.adicionarNovoErro("Data de inicio do abono da permanência deve ser posterior da data de exercício do servidor");
				} 
				
				if (cadIni != null) {
					// During the initial load the bonus date, like the exercise date, must not be
					// after SEGUNDA_FASE.
					if (cadIni == SimNaoType.SIM && 
						estatutario.getDtIniAbono().after(SEGUNDA_FASE)) {
						esMensagens.adicionarNovoErro("Data de inicio do abono da permanência deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos para o ente público");
					} else if (cadIni == SimNaoType.NAO) {
						// Outside the initial load, the date must not be after the transfer or
						// CPF-change date when one is given.
						if (dtTransAlteracaoCpf != null && estatutario.getDtIniAbono().after(dtTransAlteracaoCpf)) {
							esMensagens.adicionarNovoErro("Data de inicio do abono da permanência deve ser igual ou anterior à data da transferência ou alteração do CPF do servidor");
						}
					}
				}
			}
		}
			
		return esMensagens;
	}
	
	/**
	 * Returns a fresh, possibly empty message set. When devePreencher is true a blank plan type is
	 * an error, and when it is false a filled one is.
	 */
	private static EsMensagens validarTpPlanRP(TipoPlanoSegregacaoType tpPlanRP, boolean devePreencher) {
		EsMensagens esMensagens = new EsMensagens();
		
		if (devePreencher) {
			if (!preenchido(tpPlanRP))
				esMensagens.adicionarNovoErroNaoVazio("Tipo de plano de segregação da massa");				
		} else {
			if (preenchido(tpPlanRP))
				esMensagens.adicionarNovoErro("Tipo de plano de segregação da massa não deve ser preenchido");				
		}

		return esMensagens;
	}
	
	/**
	 * Same pattern as the plan-type helper, applied to the RGPS ceiling flag.
	 */
	private static EsMensagens validarIndTetoRGPS(SimNaoType indTetoRGPS, boolean devePreencher) {
		EsMensagens esMensagens = new EsMensagens();

		if (devePreencher) {
			if (!preenchido(indTetoRGPS))
				esMensagens.adicionarNovoErroNaoVazio("Servidor está sujeito ao teto do RGPS");				
		} else {
			if (preenchido(indTetoRGPS))
				esMensagens.adicionarNovoErroNaoVazio("Servidor está sujeito ao teto do RGPS não deve ser preenchido");				
		}

		return esMensagens;
	}
	
	/**
	 * Same pattern again, applied to the permanence-bonus flag. A result that requires it pairs
	 * with the date rule in validar.
	 */
	private static EsMensagens validarIndAbonoPerm(SimNaoType indAbonoPerm, boolean devePreencher) {
		EsMensagens esMensagens = new EsMensagens();

		if (devePreencher) {
			if (!preenchido(indAbonoPerm))
				esMensagens.adicionarNovoErroNaoVazio("Servidor recebe abono de permanência");				
		} else {
			if (preenchido(indAbonoPerm))
				esMensagens.adicionarNovoErroNaoVazio("Servidor recebe abono de permanência não deve ser preenchido");				
		}

		return esMensagens;
	}
	
}
