/*
 * Cleans up pending cessão items for one client in two passes, which limparCessao runs in order.
 * The first pass reads start-of-cessão pendencias and syncs the cessão start date onto the com
 * vinculo contract, queuing an S_2200 rectification through atualizarCadastroInicial and deleting
 * the pendencia. The second pass matches the send type of end-of-cessão pendencias to whether the
 * end record already has a successful send. Reads go through LimpezaCessaoPersistence and writes
 * through the shared Conexao.
 */
package br.com.seltebex.esocial.business.limpeza;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoUtils;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.limpeza.LimpezaCessaoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.List;
import java.util.UUID;

public class LimpezaCessaoBusiness {

	/**
	 * An exception from the first pass propagates before the second pass runs, and the success
	 * message is added only when both complete.
	 */
	public static EsMensagens limparCessao(UUID idCliente, Conexao conexao) throws Exception {
		
		EsMensagens esMensagens = new EsMensagens();
		
		LimpezaCessaoPersistence limpezaCessaoPersistence = new LimpezaCessaoPersistence(conexao);
		
		limparInicioCessaoNoCadIni(limpezaCessaoPersistence, idCliente, conexao);
		ajustarTerminoCessao(limpezaCessaoPersistence, idCliente, conexao);
		
		esMensagens.adicionarNovoSucesso("Limpeza das pendências de cessão realizado com sucesso");
		
		return esMensagens;
	}
	
	private static void limparInicioCessaoNoCadIni(LimpezaCessaoPersistence limpezaCessaoPersistence, UUID idCliente, Conexao conexao) throws Exception {
		
		List<PendenciaModel> cessaoLista = limpezaCessaoPersistence.buscarPendenciasDeInicioDeCessao(idCliente);
		
		if (cessaoLista == null || cessaoLista.isEmpty()) {
			return;
		}
		
		CessaoModel cessaoModel;
		
		for (PendenciaModel pendencia : cessaoLista) {
			
			// The cessão is looked up by the pendencia's registro id and the client, and a missing
			// cessão leaves the pendencia untouched.
			cessaoModel = limpezaCessaoPersistence.buscarCessao(pendencia.getIdRegistro(), idCliente);
			
			if (cessaoModel != null) {
				ContratoTrabalhadorComVinculoModel cadastroInicial = limpezaCessaoPersistence.buscarCadastroInicial(cessaoModel.getMatricula(), idCliente);
				
				// When the contract already has a start date, the pendencia is deleted in every
				// case. The contract is rewritten, and a rectification queued, only if the two
				// dates differ after truncation to midnight; for example, 10:00 and 00:00 on the
				// same day compare equal, so only the pendencia goes.
				if (cadastroInicial.getDtIniCessao() != null) {
					
					if (!TrataData.ajustaHoraParaZeroHoras(cessaoModel.getDtIniCessao()).equals(TrataData.ajustaHoraParaZeroHoras(cadastroInicial.getDtIniCessao()))) {
						atualizarCadastroInicial(cessaoModel, cadastroInicial, conexao);
					}
					
					conexao.excluir(pendencia);
					
					continue;
				}
				
				// When the contract has no start date, the date is copied and the pendencia
				// deleted only for cessões starting on a day strictly before SEGUNDA_FASE; later
				// ones keep their pendencia.
				if (TrataData.ajustaHoraParaZeroHoras(cessaoModel.getDtIniCessao()).before(TrataData.ajustaHoraParaZeroHoras(ConstanteDoLayout.SEGUNDA_FASE))){
					atualizarCadastroInicial(cessaoModel, cadastroInicial, conexao);
					conexao.excluir(pendencia);
				}
			}
		}
	}
	
	private static void ajustarTerminoCessao(LimpezaCessaoPersistence limpezaCessaoPersistence, UUID idCliente, Conexao conexao) {
		
		List<PendenciaModel> cessaoLista = limpezaCessaoPersistence.buscarPendenciasDeTerminoDeCessao(idCliente);
		
		if (cessaoLista == null || cessaoLista.isEmpty()) {
			return;
		}
		
		for (PendenciaModel pendencia : cessaoLista) {
			
			// Exclusion pendencias are dropped when the end record has no successful send and kept
			// otherwise.
			if (TipoEnvio.EXCLUSAO.equals(pendencia.getTipoEnvio())) {
				
				if (!limpezaCessaoPersistence.verificarSeTerminoCessaoTemEnvioComSucesso(pendencia.getIdRegistro(), idCliente)) {
					conexao.excluir(pendencia);
				}
				
			} else {

				// Other pendencias become RETIFICACAO after a successful prior send and INCLUSAO
				// without one, and the row is saved only when the type actually changes.
				if (limpezaCessaoPersistence.verificarSeTerminoCessaoTemEnvioComSucesso(pendencia.getIdRegistro(), idCliente)) {

					if (!TipoEnvio.RETIFICACAO.equals(pendencia.getTipoEnvio())) {
						pendencia.setTipoEnvio(TipoEnvio.RETIFICACAO);
						conexao.atualizar(pendencia);
					}

				} else {
					if (!TipoEnvio.INCLUSAO.equals(pendencia.getTipoEnvio())) {
						pendencia.setTipoEnvio(TipoEnvio.INCLUSAO);
						conexao.atualizar(pendencia);
					}
				}
			}
		}
	}

	/**
	 * Copies the cessão start date as stored, without midnight truncation, and queues an S_2200
	 * RETIFICACAO pendencia for the contract. Both callers delete the source pendencia after this
	 * returns.
	 */
	private static void atualizarCadastroInicial(CessaoModel cessaoModel, ContratoTrabalhadorComVinculoModel cadastroInicial, Conexao conexao) throws Exception {
		cadastroInicial.setDtIniCessao(cessaoModel.getDtIniCessao());
		conexao.atualizar(cadastroInicial);
		
		String descricao = CadastroInicialTrabalhadorComVinculoUtils.descricaoPendencia(cessaoModel.getCpfTrab(), cessaoModel.getNmTrab(), cadastroInicial.getMatricula());
		
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadastroInicial.getIdCliente(), cadastroInicial.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao, TipoEnvio.RETIFICACAO);
	}
	
}
