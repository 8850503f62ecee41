/*
 * Turns an eSocial return XML into a flat set of values: receipt number, event Id, response code
 * and text, environment, employer registration, event type, send type, processing date and the
 * event's own JSON. It also records whether every required part was found. There are two entry
 * points. One reads a JSONObject already split into "rec" and "evt" branches. The other takes an
 * uploaded file, converts its bytes to JSON with org.json's XML class, checks the namespaces and
 * reads either the retornoProcessamentoDownload or the retornoEventoCompleto wrapper. Each load
 * step is a boolean method that writes shared fields and returns false at the first missing piece,
 * so later fields stay null. Some steps need an earlier one to have set eventoString first.
 */
package br.com.seltebex.esocial.business.comunicacao.download.retorno;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.AmbienteEsocial;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.springframework.web.multipart.MultipartFile;

/**
 * Fields are written only by the constructors and their private load steps, and there are no
 * setters. After construction the object is read-only, and isValido tells whether the load ran to
 * the end.
 */
public class DownloadArquivoXml {

	//dados para download
	private String nrRec;
	/**
	 * Comes from evt.Id in the JSON constructor and from the Id of retornoEvento in the file
	 * constructor.
	 */
	private String id;
	private String cdResposta;
	private String descResposta;
	/**
	 * The JSON constructor reads this from the event's ideEvento group, while the file constructor
	 * reads it from the receipt's recepcao group.
	 */
	private AmbienteEsocial tpAmb;
	private String procEmi;
	private String verProc;
	private TipoEmpregador tpInscEmpregador;
	private String nrInscEmpregador;

	//dados evento da resposta de download
	private ArquivoEsocial evento;
	/**
	 * Holds the name of the event group under eSocial, such as "evtTabRubrica". For an evtExclusao
	 * file it is replaced by the excluded event's tpEvento value, which the final mapping also
	 * accepts in "S-xxxx" form.
	 */
	private String eventoString;
	private String protocoloEnvioLote;
	private Date dhProcessamento;

	/**
	 * The JSON of the event group itself, the object that holds ideEvento, ideEmpregador and the
	 * data groups.
	 */
	private JSONObject xml;
	private TipoEnvio tipoEnvio;

	private String nomeArquivoImportado;

	/**
	 * Set only by the file constructor, from infoExclusao.nrRecEvt or else from
	 * ideEvento.nrRecibo.
	 */
	private String nrReciboOriginouEvento;

	private boolean valido;


	public DownloadArquivoXml(JSONObject json) {
		// Fields set by steps that ran before a failure keep their values even when valido ends up
		// false.
		this.valido = carregarValidandoInformacoesDoJson(json);
	}

	private boolean carregarValidandoInformacoesDoJson(JSONObject json) {

		// Order is receipt, Id, status, event type, protocol, processing date, then event XML.
		// Event type must come before the event XML, because carregarEventoXml looks the event up
		// by eventoString.
		if(!carregarNrRec(json)){
			return false;
		}

		if(!carregarId(json)) {
			return false;
		}

		if(!carregarStatus(json)){
			return false;
		}

		if(!carregarTipoEvento(json)) {
			return false;
		}

		if(!carregarProtocoloEnvioLote(json)) {
			return false;
		}

		if(!carregarDhProcessamento(json)) {
			return false;
		}

		return carregarEventoXml(json);
	}

	private boolean carregarNrRec(JSONObject json) {
		// Reads rec.nrRec; a null result means the receipt branch lacks the number and the whole
		// load fails.
		nrRec = ImportadorXmlUtils.retornarCampoNoFormatoString(json, "rec", "nrRec");
		if(nrRec == null) {
			return false;
		}
		return true;
	}

	private boolean carregarId(JSONObject json) {
		id = ImportadorXmlUtils.retornarCampoNoFormatoString(json, "evt", "Id");
		if(id == null) {
			return false;
		}
		return true;
	}

	private boolean carregarStatus(JSONObject json) {
		cdResposta = ImportadorXmlUtils.retornarCampoNoFormatoString(json, "status", "cdResposta");
		if(cdResposta == null) {
			return false;
		}

		// Response code and text are both required. The code is cleared on failure so that a
		// failed status leaves both fields null together.
		descResposta = ImportadorXmlUtils.retornarCampoNoFormatoString(json, "status", "descResposta");
		if(descResposta == null) {
			cdResposta = null;
			return false;
		}

		return true;
	}

