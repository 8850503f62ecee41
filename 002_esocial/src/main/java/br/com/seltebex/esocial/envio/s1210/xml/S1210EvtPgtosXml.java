/*
 * Builds the root evtPgtos element of an S-1210 event for XStream from three parts: event
 * identification, employer identification and the beneficiary group. Three constructors cover
 * three sources of header data: the system configuration for a new send, data read by
 * ImportadorDadosXml, and a DownloadArquivoXml. In all three, the beneficiary part comes from the
 * DTO and its perApur. Each constructor first calls limparListasComObjetosNulos on the DTO before
 * reading any of its data.
 */
package br.com.seltebex.esocial.envio.s1210.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtPgtos")
public class S1210EvtPgtosXml {

	/**
	 * Written as an Id attribute on evtPgtos rather than as a child element.
	 */
	@XStreamAsAttribute
	@XStreamAlias("Id")
	private String Id;

	private EventoXml ideEvento;

	private IdentificacaoEmpregadorXml ideEmpregador;

	private S1210IdeBenefXml ideBenef;


	public S1210EvtPgtosXml(ConfiguracaoModel configuracao, EvtPgtosDTO dto,
                            String idEvento, TipoEnvio tipoEnvio, String recibo, String periodoApuracao) {

        dto.limparListasComObjetosNulos();

        this.Id = idEvento;
        // The send kind is coded "2" for TipoEnvio.RETIFICACAO and "1" for any other kind.
        // ideEvento takes its period from periodoApuracao, while ideBenef below uses the DTO's
        // perApur.
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, periodoApuracao,
                configuracao.getTipoAmbiente());
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
		this.ideBenef = new S1210IdeBenefXml(dto.getIdeBenef(), dto.getIdeEvento().getPerApur());
	}

    public S1210EvtPgtosXml(EvtPgtosDTO dto, ImportadorDadosXml dadosXml) {

        dto.limparListasComObjetosNulos();

        this.Id = dadosXml.getIdEvento();
        this.ideEvento = new EventoXml(dadosXml.getTipoEnvio(),
				dadosXml.getNrReciboOriginouEvento(),
				dadosXml.getIndApuracao(),
				dto.getIdeEvento().getPerApur(),
				dadosXml.getIndGuia(),
				dadosXml.getTpAmb(),
				dadosXml.getProcEmi(),
				dadosXml.getVerProc());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(dadosXml.getTpInsc(), dadosXml.getNrInsc());
        this.ideBenef = new S1210IdeBenefXml(dto.getIdeBenef(), dto.getIdeEvento().getPerApur());
    }

    public S1210EvtPgtosXml(EvtPgtosDTO dto, DownloadArquivoXml downloadArquivoXml) {

        dto.limparListasComObjetosNulos();

        this.Id = downloadArquivoXml.getId();
        // Uses the same EventoXml constructor as the import path, but passes null in the two
        // positions that the import path fills with indApuracao and indGuia.
        this.ideEvento = new EventoXml(downloadArquivoXml.getTipoEnvio(),
                downloadArquivoXml.getNrReciboOriginouEvento(),
                null,
                dto.getIdeEvento().getPerApur(),
                null,
                downloadArquivoXml.getTpAmb(),
                downloadArquivoXml.getProcEmi(),
                downloadArquivoXml.getVerProc());
        // Employer type and number come from the downloaded file, not from the configuration.
        this.ideEmpregador = new IdentificacaoEmpregadorXml(downloadArquivoXml.getTpInscEmpregador(),
                downloadArquivoXml.getNrInscEmpregador());
        this.ideBenef = new S1210IdeBenefXml(dto.getIdeBenef(), dto.getIdeEvento().getPerApur());
    }

    public String getId() {
		return Id;
	}

    public EventoXml getIdeEvento() {
		return ideEvento;
	}

    public IdentificacaoEmpregadorXml getIdeEmpregador() {
		return ideEmpregador;
	}

    public S1210IdeBenefXml getIdeBenef() {
		return ideBenef;
	}

    public void setId(final String Id) {
        this.Id = Id;
    }

    public void setIdeEvento(final EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeBenef(final S1210IdeBenefXml ideBenef) {
        this.ideBenef = ideBenef;
    }
}
