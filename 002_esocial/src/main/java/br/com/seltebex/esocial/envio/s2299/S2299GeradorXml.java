/*
 * Produces the S-2299 termination XML form along two paths. The connection-based gerar loads the
 * termination remuneration record and the latest receipt number, sends exclusions to
 * ExclusaoGeradorXml, and otherwise rebuilds an EvtDesligDTO from the stored JSON with Gson. It
 * then builds S2299EvtDesligXml and assembles and validates it against the current XSD and layout
 * version. The DTO-based gerar rebuilds XML from a downloaded file and assembles it without
 * validation, using the layout version in force at the processing date.
 */
package br.com.seltebex.esocial.envio.s2299;

import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2299;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2299_3_FASE;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s2299.xml.S2299EvtDesligXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.periodico.RemuneracaoPersistence;

import com.google.gson.Gson;

import java.util.Date;

public class S2299GeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao connection, ConfiguracaoModel configuracao,
			PendenciaModel pendenciaModel, String idEvento) {
		// The record must exist, because it is dereferenced on both the exclusion path (for the
		// CPF) and the normal path (for the stored JSON).
		RemuneracaoModel remuneracao = new RemuneracaoPersistence(connection)
				.buscarRemuneracaoDoDesligamento(pendenciaModel.getIdRegistro(), pendenciaModel.getIdCliente());
		
		// The receipt is fetched before the branch because both the exclusion XML and
		// S2299EvtDesligXml receive it.
		String recibo = new LoteDAO(connection)
				.retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendenciaModel.getIdRegistro(),
						pendenciaModel.getArquivo(), pendenciaModel.getIdCliente());
		
		if(pendenciaModel.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao, pendenciaModel, remuneracao.getCpf(), recibo, idEvento);
		}
		String json = new String(remuneracao.getJson().getJson());
		
		EvtDesligDTO dto = new Gson().fromJson(json, EvtDesligDTO.class);
		S2299EvtDesligXml xml = new S2299EvtDesligXml(configuracao, dto, idEvento, pendenciaModel.getTipoEnvio(), recibo);
		// montarXmlEValidar checks the result against the XSD path and version currently selected
		// by ControladorVersaoSchemaLayout.
		return MontadorXml.montarXmlEValidar(xml, pendenciaModel, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(),
				ControladorVersaoSchemaLayout.getVersaoAtual());
	}

	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao connection, ConfiguracaoModel configuracao, Object object,
			TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
		// Returns null, so this generator yields no form for receipt import.
		return null;
	}

	public FormularioXml gerar(EvtDesligDTO dto, DownloadArquivoXml downloadXml) {
		// The event kind is decided by the downloaded event: S_2299 stays S_2299, and any other
		// value is treated as S_2299_3_FASE.
		ArquivoEsocial evento = null;
		
		if(downloadXml.getEvento().equals(S_2299)) {
			// Exclusions return before the event kind matters, using the worker CPF from the DTO
			// exclusion group; the same check repeats in the else branch.
			if(TipoEnvio.EXCLUSAO.equals(downloadXml.getTipoEnvio())) {
				return ExclusaoGeradorXml.gerar(downloadXml, dto.getExclusao().getCpfTrab());
			}
			
			evento = S_2299;
		} else {
			if(TipoEnvio.EXCLUSAO.equals(downloadXml.getTipoEnvio())) {
				return ExclusaoGeradorXml.gerar(downloadXml, dto.getExclusao().getCpfTrab());
			}
			
			evento = S_2299_3_FASE;
		}

		S2299EvtDesligXml xml = new S2299EvtDesligXml(dto, downloadXml);
		// No XSD validation is done here, and the layout version comes from the download's
		// processing date, so older files are rebuilt under the layout they were processed with.
		return MontadorXml.montarXmlSemValidar(xml, evento, downloadXml.getTipoEnvio(),
		              ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
	}

}
