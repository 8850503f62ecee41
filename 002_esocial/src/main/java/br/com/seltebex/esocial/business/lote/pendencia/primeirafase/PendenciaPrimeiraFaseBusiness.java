/*
 * Records a pending eSocial submission for a first-group event. It rejects a missing or
 * RETIFICACAO send type and any event whose lot group is not GRUPO_1. It then builds the pending
 * record with PendenciaUtils and saves it through a PendenciaDAO opened on the caller's
 * connection.
 */
package br.com.seltebex.esocial.business.lote.pendencia.primeirafase;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.ExcecaoDeNegocio;

import java.math.BigInteger;
import java.util.UUID;

public class PendenciaPrimeiraFaseBusiness {

	public static void inserirPendenciaEnvio(Conexao conexao, UUID idCliente, BigInteger idRegistro, ArquivoEsocial evento, String descricao, TipoEnvio tipoEnvio) throws Exception{
		// Both checks throw ExcecaoDeNegocio before any DAO is created, so rejected calls write
		// nothing; retification is the one send type this phase refuses.
		if(tipoEnvio == null || tipoEnvio.equals(TipoEnvio.RETIFICACAO))
			throw new ExcecaoDeNegocio("Tipo de envio inválido.");
		
		if(!evento.getGrupoLote().equals(GrupoEsocial.GRUPO_1))
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento, tipoEnvio, descricao);
		pendenciaDAO.gravarPendencia(pendencia);
	}
}
