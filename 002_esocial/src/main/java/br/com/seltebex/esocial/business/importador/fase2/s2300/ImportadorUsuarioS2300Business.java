/*
 * Applies an eSocial S-2300 rectification to an existing initial registration of a worker without
 * employment link, inside a transaction the caller has already opened. The downloaded payload is
 * converted twice, into a worker model and a contract model. The stored contract is found by the
 * payload's matricula and client, and the import goes on only if the category, or an
 * original-category or regime field of the union-leader, ceded-worker or elected-mandate block,
 * differs. The stored person, dependents, addresses, contract blocks and any leave starting on the
 * contract are then overwritten from the payload through the shared Conexao. After that, an XML is
 * regenerated from the stored models, the receipt number is recorded and, optionally, a history
 * log is written.
 */
package br.com.seltebex.esocial.business.importador.fase2.s2300;

import br.com.seltebex.autorizacao.util.jwt.SessaoJwt;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.ImportadorRegistroEventoBusiness;
import br.com.seltebex.esocial.business.importador.fase2.s2205.ConverterJsonParaS2205;
import br.com.seltebex.esocial.business.log.LogHistoricoInserirBusiness;
import br.com.seltebex.esocial.business.log.LogUtils;
import br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.CadIniTrabSemVinculoGeradorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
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
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.HashSet;
import java.util.UUID;

/**
 * Stateless holder of static steps; every read and write goes through the Conexao handed in, so
 * all changes share the caller's transaction.
 */
public class ImportadorUsuarioS2300Business {
	/**
	 * Each early failure returns an EsMensagens with a single error and no database write. On
	 * success nothing is added to the returned messages. Writes from retificarTrabalhador and
	 * retificarContrato happen before the generator check, so if the generator reports a warning
	 * or error those writes have already been issued on conexao, and the caller's transaction
	 * handling decides whether they stay.
	 */
	public static EsMensagens importarXmlComTransacaoAberta(DownloadArquivoXml downloadXml,
			boolean gerarLog,
			UUID idCliente,
			Conexao conexao,
			SessaoJwt sessaoJwt) {
		EsMensagens esMensagens = new EsMensagens();
		// equals is called on the constant, so a null send type is reported as unsupported instead
		// of throwing.
		if (!TipoEnvio.RETIFICACAO.equals(downloadXml.getTipoEnvio())) {
			esMensagens.adicionarNovoErro("Somente o importador de retificação está implementado");
			return esMensagens;
		}

		// Both converters read the same payload; if either returns null the import stops before
		// any database access.
		TrabalhadorModel trabalhadorXml = ConverterJsonParaS2205.converterJsonParaModel(downloadXml.getXml(), null);
		ContratoTrabalhadorSemVinculoModel contratoXml = ConverterJsonParaS2300.converterJsonParaModel(downloadXml.getXml(), null);

		if (trabalhadorXml == null || contratoXml == null) {
			esMensagens.adicionarNovoErro("Erro ao converter o xml em objeto S-2300");
			return esMensagens;
		}

		ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
		// The stored contract is located by the matricula carried in the payload, restricted to
		// the client.
		ContratoTrabalhadorSemVinculoModel contratoBanco = persistence.buscarCadastroInicial(contratoXml.getMatricula(), idCliente);
		if (contratoBanco == null) {
			esMensagens.adicionarNovoErro("Erro ao carregar o cadastro inicial");
			return esMensagens;
		}

		// A payload that repeats the stored category and the regime fields of every block present
		// on both sides is rejected, even if other fields such as salary or address differ.
		if (!verificarCategoriaRegimeTrabalhistaOuPrevidenciarioAlterado(contratoBanco, contratoXml)) {
			esMensagens.adicionarNovoErro("Não foi encontrado alteração na categoria, regime trabalhista ou regime previdenciário");
			return esMensagens;
		}

		// The worker is loaded through the stored contract's id, not through the CPF in the
		// payload.
		TrabalhadorModel trabalhadorBanco = persistence.buscarTrabalhadorDoContrato(contratoBanco.getIdContratoTrabalhadorSemVinculo(), idCliente);
		if (trabalhadorBanco == null) {
			esMensagens.adicionarNovoErro("Erro ao carregar o trabalhador do cadastro inicial");
			return esMensagens;
		}

		// The worker is rectified first so that the CPF passed to retificarContrato is the
		// payload's CPF, which is then used to find the leave record.
		trabalhadorBanco = retificarTrabalhador(trabalhadorBanco, trabalhadorXml, conexao);
		contratoBanco = retificarContrato(contratoBanco, contratoXml, trabalhadorBanco.getPessoa().getCpf(), conexao);

		// The generator gets the already-rectified stored models plus the download. Its warnings
		// or errors are passed on to the caller and stop the import.
		FormularioXml formulario = new CadIniTrabSemVinculoGeradorXml().gerar(contratoBanco, trabalhadorBanco, downloadXml);
		if (formulario.getEsMensagens().contemAvisoOuErro()) {
			esMensagens.adicionar(formulario.getEsMensagens());
			return esMensagens;
		}

		// The same description text goes to the receipt record and to the history log.
		String descricao = CadastroInicialUtils.descricaoPendencia(
				trabalhadorBanco.getPessoa().getCpf(),
				trabalhadorBanco.getPessoa().getNome(),
				contratoBanco.getMatricula());

		// Links the downloaded receipt and the regenerated XML to the contract id.
		ImportadorRegistroEventoBusiness.importarNumeroRecidoComTransacaoAberta(
				downloadXml,
				contratoBanco.getIdContratoTrabalhadorSemVinculo(),
				descricao,
				formulario.getXml(),
				idCliente,
				conexao);

		// sessaoJwt is read only inside this branch, so a caller passing gerarLog false never has
		// its session dereferenced.
		if (gerarLog) {
			String usuarioLogado = LogUtils.gerarIdentificacaoUsuario(sessaoJwt.getCpf(), sessaoJwt.getNomeUsuario());
			LogHistoricoInserirBusiness.registrarLog(usuarioLogado,
					ArquivoEsocial.S_2300,
					TipoEnvio.RETIFICACAO,
					TipoOperacaoLogType.IMPORTACAO,
					contratoBanco.getIdContratoTrabalhadorSemVinculo(),
					descricao,
					idCliente,
					conexao);
		}

        return esMensagens;
	}

