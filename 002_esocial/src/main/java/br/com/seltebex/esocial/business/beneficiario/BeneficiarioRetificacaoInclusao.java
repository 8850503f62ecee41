/*
 * Applies a correction to a beneficiary's initial registration record and queues an S_2400
 * rectification. Change detection uses the VO's full equals, not a narrower comparison. When
 * person data differs, the address and dependents are deleted and reinserted and the person is
 * updated. IncFisMen and DtIncFisMen are then saved on the beneficiary. The pending send is
 * inserted for the saved beneficiary, and shared data is corrected only when person data changed,
 * always under S_2400.
 */
package br.com.seltebex.esocial.business.beneficiario;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioDependenteVO;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioEnderecoVO;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioVO;
import br.com.seltebex.esocial.business.dadoscompartilhados.AtualizacaoDadosCompartilhadosResolvedor;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BeneficiarioRetificacaoInclusao {

	/**
	 * Returns a warning with no writes when nothing differs, otherwise a success message after the
	 * person update, the beneficiary update, the pending insert and, when applicable, the
	 * shared-data correction.
	 */
	public static EsMensagens retificar(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel, UUID idCliente, Conexao conexao) throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		// Verifica se há alterações em relação ao registro salvo.
		if (!possuiAlteracoes(voRecebido, beneficiarioModel)) {
			esMensagens.adicionarNovoAviso("Não encontradas alterações no beneficiário. Retificação não efetuada.");
			return esMensagens;
		}

		// Taken before retificarPessoa copies the received values onto the person, since comparing
		// afterwards would see no person change. It is reused below to decide the shared-data
		// call.
		boolean possuiAlteracoesPessoa = possuiAlteracoesPessoa(voRecebido, beneficiarioModel);

		if (possuiAlteracoesPessoa) {
			// The saved person replaces the loaded one, so the shared-data correction receives the
			// persisted instance.
			beneficiarioModel.setPessoa(retificarPessoa(voRecebido, beneficiarioModel.getPessoa(), conexao));
		}

		// Retifica o beneficiário.
		beneficiarioModel = retificarBeneficiario(voRecebido, beneficiarioModel, conexao);

		String descricao = BeneficiarioUtils.descricaoPendencia(voRecebido.getCpfBenef(), voRecebido.getNmBenefic());

		// The event is fixed at S_2400 here, with no date comparison. The description is built
		// from the corrected CPF and name.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiarioModel.getIdBeneficiario(), ArquivoEsocial.S_2400, descricao, TipoEnvio.RETIFICACAO);

		if (possuiAlteracoesPessoa) {
			// No start date is passed, unlike the history flow. The event is the same S_2400 used
			// for the pending send.
			AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhados(beneficiarioModel.getPessoa(), idCliente, null, ArquivoEsocial.S_2400, conexao);
		}

		esMensagens.adicionarNovoSucesso("Cadastro inicial beneficiário retificado.");

		return esMensagens;
	}

	private static boolean possuiAlteracoes(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel) {
		BeneficiarioVO beneficiarioVo = new BeneficiarioVO(beneficiarioModel);
		// Uses the VO's full equals, so any field compared there, person or not, counts as a
		// change.
		return !beneficiarioVo.equals(voRecebido);
	}

	private static boolean possuiAlteracoesPessoa(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel) {
		BeneficiarioVO beneficiarioVo = new BeneficiarioVO(beneficiarioModel);
		// Narrower check on person data alone. It can be false while the full comparison above is
		// true, in which case only the beneficiary is updated.
		return !beneficiarioVo.equalsParaDadosPessoa(voRecebido);
	}

	/**
	 * Address and dependents are deleted and reinserted. The person keeps exactly one address, in
	 * a mutable set (merge refills it).
	 */
	private static PessoaModel retificarPessoa(BeneficiarioVO voRecebido, PessoaModel pessoaModel, Conexao conexao) {
		// If the insert in retificarEndereco returned null, Set.of would throw
		// NullPointerException before the person is saved.
		pessoaModel.setEnderecos(new HashSet<>(Set.of(retificarEndereco(pessoaModel.getEnderecos(), voRecebido.getEndereco(), pessoaModel.getIdPessoa(), conexao))));
		// Yields null when the received VO has no dependents, after all old dependents were
		// deleted.
		pessoaModel.setDependentes(retificarDependentes(voRecebido.getDependentes(), pessoaModel.getDependentes(), pessoaModel.getIdPessoa(), conexao));

		pessoaModel.setCpf(voRecebido.getCpfBenef());
		pessoaModel.setNome(voRecebido.getNmBenefic());
		pessoaModel.setSexo(voRecebido.getSexo());
		pessoaModel.setRacaCor(voRecebido.getRacaCor());
		pessoaModel.setEstCiv(voRecebido.getEstCiv());
		pessoaModel.setDtNascto(voRecebido.getDtNascto());

		// The scalar fields set above and the new address and dependent sets are persisted in one
		// update, whose returned instance is handed back.
		return conexao.atualizar(pessoaModel);
	}

	/**
	 * Every current address and its nacional and exterior parts are deleted, with the part
	 * references read first because the address row goes before them. Then one new address is
	 * built, its parts inserted first, and the address inserted and linked to the person id.
	 */
	private static EnderecoModel retificarEndereco(Set<EnderecoModel> enderecos, BeneficiarioEnderecoVO enderecoVo, BigInteger idPessoa, Conexao conexao) {
		for (EnderecoModel endereco : enderecos) {
			EnderecoNacionalModel nacional = endereco.getNacional();
			EnderecoExteriorModel exterior = endereco.getExterior();

			conexao.excluir(endereco);

			if (nacional != null) {
				conexao.excluir(nacional);
			}

			if (exterior != null) {
				conexao.excluir(exterior);
			}
		}

		// The built model may hold either part, both, or neither, mirroring which blocks the VO
		// carries.
		EnderecoModel enderecoModel = instanciarEndereco(enderecoVo);

		if (enderecoModel.getNacional() != null) {
			enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
		}

		if (enderecoModel.getExterior() != null) {
			enderecoModel.setExterior(conexao.inserir(enderecoModel.getExterior()));
		}

		// Only the id is set on this PessoaModel. It serves as the link, not as a copy of the
		// person.
		enderecoModel.setPessoa(new PessoaModel());
		enderecoModel.getPessoa().setIdPessoa(idPessoa);

		return conexao.inserir(enderecoModel);
	}

	/**
	 * Copies VO fields into new, unsaved models. Nothing is persisted here, and the caller inserts
	 * the parts before the address.
	 */
	private static EnderecoModel instanciarEndereco(BeneficiarioEnderecoVO vo) {
		EnderecoModel model = new EnderecoModel();

		// Nacional
		if (vo.getBrasil() != null) {
			model.setNacional(new EnderecoNacionalModel());

			model.getNacional().setTpLograd(vo.getBrasil().getTpLograd());
			model.getNacional().setDscLograd(vo.getBrasil().getDscLograd());
			model.getNacional().setNrLograd(vo.getBrasil().getNrLograd());
			model.getNacional().setComplemento(vo.getBrasil().getComplemento());
			model.getNacional().setBairro(vo.getBrasil().getBairro());
			model.getNacional().setCep(vo.getBrasil().getCep());

			// The city is carried as a CidadeIbgeModel holding just the IBGE code.
			model.getNacional().setCodMunic(new CidadeIbgeModel());
			model.getNacional().getCodMunic().setCodigoIbge(vo.getBrasil().getCodMunic());

			model.getNacional().setUf(vo.getBrasil().getUf());
		}
		// Exterior
		if (vo.getExterior() != null) {
			model.setExterior(new EnderecoExteriorModel());

			model.getExterior().setPaisResid(vo.getExterior().getPaisResid());
			model.getExterior().setDscLograd(vo.getExterior().getDscLograd());
			model.getExterior().setNrLograd(vo.getExterior().getNrLograd());
			model.getExterior().setComplemento(vo.getExterior().getComplemento());
			model.getExterior().setBairro(vo.getExterior().getBairro());
			model.getExterior().setNmCid(vo.getExterior().getNmCid());
			model.getExterior().setCodPostal(vo.getExterior().getCodPostal());
		}

		return model;
	}

	/**
	 * Old dependents are always deleted, even when unchanged. Received entries become new rows
	 * tied to the person by an id-only stub, collected into a HashSet of the inserted instances.
	 */
	private static Set<DependenteModel> retificarDependentes(List<BeneficiarioDependenteVO> dependentes, Set<DependenteModel> dependentesModel, BigInteger idPessoa, Conexao conexao) {
		if (dependentesModel != null && !dependentesModel.isEmpty()) {
			dependentesModel.forEach(dependenteAntigo -> conexao.excluir(dependenteAntigo));
		}

		if (dependentes != null && !dependentes.isEmpty()) {
			Set<DependenteModel> dependentesAtualizados = new HashSet<DependenteModel>();

			for (BeneficiarioDependenteVO dependente : dependentes) {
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

				dependentesAtualizados.add(conexao.inserir(model));
			}

			return dependentesAtualizados;
		}

		// Null, not an empty set, when no dependents were received.
		return null;
	}

	/**
	 * Writes only IncFisMen and DtIncFisMen from the VO and returns the instance produced by
	 * atualizar.
	 */
	private static BeneficiarioModel retificarBeneficiario(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel, Conexao conexao) {
		beneficiarioModel.setIncFisMen(voRecebido.getIncFisMen());
		beneficiarioModel.setDtIncFisMen(voRecebido.getDtIncFisMen());

		return conexao.atualizar(beneficiarioModel);
	}

}
