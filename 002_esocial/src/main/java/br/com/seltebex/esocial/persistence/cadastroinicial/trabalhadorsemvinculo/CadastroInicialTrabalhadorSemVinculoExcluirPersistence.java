/*
 * Runs read-only lookups for the records that go with a worker without an employment link: leaves,
 * the termination, the worker's name and the contract history. Every method follows the same
 * steps. It builds a query with ConsultaComParametros, binds its named parameters, and then runs
 * it through the shared Conexao. Rows whose dataExclusao is set count as deleted and are filtered
 * out. The leave and termination lookups also call buscarNomeTrabalhador, so the worker's name is
 * set on each returned record.
 */
package br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorsemvinculo;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.List;
import java.util.UUID;

public class CadastroInicialTrabalhadorSemVinculoExcluirPersistence {

	/**
	 * Supplied by the caller and shared by every query here; this class never opens or closes it.
	 */
	private Conexao conexao;
	
	public CadastroInicialTrabalhadorSemVinculoExcluirPersistence(Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * Returns the undeleted leaves for one CPF and registration number within a client, with the
	 * most recently created first.
	 */
	public List<AfastamentoModel> buscarAfastamentos(String cpfTrab, String matricula, UUID idCliente) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.cpfTrab = :cpfTrab ");
		consulta.concatenar(" AND afastamento.matricula = :matricula ");
		consulta.concatenar(" ORDER BY afastamento.dataCriacao DESC ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);
		consulta.adicionarParametro("matricula", matricula);
		
		// The name is looked up once before the main query runs. It is then copied onto every
		// returned leave, so the lookup does not repeat for each row.
		String nmTrab = this.buscarNomeTrabalhador(cpfTrab, idCliente);
		if(nmTrab != null) {
			List<AfastamentoModel> lista = this.conexao.buscar(consulta);
			lista.stream().forEach( (afastamento) -> { afastamento.setNmTrab(nmTrab); });
			return lista;
		}
		
		return this.conexao.buscar(consulta);
		
	}

	
	/**
	 * Uses buscarResultadoUnico, so it expects at most one undeleted termination per CPF,
	 * registration number and client. When none is found it returns null without looking up the
	 * name.
	 */
	public TerminoModel buscarTermino(String cpfTrab, String matricula, UUID idCliente) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT termino ");
		consulta.concatenar(" FROM TerminoModel termino ");
		consulta.concatenar(" WHERE termino.dataExclusao IS NULL ");
		consulta.concatenar(" AND termino.idCliente = :idCliente ");
		consulta.concatenar(" AND termino.cpfTrab = :cpfTrab ");
		consulta.concatenar(" AND termino.matricula = :matricula ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);
		consulta.adicionarParametro("matricula", matricula);
		
		TerminoModel termino = (TerminoModel) this.conexao.buscarResultadoUnico(consulta);
		if(termino != null) {
			termino.setNmTrab( buscarNomeTrabalhador(cpfTrab, idCliente) );
		}
		
		return termino;
		
	}

	
	/**
	 * Matches worker records whose dataFim equals ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO.
	 * The correlated subquery keeps only the one with the latest dataCriacao for the same client
	 * and CPF, so several matching records collapse to the newest. For example, records created in
	 * January and March both match, and the March one is returned.
	 */
	public String buscarNomeTrabalhador(String cpfTrab, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
		consulta.concatenar(" WHERE dataFim = :dataFim ");
		consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
		consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpfTrab ");
		consulta.concatenar(" AND trabalhador.dataCriacao = ( ");
		consulta.concatenar("    SELECT MAX(trabalhador2.dataCriacao) ");
		consulta.concatenar("    FROM TrabalhadorModel trabalhador2 ");
		consulta.concatenar("    JOIN trabalhador2.pessoa pessoa2 ");
		consulta.concatenar("    WHERE trabalhador2.dataFim = :dataFim ");
		consulta.concatenar("    AND trabalhador2.idCliente = trabalhador.idCliente ");
		consulta.concatenar("    AND pessoa2.cpf = pessoa.cpf ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("cpfTrab", cpfTrab);
		
		TrabalhadorModel trabalhador = (TrabalhadorModel) this.conexao.buscarResultadoUnico(consulta);
		if(trabalhador != null) {
			return trabalhador.getPessoa().getNome();
		}
		
		// An empty string, not null, signals that no matching worker was found.
		return "";
	}

	
	/**
	 * Filters only by registration number, not CPF, and returns every undeleted contract under it
	 * with the latest start date first.
	 */
	public List<ContratoTrabalhadorSemVinculoModel> buscarHistoricoContratos(String matricula, UUID idCliente) {
		
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" ORDER BY contrato.dataInicio DESC ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		
		return this.conexao.buscar(consulta);
	}
	
	
}
