/*
 * Validates the RRA information. indRRA decides whether the group may be present at all. Then the
 * process type, number, description and month count are checked, and the nested expense and lawyer
 * validators run, with all messages merged into one EsMensagens.
 */
package br.com.seltebex.esocial.envio.remuneracao.inforra.validador;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.InfoRraDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.esocial.model.types.TipoProcessoRraType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;

public class InfoRraValidador {
	public static EsMensagens validar(InfoRraDTO infoRra, SimType indRRA) {
		EsMensagens esMensagens = new EsMensagens();
		// Only indRRA equal to SIM allows the group. Otherwise a present infoRra is an error and
		// nothing else is checked.
		if (!ValidadorUtils.preenchido(indRRA) || !SimType.SIM.equals(indRRA)) {
			if (infoRra != null) {
				esMensagens.adicionarNovoErro("Informação de RRA não deve preenchida.");
			}
			return esMensagens;
		}
		
		if (infoRra == null) {
			esMensagens.adicionarNovoErro("Informação de RRA não preenchida.");
			return esMensagens;
		}
		
		if(!ValidadorUtils.preenchido(infoRra.getTpProcRRA())){
			esMensagens.adicionarNovoErroNaoVazio("Tipo de processo do RRA [tpProcRRA] inválido ou não preenchido");
		}
			
		// A missing tpProcRRA falls through to the final else, so it produces both the type error
		// and the cannot-validate error.
		if(TipoProcessoRraType.ADMINISTRATIVO.equals(infoRra.getTpProcRRA())){
			// For administrative processes nrProcRRA is optional, but when filled it must have 17
			// or 21 characters. Judicial processes require exactly 20.
			if(ValidadorUtils.preenchido(infoRra.getNrProcRRA())){
				int size = infoRra.getNrProcRRA().length();
				if(size != 17 && size != 21){
					esMensagens.adicionarNovoErro("Número do processo do RRA [nrProcRRA] inválido. Deve conter 17 ou 21 caracteres para processo administrativo.");
				}
			}
		}else if(TipoProcessoRraType.JUDICIAL.equals(infoRra.getTpProcRRA())){
			if(!ValidadorUtils.preenchido(infoRra.getNrProcRRA(), 20, 20)){
				esMensagens.adicionarNovoErro("Número do processo do RRA [nrProcRRA] inválido. Deve conter 20 caracteres para processo judicial.");
			}
		}else{
			esMensagens.adicionarNovoErro("Número do processo do RRA [nrProcRRA] não pode ser validado");
		}
			
		if(!ValidadorUtils.preenchido(infoRra.getDescRRA(), 1, 50)){
			esMensagens.adicionarNovoErro("Descrição do RRA [descRRA] inválido ou não preenchido. Deve conter entre 1 e 50 caracteres.");
		}
			
		// Example: 12.5 passes, while 0.0 and 1000.0 fail.
		if (infoRra.getQtdMesesRRA() == null || infoRra.getQtdMesesRRA().doubleValue() <= 0.0 || infoRra.getQtdMesesRRA().doubleValue() > 999.9) {
			esMensagens.adicionarNovoErro("Quantidade de meses do RRA [qtdMesesRRA] inválido ou não preenchido. Deve ser maior que 0,0 e menor ou igual a 999,9");
		}
		
		esMensagens.adicionar(
			DespProcJudValidador.validar(
				infoRra.getDespProcJud(), 
				infoRra.getIdeAdv()
			)
		);
		
		// With no expense group, the fees amount is null, so IdeAdvValidador rejects every lawyer
		// entry.
		BigDecimal vlrDespAdvogados = infoRra.getDespProcJud() != null ? infoRra.getDespProcJud().getVlrDespAdvogados() : null; 
		esMensagens.adicionar(
			IdeAdvValidador.validar(
				infoRra.getIdeAdv(),
				vlrDespAdvogados
			)
		);
		
		return esMensagens;
	}
}
