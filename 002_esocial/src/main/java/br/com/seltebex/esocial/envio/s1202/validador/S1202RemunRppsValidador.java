/*
 * Validates one S-1202 remuneration payload by running the event, worker and dmDev validators and
 * merging their messages. The constructor loads the employer's base registration number, the
 * establishment CNPJs, and the table 01 and table 37 records once from the given connection.
 * validar reuses them on every call, with contracts and rubrics supplied per call. Whether
 * infoComplem is required comes from scanning the dmDev entries for a prior-period group whose
 * remunOrgSuc equals SIM.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.persistence.tabelas.Tabela01Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela37Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class S1202RemunRppsValidador {

	/**
	 * Filled only by the constructor and passed to the worker validator on every validar call.
	 */
	private String cnpjEmpregador;
	private List<String> cnpjEstabelecimentos;
	private List<String> tabela01;
	/**
	 * Loaded once and shared, through S1202DmDevValidador, by every nested validator that receives
	 * it.
	 */
	private List<Tabela37Model> tabela37;

	/**
	 * All four lookups hit the database here, so the instance holds the data as it was when it was
	 * built.
	 */
	public S1202RemunRppsValidador(Conexao conexao, UUID idCliente) {
		this.cnpjEmpregador = new ConfiguracaoDAO(conexao).buscarNrInscricaoBaseDoEmpregador(idCliente);
		this.cnpjEstabelecimentos = new EstabelecimentoDAO(conexao).buscarCnpjEstabelecimento(idCliente);
		// The table 01 records are turned into a list of strings before being stored.
		this.tabela01 = ValidadorUtils.converte(Tabela01Model.class, new Tabela01Persistence(conexao).buscarRegistros());
		this.tabela37 = new Tabela37Persistence(conexao).buscarRegistros();
	}

	/**
	 * The three validators run one after another and all their messages are merged; none stops the
	 * others.
	 */
	public EsMensagens validar(IntegracaoRemuneracaoRppsDTO remuneracao, 
														 Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
														 Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo,
														 Map<String, RubricaModel> rubricas) {
		EsMensagens esMensagens = new EsMensagens();

		esMensagens.adicionar(S1202IdeEventoValidador.validar(remuneracao.getIdeEvento()));
		// The yes/no flag computed from dmDev decides whether the worker's infoComplem group is
		// required.
		esMensagens.adicionar(S1202IdeTrabalhadorValidador.validar(remuneracao.getIdeTrabalhador(), recuperarRemunOrgSuc(remuneracao), cnpjEmpregador, 
																																		cnpjEstabelecimentos));
		esMensagens.adicionar(S1202DmDevValidador.validar(remuneracao.getDmDev(), 
				tabela01, contratosComVinculo, contratosSemVinculo, rubricas, tabela37));

		return esMensagens;
	}

	/**
	 * Returns SIM as soon as one dmDev entry has an infoPerAnt whose remunOrgSuc equals
	 * SimNaoType.SIM. For entries [infoPerApur only, infoPerAnt with NAO, infoPerAnt with SIM] the
	 * third gives SIM. Entries without infoPerAnt are skipped. A null payload gives NAO.
	 */
	private SimNaoType recuperarRemunOrgSuc(IntegracaoRemuneracaoRppsDTO remuneracaoRppsDTO) {
		if (remuneracaoRppsDTO == null) {
			return SimNaoType.NAO;
		}

		for (DmDevDTO dmDevDTO : remuneracaoRppsDTO.getDmDev()) {
			if (dmDevDTO.getInfoPerAnt() != null) {
				if (SimNaoType.SIM.equals(dmDevDTO.getInfoPerAnt().getRemunOrgSuc())) {
					return SimNaoType.SIM;
				}
			}
		}

		return SimNaoType.NAO;
	}

}
