/*
 * Entry point for an S-2220 integration request. It resolves the client id from the access key and
 * opens a connection as the integration web-service user. It then runs a chain of checks, and each
 * one returns a response as soon as the messages hold a warning or error. After validation it
 * loads any stored record for the same exam and worker link, along with the worker's contract id,
 * and settles the cases that need no write. Inclusion then goes to IntegracaoS2220Inclusao and
 * exclusion to IntegracaoS2220Exclusao, both on the same connection.
 */
package br.com.seltebex.esocial.business.integracao.s2220;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s2220.validador.S2220Validador;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;
import br.com.seltebex.esocial.persistence.s2220.S2220Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2220Business {

	/**
	 * Only these two operations pass the check in receber; RETIFICACAO is never accepted from
	 * callers but is chosen by IntegracaoS2220Inclusao when the stored record has no pending
	 * inclusion.
	 */
	public static final List<TipoEnvio> OPERACOES_SUPORTADAS = Arrays
			.asList(TipoEnvio.INCLUSAO, TipoEnvio.EXCLUSAO);

	/**
	 * Every response is built inside the try-with-resources block, so IntegracaoResposta receives
	 * the connection while it is still open; the connection is closed on every exit, including
	 * exceptions.
	 */
	public IntegracaoResposta receber(final IntegracaoS2220Formulario formulario) {
		final EsMensagens esMensagens = new EsMensagens();
		final UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario
				.getChaveDeAcesso());

		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			// validar
			esMensagens.adicionar(new IntegracaoCabecalhoValidador()
					.validarCabecalho(formulario, conexao));
			// Header errors stop processing before the payload is read.
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao,
						idCliente);
			}
			// A null operation gets its own message before the supported-list check runs.
			if (formulario.getTipoOperacao() == null) {
				esMensagens.adicionarNovoErro("Tipo operacao não informada.");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao,
						idCliente);
			}
			if (!ValidadorUtils.possuiValor(formulario.getTipoOperacao(), OPERACOES_SUPORTADAS)) {
				esMensagens.adicionarNovoErro("Tipo operacao não suportada.");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao,
						idCliente);
			}
			// Key fields are checked before the lookups below, which read ideVinculo and exMedOcup
			// from the payload.
			esMensagens.adicionar(S2220Validador.verificarCamposChave(formulario));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao,
						idCliente);
			}
			// Admission date and the national-address flag are looked up from the worker link
			// because the full validator needs both.
			final Date dtAdmissao = SstUtils.recuperarDataAdmissao(
					formulario.getEvtMonit()
							.getIdeVinculo(),
					idCliente,
					conexao);
			final boolean isEnderecoNacional = SstUtils.verificaTrabalhadorTemEnderecoNacional(
					formulario.getEvtMonit()
							.getIdeVinculo(),
					idCliente,
					conexao);
			esMensagens.adicionar(new S2220Validador(conexao).validar(
					formulario.getEvtMonit(),
					dtAdmissao,
					isEnderecoNacional));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao,
						idCliente);
			}
			// buscar registro já existente
			final MonitoramentoSaudeTrabalhadorModel mstModel = new S2220Persistence(conexao)
					.buscarMonitoramentoSaudeTrabalhador(
							formulario.getEvtMonit()
									.getExMedOcup(),
							formulario.getEvtMonit()
									.getIdeVinculo(),
							idCliente);
			// The contract id may be null; that blocks only inclusion, since exclusion works from
			// the stored record alone.
			final BigInteger idContrato = SstUtils.recuperarIdContrato(
					formulario.getEvtMonit()
							.getIdeVinculo(),
					idCliente, conexao);
			if (TipoEnvio.INCLUSAO.equals(formulario.getTipoOperacao()) && idContrato == null) {
				esMensagens.adicionarNovoErro(
						"Não encontrado cadastro do servidor: " + SstUtils.formatarIdeVinculo(
								formulario.getEvtMonit().getIdeVinculo()));
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao,
						idCliente);
			}
			// Re-sending an inclusion identical to the stored record returns success and writes
			// nothing.
			if (TipoEnvio.INCLUSAO.equals(
					formulario.getTipoOperacao()) && mstModel != null && !S2220Validador.possuiAlteracoes(
							formulario.getEvtMonit(), mstModel)) {
				esMensagens.adicionarNovoSucesso("Não encontradas alterações");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao,
						idCliente);
			}

			// Excluding a record that does not exist is reported as success, not as an error, and
			// writes nothing.
			if (TipoEnvio.EXCLUSAO.equals(formulario.getTipoOperacao()) &&
					mstModel == null) {
				esMensagens.adicionarNovoSucesso("Registro de Monitoramento da Saúde do Trabalhador não encontrado para exclusão");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao,
						idCliente);
			}

			// Here mstModel may be null for inclusion; for exclusion the check above ensures it is
			// not.
			if (TipoEnvio.INCLUSAO.equals(formulario.getTipoOperacao())) {
				return new IntegracaoS2220Inclusao().incluirRetificar(
						formulario,
						mstModel,
						idContrato,
						idCliente,
						conexao);

			}

			if (TipoEnvio.EXCLUSAO.equals(formulario.getTipoOperacao())) {
				return new IntegracaoS2220Exclusao().excluir(mstModel, idCliente, conexao);
			}

			// Fallback response when neither operation branch returned.
			return SstUtils.gerarRespostaErroPadrao(idCliente, RegistroRecepcaoTipo.S2220,
					conexao);

		}
	}

}
