/*
 * Checks the beneficiary edit form and gathers every problem into one EsMensagens instead of
 * stopping at the first. The constructor loads three reference tables once through the connection,
 * turning each into a list of strings. validar then checks the personal fields and hands the
 * address to the address validator with tables 06 and 20. It hands the dependents to
 * BeneficiarioDependenteValidador with table 07.
 */
package br.com.seltebex.esocial.envio.beneficiario.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.persistence.tabelas.Tabela06Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela07Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela20Persistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class BeneficiarioAlteracaoValidador {
	
	/**
	 * The tables are loaded once per instance, so every validar call on the same instance checks
	 * against that snapshot.
	 */
	private List<String> tabela06;
	private List<String> tabela07;
	private List<String> tabela20;
	
	public BeneficiarioAlteracaoValidador (Conexao conexao) {
		tabela06 = ValidadorUtils.converte(Tabela06Model.class, new Tabela06Persistence(conexao).buscarRegistros());
		tabela07 = ValidadorUtils.converte(Tabela07Model.class, new Tabela07Persistence(conexao).buscarRegistros());
		tabela20 = ValidadorUtils.converte(Tabela20Model.class, new Tabela20Persistence(conexao).buscarRegistros());
	}

	public EsMensagens validar(BeneficiarioVO vo) {
		EsMensagens esMensagens = new EsMensagens();
		// A null form yields a single error and skips every other check.
		if(vo == null) {
			esMensagens.adicionarNovoErro("Não informadas as informações para validação.");
			return esMensagens;
		}
		if(!ValidadorDeDocumento.preenchido(vo.getNmBenefic(), 70))
			esMensagens.adicionarNovoErro("Nome não preenchido ou incorreto");
		if(!ValidadorUtils.preenchido(vo.getSexo()))
			esMensagens.adicionarNovoErroNaoVazio("Sexo");
		// Race/colour must be present and may not be NAO_INFORMADO, so a blank value and the "not
		// informed" value give different messages.
		if(!ValidadorUtils.preenchido(vo.getRacaCor()))
			esMensagens.adicionarNovoErroNaoVazio("Raça e cor");
		else if(vo.getRacaCor().equals(RacaCorType.NAO_INFORMADO))
			esMensagens.adicionarNovoErro("Para o campo [racaCor] não pode ser informado o valor [6- Não informado]");
		if(!ValidadorUtils.preenchido(vo.getIncFisMen()))
			esMensagens.adicionarNovoErroNaoVazio("Beneficiário com doença incapacitante");
		esMensagens.adicionar(new BeneficiarioEnderecoValidador().validar(vo.getEndereco(), tabela06, tabela20));
		// Dependents are checked only when the list has entries; an empty list adds no messages.
		if(vo.getDependentes() != null && !vo.getDependentes().isEmpty())
			esMensagens.adicionar(BeneficiarioDependenteValidador.validar(vo.getDependentes(), tabela07));
		return esMensagens;
	}

}
