package br.com.seltebex.esocial.business.dadoscompartilhados;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.persistence.integracao.beneficiario.IntegracaoBeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.integracao.beneficio.IntegracaoBeneficioPersistence;

import java.util.List;
import java.util.UUID;

public class AtualizacaoDadosCompartilhadosBeneficio {
	
	/**
	 * For each current benefit link under this CPF, if it points to another beneficiary record,
	 * the same benefit is linked to the current beneficiary. Old links stay in place. Nothing
	 * happens without a beneficiary or a link list.
	 */
	public static void atualizarDadosCompartilhados(PessoaModel pessoaModel, UUID idCliente, Conexao conexao) {
		BeneficiarioModel beneficiario = new IntegracaoBeneficiarioPersistence(conexao).buscarBeneficiario(pessoaModel.getCpf(), idCliente);
		List<BeneficiarioBeneficioModel> vinculos = new IntegracaoBeneficioPersistence(conexao).buscarBeneficiosVigentes(pessoaModel.getCpf(), idCliente);
		
		if (beneficiario != null && vinculos != null) {
			for (BeneficiarioBeneficioModel vinculo : vinculos) {
				if (beneficiario.getPessoa().getCpf().equals(vinculo.getBeneficiario().getPessoa().getCpf()) && !beneficiario.getIdBeneficiario().equals(vinculo.getBeneficiario().getIdBeneficiario())) {
					BeneficiarioBeneficioModel novoVinculo = new BeneficiarioBeneficioModel();
					novoVinculo.setBeneficiario(beneficiario);
					novoVinculo.setBeneficio(vinculo.getBeneficio());
					// No check for an existing link, so a repeated run inserts duplicates.
					conexao.inserir(novoVinculo);
				}
			}
		}
	}

}
