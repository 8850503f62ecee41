/*
 * Records a change to a worker as a new dated version instead of editing the stored row in place.
 * alterar first compares the received VO with one rebuilt from the stored model, then runs
 * TrabalhadorValidador; if nothing differs, or any warning or error is found, it stops before
 * anything is written. Otherwise the stored model is copied, overwritten with the VO's alteration
 * data and inserted with a fresh period. The old version's period is then closed, an S_2205
 * inclusion pending submission is queued and shared data is updated. All writes go through the
 * caller's Conexao, and this class opens no transaction itself.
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
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.trabalhador.validador.TrabalhadorValidador;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.List;
import java.util.UUID;

public class TrabalhadorAlterar {

	/**
	 * Returns a TrabalhadorProcessamento whose messages report the outcome; the processed model is
	 * set only on success. Exceptions from the inserts and updates are not caught here and reach
	 * the caller.
	 */
	public static TrabalhadorProcessamento alterar(TrabalhadorVO voRecebido, TrabalhadorModel trabalhadorAntigo,
			UUID idCliente, Conexao conexao) throws Exception {
		TrabalhadorProcessamento processamento = new TrabalhadorProcessamento();
		// An unchanged VO yields a single warning and no writes, and validation is not run at all.
		if (!possuiAlteracoes(voRecebido, trabalhadorAntigo)) {
			processamento.getEsMensagens()
					.adicionarNovoAviso("Não encontradas alterações no trabalhador. Alteração não efetuada");
			return processamento;
		}
		// Both warnings and errors abort here, before the copy is made, so a rejected edit leaves
		// the database untouched.
		processamento.getEsMensagens().adicionar(new TrabalhadorValidador(conexao).validar(voRecebido, idCliente));
		if (processamento.getEsMensagens().contemAvisoOuErro()) {
			return processamento;
		}
		// The copy does not carry the identifier, period or client of the stored row, so
		// trabalhadorAntigo keeps describing the previous version while the copy becomes the new
		// one.
		TrabalhadorModel trabalhadorModel = instanciarModel(trabalhadorAntigo);
		trabalhadorModel = alterarTrabalhador(trabalhadorModel, voRecebido.getAlteracao(), idCliente, conexao);

		// The old version is closed at the previous month's competência, while the new one was
		// opened at the current competência. The new version is already inserted before this
		// update runs.
		trabalhadorAntigo.setDataFim(ComunsEsocial.getCompetenciaGeralMesAnterior());
		conexao.atualizar(trabalhadorAntigo);
		String descricao = TrabalhadorUtils.descricaoPendencia(trabalhadorModel.getPessoa().getCpf(),
				trabalhadorModel.getPessoa().getNome());
		// The pending submission refers to the new version's id, not the old one. Its description
		// is built from the new person data, so a changed name appears there.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, trabalhadorModel.getIdTrabalhador(),
				ArquivoEsocial.S_2205, descricao, TipoEnvio.INCLUSAO);
		// Shared data is updated from the new version, including the person fields changed above.
		AtualizacaoDadosCompartilhadosResolvedor.atualizarDadosCompartilhados(trabalhadorModel, idCliente, conexao);
		processamento.getEsMensagens().adicionarNovoSucesso("Trabalhador alterado");
		processamento.setTrabalhadorProcessado(trabalhadorModel);

		return processamento;
	}

	/**
	 * Detects changes by rebuilding a VO from the stored model and comparing it with the received
	 * one through TrabalhadorVO.equals, so that equals decides which fields count as a change.
	 */
	private static boolean possuiAlteracoes(TrabalhadorVO voRecebido, TrabalhadorModel trabalhadorModel) {
		TrabalhadorVO trabalhadorVO = new TrabalhadorVO(trabalhadorModel);
		return !trabalhadorVO.equals(voRecebido);
	}

	/**
	 * Builds a detached copy of the stored worker, with its person copied field by field; it has
	 * no identifier, period or client of its own.
	 */
	private static TrabalhadorModel instanciarModel(TrabalhadorModel trabalhadorAntigo) {
		TrabalhadorModel model = new TrabalhadorModel();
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
	 * Copies the person's fields without its identifier, so the person later passed to
	 * conexao.inserir carries no id from the old row.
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
	 * Applies the alteration VO when present, then sets the period from the current competência to
	 * MAXIMA_COMPETENCIA_FINAL_NUMERICO and the client before inserting. With a null VO the copy
	 * is inserted with the old data and the old dtAlteracao.
	 */
	private static TrabalhadorModel alterarTrabalhador(TrabalhadorModel model, TrabalhadorAlteracaoVO vo, UUID idCliente,
			Conexao conexao) {
		if (vo != null) {
			model.setDtAlteracao(vo.getDtAlteracao());
			model = alterarDadosTrabalhador(model, vo.getDadosTrabalhador(), conexao);
		}
		model.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
		model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		model.setIdCliente(idCliente);
		conexao.inserir(model);
		return model;
	}

	/**
	 * Overwrites the person and basic worker fields from the VO, then the three optional groups.
	 * paisNascto is not touched, so it keeps the value copied from the old version.
	 */
	private static TrabalhadorModel alterarDadosTrabalhador(TrabalhadorModel model, TrabalhadorDadosTrabalhadorVO vo,
			Conexao conexao) {
		model.setPessoa(alterarPessoa(model.getPessoa(), vo, conexao));
		model.setGrauInstr(vo.getGrauInstr());
		model.setNmSoc(vo.getNmSoc());
		model.setPaisNac(vo.getPaisNac());

		// For each of these groups, a null sub-VO clears the corresponding fields instead of
		// keeping the old values.
		model = alterarTrabImig(model, vo.getTrabImig());
		model = alterarInfoDeficiencia(model, vo.getInfoDeficiencia());
		model = alterarContato(model, vo.getContato());
		return model;
	}

	/**
	 * Sets nome, sexo, racaCor and estCiv, while cpf and dtNascto keep the copied values.
	 */
	private static PessoaModel alterarPessoa(PessoaModel model, TrabalhadorDadosTrabalhadorVO vo, Conexao conexao) {

		model.setNome(vo.getNmTrab());
		model.setSexo(vo.getSexo());
		model.setRacaCor(vo.getRacaCor());
		model.setEstCiv(vo.getEstCiv());
		// The model returned by inserir replaces the local one so that its id reaches the
		// dependants and address inserted next. Both of those return early without an id.
		model = conexao.inserir(model);
		inserirDependentes(model, vo.getDependentes(), conexao);
		inserirEndereco(model, vo.getEndereco(), conexao);
		return model;
	}

	/**
	 * Inserts one DependenteModel per VO, each linked only by id to the person just inserted.
	 * Nothing is inserted when the person has no id or the list is null or empty.
	 */
	private static void inserirDependentes(PessoaModel pessoaModel, List<TrabalhadorDependenteVO> dependentesVO,
			Conexao conexao) {
		if (pessoaModel == null || pessoaModel.getIdPessoa() == null) {
			return;
		}
		if (dependentesVO != null && !dependentesVO.isEmpty()) {
			for (TrabalhadorDependenteVO dependente : dependentesVO) {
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
	}

	/**
	 * Inserts the national and foreign address parts that are present, each on its own, then an
	 * EnderecoModel that holds them and the person's id. The models returned for each part replace
	 * the built ones before the holder is inserted. When both parts are null, the holder is still
	 * inserted with only the person link.
	 */
	private static void inserirEndereco(PessoaModel pessoaModel, TrabalhadorEnderecoVO enderecoVO, Conexao conexao) {
		if (pessoaModel == null || pessoaModel.getIdPessoa() == null) {
			return;
		}
		EnderecoModel enderecoModel = new EnderecoModel();
		if (enderecoVO.getBrasil() != null) {
			enderecoModel.setNacional(new EnderecoNacionalModel());
			enderecoModel.getNacional().setTpLograd(enderecoVO.getBrasil().getTpLograd());
			enderecoModel.getNacional().setDscLograd(enderecoVO.getBrasil().getDscLograd());
			enderecoModel.getNacional().setNrLograd(enderecoVO.getBrasil().getNrLograd());
			enderecoModel.getNacional().setComplemento(enderecoVO.getBrasil().getComplemento());
			enderecoModel.getNacional().setBairro(enderecoVO.getBrasil().getBairro());
			enderecoModel.getNacional().setCep(enderecoVO.getBrasil().getCep());

			// codMunic is a fresh CidadeIbgeModel carrying only the IBGE code taken from the VO.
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
		enderecoModel.setPessoa(new PessoaModel());
		enderecoModel.getPessoa().setIdPessoa(pessoaModel.getIdPessoa());
		conexao.inserir(enderecoModel);

	}

	/**
	 * A null VO clears tmpResid and condIng, so leaving the group out of an edit removes values
	 * the old version had.
	 */
	private static TrabalhadorModel alterarTrabImig(TrabalhadorModel model, TrabalhadorTrabImigVO vo) {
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
	 * Same rule as alterarTrabImig: all eight fields come from the VO, or all become null when it
	 * is absent.
	 */
	private static TrabalhadorModel alterarInfoDeficiencia(TrabalhadorModel model, TrabalhadorInfoDeficienciaVO vo) {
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
	 * Contact follows the same rule: a null VO clears both fonePrinc and emailPrinc.
	 */
	private static TrabalhadorModel alterarContato(TrabalhadorModel model, TrabalhadorContatoVO vo) {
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
