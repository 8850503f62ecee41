/*
 * Registers a new benefit termination from a received VO. It first requires a benefit matching the
 * benefit number and CPF within the client, then inserts the termination row and queues an S-2420
 * inclusion send carrying a description built from the beneficiary, together with the termination
 * date. The outcome is returned as messages, and the caller supplies the connection.
 */
package br.com.seltebex.esocial.business.terminobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.integracao.beneficio.IntegracaoBeneficioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.UUID;

public class TerminoBeneficioInclusao {
	
	public static EsMensagens inserir(TerminoBeneficioVO voRecebido, UUID idCliente, Conexao conexao) 
			throws Exception {
		
		EsMensagens esMensagens = new EsMensagens();
		
		String nrBeneficio = voRecebido.getIdeBeneficio().getNrBeneficio();
		
		BeneficioModel beneficio = new IntegracaoBeneficioPersistence(conexao).
				buscarBeneficio(nrBeneficio, voRecebido.getIdeBeneficio().getCpfBenef(), idCliente);
		// Nothing is written when no benefit matches; the caller only gets this error.
		if(beneficio == null) {
			esMensagens.adicionarNovoErro("Não encontrado benefício correspondente ao término informado");
			return esMensagens;
		}

		TerminoBeneficioModel terminoBeneficioNovo = inserirTerminoBeneficio(voRecebido, idCliente, conexao);
		String descricao = TerminoBeneficioUtils.montarDescricao(voRecebido.getIdeBeneficio().getNrBeneficio(), voRecebido.getIdeBeneficio().getCpfBenef(), idCliente, conexao);
		// Uses the id assigned on insert, so the insert has to come first.
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, 
				idCliente, 
				terminoBeneficioNovo.getIdTerminoBeneficio(), 
				ArquivoEsocial.S_2420, 
				descricao, 
				TipoEnvio.INCLUSAO, 
				terminoBeneficioNovo.getDtTermBeneficio());

		esMensagens.adicionarNovoSucesso("Cadastro termino benefício inserido");
		return esMensagens;
	}

	private static TerminoBeneficioModel inserirTerminoBeneficio(
			TerminoBeneficioVO voRecebido, 
			UUID idCliente,
			Conexao conexao) {
		// Only the identification and termination fields of the VO are copied; the client id comes
		// from the caller, not from the VO.
		TerminoBeneficioModel terminoBeneficio = new TerminoBeneficioModel();
		terminoBeneficio.setCpfBenef(voRecebido.getIdeBeneficio().getCpfBenef());
		terminoBeneficio.setNrBeneficio(voRecebido.getIdeBeneficio().getNrBeneficio());
		terminoBeneficio.setDtTermBeneficio(voRecebido.getInfoBenTermino().getDtTermBeneficio());
		terminoBeneficio.setMtvTermino(voRecebido.getInfoBenTermino().getMtvTermino());
		terminoBeneficio.setCnpjOrgaoSuc(voRecebido.getInfoBenTermino().getCnpjOrgaoSuc());
		terminoBeneficio.setNovoCPF(voRecebido.getInfoBenTermino().getNovoCPF());
		terminoBeneficio.setIdCliente(idCliente);
		// The validity period starts at the current date as converted by ComunsEsocial and runs to
		// its maximum final competence value, so the new row has no closing period.
		terminoBeneficio.setDataInicio(ComunsEsocial.montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime()));
		terminoBeneficio.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		// Returns the model given back by the connection, whose id the pending send relies on.
		return conexao.inserir(terminoBeneficio);
	}

}
