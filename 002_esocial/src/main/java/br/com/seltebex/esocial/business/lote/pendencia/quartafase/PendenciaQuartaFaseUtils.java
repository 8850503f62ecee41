/*
 * Builds the human-readable description shown on fourth-phase pending submissions. Each public
 * overload pulls the CPF, matricula and client id from its model and calls the private builder.
 * The builder looks up the worker's current name on the same connection for every call.
 */
package br.com.seltebex.esocial.business.lote.pendencia.quartafase;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;

import java.util.UUID;

public class PendenciaQuartaFaseUtils {

	/**
	 * The result is the masked CPF, " - ", the name and " - " when a name is found, then the
	 * matricula. When the lookup returns null the name segment is dropped entirely, leaving "CPF -
	 * matricula". The whole string is passed through limitarString100carateres before return.
	 */
	private static String montarDescricaoPendencia(String cpfTrab, String matricula, UUID idCliente, Conexao conexao) {
		StringBuilder str = new StringBuilder();
		PessoaPersistence persistence = new PessoaPersistence(conexao);
		String nomeTrab = persistence.buscarNomePessoaVigente(cpfTrab, idCliente);
		str.append(ComunsEsocial.inserirMascaraCpf(cpfTrab));
		str.append(" - ");
		if(nomeTrab != null){
			str.append(nomeTrab).append(" - ");
		}
		str.append(matricula);
		return ComunsEsocial.limitarString100carateres(str.toString());
	}

	public static String montarDescricaoPendencia(ComunicacaoAcidenteTrabalhoModel model, Conexao conexao) {
		return montarDescricaoPendencia(model.getCpfTrab(), model.getMatricula(), model.getIdCliente(), conexao);
	}

	public static String montarDescricaoPendencia(MonitoramentoSaudeTrabalhadorModel model, Conexao conexao) {
		return montarDescricaoPendencia(model.getCpfTrab(), model.getMatricula(), model.getIdCliente(), conexao);
	}

	public static String montarDescricaoPendencia(CondicoesAmbientaisTrabalhoModel model, Conexao conexao) {
		return montarDescricaoPendencia(model.getCpfTrab(), model.getMatricula(), model.getIdCliente(), conexao);
	}

}
