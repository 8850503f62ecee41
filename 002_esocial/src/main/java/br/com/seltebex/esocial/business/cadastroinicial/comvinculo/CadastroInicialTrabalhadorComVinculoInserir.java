/*
 * Records the initial registration of a worker with an employment bond received from integration.
 * It validates the incoming data, decides whether the worker needs a new version, writes the
 * contract and its child records, links worker to contract and queues an S-2200 send. inserir is
 * the only public entry, and every other method is a private step it drives, with one Conexao
 * passed through all of them. Worker and contract data are kept as versions by competência period,
 * and a changed or new worker gets a new row while the previous active row is closed. Rows that
 * other rows point to are inserted first, and where a later step needs a generated id, the
 * instance returned by conexao.inserir is kept.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAlvaraJudicialVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAprendVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoCessaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoContatoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDependenteVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDesligamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDuracaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoEnderecoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoHorContratualVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoIdeTrabSubstituidoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoCeletistaVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoContratoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoDeficienciaVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoEstatutarioVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoRegimeTrabVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTempDomVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTrabalhoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoMudancaCpfVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoNascimentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoObservacaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoRemuneracaoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoSucessaoVincVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabImigVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabTemporarioVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTrabalhadorVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTransfDomVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoTreiCapVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVinculoVO;
import br.com.seltebex.esocial.business.dadoscompartilhados.AtualizacaoDadosCompartilhadosResolvedor;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IntegracaoTrabalhadorContratoComVinculoDTO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.utils.StringUtils;
import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador.CadIniTrabComVinculoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Has no fields, so all state travels through parameters and the Conexao, and calls to inserir
 * share nothing but what they write to the database.
 */
public class CadastroInicialTrabalhadorComVinculoInserir {

	/**
	 * Reports business problems through the returned messages instead of throwing. Validation
	 * warnings or errors, or a missing cessão or afastamento identifier, end the call early with
	 * those messages. A successful run ends with one success message. Exceptions raised by the
	 * persistence calls propagate to the caller.
	 */
	public static EsMensagens inserir(IntegracaoTrabalhadorContratoComVinculoDTO dto, String codEntidade, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		// Validar dados recebidos
		CadIniTrabComVinculoVO voRecebido = new CadIniTrabComVinculoVO(dto);
		// The validator checks the VO built from the DTO, not the DTO itself, and receives the
		// entity code. Its messages are merged here so the check on the next line can see them.
		esMensagens.adicionar(new CadIniTrabComVinculoValidador(conexao, idCliente).validarInsercao(voRecebido, codEntidade));
		// A warning stops the insertion just as an error does, before anything is written.
		if (esMensagens.contemAvisoOuErro()) return esMensagens;
		// Verificar se existe trabalhador para o CPF informado
		TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
		// Looks up this client's worker for the received CPF through the persistence method for
		// active workers. When none is found the result is null, and the change check then treats
		// the worker as new.
		TrabalhadorModel trabalhadorAntigo = persistence.buscarTrabalhadorAtivoPeloCpf(idCliente, voRecebido.getTrabalhador().getCpfTrab());
		// Assigned by one of the two branches below. The else branch only runs when an existing
		// worker matched, because a null existing worker always counts as changed, so this is
		// non-null before the contract is linked.
		TrabalhadorModel trabalhadorModel = null;
		// Se o trabalhador recebido possuir alguma adição ou alteração
		if (trabalhadorPossuiAlteracoes(voRecebido.getTrabalhador(), trabalhadorAntigo)) {
			// Instanciar um novo trabalhador copiando campos em comum com o antigo
			trabalhadorModel = instanciarModel(trabalhadorAntigo);
			// alterarTrabalhador overwrites the copy with the received data and inserts it as a
			// new row, so from here trabalhadorModel is the persisted new version, not the old
			// one.
			trabalhadorModel = alterarTrabalhador(trabalhadorModel, voRecebido.getTrabalhador(), idCliente, conexao);
			// Se o trabalhador existia e foi alterado
			if (trabalhadorAntigo != null) {
				// Atualizar a data final para o mês anterior
				trabalhadorAntigo.setDataFim(ComunsEsocial.getCompetenciaGeralMesAnterior());
				// Ends the old version at the previous month's competência while the new version
				// starts at the current one. The update runs only after the new row has been
				// inserted.
				conexao.atualizar(trabalhadorAntigo);
			}
			// Atualizar dados compartilhados
			AtualizacaoDadosCompartilhadosResolvedor.atualizarDadosCompartilhados(trabalhadorModel, idCliente, conexao);
		} else {
			// Usar dados do seu antigo
			trabalhadorModel = trabalhadorAntigo;
		}
		// Validar a identificação da cessão e do afastamento
		Integer idSrhCessao = null;
		// Both identifiers are read from the raw DTO, not the VO. Both groups are checked before
		// returning, so the caller sees every missing identifier in one response.
		if (dto.getVinculo().getCessao() != null) {
			if (dto.getVinculo().getCessao().getIdSrh() == null) {
				// The error is only recorded here; the null identifier is still copied below, and
				// the check after both blocks stops the flow.
				esMensagens.adicionarNovoErroNaoVazio("Campo de identificação da cessão");
			}
			idSrhCessao = dto.getVinculo().getCessao().getIdSrh();
		}
		Integer idSrhAfastamento = null;
		if (dto.getVinculo().getAfastamento() != null) {
			if (dto.getVinculo().getAfastamento().getIdSrh() == null) {
				esMensagens.adicionarNovoErroNaoVazio("Campo de identificação do afastamento");
			}
			idSrhAfastamento = dto.getVinculo().getAfastamento().getIdSrh();
		}
		// Returns the errors from the two checks above. The worker version written earlier in this
		// call already exists at this point.
		if (esMensagens.contemAvisoOuErro()) return esMensagens;
		// Inserir contrato
		ContratoTrabalhadorComVinculoModel contratoModel = inserirContrato(voRecebido.getVinculo(), trabalhadorModel.getPessoa().getCpf(), idSrhAfastamento, idSrhCessao, idCliente, conexao);
		// Criar vínculo entre o trabalhador e o contrato
		criarVinculoTrabalhadorContrato(trabalhadorModel, contratoModel, conexao);
		// Gerar pendência de envio do S-2200
		String descricao = CadastroInicialUtils.descricaoPendencia(voRecebido.getTrabalhador().getCpfTrab(), voRecebido.getTrabalhador().getNmTrab(), contratoModel.getMatricula());
		// The release date starts from the celetista admission date or, without a celetista, the
		// estatutário exercise date, and is then adjusted by CadastroInicialUtils. If the contract
		// has neither regime, the helper receives null.
		Date dtLiberacao = CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(retornarDataAdmissaoExercicio(contratoModel));
		// Queues the S-2200 as an inclusion keyed by the new contract id. It must run after
		// inserirContrato, which stored the contract and obtained that id.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, contratoModel.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao, TipoEnvio.INCLUSAO, dtLiberacao);
		esMensagens.adicionarNovoSucesso("Cadastro inicial inserido");
		return esMensagens;
	}

