/*
 * Applies a correction to a stored beneficiary history record and queues it for sending. A VO
 * rebuilt from the stored model is compared with the received VO, and if nothing differs only a
 * warning is returned. Otherwise, when person data differs, the person's address and dependents
 * are rewritten and the person is updated. IncFisMen and DtIncFisMen are then copied onto the
 * beneficiary and saved. The event is chosen from the record's dates, a rectification pending send
 * is inserted, and changed person data is propagated to shared records. The pending send and the
 * propagation both run after the saves, so they see the persisted person and beneficiary.
 */
package br.com.seltebex.esocial.business.beneficiario;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioDependenteVO;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioEnderecoVO;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioVO;
import br.com.seltebex.esocial.business.dadoscompartilhados.AtualizacaoDadosCompartilhadosResolvedor;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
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

public class BeneficiarioRetificacaoHistorico {

	/**
	 * Returns either the warning alone, with nothing written, or the success message after all
	 * writes. The received VO supplies the new values and the description text, and
	 * beneficiarioModel is reassigned with the instances returned by the saves.
	 */
	public static EsMensagens retificarHistorico(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel, UUID idCliente, Conexao conexao) throws Exception {

		EsMensagens esMensagens = new EsMensagens();

		// Verifica se há alterações em relação ao registro salvo.
		if (!possuiAlteracoes(voRecebido, beneficiarioModel)) {
			esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada.");
			return esMensagens;
		}

		// Computed once, before retificarPessoa overwrites the person fields with the received
		// values, because a comparison made after that would be against already-updated data. The
		// same flag gates the propagation further down.
		boolean possuiAlteracoesPessoa = possuiAlteracoesPessoa(voRecebido, beneficiarioModel);

		if (possuiAlteracoesPessoa) {
			// The instance returned by atualizar replaces the model's person, so the shared-data
			// step works on the saved person.
			beneficiarioModel.setPessoa(retificarPessoa(voRecebido, beneficiarioModel.getPessoa(), conexao));
		}

		// Retifica o histórico do beneficiário.
		beneficiarioModel = retificarAlteracaoBeneficiario(beneficiarioModel, voRecebido, conexao);

		// Chosen only from DtInicio and DataInicio, which the beneficiary update does not touch,
		// so the event is the same before or after the save.
		ArquivoEsocial evento = recuperarEvento(beneficiarioModel);

		// Gerar pendência de envio de retificação.
		// 1 - Registro no histórico com DATA INICIAL do benefício igual ao período
		// do registro: evento de inclusão S-2400
		// 2 - Caso contrário: alteração cadastral de beneficiário S-2405
		String descricao = BeneficiarioUtils.descricaoPendencia(voRecebido.getCpfBenef(), voRecebido.getNmBenefic());
		// The description uses the received CPF and name, so it shows the corrected values. The id
		// comes from the model returned by the update.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiarioModel.getIdBeneficiario(), evento, descricao, TipoEnvio.RETIFICACAO);

		if (possuiAlteracoesPessoa) {
			// Passes the saved person, the record's DataInicio and the event chosen above.
			// Person-only changes therefore reach shared data under the same event as the pending
			// send.
			AtualizacaoDadosCompartilhadosResolvedor.retificarDadosCompartilhadosHistorico(beneficiarioModel.getPessoa(), idCliente, beneficiarioModel.getDataInicio(), conexao, null, evento);
		}

		esMensagens.adicionarNovoSucesso("Beneficiário retificado");

		return esMensagens;
	}

	/**
	 * True when the VO rebuilt from the stored model and the received VO differ under
	 * equalsParaDadosAlteracao. This is the method's gate: false means no writes at all.
	 */
	private static boolean possuiAlteracoes(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel) {
		BeneficiarioVO beneficiarioVo = new BeneficiarioVO(beneficiarioModel);
		return !beneficiarioVo.equalsParaDadosAlteracao(voRecebido);
	}

	/**
	 * True when the two VOs differ under equalsParaDadosPessoa. This decides whether the address,
	 * dependents and person row are rewritten.
	 */
	private static boolean possuiAlteracoesPessoa(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel) {
		BeneficiarioVO beneficiarioVo = new BeneficiarioVO(beneficiarioModel);
		return !beneficiarioVo.equalsParaDadosPessoa(voRecebido);
	}

