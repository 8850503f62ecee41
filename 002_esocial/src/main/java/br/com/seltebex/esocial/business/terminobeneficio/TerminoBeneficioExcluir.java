/*
 * Deletes the latest termination of a benefit, identified by beneficiary CPF and benefit number
 * within a client. It refuses when a reactivation dated after that termination exists; otherwise
 * it drops the pending S-2420 send and the lot items with errors, then either deletes the row
 * outright or, when an S-2420 send already succeeded, marks it logically deleted and queues an
 * exclusion send. Results come back as messages, and the caller supplies the connection.
 */
package br.com.seltebex.esocial.business.terminobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.esocial.persistence.terminobeneficio.TerminoBeneficioExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class TerminoBeneficioExcluir {
	
	public static EsMensagens excluir(String cpfBenef, String nrBeneficio, UUID idCliente, Conexao conexao) 
			throws Exception {
		
		EsMensagens esMensagens = new EsMensagens();
		TerminoBeneficioExcluirPersistence persistence = new TerminoBeneficioExcluirPersistence(conexao);
		
		// Only the most recent termination is considered; any earlier one for the same benefit is
		// left as it is.
		TerminoBeneficioModel terminoBeneficio = persistence.buscarUltimoTerminoBeneficio(cpfBenef, nrBeneficio, idCliente);
		if(terminoBeneficio != null) {
			ReativacaoBeneficioModel reativacaoBeneficio = persistence.buscarReativacaoBeneficioPosteriorDataInformada(cpfBenef, nrBeneficio, terminoBeneficio.getDtTermBeneficio(), idCliente);
			if(reativacaoBeneficio != null) {
				// Nothing is changed when this error is returned.
				esMensagens.adicionarNovoErro("Existe uma reativação posterior a data de término");
				return esMensagens;
			}
			excluirPendencia(terminoBeneficio, conexao);
			montarExclusao(terminoBeneficio, conexao);
			esMensagens.adicionarNovoSucesso("Término do beneficio excluido");
		} else {
			esMensagens.adicionarNovoAviso("Término do beneficio não encontrado ou excluido anteriormente");
		}
		return esMensagens;
	}

	private static void excluirPendencia(TerminoBeneficioModel terminoBeneficio, Conexao conexao) {
		PendeciaExcluirPersistence persistence = new PendeciaExcluirPersistence(conexao);
		persistence.remover(ArquivoEsocial.S_2420, terminoBeneficio.getIdTerminoBeneficio(),terminoBeneficio.getIdCliente());
	}

	
	private static void montarExclusao(TerminoBeneficioModel termino, Conexao conexao) throws Exception {
		
		LoteItemExcluirPersistence persistence = new LoteItemExcluirPersistence(conexao);
		
		persistence.removerRegistrosComErro(ArquivoEsocial.S_2420, termino.getIdTerminoBeneficio(), termino.getIdCliente());
		// When an S-2420 send for this record has succeeded, the row is kept as logically deleted
		// and an exclusion send is queued; otherwise the row is removed physically.
		if(persistence.verificaEnvioSucesso(ArquivoEsocial.S_2420, termino.getIdTerminoBeneficio(), termino.getIdCliente())) {
			
			// The description is built from the current beneficiary record before the row is
			// marked deleted.
			String descricao = TerminoBeneficioUtils.montarDescricao(termino.getNrBeneficio(), termino.getCpfBenef(), termino.getIdCliente(), conexao);
			
			conexao.excluirLogicamente(termino);
			
			PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, 
					termino.getIdCliente(), 
					termino.getIdTerminoBeneficio(), 
					ArquivoEsocial.S_2420, 
					descricao, 
					TipoEnvio.EXCLUSAO);
		} else {
			conexao.excluir(termino);
		}
	}
	
}