	/**
	 * Returns true when there is no existing worker, so a first registration always takes the
	 * new-version path. Otherwise it rebuilds a VO from the stored worker and compares it with the
	 * received one through equals. The outcome therefore depends on which fields that equals
	 * covers.
	 */
	private static boolean trabalhadorPossuiAlteracoes(CadIniTrabComVinculoTrabalhadorVO voRecebido, TrabalhadorModel trabalhadorModel) {
		if (trabalhadorModel == null) return true;
		// Gerar um VO baseado no trabalhador existente para comparação
		CadIniTrabComVinculoTrabalhadorVO trabalhadorVO = new CadIniTrabComVinculoTrabalhadorVO(trabalhadorModel);
		// The string fields on the stored side pass through StringUtils before the comparison. The
		// received VO is compared exactly as it was built from the DTO.
		trabalhadorVO = StringUtils.removerEspacosInicioFimQuebraLinhaStringsObjeto(trabalhadorVO);
		return !trabalhadorVO.equals(voRecebido);
	}

	/**
	 * Starts the new version as a copy of the old worker's descriptive fields. Ids, period and
	 * client are not copied, so the later insert creates a separate row instead of changing the
	 * old one. dtAlteracao is carried over unchanged.
	 */
	private static TrabalhadorModel instanciarModel(TrabalhadorModel trabalhadorAntigo) {
		TrabalhadorModel model = new TrabalhadorModel();
		if (trabalhadorAntigo == null) {
			// Instancia pessoa para não ficar nulo, logo depois.
			model.setPessoa(new PessoaModel());
			return model;
		}
		// The person is copied into a fresh PessoaModel without its id, so alterarPessoa later
		// inserts a new person row for this version.
		model.setPessoa(instanciarModel(trabalhadorAntigo.getPessoa()));
		model.setGrauInstr(trabalhadorAntigo.getGrauInstr());
		model.setNmSoc(trabalhadorAntigo.getNmSoc());
		model.setPaisNascto(trabalhadorAntigo.getPaisNascto());
		model.setPaisNac(trabalhadorAntigo.getPaisNac());
		model.setTmpResid(trabalhadorAntigo.getTmpResid());
		model.setCondIng(trabalhadorAntigo.getCondIng());
		model.setDefFisica(trabalhadorAntigo.getDefFisica());
		model.setDefVisual(trabalhadorAntigo.getDefVisual());
		model.setDefAuditiva(trabalhadorAntigo.getDefAuditiva());
		model.setDefMental(trabalhadorAntigo.getDefMental());
		model.setDefIntelectual(trabalhadorAntigo.getDefIntelectual());
		model.setReabReadap(trabalhadorAntigo.getReabReadap());
		model.setInfoCota(trabalhadorAntigo.getInfoCota());
		model.setObservacao(trabalhadorAntigo.getObservacao());
		model.setFonePrinc(trabalhadorAntigo.getFonePrinc());
		model.setEmailPrinc(trabalhadorAntigo.getEmailPrinc());
		model.setDtAlteracao(trabalhadorAntigo.getDtAlteracao());
		return model;
	}

