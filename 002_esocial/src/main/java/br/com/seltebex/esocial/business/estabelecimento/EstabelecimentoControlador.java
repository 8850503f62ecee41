/*
 * Manages establishment records for the client in the session JWT. It loads one record for
 * editing, pages a filtered list, inserts, updates and deletes versions, and builds select options
 * for the screens. Each public method opens its own Conexao in try-with-resources. The write
 * methods validate first, look up neighbouring versions of the same inscription number, then run
 * their writes between beginTransaction and commitTransaction, with a rollback on any exception.
 * Inserts, deletions and detected updates record an S_1005 send pendency, and outcomes go back to
 * the caller through EsMensagens.
 */
package br.com.seltebex.esocial.business.estabelecimento;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.lote.PendenciaControlador;
import br.com.seltebex.esocial.business.processo.ProcessoControlador;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.business.tabela.TabelaBusiness;
import br.com.seltebex.esocial.envio.estabelecimento.ValidadorEstabelecimento;
import br.com.seltebex.esocial.envio.processo.opcao.Materia;
import br.com.seltebex.esocial.envio.processo.opcao.TipoProcesso;
import br.com.seltebex.esocial.model.comum.NaoEnumeradoSimNao;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.tabelas.tabela05.Tabela05Model;
import br.com.seltebex.esocial.model.vigencia.VigenciaDAO;
import br.com.seltebex.esocial.model.vigencia.VigenciaModel;
import br.com.seltebex.esocial.model.vigencia.VigenciaUtils;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela05Persistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Holds only the session, and every method reads the client id from it and opens a fresh
 * connection, so nothing carries over between calls.
 */
public class EstabelecimentoControlador {

    /**
     * Used both to resolve the ESOCIAL client id and to open connections and build the helper
     * controllers this class delegates to.
     */
    private EsocialSessaoJwt sessaoJwt;

