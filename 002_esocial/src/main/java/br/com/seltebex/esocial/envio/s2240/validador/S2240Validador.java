/*
 * Constructing a validator with a Conexao loads the table 24 rows once. Each call to validar
 * reuses those rows as it hands the infoExpRisco group down the chain of group validators. The
 * static methods need no instance: verificarCamposChave checks only the key fields of a form, and
 * possuiAlteracoes compares an event against the form stored as JSON in a model.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.integracao.s2240.IntegracaoS2240Formulario;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EvtExpRiscoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.model.tabelas.tabela24.Tabela24Model;
import br.com.seltebex.esocial.persistence.tabelas.Tabela24Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

/**
 * Validador do evento S-2240 - Condições Ambientais de Trabalho agentes Nocivos
 */
public class S2240Validador {

	/**
	 * Filled in the constructor and shared by every validar call on this instance. It reflects the
	 * table as it was when the validator was built.
	 */
	private List<Tabela24Model> tabela24;

	public S2240Validador(final Conexao conexao) {
		this.tabela24 = new Tabela24Persistence(conexao).buscarRegistros();
	}

	public EsMensagens validar(final EvtExpRiscoDTO dto, final Date dtAdmissao, final String codCateg) {
		final EsMensagens esMensagens = new EsMensagens();
		// A null event returns a single error without touching the lookup rows.
		if (dto == null) {
			esMensagens.adicionarNovoErro("Dados das Condições Ambientais do Trabalho - Agentes Nocivos não preenchido");
			return esMensagens;
		}
		esMensagens.adicionar(S2240InfoExpRiscoValidador.validar(dto.getInfoExpRisco(), dtAdmissao, codCateg, this.tabela24));
		return esMensagens;
	}
	
	public static EsMensagens verificarCamposChave(final IntegracaoS2240Formulario formulario) {
		final EsMensagens esMensagens = new EsMensagens();
		// If formulario, its event, ideVinculo or infoExpRisco is missing, only the combined
		// incomplete-form message is returned. The later checks dereference all four objects.
		if (formulario == null || formulario.getEvtExpRisco() == null ||
			formulario.getEvtExpRisco().getIdeVinculo() == null || 
			formulario.getEvtExpRisco().getInfoExpRisco() == null) {
			esMensagens.adicionarNovoErro(formatarMensagemFormularioIncompleto());
			return esMensagens;
		}
		if (formulario.getEvtExpRisco().getInfoExpRisco().getDtIniCondicao() == null) {
			esMensagens.adicionarNovoErro("Data em que o trabalhador iniciou as atividades nas condições descritas não preenchida.");
		}
		if (!ValidadorUtils.preenchido(formulario.getEvtExpRisco().getIdeVinculo().getCpfTrab())) {
			esMensagens.adicionarNovoErro("CPF do trabalhador não preenchido.");
		}
		IdeVinculoSstDTO ideVinculo = formulario.getEvtExpRisco().getIdeVinculo();
		// Exactly one of category code and registration number must be filled. Filling both or
		// neither adds an error.
		if (SstUtils.codCategPreenchido(ideVinculo) && SstUtils.matriculaPreenchida(ideVinculo)) {
			esMensagens.adicionarNovoErro("O código da categoria deve ser informado somente se não houver preenchimento de matricula.");
		}
		if (!SstUtils.codCategPreenchido(ideVinculo) && !SstUtils.matriculaPreenchida(ideVinculo)) {
			esMensagens.adicionarNovoErro("A matrícula deve ser informada. No caso de TSVE e sem informação de matricula deve ser informado o codCateg.");
		}
		return esMensagens;
	}

	/**
	 * Builds a multi-line message, each line ending in CRLF, that lists the fields the key-field
	 * check expects.
	 */
	private static String formatarMensagemFormularioIncompleto() {
		StringBuilder msg = new StringBuilder();
		msg.append(" - Formulário incompleto. Devem ser preenchidos os campos: ").append("\r\n");
		msg.append(" - Data em que o trabalhador iniciou as atividades nas condições descritas;").append("\r\n");
		msg.append(" - CPF do trabalhador;").append("\r\n");
		msg.append(" - Matrícula do trabalhador do trabalhador;").append("\r\n");
		msg.append(" - Código da categoria do trabalhador.").append("\r\n");
		return msg.toString();
	}

	public static boolean possuiAlteracoes(EvtExpRiscoDTO evtExpRisco, CondicoesAmbientaisTrabalhoModel condicoesAmbientaisTrabalhoModel) {
		// Turns the stored JSON back into a form and compares its event with
		// EvtExpRiscoDTO.equals. The method returns true when the given event differs from the
		// saved one.
		final IntegracaoS2240Formulario formularioOriginal = ComunsEsocial.recuperarObjetoDoJson(condicoesAmbientaisTrabalhoModel.getJson().getJson(), IntegracaoS2240Formulario.class);
		return !evtExpRisco.equals(formularioOriginal.getEvtExpRisco());
	}
	
}
