/*
 * Backs the scheduled-query screens. It lists the client's queries as two separately paged groups,
 * one with errors and one without, and adds the client's execution status from the shared queue
 * singleton. It loads one query for editing by parsing its stored JSON into the VO that matches
 * its type. It hands saving to a business class chosen by that type, and deletes a query inside a
 * transaction. Each public instance method opens its own Conexao from the session and closes it
 * through try-with-resources, so no connection outlives a call. Validation failures come back as
 * EsMensagens entries rather than as thrown exceptions.
 */
package br.com.seltebex.esocial.business.comunicacao;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.consulta.download.idevento.ConsultaDownloadPorIdBusiness;
import br.com.seltebex.esocial.business.comunicacao.consulta.download.numerorecibo.ConsultaDownloadNumeorReciboBusiness;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.empregador.ConsultaIdentificadorEmpregadorBusiness;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.tabela.ConsultaIdentificadorTabelaBusiness;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.trabalhador.ConsultaIdentificadorTrabalhadorBusiness;
import br.com.seltebex.esocial.business.comunicacao.execucao.ExecucaoFilaConsultaEsocialGovSingleston;
import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoDownloadIdVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoDownloadNumeroReciboVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoEmpregadorVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoTabelaVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoTrabalhadorVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaListagemVO;
import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.persistence.comunicacao.ConsultaAgendadaPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each instance serves only the session given to its constructor. getOpcaoConsultaTabela is the
 * only static member and needs no session.
 */
public class ConsultaAgendadaBusiness {

        /**
         * Supplies the client id for the ESOCIAL system and is handed to every new Conexao.
         */
        private EsocialSessaoJwt sessaoJwt;

        public ConsultaAgendadaBusiness(EsocialSessaoJwt sessaoJwt){
                this.sessaoJwt = sessaoJwt;
        }

        /**
         * Fills both groups in one call over one connection. When formConsulta is null, both
         * groups default to page 1 with 10 rows. A non-null form is used as it is, so its page
         * fields reach persistence unchanged, nulls included.
         */
        public ConsultaAgendadaFormularioListagem listarTodasAsConsultas( ConsultaAgendadaFormularioConsulta formConsulta ){

                if(formConsulta == null){
                        formConsulta = new ConsultaAgendadaFormularioConsulta();
                        formConsulta.setNumeroPaginaAtualComErro(1);
                        formConsulta.setRegistrosPorPaginaComErro(10);
                        formConsulta.setNumeroPaginaAtualAgendado(1);
                        formConsulta.setRegistrosPorPaginaAgendado(10);
                }

                ConsultaAgendadaFormularioListagem formRetorno = new ConsultaAgendadaFormularioListagem();

                // The client id scopes the status lookups and both page queries to this client
                // alone.
                UUID idCliente = sessaoJwt.getIdCliente( SistemaIds.ESOCIAL );
                // Status is read before the connection opens. The helper mutates and returns the
                // same object, so the reassignment keeps that instance.
                formRetorno = carregarInformacoesDeExecucao( formRetorno , idCliente );

                try( Conexao conexao = new Conexao(sessaoJwt) ){
                        ConsultaAgendadaPersistence persistence = new ConsultaAgendadaPersistence( conexao );

                        // Each group uses its own page number and size, so paging through the
                        // error list never moves the scheduled list, and the reverse.
                        Pagina<ConsultaAgendadaModel> consultaAgendadaComErro = persistence.listarConsultaAgendadaComErroPaginado( formConsulta.getNumeroPaginaAtualComErro() , formConsulta.getRegistrosPorPaginaComErro() , idCliente );
                        Pagina<ConsultaAgendadaModel> consultaAgendadaSemErro = persistence.listarConsultaAgendadaSemErroPaginado( formConsulta.getNumeroPaginaAtualAgendado() , formConsulta.getRegistrosPorPaginaAgendado() , idCliente );

                        // Models become listing VOs, but the total comes from the persistence
                        // page. The total therefore counts every matching row, not only the rows
                        // on this page. For example, it can be 37 while the page holds 10.
                        formRetorno.setConsultasComErro( new Pagina<ConsultaAgendadaListagemVO>( conveteModelParaVO( consultaAgendadaComErro.getRegistros() ) , consultaAgendadaComErro.getQuantidadeTotal() ) );
                        formRetorno.setTotalConsultasComErro( consultaAgendadaComErro.getQuantidadeTotal() );

                        formRetorno.setConsultasAgendadas( new Pagina<ConsultaAgendadaListagemVO>( conveteModelParaVO( consultaAgendadaSemErro.getRegistros() ) , consultaAgendadaSemErro.getQuantidadeTotal() ) );
                        formRetorno.setTotalConsultasAgendadas( consultaAgendadaSemErro.getQuantidadeTotal() );
                }

                return formRetorno;
        }

