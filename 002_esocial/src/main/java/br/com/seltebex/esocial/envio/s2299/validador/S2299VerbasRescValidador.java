/*
 * Checks the severance-payment block of a termination event. Three guards reject any block at all:
 * a listed termination reason, a termination date before TERCEIRA_FASE, or the statutory regime,
 * each returning a single error at once. Otherwise a present block's parts go to four
 * sub-validators whose messages are merged, and a null block yields no messages.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.VerbasRescDTO;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299VerbasRescValidador {
	

	/**
	 * Termination reason codes for which the block must be absent; the error text below repeats
	 * these codes, so both must change together.
	 */
	public static final List<String> MOTIVO_DESLIGAMENTO_VERBAS_RESC = Arrays.asList(
			"11",
			"12",
			"13",
			"25",
			"28",
			"29",
			"30",
			"34",
			"36");
	
	public static EsMensagens validar(
					VerbasRescDTO verbasResc,
					Date          dtDeslig,
					String        mtvDeslig,
					RegimeTrabalhistaType tpRegTrab,
					List<String>          tabela01,
					List<String>          cnpjsClienteEstabelecimentos,
					List<String>          tabela02,
					RegimePrevidenciarioType tpRegPrev,
					String                   classTrib,
					Map<String, RubricaModel> mapRubrica,
					List<Tabela37Model> tabela37){
		
		EsMensagens esMensagens = new EsMensagens();
		
		if (mtvDeslig != null 
				&& MOTIVO_DESLIGAMENTO_VERBAS_RESC.contains(mtvDeslig) 
				&& verbasResc != null) {
			esMensagens.adicionarNovoErro("Verbas rescisórias não deve ser preenchido. Se mtvDeslig = [11, 12, 13, 25, 28, 29, 30, 34, 36]");
			return esMensagens;
		}
		
		
		// after(dtDeslig) holds only when dtDeslig is strictly earlier than the phase date, so a
		// termination on that exact date is allowed to carry the block.
		if (dtDeslig != null  
				&& ConstanteDoLayout.TERCEIRA_FASE.after(dtDeslig) 
				&& verbasResc != null) {
			esMensagens.adicionarNovoErro("Verbas rescisórias não deve ser preenchido. Se dtDeslig for anterior ao início de obrigatoriedade dos eventos periódicos para o empregador");
			return esMensagens;
		}
		
		if (tpRegTrab != null 
				&& tpRegTrab.equals(RegimeTrabalhistaType.ESTATUTARIO)
				&& verbasResc != null) {
			esMensagens.adicionarNovoErro("Verbas rescisórias não deve ser preenchido. Se tpRegTrab em S-2200 = [2]");
			return esMensagens;
		}
		
		// All four sub-validators run regardless of each other's results, unlike
		// S2299Validador.validar, which stops at the first stage with messages.
		if (verbasResc != null) {
			esMensagens.adicionar(S2299DmDevValidador.validar(verbasResc.getDmDev(), dtDeslig, tabela02, tpRegPrev, classTrib, mapRubrica, tabela37));
			esMensagens.adicionar(S2299InfoMVValidador.validar(verbasResc.getInfoMV(), tabela01, cnpjsClienteEstabelecimentos));
			esMensagens.adicionar(S2299ProcCSValidador.validar(verbasResc.getProcCS()));
			esMensagens.adicionar(S2299ProcJudTrabValidador.validar(verbasResc.getProcJudTrab()));
		}
		
		return esMensagens;
	}

}
