/*
 * Root of an event-identifier lookup request, which XStream writes under the alias
 * consultaIdentificadoresEvts. Each constructor builds the employer identification from
 * configuracao and fills exactly one lookup variant: employer by event and period, table by event,
 * key and dates, or worker by CPF and dates. The other two variant fields stay null, so a freshly
 * built request carries one kind of query. The setters can change any field afterwards.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.utils;

import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.empregador.xml.ConsultaEvtsEmpregadorXml;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.tabela.xml.ConsultaEvtsTabelaXml;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.trabalhador.xml.ConsultaEvtsTrabalhadorXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

@XStreamAlias(value = "consultaIdentificadoresEvts")
public class ConsultaIdentificadoresEvtXml {
	private IdentificacaoEmpregadorXml ideEmpregador;
	private ConsultaEvtsEmpregadorXml consultaEvtsEmpregador;
	private ConsultaEvtsTabelaXml consultaEvtsTabela;
	private ConsultaEvtsTrabalhadorXml consultaEvtsTrabalhador;

	/**
	 * Employer variant, keyed by event type and an integer period.
	 */
	public ConsultaIdentificadoresEvtXml(final ConfiguracaoModel configuracao,
			final ArquivoEsocial evento, final Integer periodoApuracao) {
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao);
		this.consultaEvtsEmpregador = new ConsultaEvtsEmpregadorXml(evento, periodoApuracao);
	}

	/**
	 * Table variant. A null or NAO_ENUMERADO event leaves every field of the inner element null.
	 */
	public ConsultaIdentificadoresEvtXml(final ConfiguracaoModel configuracao,
			final ArquivoEsocial evento, final String chaveEvento,
			final Date dataInicio, final Date dataFim) {
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao);
		this.consultaEvtsTabela = new ConsultaEvtsTabelaXml(evento, chaveEvento, dataInicio, dataFim);
	}

	/**
	 * Worker variant, the one converterBytesEmXml builds. A null CPF or date leaves all three
	 * inner fields null.
	 */
	public ConsultaIdentificadoresEvtXml(final ConfiguracaoModel configuracao,
			final String cpf, final Date dataInicio, final Date dataFim) {
		this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao);
		this.consultaEvtsTrabalhador = new ConsultaEvtsTrabalhadorXml(cpf, dataInicio, dataFim);
	}

	public IdentificacaoEmpregadorXml getIdeEmpregador() {
		return this.ideEmpregador;
	}

	public ConsultaEvtsEmpregadorXml getConsultaEvtsEmpregador() {
		return this.consultaEvtsEmpregador;
	}

	public ConsultaEvtsTabelaXml getConsultaEvtsTabela() {
		return this.consultaEvtsTabela;
	}

	public ConsultaEvtsTrabalhadorXml getConsultaEvtsTrabalhador() {
		return this.consultaEvtsTrabalhador;
	}

	public void setIdeEmpregador(
			final IdentificacaoEmpregadorXml ideEmpregador) {
		this.ideEmpregador = ideEmpregador;
	}

	public void setConsultaEvtsEmpregador(
			final ConsultaEvtsEmpregadorXml consultaEvtsEmpregador) {
		this.consultaEvtsEmpregador = consultaEvtsEmpregador;
	}

	public void setConsultaEvtsTabela(
			final ConsultaEvtsTabelaXml consultaEvtsTabela) {
		this.consultaEvtsTabela = consultaEvtsTabela;
	}

	public void setConsultaEvtsTrabalhador(
			final ConsultaEvtsTrabalhadorXml consultaEvtsTrabalhador) {
		this.consultaEvtsTrabalhador = consultaEvtsTrabalhador;
	}
}