    public EstabelecimentoControlador(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    /**
     * The lookup uses both client and establishment id, so an id that belongs to another client
     * gets the same not-found error as an unknown id. On success it fills the form from the model
     * and then attaches the establishment's educational entities as VOs.
     */
    public FormularioEstabelecimento buscarEstabelecimento(UUID idEstabelecimento) {

        FormularioEstabelecimento formulario = new FormularioEstabelecimento();
        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        try(Conexao conexao = new Conexao(sessaoJwt)) {

            EstabelecimentoDAO estabelecimentoDao = new EstabelecimentoDAO(conexao);

            EstabelecimentoModel model = estabelecimentoDao.buscarEstabelecimetoPorIdClienteEIdEstabelecimento(idCliente, idEstabelecimento);

            // On not-found the form comes back with only the error message set and its fields left
            // at their defaults.
            if (model == null) {
                esMensagens.adicionarNovoErro("Estabelecimento não encontrado.");
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }

            formulario.popularFormularioEstabelecimentoPeloModel(model);

            // Entities are fetched by establishment id alone, which is fine here because the query
            // above has already confirmed the id belongs to this client.
            List<EstabelecimentoEntidadeEducacionalModel> entidadesEducacionais = estabelecimentoDao.buscarEntidadeEducacionalPorIdEstabelecimento(idEstabelecimento);

            List<EstabelecimentoEntidadeEducacionalVO> entidadesEducativaVo = entidadesEducacionais.stream().map(entidadeEducacional -> new EstabelecimentoEntidadeEducacionalVO(entidadeEducacional)).collect(
                        Collectors.toList());

                formulario.setEntidadesEducacionais(entidadesEducativaVo);

            return formulario;
        }
    }

    /**
     * A null form is replaced by an empty one, so the paging and filter getters below read the
     * defaults of a new FormularioEstabelecimentoListagem. Listing requires an active employer,
     * and the search text filters both directly and through matching Tabela 05 descriptions.
     */
    public FormularioEstabelecimentoListagem carregarTelaListagem(FormularioEstabelecimentoListagem formulario) { //NOSONAR

        if (formulario == null) {
            formulario = new FormularioEstabelecimentoListagem();
        }

        UUID idCliente = this.sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        try(Conexao conexao = new Conexao(this.sessaoJwt)) {

            EmpregadorModel empregador = new EmpregadorPersistence(conexao).buscarEmpregadorAtivoPorIdCliente(idCliente);

            // Without an active employer it returns at once with the error, and
            // paginaEstabelecimentos is never set on the form.
            if(empregador == null) {
                formulario.getEsMensagens().adicionarNovoErro("Dados do empregador não cadastrado");
                return formulario;
            }

            List<OpcaoParaSelect> opcoesTabela5 = new TabelaBusiness(this.sessaoJwt).listarTabela05();

            String busca = formulario.getBusca();

            List<String> tipos = new ArrayList<>();

            // The search text is matched case-insensitively against each Tabela 05 option text,
            // and the values of the matching options become tipos. For example, a search of "ab"
            // keeps an option whose text contains "AB" or "ab". When busca is null, tipos stays an
            // empty list rather than null.
            if (busca != null) {

                tipos = opcoesTabela5.stream()
                        .filter(tipo -> tipo.getTexto().toUpperCase().contains(busca.toUpperCase()))
                        .map(tipo -> tipo.getValor())
                        .collect(Collectors.toList());

            }

            // The DAO receives both the raw search text and the matching type codes, and the page
            // number, page size, start period and ordering come from the form unchanged.
            Pagina<EstabelecimentoModel> paginaEstabelecimentos = new EstabelecimentoDAO(conexao)
                    .listarEstabelecimentosPaginadoPorIdClienteEPaginaERegistroPorPagina(idCliente,
                            formulario.getNumeroPaginaAtual(),
                            formulario.getRegistrosPorPagina(),
                            busca, tipos, formulario.getInicioValidade(), formulario.getOrdenacao());

            formulario.setPaginaEstabelecimentos(converterPaginaEstabelecimentoModelParaEstabelecimentoListagemVo(paginaEstabelecimentos, conexao));
        }

        return formulario;

    }

    /**
     * Loads the whole Tabela 05 once per page instead of once per row, then resolves each row's
     * inscription type code to its description by a linear scan. The total count is copied from
     * the source page, so the paging totals stay the same after conversion.
     */
    private Pagina<EstabelecimentoListagemVO> converterPaginaEstabelecimentoModelParaEstabelecimentoListagemVo(
            Pagina<EstabelecimentoModel> paginaEstabelecimentos, Conexao conexao) {

        List<EstabelecimentoListagemVO> estabelecimentosVo = new ArrayList<>();
        List<Tabela05Model> tabela05 = (new Tabela05Persistence(conexao)).buscarRegistros();

        for (EstabelecimentoModel estabelecimento : paginaEstabelecimentos.getRegistros()) {
            // Stays empty when no table row has this code, so the listing shows a blank type
            // instead of failing.
            String tipoInscricao = "";

                for(Tabela05Model registro : tabela05){
                    // The comparison runs on the table's code, so a row whose tipoInscricao is
                    // null finds no match and keeps the empty description.
                    if(registro.getCodigo().equals(estabelecimento.getTipoInscricao())){
                        tipoInscricao = registro.getDescricao();
                        break;
                    }
                }

                estabelecimentosVo.add(new EstabelecimentoListagemVO(estabelecimento, tipoInscricao));
        }

        return new Pagina<>(estabelecimentosVo, paginaEstabelecimentos.getQuantidadeTotal());

    }

    /**
     * Keeps only the Tabela 05 options whose value is "1", "3" or "4", in their original order,
     * and drops every other code from the inscription type combo.
     */
    public List<OpcaoParaSelect> listarOpcoesComboTipoInscricao() {

        List<OpcaoParaSelect> opcoesTabela5 = new TabelaBusiness(this.sessaoJwt).listarTabela05();
        List<OpcaoParaSelect> opcoesTela = new ArrayList<>();

        for (OpcaoParaSelect opcao : opcoesTabela5) {
            if ("1".equals(opcao.getValor()) || "3".equals(opcao.getValor()) || "4".equals(opcao.getValor())) {
                opcoesTela.add(opcao);
            }
        }

        return opcoesTela;

    }

    /**
     * The intermediate/apprentice combo simply reuses the generic yes/no option list.
     */
    public List<OpcaoParaSelect> listarOpcoesComboIntermedioAprendiz() {
        return NaoEnumeradoSimNao.getOpcoes();

    }

    /**
     * The RAT process combo offers administrative and judicial processes, restricted to the
     * exclusively tax matter.
     */
    public List<OpcaoParaSelect> listarOpcoesComboTipoProcessoRat() {

        List<TipoProcesso> tipos = new ArrayList<>();

        tipos.add(TipoProcesso.ADMINISTRATIVO);
        tipos.add(TipoProcesso.JUDICIAL);
        List<Materia> materias = new ArrayList<>();
        materias.add(Materia.EXCLUSIVAMENTE_TRIBUTARIA);

        return new ProcessoControlador(this.sessaoJwt).listarOpcoesComboProcesso(tipos, materias);

    }

    /**
     * Same as the RAT combo but also allows PROCESSO_FAP as a process type, still restricted to
     * the exclusively tax matter.
     */
    public List<OpcaoParaSelect> listarOpcoesComboTipoProcessoFap() {

        List<TipoProcesso> tipos = new ArrayList<>();
        tipos.add(TipoProcesso.ADMINISTRATIVO);
        tipos.add(TipoProcesso.JUDICIAL);
        tipos.add(TipoProcesso.PROCESSO_FAP);
        List<Materia> materias = new ArrayList<>();
        materias.add(Materia.EXCLUSIVAMENTE_TRIBUTARIA);

        return new ProcessoControlador(this.sessaoJwt).listarOpcoesComboProcesso(tipos, materias);

    }

    /**
     * Only judicial processes, and null is passed for the matter list, unlike the RAT and FAP
     * combos, which pass an explicit list.
     */
    public List<OpcaoParaSelect> listarOpcoesComboTipoProcessoJudiciais() {

        List<TipoProcesso> tipos = new ArrayList<>();
        tipos.add(TipoProcesso.JUDICIAL);

        return new ProcessoControlador(this.sessaoJwt).listarOpcoesComboProcesso(tipos, null);

    }

    /**
     * Validation runs in this order: required number, configuration and employer, field sizes and
     * values, each educational entity, employer for the chosen start period, then full validation
     * against employer and configuration. Only if no error has accumulated does it build the
     * model, resolve process types, assign codigo, adjust neighbouring versions and write
     * everything in one transaction.
     */
    public FormularioEstabelecimento cadastrar(FormularioEstabelecimento formulario) {

        if (formulario == null) {
            formulario = new FormularioEstabelecimento();
        }

        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = this.sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        // getEstabelecimento() must be non-null here. A missing number only adds an error and does
        // not stop, so later validations still add their messages to the same response.
        if(formulario.getEstabelecimento().getNumeroInscricao() == null) {
            esMensagens.adicionarNovoErro("Número de inscição deve ser preenchido.");
        }

        try(Conexao conexao = new Conexao(sessaoJwt)) {

            // Messages are accumulated rather than returned early, so the user sees every problem
            // found in one round trip.
            esMensagens.adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao,idCliente));

            ValidadorEstabelecimento validador = new ValidadorEstabelecimento();

            esMensagens.adicionar(validador.validarTamanhoEValoresAceitosDoEstabelecimento(formulario.getEstabelecimento(), this.sessaoJwt));

            List<EstabelecimentoEntidadeEducacionalVO> entidadesEducacionais = formulario.getEntidadesEducacionais();

            // The entity list is iterated without a null check, and each VO is validated
            // separately so several inscription errors can come back together.
            for(EstabelecimentoEntidadeEducacionalVO entidade: entidadesEducacionais) {
                esMensagens.adicionar(validador.validarInscricaoDoEstabelecimentoEntidadeEducacional(entidade));
            }

            EmpregadorModel empregador = new EmpregadorPersistence(conexao)
                    .buscarEmpregadorPorIdClienteInicioValidade(idCliente,formulario.getEstabelecimento().getInicioValidade());

            // Without an employer for the period, validation messages added above are returned
            // with this error.
            if(empregador == null) {
                esMensagens.adicionarNovoErro("Sem cadastro de empregador no período selecionado");
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }

            esMensagens.adicionar(validador.validarEstabelecimento(formulario.getEstabelecimento(),
                            empregador,
                            DadosConfiguracaoSingleston.get().getConfiguracao(idCliente)));
            // This is the first point where accumulated errors, including the missing inscription
            // number, stop the insert, and it is always before any write.
            if (esMensagens.contemErro()) {
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }

            EstabelecimentoDAO estabelecimentoDao = new EstabelecimentoDAO(conexao);
            EstabelecimentoModel model = new EstabelecimentoModel();

            // The model starts empty, so only values carried by the form end up in the new record.
            model = formulario.popularEstabelecimentoModelAtravesDoFormulario(model);

            ProcessoControlador processoControlador = new ProcessoControlador(this.sessaoJwt);

            List<EstabelecimentoEntidadeEducacionalModel> entidadesEducativa = new ArrayList<>();

            // Only the inscription numbers are copied from the VOs, so every educational entity is
            // inserted as a new row tied to the new establishment.
            if (formulario.getEntidadesEducacionais() != null && formulario.getEntidadesEducacionais().size() > 0) {
                for(EstabelecimentoEntidadeEducacionalVO entidadeEducacionalVo : formulario.getEntidadesEducacionais()) {
                    EstabelecimentoEntidadeEducacionalModel entidadeEducacional = new EstabelecimentoEntidadeEducacionalModel();
                    entidadeEducacional.setNumeroInscricao(entidadeEducacionalVo.getNumeroInscricao());
                    entidadesEducativa.add(entidadeEducacional);
                }
            }

            Integer inicioNovo = formulario.getEstabelecimento().getInicioValidade();

            // The process type is taken from the stored process found by number and new start
            // period, which overrides whatever type the form carried. The FAP block below does the
            // same.
            if (model.getRatNumeroProcesso() != null) {
                InformacaoProcessoModel processo = processoControlador.recuperarProcesso(idCliente, model.getRatNumeroProcesso(), conexao, inicioNovo);
                model.setRatTipoProcesso(processo.getTipoProcesso());
            }

            if (model.getFapNumeroProcesso() != null) {
                InformacaoProcessoModel processo = processoControlador.recuperarProcesso(idCliente, model.getFapNumeroProcesso(), conexao, inicioNovo);
                model.setFapTipoProcesso(processo.getTipoProcesso());
            }

            model.setIdCliente(idCliente);

            // codigo comes from a DAO query that receives only the client id, and intValue
            // converts the returned Number.
            Number codigo = estabelecimentoDao.buscarUltimaVersaoPorIdClienteENumeroInscricao(model.getIdCliente());
            model.setCodigo(codigo.intValue());

            // Neighbouring versions of the same inscription are looked up before the
            // transaction begins.
            EstabelecimentoModel estabelecimentoAnterior = estabelecimentoDao.buscarEstabelecimentoAnteriorInicioValidade(formulario.getEstabelecimento().getInicioValidade(), idCliente, formulario.getEstabelecimento().getNumeroInscricao());
            EstabelecimentoModel estabelecimentoPosterior = estabelecimentoDao.buscarEstabelecimentoPosteriorInicioValidade(formulario.getEstabelecimento().getInicioValidade(), idCliente, formulario.getEstabelecimento().getNumeroInscricao());

            // The transaction covers the neighbour update, the establishment insert, the entity
            // inserts and the pendency, so a failure in any of them undoes all of them.
            conexao.beginTransaction();

            try{

                // The previous version is closed just before the new one starts. For example, a
                // new version starting in period P gets the prior one's end set to
                // retornarDataAnterior(P), so the two ranges never overlap.
                if (estabelecimentoAnterior != null){
                    estabelecimentoAnterior.setFimValidade(VigenciaUtils.retornarDataAnterior(model.getInicioValidade()));
                    conexao.atualizar(estabelecimentoAnterior);
                }

                // The new version ends just before the next existing version begins, and the form
                // is updated too so the screen shows the computed end.
                if(estabelecimentoPosterior != null) {
                    model.setFimValidade(VigenciaUtils.retornarDataAnterior(estabelecimentoPosterior.getInicioValidade()));
                    formulario.getEstabelecimento().setFimValidade(model.getFimValidade());
                }

                model = estabelecimentoDao.gravar(model);


                List<EstabelecimentoEntidadeEducacionalVO> entidadeEducacionalVo = new ArrayList<>();

                // Entities are saved only after gravar so each one references the saved model and
                // its generated establishment id.
                for (EstabelecimentoEntidadeEducacionalModel entidadeEducacional: entidadesEducativa) {
                    entidadeEducacional.setEstabelecimento(model);
                    entidadeEducacional = estabelecimentoDao.gravarEntidadeEducacional(entidadeEducacional);
                    entidadeEducacionalVo.add(new EstabelecimentoEntidadeEducacionalVO(entidadeEducacional));
                }

                // The pendency is queued with both flags false, whereas excluir passes true as the
                // first flag when it queues a deletion.
                new PendenciaControlador().inserirPendenciaEnvio(conexao,
                        model.getIdCliente(),
                        model.getIdEstabelecimento(),
                        ArquivoEsocial.S_1005,
                        model.getNome(),
                        false,
                        false);


                conexao.commitTransaction();

                // The form is refreshed from the stored model only after commit. On failure it
                // keeps the submitted values and carries the error instead.
                formulario.popularFormularioEstabelecimentoPeloModel(model);
                formulario.setEntidadesEducacionais(entidadeEducacionalVo);

                esMensagens.adicionarNovoSucessoInsercao();
            }catch (Exception e){
                esMensagens.adicionarNovoErro("Erro ao inserir o estabelecimento", e);
                conexao.rollbackTransaction();
            }

        }