	/**
	 * Copies only the six identifying person fields. It dereferences pessoaAntiga directly, so an
	 * existing worker must carry a person.
	 */
	private static PessoaModel instanciarModel(PessoaModel pessoaAntiga) {
		PessoaModel pessoaModel = new PessoaModel();
		pessoaModel.setCpf(pessoaAntiga.getCpf());
		pessoaModel.setNome(pessoaAntiga.getNome());
		pessoaModel.setSexo(pessoaAntiga.getSexo());
		pessoaModel.setRacaCor(pessoaAntiga.getRacaCor());
		pessoaModel.setEstCiv(pessoaAntiga.getEstCiv());
		pessoaModel.setDtNascto(pessoaAntiga.getDtNascto());
		return pessoaModel;
	}

	/**
	 * Overwrites the copied model from the received VO and inserts it. When the VO is null the
	 * copied values stay as they are, but the row is still inserted with the current period and
	 * client. The person is inserted inside alterarPessoa before this row, so the worker can
	 * reference it.
	 */
	private static TrabalhadorModel alterarTrabalhador(TrabalhadorModel model, CadIniTrabComVinculoTrabalhadorVO vo, UUID idCliente, Conexao conexao) {
		if (vo != null) {
			model.setPessoa(alterarPessoa(model.getPessoa(), vo, conexao));
			model.setGrauInstr(vo.getGrauInstr());
			model.setNmSoc(vo.getNmSoc());
			// Each of these steps replaces its whole group. A group absent from the VO clears
			// those fields to null rather than keeping the copied values.
			model = alterarNascimento(model, vo.getNascimento());
			model = alterarTrabImig(model, vo.getTrabImig());
			model = alterarInfoDeficiencia(model, vo.getInfoDeficiencia());
			model = alterarContato(model, vo.getContato());
		}
		// Opens the version at the current competência and leaves it open up to the maximum final
		// competência constant.
		model.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
		model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		model.setIdCliente(idCliente);
		conexao.inserir(model);
		return model;
	}


	/**
	 * Fills the person from the received data and inserts it as a new row. It then writes
	 * dependents and address against the id returned by the insert, which is why the returned
	 * instance replaces model before those two calls.
	 */
	private static PessoaModel alterarPessoa(PessoaModel model, CadIniTrabComVinculoTrabalhadorVO vo, Conexao conexao) {
		model.setCpf(vo.getCpfTrab());
		model.setNome(vo.getNmTrab());
		model.setSexo(vo.getSexo());
		model.setRacaCor(vo.getRacaCor());
		model.setEstCiv(vo.getEstCiv());
		// Without a nascimento group the birth date is cleared, not kept from the copied person.
		if (vo.getNascimento() != null) {
			model.setDtNascto(vo.getNascimento().getDtNascto());
		} else {
			model.setDtNascto(null);
		}
		model = conexao.inserir(model);
		inserirDependentes(model, vo.getDependentes(), conexao);
		inserirEndereco(model, vo.getEndereco(), conexao);
		return model;
	}

	/**
	 * Adds one dependent row per received item, each pointing to the person through a PessoaModel
	 * that carries only the id. Nothing is written when the person has no id or the list is null
	 * or empty. Repeated items are inserted as given.
	 */
	private static void inserirDependentes(PessoaModel pessoaModel, List<CadIniTrabComVinculoDependenteVO> dependentesVO, Conexao conexao) {
		if (pessoaModel == null || pessoaModel.getIdPessoa() == null) return;
		if (dependentesVO == null || dependentesVO.isEmpty()) return;
		for (CadIniTrabComVinculoDependenteVO dependente : dependentesVO) {
			DependenteModel model = new DependenteModel();
			model.setPessoa(new PessoaModel());
			model.getPessoa().setIdPessoa(pessoaModel.getIdPessoa());
			model.setTpDep(dependente.getTpDep());
			model.setNmDep(dependente.getNmDep());
			model.setDtNascto(dependente.getDtNascto());
			model.setCpfDep(dependente.getCpfDep());
			model.setSexoDep(dependente.getSexoDep());
			model.setDepIRRF(dependente.getDepIRRF());
			model.setDepSF(dependente.getDepSF());
			model.setIncFisMen(dependente.getIncFisMen());
			model.setIncTrab(dependente.getIncTrab());
			model.setDescrDep(dependente.getDescrDep());
			conexao.inserir(model);
		}
	}