	/**
	 * Returns true at the first difference found. The category is checked first, then each
	 * sub-block. A sub-block that exists on only one side does not count as a change, because the
	 * helpers below return false when either side is null.
	 */
	private static boolean verificarCategoriaRegimeTrabalhistaOuPrevidenciarioAlterado(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml) {
		if (!model.getCodCateg().equals(xml.getCodCateg())) {
			return true;
		}

		if (verificarTrocaCategoriaRegimeTrabalhistaOuPrevidenciarioDirigenteSindical(model.getInfoDirigenteSindical(), xml.getInfoDirigenteSindical())) {
			return true;
		}

		if (verificarTrocaCategoriaRegimeTrabalhistaOuPrevidenciarioCedido(model.getInfoTrabCedido(), xml.getInfoTrabCedido())) {
			return true;
		}

		if (verificarTrocaCategoriaRegimeTrabalhistaOuPrevidenciarioMandatoEleitoral(model.getInfoMandElet(), xml.getInfoMandElet())) {
			return true;
		}

		return false;
	}

	/**
	 * Returns false if either side is null. Otherwise it compares original category, labour regime
	 * and social-security regime in that order and reports true on the first mismatch.
	 */
	private static boolean verificarTrocaCategoriaRegimeTrabalhistaOuPrevidenciarioDirigenteSindical(DirigenteSindicalModel model, DirigenteSindicalModel xml) {
		if (model == null) {
			return false;
		}
		if (xml == null) {
			return false;
		}

		if (!model.getCategOrig().equals(xml.getCategOrig())) {
			return true;
		}

		if (!model.getTpRegTrab().equals(xml.getTpRegTrab())) {
			return true;
		}

		if (!model.getTpRegPrev().equals(xml.getTpRegPrev())) {
			return true;
		}

		return false;
	}

