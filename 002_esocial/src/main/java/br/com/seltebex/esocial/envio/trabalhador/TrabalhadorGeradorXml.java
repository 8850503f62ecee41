package br.com.seltebex.esocial.envio.trabalhador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.trabalhador.xml.TrabalhadorEvtAltCadastralXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;

import java.util.Date;
import java.util.List;

/**
 * Builds the worker change event (S-2205), or an exclusion event for the worker's CPF when the
 * send type is EXCLUSAO.
 */
public class TrabalhadorGeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

		TrabalhadorModel trabalhador = new TrabalhadorPersistence(conexao).buscarTrabalhador(pendencia.getIdRegistro());

		// Read before branching, since exclusion and rectification both point at the last
		// receipt for this record and file.
		String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

		if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao, pendencia, trabalhador.getPessoa().getCpf(), recibo, idEvento);
		}

		TrabalhadorEvtAltCadastralXml xml = montarEvento(configuracao, trabalhador, idEvento, pendencia.getTipoEnvio(), recibo, conexao);
		// Validated against the current XSD and layout version before sending.
		return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
	}

	/**
	 * Always returns null, so receipt import yields no form for this event.
	 */
	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
		return null;
	}

	/**
	 * Rebuilds a downloaded event without schema validation. The configuration comes from the
	 * worker's client, and the id, send type and receipt from the download; the layout version is
	 * the one in force at the processing date.
	 */
	public FormularioXml gerar(TrabalhadorModel trabalhador, DownloadArquivoXml downloadXml, Conexao conexao) {
		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(downloadXml, trabalhador.getPessoa().getCpf());
		}

		TrabalhadorEvtAltCadastralXml xml = montarEvento(DadosConfiguracaoSingleston.get().getConfiguracao(trabalhador.getIdCliente()), trabalhador,
				downloadXml.getId(), downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento(), conexao);
		return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2205, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
	}

	/**
	 * The regimes come from the worker's active contracts with a bond, as in TrabalhadorValidador:
	 * CLT or PROPRIO as soon as any contract has it, otherwise null. They decide whether infoCota
	 * and the dependents' sex are written.
	 */
	private static TrabalhadorEvtAltCadastralXml montarEvento(ConfiguracaoModel configuracao, TrabalhadorModel trabalhador, String idEvento, TipoEnvio tipoEnvio, String recibo,
			Conexao conexao) {
		RegimeTrabalhistaType tpRegTrab = null;
		RegimePrevidenciarioType tpRegPrev = null;

		List<ContratoTrabalhadorComVinculoModel> contratos = new TrabalhadorPersistence(conexao)
				.buscarContratosComVinculoAtivoPeloCpfTrabalhador(trabalhador.getIdCliente(), trabalhador.getPessoa().getCpf());

		if (contratos != null) {
			for (ContratoTrabalhadorComVinculoModel contrato : contratos) {
				if (contrato.getTpRegTrab() == RegimeTrabalhistaType.CLT) {
					tpRegTrab = RegimeTrabalhistaType.CLT;
				}
				if (contrato.getTpRegPrev() == RegimePrevidenciarioType.PROPRIO) {
					tpRegPrev = RegimePrevidenciarioType.PROPRIO;
				}
			}
		}

		return new TrabalhadorEvtAltCadastralXml(configuracao, trabalhador, tpRegPrev, tpRegTrab, idEvento, tipoEnvio, recibo);
	}
}
