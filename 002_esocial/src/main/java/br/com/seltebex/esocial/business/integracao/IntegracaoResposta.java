/*
 * Builds the response sent back to an integration caller. It copies the given messages and, when
 * the client is known, stores a reception record and keeps the new record's id.
 */
package br.com.seltebex.esocial.business.integracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoStatus;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.sql.Timestamp;
import java.util.Date;
import java.util.UUID;

import lombok.Data;

@Data
public class IntegracaoResposta {
	
	private EsMensagens esMensagens = new EsMensagens();
	
	private UUID idRegistroRecepcao;
	
	
	/**
	 * With a null idCliente nothing is stored and idRegistroRecepcao stays null, for example when
	 * the access key could not be converted.
	 */
	public IntegracaoResposta(EsMensagens esMensagens, RegistroRecepcaoTipo tipoRecepcao, Conexao conexao, UUID idCliente) {
		this.esMensagens.adicionar(esMensagens);
		if(idCliente != null) {
			RegistroRecepcaoModel registroRecepcao = new RegistroRecepcaoModel();
			registroRecepcao.setIdCliente(idCliente);
			registroRecepcao.setTipo(tipoRecepcao);
			registroRecepcao.setData(new Timestamp(new Date().getTime()));
			// Any warning or error marks the reception as processed with error. Only a message set
			// with neither is marked OK.
			if(esMensagens.contemAvisoOuErro()) {
				registroRecepcao.setStatus(RegistroRecepcaoStatus.PROCESSADO_ERRO);
			} else {
				registroRecepcao.setStatus(RegistroRecepcaoStatus.PROCESSADO_OK);
			}
			
			conexao.beginTransaction();
			try {
				registroRecepcao = conexao.inserir(registroRecepcao);
				conexao.commitTransaction();
				this.idRegistroRecepcao = registroRecepcao.getIdRegistroRecepcao(); 
			} catch(Exception e) {
				this.esMensagens.adicionarNovoErro("Erro ao registrar a recepção " + e.getMessage());
				conexao.rollbackTransaction();
			}
		}
		
	}
	

}