        /**
         * Works like listarTodasAsConsultas but queries only the error group. The scheduled page
         * and its total stay unset on the result, and the null default fills only the error-page
         * fields.
         */
        public ConsultaAgendadaFormularioListagem listarConsultasComErro( ConsultaAgendadaFormularioConsulta formConsulta ){

                if(formConsulta == null){
                        formConsulta = new ConsultaAgendadaFormularioConsulta();
                        formConsulta.setNumeroPaginaAtualComErro(1);
                        formConsulta.setRegistrosPorPaginaComErro(10);
                }

                ConsultaAgendadaFormularioListagem formRetorno = new ConsultaAgendadaFormularioListagem();

                UUID idCliente = sessaoJwt.getIdCliente( SistemaIds.ESOCIAL );
                formRetorno = carregarInformacoesDeExecucao( formRetorno , idCliente );

                try( Conexao conexao = new Conexao(sessaoJwt) ){

                        ConsultaAgendadaPersistence persistence = new ConsultaAgendadaPersistence( conexao );

                        Pagina<ConsultaAgendadaModel> consultaAgendadaComErro = persistence.listarConsultaAgendadaComErroPaginado( formConsulta.getNumeroPaginaAtualComErro() , formConsulta.getRegistrosPorPaginaComErro() , idCliente );

                        formRetorno.setConsultasComErro( new Pagina<ConsultaAgendadaListagemVO>( conveteModelParaVO( consultaAgendadaComErro.getRegistros() ) , consultaAgendadaComErro.getQuantidadeTotal() ) );
                        formRetorno.setTotalConsultasComErro(consultaAgendadaComErro.getQuantidadeTotal());

                }

                return formRetorno;

        }

        /**
         * The mirror of listarConsultasComErro for the group without errors. Only the scheduled
         * page and its total are filled, and the null default sets only the scheduled-page fields.
         */
        public ConsultaAgendadaFormularioListagem listarConsultasAgendadas( ConsultaAgendadaFormularioConsulta formConsulta ){

                if(formConsulta == null){
                        formConsulta = new ConsultaAgendadaFormularioConsulta();
                        formConsulta.setNumeroPaginaAtualAgendado(1);
                        formConsulta.setRegistrosPorPaginaAgendado(10);
                }

                ConsultaAgendadaFormularioListagem formRetorno = new ConsultaAgendadaFormularioListagem();

                UUID idCliente = sessaoJwt.getIdCliente( SistemaIds.ESOCIAL );
                formRetorno = carregarInformacoesDeExecucao( formRetorno , idCliente );

                try( Conexao conexao = new Conexao(sessaoJwt) ){

                        ConsultaAgendadaPersistence persistence = new ConsultaAgendadaPersistence( conexao );

                        Pagina<ConsultaAgendadaModel> consultaAgendadaSemErro = persistence.listarConsultaAgendadaSemErroPaginado( formConsulta.getNumeroPaginaAtualAgendado() , formConsulta.getRegistrosPorPaginaAgendado() , idCliente );

                        formRetorno.setConsultasAgendadas( new Pagina<ConsultaAgendadaListagemVO>( conveteModelParaVO( consultaAgendadaSemErro.getRegistros() ) , consultaAgendadaSemErro.getQuantidadeTotal() ) );
                        formRetorno.setTotalConsultasAgendadas( consultaAgendadaSemErro.getQuantidadeTotal() );

                }

                return formRetorno;

        }

