/*
 * Records remuneration events received from integration and routes each one by its event code.
 * S_2299_3_FASE dismissal payloads and S_2399_3_FASE TSV termination payloads go to their own
 * insert-or-retify paths. Every other event is handled as a periodic record, identified by CPF,
 * establishment, apuration period, event and client. A new periodic record is inserted together
 * with its JSON, grouper and linked contracts; one not yet sent is overwritten in place; one
 * already sent successfully is retified unless its period has a closing record. For S_1200
 * retifications, the agent-nocivo groups from the stored JSON are carried into the incoming JSON
 * before the two are compared, and every step uses the caller's Conexao and reports through
 * EsMensagens.
 */
package br.com.seltebex.esocial.business.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.desligamento.DesligamentoUtils;
import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoAgNocivoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.business.termino.TerminoUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoBeneficioModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;
import br.com.seltebex.esocial.persistence.periodico.RemuneracaoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stateless holder of static methods; each helper builds its own persistence object from the
 * Conexao it receives.
 */
public class RemuneracaoBusiness {

	/**
	 * Entry point: key-field validation runs first, and any warning or error stops processing
	 * before anything is read or written. Otherwise the event code picks exactly one of the three
	 * insert paths, and their messages are merged into the returned result.
	 */
	public static EsMensagens inserir(RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		esMensagens.adicionar(PeriodicosUtils.validarCamposChavePreenchidos(remuneracao));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		if (ArquivoEsocial.S_2299_3_FASE.equals(remuneracao.getEvento())) {
			esMensagens.adicionar(inserirRescisaoS2299(remuneracao, idCliente, conexao));
		} else if (ArquivoEsocial.S_2399_3_FASE.equals(remuneracao.getEvento())) {
			esMensagens.adicionar(inserirRescisaoS2399(remuneracao, idCliente, conexao));
		} else {
			esMensagens.adicionar(inserirPeriodico(remuneracao, idCliente, conexao));
		}
		return esMensagens;
	}

	/**
	 * Decides between insert and update by looking up an existing record with the same CPF,
	 * establishment, period, event and client.
	 */
	private static EsMensagens inserirPeriodico(RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao)
			throws Exception {
		RemuneracaoPersistence persistence = new RemuneracaoPersistence(conexao);
		RemuneracaoModel remuneracaoDoBanco = persistence
				.buscarRemuneracaoPeloCpfEstabelecimentoPeriodoApuracaoEvento(remuneracao.getCpf(),
						remuneracao.getNrInscEstabelecimento(), remuneracao.getPeriodoApuracao(),
						remuneracao.getEvento(), idCliente);
		if (remuneracaoDoBanco == null) {
			return inserirNovoPeriodico(remuneracao, idCliente, conexao);
		} else {
			return atualizarPeriodico(remuneracaoDoBanco, remuneracao, idCliente, conexao);
		}
	}

	/**
	 * Order matters here: the payment is attached, then the JSON row is inserted, then the grouper
	 * is created. Only after that is the remuneration itself inserted, carrying the returned JSON
	 * and grouper, and finally its linked contracts and benefits are written.
	 */
	private static EsMensagens inserirNovoPeriodico(RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao)
			throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		RemuneracaoPersistence persistence = new RemuneracaoPersistence(conexao);
		// The payment is looked up by CPF, establishment and period only, not by event, so every
		// event of the same worker and period shares one lookup.
		PagamentoModel pagamento = persistence.buscarPagamentoPeloCpfEstabelecimentoPeriodoApuracao(remuneracao.getCpf(),
				remuneracao.getNrInscEstabelecimento(), remuneracao.getPeriodoApuracao(), idCliente);
		remuneracao.setPagamento(pagamento);

		remuneracao.getJson().setIdCliente(idCliente);
		remuneracao.setIdCliente(idCliente);
		// The JSON must be persisted before the remuneration so that the stored model can point at
		// the saved JSON row.
		remuneracao.setJson(conexao.inserir(remuneracao.getJson()));
		remuneracao.setAgrupador(PeriodicoAgrupadorBusiness.inserir(remuneracao, idCliente, conexao));