	/**
	 * Writes the address of the new person. The national and foreign parts are each inserted first
	 * when present, and the returned instances are stored so the address row can reference their
	 * generated ids. Both parts, one or neither may be set, and the address row itself is inserted
	 * once the person has an id.
	 */
	private static void inserirEndereco(PessoaModel pessoaModel, CadIniTrabComVinculoEnderecoVO enderecoVO, Conexao conexao) {
		if (pessoaModel == null || pessoaModel.getIdPessoa() == null) return;
		EnderecoModel enderecoModel = new EnderecoModel();
		if (enderecoVO.getBrasil() != null) {
			enderecoModel.setNacional(new EnderecoNacionalModel());
			enderecoModel.getNacional().setTpLograd(enderecoVO.getBrasil().getTpLograd());
			enderecoModel.getNacional().setDscLograd(enderecoVO.getBrasil().getDscLograd());
			enderecoModel.getNacional().setNrLograd(enderecoVO.getBrasil().getNrLograd());
			enderecoModel.getNacional().setComplemento(enderecoVO.getBrasil().getComplemento());
			enderecoModel.getNacional().setBairro(enderecoVO.getBrasil().getBairro());
			enderecoModel.getNacional().setCep(enderecoVO.getBrasil().getCep());
			// The municipality is referenced through a CidadeIbgeModel that holds only the IBGE
			// code from the received data.
			enderecoModel.getNacional().setCodMunic(new CidadeIbgeModel());
			enderecoModel.getNacional().getCodMunic().setCodigoIbge(enderecoVO.getBrasil().getCodMunic());
			enderecoModel.getNacional().setUf(enderecoVO.getBrasil().getUf());
			enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
		}
		if (enderecoVO.getExterior() != null) {
			enderecoModel.setExterior(new EnderecoExteriorModel());
			enderecoModel.getExterior().setPaisResid(enderecoVO.getExterior().getPaisResid());
			enderecoModel.getExterior().setDscLograd(enderecoVO.getExterior().getDscLograd());
			enderecoModel.getExterior().setNrLograd(enderecoVO.getExterior().getNrLograd());
			enderecoModel.getExterior().setComplemento(enderecoVO.getExterior().getComplemento());
			enderecoModel.getExterior().setBairro(enderecoVO.getExterior().getBairro());
			enderecoModel.getExterior().setNmCid(enderecoVO.getExterior().getNmCid());
			enderecoModel.getExterior().setCodPostal(enderecoVO.getExterior().getCodPostal());
			enderecoModel.setExterior(conexao.inserir(enderecoModel.getExterior()));
		}
		// The person link carries only the id, which ties the address to the row just inserted by
		// alterarPessoa.
		enderecoModel.setPessoa(new PessoaModel());
		enderecoModel.getPessoa().setIdPessoa(pessoaModel.getIdPessoa());
		conexao.inserir(enderecoModel);
	}

	/**
	 * Both country fields are taken from the group together, or cleared together when the group is
	 * absent.
	 */
	private static TrabalhadorModel alterarNascimento(TrabalhadorModel model, CadIniTrabComVinculoNascimentoVO vo) {
		if (vo != null) {
			model.setPaisNascto(vo.getPaisNascto());
			model.setPaisNac(vo.getPaisNac());
		} else {
			model.setPaisNascto(null);
			model.setPaisNac(null);
		}
		return model;
	}

	/**
	 * Residence time and entry condition follow the same all-or-nothing rule: both copied or both
	 * nulled.
	 */
	private static TrabalhadorModel alterarTrabImig(TrabalhadorModel model, CadIniTrabComVinculoTrabImigVO vo) {
		if (vo != null) {
			model.setTmpResid(vo.getTmpResid());
			model.setCondIng(vo.getCondIng());
		} else {
			model.setTmpResid(null);
			model.setCondIng(null);
		}
		return model;
	}

	/**
	 * All eight disability fields, including infoCota and observacao, come from the group or are
	 * cleared together. No field is merged with its copied value.
	 */
	private static TrabalhadorModel alterarInfoDeficiencia(TrabalhadorModel model, CadIniTrabComVinculoInfoDeficienciaVO vo) {
		if (vo != null) {
			model.setDefFisica(vo.getDefFisica());
			model.setDefVisual(vo.getDefVisual());
			model.setDefAuditiva(vo.getDefAuditiva());
			model.setDefMental(vo.getDefMental());
			model.setDefIntelectual(vo.getDefIntelectual());
			model.setReabReadap(vo.getReabReadap());
			model.setInfoCota(vo.getInfoCota());
			model.setObservacao(vo.getObservacao());
		} else {
			model.setDefFisica(null);
			model.setDefVisual(null);
			model.setDefAuditiva(null);
			model.setDefMental(null);
			model.setDefIntelectual(null);
			model.setReabReadap(null);
			model.setInfoCota(null);
			model.setObservacao(null);
		}
		return model;
	}