        /**
         * Copies three per-client readings from the queue singleton onto the form: whether a run
         * is in progress, the day's execution total, and whether a configuration error exists.
         * get() is called again for each reading.
         */
        private ConsultaAgendadaFormularioListagem carregarInformacoesDeExecucao( ConsultaAgendadaFormularioListagem formulario , UUID idCliente ){
                formulario.setEmExecucao(ExecucaoFilaConsultaEsocialGovSingleston.get().emExecucao( idCliente ));
                formulario.setExecucaoDoDia(ExecucaoFilaConsultaEsocialGovSingleston.get().totalExecucaoDoDia( idCliente ));
                formulario.setErroConfiguracao(ExecucaoFilaConsultaEsocialGovSingleston.get().contemErroConfiguracao( idCliente ));
                return formulario;
        }

        /**
         * A null list from persistence yields an empty list, so every Pagina built here wraps a
         * list and never null.
         */
        private List<ConsultaAgendadaListagemVO> conveteModelParaVO( List<ConsultaAgendadaModel> listaModel ){
                List<ConsultaAgendadaListagemVO> listaVOs = new ArrayList<>();
                if(listaModel != null ){
                        listaModel.stream().forEach( registro -> listaVOs.add(new ConsultaAgendadaListagemVO(registro)));
                }
                return listaVOs;
        }

        /**
         * Loads one stored query for editing. The stored bytes are parsed by Gson into the VO
         * class chosen by the query's type, and only that VO is set on the form. The row id and
         * the stored error are then written onto the VO, overriding whatever the JSON held for
         * them.
         */
        public ConsultaAgendadaFormularioEdicao buscarConsultaAgendada(BigInteger idConsultaAgendada){

                ConsultaAgendadaFormularioEdicao formulario = new ConsultaAgendadaFormularioEdicao();

                // A null id returns at once with a not-null error and touches no database.
                if(idConsultaAgendada == null){
                        formulario.getEsMensagens().adicionarNovoErroNaoNulo( "idConsultaAgendada" );
                        return formulario;
                }

                try( Conexao conexao = new Conexao( sessaoJwt ) ){

                        ConsultaAgendadaPersistence persistence = new ConsultaAgendadaPersistence( conexao );
                        ConsultaAgendadaModel model = persistence.buscarConsulta(idConsultaAgendada);

                        // A missing row is reported as a message, not as an exception.
                        if(model == null){
                                formulario.getEsMensagens().adicionarNovoErro("Consulta agendada não encontrada");
                                return formulario;
                        }

                        // The payload is stored as bytes and decoded as UTF-8, so it must have
                        // been written in that encoding.
                        String json = new String( model.getDadosConsulta(), StandardCharsets.UTF_8 );

                        Gson gson = new Gson();

                        // The type chooses both the VO class and the tipoConsulta echoed back to
                        // the form. The screen can then tell which VO to show.
                        switch( model.getTipoConsulta() ){

                                case CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR:
                                        formulario.setTipoConsulta( TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR );
                                        formulario.setConsultaAgendadaEmpregador( gson.fromJson( json , ConsultaAgendadaEdicaoEmpregadorVO.class ) );
                                        // Set after parsing, so the VO carries the id used for
                                        // this lookup.
                                        formulario.getConsultaAgendadaEmpregador().setIdConsultaAgendada(idConsultaAgendada);
                                        formulario.getConsultaAgendadaEmpregador().setErro(model.getErro());
                                        break;

                                case CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA:
                                        formulario.setTipoConsulta( TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA );
                                        formulario.setConsultaAgendadaTabela( gson.fromJson( json , ConsultaAgendadaEdicaoTabelaVO.class ) );
                                        formulario.getConsultaAgendadaTabela().setIdConsultaAgendada(idConsultaAgendada);
                                        formulario.getConsultaAgendadaTabela().setErro(model.getErro());
                                        break;

                                case CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR:
                                        formulario.setTipoConsulta( TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR );
                                        formulario.setConsultaAgendadaTrabalhador( gson.fromJson( json , ConsultaAgendadaEdicaoTrabalhadorVO.class ) );
                                        formulario.getConsultaAgendadaTrabalhador().setIdConsultaAgendada(idConsultaAgendada);
                                        formulario.getConsultaAgendadaTrabalhador().setErro(model.getErro());
                                        break;

                                case CONSULTAR_DOWNLOAD_POR_ID_EVENTO:
                                        formulario.setTipoConsulta( TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_ID_EVENTO );
                                        formulario.setDownloadAgendadoIdEvento( gson.fromJson( json , ConsultaAgendadaEdicaoDownloadIdVO.class ) );
                                        formulario.getDownloadAgendadoIdEvento().setIdConsultaAgendada(idConsultaAgendada);
                                        formulario.getDownloadAgendadoIdEvento().setErro(model.getErro());
                                        break;

                                case CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO:
                                        formulario.setTipoConsulta( TipoEnvioEsocialType.CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO );
                                        formulario.setDownloadAgendadoNumeroRecibo( gson.fromJson( json , ConsultaAgendadaEdicaoDownloadNumeroReciboVO.class ) );
                                        formulario.getDownloadAgendadoNumeroRecibo().setIdConsultaAgendada(idConsultaAgendada);
                                        formulario.getDownloadAgendadoNumeroRecibo().setErro(model.getErro());
                                        break;

                                // For any other type, only an error naming the type's description
                                // is added. tipoConsulta and every VO stay null.
                                default:
                                        formulario.getEsMensagens().adicionarNovoErro("Tipo de consulta não mapeado " + model.getTipoConsulta().getDescricao());
                                        break;
                        }

                }

                return formulario;

        }

