/*
 * Receives an S-1200 remuneration event from the integration service, validates it in stages and
 * stores it as a RemuneracaoModel. receber opens one Conexao and runs the header check, the
 * key-field check and the pending-exclusion check. It then loads contracts, the lotação and the
 * rubricas, and validates rubricas and processes, contracts and layout. Any failing stage ends the
 * call early with an IntegracaoResposta. The private helpers walk the same dmDev tree:
 * infoPerApur, ideEstabLot, remunPerApur, and infoPerAnt, ideADC, idePeriodo, ideEstabLot,
 * remunPerAnt. After validation the formulario is rewritten with the lotação code and rubrica
 * tables, then inserted inside a transaction.
 */
package br.com.seltebex.esocial.business.integracao.s1200;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica.RemocaoRubrica22007_ZeradaS1200;
import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;
import br.com.seltebex.esocial.business.periodico.RemunOutrEmprUtils;
import br.com.seltebex.esocial.business.periodico.RemuneracaoBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s1200.validador.S1200Validador;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaDAO;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stateless entry point: every lookup gets the Conexao and idCliente as arguments, so nothing is
 * shared between calls except through the formulario being processed.
 */
public class IntegracaoS1200Business {
	/**
	 * Every exit, early or final, builds the response from the same EsMensagens, so the caller
	 * always sees every message gathered up to the stage that stopped.
	 */
	public IntegracaoResposta receber(IntegracaoS1200Formulario formulario) {
		EsMensagens esMensagens = new EsMensagens();

		// The client id comes from the access key before any database work, so even a header
		// failure can be answered with the right client.
		final UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

		// try-with-resources closes the connection on every return path, including each early
		// return below.
		try (final Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));