	private boolean carregarTipoEvento(JSONObject json) {
		JSONObject eSocial = ImportadorXmlUtils.retornarJson(json, "evt", "eSocial");
		if(eSocial == null) {
			return false;
		}
		// Takes the first key that is neither the namespace attribute nor the signature, which is
		// expected to be the single event group.
		String[] grupos = JSONObject.getNames(eSocial);
		for (String grupo : grupos) {
			if(!grupo.equals("xmlns") && !grupo.equals("Signature")) {
				eventoString = grupo;
				break;
			}
		}
		if(eventoString == null) {
			return false;
		}

		// Only the five table events continue on to read their send type. Every other recognised
		// name sets evento but returns false, so those downloads end up invalid. Unknown names
		// leave evento null.
		switch (eventoString) {
		case "evtInfoEmpregador":
			evento = ArquivoEsocial.S_1000;
			return carregarEventoFase1(eSocial, "infoEmpregador");
		case "evtTabEstab":
			evento = ArquivoEsocial.S_1005;
			return carregarEventoFase1(eSocial, "infoEstab");
		case "evtTabRubrica":
			evento = ArquivoEsocial.S_1010;
			return carregarEventoFase1(eSocial, "infoRubrica");
		case "evtTabLotacao":
			evento = ArquivoEsocial.S_1020;
			return carregarEventoFase1(eSocial, "infoLotacao");
		case "evtTabProcesso":
			evento = ArquivoEsocial.S_1070;
			return carregarEventoFase1(eSocial, "infoProcesso");
		case "evtRemun":
			evento = ArquivoEsocial.S_1200;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtRmnRPPS":
			evento = ArquivoEsocial.S_1202;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtBenPrRP":
			evento = ArquivoEsocial.S_1207;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtPgtos":
			evento = ArquivoEsocial.S_1210;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtReabreEvPer":
			evento = ArquivoEsocial.S_1298;
			return false;
		case "evtFechaEvPer":
			evento = ArquivoEsocial.S_1299;
			return false;
		case "evtAdmissao":
			evento = ArquivoEsocial.S_2200;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtAltCadastral":
			evento = ArquivoEsocial.S_2205;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtAltContratual":
			evento = ArquivoEsocial.S_2206;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtAfastTemp":
			evento = ArquivoEsocial.S_2230;
			return false;
		case "evtCessao":
			evento = ArquivoEsocial.S_2231_F;
			return false;
		case "evtReintegr":
			evento = ArquivoEsocial.S_2298;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtDeslig":
			evento = ArquivoEsocial.S_2299;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtTSVInicio":
			evento = ArquivoEsocial.S_2300;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtTSVAltContr":
			evento = ArquivoEsocial.S_2306;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtTSVTermino":
			evento = ArquivoEsocial.S_2399;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtCdBenefIn":
			evento = ArquivoEsocial.S_2400;

			return false;
		case "evtCdBenefAlt":
			evento = ArquivoEsocial.S_2405;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtCdBenIn":
			evento = ArquivoEsocial.S_2410;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtCdBenAlt":
			evento = ArquivoEsocial.S_2416;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtReativBen":
			evento = ArquivoEsocial.S_2418;
			//Demais eventos sem suporte na imporação e download
			return false;
		case "evtCdBenTerm":
			evento = ArquivoEsocial.S_2420;
			//Demais eventos sem suporte na imporação e download
			return false;
		default:
			return false;
		}
	}

	private boolean carregarProtocoloEnvioLote(JSONObject json) {
		// Only the recepcao group is required; protocoloEnvioLote may be absent, and then it stays
		// null without failing the load.
		JSONObject recepcao = ImportadorXmlUtils.retornarJson(json, "rec", "eSocial", "retornoEvento", "recepcao");
		if(recepcao == null) {
			return false;
		}

		protocoloEnvioLote = ImportadorXmlUtils.retornarCampoNoFormatoString(recepcao, "protocoloEnvioLote");
		return true;
	}

	private boolean carregarDhProcessamento(JSONObject json) {
		JSONObject processamento = ImportadorXmlUtils.retornarJson(json, "rec", "eSocial", "retornoEvento", "processamento");
		if(processamento == null) {
			return false;
		}

		// A null date from the helper fails the load, so a valid object always carries
		// dhProcessamento.
		dhProcessamento = ImportadorXmlUtils.retornarCampoNoFormatoDate(processamento, "dhProcessamento");
		if(dhProcessamento == null) {
			return false;
		}

		return true;
	}

