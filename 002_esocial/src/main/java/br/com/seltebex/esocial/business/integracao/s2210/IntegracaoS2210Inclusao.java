/*
 * Stores an accepted inclusion request, either as a new record or as a retification of the stored
 * one. A new record is inserted when none is stored, or when the stored record's pendencies still
 * include an inclusion. Otherwise the stored record is updated and a RETIFICACAO pendency is
 * queued. Each path also removes earlier INCLUSAO and RETIFICACAO pendencies and saves a JSON copy
 * of the form linked to the record. It then queues its own pendency, all within one transaction on
 * the caller's connection.
 */
package br.com.seltebex.esocial.business.integracao.s2210;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2210;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseBusiness;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2210Inclusao {

	public IntegracaoResposta incluirRetificar(IntegracaoS2210Formulario formulario, ComunicacaoAcidenteTrabalhoModel catModel, BigInteger idContrato, UUID idCliente,
											   Conexao conexao) {
		// With no stored record there are no pendencies to load, so null is passed as the pendency
		// list.
		if (catModel == null) {
			return inclusaoCatComExclusaoPendencias(formulario, null, idContrato, idCliente, conexao);
		} else {
			List<PendenciaModel> listaPendencias = new PendenciaPersistence(conexao).buscarPendencias(catModel.getIdComunicacaoAcidenteTrabalho(), Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.RETIFICACAO),
					ArquivoEsocial.S_2210, idCliente);
			// While an inclusion is still pending, a new record is inserted and the loaded
			// pendencies are removed, instead of the stored record being retified.
			if (SstUtils.possuiPendenciaInclusao(listaPendencias)) {
				return inclusaoCatComExclusaoPendencias(formulario, listaPendencias, idContrato, idCliente, conexao);
			}
			return retificacaoCatComExclusaoPendencias(formulario, catModel, listaPendencias, idContrato, idCliente, conexao);
		}
	}

	/**
	 * The JSON copy and the model are built before the transaction opens. Inside it the model is
	 * inserted before the JSON, so the JSON links to the instance returned by inserir. The
	 * INCLUSAO pendency is queued last for that same instance. If any step throws, all of them
	 * roll back.
	 */
	private IntegracaoResposta inclusaoCatComExclusaoPendencias(IntegracaoS2210Formulario formulario, List<PendenciaModel> listaPendencias, BigInteger idContrato, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		JsonArquivoModel jsonArquivo = SstUtils.instanciarNovoJsonArquivo(formulario.converteParaJson(), idCliente);
		ComunicacaoAcidenteTrabalhoModel model = instanciarNovaCat(formulario, idContrato, idCliente);
		conexao.beginTransaction();
		try {
			new ExclusaoPendencia2210().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
			model = conexao.inserir(model);
			jsonArquivo.setComunicacaoAcidenteTrabalho(model);
			jsonArquivo = conexao.inserir(jsonArquivo);
			PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.INCLUSAO, conexao);
			conexao.commitTransaction();
		} catch (Exception e) {
			conexao.rollbackTransaction();
			esMensagens.adicionarNovoErro("Erro ao processar inclusao.", e);
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
		}
		esMensagens.adicionarNovoSucesso("Registro inserido com sucesso");
		return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
	}

	private IntegracaoResposta retificacaoCatComExclusaoPendencias(IntegracaoS2210Formulario formulario, ComunicacaoAcidenteTrabalhoModel model, List<PendenciaModel> listaPendencias, BigInteger idContrato,
																   UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		// The update reuses the id of the JSON already linked to the stored record, so catModel
		// must have a JSON attached.
		JsonArquivoModel jsonArquivo = SstUtils.instanciarAtualizacaoJsonArquivo(formulario.converteParaJson(), model.getJson().getIdJsonArquivo(), conexao);
		// Overwrites the fields of the passed-in stored model in place rather than building a
		// copy.
		model = instanciarAtualizacaoCat(formulario, model, idContrato);
		conexao.beginTransaction();
		try {
			new ExclusaoPendencia2210().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
			model = conexao.atualizar(model);
			jsonArquivo.setComunicacaoAcidenteTrabalho(model);
			jsonArquivo = conexao.atualizar(jsonArquivo);
			// Queued as RETIFICACAO because this path is reached only when no pending inclusion
			// remained.
			PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.RETIFICACAO, conexao);
			conexao.commitTransaction();
		} catch (Exception e) {
			conexao.rollbackTransaction();
			esMensagens.adicionarNovoErro("Erro ao processar retificação.", e);
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
		}
		esMensagens.adicionarNovoSucesso("Registro retificado com sucesso");
		return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
	}

	/**
	 * Both contract links are built by SstUtils from the same category code and contract id; the
	 * client id is set only here, for new records.
	 */
	private ComunicacaoAcidenteTrabalhoModel instanciarNovaCat(IntegracaoS2210Formulario formulario, BigInteger idContrato, UUID idCliente) {
		ComunicacaoAcidenteTrabalhoModel novaCat = new ComunicacaoAcidenteTrabalhoModel();
		novaCat.setDtAcid(formulario.getEvtCAT().getCat().getDtAcid());
		novaCat.setHrAcid(formulario.getEvtCAT().getCat().getHrAcid());
		novaCat.setTpCat(formulario.getEvtCAT().getCat().getTpCat());
		novaCat.setCpfTrab(formulario.getEvtCAT().getIdeVinculo().getCpfTrab());
		novaCat.setMatricula(formulario.getEvtCAT().getIdeVinculo().getMatricula());
		novaCat.setCodCateg(formulario.getEvtCAT().getIdeVinculo().getCodCateg());
		novaCat.setContratoTrabalhadorComVinculo(SstUtils.instanciarContratoComVinculo(formulario.getEvtCAT().getIdeVinculo().getCodCateg(), idContrato));
		novaCat.setContratoTrabalhadorSemVinculo(SstUtils.instanciarContratoSemVinculo(formulario.getEvtCAT().getIdeVinculo().getCodCateg(), idContrato));
		novaCat.setIdCliente(idCliente);
		return novaCat;
	}

	/**
	 * Sets the same fields as instanciarNovaCat except the client id, which the stored record
	 * keeps.
	 */
	private ComunicacaoAcidenteTrabalhoModel instanciarAtualizacaoCat(IntegracaoS2210Formulario formulario, ComunicacaoAcidenteTrabalhoModel catModel, final BigInteger idContrato) {
		catModel.setDtAcid(formulario.getEvtCAT().getCat().getDtAcid());
		catModel.setHrAcid(formulario.getEvtCAT().getCat().getHrAcid());
		catModel.setTpCat(formulario.getEvtCAT().getCat().getTpCat());
		catModel.setCpfTrab(formulario.getEvtCAT().getIdeVinculo().getCpfTrab());
		catModel.setMatricula(formulario.getEvtCAT().getIdeVinculo().getMatricula());
		catModel.setCodCateg(formulario.getEvtCAT().getIdeVinculo().getCodCateg());
		catModel.setContratoTrabalhadorComVinculo(SstUtils.instanciarContratoComVinculo(formulario.getEvtCAT().getIdeVinculo().getCodCateg(), idContrato));
		catModel.setContratoTrabalhadorSemVinculo(SstUtils.instanciarContratoSemVinculo(formulario.getEvtCAT().getIdeVinculo().getCodCateg(), idContrato));
		return catModel;
	}

}