	/**
	 * Same rule as the union-leader check, applied to the ceded-worker block.
	 */
	private static boolean verificarTrocaCategoriaRegimeTrabalhistaOuPrevidenciarioCedido(CedidoModel model, CedidoModel xml) {
		if (model == null) {
			return false;
		}
		if (xml == null) {
			return false;
		}

		if (!model.getCategOrig().equals(xml.getCategOrig())) {
			return true;
		}

		if (!model.getTpRegTrab().equals(xml.getTpRegTrab())) {
			return true;
		}

		if (!model.getTpRegPrev().equals(xml.getTpRegPrev())) {
			return true;
		}

		return false;
	}

	/**
	 * Same rule as the union-leader check, applied to the elected-mandate block.
	 */
	private static boolean verificarTrocaCategoriaRegimeTrabalhistaOuPrevidenciarioMandatoEleitoral(MandatoEletivoModel model, MandatoEletivoModel xml) {
		if (model == null) {
			return false;
		}
		if (xml == null) {
			return false;
		}

		if (!model.getCategOrig().equals(xml.getCategOrig())) {
			return true;
		}

		if (!model.getTpRegTrab().equals(xml.getTpRegTrab())) {
			return true;
		}

		if (!model.getTpRegPrev().equals(xml.getTpRegPrev())) {
			return true;
		}

		return false;
	}

	/**
	 * The person, with its dependents and addresses, is persisted inside retificarPessoa before
	 * the worker row is updated. The caller keeps the instance returned by atualizar, not the one
	 * passed in.
	 */
	private static TrabalhadorModel retificarTrabalhador(TrabalhadorModel model, TrabalhadorModel xml, Conexao conexao) {
		model.setPessoa(retificarPessoa(model.getPessoa(), xml.getPessoa(), conexao));
		model.setGrauInstr(xml.getGrauInstr());
		model.setNmSoc(xml.getNmSoc());
		model.setPaisNascto(xml.getPaisNascto());
		model.setPaisNac(xml.getPaisNac());

		model = retificarTrabImig(model, xml);
		model = retificarInfoDeficiencia(model, xml);
		model = retificarContato(model, xml);

		return conexao.atualizar(model);
	}

	/**
	 * Scalar identity fields, CPF included, are overwritten from the payload. Then dependents and
	 * addresses are replaced, and only after that is the person updated.
	 */
	private static PessoaModel retificarPessoa(PessoaModel model, PessoaModel xml, Conexao conexao) {
		model.setCpf(xml.getCpf());
		model.setNome(xml.getNome());
		model.setSexo(xml.getSexo());
		model.setRacaCor(xml.getRacaCor());
		model.setEstCiv(xml.getEstCiv());
		model.setDtNascto(xml.getDtNascto());

		model = retificarDependentes(model, xml, conexao);
		model = retificarEndereco(model, xml, conexao);

		model = conexao.atualizar(model);

		return model;
	}

	/**
	 * Replace-all strategy: every stored dependent is deleted and each payload dependent is
	 * inserted as a new row. A null payload set leaves the person with a null set, while an empty
	 * one leaves an empty set.
	 */
	private static PessoaModel retificarDependentes(PessoaModel model, PessoaModel xml, Conexao conexao) {
		// removendo os dependentes antigos
		if (model.getDependentes() != null && !model.getDependentes().isEmpty()) {
			model.getDependentes().forEach(dependente -> conexao.excluir(dependente));
		}

		if (xml.getDependentes() == null) {
			model.setDependentes(null);
			return model;
		}

		// A fresh set holds only the newly inserted rows, so the deleted instances are not carried
		// over.
		model.setDependentes(new HashSet<>());
		for (DependenteModel dependenteVO : xml.getDependentes()) {
			DependenteModel dependenteModel = new DependenteModel();
			// The link to the owner is a bare PessoaModel carrying only the stored idPessoa, so
			// the payload person's id is never used.
			dependenteModel.setPessoa(new PessoaModel());
			dependenteModel.getPessoa().setIdPessoa(model.getIdPessoa());
			dependenteModel.setTpDep(dependenteVO.getTpDep());
			dependenteModel.setNmDep(dependenteVO.getNmDep());
			dependenteModel.setDtNascto(dependenteVO.getDtNascto());
			dependenteModel.setCpfDep(dependenteVO.getCpfDep());
			dependenteModel.setSexoDep(dependenteVO.getSexoDep());
			dependenteModel.setDepIRRF(dependenteVO.getDepIRRF());
			dependenteModel.setDepSF(dependenteVO.getDepSF());
			dependenteModel.setIncFisMen(dependenteVO.getIncFisMen());
			dependenteModel.setIncTrab(dependenteVO.getIncTrab());
			dependenteModel.setDescrDep(dependenteVO.getDescrDep());

			// The set keeps the instance returned by inserir.
			model.getDependentes().add(conexao.inserir(dependenteModel));
		}

		return model;
	}

