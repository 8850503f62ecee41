/*
 * Checks a rubric's payroll-deduction group against the rubric's nature: nature 9253 requires the
 * group and validates its fields, and any other nature forbids the group.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import static br.com.seltebex.esocial.envio.ValidadorUtils.converte;
import static br.com.seltebex.esocial.envio.ValidadorUtils.possuiValor;
import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.ValidadorUtils.tamanhoValido;
import static br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils.pegarCodigoRubrica;

import br.com.seltebex.esocial.business.integracao.s2299.dto.DescFolhaDTO;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299DescFolhaValidador {

	/**
	 * Nature code that makes the descFolha group mandatory.
	 */
	private static final String NAT_RUBR_OBRIGATORIO = "9253";
	
	/**
	 * A null rubric yields no errors, which is what happens when the caller could not resolve the
	 * rubric code.
	 */
	public static EsMensagens validar(DescFolhaDTO descFolhaDTO, RubricaModel rubricaModel, boolean permitidoDescFolha,
			List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();
		if(rubricaModel == null) {
			return esMensagens;
		}
		
		if(NAT_RUBR_OBRIGATORIO.equals(rubricaModel.getNatRubr())) {
			// With the group missing there are no fields to check, so the method stops after one
			// error.
			if(descFolhaDTO == null) {
				esMensagens.adicionarNovoErro("Grupo desconto de folha [descFolha] da rubrica "+pegarCodigoRubrica(rubricaModel)+" deve ser preenchido.");
				return esMensagens;
			}
			
			// The caller sets permitidoDescFolha; when it is false, the group is rejected outright
			// and its fields are not inspected.
			if(!permitidoDescFolha) {
				esMensagens.adicionarNovoErro("Rubrica "+pegarCodigoRubrica(rubricaModel)+" não deve ter o grupo [descFolha] preenchido");
				return esMensagens;
			}
			
			if(!preenchido(descFolhaDTO.getTpDesc())) {
				esMensagens.adicionarNovoErro("Indicativo do tipo de desconto [tpDesc] da rubrica "+pegarCodigoRubrica(rubricaModel)+" não preenchido ou inválido");
			}
			// instFinanc must be filled and exactly 3 characters long before the Tabela 37 lookup.
			// For example, "12" gives the not-filled-or-invalid error, and "123" absent from the
			// table gives the Tabela 37 error.
			if(preenchido(descFolhaDTO.getInstFinanc()) && descFolhaDTO.getInstFinanc().length() == 3){
				if(!possuiValor(descFolhaDTO.getInstFinanc(), converte(Tabela37Model.class, tabela37))) {
					esMensagens.adicionarNovoErro("Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica "+pegarCodigoRubrica(rubricaModel)+" não pertence a Tabela 37");
				}
			} else {
				esMensagens.adicionarNovoErro("Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica "+pegarCodigoRubrica(rubricaModel)+" não preenchido ou inválido");
			}
			if(!preenchido(descFolhaDTO.getNrDoc(), 1, 15)) {
				esMensagens.adicionarNovoErro("Número do contrato referente ao empréstimo [nrDoc] da rubrica "+pegarCodigoRubrica(rubricaModel)+" não preenchido ou inválido");
			}
			// observacao is optional, and only its length is checked when it is present.
			if(descFolhaDTO.getObservacao() != null && !tamanhoValido(descFolhaDTO.getObservacao(), 1, 255)) {
				esMensagens.adicionarNovoErro("Outras informações do desconto [observacao] da rubrica "+pegarCodigoRubrica(rubricaModel)+" deve ter no máximo 255 carecteres");
			}
			
		} else {
			// For any other nature, supplying the group is itself the error.
			if(descFolhaDTO != null) {
				esMensagens.adicionarNovoErro("Grupo desconto de folha [descFolha] da rubrica "+pegarCodigoRubrica(rubricaModel)+" não deve ser preenchido.");
			}
		}
		
		return esMensagens;
	}

}
