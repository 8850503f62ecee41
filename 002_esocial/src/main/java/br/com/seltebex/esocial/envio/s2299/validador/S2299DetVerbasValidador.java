/*
 * Validates each detVerbas entry of a termination and accumulates messages. It checks the rubric
 * code and table id, the quantity, factor and value ranges, and the IR indicator, whose
 * requirement depends on the termination date. It then delegates the descFolha group to
 * S2299DescFolhaValidador with the rubric resolved from mapRubricas.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils.MAX_FATOR_RUBR;
import static br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils.MAX_QTD_RUBR;
import static br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils.MAX_VR_RUBR;
import static br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils.pegarCodigoRubrica;
import static java.math.BigDecimal.ZERO;

import br.com.seltebex.esocial.business.integracao.s2299.dto.DetVerbasDTO;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299DetVerbasValidador {
	
	/**
	 * mapRubricas must be non-null whenever any entry has a valid code, since it is queried for
	 * each such entry.
	 */
	public static EsMensagens validar(List<DetVerbasDTO> listDetVerbas, Date dtDeslig, boolean ehInfoPerApur, Map<String, 
			RubricaModel> mapRubricas, List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();
		// An absent or empty list is a single error, and no entry checks run.
		if(listDetVerbas == null || listDetVerbas.isEmpty()) {
			esMensagens.adicionarNovoErro("Detalhes das verbas não preenchido.");
			return esMensagens;
		}
		
		for(DetVerbasDTO detVerbas : listDetVerbas) {
			RubricaModel rubricaModel;
			// This mutates the input DTO: ehInfoPerApur is stored on each entry and read back when
			// calling the descFolha validator.
			detVerbas.setPermitidoDescFolha(ehInfoPerApur);
			// An invalid code leaves rubricaModel null, and a valid code missing from the map also
			// gives null; either way the descFolha validator returns no errors for this entry.
			if(!preenchido(detVerbas.getCodRubr(), 1, 30)) {
				rubricaModel = null;
				esMensagens.adicionarNovoErro("Código da rubrica "+pegarCodigoRubrica(detVerbas)+" não preenchido ou inválido");
			} else {
				rubricaModel = mapRubricas.get(detVerbas.getCodRubr());
			}
			if(!preenchido(detVerbas.getIdeTabRubr(), 1, 8)) {
				esMensagens.adicionarNovoErro("Identificador da Tabela de Rubricas "+pegarCodigoRubrica(detVerbas)+" não preenchido ou inválido");
			}
			if(detVerbas.getQtdRubr() != null) {
				// compareTo(ZERO) < 1 rejects zero and negatives, and the upper bound is
				// inclusive. A quantity of 0 is an error, while one equal to MAX_QTD_RUBR passes;
				// the factor check below uses the same rule.
				if(detVerbas.getQtdRubr().compareTo(ZERO) < 1 || detVerbas.getQtdRubr().compareTo(MAX_QTD_RUBR) > 0) {
					esMensagens.adicionarNovoErro("Quantidade da rubrica "+pegarCodigoRubrica(detVerbas)+" inválido");
				}
			}
			if(detVerbas.getFatorRubr() != null) {
				if(detVerbas.getFatorRubr().compareTo(ZERO) < 1 || detVerbas.getFatorRubr().compareTo(MAX_FATOR_RUBR) > 0) {
					esMensagens.adicionarNovoErro("Fator da rubrica "+pegarCodigoRubrica(detVerbas)+" inválido");
				}
			}
			// A missing value gets the not-empty message; a present value must be greater than
			// zero and at most MAX_VR_RUBR.
			if(detVerbas.getVrRubr() == null) {
				esMensagens.adicionarNovoErroNaoVazio("Valor da rubrica "+pegarCodigoRubrica(detVerbas));
			} else if(detVerbas.getVrRubr().compareTo(ZERO) < 1 || detVerbas.getVrRubr().compareTo(MAX_VR_RUBR) > 0) {
				esMensagens.adicionarNovoErro("Valor da rubrica "+pegarCodigoRubrica(detVerbas)+" inválido");
			}

			// Calendar months are 0-based, so month 6 is July and the reference is 1 July 2021,
			// keeping the current time of day and milliseconds.
			Calendar calendarioValidar = Calendar.getInstance();
			calendarioValidar.set(Calendar.MONTH, 6);
			calendarioValidar.set(Calendar.YEAR, 2021);
			calendarioValidar.set(Calendar.DAY_OF_MONTH, 1);
			
			// A termination after the reference requires indApurIR, and one at or before it must
			// leave indApurIR empty. For example, 15 July 2021 requires it and 30 June 2021
			// forbids it. 1 July 2021 at midnight is before the reference's time of day, so it
			// also forbids it.
			if(calendarioValidar.getTime().before(dtDeslig)) {
				if(!preenchido(detVerbas.getIndApurIR())) {
					esMensagens.adicionarNovoErroNaoVazio("Indicativo de tipo de apuração de IR");
				}
			} else {
				if(preenchido(detVerbas.getIndApurIR())) {
					esMensagens.adicionarNovoErro("Indicativo de tipo de apuração de IR não precisa ser preenchido");
				}
			}
			
			// descFolha is validated for every entry, even ones whose code failed, and its
			// messages are merged into the same result.
			esMensagens.adicionar(S2299DescFolhaValidador.validar(detVerbas.getDescFolha(), rubricaModel,
					detVerbas.isPermitidoDescFolha(), tabela37));
		}
		
		return esMensagens;
	}
}