	private boolean carregarEventoXml(JSONObject json) {
		if(eventoString == null) {
			return false;
		}
		// Uses the event group name found earlier, for example evt.eSocial.evtTabLotacao.
		xml = ImportadorXmlUtils.retornarJson(json, "evt", "eSocial", eventoString);
		if(xml == null) {
			return false;
		}
		if(!carregarGrupoIdeEvento(xml)) {
			return false;
		}
		return carregarGrupoIdeEmpregador(xml);
	}

	private boolean carregarGrupoIdeEvento(JSONObject json) {
		JSONObject ideEvento = ImportadorXmlUtils.retornarJson(json, "ideEvento");
		if(ideEvento == null) {
			return false;
		}
		// The raw tpAmb text goes through AmbienteEsocial's export-code lookup, and a null result
		// rejects the data.
		tpAmb = AmbienteEsocial.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "tpAmb"));
		if(tpAmb == null) {
			return false;
		}

		// Issuer process and version are optional and may stay null.
		procEmi = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "procEmi");
		verProc = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "verProc");

		return true;
	}

	private boolean carregarGrupoIdeEmpregador(JSONObject json) {
		JSONObject ideEmpregador = ImportadorXmlUtils.retornarJson(json, "ideEmpregador");
		if(ideEmpregador == null) {
			return false;
		}
		tpInscEmpregador = TipoEmpregador.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(ideEmpregador, "tpInsc"));
		if(tpInscEmpregador == null) {
			return false;
		}
		nrInscEmpregador = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEmpregador, "nrInsc");
		if(nrInscEmpregador == null) {
			return false;
		}

		// The registration number is normalised by length so that ehXmlDoEmpregador can compare it
		// with the configuration by exact string equality. A CNPJ of up to 8 characters goes to
		// the length-8 call and a longer one to the length-14 call. For example, 7 characters lead
		// to the 8 call and 9 characters to the 14 call. Any other type goes to the length-11
		// call.
		if(tpInscEmpregador.equals(TipoEmpregador.CNPJ)) {
			if(nrInscEmpregador.length() <= 8) {
				nrInscEmpregador = ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(8, nrInscEmpregador);
			} else  {
				nrInscEmpregador = ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(14, nrInscEmpregador);
			}
		} else {
			nrInscEmpregador = ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(11, nrInscEmpregador);
		}

		return true;
	}

	private boolean carregarEventoFase1(JSONObject eventoJson, String grupoEnvio) {
		// Descends from the eSocial object into the event group and then its info group, for
		// example evtTabRubrica then infoRubrica. The parameter is reused to hold that inner
		// group.
		eventoJson = ImportadorXmlUtils.retornarJson(eventoJson, eventoString, grupoEnvio);
		if(eventoJson == null) {
			return false;
		}

		// The operation is the first key of the info group. Only inclusao, alteracao and exclusao
		// are accepted; any other first key fails the load.
		String tpEnvio = JSONObject.getNames(eventoJson)[0];

		if("inclusao".equals(tpEnvio)) {
			tipoEnvio = TipoEnvio.INCLUSAO;
		} else if("alteracao".equals(tpEnvio)) {
			tipoEnvio = TipoEnvio.ALTERACAO;
		} else if("exclusao".equals(tpEnvio)) {
			tipoEnvio = TipoEnvio.EXCLUSAO;
		} else {
			return false;
		}

		return true;
	}

	//Importação de arquivo xml de retorno (download ou evento completo)
	public DownloadArquivoXml(MultipartFile arquivo) throws JSONException, IOException {
		this.nomeArquivoImportado = arquivo.getOriginalFilename();
		// The converter returns null when the namespace check fails, and the next check turns null
		// into an invalid object.
		JSONObject xml = converterBytesEmJsonDoXml(arquivo.getBytes());

		this.valido = validarSeXmlTemGrupoRetornoProcessamentoDownload(xml);
		if(!valido){
			return;
		}

		// The receipt's retornoEvento group is searched under either wrapper; none means the file
		// is invalid.
		JSONObject retornoEvento = retornarGrupoXmlRetornoEvento(xml);
		if(retornoEvento == null) {
			this.valido = false;
			return;
		}

		//Dados do download
		this.valido = carregarGrupoRecibo(retornoEvento);//nrRec
		if(!valido){
			return;
		}

		// Employer data is taken from the receipt's ideEmpregador here, using the same padding
		// rules as the JSON path.
		this.valido = carregarGrupoIdeEmpregador(retornoEvento);//IdeEmpregador
		if(!valido){
			return;
		}

		this.valido = carregarGrupoRecepcao(retornoEvento);//protocoloEnvioLote e tpAmb
		if(!valido){
			return;
		}

		this.valido = carregarGrupoProcessamento(retornoEvento);//Status processamento
		if(!valido){
			return;
		}


		//Para identificação do objeto dentro do evento
		this.valido = carregarIdentificadorEvento(retornoEvento);//id
		if(!valido){
			return;
		}

		// Must run before carregarObjetoJson, which navigates to the event group by eventoString.
		this.valido = carregarEvento(xml);//eventoString
		if(!valido){
			return;
		}

		//Dados do evento
		this.valido = carregarObjetoJson(xml);
		if(!valido){
			return;
		}

		// Last step: maps eventoString, or the excluded event's code, to an ArquivoEsocial value.
		// Names not listed make the file invalid.
		this.valido = converterEvento_Em_EventoEsocial();
	}

	private JSONObject converterBytesEmJsonDoXml(byte[] dadosArquivo) throws JSONException {
		// The bytes are decoded as UTF-8.
		String xml = new String(dadosArquivo, StandardCharsets.UTF_8);

		// org.json turns XML attributes into ordinary keys, which is why the namespace attributes
		// can be read as keys such as "xmlns:xsd" below.
		JSONObject json = XML.toJSONObject(xml);

		if(!validarXmlValido(json)) {
			return null;
		}

		return json;
	}

	/**
	 * Requires the eSocial root to declare the XMLSchema and XMLSchema-instance namespaces and one
	 * of the two accepted return schemas. A missing attribute makes getString throw, and the catch
	 * turns that into false.
	 */
	private boolean validarXmlValido(JSONObject xml) {
		if(xml == null) {
			return false;
		}
		try {
			if(xml.isNull("eSocial")) {
				return false;
			}
			JSONObject json = xml.getJSONObject("eSocial");
			if(!json.getString("xmlns:xsd").equals("http://www.w3.org/2001/XMLSchema")) {
				return false;
			}
			if(!json.getString("xmlns").equals("http://www.esocial.gov.br/schema/download/retornoProcessamento/v1_0_0") &&
					!json.getString("xmlns").equals("http://www.esocial.gov.br/schema/eventoCompleto/retornoEventoCompleto/v1_0_0") ) {
				return false;
			}
			if(!json.getString("xmlns:xsi").equals("http://www.w3.org/2001/XMLSchema-instance")) {
				return false;
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The root must hold at least one of the two wrappers; isNull is also true when the key is
	 * absent.
	 */
	private boolean validarSeXmlTemGrupoRetornoProcessamentoDownload(JSONObject xml) throws JSONException {
		if(xml == null) {
			return false;
		}

		if(xml.isNull("eSocial")) {
			return false;
		}

		if(xml.getJSONObject("eSocial").isNull("retornoProcessamentoDownload") &&
				xml.getJSONObject("eSocial").isNull("retornoEventoCompleto")) {
			return false;
		}

		return true;
	}

	private JSONObject retornarGrupoXmlRetornoEvento(JSONObject xml) throws JSONException {
		// The download wrapper is tried first and the complete-event wrapper second, so a file
		// with both uses the download one.
		JSONObject evento = ImportadorXmlUtils.retornarJson(xml, "eSocial", "retornoProcessamentoDownload", "recibo", "eSocial", "retornoEvento");
		if(evento != null) {
			return evento;
		}

		return ImportadorXmlUtils.retornarJson(xml, "eSocial", "retornoEventoCompleto", "recibo", "eSocial", "retornoEvento");
	}

	private boolean carregarGrupoRecibo(JSONObject retornoEvento) throws JSONException {
		// In the file format the receipt number sits at recibo.nrRecibo inside retornoEvento, not
		// at rec.nrRec as in the JSON path.
		nrRec = ImportadorXmlUtils.retornarCampoNoFormatoString(retornoEvento, "recibo", "nrRecibo");
		if(nrRec == null) {
			return false;
		} else {
			return true;
		}
	}

	private boolean carregarGrupoRecepcao(JSONObject retornoEvento) throws JSONException {
		JSONObject recepcao = ImportadorXmlUtils.retornarJson(retornoEvento, "recepcao");
		if(recepcao == null) {
			return false;
		}

		protocoloEnvioLote = ImportadorXmlUtils.retornarCampoNoFormatoString(recepcao, "protocoloEnvioLote");
		// Here the environment comes from recepcao rather than from ideEvento, and the protocol
		// stays optional.
		tpAmb = AmbienteEsocial.retornarEnumPeloCodigoExportacao(ImportadorXmlUtils.retornarCampoNoFormatoString(recepcao, "tpAmb"));
		if(tpAmb == null) {
			return false;
		}

		return true;
	}

	private boolean carregarGrupoProcessamento(JSONObject retornoEvento) throws JSONException {
		JSONObject processamento = ImportadorXmlUtils.retornarJson(retornoEvento, "processamento");
		if(processamento == null) {
			return false;
		}
		// Code, text and processing date are all required, in that order; the first one missing
		// stops the load.
		cdResposta = ImportadorXmlUtils.retornarCampoNoFormatoString(processamento, "cdResposta");
		if(cdResposta == null) {
			return false;
		}
		descResposta = ImportadorXmlUtils.retornarCampoNoFormatoString(processamento, "descResposta");
		if(descResposta == null) {
			return false;
		}
		dhProcessamento = ImportadorXmlUtils.retornarCampoNoFormatoDate(processamento, "dhProcessamento");
		if(dhProcessamento == null) {
			return false;
		}

		return true;
	}

	private boolean carregarIdentificadorEvento(JSONObject retornoEvento) throws JSONException {
		this.id = ImportadorXmlUtils.retornarCampoNoFormatoString(retornoEvento, "Id");
		if(this.id == null) {
			return false;
		}

		return true;
	}

	private boolean carregarEvento(JSONObject eventoXml) throws JSONException {
		JSONObject evento = ImportadorXmlUtils.retornarJson(eventoXml, "eSocial", "retornoProcessamentoDownload", "evento", "eSocial");
		if(evento == null) {
			evento = ImportadorXmlUtils.retornarJson(eventoXml, "eSocial", "retornoEventoCompleto", "evento", "eSocial");
			if(evento == null) {
				return false;
			}
		}

		// Besides xmlns and Signature, the xmlns:ns2 attribute that this format may carry is
		// skipped. The first remaining key is taken as the event group name.
		for (String campo : JSONObject.getNames(evento)) {
			if(!"xmlns".equals(campo) && !"Signature".equals(campo) && !"xmlns:ns2".equals(campo)) {
				this.eventoString = campo;
				return true;
			}
		}

		return false;
	}

	private boolean carregarObjetoJson(JSONObject eventoXml) throws JSONException {
		// The same wrapper order as the receipt lookup is used, now with the event group name
		// appended to the path.
		this.xml = ImportadorXmlUtils.retornarJson(eventoXml, "eSocial", "retornoProcessamentoDownload", "evento", "eSocial", eventoString);
		if(this.xml == null) {
			this.xml = ImportadorXmlUtils.retornarJson(eventoXml, "eSocial", "retornoEventoCompleto", "evento", "eSocial", eventoString);
			if(this.xml == null) {
				return false;
			}
		}

		// For an exclusion the event is described by the excluded event. eventoString becomes its
		// tpEvento code and the excluded receipt is kept in nrReciboOriginouEvento. That value
		// survives the ideEvento step, which fills the field only while it is still null.
		if("evtExclusao".equals(eventoString)) {
			JSONObject infoExclusao = ImportadorXmlUtils.retornarJson(this.xml, "infoExclusao");
			if(infoExclusao == null) {
				return false;
			}
			this.nrReciboOriginouEvento = ImportadorXmlUtils.retornarCampoNoFormatoString(infoExclusao, "nrRecEvt");
			if(this.nrReciboOriginouEvento == null) {
				return false;
			}
			this.eventoString = ImportadorXmlUtils.retornarCampoNoFormatoString(infoExclusao, "tpEvento");
			if(this.eventoString == null) {
				return false;
			}
			this.tipoEnvio = TipoEnvio.EXCLUSAO;
		}

		return carregarGrupoIdeEventoArquivo(this.xml);
	}

	private boolean carregarGrupoIdeEventoArquivo(JSONObject objeto) throws JSONException {
		// ideEvento is required; a missing or null group fails the load.
		if(objeto.isNull("ideEvento")) {
			return false;
		} else {
			JSONObject ideEvento = objeto.getJSONObject("ideEvento");
			this.procEmi = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "procEmi");
			this.verProc = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "verProc");

			// With no indRetif, the send type is read from the first data group other than
			// ideEmpregador, ideEvento and Id. A first key that is not one of the three operations
			// leaves tipoEnvio unchanged.
			if(ideEvento.isNull("indRetif")) {
				//Sem indRetif, o tipo de envio vem do primeiro grupo de dados do evento
				String[] campos = JSONObject.getNames(objeto);
				for (String campo : campos) {
					if(!campo.equals("ideEmpregador") && !campo.equals("ideEvento") && !campo.equals("Id")) {
						JSONObject obj = objeto.getJSONObject(campo);
						String tpEnvio = JSONObject.getNames(obj)[0];

						if("inclusao".equals(tpEnvio)) {
							tipoEnvio = TipoEnvio.INCLUSAO;
						} else if("alteracao".equals(tpEnvio)) {
							tipoEnvio = TipoEnvio.ALTERACAO;
						} else if("exclusao".equals(tpEnvio)) {
							tipoEnvio = TipoEnvio.EXCLUSAO;
						}

						break;
					}

				}

			} else if(ideEvento.getInt("indRetif") == 1) {
				tipoEnvio = TipoEnvio.INCLUSAO;
			} else {
				tipoEnvio = TipoEnvio.RETIFICACAO;
			}

			// Falls back to ideEvento's own nrRecibo when no excluded-event receipt was set
			// earlier.
			if(nrReciboOriginouEvento == null) {
				nrReciboOriginouEvento = ImportadorXmlUtils.retornarCampoNoFormatoString(ideEvento, "nrRecibo");
			}
		}

		return true;
	}

	/**
	 * Accepts both the group name and the "S-xxxx" code, because after an exclusion eventoString
	 * holds the excluded event's tpEvento. This switch lists more events than the JSON path, such
	 * as evtCAT, evtMonit and evtExpRisco. Reopening and closing events force tipoEnvio to
	 * INCLUSAO.
	 */
	private boolean converterEvento_Em_EventoEsocial() {
		if(eventoString == null ) {
			return false;
		}

		switch (eventoString) {
		case "S-1000":
		case "evtInfoEmpregador":
			evento = ArquivoEsocial.S_1000;
			break;
		case "S-1005":
		case "evtTabEstab":
			evento = ArquivoEsocial.S_1005;
			break;
		case "S-1010":
		case "evtTabRubrica":
			evento = ArquivoEsocial.S_1010;
			break;
		case "S-1020":
		case "evtTabLotacao":
			evento = ArquivoEsocial.S_1020;
			break;
		case "S-1070":
		case "evtTabProcesso":
			evento = ArquivoEsocial.S_1070;
			break;

		case "S-1200":
		case "evtRemun":
			evento = ArquivoEsocial.S_1200;
			break;

		case "S-1202":
		case "evtRmnRPPS":
			evento = ArquivoEsocial.S_1202;
			break;

		case "S-1207":
		case "evtBenPrRP":
			evento = ArquivoEsocial.S_1207;
			break;

		case "S-1210":
		case "evtPgtos":
			evento = ArquivoEsocial.S_1210;
			break;

		case "S-1298":
			//Reabertura eventos (mensal)
		case "evtReabreEvPer":
			evento = ArquivoEsocial.S_1298;
			tipoEnvio = TipoEnvio.INCLUSAO;
			break;

		case "S-1299":
			//Fechamento do eventos (mensal)
		case "evtFechaEvPer":
			evento = ArquivoEsocial.S_1299;
			tipoEnvio = TipoEnvio.INCLUSAO;
			break;

		case "S-2200":
		case "evtAdmissao":
			evento = ArquivoEsocial.S_2200;
			break;

		case "S-2205":
			//Alteração cadastral
		case "evtAltCadastral":
			evento = ArquivoEsocial.S_2205;
			break;

		case "S-2206":
		case "evtAltContratual":
			evento = ArquivoEsocial.S_2206;
			break;
		case "S-2210":
			//Comunicação de acidente de trabalho
		case "evtCAT":
			evento = ArquivoEsocial.S_2210;
			break;
		case "S-2220":
		case "evtMonit":
			evento = ArquivoEsocial.S_2220;
			break;

		case "S-2230":
			//Afastamento temporário
		case "evtAfastTemp":
			evento = ArquivoEsocial.S_2230;
			break;

		case "S-2231":
		case "evtCessao":
			evento = ArquivoEsocial.S_2231_F;
			break;
		case "S-2240":
			//Condições ambientais do trabalho - agentes nocivos
		case "evtExpRisco":
			evento = ArquivoEsocial.S_2240;
			break;
		case "S-2298":
			//Reintegração
		case "evtReintegr":
			evento = ArquivoEsocial.S_2298;
			break;
		case "S-2299":
			//Desligamento
		case "evtDeslig":
			evento = ArquivoEsocial.S_2299;
			break;
		case "S-2300":
		case "evtTSVInicio":
			evento = ArquivoEsocial.S_2300;
			break;
		case "S-2306":
			//Alteração TSV
		case "evtTSVAltContr":
			evento = ArquivoEsocial.S_2306;
			break;
		case "S-2399":
			//Término TSV
		case "evtTSVTermino":
			evento = ArquivoEsocial.S_2399;
			break;
		case "S-2400":
		case "evtCdBenefIn":
			evento = ArquivoEsocial.S_2400;
			break;
		case "S-2405":
		case "evtCdBenefAlt":
			evento = ArquivoEsocial.S_2405;
			break;
		case "S-2410":
		case "evtCdBenIn":
			evento = ArquivoEsocial.S_2410;
			break;
		case "S-2416":
		case "evtCdBenAlt":
			evento = ArquivoEsocial.S_2416;
			break;
		case "S-2418":
		case "evtReativBen":
			evento = ArquivoEsocial.S_2418;
			break;
		case "S-2420":
		case "evtCdBenTerm":
			evento = ArquivoEsocial.S_2420;
			break;

		default:
			return false;
		}

		return true;
	}

	//Getters
	public String getNrRec() {
		return nrRec;
	}

	public String getId() {
		return id;
	}

	public String getCdResposta() {
		return cdResposta;
	}

	public String getDescResposta() {
		return descResposta;
	}

	public AmbienteEsocial getTpAmb() {
		return tpAmb;
	}

	public String getProcEmi() {
		return procEmi;
	}

	public String getVerProc() {
		return verProc;
	}

	public TipoEmpregador getTpInscEmpregador() {
		return tpInscEmpregador;
	}

	public String getNrInscEmpregador() {
		return nrInscEmpregador;
	}

	public ArquivoEsocial getEvento() {
		return evento;
	}

	public String getEventoString() {
		return eventoString;
	}

	public JSONObject getXml() {
		return xml;
	}

	public TipoEnvio getTipoEnvio() {
		return tipoEnvio;
	}

	public String getProtocoloEnvioLote() {
		return protocoloEnvioLote;
	}

	public Date getDhProcessamento() {
		return dhProcessamento;
	}

	/**
	 * Joins code and text with " - ", for example "201" and "Sucesso" give "201 - Sucesso".
	 * Missing values print as "null".
	 */
	public String getDescricaoRetorno() {
		return cdResposta + " - " +descResposta;
	}

	public String getNomeArquivoImportado() {
		return nomeArquivoImportado;
	}

	public boolean isValido() {
		return valido;
	}

	/**
	 * Meant for valid objects, because tpInscEmpregador is used without a null check. The
	 * configuration must have both type and number filled. The type is compared with the enum's
	 * code, and the number with the padded nrInscEmpregador by exact string match.
	 */
	public boolean ehXmlDoEmpregador(ConfiguracaoModel configuracao) {
		if(configuracao == null || !ValidadorUtils.preenchido(configuracao.getTipoInscricao()) || !ValidadorUtils.preenchido(configuracao.getNumeroInscricao())) {
			return false;
		}
		if(!configuracao.getTipoInscricao().equals(tpInscEmpregador.getCodigo())) {
			return false;
		}
		return configuracao.getNumeroInscricao().equals(nrInscEmpregador);
	}

	public String getNrReciboOriginouEvento() {
		return nrReciboOriginouEvento;
	}
}
