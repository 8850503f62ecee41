/*
 * Validates the contract-duration group of an initial registration of a worker with an employment
 * bond, and returns the problems it finds as an EsMensagens. validar first uses the labour regime
 * to decide whether the group may or must exist. It then uses the contract type to choose which of
 * three fields are required or forbidden, and compares the end date with the admission and
 * transfer dates. Each helper builds and returns its own EsMensagens, which validar merges into
 * its result, so no state is shared between calls.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDuracaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoContratoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class CadIniTrabComVinculoDuracaoValidador {

	public static EsMensagens validar(CadIniTrabComVinculoDuracaoVO duracao, RegimeTrabalhistaType tpRegTrab, boolean desligamentoPreechido, Date dtAdmissao, Date dtTransfAltCpf) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(tpRegTrab != null) {
			// Under the statutory regime the group must be absent, and validation stops here
			// whatever the group holds, so none of the field or date checks below run.
			if(tpRegTrab == RegimeTrabalhistaType.ESTATUTARIO) {
				if(duracao != null) {
					esMensagens.adicionarNovoErro("Dados da duração do contrato não deve ser prenchidos");
				}
				
				return esMensagens;
			} else if(tpRegTrab == RegimeTrabalhistaType.CLT) {
				// Under CLT the group is required only when no termination is filled in, and a
				// missing group ends validation at once. A null regime or any other regime falls
				// through to the field checks without this requirement.
				if(!desligamentoPreechido && duracao == null) {
					esMensagens.adicionarNovoErro("Dados da duração do contrato não prenchidos");
					return esMensagens;
				}
			}
		}
		
		if(duracao != null) {
			if(!ValidadorUtils.preenchido(duracao.getTpContr())) {
				esMensagens.adicionarNovoErroNaoNulo("Tipo de contrato de trabalho não preenchido ou incorreto");
			} else {
				
				// Indeterminate term forbids all three fields. Term in days requires the end date
				// and the clause and forbids the object. Term linked to an occurrence requires the
				// clause and the object and does not check the end date either way. Any other type
				// checks none of the three.
				if(duracao.getTpContr() == TipoContratoType.PRAZO_INDETERMINADO) {
					esMensagens.adicionar(preenchidoDtTerm(duracao.getDtTerm(), false));
					esMensagens.adicionar(preenchidoClauAssec(duracao.getClauAssec(), false));
					esMensagens.adicionar(preenchidoObjDet(duracao.getObjDet(), false));
				}else if(duracao.getTpContr() == TipoContratoType.PRAZO_DETERMINADO_EM_DIAS) {
					esMensagens.adicionar(preenchidoDtTerm(duracao.getDtTerm(), true));
					esMensagens.adicionar(preenchidoClauAssec(duracao.getClauAssec(), true));
					esMensagens.adicionar(preenchidoObjDet(duracao.getObjDet(), false));
				} else if(duracao.getTpContr() == TipoContratoType.PRAZO_DETERMINADO_VINCULADO_OCORRENCIA) {
					esMensagens.adicionar(preenchidoClauAssec(duracao.getClauAssec(), true));
					esMensagens.adicionar(preenchidoObjDet(duracao.getObjDet(), true));
				}
				
				// The comparison is strict, so an end date equal to the admission date passes. It
				// runs for every filled contract type, so a forbidden end date that also precedes
				// admission gives two messages.
				if(duracao.getDtTerm() != null && ((dtAdmissao != null && duracao.getDtTerm().before(dtAdmissao)) ||
					(dtTransfAltCpf != null && duracao.getDtTerm().before(dtTransfAltCpf)))) {
					esMensagens.adicionarNovoErro("Data do término do contrato por prazo determinado incorreta");
				}
			}
		}
		
		return esMensagens;
	}

	/**
	 * When devePreencher is true the date must be present; when it is false the date must be
	 * absent.
	 */
	private static EsMensagens preenchidoDtTerm(Date dtTerm, boolean devePreencher) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(devePreencher) {	
			if(dtTerm == null) {
				esMensagens.adicionarNovoErroNaoVazio("Data do término do contrato por prazo determinado");
			}
		} else if(dtTerm != null) {
			esMensagens.adicionarNovoErro("Data do término do contrato por prazo determinado não deve ser preenchida");
		}

		return esMensagens;
	}
	
	private static EsMensagens preenchidoClauAssec(SimNaoType clauAssec, boolean devePreencher) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(devePreencher) {
			if(!ValidadorUtils.preenchido(clauAssec)) {
				esMensagens.adicionarNovoErroNaoVazio("Cláusula de rescisão antes da data de seu término");
			}
		} else if(ValidadorUtils.preenchido(clauAssec)) {
			esMensagens.adicionarNovoErro("Cláusula de rescisão antes da data de seu término não deve ser preenchida");
		}
		
		return esMensagens;
	}
	
	
	private static EsMensagens preenchidoObjDet(String objDet, boolean devePreencher) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(devePreencher) {
			// When required, objDet must have a length from 1 to 255. When forbidden, any filled
			// value is reported, whatever its length.
			if(!ValidadorUtils.preenchido(objDet, 1, 255)) {
				esMensagens.adicionarNovoErroNaoVazio("Indicação do objeto determinante da contratação por prazo determinado não preenchido ou inválido");
			}
		} else if(ValidadorUtils.preenchido(objDet)) {
			esMensagens.adicionarNovoErro("Indicação do objeto determinante da contratação por prazo determinado não deve ser preenchido");
		}
		
		return esMensagens;
	}
}
