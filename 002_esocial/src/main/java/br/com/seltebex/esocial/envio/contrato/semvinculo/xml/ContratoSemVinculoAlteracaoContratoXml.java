/*
 * Builds the root of the eSocial event that changes a no-employment-link worker's contract,
 * serialized by XStream as element evtTSVAltContr with an Id attribute. Either constructor takes a
 * contract model, a worker model and the sender configuration. From these it fills four child
 * groups: event identification, employer identification, worker identification and the change
 * details. The change details cascade further down through the other *Xml classes. Fields left
 * null are dropped from the XML by XStream.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * Names the root element; without it XStream would write the fully qualified class name.
 */
@XStreamAlias("evtTSVAltContr")
public class ContratoSemVinculoAlteracaoContratoXml {

	/**
	 * Renders id as the Id attribute of the root element rather than as a child element.
	 */
	@XStreamAsAttribute
	@XStreamAlias("Id")
	private String id;

	private EventoXml ideEvento;

	private IdentificacaoEmpregadorXml ideEmpregador;

	private ContratoSemVinculoIdeTrabXml ideTrabSemVinculo;

	private ContratoSemVinculoInfoAlteracaoXml infoTSVAlteracao;

	/**
	 * Null-tolerant constructor: if either model is null, every field stays null and an empty root
	 * element results. configuracaoModel and tipoEnvio must be non-null whenever both models are
	 * present.
	 */
	public ContratoSemVinculoAlteracaoContratoXml(ContratoTrabalhadorSemVinculoModel contratoTrabalhadorSemVinculoModel,
			TrabalhadorModel trabalhadorModel, String idEvento, TipoEnvio tipoEnvio, String numeroRecibo,
			ConfiguracaoModel configuracaoModel) {
		super();
		if (contratoTrabalhadorSemVinculoModel != null && trabalhadorModel != null) {
			this.id = idEvento;
			// The first argument is "2" only for TipoEnvio.RETIFICACAO, otherwise "1"; a null
			// tipoEnvio throws here.
			this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", numeroRecibo,
					configuracaoModel.getTipoAmbiente());
			this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracaoModel.getTipoInscricao(),
					configuracaoModel.getNumeroInscricao());
			// Without a Pessoa there is no CPF, so the worker identification group is left out
			// rather than failing.
			if (trabalhadorModel.getPessoa() != null) {
				this.ideTrabSemVinculo = new ContratoSemVinculoIdeTrabXml(trabalhadorModel.getPessoa().getCpf(),
						contratoTrabalhadorSemVinculoModel.getMatricula(),
						contratoTrabalhadorSemVinculoModel.getCodCateg());
			}
			this.infoTSVAlteracao = new ContratoSemVinculoInfoAlteracaoXml(contratoTrabalhadorSemVinculoModel);
		}
	}

	/**
	 * Same result as the other constructor, but with no null checks. Every argument used must be
	 * non-null, including trabalhadorModel.getPessoa(); otherwise a NullPointerException is
	 * thrown.
	 */
	public ContratoSemVinculoAlteracaoContratoXml(ConfiguracaoModel configuracao,
			ContratoTrabalhadorSemVinculoModel contratoModel, TrabalhadorModel trabalhadorModel, String id,
			TipoEnvio tipoEnvio, String numeroRecibo) {
		super();

		this.id = id;
		this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", numeroRecibo,
				configuracao.getTipoAmbiente());
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(),
				configuracao.getNumeroInscricao());
		this.ideTrabSemVinculo = new ContratoSemVinculoIdeTrabXml(trabalhadorModel.getPessoa().getCpf(),
				contratoModel.getMatricula(), contratoModel.getCodCateg());
		this.infoTSVAlteracao = new ContratoSemVinculoInfoAlteracaoXml(contratoModel);

	}

	public String getId() {
		return this.id;
	}

	public EventoXml getIdeEvento() {
		return this.ideEvento;
	}

	public IdentificacaoEmpregadorXml getIdeEmpregador() {
		return this.ideEmpregador;
	}

	public ContratoSemVinculoIdeTrabXml getIdeTrabSemVinculo() {
		return this.ideTrabSemVinculo;
	}

	public ContratoSemVinculoInfoAlteracaoXml getInfoTSVAlteracao() {
		return this.infoTSVAlteracao;
	}

// Getters and Setters

	/**
	 * 
	 * @param id Value for id
	 */
	public void setId(final String id) {
		this.id = id;
	}

	/**
	 * 
	 * @param ideEvento Value for ideEvento
	 */
	public void setIdeEvento(final EventoXml ideEvento) {
		this.ideEvento = ideEvento;
	}

	/**
	 * 
	 * @param ideEmpregador Value for ideEmpregador
	 */
	public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
		this.ideEmpregador = ideEmpregador;
	}

	/**
	 * 
	 * @param ideTrabSemVinculo Value for ideTrabSemVinculo
	 */
	public void setIdeTrabSemVinculo(final ContratoSemVinculoIdeTrabXml ideTrabSemVinculo) {
		this.ideTrabSemVinculo = ideTrabSemVinculo;
	}

	/**
	 * 
	 * @param infoTSVAlteracao Value for infoTSVAlteracao
	 */
	public void setInfoTSVAlteracao(final ContratoSemVinculoInfoAlteracaoXml infoTSVAlteracao) {
		this.infoTSVAlteracao = infoTSVAlteracao;
	}

}
