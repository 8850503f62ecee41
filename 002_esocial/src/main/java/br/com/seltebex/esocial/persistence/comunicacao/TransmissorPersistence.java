/*
 * Queries lots for the transmitter of one client: the lots waiting to be sent, oldest first, and
 * whether any lot is still waiting for a return. Both methods build JPQL through
 * ConsultaComParametros and run it on the shared Conexao.
 */
package br.com.seltebex.esocial.persistence.comunicacao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;

import java.util.List;
import java.util.UUID;

public class TransmissorPersistence {

	private Conexao conexao;

	public TransmissorPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<LoteModel> buscarLotesPreparadoParaEnvio(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT lote ");
		consulta.concatenar(" FROM LoteModel lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND lote.status = :aguardandoEnvio ");

		// When the client's isCorrecao106 parameter is on, a lot waiting to be sent is returned
		// only if it has at least one item whose historico flag is false.
		if (ParametroSistemaSingleston.isCorrecao106(idCliente)) {
			consulta.concatenar(" AND EXISTS ");
			consulta.concatenar(" ( SELECT 1 ");
			consulta.concatenar("   FROM LoteItemModel loteItem ");
			consulta.concatenar("   WHERE loteItem.lote.idLote = lote.idLote ");
			consulta.concatenar("   AND loteItem.historico = :historico ");
			consulta.concatenar(" ) ");

			consulta.adicionarParametro("historico", false);
		}

		// Ordering by creation date puts the oldest prepared lot first.
		consulta.concatenar(" ORDER BY lote.dataCriacaoLote ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("aguardandoEnvio", StatusLoteEsocial.AGUARDANDO_ENVIO);

		return conexao.buscar(consulta);

	}

	public boolean temLoteAguardadoRetorno(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		// Existence check: any lot of this client in AGUARDANDO_RETORNO yields a non-null result,
		// so the method returns true.
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM LoteModel lote ");
		consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
		consulta.concatenar(" AND lote.status = :status ");

		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("status", StatusLoteEsocial.AGUARDANDO_RETORNO);

		return conexao.buscarResultadoUnico(consulta) != null;
	}

}
