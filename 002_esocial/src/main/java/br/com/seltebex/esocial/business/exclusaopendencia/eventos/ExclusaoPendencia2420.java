/*
 * Deletes a pending benefit-termination record on the caller's connection with an open
 * transaction. It loads the TerminoBeneficioModel by the pendency's registro id and removes it
 * along with the pendency, its batch items and any batches those removals leave empty. It then
 * inserts a deletion-history record. The returned message set is always empty.
 */
package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class ExclusaoPendencia2420 {

	public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();

		TerminoBeneficioModel terminoBeneficio = conexao.buscar(TerminoBeneficioModel.class, pendencia.getIdRegistro());
		// History and batch items are gathered from the pendency's fields before the pendency is
		// deleted.
		RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());
		List<LoteItemModel> listaLoteItens = new ExclusaoPendenciasPersistence(conexao).buscarLoteItens(pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente);

		conexao.excluir(terminoBeneficio);
		conexao.excluir(pendencia);
		
		ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
		new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();

		conexao.inserir(historicoExclusaoPendencia);
		return esMensagens;
	}
}
