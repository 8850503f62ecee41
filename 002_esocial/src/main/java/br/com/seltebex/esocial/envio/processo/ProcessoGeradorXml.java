/*
 * Builds the XML form for the S_1070 process event, from a stored process or from a downloaded
 * XML. The two overridden entry points both load or take an InformacaoProcessoModel and pass it to
 * gerarXml with a send date. gerarXml loads the process's suspensions and adjusts its start date.
 * It then builds a ProcessoXml and validates it against the XSD and layout version picked by that
 * date. The extra gerar overload rebuilds the event from downloaded data and skips schema
 * validation.
 */
package br.com.seltebex.esocial.envio.processo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.processo.ProcessoUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.comum.AjusteDataInicioPrimeiraFase;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import br.com.seltebex.esocial.persistence.s1070.S1070Persistence;

import java.util.Date;
import java.util.List;

public class ProcessoGeradorXml implements GeradorDeArquivoXml {

	/**
	 * Looks up the process by the pending item's file id and client id. It passes the current
	 * date, so the schema version is the one in force today.
	 */
	@Override
	public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
		S1070Persistence persistence = new S1070Persistence(conexao);
		InformacaoProcessoModel processo = persistence.buscarProcessoPorIdProcessoIdCliente(pendencia.getIdArquivo(), pendencia.getIdCliente());
		return gerarXml(processo, pendencia.getTipoEnvio(), idEvento, configuracao, persistence, conexao, new Date());
	}

	/**
	 * The object must be an InformacaoProcessoModel, or the cast throws ClassCastException. The
	 * supplied dataEnvio, not today, picks the schema version.
	 */
	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio,
			String idEvento, Date dataEnvio) {
		InformacaoProcessoModel processo = (InformacaoProcessoModel) objeto;
		S1070Persistence persistence = new S1070Persistence(conexao);
		return gerarXml(processo, tipoEnvio, idEvento, configuracao, persistence, conexao, dataEnvio);
	}

	private FormularioXml gerarXml(InformacaoProcessoModel processo, TipoEnvio tipoEnvio, String idEvento, ConfiguracaoModel configuracao,
			S1070Persistence persistence, Conexao conexao, Date dataEnvio) {
		// With no process, no XML is built; the returned form carries only this error.
		if (processo == null) {
			FormularioXml formulario = new FormularioXml();
			formulario.getEsMensagens().adicionarNovoErro("Dados do processo não encontrado.");
			return formulario;
		}

		List<InformacaoProcessoSuspensaoModel> suspensoes = persistence.buscarSuspensoesPorIdProcesso(processo.getIdInformacaoProcesso());
		// The start value written to the XML comes from AjusteDataInicioPrimeiraFase, given the
		// client and the process start, not straight from the model.
		Integer inicioValidade = AjusteDataInicioPrimeiraFase.recuperarMenorDataInicioEmpregador(processo.getIdCliente(), processo.getInicioValidade(), conexao);
		String descricao = ProcessoUtils.descricaoEvento(processo);
		ProcessoXml xml = new ProcessoXml(configuracao, processo, suspensoes, tipoEnvio, idEvento, inicioValidade);
		// The XSD path and the version are both taken from the same dataEnvio, so the validation
		// schema and the declared layout version stay consistent.
		return MontadorXml.montarXmlEValidar(xml, ArquivoEsocial.S_1070, tipoEnvio, descricao, ControladorVersaoSchemaLayout.getCaminhoXsd(dataEnvio), ControladorVersaoSchemaLayout.getVersao(dataEnvio));
	}

	/**
	 * Builds the event from downloaded data: employer type, number and environment come from the
	 * download, not from configuration. No suspensions are loaded. The version is picked by the
	 * download's processing date, and the result is not schema-validated.
	 */
	public FormularioXml gerar(final InformacaoProcessoModel processo, final DownloadArquivoXml downloadXml) {
		final ProcessoXml xml = new ProcessoXml(processo, downloadXml.getTpInscEmpregador(), downloadXml.getNrInscEmpregador(),
				downloadXml.getTipoEnvio(), downloadXml.getId(), downloadXml.getTpAmb().getCodigoExportacao());

		return MontadorXml.montarXmlSemValidar(
				xml, ArquivoEsocial.S_1070, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
	}	
}
