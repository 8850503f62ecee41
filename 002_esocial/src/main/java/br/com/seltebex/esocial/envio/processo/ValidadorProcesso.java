/*
 * Checks a process and its suspensions before saving, and returns the problems as error messages
 * rather than throwing. Each public method builds a new EsMensagens and keeps collecting errors
 * after the first one, so one call can report several. The only exception is the early return for
 * a subject that does not allow suspension. Two methods change their input: a NAO_ENUMERADO UF or
 * deposit indicator becomes null before the size and value checks. The business checks compare
 * codes against the exportation codes of the TipoProcesso, Materia and Suspensao options. The size
 * checks delegate to ComunsEsocial.validarTamanhoEValor with a maximum length and a list of
 * allowed options.
 */
package br.com.seltebex.esocial.envio.processo;

import br.com.seltebex.esocial.business.opcoesgerais.ListarOpcoesGeraisControlador;
import br.com.seltebex.esocial.business.processo.ProcessoSuspensaoVO;
import br.com.seltebex.esocial.business.processo.ProcessoVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.processo.opcao.Autoria;
import br.com.seltebex.esocial.envio.processo.opcao.Materia;
import br.com.seltebex.esocial.envio.processo.opcao.Suspensao;
import br.com.seltebex.esocial.envio.processo.opcao.TipoProcesso;
import br.com.seltebex.esocial.model.comum.NaoEnumeradoSimNao;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class ValidadorProcesso {
	/**
	 * Field labels passed to ComunsEsocial.validarTamanhoEValor, which uses them to name the field
	 * in its messages.
	 */
	private static final String CAMPO_CODIGO_MUNICIPIO = "Município";
	private static final String CAMPO_UF_VARA = "Uf";
	private static final String CAMPO_MATERIA_PROCESSO = "Matéria";
	private static final String CAMPO_AUTORIA = "Autoria";
	private static final String CAMPO_TIPO_PROCESSO = "Tipo de processo";
	private static final String CAMPO_INDICATIVO_SUSPENSAO = "Indicativo";
	private static final String CAMPO_INDICATIVO_DEPOSITO = "Indicativo de depósito";

	/**
	 * Business rules for the process itself. Start and end are Integers, and a start of 0 counts
	 * as missing, just like null.
	 */
	public EsMensagens validarProcesso(ProcessoVO processo) {
		EsMensagens esMensagens = new EsMensagens();

		if (processo.getInicioValidade() == null || processo.getInicioValidade() == 0) {
			esMensagens.adicionarNovoErro("A data de início deve ser preenchida.");
		}

		// Compared only when both are present, and equal values pass: start 5 with end 3 fails,
		// start 5 with end 5 passes. A null end is never an error.
		if (processo.getFimValidade() != null && processo.getInicioValidade() != null) {
			if (processo.getInicioValidade() > processo.getFimValidade()) {
				esMensagens.adicionarNovoErro("A data fim deve ser maior ou igual a data início quando for preenchida.");
			}
		}

		// Autoria is required only for judicial processes. Other or missing types skip this check.
		if (processo.getTipoProcesso() != null && processo.getTipoProcesso().equals(TipoProcesso.JUDICIAL.getCodigoExportacao())) {
			if (processo.getAutoria() == null) {
				esMensagens.adicionarNovoErro("Autoria deve ser preenchido.");
			}
		}

		if (processo.getMateriaProcesso() == null) {
			esMensagens.adicionarNovoErro("Matéria deve ser preenchido.");
		}
		// UF, municipality and court id are required only for a judicial process whose subject is
		// exclusively tributária. Each is checked separately, so up to three errors can be added.
		if (processo.getTipoProcesso() != null && processo.getTipoProcesso().equals(TipoProcesso.JUDICIAL.getCodigoExportacao())
				&& processo.getMateriaProcesso() != null
				&& processo.getMateriaProcesso().equals(Materia.EXCLUSIVAMENTE_TRIBUTARIA.getCodigoExportacao())) {
			if (processo.getUfVara() == null) {
				esMensagens.adicionarNovoErro("UF deve ser preenchido.");
			}
			if (processo.getCodigoMunicipio() == null) {
				esMensagens.adicionarNovoErro("Município deve ser preenchido.");
			}
			if (processo.getIdentificacaoVara() == null) {
				esMensagens.adicionarNovoErro("Identificação da vara deve ser preenchido.");
			}
		}

		// A new end without a new start is rejected, but a new start alone is accepted. When both
		// are set they follow the same order rule as the main dates.
		if (processo.getAlteracaoFimValidade() != null && processo.getAlteracaoInicioValidade() == null) {
			esMensagens.adicionarNovoErro("Novo início deve ser preenchido.");
		}
		if (processo.getAlteracaoFimValidade() != null && processo.getAlteracaoInicioValidade() != null) {
			if (processo.getAlteracaoInicioValidade() > processo.getAlteracaoFimValidade()) {
				esMensagens.adicionarNovoErro("Novo fim deve ser maior ou igual a início quando for preenchido.");
			}
		}

		return esMensagens;
	}

	/**
	 * Rules tying the suspension to its process. The process type and number are checked here
	 * again because the suspension rules depend on them.
	 */
	public EsMensagens validarProcessoSuspensao(ProcessoVO processo, ProcessoSuspensaoVO suspensao) {
		EsMensagens esMensagens = new EsMensagens();

		if (processo.getTipoProcesso() == null) {
			esMensagens.adicionarNovoErro("Tipo de processo deve ser preenchido.");
		}

		if (processo.getNumeroProcesso() == null) {
			esMensagens.adicionarNovoErro("Número do processo deve ser preenchido.");
		} else {
			// Required number length by type: administrative 17 or 21, judicial 20, FAP 16. Any
			// other type code gets no length check. For example, a judicial number of 17
			// characters fails and an administrative one of 17 passes.
			if (processo.getTipoProcesso() != null
					&& ((processo.getTipoProcesso().equals(TipoProcesso.ADMINISTRATIVO.getCodigoExportacao())
							&& processo.getNumeroProcesso().length() != 21 && processo.getNumeroProcesso().length() != 17) 
							|| (processo.getTipoProcesso().equals(TipoProcesso.JUDICIAL.getCodigoExportacao())
							&& processo.getNumeroProcesso().length() != 20) 
							|| (processo.getTipoProcesso().equals(TipoProcesso.PROCESSO_FAP.getCodigoExportacao())
							&& processo.getNumeroProcesso().length() != 16))) {
				esMensagens.adicionarNovoErro("Número do processo informado não é compativel com o tipo informado.");
			}
		}

		// A non-null subject other than exclusively tributária returns at once with the errors so
		// far, so no suspension field is checked. A null subject falls through to the full checks.
		if (processo.getMateriaProcesso() != null
				&& !processo.getMateriaProcesso().equals(Materia.EXCLUSIVAMENTE_TRIBUTARIA.getCodigoExportacao())) {
			esMensagens.adicionarNovoErro("Matéria do processo não suporta suspensão.");
			return esMensagens;
		}

		if (suspensao.getCodigoSuspensao() == null) {
			esMensagens.adicionarNovoErro("Código deve ser preenchido.");
		}

		if (suspensao.getIndicativoSuspensao() == null) {
			esMensagens.adicionarNovoErro("Indicativo deve ser preenchido.");
		} else {
			// Which indicators fit which process type is decided by the suspension VO's own
			// methods. An unrecognized or null type gets no compatibility check.
			if (processo.getTipoProcesso() != null) {
				if (processo.getTipoProcesso().equals(TipoProcesso.ADMINISTRATIVO.getCodigoExportacao())) {
					if (!suspensao.indicativoSuspensaoEhCompativelComTipoAdministrativo()) {
						esMensagens.adicionarNovoErro(
								"Indicativo de suspensão não é compativel com o tipo de processo.");
					}
				} else if (processo.getTipoProcesso().equals(TipoProcesso.JUDICIAL.getCodigoExportacao())) {
					if (!suspensao.indicativoSuspensaoEhCompativelComTipoJudicial()) {
						esMensagens.adicionarNovoErro(
								"Indicativo de suspensão não é compativel com o tipo de processo.");
					}

				} else if (processo.getTipoProcesso().equals(TipoProcesso.PROCESSO_FAP.getCodigoExportacao())) {
					if (!suspensao.indicativoSuspensaoEhCompativelComTipoFap()) {
						esMensagens.adicionarNovoErro("Indicativo de suspensão não é compativel com o tipo de processo.");
					}

				}
			}
		}

		if (suspensao.getDataDecisao() == null) {
			esMensagens.adicionarNovoErro("Data da decisão deve ser preenchido.");
		}
		if (suspensao.getIndicativoDeposito() == null) {
			esMensagens.adicionarNovoErro("Indicativo de depósito deve ser preenchido.");
		} else {
			// A definitive decision requires deposit N. A judicial or administrative deposit
			// requires deposit S. Any other suspension indicator accepts either value.
			if (suspensao.getIndicativoSuspensao() != null) {

				if (Suspensao.DECISAO_DEFINITIVA.getCodigoExportacao().equals(suspensao.getIndicativoSuspensao())
						&& !NaoEnumeradoSimNao.N.name().equals(suspensao.getIndicativoDeposito())) {
					esMensagens.adicionarNovoErro(
							"Indicativo de Depósito não é compativel com o indicativo de suspensão.");

				}

				if ((Suspensao.DEPOSITO_JUDICIAL.getCodigoExportacao().equals(suspensao.getIndicativoSuspensao())
						|| Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao().equals(suspensao.getIndicativoSuspensao()))
						&& !NaoEnumeradoSimNao.S.name().equals(suspensao.getIndicativoDeposito())) {
					esMensagens.adicionarNovoErro(
							"Indicativo de Depósito não é compativel com o indicativo de suspensão.");
				}
			}
		}

		return esMensagens;
	}

	/**
	 * Length and allowed-value checks for the process fields. Every check runs, and their messages
	 * are merged into one result.
	 */
	public EsMensagens validarTamanhoEValoresAceitosDoProcesso(ProcessoVO processo, EsocialSessaoJwt sessaoJwt) {
		EsMensagens esMensagens = new EsMensagens();

		esMensagens.adicionar(ComunsEsocial.validarTamanhoEValor(processo.getTipoProcesso(),
				TipoProcesso.getOpcoes(), 1, CAMPO_TIPO_PROCESSO));
		if (processo.getNumeroProcesso() == null) {
			esMensagens.adicionarNovoErro("Número deve ser preenchido.");
		}
		// 21 is also the longest length that validarProcessoSuspensao accepts for any type
		// (administrative).
		if (processo.getNumeroProcesso() != null && processo.getNumeroProcesso().length() > 21) {
			esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Número.");
		}
		esMensagens.adicionar(
				ComunsEsocial.validarTamanhoEValor(processo.getAutoria(), Autoria.getOpcoes(), 1, CAMPO_AUTORIA));
		esMensagens.adicionar(
				ComunsEsocial.validarTamanhoEValor(processo.getMateriaProcesso(), Materia.getOpcoesFiltrandoPorTipoProcesso(), 2, CAMPO_MATERIA_PROCESSO));

		if (processo.getObservacao() != null && processo.getObservacao().length() > 255) {
			esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Observação.");
		}

		// Turns the NAO_ENUMERADO placeholder into null on the VO itself, so the option check
		// below and the caller both see an empty UF.
		if (UfType.NAO_ENUMERADO.name().equals(processo.getUfVara())) {
			processo.setUfVara(null);
		}

		esMensagens.adicionar(
				ComunsEsocial.validarTamanhoEValor(processo.getUfVara(), UfType.getOpcoes(), 2, CAMPO_UF_VARA));
		// The municipality code is checked as text, up to 7 characters, against the municipalities
		// listed for the UF. That UF may already be null after the step above.
		if (processo.getCodigoMunicipio() != null) {
			List<OpcaoParaSelect> municipios = new ListarOpcoesGeraisControlador(sessaoJwt).listarMunicipiosPorEstado(processo.getUfVara());
			esMensagens.adicionar(
					ComunsEsocial.validarTamanhoEValor(processo.getCodigoMunicipio().toString(), municipios, 7, CAMPO_CODIGO_MUNICIPIO));
		}

		if (processo.getIdentificacaoVara() != null && processo.getIdentificacaoVara().length() > 4) {
			esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Identificação da vara.");
		}

		return esMensagens;
	}

	/**
	 * tipoProcesso limits which suspension indicators count as valid, so an indicator allowed for
	 * one type fails for another.
	 */
	public EsMensagens validarTamanhoEValoresAceitosDaSuspencao(ProcessoSuspensaoVO suspensao, String tipoProcesso) {
		EsMensagens esMensagens = new EsMensagens();

		if (suspensao.getCodigoSuspensao() != null && suspensao.getCodigoSuspensao().length() > 14) {
			esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Código.");
		}
		esMensagens.adicionar(ComunsEsocial.validarTamanhoEValor(suspensao.getIndicativoSuspensao(), Suspensao.getOpcoesFiltrandoPorTipoProcesso(tipoProcesso), 2, CAMPO_INDICATIVO_SUSPENSAO));
		// As with the UF, the NAO_ENUMERADO deposit value is cleared on the VO before its value
		// check.
		if (NaoEnumeradoSimNao.NAO_ENUMERADO.name().equals(suspensao.getIndicativoDeposito())) {
			suspensao.setIndicativoDeposito(null);
		}
		esMensagens.adicionar(ComunsEsocial.validarTamanhoEValor(suspensao.getIndicativoDeposito(),
				NaoEnumeradoSimNao.getOpcoes(), 1, CAMPO_INDICATIVO_DEPOSITO));

		return esMensagens;
	}
}
