/*
 * Turns a pending record into the XML form for a temporary-leave event. It loads the leave through
 * the persistence class and may rewrite the pending item's send type and choose a partial fill
 * mode. It then fetches the last receipt for the record. Finally it either hands off to the
 * exclusion generator or builds the leave event and validates it against the current schema path
 * and version.
 */
package br.com.seltebex.esocial.envio.afastamento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.afastamento.xml.AfastamentoEvtAfastTempXml;
import br.com.seltebex.esocial.envio.afastamento.xml.PreencherAfastamentoType;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;

import java.util.Date;

public class AfastamentoGeradorXml implements GeradorDeArquivoXml {

	@Override
	public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
		
		AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);
		AfastamentoModel afastamento = persistence.buscarAfastamento(pendencia.getIdRegistro()) ;
		// Default fill mode, kept unless the check on the leave's id below returns true.
		PreencherAfastamentoType preencher = PreencherAfastamentoType.COMPLETO;
		
		// When this check passes, the pending item's send type is overwritten: retification if a
		// successful send of this leave exists, inclusion otherwise. Only the end of the leave is
		// then filled.
		if (persistence.verificarAfastamentoComInicioNoContrato(afastamento.getIdAfastamento())) {
		
			if (persistence.temEnvioComSucessoAfastamento(afastamento.getIdAfastamento())){
				pendencia.setTipoEnvio(TipoEnvio.RETIFICACAO);
			} else {
				pendencia.setTipoEnvio(TipoEnvio.INCLUSAO);
			}
			
			preencher = PreencherAfastamentoType.SOMENTE_FIM_AFASTAMENTO;
		} 
		
		// Receipt of the last send for the same record, file and client, passed to whichever
		// branch below runs.
		String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(),pendencia.getArquivo(),pendencia.getIdCliente());
				
		// This runs after the block above, so an exclusion type can only remain here when that
		// block did not run. The exclusion XML needs only the worker's CPF and the receipt.
		if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
			return ExclusaoGeradorXml.gerar(configuracao,pendencia, afastamento.getCpfTrab(), recibo, idEvento);
		}			
		
		AfastamentoEvtAfastTempXml xml = new AfastamentoEvtAfastTempXml(configuracao, afastamento, idEvento, pendencia.getTipoEnvio(), recibo,preencher);
			
		return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual()) ;
	    
	}

	@Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao,
			Object object, TipoEnvio tipoEnvio, String identificador, Date date) {
		return null;
	}

}