        /**
         * Checks only that the form and its type exist. It then looks up the existing row by the
         * id on the VO matching the type and delegates to that type's business class. The delegate
         * receives the same connection and returns the messages. Those messages replace the form's
         * own rather than merging with them.
         */
        public ConsultaAgendadaFormularioEdicao gravarConsulta( ConsultaAgendadaFormularioEdicao formulario ){

                // With no form at all, a new one is built just to carry the error.
                if( formulario == null ){
                        formulario = new ConsultaAgendadaFormularioEdicao();
                        formulario.getEsMensagens().adicionarNovoErro("Os dados para cadastro não podem ser nulos");
                        return formulario;
                }else if( formulario.getTipoConsulta() == null ){
                        formulario.getEsMensagens().adicionarNovoErro("Selecione o tipo da consulta primeiro");
                        return formulario;
                }

                UUID idCliente = sessaoJwt.getIdCliente( SistemaIds.ESOCIAL );

                try( Conexao conexao = new Conexao( sessaoJwt ) ){

                        ConsultaAgendadaModel model = null;

                        // The VO for the chosen type must be present on the form, since its id is
                        // read directly. The model found, null when no row matches, goes to the
                        // delegate with the form.
                        switch( formulario.getTipoConsulta() ){

                                case CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR:
                                        model = new ConsultaAgendadaPersistence( conexao ).buscarConsulta( formulario.getConsultaAgendadaEmpregador().getIdConsultaAgendada() );
                                        formulario.setEsMensagens( ConsultaIdentificadorEmpregadorBusiness.gravarConsulta( model , formulario , idCliente , conexao ) );
                                        break;

                                case CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA:
                                        model = new ConsultaAgendadaPersistence( conexao ).buscarConsulta( formulario.getConsultaAgendadaTabela().getIdConsultaAgendada() );
                                        formulario.setEsMensagens( ConsultaIdentificadorTabelaBusiness.gravarConsulta( model , formulario , idCliente , conexao ) );
                                        break;

                                case CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR:
                                        model = new ConsultaAgendadaPersistence( conexao ).buscarConsulta( formulario.getConsultaAgendadaTrabalhador().getIdConsultaAgendada() );
                                        formulario.setEsMensagens( ConsultaIdentificadorTrabalhadorBusiness.gravarConsulta( model , formulario , idCliente , conexao ) );
                                        break;

                                case CONSULTAR_DOWNLOAD_POR_ID_EVENTO:
                                        model = new ConsultaAgendadaPersistence( conexao ).buscarConsulta( formulario.getDownloadAgendadoIdEvento().getIdConsultaAgendada() );
                                        formulario.setEsMensagens( ConsultaDownloadPorIdBusiness.gravarDownload( model , formulario , idCliente , conexao ) );
                                        break;

                                // Both download types call gravarDownload, while the three
                                // identifier types call gravarConsulta.
                                case CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO:
                                        model = new ConsultaAgendadaPersistence( conexao ).buscarConsulta( formulario.getDownloadAgendadoNumeroRecibo().getIdConsultaAgendada() );
                                        formulario.setEsMensagens( ConsultaDownloadNumeorReciboBusiness.gravarDownload( model , formulario , idCliente , conexao ) );
                                        break;

                                // An unmapped type only adds an error, and nothing is written.
                                default:
                                        formulario.getEsMensagens().adicionarNovoErro("Tipo de consulta não mapeado");
                                        break;

                        }
                }

                return formulario;
        }

