/*
 * Entry point for validating a contract without an employment bond. The constructor loads all CBO
 * occupations once through CboPersistence and converts them to a string list. Each validar call
 * passes that list, the category code and the stored contract to
 * ContratoSemVinculoInfoTSVAlteracaoValidador, and merges the messages it returns.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.persistence.comum.cbo.CboPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class ContratoSemVinculoValidador {

	/**
	 * Loaded once per instance at construction, so occupations added later are not seen by this
	 * instance.
	 */
	private List<String> listaCbo;
	
	public ContratoSemVinculoValidador(Conexao conexao)
	{
		listaCbo = ValidadorUtils.converte(CboOcupacaoModel.class, new CboPersistence(conexao).buscarTodos());
	}
	
	public EsMensagens validar(ContratoSemVinculoVO vo, ContratoTrabalhadorSemVinculoModel contrato)
	{
		EsMensagens esMensagens = new EsMensagens();
		if(vo == null)
		{
			// Unlike the group validators, this one treats a null VO as an error.
			esMensagens.adicionarNovoErro("Não informadas as informações para validação.");
			return esMensagens;
		}
		
		// vo.getIdeTrabSemVinculo() is dereferenced directly, so a non-null VO must also carry
		// that group.
		esMensagens.adicionar(ContratoSemVinculoInfoTSVAlteracaoValidador.validar(vo.getInfoTSVAlteracao(), vo.getIdeTrabSemVinculo().getCodCateg(), listaCbo, contrato));
		
		return esMensagens;
	}
	
}
