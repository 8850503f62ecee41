package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioIdeBeneficioVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInfoPenMorteVO;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioInstPenMorteVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.tabelas.tabela25.TipoGrupoTabela25Type;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Inclusion counterpart of BeneficioAlteracaoInfoPenMorteValidator. The inclusion also identifies
 * the instituidor (cpfInst, dtInst), which is required for a benefit outside the initial
 * registration.
 */
public class BeneficioInclusaoInfoPenMorteValidator {

	/**
	 * Whether infoPenMorte is present must match tpBeneficio. It is required for pension-by-death
	 * codes and forbidden for any other code.
	 */
	public static EsMensagens validar(BeneficioInfoPenMorteVO infoPenMorte, //
			String tpBeneficio, //
			SimNaoType cadIni, //
			List<Tabela25Model> tabela25, //
			BeneficioIdeBeneficioVO ideBeneficio, //
			Date dtIniBeneficio, Date dtAlertaEnvio) {

		EsMensagens esMensagens = new EsMensagens();

		if (infoPenMorte == null) {
			if (ValidadorUtils.possuiValor(tpBeneficio, recuperarCodigosGrupoPensaoPorMorte(tabela25))) {
				esMensagens.adicionarNovoErro("Grupo infoPenMorte deve ser preenchido");
			}
			return esMensagens;
		} else if (!ValidadorUtils.possuiValor(tpBeneficio, recuperarCodigosGrupoPensaoPorMorte(tabela25))) {
			// Returns before the nested checks, so a misplaced group reports only this error.
			esMensagens.adicionarNovoErro("Grupo infoPenMorte não deve ser preenchido");
			return esMensagens;
		}

		// tpPenMorte: campo obrigatorio
		if (!ValidadorUtils.preenchido(infoPenMorte.getTpPenMorte())) {
			esMensagens.adicionarNovoErroNaoVazio("Tipo de pensão por morte");
		}

		BeneficioInstPenMorteVO instPenMorte = infoPenMorte.getInstPenMorte();

		// instPenMorte: obrigatorio quando cadIni = NAO; no cadastro inicial, apenas o alerta
		if (instPenMorte == null && SimNaoType.NAO.equals(cadIni)) {
			esMensagens.adicionarNovoErro("Grupo [instPenMorte] deve ser preenchido");
			return esMensagens;
		}

		if (instPenMorte != null) {
			// cpfInst: campo obrigatorio, validade CPF, diferente do CPF do beneficiario
			if (!ValidadorDeDocumento.ehCpfValido(instPenMorte.getCpfInst())) {
				esMensagens.adicionarNovoErro("CPF do instituidor da pensão por morte não preenchido ou incorreto");
			} else if (ideBeneficio != null && instPenMorte.getCpfInst().equals(ideBeneficio.getCpfBenef())) {
				esMensagens.adicionarNovoErro("CPF do instituidor da pensão por morte deve ser diferente do CPF do beneficiário");
			}

			// dtInst: campo obrigatorio, igual ou anterior ao inicio do beneficio
			if (instPenMorte.getDtInst() == null) {
				esMensagens.adicionarNovoErroNaoVazio("Data de óbito do instituidor da pensão por morte");
			} else if (dtIniBeneficio != null
					&& TrataData.ajustaHoraParaZeroHoras(instPenMorte.getDtInst()).after(TrataData.ajustaHoraParaZeroHoras(dtIniBeneficio))) {
				esMensagens.adicionarNovoErro("Data de óbito do instituidor deve ser igual ou anterior à data de início do benefício");
			}
		}

		// tpDepInst and descrDepInst follow the same rules as in the change, and so does the alert
		// for a missing group.
		esMensagens.adicionar(BeneficioAlteracaoInstPenMorteValidator.validar(instPenMorte, dtIniBeneficio, dtAlertaEnvio));

		return esMensagens;
	}

	/**
	 * Coleta todos os códigos da Tabela 25 que pertencem ao grupo "Pensão por Morte".
	 */
	private static List<String> recuperarCodigosGrupoPensaoPorMorte(List<Tabela25Model> tabela25) {
		List<String> codigos = new ArrayList<>();
		if (tabela25 != null) {
			for (Tabela25Model registro : tabela25) {
				if (TipoGrupoTabela25Type.PENSAO_MORTE.equals(registro.getGrupo())) {
					codigos.add(registro.getCodigo());
				}
			}
		}
		return codigos;
	}
}
