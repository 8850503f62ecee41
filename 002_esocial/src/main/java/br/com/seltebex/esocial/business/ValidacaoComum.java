package br.com.seltebex.esocial.business;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class ValidacaoComum {

	/**
	 * Both lookups always run, so the caller gets both errors together. An empty result means the
	 * configuration and the employer were both found.
	 */
	public static EsMensagens validarSeExisteConfiguracaoEEmpregador(Conexao conexao, UUID idCliente) {
		EsMensagens esMensagens = new EsMensagens();
		ConfiguracaoModel configuracao = new ConfiguracaoDAO(conexao).buscarConfiguracaoPorIdCliente(idCliente);
		if (configuracao == null) {
			esMensagens.adicionarNovoErro("Configuração do cliente não encontrada.");
		}
		EmpregadorModel empregador = new EmpregadorPersistence(conexao).buscarUltimoEmpregadorValido(idCliente);
		if (empregador == null) {
			esMensagens.adicionarNovoErro("Não foi encontrado o cadastro do empregador.");
		}
		return esMensagens;
	}
}
