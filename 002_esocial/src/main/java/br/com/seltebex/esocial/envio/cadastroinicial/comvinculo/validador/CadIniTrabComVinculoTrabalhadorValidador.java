/*
 * Validates a worker's personal data for the initial registration of a worker with an employment
 * link. Every problem is collected into one EsMensagens, so validation does not stop at the first
 * error. CPF, name, sex, race and colour, schooling and social name are checked here. Birth,
 * address, immigrant status, disability, dependants and contact are each handed to their own
 * validator, and those messages are merged in. The caller supplies what the worker record lacks:
 * whether a dismissal exists, the admission or exercise date, both regimes, cadIni and the
 * reference code tables.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabalhadorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

/**
 * Todos atributos do objeto CadIniTrabComVinculoTrabalhadorVO serao validados
 */
public class CadIniTrabComVinculoTrabalhadorValidador {

	public static EsMensagens validar(CadIniTrabComVinculoTrabalhadorVO trabalhador, boolean desligamentoPreenchido, Date dtAdmOuExerc, RegimeTrabalhistaType tpRegTrab,
                                      RegimePrevidenciarioType tpRegPrev, SimNaoType cadIni, List<String> tabela06, List<String> tabela20, List<String> tabela07) {

		EsMensagens esMensagens = new EsMensagens();

		// A null worker returns an empty result, so none of the nested birth, address or dependant
		// validators run either.
		if (trabalhador == null)
			return esMensagens;

		if (ValidadorDeDocumento.ehCpfValido(trabalhador.getCpfTrab()) == false)
			esMensagens.adicionarNovoErro("CPF incorreto.");

		if (ValidadorUtils.preenchido(trabalhador.getNmTrab(), 2, 70) == false)
			esMensagens.adicionarNovoErro("Nome incorreto");

		if (ValidadorUtils.preenchido(trabalhador.getSexo()) == false)
			esMensagens.adicionarNovoErroNaoVazio("Sexo");

		if (ValidadorUtils.preenchido(trabalhador.getRacaCor()) == false)
			esMensagens.adicionarNovoErroNaoVazio("Raça e cor");
		
		else {
			// Reached only when preenchido accepted racaCor, so NAO_INFORMADO is rejected even
			// though the field counts as filled.
			if (trabalhador.getRacaCor().equals(RacaCorType.NAO_INFORMADO))
				esMensagens.adicionarNovoErro("Para o campo [racaCor] não pode ser informado o valor [6- Não informado]");
		}

		
		if (ValidadorUtils.preenchido(trabalhador.getGrauInstr()) == false)
			esMensagens.adicionarNovoErroNaoVazio("Grau de instrução");

		// The social name is optional: the length rule of 2 to 70 characters applies only when one
		// is given.
		if (ValidadorUtils.preenchido(trabalhador.getNmSoc()))
			if (ValidadorUtils.tamanhoValido(trabalhador.getNmSoc(), 2, 70) == false)
				esMensagens.adicionarNovoErro("Nome social incorreto");

		//nascimento
		esMensagens.adicionar(CadIniTrabComVinculoNascimentoValidador.validar(trabalhador.getNascimento(), tabela06));
		
		//endereco
		esMensagens.adicionar(CadIniTrabComVinculoEnderecoValidador.validar(trabalhador.getEndereco(), desligamentoPreenchido, tabela20, tabela06));
		
		//trabImig
		String paisNac = null;
		
		// paisNac stays null when birth data is absent, and the immigrant check still runs with
		// that null country together with dtAdmOuExerc.
		if (trabalhador.getNascimento() != null)
			paisNac = trabalhador.getNascimento().getPaisNac();
			
		esMensagens.adicionar(CadIniTrabComVinculoTrabImigValidador.validar(trabalhador.getTrabImig(), paisNac, dtAdmOuExerc));

		//infoDeficiencia
		esMensagens.adicionar(CadIniTrabComVinculoInfoDeficienciaValidador.validar(trabalhador.getInfoDeficiencia(), tpRegTrab));

		//dependente
		esMensagens.adicionar(CadIniTrabComVinculoDepententeValidador.validar(trabalhador.getDependentes(), tabela07, tpRegPrev, cadIni));

		//contato
		esMensagens.adicionar(CadIniTrabComVinculoContatoValidador.validar(trabalhador.getContato()));
		
		return esMensagens;
	}
}
