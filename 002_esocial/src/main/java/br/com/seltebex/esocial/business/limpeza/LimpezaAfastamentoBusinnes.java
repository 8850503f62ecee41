/*
 * Repairs leave (afastamento) data for one client across contracts and the afastamento records
 * tied to them, reading through LimpezaAfastamentoPersistence and writing every change through the
 * caller's Conexao. limparAfastamentoErradoNoCadIni runs three passes. The first two clear the
 * leave start date and reason code on contracts with and without vinculo, deleting any matching
 * afastamento together with its send history. The third walks pending afastamento items and copies
 * a start date earlier than ConstanteDoLayout.SEGUNDA_FASE back onto the contract, queuing an
 * S_2200 or S_2300 rectification. limparGrupoPerAquisAfastamento separately blanks dtInicio and
 * dtFim on the afastamentos two queries return, and the two public verificar methods repeat the
 * per-record copy for a single afastamento.
 */
package br.com.seltebex.esocial.business.limpeza;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoUtils;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.limpeza.LimpezaAfastamentoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Every method is static, so the class keeps no state; each call takes its persistence helper and
 * Conexao from the caller.
 */
public class LimpezaAfastamentoBusinnes {

	/**
	 * The order of the passes matters: contracts cleared by the first two passes have a null start
	 * date when the third pass reads them, so it treats them as differing and rewrites them.
	 * Exceptions from any pass propagate, and the success message is added only after all three
	 * finish.
	 */
	public static EsMensagens limparAfastamentoErradoNoCadIni(UUID idCliente, Conexao conexao) throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		LimpezaAfastamentoPersistence limpaAfastamentoPersistence = new LimpezaAfastamentoPersistence(conexao);

		limparAfastamentoErradoNoCadIniComVinculo(limpaAfastamentoPersistence, idCliente, conexao);
		limparAfastamentoErradoNoCadIniSemVinculo(limpaAfastamentoPersistence, idCliente, conexao);
		verificarGerarAfastamentoQueDeveriaTerInicioNoCadIni(limpaAfastamentoPersistence, idCliente, conexao);

		esMensagens.adicionarNovoSucesso("Limpeza dos afastamento com início no contrato realizado com sucesso");

