/*
 * Caches, per client UUID, each client's configuration, its sending data and a certificate built
 * from that data, all loaded from the database when get() first creates the single instance. The
 * three synchronized maps share the client id as key and are filled together, both in the
 * constructor and in atualizarConfiguracao. atualizarDadosEnvio replaces only the sending data and
 * the certificate. After either update, the lot transmitter and the government query queue are
 * notified for that client, so they see the new data. A certificate is stored as null when there
 * is no sending data or its validity end date has passed.
 */
package br.com.seltebex.esocial.business.singleton;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.envio.TransmissorDeLoteSingleston;
import br.com.seltebex.esocial.business.comunicacao.execucao.ExecucaoFilaConsultaEsocialGovSingleston;
import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.business.lote.certificado.InstanciadorCertificado;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import br.com.seltebex.esocial.persistence.comunicacao.ComunicacaoPersistence;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DadosConfiguracaoSingleston {
	
	/**
	 * Keyed by client id; each map is individually synchronized, so a put to one and a read from
	 * another are not atomic together.
	 */
	private Map<UUID, ConfiguracaoModel> configuracoes = Collections.synchronizedMap(new HashMap<>());
	private Map<UUID, DadosEnvioModel> dadosEnvio = Collections.synchronizedMap(new HashMap<>());
	private Map<UUID, Certificado> certificados = Collections.synchronizedMap(new HashMap<>());	
	
	/**
	 * Created lazily by get(); creating it runs the database load in the constructor.
	 */
	private static DadosConfiguracaoSingleston singleston = null;
	
	private DadosConfiguracaoSingleston() {
		// Recupera todos os dados do banco de dados:
		// Obtendo todos os dados de configuração do banco:
		try (Conexao conexao = new Conexao(null)) {
			ComunicacaoPersistence persistence = new ComunicacaoPersistence(conexao);
			List<ConfiguracaoModel> lista = persistence.buscarTodasAsConfiguracoes();
			
			for (ConfiguracaoModel configuracao : lista) {
				// Errors are caught per configuration so one unreadable certificate does not stop
				// the others from loading; in that case the configuration and sending data are
				// stored but no certificate entry is put.
				try {
					configuracoes.put(configuracao.getIdCliente(), configuracao);
					dadosEnvio.put(configuracao.getIdCliente(), configuracao.getDadosEnvio());
					certificados.put(configuracao.getIdCliente(), instanciarCertificado(configuracao.getDadosEnvio()));
				} catch (KeyManagementException | KeyStoreException | NoSuchAlgorithmException | CertificateException | UnrecoverableEntryException | IOException e) {					
					e.printStackTrace();
				}				
			}						
		}
	}
	
	private Certificado instanciarCertificado(DadosEnvioModel dadoEnvio) throws KeyManagementException, KeyStoreException, 
							NoSuchAlgorithmException, CertificateException, UnrecoverableEntryException, IOException {
		// Returns null both for absent sending data and for an expired certificate, so
		// getCertificado cannot tell these cases apart.
		if (dadoEnvio == null || (dadoEnvio.getDataFimValidade().before(new Date()))) return null;
		return new InstanciadorCertificado().instanciarCertificado(dadoEnvio.getCertificado(), dadoEnvio.getSenha());
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance and query the database
	 * once.
	 */
	public static synchronized DadosConfiguracaoSingleston get() {
		if (singleston == null) singleston = new DadosConfiguracaoSingleston(); 
		return singleston;
	}
	
	public ConfiguracaoModel getConfiguracao(UUID idCliente) {
		if (idCliente == null) return null;
		
		return configuracoes.get(idCliente);
	}
	
	/**
	 * Ignores null. On a certificate error the message is printed, the previous certificate entry
	 * for the client is left in place, and the notifications below still run.
	 */
	public void atualizarConfiguracao(ConfiguracaoModel configuracao) {
		if (configuracao == null) return;
		
		configuracoes.put(configuracao.getIdCliente(), configuracao);
		dadosEnvio.put(configuracao.getIdCliente(), configuracao.getDadosEnvio());
		try {
			certificados.put(configuracao.getIdCliente(), instanciarCertificado(configuracao.getDadosEnvio()));
		} catch (KeyManagementException | KeyStoreException | NoSuchAlgorithmException | CertificateException | UnrecoverableEntryException | IOException e) {
			e.printStackTrace();
		}
		// Após atualizado iniciar o thread de envio
		TransmissorDeLoteSingleston.get().iniciarEnvio(configuracao.getIdCliente());
		// E a execução da fila de consulta
		ExecucaoFilaConsultaEsocialGovSingleston.get().comunicarNovaInsercaoConsulta(configuracao.getIdCliente());
	}
	
	public DadosEnvioModel getDadosEnvio(UUID idCliente) {
		if (idCliente == null) return null;
		
		return dadosEnvio.get(idCliente);
	}
	
	/**
	 * Leaves the cached ConfiguracaoModel untouched, so its own getDadosEnvio may differ from what
	 * getDadosEnvio here returns.
	 */
	public void atualizarDadosEnvio(DadosEnvioModel dadoEnvio) {
		if (dadoEnvio == null) return;
		
		dadosEnvio.put(dadoEnvio.getIdCliente(), dadoEnvio);
		try {
			certificados.put(dadoEnvio.getIdCliente(), instanciarCertificado(dadoEnvio));
		} catch (KeyManagementException | KeyStoreException | NoSuchAlgorithmException | CertificateException | UnrecoverableEntryException | IOException e) {
			e.printStackTrace();
		}
		// Após atualizado iniciar o thread de envio
		TransmissorDeLoteSingleston.get().iniciarEnvio(dadoEnvio.getIdCliente());
		// E a execução da fila de consulta
		ExecucaoFilaConsultaEsocialGovSingleston.get().comunicarNovaInsercaoConsulta(dadoEnvio.getIdCliente());
	}

	public Certificado getCertificado(UUID idCliente) {
		if (idCliente == null) return null;
		return certificados.get(idCliente);
	}

	/**
	 * Returns the map's live key view, not a copy, and null instead of an empty set, so callers
	 * must check for null; iterating a synchronizedMap view needs a lock on the map.
	 */
	public Set<UUID> getTodosIdClientes() {
		if(configuracoes != null && !configuracoes.isEmpty()) {
			return configuracoes.keySet();
		}
		
		return null;
	}
}
