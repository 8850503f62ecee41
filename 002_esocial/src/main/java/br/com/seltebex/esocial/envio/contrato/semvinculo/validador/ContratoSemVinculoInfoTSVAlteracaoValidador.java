/*
 * Entry point for validating TSV change data. It checks the change date, checks that the category
 * belongs to COD_CATEGORIA_SEM_VINCULO, and applies the nature-of-activity rules. It then appends
 * the complementary-information validation, passing the change date along for the workplace check.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoTSVAlteracaoVO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

/**
 * Validador da entidade InfoTSVAlteracaoVO.
 */
public class ContratoSemVinculoInfoTSVAlteracaoValidador {
	/**
	 * vo must not be null, because its change date is read without a check.
	 */
	public static EsMensagens validar(ContratoSemVinculoInfoTSVAlteracaoVO vo, String codCateg, List<String> listaCbo,
			ContratoTrabalhadorSemVinculoModel contrato) {

		EsMensagens esMensagens = new EsMensagens();

		if (vo.getDtAlteracao() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data da alteração das informações");
		}

		if (codCateg != null && !possuiValor(codCateg, COD_CATEGORIA_SEM_VINCULO)) {
			esMensagens.adicionarNovoErro("CodCateg: " + codCateg + " não permitido para trabalhador sem vinculo");
		}

		// Categories 201, 202, 401, 731, 734 and 738 need a nature of activity, and NAO_ENUMERADO
		// counts as missing, just like null.
		if (possuiValor(codCateg, Arrays.asList("201", "202", "401", "731", "734", "738"))
				&& (vo.getNatAtividade() == null || vo.getNatAtividade().equals(NaturezaAtividadeType.NAO_ENUMERADO))) {
			esMensagens.adicionarNovoErroNaoVazio("Natureza da atividade");
		}

		// Categories 721, 722, 771 and 901 must leave it empty, again treating NAO_ENUMERADO as
		// empty, so a 901 record holding NAO_ENUMERADO passes.
		if (possuiValor(codCateg, Arrays.asList("721", "722", "901", "771")) && vo.getNatAtividade() != null
				&& !vo.getNatAtividade().equals(NaturezaAtividadeType.NAO_ENUMERADO)) {
			esMensagens.adicionarNovoErro("Natureza da atividade não deve ser preenchido se " + " código da categoria = [721, 722, 771, 901]");
		}

		esMensagens.adicionar(ContratoSemVinculoInfoComplementaresValidador.validar(vo.getInfoComplementares(),
				codCateg, listaCbo, contrato, vo.getDtAlteracao()));

		return esMensagens;
	}
}
