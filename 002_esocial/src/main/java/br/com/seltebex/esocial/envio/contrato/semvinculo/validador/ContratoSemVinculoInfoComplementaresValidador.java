/*
 * Validates the complementary-information section of a no-link contract change by delegating each
 * block to its own validator and merging the messages. Category codes decide which blocks are
 * mandatory: 401 needs union-leader data, 410 and 305 a loaned-worker block, 304 an
 * elected-mandate block, and 901 an internship block. The general workplace block is checked only
 * when the current layout is at least version 1.2.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoInfoComplementaresVO;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

/**
 * Validador da entidade InfoComplementaresVO paara o evento TSV.
 */
public class ContratoSemVinculoInfoComplementaresValidador {

	/**
	 * codCateg may not be null, since it is dereferenced directly. A null vo is checked as a section
	 * with every block absent.
	 */
	public static EsMensagens validar(ContratoSemVinculoInfoComplementaresVO vo, String codCateg, List<String> listaCbo,
			ContratoTrabalhadorSemVinculoModel contrato, Date dtAlteracao) {
		EsMensagens esMensagens = new EsMensagens();
		if (vo == null) {
			vo = new ContratoSemVinculoInfoComplementaresVO();
		}
		esMensagens.adicionar(ContratoSemVinculoCargoFuncaoValidador.validar(vo.getCargoFuncao(), codCateg, listaCbo));

		esMensagens.adicionar(ContratoSemVinculoRemuneracaoValidador.validar(vo.getRemuneracao(), codCateg));

		if (codCateg.equals("401") && vo.getInfoDirigenteSindical() == null) {
			esMensagens.adicionarNovoErro("infoDirigenteSindical obrigatório para codCateg 401");
		}

		// When a required block is missing, only the presence error is added and that block's
		// validator is skipped. Otherwise the validator runs, and the validators shown return no
		// messages for a null block.
		if ((codCateg.equals("410") || codCateg.equals("305")) && vo.getInfoTrabCedido() == null) {
			esMensagens.adicionarNovoErro("infoTrabCedido obrigatório para codCateg 401 ou 305");
		} else {
			esMensagens
					.adicionar(ContratoSemVinculoInfoTrabCedidoValidador.validar(vo.getInfoTrabCedido(), contrato));
		}

		if (codCateg.equals("304") && vo.getInfoMandElet() == null) {
			esMensagens.adicionarNovoErro("infoMandElet obrigatório para codCateg 401");
		} else {
			// The cargo/função block is passed along because the position's CBO decides whether
			// indRemunCargo is required.
			esMensagens.adicionar(ContratoSemVinculoInfoMandEletValidador.validar(vo.getInfoMandElet(), vo.getCargoFuncao(), listaCbo));
		}

		if (codCateg.equals("901") && vo.getInfoEstagiario() == null) {
			esMensagens.adicionarNovoErro("infoEstagiario obrigatório para codCateg 401");
		} else {
			// For 901 this branch is reached only with a non-null block, so the internship
			// validator's own missing-block check does not fire from here.
			esMensagens.adicionar(ContratoSemVinculoInfoEstagiarioValidador.validar(vo.getInfoEstagiario(), codCateg));
		}

		// Below version 1.2 no workplace message is produced, and dtAlteracao is used only by this
		// check.
		if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
			esMensagens.adicionar(ContratoSemVinculoLocalTrabGeralValidador.validar(vo.getLocalTrabGeral(), codCateg,
					dtAlteracao));
		}

		return esMensagens;
	}

}
