/*
 * Records a change to a beneficiary as a new versioned row rather than an edit in place. The entry
 * point validates the change date and compares the submitted data with the current record. It then
 * closes the current record at the previous period and inserts a fresh person, address, dependents
 * and beneficiary. Finally it queues an S-2405 pending send and propagates shared data. Helpers
 * copy carried-over fields from the old person and beneficiary into new instances. This class
 * opens no transaction of its own, so the caller's connection state decides whether all these
 * writes are kept together.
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
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BeneficiarioAlteracao {

	/**
	 * Returns early with the validation messages if they hold any warning or error, and with a
	 * single warning when nothing differs; rows are written only after both checks pass. The order
	 * is: close the current row, insert the new rows, queue the pending item, update shared data.
	 * The pending item is keyed to the new beneficiary's id, so the insert must come before it.
	 */
	public static EsMensagens alterar(
			BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioVigenteModel,
			UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();

		esMensagens.adicionar(validacaoAlteracao(voRecebido, beneficiarioVigenteModel));
		
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		if (!possuiAlteracoes(voRecebido, beneficiarioVigenteModel)) {
			esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Alteração não efetuada.");
			return esMensagens;
		}

		// encerra o registro vigente na competência anterior
		Date competenciaAnterior = TrataData.adicionarMesesToDate(TrataData.getAgoraCalendar().getTime(), -1);
		beneficiarioVigenteModel.setDataFim(ComunsEsocial.montarPeriodoComoInteiroPelaData(competenciaAnterior));
		// The instance returned by atualizar replaces the local reference, and alterarBeneficiario
		// then reads the old person and dtInicio from it.
		beneficiarioVigenteModel = conexao.atualizar(beneficiarioVigenteModel);
		
		BeneficiarioModel beneficiarioNovo = alterarBeneficiario(beneficiarioVigenteModel, voRecebido, idCliente, conexao);

		String descricao = BeneficiarioUtils.descricaoPendencia(voRecebido.getCpfBenef(), voRecebido.getNmBenefic());
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiarioNovo.getIdBeneficiario(), ArquivoEsocial.S_2405, descricao, TipoEnvio.INCLUSAO);
		
		AtualizacaoDadosCompartilhadosResolvedor.atualizarDadosCompartilhados(beneficiarioNovo.getPessoa(), idCliente, conexao);
		
		esMensagens.adicionarNovoSucesso("Beneficiário alterado");
		return esMensagens;
	}
	
	/**
	 * A missing date stops with one non-empty error. Otherwise both the S-2400 start-date rule and
	 * the not-in-future rule run, so one date can produce two errors.
	 */
	private static EsMensagens validacaoAlteracao(BeneficiarioVO voRecebido, BeneficiarioModel model) {
		EsMensagens esMensagens = new EsMensagens();
		if (voRecebido.getDtAlteracao() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de alteração");
			return esMensagens;
		} else {
			// after is strict, so a change date equal to the S-2400 start date is rejected.
			if (!voRecebido.getDtAlteracao().after(model.getDtInicio())) {
				esMensagens.adicionarNovoErro("Data de alteração deve ser posterior à data de início informada no evento S-2400");
			}
			
			// Compared against the current date as adjusted by ajustaHoraParaZeroHoras; after is
			// strict, so a change date equal to that value is accepted.
			if (voRecebido.getDtAlteracao().after(TrataData.ajustaHoraParaZeroHoras(TrataData.getAgoraCalendar().getTime()))) {
				esMensagens.adicionarNovoErro("Data de alteração deve igual ou anterior à data atual");
			}
		}
		
		return esMensagens;
	}
	
	/**
	 * Builds an edit VO from the stored model so both sides are compared by the same
	 * equalsParaDadosAlteracao rules; true means some compared field differs.
	 */
	private static boolean possuiAlteracoes(BeneficiarioVO voRecebido, BeneficiarioModel beneficiarioModel) {
		BeneficiarioVO beneficiarioVo = new BeneficiarioVO(beneficiarioModel);
		return (!beneficiarioVo.equalsParaDadosAlteracao(voRecebido));
	}
	
	private static BeneficiarioModel alterarBeneficiario(
		BeneficiarioModel beneficiarioVigenteModel,
		BeneficiarioVO voRecebido,
		UUID idCliente,
		Conexao conexao) {
		
		
		// The new person is inserted first because the new beneficiary row is linked to it.
		PessoaModel pessoaModel = inserirPessoa(voRecebido, beneficiarioVigenteModel.getPessoa(), conexao);
		BeneficiarioModel beneficiarioModel = instanciarNovoBeneficiario(beneficiarioVigenteModel);
		beneficiarioModel.setIncFisMen(voRecebido.getIncFisMen());
		beneficiarioModel.setDtIncFisMen(voRecebido.getDtIncFisMen());
		beneficiarioModel.setPessoa(pessoaModel);
		beneficiarioModel.setIdCliente(idCliente);
		// The start period is the current period, not the change date; the change date is kept
		// separately in dtAlteracao, and dtInicio comes from the old row.
		beneficiarioModel.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
		beneficiarioModel.setDtAlteracao(voRecebido.getDtAlteracao());
		// Ends at the maximum final period, unlike the previous row, which alterar closed at the
		// prior period.
		beneficiarioModel.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		return conexao.inserir(beneficiarioModel);
	}
	
	/**
	 * Only inserts: a new person row is created, and the new address and dependents are linked to
	 * the id returned by inserir, not to the old person's id.
	 */
	private static PessoaModel inserirPessoa(BeneficiarioVO voRecebido, PessoaModel pessoaModelAntigo, Conexao conexao) {
		
		// CPF and birth date carry over from the old person; name, sex, race and marital status
		// are then overwritten from the submission.
		PessoaModel pessoaModel = instanciarPessoa(pessoaModelAntigo);
		
		pessoaModel.setNome(voRecebido.getNmBenefic());
		pessoaModel.setSexo(voRecebido.getSexo());
		pessoaModel.setRacaCor(voRecebido.getRacaCor());
		pessoaModel.setEstCiv(voRecebido.getEstCiv());
		pessoaModel = conexao.inserir(pessoaModel);
		inserirEndereco(voRecebido.getEndereco(), pessoaModel.getIdPessoa(), conexao);
		inserirDependentes(voRecebido.getDependentes(), pessoaModel.getIdPessoa(), conexao);
		return pessoaModel;
	}
	
	/**
	 * With no old person, an empty model is returned, so CPF and birth date stay unset.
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
	 * Either or both of the national and foreign parts may be filled. Each present part is
	 * inserted on its own and the returned entity is set back, so the address row points at the
	 * persisted parts. The person is referenced by a stub holding only the id.
	 */
	private static EnderecoModel inserirEndereco(BeneficiarioEnderecoVO vo, BigInteger idPessoa, Conexao conexao) {
		EnderecoModel model = new EnderecoModel();
		
		if (vo.getBrasil() != null) {
			model.setNacional(new EnderecoNacionalModel());
			model.getNacional().setTpLograd(vo.getBrasil().getTpLograd());
			model.getNacional().setDscLograd(vo.getBrasil().getDscLograd());
			model.getNacional().setNrLograd(vo.getBrasil().getNrLograd());
			model.getNacional().setComplemento(vo.getBrasil().getComplemento());
			model.getNacional().setBairro(vo.getBrasil().getBairro());
			model.getNacional().setCep(vo.getBrasil().getCep());
			model.getNacional().setCodMunic(new CidadeIbgeModel());
			// The municipality is referenced by a stub carrying only the IBGE code from the
			// submission.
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

		model.setPessoa(new PessoaModel());
		model.getPessoa().setIdPessoa(idPessoa);
		return conexao.inserir(model);
	}
	
	/**
	 * A null or empty list inserts nothing. Otherwise each entry becomes one dependent row linked
	 * to the new person, so this method does not copy the old person's dependents.
	 */
	private static void inserirDependentes(List<BeneficiarioDependenteVO> dependentes, BigInteger idPessoa, Conexao conexao) {
		if (dependentes == null || dependentes.isEmpty()) {
			return;
		}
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
	
	/**
	 * Copies incFisMen, dtIncFisMen and dtInicio. alterarBeneficiario then overwrites the first
	 * two from the submission, so only dtInicio is actually taken from the old row.
	 */
	private static BeneficiarioModel instanciarNovoBeneficiario(BeneficiarioModel modelAntigo) {
		BeneficiarioModel beneficiario = new BeneficiarioModel();
		beneficiario.setIncFisMen(modelAntigo.getIncFisMen());
		beneficiario.setDtIncFisMen(modelAntigo.getDtIncFisMen());
		beneficiario.setDtInicio(modelAntigo.getDtInicio());
		return beneficiario;	
	}
}