	/**
	 * Phone and e-mail are replaced, or cleared, as a pair.
	 */
	private static TrabalhadorModel alterarContato(TrabalhadorModel model, CadIniTrabComVinculoContatoVO vo) {
		if (vo != null) {
			model.setFonePrinc(vo.getFonePrinc());
			model.setEmailPrinc(vo.getEmailPrinc());
		} else {
			model.setFonePrinc(null);
			model.setEmailPrinc(null);
		}
		return model;
	}

	/**
	 * Builds and inserts the contract, and returns null without writing when the vínculo group is
	 * absent. Order matters here. The matrícula fields are set before inserirAfastamento and
	 * inserirCessao, which copy them into their own records. Regime and location child rows are
	 * inserted inside the steps before the contract insert, so the contract can reference them.
	 * Observations and trainings come after, because they need the contract id returned by the
	 * insert.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirContrato(CadIniTrabComVinculoVinculoVO vo, String cpfTrab, Integer idSrhAfastamento, Integer idSrhCessao, UUID idCliente, Conexao conexao) {
		if (vo == null) return null;
		ContratoTrabalhadorComVinculoModel model = new ContratoTrabalhadorComVinculoModel();
		model.setMatricula(vo.getMatricula());
		model.setMatriculaSrh(vo.getMatriculaSrh());
		model.setTpRegTrab(vo.getTpRegTrab());
		model.setTpRegPrev(vo.getTpRegPrev());
		model.setCadIni(vo.getCadIni());
		model = inserirInfoRegimeTrab(model, vo.getInfoRegimeTrab(), conexao);
		model = inserirInfoContrato(model, vo.getInfoContrato(), conexao);
		model = inserirSucessaoVinc(model, vo.getSucessaoVinc());
		model = inserirTransfDom(model, vo.getTransfDom());
		model = inserirMudancaCpf(model, vo.getMudancaCpf());
		// cpfTrab comes from the worker's person rather than the received VO. The idSrh values
		// were already checked in inserir.
		model = inserirAfastamento(model, vo.getAfastamento(), cpfTrab, idSrhAfastamento, idCliente, conexao);
		model = inserirDesligamento(model, vo.getDesligamento());
		model = inserirCessao(model, vo.getCessao(), cpfTrab, idSrhCessao, idCliente, conexao);
		// The contract period starts at the current competência with a fixed end value.
		model.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
		model.setDataFim(999912);
		model.setIdCliente(idCliente);
		// The returned instance is kept because its contract id is needed by the child inserts
		// below, by the link row and by the pending send in inserir.
		model = conexao.inserir(model);
		// Observations and trainings belong to infoContrato, so both are skipped when that group
		// is absent.
		if (vo.getInfoContrato() != null) {
			inserirObservacoes(vo.getInfoContrato().getObservacoes(), model.getIdContratoTrabalhadorComVinculo(), conexao);
			inserirTreinamentos(vo.getInfoContrato().getTreiCaps(), model.getIdContratoTrabalhadorComVinculo(), conexao);
		}
		return model;
	}

	/**
	 * Either regime, both or neither may be filled. Each one present is inserted as its own row
	 * and referenced from the contract.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirInfoRegimeTrab(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoInfoRegimeTrabVO vo, Conexao conexao) {
		if (vo == null) return model;
		model.setCeletista(inserirCeletista(vo.getInfoCeletista(), conexao));
		model.setEstatutario(inserirEstatutario(vo.getInfoEstatutario(), conexao));
		return model;
	}

	/**
	 * Inserts the temporary-worker and apprentice children before the celetista row so that row
	 * can reference them. The FGTS option date is copied only when the fgts group exists.
	 */
	private static CeletistaModel inserirCeletista(CadIniTrabComVinculoInfoCeletistaVO vo, Conexao conexao) {
		if (vo == null) return null;
		CeletistaModel model = new CeletistaModel();
		model.setDtAdm(vo.getDtAdm());
		model.setTpAdmissao(vo.getTpAdmissao());
		model.setIndAdmissao(vo.getIndAdmissao());
		model.setNrProcTrab(vo.getNrProcTrab());
		model.setTpRegJor(vo.getTpRegJor());
		model.setNatAtividade(vo.getNatAtividade());
		model.setDtBase(vo.getDtBase());
		model.setCnpjSindCategProf(vo.getCnpjSindCategProf());
		model.setMatAnotJud(vo.getMatAnotJud());
		if (vo.getFgts() != null) {
			model.setDtOpcFGTS(vo.getFgts().getDtOpcFGTS());
		}
		model.setTrabalhadorTemporario(inserirTrabalhadorTemporario(vo.getTrabTemporario(), conexao));
		model.setAprendiz(inserirAprendiz(vo.getAprend(), conexao));
		return conexao.inserir(model);
	}