			// contemAvisoOuErro stops on warnings as well as errors, so a header warning alone is
			// enough to refuse the event.
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
			}
			
			// Must run before any step that reads evtRemun, ideTrabalhador or ideEvento, or parses
			// perApur, because those steps do not null-check them.
			esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));

			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
			}
			
			esMensagens.adicionar(IntegracaoPeriodicoPodeReceberBusiness.verificarSePeriodicoTemExclusaoNaoIntegrada(formulario.getEvtRemun(),
					idCliente, conexao));
			
			// Only contemErro is tested here, so warnings from the exclusion check let processing
			// continue, unlike every other stage.
			if (esMensagens.contemErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
			}
			
			
			// remove a rubrica '22007' do leiaute se o valor dela for zero
			formulario = RemocaoRubrica22007_ZeradaS1200.removerRubrica22007_Zerada(formulario);
			
			// Filled by both contract lookups with every matrícula in the event, found or not; the
			// set drops duplicates and keeps first-seen order, letting validarContratos compare it
			// with the two maps.
			final Set<String> matriculas = new LinkedHashSet<>();
			
			final Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo = buscarContratosSemVinculo(formulario, matriculas, idCliente, conexao);
			final Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo = buscarContratosComVinculo(formulario, matriculas, idCliente, conexao);
			final String codLotacao = pegarCodLotacao(idCliente, conexao);
			// Values may be null, one per rubrica code that has no vigente rubrica for perApur.
			final Map<String, RubricaModel> mapRubricas = buscarRubricasDoDto(formulario, idCliente, conexao);
			
			esMensagens.adicionar(verificarSeRubricaExiste(mapRubricas));

			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
			}
			
			// The event is replaced by the result of RemunOutrEmprUtils, so the later validators,
			// the rewrite and the stored JSON all work on the returned version.
			formulario.setEvtRemun(RemunOutrEmprUtils.verificarRemoverRemunOutrEmpr(formulario.getEvtRemun(), idCliente, conexao));

			S1200Validador validador = new S1200Validador(idCliente, conexao);

			// A null or unfilled lotação code becomes an error here, after the rubrica check, so
			// both kinds of problem are not reported together.
			if (!ValidadorUtils.preenchido(codLotacao)) {
				esMensagens.adicionarNovoErro("Lotação tributária não encontrada.");
			}

			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
			}
			
			esMensagens.adicionar(validador.validarRubricasEProcessosJudiciais(formulario, mapRubricas, idCliente));

			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
			}
			
			esMensagens.adicionar(validador.validarContratos(contratosComVinculo, contratosSemVinculo, matriculas));

			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
			}
			
			esMensagens.adicionar(validador.validarLeiaute(formulario, contratosSemVinculo, contratosComVinculo));

			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
			}
			
			// Runs only after every validation passed, so validators see the itensRemun as sent;
			// it relies on each codRubr having a non-null rubrica, which verificarSeRubricaExiste
			// checked.
			formulario = preencherRubricaELotacaoEMatriculaSRHSomenteESocial(formulario, codLotacao, mapRubricas);
			
			// ================= MONTA A ENTIDADE E GRAVA =================
			
			conexao.beginTransaction();
			try {
				// The transaction covers only building and inserting the entity; all reads above
				// ran outside it.
				final String cpfTrab = formulario.getEvtRemun().getIdeTrabalhador().getCpfTrab();
				
				RemuneracaoModel remuneracao = new RemuneracaoModel();

				remuneracao.setEvento(ArquivoEsocial.S_1200);

				remuneracao.setPeriodoApuracao(Integer.parseInt(formulario.getEvtRemun().getIdeEvento().getPerApur().replace("-", "")));
				// Each map holds one contract per matrícula, so each list has no repeated
				// matrícula.
				remuneracao.setContratosComVinculo(contratosComVinculo.values().stream().collect(Collectors.toList()));
				remuneracao.setContratosSemVinculo(contratosSemVinculo.values().stream().collect(Collectors.toList()));
				remuneracao.setCpf(cpfTrab);
				remuneracao.setNome(buscarNomeTrabalhadorVigente(cpfTrab, idCliente, conexao));
				// The establishment is looked up by the employer CNPJ and stored as returned,
				// which may be null if nothing vigente exists.
				remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(formulario.getCnpjEmpregador(), idCliente, conexao));
				remuneracao.setNrInscEstabelecimento(formulario.getCnpjEmpregador());

				final JsonEventoModel jsonModel = new JsonEventoModel();
				// The stored JSON is the rewritten evtRemun, with lotação and ideTabRubr already
				// filled, serialized by Gson and encoded with the platform default charset.
				jsonModel.setJson(new Gson().toJson(formulario.getEvtRemun()).getBytes());

				remuneracao.setJson(jsonModel);


				// Messages from the insert decide the outcome: any warning or error rolls back,
				// otherwise the transaction is committed.
				esMensagens.adicionar(RemuneracaoBusiness.inserir(remuneracao, idCliente, conexao));
				
				if(esMensagens.contemAvisoOuErro()) {
					conexao.rollbackTransaction();
				}else {
					conexao.commitTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
				conexao.rollbackTransaction();
				esMensagens.adicionarNovoErro("Erro ao gravar o evento S-1200 " + e);
			}

			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1200, conexao, idCliente);
		}
	}
	
	/**
	 * A null map gives one general error; otherwise each code mapped to null gives one error, and
	 * an empty map gives no message at all.
	 */
	private EsMensagens verificarSeRubricaExiste(Map<String, RubricaModel> rubricas) {
		EsMensagens esMensagens = new EsMensagens();
		if(rubricas == null) {
			esMensagens.adicionarNovoErro("Nenhuma rubrica foi encontrada, verifique se a rubrica existe e está vigente no periodo da remuneração");
			return esMensagens;
		}
		for (String codRubr : rubricas.keySet()) {
			if(rubricas.get(codRubr) == null) {
				esMensagens.adicionarNovoErro(" A rubrica "+codRubr+" não existe ou sua vigência não compreende o periodo da remuneração");
			}	
		}
		return esMensagens;
	}
	
	/**
	 * Queries the vigente contract with vínculo for every matrícula in both period branches; a
	 * matrícula repeated across dmDevs or periods is queried again and its map entry replaced.
	 */
	private Map<String, ContratoTrabalhadorComVinculoModel> buscarContratosComVinculo(
			final IntegracaoS1200Formulario formulario, final Set<String> matriculas, final UUID idCliente, final Conexao conexao) {

		final Map<String, ContratoTrabalhadorComVinculoModel> contratos = new LinkedHashMap<>();
		final ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
		
		for (DmDevDTO dmDev : formulario.getEvtRemun().getDmDev()) {
			
			// For each dmDev, infoPerApur and infoPerAnt are each read when present.
			if(dmDev.getInfoPerApur() != null) {
				for (IdeEstabLotApurDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
					for (RemunPerApurDTO remunPerApur : ideEstabLot.getRemunPerApur()) {
						final String matricula = remunPerApur.getMatricula();
						// usa a lista apenas na hora de fazer as validações
						matriculas.add(remunPerApur.getMatricula());

						// Contracts not found are left out of the map while the matrícula stays in
						// the set, which is how the missing ones can be detected later.
						final ContratoTrabalhadorComVinculoModel contrato = persistence.buscarContratoVigente(matricula, idCliente);

						if (contrato != null) {
							// coloca na lista apenas os contratos encontrados
							contratos.put(remunPerApur.getMatricula(), contrato);
						}
				
					}
				}
			}
			if(dmDev.getInfoPerAnt() != null) {
				for(IdeADCDTO ideADT : dmDev.getInfoPerAnt().getIdeADC()) {
					for (IdePeriodoDTO idePeriodo : ideADT.getIdePeriodo()) {
						for (IdeEstabLotAntDTO ideEstabLot : idePeriodo.getIdeEstabLot()) {
							for (RemunPerAntDTO remunPerAnt : ideEstabLot.getRemunPerAnt()) {
								final String matricula = remunPerAnt.getMatricula();
								// usa a lista apenas na hora de fazer as validações
								matriculas.add(matricula);

								final ContratoTrabalhadorComVinculoModel contrato = persistence.buscarContratoVigente(matricula, idCliente);

								if (contrato != null) {
									// coloca na lista apenas os contratos encontrados
									contratos.put(matricula, contrato);
								}
							}
						}
					}
				}
			}
		}

		return contratos;
	}
	
	/**
	 * Same walk and rules as buscarContratosComVinculo, but against contracts without vínculo;
	 * both feed the one matrículas set, so a matrícula is added twice and kept once.
	 */
	private Map<String, ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculo(final IntegracaoS1200Formulario formulario,
			final Set<String> matriculas,  final UUID idCliente, final Conexao conexao) {

		final Map<String, ContratoTrabalhadorSemVinculoModel> contratos = new LinkedHashMap<>();
		final ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);

		
		for (DmDevDTO dmDev : formulario.getEvtRemun().getDmDev()) {
			if(dmDev.getInfoPerApur() != null) {
				for (IdeEstabLotApurDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
					for (RemunPerApurDTO remunPerApur : ideEstabLot.getRemunPerApur()) {
						final String matricula = remunPerApur.getMatricula();
						// usa a lista apenas na hora de fazer as validações
						matriculas.add(matricula);

						final ContratoTrabalhadorSemVinculoModel contrato = persistence.buscarContratoVigente(matricula, idCliente);

						if (contrato != null) {
							// coloca na lista apenas os contratos encontrados
							contratos.put(matricula, contrato);
						}
						
					}
				}
			}
			if(dmDev.getInfoPerAnt() != null) {
				for(IdeADCDTO ideADT : dmDev.getInfoPerAnt().getIdeADC()) {
					for (IdePeriodoDTO idePeriodo : ideADT.getIdePeriodo()) {
						for (IdeEstabLotAntDTO ideEstabLot : idePeriodo.getIdeEstabLot()) {
							for (RemunPerAntDTO remunPerAnt : ideEstabLot.getRemunPerAnt()) {
								final String matricula = remunPerAnt.getMatricula();
								// usa a lista apenas na hora de fazer as validações
								matriculas.add(matricula);

								final ContratoTrabalhadorSemVinculoModel contrato = persistence.buscarContratoVigente(matricula, idCliente);

								if (contrato != null) {
									// coloca na lista apenas os contratos encontrados
									contratos.put(matricula, contrato);
								}
							}
						}
					}
				}
			}
		}
		return contratos;
	}

	/**
	 * Static check of the fields later steps read directly; a null formulario or missing evtRemun,
	 * ideTrabalhador or ideEvento stops at once, while the top-level field errors are all
	 * collected.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(final IntegracaoS1200Formulario formulario) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(formulario== null || formulario.getEvtRemun() == null || formulario.getEvtRemun().getIdeTrabalhador() == null || formulario.getEvtRemun().getIdeEvento() == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}
		
		if(!ValidadorUtils.preenchido(formulario.getCnpjEmpregador())) {
			esMensagens.adicionarNovoErro("CNPJ do Empregador não preenchido.");
		}
		
		if(!ValidadorUtils.preenchido(formulario.getEvtRemun().getIdeTrabalhador().getCpfTrab())) {
			esMensagens.adicionarNovoErro("Campos chave não preenchidos");
		}
		
		if(!ValidadorUtils.preenchido(formulario.getEvtRemun().getIdeEvento().getIndApuracao())) {
			esMensagens.adicionarNovoErroNaoVazio("Indicativo de período de apuração");
		}
		
		if(!ValidadorUtils.preenchido(formulario.getEvtRemun().getIdeEvento().getPerApur())) {
			esMensagens.adicionarNovoErroNaoVazio("Periodo de apuração");
		} else if(!formulario.getEvtRemun().getIdeEvento().getPerApur().replace("-", "").matches("\\d{1,9}")) {
			esMensagens.adicionarNovoErroValorInvalido("Periodo de apuração");
		}
		// A null or empty dmDev list is an error, since every later walk starts from this list.
		if(formulario.getEvtRemun().getDmDev() == null || formulario.getEvtRemun().getDmDev().isEmpty()) {
			esMensagens.adicionarNovoErro("Demonstrativos de valores não informado.");
		}
		
		// The loop below iterates dmDev, so it only runs when the list is known to be non-null and
		// non-empty.
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		for(DmDevDTO dmDev : formulario.getEvtRemun().getDmDev()) {
			
			// Stops at the first dmDev without ideDmDev, so at most one such error is reported
			// however many are empty.
			if(!ValidadorUtils.preenchido(dmDev.getIdeDmDev())) {
				esMensagens.adicionarNovoErro("Campo chave ideDmDev não preenchido");
				break;
			}
		}
		
		return esMensagens;
	}
	
	/**
	 * Returns the code of the client's vigente lotação tributária, or null when none is found;
	 * receber turns that null into an error.
	 */
	public String pegarCodLotacao(UUID idCliente, Conexao conexao) {
		LotacaoTributariaDAO persistence = new LotacaoTributariaDAO(conexao);
		LotacaoTributariaModel lotacao = persistence.buscarLotacaoTributarioVigente(idCliente);
		if(lotacao == null) {
			return null;
		}
		return lotacao.getCodigoLotacao();
	}
	
	/**
	 * Looks up one rubrica per item in both branches, null-checking every level; items of previous
	 * periods are also looked up with the event's own perApur, not their idePeriodo.
	 */
	private Map<String, RubricaModel> buscarRubricasDoDto(IntegracaoS1200Formulario formulario, UUID idCliente, Conexao conexao){
		Map<String, RubricaModel>  mapRubricas = new LinkedHashMap<>();
		// A perApur such as AAAA-MM loses its hyphen and becomes the integer AAAAMM. A value that
		// is not all digits after that was already refused by verificarCamposChavePrenchidos.
		Integer perApur = Integer.parseInt(formulario.getEvtRemun().getIdeEvento().getPerApur().replace("-", ""));
		RubricaPersistence persistence = new RubricaPersistence(conexao);
		
		if(formulario.getEvtRemun().getDmDev() != null && !formulario.getEvtRemun().getDmDev().isEmpty()) {
			for(DmDevDTO dmDev: formulario.getEvtRemun().getDmDev()) {
				if(dmDev.getInfoPerApur() != null && dmDev.getInfoPerApur().getIdeEstabLot() != null && !dmDev.getInfoPerApur().getIdeEstabLot().isEmpty()) {
					for(IdeEstabLotApurDTO ideEstabLot: dmDev.getInfoPerApur().getIdeEstabLot()) {
						if(ideEstabLot.getRemunPerApur() != null && !ideEstabLot.getRemunPerApur().isEmpty()) {
							for(RemunPerApurDTO remunPerApur: ideEstabLot.getRemunPerApur()) {
								if(remunPerApur.getItensRemun() != null && !remunPerApur.getItensRemun().isEmpty()) {
									for(ItensRemunDTO itensRemun: remunPerApur.getItensRemun()) {
										RubricaModel rubrica = persistence.buscarRubricaVigenteNoPeriodoApuracao(itensRemun.getCodRubr(), itensRemun.getIdeTabRubr(), perApur, idCliente);
										// The map is keyed by codRubr alone, so a code repeated
										// with another ideTabRubr keeps only one lookup, and a
										// null value, which marks a code with no rubrica vigente
										// in perApur, is never replaced.
										if (!mapRubricas.containsKey(itensRemun.getCodRubr()) || mapRubricas.get(itensRemun.getCodRubr()) != null) {
											mapRubricas.put(itensRemun.getCodRubr(), rubrica);
										}
									}
								}
							}
						}
					}
				}
				
				if(dmDev.getInfoPerAnt() != null && dmDev.getInfoPerAnt().getIdeADC() != null && !dmDev.getInfoPerAnt().getIdeADC().isEmpty()) {
					for(IdeADCDTO ideADC: dmDev.getInfoPerAnt().getIdeADC()) {
						if(ideADC.getIdePeriodo() != null && !ideADC.getIdePeriodo().isEmpty()) {
							for(IdePeriodoDTO idePeriodo: ideADC.getIdePeriodo()) {
								if(idePeriodo.getIdeEstabLot() != null && !idePeriodo.getIdeEstabLot().isEmpty()) {
									for(IdeEstabLotAntDTO ideEstabLot: idePeriodo.getIdeEstabLot()) {
										if(ideEstabLot.getRemunPerAnt() != null && !ideEstabLot.getRemunPerAnt().isEmpty()) {
											for(RemunPerAntDTO remunPerAnt: ideEstabLot.getRemunPerAnt()) {
												if(remunPerAnt.getItensRemun() != null && !remunPerAnt.getItensRemun().isEmpty()) {
													for(ItensRemunDTO itensRemun: remunPerAnt.getItensRemun()) {
														// Same keying rule as the infoPerApur branch: a code
														// already mapped to null keeps that null.
														RubricaModel rubrica = persistence.buscarRubricaVigenteNoPeriodoApuracao(itensRemun.getCodRubr(), itensRemun.getIdeTabRubr(), perApur, idCliente);
														if (!mapRubricas.containsKey(itensRemun.getCodRubr()) || mapRubricas.get(itensRemun.getCodRubr()) != null) {
															mapRubricas.put(itensRemun.getCodRubr(), rubrica);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return mapRubricas;
	}
	
	/**
	 * Changes the formulario in place and returns the same object; each ideEstabLot gets the
	 * client's codLotacao, replacing whatever was sent.
	 */
	private IntegracaoS1200Formulario preencherRubricaELotacaoEMatriculaSRHSomenteESocial(IntegracaoS1200Formulario formulario, String codLotacao, Map<String, RubricaModel> mapRubricas){
		if(formulario.getEvtRemun().getDmDev() != null && !formulario.getEvtRemun().getDmDev().isEmpty()) {
			for(DmDevDTO dmDev: formulario.getEvtRemun().getDmDev()) {
				if(dmDev.getInfoPerApur() != null && dmDev.getInfoPerApur().getIdeEstabLot() != null && !dmDev.getInfoPerApur().getIdeEstabLot().isEmpty()) {
					for(IdeEstabLotApurDTO ideEstabLot: dmDev.getInfoPerApur().getIdeEstabLot()) {
						ideEstabLot.setCodLotacao(codLotacao);
						if(ideEstabLot.getRemunPerApur() != null && !ideEstabLot.getRemunPerApur().isEmpty()) {
							for(RemunPerApurDTO remunPerApur: ideEstabLot.getRemunPerApur()) {
								// The item list is always rebuilt, so a remunPerApur whose
								// itensRemun was null ends with an empty list instead.
								List<ItensRemunDTO> listaItensRemun = new ArrayList<>();
								if(remunPerApur.getItensRemun() != null && !remunPerApur.getItensRemun().isEmpty()) {
									for(ItensRemunDTO itensRemun: remunPerApur.getItensRemun()) {
										RubricaModel rubrica =  mapRubricas.get(itensRemun.getCodRubr());
										// Each item is copied with the ideTabRubr of the rubrica
										// found for its code, and true marks the current period;
										// the rubrica must be non-null, as
										// verificarSeRubricaExiste ensured.
										listaItensRemun.add(new ItensRemunDTO(itensRemun, rubrica.getIdeTabRubr(), true));
									}
								}
								remunPerApur.setItensRemun(listaItensRemun);
							}
						}
					}
				}
				
				if(dmDev.getInfoPerAnt() != null && dmDev.getInfoPerAnt().getIdeADC() != null && !dmDev.getInfoPerAnt().getIdeADC().isEmpty()) {
					for(IdeADCDTO ideADC: dmDev.getInfoPerAnt().getIdeADC()) {
						if(ideADC.getIdePeriodo() != null && !ideADC.getIdePeriodo().isEmpty()) {
							for(IdePeriodoDTO idePeriodo: ideADC.getIdePeriodo()) {
								if(idePeriodo.getIdeEstabLot() != null && !idePeriodo.getIdeEstabLot().isEmpty()) {
									for(IdeEstabLotAntDTO ideEstabLot: idePeriodo.getIdeEstabLot()) {
										ideEstabLot.setCodLotacao(codLotacao);
										if(ideEstabLot.getRemunPerAnt() != null && !ideEstabLot.getRemunPerAnt().isEmpty()) {
											for(RemunPerAntDTO remunPerAnt: ideEstabLot.getRemunPerAnt()) {
												List<ItensRemunDTO> listaItensRemun = new ArrayList<>();
												if(remunPerAnt.getItensRemun() != null && !remunPerAnt.getItensRemun().isEmpty()) {
													for(ItensRemunDTO itensRemun: remunPerAnt.getItensRemun()) {
														
														RubricaModel rubrica =  mapRubricas.get(itensRemun.getCodRubr());
														// Same copy as in the current period, but false
														// marks items of a previous period.
														listaItensRemun.add(new ItensRemunDTO(itensRemun, rubrica.getIdeTabRubr(), false));
													}
												}
												remunPerAnt.setItensRemun(listaItensRemun);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return formulario;
	}
	
	/**
	 * Returns the vigente name for the CPF as the persistence layer gives it; receber stores it on
	 * the entity unchanged.
	 */
	private String buscarNomeTrabalhadorVigente(String cpfTrab, UUID idCliente, Conexao conexao) {
		PessoaPersistence persistence = new PessoaPersistence(conexao);
		return persistence.buscarNomePessoaVigente(cpfTrab, idCliente);
	}
	
	/**
	 * Looks up the vigente establishment by its inscription number for this client and returns it
	 * unchanged.
	 */
	private EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
	}

}