	/**
	 * Replace-all like the dependents, but the payload address set is iterated without a null
	 * check, so it must be non-null. Each stored address row is deleted before its national and
	 * foreign children.
	 */
	private static PessoaModel retificarEndereco(PessoaModel model, PessoaModel xml, Conexao conexao) {
		// removendo os endereços antigos
		if (model.getEnderecos() != null && !model.getEnderecos().isEmpty()) {
			for (EnderecoModel endereco : model.getEnderecos()) {
				conexao.excluir(endereco);
				if (endereco.getNacional() != null) {
					conexao.excluir(endereco.getNacional());
				}
				if (endereco.getExterior() != null) {
					conexao.excluir(endereco.getExterior());
				}
			}
		}

		model.setEnderecos(new HashSet<>());

		for (EnderecoModel enderecoVO : xml.getEnderecos()) {
			EnderecoModel enderecoModel = new EnderecoModel();
			// When an address has both parts, only the national one is copied. An address with
			// neither is still inserted with no child.
			if (enderecoVO.getNacional() != null) {
				enderecoModel.setNacional(new EnderecoNacionalModel());
				enderecoModel.getNacional().setTpLograd(enderecoVO.getNacional().getTpLograd());
				enderecoModel.getNacional().setDscLograd(enderecoVO.getNacional().getDscLograd());
				enderecoModel.getNacional().setNrLograd(enderecoVO.getNacional().getNrLograd());
				enderecoModel.getNacional().setComplemento(enderecoVO.getNacional().getComplemento());
				enderecoModel.getNacional().setBairro(enderecoVO.getNacional().getBairro());
				enderecoModel.getNacional().setCep(enderecoVO.getNacional().getCep());
				// The municipality is rebuilt as a new CidadeIbgeModel holding only the IBGE code
				// taken from the payload.
				enderecoModel.getNacional().setCodMunic(new CidadeIbgeModel());
				enderecoModel.getNacional().getCodMunic().setCodigoIbge(enderecoVO.getNacional().getCodMunic().getCodigoIbge());
				enderecoModel.getNacional().setUf(enderecoVO.getNacional().getUf());
				// The child is inserted before the parent address, and the inserted instance is
				// set back on it, so the parent refers to the persisted child.
				enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
			} else if (enderecoVO.getExterior() != null) {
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
			// The owner link is a bare PessoaModel with the stored idPessoa, as with dependents.
			enderecoModel.setPessoa(new PessoaModel());
			enderecoModel.getPessoa().setIdPessoa(model.getIdPessoa());
			conexao.inserir(enderecoModel);
			model.getEnderecos().add(enderecoModel);
		}

		return model;
	}

	/**
	 * Copies residence time and entry condition with no database access; the worker is persisted
	 * later by retificarTrabalhador.
	 */
	private static TrabalhadorModel retificarTrabImig(TrabalhadorModel model, TrabalhadorModel xml) {
		model.setTmpResid(xml.getTmpResid());
		model.setCondIng(xml.getCondIng());

		return model;
	}

	/**
	 * Disability flags, rehabilitation, quota and observation are copied as given, nulls included.
	 */
	private static TrabalhadorModel retificarInfoDeficiencia(TrabalhadorModel model, TrabalhadorModel xml) {
		model.setDefFisica(xml.getDefFisica());
		model.setDefVisual(xml.getDefVisual());
		model.setDefAuditiva(xml.getDefAuditiva());
		model.setDefMental(xml.getDefMental());
		model.setDefIntelectual(xml.getDefIntelectual());
		model.setReabReadap(xml.getReabReadap());
		model.setInfoCota(xml.getInfoCota());
		model.setObservacao(xml.getObservacao());

		return model;
	}

	/**
	 * Contact fields are overwritten, so a payload without phone or email clears them.
	 */
	private static TrabalhadorModel retificarContato(TrabalhadorModel model, TrabalhadorModel xml) {
		model.setFonePrinc(xml.getFonePrinc());
		model.setEmailPrinc(xml.getEmailPrinc());

		return model;
	}

	/**
	 * Scalar fields are set first, so retificarAfastamento already sees the payload matricula when
	 * it looks up the leave. The contract row is updated last, after child blocks have been
	 * inserted or deleted.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarContrato(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml, String cpfTrab, Conexao conexao) {
		model.setCadIni(xml.getCadIni());
		model.setMatricula(xml.getMatricula());
		model.setCodCateg(xml.getCodCateg());
		model.setDtInicio(xml.getDtInicio());
		model.setNrProcTrab(xml.getNrProcTrab());
		model.setNatAtividade(xml.getNatAtividade());

		model = retificarInfoComplementar(model, xml, conexao);
		model = retificarMudancaCpf(model, xml);
		model = retificarAfastamento(model, xml, cpfTrab, conexao);
		model = retificarTermino(model, xml);

		return conexao.atualizar(model);
	}

	/**
	 * Inserts only when no block existed before and the rectified one is present. For
	 * previous/rectified pairs: null/null gives null, null/X inserts X, Y/Y' returns Y' as is, and
	 * Y/null returns null. An existing block is never inserted again here.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T inserirSeNovo(T anterior, T retificado, Conexao conexao) {
		if (anterior == null && retificado != null) {
			return conexao.inserir(retificado);
		}
		return retificado;
	}

	/**
	 * In each setter the stored block is read as the first argument before the retificar call
	 * runs, because Java evaluates arguments left to right. That is why inserirSeNovo sees the
	 * pre-rectification value.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarInfoComplementar(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml, Conexao conexao) {
		model = retificarCargoFuncao(model, xml);
		model = retificarRemuneracao(model, xml);
		model = retificarFgts(model, xml);
		model.setInfoDirigenteSindical(inserirSeNovo(model.getInfoDirigenteSindical(), retificarInfoDirigenteSindical(model.getInfoDirigenteSindical(), xml.getInfoDirigenteSindical(), conexao), conexao));
		model.setInfoTrabCedido(inserirSeNovo(model.getInfoTrabCedido(), retificarInfoTrabCedido(model.getInfoTrabCedido(), xml.getInfoTrabCedido(), conexao), conexao));
		model.setInfoMandElet(inserirSeNovo(model.getInfoMandElet(), retificarInfoManElet(model.getInfoMandElet(), xml.getInfoMandElet(), conexao), conexao));
		model.setInfoEstagiario(inserirSeNovo(model.getInfoEstagiario(), retificarInfoEstagiario(model.getInfoEstagiario(), xml.getInfoEstagiario(), conexao), conexao));
		model = retificarLocalTrabGeral(model, xml);
		
		return model;
	}

	/**
	 * Job title, function and their CBO codes are overwritten as given.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarCargoFuncao(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml) {
		model.setNmCargo(xml.getNmCargo());
		model.setCBOCargo(xml.getCBOCargo());
		model.setNmFuncao(xml.getNmFuncao());
		model.setCBOFuncao(xml.getCBOFuncao());

		return model;
	}

	/**
	 * Fixed salary, its unit and the variable-salary description are overwritten as given.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarRemuneracao(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml) {
		model.setVrSalFx(xml.getVrSalFx());
		model.setUndSalFixo(xml.getUndSalFixo());
		model.setDscSalVar(xml.getDscSalVar());

		return model;
	}

	/**
	 * Only the FGTS option date is carried over.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarFgts(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml) {
		model.setDtOpcFGTS(xml.getDtOpcFGTS());
		return model;
	}

	/**
	 * Three cases. If the block is stored but absent from the payload, the stored block is deleted
	 * and null is returned. If it is absent from both, null is returned. Otherwise a new unsaved
	 * instance, or the stored one, is filled from the payload; a new one is inserted by
	 * inserirSeNovo.
	 */
	private static DirigenteSindicalModel retificarInfoDirigenteSindical(DirigenteSindicalModel model, DirigenteSindicalModel xml, Conexao conexao) {
		if (model != null) {
			if (xml == null) {
				conexao.excluir(model);
				return null;
			}
		} else {
			if (xml == null) {
				return null;
			}

			model = new DirigenteSindicalModel();
		}

		model.setCategOrig(xml.getCategOrig());
		model.setTpInsc(xml.getTpInsc());
		model.setNrInsc(xml.getNrInsc());
		model.setDtAdmOrig(xml.getDtAdmOrig());
		model.setMatricOrig(xml.getMatricOrig());
		model.setTpRegTrab(xml.getTpRegTrab());
		model.setTpRegPrev(xml.getTpRegPrev());

		return model;
	}

	/**
	 * Same stored/payload cases as the union-leader block, for the ceded-worker block.
	 */
	private static CedidoModel retificarInfoTrabCedido(CedidoModel model, CedidoModel xml, Conexao conexao) {
		if (model != null) {
			if (xml == null) {
				conexao.excluir(model);
				return null;
			}
		} else {
			if (xml == null) {
				return null;
			}

			model = new CedidoModel();
		}

		model.setCategOrig(xml.getCategOrig());
        model.setCnpjCednt(xml.getCnpjCednt());
        model.setMatricCed(xml.getMatricCed());
        model.setDtAdmCed(xml.getDtAdmCed());
        model.setTpRegTrab(xml.getTpRegTrab());
        model.setTpRegPrev(xml.getTpRegPrev());

		return model;
	}

	/**
	 * Same stored/payload cases as the union-leader block, for the elected-mandate block.
	 */
	private static MandatoEletivoModel retificarInfoManElet(MandatoEletivoModel model, MandatoEletivoModel xml, Conexao conexao) {
		if (model != null) {
			if (xml == null) {
				conexao.excluir(model);
				return null;
			}
		} else {
			if (xml == null) {
				return null;
			}

			model = new MandatoEletivoModel();
		}

		model.setCategOrig(xml.getCategOrig());
		model.setCnpjOrig(xml.getCnpjOrig());
		model.setMatricOrig(xml.getMatricOrig());
		model.setDtExercOrig(xml.getDtExercOrig());
		model.setIndRemunCargo(xml.getIndRemunCargo());
		model.setTpRegTrab(xml.getTpRegTrab());
		model.setTpRegPrev(xml.getTpRegPrev());

		return model;
	}

	/**
	 * Same stored/payload cases as the other blocks, and it also cascades into the teaching
	 * institution's address, agent and supervisor.
	 */
	private static EstagiarioModel retificarInfoEstagiario(EstagiarioModel model, EstagiarioModel xml, Conexao conexao) {
		if (model != null) {
			if (xml == null) {
				conexao.excluir(model);
				return null;
			}
		} else {
			if (xml == null) {
				return null;
			}

			model = new EstagiarioModel();
		}

		model.setNatEstagio(xml.getNatEstagio());
        model.setNivEstagio(xml.getNivEstagio());
        model.setAreaAtuacao(xml.getAreaAtuacao());
        model.setNrApol(xml.getNrApol());
        model.setDtPrevTerm(xml.getDtPrevTerm());

		model = retificarInstEnsino(model, xml, conexao);

		model = retificarAgeIntegracao(model, xml);
		
		model = retificarSupervisorEstagio(model, xml);

		return model;
	}

	/**
	 * The institution address goes through the same insert-if-new helper, so a new address is
	 * inserted while an existing one is updated in place.
	 */
	private static EstagiarioModel retificarInstEnsino(EstagiarioModel model, EstagiarioModel xml, Conexao conexao) {
		model.setCnpjInstEnsino(xml.getCnpjInstEnsino());
		model.setNmRazao(xml.getNmRazao());

		model.setEnderecoInstEnsino(inserirSeNovo(model.getEnderecoInstEnsino(), retificarEnderecoInstEnsino(model.getEnderecoInstEnsino(), xml.getEnderecoInstEnsino(), conexao), conexao));

		return model;
	}

	/**
	 * Same stored/payload cases as the contract blocks. Street type and complement are not copied,
	 * and the payload's municipality object is shared by reference.
	 */
	private static EnderecoNacionalModel retificarEnderecoInstEnsino(EnderecoNacionalModel model, EnderecoNacionalModel xml, Conexao conexao) {
		if (model != null) {
			if (xml == null) {
				conexao.excluir(model);
				return null;
			}
		} else {
			if (xml == null) {
				return null;
			}

			model = new EnderecoNacionalModel();
		}

		model.setDscLograd(xml.getDscLograd());
        model.setNrLograd(xml.getNrLograd());
        model.setBairro(xml.getBairro());
        model.setCep(xml.getCep());
        model.setCodMunic(xml.getCodMunic());
        model.setUf(xml.getUf());

		return model;
	}

	/**
	 * Only the integration agent's CNPJ is copied.
	 */
	private static EstagiarioModel retificarAgeIntegracao(EstagiarioModel model, EstagiarioModel xml) {
		model.setCnpjAgntInteg(xml.getCnpjAgntInteg());

		return model;
	}

	/**
	 * Only the supervisor CPF is copied.
	 */
	private static EstagiarioModel retificarSupervisorEstagio(EstagiarioModel model, EstagiarioModel xml) {
		model.setCpfSupervisor(xml.getCpfSupervisor());

		return model;
	}

	/**
	 * Registration type, number and description of the general workplace are overwritten as given.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarLocalTrabGeral(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml) {
		model.setTpInscLocalTrabGeral(xml.getTpInscLocalTrabGeral());
		model.setNrInscLocalTrabGeral(xml.getNrInscLocalTrabGeral());
		model.setDescCompLocalTrabGeral(xml.getDescCompLocalTrabGeral());

		return model;
	}

	/**
	 * Previous CPF, previous matricula, change date and observation are overwritten, including
	 * with null.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarMudancaCpf(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml) {
		model.setCpfAnt(xml.getCpfAnt());
		model.setMatricAnt(xml.getMatricAnt());
		model.setDtAltCPF(xml.getDtAltCPF());
		model.setObservacao(xml.getObservacao());

		return model;
	}
	
	/**
	 * The leave starting on the contract is looked up by CPF, the matricula already taken from the
	 * payload, and the client, before the contract fields change. Such a leave is updated or
	 * deleted but never created here.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarAfastamento(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml, String cpfTrab, Conexao conexao) {
		AfastamentoModel afastamento = new AfastamentoPersistence(conexao).buscarAfastamentoComInicioNoContrato(cpfTrab, model.getMatricula(), model.getIdCliente());
		
		// The contract's own leave fields always follow the payload, whatever happens to the
		// separate leave record.
		model.setDtIniAfast(xml.getDtIniAfast());
		model.setCodMotAfast(xml.getCodMotAfast());

		// importado o afastamento
		if (xml.getDtIniAfast() != null) {
			// alteração do afastamento tem inicio no contrato
			if (afastamento != null
					&& (!TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast()).equals(TrataData.ajustaHoraParaZeroHoras(xml.getDtIniAfast()))
						|| !afastamento.getCodMotAfast().equals(xml.getCodMotAfast()))
					) {
				// Update happens only on a real change. Both dates are truncated to midnight
				// first, so a stored 10:30 start and a payload 00:00 start on the same day count
				// as equal, and only a different day or reason code triggers an update.
				afastamento.setDtIniAfast(xml.getDtIniAfast());
				afastamento.setCodMotAfast(xml.getCodMotAfast());
				conexao.atualizar(afastamento);
			}
			return model;
		} 
		
		// afastamento foi removido do contrato, ele é excluído, caso exista de inicio no contrato.
		if (afastamento != null) {
			// The payload has no leave start, so a stored leave starting on the contract is
			// removed.
			conexao.excluir(afastamento);
		}
		
		return model;
	}
	
	/**
	 * The end date is copied as given; null clears it.
	 */
	private static ContratoTrabalhadorSemVinculoModel retificarTermino(ContratoTrabalhadorSemVinculoModel model, ContratoTrabalhadorSemVinculoModel xml) {
		model.setDtTerm(xml.getDtTerm());
		return model;
	}
}
