/*
 * Service for termination ("desligamento") records: a filtered paged listing, loading one record
 * for editing, and rectifying a record. Each public method opens its own Conexao and scopes its
 * work to the client in the session token; a record whose idCliente differs from that client is
 * reported as not found. Rectification first checks configuration, employer and key fields. It
 * then reads the stored record, the current contract and the reintegrations before and after the
 * termination date. Only then does it run DesligamentoRetificar inside a transaction, which is
 * committed only when no warning or error was produced.
 */
package br.com.seltebex.esocial.business.desligamento;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoVO;
import br.com.seltebex.esocial.business.desligamento.vo.listagem.DesligamentoListagemVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DesligamentoBusiness {

    private EsocialSessaoJwt sessaoJwt;

    public DesligamentoBusiness(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    /**
     * A null form is replaced by a new one; the form itself is passed to the persistence layer as
     * the filter (name, CPF, registration number, date range, page), and its result page is filled
     * in place before the same form is returned.
     */
    public DesligamentoFormularioListagem listar(DesligamentoFormularioListagem formulario) {

        if (formulario == null) {
            formulario = new DesligamentoFormularioListagem();
        }

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            Pagina<DesligamentoModel> paginaModel = new DesligamentoPersistence(conexao).listarPaginado(formulario, sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
            formulario.setPaginaDesligamento(new Pagina<>(conveteModelParaVO(paginaModel.getRegistros())
                    , paginaModel.getQuantidadeTotal()));
        }

        return formulario;
    }

    /**
     * A null model list gives an empty VO list, so the page built by listar never holds null
     * records.
     */
    private List<DesligamentoListagemVO> conveteModelParaVO(List<DesligamentoModel> listaModel) {

        List<DesligamentoListagemVO> listaVOs = new ArrayList<>();
        if (listaModel != null) {
            listaModel.stream().forEach(registro -> listaVOs.add(new DesligamentoListagemVO(registro)));
        }
        return listaVOs;
    }

    public DesligamentoFormularioEdicao buscar(BigInteger idDesligamento) {
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            DesligamentoPersistence persistence = new DesligamentoPersistence(conexao);
            DesligamentoModel model = persistence.buscarDesligamento(idDesligamento);
            DesligamentoFormularioEdicao formulario = new DesligamentoFormularioEdicao();
            UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
            // The ownership check makes a record of another client look the same as a missing one.
            if (model == null || !idCliente.equals(model.getIdCliente())) {
                formulario.getEsMensagens().adicionarNovoErro("Desligamento não encontrado");
            } else {
                DesligamentoVO desligamentoVO = new DesligamentoVO(model);
                // registroAtual is true only when no reintegration exists after this termination's
                // date for the same CPF, registration number and client. It marks the termination
                // as the latest event for that worker.
                ReintegracaoModel reintegracao = persistence.buscarReintegracaoPosteriorDesligamento(model.getCpfTrab(), model.getMatricula(), model.getDtDeslig(), model.getIdCliente());
                desligamentoVO.setRegistroAtual(reintegracao == null);
                formulario.setDesligamento(desligamentoVO);
            }
            return formulario;
        }
    }

    /**
     * Returns the same form with its messages. Any warning or error stops the flow before changes
     * are made, and a failure during rectification rolls back the transaction.
     */
    public DesligamentoFormularioEdicao retificar(BigInteger idDesligamento, DesligamentoFormularioEdicao formulario) {
        if (formulario == null) {
            formulario = new DesligamentoFormularioEdicao();
        }
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
            formulario.getEsMensagens().adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));

            // Warnings block here as well as errors, because contemAvisoOuErro covers both.
            if (formulario.getEsMensagens().contemAvisoOuErro()) {
                return formulario;
            }

            if (!verificarCamposChavePrenchidos(formulario.getDesligamento())) {
                formulario.getEsMensagens().adicionarNovoErro("Formulário incompleto ou campos chave não prenchido");
                return formulario;
            }
            // CPF and registration number are taken from the submitted form, not from the stored
            // record. The contract and reintegration lookups below therefore use the submitted
            // values together with the stored termination date.
            String cpfTrab = formulario.getDesligamento().getIdeVinculo().getCpfTrab();
            String matricula = formulario.getDesligamento().getIdeVinculo().getMatricula();


            DesligamentoPersistence persistence = new DesligamentoPersistence(conexao);
            DesligamentoModel desligamentoModel = persistence.buscarDesligamento(idDesligamento);
            if (desligamentoModel == null || !idCliente.equals(desligamentoModel.getIdCliente())) {
                formulario.getEsMensagens().adicionarNovoErro("Desligamento não encontrado");
                return formulario;
            }
            ContratoTrabalhadorComVinculoModel contratoModel = new ContratoComVinculoPersistence(conexao)
                    .buscarContratoVigente(matricula, idCliente);
            // Both reintegration lookups happen before the transaction starts. The "before" and
            // "after" results are passed to DesligamentoRetificar, which decides what they allow.
            ReintegracaoModel reintegracaoAnterirDesligamentoModel = persistence.buscarReintegracaoAnteriorDesligamento(cpfTrab, matricula, desligamentoModel.getDtDeslig(), idCliente);
            ReintegracaoModel reintegracaoPosteriorDesligamentoModel = persistence.buscarReintegracaoPosteriorDesligamento(cpfTrab, matricula, desligamentoModel.getDtDeslig(), idCliente);
            // The transaction spans only the rectification; any warning or error it returns rolls
            // back everything written through this connection.
            conexao.beginTransaction();
            try {
                formulario.getEsMensagens().adicionar(DesligamentoRetificar.retificar(formulario.getDesligamento(), desligamentoModel
                        , contratoModel, reintegracaoAnterirDesligamentoModel, reintegracaoPosteriorDesligamentoModel, idCliente
                        , conexao));
                if (formulario.getEsMensagens().contemAvisoOuErro()) {
                    conexao.rollbackTransaction();
                    return formulario;
                }
                conexao.commitTransaction();
            } catch (Exception e) {
                conexao.rollbackTransaction();
                e.printStackTrace();
                // Messages gathered earlier are replaced by a new EsMensagens, so the form returns
                // only this error, with the exception's toString appended.
                formulario.setEsMensagens(new EsMensagens());
                formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar registro." + e);
            }
        }
        return formulario;
    }

    /**
     * False for a null VO or a null ideVinculo. Otherwise true only when the CPF passes
     * ValidadorDeDocumento.ehCpfValido and the registration number is filled according to
     * ValidadorUtils.preenchido.
     */
    private static boolean verificarCamposChavePrenchidos(DesligamentoVO vo) {
        if (vo == null || vo.getIdeVinculo() == null) {
            return false;
        }
        return ValidadorDeDocumento.ehCpfValido(vo.getIdeVinculo().getCpfTrab())
                &&
                ValidadorUtils.preenchido(vo.getIdeVinculo().getMatricula());
    }
}
