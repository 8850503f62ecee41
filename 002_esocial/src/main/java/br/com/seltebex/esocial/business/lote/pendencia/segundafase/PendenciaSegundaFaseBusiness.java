/*
 * Records a pending submission for a second-group event. Both overloads reject a missing or
 * ALTERACAO send type and any event outside GRUPO_2, then build the record with PendenciaUtils and
 * save it through a PendenciaDAO on the caller's connection. They differ only in whether a release
 * date is forwarded to montarPendencia.
 */
package br.com.seltebex.esocial.business.lote.pendencia.segundafase;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.ExcecaoDeNegocio;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

public class PendenciaSegundaFaseBusiness {

	public static void inserirPendenciaEnvio(Conexao conexao, UUID idCliente, BigInteger idRegistro, ArquivoEsocial evento, String descricao, TipoEnvio tipoEnvio) throws Exception{
		// This phase refuses ALTERACAO, whereas the first phase refuses RETIFICACAO. Both failures
		// throw before anything is written.
		if(tipoEnvio == null || tipoEnvio.equals(TipoEnvio.ALTERACAO))
			throw new ExcecaoDeNegocio("Tipo de envio inválido.");
		
		if(!evento.getGrupoLote().equals(GrupoEsocial.GRUPO_2))
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento, tipoEnvio, descricao);
		pendenciaDAO.gravarPendencia(pendencia);
	}
	
	/**
	 * Same validation as the overload above, but dtLiberarEnvio is passed to the seven-argument
	 * montarPendencia so the record carries a release date.
	 */
	public static void inserirPendenciaEnvio(Conexao conexao, UUID idCliente, BigInteger idRegistro, ArquivoEsocial evento, String descricao, TipoEnvio tipoEnvio, Date dtLiberarEnvio) throws Exception{
		if(tipoEnvio == null || tipoEnvio.equals(TipoEnvio.ALTERACAO))
			throw new ExcecaoDeNegocio("Tipo de envio inválido.");
		
		if(!evento.getGrupoLote().equals(GrupoEsocial.GRUPO_2))
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento, tipoEnvio, descricao, dtLiberarEnvio);
		pendenciaDAO.gravarPendencia(pendencia);
	}
}
