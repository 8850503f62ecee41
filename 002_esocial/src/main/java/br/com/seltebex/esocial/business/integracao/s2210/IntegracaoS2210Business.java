/*
 * Receives an S-2210 integration form and checks it in a fixed order: header, operation type, key
 * fields, then content. Each check runs on one connection opened as the integration web-service
 * user. The first check that reports a warning or error ends the call with an IntegracaoResposta.
 * A form that passes has separators stripped from the accident-site registration number. The
 * stored accident communication and the worker's contract id are then looked up. Finally the call
 * goes to IntegracaoS2210Inclusao or IntegracaoS2210Exclusao, which run their own transactions on
 * the same connection.
 */
package br.com.seltebex.esocial.business.integracao.s2210;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.integracao.s2210.dto.EvtCATDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s2210.validador.S2210Validador;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.persistence.s2210.S2210Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2210Business {

	/**
	 * Operations accepted from callers; any other TipoEnvio is rejected in receber before the key
	 * fields are checked. Retification is never requested directly; the inclusion path chooses it
	 * itself.
	 */
	public static final List<TipoEnvio> OPERACOES_SUPORTADAS = Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.EXCLUSAO);

	public IntegracaoResposta receber(IntegracaoS2210Formulario formulario) {
		EsMensagens esMensagens = new EsMensagens();
		// Derived before the connection opens, so every response, including the early error
		// returns, carries the same client id.
		final UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

		// The connection is closed by try-with-resources when receber returns, so every response,
		// including those built by the delegates, is created inside this block.
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
			}
			if (formulario.getTipoOperacao() == null) {
				esMensagens.adicionarNovoErro("Tipo operacao não informada.");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
			}
			if (!ValidadorUtils.possuiValor(formulario.getTipoOperacao(), OPERACOES_SUPORTADAS)) {
				esMensagens.adicionarNovoErro("Tipo operacao não suportada.");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
			}

			// validar reads getEvtCAT().getIdeVinculo() and getCat() directly, so it runs only
			// after the key-field check has added no warning or error.
			esMensagens.adicionar(S2210Validador.verificarCamposChave(formulario));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
			}

			esMensagens.adicionar(validar(formulario, idCliente, conexao));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
			}

			// Runs after validation and before the lookup, so the lookup and later persistence see
			// the stripped value; for example "12.345.678/0001-90" becomes "12345678000190".
			formulario.setEvtCAT(removerMascaras(formulario.getEvtCAT()));
			// A null result means no stored record matches this cat, worker link and client.
			ComunicacaoAcidenteTrabalhoModel catModel = new S2210Persistence(conexao).buscarComunicacaoAcidenteTrabalho(formulario.getEvtCAT().getCat(), formulario.getEvtCAT().getIdeVinculo(), idCliente);
			BigInteger idContrato = SstUtils.recuperarIdContrato(formulario.getEvtCAT().getIdeVinculo(), idCliente, conexao);
			// A missing contract blocks only inclusion; exclusion goes ahead without a contract
			// id.
			if (TipoEnvio.INCLUSAO.equals(formulario.getTipoOperacao()) && idContrato == null) {
				esMensagens.adicionarNovoErro("Não encontrado cadastro do servidor: " + SstUtils.formatarIdeVinculo(formulario.getEvtCAT().getIdeVinculo()));
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
			}
			// Re-sending data identical to the stored record is reported as success and nothing is
			// written.
			if (TipoEnvio.INCLUSAO.equals(formulario.getTipoOperacao()) && catModel != null && !S2210Validador.possuiAlteracoes(formulario.getEvtCAT(), catModel)) {
				esMensagens.adicionarNovoSucesso("Não encontradas alterações");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
			}
			// Excluding a record that does not exist is reported as success, so repeated exclusion
			// requests do not fail.
			if (TipoEnvio.EXCLUSAO.equals(formulario.getTipoOperacao()) && catModel == null) {
				esMensagens.adicionarNovoSucesso("Registro de Comunicação de Acidente de Trabalho não encontrado para exclusão");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
			}

			if (TipoEnvio.INCLUSAO.equals(formulario.getTipoOperacao())) {
				return new IntegracaoS2210Inclusao().incluirRetificar(formulario, catModel, idContrato, idCliente, conexao);
			} else if (TipoEnvio.EXCLUSAO.equals(formulario.getTipoOperacao())) {
				return new IntegracaoS2210Exclusao().excluir(catModel, idCliente, conexao);
			}
			return SstUtils.gerarRespostaErroPadrao(idCliente, RegistroRecepcaoTipo.S2210, conexao);
		}
	}

	/**
	 * Each null check returns the input unchanged; otherwise nrInsc is edited in place and the
	 * same object is returned.
	 */
	private EvtCATDTO removerMascaras(EvtCATDTO evtCAT) {
		if (evtCAT == null) return evtCAT;
		if (evtCAT.getCat() == null) return evtCAT;
		if (evtCAT.getCat().getLocalAcidente() == null) return evtCAT;
		if (evtCAT.getCat().getLocalAcidente().getIdeLocalAcid() == null) return evtCAT;
		evtCAT.getCat().getLocalAcidente().getIdeLocalAcid()
				.setNrInsc(evtCAT.getCat().getLocalAcidente().getIdeLocalAcid().getNrInsc().replace(".", "").replace("/", "").replace("-", ""));
		return evtCAT;
	}

	/**
	 * Looks up the worker's admission date from the link data and passes it to the validator with
	 * the category code.
	 */
	private EsMensagens validar(IntegracaoS2210Formulario formulario, UUID idCliente, Conexao conexao) {
		Date dtAdmissao = SstUtils.recuperarDataAdmissao(formulario.getEvtCAT().getIdeVinculo(), idCliente, conexao);
		S2210Validador validador = new S2210Validador(conexao);
		return validador.validar(formulario.getEvtCAT().getCat(), dtAdmissao, formulario.getEvtCAT().getIdeVinculo().getCodCateg());
	}

}
