/*
 * Generates the XML form for a cessão pending item. It loads the cessão record and the last
 * receipt number stored for the same record, file and client. It then either delegates to the
 * exclusion generator or builds the cessão event and validates it against the current XSD layout.
 * Both lookups use the same Conexao passed in.
 */
package br.com.seltebex.esocial.envio.cessao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.cessao.xml.CessaoEvtCessaoXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.cessao.CessaoPersistence;

import java.util.Date;

public class CessaoGeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia,
			String idEvento) {
		// The record is loaded before the send-type branch because both branches need it; the
		// exclusion branch uses only its worker CPF.
		CessaoModel cessao = new CessaoPersistence(conexao).buscarCessao(pendencia.getIdRegistro());

		// The receipt goes to both the exclusion XML and the regular event, so it is fetched
		// before the send type is checked.
		String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(
				pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());

		if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao, pendencia, cessao.getCpfTrab(), recibo, idEvento);
		}

		CessaoEvtCessaoXml cessaoEvtCessaoXml = new CessaoEvtCessaoXml(configuracao, cessao, idEvento,
				pendencia.getTipoEnvio(), recibo, pendencia.getArquivo());

		// Schema path and version are read from ControladorVersaoSchemaLayout at call time. The
		// event is validated against whichever layout is current when the pending item is
		// processed.
		return MontadorXml.montarXmlEValidar(cessaoEvtCessaoXml, pendencia,
				ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
	}

	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao,
			Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
		return null;
	}

}
