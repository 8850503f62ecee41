/*
 * Turns an uploaded eSocial processing-return download XML into typed fields for one event. The
 * constructor converts the XML to a JSONObject, checks its namespaces and required groups, then
 * runs a fixed chain of loaders that each fill fields and return a boolean. The chain stops at the
 * first failure and leaves valido false, with later fields left null. Callers read the results
 * through the generated getters and can check ownership with ehXmlDoEmpregador.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.AmbienteEsocial;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.IndicativoGuiaArrecadacaoType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.springframework.web.multipart.MultipartFile;

@Getter
public class ImportadorDadosXml {

	private String nomeArquivoImportado;
	private String nrRecibo;
	/**
	 * Filled only for evtExclusao, from infoExclusao/nrRecEvt; it stays null for every other
	 * event.
	 */
	private String nrReciboOriginouEvento; // recibo do evento original,
											// lido do grupo 'infoExclusao'
	private String nrInsc;
	private String tpInsc;
	private String protocoloEnvioLote;
	private AmbienteEsocial tpAmb;
	private Date dhRecepcao;
	private String cdResposta;
	private String descResposta;
	private Date dhProcessamento;
	private String idEvento;
	private String procEmi;
	private String verProc;
	private IndicativoApuracaoType indApuracao;
	private String perApur;
	private IndicativoGuiaArrecadacaoType indGuia;
	/**
	 * Holds the event's root tag name (for example "evtRemun"). For evtExclusao it is replaced by
	 * infoExclusao/tpEvento, the code of the excluded event.
	 */
	private String eventoString;
	private ArquivoEsocial eventoEsocial;
	/**
	 * The JSON object under the event's root tag, from which ideEvento and infoExclusao are read.
	 */
	private JSONObject json;
	/**
	 * The only field with a setter, so callers can override the kind of submission inferred while
	 * loading.
	 */
	@Setter
	private TipoEnvio tipoEnvio;
	/**
	 * True only when every loader in the constructor succeeded; any field may be null when it is
	 * false.
	 */
	private boolean valido;

	/**
	 * The order matters: carregarEvento sets eventoString, carregarObjetoJson reads it and may
	 * replace it, and converterEvento_Em_EventoEsocial maps its final value.
	 */
	public ImportadorDadosXml(MultipartFile arquivo) throws JSONException, IOException {
		this.nomeArquivoImportado = arquivo.getOriginalFilename();
		JSONObject xml = converterBytesEmJsonDoXml(arquivo.getBytes());
		// A null result from the conversion (failed namespace check) also ends up here as false.
		valido = validarSeXmlTemGrupoRetornoProcessamentoDownload(xml);
		if (!valido) {
			return;
		}
		final JSONObject retornoEvento = retornarGrupoXmlRetornoEvento(xml);
		if (retornoEvento == null) {
			valido = false;
			return;
		}
		valido = carregarGrupoRecibo(retornoEvento);
		if (!valido) {
			return;
		}
		valido = carregarGrupoIdeEmpregador(retornoEvento);
		if (!valido) {
			return;
		}
		valido = carregarGrupoRecepcao(retornoEvento);
		if (!valido) {
			return;
		}
		valido = carregarGrupoProcessamento(retornoEvento);
		if (!valido) {
			return;
		}
		valido = carregarIdentificadorEvento(retornoEvento);
		if (!valido) {
			return;
		}
		valido = carregarEvento(xml);
		if (!valido) {
			return;
		}
		valido = carregarObjetoJson(xml);
		if (!valido) {
			return;
		}
		valido = converterEvento_Em_EventoEsocial();
	}

	/**
	 * Returns null instead of throwing when the root eSocial element or its namespaces do not
	 * match.
	 */
	private JSONObject converterBytesEmJsonDoXml(byte[] dadosArquivo) throws JSONException {
		// Decodes as UTF-8.
		final String xml = new String(dadosArquivo, StandardCharsets.UTF_8);
		final JSONObject json = XML.toJSONObject(xml);
		if (!validarXmlValido(json)) {
			return null;
		}
		return json;
	}

	/**
	 * All three namespace attributes must be present and equal the exact URIs. A missing attribute
	 * makes getString throw, which is caught, printed and turned into false.
	 */
	private boolean validarXmlValido(JSONObject xml) {
		if (xml == null) {
			return false;
		}
		try {
			if (xml.isNull("eSocial")) {
				return false;
			}
			final JSONObject json = xml.getJSONObject("eSocial");
			if (!json.getString("xmlns:xsd").equals("http://www.w3.org/2001/XMLSchema")) {
				return false;
			}
			if (!json.getString("xmlns").equals(
					"http://www.esocial.gov.br/schema/download/retornoProcessamento/v1_0_0")) {
				return false;
			}
			if (json.getString("xmlns:xsi")
					.equals("http://www.w3.org/2001/XMLSchema-instance")) {
				return true;
			}
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean validarSeXmlTemGrupoRetornoProcessamentoDownload(JSONObject xml) throws JSONException {
		if (xml == null) {
			return false;
		}
		if (xml.isNull("eSocial")) {
			return false;
		}
		if (xml.getJSONObject("eSocial")
				.isNull("retornoProcessamentoDownload")) {
			return false;
		}
		return true;
	}

	/**
	 * Walks eSocial/retornoProcessamentoDownload/recibo/eSocial/retornoEvento and returns null if
	 * any step is missing or null.
	 */
	private JSONObject retornarGrupoXmlRetornoEvento(JSONObject xml) throws JSONException {
		if (xml.getJSONObject("eSocial")
				.getJSONObject("retornoProcessamentoDownload")
				.isNull("recibo")) {
			return null;
		}
		// optJSONObject yields null when recibo exists but is not an object (for example plain
		// text), and the Optional turns that into a null return.
		final Optional<JSONObject> objRecibo = Optional
				.ofNullable(xml.getJSONObject("eSocial")
						.getJSONObject("retornoProcessamentoDownload")
						.optJSONObject("recibo"));
		if (!objRecibo.isPresent()) {
			return null;
		}
		if (objRecibo.get().isNull("eSocial")) {
			return null;
		}
		if (objRecibo.get().getJSONObject("eSocial")
				.isNull("retornoEvento")) {
			return null;
		}
		return xml.getJSONObject("eSocial")
				.getJSONObject("retornoProcessamentoDownload")
				.getJSONObject("recibo")
				.getJSONObject("eSocial")
				.getJSONObject("retornoEvento");
	}

	/**
	 * The two-element array is a path: every entry but the last names a nested group, and the last
	 * names the field.
	 */
	private boolean carregarGrupoRecibo(JSONObject retornoEvento) throws JSONException {
		final String[] gruposComUltimoElementoCampo = { "recibo", "nrRecibo" };
		nrRecibo = ImportadorXmlUtils.retornarCampoNoFormatoString(retornoEvento, gruposComUltimoElementoCampo);
		if (nrRecibo == null) {
			return false;
		}
		return true;
	}

	private boolean carregarGrupoIdeEmpregador(JSONObject retornoEvento) throws JSONException {
		final String[] gruposComUltimoElementoCampoNrInsc = { "ideEmpregador", "nrInsc" };
		final String nrInscJson = ImportadorXmlUtils.retornarCampoNoFormatoString(retornoEvento,
				gruposComUltimoElementoCampoNrInsc);
		if (nrInscJson == null) {
			return false;
		}
		final String[] gruposComUltimoElementoCampoTpInsc = { "ideEmpregador", "tpInsc" };
		final String tpInscJson = ImportadorXmlUtils.retornarCampoNoFormatoString(retornoEvento,
				gruposComUltimoElementoCampoTpInsc);
		if (tpInscJson == null) {
			return false;
		}
		// Type "1" keeps the number at 8 or 14 characters and any other type at 11. Example:
		// "12345678" has length 8 and uses size 8, while a 13-character value is over 8 and uses
		// size 14.
		if (tpInscJson.equals("1")) {
			if (nrInscJson.length() <= 8) {
				// CNPJ informado apenas pela raiz (8 dígitos)
				nrInsc = ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(8, nrInscJson);
			} else {
				nrInsc = ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(14, nrInscJson);
			}
		} else {
			nrInsc = ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, nrInscJson);
		}
		// Stored unchanged, so ehXmlDoEmpregador compares it as the exact text read from the XML.
		tpInsc = tpInscJson;
		return true;
	}

	private boolean carregarGrupoRecepcao(JSONObject retornoEvento) throws JSONException {
		final JSONObject recepcao = ImportadorXmlUtils.retornarJson(retornoEvento,
				"recepcao");
		if (recepcao == null) {
			return false;
		}
		protocoloEnvioLote = ImportadorXmlUtils.retornarCampoNoFormatoString(recepcao,
				"protocoloEnvioLote");
		// A missing protocol is accepted only if versaoAppRecepcao exists. That value is used just
		// as a presence check and then discarded for "".
		if (protocoloEnvioLote == null) {
			// Sem protocolo, o grupo é aceito se houver a versão do app de
			// recepção, e o protocolo fica vazio
			protocoloEnvioLote = ImportadorXmlUtils.retornarCampoNoFormatoString(recepcao,
					"versaoAppRecepcao");
			if (protocoloEnvioLote == null) {
				return false;
			}
			protocoloEnvioLote = "";
		}
		// An unknown or missing tpAmb code is rejected here through the null enum result.
		tpAmb = AmbienteEsocial.retornarEnumPeloCodigoExportacao(
				ImportadorXmlUtils.retornarCampoNoFormatoString(recepcao, "tpAmb"));
		if (tpAmb == null) {
			return false;
		}
		dhRecepcao = ImportadorXmlUtils.retornarCampoNoFormatoDate(recepcao, "dhRecepcao");
		if (dhRecepcao == null) {
			return false;
		}
		return true;
	}

	private boolean carregarGrupoProcessamento(JSONObject retornoEvento) throws JSONException {
		final String[] gruposComUltimoElementoCampoCdResposta = { "processamento", "cdResposta" };
		cdResposta = ImportadorXmlUtils.retornarCampoNoFormatoString(retornoEvento,
				gruposComUltimoElementoCampoCdResposta);
		if (cdResposta == null) {
			return false;
		}
		final String[] gruposComUltimoElementoCampoDescResposta = { "processamento", "descResposta" };
		descResposta = ImportadorXmlUtils.retornarCampoNoFormatoString(retornoEvento,
				gruposComUltimoElementoCampoDescResposta);
		if (descResposta == null) {
			return false;
		}
		final String[] gruposComUltimoElementoCampoDhProcessamento = { "processamento", "dhProcessamento" };
		dhProcessamento = ImportadorXmlUtils.retornarCampoNoFormatoDate(retornoEvento,
				gruposComUltimoElementoCampoDhProcessamento);
		if (dhProcessamento == null) {
			return false;
		}
		return true;
	}

	/**
	 * Id is read directly from retornoEvento, with no group path.
	 */
	private boolean carregarIdentificadorEvento(JSONObject retornoEvento) throws JSONException {
		idEvento = ImportadorXmlUtils.retornarCampoNoFormatoString(retornoEvento, "Id");
		if (idEvento == null) {
			return false;
		}
		return true;
	}

	/**
	 * Finds the event's root tag among the children of evento/eSocial. It skips the namespace
	 * attribute and the XML signature, and takes the first other name that getNames yields.
	 */
	private boolean carregarEvento(JSONObject xml) throws JSONException {
		if (xml.getJSONObject("eSocial")
				.getJSONObject("retornoProcessamentoDownload")
				.isNull("evento")) {
			return false;
		}
		if (xml.getJSONObject("eSocial")
				.getJSONObject("retornoProcessamentoDownload")
				.getJSONObject("evento")
				.isNull("eSocial")) {
			return false;
		}
		for (String campo : JSONObject.getNames(
				xml.getJSONObject("eSocial")
						.getJSONObject("retornoProcessamentoDownload")
						.getJSONObject("evento")
						.getJSONObject("eSocial"))) {
			if ("xmlns".equals(campo) || "Signature".equals(campo)) {
				continue;
			}
			eventoString = campo;
			return true;
		}
		return false;
	}

	/**
	 * Repeats the existence checks of carregarEvento, because the event key must still map to a
	 * JSON object before getJSONObject is called.
	 */
	private boolean carregarObjetoJson(JSONObject xml) throws JSONException {
		if (xml.getJSONObject("eSocial")
				.getJSONObject("retornoProcessamentoDownload")
				.isNull("evento")) {
			return false;
		}
		if (xml.getJSONObject("eSocial")
				.getJSONObject("retornoProcessamentoDownload")
				.getJSONObject("evento")
				.isNull("eSocial")) {
			return false;
		}
		if (xml.getJSONObject("eSocial")
				.getJSONObject("retornoProcessamentoDownload")
				.getJSONObject("evento")
				.getJSONObject("eSocial")
				.isNull(eventoString)) {
			return false;
		}
		json = xml.getJSONObject("eSocial")
				.getJSONObject("retornoProcessamentoDownload")
				.getJSONObject("evento")
				.getJSONObject("eSocial")
				.getJSONObject(eventoString);
		// An exclusion wraps the excluded event. The code of that event replaces eventoString so
		// it maps to the excluded event's type, and the submission is marked EXCLUSAO.
		if ("evtExclusao".equals(eventoString)) {
			if (json.isNull("infoExclusao")) {
				return false;
			}
			final String[] gruposComUltimoElementoCampoNrRecEvt = { "infoExclusao", "nrRecEvt" };
			nrReciboOriginouEvento = ImportadorXmlUtils.retornarCampoNoFormatoString(json,
					gruposComUltimoElementoCampoNrRecEvt);
			if (nrReciboOriginouEvento == null) {
				return false;
			}
			final String[] gruposComUltimoElementoCampoTpEvento = { "infoExclusao", "tpEvento" };
			eventoString = ImportadorXmlUtils.retornarCampoNoFormatoString(json,
					gruposComUltimoElementoCampoTpEvento);
			if (eventoString == null) {
				return false;
			}
			tipoEnvio = TipoEnvio.EXCLUSAO;
		}
		// Runs for every event, including exclusions, so ideEvento must be present in all of them.
		return carregarGrupoIdeEvento(json);
	}

	private boolean carregarGrupoIdeEvento(JSONObject objeto) throws JSONException {
		if (objeto.isNull("ideEvento")) {
			return false;
		}
		final JSONObject ideEvento = objeto.getJSONObject("ideEvento");
		// Without indRetif, the kind of submission is taken from the first content group other
		// than ideEmpregador, ideEvento and Id. Its first child name decides: inclusao, alteracao
		// or exclusao.
		if (ideEvento.isNull("indRetif")) {
			final String[] campos = JSONObject.getNames(objeto);
			for (String campo : campos) {
				if (campo.equals("ideEmpregador")
						|| campo.equals("ideEvento")
						|| campo.equals("Id")) {
					continue;
				}
		        // getJSONObject throws if that group is not an object.
		        final JSONObject obj = objeto.getJSONObject(campo);
		        final String tpEnvio = JSONObject.getNames(obj)[0];
		    	if ("inclusao".equals(tpEnvio)) {
		    		tipoEnvio = TipoEnvio.INCLUSAO;
		    		break;
		    	}
		    	if ("alteracao".equals(tpEnvio)) {
		    		tipoEnvio = TipoEnvio.ALTERACAO;
		    		break;
		    	}
		    	if ("exclusao".equals(tpEnvio)) {
		    		tipoEnvio = TipoEnvio.EXCLUSAO;
		    		break;
		    	}
		    	// Only one group is examined. If its first child matches none of the three names,
		    	// tipoEnvio keeps its previous value, such as EXCLUSAO set for evtExclusao.
		    	break;
			}
		} else if (ideEvento.getInt("indRetif") == 1) {
			tipoEnvio = TipoEnvio.INCLUSAO;
		} else {
			// indRetif diferente de 1 indica retificação
			tipoEnvio = TipoEnvio.RETIFICACAO;
		}
		procEmi = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento,
				"procEmi");
		if (procEmi == null) {
			return false;
		}
		verProc = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento,
				"verProc");
		if (verProc == null) {
			return false;
		}
		// indApuracao, perApur and indGuia are optional here. A missing value leaves null without
		// failing the load.
		indApuracao = IndicativoApuracaoType.retornarEnumPeloCodigoExportacao(
				ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "indApuracao"));
		perApur = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento,
				"perApur");
		indGuia = IndicativoGuiaArrecadacaoType.retornarEnumPeloCodigoExportacao(
				ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "indGuia"));
		return true;
	}

	/**
	 * Maps eventoString to the event type. Each type accepts both its "S-xxxx" code, which arrives
	 * through an exclusion's tpEvento, and its root tag name, which arrives directly. Any other
	 * value makes the import invalid.
	 */
	private boolean converterEvento_Em_EventoEsocial() {
		if (this.eventoString == null) {
			return false;
		}
		switch (this.eventoString) {
		case "S-1000":
		case "evtInfoEmpregador":
			this.eventoEsocial = ArquivoEsocial.S_1000;
			break;
		case "S-1005":
		case "evtTabEstab":
			this.eventoEsocial = ArquivoEsocial.S_1005;
			break;
		case "S-1010":
		case "evtTabRubrica":
			this.eventoEsocial = ArquivoEsocial.S_1010;
			break;
		case "S-1020":
		case "evtTabLotacao":
			this.eventoEsocial = ArquivoEsocial.S_1020;
			break;
		case "S-1070":
		case "evtTabProcesso":
			this.eventoEsocial = ArquivoEsocial.S_1070;
			break;
		case "S-1200":
		case "evtRemun":
			this.eventoEsocial = ArquivoEsocial.S_1200;
			break;
		case "S-1202":			
		case "evtRmnRPPS":
			this.eventoEsocial = ArquivoEsocial.S_1202;
			break;
		case "S-1207":			
		case "evtBenPrRP":
			this.eventoEsocial = ArquivoEsocial.S_1207;
			break;
		case "S-1210":
		case "evtPgtos":
			this.eventoEsocial = ArquivoEsocial.S_1210;
			break;
		case "S-1298":
		case "evtReabreEvPer":
			this.eventoEsocial = ArquivoEsocial.S_1298;
			break;
		case "S-1299":
		case "evtFechaEvPer":
			this.eventoEsocial = ArquivoEsocial.S_1299;
			break;
		case "S-2200":
		case "evtAdmissao":
			this.eventoEsocial = ArquivoEsocial.S_2200;
			break;
		case "S-2205":
		case "evtAltCadastral":
			this.eventoEsocial = ArquivoEsocial.S_2205;
			break;
		case "S-2206":
		case "evtAltContratual":
			this.eventoEsocial = ArquivoEsocial.S_2206;
			break;
		case "S-2230":
		case "evtAfastTemp":
			this.eventoEsocial = ArquivoEsocial.S_2230;
			break;
		case "S-2231":
		case "evtCessao":
			// The S-2231 code and evtCessao map to the constant with the _F suffix, unlike the
			// other cases.
			this.eventoEsocial = ArquivoEsocial.S_2231_F;
			break;
		case "S-2298":
		case "evtReintegr":
			this.eventoEsocial = ArquivoEsocial.S_2298;
			break;
		case "S-2299":
		case "evtDeslig":
			this.eventoEsocial = ArquivoEsocial.S_2299;
			break;
		case "S-2300":
		case "evtTSVInicio":
			this.eventoEsocial = ArquivoEsocial.S_2300;
			break;
		case "S-2306":
		case "evtTSVAltContr":
			this.eventoEsocial = ArquivoEsocial.S_2306;
			break;
		case "S-2399":
		case "evtTSVTermino":
			this.eventoEsocial = ArquivoEsocial.S_2399;
			break;
		case "S-2400":
		case "evtCdBenefIn":
			this.eventoEsocial = ArquivoEsocial.S_2400;
			break;
		case "S-2405":
		case "evtCdBenefAlt":
			this.eventoEsocial = ArquivoEsocial.S_2405;
			break;
		case "S-2410":
		case "evtCdBenIn":
			this.eventoEsocial = ArquivoEsocial.S_2410;
			break;
		case "S-2416":
		case "evtCdBenAlt":
			this.eventoEsocial = ArquivoEsocial.S_2416;
			break;
		case "S-2418":
		case "evtReativBen":
			this.eventoEsocial = ArquivoEsocial.S_2418;
			break;
		case "S-2420":
		case "evtCdBenTerm":
			this.eventoEsocial = ArquivoEsocial.S_2420;
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Joins the code and the description with " - ". If loading stopped before the processamento
	 * group, both parts print as "null".
	 */
	public String getDescricaoRetorno() {
		return cdResposta + " - " + descResposta;
	}

	/**
	 * Fails when the configuration or either of its registration fields is not filled. Otherwise
	 * it needs both the type and the number to match the stored values exactly.
	 */
	public boolean ehXmlDoEmpregador(ConfiguracaoModel configuracao) {
		if (configuracao == null || !ValidadorUtils.preenchido(configuracao.getTipoInscricao())
				|| !ValidadorUtils.preenchido(configuracao.getNumeroInscricao())) {
			return false;
		}
		if (!configuracao.getTipoInscricao().equals(this.tpInsc)) {
			return false;
		}
		// The configured number must already have the same zero-padded length that
		// carregarGrupoIdeEmpregador produced, because this is a plain string comparison.
		return configuracao.getNumeroInscricao().equals(this.nrInsc);
	}

}
