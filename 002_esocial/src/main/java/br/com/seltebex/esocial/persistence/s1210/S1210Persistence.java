/*
 * Supports S-1210 payment processing with three reads through the shared Conexao. The first loads
 * remuneracao rows for a CPF, establishment and set of periods. The second finds the
 * PagamentoModel tied to the most recent batch transmission of a given description and period,
 * ignoring records already excluded with a receipt. The third tells whether any payment references
 * a given JSON event id. Queries are assembled as text plus named parameters in a
 * ConsultaComParametros.
 */
package br.com.seltebex.esocial.persistence.s1210;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class S1210Persistence {
	
	private Conexao conexao;
	
	public S1210Persistence(Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * Each value in listaPerRef is compared with periodoApuracao through IN, so rows for all
	 * listed periods come back in one list, limited to non-deleted rows of the client.
	 */
	public List<RemuneracaoModel> buscarRemuneracoesPeloCpfEstabelecimentoPeriodoApuracao(String cpf, String nrInscEstabelecimento, List<Integer> listaPerRef, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		
		consulta.concatenar(" WHERE remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND remuneracao.dataExclusao IS NULL ");
		consulta.concatenar(" AND remuneracao.cpf = :cpf ");
		consulta.concatenar(" AND remuneracao.nrInscEstabelecimento = :nrInscEstabelecimento ");
		consulta.concatenar(" AND remuneracao.periodoApuracao in (:listaPerRef) ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpf", cpf);
		consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);
		consulta.adicionarParametro("listaPerRef", listaPerRef);

		return conexao.buscar(consulta);
	}
	
	public PagamentoModel buscarPagamentoPeloDadosLoteItem(String descricao, Integer periodoApuracao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT pagamento ");
		// PagamentoModel and LoteItemModel are combined in the FROM clause and linked in WHERE by
		// loteItem.idRegistro equal to the payment's agrupador id, since no mapped association
		// between them is used here.
		consulta.concatenar(" FROM PagamentoModel pagamento, LoteItemModel loteItem ");
		consulta.concatenar(" JOIN pagamento.agrupador agrupador ");
		
		consulta.concatenar(" WHERE loteItem.idRegistro = agrupador.idPeriodicoAgrupador ");
		consulta.concatenar(" AND pagamento.idCliente = :idCliente ");
		consulta.concatenar(" AND loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.descricao = :descricao ");
		consulta.concatenar(" AND loteItem.periodoApuracao = :periodoApuracao ");
		// Accepts only the batch item whose dataCriacao is the latest among items with the same
		// event, description, period and client. This makes the match follow the newest
		// transmission.
		consulta.concatenar(" AND loteItem.dataCriacao = ( ");
		
		// Verifica se o registro encontrado é o mais atual, considerando o envio (transmissão) do registro, não do cadastro dele
		consulta.concatenar("	SELECT MAX(loteItem2.dataCriacao) ");
		consulta.concatenar("	FROM LoteItemModel loteItem2 ");
		consulta.concatenar(" 	JOIN loteItem2.lote lote ");
		consulta.concatenar("	WHERE loteItem2.arquivo = loteItem.arquivo ");
		consulta.concatenar("	AND loteItem2.descricao = loteItem.descricao ");
		consulta.concatenar("	AND loteItem2.periodoApuracao = loteItem.periodoApuracao ");
		consulta.concatenar(" 	AND lote.idCliente = pagamento.idCliente ");

		// O registro não pode estar com status de EXCLUSAO
		consulta.concatenar(" 	AND loteItem2.idRegistro NOT IN ( ");
		consulta.concatenar(" 		SELECT loteItem3.idRegistro ");
		consulta.concatenar(" 		FROM LoteItemModel loteItem3 ");
		consulta.concatenar(" 		JOIN loteItem3.lote lote2 ");
		consulta.concatenar(" 		WHERE loteItem3.arquivo = loteItem.arquivo ");
		consulta.concatenar(" 		AND loteItem3.descricao = loteItem.descricao ");
		consulta.concatenar(" 		AND loteItem3.periodoApuracao = loteItem.periodoApuracao ");
		consulta.concatenar(" 		AND lote2.idCliente = pagamento.idCliente ");
		consulta.concatenar(" 		AND loteItem3.tipoEnvio = :tipoEnvioExclusao ");
		consulta.concatenar(" 		AND loteItem3.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" 	) ");
		
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("evento", ArquivoEsocial.S_1210);
		consulta.adicionarParametro("tipoEnvioExclusao", TipoEnvio.EXCLUSAO);
		
		// Annual values are mapped to December. For example, a periodoApuracao of 2023 within the
		// limit turns descricao "X" into "X - Período: 12/2023" and binds 202312. A null
		// periodoApuracao fails on unboxing here, and a null descricao fails on contains in this
		// branch.
		if (periodoApuracao <= ComunsEsocial.MAXIMA_COMPETENCIA_ANUAL_FINAL_NUMERICO) {
			if (!descricao.contains(" - Período: ")) {
				consulta.adicionarParametro("descricao", descricao + " - Período: 12/" + periodoApuracao);
			} else {
				consulta.adicionarParametro("descricao", descricao);
			}
			consulta.adicionarParametro("periodoApuracao", (periodoApuracao * 100) + 12);
		} else {
			consulta.adicionarParametro("descricao", descricao);
			consulta.adicionarParametro("periodoApuracao", periodoApuracao);
		}

		// Takes the first row rather than requiring exactly one, because several payments can
		// share the same batch item.
		return (PagamentoModel) conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * Counts the payments whose json has this idJsonEvento and returns true when the count is at
	 * least one.
	 */
	public boolean verificarSeJsonTemVinculoEmMaisDeUmRegistroNoPagamento(BigInteger idJsonEvento) {
		ConsultaComParametros consulta = new ConsultaComParametros();

		consulta.concatenar(" SELECT COUNT(pagamento.json.idJsonEvento) ");
		consulta.concatenar(" FROM PagamentoModel pagamento ");
		
		consulta.concatenar(" WHERE pagamento.json.idJsonEvento = :idJsonEvento ");

		consulta.adicionarParametro("idJsonEvento", idJsonEvento);

		Long quantidade = (Long) conexao.buscarResultadoUnico(consulta);
		
		return quantidade > 0;
	}
	
}
