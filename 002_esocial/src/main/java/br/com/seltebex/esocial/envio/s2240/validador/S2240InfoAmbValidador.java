/*
 * Checks the infoAmb group of an S-2240 exposure record and returns the problems in an EsMensagens
 * collection. The list method stops at the first group-level failure: the list is missing, it has
 * too many items, or it has more than one item for a category that does not start with 2. If the
 * list passes, it checks each item and merges every item's field errors into one result.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoAmbDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.TipoInscricaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

public class S2240InfoAmbValidador {

	
	/**
	 * Only these three inscription types pass the tpInsc check, through
	 * ValidadorUtils.possuiValor.
	 */
	private static final List<TipoInscricaoType> TIPO_INSC_VALIDO = Arrays.asList(TipoInscricaoType.CNPJ, TipoInscricaoType.CAEPF, TipoInscricaoType.CNO);

	public static EsMensagens validar(final List<InfoAmbDTO> listaVo, final String codCateg) {
		final EsMensagens esMensagens = new EsMensagens();
		if (listaVo == null || listaVo.isEmpty()) {
			esMensagens.adicionarNovoErro("Grupo [infoAmb] não preenchido.");
			return esMensagens;
		}
		if (listaVo.size() > 9) {
			esMensagens.adicionarNovoErro("Grupo [infoAmb] deve conter no máximo 9 itens.");
			return esMensagens;
		}
		// For example, codCateg "101" with two items fails here, while "201" may carry up to nine
		// items. A blank codCateg skips this limit entirely.
		if (ValidadorUtils.preenchido(codCateg) && codCateg.charAt(0) != '2' && listaVo.size() > 1) {
			esMensagens.adicionarNovoErro("Grupo [infoAmb] deve conter no máximo 1 item se o campo [codCateg] for diferente de 2XX.");
			return esMensagens;
		}
		for (InfoAmbDTO vo : listaVo) {
			esMensagens.adicionar(validar(vo));
		}
		return esMensagens;
	}

	public static EsMensagens validar(final InfoAmbDTO vo) {
		final EsMensagens esMensagens = new EsMensagens();
		if (vo == null) {
			esMensagens.adicionarNovoErro("Grupo [infoAmb] da lista não preenchido.");
			return esMensagens;
		}
		if (!ValidadorUtils.preenchido(vo.getLocalAmb())) {
			esMensagens.adicionarNovoErro("Campo [localAmb] não preenchido.");
		}
		if (!ValidadorUtils.preenchido(vo.getDscSetor(), 1, 100)) {
			esMensagens.adicionarNovoErro("Campo [dscSetor] não preenchido ou deve ter entre 1 e 100 caracteres.");
		}
		if (!ValidadorUtils.possuiValor(vo.getTpInsc(), TIPO_INSC_VALIDO)) {
			esMensagens.adicionarNovoErro("Campo [tpInsc] inválido ou não preenchido.");
		}
		// The CNPJ check-digit test runs only after nrInsc passes the 12 to 14 bound check and
		// tpInsc is CNPJ. CAEPF and CNO numbers get no digit check.
		if (!ValidadorUtils.preenchido(vo.getNrInsc(), 12, 14)) {
			esMensagens.adicionarNovoErro("Campo [nrInsc] inválido ou não preenchido.");
		} else if (TipoInscricaoType.CNPJ.equals(vo.getTpInsc()) && !ValidadorDeDocumento.ehCnpjValido(vo.getNrInsc())) {
			esMensagens.adicionarNovoErro("Campo [nrInsc] inválido. Deve ser um CNPJ válido.");
		}
		return esMensagens;
	}

}
