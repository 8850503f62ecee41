/*
 * Validates the education-institution group of an internship contract and returns the collected
 * messages. A null group yields an empty EsMensagens. The checks branch on whether the
 * institution's CNPJ is filled. With a CNPJ, the CNPJ must pass ValidadorDeDocumento, and CEP,
 * municipality code and UF must be absent. Without one, name, street, number and district are
 * required within length limits, and UF is required. Each check runs on its own, so one input can
 * produce several messages.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoEstagiarioInstEnsinoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoSemVinculoInstEnsinoValidador {

	public static EsMensagens validar(ContratoSemVinculoEstagiarioInstEnsinoVO instEnsino)
	{
		EsMensagens esMensagens = new EsMensagens();
		// A null group means it was not sent, which is treated as nothing to validate rather than
		// as an error.
		if(instEnsino == null)
			return esMensagens;
		
		if(ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && !ValidadorDeDocumento.ehCnpjValido(instEnsino.getCnpjInstEnsino()))
			esMensagens.adicionarNovoErro("CNPJ da instituição de ensino incorreto");
		
		// Name, street, number and district are demanded only when no CNPJ identifies the
		// institution. Each is rejected if empty or longer than its limit, which is 100, 100, 10
		// and 90 characters respectively.
		if(!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && ( !ValidadorUtils.preenchido(instEnsino.getNmRazao()) || ValidadorUtils.maiorTamanhoMax(instEnsino.getNmRazao(), 100) ))
			esMensagens.adicionarNovoErro("Razão social não preenchido ou incorreto");
		
		if(!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && ( !ValidadorUtils.preenchido(instEnsino.getDscLograd()) || ValidadorUtils.maiorTamanhoMax(instEnsino.getDscLograd(), 100) ))
			esMensagens.adicionarNovoErro("Descrição do logradouro da instituição de ensino não preenchido ou incorreto");

		if(!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && ( !ValidadorUtils.preenchido(instEnsino.getNrLograd()) || ValidadorUtils.maiorTamanhoMax(instEnsino.getNrLograd(), 10) ))
			esMensagens.adicionarNovoErro("Número do logradouro da instituição de ensino não preenchido ou incorreto");
		
		if(!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && ( !ValidadorUtils.preenchido(instEnsino.getBairro()) || ValidadorUtils.maiorTamanhoMax(instEnsino.getBairro(), 90) ))
			esMensagens.adicionarNovoErro("Nome do bairro/distrito da instituição de ensino não preenchido ou incorreto");
		
		// Because of the else-if, a CEP sent alongside a CNPJ gets only the "do not inform"
		// message and no format check. Otherwise a filled CEP must be exactly eight digits, so
		// "12345-678" fails the regex.
		if(ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && ValidadorUtils.preenchido(instEnsino.getCep()))
			esMensagens.adicionarNovoErro("Não informar CEP da instituição de ensino se o campo cnpj estiver preenchido");
		else if(ValidadorUtils.preenchido(instEnsino.getCep()) && !instEnsino.getCep().matches("\\d{8}"))
			esMensagens.adicionarNovoErro("CEP da instituição de ensino incorreto");
		
		// Without a CNPJ, the municipality code is checked only when a CEP is filled. It must then
		// lie between 1000000 and 9999999, that is, exactly seven digits, so 999999 or null fails.
		if(ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && instEnsino.getCodMunic() != null)
			esMensagens.adicionarNovoErro("Não informar código do município da instituição de ensino se o campo cnpj estiver preenchido");
		else if(ValidadorUtils.preenchido(instEnsino.getCep()) && (instEnsino.getCodMunic() == null || instEnsino.getCodMunic() < 1000000 || instEnsino.getCodMunic() > 9999999))
			esMensagens.adicionarNovoErro("Código do município, conforme tabela do IBGE não preenchido ou incorreto");
		
		// UF follows the same exclusion rule as CEP and municipality: it is forbidden with a CNPJ
		// and required without one.
		if(ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && ValidadorUtils.preenchido(instEnsino.getUf()))
			esMensagens.adicionarNovoErro("Não informar UF da instituição de ensino se o campo cnpj estiver preenchido");
		else if(!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && !ValidadorUtils.preenchido(instEnsino.getUf()))
			esMensagens.adicionarNovoErroNaoNulo("Sigla da Unidade da Federação - UF não preenchido ou incorreto");
		
		return esMensagens;
	}
}
