/*
 * Sends one eSocial event lot for a client and records the result on the lot. enviarLote checks
 * the client configuration and certificate data and, when the correction flag is on, that the lot
 * still has active items. It then builds the lot XML with the client certificate; any failure up
 * to here cancels the lot and returns its items to pending. The lot is saved as ENVIANDO before
 * the SOAP call. After the call, the response code sets its final status, protocol, error text and
 * next query time, and a send log is written for every code except 201. Each save made here runs
 * in its own transaction on the shared Conexao.
 */
package br.com.seltebex.esocial.business.comunicacao.envio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.ConversorXmlRetornoEnvioLoteEvento;
import br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.RetornoEnvioLoteEvento;
import br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.grupo.Ocorrencia;
import br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.grupo.Status;
import br.com.seltebex.esocial.business.configuracao.ConfiguracaoSistemaSingleston;
import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.business.lote.comunicacao.ComunicadorComSsl;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.comunucacao.logenvio.LogEnvioLoteModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class TransmissorDeLoteExecucao {

	/**
	 * retornarUri picks between these endpoints from the client's ehProducao setting; ACAO_SOAP is
	 * sent as the SOAP action for both.
	 */
	private static final String URI_PRODUCAO = "https://webservices.envio.esocial.gov.br/servicos/empregador/enviarloteeventos/WsEnviarLoteEventos.svc";
	private static final String URI_PRODUCAO_RESTRITA = "https://webservices.producaorestrita.esocial.gov.br/servicos/empregador/enviarloteeventos/WsEnviarLoteEventos.svc";
	private static final String ACAO_SOAP = "http://www.esocial.gov.br/servicos/empregador/lote/eventos/envio/v1_1_0/ServicoEnviarLoteEventos/EnviarLoteEventos";

	public LoteModel enviarLote(LoteModel lote,Conexao conexao) {
		
		if(lote == null) {
			return null;
		}
		
		// Each failed precondition goes through cancelarLote, which saves the lot as CANCELADO
		// with the reason and returns its items to pending. The caller gets the saved lot, or null
		// if that save failed.
		if(DadosConfiguracaoSingleston.get().getConfiguracao(lote.getIdCliente()) == null) {
			lote = cancelarLote(lote, "Não foi encontrada a configuração do cliente", conexao);
			return lote;
		}
		
		if(DadosConfiguracaoSingleston.get().getDadosEnvio(lote.getIdCliente()) == null) {
			lote = cancelarLote(lote, "Não foi encontrado o certificado do cliente", conexao);
			return lote;
		}
		
		Certificado certificado = DadosConfiguracaoSingleston.get().getCertificado(lote.getIdCliente());
				
		if(ParametroSistemaSingleston.isCorrecao106(lote.getIdCliente())) {
			// With the correction flag on, a lot whose items have all become historic since it was
			// assembled is cancelled instead of being sent empty.
			if(new LoteDAO(conexao).contarItensAtivos(lote.getIdLote()) == 0) {
				lote = cancelarLote(lote, "Lote cancelado porque todos os itens ficaram históricos antes do envio", conexao);
				return lote;				
			}
		}
		
		String xmlLote = TransmissorDeLoteMontadorXml.montarLote(lote,certificado);
		if(xmlLote == null) {
			lote = cancelarLote(lote, "Erro ao montar o lote", conexao);
			return lote;
		}
		
		// Saved before transmitting, so the lot is on record as ENVIANDO while the call is in
		// flight; if this save fails, nothing is sent and null is returned.
		lote.setStatus(StatusLoteEsocial.ENVIANDO);
		lote.setDataEnvio(new Date());
		lote = gravarLote(conexao, lote);
		if(lote == null) {
			return null;
		}
		
		RetornoEnvioLoteEvento retornoEnvio = transmitirLoteEsocial(certificado,xmlLote,lote.getIdCliente());
		if(retornoEnvio == null) {
			lote = cancelarLote(lote, "Erro na prepararação/envio do lote", conexao);
			return lote;
		}
		
		// 201 is plain acceptance. 202 and 203 are also accepted with a protocol, but their status
		// text is kept as the lot error and logged. The listed 3xx and 4xx codes, and any other
		// code, end as PROCESSADO_ERRO with no protocol; they are logged and their items go back
		// to pending.
		switch (retornoEnvio.getStatus().getCdResposta()) {
		case "201":
			lote.setNumeroProtocolo(retornoEnvio.getDadosRecepcaoLote().getProtocoloEnvio());
			lote.setStatus(StatusLoteEsocial.AGUARDANDO_RETORNO);
			// The configured interval is divided by 1000 before being added as seconds; for
			// example, 30000 schedules the next query 30 seconds from now.
			lote.setDataConsultaLote(TrataData.adicionarSegundosToDate(new Date(), ConfiguracaoSistemaSingleston.get().getAdicionarSegundosNaConsutaDoLote() / 1000));
			break;
		case "202":
			lote.setNumeroProtocolo(retornoEnvio.getDadosRecepcaoLote().getProtocoloEnvio());
			lote.setStatus(StatusLoteEsocial.AGUARDANDO_RETORNO);
			lote.setErroLote(montarDescricaoDoErroDoRetoronDoEnvio(retornoEnvio.getStatus()));
			lote.setDataConsultaLote(TrataData.adicionarSegundosToDate(new Date(), ConfiguracaoSistemaSingleston.get().getAdicionarSegundosNaConsutaDoLote() / 1000));
			this.gravarLogEnvio(lote, conexao);
			break;
		case "203":
			lote.setNumeroProtocolo(retornoEnvio.getDadosRecepcaoLote().getProtocoloEnvio());
			lote.setStatus(StatusLoteEsocial.AGUARDANDO_RETORNO);
			lote.setErroLote(montarDescricaoDoErroDoRetoronDoEnvio(retornoEnvio.getStatus()));
			lote.setDataConsultaLote(TrataData.adicionarSegundosToDate(new Date(), ConfiguracaoSistemaSingleston.get().getAdicionarSegundosNaConsutaDoLote() / 1000));
			this.gravarLogEnvio(lote, conexao);
			break;
		case "301":
		case "401":
		case "402":
		case "403":
		case "404":
		case "405":
		case "406":
		case "407":
			lote.setStatus(StatusLoteEsocial.PROCESSADO_ERRO);
			lote.setErroLote(montarDescricaoDoErroDoRetoronDoEnvio(retornoEnvio.getStatus()));
			// For rejections, the query date is set to the reception time reported by the service
			// rather than to a future time.
			lote.setDataConsultaLote(retornoEnvio.getDadosRecepcaoLote().getDhRecepcao());
			this.gravarLogEnvio(lote, conexao);
			PendenciaUtils.voltarLoteItensDoLoteParaPendencia(conexao, lote);
			break;

		default:
			lote.setStatus(StatusLoteEsocial.PROCESSADO_ERRO);
			lote.setErroLote("Erro não catalogado no envio");
			this.gravarLogEnvio(lote, conexao);
			PendenciaUtils.voltarLoteItensDoLoteParaPendencia(conexao, lote);
			break;
		}
		
		// Final save of the outcome; a null here means the status was set but could not be stored.
		lote = gravarLote(conexao, lote);
		return lote;
	}

	/**
	 * Builds "code - message" followed by one block per occurrence with its code, description,
	 * type and, when present, location. Type "1" is shown as an error and anything else as a
	 * warning. The text is cut to its first 1000 characters, so a long list of occurrences loses
	 * its tail. A null status gives an empty string.
	 */
	private String montarDescricaoDoErroDoRetoronDoEnvio(Status status) {
		if(status == null) {
			return "";
		}
		
		StringBuilder erro = new StringBuilder();
		erro.append(status.getCdResposta());
		erro.append(" - ");
		erro.append(status.getDescResposta());
		
		if(status.getOcorrencias() != null && !status.getOcorrencias().isEmpty()) {
			for (Ocorrencia ocorrencia : status.getOcorrencias()) {
				erro.append("\n");
				erro.append("  Código: " + ocorrencia.getCodigo());
				erro.append("\n");
				erro.append("  Descrição: " + ocorrencia.getDescricao());
				erro.append("\n");
				if(ocorrencia.getTipo().equals("1")) {
					erro.append("  Tipo: Erro");
				}else {
					erro.append("  Tipo: Advertência");
				}
				if(ocorrencia.getLocalizacao() != null) {
					erro.append("\n");
					erro.append("  Localização: " + ocorrencia.getLocalizacao());					
				}
			}
		}
		
		if(erro.toString().length() > 1000) {
			return erro.substring(0, 1000);
		}
		
		return erro.toString();
	}
	
	/**
	 * Inserts when idLote is null, otherwise updates. On failure it rolls back, prints the
	 * exception and returns null, so callers can detect the failed save.
	 */
	private LoteModel gravarLote(Conexao conexao, LoteModel lote) {
		conexao.beginTransaction();
		try {
			if(lote.getIdLote() == null) {
				lote = conexao.inserir(lote);
			}else {
				lote = conexao.atualizar(lote);				
			}
			conexao.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			conexao.rollbackTransaction();
			return null;
		}
		return lote;
	}

	private LoteModel cancelarLote(LoteModel lote, String motivo, Conexao conexao) {
		lote.setStatus(StatusLoteEsocial.CANCELADO);
		// A null reason keeps whatever error text the lot already had.
		if(motivo != null) {
			lote.setErroLote(motivo);
		}
		lote = this.gravarLote(conexao, lote);		
		// If the cancelled lot cannot be saved, its items are not returned to pending.
		if(lote == null) {
			return null;
		}
		PendenciaUtils.voltarLoteItensDoLoteParaPendenciaV2(conexao, lote);
		return lote;
	}
		
	private void gravarLogEnvio(LoteModel lote, Conexao conexao) {
		
		// The header and item logs are inserted in one transaction, header first. Any exception is
		// printed and rolled back, and the send flow continues without a log.
		conexao.beginTransaction();
		
		try {
			LogEnvioLoteModel log = MontadorLogEnvioLoteBusiness.montarLog(lote);
			log = conexao.inserir(log);
			log.getLogsLoteitem().stream().forEach(logLoteItem -> conexao.inserir(logLoteItem));
			conexao.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			conexao.rollbackTransaction();
		}
	}
	
	private RetornoEnvioLoteEvento transmitirLoteEsocial(Certificado certificado, String loteXml, UUID idCliente) {
		// A null result from the converter makes enviarLote cancel the lot.
		String retorno = new ComunicadorComSsl().comunicandoWebService(certificado, loteXml,retornarUri(idCliente), ACAO_SOAP);
		return ConversorXmlRetornoEnvioLoteEvento.converterXmlObjeto(retorno);
	}

	private String retornarUri(UUID idCliente) {
		if(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).ehProducao()) {
			return URI_PRODUCAO;
		}
		
		return URI_PRODUCAO_RESTRITA;
	}
	
}
