/*
 * Removes pendencies whose record is a ComunicacaoAcidenteTrabalhoModel. It deletes that record's
 * JSON and the record itself, then the pendency, its batch items and any batches left empty, and
 * finally inserts a history entry. A single-pendency entry point returns a success message. A list
 * entry point sends RETIFICACAO pendencies to ExclusaoPendenciaBusiness instead. Both feed the
 * same private deletion method, and every write goes through the caller's Conexao inside its
 * already open transaction.
 */
package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaBusiness;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class ExclusaoPendencia2210 {

    public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        // The record is loaded by the pendency's record id. This overload does not check
        // RETIFICACAO, so it always deletes the record.
        ComunicacaoAcidenteTrabalhoModel model = conexao.buscar(ComunicacaoAcidenteTrabalhoModel.class,
                pendencia.getIdRegistro());
        // The history entry is built from the pendency's file, description and send type before
        // any deletion and is inserted at the very end.
        RegistroExclusaoPendenciasModel historicoExclusaoPendencia =
                ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(),
                        pendencia.getDescricao(), pendencia.getTipoEnvio());
        List<LoteItemModel> listaLoteItens = new ExclusaoPendenciasPersistence(conexao).buscarLoteItens(pendencia.getArquivo(), null,
                pendencia.getIdRegistro(), idCliente);
        excluirComTransacaoAberta(pendencia, conexao, model, historicoExclusaoPendencia, listaLoteItens);
        esMensagens.adicionarNovoSucesso("Pendencia excluída com sucesso.");
        return esMensagens;
    }

    public void excluirComTransacaoAberta(List<PendenciaModel> listaPendencias, UUID idCliente, Conexao conexao) {
        // A null or empty list does nothing. Each pendency is handled in turn on the same
        // connection.
        if (listaPendencias != null && !listaPendencias.isEmpty()) {
            for (PendenciaModel pendencia : listaPendencias) {
                // Rectification pendencies are passed to
                // ExclusaoPendenciaBusiness.excluirSomentePendenciaComTransacaoAberta and skip the
                // record and JSON deletion below.
                if (TipoEnvio.RETIFICACAO.equals(pendencia.getTipoEnvio())) {
                    ExclusaoPendenciaBusiness.excluirSomentePendenciaComTransacaoAberta(pendencia, idCliente, conexao);
                    continue;
                }
                ComunicacaoAcidenteTrabalhoModel catModel = conexao.buscar(ComunicacaoAcidenteTrabalhoModel.class,
                        pendencia.getIdRegistro());
                RegistroExclusaoPendenciasModel historicoExclusaoPendencia =
                        ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(),
                                pendencia.getDescricao(), pendencia.getTipoEnvio());
                List<LoteItemModel> listaLoteItens = new ExclusaoPendenciasPersistence(conexao).buscarLoteItens(pendencia.getArquivo(),
                        null, pendencia.getIdRegistro(), idCliente);
                excluirComTransacaoAberta(pendencia, conexao, catModel, historicoExclusaoPendencia, listaLoteItens);
            }
        }
    }

    private void excluirComTransacaoAberta(PendenciaModel pendencia, Conexao conexao, ComunicacaoAcidenteTrabalhoModel model,
                                           RegistroExclusaoPendenciasModel historicoExclusaoPendencia, List<LoteItemModel> listaLoteItens) {
        // The JSON is deleted before the model, and the pendency after them. Empty batches are
        // purged only after the items are removed, so batches emptied by this deletion are
        // included, and the history row comes last.
        conexao.excluir(model.getJson());
        conexao.excluir(model);
        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
        conexao.inserir(historicoExclusaoPendencia);
    }

}
