/*
 * Keeps a CPF's beneficiary record in step with a person record and queues S-2400 or S-2405
 * rectification pendencies for the second-phase send. atualizarDadosCompartilhados handles a
 * beneficiary bound to a different person: the old record is closed at the previous month, and a
 * copy bound to the new person runs from the current general competence on. The two retificar
 * methods change no records. They only queue a pendency, and only when the beneficiary found still
 * points at the same person and the triggering event is neither S-2400 nor S-2405.
 */
package br.com.seltebex.esocial.business.dadoscompartilhados;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioUtils;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.persistence.integracao.beneficiario.IntegracaoBeneficiarioPersistence;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class AtualizacaoDadosCompartilhadosBeneficiario {

	public static void atualizarDadosCompartilhados(PessoaModel pessoaModel, UUID idCliente, Conexao conexao) throws Exception {
		BeneficiarioModel beneficiario = new IntegracaoBeneficiarioPersistence(conexao).buscarBeneficiario(pessoaModel.getCpf(), idCliente);
		// Runs only when a beneficiary exists for the CPF and client and it belongs to another
		// person; a match on the same idPessoa needs nothing here.
		if (beneficiario != null && !beneficiario.getPessoa().getIdPessoa().equals(pessoaModel.getIdPessoa())) {
			
			// The end competence is built from the date one month before now, so a run during
			// March closes the old record at February.
			Date competenciaAnterior =  TrataData.adicionarMesesToDate(TrataData.getAgoraCalendar().getTime(), -1);
			
			beneficiario.setDataFim(ComunsEsocial.montarPeriodoComoInteiroPelaData(competenciaAnterior));
			
			// The instance returned by the update replaces the local one, and its fields feed both
			// the copy below and the pendency check.
			beneficiario = conexao.atualizar(beneficiario);
			
			// The copy keeps incFisMen, dtIncFisMen, dtInicio, dtAlteracao and the client of the
			// old record. It gets the new person, a start at the current general competence and
			// the maximum final competence as its end.
			BeneficiarioModel beneficiarioNovo = new BeneficiarioModel();
			beneficiarioNovo.setPessoa(pessoaModel);
			beneficiarioNovo.setIncFisMen(beneficiario.getIncFisMen());
			beneficiarioNovo.setDtIncFisMen(beneficiario.getDtIncFisMen());
			beneficiarioNovo.setDtInicio(beneficiario.getDtInicio());
			beneficiarioNovo.setDtAlteracao(beneficiario.getDtAlteracao());
			beneficiarioNovo.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
			beneficiarioNovo.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			beneficiarioNovo.setIdCliente(beneficiario.getIdCliente());
			
			beneficiarioNovo = conexao.inserir(beneficiarioNovo);
			String descricao = BeneficiarioUtils.descricaoPendencia(pessoaModel.getCpf(), pessoaModel.getNome());
			
			// The pendency targets the old record's id, and only when that record began in the
			// current competence and has no dtAlteracao.
			if (beneficiario.getDataInicio().equals(ComunsEsocial.getCompetenciaGeralAtual()) && beneficiario.getDtAlteracao() == null) {
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiario.getIdBeneficiario(), ArquivoEsocial.S_2400, descricao, TipoEnvio.RETIFICACAO);
			}
		}
	}

	public static void retificarDadosCompartilhados(PessoaModel pessoaModel, UUID idCliente, ArquivoEsocial evento, Conexao conexao) throws Exception {
		BeneficiarioModel beneficiario = new IntegracaoBeneficiarioPersistence(conexao).buscarBeneficiario(pessoaModel.getCpf(), idCliente);

		// Skips beneficiaries of another person, which are left to atualizarDadosCompartilhados,
		// and skips the events S-2400 and S-2405 themselves.
		if (beneficiario != null && beneficiario.getPessoa().getIdPessoa().equals(pessoaModel.getIdPessoa()) && !evento.equals(ArquivoEsocial.S_2400) && !evento.equals(ArquivoEsocial.S_2405)) {
			String descricao = BeneficiarioUtils.descricaoPendencia(pessoaModel.getCpf(), pessoaModel.getNome());
			
			if (beneficiario.getDataInicio().equals(ComunsEsocial.getCompetenciaGeralAtual()) && beneficiario.getDtAlteracao() == null) {
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiario.getIdBeneficiario(), ArquivoEsocial.S_2400, descricao, TipoEnvio.RETIFICACAO);
			}
		}
	}

	public static void retificarDadosCompartilhadosHistorico(PessoaModel pessoaModel, UUID idCliente, Integer competencia, ArquivoEsocial evento, Conexao conexao) throws Exception {
		// Same CPF and client lookup, narrowed to the given competence.
		BeneficiarioModel beneficiario = new IntegracaoBeneficiarioPersistence(conexao).buscarBeneficiario(pessoaModel.getCpf(), idCliente, competencia);
		if (beneficiario != null && beneficiario.getPessoa().getIdPessoa().equals(pessoaModel.getIdPessoa()) && !evento.equals(ArquivoEsocial.S_2400) && !evento.equals(ArquivoEsocial.S_2405)) {
			String descricao = BeneficiarioUtils.descricaoPendencia(pessoaModel.getCpf(), pessoaModel.getNome());
			
			// There are two independent cases. A record whose dtInicio falls in the competence and
			// has no dtAlteracao gets an S-2400 rectification. A record that starts in an earlier
			// competence and has a dtAlteracao gets an S-2405 one. A record starting earlier
			// without dtAlteracao gets neither.
			if (ComunsEsocial.montarPeriodoComoInteiroPelaData(beneficiario.getDtInicio()).equals(competencia) && beneficiario.getDtAlteracao() == null) {
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiario.getIdBeneficiario(), ArquivoEsocial.S_2400, descricao, TipoEnvio.RETIFICACAO);
			}

			if (ComunsEsocial.montarPeriodoComoInteiroPelaData(beneficiario.getDtInicio()).intValue() < competencia.intValue() && beneficiario.getDtAlteracao() != null) {
				PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficiario.getIdBeneficiario(), ArquivoEsocial.S_2405, descricao, TipoEnvio.RETIFICACAO);
			}
		}
	}
}
