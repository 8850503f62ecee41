/*
 * Cessões are deleted along with the eSocial pending items tied to them, all on the caller's
 * Conexao and without opening a transaction here. For each record, pending S-2231 start and end
 * items are removed first. When the cessão's start date matches the contract's start-of-cessão
 * date, that date is cleared on the contract and an S-2200 retification is queued. Finally,
 * exclusion pendings are queued for any S-2231 event already sent successfully, and the record is
 * then deleted logically, or deleted physically when nothing was sent.
 */
package br.com.seltebex.esocial.business.cessao;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class CessaoExcluir {

    /**
     * A null cessão is a no-op that returns an empty message set; existing S-2231 pendings are
     * cleared before any new exclusion pending is queued for the same record.
     */
    public static EsMensagens excluir(final CessaoModel cessaoModel, final ContratoTrabalhadorComVinculoModel cadastroInicial, final Conexao conexao)
            throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        if (cessaoModel == null) {
            return esMensagens;
        }

        excluirPendencias(cessaoModel, conexao);

        String descricao = CessaoUtils.descricaoPendencia(cessaoModel.getCpfTrab(), cessaoModel.getNmTrab(), cessaoModel.getMatricula());

        verificarGerarRetificacaoCadIni(cadastroInicial, cessaoModel, descricao, conexao);

        excluirGerarPendencias(cessaoModel, descricao, conexao);

        esMensagens.adicionarNovoSucesso("Cessão excluida");

        return esMensagens;
    }

    /**
     * Records are processed in list order, and any exception stops the loop, leaving earlier
     * deletions to the caller's transaction handling; the per-record messages are not kept, and
     * the returned message is singular for one record and plural otherwise.
     */
    public static EsMensagens excluir(final List<CessaoModel> listaCessaoModel, final ContratoTrabalhadorComVinculoModel cadastroInicial, final Conexao conexao)
            throws Exception {
        EsMensagens esMensagens = new EsMensagens();

        if (listaCessaoModel == null || listaCessaoModel.isEmpty()) {
            return esMensagens;
        }

        for (CessaoModel cessaoModel : listaCessaoModel) {
            excluir(cessaoModel, cadastroInicial, conexao);
        }

        if (listaCessaoModel.size() == 1) {
            esMensagens.adicionarNovoSucesso("Cessão excluida");

        } else {
            esMensagens.adicionarNovoSucesso("Cessões excluidas");
        }

        return esMensagens;
    }

    /**
     * Removes the S-2231 start and end pending items for this cessão id and client.
     */
    private static void excluirPendencias(final CessaoModel cessaoModel, final Conexao conexao) {
        PendeciaExcluirPersistence persistence = new PendeciaExcluirPersistence(conexao);
        persistence.remover(ArquivoEsocial.S_2231_I, cessaoModel.getIdCessao(), cessaoModel.getIdCliente());
        persistence.remover(ArquivoEsocial.S_2231_F, cessaoModel.getIdCessao(), cessaoModel.getIdCliente());
    }

    private static void verificarGerarRetificacaoCadIni(final ContratoTrabalhadorComVinculoModel cadastroInicial, final CessaoModel cessaoModel,
            final String descricao, final Conexao conexao) throws Exception {

        /**
         * Se a cessao excluida for a informada como inicio de cessao do contrato, limpa essa data no contrato
         * e gera a pendencia de retificacao do S-2200.
         **/
        if (cadastroInicial != null && cadastroInicial.getDtIniCessao() != null) {
            // Both dates are truncated to midnight so only the day is compared; for example, a
            // contract date at 10:30 and a cessão date at 00:00 on the same day match.
            final Date dtIniCessaoContato = TrataData.ajustaHoraParaZeroHoras(cadastroInicial.getDtIniCessao());
            final Date dtIniCessao = TrataData.ajustaHoraParaZeroHoras(cessaoModel.getDtIniCessao());
            if (dtIniCessao.equals(dtIniCessaoContato)) {

                cadastroInicial.setDtIniCessao(null);
                // The contract is saved with the cleared date before the S-2200 retification
                // pending is queued for it.
                conexao.atualizar(cadastroInicial);

                PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cadastroInicial.getIdCliente(), cadastroInicial.getIdContratoTrabalhadorComVinculo(),
                        ArquivoEsocial.S_2200, descricao, TipoEnvio.RETIFICACAO);
            }
        }
    }

    /**
     * Decides between logical and physical deletion by whether an S-2231 event for this cessão was
     * already sent successfully.
     */
    private static void excluirGerarPendencias(final CessaoModel cessaoModel, final String descricao, final Conexao conexao) throws Exception {
        LoteItemPersistence persistence = new LoteItemPersistence(conexao);

        boolean gerarExclusaoLogica = false;

        if (persistence.registroJaEnviadoComSuesso(cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_I)) {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cessaoModel.getIdCliente(), cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_I, descricao,
                    TipoEnvio.EXCLUSAO);
            gerarExclusaoLogica = true;
        }

        // The end event is checked only when the cessão has a termination date.
        if (cessaoModel.getDtTermCessao() != null && persistence.registroJaEnviadoComSuesso(cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_F)) {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, cessaoModel.getIdCliente(), cessaoModel.getIdCessao(), ArquivoEsocial.S_2231_F, descricao,
                    TipoEnvio.EXCLUSAO);
            gerarExclusaoLogica = true;
        }

        // Example: start event sent and end never sent gives one S-2231_I exclusion pending and a
        // logical delete, while nothing sent gives a physical delete with no pending.
        if (gerarExclusaoLogica) {
            conexao.excluirLogicamente(cessaoModel);

        } else {
            conexao.excluir(cessaoModel);
        }

    }
}
