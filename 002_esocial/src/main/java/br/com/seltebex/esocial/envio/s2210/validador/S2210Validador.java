/*
 * Loads six reference tables once through the given connection and keeps them for the life of the
 * instance. Each instance validar call hands them, with the CAT, to S2210CatValidador, so many
 * events can be checked without new queries. A static pre-check tests the key fields of an S-2210
 * form before fuller validation. Another static method reports whether an event differs from the
 * form stored as JSON in a saved CAT record.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.integracao.s2210.IntegracaoS2210Formulario;
import br.com.seltebex.esocial.business.integracao.s2210.dto.CatDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.EvtCATDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela13.Tabela13Model;
import br.com.seltebex.esocial.model.tabelas.tabela14.Tabela14Model;
import br.com.seltebex.esocial.model.tabelas.tabela15.Tabela15Model;
import br.com.seltebex.esocial.model.tabelas.tabela17.Tabela17Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.persistence.tabelas.Tabela06Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela13Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela14Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela15Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela17Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela20Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class S2210Validador {

	private List<Tabela06Model> tabela06;
	private List<Tabela13Model> tabela13;
	private List<Tabela14Model> tabela14;
	private List<Tabela15Model> tabela15;
	private List<Tabela17Model> tabela17;
	private List<Tabela20Model> tabala20;

	/**
	 * The connection must be usable here, since every table is read at construction. Later changes
	 * to the tables are not seen by this instance.
	 */
	public S2210Validador(Conexao conexao) {
		tabela06 = new Tabela06Persistence(conexao).buscarRegistros();
		tabela13 = new Tabela13Persistence(conexao).buscarRegistros();
		tabela14 = new Tabela14Persistence(conexao).buscarRegistros();
		tabela15 = new Tabela15Persistence(conexao).buscarRegistros();
		tabela17 = new Tabela17Persistence(conexao).buscarRegistros();
		tabala20 = new Tabela20Persistence(conexao).buscarRegistros();

	}

	/**
	 * Validation itself is done by S2210CatValidador. This method only supplies the cached tables
	 * in the order that method expects.
	 */
	public EsMensagens validar(CatDTO vo, Date dtAdmissao, String codCateg) {
		return S2210CatValidador.validar(vo, dtAdmissao, codCateg, tabela06, tabela13, tabela14, tabela15, tabela17, tabala20);
	}

	public static EsMensagens verificarCamposChave(IntegracaoS2210Formulario formulario) {
		final EsMensagens esMensagens = new EsMensagens();
		// Each later check dereferences these levels, so any missing one returns a single combined
		// message without checking further.
		if (formulario == null || formulario.getEvtCAT() == null || formulario.getEvtCAT().getIdeVinculo() == null || formulario.getEvtCAT().getCat() == null) {
			esMensagens.adicionarNovoErro(formatarMensagemFormularioIncompleto());
			return esMensagens;
		}

		if (formulario.getEvtCAT().getCat().getDtAcid() == null) {
			esMensagens.adicionarNovoErro("Data do acidente não preenchido.");
		}

		if (formulario.getEvtCAT().getCat().getTpCat() == null) {
			esMensagens.adicionarNovoErro("Tipo de Comunicação de Acidente de Trabalho não preenchido.");
		}

		if (!ValidadorUtils.preenchido(formulario.getEvtCAT().getIdeVinculo().getCpfTrab())) {
			esMensagens.adicionarNovoErro("CPF do trabalhador não preenchido.");
		}

		final IdeVinculoSstDTO ideVinculo = formulario.getEvtCAT().getIdeVinculo();

		// Together with the next check, exactly one of codCateg and matrícula must be filled: both
		// filled gives the first error, neither gives the second.
		if (SstUtils.codCategPreenchido(ideVinculo) && SstUtils.matriculaPreenchida(ideVinculo)) {
			esMensagens.adicionarNovoErro("O código da categoria deve ser informado somente se não houver preenchimento de matricula.");
		}

		if (!SstUtils.codCategPreenchido(ideVinculo) && !SstUtils.matriculaPreenchida(ideVinculo)) {
			esMensagens.adicionarNovoErro("A matrícula deve ser informada. No caso de TSVE e sem informação de matricula deve ser informado o codCateg.");
		}

		return esMensagens;
	}

	/**
	 * Builds a multi-line message with each item prefixed by " - " and ended with CRLF.
	 */
	private static String formatarMensagemFormularioIncompleto() {
		final StringBuilder msg = new StringBuilder();
		msg.append(" - Formulário incompleto. Devem ser preenchidos os campos: ").append("\r\n");
		msg.append(" - Data do acidente;").append("\r\n");
		msg.append(" - Hora do acidente;").append("\r\n");
		msg.append(" - Tipo da Comunicação de Acidente de Trabalho;").append("\r\n");
		msg.append(" - CPF do trabalhador;").append("\r\n");
		msg.append(" - Matrícula do trabalhador do trabalhador;").append("\r\n");

		return msg.toString();
	}

	/**
	 * Deserializes the stored JSON back into a form and compares its event with the given one,
	 * returning true when they differ. The outcome depends on how EvtCATDTO defines equals.
	 */
	public static boolean possuiAlteracoes(EvtCATDTO evtCAT, ComunicacaoAcidenteTrabalhoModel catModel) {
		final IntegracaoS2210Formulario formularioOriginal = ComunsEsocial.recuperarObjetoDoJson(catModel.getJson().getJson(), IntegracaoS2210Formulario.class);
		return !evtCAT.equals(formularioOriginal.getEvtCAT());
	}

}
