/*
 * Backs the listing, viewing and rectifying of término records for the client in the session. Each
 * public method opens its own connection with the session's JWT. Results and problems reach the
 * caller through the returned form's messages. Rectification first checks the client's
 * configuration and the form's key fields. It then reads the stored término and the current
 * contract, and runs TerminoRetificar in a transaction that commits only when no warning or error
 * was added.
 */
package br.com.seltebex.esocial.business.termino;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoVO;
import br.com.seltebex.esocial.business.termino.vo.listagem.TerminoListagemVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TerminoBusiness {

    /**
     * Supplies the identity used to open connections and the eSocial client id that scopes every
     * query.
     */
    private EsocialSessaoJwt sessaoJwt;

    public TerminoBusiness(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    /**
     * A null form is replaced by an empty one. The same instance comes back with its result page
     * filled in.
     */
    public TerminoFormularioListagem listar(TerminoFormularioListagem formulario) {
        if (formulario == null) {
            formulario = new TerminoFormularioListagem();
        }
        try (Conexao conexao = new Conexao(sessaoJwt)) {

            Pagina<TerminoModel> paginaModel = new TerminoPersistence(conexao).listarPaginado(formulario, sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

            // The model page is rebuilt as a page of listing VOs that keeps the model page's total
            // count for paging.
            formulario.setPaginaTermino(new Pagina(conveterModelParaVO(paginaModel.getRegistros()), paginaModel.getQuantidadeTotal()));
        }

        return formulario;
    }

    /**
     * Always returns a list, which is empty when the input is null.
     */
    private List<TerminoListagemVO> conveterModelParaVO(List<TerminoModel> listaModel) {
        List<TerminoListagemVO> listaVOs = new ArrayList<>();

        if (listaModel != null) {
            listaModel.stream().forEach(registro -> {
                listaVOs.add(new TerminoListagemVO(registro));
            });
        }

        return listaVOs;
    }

    public TerminoFormularioEdicao buscar(BigInteger idTermino) {

        try (Conexao conexao = new Conexao(sessaoJwt)) {

            TerminoModel model = new TerminoPersistence(conexao).buscarTermino(idTermino);

            TerminoFormularioEdicao formulario = new TerminoFormularioEdicao();

            // A missing record yields a form with an error message and a null término rather than
            // an exception.
            if (model == null) {
                formulario.getEsMensagens().adicionarNovoErro("Termino não encontrado");
            } else {
                formulario.setTermino(new TerminoVO(model));
            }

            return formulario;
        }
    }

    /**
     * Returns without opening a transaction when configuration validation adds any warning or
     * error, or when the key fields are incomplete.
     */
    public TerminoFormularioEdicao retificar(BigInteger idTermino, TerminoFormularioEdicao formulario) {
        if (formulario == null) {
            formulario = new TerminoFormularioEdicao();
        }
        try (Conexao conexao = new Conexao(sessaoJwt)) {
            UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

            formulario.getEsMensagens().adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
            if (formulario.getEsMensagens().contemAvisoOuErro()) {
                return formulario;
            }
            if (!verificarCamposChavePrenchidos(formulario.getTermino())) {
                formulario.getEsMensagens().adicionarNovoErro("Formulário incompleto ou campos chave não prenchido");
                return formulario;
            }

            // The matrícula from the form, not the stored record, picks the current contract. The
            // contract and the stored término may each be null when handed to TerminoRetificar.
            String matricula = formulario.getTermino().getIdeTrabSemVinculo().getMatricula();

            TerminoPersistence persistence = new TerminoPersistence(conexao);
            TerminoModel terminoModel = persistence.buscarTermino(idTermino);
            ContratoTrabalhadorSemVinculoModel contratoModel = new ContratoSemVinculoPersistence(conexao).buscarContratoVigente(matricula, idCliente);

            // The reads above run before the transaction starts, and only the rectification itself
            // is inside it.
            conexao.beginTransaction();
            try {

                formulario.getEsMensagens().adicionar(TerminoRetificar.retificar(formulario.getTermino(), terminoModel, contratoModel, idCliente, conexao));

                // A warning rolls back just as an error does, so nothing is saved unless the
                // rectification added neither.
                if (formulario.getEsMensagens().contemAvisoOuErro()) {
                    conexao.rollbackTransaction();
                } else {
                    conexao.commitTransaction();
                }
            } catch (Exception e) {
                conexao.rollbackTransaction();

                e.printStackTrace();

                // Messages are replaced so the user sees only the exception error, whose text
                // includes the exception's toString.
                formulario.setEsMensagens(new EsMensagens());

                formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar registro." + e);
            }

        }

        return formulario;
    }

    /**
     * Both conditions must hold. For example, a valid CPF with an empty matrícula returns false,
     * as does a missing worker block.
     */
    private static boolean verificarCamposChavePrenchidos(TerminoVO vo) {
        if (vo == null || vo.getIdeTrabSemVinculo() == null) {
            return false;
        }
        return ValidadorDeDocumento.ehCpfValido(vo.getIdeTrabSemVinculo().getCpfTrab())
            && ValidadorUtils.preenchido(vo.getIdeTrabSemVinculo().getMatricula());
    }

}
