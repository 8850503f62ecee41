/*
 * Produces the beneficiary registration (inclusion) XML, the S_2400 counterpart of the change
 * generator, along two paths. From a pending record it loads the beneficiary and a receipt through
 * the connection and validates the event against the current schema. From a downloaded event it
 * rebuilds the XML unvalidated, choosing the layout version by processing date. On both paths an
 * exclusion send type is redirected to ExclusaoGeradorXml with the beneficiary's CPF.
 */
package br.com.seltebex.esocial.envio.beneficiario;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.beneficiario.xml.BeneficiarioEvtCdBenefInXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.util.Date;

public class BeneficiarioInclusaoGeradorXml implements GeradorDeArquivoXml {
	
	@Override
	public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
		
		BeneficiarioModel beneficiarioModel = conexao.buscar(BeneficiarioModel.class, pendencia.getIdRegistro());
		// The receipt is looked up by record id, file and client id, so the same record in another
		// file or for another client gets a different receipt.
		String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());
		
		TipoEnvio tipoEnvio = pendencia.getTipoEnvio();
		
		// An exclusion pending record produces the exclusion event instead, which reuses the CPF
		// and receipt loaded above.
		if(tipoEnvio.equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao, pendencia, beneficiarioModel.getPessoa().getCpf(), recibo, idEvento);
		}
		
		BeneficiarioEvtCdBenefInXml evtCdBenefIn = new BeneficiarioEvtCdBenefInXml(configuracao, beneficiarioModel, idEvento, pendencia.getTipoEnvio(), recibo);
		// Validation uses the current XSD and version, so pending inclusions are always built with
		// the layout in force now.
		return MontadorXml.montarXmlEValidar(evtCdBenefIn, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
		
	}

	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {

	 	return null;
	}

	/**
	 * The configuration comes from the singleton keyed by the beneficiary's client id, not from a
	 * caller-supplied value. The event id, send type and originating receipt are copied from the
	 * downloaded XML.
	 */
	public FormularioXml gerar(BeneficiarioModel beneficiario, DownloadArquivoXml downloadXml) {
		if(downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO))
			return ExclusaoGeradorXml.gerar(downloadXml,beneficiario.getPessoa().getCpf());
		BeneficiarioEvtCdBenefInXml xml = new BeneficiarioEvtCdBenefInXml(
				DadosConfiguracaoSingleston
						.get()
						.getConfiguracao(
								beneficiario.getIdCliente()), beneficiario,
				downloadXml.getId(), downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento());
		// Not validated; the version comes from the download's processing date, so a download
		// processed under an older layout is rebuilt in that layout.
		return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2400, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao( downloadXml.getDhProcessamento()));
	}

}
