/*
 * Builds the XML for the BeneficioAlteracaoEvtCdBenAltXml event along two paths. The
 * pending-record path loads the benefit through the connection, picks a beneficiary and reads the
 * last receipt. It then either hands an exclusion to ExclusaoGeradorXml or builds the event and
 * validates it against the current schema. The downloaded-XML path rebuilds the same event from a
 * DownloadArquivoXml without validation, taking the id, receipt and schema version from the
 * download.
 */
package br.com.seltebex.esocial.envio.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.beneficio.xml.BeneficioAlteracaoEvtCdBenAltXml;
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

public class BeneficioAlteracaoGeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
		BeneficioModel beneficioModel = conexao.buscar(BeneficioModel.class, pendencia.getIdRegistro());
		// Sorts the benefit's links by beneficiary start date, newest first, and uses the
		// beneficiary of the first one, so the most recently started beneficiary is reported. The
		// benefit needs at least one link.
		BeneficiarioModel beneficiarioModel = Ordenador.ordenarDesc(beneficioModel.getVinculos(), new String[] { "beneficiario.dataInicio" }).get(0).getBeneficiario();
		// The latest receipt stored for this record, file and client is passed on to both the
		// exclusion and the event.
		String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());
		// An exclusion returns before the event is built, so it needs only the CPF, the receipt
		// and the event id.
		if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao, pendencia, beneficiarioModel.getPessoa().getCpf(), recibo, idEvento);
		}
		BeneficioAlteracaoEvtCdBenAltXml evtCdBenAlt = new BeneficioAlteracaoEvtCdBenAltXml(configuracao, beneficioModel, beneficiarioModel.getPessoa().getCpf(), idEvento,
				pendencia.getTipoEnvio(), recibo);
		// Validation uses the current XSD path and layout version, regardless of when the pending
		// record was created.
		return MontadorXml.montarXmlEValidar(evtCdBenAlt, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
	}
	
	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
		return null;
	}

	
	/**
	 * Rebuilds the event from a downloaded event, so the caller supplies the benefit and
	 * beneficiary instead of a connection.
	 */
	public FormularioXml gerar(BeneficioModel beneficio, BeneficiarioModel beneficiario, DownloadArquivoXml downloadXml) {
		if (downloadXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(downloadXml, beneficiario.getPessoa().getCpf());
		}
		BeneficioAlteracaoEvtCdBenAltXml xml = new BeneficioAlteracaoEvtCdBenAltXml(DadosConfiguracaoSingleston.get().getConfiguracao(beneficio.getIdCliente()), beneficio, beneficiario.getPessoa().getCpf(), downloadXml.getId(),
				downloadXml.getTipoEnvio(), downloadXml.getNrReciboOriginouEvento());
		// Configuration comes from the shared singleton by the benefit's client, and the file type
		// is fixed to S_2416. The layout version is the one in force at the download's processing
		// time, not the current one.
		return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2416, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
	}
}
