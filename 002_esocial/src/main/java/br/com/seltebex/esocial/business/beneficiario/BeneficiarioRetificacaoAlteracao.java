/*
 * Rectifies an existing beneficiary and queues the change for sending as an S-2405 rectification.
 * The alteration date is validated first, and any warning or error returns before a single write.
 * If the incoming VO matches the stored beneficiary, the method stops with a warning. Personal
 * data are rewritten only when they differ: the address and the dependents are deleted and
 * inserted again rather than edited. The beneficiary's own fields are then updated and a pending
 * second-phase submission is recorded. Shared data are rectified last, and only when the person
 * changed.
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
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BeneficiarioRetificacaoAlteracao {

	public static EsMensagens retificarAlteracao(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel, UUID idCliente,
			Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();

		esMensagens.adicionar(validacaoAlteracao(voRecebido, beneficiarioModel));

		// Stops before any database change, so an invalid date leaves the records untouched.
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}

		// Compares the incoming VO with one built from the stored beneficiary, using the
		// alteration fields.
		if (!possuiAlteracoes(voRecebido, beneficiarioModel)) {
			esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada.");
			return esMensagens;
		}

		boolean possuiAlteracoesPessoa = possuiAlteracoesPessoa(voRecebido, beneficiarioModel);

		if (possuiAlteracoesPessoa) {
			// The person object is updated in place, and the model returned by the update replaces
			// it on the beneficiary.
			beneficiarioModel.setPessoa(retificarPessoa(voRecebido, beneficiarioModel.getPessoa(), conexao));
		}

		// Runs whenever anything changed, even when only personal data differ.
		beneficiarioModel = retificarAlteracaoBeneficiario(beneficiarioModel, voRecebido, conexao);

		String descricao = BeneficiarioUtils.descricaoPendencia(voRecebido.getCpfBenef(), voRecebido.getNmBenefic());

		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiarioModel.getIdBeneficiario(), ArquivoEsocial.S_2405, descricao,
				TipoEnvio.RETIFICACAO);

		if (possuiAlteracoesPessoa) {
			// Receives the person as just updated, so the shared data see the new values.
			AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhados(beneficiarioModel.getPessoa(), idCliente, null, ArquivoEsocial.S_2405,
					conexao);
		}

		esMensagens.adicionarNovoSucesso("Beneficiário retificado");

		return esMensagens;
	}

	/**
	 * A missing date yields only the required-field error and skips both comparisons.
	 */
	private static EsMensagens validacaoAlteracao(BeneficiarioVO voRecebido, BeneficiarioModel model) {
		EsMensagens esMensagens = new EsMensagens();

		if (voRecebido.getDtAlteracao() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de alteração");
		} else {

			// Date.after is strict, so an alteration date equal to the start date is rejected.
			if (!voRecebido.getDtAlteracao().after(model.getDtInicio())) {
				esMensagens.adicionarNovoErro("Data de alteração deve ser posterior à data de início informada no evento S-2400");
			}

			// The bound is today's midnight: a date at midnight today passes, while any instant
			// later than that, even later today, is rejected.
			if (voRecebido.getDtAlteracao().after(TrataData.ajustaHoraParaZeroHoras(TrataData.getAgoraCalendar().getTime()))) {
				esMensagens.adicionarNovoErro("Data de alteração deve igual ou anterior à data atual");
			}
		}

		return esMensagens;
	}

	/**
	 * Uses equalsParaDadosAlteracao, a broader comparison than the personal-data check below, so
	 * it decides whether any rectification happens at all.
	 */
	private static boolean possuiAlteracoes(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel) {

		var beneficiarioVo = new BeneficiarioVO(beneficiarioModel);

		return !beneficiarioVo.equalsParaDadosAlteracao(voRecebido);
	}

	private static boolean possuiAlteracoesPessoa(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel) {

		var beneficiarioVo = new BeneficiarioVO(beneficiarioModel);

		return !beneficiarioVo.equalsParaDadosPessoa(voRecebido);
	}

	private static PessoaModel retificarPessoa(BeneficiarioVO voRecebido, PessoaModel pessoaModel, Conexao conexao) {

		// The person's address set is replaced with a mutable set holding exactly the one address
		// just inserted.
		pessoaModel
				.setEnderecos(new HashSet<>(Set.of(retificarEndereco(pessoaModel.getEnderecos(), voRecebido.getEndereco(), pessoaModel.getIdPessoa(), conexao))));

		// Dependents are replaced before the scalar fields are set and the person is updated.
		pessoaModel.setDependentes(retificarDependentes(voRecebido.getDependentes(), pessoaModel.getDependentes(), pessoaModel.getIdPessoa(), conexao));

		pessoaModel.setCpf(voRecebido.getCpfBenef());

		pessoaModel.setNome(voRecebido.getNmBenefic());

		pessoaModel.setSexo(voRecebido.getSexo());

		pessoaModel.setRacaCor(voRecebido.getRacaCor());

		pessoaModel.setEstCiv(voRecebido.getEstCiv());

		pessoaModel.setDtNascto(voRecebido.getDtNascto());

		return conexao.atualizar(pessoaModel);
	}

	/**
	 * Returns the newly inserted address, linked to the person by an id-only stub.
	 */
	private static EnderecoModel retificarEndereco(Set<EnderecoModel> enderecos, BeneficiarioEnderecoVO enderecoVo, BigInteger idPessoa, Conexao conexao) {

		// Remove os endereços atuais antes de gravar o novo
		for (EnderecoModel endereco : enderecos) {
			// Both parts are read before the address row is deleted, then removed after it.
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

		// The new national and foreign parts are inserted before the address row that references
		// them.
		var enderecoModel = instanciarEndereco(enderecoVo);

		if (enderecoModel.getNacional() != null) {
			enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
		}

		if (enderecoModel.getExterior() != null) {
			enderecoModel.setExterior(conexao.inserir(enderecoModel.getExterior()));
		}

		enderecoModel.setPessoa(new PessoaModel());
		enderecoModel.getPessoa().setIdPessoa(idPessoa);

		return conexao.inserir(enderecoModel);
	}

	/**
	 * Builds the address in memory only; it sets the national part, the foreign part, both, or
	 * neither, depending on which are present in the VO.
	 */
	private static EnderecoModel instanciarEndereco(BeneficiarioEnderecoVO vo) {
		var model = new EnderecoModel();

		if (vo.getBrasil() != null) {
			model.setNacional(new EnderecoNacionalModel());
			model.getNacional().setTpLograd(vo.getBrasil().getTpLograd());
			model.getNacional().setDscLograd(vo.getBrasil().getDscLograd());
			model.getNacional().setNrLograd(vo.getBrasil().getNrLograd());
			model.getNacional().setComplemento(vo.getBrasil().getComplemento());
			model.getNacional().setBairro(vo.getBrasil().getBairro());
			model.getNacional().setCep(vo.getBrasil().getCep());
			model.getNacional().setCodMunic(new CidadeIbgeModel());
			model.getNacional().getCodMunic().setCodigoIbge(vo.getBrasil().getCodMunic());
			model.getNacional().setUf(vo.getBrasil().getUf());
		}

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
	 * Every existing dependent is deleted first. When the new list is null or empty, it returns
	 * null, so the person ends up with no dependents set; otherwise it returns the inserted
	 * models.
	 */
	private static Set<DependenteModel> retificarDependentes(List<BeneficiarioDependenteVO> dependentes, Set<DependenteModel> dependentesModel,
			BigInteger idPessoa, Conexao conexao) {
		if (dependentesModel != null && !dependentesModel.isEmpty()) {
			dependentesModel.forEach(dependente -> {
				conexao.excluir(dependente);
			});
		}

		if (dependentes == null || dependentes.isEmpty()) {
			return null;
		}

		Set<DependenteModel> dependentesAtualizados = new HashSet<>();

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

	/**
	 * Copies only incFisMen and dtIncFisMen from the VO; the start date and the validity period
	 * remain as stored.
	 */
	private static BeneficiarioModel retificarAlteracaoBeneficiario(BeneficiarioModel beneficiarioModel, BeneficiarioVO voRecebido, Conexao conexao) {
		beneficiarioModel.setIncFisMen(voRecebido.getIncFisMen());
		beneficiarioModel.setDtIncFisMen(voRecebido.getDtIncFisMen());

		return conexao.atualizar(beneficiarioModel);
	}

}
