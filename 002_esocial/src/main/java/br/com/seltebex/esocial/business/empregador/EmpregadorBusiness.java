/*
 * Handles the read-side employer operations for the session's eSocial client: a paged listing
 * converted to listing VOs, loading one employer for editing, tax classification options for a
 * select, and whether the latest valid employer is a construction company. Each database method
 * opens its own Conexao in try-with-resources, so the connection closes on return or exception.
 * Loading for edit can also write: when a new validity is pending and no S-1000 pendency exists,
 * it promotes the new validity to the active one before building the VO.
 */
package br.com.seltebex.esocial.business.empregador;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.empregador.vo.edicao.EmpregadorVO;
import br.com.seltebex.esocial.business.empregador.vo.listagem.EmpregadorListagemVO;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.tabelapadronizada.TabelaEsocial;
import br.com.seltebex.esocial.model.tabelapadronizada.cache.TabelaPadronizadaCache;
import br.com.seltebex.esocial.model.tabelapadronizada.cache.TabelaPadronizadaSemGrupoGerenciadorDeCache;
import br.com.seltebex.esocial.model.types.ConstrutoraType;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EmpregadorBusiness {

  private EsocialSessaoJwt sessaoJwt;

  public EmpregadorBusiness(EsocialSessaoJwt sessaoJwt) {
    this.sessaoJwt = sessaoJwt;
  }

  public EmpregadorFormularioListagem listar(
      EmpregadorFormularioListagem formulario) {
    if (formulario == null) {
      formulario = new EmpregadorFormularioListagem();
    }

    try (Conexao conexao = new Conexao(sessaoJwt)) {
      
      EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);
      
      // The form's filters and the session's client id are passed together to the paged query.
      Pagina<EmpregadorModel> paginaModel = persistence.listarPaginado(formulario, 
    		  																		sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
      
      // The total count comes from the model page, so paging stays correct even though only the
      // current page's records are converted.
      formulario.setPagina(new Pagina<>(conveteModelParaVO(paginaModel.getRegistros()),
          paginaModel.getQuantidadeTotal()));
    }
    return formulario;
  }

  /**
   * A null list gives an empty list, so the page always receives a list.
   */
  private List<EmpregadorListagemVO> conveteModelParaVO(List<EmpregadorModel> listaModel) {
	List<EmpregadorListagemVO>  listaVOs = new ArrayList<>();
    if (listaModel != null) {
      listaModel.stream().forEach(registro -> listaVOs.add(new EmpregadorListagemVO(registro)));
    }
    return listaVOs;
  }

  /**
   * Unlike listar, this always builds a new form. A missing employer returns that form with one
   * error and no VO.
   */
  public EmpregadorFormularioEdicao buscar(BigInteger idEmpregador) {
    try (Conexao conexao = new Conexao(sessaoJwt)) {
    	UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
      EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);
      EmpregadorModel model = persistence.buscar(idEmpregador, idCliente);
      EmpregadorFormularioEdicao formulario = new EmpregadorFormularioEdicao();
      if (model == null) {
        formulario.getEsMensagens().adicionarNovoErro("Dados do empregador não encontrado");
        return formulario;
      }
      // A pending new validity is promoted only when no S-1000 pendency exists for this employer
      // and client. The new start and end then move into the active fields, and the new ones are
      // cleared.
      if(model.getIniValidNovaValidade()!=null) {
    	PendenciaPersistence pendenciaPersistence = new PendenciaPersistence(conexao); 
  		if(!pendenciaPersistence.verificarSeExistePendencia(ArquivoEsocial.S_1000, idEmpregador, idCliente)) {
  			//Atualizando novaValidade em validadeAtiva
  			Integer iniValid = model.getIniValid();
  			Integer iniValidNovaValidade = model.getIniValidNovaValidade();
  			Integer fimValid = model.getFimValid();
  			Integer fimValidNovaValidade = model.getFimValidNovaValidade();
  			
  			// fimValidManual records whether the new end is an explicit competence. A null end or
  			// the open-ended maximum sets it to false; for example, a new end equal to
  			// MAXIMA_COMPETENCIA_FINAL_NUMERICO gives false.
  			if(model.getFimValidNovaValidade()!=null && model.getFimValidNovaValidade()!=ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
  				model.setFimValidManual(true);
  			}else {
  				model.setFimValidManual(false);
  			}
  			model.setIniValid(model.getIniValidNovaValidade());
  			model.setIniValidNovaValidade(null);
  			// A null new end becomes a null active end here.
  			model.setFimValid(model.getFimValidNovaValidade());
  			model.setFimValidNovaValidade(null);
  			
  			// The old values were saved beforehand so that, if the update fails, the in-memory
  			// model is restored. The form then shows the stored state instead of the unsaved
  			// promotion.
  			conexao.beginTransaction();
  			try {
  				conexao.atualizar(model);
  				conexao.commitTransaction();
  			}catch(Exception e) {
  				e.printStackTrace();
  				conexao.rollbackTransaction();
  				model.setIniValid(iniValid);
  	  			model.setIniValidNovaValidade(iniValidNovaValidade);
  	  			model.setFimValid(fimValid);
  	  			model.setFimValidNovaValidade(fimValidNovaValidade);
  			}
  		}
      }
      formulario.setEmpregador(new EmpregadorVO(model));
      return formulario;
    }
  }

  /**
   * Returns options from standardized table 8, filtered by the client's inscription type and
   * preceded by an empty option. With no configuration, tipoInscricao stays null and only the
   * empty option is returned.
   */
  public List<OpcaoParaSelect> opcaoClassificacaoTributaria() {
    
	String tipoInscricao = null;
	  
	UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
	  
	if(DadosConfiguracaoSingleston.get().getConfiguracao(idCliente) != null) {
		tipoInscricao = DadosConfiguracaoSingleston.get().getConfiguracao(idCliente).getTipoInscricao();
	}
	
	List<TabelaPadronizadaCache> tabela8 = TabelaPadronizadaSemGrupoGerenciadorDeCache.getRegistrosPorTabela(TabelaEsocial.TABELA_08);
    List<OpcaoParaSelect> opcoes = new ArrayList<>();    
    opcoes.add(new OpcaoParaSelect("", "")); //Vazio    
    for (TabelaPadronizadaCache item : tabela8) {
    	// Type 1 gets every code except 21 and 22; type 2 gets only 21 and 22. For example, code
    	// 21 appears for type 2 and is skipped for type 1, and any other type matches neither
    	// branch.
    	if("1".equals(tipoInscricao) && !"21".equals(item.getCodigoExportacao()) && !"22".equals(item.getCodigoExportacao())) {
    		opcoes.add(new OpcaoParaSelect(item.getCodigoExportacao(), item.getCodigoExportacao() + " - " + item.getDescricao()));	    	
	    }else if("2".equals(tipoInscricao) && ("21".equals(item.getCodigoExportacao()) || "22".equals(item.getCodigoExportacao()))){
	    	opcoes.add(new OpcaoParaSelect(item.getCodigoExportacao(), item.getCodigoExportacao() + " - " + item.getDescricao()));	    	
	    }
    }
    return opcoes;
  }
  
  /**
   * Checks the last valid employer for the client. When there is no such employer, the answer is
   * false rather than an error.
   */
  public boolean ehConstrutora() {
		UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
		boolean ehConstrutora = false;
	    try(Conexao conexao = new Conexao(sessaoJwt)){
			EmpregadorPersistence persistence = new EmpregadorPersistence(conexao);
			EmpregadorModel model = persistence.buscarUltimoEmpregadorValido(idCliente);
			ehConstrutora = model != null ? ConstrutoraType.EMPRESA_CONSTRUTORA.equals(model.getIndConstr()) : false;
	    }
		return ehConstrutora;
  }
}
