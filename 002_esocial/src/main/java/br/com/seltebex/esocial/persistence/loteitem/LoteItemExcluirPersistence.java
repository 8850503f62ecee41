/*
 * Deletes a client's batch items of a given eSocial file type that have no receipt number,
 * together with their error records. It also checks whether a batch item of that type has a
 * success return status. Each public operation has two overloads, one keyed by idRegistro and one
 * by idArquivo, and both delegate to a private method with null for the other key. Client
 * filtering goes through the joined lote, because idCliente is read from lote rather than from the
 * item.
 */
package br.com.seltebex.esocial.persistence.loteitem;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Utilizado para remover itens com erros
 */
public class LoteItemExcluirPersistence {

	/**
	 * Return statuses treated as success. They are compared with IN, so statusRetorno must equal
	 * one of these strings exactly, including the trailing period.
	 */
	private static final List<String> RETORNO_COM_SUCESSO = Arrays.asList("201 - Sucesso.", "202 - Sucesso com advertência.");
    
    private Conexao conexao;

    public LoteItemExcluirPersistence(Conexao conexao){
        this.conexao = conexao;
    }

    /**
     * Remove os itens de lote sem número de recibo, junto com seus erros
     * @param tipoEnvio
     * @param idRegistro
     * @param idCliente
     */
    public void removerRegistrosComErro(ArquivoEsocial tipoEnvio, BigInteger idRegistro, UUID idCliente) {
        // Passes null idArquivo so only the idRegistro filter applies. If idRegistro is also null,
        // every receipt-less item of this type for the client is removed.
        removerRegistrosComErro(tipoEnvio, null, idRegistro, idCliente);
    }

    /**
     * Passes null idRegistro so only the idArquivo filter applies.
     */
    public void removerRegistrosComErro(ArquivoEsocial tipoEnvio, UUID idArquivo, UUID idCliente) {
        removerRegistrosComErro(tipoEnvio, idArquivo, null, idCliente);
    }

    private void removerRegistrosComErro(ArquivoEsocial tipoEnvio, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.arquivo = :tipoEnvio ");
        // Items without numeroRecibo are the ones selected for removal.
        consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");

        if(idArquivo != null) {
            consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }

        if(idRegistro != null) {
            consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);

        List<LoteItemModel> itens = conexao.buscar(consulta);

        // A null or empty result deletes nothing.
        if(itens != null && !itens.isEmpty()) {
            itens.stream().forEach(item -> {
                // Error records reference the item through loteItem, so they are deleted first and
                // the item afterwards, one item at a time.
                limparErroLoteItemDaLoteItem(item.getIdLoteItem());
                conexao.excluir(item);
            });
        }

    }

    /**
     * Runs one query per item to fetch its errors, then deletes each error individually.
     */
    private void limparErroLoteItemDaLoteItem(UUID idLoteItem) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT erroLoteItem ");
        consulta.concatenar(" FROM ErroLoteItemModel erroLoteItem ");
        consulta.concatenar(" JOIN erroLoteItem.loteItem loteItem ");
        consulta.concatenar(" WHERE loteItem.idLoteItem = :idLoteItem ");
        consulta.adicionarParametro("idLoteItem", idLoteItem);

        List<ErroLoteItemModel> erroItens = conexao.buscar(consulta);

        if (erroItens != null && !erroItens.isEmpty()) {
            erroItens.stream().forEach(erro -> {
                conexao.excluir(erro);
            });
        }
    }

    /**
     * Verifica se existe envio com sucesso
     * @param tipoEnvio
     * @param idRegistro
     * @param idCliente
     * @return
     */
    public boolean verificaEnvioSucesso(ArquivoEsocial tipoEnvio, BigInteger idRegistro, UUID idCliente) {
        return verificarEnvioSucesso(tipoEnvio, null, idRegistro, idCliente);
    }

    public boolean verificaEnvioSucesso(ArquivoEsocial tipoEnvio, UUID idArquivo, UUID idCliente) {
        return verificarEnvioSucesso(tipoEnvio, idArquivo, null, idCliente);
    }

    /**
     * Selects the constant 1 only to test for existence. Receipt number is not considered, only
     * the return status.
     */
    private boolean verificarEnvioSucesso(ArquivoEsocial tipoEnvio, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT 1 ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.arquivo = :tipoEnvio ");
        consulta.concatenar(" AND loteItem.statusRetorno IN(:status) ");

        if(idArquivo != null) {
            consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }

        if(idRegistro != null) {
            consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        consulta.adicionarParametro("status", RETORNO_COM_SUCESSO);
        // A non-null result means at least one item matched.
        return conexao.buscarResultadoUnico(consulta) != null;
    }
}
