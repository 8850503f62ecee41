/*
 * Decides whether the general workplace group is required, forbidden or optional for a worker
 * category on a given change date, then checks its fields. A missing date or category skips
 * validation entirely. For categories in COD_CATEGORIA_OBRIGATORIEDADE_LOCAL_TRAB_GERAL, the group
 * is mandatory from the cut-off date on and optional before it. For any other category, the group
 * being present is itself the error. The field checks run only when the group is present for an
 * allowed category.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class ContratoSemVinculoLocalTrabGeralValidador {

	/**
	 * The cut-off date is normalised to midnight and computed once when the class loads. Change
	 * dates on or after it require the group.
	 */
	private static final Date DATA_OBRIGATORIEDADE_PREENCHIMENTO =  TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("22/01/2024"));
	
	public static EsMensagens validar(ContratoSemVinculoLocalTrabGeralVO localTrabGeral, String codCateg, Date dtAlteracao)
	{
		EsMensagens esMensagens = new EsMensagens();
				
		if(dtAlteracao == null)
			return esMensagens;
		else if (codCateg == null)
			return esMensagens;
		
		if(ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEGORIA_OBRIGATORIEDADE_LOCAL_TRAB_GERAL))
		{
			// Using !before means a change on the cut-off day itself already counts as mandatory.
			if(!dtAlteracao.before(DATA_OBRIGATORIEDADE_PREENCHIMENTO) && localTrabGeral == null)
			{
				esMensagens.adicionarNovoErro("Local de trabalho geral deve ser preenchido para a categoria ["+codCateg+"]");
				return esMensagens;
			}
			else if(localTrabGeral == null)
				return esMensagens;
		}
		else
		{
			// For categories outside the list the method always returns here, so the field checks
			// below never run for them.
			if(localTrabGeral != null)
				esMensagens.adicionarNovoErro("Local de trabalho geral não deve ser preenchido para a categoria ["+codCateg+"]");
			return esMensagens;
		}
		
		if(!ValidadorUtils.possuiValor(localTrabGeral.getTpInsc(), ValidadorUtils.LISTA_TIPO_INSCRICAO_LOCAL_TRAB_GERAL))
			esMensagens.adicionarNovoErro("Tipo de inscrição no grupo localTrabGeral não preenchido ou incorreto");
		
		// The inscription number is checked with the bounds 12 and 14 whatever the inscription
		// type is.
		if(!ValidadorUtils.preenchido(localTrabGeral.getNrInsc(), 12, 14))
			esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do contribuinte no grupo localTrabGeral");
		
		// Only type "1" gets a CNPJ validity test; other types get only the check above.
		if(ValidadorUtils.preenchido(localTrabGeral.getTpInsc()) && localTrabGeral.getTpInsc().equals("1") && !ValidadorDeDocumento.ehCnpjValido(localTrabGeral.getNrInsc()))
			esMensagens.adicionarNovoErro("Número de inscrição do contribuinte no grupo localTrabGeral não corresponde a um CNPJ válido");
		
		// The description is optional, but when filled it must not exceed 80 characters.
		if(ValidadorUtils.preenchido(localTrabGeral.getDescComp()) && (ValidadorUtils.menorTamanhoMin(localTrabGeral.getDescComp(), 1) || ValidadorUtils.maiorTamanhoMax(localTrabGeral.getDescComp(), 80)))
			esMensagens.adicionarNovoErro("Descrição complementar do local de trabalho excedeu o tamanho");
				
		return esMensagens;
	}
	
}
