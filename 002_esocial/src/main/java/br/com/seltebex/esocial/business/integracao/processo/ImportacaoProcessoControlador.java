/*
 * Handles a web-service request that either deletes a process record or records a list of
 * processes, answering with an IntegracaoResposta in every case. receberProcesso validates the
 * header and the payload before any write. It then opens a single transaction and runs
 * excluirProcesso or gravar, rolling everything back on any exception. gravar looks up the stored
 * record by number and start month. It uses ajusteVigencia to fit the new validity range between
 * the existing ranges for the same number. Each saved record, or a deletion that was already sent,
 * gets an S_1070 send pending through PendenciaControlador.
 */
package br.com.seltebex.esocial.business.integracao.processo;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.lote.PendenciaControlador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.processo.validador.ProcessoValidador;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoDAO;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import br.com.seltebex.esocial.model.vigencia.VigenciaDAO;
import br.com.seltebex.esocial.model.vigencia.VigenciaModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataNulo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ImportacaoProcessoControlador {

	/**
	 * The connection is opened in try-with-resources, so it is closed on every early return. The
	 * idCliente derived from the access key scopes every lookup and write.
	 */
	public IntegracaoResposta receberProcesso(ProcessoEnvioVO envio) {
		EsMensagens esMensagens = new EsMensagens();

		UUID idCliente = ComunsEsocial.converteChaveAcesso(envio.getChaveDeAcesso());
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			IntegracaoCabecalhoValidador cabecalhoValidador = new IntegracaoCabecalhoValidador();
			esMensagens.adicionar(cabecalhoValidador.validarCabecalho(envio, conexao));
			
			// Header warnings also stop the request here, while the later payload checks stop only
			// on errors.
			if(esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.PROCESSO, conexao, idCliente);
			}
			
			// A request counts as empty only when it has no processes and also no usable exclusion
			// number.
			if ((envio.getProcessos() == null || envio.getProcessos().isEmpty()) 
			&& (envio.getExclusao() == null || envio.getExclusao().getNumeroProcesso() == null || envio.getExclusao().getNumeroProcesso().isEmpty())) {
				esMensagens.adicionarNovoErro("Não foi enviado nenhum Processo.");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.PROCESSO, conexao, idCliente);
			}
			
			Boolean sobrescrever = getSobrescrever(envio);
			InformacaoProcessoDAO processoDAO = new InformacaoProcessoDAO(conexao);
			InformacaoProcessoModel processo = null;
			//SE É EXCLUSÃO, A EXCLUSÃO DEVE SER SEMPRE PELA VIGÊNCIA ATUAL, NÃO PRECISA PESQUISAR PELAS ANTERIORES
			if(envio.getExclusao() == null) {				
				esMensagens.adicionar(validaProcessosRecebidos(envio.getProcessos()));
				if(esMensagens.contemErro()) {
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.PROCESSO, conexao, idCliente);
				}
			} else {
				processo = processoDAO.buscarProcessoVigentePorNumeroProcesso(envio.getExclusao().getNumeroProcesso(), idCliente);
				esMensagens.adicionar(validarProcessoPodeSerExcluido(processo, processoDAO));
				if(esMensagens.contemErro()) {
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.PROCESSO, conexao, idCliente);					
				}
			}
			
			// All validation happens before this point, so the transaction wraps only the writes.
			conexao.beginTransaction();
			try {
				if(envio.getExclusao() != null) {
					excluirProcesso(processo, conexao);
				} else {
					gravar(envio.getProcessos(), sobrescrever, idCliente, processoDAO, conexao);
				}
				conexao.commitTransaction();
				if(envio.getExclusao() != null) {
					esMensagens.adicionarNovoSucesso("Processo excluido");
				} else {
					esMensagens.adicionarNovoSucessoAtualizacao();
				}
			} catch (Exception e) {
				conexao.rollbackTransaction();
				esMensagens.adicionarNovoErro("Erro ao tentar gravar Processos");
			}

			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.PROCESSO, conexao, idCliente);
		}
	}

	private void excluirProcesso(InformacaoProcessoModel processo, Conexao conexao) {		
		// Pending sends and error lot items for this S_1070 record are cleared before deciding
		// between logical and physical deletion.
		new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_1070, processo.getIdInformacaoProcesso(), processo.getIdCliente());
		
		LoteItemExcluirPersistence loteItemPersistence = new LoteItemExcluirPersistence(conexao);
		loteItemPersistence.removerRegistrosComErro(ArquivoEsocial.S_1070, processo.getIdInformacaoProcesso(), processo.getIdCliente());
		
		//SE O PROCESSO FOI ENVIADO E TEM SUCESSO ENTÃO SÓ EXCLUI LÓGICAMENTE
		//SE NÃO FOI ENVIADO OU TEM ALGUM ERRO ENTÃO EXCLUI REALMENTE
		if(loteItemPersistence.verificaEnvioSucesso(ArquivoEsocial.S_1070, processo.getIdInformacaoProcesso(), processo.getIdCliente())) {
			new PendenciaControlador().inserirPendenciaEnvio(conexao, processo.getIdCliente(), processo.getIdInformacaoProcesso(), ArquivoEsocial.S_1070, processo.getNumeroProcesso(), true, false);			
			conexao.excluirLogicamente(processo);
		} else {
			// The suspensions are detached from the process and deleted one by one before the
			// process itself is deleted.
			Set<InformacaoProcessoSuspensaoModel> infoSusp = processo.getInfoSusp();
			processo.setInfoSusp(null);
			if(infoSusp != null && !infoSusp.isEmpty()) {
				for(InformacaoProcessoSuspensaoModel suspensao :  infoSusp) {
					conexao.excluir(suspensao);
				}
			}
			conexao.excluir(processo);
		}
	}

	/**
	 * Checks usages in a fixed order: establishment, rubric, lotação, then employee contracts with
	 * and without a bond. It stops at the first category with hits and adds one error per item
	 * found.
	 */
	private EsMensagens validarProcessoPodeSerExcluido(InformacaoProcessoModel processo, InformacaoProcessoDAO persistence) {
		EsMensagens esMensagens = new EsMensagens();
		if (processo == null) {
			esMensagens.adicionarNovoErro("Processo não encontrado para exclusão.");
			return esMensagens;
		}
		List<String> pesquisa = persistence.verificarSeProcessoEstaSendoUtilizadoEmEstabelecimento(processo.getIdCliente(), processo.getNumeroProcesso());
		if (pesquisa != null && !pesquisa.isEmpty()) {
			for (String item : pesquisa) {
				esMensagens.adicionarNovoErro("Processo está sendo utilizado no Estabelecimento: " + item);
			}
			return esMensagens;
		}
		pesquisa = persistence.verificarSeProcessoEstaSendoUtilizadoEmRubrica(processo.getIdCliente(), processo.getNumeroProcesso());
		if (pesquisa != null && !pesquisa.isEmpty()) {
			for (String item : pesquisa) {
				esMensagens.adicionarNovoErro("Processo está sendo utilizado na Rubrica: " + item);
			}
			return esMensagens;
		}
		pesquisa = persistence.verificarSeProcessoEstaSendoUtilizadoEmLotacao(processo.getIdCliente(), processo.getNumeroProcesso());
		if (pesquisa != null && !pesquisa.isEmpty()) {
			for (String item : pesquisa) {
				esMensagens.adicionarNovoErro("Processo está sendo utilizado na Lotação: " + item);
			}
			return esMensagens;
		}
		pesquisa = persistence.retornarMatriculaSeProcessoEstaSendoUtilizadoEmContratoComVinculo(processo.getIdCliente(), processo.getNumeroProcesso());
		if (pesquisa != null && !pesquisa.isEmpty()) {
			for (String item : pesquisa) {
				esMensagens.adicionarNovoErro("Processo está sendo utilizado na Matrícula: " + item);
			}
			return esMensagens;
		}
		pesquisa = persistence.retornarMatriculaSeProcessoEstaSendoUtilizadoEmContratoSemVinculo(processo.getIdCliente(), processo.getNumeroProcesso());
		if (pesquisa != null && !pesquisa.isEmpty()) {
			for (String item : pesquisa) {
				esMensagens.adicionarNovoErro("Processo está sendo utilizado na Matrícula: " + item);
			}
			return esMensagens;
		}
		return esMensagens;
	}
	
	/**
	 * A missing flag counts as overwrite, so only an explicit false turns it off.
	 */
	private boolean getSobrescrever(ProcessoEnvioVO envio) {	
		return envio.getSobrescrever() == null || envio.getSobrescrever() == true;
	}

	/**
	 * For each received process, an existing record with the same number and start month is left
	 * as it is when overwriting is off; otherwise it loses its stored suspensions. The form data is
	 * then applied, the validity range is adjusted, and the new suspensions are saved.
	 */
	private void gravar(List<ProcessosVO> processos, final Boolean sobrescrever, final UUID idCliente, final InformacaoProcessoDAO processoDAO, final Conexao conexao) {
		Boolean gravarNovo = false;
		for (ProcessosVO processosVO : processos) {
			gravarNovo = false;
			InformacaoProcessoModel model = null;
			// The start month is looked up as a yyyymm number, so a null or malformed
			// inicioValidade passes null as that criterion.
			InformacaoProcessoModel processo = processoDAO.buscarProcessoPorIdClienteENumeroProcessoECodigo(idCliente, processosVO.getNumeroProcesso(), null, getComoInteger(processosVO.getInicioValidade()));
			if(processo != null && sobrescrever) {
				Set<InformacaoProcessoSuspensaoModel> infoSusp = processo.getInfoSusp();
				processo.setInfoSusp(null);
				// When overwriting, the stored suspensions are deleted so that only the newly sent
				// ones remain after saving.
				if(infoSusp != null && !infoSusp.isEmpty()) {
					for(InformacaoProcessoSuspensaoModel suspensao : infoSusp) {
						conexao.excluir(suspensao);
					}
				}
			}
			processo = processosVO.popularProcessoAtravesDoFormulario(processo, idCliente);
			// The next code is fetched for every process, but it is only applied to records that
			// have no id yet.
			Number codigo = processoDAO.buscarUltimoCodigoPorIdCliente(idCliente);
			String descricao = processo.getNumeroProcesso();
			VigenciaDAO vigenciaDAO = new VigenciaDAO(conexao);
			List<InformacaoProcessoModel> result = vigenciaDAO.buscarProcesso(idCliente,processo.getNumeroProcesso());
			// Both halves require a null id, so any new record takes this branch whatever the
			// overwrite flag is.
			if((processo.getIdInformacaoProcesso() == null && sobrescrever) || (processo.getIdInformacaoProcesso() == null && !(sobrescrever))) {
				processo.setIdInformacaoProcesso(null);
				processo.setCodigo(codigo.intValue());
				processo = ajusteVigencia(result, processo);
				gravarNovo = true;

			}
			// An existing record that is not overwritten leaves gravarNovo false. The suspensions
			// built below are then discarded and nothing is saved for that process.
			if(processo.getIdInformacaoProcesso() != null && sobrescrever) {
				processo = ajusteVigencia(result, processo);				
				gravarNovo = true;
			}
			
			List<InformacaoProcessoSuspensaoModel> suspensoes = new ArrayList<>();
			for(ProcessoSuspensaoImportacaoVO suspensaoVO : processosVO.getSuspensoes()) {
				InformacaoProcessoSuspensaoModel suspensaoModel = processosVO.popularInformacaoProcessoSuspensaoModelAtravesDeProcessoSuspensaoVO(new InformacaoProcessoSuspensaoModel(), suspensaoVO);
				suspensoes.add(suspensaoModel);
			}
			
			// The process is saved first so that each suspension can point to the saved model. The
			// S_1070 pending send uses the process number as its description.
			if(gravarNovo) {
				model = processoDAO.gravarProcesso(processo);
				for(InformacaoProcessoSuspensaoModel suspensao : suspensoes) {
					suspensao.setProcesso(model);
					suspensao = processoDAO.gravarSuspensao(suspensao);
				}
				new PendenciaControlador().inserirPendenciaEnvio(conexao, processo.getIdCliente(), model.getIdInformacaoProcesso(), 
						ArquivoEsocial.S_1070, descricao, false, false);
			}
		}
	}

	private EsMensagens validaProcessosRecebidos(List<ProcessosVO> processos) {
		EsMensagens esMensagens = new EsMensagens();
		ProcessoValidador validador = new ProcessoValidador();
		
		for (ProcessosVO processo : processos) {
			
			final String identificador = "Processo nr: " + TrataNulo.getString(processo.getNumeroProcesso()) + " ->"; // recupera um identificador para o processo.
			
			esMensagens.adicionar(validador.validar(processo, identificador)); // valida o processo
		}
		return esMensagens;
	}
	
	/**
	 * Reads MM/yyyy as yyyy*100+mm: "05/2020" gives 2020*100+5 = 202005. A string shorter than
	 * seven characters or with non-numeric parts returns null, and characters after the seventh
	 * are ignored.
	 */
	private Integer getComoInteger(String mmBarraYyyy) {
		if(mmBarraYyyy == null) {
			return null;
		}
		Integer mes = null;
		Integer ano = null;
		try {
			//MM/yyyy
			mes = Integer.parseInt(mmBarraYyyy.substring(0, 2));
			ano = Integer.parseInt(mmBarraYyyy.substring(3, 7));
		} catch(Exception e) {
			return null;
		}
		return (ano *100) + mes;
	}

	/**
	 * Fits the new range against each stored record with the same number. A record that starts
	 * earlier and overlaps gets its end set, through validaAno, to inicioNovo - 1. For example,
	 * 202001–202012 against a new start of 202005 ends at validaAno(202004). A record that starts
	 * later caps the new range's end at its own start - 1. A record with the same start and a
	 * later end is cut to that start. The id is taken from a same-start record and cleared for any
	 * other, as each record is visited in list order.
	 */
	private InformacaoProcessoModel ajusteVigencia(List<InformacaoProcessoModel> result, InformacaoProcessoModel processo) {
		Integer inicioNovo = processo.getInicioValidade();
		VigenciaModel vigencia = new VigenciaModel();
		for(InformacaoProcessoModel valor : result) {
			if(valor.getInicioValidade() < inicioNovo && valor.getFimValidade() >= inicioNovo){
				valor.setFimValidade(vigencia.validaAno(inicioNovo - 1));				
			}else if (valor.getInicioValidade() > inicioNovo){
				processo.setFimValidade(vigencia.validaAno(valor.getInicioValidade() - 1 ));
			}else if(valor.getInicioValidade().equals(inicioNovo) && valor.getFimValidade() > inicioNovo) {
				valor.setFimValidade(vigencia.validaAno((inicioNovo)));				
			}
			if(!(valor.getInicioValidade().equals(inicioNovo))) {
				processo.setIdInformacaoProcesso(null);
			}
			if(valor.getInicioValidade().equals(inicioNovo)) {
				processo.setIdInformacaoProcesso(valor.getIdInformacaoProcesso());
			}
			// The code of a record with a matching number replaces the one taken from
			// buscarUltimoCodigoPorIdCliente.
			if(valor.getNumeroProcesso().equals(processo.getNumeroProcesso())){
				processo.setCodigo(valor.getCodigo());
			}
		}
		return processo;
	}

}
