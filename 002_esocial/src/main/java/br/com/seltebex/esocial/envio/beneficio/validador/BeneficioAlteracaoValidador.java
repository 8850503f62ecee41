/*
 * Entry point for validating a benefit alteration. The constructor loads the Tabela 25 rows once
 * through the persistence layer. Each validar call then derives cadIni from the benefit start date
 * and runs the identification and infoBenAlteracao validators in turn, merging their messages. The
 * loaded rows are reused by every call on the same instance.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.integracao.beneficio.IntegracaoBeneficioPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

/**
 * Alteração do benefício, grupo infoBenAlteracao
 */
public class BeneficioAlteracaoValidador {

	/**
	 * Snapshot of Tabela 25 taken at construction. The nested validators read it to check benefit
	 * codes and the pension group.
	 */
	private List<Tabela25Model> listaTabela25;

	public BeneficioAlteracaoValidador(Conexao conexao) {
		listaTabela25 = new IntegracaoBeneficioPersistence(conexao)//
		.buscarRegistrosTabela25();
	}

	/**
	 * Passes a null entity code, which leaves the entity-related check to whatever ComunsEsocial
	 * does with null.
	 */
	public EsMensagens validar(BeneficioVO voRecebido) {
		return validar(voRecebido, null);
	}

	public EsMensagens validar(BeneficioVO voRecebido, String codEntidade) {
		EsMensagens esMensagens = new EsMensagens();
		if (voRecebido == null) {
			esMensagens.adicionarNovoErro("Não preenchidas as informações para validação.");
			return esMensagens;
		}

		// Computed before the nested validators because the dadosBeneficio checks depend on it; a
		// null result turns off the group 08 restriction.
		SimNaoType cadIni = recuperarCadIni(voRecebido);

		// BeneficioIdeBeneficioVO
		esMensagens.adicionar(BeneficioIdeBeneficioValidator.validar(//
				voRecebido.getIdeBeneficio(), codEntidade));

		// BeneficioInfoBenVO
		esMensagens.adicionar(BeneficioAlteracaoInfoBenAlteracaoValidator.validar(//
				voRecebido.getInfoBenInclusaoAlteracao(), cadIni, listaTabela25));

		return esMensagens;
	}

	/**
	 * Resolve o <code>cadIni</code> a partir da data de início do benefício.
	 */
	private static SimNaoType recuperarCadIni(BeneficioVO voRecebido) {
		if (voRecebido.getInfoBenInclusaoAlteracao() == null) {
			// Sem informações do benefício, cadIni fica indefinido
			return null;
		} else if (voRecebido.getInfoBenInclusaoAlteracao().getDtIniBeneficio() == null) {
			// Sem data de início, cadIni fica indefinido
			return null;
		}
		return ComunsEsocial.resolveCadIni(voRecebido.getInfoBenInclusaoAlteracao().getDtIniBeneficio());
	}

}
