/*
 * Assembles the evtAdmissao event element from five parts: the Id attribute, ideEvento,
 * ideEmpregador, trabalhador and vinculo. ideEvento and ideEmpregador are read from the
 * ConfiguracaoModel, and vinculo is read from the contract. The worker comes from TrabalhadorUtils
 * in the first constructor and is passed in directly in the second. The two constructors handle
 * null input differently, and that decides which parts stay null.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtAdmissao")
public class CadIniTrabComVinculoEvtAdmissaoXml {
	/**
	 * XStreamAsAttribute writes Id as an attribute of evtAdmissao rather than as a child element.
	 * The alias keeps the capital-I name.
	 */
	@XStreamAsAttribute
	@XStreamAlias("Id")
	private String Id;

	private EventoXml ideEvento;

	private IdentificacaoEmpregadorXml ideEmpregador;

	private CadIniTrabComVinculoTrabalhadorXml trabalhador;

	private CadIniTrabComVinculoVinculoXml vinculo;

	public CadIniTrabComVinculoEvtAdmissaoXml(ConfiguracaoModel configuracao, ContratoTrabalhadorComVinculoModel contrato, String idEvento, TipoEnvio tipoEnvio,
			String recibo) {

		Id = idEvento;

		// tipoEnvio and configuracao are dereferenced before any null check, so both must be
		// non-null. TipoEnvio.RETIFICACAO gives indicator "2" and every other type gives "1". For
		// example, a retificação with receipt R is built as ("2", R, the configured environment).
		ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());

		ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());

		// With a null contract the event still carries Id, ideEvento and ideEmpregador, but
		// trabalhador and vinculo stay null.
		if (contrato != null) {
			// The contract's getTpRegPrev and getTpRegTrab values are passed to the worker element
			// along with the resolved worker.
			TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarTrabalhadorComVinculo(contrato);

			trabalhador = new CadIniTrabComVinculoTrabalhadorXml(trabalhadorModel, contrato.getTpRegPrev(), contrato.getTpRegTrab());

			vinculo = new CadIniTrabComVinculoVinculoXml(contrato);

		}
	}

	public CadIniTrabComVinculoEvtAdmissaoXml(ContratoTrabalhadorComVinculoModel contratoModel, TrabalhadorModel trabalhadorModel, String idEvento, TipoEnvio tipoEnvio,
			String recibo, ConfiguracaoModel configuracao) {
		// Unlike the first constructor, a null contract or a null worker returns before anything
		// is set. Every field, Id included, then stays null.
		if (contratoModel == null || trabalhadorModel == null) {
			return;
		}

		Id = idEvento;

		ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());

		ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());

		trabalhador = new CadIniTrabComVinculoTrabalhadorXml(trabalhadorModel, contratoModel.getTpRegPrev(), contratoModel.getTpRegTrab());

		vinculo = new CadIniTrabComVinculoVinculoXml(contratoModel);

	}

	/**
	 * @return the id
	 */
	public String getId() {
		return Id;
	}

	/**
	 * @return the ideEvento
	 */
	public EventoXml getIdeEvento() {
		return ideEvento;
	}

	/**
	 * @return the ideEmpregador
	 */
	public IdentificacaoEmpregadorXml getIdeEmpregador() {
		return ideEmpregador;
	}

	/**
	 * @return the trabalhador
	 */
	public CadIniTrabComVinculoTrabalhadorXml getTrabalhador() {
		return trabalhador;
	}

	/**
	 * @return the vinculo
	 */
	public CadIniTrabComVinculoVinculoXml getVinculo() {
		return vinculo;
	}

	/**
	 * @param Id the id to set
	 */
	public void setId(final String Id) {
		this.Id = Id;
	}

	/**
	 * @param ideEvento the ideEvento to set
	 */
	public void setIdeEvento(final EventoXml ideEvento) {
		this.ideEvento = ideEvento;
	}

	/**
	 * @param ideEmpregador the ideEmpregador to set
	 */
	public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
		this.ideEmpregador = ideEmpregador;
	}

	/**
	 * @param trabalhador the trabalhador to set
	 */
	public void setTrabalhador(final CadIniTrabComVinculoTrabalhadorXml trabalhador) {
		this.trabalhador = trabalhador;
	}

	/**
	 * @param vinculo the vinculo to set
	 */
	public void setVinculo(final CadIniTrabComVinculoVinculoXml vinculo) {
		this.vinculo = vinculo;
	}

}
