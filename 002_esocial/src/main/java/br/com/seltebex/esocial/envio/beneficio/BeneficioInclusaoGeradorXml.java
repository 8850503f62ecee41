/*
 * Generates the XML of the BeneficioInclusaoEvtCdBenInXml event for a benefit, either from a
 * pending record or from a downloaded event. For a pending record it loads the benefit, chooses a
 * beneficiary and looks up the last receipt. It then delegates exclusions to ExclusaoGeradorXml or
 * serializes the event and validates it against the current XSD and version. For a download it
 * rebuilds the event from the download's id, send type and originating receipt and serializes it
 * without validation.
 */
package br.com.seltebex.esocial.envio.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.beneficio.xml.BeneficioInclusaoEvtCdBenInXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.Date;

public class BeneficioInclusaoGeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
		BeneficioModel beneficioModel = conexao.buscar(BeneficioModel.class, pendencia.getIdRegistro());
		// Descending order by beneficiary.dataInicio puts the beneficiary with the latest start
		// first. get(0) assumes the benefit has at least one link.
		BeneficiarioModel beneficiarioModel = Ordenador.ordenarDesc(beneficioModel.getVinculos(), new String[] { "beneficiario.dataInicio" }).get(0).getBeneficiario();
		// This receipt, the last one stored for the record, file and client, feeds both the
		// exclusion and the inclusion event.
		String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());
		// Exclusion is decided by the pending record's send type and skips building the inclusion
		// event entirely.
		if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao, pendencia, beneficiarioModel.getPessoa().getCpf(), recibo, idEvento);
		}
		BeneficioInclusaoEvtCdBenInXml evtCdBenIn = new BeneficioInclusaoEvtCdBenInXml(configuracao, beneficioModel, beneficiarioModel.getPessoa().getCpf(), idEvento, pendencia.getTipoEnvio(),
				recibo);
		// The XML is checked against the current schema path and version before it is returned.
		return MontadorXml.montarXmlEValidar(evtCdBenIn, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
	}
	
	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
		return null;
	}
	
	/**
	 * The download's send type picks between exclusion and inclusion, the same way the
	 * pending-record path does.
	 */
	public FormularioXml gerar(BeneficioModel beneficio, BeneficiarioModel beneficiario, DownloadArquivoXml downloadXml) {
		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(downloadXml, beneficiario.getPessoa().getCpf());
		}
		BeneficioInclusaoEvtCdBenInXml xml = new BeneficioInclusaoEvtCdBenInXml(DadosConfiguracaoSingleston.get().getConfiguracao(beneficio.getIdCliente()), beneficio, beneficiario.getPessoa().getCpf(), downloadXml.getId(),
				downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento());
		// The file type is fixed to S_2410, and the schema version follows the download's
		// processing time. The configuration is looked up by the benefit's client id.
		return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2410, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
	}
}