	/**
	 * The temporary-worker row is inserted first so its generated id can be handed to the
	 * substituted-worker rows.
	 */
	private static TrabalhadorTemporarioModel inserirTrabalhadorTemporario(CadIniTrabComVinculoTrabTemporarioVO vo, Conexao conexao) {
		if(vo == null) return null;
		TrabalhadorTemporarioModel model = new TrabalhadorTemporarioModel();
		model.setHipLeg(vo.getHipLeg());
		model.setJustContr(vo.getJustContr());
		if (vo.getIdeEstabVinc() != null) {
			model.setTpInsc(vo.getIdeEstabVinc().getTpInsc());
			model.setNrInsc(vo.getIdeEstabVinc().getNrInsc());
		}
		model = conexao.inserir(model);
		inserirTrabalhadorSubstituidoModel(vo.getIdeTrabSubstituidos(), model.getIdTrabalhadorTemporario(), conexao);
		return model;
	}

	/**
	 * Writes one row per substituted CPF, each linked through a TrabalhadorTemporarioModel that
	 * carries only the id. A null or empty list writes nothing.
	 */
	private static void inserirTrabalhadorSubstituidoModel(List<CadIniTrabComVinculoIdeTrabSubstituidoVO> trabalhadoresSubstituidosVO,
			BigInteger idTrabalhadorTemporario, Conexao conexao) {
		if (trabalhadoresSubstituidosVO == null || trabalhadoresSubstituidosVO.isEmpty()) return;
		for (CadIniTrabComVinculoIdeTrabSubstituidoVO trabalhadorSubstituido : trabalhadoresSubstituidosVO) {
			TrabalhadorSubstituidoModel model = new TrabalhadorSubstituidoModel();
			model.setTrabalhadorTemporario(new TrabalhadorTemporarioModel());
			model.getTrabalhadorTemporario().setIdTrabalhadorTemporario(idTrabalhadorTemporario);
			model.setCpfTrabSubst(trabalhadorSubstituido.getCpfTrabSubst());
			conexao.inserir(model);
		}
	}

	private static AprendizModel inserirAprendiz(CadIniTrabComVinculoAprendVO vo, Conexao conexao) {
		if (vo == null) return null;
		AprendizModel model = new AprendizModel();
		model.setIndAprend(vo.getIndAprend());
		model.setCnpjEntQual(vo.getCnpjEntQual());
		model.setTpInsc(vo.getTpInsc());
		model.setNrInsc(vo.getNrInsc());
		model.setCnpjPrat(vo.getCnpjPrat());
		return conexao.inserir(model);
	}

	/**
	 * Copies the estatutário fields and inserts the row. Its dtExercicio is later read by
	 * retornarDataAdmissaoExercicio when there is no celetista.
	 */
	private static EstatutarioModel inserirEstatutario(CadIniTrabComVinculoInfoEstatutarioVO vo, Conexao conexao) {
		if (vo == null) return null;
		EstatutarioModel model = new EstatutarioModel();
		model.setTpProv(vo.getTpProv());
		model.setDtExercicio(vo.getDtExercicio());
		model.setTpPlanRP(vo.getTpPlanRP());
		model.setIndTetoRGPS(vo.getIndTetoRGPS());
		model.setIndAbonoPerm(vo.getIndAbonoPerm());
		model.setDtIniAbono(vo.getDtIniAbono());
		return conexao.inserir(model);
	}

