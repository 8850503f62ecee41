/*
 * Imports one downloaded S-2299 termination event into the local tables, inside a transaction the
 * caller has already opened. The content from getXml is converted to a DTO. An exclusion logically
 * deletes the termination it targets and that termination's remuneration. Any other event updates
 * the latest termination up to the termination date, or creates one, rebuilds its child sets and
 * replaces its remuneration. Finally the event XML is generated again from the DTO: a warning or
 * error rolls the transaction back, otherwise the receipt number is recorded. The private helpers
 * copy the DTO groups onto the model and look up or create related records.
 */
package br.com.seltebex.esocial.business.importador.fase3.s2299;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.desligamento.DesligamentoUtils;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ConsigFgtsDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoIntermDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ObservacaoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.QuarentenaDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.TransfTitDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s2299.S2299GeradorXml;
import br.com.seltebex.esocial.model.desligamento.DesligamentoConsigFgtsModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoObservacaoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoTrabalhoIntermitenteModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;
import br.com.seltebex.esocial.persistence.periodico.RemuneracaoPersistence;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;

public class ImportarS2299Business {
	
	/**
	 * Returns the messages collected: empty on success, one error when conversion fails or an
	 * exclusion has no matching termination, or the generator's messages after a rollback. Both
	 * early error returns happen before anything has been written.
	 */
	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
		EsMensagens esMensagens = new EsMensagens();
		EvtDesligDTO dto = ConverterJsonParaEvtDesligDTO.converter(downloadXml.getXml());
		
		if (dto == null) {
			esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2299");
			return esMensagens;
		}
		
		DesligamentoPersistence persistence = new DesligamentoPersistence(conexao);
		DesligamentoModel desligamento = null;
		// Stays null for exclusions and for events without verbasResc, and is passed on unchanged
		// to the receipt import at the end.
		Integer periodoApuracao = null;
		
