/*
 * Parses the SOAP reply to an event download request, after org.json has turned it into JSON, into
 * a response code, a message and a list of downloaded files. The constructor first runs
 * validarXml, which checks the envelope and namespaces, works out from the body which operation
 * was answered and reads the status group. It then runs carregarListaDeArquivos, which reads the
 * file entries under the same path. valido becomes true only when both steps succeed; otherwise
 * arquivos may be null even though the status fields may already be filled.
 */
package br.com.seltebex.esocial.business.comunicacao.download.retorno;

import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

public class DownloadArquivoXmlProcessamento {
	
	private String cdResposta;
	private String descResposta;
	private List<DownloadArquivoXml> arquivos;
	private boolean valido;
	/** The answered operation: download by id or by receipt number. */
	private String operacao;

	public DownloadArquivoXmlProcessamento(String retornoXml) {
		
		JSONObject json = XML.toJSONObject(retornoXml);
		
		if(!this.validarXml(json)) {
			this.valido = false;
			return;
		}
		
		this.arquivos = carregarListaDeArquivos(json);
		if(this.arquivos == null) {
			this.valido = false;
			return;
		}
					
		this.valido = true;
	}

	private boolean validarXml(JSONObject xml) {

		if(xml == null) {
			return false;
		}
		
		if(xml.isNull("s:Envelope")) {
			return false;
		}

		JSONObject json = xml.getJSONObject("s:Envelope");
		if(!json.getString("xmlns:s").equals("http://schemas.xmlsoap.org/soap/envelope/")) {
			return false;
		}
		
		if(json.isNull("s:Body")) {
			return false;
		}
		
		json = json.getJSONObject("s:Body");
		// Chosen before the namespace checks because the status and file paths below are built
		// from it; any body without the by-receipt response element is treated as download by id.
		operacao = json.has("SolicitarDownloadEventosPorNrReciboResponse") ? "SolicitarDownloadEventosPorNrRecibo" : "SolicitarDownloadEventosPorId";
		if(!json.getString("xmlns:xsd").equals("http://www.w3.org/2001/XMLSchema")) {
			return false;
		}

		if(!json.getString("xmlns:xsi").equals("http://www.w3.org/2001/XMLSchema-instance")) {
			return false;
		}
		
		// Runs before the retornoSolicDownloadEvts check, so a reply that carries no files still
		// yields its code and message.
		this.carregarGrupoStatus(json);
		
		json = ImportadorXmlUtils.retornarJson(json, operacao + "Response", operacao + "Result", "eSocial", "download", "retornoSolicDownloadEvts");
		if(json == null) {
			return false;
		}
		
		return true;
	}

	private void carregarGrupoStatus(JSONObject json) {
		JSONObject jsonStatus = ImportadorXmlUtils.retornarJson(json, operacao + "Response", operacao + "Result", "eSocial", "download", "status");
		
		if(jsonStatus == null) {
			return;
		}
		
		this.cdResposta = ImportadorXmlUtils.retornarCampoNoFormatoString(jsonStatus, "cdResposta");
		this.descResposta = ImportadorXmlUtils.retornarCampoNoFormatoString(jsonStatus, "descResposta");
	}
	
	private List<DownloadArquivoXml> carregarListaDeArquivos(JSONObject json){
		
		// Walks again from the root, so this path starts at s:Envelope, unlike the one in
		// validarXml, which starts at the body.
		JSONObject jsonArquivos = ImportadorXmlUtils.retornarJson(json, "s:Envelope", "s:Body", operacao + "Response", operacao + "Result", "eSocial", "download", "retornoSolicDownloadEvts"); 
		if(jsonArquivos == null) {
			return null;
		}
		
		List<DownloadArquivoXml> lista = new ArrayList<>();
		
		// When the converter yields arquivos as a JSON array, each element is parsed; otherwise
		// the single arquivos/arquivo object is used. Entries that fail isValido are dropped, so a
		// valid reply can still produce an empty list.
		Optional<JSONArray> optional = Optional.ofNullable(jsonArquivos.optJSONArray("arquivos"));
		DownloadArquivoXml arquivoXml = null;
		if(optional.isPresent()) {
			for (int i = 0; i < optional.get().length(); i++) {
				arquivoXml = new DownloadArquivoXml(optional.get().getJSONObject(i));
				if(arquivoXml != null ) {
					if(arquivoXml.isValido()) {
						lista.add(arquivoXml);
					}
				}
			}
		} else {
			jsonArquivos = ImportadorXmlUtils.retornarJson(jsonArquivos, "arquivos","arquivo"); 
			if(jsonArquivos != null) {
				arquivoXml = new DownloadArquivoXml(jsonArquivos);
				if(arquivoXml != null ) {
					if(arquivoXml.isValido()) {
						lista.add(arquivoXml);
					}
				}
			}
		}
		
		return lista;
	}
	
	public List<DownloadArquivoXml> getArquivos() {
		return arquivos;
	}

	public boolean isValido() {
		return valido;
	}

	public String getCdResposta() {
		return cdResposta;
	}
	
	public String getDescResposta() {
		return descResposta;
	}

}