	/**
	 * Copies position and function data onto the contract, then applies the nested groups. Only
	 * the temporary domestic location creates a separate row; the other groups fill columns of the
	 * contract itself.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirInfoContrato(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoInfoContratoVO vo, Conexao conexao) {
		if (vo == null) return model;
		model.setNmCargo(vo.getNmCargo());
		model.setCBOCargo(vo.getCboCargo());
		model.setDtIngrCargo(vo.getDtIngrCargo());
		model.setNmFuncao(vo.getNmFuncao());
		model.setCBOFuncao(vo.getCboFuncao());
		model.setAcumCargo(vo.getAcumCargo());
		model.setCodCateg(vo.getCodCateg());
		model = inserirRemuneracao(model, vo.getRemuneracao());
		model = inserirDuracao(model, vo.getDuracao());
		model = inserirLocalTrabalho(model, vo.getLocalTrabalho(), conexao);
		model = inserirHorContratual(model, vo.getHorContratual());
		model = inserirAlvaraJudicial(model, vo.getAlvaraJudicial());
		return model;
	}

	/**
	 * An absent remuneration group leaves these contract fields unset by this step. The duration,
	 * schedule and court-permit steps below follow the same rule.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirRemuneracao(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoRemuneracaoVO vo) {
		if (vo != null) {
			model.setVrSalFx(vo.getVrSalFx());
			model.setUndSalFixo(vo.getUndSalFixo());
			model.setDscSalVar(vo.getDscSalVar());
		}
		return model;
	}

	private static ContratoTrabalhadorComVinculoModel inserirDuracao(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoDuracaoVO vo) {
		if(vo != null) {
			model.setTpContr(vo.getTpContr());
			model.setDtTerm(vo.getDtTerm());
			model.setClauAssec(vo.getClauAssec());
			model.setObjDet(vo.getObjDet());
		}
		return model;
	}

	/**
	 * The general location goes into contract columns. The temporary domestic location becomes an
	 * inserted national address that the contract references.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirLocalTrabalho(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoLocalTrabalhoVO vo, Conexao conexao) {
		if (vo != null) {
			model = inserirLocalTrabGeral(model, vo.getLocalTrabGeral());
			model.setLocalTempDom(inserirLocalTempDom(vo.getLocalTempDom(), conexao));
		}
		return model;
	}

	private static ContratoTrabalhadorComVinculoModel inserirLocalTrabGeral(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoLocalTrabGeralVO vo) {
		if (vo != null) {
			model.setTpInscLocalTrabGeral(vo.getTpInsc());
			model.setNrInscLocalTrabGeral(vo.getNrInsc());
			model.setDescCompLocalTrabGeral(vo.getDescComp());
		}
		return model;
	}

	/**
	 * Mirrors the national part of inserirEndereco, again carrying the municipality as a
	 * CidadeIbgeModel that holds only the IBGE code.
	 */
	private static EnderecoNacionalModel inserirLocalTempDom(CadIniTrabComVinculoLocalTempDomVO vo, Conexao conexao) {
		if (vo == null) return null;
		EnderecoNacionalModel model = new EnderecoNacionalModel();
		model.setTpLograd(vo.getTpLograd());
		model.setDscLograd(vo.getDscLograd());
		model.setNrLograd(vo.getNrLograd());
		model.setComplemento(vo.getComplemento());
		model.setBairro(vo.getBairro());
		model.setCep(vo.getCep());
		model.setCodMunic(new CidadeIbgeModel());
		model.getCodMunic().setCodigoIbge(vo.getCodMunic());
		model.setUf(vo.getUf());
		return conexao.inserir(model);
	}

	private static ContratoTrabalhadorComVinculoModel inserirHorContratual(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoHorContratualVO vo) {
		if (vo != null) {
			model.setQtdHrsSem(vo.getQtdHrsSem());
			model.setTpJornada(vo.getTpJornada());
			model.setTmpParc(vo.getTmpParc());
			model.setHorNoturno(vo.getHorNoturno());
			model.setDscJorn(vo.getDscJorn());
		}
		return model;
	}

	private static ContratoTrabalhadorComVinculoModel inserirAlvaraJudicial(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoAlvaraJudicialVO vo) {
		if (vo != null) {
			model.setNrProcJud(vo.getNrProcJud());
		}
		return model;
	}

	/**
	 * This method and the two after it each copy their group into suffixed contract columns, and
	 * do nothing when the group is absent.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirSucessaoVinc(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoSucessaoVincVO vo) {
		if (vo != null) {
			model.setTpInscSucessaoVinc(vo.getTpInsc());
			model.setNrInscSucessaoVinc(vo.getNrInsc());
			model.setMatricAntSucessaoVinc(vo.getMatricAnt());
			model.setDtTransfSucessaoVinc(vo.getDtTransf());
			model.setObservacaoSucessaoVinc(vo.getObservacao());
		}
		return model;
	}

	private static ContratoTrabalhadorComVinculoModel inserirTransfDom(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoTransfDomVO vo) {
		if(vo != null) {
			model.setCpfSubstituidoTransfDom(vo.getCpfSubstituido());
			model.setMatricAntTransfDom(vo.getMatricAnt());
			model.setDtTransfTransfDom(vo.getDtTransf());
		}
		return model;
	}

	private static ContratoTrabalhadorComVinculoModel inserirMudancaCpf(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoMudancaCpfVO vo) {
		if(vo != null) {
			model.setCpfAntMudancaCpf(vo.getCpfAnt());
			model.setMatricAntMudancaCpf(vo.getMatricAnt());
			model.setDtAltCPFMudancaCpf(vo.getDtAltCPF());
			model.setObservacaoMudancaCpf(vo.getObservacao());
		}
		return model;
	}

	/**
	 * Writes the afastamento in two places. Its start date and reason go onto the contract, and a
	 * separate afastamento record is inserted with the CPF, both matrículas, the idSrh checked in
	 * inserir, the client and a period open from the current competência. That record gets no
	 * contract id; it relates to the contract only through these values.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirAfastamento(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoAfastamentoVO vo, String cpfTrab, Integer idSrh, UUID idCliente, Conexao conexao) {
		if(vo != null) {
			model.setDtIniAfast(vo.getDtIniAfast());
			model.setCodMotAfast(vo.getCodMotAfast());
			AfastamentoModel afastamentoModel = new AfastamentoModel();
			afastamentoModel.setCpfTrab(cpfTrab);
			afastamentoModel.setMatricula(model.getMatricula());
			afastamentoModel.setMatriculaSrh(model.getMatriculaSrh());
			afastamentoModel.setIdSrh(idSrh);
			afastamentoModel.setDtIniAfast(vo.getDtIniAfast());
			afastamentoModel.setCodMotAfast(vo.getCodMotAfast());
			afastamentoModel.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
			afastamentoModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			afastamentoModel.setIdCliente(idCliente);
			conexao.inserir(afastamentoModel);
		}
		return model;
	}

	/**
	 * Only the termination date is copied, and only when the group exists.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirDesligamento(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoDesligamentoVO vo) {
		if(vo != null) {
			model.setDtDeslig(vo.getDtDeslig());
		}
		return model;
	}

	/**
	 * Follows the same pattern as inserirAfastamento. The start date goes onto the contract, and a
	 * separate cessão record is inserted with the worker's CPF, matrículas, idSrh, client and an
	 * open period.
	 */
	private static ContratoTrabalhadorComVinculoModel inserirCessao(ContratoTrabalhadorComVinculoModel model, CadIniTrabComVinculoCessaoVO vo, String cpfTrab, Integer idSrh, UUID idCliente, Conexao conexao) {
		if(vo != null) {
			model.setDtIniCessao(vo.getDtIniCessao());
			CessaoModel cessaoModel = new CessaoModel();
			cessaoModel.setCpfTrab(cpfTrab);
			cessaoModel.setMatricula(model.getMatricula());
			cessaoModel.setMatriculaSrh(model.getMatriculaSrh());
			cessaoModel.setIdSrh(idSrh);
			cessaoModel.setDtIniCessao(vo.getDtIniCessao());
			cessaoModel.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
			cessaoModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			cessaoModel.setIdCliente(idCliente);
			conexao.inserir(cessaoModel);
		}
		return model;
	}

