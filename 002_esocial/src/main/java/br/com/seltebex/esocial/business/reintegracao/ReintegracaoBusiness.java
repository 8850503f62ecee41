/*
 * Serves the reinstatement screens for the client in the JWT session: listing pages of records as
 * list VOs, loading one record for editing, and rectifying one. listar, buscar and retificar each
 * open their own Conexao from the session and close it through try-with-resources. Rectification
 * runs in a fixed order: common configuration checks, key-field checks, loading the stored record
 * and the dismissals before and after its effective return date, then ReintegracaoRetificar inside
 * a transaction. That transaction is committed only when no warning or error was added.
 */
package br.com.seltebex.esocial.business.reintegracao;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.reintegracao.vo.ReintegracaoFormularioEdicao;
import br.com.seltebex.esocial.business.reintegracao.vo.ReintegracaoFormularioListagem;
import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoVO;
import br.com.seltebex.esocial.business.reintegracao.vo.listagem.ReintegracaoListagemVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.reintegracao.ReintegracaoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReintegracaoBusiness {
    
    /**
     * Session used to open every connection and to resolve the client id under SistemaIds.ESOCIAL.
     */
    private EsocialSessaoJwt sessaoJwt;

    public ReintegracaoBusiness(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    public ReintegracaoFormularioListagem listar(
            ReintegracaoFormularioListagem formulario) {
        // A null form is replaced by an empty one, so the listing then runs with an empty form's
        // settings.
        if (formulario == null) {
            formulario = new ReintegracaoFormularioListagem();
        }

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            final Pagina<ReintegracaoModel> paginaModel = new ReintegracaoPersistence(conexao).listarPaginado(
                    formulario,
                    sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
            // Replaces the form's page with one that holds list VOs and keeps the model page's
            // total count.
            formulario.setPagina(new Pagina<>(conveteModelParaVO(paginaModel.getRegistros()), paginaModel.getQuantidadeTotal()));
        }
        return formulario;
    }

    private List<ReintegracaoListagemVO> conveteModelParaVO(final List<ReintegracaoModel> listaModel) {
        final List<ReintegracaoListagemVO> listaVOs = new ArrayList<>();

        // A null model list yields an empty list, never null.
        if (listaModel != null) {
            listaModel.stream().forEach(registro
                    -> listaVOs.add(new ReintegracaoListagemVO(registro))
            );
        }
        return listaVOs;
    }

    public ReintegracaoFormularioEdicao buscar(final BigInteger idReintegracao) {
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            final ReintegracaoPersistence persistence = new ReintegracaoPersistence(conexao);
            final ReintegracaoModel model = persistence.buscarReintegracao(idReintegracao);

            final ReintegracaoFormularioEdicao formulario = new ReintegracaoFormularioEdicao();

            // A missing id does not throw; the form comes back with an error message and no
            // reintegration set.
            if (model == null) {
                formulario.getEsMensagens().adicionarNovoErro("Reintegração não encontrado");
            } else {
                final ReintegracaoVO reintegracaoVO = new ReintegracaoVO(model);
                final DesligamentoModel desligamento = 
                        persistence.buscarDesligamentoPosteriorDataInformada(
                                model.getCpfTrab(), 
                                model.getMatricula(), 
                                model.getDtEfetRetorno(), 
                                model.getIdCliente());
                // The record counts as current only when no dismissal exists for the same CPF and
                // registration after its effective return date.
                reintegracaoVO.setRegistroAtual(desligamento == null);
                formulario.setReintegracao(reintegracaoVO);
            }
            return formulario;
        }
    }
    
    public ReintegracaoFormularioEdicao retificar(
            final BigInteger idReintegracao,
            ReintegracaoFormularioEdicao formulario) {
        if (formulario == null) {
            formulario = new ReintegracaoFormularioEdicao();
        }
        try (final Conexao conexao = new Conexao(sessaoJwt)) {
            final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
            // Configuration and employer checks come first, and any warning or error ends the call
            // before the form is inspected.
            formulario.getEsMensagens().adicionar(
                    ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
            if (formulario.getEsMensagens().contemAvisoOuErro()) {
                return formulario;
            }
            
            // Needs a reintegration with ideVinculo and infoReintergr, a valid CPF and a filled
            // registration; otherwise only an error is returned.
            if (!verificarCamposChavePrenchidos(formulario)) {
                formulario.getEsMensagens().adicionarNovoErro("Formulário incompleto ou campos chave não prenchido");
                return formulario;
            }
            
            final ReintegracaoPersistence persistence = new ReintegracaoPersistence(conexao);
            final String cpfTrab = formulario.getReintegracao().getIdeVinculo().getCpfTrab();
            final String matricula = formulario.getReintegracao().getIdeVinculo().getMatricula();
            final ReintegracaoModel reintegracaoModel = persistence.buscarReintegracao(idReintegracao);
            if (reintegracaoModel == null) {
                formulario.getEsMensagens().adicionarNovoErro("Reintegração não encontrado");
                return formulario;
            }
            
            // The dismissal lookups combine the submitted CPF and registration with the stored
            // record's effective return date, and they run before any change is written.
            final DesligamentoModel desligamentoAnteriorReintegracaoModel =
                    persistence.buscarDesligamentoAnteriorDataInformada(cpfTrab, matricula, reintegracaoModel.getDtEfetRetorno(), idCliente);
            final DesligamentoModel desligamentoPosteriorReintegracaoModel =
                    persistence.buscarDesligamentoPosteriorDataInformada(cpfTrab, matricula, reintegracaoModel.getDtEfetRetorno(), idCliente);
            
            // The lookups above run outside the transaction; everything ReintegracaoRetificar
            // writes is committed or rolled back as one unit.
            conexao.beginTransaction();
            try {
                formulario.getEsMensagens().adicionar(
                        ReintegracaoRetificar.retificar(
                                formulario.getReintegracao(), 
                                reintegracaoModel,
                                desligamentoAnteriorReintegracaoModel,
                                desligamentoPosteriorReintegracaoModel,
                                idCliente,
                                conexao));
                // Rolls back when the rectification added any warning or error, so a rejected
                // change leaves nothing written.
                if (formulario.getEsMensagens().contemAvisoOuErro()) {
                    conexao.rollbackTransaction();
                } else {
                    conexao.commitTransaction();
                }
            } catch (Exception e) {
                conexao.rollbackTransaction();
                e.printStackTrace();
                // On an exception the earlier messages are discarded and replaced by a single
                // error that includes the exception text.
                formulario.setEsMensagens(new EsMensagens());
                formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar registro." + e);
            }
            return formulario;
        } 
    }

    /**
     * Checks structure before content, so the CPF and registration reads cannot hit a null
     * ideVinculo; infoReintergr is only checked for presence.
     */
    private static boolean verificarCamposChavePrenchidos(final ReintegracaoFormularioEdicao formulario) {
        if (formulario.getReintegracao() == null
                || formulario.getReintegracao().getIdeVinculo() == null
                || formulario.getReintegracao().getInfoReintergr() == null) {
            return false;
        }
        
        return ValidadorDeDocumento.ehCpfValido(formulario.getReintegracao().getIdeVinculo().getCpfTrab())
                && ValidadorUtils.preenchido(formulario.getReintegracao().getIdeVinculo().getMatricula());
    }
    
}
