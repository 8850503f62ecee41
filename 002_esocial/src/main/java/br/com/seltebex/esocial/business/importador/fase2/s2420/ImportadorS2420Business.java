/*
 * Imports a downloaded S-2420 benefit termination event into the database, inside a transaction
 * opened by the caller. The entry method branches on the send type. Exclusion logically deletes
 * the termination found by the original receipt, and rectification reloads it by that receipt and
 * overwrites it from the XML. Inclusion checks the beneficiary and the benefit, then inserts or
 * updates a termination. Paths that pass their checks rebuild the event XML and register the
 * receipt with a description taken from the beneficiary, and any failed check ends the import with
 * an error message.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2420;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.terminobeneficio.TerminoBeneficioUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.terminobeneficio.TerminoBeneficioGeradorXml;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.terminobeneficio.TerminoBeneficioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class ImportadorS2420Business {

	/**
	 * Lê o xml de download e, conforme o tipo de envio, inclui, atualiza ou exclui o registro no banco de dados
	 * 
	 * @param downloadXml xml baixado do evento
	 * @param idCliente cliente dono do registro
	 * @param conexao conexão com a transação aberta
	 * @return mensagens de erro ou aviso da importação
	 */
	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();

		BeneficiarioModel beneficiarioModel = null;
		TerminoBeneficioModel modelTerminoBeneficio = null;

		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {

			// Exclusion and rectification find the stored termination by the receipt number of the
			// event they refer to.
			modelTerminoBeneficio = carregarTerminoBeneficioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);

			if (modelTerminoBeneficio == null) {
				esMensagens.adicionarNovoErro("Término do beneficio não encontrado para exclusão");
				return esMensagens;
			}

			// The beneficiary is resolved before the logical deletion, so a missing beneficiary
			// leaves the record in place; the CPF is taken from the stored termination.
			beneficiarioModel = carregarBeneficiarioDoTermino(modelTerminoBeneficio.getCpfBenef(), idCliente, conexao);

			if (beneficiarioModel == null) {
				esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário do término do beneficio para exclusão");
				return esMensagens;
			}

			// The deleted model is still used below to generate the XML and to register the
			// receipt.
			conexao.excluirLogicamente(modelTerminoBeneficio);

		} else {

			if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO)) {

				modelTerminoBeneficio = carregarTerminoBeneficioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);

				if (modelTerminoBeneficio == null) {
					esMensagens.adicionarNovoErro("Não foi encontrato o evento original do Término do Beneficio");
					return esMensagens;
				}

				beneficiarioModel = carregarBeneficiarioDoTermino(modelTerminoBeneficio.getCpfBenef(), idCliente, conexao);

				if (beneficiarioModel == null) {
					esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da retificação do término do beneficio");
					return esMensagens;
				}
			} else { // INCLUSÃO

				if (beneficiarioModel == null) {
					// With no stored record, the CPF comes from the ideBeneficio group of the
					// downloaded XML.
					String cpfBenef = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[] { "ideBeneficio", "cpfBenef" });

					if (cpfBenef == null) {
						esMensagens.adicionarNovoErro("Erro ao recupar a o cpf do Beneficiário do Término do Beneficio");
						return esMensagens;
					}

					beneficiarioModel = carregarBeneficiarioDoTermino(cpfBenef, idCliente, conexao);

					if (beneficiarioModel == null) {
						esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário do término do beneficio");
						return esMensagens;
					}
				}

				if (modelTerminoBeneficio == null) {

					String nrBeneficio = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[] { "ideBeneficio", "nrBeneficio" });

					if (nrBeneficio == null) {
						esMensagens.adicionarNovoErro("Erro ao recupar a o nº do benefcio do Término do Beneficio");
						return esMensagens;
					}

					// A termination is recorded only for a benefit number that the persistence
					// layer reports as existing for this client.
					if (!verificarSeBeneficioExiste(nrBeneficio, idCliente, conexao)) {
						esMensagens.adicionarNovoErro("Erro ao recupar a o benefcio para cadastrar o Término do Beneficio");
						return esMensagens;
					}

					// An existing termination for the benefit is reused; if none exists the model
					// stays null and the converter builds a new one to insert.
					TerminoBeneficioModel novoModelTerminoBeneficio = carregarTerminoBeneficio(nrBeneficio, idCliente, conexao);

					if (novoModelTerminoBeneficio != null) {

						// se o término do banco já foi enviado ao governo, grava um novo a partir dele
						if (verificaSeTerminoDoBancoFoiEnviadoGOV(novoModelTerminoBeneficio, conexao)) {
							modelTerminoBeneficio = new TerminoBeneficioModel(novoModelTerminoBeneficio);
						} else {
							modelTerminoBeneficio = novoModelTerminoBeneficio;
						}

					}
				}
			}

			modelTerminoBeneficio = ConverterJsonParaS2420.converterJsonParaModel(downloadXml.getXml(), modelTerminoBeneficio);

			// The start competence is a six-digit yyyyMM integer: the processing date formatted as
			// yyyy-MM-dd is cut to yyyy-MM and the dash dropped.
			modelTerminoBeneficio.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));

			// A model that was never saved gets the client and the maximum end competence before
			// insertion; a model with an id is updated.
			if (modelTerminoBeneficio.getIdTerminoBeneficio() == null) {
				modelTerminoBeneficio.setIdCliente(idCliente);
				modelTerminoBeneficio.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
				modelTerminoBeneficio = conexao.inserir(modelTerminoBeneficio);

			} else {
				modelTerminoBeneficio = conexao.atualizar(modelTerminoBeneficio);
			}

			// A null return from insert or update counts as a failed write.
			if (modelTerminoBeneficio == null) {
				esMensagens.adicionarNovoErro("Erro ao gravar o término do beneficio do evento S-2420");
				return esMensagens;
			}
		}

		// Warnings or errors from XML generation stop the import before the receipt is registered;
		// database writes already made stay in the caller's transaction.
		FormularioXml formularioXml = new TerminoBeneficioGeradorXml().gerar(modelTerminoBeneficio, beneficiarioModel, downloadXml);

		if (formularioXml.getEsMensagens().contemAvisoOuErro()) {
			esMensagens.adicionar(formularioXml.getEsMensagens());
			return esMensagens;
		}

		// Uses the benefit number and the beneficiary's CPF and name; beneficiarioModel is
		// non-null on every path that reaches here.
		String descricao = TerminoBeneficioUtils.montarDescricao(modelTerminoBeneficio.getNrBeneficio(), beneficiarioModel.getPessoa().getCpf(), beneficiarioModel.getPessoa().getNome());

		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, modelTerminoBeneficio.getIdTerminoBeneficio(), descricao, formularioXml.getXml(), idCliente, conexao);

		return esMensagens;
	}

	private static TerminoBeneficioModel carregarTerminoBeneficioPeloNumeroRecibo(String numeroRecibo, Conexao conexao) {
		TerminoBeneficioPersistence persistencia = new TerminoBeneficioPersistence(conexao);
		return persistencia.buscarTerminoBeneficioPeloNumeroRecibo(numeroRecibo);
	}

	private static BeneficiarioModel carregarBeneficiarioDoTermino(String cpfBeneficiario, UUID idCliente, Conexao conexao) {
		BeneficiarioPersistence persistencia = new BeneficiarioPersistence(conexao);
		return persistencia.buscarBeneficiarioVigente(cpfBeneficiario, idCliente);
	}

	/**
	 * Checks the benefit through the termination persistence, by benefit number and client.
	 */
	private static boolean verificarSeBeneficioExiste(String nrBeneficio, UUID idCliente, Conexao conexao) {
		TerminoBeneficioPersistence persistencia = new TerminoBeneficioPersistence(conexao);
		return persistencia.verificarSeBeneficioExiste(nrBeneficio, idCliente);
	}

	private static TerminoBeneficioModel carregarTerminoBeneficio(String nrBeneficio, UUID idCliente, Conexao conexao) {
		TerminoBeneficioPersistence persistencia = new TerminoBeneficioPersistence(conexao);
		return persistencia.buscarTerminoBeneficioPeloNrBeneficio(nrBeneficio, idCliente);
	}
	
	/**
	 * True when the lot items show this termination id as already sent successfully as an S-2420
	 * event.
	 */
	private static boolean verificaSeTerminoDoBancoFoiEnviadoGOV(TerminoBeneficioModel novoModelTerminoBeneficioModel, Conexao conexao) {
		LoteItemPersistence persistencia = new LoteItemPersistence(conexao);
		return persistencia.registroJaEnviadoComSuesso(novoModelTerminoBeneficioModel.getIdTerminoBeneficio(), ArquivoEsocial.S_2420);
	}
}
