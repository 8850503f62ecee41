/*
 * Imports one downloaded S-2205 worker-change event onto the caller's open connection, and does no
 * commit or rollback of its own. An exclusion logically deletes the worker found by receipt
 * number, and a rectification only checks that this worker exists. Any other send type reads the
 * CPF and change date from the XML and loads the stored version in force on or before that date.
 * It then either inserts a new worker version, closing the previous version's validity and linking
 * the worker's contracts, or updates the stored version in place. Each path that gets past its
 * checks then regenerates the event XML and records the receipt number against the worker.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2205;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.trabalhador.TrabalhadorGeradorXml;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ImportadorS2205Business {

	/**
	 * Returns the collected messages, and an empty result means the import went through. Early
	 * returns happen before any write, except after XML generation, where writes already made stay
	 * on the connection and the messages are the only signal to the caller.
	 */
	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		TrabalhadorModel trabalhadorModel = null;

		TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
		// This lookup by the receipt that originated the event serves only the exclusion and
		// rectification branches, because the third branch overwrites trabalhadorModel.
		trabalhadorModel = persistence.buscarTrabalhadorPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento());

		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			if (trabalhadorModel == null) {
				esMensagens.adicionarNovoErro("Trabalhador não encontrado para exclusão");
				return esMensagens;
			}
			// After the logical delete, control falls through so the return XML is still generated
			// from the deleted model and its receipt recorded.
			conexao.excluirLogicamente(trabalhadorModel);

		} else if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO)) {
			// A rectification changes no stored data here, so the stored model goes straight to
			// XML generation and receipt recording.
			if (trabalhadorModel == null) {
				esMensagens.adicionarNovoErro("Não foi encontrado o evento original da Alteração Cadastral");
				return esMensagens;
			}

		} else {
			// The CPF is read from the ideTrabalhador/cpfTrab path of the event XML.
			String cpfTrab = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[] { "ideTrabalhador", "cpfTrab" });

			if (cpfTrab == null) {
				esMensagens.adicionarNovoErro("Erro ao recupar o cpf da Alteração Cadastral");
				return esMensagens;
			}

			Date dtAlteracao = ImportadorXmlUtils.retornarCampoNoFormatoDate(downloadXml.getXml(), new String[] { "alteracao", "dtAlteracao" });
			if (dtAlteracao == null) {
				esMensagens.adicionarNovoErro("Erro ao recupar a data da Alteração Cadastral");
				return esMensagens;
			}

			// The stored version found here drives the branch choice below, and in the new-record
			// branch it also supplies the birth country and birth date.
			TrabalhadorModel trabalhadorBanco = persistence.buscarTrabalhadorDaAlteracaoOuAnterior(cpfTrab, dtAlteracao, idCliente);

			// A stored version with no change date always produces a new record.
			boolean deveCriarNovoRegistro = trabalhadorBanco.getDtAlteracao() == null ? true : false;

			// Example: stored change date 2021-03-01 and XML date 2021-05-01 differ, so a new
			// version is created. With equal dates, an INCLUSAO also creates a new version, while
			// any other type updates the stored one in place.
			if (deveCriarNovoRegistro == false && (dtAlteracao.compareTo(trabalhadorBanco.getDtAlteracao()) != 0 || TipoEnvio.INCLUSAO.equals(downloadXml.getTipoEnvio()))) {
				deveCriarNovoRegistro = true;
			}

			//Novo registro: ajusta as vigencias e cria as vinculacoes
			// ContratoComVinculo,ContratoSemVinculo
			if (deveCriarNovoRegistro) {
				// A null base makes the converter build a fresh model from the XML alone, so birth
				// country and birth date are copied from the stored version on the next lines.
				trabalhadorModel = ConverterJsonParaS2205.converterJsonParaModel(downloadXml.getXml(), null);
				if (trabalhadorModel == null) {
					esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2205");
					return esMensagens;
				}

				//Ajuste informações do trabalhador anterior
				trabalhadorModel.setPaisNascto(trabalhadorBanco.getPaisNascto());//País de nascimento
				trabalhadorModel.getPessoa().setDtNascto(trabalhadorBanco.getPessoa().getDtNascto());//Data de nascimento

				// The client id must be set before the validity helpers run, because they query by
				// it. The next line derives the start competence as yyyyMM: a processing date of
				// 2021-07-15 formats as "2021-07-15", substring(0, 7) gives "2021-07", and
				// dropping "-" gives 202107.
				trabalhadorModel.setIdCliente(idCliente);

				//Vigencia inicial no formato yyyyMM a partir da data de processamento
				trabalhadorModel.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));

				//Ajusta data fim da vigencia do trabalhador anterior
				ajustarDataFimTrabalhadorAnterior(trabalhadorModel, conexao);

				//Ajusta data fim da vigencia do trabalhador atual
				trabalhadorModel = ajustarDataFimTrabalhadorAtual(trabalhadorModel, conexao);

				//Pessoa
				trabalhadorModel.setPessoa(conexao.inserir(trabalhadorModel.getPessoa()));
				//Enderecos da pessoa
				if (trabalhadorModel.getPessoa().getEnderecos() != null && !trabalhadorModel.getPessoa().getEnderecos().isEmpty()) {
					for (EnderecoModel endereco : trabalhadorModel.getPessoa().getEnderecos()) {
						if (endereco.getNacional() != null) {
							// Each national or foreign child is inserted first and the returned
							// instance set back on the address, so the address row is inserted
							// pointing at the persisted child.
							endereco.setNacional(conexao.inserir(endereco.getNacional()));
						}
						if (endereco.getExterior() != null) {
							endereco.setExterior(conexao.inserir(endereco.getExterior()));
						}
						conexao.inserir(endereco);
					}
				}
				//Dependentes da pessoa
				if (trabalhadorModel.getPessoa().getDependentes() != null && !trabalhadorModel.getPessoa().getDependentes().isEmpty()) {
					for (DependenteModel dependente : trabalhadorModel.getPessoa().getDependentes()) {
						conexao.inserir(dependente);
					}
				}

				// The worker is inserted only after its person, addresses and dependants, and the
				// returned instance replaces the local one so the contract links below refer to
				// the persisted worker.
				trabalhadorModel = conexao.inserir(trabalhadorModel);

				//Vinculos com os contratos com vinculo e sem vinculo do trabalhador
				criarVinculoContratoComVinculo(trabalhadorModel, conexao);

				criarVinculoContratoSemVinculo(trabalhadorModel, conexao);

			} else {
				// Here the stored version is passed as the base, so the converter fills the
				// existing record instead of a fresh one.
				trabalhadorModel = ConverterJsonParaS2205.converterJsonParaModel(downloadXml.getXml(), trabalhadorBanco);
				if (trabalhadorModel == null) {
					esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2205");
					return esMensagens;
				}

				//Pessoa
				trabalhadorModel.setPessoa(conexao.atualizar(trabalhadorModel.getPessoa()));
				//Enderecos da pessoa
				if (trabalhadorBanco.getPessoa().getEnderecos() != null && !trabalhadorBanco.getPessoa().getEnderecos().isEmpty()) {
					// Addresses are replaced, not merged: every stored address, with its national
					// and foreign child rows, is deleted before the converted ones are inserted.
					for (EnderecoModel endereco : trabalhadorBanco.getPessoa().getEnderecos()) {
						if (endereco.getNacional() != null) {
							conexao.excluir(endereco.getNacional());
						}
						if (endereco.getExterior() != null) {
							conexao.excluir(endereco.getExterior());
						}
						conexao.excluir(endereco);
					}
				}
				//Dependentes da pessoa
				if (trabalhadorBanco.getPessoa().getDependentes() != null && !trabalhadorBanco.getPessoa().getDependentes().isEmpty()) {
					// Stored dependants are likewise all deleted and then re-created from the
					// converted model.
					for (DependenteModel dependente : trabalhadorBanco.getPessoa().getDependentes()) {
						conexao.excluir(dependente);
					}
				}

				if (trabalhadorModel.getPessoa().getEnderecos() != null && !trabalhadorModel.getPessoa().getEnderecos().isEmpty()) {
					for (EnderecoModel endereco : trabalhadorModel.getPessoa().getEnderecos()) {
						if (endereco.getNacional() != null) {
							endereco.setNacional(conexao.inserir(endereco.getNacional()));
						}
						if (endereco.getExterior() != null) {
							endereco.setExterior(conexao.inserir(endereco.getExterior()));
						}
						conexao.inserir(endereco);
					}
				}

				//Dependentes da pessoa
				if (trabalhadorModel.getPessoa().getDependentes() != null && !trabalhadorModel.getPessoa().getDependentes().isEmpty()) {
					for (DependenteModel dependente : trabalhadorModel.getPessoa().getDependentes()) {
						conexao.inserir(dependente);
					}
				}
				// The worker row is updated last, after its person and child rows are in place.
				trabalhadorModel = conexao.atualizar(trabalhadorModel);
			}
		}

		//Gerando retorno

		FormularioXml formulario = new TrabalhadorGeradorXml().gerar(trabalhadorModel, downloadXml, conexao);
		// If the generator reports any warning or error, its messages are copied out and the
		// receipt is not recorded.
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			esMensagens.adicionar(formulario.getEsMensagens());
			return esMensagens;
		}

		// The pending-item description is built from the person's CPF and name.
		String descricao = TrabalhadorUtils.descricaoPendencia(trabalhadorModel.getPessoa().getCpf(), trabalhadorModel.getPessoa().getNome());
		// The receipt is recorded with the worker's id, the generated XML and the client, on the
		// same open transaction.
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, trabalhadorModel.getIdTrabalhador(), descricao, formulario.getXml(), idCliente, conexao);

		return esMensagens;
	}

	/**
	 * Closes the version that precedes the new one, found by CPF, change date, client and worker
	 * id. Let P be the competence that VigenciaUtils returns as preceding the new start. The
	 * previous version always ends at P, and if it started at or after the new start, its start is
	 * also moved to P so it never starts after it ends. Example: both versions start at 202107, so
	 * the previous one gets start and end P. With no previous version, nothing changes.
	 */
	private static void ajustarDataFimTrabalhadorAnterior(TrabalhadorModel trabalhadorModel, Conexao conexao) {
		TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
		TrabalhadorModel anterior = persistence.buscarTrabalhadorAnterior(trabalhadorModel.getPessoa().getCpf(),
				trabalhadorModel.getDtAlteracao(), trabalhadorModel.getIdCliente(), trabalhadorModel.getIdTrabalhador());

		//Anterior não existe
		if (anterior == null) {
			return;
		}

		//A data de inicio já foi tratada
		Integer vigenciaAnterior = VigenciaUtils.retornarVigenciaAnterior(trabalhadorModel.getDataInicio());

		//Precisa atualizar a data de inicio para ajustar vigencia
		if (anterior.getDataInicio() >= trabalhadorModel.getDataInicio()) {
			anterior.setDataInicio(vigenciaAnterior);
		}

		//Ajustando dataFim do anterior
		anterior.setDataFim(vigenciaAnterior);
		conexao.atualizar(anterior);
	}

	/**
	 * Sets the new version's end competence and returns the same instance. With no later version
	 * for the CPF and client, the end is MAXIMA_COMPETENCIA_FINAL_NUMERICO, which keeps the
	 * version in force. Otherwise it ends at the competence VigenciaUtils gives as preceding the
	 * later version's start. It needs dataInicio, idCliente and the person's CPF already set.
	 */
	private static TrabalhadorModel ajustarDataFimTrabalhadorAtual(TrabalhadorModel trabalhadorModel, Conexao conexao) {

		TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
		TrabalhadorModel posterior = persistence.buscarTrabalhadorPosterior(trabalhadorModel.getPessoa().getCpf(), trabalhadorModel.getDtAlteracao(),
				trabalhadorModel.getIdCliente());

		//Posterior não existe, então este esta em vigencia
		if (posterior == null) {
			trabalhadorModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			return trabalhadorModel;
		}

		//Ajustando dataFim do trabalhadorModel, pois possui um posterior
		trabalhadorModel.setDataFim(VigenciaUtils.retornarVigenciaAnterior(posterior.getDataInicio()));
		return trabalhadorModel;
	}

	/**
	 * Inserts one link row between the new worker version and each employment contract found for
	 * its CPF and client. A null or empty list inserts nothing, so it must run after the worker
	 * insert.
	 */
	private static void criarVinculoContratoComVinculo(TrabalhadorModel trabalhadorModel, Conexao conexao) {
		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);

		List<ContratoTrabalhadorComVinculoModel> contratos = persistence.buscarContratosDoTrabalhador(trabalhadorModel.getPessoa().getCpf(),
				trabalhadorModel.getIdCliente());
		if (contratos != null && !contratos.isEmpty()) {
			contratos.stream().forEach(contratoModel -> {
				ContratoComVinculoTrabalhadorModel vinculo = new ContratoComVinculoTrabalhadorModel();
				vinculo.setTrabalhador(trabalhadorModel);
				vinculo.setContratoTrabalhadorComVinculo(contratoModel);
				conexao.inserir(vinculo);
			});
		}
	}

	/**
	 * Does the same for contracts without employment ties, with one link row per contract found
	 * and nothing inserted for a null or empty list.
	 */
	private static void criarVinculoContratoSemVinculo(TrabalhadorModel trabalhadorModel, Conexao conexao) {
		ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);

		List<ContratoTrabalhadorSemVinculoModel> contratos = persistence.buscarContratosDoTrabalhador(trabalhadorModel.getPessoa().getCpf(),
				trabalhadorModel.getIdCliente());
		if (contratos != null && !contratos.isEmpty()) {
			contratos.stream().forEach(contratoModel -> {
				ContratoSemVinculoTrabalhadorModel vinculo = new ContratoSemVinculoTrabalhadorModel();
				vinculo.setTrabalhador(trabalhadorModel);
				vinculo.setContratoTrabalhadorSemVinculo(contratoModel);
				conexao.inserir(vinculo);
			});
		}
	}

}
