/*
 * Builds option lists for screen selects: the states, the municipalities of one state read from
 * the database, and the current entries of a standardized table taken from in-memory caches. Each
 * list except the state list starts with an empty option, so the select can open with nothing
 * chosen. The logged-in user passed to the constructor is used only to open the database
 * connection for the municipality lookup.
 */
package br.com.seltebex.esocial.business.opcoesgerais;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeDAO;
import br.com.seltebex.esocial.model.cidadeibge.CidadeIbgeModel;
import br.com.seltebex.esocial.model.tabelapadronizada.cache.TabelaPadronizadaCache;
import br.com.seltebex.esocial.model.tabelapadronizada.cache.TabelaPadronizadaComGrupoGerenciadorDeCache;
import br.com.seltebex.esocial.model.tabelapadronizada.cache.TabelaPadronizadaSemGrupoGerenciadorDeCache;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.utils.dao.interfaces.UsuarioLogado;
import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public class ListarOpcoesGeraisControlador {

	private UsuarioLogado usuario;
	
	public ListarOpcoesGeraisControlador(UsuarioLogado usuario) {
		this.usuario = usuario;
	}
	
	/**
	 * The state list comes as-is from UfType, with no empty first option added.
	 */
	public List<OpcaoParaSelect> listarOpcoesUf() {
		return UfType.getOpcoes();
	}
	
	@SuppressWarnings("resource")
	public List<OpcaoParaSelect> listarMunicipiosPorEstado(String uf) {
		List<CidadeIbgeModel> cidades = new ArrayList<>();
		// The connection is closed when this block ends, before the options are built, so only the
		// loaded list is used after it.
		try(Conexao conexao = new Conexao(usuario)) {
			// Asks for the cities of the given state with no city name filter.
			cidades = new CidadeIbgeDAO(conexao).buscarCidadesPorEstadoENomeCidade(uf, null);
		}
		
		List<OpcaoParaSelect> opcoesMunicipios = new ArrayList<>();
		// An empty value and label come first so the select shows no municipality chosen by
		// default.
		opcoesMunicipios.add(new OpcaoParaSelect("", ""));
		
		for(CidadeIbgeModel cidade : cidades) {
			// The option value is the IBGE code as an Integer, and the label is the municipality
			// name.
			opcoesMunicipios.add(new OpcaoParaSelect(Integer.valueOf(cidade.getCodigoIbge()), cidade.getNomeMunicipio()));
		}
	
		return opcoesMunicipios;
	}
	
	/**
	 * Método responsável por listar popular o select da tela com a lista de tabelas de acordo com o grupo
	 * 
	 * @param formulario FormularioListarTabelaGenerica
	 * @return FormularioListarTabelaGenerica
	 */
	public FormularioListarTabelaGenerica listarOpcoesTabelasGenericas(FormularioListarTabelaGenerica formulario) {
		// A null form is replaced by an empty one, so a list holding only the empty option is
		// still returned.
		if (formulario == null) {
			formulario = new FormularioListarTabelaGenerica();
		}
		List<TabelaPadronizadaCache> opcoesTabela = new ArrayList<>();
		
		// A group id chooses the cache keyed by table and group; without one, the cache keyed by
		// table alone is used.
		if (formulario.getIdGrupo() != null) {
			opcoesTabela = TabelaPadronizadaComGrupoGerenciadorDeCache.getRegistrosPorTabelaEGrupo(formulario.getTabela(),
					formulario.getIdGrupo());
		} else {
			opcoesTabela = TabelaPadronizadaSemGrupoGerenciadorDeCache.getRegistrosPorTabela(formulario.getTabela());
		}		

		List<OpcaoParaSelect> opcoesNaturezasJuridicas = new ArrayList<>();
		opcoesNaturezasJuridicas.add(new OpcaoParaSelect("", ""));

		for (TabelaPadronizadaCache opcao : opcoesTabela) {
			// Only entries with no end-of-validity date are offered; an entry whose
			// dataFinalValidade is set is skipped.
			if (opcao.getDataFinalValidade() == null) {
				opcoesNaturezasJuridicas.add(new OpcaoParaSelect(opcao.getCodigoExportacao(), opcao.getDescricao()));
			}
		}

		formulario.setOpcoesTabelaGenerica(opcoesNaturezasJuridicas);

		return formulario;
	}

}
