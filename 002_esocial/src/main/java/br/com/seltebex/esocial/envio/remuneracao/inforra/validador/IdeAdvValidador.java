/*
 * Validates the lawyer entries of an RRA against the lawyer-fees amount from the expense group.
 * The list overload checks the 99-entry limit and merges each entry's messages. The single-entry
 * overload checks inscription type, number and amount only when the fees amount is non-zero;
 * otherwise it rejects the entry outright.
 */
package br.com.seltebex.esocial.envio.remuneracao.inforra.validador;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.IdeAdvDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

public class IdeAdvValidador {
	public static EsMensagens validar(IdeAdvDTO ideAdv, BigDecimal vlrDespAdvogados) {
		EsMensagens esMensagens = new EsMensagens();
		if (ideAdv == null) {
			return esMensagens;
		}
		// compareTo ignores scale, so 0 and 0.00 both count as zero. With null or zero fees, each
		// non-null entry gets the group-not-allowed error and no field checks.
		if (vlrDespAdvogados != null && vlrDespAdvogados.compareTo(BigDecimal.ZERO) != 0) {
			
			if (!ValidadorUtils.tipoInscricaoEhCnpjOuCpf(ideAdv.getTpInsc())) {
				esMensagens.adicionarNovoErro("Tipo de inscrição do advogado [tpInsc] inválido ou não preenchido. Deve ser 1 (CNPJ) ou 2 (CPF).");
			}
			
			if(!ValidadorUtils.preenchido(ideAdv.getNrInsc())){
				esMensagens.adicionarNovoErro("Número de inscrição do advogado [nrInsc] inválido ou não preenchido.");
			}else if("1".equals(ideAdv.getTpInsc())){
				if(!ValidadorDeDocumento.ehCnpjValido(ideAdv.getNrInsc())){
					esMensagens.adicionarNovoErro("Número de inscrição do advogado [nrInsc] inválido.");
				}
			}else if("2".equals(ideAdv.getTpInsc())){
				if(!ValidadorDeDocumento.ehCpfValido(ideAdv.getNrInsc())){
					esMensagens.adicionarNovoErro("Número de inscrição do advogado [nrInsc] inválido.");
				}
			}else{
				esMensagens.adicionarNovoErro("Não é possível validar o campo [nrInsc].");
			}
			
			// A null vlrAdv is accepted. Only a present value must be above 0.00 and at most
			// 999,999,999,999.99.
			if (ideAdv.getVlrAdv() != null && (ideAdv.getVlrAdv().doubleValue() <= 0 || ideAdv.getVlrAdv().doubleValue() > 999999999999.99)) {
				esMensagens.adicionarNovoErro("Valor pago ao advogado [vlrAdv] inválido. Deve ser maior que 0,00 e menor ou igual a 999.999.999.999,99");
			}
			
		} else {
			esMensagens.adicionarNovoErro("O grupo [ideAdv] só deve ser preenchido se o campo [vlrDespAdvogados] for informado e o valor for maior de 0,00.");
		}
		
		return esMensagens;
	}
	
	public static EsMensagens validar(List<IdeAdvDTO> ideAdv, BigDecimal vlrDespAdvogados) {
		EsMensagens esMensagens = new EsMensagens();
		if (ideAdv != null && !ideAdv.isEmpty()) {
			// Going over 99 entries adds one error, but every entry is still validated.
			if (ideAdv.size() > 99) {
				esMensagens.adicionarNovoErro("Número máximo de advogados [ideAdv] (99) excedido.");
			}
			for (IdeAdvDTO dto : ideAdv) {
				esMensagens.adicionar(validar(dto, vlrDespAdvogados));
			}
		}
		return esMensagens;
	}
}
