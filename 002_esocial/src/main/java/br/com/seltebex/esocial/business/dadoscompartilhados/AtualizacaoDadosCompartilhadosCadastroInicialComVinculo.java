/*
 * Propagates a worker's current record to every active employment contract found for the same CPF
 * and client, and queues S-2200 rectification pendencies for contracts that start in the current
 * competence with no dtAlteracao. atualizarDadosCompartilhados adds a link from the current worker
 * to each contract held through another worker record. The two retificar methods add no links;
 * they only queue pendencies and skip the contract given by idComVinculo. The history variant
 * reads the links of a given competence and drops the start-competence check.
 */
package br.com.seltebex.esocial.business.dadoscompartilhados;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.integracao.trabalhadorcontrato.comvinculo.IntegracaoTrabalhadorContratoComVinculoPersistence;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class AtualizacaoDadosCompartilhadosCadastroInicialComVinculo {

	public static void atualizarDadosCompartilhados(TrabalhadorModel trabalhadorVigente, UUID idCliente, Conexao conexao) throws Exception {
		IntegracaoTrabalhadorContratoComVinculoPersistence persistence = new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao);
		List<ContratoComVinculoTrabalhadorModel> listaVinculos = persistence.buscarTodosVinculosAtivosDoTrabalhador(trabalhadorVigente.getPessoa().getCpf(), idCliente);
		Integer competenciaAtual = ComunsEsocial.getCompetenciaGeralAtual();
		
		// The same contract can appear in several links of the list; this set lets each contract
		// receive only one new link per call.
		Set<BigInteger> listaContratos = new HashSet<BigInteger>();
		for (ContratoComVinculoTrabalhadorModel vinculo : listaVinculos) {
			// Only links belonging to other worker records lead to a new link. Objects.equals
			// keeps a null id from throwing.
			if (!Objects.equals(vinculo.getTrabalhador().getIdTrabalhador(), trabalhadorVigente.getIdTrabalhador())) {
				// The contract is loaded by id through the connection rather than used as held by
				// the link. Its dataInicio, dtAlteracao and matricula drive the pendency below.
				ContratoTrabalhadorComVinculoModel contrato = conexao.buscar(ContratoTrabalhadorComVinculoModel.class, vinculo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo());

				if (!listaContratos.contains(contrato.getIdContratoTrabalhadorComVinculo())) {
					listaContratos.add(contrato.getIdContratoTrabalhadorComVinculo());
	
					// The new link carries only the two ids, set on otherwise empty worker and
					// contract models.
					ContratoComVinculoTrabalhadorModel novoVinculo = new ContratoComVinculoTrabalhadorModel();
					novoVinculo.setTrabalhador(new TrabalhadorModel());
					novoVinculo.getTrabalhador().setIdTrabalhador(trabalhadorVigente.getIdTrabalhador());
					novoVinculo.setContratoTrabalhadorComVinculo(new ContratoTrabalhadorComVinculoModel());
					novoVinculo.getContratoTrabalhadorComVinculo().setIdContratoTrabalhadorComVinculo(contrato.getIdContratoTrabalhadorComVinculo());
					
					novoVinculo = conexao.inserir(novoVinculo);
					
					// A pendency is queued only when the contract starts in the current competence
					// and has no dtAlteracao; any other contract just gets the link.
					if (contrato.getDataInicio().equals(competenciaAtual) && contrato.getDtAlteracao() == null) {
						String descricao = CadastroInicialUtils.descricaoPendencia(trabalhadorVigente.getPessoa().getCpf(), trabalhadorVigente.getPessoa().getNome(), contrato.getMatricula());
						PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, contrato.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao, TipoEnvio.RETIFICACAO);
					}
				}
			}
		}
	}

	public static void retificarDadosCompartilhados(TrabalhadorModel trabalhadorVigente, UUID idCliente, Conexao conexao, BigInteger idComVinculo) throws Exception {
		// A null worker makes the call do nothing.
		if (trabalhadorVigente != null) {

			IntegracaoTrabalhadorContratoComVinculoPersistence persistence = new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao);
			List<ContratoComVinculoTrabalhadorModel> listaVinculos = persistence.buscarTodosVinculosAtivosDoTrabalhador(trabalhadorVigente.getPessoa().getCpf(), idCliente);
			Integer competenciaAtual = ComunsEsocial.getCompetenciaGeralAtual();
	
			for (ContratoComVinculoTrabalhadorModel vinculo : listaVinculos) {
				// The contract named by idComVinculo is left out. A null idComVinculo excludes
				// nothing.
				if (idComVinculo != null && idComVinculo.equals(vinculo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo()))
					continue;

				// There is no de-duplication here, so a contract reached through several links is
				// loaded, and may get a pendency queued, once per link.
				ContratoTrabalhadorComVinculoModel contrato = conexao.buscar(ContratoTrabalhadorComVinculoModel.class, vinculo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo());
				
				if (contrato.getDataInicio().equals(competenciaAtual) && contrato.getDtAlteracao() == null) {
					String descricao = CadastroInicialUtils.descricaoPendencia(trabalhadorVigente.getPessoa().getCpf(), trabalhadorVigente.getPessoa().getNome(), contrato.getMatricula());
					PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, contrato.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao, TipoEnvio.RETIFICACAO);
				}
			}
		}
	}
	
	public static void retificarDadosCompartilhadosHistorico(TrabalhadorModel trabalhadorRetificado, UUID idCliente, Integer competencia, Conexao conexao, BigInteger idComVinculo) throws Exception {
		if (trabalhadorRetificado != null) {

			IntegracaoTrabalhadorContratoComVinculoPersistence persistence = new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao);
			// Links are read for the given competence rather than the active ones. The contract is
			// then used as it comes inside the link, without being loaded again.
			List<ContratoComVinculoTrabalhadorModel> listaVinculos = persistence.buscarTodosVinculosNaCompetenciaDoTrabalhador(trabalhadorRetificado.getPessoa().getCpf(), competencia, idCliente);
	
			for (ContratoComVinculoTrabalhadorModel vinculo : listaVinculos) {
				if (idComVinculo != null && idComVinculo.equals(vinculo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo()))
					continue;

				ContratoTrabalhadorComVinculoModel contrato = vinculo.getContratoTrabalhadorComVinculo();
				
				// Unlike the current-competence variant, dataInicio is not compared, so any such
				// contract without dtAlteracao gets an S-2200 rectification.
				if (contrato.getDtAlteracao() == null) {
					String descricao = CadastroInicialUtils.descricaoPendencia(trabalhadorRetificado.getPessoa().getCpf(), trabalhadorRetificado.getPessoa().getNome(), contrato.getMatricula());
					PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, contrato.getIdContratoTrabalhadorComVinculo(), ArquivoEsocial.S_2200, descricao, TipoEnvio.RETIFICACAO);
				}
			}
		}
	}
}