        formulario.setEsMensagens(esMensagens);
        return formulario;
    }

    /**
     * Finds the version, computes validity adjustments for the other versions of the same
     * inscription in memory, and decides whether the deletion is logical or physical. It then
     * updates the pendency, deletes the educational entities and then the establishment, and
     * commits.
     */
    public EsMensagens excluir(UUID idEstabelecimento) { //NOSONAR

        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = this.sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        // Used only for its validaAno helper when comparing neighbouring periods.
        VigenciaModel vigencia = new VigenciaModel();

        try(Conexao conexao = new Conexao(this.sessaoJwt)) {

            EstabelecimentoDAO estabelecimentoDao = new EstabelecimentoDAO(conexao);
            EstabelecimentoModel model = estabelecimentoDao.buscarEstabelecimetoPorIdClienteEIdEstabelecimento(idCliente, idEstabelecimento);

            if (model == null) {
                esMensagens.adicionarNovoErro("Estabelecimento não encontrado.");
                return esMensagens;
            }

            Integer inicioValidade = model.getInicioValidade();
            // Defaults to the maximum competence constant for the case where no version in result
            // has the same start as the deleted one.
            Integer fimValidade = ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO;
            Integer menorInicio = 0;

            VigenciaDAO vigenciaDAO = new VigenciaDAO(conexao);
            List<EstabelecimentoModel> result = vigenciaDAO.buscarEstabelecimento(idCliente, model.getNumeroInscricao());

            // After the loop, menorInicio holds the start of the last element in result (0 if the
            // list is empty). fimValidade holds the end of the version whose start equals the
            // deleted one's.
            for(EstabelecimentoModel c: result){
                menorInicio = c.getInicioValidade();

                if(c.getInicioValidade().equals(inicioValidade)){
                    fimValidade = c.getFimValidade();
                }

            }

            for(EstabelecimentoModel valor : result){

                if(valor.getFimValidade().equals(vigencia.validaAno(inicioValidade-1)))
                    valor.setFimValidade(fimValidade);
                else if (valor.getInicioValidade().equals(vigencia.validaAno(fimValidade+1))){
                    if(menorInicio.equals(inicioValidade))
                        valor.setAlteracaoInicioValidade(inicioValidade);
                }
            }

            List<EstabelecimentoEntidadeEducacionalModel> entidadesEducacionais = estabelecimentoDao.buscarEntidadeEducacionalPorIdEstabelecimento(idEstabelecimento);

            PendenciaControlador pendencia = new PendenciaControlador();

            conexao.beginTransaction();

            try {

                // When podeExcluir reports that the record cannot simply be removed, the deletion
                // becomes logical and a pendency is queued with the exclusion flag set. Otherwise
                // the pending send is removed.
                boolean exclusaoLogica = !pendencia.podeExcluir(conexao,
                        model.getIdCliente(),
                        model.getIdEstabelecimento(),
                        ArquivoEsocial.S_1005);

                if(exclusaoLogica) {
                    pendencia.inserirPendenciaEnvio(
                            conexao,
                            model.getIdCliente(),
                            model.getIdEstabelecimento(),
                            ArquivoEsocial.S_1005, model.getNome(), true, false);
                }
                else {
                    pendencia.excluirPendenciaEnvio(conexao,
                            model.getIdCliente(),
                            model.getIdEstabelecimento(),
                            ArquivoEsocial.S_1005, model.getNome());
                }

                // Educational entities are deleted before the establishment, using the same
                // logical or physical mode.
                if (entidadesEducacionais != null && entidadesEducacionais.size() > 0) {

                    for (EstabelecimentoEntidadeEducacionalModel entidadeEducacional : entidadesEducacionais) {
                        estabelecimentoDao.excluirEntidadeEducacional(entidadeEducacional, exclusaoLogica);
                    }

                }

                // The establishment itself is deleted after its entities, with the same logical or
                // physical mode decided above.
                estabelecimentoDao.excluir(model, exclusaoLogica);

                // result is indexed at its last element, so an empty list throws here and the
                // catch rolls back. When that last element is the deleted version and the deletion
                // is physical, pending start changes are discarded. In every other case they are
                // moved into inicioValidade.
                if(result.get(result.size()-1).getIdEstabelecimento().equals(model.getIdEstabelecimento()) && !exclusaoLogica){
                    for(EstabelecimentoModel valor : result){
                        if(valor.getAlteracaoInicioValidade()!=null)
                            valor.setAlteracaoInicioValidade(null);
                    }
                }else{
                    for(EstabelecimentoModel valor : result){
                        if(valor.getAlteracaoInicioValidade()!=null){
                            valor.setInicioValidade(valor.getAlteracaoInicioValidade());
                            valor.setAlteracaoInicioValidade(null);
                        }
                    }
                }

                conexao.commitTransaction();
                esMensagens.adicionarNovoSucessoExclusao();
            } catch (Exception e) {
                esMensagens.adicionarNovoErro("Erro ao excluir o estabelecimento", e);
                conexao.rollbackTransaction();
            }

        }

        return esMensagens;
    }

    /**
     * Unlike cadastrar, it stops on the first batch of field errors before looking up the
     * employer. It detects whether the record changed so that a pendency is only queued when
     * needed, and it reconciles the stored educational entities against the ones in the form.
     */
    public FormularioEstabelecimento atualizar(UUID idEstabelecimento, FormularioEstabelecimento formulario) {

        if(formulario == null) {
            formulario = new FormularioEstabelecimento();
        }

        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = this.sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        try (Conexao conexao = new Conexao(this.sessaoJwt)) {
            esMensagens.adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));

            ValidadorEstabelecimento validador = new ValidadorEstabelecimento();

            List<EstabelecimentoEntidadeEducacionalVO> listEntidadesEducacionais = formulario.getEntidadesEducacionais();

            for(EstabelecimentoEntidadeEducacionalVO entidade: listEntidadesEducacionais) {
                esMensagens.adicionar(validador
                        .validarInscricaoDoEstabelecimentoEntidadeEducacional(entidade));
            }

            esMensagens.adicionar(validador.validarTamanhoEValoresAceitosDoEstabelecimento(formulario.getEstabelecimento(),
                                this.sessaoJwt));

            // Errors from configuration, entity and field validation end the update here, before
            // the employer lookup or any read of the stored record.
            if(esMensagens.contemErro()) {
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }

            EmpregadorModel empregador = new EmpregadorPersistence(conexao)
                    .buscarEmpregadorPorIdClienteInicioValidade(idCliente,formulario.getEstabelecimento().getInicioValidade());
            if (empregador == null) {
                esMensagens.adicionarNovoErro("Sem cadastro de empregador no período selecionado");
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }

            esMensagens.adicionar(validador.validarEstabelecimento(formulario.getEstabelecimento(),
                    empregador,
                    DadosConfiguracaoSingleston.get().getConfiguracao(idCliente)));
            if (esMensagens.contemErro()) {
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }

            EstabelecimentoDAO estabelecimentoDao = new EstabelecimentoDAO(conexao);
            EstabelecimentoModel model = estabelecimentoDao.buscarEstabelecimetoPorIdClienteEIdEstabelecimento(idCliente, idEstabelecimento);

            if (model == null) {
                esMensagens.adicionarNovoErro("Estabelecimento não encontrado.");
                formulario.setEsMensagens(esMensagens);
                return formulario;
            }

            // Compares the hash of a model filled only from the form with the stored model's hash.
            // Detection therefore depends on EstabelecimentoModel.hashCode covering the fields the
            // form sets, and equal hashes mean no new pendency.
            boolean temPendenciaAtualizacao = formulario.popularEstabelecimentoModelAtravesDoFormulario(new EstabelecimentoModel()).hashCode() != model.hashCode();

            // Form values are then written onto the loaded model, so identity and fields the form
            // does not set are kept.
            model = formulario.popularEstabelecimentoModelAtravesDoFormulario(model);

            ProcessoControlador processoControlador = new ProcessoControlador(this.sessaoJwt);

            List<EstabelecimentoEntidadeEducacionalModel> entidadesEducacionais = estabelecimentoDao.buscarEntidadeEducacionalPorIdEstabelecimento(idEstabelecimento);

            List<EstabelecimentoEntidadeEducacionalModel> listaGravar = new ArrayList<>();
            List<EstabelecimentoEntidadeEducacionalModel> listaExcluir = new ArrayList<>();

            // A stored entity whose id appears in no form VO is queued for deletion.
            for(EstabelecimentoEntidadeEducacionalModel entidadeEducacionalModel : entidadesEducacionais) {
                EstabelecimentoEntidadeEducacionalVO entidadeV = formulario.getEntidadesEducacionais().stream()
                    .filter(entidadeVo -> entidadeEducacionalModel.getIdEstabelecimentoEntidadeEducacional().equals(entidadeVo.getIdEntidadeEducacionalUuid()))
                    .findAny()
                    .orElse(null);

                if (entidadeV == null){
                    listaExcluir.add(entidadeEducacionalModel);
                }

            }

            for(EstabelecimentoEntidadeEducacionalVO entidadeVo: formulario.getEntidadesEducacionais()) {
                // A VO without an id, or with an id not stored, matches nothing and becomes a new
                // model. Matched entities are rewritten too, even when their number did not
                // change.
                EstabelecimentoEntidadeEducacionalModel entidadeEducacional = entidadesEducacionais.stream()
                        .filter(entidade -> entidade.getIdEstabelecimentoEntidadeEducacional().equals(entidadeVo.getIdEntidadeEducacionalUuid()))
                        .findAny()
                        .orElse(null);

                if (entidadeEducacional == null){
                    entidadeEducacional = new EstabelecimentoEntidadeEducacionalModel();
                }

                entidadeEducacional.setNumeroInscricao(entidadeVo.getNumeroInscricao());
                listaGravar.add(entidadeEducacional);
            }

            if (model.getRatNumeroProcesso() != null) {
                InformacaoProcessoModel processo = processoControlador.recuperarProcesso(idCliente, model.getRatNumeroProcesso(), conexao, formulario.getEstabelecimento().getInicioValidade());
                model.setRatTipoProcesso(processo.getTipoProcesso());
            }

            if (model.getFapNumeroProcesso() != null) {
                InformacaoProcessoModel processo = processoControlador.recuperarProcesso(idCliente, model.getFapNumeroProcesso(), conexao, formulario.getEstabelecimento().getInicioValidade());
                model.setFapTipoProcesso(processo.getTipoProcesso());
            }

            EstabelecimentoModel estabelecimentoAnterior = estabelecimentoDao.buscarEstabelecimentoAnteriorInicioValidade(formulario.getEstabelecimento().getInicioValidade(), idCliente, formulario.getEstabelecimento().getNumeroInscricao());
            EstabelecimentoModel estabelecimentoPosterior = estabelecimentoDao.buscarEstabelecimentoPosteriorInicioValidade(formulario.getEstabelecimento().getInicioValidade(), idCliente, formulario.getEstabelecimento().getNumeroInscricao());

            conexao.beginTransaction();

            try {

                if (estabelecimentoAnterior != null){
                    estabelecimentoAnterior.setFimValidade(VigenciaUtils.retornarDataAnterior(model.getInicioValidade()));
                    conexao.atualizar(estabelecimentoAnterior);
                }

                if(estabelecimentoPosterior != null) {
                    model.setFimValidade(VigenciaUtils.retornarDataAnterior(estabelecimentoPosterior.getInicioValidade()));
                    formulario.getEstabelecimento().setFimValidade(model.getFimValidade());
                }

                // Removed entities are deleted physically and before gravar, inside the same
                // transaction as the rest of the update.
                for(EstabelecimentoEntidadeEducacionalModel entidadesEducacional : listaExcluir) {
                    estabelecimentoDao.excluirEntidadeEducacional(entidadesEducacional, false);
                }

                model = estabelecimentoDao.gravar(model);

                List<EstabelecimentoEntidadeEducacionalVO> entidadeVo = new ArrayList<>();

                // Each entity is linked to the saved model before it is written, and the returned
                // rows rebuild the VO list shown after commit.
                for (EstabelecimentoEntidadeEducacionalModel entidadesEducacional: listaGravar) {
                    entidadesEducacional.setEstabelecimento(model);
                    entidadesEducacional = estabelecimentoDao.gravarEntidadeEducacional(entidadesEducacional);
                    entidadeVo.add(new EstabelecimentoEntidadeEducacionalVO(entidadesEducacional));
                }

                // Only a change detected in the establishment fields queues the pendency, so
                // adding or removing educational entities alone does not.
                if (temPendenciaAtualizacao) {
                    new PendenciaControlador().inserirPendenciaEnvio(conexao,
                            model.getIdCliente(),
                            model.getIdEstabelecimento(),
                            ArquivoEsocial.S_1005,
                            model.getNome(),
                            false,
                            false);
                }

                conexao.commitTransaction();
                formulario.popularFormularioEstabelecimentoPeloModel(model);
                formulario.setEntidadesEducacionais(entidadeVo);

                esMensagens.adicionarNovoSucessoAtualizacao();
            } catch (Exception e) {
                esMensagens.adicionarNovoErro("Erro ao atualizar o estabelecimento", e);
                conexao.rollbackTransaction();
            }
        }

        formulario.setEsMensagens(esMensagens);
        return formulario;
    }

    /**
     * The connection is closed before the options are built. Each value joins inscription type and
     * number with ";;", and the label is the establishment name.
     */
    public List<OpcaoParaSelect> listarOpcoesComboEstabelecimento() {

        List<OpcaoParaSelect> opcoesTela = new ArrayList<>();
        List<EstabelecimentoModel> estabelecimentos = new ArrayList<>();
        UUID idCliente = this.sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        try(Conexao conexao = new Conexao(this.sessaoJwt)) {
            estabelecimentos = new EstabelecimentoDAO(conexao).buscarEstabelecimetoPorIdCliente(idCliente);
        }

        for (EstabelecimentoModel estabelecimento : estabelecimentos) {
            opcoesTela.add(new OpcaoParaSelect((estabelecimento.getTipoInscricao() + ";;"+ estabelecimento.getNumeroInscricao()), estabelecimento.getNome()));
        }

        return opcoesTela;

    }

}
