/*
 * Builds event identifiers from the configuration's inscription type and number, the current
 * second and a counter. Every call goes through the synchronized static gerar, which also guards
 * the shared, non-thread-safe SimpleDateFormat and the static counter.
 */
package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Identiciador que deve ser unico no governo para cada evento.
 *
 */
public class IdentiviadorEventoGerador {

    private static final String PREFIXO_IDENTIFICADOR_ESOCIAL = "ID";

    private static final Integer TAMANHO_MAXIMO_NUMERO_INSCRICAO = 14;

    private static final Integer TAMANHO_MAXIMO_CONTADOR_LOTE = 5;

    private static final int LIMITE_CONTADOR_LOTE = 100000;

    /**
     * Static and shared by all callers; the first gerar call creates the instance, whose
     * constructor sets it to 1.
     */
    private static int contadorLote;

    private static SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMddHHmmss");

    private static IdentiviadorEventoGerador gerador;

    private IdentiviadorEventoGerador() {
        contadorLote = 1;
    }

    public static synchronized String gerar(ConfiguracaoModel configuracao) {
        if (gerador == null) {
            gerador = new IdentiviadorEventoGerador();
        }
        // Keeps the counter within five digits: after 99999 is used it becomes 100000, so the next
        // call restarts at 1.
        if (contadorLote >= LIMITE_CONTADOR_LOTE) {
            contadorLote = 1;
        }
        String novoId = PREFIXO_IDENTIFICADOR_ESOCIAL;
        novoId += configuracao.getTipoInscricao();
        novoId += ComunsEsocial.completarComZerosADireitaGarantindoTamanho(configuracao.getNumeroInscricao(), TAMANHO_MAXIMO_NUMERO_INSCRICAO);
        novoId += formatador.format(new Date());
        // The size comes first here, unlike the call above, and the post-increment moves the
        // counter on for the next ID.
        novoId += ComunsEsocial.completarComZerosAEsquerdaGarantindoTamanho(TAMANHO_MAXIMO_CONTADOR_LOTE, contadorLote++);
        return novoId;
    }
}
