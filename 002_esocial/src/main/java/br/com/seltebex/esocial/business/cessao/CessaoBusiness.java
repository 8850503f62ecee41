/*
 * Cessão records are handled here for the client in the JWT session: they are listed page by page,
 * loaded one at a time for editing, and retified. Each public method opens its own Conexao from
 * the session in try-with-resources and reports outcomes through the form's EsMensagens rather
 * than by throwing. retificar runs the configuration check, the key-field check and every lookup
 * first. Only then does it wrap the CessaoRetificar call in a transaction, which commits when no
 * warning or error was added and rolls back otherwise.
 */
package br.com.seltebex.esocial.business.cessao;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoVO;
import br.com.seltebex.esocial.business.cessao.vo.listagem.CessaoListagemVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.persistence.cessao.CessaoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CessaoBusiness {

    /**
     * Supplies the connection credentials and the client id that listar and retificar pass to
     * persistence.
     */
    private EsocialSessaoJwt sessaoJwt;

    public CessaoBusiness(final EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    /**
     * A null form is replaced by an empty one, so a listing with no filters or paging values still
     * runs, and the same form object comes back with its pagina set.
     */
    public CessaoFormularioListagem listar(CessaoFormularioListagem formulario) {
        if (formulario == null) {
            formulario = new CessaoFormularioListagem();
        }
        try (Conexao conexao = new Conexao(sessaoJwt)) {

            Pagina<CessaoModel> paginaModel = new CessaoPersistence(conexao).listarPaginado(formulario, sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

            // The page pairs the converted rows with the count reported by the persistence page,
            // not the size of the converted list.
            formulario.setPagina(new Pagina(conveteModelParaVO(paginaModel.getRegistros()), paginaModel.getQuantidadeTotal()));
        }

        return formulario;
    }

    /**
     * Returns an empty list when the model list is null, so Pagina never receives null rows.
     */
    private List<CessaoListagemVO> conveteModelParaVO(final List<CessaoModel> listaModel) {
        List<CessaoListagemVO> listaVOs = new ArrayList<>();
        if (listaModel != null) {
            listaModel.stream().forEach(registro -> listaVOs.add(new CessaoListagemVO(registro)));
        }
        return listaVOs;
    }

    /**
     * A missing record is reported as an error message on the returned form, whose cessao then
     * stays null.
     */
    public CessaoFormularioEdicao buscar(final BigInteger idCessao) {

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            CessaoModel model = new CessaoPersistence(conexao).buscarCessaoComNome(idCessao);
            CessaoFormularioEdicao formulario = new CessaoFormularioEdicao();

            if (model == null) {
                formulario.getEsMensagens().adicionarNovoErro("Cessão não encontrado");

            } else {
                formulario.setCessao(new CessaoVO(model));
            }

            return formulario;
        }
    }

    /**
     * idCessao selects the stored cessão to retify, while the CPF and matricula inside the form
     * select the contract, so the two must refer to the same worker.
     */
    public CessaoFormularioEdicao retificar(final BigInteger idCessao, CessaoFormularioEdicao formulario) {

        if (formulario == null) {
            formulario = new CessaoFormularioEdicao();
        }

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

            formulario.getEsMensagens().adicionar(ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
            // Warnings as well as errors from the configuration and employer check stop the method
            // before the key-field check.
            if (formulario.getEsMensagens().contemAvisoOuErro()) {
                return formulario;
            }

            if (!verificarCamposChavePrenchidos(formulario)) {
                formulario.getEsMensagens().adicionarNovoErro("Formulário incompleto ou campos chave não prenchido");
                return formulario;
            }

            CessaoPersistence persistence = new CessaoPersistence(conexao);

            String cpfTrab = formulario.getCessao().getIdeVinculo().getCpfTrab();
            String matricula = formulario.getCessao().getIdeVinculo().getMatricula();

            ContratoTrabalhadorComVinculoModel contratoModel = persistence.buscarContrato(cpfTrab, matricula, idCliente);
            if (contratoModel == null) {
                formulario.getEsMensagens().adicionarNovoErro("Contrato não encontrado");
                return formulario;
            }

            // The admission date prefers the CLT admission date and falls back to the statutory
            // exercise date; when neither exists it stays null and is passed to CessaoRetificar as
            // null.
            Date dtAdmissao = null;

            if (contratoModel.getCeletista() != null && contratoModel.getCeletista().getDtAdm() != null) {
                dtAdmissao = contratoModel.getCeletista().getDtAdm();

            } else if (contratoModel.getEstatutario() != null && contratoModel.getEstatutario().getDtExercicio() != null) {
                dtAdmissao = contratoModel.getEstatutario().getDtExercicio();
            }

            CessaoModel cessaoModel = persistence.buscarCessao(idCessao);
            CessaoModel cessaoModelInicioContrato = null;

            // The cessão that begins with the contract is looked up only when the contract records
            // a start-of-cessão date; otherwise CessaoRetificar receives null.
            if (contratoModel.getDtIniCessao() != null) {
                cessaoModelInicioContrato = persistence.buscarCessaoComInicioNoContrato(cpfTrab, matricula, idCliente);
            }

            // The transaction opens after all reads, so it covers only the writes made by
            // CessaoRetificar.
            conexao.beginTransaction();
            try {

                formulario.getEsMensagens().adicionar(
                        CessaoRetificar.retificar(formulario.getCessao(), cessaoModel, dtAdmissao, cessaoModelInicioContrato, idCliente, conexao));

                // A warning alone is enough to roll back, not just an error.
                if (!formulario.getEsMensagens().contemAvisoOuErro()) {
                    conexao.commitTransaction();
                } else {
                    conexao.rollbackTransaction();
                }

            } catch (Exception e) {
                conexao.rollbackTransaction();
                e.printStackTrace();
                // Messages gathered before the failure are replaced, so the form carries only the
                // exception error.
                formulario.setEsMensagens(new EsMensagens());
                formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar registro." + e);
            }
            return formulario;
        }
    }

    /**
     * The key fields count as filled when cessao, ideVinculo and infoCessao exist, the CPF passes
     * ehCpfValido, and matricula passes ValidadorUtils.preenchido; for example, a null infoCessao
     * fails even with a valid CPF.
     */
    private static boolean verificarCamposChavePrenchidos(final CessaoFormularioEdicao formulario) {
        if (formulario.getCessao() == null || formulario.getCessao().getIdeVinculo() == null || formulario.getCessao().getInfoCessao() == null) {
            return false;
        }

        return ValidadorDeDocumento.ehCpfValido(formulario.getCessao().getIdeVinculo().getCpfTrab())
                && ValidadorUtils.preenchido(formulario.getCessao().getIdeVinculo().getMatricula());
    }
}
