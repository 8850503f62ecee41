/*
 * Imports one downloaded S-2399 event into the database inside a transaction the caller already
 * opened. The content is converted to a DTO. An exclusion event logically deletes the termino
 * found by receipt number, along with its remuneration. Any other event updates the termino found
 * by CPF, matricula and termination date, or creates one. It then replaces that termino's
 * remuneration, and when the DTO has a verbasResc group it inserts a new one linked to a grouping
 * record and a stored JSON copy of the DTO. Finally the event XML is regenerated and the receipt
 * number is recorded, unless generation reports warnings or errors, in which case everything is
 * rolled back.
 */
package br.com.seltebex.esocial.business.importador.fase3.s2399;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeTrabSemVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.QuarentenaDTO;
import br.com.seltebex.esocial.business.termino.TerminoUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.s2399.S2399GeradorXml;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;
import br.com.seltebex.esocial.persistence.periodico.RemuneracaoPersistence;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;

import org.json.JSONException;

public class ImportarS2399Business {

	/**
	 * An empty message set means success. The early returns for a failed conversion or a missing
	 * termino return the error without calling rollbackTransaction; only the generator check
	 * further down rolls back.
	 */
	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml, UUID idCliente, Conexao conexao) throws JSONException {
		EsMensagens esMensagens = new EsMensagens();

		EvtTSVTerminoDTO dto = ConverterJsonParaEvtTSVTerminoDTO.converter(downloadXml.getXml());
		if (dto == null) {
			esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2399");
			return esMensagens;
		}

		TerminoPersistence persistence = new TerminoPersistence(conexao);
		TerminoModel termino = null;
		// Stays null for exclusions and for events without verbasResc, and is passed on as null to
		// the receipt import.
		Integer periodoApuracao = null;

		if (downloadXml.getTipoEnvio() == TipoEnvio.EXCLUSAO) {
			// An exclusion carries only the receipt number of the event it cancels, so the termino
			// is located by that number alone.
			termino = persistence.buscarTerminoPeloNrRecibo(dto.getExclusao().getNrRecEvet());
			if (termino == null) {
				esMensagens.adicionarNovoErro("Não encontrou o término para importar o evento de exclusão " + downloadXml.getId()); 
				return esMensagens;
			}
			
			// Logical deletion keeps the rows, in contrast with the physical delete used when an
			// event replaces a remuneration.
			conexao.excluirLogicamente(termino);
			RemuneracaoModel remuneracao = buscarRemuneracaoDoTermino(termino.getIdTermino(), idCliente, conexao);
			if (remuneracao != null) conexao.excluirLogicamente(remuneracao);
			
		} else {

			// When a termino is found, the DTO fields below overwrite its data and the same row is
			// updated instead of a new one being inserted.
			termino = persistence.buscarUltimoTerminoAteDtInformada(dto.getIdeTrabSemVinculo().getCpfTrab(), dto.getIdeTrabSemVinculo().getMatricula(), dto.getInfoTSVTermino().getDtTerm(), idCliente);

			if (termino == null) {

				termino = new TerminoModel();
				termino.setNmTrab(buscarNomeTrabalhador(dto.getIdeTrabSemVinculo().getCpfTrab(), idCliente, conexao));
				termino.setIdCliente(idCliente);

				// Data de início no formato yyyyMM, obtida a partir da data de término.
				termino.setDataInicio(Integer.parseInt(new SimpleDateFormat("yyyy-MM-dd").format(dto.getInfoTSVTermino().getDtTerm()).substring(0, 7).replace("-", "")));
				// The maximum competence constant leaves the new termino without a real end.
				termino.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			}

			termino = popularModelPeloDto(termino, dto);

			// A null id marks a row not yet stored. The persisted instance returned here carries
			// the id needed by the remuneration lookup that follows.
			if (termino.getIdTermino() == null)
				termino = conexao.inserir(termino);
			else
				termino = conexao.atualizar(termino);

			// Remove a remuneração anterior do término antes de gravar a nova.
			RemuneracaoModel remuneracao = buscarRemuneracaoDoTermino(termino.getIdTermino(), idCliente, conexao);
			// Any earlier remuneration is deleted physically, so re-importing the same termino
			// does not accumulate remunerations.
			if (remuneracao != null) {
				conexao.excluir(remuneracao);
				
				// The reference is cleared on the in-memory remuneration before its JSON record is
				// deleted; the remuneration row itself is already gone by then.
				JsonEventoModel json = remuneracao.getJson();
				remuneracao.setJson(null);
				conexao.excluir(json);
			}

			// Without verbasResc the termino ends up with no remuneration at all, because the old
			// one was removed above.
			if (dto.getInfoTSVTermino().getVerbasResc() != null) {
				remuneracao = (new RemuneracaoModel());

				// The date is formatted as yyyy-MM-dd, the dashes are removed and the first six
				// digits are kept, giving a yyyyMM integer.
				periodoApuracao = montarPeriodoApuracaoPelaDtDeslig(termino.getDtTerm());
				// The grouping is resolved first, and this remuneration is added to its set before
				// the remaining fields are filled.
				remuneracao.setAgrupador(buscarGerarAgrupador(termino.getCpfTrab(), termino.getNmTrab(), periodoApuracao, remuneracao, idCliente, conexao));

				remuneracao.setIdCliente(idCliente);
				remuneracao.setEvento(ArquivoEsocial.S_2399_3_FASE);
				remuneracao.setPeriodoApuracao(periodoApuracao);

				remuneracao.setCpf(termino.getCpfTrab());
				remuneracao.setNome(termino.getNmTrab());
				// The establishment entity is looked up by inscription number, and the raw number
				// is also stored alongside it.
				remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(dto.getNrInscEstabelecimento(), idCliente, conexao));
				remuneracao.setNrInscEstabelecimento(dto.getNrInscEstabelecimento());
				
				remuneracao.setTermino(termino);


				JsonEventoModel json = new JsonEventoModel();
				json.setIdCliente(idCliente);
				// The whole DTO is serialized with Gson and stored as bytes in the platform
				// default charset.
				json.setJson(new Gson().toJson(dto).getBytes());
				// The JSON row is inserted first so that the remuneration refers to a persisted
				// record.
				remuneracao.setJson(conexao.inserir(json));

				remuneracao = conexao.inserir(remuneracao);
			}
		}

		// Runs for both branches. For an exclusion, the termino used below is the logically
		// deleted one.
		FormularioXml formulario = new S2399GeradorXml().gerar(dto, downloadXml);

		// A warning is enough to trigger the rollback, which undoes every insert, update and
		// deletion made above.
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			conexao.rollbackTransaction();
			esMensagens.adicionar(formulario.getEsMensagens());
			return esMensagens;

		}

		String descricao = TerminoUtils.descricaoPendencia(termino.getCpfTrab(), termino.getNmTrab(), termino.getMatricula());
		// Links the downloaded event's receipt to the termino id, with a pendency description
		// built from CPF, name and matricula.
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(downloadXml, termino.getIdTermino(), descricao, formulario.getXml(), periodoApuracao, idCliente, conexao);

		return esMensagens;
	}

	private static RemuneracaoModel buscarRemuneracaoDoTermino(BigInteger idTermino, UUID idCliente, Conexao conexao) {
		RemuneracaoPersistence persistence = new RemuneracaoPersistence(conexao);
		return persistence.buscarRemuneracaoDoTermino(idTermino, idCliente);
	}

	/**
	 * Mutates and returns the same instance.
	 */
	private static TerminoModel popularModelPeloDto(TerminoModel model, EvtTSVTerminoDTO dto) {

		model = popularGrupoIdeTrabSemVinculo(model, dto.getIdeTrabSemVinculo());
		model = popularGrupoInfoTSVTermino(model, dto.getInfoTSVTermino());

		return model;
	}

	private static TerminoModel popularGrupoIdeTrabSemVinculo(TerminoModel model, IdeTrabSemVinculoDTO ideTrabSemVinculo) {

		model.setCpfTrab(ideTrabSemVinculo.getCpfTrab());
		model.setMatricula(ideTrabSemVinculo.getMatricula());
		model.setMatriculaSrh(recuperarMatriculaSrh(ideTrabSemVinculo.getMatricula()));
		model.setCodCateg(ideTrabSemVinculo.getCodCateg());

		return model;
	}

	/**
	 * Only values longer than nine characters that start with EQP- are cut. For example, a
	 * 12-character value with that prefix returns its last three characters, while a 9-character
	 * one is returned unchanged.
	 */
	private static String recuperarMatriculaSrh(String matricula) {
		 
		 if (matricula == null)
		        return null;

		    if (matricula.length() <= 9)
		        return matricula;

		    if (matricula.substring(0, 4).equals("EQP-"))
		        return matricula.substring(9);

		    return matricula;
	}

	private static TerminoModel popularGrupoInfoTSVTermino(TerminoModel model, InfoTSVTerminoDTO dto) {
		if (dto == null)
			return model;

		model.setDtTerm(dto.getDtTerm());
		model.setMtvDesligTSV(dto.getMtvDesligTSV());

		model.setPensAlim(dto.getPensAlim());
		model.setPercAliment(dto.getPercAliment());
		model.setVrAlim(dto.getVrAlim());

		model.setNrProcTrab(dto.getNrProcTrab());

		model = popularGrupoMudancaCPF(model, dto.getMudancaCPF());
		model = popularGrupoQuarentena(model, dto.getQuarentena());

		return model;
	}

	/**
	 * When the optional group is absent, a reused termino keeps its previous value for this field.
	 */
	private static TerminoModel popularGrupoMudancaCPF(TerminoModel model, MudancaCpfDTO dto) {
		if (dto == null)
			return model;

		model.setNovoCpfMudancaCpf(dto.getNovoCPF());
		return model;
	}

	private static TerminoModel popularGrupoQuarentena(TerminoModel model, QuarentenaDTO dto) {
		if (dto == null)
			return model;

		model.setDtFimQuar(dto.getDtFimQuar());
		return model;
	}

	/**
	 * An existing grouping for the same CPF, event and period only gets the remuneration added to
	 * its set and is not saved here. A new grouping is inserted with the remuneration already in
	 * its set.
	 */
	private static PeriodicoAgrupadorModel buscarGerarAgrupador(String cpf, String nome, Integer periodoApuracao, RemuneracaoModel remuneracao, UUID idCliente, Conexao conexao) {
		PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);
		PeriodicoAgrupadorModel periodicoAgrupador = persistence.buscarPeriodicoAgrupadorPeloCpfEventoPeriodoApuracao(cpf, ArquivoEsocial.S_2399_3_FASE, periodoApuracao, idCliente);

		if (periodicoAgrupador != null) {
			if (periodicoAgrupador.getRemuneracoes() == null)
				periodicoAgrupador.setRemuneracoes(new HashSet<RemuneracaoModel>());

			periodicoAgrupador.getRemuneracoes().add(remuneracao);
			return periodicoAgrupador;
		}

		periodicoAgrupador = new PeriodicoAgrupadorModel();
		periodicoAgrupador.setCpf(cpf);
		periodicoAgrupador.setNome(nome);
		periodicoAgrupador.setEvento(ArquivoEsocial.S_2399_3_FASE);
		periodicoAgrupador.setPeriodoApuracao(periodoApuracao);
		periodicoAgrupador.setIdCliente(idCliente);
		periodicoAgrupador.setRemuneracoes(new HashSet<RemuneracaoModel>());

		periodicoAgrupador.getRemuneracoes().add(remuneracao);

		return conexao.inserir(periodicoAgrupador);
	}

	/**
	 * A null date yields a null period, which is then stored on the remuneration and its grouping.
	 */
	private static Integer montarPeriodoApuracaoPelaDtDeslig(Date dtDeslig) {

		if (dtDeslig != null) {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			String dataFormatada = fmt.format(dtDeslig);
			return Integer.valueOf(dataFormatada.replaceAll("-", "").substring(0, 6));
		}
		return null;
	}

	private static EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
	}

	 /**
	  * Used only when a termino is created, to fill the worker name from the person record for
	  * that CPF.
	  */
	 private static String buscarNomeTrabalhador(String cpf, UUID idCliente, Conexao conexao) {
	        PessoaPersistence persistence = new PessoaPersistence(conexao); 
	      
	        return persistence.buscarNomePessoaVigente(cpf, idCliente);
	    }
}
