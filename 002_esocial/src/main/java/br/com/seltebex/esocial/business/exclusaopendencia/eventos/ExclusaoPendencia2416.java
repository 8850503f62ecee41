/*
 * Deletes a pending benefit record when several beneficiary links may share the benefit number,
 * repairing the remaining links so the chain stays consistent. The public method loads the benefit
 * and all links for its number, then keeps only the links that point at this exact benefit. One
 * such link goes to a path that deletes it and may reopen the previous benefit. Several go to a
 * path that repoints the others to the previous benefit before deleting. Both paths then remove
 * the pendency, its batch items and empty batches, and insert a history record.
 */
package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ExclusaoPendencia2416 {

	public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		ExclusaoPendenciasPersistence persistence = new ExclusaoPendenciasPersistence(conexao);

		BeneficioModel beneficioParaExclusao = conexao.buscar(BeneficioModel.class, pendencia.getIdRegistro());
		List<BeneficiarioBeneficioModel> todosVinculos = persistence.buscarVinculosBeneficiarioBeneficio(null, beneficioParaExclusao.getNrBeneficio(), idCliente);
		// Example: if the number has links A and B to benefit 5 and C to benefit 3, deleting
		// benefit 5 yields [A, B] and takes the several-link path.
		List<BeneficiarioBeneficioModel> vinculosQueContemBeneficioParaExclusao = recuperarVinculos(beneficioParaExclusao.getIdBeneficio(), todosVinculos);
		List<LoteItemModel> listaLoteItens = persistence.buscarLoteItens(pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente);

		// When no link points at the benefit, neither branch runs, nothing is deleted and an empty
		// message set is returned.
		if (vinculosQueContemBeneficioParaExclusao.size() == 1) {
			exclusaoQuandoTemSomenteUmVinculoComTransacaoAberta(pendencia, listaLoteItens, todosVinculos, conexao);
		}

		if (vinculosQueContemBeneficioParaExclusao.size() > 1) {
			exclusaoQuandoTemMaisDeUmVinculoComTransacaoAberta(pendencia, listaLoteItens, vinculosQueContemBeneficioParaExclusao, todosVinculos, conexao);
		}
		return esMensagens;
	}

	/**
	 * Filters by benefit id, keeping the input order; an empty input gives an empty list.
	 */
	private List<BeneficiarioBeneficioModel> recuperarVinculos(BigInteger idBeneficio, List<BeneficiarioBeneficioModel> vinculos) {
		List<BeneficiarioBeneficioModel> vinculosQueContemBeneficioParaExclusao = new ArrayList<BeneficiarioBeneficioModel>();

		for (BeneficiarioBeneficioModel vinculo : vinculos)
			if (vinculo.getBeneficio().getIdBeneficio().equals(idBeneficio))
				vinculosQueContemBeneficioParaExclusao.add(vinculo);
		return vinculosQueContemBeneficioParaExclusao;
	}

	/**
	 * Finds the link to delete and the link created before it. If the removed benefit is the open
	 * one, the previous benefit is reopened. The link, benefit, pendency, batch items and empty
	 * batches are then deleted and history is logged.
	 */
	private void exclusaoQuandoTemSomenteUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<BeneficiarioBeneficioModel> todosVinculos, Conexao conexao) {
		BeneficiarioBeneficioModel vinculoParaExclusao = recuperarVinculoParaExclusao(todosVinculos, pendencia.getIdRegistro());
		BeneficioModel beneficioParaExclusao = vinculoParaExclusao.getBeneficio();
		BeneficiarioBeneficioModel vinculoAnterior = recuperarVinculoAnterior(vinculoParaExclusao, todosVinculos);
		RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());

		// If the removed benefit ends at the maximum competence, the previous link's benefit gets
		// that same end value, making it the open one again.
		if (beneficioVigente(vinculoParaExclusao)) {
			vinculoAnterior.getBeneficio().setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			conexao.atualizar(vinculoAnterior.getBeneficio());
		}

		conexao.excluir(vinculoParaExclusao);
		conexao.excluir(beneficioParaExclusao);
		conexao.excluir(pendencia);

		ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
		new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
		
		conexao.inserir(historicoExclusaoPendencia);
	}

	private void exclusaoQuandoTemMaisDeUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens,
			List<BeneficiarioBeneficioModel> vinculosQueContemBeneficioParaExclusao, List<BeneficiarioBeneficioModel> todosVinculos,
			Conexao conexao) {

		BeneficiarioBeneficioModel vinculoParaExclusao = recuperarVinculoParaExclusao(todosVinculos, pendencia.getIdRegistro());
		BeneficiarioBeneficioModel vinculoAnterior = recuperarVinculoAnterior(vinculoParaExclusao, todosVinculos);
		RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());

		// Repointing runs before excluirBeneficiario, so the other links no longer reference the
		// benefit when it is deleted.
		apontarVinculosParaRegistroAnteriorAoQueSeraRemovido(vinculosQueContemBeneficioParaExclusao, vinculoParaExclusao, vinculoAnterior, conexao);
		excluirBeneficiario(conexao, vinculoParaExclusao);

		conexao.excluir(pendencia);
		ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
		new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
		conexao.inserir(historicoExclusaoPendencia);
	}

	/**
	 * Every link except the one being removed, matched by link id, is switched to the previous
	 * link's benefit and saved.
	 */
	private void apontarVinculosParaRegistroAnteriorAoQueSeraRemovido(List<BeneficiarioBeneficioModel> vinculosQueContemBeneficioParaExclusao,
			BeneficiarioBeneficioModel vinculoParaExclusao, BeneficiarioBeneficioModel vinculoAnterior, Conexao conexao) {

		for (BeneficiarioBeneficioModel vinculo : vinculosQueContemBeneficioParaExclusao) {
			if (vinculo.getIdBeneficiarioBeneficio().equals(vinculoParaExclusao.getIdBeneficiarioBeneficio())) { 
				continue;
			}

			vinculo.setBeneficio(vinculoAnterior.getBeneficio());
			conexao.atualizar(vinculo);
		}
	}

	/**
	 * The benefit is read from the link before the link is deleted, then both are removed, link
	 * first.
	 */
	private void excluirBeneficiario(Conexao conexao, BeneficiarioBeneficioModel vinculoParaExclusao) {
		BeneficioModel beneficioParaExclusao = vinculoParaExclusao.getBeneficio();
		conexao.excluir(vinculoParaExclusao);
		conexao.excluir(beneficioParaExclusao);
	}

	/**
	 * Returns the first link in list order whose benefit id equals the given id, or null when none
	 * matches.
	 */
	private BeneficiarioBeneficioModel recuperarVinculoParaExclusao(List<BeneficiarioBeneficioModel> vinculos, BigInteger idBeneficio) {
		for (BeneficiarioBeneficioModel vinculo : vinculos)
			if (vinculo.getBeneficio().getIdBeneficio().equals(idBeneficio))
				return vinculo;
		return null;
	}

	/**
	 * A benefit counts as current only when its end value equals the maximum competence constant.
	 */
	private boolean beneficioVigente(BeneficiarioBeneficioModel vinculoParaExclusao) {
		return vinculoParaExclusao.getBeneficio().getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
	}

	/**
	 * Walks the links newest first and returns the first one created no later than the removed
	 * link, excluding that link itself. For links created at 10, 20 and 30, removing the one at 20
	 * returns the one at 10. Links that reference the same benefit as the removed link are skipped.
	 * Returns null when no link qualifies.
	 */
	private BeneficiarioBeneficioModel recuperarVinculoAnterior(BeneficiarioBeneficioModel vinculoParaExclusao, List<BeneficiarioBeneficioModel> vinculos) {
		// A link with the same creation time as the removed one but a different id still
		// qualifies.
		for (BeneficiarioBeneficioModel vinculo : Ordenador.ordenarDesc(vinculos, new String[]{"dataCriacao"}))
			if (!(vinculo.getDataCriacao().after(vinculoParaExclusao.getDataCriacao())) &&
					!(vinculo.getDataCriacao().equals(vinculoParaExclusao.getDataCriacao()) && vinculo.getIdBeneficiarioBeneficio().equals(vinculoParaExclusao.getIdBeneficiarioBeneficio())) &&
					!vinculo.getBeneficio().getIdBeneficio().equals(vinculoParaExclusao.getBeneficio().getIdBeneficio()))
				return vinculo;
		return null;
	}
}
