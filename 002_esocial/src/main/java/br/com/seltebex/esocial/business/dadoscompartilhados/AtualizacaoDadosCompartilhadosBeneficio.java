package br.com.seltebex.esocial.business.dadoscompartilhados;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.persistence.integracao.beneficiario.IntegracaoBeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.integracao.beneficio.IntegracaoBeneficioPersistence;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class AtualizacaoDadosCompartilhadosBeneficio {
	
	/**
	 * For each current benefit link under this CPF, if it points to another beneficiary record,
	 * the same benefit is linked to the current beneficiary once. Old links stay in place. Nothing
	 * happens without a beneficiary or a link list.
	 */
	public static void atualizarDadosCompartilhados(PessoaModel pessoaModel, UUID idCliente, Conexao conexao) {
		BeneficiarioModel beneficiario = new IntegracaoBeneficiarioPersistence(conexao).buscarBeneficiario(pessoaModel.getCpf(), idCliente);
		List<BeneficiarioBeneficioModel> vinculos = new IntegracaoBeneficioPersistence(conexao).buscarBeneficiosVigentes(pessoaModel.getCpf(), idCliente);
		
		if (beneficiario != null && vinculos != null) {
			// A benefit already linked to the current beneficiary, or linked to several older
			// records, gets no further link.
			Set<BigInteger> listaBeneficios = new HashSet<>();
			for (BeneficiarioBeneficioModel vinculo : vinculos) {
				if (beneficiario.getIdBeneficiario().equals(vinculo.getBeneficiario().getIdBeneficiario())) {
					listaBeneficios.add(vinculo.getBeneficio().getIdBeneficio());
				}
			}
			for (BeneficiarioBeneficioModel vinculo : vinculos) {
				if (beneficiario.getPessoa().getCpf().equals(vinculo.getBeneficiario().getPessoa().getCpf()) && !beneficiario.getIdBeneficiario().equals(vinculo.getBeneficiario().getIdBeneficiario())
						&& listaBeneficios.add(vinculo.getBeneficio().getIdBeneficio())) {
					BeneficiarioBeneficioModel novoVinculo = new BeneficiarioBeneficioModel();
					novoVinculo.setBeneficiario(beneficiario);
					novoVinculo.setBeneficio(vinculo.getBeneficio());
					conexao.inserir(novoVinculo);
				}
			}
		}
	}

}
