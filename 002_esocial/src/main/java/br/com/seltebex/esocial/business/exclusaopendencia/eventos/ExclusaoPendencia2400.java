/*
 * Deletes the beneficiary named by a pending item's record id, together with the pending item and
 * its batch items, and records a deletion history entry, but only when no beneficiary-benefit
 * links are found for that beneficiary's CPF; otherwise it returns an error and changes nothing.
 */
package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

/**
 * Excluir pendência para o evento 2400 cadastro de beneficiários
 *
 */
public class ExclusaoPendencia2400 {

    /**
     * Writes go through the given conexao with no commit or rollback here, so the caller owns the
     * transaction; the returned messages hold an error only when deletion is refused.
     */
    public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        ExclusaoPendenciasPersistence persistence = new ExclusaoPendenciasPersistence(conexao);

        // The pending item's record id is used as the beneficiary key; the CPF of its pessoa then
        // drives the link lookup, with null as the second filter.
        BeneficiarioModel beneficiarioParaExclusao = conexao.buscar(
                BeneficiarioModel.class, pendencia.getIdRegistro()
        );

        // Buscar vinculos de beneficiarios que tem beneficios associados
        List<BeneficiarioBeneficioModel> todosVinculos = persistence.buscarVinculosBeneficiarioBeneficio(
                beneficiarioParaExclusao.getPessoa().getCpf(),
                null,
                idCliente
        );

        // Any link found for that CPF blocks deletion, so an empty list is the only path that
        // changes data.
        if (todosVinculos.isEmpty()) {
            // Built from the pending item's file, description and send type, then inserted only
            // after all deletions have run.
            RegistroExclusaoPendenciasModel historicoExclusaoPendencia
                    = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(
                    pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()
            );
            List<LoteItemModel> listaLoteItens = persistence.buscarLoteItens(
                    pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente
            );

            // Deletion order is beneficiary, pending item, its batch items, then batches left
            // empty.
            conexao.excluir(beneficiarioParaExclusao);
            conexao.excluir(pendencia);
            ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
            // remover lotes vazios
            new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();

            conexao.inserir(historicoExclusaoPendencia);
        } else {
            // Nothing is deleted on this path.
            esMensagens.adicionarNovoErro("O beneficiario possui vinculos ativos, não é possível excluir. ");
        }

        return esMensagens;
    }

}
