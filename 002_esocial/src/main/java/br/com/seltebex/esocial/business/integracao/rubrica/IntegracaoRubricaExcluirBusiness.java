/*
 * Deletes rubrics for a client, either one at a time or as a list. Lot items with errors for event
 * S_1010, and their pendencies, are cleared first. If the rubric was never sent successfully, its
 * processes and then the rubric itself are deleted physically. Otherwise the rubric is deleted
 * logically and an exclusion pendency is queued. Each path adds a success message built from the
 * rubric's validity period, and the list overload merges these per-rubric messages.
 */
package br.com.seltebex.esocial.business.integracao.rubrica;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.exclusaoenvio.ExclusaoHistoricoEventoComErro;
import br.com.seltebex.esocial.business.lote.pendencia.primeirafase.PendenciaPrimeiraFaseBusiness;
import br.com.seltebex.esocial.business.rubrica.RubricaUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.List;

public class IntegracaoRubricaExcluirBusiness {

	/**
	 * A null rubric returns an empty message set and touches no database rows.
	 */
	public static EsMensagens excluir(RubricaModel rubrica, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		
		if (rubrica == null) {
			return esMensagens;
		}

		// Exclui itens de lote com erro e suas pendências antes de excluir o registro
		ExclusaoHistoricoEventoComErro.limparLoteItemComErroRemovendoPendencia(ArquivoEsocial.S_1010, rubrica.getIdRubrica(), rubrica.getIdCliente(), conexao);

		// When no successful send of this rubric under S_1010 is found, the rows are removed
		// outright. Otherwise the else branch keeps the row, marks it deleted and queues an
		// exclusion for sending.
		if (!verificaEnventoJaEnvioComSucesso(ArquivoEsocial.S_1010, rubrica.getIdRubrica(), conexao)) {
			// Exclui fisicamente os registros dos processos
			if (rubrica.getProcessos() != null && !rubrica.getProcessos().isEmpty()){
				// Processes are deleted before the rubric they point back to.
				for (RubricaProcessoModel processo : rubrica.getProcessos()) {
					conexao.excluir(processo);
				}
				// Clears the collection after its rows are gone, so the rubric deleted next no
				// longer holds the removed processes.
				rubrica.setProcessos(null);
			}

			// Exclui fisicamente a Rúbrica
			conexao.excluir(rubrica);
			esMensagens.adicionarNovoSucesso("Rubrica com " + montaPeriodoParaDescricao(rubrica) + " excluida");
		} else {
			// Exclui logicamente
			conexao.excluirLogicamente(rubrica);
			
			String descricao = RubricaUtils.descricaoPendencia(rubrica.getCodRubr(), rubrica.getIdeTabRubr(), rubrica.getDscRubr());
			// The pendency text comes from code, table id and description, and it is tied to the
			// client and rubric id with TipoEnvio.EXCLUSAO.
			PendenciaPrimeiraFaseBusiness.inserirPendenciaEnvio(conexao, rubrica.getIdCliente(), rubrica.getIdRubrica(), ArquivoEsocial.S_1010, descricao, TipoEnvio.EXCLUSAO);
			esMensagens.adicionarNovoSucesso("Rubrica com " + montaPeriodoParaDescricao(rubrica) + " excluida e pendência de exclusão inserida");
		}
		
		return esMensagens;
	}

	/**
	 * Asks the lot item persistence whether this record id was already sent successfully for the
	 * given event.
	 */
	private static boolean verificaEnventoJaEnvioComSucesso(ArquivoEsocial evento, BigInteger idRubrica, Conexao conexao) {
		LoteItemPersistence persistence = new LoteItemPersistence(conexao);
		return persistence.registroJaEnviadoComSuesso(idRubrica, evento);
	}

	/**
	 * A null or empty list returns an empty message set. Otherwise each rubric goes through the
	 * single-item excluir in list order, and its messages are added. An exception from any item
	 * ends the loop and propagates.
	 */
	public static EsMensagens excluir(List<RubricaModel> rubricas, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		
		if (rubricas == null || rubricas.isEmpty()) {
			return esMensagens;
		}
		
		for (RubricaModel rubrica : rubricas) {
			esMensagens.adicionar(excluir(rubrica, conexao));
		}
		
		return esMensagens;
	}
	
	/**
	 * Builds text of the form "início em <start>". " e fim em <end>" is appended only when the end
	 * differs from MAXIMA_COMPETENCIA_FINAL_NUMERICO, the value stored when no end was given.
	 */
	private static String montaPeriodoParaDescricao(RubricaModel rubrica) {
		String retorno = "início em " + converterPeriodoEmString(rubrica.getIniValid());
		if (rubrica.getFimValid() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
			retorno += " e fim em " + converterPeriodoEmString(rubrica.getFimValid());
		}
		
		return retorno;
	}

	private static String converterPeriodoEmString(Integer periodo) {
		int ano = periodo/100;
		int mes = periodo % ano;
		
		return Integer.toString(mes) + "/" + Integer.toString(ano);
	}

}
