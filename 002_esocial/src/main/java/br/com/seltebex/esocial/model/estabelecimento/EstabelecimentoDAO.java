/*
 * Stores and queries establishments and the educational entities attached to them, all through one
 * shared Conexao. An establishment is kept as several rows that share a client and an inscription
 * number. The rows are told apart by an integer codigo and by a validity range from inicioValidade
 * to fimValidade. A filled dataExclusao marks a row as logically deleted. The paged listing builds
 * one filter, uses it for both a count and a page query, and then loads each full row by calling
 * another lookup in this class. The neighbour lookups walk the versions of one inscription ordered
 * by inicioValidade.
 */
package br.com.seltebex.esocial.model.estabelecimento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.layout.OpcaoCodigoArquivo;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EstabelecimentoDAO {

	/**
	 * Every query and write in this class goes through this connection, which is supplied at
	 * construction.
	 */
	private Conexao conexao;
	
	public EstabelecimentoDAO(Conexao conexao) {
		this.conexao = conexao;
	}
	
	/**
	 * A null id means the row has never been stored, so it is inserted. Otherwise it is updated.
	 * The instance returned by Conexao is passed back, so callers should use that one.
	 */
	public EstabelecimentoModel gravar(EstabelecimentoModel estabelecimento) {
		if (estabelecimento.getIdEstabelecimento() == null)
			return conexao.inserir(estabelecimento);
		return conexao.atualizar(estabelecimento);
	}
	
	/**
	 * Computes the next codigo as the highest codigo of the client plus one. It looks at every row
	 * of the client, whatever the inscription and including deleted rows. For example, codes 1, 2
	 * and 5 give 6. With no rows, COALESCE turns the null MAX into 0, which gives 1.
	 */
	public Number buscarUltimaVersaoPorIdClienteENumeroInscricao(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT COALESCE(MAX(estabelecimento.codigo),0) + 1 ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.adicionarParametro("idCliente", idCliente);
		
		return conexao.buscarResultadoUnico(consulta);
	}
	
	public EstabelecimentoModel buscarEstabelecimetoPorIdClienteEVersaoENumeroInscricao(
			UUID idCliente,
			Integer codigo, 
			String numeroInscricao,
			Integer inicioValidade) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.concatenar(" AND codigo = :codigo ");
		consulta.concatenar(" AND numeroInscricao = :numeroInscricao ");
		// The same inicioValidade argument is bound to both bounds, so this selects the row whose
		// validity range contains that value. For example, 5 matches a row valid from 3 to 8.
		consulta.concatenar("AND inicioValidade <= :inicioValidade ");
		consulta.concatenar("AND fimValidade >= :fimValidade ");
		consulta.concatenar("AND dataExclusao IS NULL ");
		consulta.adicionarParametro("inicioValidade", inicioValidade);
		consulta.adicionarParametro("fimValidade", inicioValidade);
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("codigo", codigo);
		consulta.adicionarParametro("numeroInscricao", numeroInscricao);
		
		return conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Returns every codigo/id pair of the inscription, including logically deleted rows. Both
	 * columns are converted through toString, so they only need text forms that Integer and UUID
	 * can parse.
	 */
	public List<OpcaoCodigoArquivo> buscarListaDeVersoesDoEstabelecimentoPorIdClienteENumeroInscricao(
			UUID idCliente, 
			String numeroInscricao) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento.codigo,  estabelecimento.idEstabelecimento ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.concatenar(" AND numeroInscricao = :numeroInscricao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("numeroInscricao", numeroInscricao);
		
		List<Object[]> lista = conexao.buscar(consulta);
		List<OpcaoCodigoArquivo> versoes = new ArrayList<>();
		
		for (Object[] codigo : lista) {
			versoes.add(new OpcaoCodigoArquivo(
					Integer.valueOf(codigo[0].toString()), 
					UUID.fromString(codigo[1].toString())));
		}
		
		return versoes;
	}
	
	/**
	 * The flag decides between marking the row as deleted (excluirLogicamente) and removing it
	 * (excluir).
	 */
	public void excluir(EstabelecimentoModel model, boolean exclusaoLogica) {
		if (exclusaoLogica) {
			conexao.excluirLogicamente(model);
		} else {
			conexao.excluir(model);
		}
	}
	
	/**
	 * The client id is part of the filter, so an establishment id that belongs to another client
	 * finds no row.
	 */
	public EstabelecimentoModel buscarEstabelecimetoPorIdClienteEIdEstabelecimento(
			UUID idCliente,
			UUID idEstabelecimento) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.concatenar(" AND idEstabelecimento = :idEstabelecimento ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("idEstabelecimento", idEstabelecimento);
		
		return conexao.buscarResultadoUnico(consulta);
	}
	
	public Pagina<EstabelecimentoModel> listarEstabelecimentosPaginadoPorIdClienteEPaginaERegistroPorPagina(
			UUID idCliente, 
			Integer numeroPaginaAtual, 
			Integer registrosPorPagina, 
			String busca, 
			List<String> tipos, 
			Integer inicioValidade, 
			String ordenacao) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		// This holds only the FROM and WHERE part, with no SELECT. That lets both the count query
		// and the page query prefix it with their own SELECT.
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE estabelecimento.idCliente = :idCliente ");
		consulta.concatenar(" AND estabelecimento.dataExclusao IS NULL ");
		consulta.concatenar("AND estabelecimento.inicioValidade <= :inicioValidade ");
		consulta.concatenar("AND estabelecimento.fimValidade >= :fimValidade ");
		// One value serves as both ends of the validity test, so only rows valid at that point are
		// listed.
		consulta.adicionarParametro("inicioValidade", inicioValidade);
		consulta.adicionarParametro("fimValidade", inicioValidade);
		
		
		// The type list is used only when a search text is given. It is then ORed with the text
		// matches inside one parenthesised group, so a matching type alone is enough to include a
		// row.
		if (busca != null) {
			consulta.concatenar(" AND (UPPER(estabelecimento.numeroInscricao) LIKE :busca ");
			consulta.concatenar(" OR UPPER(estabelecimento.nome) LIKE :busca ");
			if (tipos != null && tipos.size() > 0) {
				consulta.concatenar(" OR estabelecimento.tipoInscricao IN ( :tipos )  ");
				consulta.adicionarParametro("tipos", tipos);
			} 
			consulta.concatenar(" ) ");
			// Both sides are upper-cased, so the match ignores case. For example, "abc" becomes
			// "%ABC%" and matches "XABCY" anywhere in the number or the name.
			consulta.adicionarParametro("busca", "%"+busca.toUpperCase()+"%");
		}		
		
		consulta.adicionarParametro("idCliente", idCliente);
		
		ConsultaComParametros contador = new ConsultaComParametros();
		// The total counts distinct inscription numbers, so the page count reflects one entry per
		// inscription rather than one per row.
		contador.concatenar(" SELECT COUNT(DISTINCT estabelecimento.numeroInscricao) ");
		contador.concatenar(consulta);
		
		Long numeroRegistros = conexao.buscarResultadoUnico(contador);		
		
		ConsultaComParametros consultaPaginada = new ConsultaComParametros();
		consultaPaginada.concatenar(" SELECT estabelecimento.codigo, estabelecimento.numeroInscricao, estabelecimento.tipoInscricao, estabelecimento.nome ");
		consultaPaginada.concatenar(consulta);
		// Grouping on the selected columns collapses identical rows that the filter returns more
		// than once.
		consultaPaginada.concatenar(" GROUP BY estabelecimento.numeroInscricao, estabelecimento.idCliente, estabelecimento.codigo, estabelecimento.tipoInscricao, estabelecimento.nome ");
		
		// A ordenação é concatenada na consulta, então só aceita campos, vírgulas e espaços
		if (ordenacao != null && !ordenacao.isBlank() && ordenacao.matches("[A-Za-z0-9_.,\\s]+")) {
			consultaPaginada.concatenar(" ORDER BY " + ordenacao);
		}
		
		// Each element is an Object[] in the order of the SELECT above: codigo, numeroInscricao,
		// tipoInscricao, nome.
		List<Object[]> listaConsulta = conexao.buscarPaginada(consultaPaginada, numeroPaginaAtual, registrosPorPagina);
		List<EstabelecimentoModel> lista = new ArrayList<>();
		
		for (Object[] itemConsulta : listaConsulta) {
			Integer codigo = Integer.parseInt(itemConsulta[0].toString());
			String numeroInscricao = itemConsulta[1].toString();
			
			// Each page row costs one extra query, which loads the full entity for that codigo
			// valid at the same inicioValidade.
			lista.add(buscarEstabelecimetoPorIdClienteEVersaoENumeroInscricao(idCliente, codigo, numeroInscricao, inicioValidade));
		}
		
		return new Pagina<>(lista,numeroRegistros);
	}
	
	/**
	 * Returns one row per inscription: the non-deleted row with the highest codigo among the
	 * non-deleted rows sharing its type, number and client.
	 */
	public List<EstabelecimentoModel> buscarEstabelecimetoPorIdCliente(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.concatenar(" AND estabelecimento.dataExclusao IS NULL ");
		consulta.concatenar(" AND codigo = (SELECT MAX(estabelecimento2.codigo) ");
		consulta.concatenar(" \t\t FROM EstabelecimentoModel estabelecimento2 ");
		consulta.concatenar(" \t\t WHERE estabelecimento2.tipoInscricao = estabelecimento.tipoInscricao ");
		consulta.concatenar(" \t\t AND estabelecimento2.numeroInscricao = estabelecimento.numeroInscricao ");
		consulta.concatenar(" \t\t AND estabelecimento2.idCliente = estabelecimento.idCliente ");
		consulta.concatenar(" \t\t AND estabelecimento2.dataExclusao IS NULL ) ");
		consulta.adicionarParametro("idCliente", idCliente);		
		
		return conexao.buscar(consulta);
	}
	
	/**
	 * Uses the same insert-or-update rule as gravar, keyed on the educational entity id.
	 */
	public EstabelecimentoEntidadeEducacionalModel gravarEntidadeEducacional(EstabelecimentoEntidadeEducacionalModel entidadeEducacional) {
		if (entidadeEducacional.getIdEstabelecimentoEntidadeEducacional() == null)
			return conexao.inserir(entidadeEducacional);
		return conexao.atualizar(entidadeEducacional);
	}
	
	public void excluirEntidadeEducacional(EstabelecimentoEntidadeEducacionalModel model, boolean exclusaoLogica) {
		if (exclusaoLogica) {
			conexao.excluirLogicamente(model);
		} else {
			conexao.excluir(model);
		}
	}
	
	/**
	 * Returns only the entities that are not logically deleted, reached through their join to the
	 * establishment.
	 */
	public List<EstabelecimentoEntidadeEducacionalModel> buscarEntidadeEducacionalPorIdEstabelecimento(
			UUID idEstabelecimento) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT entidade ");
		consulta.concatenar(" FROM EstabelecimentoEntidadeEducacionalModel entidade ");
		consulta.concatenar(" JOIN entidade.estabelecimento estabelecimento ");
		consulta.concatenar(" WHERE estabelecimento.idEstabelecimento = :idEstabelecimento ");
		consulta.concatenar(" AND entidade.dataExclusao IS NULL ");
		consulta.adicionarParametro("idEstabelecimento", idEstabelecimento);
		
		return conexao.buscar(consulta);
	}
	
	/**
	 * Same join as the lookup above, but without the dataExclusao filter, so logically deleted
	 * entities are included.
	 */
	public List<EstabelecimentoEntidadeEducacionalModel> buscarEntidadeEducacionalXmlPorIdEstabelecimento(
			UUID idEstabelecimento) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT entidade ");
		consulta.concatenar(" FROM EstabelecimentoEntidadeEducacionalModel entidade ");
		consulta.concatenar(" JOIN entidade.estabelecimento estabelecimento ");
		consulta.concatenar(" WHERE estabelecimento.idEstabelecimento = :idEstabelecimento ");
		consulta.adicionarParametro("idEstabelecimento", idEstabelecimento);
		
		return conexao.buscar(consulta);
	}
	
	/**
	 * The type is fixed to the literal "1". The result is true when at least one row matches, and
	 * deleted rows also count.
	 */
	public boolean ehCnpjEstabelecimento(UUID idCliente, String cnpj) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento.numeroInscricao ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.concatenar(" AND tipoinscricao = :tipoinscricao ");
		consulta.concatenar(" AND numeroInscricao = :numeroInscricao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tipoinscricao", "1");
		consulta.adicionarParametro("numeroInscricao", cnpj);
		
		List<EstabelecimentoModel> estabecimentos = conexao.buscar(consulta);
		
		return estabecimentos != null && !estabecimentos.isEmpty();
	}
	
	/**
	 * True when a non-deleted row of the client already uses the number. Passing an establishment
	 * id excludes that row, so saving an existing row does not count as a conflict with itself.
	 * Passing null checks every row.
	 */
	public boolean verificarNumeroInscricaoEmUso(
			UUID idCliente,
			String numeroInscricao, 
			UUID idEstabelcimentoNãoConsultar) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento.numeroInscricao ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.concatenar(" AND dataExclusao IS NULL ");
		consulta.concatenar(" AND numeroInscricao = :numeroInscricao ");
		consulta.adicionarParametro("numeroInscricao", numeroInscricao);		
		if (idEstabelcimentoNãoConsultar != null) {
			consulta.concatenar(" AND idEstabelecimento <> :idEstabelecimento ");
			consulta.adicionarParametro("idEstabelecimento", idEstabelcimentoNãoConsultar);
		}		
		
		List<EstabelecimentoModel> estabecimentos = conexao.buscar(consulta);
		
		return estabecimentos != null && !estabecimentos.isEmpty();
	}

	/**
	 * Lists the inscription numbers of type "1" for the client, including rows that are logically
	 * deleted.
	 */
	public List<String> buscarCnpjEstabelecimento(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento.numeroInscricao ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE idCliente = :idCliente ");
		consulta.concatenar(" AND tipoinscricao = :tipoinscricao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tipoinscricao", "1");
		
		return conexao.buscar(consulta);
	}
	
	/**
	 * Picks the non-deleted row whose fimValidade equals the largest fimValidade among the
	 * non-deleted rows of the same client and inscription.
	 */
	public EstabelecimentoModel buscarEstabelecimentoVigente(String nrInscricao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
		consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
		consulta.concatenar(" AND estabelecimento.numeroInscricao = :nrInscricao ");
		consulta.concatenar(" AND estabelecimento.fimValidade = ( ");
		consulta.concatenar(" \t  SELECT MAX(estabelecimento2.fimValidade) ");
		consulta.concatenar(" \t  FROM EstabelecimentoModel estabelecimento2 ");
		consulta.concatenar(" \t  WHERE estabelecimento2.dataExclusao IS NULL ");
		consulta.concatenar(" \t  AND estabelecimento2.idCliente = estabelecimento.idCliente ");
		consulta.concatenar(" \t  AND estabelecimento2.numeroInscricao = estabelecimento.numeroInscricao ");
		consulta.concatenar(" ) ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("nrInscricao", nrInscricao);
		
		return conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * The nearest earlier row of the same inscription: inicioValidade strictly below the given
	 * value, highest first, and only the first result is returned.
	 */
	public EstabelecimentoModel buscarEstabelecimentoAnteriorInicioValidade(Integer inicioValidade, UUID idCliente, String numeroInscricao) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
		consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
		consulta.concatenar(" AND estabelecimento.numeroInscricao = :numeroInscricao ");
		// The comparison is strict, so a row starting exactly at the given value is skipped. With
		// non-deleted starts 3, 6 and 9, an input of 8 yields 6.
		consulta.concatenar(" AND estabelecimento.inicioValidade < :inicioValidade ");
		consulta.concatenar(" ORDER BY estabelecimento.inicioValidade DESC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("inicioValidade", inicioValidade);
		consulta.adicionarParametro("numeroInscricao", numeroInscricao);
		
		return conexao.buscarPrimeiroResultado(consulta);
	}
	
	/**
	 * This mirrors the earlier lookup: it takes the smallest inicioValidade strictly above the
	 * given value. With non-deleted starts 3, 6 and 9, an input of 6 yields 9. Logically deleted
	 * rows are ignored.
	 */
	public EstabelecimentoModel buscarEstabelecimentoPosteriorInicioValidade(Integer inicioValidade, UUID idCliente, String numeroInscricao) {
		ConsultaComParametros consulta = new ConsultaComParametros();		
		consulta.concatenar(" SELECT estabelecimento ");
		consulta.concatenar(" FROM EstabelecimentoModel estabelecimento ");
		consulta.concatenar(" WHERE estabelecimento.dataExclusao IS NULL ");
		consulta.concatenar(" AND estabelecimento.idCliente = :idCliente ");
		consulta.concatenar(" AND estabelecimento.numeroInscricao = :numeroInscricao ");
		consulta.concatenar(" AND estabelecimento.inicioValidade > :inicioValidade ");
		consulta.concatenar(" ORDER BY estabelecimento.inicioValidade ASC ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("inicioValidade", inicioValidade);
		consulta.adicionarParametro("numeroInscricao", numeroInscricao);
		
		return conexao.buscarPrimeiroResultado(consulta);
	}
	
}
