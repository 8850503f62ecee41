/*
 * Validates an integration request header against the database and the license service, and stops
 * at the first check that fails. The caller passes an open connection. The access key is parsed to
 * a UUID, which loads the client configuration through ConfiguracaoDAO and then finds the
 * establishment for the employer registration number. The license check and the version checks run
 * only after those lookups succeed. The returned EsMensagens holds at most one error and is empty
 * when every check passes.
 */
package br.com.seltebex.esocial.business.integracao;

import br.com.seltebex.autorizacao.util.constantes.ModuloIds;
import br.com.seltebex.autorizacao.util.licenca.VerificaLicencaViaWs;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.VersaoEsocial;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.model.ResultadoComMensagem;

import java.util.UUID;

public class IntegracaoCabecalhoValidador {
	
	public <T extends IntegracaoCabecalho> EsMensagens validarCabecalho(T cabecalho, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		
		// A number is accepted if it is either a valid CNPJ or a valid CPF.
		if (!ValidadorDeDocumento.ehCnpjValido(cabecalho.getNrInscEmpregador())
				&& !ValidadorDeDocumento.ehCpfValido(cabecalho.getNrInscEmpregador())) {
			esMensagens.adicionarNovoErro("Número de inscrição do empregador inválido");
			return esMensagens;
		}
		
		// A null UUID means the key could not be converted. The same message is reused below when
		// no configuration matches the key, so both cases look alike to the caller.
		UUID chaveAcesso = ComunsEsocial.converteChaveAcesso(cabecalho.getChaveDeAcesso());
		
		if(chaveAcesso == null) {
			esMensagens.adicionarNovoErro("Chave de acesso inválida.");
			return esMensagens;
		}
		
		ConfiguracaoDAO persistence = new ConfiguracaoDAO(conexao);
		
		ConfiguracaoModel configuracao = persistence.buscarConfiguracaoPorIdCliente(chaveAcesso);
		
		if(configuracao == null) {
			esMensagens.adicionarNovoErro("Chave de acesso inválida.");
			return esMensagens;
		}
		
		if(cabecalho.getNrInscEmpregador() == null) {
			esMensagens.adicionarNovoErro("Número da inscrição do empregador/estabelecimento não infomada.");
			return esMensagens;
		}
		
		// The establishment is searched with both the registration number and the client key, so
		// it must belong to that client.
		EstabelecimentoModel estabelecimento = persistence.buscarEstabelecimento(cabecalho.getNrInscEmpregador(), chaveAcesso);
		
		if(estabelecimento == null) {
			esMensagens.adicionarNovoErro("Número da inscrição do empregador/estabelecimento não encontrado.");
			return esMensagens;
		}

		VerificaLicencaViaWs verificaLicencaViaWs = new VerificaLicencaViaWs();
		
		// Asks the license service whether the base eSocial module is licensed for the client id
		// taken from the stored configuration.
		ResultadoComMensagem<Boolean> resultado = verificaLicencaViaWs.aLicencaEstaValida(ModuloIds.ESOCIAL_BASE.getIdModuloString(), configuracao.getIdCliente().toString(), null, null);
		
		if(!resultado.getResultado()) {
			esMensagens.adicionarNovoErro("A licença do e-Social Exemplar está vencida ou é inválida.");
			return esMensagens;
		}
		
		
	
		
		String versaoAtual = VersaoEsocial.versaoAtualFormatada();
		// The requested minimum version is checked for format first, so the comparison below only
		// runs on an accepted value.
		if (!VersaoEsocial.valorVersaoMinimaEstaCorreto(versaoAtual, cabecalho.getVersaoMinimaEsocial())) {
			esMensagens.adicionarNovoErro("Versão mínima do eSocial não informada ou incorreta.");
			return esMensagens;
		}		

		if (VersaoEsocial.versaoAtualMenorQueVersaoMinima(versaoAtual, cabecalho.getVersaoMinimaEsocial())) {
			esMensagens.adicionarNovoErro("Versão do eSocial incompatível com a requisição. "
					+ "Por favor atualizar o eSocial. " + "[Versão atual: " + versaoAtual + "]" + " - [Versão requerida: " + cabecalho.getVersaoMinimaEsocial() + "]");
			return esMensagens;
		}
		
			
		// Reached only when every check passed, so the returned messages are empty.
		return esMensagens;
	}

}
