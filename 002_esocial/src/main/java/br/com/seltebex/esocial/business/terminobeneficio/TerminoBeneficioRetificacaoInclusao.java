/*
 * Applies a rectification to a stored benefit termination. The received VO is compared with a VO
 * rebuilt from the stored model; when they are equal nothing is written and a warning is returned,
 * otherwise the termination fields are overwritten, the row is updated and an S-2420 rectification
 * send is queued.
 */
package br.com.seltebex.esocial.business.terminobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.terminobeneficio.vo.edicao.TerminoBeneficioVO;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class TerminoBeneficioRetificacaoInclusao {
	
	public static EsMensagens retificar(
			TerminoBeneficioVO voRecebido, 
			TerminoBeneficioModel terminoBeneficio,
			UUID idCliente,
			Conexao conexao) 
			throws Exception {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(!possuiAlteracoes(voRecebido,terminoBeneficio)) {
			esMensagens.adicionarNovoAviso("Não encontradas alterações no registro. Retificação não efetuada.");
			return esMensagens;
		}
		// The reference is replaced by the model returned from the update, and the description and
		// pending send use that model.
		terminoBeneficio = retificarBeneficio(voRecebido, terminoBeneficio, conexao);
		String descricao = TerminoBeneficioUtils.montarDescricao(terminoBeneficio.getNrBeneficio(), terminoBeneficio.getCpfBenef(), idCliente, conexao);
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, 
				idCliente, 
				terminoBeneficio.getIdTerminoBeneficio(), 
				ArquivoEsocial.S_2420, 
				descricao, 
				TipoEnvio.RETIFICACAO, 
				terminoBeneficio.getDtTermBeneficio());

		esMensagens.adicionarNovoSucesso("Cadastro termino benefício retificado.");
		return esMensagens;
	}
	
	private static TerminoBeneficioModel retificarBeneficio(
			TerminoBeneficioVO voRecebido, 
			TerminoBeneficioModel terminoBeneficio,
			Conexao conexao) {
		// CPF and benefit number stay as stored; only termination date, reason, successor CNPJ and
		// new CPF are taken from the VO.
		terminoBeneficio.setDtTermBeneficio(voRecebido.getInfoBenTermino().getDtTermBeneficio());
		terminoBeneficio.setMtvTermino(voRecebido.getInfoBenTermino().getMtvTermino());
		terminoBeneficio.setCnpjOrgaoSuc(voRecebido.getInfoBenTermino().getCnpjOrgaoSuc());
		terminoBeneficio.setNovoCPF(voRecebido.getInfoBenTermino().getNovoCPF());
		return conexao.atualizar(terminoBeneficio);
	}

	private static boolean possuiAlteracoes(
			TerminoBeneficioVO voRecebido,
			TerminoBeneficioModel terminoBeneficio) {
		
		// Both sides go through TerminoBeneficioVO, so its equals decides which differences count
		// as changes.
		TerminoBeneficioVO terminoBeneficioVo = new TerminoBeneficioVO(terminoBeneficio);
		return !terminoBeneficioVo.equals(voRecebido);
	}

	
}
