/*
 * Registers a new beneficiary for a client and queues it for sending as an S-2400 inclusion. It
 * looks up the current person record by CPF. When there is none, or the incoming personal data
 * differ from it, it writes a new person row with its address and dependents; otherwise it reuses
 * the found person. The beneficiary row is then inserted, linked to that person, and a pending
 * second-phase submission is recorded for it. When an existing person's data changed, shared data
 * are refreshed as the last step. Every write goes through the given Conexao.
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
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class BeneficiarioInclusao {

	public static EsMensagens inserir(BeneficiarioVO voRecebido, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();

		PessoaPersistence pessoaPersistence = new PessoaPersistence(conexao);

		PessoaModel pessoaModel = pessoaPersistence.buscarPessoaVigente(voRecebido.getCpfBenef(), idCliente);

		// Computed before pessoaModel can be reassigned, so the flag reflects the comparison with
		// the stored record; it is false when no person was found.
		boolean possuiAlteracoesPessoaJaCadastrada = possuiAlteracoesPessoaJaCadastrada(pessoaModel, voRecebido);

		if (pessoaModel == null || possuiAlteracoesPessoaJaCadastrada) {
			// The returned model carries the id of the newly inserted person, which the
			// beneficiary row below must reference.
			pessoaModel = inserirPessoa(voRecebido, pessoaModel, conexao);
		}

		BeneficiarioModel beneficiarioNovo = inserirBeneficiario(voRecebido, pessoaModel, idCliente, conexao);

		String descricao = BeneficiarioUtils.descricaoPendencia(voRecebido.getCpfBenef(), voRecebido.getNmBenefic());

		// Uses the id of the inserted beneficiary, so it must run after inserirBeneficiario.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiarioNovo.getIdBeneficiario(), ArquivoEsocial.S_2400, descricao, TipoEnvio.INCLUSAO);

		// Only an existing person whose data changed triggers this; a person created from scratch
		// (lookup returned null) skips it.
		if (possuiAlteracoesPessoaJaCadastrada) {
			AtualizacaoDadosCompartilhadosResolvedor.atualizarDadosCompartilhados(pessoaModel, idCliente, conexao);
		}

		esMensagens.adicionarNovoSucesso("Cadastro inicial beneficiário inserido");

		return esMensagens;
	}

	/**
	 * Builds a VO from the stored person and compares only the personal-data fields through
	 * equalsParaDadosPessoa, so differences in other VO fields do not count.
	 */
	private static boolean possuiAlteracoesPessoaJaCadastrada(PessoaModel pessoaModel, BeneficiarioVO voRecebido) {
		if (pessoaModel == null) {
			return false;
		}

		var beneficiarioVo = new BeneficiarioVO(pessoaModel);

		return !beneficiarioVo.equalsParaDadosPessoa(voRecebido);
	}

	/**
	 * Creates the beneficiary row from the VO, linked to the given person and client.
	 */
	private static BeneficiarioModel inserirBeneficiario(BeneficiarioVO vo, PessoaModel pessoaModel, UUID idCliente, Conexao conexao) {
		var beneficiario = new BeneficiarioModel();
		beneficiario.setPessoa(pessoaModel);
		beneficiario.setIncFisMen(vo.getIncFisMen());
		beneficiario.setDtIncFisMen(vo.getDtIncFisMen());
		// The start date is truncated to midnight, so the time part sent in the VO is dropped.
		beneficiario.setDtInicio(TrataData.ajustaHoraParaZeroHoras(vo.getDtInicio()));
		beneficiario.setIdCliente(idCliente);
		// The validity period starts at the current period, in the integer form built by
		// ComunsEsocial, and ends at the maximum final period constant, leaving it open-ended.
		beneficiario.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
		beneficiario.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);

		return conexao.inserir(beneficiario);
	}

	/**
	 * Inserts a person built from the VO, then its address and dependents keyed by the new person
	 * id.
	 */
	private static PessoaModel inserirPessoa(BeneficiarioVO vo, PessoaModel modelAntigo, Conexao conexao) {
		PessoaModel pessoaModel = instanciarPessoa(modelAntigo);
		pessoaModel.setCpf(vo.getCpfBenef());
		pessoaModel.setNome(vo.getNmBenefic());
		pessoaModel.setDtNascto(vo.getDtNascto());
		pessoaModel.setSexo(vo.getSexo());
		pessoaModel.setRacaCor(vo.getRacaCor());
		pessoaModel.setEstCiv(vo.getEstCiv());

		// The address and dependents below need the id that this insert returns, so this must come
		// first.
		pessoaModel = conexao.inserir(pessoaModel);

		inserirEndereco(vo.getEndereco(), pessoaModel.getIdPessoa(), conexao);

		inserirDependentes(vo.getDependentes(), pessoaModel.getIdPessoa(), conexao);

		return pessoaModel;
	}

	/**
	 * Always returns a new PessoaModel object, never modelAntigo itself; when a previous record
	 * exists, its personal fields are copied into the new object.
	 */
	private static PessoaModel instanciarPessoa(PessoaModel modelAntigo) {
		PessoaModel modelNovo = new PessoaModel();

		if (modelAntigo == null) {
			return modelNovo;
		}

		modelNovo.setCpf(modelAntigo.getCpf());
		modelNovo.setNome(modelAntigo.getNome());
		modelNovo.setSexo(modelAntigo.getSexo());
		modelNovo.setRacaCor(modelAntigo.getRacaCor());
		modelNovo.setEstCiv(modelAntigo.getEstCiv());
		modelNovo.setDtNascto(modelAntigo.getDtNascto());

		return modelNovo;
	}

	/**
	 * The national and foreign parts are inserted first, so the address row can reference their
	 * saved versions. If both are present, both are stored; if neither is present, the address row
	 * is still inserted with only the person link.
	 */
	private static EnderecoModel inserirEndereco(BeneficiarioEnderecoVO vo, BigInteger idPessoa, Conexao conexao) {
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

			model.setNacional(conexao.inserir(model.getNacional()));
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

			model.setExterior(conexao.inserir(model.getExterior()));
		}

		// The person is referenced by a stub that carries only its id.
		model.setPessoa(new PessoaModel());
		model.getPessoa().setIdPessoa(idPessoa);

		return conexao.inserir(model);
	}

	/**
	 * A null or empty list inserts nothing. Each VO becomes one row, so repeated entries are
	 * stored as given.
	 */
	private static void inserirDependentes(List<BeneficiarioDependenteVO> dependentes, BigInteger idPessoa, Conexao conexao) {
		if (dependentes != null && !dependentes.isEmpty()) {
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

				conexao.inserir(model);
			}
		}
	}
}
