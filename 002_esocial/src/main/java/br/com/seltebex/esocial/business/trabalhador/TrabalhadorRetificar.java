/*
 * Rectifies a stored worker from an edited value object and then records the change for sending.
 * Both public entry points first compare the received value object with one rebuilt from the
 * stored model, and stop with a warning when they match. Otherwise the alteration data is copied
 * into the model. Person fields are saved first, then dependents and addresses are deleted and
 * re-inserted, then worker fields are set and the worker is saved. Finally a pending S_2205
 * rectification send is inserted and shared data is rectified. Every database step uses the single
 * Conexao passed in, so all the writes go through that one connection object.
 */
package br.com.seltebex.esocial.business.trabalhador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.dadoscompartilhados.AtualizacaoDadosCompartilhadosResolvedor;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorAlteracaoVO;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorContatoVO;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorDadosTrabalhadorVO;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorDependenteVO;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorEnderecoVO;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorInfoDeficienciaVO;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorTrabImigVO;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorVO;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class TrabalhadorRetificar {

	/**
	 * Returns a processing result; when nothing changed it holds only the warning and its
	 * processed worker stays null.
	 */
	public static TrabalhadorProcessamento retificar(TrabalhadorVO voRecebido, TrabalhadorModel model, UUID idCliente, Conexao conexao) throws Exception {
		TrabalhadorProcessamento processamento = new TrabalhadorProcessamento();
		if (!possuiAlteracoes(voRecebido, model)) {
			processamento.getEsMensagens().adicionarNovoAviso("Não encontramos alterações no trabalhador. Retificação não efetuada");
			return processamento;
		}
		// From here on the model is the instance returned by the save, so the pending description
		// and shared-data step see the updated name and CPF.
		model = retificarTrabalhador(model, voRecebido.getAlteracao(), conexao);

		String descricaoPendencia = TrabalhadorUtils.descricaoPendencia(model.getPessoa().getCpf(), model.getPessoa().getNome());
		// Inserted even when the alteration part of the received value object is null and nothing
		// was written.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, model.getIdTrabalhador(), ArquivoEsocial.S_2205, descricaoPendencia, TipoEnvio.RETIFICACAO);
		AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhados(model.getPessoa(), idCliente, null, ArquivoEsocial.S_2205, conexao);
		processamento.getEsMensagens().adicionarNovoSucesso("Trabalhador retificado");
		processamento.setTrabalhadorProcessado(model);
		return processamento;
	}

	/**
	 * Same flow as retificar, but returns only the messages and rectifies shared data through the
	 * historical variant, which also receives a competence value.
	 */
	public static EsMensagens retificarHistorico(TrabalhadorVO voRecebido, TrabalhadorModel model, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();
		if (!possuiAlteracoes(voRecebido, model)) {
			esMensagens.adicionarNovoAviso("Não encontramos alterações no trabalhador. Retificação não efetuada");
			return esMensagens;
		}
		// Read from the model as passed in, before retificarTrabalhador replaces the reference
		// with the saved instance.
		Integer competencia = model.getDataInicio();
		model = retificarTrabalhador(model, voRecebido.getAlteracao(), conexao);
		String descricaoPendencia = TrabalhadorUtils.descricaoPendencia(model.getPessoa().getCpf(), model.getPessoa().getNome());
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, model.getIdTrabalhador(), ArquivoEsocial.S_2205, descricaoPendencia, TipoEnvio.RETIFICACAO);
		AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhadosHistorico(model.getPessoa(), idCliente, competencia, conexao, null, ArquivoEsocial.S_2205);
		esMensagens.adicionarNovoSucesso("Trabalhador retificado");
		return esMensagens;
	}

	/**
	 * Any difference found by TrabalhadorVO.equals between the rebuilt and the received object
	 * counts as a change.
	 */
	private static boolean possuiAlteracoes(TrabalhadorVO voRecebido, TrabalhadorModel trabalhadorModel) {
		TrabalhadorVO trabalhadorVO = new TrabalhadorVO(trabalhadorModel);
		return !trabalhadorVO.equals(voRecebido);
	}

	/**
	 * With a null alteration object nothing is written and the model comes back unchanged;
	 * otherwise dtAlteracao and all worker data are copied before one final save.
	 */
	private static TrabalhadorModel retificarTrabalhador(TrabalhadorModel model, TrabalhadorAlteracaoVO vo, Conexao conexao) {
		if (vo == null) {
			return model;
		}
		model.setDtAlteracao(vo.getDtAlteracao());
		model = retificarDadosTrabalhador(model, vo.getDadosTrabalhador(), conexao);
		// The save happens only after the person, dependents and address were already written
		// inside retificarDadosTrabalhador.
		return conexao.atualizar(model);
	}

	/**
	 * A null worker-data object leaves the person, dependents, address and every worker field
	 * untouched, so only dtAlteracao changes.
	 */
	private static TrabalhadorModel retificarDadosTrabalhador(TrabalhadorModel model, TrabalhadorDadosTrabalhadorVO vo, Conexao conexao) {
		if (vo == null) {
			return model;
		}
		PessoaModel pessoaModel = model.getPessoa();
		// The person is saved before the worker fields are set, so the worker save afterwards
		// references the stored person.
		pessoaModel = retificarPessoa(pessoaModel, vo, conexao);
		model.setPessoa(pessoaModel);
		model.setGrauInstr(vo.getGrauInstr());
		model.setNmSoc(vo.getNmSoc());
		model.setPaisNac(vo.getPaisNac());
		// Each of these three helpers clears its fields when its value object is null instead of
		// keeping the old values.
		model = retificarTrabImig(model, vo.getTrabImig());
		model = retificarInfoDeficiencia(model, vo.getInfoDeficiencia());
		model = retificarContato(model, vo.getContato());
		return model;
	}

	private static PessoaModel retificarPessoa(PessoaModel model, TrabalhadorDadosTrabalhadorVO vo, Conexao conexao) {
		// The old child sets are captured before being cleared on the model, because they are
		// needed later to delete the old rows.
		Set<DependenteModel> dependentesModel = model.getDependentes();
		Set<EnderecoModel> enderecosModel = model.getEnderecos();

		model.setNome(vo.getNmTrab());
		model.setSexo(vo.getSexo());
		model.setRacaCor(vo.getRacaCor());
		model.setEstCiv(vo.getEstCiv());
		// The person is saved without its dependent and address sets, and those rows are replaced
		// separately below.
		model.setDependentes(null);
		model.setEnderecos(null);

		model = conexao.atualizar(model);

		// Uses the id of the saved person as the owner of the re-created dependents and address.
		retificarDependentes(dependentesModel, vo.getDependentes(), model.getIdPessoa(), conexao);
		retificarEndereco(enderecosModel, vo.getEndereco(), model.getIdPessoa(), conexao);

		return model;
	}

	/**
	 * Replace-all: every existing dependent is deleted and one new row is inserted per value
	 * object, with no matching between old and new. A null or empty list leaves the person with no
	 * dependents.
	 */
	private static void retificarDependentes(Set<DependenteModel> dependentesModel, List<TrabalhadorDependenteVO> dependentesVO, BigInteger idPessoa, Conexao conexao) {
		if (dependentesModel != null && !dependentesModel.isEmpty()) {
			dependentesModel.forEach(dependente -> {
				conexao.excluir(dependente);
			});
		}

		if (dependentesVO != null && !dependentesVO.isEmpty()) {
			for (TrabalhadorDependenteVO dependenteVO : dependentesVO) {
				DependenteModel dependenteModel = new DependenteModel();
				// A new PessoaModel carrying only the id stands in as the owner reference for the
				// inserted dependent.
				dependenteModel.setPessoa(new PessoaModel());
				dependenteModel.getPessoa().setIdPessoa(idPessoa);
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
				conexao.inserir(dependenteModel);
			}
		}
	}

	/**
	 * Deletes every existing address along with its national and foreign parts, deleting the
	 * address before its parts. It then inserts at most one new address built from the value
	 * object.
	 */
	private static void retificarEndereco(Set<EnderecoModel> enderecosModel, TrabalhadorEnderecoVO enderecoVO, BigInteger idPessoa, Conexao conexao) {
		if (enderecosModel != null && !enderecosModel.isEmpty()) {
			for (EnderecoModel endereco : enderecosModel) {
				conexao.excluir(endereco);
				if (endereco.getNacional() != null) {
					conexao.excluir(endereco.getNacional());
				}
				if (endereco.getExterior() != null) {
					conexao.excluir(endereco.getExterior());
				}
			}
		}
		if (enderecoVO != null) {
			EnderecoModel enderecoModel = instanciarEndereco(enderecoVO);

			// The national and foreign parts are inserted first, and the returned instances are
			// put back on the address so that it references the stored rows.
			if (enderecoModel.getNacional() != null) {
				enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
			}
			if (enderecoModel.getExterior() != null) {
				enderecoModel.setExterior(conexao.inserir(enderecoModel.getExterior()));
			}
			enderecoModel.setPessoa(new PessoaModel());
			enderecoModel.getPessoa().setIdPessoa(idPessoa);
			conexao.inserir(enderecoModel);
		}
	}

	/**
	 * Both parts are filled when the value object has both; when both are null an address with no
	 * parts is still returned and inserted.
	 */
	private static EnderecoModel instanciarEndereco(TrabalhadorEnderecoVO enderecoVO) {
		EnderecoModel enderecoModel = new EnderecoModel();

		if (enderecoVO.getBrasil() != null) {
			enderecoModel.setNacional(new EnderecoNacionalModel());
			enderecoModel.getNacional().setTpLograd(enderecoVO.getBrasil().getTpLograd());
			enderecoModel.getNacional().setDscLograd(enderecoVO.getBrasil().getDscLograd());
			enderecoModel.getNacional().setNrLograd(enderecoVO.getBrasil().getNrLograd());
			enderecoModel.getNacional().setComplemento(enderecoVO.getBrasil().getComplemento());
			enderecoModel.getNacional().setBairro(enderecoVO.getBrasil().getBairro());
			enderecoModel.getNacional().setCep(enderecoVO.getBrasil().getCep());
			// The municipality is wrapped in a CidadeIbgeModel that holds only the IBGE code taken
			// from the value object.
			enderecoModel.getNacional().setCodMunic(new CidadeIbgeModel());
			enderecoModel.getNacional().getCodMunic().setCodigoIbge(enderecoVO.getBrasil().getCodMunic());
			enderecoModel.getNacional().setUf(enderecoVO.getBrasil().getUf());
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
		}
		return enderecoModel;
	}

	/**
	 * A null object clears both residence-time and entry-condition fields.
	 */
	private static TrabalhadorModel retificarTrabImig(TrabalhadorModel model, TrabalhadorTrabImigVO vo) {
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
	 * A null object clears all eight disability, rehabilitation, quota and observation fields.
	 */
	private static TrabalhadorModel retificarInfoDeficiencia(TrabalhadorModel model, TrabalhadorInfoDeficienciaVO vo) {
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
	 * A null object clears both the main phone and the main e-mail.
	 */
	private static TrabalhadorModel retificarContato(TrabalhadorModel model, TrabalhadorContatoVO vo) {
		if (vo != null) {
			model.setFonePrinc(vo.getFonePrinc());
			model.setEmailPrinc(vo.getEmailPrinc());
		} else {
			model.setFonePrinc(null);
			model.setEmailPrinc(null);
		}

		return model;
	}

}
