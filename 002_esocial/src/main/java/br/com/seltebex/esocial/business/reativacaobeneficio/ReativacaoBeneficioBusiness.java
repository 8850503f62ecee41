/*
 * Lists, loads and corrects benefit reactivation records, always restricted to the client id taken
 * from the ESOCIAL JWT session. Each public method opens its own Conexao in try-with-resources, so
 * the connection lives only for that call. listar pages through the persistence layer and turns
 * the models into listing VOs, resolving beneficiary names with one batched CPF lookup. buscar
 * loads one record, checks that it belongs to the client and flags whether it is still the latest
 * event. retificar checks the configuration, reads the reactivation and the terminations before
 * and after it, then calls ReativacaoBeneficioRetificacaoInclusao inside a transaction that
 * commits only when no error was reported.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioVO;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.listagem.ReativacaoBeneficioListagemVO;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.integracao.reativacaobeneficio.IntegracaoReativacaoBeneficioPersistence;
import br.com.seltebex.esocial.persistence.reativacaobeneficio.ReativacaoBeneficioPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;
import lombok.AllArgsConstructor;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

@AllArgsConstructor
@SuppressWarnings("JavaDoc")
public class ReativacaoBeneficioBusiness {

    /**
     * The session supplies both the connection credentials and the client id that every query and
     * ownership check filters on.
     */
    private EsocialSessaoJwt sessaoJwt;

    /**
     * Writes the result page back into the received form and returns that same object, so the
     * caller's filter and paging fields come back unchanged.
     */
    public ReativacaoBeneficioFormularioListagem listar(final ReativacaoBeneficioFormularioListagem formulario) {
        try (final Conexao conexao = new Conexao(this.sessaoJwt)) {
            final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
            final ReativacaoBeneficioPersistence persistence = new ReativacaoBeneficioPersistence(conexao);
            final Pagina<ReativacaoBeneficioModel> paginaModel = persistence.listarPaginado(formulario, idCliente);
            // Conversion runs inside the try block because it still queries through this
            // persistence's open connection.
            final List<ReativacaoBeneficioListagemVO> VOs = converterModelParaVO(paginaModel.getRegistros(), persistence);
            // The total comes from the model page, not from the size of the converted list, so
            // paging counts reflect all matching rows.
            formulario.setPagina(new Pagina(VOs, paginaModel.getQuantidadeTotal()));
            return formulario;
        }
    }

    /**
     * Uses one name query for the whole page instead of one per row; null or empty input returns
     * an empty list without touching the database. A CPF with no entry in the map gives the VO a
     * null name.
     */
    private List<ReativacaoBeneficioListagemVO> converterModelParaVO(
            final List<ReativacaoBeneficioModel> listaModel, final ReativacaoBeneficioPersistence persistence) {
        final List<ReativacaoBeneficioListagemVO> listaVos = new ArrayList<>();
        if (listaModel == null || listaModel.isEmpty()) {
            return listaVos;
        }
        final List<String> cpfs = listaModel.stream().map(ReativacaoBeneficioModel::getCpfBenef)
                .collect(Collectors.toList());
        final Map<String, String> mapCpfNome = persistence.buscarNomesPessoas(cpfs);
        for (ReativacaoBeneficioModel reativacaoBeneficio : listaModel) {
            listaVos.add(new ReativacaoBeneficioListagemVO(reativacaoBeneficio,
                    mapCpfNome.get(reativacaoBeneficio.getCpfBenef())));
        }
        return listaVos;
    }


    /**
     * Returns a form holding either an error message or the reactivation VO, never both.
     */
    public ReativacaoBeneficioFormularioEdicao buscar(final BigInteger idReativacaoBeneficio) {
        try (final Conexao conexao = new Conexao(this.sessaoJwt)) {
            final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);
            final ReativacaoBeneficioModel model = conexao
                    .buscar(ReativacaoBeneficioModel.class, idReativacaoBeneficio);

            final ReativacaoBeneficioFormularioEdicao formulario = new ReativacaoBeneficioFormularioEdicao();

            // A record owned by another client gets the same "not found" message as a missing id.
            if (model == null || !Objects.equals(idCliente, model.getIdCliente())) {
                formulario.getEsMensagens().adicionarNovoErro("Reativação de beneficio não encontrado");
            } else {
                final ReativacaoBeneficioVO reativacaoVO = new ReativacaoBeneficioVO(model);
                final TerminoBeneficioModel termino = new ReativacaoBeneficioPersistence(conexao)
                        .buscarTerminoPosteriorReativacao(
                                model.getCpfBenef(),
                                model.getNrBeneficio(),
                                model.getDtEfetReativ(),
                                model.getIdCliente());
                // registroAtual is true only when no termination exists after the reactivation's
                // effective date; a termination dated after that date makes it false.
                reativacaoVO.setRegistroAtual(termino == null);
                formulario.setReativacaoBeneficio(reativacaoVO);
            }
            return formulario;
        }
    }

    /**
     * The submitted form is both input and output: messages from every step are appended to it,
     * and it is returned whether the correction succeeded or not.
     */
    public ReativacaoBeneficioFormularioEdicao retificar(
            final BigInteger idReativacaoBeneficio, final ReativacaoBeneficioFormularioEdicao formulario) {
        try (final Conexao conexao = new Conexao(this.sessaoJwt)) {
            final UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

            formulario.getEsMensagens().adicionar(
                    ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));
            // Stops before any record lookup when the configuration or employer check produced a
            // warning or an error.
            if (formulario.getEsMensagens().contemAvisoOuErro()) {
                return formulario;
            }

            final IntegracaoReativacaoBeneficioPersistence persistence =
                    new IntegracaoReativacaoBeneficioPersistence(conexao);

            ReativacaoBeneficioModel reativacaoModel = null;
            TerminoBeneficioModel terminoAnteriorReativacaoModel = null;
            TerminoBeneficioModel terminoPosteriorReativacaoModel = null;

            // CPF and benefit number come from the submitted form, and they drive the search for
            // neighbouring terminations.
            final String cpfBenef = formulario.getReativacaoBeneficio().getIdeBeneficio().getCpfBenef();
            final String nrBeneficio = formulario.getReativacaoBeneficio().getIdeBeneficio().getNrBeneficio();

            // The lookup is filtered by client id, so an id belonging to another client ends here
            // as not found.
            reativacaoModel = persistence.buscarReativacaoPeloId(idReativacaoBeneficio, idCliente);
            if (reativacaoModel == null) {
                formulario.getEsMensagens().adicionarNovoErro("Reativação do benefício não encontrada");
                return formulario;
            }

            terminoAnteriorReativacaoModel = persistence.buscarTerminoAnteriorDataInformada(
                    cpfBenef, nrBeneficio, reativacaoModel.getDtEfetReativ(), idCliente);
            // When no termination record comes before the reactivation date, the benefit's own end
            // date is used if the benefit has one. It is wrapped in a TerminoBeneficioModel that
            // carries only that date and id zero, so the validator still receives an earlier
            // termination.
            if (terminoAnteriorReativacaoModel == null) {
                final BeneficioModel beneficioModel = persistence.buscarBeneficioComTermino(
                        nrBeneficio, cpfBenef, idCliente);
                if (beneficioModel != null) {
                    terminoAnteriorReativacaoModel = new TerminoBeneficioModel();
                    terminoAnteriorReativacaoModel.setIdTerminoBeneficio(BigInteger.ZERO);
                    terminoAnteriorReativacaoModel.setDtTermBeneficio(beneficioModel.getDtTermBeneficio());
                }
            }
            // Null when no termination follows the reactivation date.
            terminoPosteriorReativacaoModel = persistence.buscarTerminoPosteriorDataInformada(
                    cpfBenef, nrBeneficio, reativacaoModel.getDtEfetReativ(), idCliente);

            // The transaction starts only after all reads, so it covers just the update and the
            // pendency insert done by retificar.
            conexao.beginTransaction();
            try {
                final EsMensagens esMensagens = formulario.getEsMensagens();
                esMensagens.adicionar(
                        ReativacaoBeneficioRetificacaoInclusao.retificar(
                                formulario.getReativacaoBeneficio(),
                                reativacaoModel, terminoAnteriorReativacaoModel, terminoPosteriorReativacaoModel,
                                idCliente, conexao));
                // Only errors roll back; warnings alone do not prevent the commit.
                if (esMensagens.contemErro()) {
                    conexao.rollbackTransaction();
                } else {
                    conexao.commitTransaction();
                }
            } catch (final Exception e) {
                conexao.rollbackTransaction();
                e.printStackTrace();
                formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar regitro.");
            }
            return formulario;
        }
    }
}