	/**
	 * Address and dependents are replaced by deleting and inserting, not updated in place. The
	 * person then holds exactly one address, in a mutable set (merge refills it).
	 */
	private static PessoaModel retificarPessoa(BeneficiarioVO voRecebido, PessoaModel pessoaModel, Conexao conexao) {
		// Set.of throws NullPointerException if retificarEndereco returns null, so this relies on
		// the insert returning the saved address.
		pessoaModel.setEnderecos(new HashSet<>(Set.of(retificarEndereco(pessoaModel.getEnderecos(), voRecebido.getEndereco(), pessoaModel.getIdPessoa(), conexao))));
		// May set null instead of an empty set when the received VO lists no dependents.
		pessoaModel.setDependentes(retificarDependentes(voRecebido.getDependentes(), pessoaModel.getDependentes(), pessoaModel.getIdPessoa(), conexao));

		// The scalar fields are overwritten only after the child rows have been rewritten, and
		// atualizar persists them together with the new collections.
		pessoaModel.setCpf(voRecebido.getCpfBenef());
		pessoaModel.setNome(voRecebido.getNmBenefic());
		pessoaModel.setSexo(voRecebido.getSexo());
		pessoaModel.setRacaCor(voRecebido.getRacaCor());
		pessoaModel.setEstCiv(voRecebido.getEstCiv());
		pessoaModel.setDtNascto(voRecebido.getDtNascto());

		return conexao.atualizar(pessoaModel);
	}

	/**
	 * Each existing address has its nacional and exterior parts read before the address row is
	 * deleted, so they can still be deleted afterwards. An empty set deletes nothing. The new
	 * parts are inserted before the address, so the address is inserted holding the saved parts.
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

		// Depending on the VO, the new address may carry a nacional part, an exterior part, both,
		// or neither.
		EnderecoModel enderecoModel = instanciarEndereco(enderecoVo);

		if (enderecoModel.getNacional() != null) {
			enderecoModel.setNacional(conexao.inserir(enderecoModel.getNacional()));
		}

		if (enderecoModel.getExterior() != null) {
			enderecoModel.setExterior(conexao.inserir(enderecoModel.getExterior()));
		}

		// A stub PessoaModel holding only the id links the address to its owner without attaching
		// the full person.
		enderecoModel.setPessoa(new PessoaModel());
		enderecoModel.getPessoa().setIdPessoa(idPessoa);

		return conexao.inserir(enderecoModel);
	}

	/**
	 * Builds an unsaved EnderecoModel from the VO. A Brasil block yields a nacional part, an
	 * exterior block yields an exterior part, and both are filled when both are present.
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

			// The municipality is referenced through a CidadeIbgeModel that carries only the IBGE
			// code from the VO.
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
	 * Deletes every old dependent unconditionally, then inserts one row per received entry, each
	 * linked to the person by an id-only stub. For example, two old and three received gives two
	 * deletes and three inserts.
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

		// Reached when the received list is null or empty, leaving the person with a null
		// dependent set after all old rows were deleted.
		return null;
	}

	/**
	 * Only IncFisMen and DtIncFisMen are taken from the VO. Person data is handled separately, and
	 * other beneficiary fields are left as stored.
	 */
	private static BeneficiarioModel retificarAlteracaoBeneficiario(BeneficiarioModel beneficiarioModel, BeneficiarioVO voRecebido, Conexao conexao) {
		beneficiarioModel.setIncFisMen(voRecebido.getIncFisMen());
		beneficiarioModel.setDtIncFisMen(voRecebido.getDtIncFisMen());

		return conexao.atualizar(beneficiarioModel);
	}

	/**
	 * Converts DtInicio to a period value with ComunsEsocial and compares it with DataInicio using
	 * equals. A null DataInicio therefore never matches and yields S_2405.
	 */
	private static ArquivoEsocial recuperarEvento(BeneficiarioModel beneficiarioModel) {
		// Compara o período da data de início com a data do registro para definir
		// qual evento será usado.
		if (ComunsEsocial.montarPeriodoComoInteiroPelaData(beneficiarioModel.getDtInicio()).equals(beneficiarioModel.getDataInicio())) {
			return ArquivoEsocial.S_2400;
		}

		return ArquivoEsocial.S_2405;
	}

}
