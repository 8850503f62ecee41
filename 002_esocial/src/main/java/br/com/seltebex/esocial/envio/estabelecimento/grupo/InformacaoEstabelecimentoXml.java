/*
 * Builds the <infoEstab> group that XStream serializes for an establishment event. Each
 * constructor looks at tipoEnvio and fills exactly one of the inclusao, alteracao or exclusao
 * children, so the other two stay null. The first constructor passes the full configuration,
 * employer, educational entity and validity data down. The second passes only the employer
 * inscription type and number. Either constructor throws a RuntimeException for a TipoEnvio it
 * does not handle, so it never returns an object with no child set.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * Grupo referente a raiz <infoEstab>
 */
@XStreamAlias("infoEstab")
public class InformacaoEstabelecimentoXml {	
	
	/**
	 * At most one of these three children is set when a constructor returns; the setters can later
	 * set more than one or clear them.
	 */
	private InclusaoXml inclusao;
	
	private AlteracaoXml alteracao;
	
	private ExclusaoXml exclusao;
	
	
	/**
	 * Construtor para informação de estabelecimento com TIPO INCLUSAO, ALTERACAO ou EXCLUSÃO
	 * @param estabelecimento
	 * @param configuracao
	 * @param empregador
	 * @param tipoEnvio
	 * @param entidadeEducacional
	 * @param inicioValidade
	 */
	public InformacaoEstabelecimentoXml(EstabelecimentoModel estabelecimento, ConfiguracaoModel configuracao, EmpregadorModel empregador,
			TipoEnvio tipoEnvio, List<EstabelecimentoEntidadeEducacionalModel> entidadeEducacional, Integer inicioValidade) {
		
		// A null tipoEnvio fails here with a NullPointerException before any case runs. EXCLUSAO
		// uses only the establishment and inicioValidade, so the configuration, employer and
		// educational list are ignored for it.
		switch (tipoEnvio) {
			case INCLUSAO:
				this.inclusao = new InclusaoXml(estabelecimento, configuracao, empregador, entidadeEducacional, inicioValidade);	
				break;
			case ALTERACAO:
				this.alteracao = new AlteracaoXml(estabelecimento, configuracao, empregador, entidadeEducacional, inicioValidade);	
				break;
			case EXCLUSAO:
				this.exclusao = new ExclusaoXml(estabelecimento, inicioValidade);	
				break;
			default:
				// Any TipoEnvio constant other than these three ends construction here, and
				// nothing is built for it.
				throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de estabelecimeto ");
		}
	}
	
	/**
	 * Construtor apenas para informação de estabelecimento com inscrição, tipo de empregador e tipo de envio.
	 * @param estabelecimento
	 * @param tpInscEmpregador
	 * @param nrInscEmpregador
	 * @param tipoEnvio
	 */
	public InformacaoEstabelecimentoXml(EstabelecimentoModel estabelecimento, TipoEmpregador tpInscEmpregador, String nrInscEmpregador, TipoEnvio tipoEnvio) {

		// This is the same three-way choice as the full constructor, but the children are built
		// from the inscription type and number only. EXCLUSAO ignores both and needs only the
		// establishment.
		switch (tipoEnvio) {
			case INCLUSAO:
				this.inclusao = new InclusaoXml(estabelecimento, tpInscEmpregador, nrInscEmpregador);	
				break;
			case ALTERACAO:
				this.alteracao = new AlteracaoXml(estabelecimento, tpInscEmpregador, nrInscEmpregador);	
				break;
			case EXCLUSAO:
				this.exclusao = new ExclusaoXml(estabelecimento);	
				break;
			default:
				throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de estabelecimeto ");
		}
		
	}
	
	
	public InclusaoXml getInclusao() {
		return inclusao;
	}

	public AlteracaoXml getAlteracao() {
		return alteracao;
	}

	public ExclusaoXml getExclusao() {
		return exclusao;
	}

	public void setInclusao(final InclusaoXml inclusao) {
		this.inclusao = inclusao;
	}

	public void setAlteracao(final AlteracaoXml alteracao) {
		this.alteracao = alteracao;
	}

	public void setExclusao(final ExclusaoXml exclusao) {
		this.exclusao = exclusao;
	}

}
