/*
 * Handles one integration request for a sem-vínculo worker contract. It validates the header and
 * key fields, then inside one database transaction either deletes the record named by the
 * exclusion group or picks one write path for the submitted contract and worker data. The choice
 * compares the form with the stored current contract, the stored worker and the
 * initial-registration contract. It falls through an ordered chain: initial-registration
 * overwrite, inclusion, inclusion rectification, initial-registration rectification, and finally
 * processed alteration or rectification of contract and worker. Every helper receives the same
 * Conexao and client id, so all reads and writes share the transaction opened in receber, and one
 * EsMensagens collects every message and decides commit or rollback.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoExcluir;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoExcluir;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoInserir;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoRetificar;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoVO;
import br.com.seltebex.esocial.business.contrato.semvinculo.ContratoSemVinculoAlterar;
import br.com.seltebex.esocial.business.contrato.semvinculo.ContratoSemVinculoProcessamento;
import br.com.seltebex.esocial.business.contrato.semvinculo.ContratoSemVinculoRetificar;
import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoVO;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorAlterar;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorProcessamento;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorRetificar;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador.CadIniTrabSemVinculoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.contrato.semvinculo.validador.ContratoSemVinculoValidador;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.integracao.trabalhadorcontrato.semvinculo.IntegracaoTrabalhadorContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

/**
 * Every member is static and there are no fields, so the only state shared between the helpers is
 * the Conexao and the messages passed through receber.
 */
public class IntegracaoTrabalhadorContratoSemVinculoBusiness {

	/**
	 * Método principal executado ao receber a requisição do WS de integração.
	 */
	public static synchronized IntegracaoResposta receber(IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario) {
		// Because the method is static synchronized, only one receber call runs at a time per
		// class loader; try-with-resources closes the connection on every return, including the
		// early ones below.
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			// Messages from each step accumulate here; contemAvisoOuErro and contemErro on this
			// object drive the early returns, the branch guards and the final commit or rollback.
			EsMensagens esMensagens = new EsMensagens();
			//Extrai o idCliente da chave de acesso:
			UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

			//VALIDA CABEÇALHO DO FORMULÁRIO
			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			// A header warning stops the request just as an error does, before any key field is
			// read and before a transaction exists.
			if(esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TRABALHADOR_CONTRATO_SEM_VINCULO, conexao, idCliente);
			}

