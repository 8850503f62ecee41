/*
 * Registers a worker without an employment bond together with that worker's contract, building on
 * an integration DTO wrapped in edit VOs. The entry point looks up the active worker by CPF and
 * compares the stored data with what was received. When the worker is new or changed, it closes
 * any existing record and inserts a fresh version of the worker with its person, address and
 * dependents. It then inserts the contract with its optional complementary records and any leave,
 * links the contract to the worker, and queues an S-2300 inclusion pendency. The same Conexao is
 * passed to every step, so all writes go through that one connection.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoCedidoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoDependenteVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoDirigenteSindicalVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEnderecoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEstagiarioVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoInfoTSVInicioVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoMandatoEletivoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoTrabalhadorVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoVO;
import br.com.seltebex.esocial.business.dadoscompartilhados.AtualizacaoDadosCompartilhadosResolvedor;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.IntegracaoTrabalhadorContratoSemVinculoDTO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;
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
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorSemVinculoInserir {
	
	/**
	 * Returns the collected messages, which end with a success entry. A missing leave id is
	 * recorded as an error message, not thrown. Exceptions from any persistence step propagate to
	 * the caller.
	 */
	public static EsMensagens inserir(IntegracaoTrabalhadorContratoSemVinculoDTO dto, 
		    UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		
		// Instancia o VO com o DTO recebido
		CadIniTrabSemVinculoVO voRecebido = new CadIniTrabSemVinculoVO(dto);

		// Verifica se o trabalhador já está cadastrado
		TrabalhadorModel trabalhadorModel = new TrabalhadorPersistence(conexao)
		    .buscarTrabalhadorAtivoPeloCpf(idCliente, voRecebido.getTrabalhador().getCpfTrab());
        // This is computed before the update below because that update changes the stored model.
        // It is false for an unknown CPF, so the null check in the next condition is what sends
        // new workers through the insert path.
        boolean possuiAlteracoesTrabalhadorJaCadastrado = 
            possuiAlteracoesTrabalhadorJaCadastrado(voRecebido.getTrabalhador(), trabalhadorModel);

		// Insere ou atualiza as informações do trabalhador
		if (trabalhadorModel == null || possuiAlteracoesTrabalhadorJaCadastrado) {
			// The order matters. The old record is closed first, and the returned model then feeds
			// inserirTrabalhador, which reads the old person and any fields the VO does not
			// supply. For a new worker both calls receive null, and the worker is built from the
			// VO alone.
			trabalhadorModel = atualizarTrabalhadorJaCadastradoCasoExista(trabalhadorModel, conexao); 
			trabalhadorModel = inserirTrabalhador(voRecebido, trabalhadorModel, idCliente, conexao);
		}

	    // Stays null when the DTO has no leave. In that case inserirAfastamento also receives a
	    // null VO and inserts nothing.
	    Integer idSrhAfastamento = null;
		if(dto.getInfoTSV().getAfastamento() != null) {
		    if(dto.getInfoTSV().getAfastamento().getIdSrh() == null) esMensagens.adicionarNovoErroNaoVazio("Campo de identificação do afastamento");
            idSrhAfastamento = dto.getInfoTSV().getAfastamento().getIdSrh();
		}
		
		// Insere o contrato e seus dados de acordo com o VO do cadastro inicial do trabalhador
		ContratoTrabalhadorSemVinculoModel contratoModel = inserirContrato(voRecebido.getInfoTSVInicio(), 
		        trabalhadorModel.getPessoa().getCpf(),idSrhAfastamento, idCliente, conexao);

		// Cria a associação entre o contrato e o trabalhador inserido / atualizado
		criarVinculoTrabalhadorContrato(trabalhadorModel, contratoModel, conexao);
		
		// Insere a pendência de envio do S-2300 deste cadastro inicial
		String descricao = CadastroInicialUtils.descricaoPendencia(voRecebido.getTrabalhador().getCpfTrab(), voRecebido.getTrabalhador().getNmTrab(), contratoModel.getMatricula());
		// The pendency release date is derived from the contract start date by the shared helper,
		// so the pendency is tied to the contract and not to the time of the call.
		Date dtLiberacao = CadastroInicialUtils.ajustarDataParaUmaSemanaAtras(contratoModel.getDtInicio());
		// The pendency is keyed by the new contract id, with event S-2300 and send type INCLUSAO.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, contratoModel.getIdContratoTrabalhadorSemVinculo(), ArquivoEsocial.S_2300, descricao, TipoEnvio.INCLUSAO, dtLiberacao);
		
		// Atualiza os dados compartilhados quando o trabalhador já cadastrado foi alterado
		if(possuiAlteracoesTrabalhadorJaCadastrado) {
		    // Runs only for a worker that already existed and had differences. A brand-new worker
		    // does not trigger the shared-data update.
		    AtualizacaoDadosCompartilhadosResolvedor.atualizarDadosCompartilhados(trabalhadorModel, idCliente, conexao);
		}
		
		esMensagens.adicionarNovoSucesso("Cadastro inicial inserido");
		return esMensagens;
	}
	
    /**
     * Ends the validity of the current worker version instead of deleting it, so the next insert
     * becomes the new active version. A null input returns null, so callers can pass the lookup
     * result straight through.
     */
    private static TrabalhadorModel atualizarTrabalhadorJaCadastradoCasoExista(TrabalhadorModel trabalhadorModel, Conexao conexao) {
        if(trabalhadorModel == null) return null;
        
        // Takes one month back from the current moment, so the closed record ends in the period
        // before the one the new version starts in.
        Date competenciaAnterior = TrataData.adicionarMesesToDate(TrataData.getAgoraCalendar().getTime(), -1);
        trabalhadorModel.setDataFim(ComunsEsocial.montarPeriodoComoInteiroPelaData(competenciaAnterior));
        // The model returned by conexao.atualizar replaces the caller's reference and is the one
        // later used as the old model.
        return conexao.atualizar(trabalhadorModel);
    }

    /**
     * Rebuilds a VO from the stored worker, its person, addresses and dependents, then relies on
     * the VO equals to decide whether anything differs. The collections are copied into new
     * ArrayLists before the VO is built. With no stored worker it returns false.
     */
    private static boolean possuiAlteracoesTrabalhadorJaCadastrado(CadIniTrabSemVinculoTrabalhadorVO voRecebido, TrabalhadorModel trabalhador) {
        if(trabalhador == null) return false;
        // The person of the stored worker is dereferenced here, so a stored worker is expected to
        // always have a person with address and dependent collections.
        CadIniTrabSemVinculoTrabalhadorVO voTrabalhador = new CadIniTrabSemVinculoTrabalhadorVO(trabalhador, trabalhador.getPessoa(), new ArrayList<>(trabalhador.getPessoa().getEnderecos()), new ArrayList<>(trabalhador.getPessoa().getDependentes()));
        return !voTrabalhador.equals(voRecebido);
    }

    /**
     * Always inserts a new person row instead of updating the old one, then attaches one address
     * and the dependents to the new id. The birth date is read from the nascimento block without a
     * null check, so that block must be present in the received VO.
     */
    private static PessoaModel inserirPessoa(CadIniTrabSemVinculoTrabalhadorVO trabalhadorVo, TrabalhadorModel trabalhadorModel, Conexao conexao) {
        PessoaModel pessoaModelAntigo = trabalhadorModel == null ? null : trabalhadorModel.getPessoa();
        // Starts from a copy of the old person's fields, with no id copied, so that
        // conexao.inserir creates a new row.
        PessoaModel pessoaModel = instanciarPessoa(pessoaModelAntigo);
        pessoaModel.setCpf(trabalhadorVo.getCpfTrab());
        pessoaModel.setNome(trabalhadorVo.getNmTrab());
        pessoaModel.setSexo(trabalhadorVo.getSexo());
        pessoaModel.setRacaCor(trabalhadorVo.getRacaCor());
        pessoaModel.setEstCiv(trabalhadorVo.getEstCiv());
        pessoaModel.setDtNascto(trabalhadorVo.getNascimento().getDtNascto());
        
        // The insert must happen first, because the address and the dependents need the generated
        // idPessoa.
        pessoaModel = conexao.inserir(pessoaModel);
        
        // Insere os dados do endereço e os dependentes
        inserirEndereco(trabalhadorVo.getEndereco(), pessoaModel.getIdPessoa(), conexao);
        inserirDependentes(trabalhadorVo.getDependentes(), pessoaModel.getIdPessoa(), conexao);
        return pessoaModel;        
    }

    /**
     * Builds a brand-new contract model and inserts it once, at the end. Complementary records
     * such as the union leader, ceded worker, elected mandate and intern are each inserted first,
     * so the contract can reference them. cpfTrab and idSrhAfastamento are only passed on to the
     * leave record.
     */
    private static ContratoTrabalhadorSemVinculoModel inserirContrato(CadIniTrabSemVinculoInfoTSVInicioVO vo, 
            String cpfTrab, Integer idSrhAfastamento, UUID idCliente, Conexao conexao) {
		ContratoTrabalhadorSemVinculoModel contratoModel = new ContratoTrabalhadorSemVinculoModel();
		// Each complementary block is persisted only when infoComplementares and that specific
		// block are present.
		if(vo.getInfoComplementares() != null && vo.getInfoComplementares().getInfoDirigenteSindical() != null) {
		    contratoModel.setInfoDirigenteSindical(inserirDirigenteSindical(vo.getInfoComplementares().getInfoDirigenteSindical(), conexao));
		}else if(contratoModel.getInfoDirigenteSindical() != null) {
		    conexao.excluir(contratoModel.getInfoDirigenteSindical());
		    contratoModel.setInfoDirigenteSindical(null);
		}
		if(vo.getInfoComplementares() != null && vo.getInfoComplementares().getInfoTrabCedido() != null) {
		    contratoModel.setInfoTrabCedido(inserirTrabalhadorCedido(vo.getInfoComplementares().getInfoTrabCedido(), conexao));
		}else if(contratoModel.getInfoTrabCedido() != null) {
            conexao.excluir(contratoModel.getInfoTrabCedido());
            contratoModel.setInfoTrabCedido(null);
        }
		if(vo.getInfoComplementares() != null && vo.getInfoComplementares().getInfoMandElet() != null) {
		    contratoModel.setInfoMandElet(inserirMandatoEletivo(vo.getInfoComplementares().getInfoMandElet(), conexao));
		}else if(contratoModel.getInfoMandElet() != null) {
            conexao.excluir(contratoModel.getInfoMandElet());
            contratoModel.setInfoMandElet(null);
        }
		if(vo.getInfoComplementares() != null && vo.getInfoComplementares().getInfoEstagiario() != null) {
		    contratoModel.setInfoEstagiario(inserirEstagiario(vo.getInfoComplementares().getInfoEstagiario(), conexao));
		}else if(contratoModel.getInfoEstagiario()!= null) {
            conexao.excluir(contratoModel.getInfoEstagiario());
            contratoModel.setInfoEstagiario(null);
        }
		// cadIni is resolved from the contract start date by the shared helper.
		contratoModel.setCadIni(ComunsEsocial.resolveCadIni(vo.getDtInicio()));
		// The registration number is set only when the VO provides one, so a null matricula leaves
		// the model's own value untouched. The SRH registration number below is set
		// unconditionally.
		if(vo.getMatricula() != null) contratoModel.setMatricula(vo.getMatricula());
		contratoModel.setMatriculaSrh(vo.getMatriculaSrh());
		contratoModel.setCodCateg(vo.getCodCateg());
		contratoModel.setDtInicio(vo.getDtInicio());
		contratoModel.setNrProcTrab(vo.getNrProcTrab());
		contratoModel.setNatAtividade(vo.getNatAtividade());
		// All cargo, salary, FGTS and general workplace fields are read only when
		// infoComplementares is present. Otherwise they keep the defaults of the new model.
		if(vo.getInfoComplementares() != null) {
		    if(vo.getInfoComplementares().getCargoFuncao() != null) {
		        contratoModel.setNmCargo(vo.getInfoComplementares().getCargoFuncao().getNmCargo());
		        contratoModel.setCBOCargo(vo.getInfoComplementares().getCargoFuncao().getCboCargo());
		        contratoModel.setNmFuncao(vo.getInfoComplementares().getCargoFuncao().getNmFuncao());
		        contratoModel.setCBOFuncao(vo.getInfoComplementares().getCargoFuncao().getCboFuncao());
		    }
		    if(vo.getInfoComplementares().getRemuneracao() != null) {
		        contratoModel.setVrSalFx(vo.getInfoComplementares().getRemuneracao().getVrSalFx());
		        contratoModel.setUndSalFixo(vo.getInfoComplementares().getRemuneracao().getUndSalFixo());
		        contratoModel.setDscSalVar(vo.getInfoComplementares().getRemuneracao().getDscSalVar());
		    }
		    if(vo.getInfoComplementares().getFgts() != null) {
		        contratoModel.setDtOpcFGTS(vo.getInfoComplementares().getFgts().getDtOpcFGTS());
		    }
		    // Returns the same instance. When no general workplace is given, nothing is changed.
		    contratoModel = inserirLocalTrabGeral(contratoModel, vo.getInfoComplementares().getLocalTrabGeral());
		}
		// CPF change data is copied only when the mudancaCPF block exists.
		if(vo.getMudancaCPF() != null) {
		    contratoModel.setCpfAnt(vo.getMudancaCPF().getCpfAnt());
		    contratoModel.setMatricAnt(vo.getMudancaCPF().getMatricAnt());
		    contratoModel.setDtAltCPF(vo.getMudancaCPF().getDtAltCPF());
		    contratoModel.setObservacao(vo.getMudancaCPF().getObservacao());
		}
		// Must run after matricula and matriculaSrh are set, because the leave record copies both
		// from the contract model.
		contratoModel = inserirAfastamento(contratoModel, vo.getAfastamento(), cpfTrab, idSrhAfastamento, idCliente, conexao);

		if(vo.getTermino() != null) {
		    contratoModel.setDtTerm(vo.getTermino().getDtTerm());
		}
		
		contratoModel.setIdCliente(idCliente);
		// The contract is valid from the current period up to the maximum final period, the same
		// open-ended range used for the worker and the leave.
		contratoModel.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
		contratoModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		// Returns the inserted instance, which carries the generated contract id used for the link
		// and the pendency.
		return contratoModel = conexao.inserir(contratoModel);
	}

    /**
     * Returns null for a null VO. Otherwise it copies the seven fields and returns the inserted
     * model with its generated key.
     */
    private static DirigenteSindicalModel inserirDirigenteSindical(CadIniTrabSemVinculoDirigenteSindicalVO vo, Conexao conexao) {
        if(vo == null) return null;
        DirigenteSindicalModel model = new DirigenteSindicalModel();
        model.setCategOrig(vo.getCategOrig());
        model.setTpInsc(vo.getTpInsc());
        model.setNrInsc(vo.getNrInsc());
        model.setDtAdmOrig(vo.getDtAdmOrig());
        model.setMatricOrig(vo.getMatricOrig());
        model.setTpRegTrab(vo.getTpRegTrab());
        model.setTpRegPrev(vo.getTpRegPrev());
        return conexao.inserir(model);
    }

    /**
     * Same pattern as the union leader: null in, null out, otherwise insert a ceded-worker row
     * built from the VO.
     */
    private static CedidoModel inserirTrabalhadorCedido(CadIniTrabSemVinculoCedidoVO vo, Conexao conexao) {
        if(vo == null) return null;
        CedidoModel model = new CedidoModel();
        model.setCategOrig(vo.getCategOrig());
        model.setCnpjCednt(vo.getCnpjCednt());
        model.setMatricCed(vo.getMatricCed());
        model.setDtAdmCed(vo.getDtAdmCed());
        model.setTpRegTrab(vo.getTpRegTrab());
        model.setTpRegPrev(vo.getTpRegPrev());
        return conexao.inserir(model);
    }

    /**
     * Null in, null out. Otherwise it inserts an elected-mandate row with the origin category,
     * CNPJ, registration number, start date, pay indicator and regimes.
     */
    private static MandatoEletivoModel inserirMandatoEletivo(CadIniTrabSemVinculoMandatoEletivoVO vo, Conexao conexao) {
        if(vo == null) return null;
        MandatoEletivoModel model = new MandatoEletivoModel();
        model.setCategOrig(vo.getCategOrig());
        model.setCnpjOrig(vo.getCnpjOrig());
        model.setMatricOrig(vo.getMatricOrig());
        model.setDtExercOrig(vo.getDtExercOrig());
        model.setIndRemunCargo(vo.getIndRemunCargo());
        model.setTpRegTrab(vo.getTpRegTrab());
        model.setTpRegPrev(vo.getTpRegPrev());
        return conexao.inserir(model);
    }

    /**
     * The school is recorded either by CNPJ alone or by name plus a separately inserted national
     * address. The address row is created only when an institution is given without a CNPJ.
     */
    private static EstagiarioModel inserirEstagiario(CadIniTrabSemVinculoEstagiarioVO vo, Conexao conexao) {
        if(vo == null) return null;
        EnderecoNacionalModel enderecoInstEnsino = null;
        if(vo.getInstEnsino() != null && vo.getInstEnsino().getCnpjInstEnsino() == null) {
            enderecoInstEnsino = new EnderecoNacionalModel();
            enderecoInstEnsino.setDscLograd(vo.getInstEnsino().getDscLograd());
            enderecoInstEnsino.setNrLograd(vo.getInstEnsino().getNrLograd());
            enderecoInstEnsino.setBairro(vo.getInstEnsino().getBairro());
            enderecoInstEnsino.setCep(vo.getInstEnsino().getCep());
            // The city is attached as a CidadeIbgeModel holding only the IBGE code, and only when
            // a code was sent. Otherwise codMunic stays null.
            if(vo.getInstEnsino() != null && vo.getInstEnsino().getCodMunic() != null) {
                enderecoInstEnsino.setCodMunic(new CidadeIbgeModel());
                enderecoInstEnsino.getCodMunic().setCodigoIbge(vo.getInstEnsino().getCodMunic());
            }
            enderecoInstEnsino.setUf(vo.getInstEnsino().getUf());
            // The address is inserted before the intern row, so the intern can reference its
            // generated key.
            enderecoInstEnsino = conexao.inserir(enderecoInstEnsino);
        }
        EstagiarioModel model = new EstagiarioModel();
        model.setNatEstagio(vo.getNatEstagio());
        model.setNivEstagio(vo.getNivEstagio());
        model.setAreaAtuacao(vo.getAreaAtuacao());
        model.setNrApol(vo.getNrApol());
        model.setDtPrevTerm(vo.getDtPrevTerm());
        if(vo.getInstEnsino() != null) {
            // The CNPJ is always copied when an institution exists, even if it is null. Name and
            // address are filled only in the no-CNPJ case, matching the address branch above.
            model.setCnpjInstEnsino(vo.getInstEnsino().getCnpjInstEnsino());
            if(vo.getInstEnsino().getCnpjInstEnsino() == null) {
                model.setNmRazao(vo.getInstEnsino().getNmRazao());
                model.setEnderecoInstEnsino(enderecoInstEnsino);
            }
        }
        // The integration agent and supervisor are optional. Their CNPJ or CPF is copied only when
        // the block is present.
        if(vo.getAgeIntegracao() != null) {
            model.setCnpjAgntInteg(vo.getAgeIntegracao().getCnpjAgntInteg());
        }
        if(vo.getSupervisorEstagio() != null) {
            model.setCpfSupervisor(vo.getSupervisorEstagio().getCpfSupervisor());
        }
        return conexao.inserir(model);
    }

    /**
     * Copies inscription type, number and complement into the contract's general workplace
     * columns. It does not persist anything; the contract insert saves them later.
     */
    private static ContratoTrabalhadorSemVinculoModel inserirLocalTrabGeral(ContratoTrabalhadorSemVinculoModel contratoModel, CadIniTrabSemVinculoLocalTrabGeralVO localTrabGeral) {
        if(localTrabGeral == null) return contratoModel;
        contratoModel.setTpInscLocalTrabGeral(localTrabGeral.getTpInsc());
        contratoModel.setNrInscLocalTrabGeral(localTrabGeral.getNrInsc());
        contratoModel.setDescCompLocalTrabGeral(localTrabGeral.getDescComp());
        return contratoModel;
    }

    /**
     * Writes the leave start and reason on the contract and also inserts a separate
     * AfastamentoModel keyed by worker CPF, registration numbers, SRH id and client. A null VO
     * leaves the model unchanged and inserts nothing.
     */
    private static ContratoTrabalhadorSemVinculoModel inserirAfastamento(ContratoTrabalhadorSemVinculoModel model, 
            CadIniTrabSemVinculoAfastamentoVO vo, String cpfTrab, Integer idSrh, UUID idCliente, Conexao conexao) {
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
          // The leave's validity runs from the current general period to the maximum final period.
          afastamentoModel.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
          afastamentoModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
          afastamentoModel.setIdCliente(idCliente);
          
          // The return value is not kept, because the contract model does not reference the leave
          // row.
          conexao.inserir(afastamentoModel);
        }
        return model;
    }

    /**
     * Inserts the join row between the worker and the contract using stub models that carry only
     * ids. Both ids must already have been generated by earlier inserts.
     */
    private static void criarVinculoTrabalhadorContrato(TrabalhadorModel trabalhadorModel, ContratoTrabalhadorSemVinculoModel contratoModel, Conexao conexao) {
        ContratoSemVinculoTrabalhadorModel vinculo = new ContratoSemVinculoTrabalhadorModel();
        vinculo.setTrabalhador(new TrabalhadorModel());
        vinculo.getTrabalhador().setIdTrabalhador(trabalhadorModel.getIdTrabalhador());
        vinculo.setContratoTrabalhadorSemVinculo(new ContratoTrabalhadorSemVinculoModel());
        vinculo.getContratoTrabalhadorSemVinculo().setIdContratoTrabalhadorSemVinculo(contratoModel.getIdContratoTrabalhadorSemVinculo());
        conexao.inserir(vinculo);
    }

    /**
     * Returns a new, unsaved person with the old person's data fields but no id. For a null input
     * it returns an empty person.
     */
    private static PessoaModel instanciarPessoa(PessoaModel modelAntigo) {
        PessoaModel modelNovo = new PessoaModel();
        if(modelAntigo == null) return modelNovo;
        modelNovo.setCpf(modelAntigo.getCpf());
        modelNovo.setNome(modelAntigo.getNome());
        modelNovo.setSexo(modelAntigo.getSexo());
        modelNovo.setRacaCor(modelAntigo.getRacaCor());
        modelNovo.setEstCiv(modelAntigo.getEstCiv());
        modelNovo.setDtNascto(modelAntigo.getDtNascto());
        return modelNovo;
    }

    /**
     * Expects a non-null VO, because getBrasil is called on it directly. The national and foreign
     * parts are inserted independently, so both, one or neither may be saved before the address
     * row that joins them to the person.
     */
    private static EnderecoModel inserirEndereco(CadIniTrabSemVinculoEnderecoVO vo, BigInteger idPessoa, Conexao conexao) {
        EnderecoModel model = new EnderecoModel();
        if(vo.getBrasil() != null) {
            model.setNacional(new EnderecoNacionalModel());
            model.getNacional().setTpLograd(vo.getBrasil().getTpLograd());
            model.getNacional().setDscLograd(vo.getBrasil().getDscLograd());
            model.getNacional().setNrLograd(vo.getBrasil().getNrLograd());
            model.getNacional().setComplemento(vo.getBrasil().getComplemento());
            model.getNacional().setBairro(vo.getBrasil().getBairro());
            model.getNacional().setCep(vo.getBrasil().getCep());
            
            // The city is referenced through a CidadeIbgeModel holding only the IBGE code taken
            // from the VO.
            model.getNacional().setCodMunic(new CidadeIbgeModel());
            model.getNacional().getCodMunic().setCodigoIbge(vo.getBrasil().getCodMunic());
            model.getNacional().setUf(vo.getBrasil().getUf());
            model.setNacional(conexao.inserir(model.getNacional()));
        }
        if(vo.getExterior() != null) {
            model.setExterior(new EnderecoExteriorModel());
            model.getExterior().setPaisResid(vo.getExterior().getPaisResid());
            model.getExterior().setDscLograd(vo.getExterior().getDscLograd());
            model.getExterior().setNrLograd(vo.getExterior().getNrLograd());
            model.getExterior().setComplemento(vo.getExterior().getComplemento());
            model.getExterior().setBairro(vo.getExterior().getBairro());
            model.getExterior().setNmCid(vo.getExterior().getNmCid());
            model.getExterior().setCodPostal(vo.getExterior().getCodPostal());
            model.setExterior(conexao.inserir(model.getExterior()));
        }
        // The person is linked by id only, through a stub PessoaModel.
        model.setPessoa(new PessoaModel());
        model.getPessoa().setIdPessoa(idPessoa);
        return conexao.inserir(model);
    }

    /**
     * A null or empty list inserts nothing. Otherwise each entry becomes its own dependent row
     * linked to idPessoa, with no check for duplicates, so two equal entries produce two rows.
     */
    private static void inserirDependentes(List<CadIniTrabSemVinculoDependenteVO> dependentes, BigInteger idPessoa, Conexao conexao) {
        if(dependentes == null || dependentes.isEmpty()) return;
        for(CadIniTrabSemVinculoDependenteVO dependente : dependentes) {
            DependenteModel model = new DependenteModel();
            model.setPessoa(new PessoaModel());
            model.getPessoa().setIdPessoa(idPessoa);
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
     * Inserts a new worker version whose person is also freshly inserted. VO blocks that are
     * absent, such as nascimento, trabImig, infoDeficiencia or contato, keep the values copied
     * from the old version. Fields the VO never sets, such as infoCota and observacao, come only
     * from the old version.
     */
    private static TrabalhadorModel inserirTrabalhador(CadIniTrabSemVinculoVO voRecebido, TrabalhadorModel modelAntigo, UUID idCliente, Conexao conexao) {
        PessoaModel pessoaModel = inserirPessoa(voRecebido.getTrabalhador(), modelAntigo, conexao);
        TrabalhadorModel novoModel = instanciarTrabalhador(modelAntigo);
        novoModel.setPessoa(pessoaModel);
        novoModel.setGrauInstr(voRecebido.getTrabalhador().getGrauInstr());
        novoModel.setNmSoc(voRecebido.getTrabalhador().getNmSoc());
        if(voRecebido.getTrabalhador().getNascimento() != null) {
            novoModel.setPaisNascto(voRecebido.getTrabalhador().getNascimento().getPaisNascto());
            novoModel.setPaisNac(voRecebido.getTrabalhador().getNascimento().getPaisNac());
        }
        if(voRecebido.getTrabalhador().getTrabImig() != null) {
            novoModel.setTmpResid(voRecebido.getTrabalhador().getTrabImig().getTmpResid());
            novoModel.setCondIng(voRecebido.getTrabalhador().getTrabImig().getCondIng());
        }
        if(voRecebido.getTrabalhador().getInfoDeficiencia() != null) {
            novoModel.setDefFisica(voRecebido.getTrabalhador().getInfoDeficiencia().getDefFisica());
            novoModel.setDefVisual(voRecebido.getTrabalhador().getInfoDeficiencia().getDefVisual());
            novoModel.setDefAuditiva(voRecebido.getTrabalhador().getInfoDeficiencia().getDefAuditiva());
            novoModel.setDefMental(voRecebido.getTrabalhador().getInfoDeficiencia().getDefMental());
            novoModel.setDefIntelectual(voRecebido.getTrabalhador().getInfoDeficiencia().getDefIntelectual());
            novoModel.setReabReadap(voRecebido.getTrabalhador().getInfoDeficiencia().getReabReadap());
        }
        if(voRecebido.getTrabalhador().getContato() != null) {
            novoModel.setFonePrinc(voRecebido.getTrabalhador().getContato().getFonePrinc());
            novoModel.setEmailPrinc(voRecebido.getTrabalhador().getContato().getEmailPrinc());
        }
        
        // The new version is open from the current period to the maximum final period. This
        // follows the closed version, which ended in the previous period.
        novoModel.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
        novoModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        novoModel.setIdCliente(idCliente);
        return conexao.inserir(novoModel);
    }
    
    /**
     * Copies the old worker's attributes without its id or person, so the result is inserted as a
     * new row. With no old worker it returns an empty model.
     */
    private static TrabalhadorModel instanciarTrabalhador(TrabalhadorModel modelAntigo) {
        TrabalhadorModel novoModel = new TrabalhadorModel();
        if(modelAntigo == null) return novoModel;
        novoModel.setGrauInstr(modelAntigo.getGrauInstr());
        novoModel.setNmSoc(modelAntigo.getNmSoc());
        novoModel.setPaisNascto(modelAntigo.getPaisNascto());
        novoModel.setPaisNac(modelAntigo.getPaisNac());
        novoModel.setTmpResid(modelAntigo.getTmpResid());
        novoModel.setCondIng(modelAntigo.getCondIng());
        novoModel.setDefFisica(modelAntigo.getDefFisica());
        novoModel.setDefVisual(modelAntigo.getDefVisual());
        novoModel.setDefAuditiva(modelAntigo.getDefAuditiva());
        novoModel.setDefMental(modelAntigo.getDefMental());
        novoModel.setDefIntelectual(modelAntigo.getDefIntelectual());
        novoModel.setReabReadap(modelAntigo.getReabReadap());
        novoModel.setInfoCota(modelAntigo.getInfoCota());
        novoModel.setObservacao(modelAntigo.getObservacao());
        novoModel.setFonePrinc(modelAntigo.getFonePrinc());
        novoModel.setEmailPrinc(modelAntigo.getEmailPrinc());
        return novoModel;
    }

}
