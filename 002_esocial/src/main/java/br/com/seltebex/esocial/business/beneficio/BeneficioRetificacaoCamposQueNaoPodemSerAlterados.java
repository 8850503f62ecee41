/*
 * Rectifies the S-2410 fields indSitBenef and cnpjOrigem on an existing benefit and queues an
 * S-2410 rectification pending send. No validation or change comparison is done, so every call
 * updates the record and records a pending send. The description uses the beneficiary from the
 * link with the latest beneficiario.dataInicio.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.UUID;

public class BeneficioRetificacaoCamposQueNaoPodemSerAlterados {


	public static EsMensagens retificar(BeneficioVO voRecebido,
			BeneficioModel beneficioModel, UUID idCliente, Conexao conexao) throws Exception {
		EsMensagens esMensagens = new EsMensagens();

		// The beneficiary is taken from the most recent link, so the benefit must have at least
		// one.
		BeneficiarioModel beneficiario = Ordenador.ordenarDesc(beneficioModel.getVinculos(), "beneficiario.dataInicio")
				.get(0).getBeneficiario();
		beneficioModel = gerarRetificacaoCamposQueNaoPodemSerAlterados(voRecebido, beneficioModel, conexao);

		String descricao = BeneficioUtils.descricaoPendencia(beneficioModel.getNrBeneficio(),
				beneficiario.getPessoa().getCpf(), beneficiario.getPessoa().getNome());
		PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficioModel.getIdBeneficio(),
				ArquivoEsocial.S_2410, descricao, TipoEnvio.RETIFICACAO, beneficioModel.getDtIniBeneficio());

		esMensagens.adicionarNovoSucesso("Cadastro inicial benefício retificado.");
		return esMensagens;
	}
	
	/**
	 * Only these two fields come from the VO. Everything else on the model is saved as loaded, and
	 * the updated instance returned by atualizar is used afterwards.
	 */
	private static BeneficioModel gerarRetificacaoCamposQueNaoPodemSerAlterados(BeneficioVO voRecebido,
			BeneficioModel beneficioModel, Conexao conexao) {

		beneficioModel.setIndSitBenef(voRecebido.getInfoBenInclusaoAlteracao().getIndSitBenef());
		beneficioModel.setCnpjOrigem(voRecebido.getInfoBenInclusaoAlteracao().getCnpjOrigem());

		beneficioModel = conexao.atualizar(beneficioModel);

		return beneficioModel;
	}

}