			//VALIDA OS CAMPOS CHAVE
			esMensagens.adicionar(validarCamposChave(formulario));
			// Passing this check guarantees the groups read next are non-null: the exclusion group
			// for an exclusion, otherwise the trabalhador and infoTSV groups.
			if(esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TRABALHADOR_CONTRATO_SEM_VINCULO, conexao, idCliente);
			}

			// These keys are filled from different groups depending on the request kind and are
			// reused by the write steps inside the transaction.
			String cpfTrab = null;
			String matricula = null;

			// VERIFICA A EXISTÊNCIA DE JÁ TERMINO PARA MATRÍCULA INFORMADA
			boolean executarExclusao = ehExclusao(formulario);
			// Only non-exclusion requests are checked for an existing termination, so a contract
			// that has a termination can still be excluded.
			if(executarExclusao) {
				cpfTrab = formulario.getContratoSemVinculo().getExclusao().getCpfTrab();
				matricula = formulario.getContratoSemVinculo().getExclusao().getMatricula();
			}
			else {
				cpfTrab = formulario.getContratoSemVinculo().getTrabalhador().getCpfTrab();
				matricula = formulario.getContratoSemVinculo().getInfoTSV().getMatricula();

				// Any termination found for this CPF, matricula and client rejects the request
				// before a transaction is opened.
				if(temTerminoMatricula(cpfTrab, matricula, idCliente, conexao)) {
					esMensagens.adicionarNovoErro("Contrato já terminado");
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TRABALHADOR_CONTRATO_SEM_VINCULO, conexao, idCliente);
				}
			}

			//INICIA A TRANSAÇÃO
			conexao.beginTransaction();
			// Every write from here on runs in the transaction; an exception jumps to the catch
			// below, which rolls it back.
			try {

				//EXCLUSÃO DE ACORDO COM CPF TRABALHADOR E MATRICULA INFORMADOS
				if(ehExclusao(formulario)) {
					// ehExclusao is asked again but gives the same answer as above, since the form
					// has not changed.
					esMensagens.adicionar(CadastroInicialTrabalhadorSemVinculoExcluir.excluir(cpfTrab, matricula, idCliente, conexao));
				}
				else {
					// EXCLUSÃO AUTOMÁTICA DE CONTRATO COM VÍNCULO CASO EXISTA PARA MATRIULA INFORMADA.
					esMensagens.adicionar(CadastroInicialTrabalhadorComVinculoExcluir.excluirContratoEhTodosEventos(matricula, formulario.getCompetenciaImplantacao(), idCliente, conexao));
					// A with-vínculo contract for the same matricula is removed first; if that
					// step reports an error, no sem-vínculo write happens and the transaction is
					// rolled back below.
					if(!esMensagens.contemErro()) {
						//RECUPERA CONTRATO E CAMPOS
						ContratoSemVinculoTrabalhadorModel vinculo = recuperarVinculoTrabalhadorContrato(formulario, idCliente, conexao);
						ContratoTrabalhadorSemVinculoModel contrato = carregarContratoTrabalhadorSemVinculo(formulario, idCliente, conexao);
						TrabalhadorModel trabalhador = carregarTrabalhadorVigente(formulario, idCliente, conexao);

						//RECUPERA CONTRATO DE CADASTRO INICIAL PARA RETIFICAÇÃO DE CADASTRO INICIAL COM MESMA MATRICULA
						ContratoTrabalhadorSemVinculoModel cadastroInicial = recuperarCadastroInicial(matricula, idCliente, conexao);

						//REALIZA ALTERAÇÃO COM SOBRESCRITA QUANDO MUDA A CATEGORIA OU O REGIME TRABALHISTA
						if(contrato != null && (
								!contrato.getCodCateg().equals(formulario.getContratoSemVinculo().getInfoTSV().getCodCateg())
								||
								verificarSeTemAlteracaoregimeTrabalhista(contrato, formulario)
								)) {
							// Taken when a stored contract exists and either its category differs
							// from the form's or a regime type differs; the form then overwrites
							// the initial-registration contract found by matricula, and no later
							// branch runs.
							esMensagens.adicionar(CadastroInicialTrabalhadorSemVinculoRetificar.retificarContratoCadastroInicial(formulario.getContratoSemVinculo(), cadastroInicial, formulario.getUsuario(), conexao));
						}
						//REALIZA INCLUSÃO
						else if(ComunsEsocial.inclusao(contrato)) {
							// Inclusion is validated as an insert and written only when validation
							// yields neither warning nor error; a warning alone blocks the insert,
							// yet the transaction still commits below because only errors roll
							// back.
							CadIniTrabSemVinculoVO vo = new CadIniTrabSemVinculoVO(formulario.getContratoSemVinculo());

							//VALIDA A INCLUSÃO
							esMensagens.adicionar(new CadIniTrabSemVinculoValidador(idCliente, conexao).validarInsercao(vo, formulario.getCodEntidade()));
							if(!esMensagens.contemAvisoOuErro()) {
								esMensagens.adicionar(CadastroInicialTrabalhadorSemVinculoInserir.inserir(formulario.getContratoSemVinculo(), idCliente, conexao));
							}
						}
						//RETIFICA INCLUSÃO
						else if(contrato != null && ComunsEsocial.retificacaoInclusao(contrato, contrato.getDtAlteracao())) {
							CadIniTrabSemVinculoVO vo = new CadIniTrabSemVinculoVO(formulario.getContratoSemVinculo());
							// Same validate-then-write pattern as inclusion, but validated as a
							// rectification and written together with the stored link.
							esMensagens.adicionar(new CadIniTrabSemVinculoValidador(idCliente, conexao).validarRetificacao(vo, formulario.getCodEntidade()));
							if(!esMensagens.contemAvisoOuErro()) {
								esMensagens.adicionar(CadastroInicialTrabalhadorSemVinculoRetificar.retificarIntegracao(formulario.getContratoSemVinculo(), vinculo, idCliente, conexao));
							}
						}
						else if(deveGerarRetificacaoCadastroInicialEmCompetenciaMaiorQueCompetenciaDeCadastro(contrato, conexao)) {
							// Reached for a contract never altered whose start is before the
							// current general competence and whose S-2300 has not been sent
							// successfully; it is rectified exactly like the previous branch.
							CadIniTrabSemVinculoVO vo = new CadIniTrabSemVinculoVO(formulario.getContratoSemVinculo());
							esMensagens.adicionar(new CadIniTrabSemVinculoValidador(idCliente, conexao).validarRetificacao(vo, formulario.getCodEntidade()));
							if(!esMensagens.contemAvisoOuErro()) {
								esMensagens.adicionar(CadastroInicialTrabalhadorSemVinculoRetificar.retificarIntegracao(formulario.getContratoSemVinculo(), vinculo, idCliente, conexao));
							}
						}
						//RETIFICAR CADASTRO INICIAL
						else if(temAlteracaoNosCamposSomenteRetificaveisNoCadastroInicial(formulario, cadastroInicial, contrato)) {
							// Reached only when the form equals the stored contract as a
							// ContratoSemVinculoVO but its leave start date differs from the
							// initial registration.
							CadIniTrabSemVinculoVO vo = new CadIniTrabSemVinculoVO(formulario.getContratoSemVinculo());
							esMensagens.adicionar(new CadIniTrabSemVinculoValidador(idCliente, conexao).validarRetificacao(vo, formulario.getCodEntidade()));
							if(!esMensagens.contemAvisoOuErro()) {
								esMensagens.adicionar(CadastroInicialTrabalhadorSemVinculoRetificar.retificarIntegracao(formulario.getContratoSemVinculo(), vinculo, idCliente, conexao));
							}
						}
						else {

							// Both stay null unless a contract or worker write runs below, and
							// garantirVinculoEntreContratoTrabalhador does nothing unless both end
							// up set.
							ContratoSemVinculoProcessamento processamentoContrato = null;
							TrabalhadorProcessamento processamentoTrabalhador = null;
							
							//ALTERAÇÃO PROCESSADO
							if(ComunsEsocial.alteracao(contrato)) {
								// Contract alteration and rectification are two independent ifs;
								// if both predicates held, both would run and
								// processamentoContrato would keep the rectification result.
								ContratoSemVinculoVO vo = new ContratoSemVinculoVO(formulario.getContratoSemVinculo());
								esMensagens.adicionar(new ContratoSemVinculoValidador(conexao).validar(vo, contrato));
								if(!esMensagens.contemAvisoOuErro()) {
									processamentoContrato = ContratoSemVinculoAlterar.alterar(vo, vinculo, idCliente, conexao);
									esMensagens.adicionar(processamentoContrato.getEsMensagens());
								}
							}
							//RETIFICAÇÃO PROCESSADO
							if(contrato != null && ComunsEsocial.retificacaoAlteracao(contrato, contrato.getDtAlteracao())) {
								ContratoSemVinculoVO vo = new ContratoSemVinculoVO(formulario.getContratoSemVinculo());
								esMensagens.adicionar(new ContratoSemVinculoValidador(conexao).validar(vo, contrato));
								if(!esMensagens.contemAvisoOuErro()) {
									processamentoContrato = ContratoSemVinculoRetificar.retificar(vo, vinculo, idCliente, conexao);
									esMensagens.adicionar(processamentoContrato.getEsMensagens());
								}
							}

							//ALTERAÇÃO PROCESSADO
							if(!esMensagens.contemErro() && ComunsEsocial.alteracao(trabalhador)) {
								// Worker steps run only while no error has been recorded, so a
								// failed contract validation or write skips them, while warnings
								// alone do not.
								TrabalhadorVO vo = new TrabalhadorVO(formulario.getContratoSemVinculo());
								processamentoTrabalhador = TrabalhadorAlterar.alterar(vo, trabalhador, idCliente, conexao);
								esMensagens.adicionar(processamentoTrabalhador.getEsMensagens());
							}
							//RETIFICAÇÃO PROCESSADO
							if(!esMensagens.contemErro() && trabalhador != null && ComunsEsocial.retificacaoAlteracao(trabalhador, trabalhador.getDtAlteracao())) {
								TrabalhadorVO vo = new TrabalhadorVO(formulario.getContratoSemVinculo());
								processamentoTrabalhador = TrabalhadorRetificar.retificar(vo, trabalhador, idCliente, conexao);
								esMensagens.adicionar(processamentoTrabalhador.getEsMensagens());
							}
							
							// Links the processed contract and worker when both were processed in
							// this request; a request that changes only one side adds no link.
							garantirVinculoEntreContratoTrabalhador(processamentoContrato, processamentoTrabalhador, idCliente, conexao);
						}
					}
				}

					// Only errors roll back; warnings are committed along with whatever already
					// ran, including the automatic with-vínculo deletion above.
					if(esMensagens.contemErro()) {
						conexao.rollbackTransaction();
					}
					else {
						conexao.commitTransaction();
					}
			}
			catch(Exception e) {
				// On an exception all accumulated messages are discarded and replaced by one error
				// holding the exception's text; the connection still closes through
				// try-with-resources.
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens = new EsMensagens();
				esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro. " + e);
			}

			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.TRABALHADOR_CONTRATO_SEM_VINCULO, conexao, idCliente);
		}
	}


	/**
	 * Método para verificar a alteração do regime trabalhista entre o contrato do formulário e o contrato model.
	 * 
	 * @param contrato - contratoModel
	 * @param formulario - contratoFormulario
	 */
	private static boolean verificarSeTemAlteracaoregimeTrabalhista(ContratoTrabalhadorSemVinculoModel contrato, IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario) {
		// Three groups are checked in fixed order, dirigente sindical, trabalhador cedido and
		// mandato eletivo, and the first group whose tpRegTrab is filled on both the form and the
		// stored contract decides alone. Example: dirigente group absent, form cedido tpRegTrab
		// "1" and stored "2" gives true; had the dirigente group held equal values on both sides,
		// false would return without reaching the cedido group. No group filled on both sides
		// gives false.
		if(formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares() != null) {
			if(formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoDirigenteSindical() != null &&
					ValidadorUtils.preenchido(formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoDirigenteSindical().getTpRegTrab()) &&
					contrato.getInfoDirigenteSindical() != null && ValidadorUtils.preenchido(contrato.getInfoDirigenteSindical().getTpRegTrab())
					) {
				if(!formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoDirigenteSindical().getTpRegTrab().equals(contrato.getInfoDirigenteSindical().getTpRegTrab())) {
					return true;
				}
				return false;
			}
			else if(formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoTrabCedido() != null &&
					ValidadorUtils.preenchido(formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoTrabCedido().getTpRegTrab()) &&
					contrato.getInfoTrabCedido() != null && ValidadorUtils.preenchido(contrato.getInfoTrabCedido().getTpRegTrab())
					) {
				// Reached only when the dirigente group is not filled on both sides; equal values
				// return false at once.
				if(!formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoTrabCedido().getTpRegTrab().equals(contrato.getInfoTrabCedido().getTpRegTrab())) {
					return true;
				}
				return false;
			}
			else if(formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoMandElet() != null &&
					ValidadorUtils.preenchido(formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoMandElet().getTpRegTrab()) &&
					contrato.getInfoMandElet() != null && ValidadorUtils.preenchido(contrato.getInfoMandElet().getTpRegTrab())
					) {
				// The mandato eletivo group is consulted last and only when neither earlier group
				// is filled on both sides.
				if(!formulario.getContratoSemVinculo().getInfoTSV().getInfoComplementares().getInfoMandElet().getTpRegTrab().equals(contrato.getInfoMandElet().getTpRegTrab())) {
					return true;
				}
				return false;
			}
		}
		return false;
	}


	/**
	 * Método para recuperar vínculo trabalhador contrato.
	 * 
	 * @param formulario
	 * @param idCliente
	 * @param conexao
	 * @return
	 */

	private static ContratoSemVinculoTrabalhadorModel recuperarVinculoTrabalhadorContrato(IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario, UUID idCliente, Conexao conexao) {
		//BUSCA VÍNCULO NA BASE
		String cpfTrab = formulario.getContratoSemVinculo().getTrabalhador().getCpfTrab();
		// Assumes trabalhador and infoTSV are non-null, which validarCamposChave enforces for
		// non-exclusion requests.
		String matricula = formulario.getContratoSemVinculo().getInfoTSV().getMatricula();
		return new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao).buscarVinculoTrabalhadorContratoSemVinculoVigente(cpfTrab, matricula, idCliente);
	}

	/**
	 * Método para buscar o contrato de acordo os campos chaves do formulário.
	 * 
	 * @param formulario
	 * @param idCliente
	 * @param conexao
	 * @return
	 */

	private static ContratoTrabalhadorSemVinculoModel carregarContratoTrabalhadorSemVinculo(IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario, UUID idCliente, Conexao conexao) {
		// Any missing piece returns null, which the branch chain in receber treats like a missing
		// stored contract.
		if(formulario == null || formulario.getContratoSemVinculo() == null || formulario.getContratoSemVinculo().getInfoTSV() == null || formulario.getContratoSemVinculo().getInfoTSV().getMatricula() == null) {
			return null;
		}
		//BUSCA CONTRATO NA BASE
		IntegracaoTrabalhadorContratoSemVinculoPersistence persistence = new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao);
		// The lookup uses matricula and client only; the CPF plays no part here.
		return persistence.buscarContratoVigente(formulario.getContratoSemVinculo().getInfoTSV().getMatricula(), idCliente);
	}
	
	/**
	 * Método para buscar o trabalhador de acordo com o campo chave do formulário.
	 * 
	 * @param formulario
	 * @param idCliente
	 * @param conexao
	 * @return
	 */

	private static TrabalhadorModel carregarTrabalhadorVigente(IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario, UUID idCliente, Conexao conexao) {
		// Returns null when the CPF is absent; otherwise the current worker is looked up by CPF
		// and client.
		if(formulario == null || formulario.getContratoSemVinculo() == null || formulario.getContratoSemVinculo().getTrabalhador() == null || formulario.getContratoSemVinculo().getTrabalhador().getCpfTrab() == null) {
			return null;
		}
		//BUSCA TRABALHADOR NA BASE
		TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
		return persistence.buscarTrabalhadorVigente(formulario.getContratoSemVinculo().getTrabalhador().getCpfTrab(), idCliente);
	}

	/**
	 * Método para validar os campos chaves que são comuns para o contrato VO do CPTT TSV 2300.
	 * @param formulario
	 * @return EsMensagens
	 */

	private static EsMensagens validarCamposChave(IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario) {
		// Missing keys are collected rather than stopping at the first, so an exclusion lacking
		// both CPF and matricula yields two errors; a missing contratoSemVinculo, trabalhador or
		// infoTSV returns at once with a single incomplete-form error.
		EsMensagens esMensagens = new EsMensagens();
		if(formulario == null || formulario.getContratoSemVinculo() == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}

		//EVENTO EXCLUSÃO
		if(formulario.getContratoSemVinculo().getExclusao() != null) {
			//CPF TRABALHADOR
			if(!ValidadorUtils.preenchido(formulario.getContratoSemVinculo().getExclusao().getCpfTrab())) {
				esMensagens.adicionarNovoErro("Campo chave não preenchido: cpfTrab");
			}
			//MATRICULA
			if(!ValidadorUtils.preenchido(formulario.getContratoSemVinculo().getExclusao().getMatricula())) {
				esMensagens.adicionarNovoErro("Campo chave não preenchido: matricula");
			}
		}
		else {
			// Only the non-exclusion case needs these groups; an exclusion is checked on its own
			// group alone.
			if(formulario.getContratoSemVinculo().getTrabalhador() == null || formulario.getContratoSemVinculo().getInfoTSV() == null) {
				esMensagens.adicionarNovoErro("Formulário incompleto");
				return esMensagens;
			}

			//CPF TRABALHADOR
			if(!ValidadorUtils.preenchido(formulario.getContratoSemVinculo().getTrabalhador().getCpfTrab())) {
				esMensagens.adicionarNovoErro("Campo chave não preenchido: cpfTrab");
			}
			//MATRICULA
			if(!ValidadorUtils.preenchido(formulario.getContratoSemVinculo().getInfoTSV().getMatricula())) {
				esMensagens.adicionarNovoErro("Campo chave não preenchido: matricula");
			}

		}
		return esMensagens;
	}


	/**
	 * Looks up the initial-registration contract by matricula and client; a null result makes
	 * temAlteracaoNosCamposSomenteRetificaveisNoCadastroInicial return false.
	 */
	private static ContratoTrabalhadorSemVinculoModel recuperarCadastroInicial(String matricula, UUID idCliente, Conexao conexao) {
		return new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao).buscarCadastroInicial(matricula, idCliente);
	}

	/**
	 * Método para verificar a existência de termino para a matrícula informada.
	 * 
	 * @param cpfTrab - cpf trabalhador
	 * @param matricula - matricula do trabalhador
	 * @param idCliente - idCliente
	 * @param conexao - conexao
	 * @return baseado na existência de termino para a matrícula retorna True or false.
	 */

	private static boolean temTerminoMatricula(String cpfTrab, String matricula, UUID idCliente, Conexao conexao) {
		// Any non-null record counts as a termination; its contents are not inspected.
		TerminoPersistence persistence = new TerminoPersistence(conexao);
		TerminoModel termino = persistence.buscarTermino(cpfTrab, matricula, idCliente);
		if(termino != null) {
			return true;
		}
		return false;
	}

	/**
	 * The presence of the exclusion group alone decides; a null form or contratoSemVinculo counts
	 * as a non-exclusion.
	 */
	private static boolean ehExclusao(IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario) {
		if(formulario == null || formulario.getContratoSemVinculo() == null) {
			return false;
		}
		if(formulario.getContratoSemVinculo().getExclusao() != null) {
			return true;
		}
		return false;
	}


	/**
	 * Método para verificar se o contrato model tem data alteração nula e a data início é menor que a competência geral atual.
	 * 
	 * @param contrato - ContratoTrabalhadorSemVinculoModel
	 * @param conexao - Conexao
	 * @return true or false
	 */
	private static boolean deveGerarRetificacaoCadastroInicialEmCompetenciaMaiorQueCompetenciaDeCadastro(ContratoTrabalhadorSemVinculoModel contrato, Conexao conexao) {
		// dataInicio and the current general competence are compared as ints; when all three
		// conditions hold, the outcome rests on whether an S-2300 for this contract id has already
		// been sent successfully.
		if(contrato != null && contrato.getDtAlteracao() == null && contrato.getDataInicio().intValue() < ComunsEsocial.getCompetenciaGeralAtual().intValue()) {
			LoteItemPersistence persistence = new LoteItemPersistence(conexao);
			if(persistence.registroJaEnviadoComSuesso(contrato.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300)) {
				return false;
			}
			//Se a data início for menor que a competência atual e o S-2300 ainda não foi enviado com sucesso, deve gerar retificação de cadastro inicial.
			return true;
		}
		return false;
	}


	/**
	 * Método para verificar se há alteração nos campos que são somente retificados no Caso: Retificar Cadastro Inicial.
	 * 
	 * @param formulario
	 * @param cadastroInicial
	 * @param contrato
	 * 
	 * @return boolean true or false
	 */
	private static boolean temAlteracaoNosCamposSomenteRetificaveisNoCadastroInicial(IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario, ContratoTrabalhadorSemVinculoModel cadastroInicial, ContratoTrabalhadorSemVinculoModel contrato) {
		// Both null checks return false, so this branch can fire only when a current contract and
		// an initial registration both exist.
		if(cadastroInicial == null) {
			return false;
		}

		if(contrato == null) {
			return false;
		}

		//compara model e vo se existir alteração não é alteracao no simplificado.
		ContratoSemVinculoVO contratoVo = new ContratoSemVinculoVO(formulario.getContratoSemVinculo());
		// Form and stored contract are mapped to the same VO type so equals compares like with
		// like; any difference returns false and leaves the change to the processed alteration
		// path.
		ContratoSemVinculoVO contratoVoModel = new ContratoSemVinculoVO(contrato);

		if(!contratoVo.equals(contratoVoModel)) {
			return false;
		}

		//verifica a alteração do grupo de afastamento no cadastro inicial.
		if(temAlteracaoNoCadastroInicialGrupoAfastamento(formulario, cadastroInicial)) {
			// With the contract otherwise identical, only a changed leave start date qualifies as
			// an initial-registration rectification.
			return true;
		}

		return false;
	}

	/**
	 * Compares the leave start date in the form with the one on the initial registration, treating
	 * absence on only one side as a change. Example: form without afastamento and registration
	 * with a date gives true; both absent gives false.
	 */
	private static boolean temAlteracaoNoCadastroInicialGrupoAfastamento(IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario, ContratoTrabalhadorSemVinculoModel cadastroInicial) {
		Date dtIniAfastVo = null;

		if(formulario.getContratoSemVinculo().getInfoTSV().getAfastamento() != null && formulario.getContratoSemVinculo().getInfoTSV().getAfastamento().getDtIniAfast() != null) {
			dtIniAfastVo = formulario.getContratoSemVinculo().getInfoTSV().getAfastamento().getDtIniAfast();
		}
		Date dtIniAfastModel = cadastroInicial.getDtIniAfast();

		if(dtIniAfastVo == null) {
			if(dtIniAfastModel == null) {
				return false;
			}
			return true;
		}
		else if(dtIniAfastModel == null) {
			return true;
		}

		// Both dates have their time set to midnight first, so 10:00 and 17:30 on the same day
		// count as equal and only a different day returns true.
		return !TrataData.ajustaHoraParaZeroHoras(dtIniAfastVo).equals(TrataData.ajustaHoraParaZeroHoras(dtIniAfastModel));
	}


	private static void garantirVinculoEntreContratoTrabalhador(ContratoSemVinculoProcessamento processamentoContrato, TrabalhadorProcessamento processamentoTrabalhador, UUID idCliente, Conexao conexao) {
		// Without a processed contract and a processed worker there is nothing to link, so the
		// method returns without touching the database.
		if(processamentoContrato == null || processamentoContrato.getContratoProcessado() == null || processamentoTrabalhador == null || processamentoTrabalhador.getTrabalhadorProcessado() == null) {
			//se não existe processamento não deve gerar o vinculo.
			return;
		}
		// Both ids must already be assigned; if either is null, nothing is looked up or inserted.
		if(processamentoContrato.getContratoProcessado().getIdContratoTrabalhadorSemVinculo() != null && processamentoTrabalhador.getTrabalhadorProcessado().getIdTrabalhador() != null) {
			IntegracaoTrabalhadorContratoSemVinculoPersistence persistence = new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao);
			// An existing link for this contract and worker pair is kept, so repeated requests do
			// not create duplicates.
			ContratoSemVinculoTrabalhadorModel vinculo = persistence.carregarVinculoContratoTrabalhador(processamentoContrato.getContratoProcessado().getIdContratoTrabalhadorSemVinculo(), processamentoTrabalhador.getTrabalhadorProcessado().getIdTrabalhador(), idCliente);
			if(vinculo != null) {
				//Se já existe o vinculo não deve gerar um novo
				return;
			}

			vinculo = new ContratoSemVinculoTrabalhadorModel();
			vinculo.setContratoTrabalhadorSemVinculo(processamentoContrato.getContratoProcessado());
			vinculo.setTrabalhador(processamentoTrabalhador.getTrabalhadorProcessado());
			// The insert goes through the shared connection inside receber's transaction, so it is
			// rolled back with everything else if an error was recorded.
			conexao.inserir(vinculo);
		}
	}

}
