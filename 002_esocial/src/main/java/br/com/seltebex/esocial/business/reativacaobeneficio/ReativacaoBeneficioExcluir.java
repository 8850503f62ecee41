/*
 * Logically deletes a benefit reactivation and queues an S_2418 submission of type EXCLUSAO
 * through PendenciaSegundaFaseBusiness. Two overloads share this flow. The first refuses deletion
 * when a termination follows the reactivation, and it explains every outcome in its messages. The
 * second skips that check and stays silent when there is nothing to delete. Neither opens a
 * transaction, so the caller's connection and transaction decide whether the writes persist.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class ReativacaoBeneficioExcluir {

    /**
     * Checked variant: a missing or already deleted record gets a warning, a later termination
     * gets an error, and only otherwise is the record deleted and queued.
     */
    public static EsMensagens excluir(
            final ReativacaoBeneficioModel reativacaoBeneficioModel,
            final TerminoBeneficioModel terminoBeneficioPosteriorReativacaoModel,
            final UUID idCliente,
            final Conexao conexao) throws Exception {
        final EsMensagens esMensagens = new EsMensagens();

        // A record whose exclusion date is already set counts as gone, so repeated calls write
        // nothing and only warn.
        if (reativacaoBeneficioModel == null || reativacaoBeneficioModel.getDataExclusao() != null) {
            esMensagens.adicionarNovoAviso("Reativação de beneficio não encontrada ou excluida anteriormente");
            return esMensagens;
        }

        // A termination dated after the reactivation blocks the deletion, keeping the termination
        // from losing the reactivation that precedes it.
        if (terminoBeneficioPosteriorReativacaoModel != null) {
            esMensagens.adicionarNovoErro("Existe um termino de beneficio posterior a data de reativação");
            return esMensagens;
        }

        // The record is marked deleted first. The pendency then references it by id with a
        // description built from its benefit number and CPF.
        conexao.excluirLogicamente(reativacaoBeneficioModel);

        final String descricao = ReativacaoBeneficioUtils.montarDescricao(
                reativacaoBeneficioModel.getNrBeneficio(),
                reativacaoBeneficioModel.getCpfBenef(),
                idCliente, conexao);

        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao,
                idCliente,
                reativacaoBeneficioModel.getIdReativacaoBeneficio(),
                ArquivoEsocial.S_2418,
                descricao,
                TipoEnvio.EXCLUSAO);
        esMensagens.adicionarNovoSucesso("Reativação de beneficio excluida");
        return esMensagens;
    }

    /**
     * Unchecked variant with no termination test: an empty message list means nothing was deleted,
     * and a success message means the record was deleted and queued.
     */
    public static EsMensagens excluir(
            final ReativacaoBeneficioModel reativacaoBeneficioModel,
            final UUID idCliente,
            final Conexao conexao) throws Exception {
        final EsMensagens esMensagens = new EsMensagens();

        if (reativacaoBeneficioModel == null || reativacaoBeneficioModel.getDataExclusao() != null) {
            return esMensagens;
        }

        conexao.excluirLogicamente(reativacaoBeneficioModel);

        final String descricao = ReativacaoBeneficioUtils.montarDescricao(
                reativacaoBeneficioModel.getNrBeneficio(),
                reativacaoBeneficioModel.getCpfBenef(),
                idCliente, conexao);

        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                conexao,
                idCliente,
                reativacaoBeneficioModel.getIdReativacaoBeneficio(),
                ArquivoEsocial.S_2418,
                descricao,
                TipoEnvio.EXCLUSAO);
        esMensagens.adicionarNovoSucesso("Reintegração excluida");
        return esMensagens;
    }
}
