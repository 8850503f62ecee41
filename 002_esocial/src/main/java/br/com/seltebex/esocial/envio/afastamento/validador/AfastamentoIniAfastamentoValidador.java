/*
 * Validates the start-of-leave group. It checks the start date against the admission date and
 * today, then checks the motive code against table 18 and the category. It applies per-motive
 * field rules and the observation length. Finally it delegates to the acquisition-period, cession,
 * union-mandate and electoral-mandate validators and merges all their messages.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoIniAfastamentoVO;
import br.com.seltebex.esocial.business.tabela.TabelaValidador;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AfastamentoIniAfastamentoValidador {
	
	private static final String LICENCA_MATERNIDADE = "18";
	private static final String LICENCA_NAO_REMUNERADA_OU_SEM_VENCIMENTO = "21";
	/**
	 * Motive codes for which a traffic accident type may be filled; public so other classes can
	 * reuse it.
	 */
	public static final List<String> LISTA_ACIDENTES = Arrays.asList(new String[] { "01", "03" });

	public static EsMensagens validar(AfastamentoIniAfastamentoVO iniAfastamentoVO, List<String> tabela18,
									  String codCateg, RegimeTrabalhistaType tpRegTrab, boolean ehContratoSemvinculo,
									  Date dtAdmissao,Map<String,String> mapTabela18) {

		EsMensagens esMensagens = new EsMensagens();
		
		// A missing group ends validation with a single error, and nothing below runs.
		if (iniAfastamentoVO == null) {
			esMensagens.adicionarNovoErro("Dados do grupo iniAfastamento não preenchido");
			return esMensagens;
		}
		
		if (iniAfastamentoVO.getDtIniAfast() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de início do afastamento");
		} else {
			
			Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(iniAfastamentoVO.getDtIniAfast());
			
			// Both dates are compared at midnight. An admission on the start day passes, while an
			// admission one day after the start fails and skips the checks against today.
			if (dtAdmissao != null && TrataData.ajustaHoraParaZeroHoras(dtAdmissao).after((dtIniAfast))) {
				esMensagens.adicionarNovoErro("Data de início do afastamento deve ser posterior à data de contratação");				
			} else {
				
				// Today at midnight, read from the system clock, so the outcome depends on the day
				// the validation runs.
				Date dtAtual = TrataData.ajustaHoraParaZeroHoras(new Date(System.currentTimeMillis()));
				
				if (iniAfastamentoVO.getCodMotAfast() != null) {

					if (iniAfastamentoVO.getCodMotAfast().equals(LICENCA_MATERNIDADE)) {
						
						// For maternity leave, the start may lie up to 120 days ahead. With today
						// as day 0, a start on day 120 passes, a start on day 121 fails, and the
						// message shows the limit date.
						Date dtLimite =  TrataData.ajustaHoraParaZeroHoras(TrataData.adicionarDiasToDate(dtAtual, 120));
						
						if (dtIniAfast.after(dtLimite)) {
							esMensagens.adicionarNovoErro("Data inicio afastamento deve ser anterior à " + ComunsEsocial.formatarData(dtLimite));
						}
					} 
				}  else {
					// Without a motive code, any start after today is rejected; codes other than
					// 18 get no upper limit in this block.
					if (dtIniAfast.after(TrataData.ajustaHoraParaZeroHoras(dtAtual))) {
						esMensagens.adicionarNovoErro("Data inicio afastamento não pode ser posterior à data atual");
					}
				}							
			}			
		}		
	
		// An empty code and a code missing from table 18 produce different messages, and both
		// checks use the same list.
		if (!ValidadorUtils.preenchido(iniAfastamentoVO.getCodMotAfast())) {
			esMensagens.adicionarNovoErroNaoVazio("Código do motivo de afastamento temporário");
		} else if (!ValidadorUtils.possuiValor(iniAfastamentoVO.getCodMotAfast(), tabela18)) {
			esMensagens.adicionarNovoErro("Código do motivo de afastamento temporário não preenchido ou inválido");
		}
		
		// This runs even when the code is empty, passing the code and the category as they are to
		// the table compatibility check.
		if (!TabelaValidador.validarTabelaCodCategEhCompativel(mapTabela18,codCateg,iniAfastamentoVO.getCodMotAfast())) {			
			esMensagens.adicionarNovoErro("Código do motivo de afastamento não é compatível com o código da categoria: "+codCateg);			
		}

		// A filled traffic accident type is an error when the code is empty or is not in
		// LISTA_ACIDENTES.
		if ((!ValidadorUtils.preenchido(iniAfastamentoVO.getCodMotAfast()) || !ValidadorUtils.possuiValor(iniAfastamentoVO.getCodMotAfast(), LISTA_ACIDENTES))
				&& ValidadorUtils.preenchido(iniAfastamentoVO.getTpAcidTransito())) {
			esMensagens.adicionarNovoErro("Tipo de acidente de trânsito não deve ser preenchido");
		}
		
		// The constant is compared first, so a null code yields false instead of throwing, and
		// motive 21 makes the observation mandatory.
		if (LICENCA_NAO_REMUNERADA_OU_SEM_VENCIMENTO.equals(iniAfastamentoVO.getCodMotAfast())&&
				!ValidadorUtils.preenchido(iniAfastamentoVO.getObservacao())){
			esMensagens.adicionarNovoErro("Se codMotAfast [21] o campo observação é de preenchimento obrigatório");
		}
					
		// Length is checked only when the observation is filled, against bounds of 1 and 255.
		if (ValidadorUtils.preenchido(iniAfastamentoVO.getObservacao()) && !ValidadorUtils.tamanhoValido(iniAfastamentoVO.getObservacao(), 1, 255)) {
			esMensagens.adicionarNovoErro("Observação do afastamento excedeu o tamanho");
		}
		
		// The acquisition-period validator receives the raw start date rather than the
		// midnight-truncated copy, plus the category, regime, contract flag and admission date.
		esMensagens.adicionar(AfastamentoPerAquisValidador.validar(iniAfastamentoVO.getPerAquis(),iniAfastamentoVO.getCodMotAfast(), codCateg, tpRegTrab, ehContratoSemvinculo,  iniAfastamentoVO.getDtIniAfast(), dtAdmissao));
		// Each of these three validators decides from the motive code whether its group must or
		// must not be present, and checks its fields only when the group is present and that rule
		// passed.
		esMensagens.adicionar(AfastamentoInfoCessaoValidador.validar(iniAfastamentoVO.getInfoCessao(),iniAfastamentoVO.getCodMotAfast()));
		esMensagens.adicionar(AfastamentoInfoMandSindValidador.validar(iniAfastamentoVO.getInfoMandSind(),iniAfastamentoVO.getCodMotAfast()));
		esMensagens.adicionar(AfastamentoInfoMandEletValidador.validar(iniAfastamentoVO.getInfoMandElet(),iniAfastamentoVO.getCodMotAfast(), codCateg));			
		
		return esMensagens;
	}

	
}
