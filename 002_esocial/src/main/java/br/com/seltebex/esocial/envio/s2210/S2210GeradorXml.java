/*
 * Produces S-2210 accident-report XML in two ways. For a pending item, it loads the stored
 * accident record and its last receipt. It then either hands off to the shared exclusion generator
 * or builds S2210EvtCATXml and validates it against the current schema. For a downloaded return,
 * it rebuilds the event from the DTO and the download data and assembles it without validation,
 * using the layout version in force at processing time.
 */
package br.com.seltebex.esocial.envio.s2210;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2210.dto.EvtCATDTO;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s2210.xml.S2210EvtCATXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;

import java.util.Date;

public class S2210GeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

		ComunicacaoAcidenteTrabalhoModel model = conexao.buscar(ComunicacaoAcidenteTrabalhoModel.class, pendencia.getIdRegistro());
		// The last receipt for this record, file and client is looked up before branching because
		// both the exclusion and the regular event use it.
		String recibo = (new LoteDAO(conexao)).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());
		
		if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			// Exclusions need only the worker's CPF from the model, not the full accident data.
			return ExclusaoGeradorXml.gerar(configuracao, pendencia, model.getCpfTrab(), recibo, idEvento);
		}
		
		S2210EvtCATXml evtCAT = new S2210EvtCATXml(configuracao, model, idEvento, pendencia.getTipoEnvio(), recibo);
		
		return MontadorXml.montarXmlEValidar(evtCAT, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(),
				ControladorVersaoSchemaLayout.getVersaoAtual());
	}

	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto,
			TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
		return null;
	}

	public FormularioXml gerar(EvtCATDTO dto, DownloadArquivoXml downloadXml) {

		S2210EvtCATXml xml = new S2210EvtCATXml(dto, downloadXml);

		// The layout version is chosen from the download's processing timestamp rather than the
		// current version, so older returns are assembled with the version they were processed
		// under.
		return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_2210,
				downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
	}

}