		return esMensagens;
	}

	private static void limparAfastamentoErradoNoCadIniComVinculo(LimpezaAfastamentoPersistence limpaAfastamentoPersistence, UUID idCliente, Conexao conexao) {

		// A null or empty result ends this pass with no writes.
		List<ContratoTrabalhadorComVinculoModel> cadastroInicialLista = limpaAfastamentoPersistence.buscarContratosComVinculoComAfastamento(idCliente);

		if (cadastroInicialLista == null || cadastroInicialLista.isEmpty()) {
			return;
		}

		AfastamentoModel afastamentoModel;

		for (ContratoTrabalhadorComVinculoModel cadastroInicial : cadastroInicialLista) {

			// The afastamento is matched on matricula, leave start date and reason code, all read
			// from the contract before they are cleared below.
			afastamentoModel = limpaAfastamentoPersistence.buscarAfastamentoComInicioNoContrato(cadastroInicial.getMatricula(), cadastroInicial.getDtIniAfast(), cadastroInicial.getCodMotAfast(), idCliente);

			if (afastamentoModel != null) {

				// Send-history rows, keyed by the afastamento id, are removed before the
				// afastamento itself.
				limpaAfastamentoPersistence.excluirRegistrosDeHistoricoDeEnvio(afastamentoModel.getIdAfastamento());

				conexao.excluir(afastamentoModel);

			}

			// The contract fields are cleared whether or not a matching afastamento was found, so
			// every returned contract ends with no leave start data.
			cadastroInicial.setDtIniAfast(null);
			cadastroInicial.setCodMotAfast(null);
			conexao.atualizar(cadastroInicial);

		}

	}

	private static void limparAfastamentoErradoNoCadIniSemVinculo(LimpezaAfastamentoPersistence limpaAfastamentoPersistence, UUID idCliente, Conexao conexao) {

		List<ContratoTrabalhadorSemVinculoModel> cadastroInicialSemVinculoLista = limpaAfastamentoPersistence.buscarContratosSemVinculoComAfastamento(idCliente);

		if (cadastroInicialSemVinculoLista == null || cadastroInicialSemVinculoLista.isEmpty()) {
			return;
		}

		AfastamentoModel afastamentoModel;

		for (ContratoTrabalhadorSemVinculoModel cadastroInicial : cadastroInicialSemVinculoLista) {
			// Same steps as the com vinculo pass, applied to contracts without vinculo.
			afastamentoModel = limpaAfastamentoPersistence.buscarAfastamentoComInicioNoContrato(cadastroInicial.getMatricula(), cadastroInicial.getDtIniAfast(), cadastroInicial.getCodMotAfast(), idCliente);

			if (afastamentoModel != null) {

				limpaAfastamentoPersistence.excluirRegistrosDeHistoricoDeEnvio(afastamentoModel.getIdAfastamento());

				conexao.excluir(afastamentoModel);

			}

			cadastroInicial.setDtIniAfast(null);
			cadastroInicial.setCodMotAfast(null);
			conexao.atualizar(cadastroInicial);
		}

	}

	/**
	 * Unlike the cadastro-inicial cleanup, this declares no checked exception. Results of both
	 * queries are merged into one list, and each afastamento gets a null dtInicio and dtFim and is
	 * saved. When the queries find nothing, only the success message comes back.
	 */
	public static EsMensagens limparGrupoPerAquisAfastamento(UUID idCliente, Conexao conexao) {

		EsMensagens esMensagens = new EsMensagens();

		LimpezaAfastamentoPersistence limpaAfastamentoPersistence = new LimpezaAfastamentoPersistence(conexao);

		List<AfastamentoModel> afastamentosLista = new ArrayList<AfastamentoModel>();

		afastamentosLista.addAll(limpaAfastamentoPersistence.buscarAfastamentosDeFeriasParaContratosComVinculoComGrupoPerAquisErrado(idCliente));
		afastamentosLista.addAll(limpaAfastamentoPersistence.buscarAfastamentosDeFeriasParaContratosSemVinculoComGrupoPerAquisErrado(idCliente));

		afastamentosLista.stream().forEach(afastamento -> {
			afastamento.setDtInicio(null);
			afastamento.setDtFim(null);
			conexao.atualizar(afastamento);
		});

		esMensagens.adicionarNovoSucesso("Limpeza do grupo perAquis do afastamento realizado com sucesso");

		return esMensagens;
	}

	private static void verificarGerarAfastamentoQueDeveriaTerInicioNoCadIni(LimpezaAfastamentoPersistence limpaAfastamentoPersistence, UUID idCliente, Conexao conexao) throws Exception {

		// Each pendencia points at its afastamento through getIdRegistro.
		List<PendenciaModel> pendenciasAfastamentos = limpaAfastamentoPersistence.buscarPendenciasDeAfastamento(idCliente);

		if (pendenciasAfastamentos == null || pendenciasAfastamentos.isEmpty()) {
			return;
		}

		AfastamentoModel afastamento;
		ContratoTrabalhadorComVinculoModel cadIniComVinculo;

		for (PendenciaModel pendencia : pendenciasAfastamentos) {

			afastamento = limpaAfastamentoPersistence.buscarAfastamento(pendencia.getIdRegistro());

			if (afastamento != null) {

				// Both dates are truncated to midnight, so only leaves starting on a calendar day
				// strictly before SEGUNDA_FASE count. For example, a leave at 14:00 on the
				// SEGUNDA_FASE day becomes 00:00 of that day, equals the cutoff, and before()
				// returns false.
				Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast());

				if (dtIniAfast.before(TrataData.ajustaHoraParaZeroHoras(ConstanteDoLayout.SEGUNDA_FASE))) {

					// The com vinculo contract is tried first, and the sem vinculo one is looked
					// up only when none is found.
					cadIniComVinculo = limpaAfastamentoPersistence.buscarCadastroInicialComVinculo(afastamento.getMatricula(), afastamento.getIdCliente());

					if (cadIniComVinculo != null) {

						// The write and the new pendencia are skipped when the stored date already
						// equals the truncated leave date exactly.
						if (cadIniComVinculo.getDtIniAfast() == null || !dtIniAfast.equals(cadIniComVinculo.getDtIniAfast())) {

							// The date and the reason code are always copied together from the
							// afastamento.
							cadIniComVinculo.setDtIniAfast(dtIniAfast);
							cadIniComVinculo.setCodMotAfast(afastamento.getCodMotAfast());

							conexao.atualizar(cadIniComVinculo);

							String descricao = CadastroInicialTrabalhadorComVinculoUtils.descricaoPendencia(afastamento.getCpfTrab(), afastamento.getNmTrab(), cadIniComVinculo.getMatricula());

							// Queues a RETIFICACAO pendencia on S_2200 for this contract's id.
							PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadIniComVinculo.getIdCliente(), cadIniComVinculo.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao,
									TipoEnvio.RETIFICACAO);
						}

					} else {
						// Sem vinculo fallback with the same rule, queued as S_2300. When neither
						// contract exists, nothing changes for this pendencia and it stays in
						// place.
						ContratoTrabalhadorSemVinculoModel cadIniSemVinculo = limpaAfastamentoPersistence.buscarCadastroInicialSemVinculo(afastamento.getMatricula(), afastamento.getIdCliente());
						if (cadIniSemVinculo != null && (cadIniSemVinculo.getDtIniAfast() == null || !dtIniAfast.equals(cadIniSemVinculo.getDtIniAfast()))) {

							cadIniSemVinculo.setDtIniAfast(dtIniAfast);
							cadIniSemVinculo.setCodMotAfast(afastamento.getCodMotAfast());

							conexao.atualizar(cadIniSemVinculo);

							String descricao = CadastroInicialTrabalhadorComVinculoUtils.descricaoPendencia(afastamento.getCpfTrab(), afastamento.getNmTrab(), cadIniSemVinculo.getMatricula());

							PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadIniSemVinculo.getIdCliente(), cadIniSemVinculo.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300,
									descricao, TipoEnvio.RETIFICACAO);
						}

					}

				}

			} else {
				// The pendencia's afastamento was not found, so the pendencia itself is removed.
				conexao.excluir(pendencia);
			}
		}

	}

	/**
	 * Returns false only when no com vinculo contract exists for the matricula. Otherwise returns
	 * true, whether or not anything was updated. The start date and the reason code are copied
	 * together.
	 */
	public static boolean verificarMariculaEhContratoComVinculoEhNecessarioRetificarCadIni(AfastamentoModel afastamentoModel, LimpezaAfastamentoPersistence limpaAfastamentoPersistence, Conexao conexao)
			throws Exception {

		ContratoTrabalhadorComVinculoModel contratoComVinculo = limpaAfastamentoPersistence.buscarCadastroInicialComVinculo(afastamentoModel.getMatricula(), afastamentoModel.getIdCliente());

		if (contratoComVinculo == null) {
			return false;
		}

		// Mirrors the per-pendencia logic of verificarGerarAfastamentoQueDeveriaTerInicioNoCadIni
		// for one afastamento the caller supplies.
		Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(afastamentoModel.getDtIniAfast());

		// A leave starting on or after the SEGUNDA_FASE day, compared at midnight, changes nothing
		// here.
		if (dtIniAfast.before(TrataData.ajustaHoraParaZeroHoras(ConstanteDoLayout.SEGUNDA_FASE))) {

			if (contratoComVinculo.getDtIniAfast() == null || !dtIniAfast.equals(contratoComVinculo.getDtIniAfast())) {

				contratoComVinculo.setDtIniAfast(dtIniAfast);
				contratoComVinculo.setCodMotAfast(afastamentoModel.getCodMotAfast());

				conexao.atualizar(contratoComVinculo);

				String descricao = CadastroInicialTrabalhadorComVinculoUtils.descricaoPendencia(afastamentoModel.getCpfTrab(), afastamentoModel.getNmTrab(), contratoComVinculo.getMatricula());

				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, contratoComVinculo.getIdCliente(), contratoComVinculo.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao,
						TipoEnvio.RETIFICACAO);
			}

		}

		return true;
	}

	/**
	 * Sem vinculo counterpart of the method above. It returns false only when no such contract
	 * exists for the matricula and client, and true otherwise. An update copies the midnight start
	 * date and the reason code, then queues an S_2300 RETIFICACAO pendencia.
	 */
	public static boolean verificarMariculaEhContratoSemVinculoEhNecessarioRetificarCadIni(AfastamentoModel afastamentoModel, LimpezaAfastamentoPersistence limpaAfastamentoPersistence, Conexao conexao)
			throws Exception {

		ContratoTrabalhadorSemVinculoModel contratoSemVinculo = limpaAfastamentoPersistence.buscarCadastroInicialSemVinculo(afastamentoModel.getMatricula(), afastamentoModel.getIdCliente());

		if (contratoSemVinculo == null) {
			return false;
		}

		Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(afastamentoModel.getDtIniAfast());

		if (dtIniAfast.before(TrataData.ajustaHoraParaZeroHoras(ConstanteDoLayout.SEGUNDA_FASE))) {

			if (contratoSemVinculo.getDtIniAfast() == null || !dtIniAfast.equals(contratoSemVinculo.getDtIniAfast())) {

				contratoSemVinculo.setDtIniAfast(dtIniAfast);
				contratoSemVinculo.setCodMotAfast(afastamentoModel.getCodMotAfast());

				conexao.atualizar(contratoSemVinculo);

				String descricao = CadastroInicialTrabalhadorComVinculoUtils.descricaoPendencia(afastamentoModel.getCpfTrab(), afastamentoModel.getNmTrab(), contratoSemVinculo.getMatricula());

				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, contratoSemVinculo.getIdCliente(), contratoSemVinculo.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300, descricao,
						TipoEnvio.RETIFICACAO);
			}

		}

		return true;
	}

}
