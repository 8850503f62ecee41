/*
 * Records a log-history entry after an event operation, keyed either by a record id or by a file
 * UUID. Both public entry points fall into one private method. It first asks LoteItemPersistence
 * whether the event was already sent successfully and does nothing if not. Otherwise it reuses the
 * log matching the same event, operation and ids, or creates one, overwrites every field, then
 * inserts or updates it on the caller's connection, which also owns any transaction.
 */
package br.com.seltebex.esocial.business.log;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.log.LogHistoricoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.types.TipoOperacaoLogType;
import br.com.seltebex.esocial.persistence.log.LogHistoricoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

public class LogHistoricoInserirBusiness {

    public static void registrarLog(String usuarioSrh, ArquivoEsocial evento, TipoEnvio tipoEnvio, TipoOperacaoLogType tipoOperacao,
            BigInteger idRegistro, String descricao, UUID idCliente, Conexao conexao) {
        registrarLog(usuarioSrh, evento, tipoEnvio, tipoOperacao, idRegistro, null, descricao, idCliente, conexao);
    }

    public static void registrarLog(String usuarioSrh, ArquivoEsocial evento, TipoEnvio tipoEnvio, TipoOperacaoLogType tipoOperacao,
            UUID idArquivo, String descricao, UUID idCliente, Conexao conexao) {
        registrarLog(usuarioSrh, evento, tipoEnvio, tipoOperacao, null, idArquivo, descricao, idCliente, conexao);
    }

    private static void registrarLog(String usuarioSrh, ArquivoEsocial evento, TipoEnvio tipoEnvio, TipoOperacaoLogType tipoOperacao,
            BigInteger idRegistro, UUID idArquivo, String descricao, UUID idCliente, Conexao conexao) {
        // verifica se o evento tem pelo menos um envio com sucesso
        if (!verificaEventoEnvioComSucesso(evento, idRegistro, idArquivo, conexao)) {
            return;
        }

        // se já existir o mesmo log, atualiza o log existente
        LogHistoricoPersistence persistence = new LogHistoricoPersistence(conexao);
        // Reusing a match means repeated operations refresh the creator, date and description of
        // one entry instead of adding rows.
        LogHistoricoModel log = persistence.buscarLog(evento, tipoOperacao, idRegistro, idArquivo);
        if (log == null) {
            log = new LogHistoricoModel();
        }
        log.setUsuarioCriador(usuarioSrh);
        log.setDataCriacao(new Date());
        log.setEvento(evento);
        log.setTipoEnvio(tipoEnvio);
        log.setTipoOperacao(tipoOperacao);
        log.setIdRegistro(idRegistro);
        log.setIdArquivo(idArquivo);
        log.setDescricaoEvento(descricao);
        log.setIdCliente(idCliente);
        // A model with no id has not been stored yet, so it is inserted; a found log keeps its id
        // and is updated.
        if (log.getIdLogHistorico() == null) {
            conexao.inserir(log);
        } else {
            conexao.atualizar(log);
        }
    }

    /**
     * The record id is checked first. The file id is used only when the record id is null, and
     * with neither the answer is false.
     */
    private static boolean verificaEventoEnvioComSucesso(ArquivoEsocial evento, BigInteger idRegistro, UUID idArquivo, Conexao conexao) {
        LoteItemPersistence persistence = new LoteItemPersistence(conexao);
        if (idRegistro != null) {
            return persistence.registroJaEnviadoComSuesso(idRegistro, evento);
        }

        if (idArquivo != null) {
            return persistence.registroExclusaoPrimeiraFaseJaEnviadoComSuesso(idArquivo, evento);
        }

        return false;
    }

}
