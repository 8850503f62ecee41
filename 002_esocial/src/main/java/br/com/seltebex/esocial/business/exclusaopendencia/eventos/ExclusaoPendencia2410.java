/*
 * Deletes a pending benefit record, whose registro id loads a BeneficioModel, on the caller's
 * connection with its transaction already open. It removes the benefit's single beneficiary link,
 * the benefit, the pendency, its batch items and any batches left empty, then inserts a
 * deletion-history record. If a link existed, the private helper then checks the linked
 * beneficiary's own pending record and may remove that beneficiary too. The deletion is refused
 * when the benefit number has more than one link.
 */
package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class ExclusaoPendencia2410 {

	public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		ExclusaoPendenciasPersistence persistence = new ExclusaoPendenciasPersistence(conexao);

		BeneficioModel beneficioParaExclusao = conexao.buscar(BeneficioModel.class, pendencia.getIdRegistro());
		// A null CPF with the benefit number makes this a lookup of every link for that number
		// within the client.
		List<BeneficiarioBeneficioModel> todosVinculos = persistence.buscarVinculosBeneficiarioBeneficio(null, beneficioParaExclusao.getNrBeneficio(), idCliente);

		// Two or more links mean others still depend on the number, so an error message is
		// returned and nothing is deleted. Zero or one link lets the deletion proceed.
		if ((todosVinculos != null) && (todosVinculos.size() > 1)) {
			esMensagens.adicionarNovoErro("O benefício possui vinculos ativos, não é possível excluir");
			return esMensagens;
		}

		List<LoteItemModel> listaLoteItens = persistence.buscarLoteItens(pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente);
		RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());
		// After the check above the list holds at most one link, so the first element is the only
		// one.
		BeneficiarioBeneficioModel vinculo = ((todosVinculos == null) || todosVinculos.isEmpty()) ? null : todosVinculos.iterator().next();
		// The beneficiary is read from the link now because the link is deleted below and the
		// helper still needs it.
		BeneficiarioModel beneficiario = (vinculo == null) ? null : vinculo.getBeneficiario();

		if (vinculo != null) conexao.excluir(vinculo);
		conexao.excluir(beneficioParaExclusao);
		conexao.excluir(pendencia);
		
		// Batch items matching the pendency's file and registro id are removed first, so that
		// batches emptied by this become removable in the next step.
		ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
		new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
		
		conexao.inserir(historicoExclusaoPendencia);
		if (beneficiario != null) excluirPendencia2400CasoExistaComTransacaoAberta(beneficiario, idCliente, persistence, conexao);
		return esMensagens;
	}

	/**
	 * Does nothing when buscarPendencia2400 finds no pending record for the beneficiary id. It
	 * also does nothing while any link remains for the beneficiary's CPF. Otherwise it deletes the
	 * beneficiary, that pendency and its batch items and empty batches, then logs history. The
	 * link removed by the caller has already been deleted, so it no longer counts here.
	 */
	private void excluirPendencia2400CasoExistaComTransacaoAberta(BeneficiarioModel beneficiario, UUID idCliente, ExclusaoPendenciasPersistence persistence, Conexao conexao) {
		PendenciaModel pendencia = persistence.buscarPendencia2400(beneficiario.getIdBeneficiario(), idCliente);

		if (pendencia != null) {
			List<BeneficiarioBeneficioModel> todosVinculos = persistence.buscarVinculosBeneficiarioBeneficio(beneficiario.getPessoa().getCpf(), null, idCliente);

			if (todosVinculos.isEmpty()) {
				RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());
				List<LoteItemModel> listaLoteItens = persistence.buscarLoteItens(pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente);
				conexao.excluir(beneficiario);
				conexao.excluir(pendencia);
				
				ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
				new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
				conexao.inserir(historicoExclusaoPendencia);
			}
		}
	}
}