	/**
	 * Writes one observation row per item, linked through a contract model that holds only the id.
	 * A null or empty list writes nothing.
	 */
	private static void inserirObservacoes(List<CadIniTrabComVinculoObservacaoVO> observacoesVO, BigInteger idContratoTrabalhadorComVinculo, Conexao conexao) {
		if (observacoesVO == null || observacoesVO.isEmpty()) return;
		for (CadIniTrabComVinculoObservacaoVO observacao : observacoesVO) {
			ContratoTrabalhadorComVinculoObservacaoModel model = new ContratoTrabalhadorComVinculoObservacaoModel();
			model.setContrato(new ContratoTrabalhadorComVinculoModel());
			model.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
			model.setObservacao(observacao.getObservacao());
			conexao.inserir(model);
		}
	}

	/**
	 * Uses the same pattern for training codes: one row per item, linked by contract id only.
	 */
	private static void inserirTreinamentos(List<CadIniTrabComVinculoTreiCapVO> treinamentosVO, BigInteger idContratoTrabalhadorComVinculo, Conexao conexao) {
		if (treinamentosVO == null || treinamentosVO.isEmpty()) return;
		for (CadIniTrabComVinculoTreiCapVO treinamento : treinamentosVO) {
			ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel model = new ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel();
			model.setContrato(new ContratoTrabalhadorComVinculoModel());
			model.getContrato().setIdContratoTrabalhadorComVinculo(idContratoTrabalhadorComVinculo);
			model.setCodTreiCap(treinamento.getCodTreiCap());
			conexao.inserir(model);
		}
	}

	/**
	 * Inserts the link row between the worker version in use and the new contract. Both sides are
	 * referenced only by id, so both must already be persisted. When the worker was unchanged, the
	 * contract is linked to the existing row.
	 */
	private static void criarVinculoTrabalhadorContrato(TrabalhadorModel trabalhadorModel, ContratoTrabalhadorComVinculoModel contratoModel, Conexao conexao) {
		ContratoComVinculoTrabalhadorModel vinculo = new ContratoComVinculoTrabalhadorModel();
		vinculo.setTrabalhador(new TrabalhadorModel());
		vinculo.getTrabalhador().setIdTrabalhador(trabalhadorModel.getIdTrabalhador());
		vinculo.setContratoTrabalhadorComVinculo(new ContratoTrabalhadorComVinculoModel());
		vinculo.getContratoTrabalhadorComVinculo().setIdContratoTrabalhadorComVinculo(contratoModel.getIdContratoTrabalhadorComVinculo());
		conexao.inserir(vinculo);
	}

	/**
	 * Prefers the celetista admission date. The estatutário exercise date is used only when there
	 * is no celetista, and null is returned when neither regime was filled.
	 */
	private static Date retornarDataAdmissaoExercicio(ContratoTrabalhadorComVinculoModel model) {
		if (model.getCeletista() != null) return model.getCeletista().getDtAdm();
		if (model.getEstatutario() != null) return model.getEstatutario().getDtExercicio();
		return null;
	}

}
