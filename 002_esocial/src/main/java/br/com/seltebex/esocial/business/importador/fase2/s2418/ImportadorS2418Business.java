/*
 * Imports a downloaded S-2418 benefit reactivation event into the database, inside a transaction
 * the caller has already opened. The entry method branches on the send type. Exclusion logically
 * deletes the record found by the original receipt, and rectification reloads that record and
 * overwrites it from the XML. Inclusion checks the beneficiary and a matching benefit termination,
 * saves a reactivation, then logically deletes that termination. Each path that passes its checks
 * rebuilds the event XML from the model and beneficiary and registers the receipt, and any failed
 * check ends the import with an error message.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2418;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.reativacaobeneficio.ReativacaoBeneficioGeradorXml;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.reativacaobeneficio.ReativacaoBeneficioPersistence;
import br.com.seltebex.esocial.persistence.terminobeneficio.TerminoBeneficioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class ImportadorS2418Business {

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

		// beneficiarioModel is non-null on every path that reaches the XML generator; the
		// termination model is set only by the inclusion branch.
		BeneficiarioModel beneficiarioModel = null;
		TerminoBeneficioModel beneficioPagamentoTerminadoModel = null;
		ReativacaoBeneficioModel modelReativacaoBeneficio = null;

		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {

			// Exclusion and rectification find the stored reactivation by the receipt number of
			// the event they refer to, not by benefit number.
			modelReativacaoBeneficio = carregarReativacaoBeneficioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);

			if (modelReativacaoBeneficio == null) {
				esMensagens.adicionarNovoErro("Reativação do beneficio não encontrado para exclusão");
				return esMensagens;
			}

			// The beneficiary is resolved before deleting, so a missing beneficiary returns an
			// error with the record left in place; its CPF comes from the stored record, not from
			// the XML.
			beneficiarioModel = carregarBeneficiarioDaReativacao(modelReativacaoBeneficio.getCpfBenef(), idCliente, conexao);

			if (beneficiarioModel == null) {
				esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da reativação do beneficio para exclusão");
				return esMensagens;
			}

			// Logical deletion only; the same model is still passed to the XML generator and to
			// receipt registration below.
			conexao.excluirLogicamente(modelReativacaoBeneficio);
		} else {

			if (downloadXml.getTipoEnvio().equals(TipoEnvio.RETIFICACAO)) {

				modelReativacaoBeneficio = carregarReativacaoBeneficioPeloNumeroRecibo(downloadXml.getNrReciboOriginouEvento(), conexao);

				if (modelReativacaoBeneficio == null) {
					esMensagens.adicionarNovoErro("Não foi encontrato o evento original da Reativação do Beneficio");
					return esMensagens;
				}

				beneficiarioModel = carregarBeneficiarioDaReativacao(modelReativacaoBeneficio.getCpfBenef(), idCliente, conexao);

				if (beneficiarioModel == null) {
					esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da retificação do término do beneficio");
					return esMensagens;
				}
			} else { // INCLUSÃO

				if (beneficiarioModel == null) {
					// Inclusion has no stored record yet, so the CPF is read from the XML through
					// the ideBeneficio, cpfBenef key path.
					String cpfBenef = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[] { "ideBeneficio", "cpfBenef" });

					if (cpfBenef == null) {
						esMensagens.adicionarNovoErro("Erro ao recupar a o cpf do Beneficiário da Reativação do Beneficio");
						return esMensagens;
					}

					beneficiarioModel = carregarBeneficiarioDaReativacao(cpfBenef, idCliente, conexao);

					if (beneficiarioModel == null) {
						esMensagens.adicionarNovoErro("Erro ao carregar o beneficiário da reativação do beneficio");
						return esMensagens;
					}
				}

				String nrBeneficio = ImportadorXmlUtils.retornarCampoNoFormatoString(downloadXml.getXml(), new String[] { "ideBeneficio", "nrBeneficio" });

				if (nrBeneficio == null) {
					esMensagens.adicionarNovoErro("Erro ao recupar a o nº do beneficio da Reativação do Beneficio");
					return esMensagens;
				}

				// A reactivation is accepted only if a termination exists for this benefit number
				// and client; that termination is logically deleted after the reactivation is
				// saved.
				beneficioPagamentoTerminadoModel = carregarTerminoBeneficio(nrBeneficio, idCliente, conexao);

				if (beneficioPagamentoTerminadoModel == null) {
					esMensagens.adicionarNovoErro("Não foi encontrado o Término do beneficio da Reativação");
					return esMensagens;
				}

				if (modelReativacaoBeneficio == null) {
					// An existing reactivation for the same benefit is reused; when none exists
					// the model stays null and the converter creates a new one, which is then
					// inserted.
					ReativacaoBeneficioModel novoModelReativacaoBeneficio = carregarReativacaoBeneficio(nrBeneficio, idCliente, conexao);

					if (novoModelReativacaoBeneficio != null) {
						// se a reativação do banco já foi enviada ao governo, grava uma nova a partir dela
						if (verificaSeReativacaoDoBancoFoiEnviadoGOV(novoModelReativacaoBeneficio, conexao)) {
							modelReativacaoBeneficio = new ReativacaoBeneficioModel(novoModelReativacaoBeneficio);
						} else {
							modelReativacaoBeneficio = novoModelReativacaoBeneficio;
						}
					}
				}
			}

			modelReativacaoBeneficio = ConverterJsonParaS2418.converterJsonParaModel(downloadXml.getXml(), modelReativacaoBeneficio);

			// The start competence is the processing date's year and month as a number: yyyy-MM-dd
			// text is cut to its first seven characters (yyyy-MM) and the dash removed, giving a
			// six-digit yyyyMM integer.
			modelReativacaoBeneficio.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(downloadXml.getDhProcessamento()).substring(0, 7).replace("-", "")));

			// A null id means the model has never been persisted, so it gets the client and the
			// maximum end competence before insertion; a model with an id updates its existing
			// row.
			if (modelReativacaoBeneficio.getIdReativacaoBeneficio() == null) {
				modelReativacaoBeneficio.setIdCliente(idCliente);
				modelReativacaoBeneficio.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
				modelReativacaoBeneficio = conexao.inserir(modelReativacaoBeneficio);

			} else {
				modelReativacaoBeneficio = conexao.atualizar(modelReativacaoBeneficio);
			}

			if (modelReativacaoBeneficio == null) {
				esMensagens.adicionarNovoErro("Erro ao gravar a reativação do beneficio do evento S-2418");
				return esMensagens;
			}

			// Runs only after a successful write, so a failed save leaves the termination in
			// place.
			if (beneficioPagamentoTerminadoModel != null) {
				conexao.excluirLogicamente(beneficioPagamentoTerminadoModel);
			}
		}

		// Warnings or errors from XML generation stop the import before the receipt is registered,
		// while the writes above stay in the caller's transaction.
		FormularioXml formularioXml = new ReativacaoBeneficioGeradorXml().gerar(modelReativacaoBeneficio, beneficiarioModel, downloadXml);

		if (formularioXml.getEsMensagens().contemAvisoOuErro()) {
			esMensagens.adicionar(formularioXml.getEsMensagens());
			return esMensagens;
		}

		String descricao = ReativacaoBeneficioUtils.montarDescricao(modelReativacaoBeneficio.getNrBeneficio(), beneficiarioModel);

		// Links the receipt to the reactivation id, with the description and the regenerated XML,
		// on the same connection.
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, modelReativacaoBeneficio.getIdReativacaoBeneficio(), descricao, formularioXml.getXml(), idCliente, conexao);

		return esMensagens;
	}

	private static ReativacaoBeneficioModel carregarReativacaoBeneficioPeloNumeroRecibo(String numeroRecibo, Conexao conexao) {
		ReativacaoBeneficioPersistence persistencia = new ReativacaoBeneficioPersistence(conexao);
		return persistencia.buscarReativacaoBeneficioPeloNumeroRecibo(numeroRecibo);
	}

	private static BeneficiarioModel carregarBeneficiarioDaReativacao(String cpfBeneficiario, UUID idCliente, Conexao conexao) {
		BeneficiarioPersistence persistencia = new BeneficiarioPersistence(conexao);
		return persistencia.buscarBeneficiarioVigente(cpfBeneficiario, idCliente);
	}

	private static TerminoBeneficioModel carregarTerminoBeneficio(String nrBeneficio, UUID idCliente, Conexao conexao) {
		TerminoBeneficioPersistence persistencia = new TerminoBeneficioPersistence(conexao);
		return persistencia.buscarTerminoBeneficioPeloNrBeneficio(nrBeneficio, idCliente);
	}
	
	private static ReativacaoBeneficioModel carregarReativacaoBeneficio(String nrBeneficio, UUID idCliente, Conexao conexao) {
		ReativacaoBeneficioPersistence persistencia = new ReativacaoBeneficioPersistence(conexao);
		return persistencia.buscarReativacaoBeneficioPeloNrBeneficio(nrBeneficio, idCliente);
	}
	
	/**
	 * True when the lot items show this reactivation id as already sent successfully as an S-2418
	 * event.
	 */
	private static boolean verificaSeReativacaoDoBancoFoiEnviadoGOV(ReativacaoBeneficioModel novoModelReativacaoBeneficioModel, Conexao conexao) {
		LoteItemPersistence persistencia = new LoteItemPersistence(conexao);
		return persistencia.registroJaEnviadoComSuesso(novoModelReativacaoBeneficioModel.getIdReativacaoBeneficio(), ArquivoEsocial.S_2418);
	}
}
