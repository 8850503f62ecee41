/*
 * Root XStream mapping of the evtRmnRPPS event. It assembles the event header, employer and worker
 * identification, and one dmDev child per DTO entry. Each of the three constructors covers one
 * source for the header data. The first takes the system configuration plus the send type and
 * receipt. The second takes data imported from an XML file. The third takes a downloaded return
 * file. All three build ideTrabalhador and dmDevs from the DTO in the same way, so the body of the
 * event is identical and only the header origin differs.
 */
package br.com.seltebex.esocial.envio.s1202.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("evtRmnRPPS")
public class S1202EvtRemunRppsXml {

    /**
     * Written as the Id attribute of the root element, not as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String Id;

    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private S1202IdeTrabalhadorXml ideTrabalhador;

    /**
     * Implicit list: each entry becomes a sibling dmDev element directly under the root, with no
     * wrapper element. The DTO's order is kept.
     */
    @XStreamImplicit(itemFieldName = "dmDev")
    private List<S1202DmDevXml> dmDevs;

    public S1202EvtRemunRppsXml(final ConfiguracaoModel configuracao, final IntegracaoRemuneracaoRppsDTO remuneracao, final String idEvento, final TipoEnvio tipoEnvio, final String recibo) {
        this.Id = idEvento;

        // A RETIFICACAO send is marked "2" and every other TipoEnvio "1". tipoEnvio must be
        // non-null, because equals is called on it.
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, remuneracao.getIdeEvento().getIndApuracao(), remuneracao.getIdeEvento().getPerApur(),
                                       configuracao.getTipoAmbiente());

        // Employer identity comes from the configuration here. The other two constructors take it
        // from the imported or downloaded data instead.
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.ideTrabalhador = new S1202IdeTrabalhadorXml(remuneracao.getIdeTrabalhador());

        this.dmDevs = new ArrayList<>();
        // remuneracao.getDmDev() must be non-null. An empty list produces an event with no dmDev
        // elements.
        for (final DmDevDTO dmDev : remuneracao.getDmDev()) {
            this.dmDevs.add(new S1202DmDevXml(dmDev));
        }

    }

    public S1202EvtRemunRppsXml(final IntegracaoRemuneracaoRppsDTO dto, final ImportadorDadosXml dadosXml) {
        this.Id = dadosXml.getIdEvento();
        // Every header value except perApur comes from the import data, including send type,
        // apuration indicator, guide indicator, environment and emitter process.
        this.ideEvento = new EventoXml(dadosXml.getTipoEnvio(), dadosXml.getNrReciboOriginouEvento(), dadosXml.getIndApuracao(), dto.getIdeEvento().getPerApur(), dadosXml.getIndGuia(),
                                       dadosXml.getTpAmb(), dadosXml.getProcEmi(), dadosXml.getVerProc());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(dadosXml.getTpInsc(), dadosXml.getNrInsc());
        this.ideTrabalhador = new S1202IdeTrabalhadorXml(dto.getIdeTrabalhador());

        this.dmDevs = new ArrayList<>();
        dto.getDmDev().stream().forEach(dmDev -> this.dmDevs.add(new S1202DmDevXml(dmDev)));
    }

    public S1202EvtRemunRppsXml(final IntegracaoRemuneracaoRppsDTO dto, final DownloadArquivoXml downloadArquivoXml) {
        this.Id = downloadArquivoXml.getId();
        // Unlike the import constructor, the apuration indicator comes from the DTO, and null is
        // passed where that constructor passes the guide indicator.
        this.ideEvento = new EventoXml(downloadArquivoXml.getTipoEnvio(), downloadArquivoXml.getNrReciboOriginouEvento(), dto.getIdeEvento().getIndApuracao(), dto.getIdeEvento().getPerApur(),
                                       null, downloadArquivoXml.getTpAmb(), downloadArquivoXml.getProcEmi(), downloadArquivoXml.getVerProc());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(downloadArquivoXml.getTpInscEmpregador(), downloadArquivoXml.getNrInscEmpregador());
        this.ideTrabalhador = new S1202IdeTrabalhadorXml(dto.getIdeTrabalhador());

        this.dmDevs = new ArrayList<>();
        dto.getDmDev().stream().forEach(dmDev -> this.dmDevs.add(new S1202DmDevXml(dmDev)));
    }


    public String getId() {
		return this.Id;
	}

	public EventoXml getIdeEvento() {
		return this.ideEvento;
	}

	public IdentificacaoEmpregadorXml getIdeEmpregador() {
		return this.ideEmpregador;
	}

	public S1202IdeTrabalhadorXml getIdeTrabalhador() {
		return this.ideTrabalhador;
	}

	public List<S1202DmDevXml> getDmDevs() {
		return this.dmDevs;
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

	public void setIdeTrabalhador(final S1202IdeTrabalhadorXml ideTrabalhador) {
		this.ideTrabalhador = ideTrabalhador;
	}

	public void setDmDevs(final List<S1202DmDevXml> dmDevs) {
		this.dmDevs = dmDevs;
	}

	
}