        /**
         * Deletes one row in its own transaction. Any failure during the delete or the commit is
         * printed and rolled back, then turned into an error message that carries the exception
         * text. Callers learn the outcome only from the returned EsMensagens.
         */
        public EsMensagens excluirConsultaAgendada(BigInteger idConsultaAgendada){

                EsMensagens esMensagens = new EsMensagens();

                if(idConsultaAgendada == null){
                        esMensagens.adicionarNovoErroNaoNulo( "idConsultaAgendada" );
                        return esMensagens;
                }

                try( Conexao conexao = new Conexao( sessaoJwt ) ){

                        ConsultaAgendadaPersistence persistence = new ConsultaAgendadaPersistence( conexao );
                        ConsultaAgendadaModel model = persistence.buscarConsulta(idConsultaAgendada);

                        if(model == null){
                                esMensagens.adicionarNovoErro("Consulta agendada não encontrada");
                                return esMensagens;
                        }

                        // The transaction begins only after the lookup succeeds, so the null-id
                        // and not-found paths never open one.
                        conexao.beginTransaction();
                        try{
                                conexao.excluir(model);
                                conexao.commitTransaction();
                                esMensagens.adicionarNovoSucesso("Consulta excluida");
                        }catch(Exception e){
                                e.printStackTrace();
                                // Rolling back before reporting leaves no partial delete behind on
                                // this connection.
                                conexao.rollbackTransaction();
                                esMensagens.adicionarNovoErro("Erro ao persistir a exclusão. " + e.getMessage());
                        }

                }

                return esMensagens;

        }

    /**
     * Builds the options for choosing which table event to query. There are five fixed events in a
     * fixed order, and each option pairs the enum constant's name with its description. A new list
     * is built on every call, so callers can change it without affecting others.
     */
    public static List<OpcaoParaSelect> getOpcaoConsultaTabela(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        opcoes.add(new OpcaoParaSelect(ArquivoEsocial.S_1000.name(), ArquivoEsocial.S_1000.getDescricao()));
        opcoes.add(new OpcaoParaSelect(ArquivoEsocial.S_1005.name(), ArquivoEsocial.S_1005.getDescricao()));
        opcoes.add(new OpcaoParaSelect(ArquivoEsocial.S_1010.name(), ArquivoEsocial.S_1010.getDescricao()));
        opcoes.add(new OpcaoParaSelect(ArquivoEsocial.S_1020.name(), ArquivoEsocial.S_1020.getDescricao()));
        opcoes.add(new OpcaoParaSelect(ArquivoEsocial.S_1070.name(), ArquivoEsocial.S_1070.getDescricao()));
        return opcoes;
    }
}
