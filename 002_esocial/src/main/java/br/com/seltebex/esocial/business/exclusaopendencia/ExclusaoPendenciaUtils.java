/*
 * Holds static checks that decide whether a pending event of each kind may be removed, plus
 * helpers used during removal. Each validarSePodeExcluir method builds a new EsMensagens, adds
 * errors or warnings to it and returns it for the caller to inspect. Only the afastamento check
 * also writes to the database. Of the other helpers, agruparPendenciasPorTipoArquivo groups
 * pendências by ArquivoEsocial, instanciarHistoricoExclusaoPendencia builds an unsaved history
 * record, and excluirItem deletes lot items after their error rows.
 */
package br.com.seltebex.esocial.business.exclusaopendencia;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.esocial.persistence.reintegracao.ReintegracaoPersistence;
import br.com.seltebex.esocial.persistence.s2299.S2299Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ExclusaoPendenciaUtils {
	public static final String MSG_SUCESSO_EXCLUIR_PENDENCIA = "Pendência excluída com sucesso.";

	/**
	 * A null afastamento gives the only error here; every other outcome is a warning. Both initial
	 * registrations are compared. If either one matches the afastamento, the result is either a
	 * warning alone or a cleared end date that is saved.
	 */
	public static EsMensagens validarSePodeExcluirAfastamento(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, AfastamentoModel afastamento) {
		EsMensagens esMensagens = new EsMensagens();
		if(afastamento == null) {
			esMensagens.adicionarNovoErro("Afastamento não encontrado ou já deletado anteriormente.");
			return esMensagens;
		}
		boolean atualizarRegistroAfastamento = false;
		// Both registrations are looked up by matrícula and client, whether or not the other
		// exists, and either may be null.
		ContratoTrabalhadorSemVinculoModel contratoSemVinculo = persistence.buscarCadastroInicialSemVinculo(afastamento.getMatricula(), idCliente);
		ContratoTrabalhadorComVinculoModel contratoComVinculo = persistence.buscarCadastroInicialComVinculo(afastamento.getMatricula(), idCliente);
		// A match needs the registration's codMotAfast to be filled and equal to the
		// afastamento's, and its dtIniAfast to be non-null and equal as well. If both
		// registrations match an afastamento that has no end date, the same warning is added
		// twice.
		if (contratoSemVinculo != null 
		    && ValidadorUtils.preenchido(contratoSemVinculo.getCodMotAfast()) 
		    && contratoSemVinculo.getCodMotAfast().equals(afastamento.getCodMotAfast()) 
		    && contratoSemVinculo.getDtIniAfast() != null 
		    && contratoSemVinculo.getDtIniAfast().equals(afastamento.getDtIniAfast())) {
				if(afastamento.getDtTermAfast() != null) { 
					atualizarRegistroAfastamento = true;
				} else {
					esMensagens.adicionarNovoAviso("Não é possível excluir esta pendência, pois o afastamento consta no cadastro inicial, com data de término nula e a data início e código motivo afastamento igual ao cadastro inicial.");
				}
		}
		if (contratoComVinculo != null 
		    && ValidadorUtils.preenchido(contratoComVinculo.getCodMotAfast()) 
		    && contratoComVinculo.getCodMotAfast().equals(afastamento.getCodMotAfast()) 
		    && contratoComVinculo.getDtIniAfast() != null 
		    && contratoComVinculo.getDtIniAfast().equals(afastamento.getDtIniAfast())) {
			if(afastamento.getDtTermAfast() != null) { 
				atualizarRegistroAfastamento = true;
			} else {
				esMensagens.adicionarNovoAviso("Não é possível excluir esta pendência, pois o afastamento consta no cadastro inicial, com data de término nula e a data início e código motivo afastamento igual ao cadastro inicial.");
			}
		}
		// The flag can be set by either block, but the update below runs once even when both
		// registrations match.
		if(atualizarRegistroAfastamento) {
			// Afastamento do cadastro inicial: reabre o término para permitir nova integração
			afastamento.setDtTermAfast(null);
			// This mutates the caller's afastamento object in place as well as saving it through
			// the shared connection.
			conexao.atualizar(afastamento);
			esMensagens.adicionarNovoAviso("A pendência não pode ser excluída, pois o afastamento está no cadastro inicial, porém o sistema alterou a data término do afastamento para nulo, para que possa ser feito a integração novamente.");
		}
		return esMensagens;
	}

	/**
	 * A null cessão and a cessão that already has an end date each add an error. Either error
	 * stops the method before the registration lookup.
	 */
	public static EsMensagens validarSePodeExcluirCessaoInicio(ExclusaoPendenciasPersistence persistence, UUID idCliente, CessaoModel cessao) {
		EsMensagens esMensagens = new EsMensagens();
		if(cessao == null) {
			esMensagens.adicionarNovoErro("Cessão não encontrada ou já deletada anteriormente.");
		}

		if(cessao != null 
		   && cessao.getDtTermCessao() != null) {
			esMensagens.adicionarNovoErro("Não é possível deletar o início da cessão antes de deletar o fim dessa cessão");
		}
		// This early return is required, because the lookup below dereferences cessao and would
		// throw on null.
		if(esMensagens.contemAvisoOuErro())  {
			return esMensagens;
		}
		// Only the registration with vínculo is consulted. A matching dtIniCessao yields a
		// warning, not an error.
		ContratoTrabalhadorComVinculoModel contratoComVinculo = persistence.buscarCadastroInicialComVinculo(cessao.getMatricula(), idCliente);
		if (contratoComVinculo != null 
			&& contratoComVinculo.getDtIniCessao() != null 
			&& contratoComVinculo.getDtIniCessao().equals(cessao.getDtIniCessao())) {
			esMensagens.adicionarNovoAviso("Não é possível excluir esta pendência, pois a cessão consta no cadastro inicial.");
		}
		return esMensagens;
	}

	public static EsMensagens validarSePodeExcluirRubrica(RubricaModel rubrica) {
		EsMensagens esMensagens = new EsMensagens();
		if(rubrica == null || rubrica.getIdRubrica() == null) {
			esMensagens.adicionarNovoErro("Não foi encontrada a rubrica na base de dados.");
		}
		return esMensagens;
	}

	/**
	 * A null desligamento or a null id ends the check with an error. Otherwise any reintegração
	 * found after dtDeslig for the same CPF, matrícula and client blocks the removal.
	 */
	public static EsMensagens validarSePodeExcluirDesligamento2Fase(UUID idCliente, DesligamentoModel desligamento, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		if(desligamento == null || desligamento.getIdDesligamento() == null) {
			esMensagens.adicionarNovoErro("Não foi encontrado o desligamento na base de dados.");
			return esMensagens;
		}
		// The S2299Persistence is created over the caller's connection, so the query runs on that
		// same connection.
		S2299Persistence s2299Persistence = new S2299Persistence(conexao);
		ReintegracaoModel reintegracao = s2299Persistence.buscarReintegracaoPosteriorDesligamento(desligamento.getCpfTrab(), desligamento.getMatricula(), desligamento.getDtDeslig(), idCliente);
		if(reintegracao != null) {
			esMensagens.adicionarNovoErro("Existe uma reintegração posterior ao desligamento, não sendo possível excluir esta pendência.");
		}
		return esMensagens;
	}

	public static EsMensagens validarSePodeExcluirCessaoFim(CessaoModel cessao) {
		EsMensagens esMensagens = new EsMensagens();
		if(cessao == null) {
			esMensagens.adicionarNovoErro("Cessão não encontrada ou já deletada anteriormente.");
		}
		return esMensagens;
	}

	/**
	 * A null reintegração returns at once. Otherwise two independent checks run, so both errors
	 * can be reported together.
	 */
	public static EsMensagens validarSePodeExcluirReintegracao(Conexao conexao, UUID idCliente, ReintegracaoModel reintegracao) {
		EsMensagens esMensagens = new EsMensagens();
		if(reintegracao == null) {
			esMensagens.adicionarNovoErro("Reintegração não encontrada ou já deletada anteriormente.");
			return esMensagens;
		}
		ReintegracaoPersistence reintegracaoPersistence = new ReintegracaoPersistence(conexao);
		String cpfTrab = reintegracao.getCpfTrab();
		String matricula = reintegracao.getMatricula();
		// The first query fetches the contract holding a desligamento, and the error fires when
		// that dtDeslig is after dtEfetRetorno. The second query covers any separate desligamento
		// after that date.
		ContratoTrabalhadorComVinculoModel contratoModel = reintegracaoPersistence.buscarContratoComDesligamento(cpfTrab, matricula, idCliente);
		DesligamentoModel desligamentoPosteriorReintegracaoModel = reintegracaoPersistence.buscarDesligamentoPosteriorDataInformada(cpfTrab, matricula, reintegracao.getDtEfetRetorno(), idCliente);
		if(contratoModel != null && contratoModel.getDtDeslig().after(reintegracao.getDtEfetRetorno())) {
			esMensagens.adicionarNovoErro("Existe um desligamento no contrato que é posterior a data da reintegração. Não é possível deletar essa pendência.");
		}
		if(desligamentoPosteriorReintegracaoModel != null) {
			esMensagens.adicionarNovoErro("Existe um desligamento posterior a esta reintegração. Não é possível deletar essa pendência.");
		}
		return esMensagens;

	}

	public static EsMensagens validarSePodeExcluirTermino(TerminoModel termino) {
		EsMensagens esMensagens = new EsMensagens();
		if(termino == null) {
			esMensagens.adicionarNovoErro("Término não encontrado ou já deletado anteriormente.");
		}
		return esMensagens;
	}

	/**
	 * Dependent records are checked in a fixed order: términos, afastamentos, remunerações, then
	 * pendências 2205/2306. The first one found returns a single error, so at most one error is
	 * ever reported.
	 */
	public static EsMensagens validarSePodeExcluirCadastroInicialSemVinculo(ContratoSemVinculoTrabalhadorModel cadastroInicial, ExclusaoPendenciasPersistence persistence, UUID idCliente) {
		EsMensagens esMensagens = new EsMensagens();
		if(cadastroInicial == null) {
			esMensagens.adicionarNovoErro("Cadastro inicial sem vinculo não encontrado ou já deletado anteriormente.");
			return esMensagens;
		}
		// The CPF is reached through trabalhador and then pessoa, and the matrícula comes from the
		// contract.
		String cpfTrab = cadastroInicial.getTrabalhador().getPessoa().getCpf();
		String matricula = cadastroInicial.getContratoTrabalhadorSemVinculo().getMatricula();
		TerminoModel terminos = persistence.buscarTerminos(cpfTrab, matricula, idCliente);
		if(terminos != null) {
			esMensagens.adicionarNovoErro("Contrato sem vínculo encerrado, exclua a rescisão primeiro");
			return esMensagens;
		}

		List<AfastamentoModel> afastamentos = persistence.buscarAfastamentos(cpfTrab, matricula, idCliente);
		if(afastamentos != null && !afastamentos.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato sem vínculo com afastamento(s), exclua o(s) afastamento(s) primeiro");
			return esMensagens;
		}

		// Remunerações are searched by CPF alone. Any periodic event of the worker blocks the
		// removal, even one under a different matrícula.
		List<RemuneracaoModel> remuneracoes = persistence.buscarRemuneracoesPeloCpf(cpfTrab, idCliente);
		if(remuneracoes != null && !remuneracoes.isEmpty()) {
			// The replace turns each "perídico" in the literal into "periódico" before the error
			// is added.
			esMensagens.adicionarNovoErro("Contrato sem vínculo com eventos perídico(s) vinculado, exclua o(s) perídico(s) primeiro".replace("perídico", "periódico"));
			return esMensagens;
		}
		List<PendenciaModel> pendencias2205E2306 = persistence.buscarPendencias2205E2306PorCpfEMatricula(cpfTrab, matricula, idCliente);
		if(pendencias2205E2306 != null && !pendencias2205E2306.isEmpty()){
			esMensagens.adicionarNovoErro("Contrato sem vínculo com eventos não periódico(s) vinculado, exclua o(s) não periódico(s) primeiro");
			return esMensagens;
		}
		return esMensagens;
	}

	/**
	 * This follows the same first-hit-returns pattern as the sem vínculo check, in this order:
	 * desligamentos, afastamentos, cessões, reintegrações, remunerações by CPF, then pendências
	 * 2205/2206.
	 */
	public static EsMensagens validarSePodeExcluirCadastroInicialComVinculo(ContratoComVinculoTrabalhadorModel cadastroInicial, ExclusaoPendenciasPersistence persistence, UUID idCliente) {
		EsMensagens esMensagens = new EsMensagens();
		if(cadastroInicial == null) {
			esMensagens.adicionarNovoErro("Cadastro inicial com vinculo não encontrado ou já deletado anteriormente.");
			return esMensagens;
		}
		String cpfTrab = cadastroInicial.getTrabalhador().getPessoa().getCpf();
		String matricula = cadastroInicial.getContratoTrabalhadorComVinculo().getMatricula();

		List<DesligamentoModel> desligamentos = persistence.buscarDesligamentos(cpfTrab, matricula, idCliente);
		if(desligamentos != null && !desligamentos.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato com vínculo encerrado/reativado, exclua a rescisão/reativação primeiro");
			return esMensagens;
		}

		List<AfastamentoModel> afastamentos = persistence.buscarAfastamentos(cpfTrab, matricula, idCliente);
		if(afastamentos != null && !afastamentos.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato com vínculo com afastamento(s), exclua o(s) afastamento(s) primeiro");
			return esMensagens;
		}

		List<CessaoModel> cessoes = persistence.buscarCessoes(cpfTrab, matricula, idCliente);
		if(cessoes != null && !cessoes.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato com vínculo com cessão(ões), exclua a(s) cessão(ões) primeiro");
			return esMensagens;
		}

		List<ReintegracaoModel> reintegracoes = persistence.buscarReintegracoes(cpfTrab, matricula, idCliente);
		if(reintegracoes != null && !reintegracoes.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato com vínculo com reintegração(ões), exclua a(s) reintegração(ões) primeiro");
			return esMensagens;
		}

		List<RemuneracaoModel> remuneracoes = persistence.buscarRemuneracoesPeloCpf(cpfTrab, idCliente);
		if(remuneracoes != null && !remuneracoes.isEmpty()) {
			esMensagens.adicionarNovoErro("Contrato com vínculo com eventos periódico(s) vinculado, exclua o(s) periódico(s) primeiro");
			return esMensagens;
		}

		List<PendenciaModel> pendencias2205E2206 = persistence.buscarPendencias2205E2206PorCpfEMatricula(cpfTrab, matricula, idCliente);
		if(pendencias2205E2206 != null && !pendencias2205E2206.isEmpty()){
			esMensagens.adicionarNovoErro("Contrato com vínculo com eventos não periódico(s) vinculado, exclua o(s) não periódico(s) primeiro");
			return esMensagens;
		}
		return esMensagens;
	}

	/**
	 * Insertion order is kept within each list, while key order follows the HashMap and is
	 * unspecified. For example, A(file X), B(file Y), C(file X) gives {X:[A,C], Y:[B]}. A null
	 * list throws, and a pendência with a null arquivo lands under the null key.
	 */
	public static Map<ArquivoEsocial, List<PendenciaModel>> agruparPendenciasPorTipoArquivo(List<PendenciaModel> pendencias) {
		Map<ArquivoEsocial, List<PendenciaModel>> mapPendenciaPorTipoArquivo = new HashMap<ArquivoEsocial, List<PendenciaModel>>();
		for (PendenciaModel pendencia : pendencias) {
			ArquivoEsocial tipoArquivo = pendencia.getArquivo();
			if (!mapPendenciaPorTipoArquivo.containsKey(tipoArquivo)) {
				mapPendenciaPorTipoArquivo.put(tipoArquivo, new ArrayList<PendenciaModel>());
			}
			mapPendenciaPorTipoArquivo.get(tipoArquivo).add(pendencia);
		}
		return mapPendenciaPorTipoArquivo;
	}

	/**
	 * Only arquivo, descricao and tipoEnvio are set, and nothing is saved here; persisting the
	 * record is the caller's job.
	 */
	public static RegistroExclusaoPendenciasModel instanciarHistoricoExclusaoPendencia(ArquivoEsocial arquivo, String descricao, TipoEnvio tipoEnvio) {
		RegistroExclusaoPendenciasModel registro = new RegistroExclusaoPendenciasModel();
		registro.setArquivo(arquivo);
		registro.setDescricao(descricao);
		registro.setTipoEnvio(tipoEnvio);
		return registro;
	}

	/**
	 * Within each item the error rows are deleted before the item itself, and each deletion goes
	 * through the caller's connection.
	 */
	public static void excluirItem(List<LoteItemModel> listaLoteItens, Conexao conexao) {
		for (LoteItemModel loteItem : listaLoteItens) {
			if(loteItem.getErrosLoteItem() != null && !loteItem.getErrosLoteItem().isEmpty()) {
				excluirErroLoteItem(conexao, loteItem);
			}
			// The list is cleared even when it was already empty or null, so the item is deleted
			// with no error list attached.
			loteItem.setErrosLoteItem(null);
			conexao.excluir(loteItem);

		}
	}
	private static void excluirErroLoteItem(Conexao conexao, LoteItemModel loteItem) {
		for (ErroLoteItemModel erroLoteItem : loteItem.getErrosLoteItem()) {
			conexao.excluir(erroLoteItem);
		}		
	}

}
