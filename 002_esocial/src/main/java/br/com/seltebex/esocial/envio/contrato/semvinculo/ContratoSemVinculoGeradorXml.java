/*
 * Builds the XML form for a contract change of a worker without employment link, from one of two
 * sources. The first gerar works from a queued pending item: it loads the contract and receipt
 * from the database and validates the result against the current schema. The second rebuilds the
 * event from a downloaded return as file type S_2306, without validation, using the layout version
 * that was in force at its processing time. Both paths produce an exclusion event keyed by the
 * worker's CPF when the send type is EXCLUSAO; otherwise they hand a
 * ContratoSemVinculoAlteracaoContratoXml to MontadorXml.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.contrato.semvinculo.xml.ContratoSemVinculoAlteracaoContratoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Date;

public class ContratoSemVinculoGeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao c, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
		// The pending item's registro id is the contract key, and the worker comes from the
		// contract's links via TrabalhadorUtils. A null worker would fail later at getPessoa.
		ContratoTrabalhadorSemVinculoModel contratoModel = c.buscar(ContratoTrabalhadorSemVinculoModel.class, pendencia.getIdRegistro());
		TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarUltimoTrabalhadorSemVinculo(contratoModel.getVinculosContratoTrabalhador());
		
		// The receipt is fetched before branching because both the exclusion event and the change
		// event reference the last receipt recorded for this registro, file and client.
		String recibo = new LoteDAO(c).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(
				pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());
		
		if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao, pendencia, trabalhadorModel.getPessoa().getCpf(), recibo, idEvento);
		} 

		ContratoSemVinculoAlteracaoContratoXml evtTSVAltContrXml = new ContratoSemVinculoAlteracaoContratoXml(configuracao, contratoModel, trabalhadorModel, idEvento, pendencia.getTipoEnvio(), recibo);
		
		// Validated against the current XSD path and version, unlike the download path below.
		return MontadorXml.montarXmlEValidar(evtTSVAltContrXml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
	}

	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao c, ConfiguracaoModel configuracao, Object registro, TipoEnvio tipoEnvio, String id, Date data) {
		return null;
	}
	
	/**
	 * The id, send type and originating receipt all come from downloadXml, and the configuration
	 * is looked up in the singleton by the contract's client id rather than passed in.
	 */
	public FormularioXml gerar(ContratoTrabalhadorSemVinculoModel contrato, TrabalhadorModel trabalhador, DownloadArquivoXml downloadXml) {
		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(downloadXml, trabalhador.getPessoa().getCpf());
		} 
		
		ContratoSemVinculoAlteracaoContratoXml xml = new ContratoSemVinculoAlteracaoContratoXml(contrato, trabalhador, downloadXml.getId(), downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento(), DadosConfiguracaoSingleston.get().getConfiguracao(contrato.getIdCliente()));

		// The version is picked from the download's processing date, so the rebuilt XML follows
		// the layout used when the event was processed; no schema validation runs here.
		return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2306, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));

	}
}
