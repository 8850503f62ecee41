/*
 * Checks the descFolha group of one rubric in S-1202. The group is required when the rubric's
 * natRubr equals the constant below and is rejected for any other natRubr. Problems are collected
 * as messages in EsMensagens and returned, never thrown. A missing or disallowed group stops the
 * checks early, so the field checks run only on a present, permitted group.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.DescFolhaDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1202DescFolhaValidador {
    /**
     * The natRubr value for which descFolha must be present.
     */
    private static final String NAT_RUBR_OBRIGATORIO = "9253";

	/**
	 * When natRubr matches, a null descFolha or a false permitidoDescFolha each add one error and
	 * return at once. The null check comes first, so a missing group is reported even when the
	 * group is not permitted.
	 */
	public static EsMensagens validar(DescFolhaDTO descFolha, RubricaModel rubrica, boolean permitidoDescFolha, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();
        
        if (NAT_RUBR_OBRIGATORIO.equals(rubrica.getNatRubr())) {
        	if (descFolha == null ) {
        		esMensagens.adicionarNovoErro("Grupo desconto de folha [descFolha] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " deve ser preenchido.");
        		
        		return esMensagens;
        	}
        	
        	if (!permitidoDescFolha) {
        		esMensagens.adicionarNovoErro("Rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não deve ter o grupo [descFolha] preenchido");
        		
        		return esMensagens;
        	}
        	
            // Only the presence of tpDesc is checked here.
            if (!ValidadorUtils.preenchido(descFolha.getTpDesc())) {
                esMensagens.adicionarNovoErro("Indicativo do tipo de desconto [tpDesc] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não preenchido ou inválido");
            }
            
            // instFinanc must be filled, exactly three characters long, and present in Tabela 37.
            // A code of any other length, such as two or four characters, goes to the else branch
            // and gets the "not filled or invalid" error without a table lookup.
            if (ValidadorUtils.preenchido(descFolha.getInstFinanc()) && descFolha.getInstFinanc().length() == 3) {
                if (!ValidadorUtils.possuiValor(descFolha.getInstFinanc(), ValidadorUtils.converte(Tabela37Model.class, tabela37))) {
                    esMensagens.adicionarNovoErro("Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não pertence a Tabela 37");
                }
            } else {
                esMensagens.adicionarNovoErro("Código da Instituição Financeira concedente do empréstimo [instFinanc] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não preenchido ou inválido");
            }
            
            // nrDoc must be filled and between 1 and 15 characters.
            if (!ValidadorUtils.preenchido(descFolha.getNrDoc(), 1, 15)) {
                esMensagens.adicionarNovoErro("Número do contrato referente ao empréstimo [nrDoc] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não preenchido ou inválido");
            }
            
            // observacao is optional. When it is non-null, only its length is checked against 1 to
            // 255.
            if (descFolha.getObservacao() != null && !ValidadorUtils.tamanhoValido(descFolha.getObservacao(), 1, 255)) {
                esMensagens.adicionarNovoErro("Outras informações do desconto [observacao] da rubrica " + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " deve ter no máximo 255 carecteres" );
            }
        } else if (descFolha != null) {
        	esMensagens.adicionarNovoErro("Grupo desconto de folha [descFolha] da rubrica "  + PeriodicoValidadorUtils.pegarCodigoRubrica(rubrica) + " não deve ser preenchido.");
        }
        
        return esMensagens;
    }
}
