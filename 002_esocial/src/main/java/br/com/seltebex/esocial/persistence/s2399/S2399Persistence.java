/*
 * Finds a worker's live termination record (dataExclusao null) for one client by cpf and
 * matricula. It then fills in the worker's current name through PessoaPersistence, using the same
 * Conexao. A second query fetches the RemuneracaoModel tied to a termination. ehTermino2Fase
 * builds on that query: a termination with no live remuneration counts as second phase.
 */
package br.com.seltebex.esocial.persistence.s2399;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;

import java.util.UUID;

public class S2399Persistence {

	public static final String CODIGO_FPAS_ORGAO_PUBLICO = "582";

	private Conexao conexao;

	public S2399Persistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public TerminoModel buscarTermino(String cpf, String matricula, UUID idCliente) {
		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT termino ");
		consulta.concatenar(" FROM TerminoModel termino ");
		consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
		consulta.concatenar(" AND termino.idCliente = :idCliente ");
		consulta.concatenar(" AND termino.cpfTrab = :cpf ");
        consulta.concatenar(" AND termino.matricula = :matricula ");
		consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("idCliente", idCliente);

		// When no live termination matches, null is returned before the name lookup runs.
		// Otherwise nmTrab is overwritten on the returned entity with the name found for the same
		// cpf and client.
		TerminoModel termino = conexao.buscarResultadoUnico(consulta);
		if (termino == null) {
			return null;
		}

		termino.setNmTrab(new PessoaPersistence(conexao).buscarNomePessoaVigente(cpf, idCliente));

		return termino;
	}

	public RemuneracaoModel buscarRemuneracaoModelPorTermino(UUID idCliente, TerminoModel termino) {

		var consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT remuneracao ");
		consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
		consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
		consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
		consulta.concatenar(" AND remuneracao.termino.idTermino = :idTermino ");
		consulta.adicionarParametro("idCliente", idCliente);
		// termino must not be null, because its id is read here to match
		// remuneracao.termino.idTermino.
		consulta.adicionarParametro("idTermino", termino.getIdTermino());
		return conexao.buscarResultadoUnico(consulta);

	}

	public boolean ehTermino2Fase(TerminoModel termino) {
		// Uses the termination's own idCliente rather than a caller-supplied one. It returns true
		// exactly when buscarRemuneracaoModelPorTermino finds no live remuneration for it.
		return buscarRemuneracaoModelPorTermino(termino.getIdCliente(), termino) == null;
	}

}
