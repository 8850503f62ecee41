/*
 * Corrects an existing benefit reactivation. A correction goes ahead only when the submitted VO
 * differs from the stored record, the CPF and benefit number are filled, and the validator reports
 * nothing. The stored model is then updated in place and an S_2418 submission of type RETIFICACAO
 * is queued with the effective reactivation date. The caller provides the connection and owns the
 * transaction around these writes.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioIdeBeneficioVO;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioInfoReativVO;
import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.reativacaobeneficio.validador.ReativacaoBeneficioValidador;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

@SuppressWarnings("JavaDoc")
public class ReativacaoBeneficioRetificacaoInclusao {

    /**
     * Checks run in this order: unchanged data gives a warning, missing key fields give an error,
     * then validator messages. Each stops the call before any write, and only after all pass are
     * the update and pendency done.
     */
    public static EsMensagens retificar(
            final ReativacaoBeneficioVO voRecebido,
            ReativacaoBeneficioModel reativacaoModel,
            final TerminoBeneficioModel terminoAnteriorReativacaoModel,
            final TerminoBeneficioModel terminoPosteriorReativacaoModel,
            final UUID idCliente, Conexao conexao) throws Exception {

        final EsMensagens esMensagens = new EsMensagens();

        // Changes are found by rebuilding a VO from the stored model and comparing it with the
        // submitted one through ReativacaoBeneficioVO.equals, so every field that equals covers
        // counts.
        if (!possuiAlteracoes(voRecebido, reativacaoModel)) {
            esMensagens.adicionarNovoAviso("Não encontradas alterações na reativação. Retificação não efetuada");
            return esMensagens;
        }

        // CPF and benefit number must both pass ValidadorUtils.preenchido; a null identification
        // group also fails.
        if (!verificaSeCamposChavesPreenchidos(voRecebido.getIdeBeneficio())) {
            esMensagens.adicionarNovoErro("Dados do grupo ideVinculo não preenchidos");
            return esMensagens;
        }

        esMensagens.adicionar(new ReativacaoBeneficioValidador()
                .validar(voRecebido, terminoAnteriorReativacaoModel, terminoPosteriorReativacaoModel));

        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        // The model is updated in place, so its id and identification stay those of the stored
        // record.
        reativacaoModel = retificarReativacao(reativacaoModel, voRecebido, conexao);

        final String descricaoPendencia = ReativacaoBeneficioUtils.montarDescricao(
                reativacaoModel.getNrBeneficio(),
                reativacaoModel.getCpfBenef(),
                idCliente, conexao);

        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao,
                idCliente,
                reativacaoModel.getIdReativacaoBeneficio(),
                ArquivoEsocial.S_2418,
                descricaoPendencia,
                TipoEnvio.RETIFICACAO,
                reativacaoModel.getDtEfetReativ());

        esMensagens.adicionarNovoSucesso("Reativação de benefício retificada");
        return esMensagens;
    }

    /**
     * Returns true when the VO rebuilt from the model is not equal to the received one. For
     * example, a changed dtEfeito with everything else equal counts as a change.
     */
    private static boolean possuiAlteracoes(
            final ReativacaoBeneficioVO voRecebido,
            final ReativacaoBeneficioModel reativacaoBeneficioModel) {

        final ReativacaoBeneficioVO reativacaoBeneficioVo = new ReativacaoBeneficioVO(reativacaoBeneficioModel);
        return !reativacaoBeneficioVo.equals(voRecebido);
    }

    private static boolean verificaSeCamposChavesPreenchidos(
            final ReativacaoBeneficioIdeBeneficioVO vo) {
        if (vo == null) {
            return false;
        }

        if (!ValidadorUtils.preenchido(vo.getCpfBenef())) {
            return false;
        }

        if (!ValidadorUtils.preenchido(vo.getNrBeneficio())) {
            return false;
        }
        return true;
    }

    /**
     * Only the info group reaches the model; CPF and benefit number already stored are not
     * rewritten. A null VO clears both dates before the update.
     */
    private static ReativacaoBeneficioModel retificarReativacao(
            ReativacaoBeneficioModel model,
            final ReativacaoBeneficioVO vo,
            Conexao conexao) {

        if (vo != null) {
            model = retificarInfoReintegr(model, vo.getInfoReativ());
        } else {
            model = retificarInfoReintegr(model, null);
        }

        conexao.atualizar(model);

        return model;
    }

    /**
     * A null info group sets dtEfeito and dtEfetReativ to null rather than keeping the old values.
     */
    private static ReativacaoBeneficioModel retificarInfoReintegr(
            final ReativacaoBeneficioModel model,
            final ReativacaoBeneficioInfoReativVO vo) {
        if (vo != null) {
            model.setDtEfeito(vo.getDtEfeito());
            model.setDtEfetReativ(vo.getDtEfetReativ());
        } else {
            model.setDtEfeito(null);
            model.setDtEfetReativ(null);
        }
        return model;
    }
}