		if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
			// An exclusion carries the receipt number of the event it cancels, so the termination
			// is found by that receipt rather than by CPF and registration.
			desligamento = persistence.buscarDesligamentoPeloNrRecibo(dto.getExclusao().getNrRecEvet());
			if (desligamento == null) {
				esMensagens.adicionarNovoErro("Não encontrou o desligamento para importar o evento de exclusão " + downloadXml.getId());
				return esMensagens;
			}
			// Logical deletion keeps the rows but marks them excluded, unlike the physical deletes
			// the replace path uses below.
			conexao.excluirLogicamente(desligamento);		
			RemuneracaoModel remuneracao = buscarRemuneracaoDoDesligamento(desligamento.getIdDesligamento(), idCliente, conexao);
			if (remuneracao != null) {
				conexao.excluirLogicamente(remuneracao);
			}
		} else {
			// Finds the latest termination for this CPF and registration dated no later than the
			// event's termination date, so a resent event updates that row instead of adding
			// another.
			desligamento = persistence.buscarUltimoDesligamentoAteDtInformada(dto.getIdeVinculo().getCpfTrab(), dto.getIdeVinculo().getMatricula(), dto.getInfoDeslig().getDtDeslig(), idCliente);
			
			if (desligamento == null) {
				
				desligamento = new DesligamentoModel();
				// The DTO carries no worker name, so it is read from the person record that is
				// current for this CPF.
				desligamento.setNmTrab(buscarNomeTrabalhador(dto.getIdeVinculo().getCpfTrab(), idCliente, conexao));
				desligamento.setIdCliente(idCliente);	
				// vigência inicia no mês do desligamento (yyyyMM)
				desligamento.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(dto.getInfoDeslig().getDtDeslig()).substring(0, 7).replace("-", "")));
				// The new termination stays in force with no end until something else closes it.
				desligamento.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			} else {
				// Old child rows are deleted rather than merged, so the sets rebuilt from the DTO
				// fully replace them. The field is cleared before the deletes so the model stops
				// referring to rows that no longer exist.
				if (desligamento.getInfoInterms() != null) {
					Set<DesligamentoTrabalhoIntermitenteModel> infoInterms = desligamento.getInfoInterms();
					desligamento.setInfoInterms(null);
					infoInterms.stream().forEach(e -> conexao.excluir(e));
				}
				if (desligamento.getObservacoes() != null) {
					Set<DesligamentoObservacaoModel> observacoes = desligamento.getObservacoes();
					desligamento.setObservacoes(null);
					observacoes.stream().forEach(e -> conexao.excluir(e));
				}
				if (desligamento.getConsigFGTSs() != null) {
					Set<DesligamentoConsigFgtsModel> consigFGTSs = desligamento.getConsigFGTSs();
					desligamento.setConsigFGTSs(null);
					consigFGTSs.stream().forEach(e -> conexao.excluir(e));
				}
			}
			
			// The model is filled in place and returned, so new and existing terminations pass
			// through the same mapping.
			desligamento = popularModelPeloDto(desligamento, dto);
			
			// A null id means the row was created above and has never been saved.
			if (desligamento.getIdDesligamento() == null) {
				desligamento = conexao.inserir(desligamento);
			} else {
				desligamento = conexao.atualizar(desligamento);			
			}
			
			// Children are inserted only after the parent is saved, because each child points back
			// to the termination through setDesligamento. A null set means the event had no
			// entries for that group.
			if (desligamento.getInfoInterms() != null) {
				desligamento.getInfoInterms().stream().forEach(e -> conexao.inserir(e));
			}
			if (desligamento.getObservacoes() != null) {
				desligamento.getObservacoes().stream().forEach(e -> conexao.inserir(e));
			}
			if (desligamento.getConsigFGTSs() != null) {
				desligamento.getConsigFGTSs().stream().forEach(e -> conexao.inserir(e));
			}
			
			// Any remuneration already tied to this termination is deleted physically, together
			// with its stored JSON. The JSON link is cleared after the remuneration is deleted and
			// before the JSON itself is deleted.
			RemuneracaoModel remuneracao = buscarRemuneracaoDoDesligamento(desligamento.getIdDesligamento(), idCliente, conexao);
			if (remuneracao != null) {
				conexao.excluir(remuneracao);
				JsonEventoModel json = remuneracao.getJson();
				remuneracao.setJson(null);
				conexao.excluir(json);
			}
			
			// A new remuneration is created only when the event has severance amounts. Without
			// them the termination is left with no remuneration after this import.
			if (dto.getInfoDeslig().getVerbasResc() != null) {
				remuneracao = new RemuneracaoModel();
				periodoApuracao = montarPeriodoApuracaoPelaDtDeslig(desligamento.getDtDeslig());
				// The grouper is shared by CPF, event type and period, so this remuneration joins
				// an existing group when one exists.
				remuneracao.setAgrupador(buscarGerarAgrupador(desligamento.getCpfTrab(), desligamento.getNmTrab(), periodoApuracao, remuneracao, idCliente, conexao));
				remuneracao.setIdCliente(idCliente);
				remuneracao.setEvento(ArquivoEsocial.S_2299_3_FASE);
				remuneracao.setPeriodoApuracao(periodoApuracao);
				remuneracao.setCpf(desligamento.getCpfTrab());
				remuneracao.setNome(desligamento.getNmTrab());
				remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(dto.getNrInscEstabelecimento(), idCliente, conexao));
				remuneracao.setNrInscEstabelecimento(dto.getNrInscEstabelecimento());
				remuneracao.setDesligamento(desligamento);
				JsonEventoModel json = new JsonEventoModel();
				json.setIdCliente(idCliente);
				// The whole DTO is stored as JSON bytes, using the platform default charset of
				// getBytes.
				json.setJson(new Gson().toJson(dto).getBytes());
				// The JSON row is inserted first so the remuneration refers to the saved instance.
				remuneracao.setJson(conexao.inserir(json));
				remuneracao = conexao.inserir(remuneracao);
			}		
		}
		
		// Generating the XML again checks the imported data. Any warning or error undoes every
		// write made above, including the logical deletes of the exclusion path.
		FormularioXml formulario = new S2299GeradorXml().gerar(dto, downloadXml);
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			conexao.rollbackTransaction();
			esMensagens.adicionar(formulario.getEsMensagens());
			return esMensagens;
		}
		
		// At this point the termination is never null: both branches either found one or created
		// one.
		String descricao = DesligamentoUtils.descricaoPendencia(desligamento.getCpfTrab(), desligamento.getNmTrab(), desligamento.getMatricula());
		// periodoApuracao may be null here. The id passed is that of the saved or logically
		// deleted termination.
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, desligamento.getIdDesligamento(), descricao, formulario.getXml(), periodoApuracao, idCliente, conexao);
		return esMensagens;
	}
	
	private static RemuneracaoModel buscarRemuneracaoDoDesligamento(BigInteger idDesligamento, UUID idCliente, Conexao conexao) {
		RemuneracaoPersistence persistence = new RemuneracaoPersistence(conexao);
		return persistence.buscarRemuneracaoDoDesligamento(idDesligamento, idCliente);
	}
	
	/**
	 * Copies the worker link first and then the termination details, all onto the same instance.
	 */
	private static DesligamentoModel popularModelPeloDto(DesligamentoModel model, EvtDesligDTO dto) {
		model = popularGrupoIdeVinculo(model, dto.getIdeVinculo());
		model = popularGrupoInfoDeslig(model, dto.getInfoDeslig());
		return model;
	}
	
	private static DesligamentoModel popularGrupoIdeVinculo(DesligamentoModel model, IdeVinculoDTO ideVinculo) {
		model.setCpfTrab(ideVinculo.getCpfTrab());
		model.setMatricula(ideVinculo.getMatricula());
		// The SRH registration is derived from the eSocial registration rather than read from the
		// event.
		model.setMatriculaSrh(recuperarMatriculaSrh(ideVinculo.getMatricula()));
		return model;
	}
	
	// matrículas no formato "EQP-" + 5 caracteres + matrícula do SRH: descarta o prefixo
	private static String recuperarMatriculaSrh(String matricula) {
		// A registration of nine characters or fewer is returned unchanged, because it cannot hold
		// the prefix plus anything after it.
		if (matricula == null) return null;
		if (matricula.length() <= 9) return matricula;
		// Only the "EQP-" prefix is recognised. For example "EQP-ABCDE123" has length 12, starts
		// with "EQP-", and substring(9) yields "123".
		if (matricula.substring(0, 4).equals("EQP-")) {
			return matricula.substring(9);
		}
		
		return matricula;
	}
	
	private static DesligamentoModel popularGrupoInfoDeslig(DesligamentoModel model, InfoDesligDTO dto) {
		// Without this group the model keeps the values it already had.
		if (dto == null) return model;
		model.setMtvDeslig(dto.getMtvDeslig());
		model.setDtDeslig(dto.getDtDeslig());
		model.setDtAvPrv(dto.getDtAvPrv());
		model.setIndPagtoAPI(dto.getIndPagtoAPI());
		model.setDtProjFimAPI(dto.getDtProjFimAPI());
		model.setPensAlim(dto.getPensAlim());
		model.setPercAliment(dto.getPercAliment());
		model.setVrAlim(dto.getVrAlim());
		model.setNrProcTrab(dto.getNrProcTrab());
		model.setIndPDV(dto.getIndPDV());
		// Empty or absent lists become null sets, which the caller skips when inserting children.
		model.setInfoInterms(popularGrupoInfoInterm(dto.getInfoInterms(), model));
		model.setObservacoes(popularGrupoObservacoes(dto.getObservacoes(), model));
		// An optional group that is absent leaves the model's previous values untouched, so on an
		// updated termination those earlier values remain.
		model = popularGrupoSucessaoVinc(model, dto.getSucessaoVinc());
		model = popularGrupoTransfTit(model, dto.getTransfTit());
		model = popularGrupoMudancaCPF(model, dto.getMudancaCPF());
		model = popularGrupoQuarentena(model, dto.getQuarentena());
		model.setConsigFGTSs(popularGrupoConsigFGTS(dto.getConsigFGTSs(), model));
		return model;
	}
	
	/**
	 * Returns null instead of an empty set when the list is null or empty. Each new item points to
	 * the given termination so it can be inserted after its parent.
	 */
	private static Set<DesligamentoTrabalhoIntermitenteModel> popularGrupoInfoInterm(List<InfoIntermDTO> dto, DesligamentoModel desligamento) {
		if (dto == null || dto.isEmpty()) return null;
		Set<DesligamentoTrabalhoIntermitenteModel> lista = new HashSet<>();
		DesligamentoTrabalhoIntermitenteModel infoInterm = null;
		for (InfoIntermDTO e : dto) {
			infoInterm = new DesligamentoTrabalhoIntermitenteModel();
			infoInterm.setDesligamento(desligamento);
			infoInterm.setDia(e.getDia());
			lista.add(infoInterm);
		}
		return lista;
	}
	
	private static Set<DesligamentoObservacaoModel> popularGrupoObservacoes(List<ObservacaoDTO> dto, DesligamentoModel desligamento) {
		if (dto == null || dto.isEmpty()) return null;
		Set<DesligamentoObservacaoModel> lista = new HashSet<>();
		DesligamentoObservacaoModel observacao = null;
		for (ObservacaoDTO e : dto) {
			observacao = new DesligamentoObservacaoModel();
			observacao.setDesligamento(desligamento);
			observacao.setObservacao(e.getObservacao());
			lista.add(observacao);
		}
		return lista;
	}
	
	private static DesligamentoModel popularGrupoSucessaoVinc(DesligamentoModel model, SucessaoVincDTO dto) {
		if (dto == null) return model;
		model.setTpInscSucessaoVinc(dto.getTpInsc());
		model.setNrInscSucessaoVinc(dto.getNrInsc());
		return model;
	}
	
	private static DesligamentoModel popularGrupoTransfTit(DesligamentoModel model, TransfTitDTO dto) {
		if (dto == null) return model;
		model.setCpfSubstitudoTransfTit(dto.getCpfSubstitudo());
		model.setDtNasctoTransfTit(dto.getDtNascto());
		return model;
	}
	
	private static DesligamentoModel popularGrupoMudancaCPF(DesligamentoModel model, MudancaCpfDTO dto) {
		if (dto == null) return model;
		model.setNovoCpfMudancaCPF(dto.getNovoCPF());
		return model;
	}
	
	private static DesligamentoModel popularGrupoQuarentena(DesligamentoModel model, QuarentenaDTO dto) {
		if (dto == null) return model;
		model.setDtFimQuar(dto.getDtFimQuar());
		return model;
	}
	
	/**
	 * Builds one consignment item per DTO entry, keeping the institution and the contract number,
	 * with the same null-for-empty rule as the other child groups.
	 */
	private static Set<DesligamentoConsigFgtsModel> popularGrupoConsigFGTS(List<ConsigFgtsDTO> dto, DesligamentoModel desligamento) {
		if (dto == null || dto.isEmpty()) return null;
		Set<DesligamentoConsigFgtsModel> lista = new HashSet<>();
		DesligamentoConsigFgtsModel consigFgts = null;
		for (ConsigFgtsDTO e : dto) {
			consigFgts = new DesligamentoConsigFgtsModel();
			consigFgts.setDesligamento(desligamento);
			consigFgts.setInsConsig(e.getInsConsig());
			consigFgts.setNrContr(e.getNrContr());
			lista.add(consigFgts);
		}
		return lista;
	}
	
	/**
	 * When a grouper already exists for this CPF, event and period, the remuneration is only added
	 * to its in-memory set and nothing is written here. Otherwise a new grouper holding the
	 * remuneration is inserted, and the saved instance is returned.
	 */
	private static PeriodicoAgrupadorModel buscarGerarAgrupador(String cpf, String nome, Integer periodoApuracao, RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao) {
		PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);
		PeriodicoAgrupadorModel periodicoAgrupador = persistence.buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(cpf, ArquivoEsocial.S_2299_3_FASE, periodoApuracao, idCliente);
		if (periodicoAgrupador != null) {
			if (periodicoAgrupador.getRemuneracoes() == null) periodicoAgrupador.setRemuneracoes(new HashSet<>());
			periodicoAgrupador.getRemuneracoes().add(remuneracao);
			return periodicoAgrupador;
		}
		periodicoAgrupador = new PeriodicoAgrupadorModel();
		periodicoAgrupador.setCpf(cpf);
		periodicoAgrupador.setNome(nome);
		periodicoAgrupador.setEvento(ArquivoEsocial.S_2299_3_FASE);
		periodicoAgrupador.setPeriodoApuracao(periodoApuracao);
		periodicoAgrupador.setIdCliente(idCliente);
		periodicoAgrupador.setRemuneracoes(new HashSet<>());
		periodicoAgrupador.getRemuneracoes().add(remuneracao);
		return conexao.inserir(periodicoAgrupador);
	}
	
	/**
	 * Formats the date as yyyy-MM-dd, removes the dashes and keeps the first six digits. For
	 * example "YYYY-MM-DD" becomes "YYYYMMDD", which is cut to the yyyyMM integer. A null date
	 * gives a null period.
	 */
	private static Integer montarPeriodoApuracaoPelaDtDeslig(Date dtDeslig) {
		if (dtDeslig != null) {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			String dataFormatada = fmt.format(dtDeslig);
			return Integer.valueOf(dataFormatada.replaceAll("-", "").substring(0, 6));
		}
		return null;
	}
	
	/**
	 * Returns the establishment that is in force for this registration number and client, which is
	 * whatever the DAO finds for those two values.
	 */
	private static EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
	}
	
	/**
	 * Returns the name from the person record in force for this CPF and client. It is used only
	 * when a termination is first created.
	 */
	private static String buscarNomeTrabalhador(String cpf, UUID idCliente, Conexao conexao) {
		PessoaPersistence persistence = new PessoaPersistence(conexao);
		return persistence.buscarNomePessoaVigente(cpf, idCliente);
	}


}
