/*
 * Checks one worker record of a registration without an employment bond and gathers every problem
 * into a single EsMensagens. CPF, name, sex, race/colour and education level are checked inline.
 * Birth and address always go to their own validators. The immigrant, disability and contact
 * validators run only when their block is present with some field set, and the dependant validator
 * only for a non-empty list. No check stops the run: each one adds to the result, so the caller
 * sees all errors at once.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoTrabalhadorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class CadIniTrabSemVinculoTrabalhadorValidador {
	/**
	 * The three table lists arrive already loaded from the caller. tabela06 serves both the birth
	 * and address checks, tabela07 the dependants and tabela20 the address. dtInicio is passed
	 * only to the immigrant check and may be null.
	 */
	public static EsMensagens validar(CadIniTrabSemVinculoTrabalhadorVO trabalhador, Date dtInicio, List<String> tabela06, List<String> tabela07, List<String> tabela20) {
		EsMensagens esMensagens = new EsMensagens();

		if (!ValidadorDeDocumento.ehCpfValido(trabalhador.getCpfTrab())) {
			esMensagens.adicionarNovoErro("CPF incorreto.");
		}

		if (!ValidadorDeDocumento.preenchido(trabalhador.getNmTrab(), 70)) {
			esMensagens.adicionarNovoErro("Nome não preenchido ou incorreto");
		}

		if (trabalhador.getSexo() == null || trabalhador.getSexo().equals(SexoType.NAO_ENUMERADO)) {
			esMensagens.adicionarNovoErroNaoVazio("Sexo");
		}

		// A missing value reports the empty-field error, and only a filled value is compared with
		// NAO_INFORMADO, so at most one of the two messages appears.
		if (!ValidadorUtils.preenchido(trabalhador.getRacaCor())) {
			esMensagens.adicionarNovoErroNaoVazio("Raça e cor");
		} else if (trabalhador.getRacaCor().equals(RacaCorType.NAO_INFORMADO)) {
			esMensagens.adicionarNovoErro("Para o campo [racaCor] não pode ser informado o valor [6- Não informado]");
		}

		if (trabalhador.getGrauInstr() == null || trabalhador.getGrauInstr().equals(GrauInstrucaoType.NAO_ENUMERADO)) {
			esMensagens.adicionarNovoErroNaoVazio("Grau de instrução");
		}
		esMensagens.adicionar(CadIniTrabSemVinculoNascimentoValidador.validar(trabalhador.getNascimento(), tabela06));

		esMensagens.adicionar(new CadIniTrabSemVinculoEnderecoValidador().validar(trabalhador.getEndereco(), tabela06, tabela20));

		// A block whose fields are all null counts as absent and is skipped, so no errors are
		// raised for it.
		if (trabalhador.getTrabImig() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhador.getTrabImig())) {
			esMensagens.adicionar(CadIniTrabSemVinculoTrabImigValidador.validar(trabalhador.getTrabImig(), dtInicio));
		}

		if (trabalhador.getInfoDeficiencia() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhador.getInfoDeficiencia())) {
			esMensagens.adicionar(CadIniTrabSemVinculoInfoDeficienciaValidador.validar(trabalhador.getInfoDeficiencia()));
		}

		if (trabalhador.getDependentes() != null && !trabalhador.getDependentes().isEmpty()) {
			esMensagens.adicionar(CadIniTrabSemVinculoDependenteValidador.validar(trabalhador.getDependentes(), tabela07));
		}

		if (trabalhador.getContato() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(trabalhador.getContato())) {
			esMensagens.adicionar(CadIniTrabSemVinculoContatoValidador.validar(trabalhador.getContato()));
		}

		return esMensagens;
	}
}