		remuneracao = conexao.inserir(remuneracao);
		// Runs after the remuneration insert, so the linked rows are written only once the parent
		// exists.
		criarVinculos(remuneracao, conexao);
		esMensagens.adicionarNovoSucesso("Remuneração inserida com sucesso");
		return esMensagens;
	}

	/**
	 * A record already sent successfully cannot simply be overwritten and goes through
	 * retification instead. Otherwise the stored record keeps its identity and grouper, and only
	 * the payment link and the JSON bytes are replaced with the incoming ones.
	 */
	private static EsMensagens atualizarPeriodico(RemuneracaoModel remuneracaoDoBanco, RemuneracaoModel remuneracao,
			UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();

		if (verificarSeRemuneracaoJaEnviadoComSucesso(remuneracaoDoBanco, conexao)) {
			esMensagens.adicionar(inserirRetificacao(remuneracaoDoBanco, remuneracao, conexao));
			return esMensagens;
		}

		RemuneracaoPersistence persistence = new RemuneracaoPersistence(conexao);
		PagamentoModel pagamento = persistence.buscarPagamentoPeloCpfEstabelecimentoPeriodoApuracao(remuneracao.getCpf(),
				remuneracao.getNrInscEstabelecimento(), remuneracao.getPeriodoApuracao(), idCliente);
		remuneracaoDoBanco.setPagamento(pagamento);

		// Copies the bytes into the stored JSON model, so the update keeps the existing JSON row
		// rather than creating a new one.
		remuneracaoDoBanco.getJson().setJson(remuneracao.getJson().getJson());
		remuneracaoDoBanco.setJson(conexao.atualizar(remuneracaoDoBanco.getJson()));

		remuneracaoDoBanco = conexao.atualizar(remuneracaoDoBanco);

		esMensagens.adicionarNovoSucesso("Remuneração atualizada com sucesso");
		return esMensagens;
	}

	/**
	 * Rejects the change when the establishment and period have any closing record. Otherwise it
	 * compares the stored and incoming JSON and, only when they differ, rewrites the stored JSON
	 * and marks the grouper's pending send as retified.
	 */
	private static EsMensagens inserirRetificacao(RemuneracaoModel remuneracaoDoBanco, RemuneracaoModel remuneracao,
			Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		if (verificarPeriodoEstaFechado(remuneracaoDoBanco.getNrInscEstabelecimento(), remuneracaoDoBanco.getPeriodoApuracao(), remuneracaoDoBanco.getIdCliente(), conexao)) {
			esMensagens.adicionarNovoErro("Periódico Fechado");
			return esMensagens;
		}

		if (ArquivoEsocial.S_1200.equals(remuneracao.getEvento())) {
			// For S_1200, the incoming JSON is replaced by a re-serialised copy whose agent-nocivo
			// groups come from the stored JSON, so those groups are restored before the comparison
			// below.
			remuneracao.getJson().setJson(trocarGrupoInfoAgNocivo(remuneracaoDoBanco.getJson().getJson(), remuneracao.getJson().getJson()));
		}

		// The comparison is byte-for-byte, so any difference in field order or formatting between
		// the stored and re-serialised JSON also counts as a change.
		if (Arrays.equals(remuneracaoDoBanco.getJson().getJson(), remuneracao.getJson().getJson())) {
			esMensagens.adicionarNovoSucesso("Retificação não inserida, não há alteração no json");
			return esMensagens;
		}

		remuneracaoDoBanco.getJson().setJson(remuneracao.getJson().getJson());
		remuneracaoDoBanco.setJson(conexao.atualizar(remuneracaoDoBanco.getJson()));
		PendenciaTerceiraFaseBusiness.retificarPendenciaEnvio(conexao, remuneracaoDoBanco.getAgrupador(), PeriodicosUtils.descricaoPendencia(remuneracaoDoBanco));
		esMensagens.adicionarNovoSucesso("Renumeração retificada");
		return esMensagens;
	}

	/**
	 * Parses both JSON payloads as EvtRemunDTO. From the stored payload, for each dmDev whose
	 * category is one of the two agent-nocivo categories, it records the infoAgNocivo of the first
	 * remunPerApur and of the first remunPerAnt, keyed by ideDmDev. Entries whose ideDmDev
	 * contains "_MENSAL_" also become the fallback value, and the last such entry wins. The result
	 * is the incoming payload re-serialised by Gson, using the platform default charset.
	 */
	private static byte[] trocarGrupoInfoAgNocivo(byte[] jsonBanco, byte[] jsonIntegracao) {
		EvtRemunDTO dtoBanco = new Gson().fromJson(new String(jsonBanco), EvtRemunDTO.class);
		EvtRemunDTO dtoIntegracao = new Gson().fromJson(new String(jsonIntegracao), EvtRemunDTO.class);

		Map<String, InfoAgNocivoDTO> mapInfoAgNocivoPerApur = new HashMap<>();
		Map<String, InfoAgNocivoDTO> mapInfoAgNocivoPerAnt = new HashMap<>();
		InfoAgNocivoDTO infoAgNocivoPerApurMensal = null;
		InfoAgNocivoDTO infoAgNocivoPerAntMensal = null;

		for (DmDevDTO dmDev : dtoBanco.getDmDev()) {
			if (ValidadorUtils.possuiValor(dmDev.getCodCateg(), ValidadorUtils.COD_CATEG_AG_NOCIVO)
					|| ValidadorUtils.possuiValor(dmDev.getCodCateg(), ValidadorUtils.COD_CATEG_AG_NOCIVO_CEDIDO)) {

				if (!mapInfoAgNocivoPerApur.containsKey(dmDev.getIdeDmDev())) {
					mapInfoAgNocivoPerApur.put(dmDev.getIdeDmDev(), null);
				}

				if (!mapInfoAgNocivoPerAnt.containsKey(dmDev.getIdeDmDev())) {
					mapInfoAgNocivoPerAnt.put(dmDev.getIdeDmDev(), null);
				}

				if (dmDev.getInfoPerApur() != null && dmDev.getInfoPerApur().getIdeEstabLot() != null
						&& !dmDev.getInfoPerApur().getIdeEstabLot().isEmpty()
						&& dmDev.getInfoPerApur().getIdeEstabLot().get(0).getRemunPerApur() != null
						&& !dmDev.getInfoPerApur().getIdeEstabLot().get(0).getRemunPerApur().isEmpty()) {

					// Only the first ideEstabLot and its first remunPerApur are read, so
					// agent-nocivo data held in later entries of the stored JSON is not kept.
					if (dmDev.getIdeDmDev().contains("_MENSAL_")) {
						infoAgNocivoPerApurMensal = dmDev.getInfoPerApur().getIdeEstabLot().get(0).getRemunPerApur()
								.get(0).getInfoAgNocivo();
					}

					mapInfoAgNocivoPerApur.put(dmDev.getIdeDmDev(),
							dmDev.getInfoPerApur().getIdeEstabLot().get(0).getRemunPerApur().get(0).getInfoAgNocivo());
				}

				if (dmDev.getInfoPerAnt() != null && dmDev.getInfoPerAnt().getIdeADC() != null
						&& !dmDev.getInfoPerAnt().getIdeADC().isEmpty()
						&& dmDev.getInfoPerAnt().getIdeADC().get(0).getIdePeriodo() != null
						&& !dmDev.getInfoPerAnt().getIdeADC().get(0).getIdePeriodo().isEmpty()
						&& dmDev.getInfoPerAnt().getIdeADC().get(0).getIdePeriodo().get(0).getIdeEstabLot() != null
						&& !dmDev.getInfoPerAnt().getIdeADC().get(0).getIdePeriodo().get(0).getIdeEstabLot().isEmpty()
						&& dmDev.getInfoPerAnt().getIdeADC().get(0).getIdePeriodo().get(0).getIdeEstabLot().get(0)
								.getRemunPerAnt() != null
						&& !dmDev.getInfoPerAnt().getIdeADC().get(0).getIdePeriodo().get(0).getIdeEstabLot().get(0)
								.getRemunPerAnt().isEmpty()) {

					if (dmDev.getIdeDmDev().contains("_MENSAL_")) {
						infoAgNocivoPerAntMensal = dmDev.getInfoPerAnt().getIdeADC().get(0).getIdePeriodo().get(0)
								.getIdeEstabLot().get(0).getRemunPerAnt().get(0).getInfoAgNocivo();
					}

					mapInfoAgNocivoPerAnt.put(dmDev.getIdeDmDev(),
							dmDev.getInfoPerAnt().getIdeADC().get(0).getIdePeriodo().get(0).getIdeEstabLot().get(0)
									.getRemunPerAnt().get(0).getInfoAgNocivo());
				}
			}
		}

		// Example: the stored payload has "A_MENSAL_1" with group G1 and "B_13" with G2. An
		// incoming "B_13" gets G2, while an incoming "C_X" with no stored entry falls back to G1.
		// An incoming dmDev outside the agent-nocivo categories gets null in both groups.
		for (int i = 0; i < dtoIntegracao.getDmDev().size(); i++) {
			DmDevDTO dmDev = dtoIntegracao.getDmDev().get(i);
			InfoAgNocivoDTO agNocivoPerApurMensal = null;
			// A missing key and a key mapped to null both return null here, so either case falls
			// back to the monthly value, which is itself null when no "_MENSAL_" entry was found.
			if (mapInfoAgNocivoPerApur.get(dmDev.getIdeDmDev()) == null) {
				agNocivoPerApurMensal = infoAgNocivoPerApurMensal;
			} else {
				agNocivoPerApurMensal = mapInfoAgNocivoPerApur.get(dmDev.getIdeDmDev());
			}

			InfoAgNocivoDTO agNocivoPerAntMensal = null;
			if (mapInfoAgNocivoPerAnt.get(dmDev.getIdeDmDev()) == null) {
				agNocivoPerAntMensal = infoAgNocivoPerAntMensal;
			} else {
				agNocivoPerAntMensal = mapInfoAgNocivoPerAnt.get(dmDev.getIdeDmDev());
			}

			if (ValidadorUtils.possuiValor(dmDev.getCodCateg(), ValidadorUtils.COD_CATEG_AG_NOCIVO)
					|| ValidadorUtils.possuiValor(dmDev.getCodCateg(), ValidadorUtils.COD_CATEG_AG_NOCIVO_CEDIDO)) {
				dmDev = alterarAgenteNocivo(dmDev, agNocivoPerApurMensal, agNocivoPerAntMensal);
			} else {
				dmDev = alterarAgenteNocivo(dmDev, null, null);
			}

			// alterarAgenteNocivo changes the object in place, so this set only writes the same
			// reference back into the list.
			dtoIntegracao.getDmDev().set(i, dmDev);
		}

		return new Gson().toJson(dtoIntegracao).getBytes();
	}

	/**
	 * Sets the given group on every remunPerApur under every ideEstabLot, and on every remunPerAnt
	 * nested under each ideADC, idePeriodo and ideEstabLot. Null or empty lists at any level are
	 * skipped. Passing null clears the group, and the same instance is shared by every entry that
	 * receives it.
	 */
	private static DmDevDTO alterarAgenteNocivo(DmDevDTO dmDev, InfoAgNocivoDTO infoAgNocivoPerApur,
			InfoAgNocivoDTO infoAgNocivoPerAnt) {
		if (dmDev.getInfoPerApur() != null && dmDev.getInfoPerApur().getIdeEstabLot() != null
				&& !dmDev.getInfoPerApur().getIdeEstabLot().isEmpty()) {
			for (IdeEstabLotApurDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
				if (ideEstabLot.getRemunPerApur() != null && !ideEstabLot.getRemunPerApur().isEmpty()) {
					for (RemunPerApurDTO remunPerApur : ideEstabLot.getRemunPerApur()) {
						remunPerApur.setInfoAgNocivo(infoAgNocivoPerApur);
					}
				}
			}
		}

		if (dmDev.getInfoPerAnt() != null && dmDev.getInfoPerAnt().getIdeADC() != null
				&& !dmDev.getInfoPerAnt().getIdeADC().isEmpty()) {
			for (IdeADCDTO ideADC : dmDev.getInfoPerAnt().getIdeADC()) {
				if (ideADC.getIdePeriodo() != null && !ideADC.getIdePeriodo().isEmpty()) {
					for (IdePeriodoDTO idePeriodo : ideADC.getIdePeriodo()) {
						if (idePeriodo.getIdeEstabLot() != null && !idePeriodo.getIdeEstabLot().isEmpty()) {
							for (IdeEstabLotAntDTO ideEstabLot : idePeriodo.getIdeEstabLot()) {
								if (ideEstabLot.getRemunPerAnt() != null && !ideEstabLot.getRemunPerAnt().isEmpty()) {
									for (RemunPerAntDTO remunPerAnt : ideEstabLot.getRemunPerAnt()) {
										remunPerAnt.setInfoAgNocivo(infoAgNocivoPerAnt);
									}
								}
							}
						}
					}
				}
			}
		}

		return dmDev;
	}

	/**
	 * A period counts as closed whenever any closing record exists for the establishment, period
	 * and client, whatever that record contains.
	 */
	private static boolean verificarPeriodoEstaFechado(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
		FechamentoPersistence persistence = new FechamentoPersistence(conexao);
		FechamentoModel fechamento = persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(nrInscEstabelecimento, periodoApuracao, idCliente);
		if(fechamento != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Parses the payload as EvtDesligDTO and attaches a payment only when rescission amounts are
	 * present. A null idRemuneracao means a new record: the JSON and the remuneration are inserted
	 * and a send pendency dated on the dismissal date is created. Any other value updates only the
	 * JSON row and retifies the pendency.
	 */
	private static EsMensagens inserirRescisaoS2299(RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		Gson gSon = new Gson();
		String json = new String(remuneracao.getJson().getJson());
		EvtDesligDTO desligamento = gSon.fromJson(json, EvtDesligDTO.class);
		
		// getInfoDeslig is dereferenced without a check, so the payload must contain infoDeslig.
		if (desligamento.getInfoDeslig().getVerbasResc() != null) {
			remuneracao.setPagamento(buscarPagamento(remuneracao, idCliente, conexao));
		}
		
		// The description needs getDesligamento to be non-null, because the matrícula is read from
		// it.
		String descricao = DesligamentoUtils.descricaoPendencia(remuneracao.getCpf(), remuneracao.getNome(), remuneracao.getDesligamento().getMatricula());
		if (remuneracao.getIdRemuneracao() == null) {
			remuneracao.getJson().setIdCliente(idCliente);
			remuneracao.setIdCliente(idCliente);
			
			remuneracao.setJson(conexao.inserir(remuneracao.getJson()));
			remuneracao = conexao.inserir(remuneracao);
			PendenciaTerceiraFaseBusiness.inserirPendenciaEnvio(conexao, remuneracao,
					desligamento.getInfoDeslig().getDtDeslig(), descricao);

			esMensagens.adicionarNovoSucesso("Desligamento inserido com sucesso");
		} else {
			remuneracao.setJson(conexao.atualizar(remuneracao.getJson()));
			PendenciaTerceiraFaseBusiness.retificarPendenciaEnvio(conexao, remuneracao,
					desligamento.getInfoDeslig().getDtDeslig(), descricao);

			esMensagens.adicionarNovoSucesso("Desligamento retificado com sucesso");
		}

		return esMensagens;
	}

	/**
	 * Same flow as the S2299 path, but the payload is parsed as EvtTSVTerminoDTO and the pendency
	 * is dated by dtTerm from infoTSVTermino.
	 */
	private static EsMensagens inserirRescisaoS2399(RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		Gson gSon = new Gson();
		String json = new String(remuneracao.getJson().getJson());
		EvtTSVTerminoDTO termino = gSon.fromJson(json, EvtTSVTerminoDTO.class);
		
		if (termino.getInfoTSVTermino().getVerbasResc() != null) {
			remuneracao.setPagamento(buscarPagamento(remuneracao, idCliente, conexao));
		}
		
		String descricao = TerminoUtils.descricaoPendencia(remuneracao.getCpf(), remuneracao.getNome(), remuneracao.getTermino().getMatricula());
		if (remuneracao.getIdRemuneracao() == null) {
			remuneracao.getJson().setIdCliente(idCliente);
			remuneracao.setIdCliente(idCliente);
			
			remuneracao.setJson(conexao.inserir(remuneracao.getJson()));
			remuneracao = conexao.inserir(remuneracao);
			PendenciaTerceiraFaseBusiness.inserirPendenciaEnvio(conexao, remuneracao, termino.getInfoTSVTermino().getDtTerm(),
					descricao);
			
			esMensagens.adicionarNovoSucesso("Término inserido com sucesso");
		} else {
			remuneracao.setJson(conexao.atualizar(remuneracao.getJson()));
			PendenciaTerceiraFaseBusiness.retificarPendenciaEnvio(conexao, remuneracao,
					termino.getInfoTSVTermino().getDtTerm(), descricao);
			
			esMensagens.adicionarNovoSucesso("Término retificado com sucesso");
		}
		
		return esMensagens;
	}

	/**
	 * Uses the same payment lookup as the periodic paths, keyed by CPF, establishment, period and
	 * client.
	 */
	private static PagamentoModel buscarPagamento(RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao) {
		RemuneracaoPersistence persistence = new RemuneracaoPersistence(conexao);
		return persistence.buscarPagamentoPeloCpfEstabelecimentoPeriodoApuracao(remuneracao.getCpf(),
				remuneracao.getNrInscEstabelecimento(), remuneracao.getPeriodoApuracao(), idCliente);
	}

	/**
	 * Inserts each contract-with-link, contract-without-link and benefit model one by one, in that
	 * order. A null or empty list is skipped.
	 */
	private static void criarVinculos(RemuneracaoModel remuneracao, Conexao conexao) {
		if (remuneracao.getVinculosContratoComVinculo() != null
				&& !remuneracao.getVinculosContratoComVinculo().isEmpty()) {
			for (RemuneracaoContratoTrabalhadorComVinculoModel contrato : remuneracao.getVinculosContratoComVinculo()) {
				conexao.inserir(contrato);
			}
		}

		if (remuneracao.getVinculosContratoSemVinculo() != null
				&& !remuneracao.getVinculosContratoSemVinculo().isEmpty()) {
			for (RemuneracaoContratoTrabalhadorSemVinculoModel contrato : remuneracao.getVinculosContratoSemVinculo()) {
				conexao.inserir(contrato);
			}
		}

		if (remuneracao.getVinculosBeneficio() != null && !remuneracao.getVinculosBeneficio().isEmpty()) {
			for (RemuneracaoBeneficioModel beneficio : remuneracao.getVinculosBeneficio()) {
				conexao.inserir(beneficio);
			}
		}
	}

	/**
	 * Needs a non-null grouper. The check is made by grouper id together with the event, so the
	 * same grouper with another event is judged separately.
	 */
	private static boolean verificarSeRemuneracaoJaEnviadoComSucesso(RemuneracaoModel remuneracao, Conexao conexao) {
		LoteItemPersistence persistence = new LoteItemPersistence(conexao);
		return persistence.registroJaEnviadoComSuesso(remuneracao.getAgrupador().getIdPeriodicoAgrupador(),
				remuneracao.getEvento());
	}
}
