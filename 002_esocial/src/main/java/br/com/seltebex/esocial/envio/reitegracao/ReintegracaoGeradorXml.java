/*
 * Builds the reintegration event XML in two ways. The connection-based gerar loads the
 * reintegration and a receipt for the pending record. For an exclusion it delegates to the
 * exclusion generator; otherwise it builds the event and assembles it with validation against the
 * current schema and version. The download-based gerar reuses the downloaded file's id, send type
 * and originating receipt, and reads the client configuration from the configuration singleton. It
 * assembles without validation, using the layout version for the file's processing time. The
 * receipt-import method returns null.
 */
package br.com.seltebex.esocial.envio.reitegracao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.reitegracao.xml.ReintegracaoEvtReintegrXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.reintegracao.ReintegracaoPersistence;

import java.util.Date;

public class ReintegracaoGeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao conexao, final ConfiguracaoModel configuracao, final PendenciaModel pendencia, final String idEvento) {

		ReintegracaoModel reintegracao = new ReintegracaoPersistence(conexao).buscarReintegracao(pendencia.getIdRegistro());

		// The receipt is looked up by record id, file and client, and the same receipt is passed
		// on whether the result is an exclusion or the event itself.
		String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

		// The exclusion branch comes after loading because the exclusion needs the worker's CPF
		// from the reintegration.
		if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao, pendencia, reintegracao.getCpfTrab(), recibo, idEvento);
		}

		ReintegracaoEvtReintegrXml xml = new ReintegracaoEvtReintegrXml(configuracao, reintegracao, idEvento, pendencia.getTipoEnvio(), recibo);

		return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
	}
	
	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao,
			Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
		return null;
	}

	public FormularioXml gerar(final ReintegracaoModel reintegracao, final DownloadArquivoXml downloadXml) {
		// This check comes before the configuration lookup, since the exclusion path needs only
		// the download and the CPF.
		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(downloadXml, reintegracao.getCpfTrab());
		}
		ConfiguracaoModel configuracao = DadosConfiguracaoSingleston.get().getConfiguracao(reintegracao.getIdCliente());

		ReintegracaoEvtReintegrXml xml = new ReintegracaoEvtReintegrXml(configuracao, reintegracao, downloadXml.getId(), downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento());

		// The file type is fixed to S_2298 here, while the connection-based gerar relies on the
		// pending record.
		return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2298, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
	}
}
