/*
 * Runs once in the background and performs the one-time cleanups, and optionally the beneficiary
 * deletion, that each client's parameter flags ask for. Client ids come from the pending list or,
 * if that is empty, from the configuration list. Each client is handled in its own transaction. A
 * routine runs when its flag is true (or null, for the last three), and its flag is then cleared
 * and saved in the same transaction. Any error message or exception rolls that client back and
 * moves on to the next client. When a beneficiary deletion commits, building the batches of
 * exclusion events starts afterwards, outside the transaction.
 */
package br.com.seltebex.esocial.business.tarefa;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioExcluirBusiness;
import br.com.seltebex.esocial.business.limpeza.LimpezaAfastamentoBusinnes;
import br.com.seltebex.esocial.business.limpeza.LimpezaCessaoBusiness;
import br.com.seltebex.esocial.business.limpeza.LimpezaEventoBusiness;
import br.com.seltebex.esocial.business.lote.motorenvio.TarefaMontadorLoteGerador;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.parametro.ParametroModel;
import br.com.seltebex.esocial.persistence.parametro.ParametroPersistence;
import br.com.seltebex.esocial.persistence.tarefa.TarefaUtilsPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class TarefaAoIniciar extends Thread {

    /**
     * The thread is named after the class so it can be found in thread dumps and logs.
     */
    public TarefaAoIniciar() {
        super(TarefaAoIniciar.class.getName());
    }

    @Override
    public void run() {
        EsMensagens esMensagens = new EsMensagens();
        List<UUID> idClientes = null;
        boolean montarEventosExclusaoBeneficiario = false;

        // One connection, opened as the fixed integration user, serves every client and is closed
        // by try-with-resources, also on the early return below.
        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

            TarefaUtilsPersistence persistence = new TarefaUtilsPersistence(conexao);

            // Pending clients take precedence, and the configuration list is read only when the
            // pending list is null or empty.
            idClientes = persistence.buscarIdClientesNaPendencia();
            if (idClientes == null || idClientes.isEmpty()) {
                idClientes = persistence.buscarIdClientesNaConfigguracao();
            }
            if (idClientes == null || idClientes.isEmpty()) {
                return;
            }
            for (UUID idCliente : idClientes) {
                ParametroModel parametro = new ParametroPersistence(conexao).buscarParametro(idCliente);

                // With no stored parameter, the defaults turn on every cleanup but not beneficiary
                // deletion. The model carries only the client id, so it goes through the insert
                // branch further down.
                if (parametro == null) {
                    parametro = new ParametroModel();

                    parametro.setExecutarLimpezaAoIniciar(true);

                    parametro.setExecutarExclusaoBenficiario(false);

                    parametro.setExecutarLimpezaAfastCadIni(true);

                    parametro.setExecutarLimpezaPerAquisAfast(true);

                    parametro.setExecutarLimpezaCessao(true);

                    parametro.setExecutarLimpezaRubrica(true);

                    parametro.setIdCliente(idCliente);

                } else if (!parametro.getExecutarLimpezaAoIniciar()
                    && !parametro.getExecutarExclusaoBenficiario()
                    && parametro.getExecutarLimpezaAfastCadIni() != null && !parametro.getExecutarLimpezaAfastCadIni()
                    && parametro.getExecutarLimpezaPerAquisAfast() != null && !parametro.getExecutarLimpezaPerAquisAfast()
                    && parametro.getExecutarLimpezaCessao() != null && !parametro.getExecutarLimpezaCessao()
                    && parametro.getExecutarLimpezaRubrica() != null && !parametro.getExecutarLimpezaRubrica()
                ) {
                    // Nada pendente para este cliente
                    continue;
                }
                // A transaction per client keeps one client's failure from undoing the work
                // already committed for earlier clients.
                conexao.beginTransaction();
                try {
                    boolean atualizarParametro = false;
                    // Messages are reset for each client so that an earlier client's errors cannot
                    // trigger a rollback here.
                    esMensagens = new EsMensagens();

                    if (parametro.getExecutarLimpezaAoIniciar()) {
                        esMensagens.adicionar(LimpezaEventoBusiness.limpar(idCliente, conexao));
                        parametro.setExecutarLimpezaAoIniciar(false);
                        atualizarParametro = true;
                    }

                    if (parametro.getExecutarExclusaoBenficiario()) {
                        esMensagens.adicionar(BeneficiarioExcluirBusiness.excluirTodos(idCliente, conexao));
                        parametro.setExecutarExclusaoBenficiario(false);
                        atualizarParametro = true;
                        // This records that the deletion batches are to be built, but they are
                        // built only after the commit below succeeds.
                        montarEventosExclusaoBeneficiario = true;
                    }

                    // Here, and in the next two checks, null counts as pending just like true, so
                    // a row where these flags are unset still runs the cleanup and then has the
                    // flag stored as false.
                    if (parametro.getExecutarLimpezaAfastCadIni() == null || parametro.getExecutarLimpezaAfastCadIni()) {
                        esMensagens.adicionar(LimpezaAfastamentoBusinnes.limparAfastamentoErradoNoCadIni(idCliente, conexao));
                        parametro.setExecutarLimpezaAfastCadIni(false);
                        atualizarParametro = true;
                    }

                    if (parametro.getExecutarLimpezaPerAquisAfast() == null || parametro.getExecutarLimpezaPerAquisAfast()) {
                        esMensagens.adicionar(LimpezaAfastamentoBusinnes.limparGrupoPerAquisAfastamento(idCliente, conexao));
                        parametro.setExecutarLimpezaPerAquisAfast(false);
                        atualizarParametro = true;
                    }

                    if (parametro.getExecutarLimpezaCessao() == null || parametro.getExecutarLimpezaCessao()) {
                        esMensagens.adicionar(LimpezaCessaoBusiness.limparCessao(idCliente, conexao));
                        parametro.setExecutarLimpezaCessao(false);
                        atualizarParametro = true;
                    }

                    //Executar sempre por último
                    if (atualizarParametro) {
                        if (parametro.getIdParametro() == null) {
                            conexao.inserir(parametro);
                        } else {
                            conexao.atualizar(parametro);
                        }
                    }

                    // Only errors cause a rollback, while warnings still commit. The rollback also
                    // discards the flag update made just above.
                    if (esMensagens.contemErro()) {
                        montarEventosExclusaoBeneficiario = false;
                        conexao.rollbackTransaction();
                        // The client id is printed before its failing messages so the console
                        // output can be traced to a client.
                        System.out.println("Cliente: " + idCliente);
                        esMensagens.getMensagens().stream().forEach(mensagem -> {
                            if (!mensagem.isSucesso()) {
                                System.out.println(mensagem.getMensagem());
                            }
                        });
                        // Skipping the rest of the body also skips batch building, since the flag
                        // was just reset.
                        continue;
                    } else {
                        conexao.commitTransaction();
                    }

                } catch (Exception e) {
                    // On an exception the client is rolled back and the loop goes on. The reset
                    // flag keeps the block below from running.
                    montarEventosExclusaoBeneficiario = false;
                    conexao.rollbackTransaction();

                    e.printStackTrace();
                }
                // Runs only after a commit, so exclusion batches are never built for a deletion
                // that was rolled back.
                if (montarEventosExclusaoBeneficiario) {
                    esMensagens.adicionar(montarEventoExclusaoBeneficiarioBeneficio(idCliente));
                    // Every non-success message collected for the client is printed, including any
                    // warnings from the cleanups that committed.
                    esMensagens.getMensagens().stream().forEach(mensagem -> {
                        if (!mensagem.isSucesso()) {
                            System.out.println(mensagem.getMensagem());
                        }
                    });
                    // Reset so that the next client does not inherit this client's request.
                    montarEventosExclusaoBeneficiario = false;
                }
            }
        }
    }

    /**
     * Asks the batch builder to start exclusion batches for the six listed events, in list order
     * from S-2420 down to S-2400, and returns its messages wrapped in a new EsMensagens.
     */
    private EsMensagens montarEventoExclusaoBeneficiarioBeneficio(UUID idCliente) {
        EsMensagens esMensagens = new EsMensagens();

        List<ArquivoEsocial> eventos = Arrays.asList(
            ArquivoEsocial.S_2420,
            ArquivoEsocial.S_2418,
            ArquivoEsocial.S_2416,
            ArquivoEsocial.S_2410,
            ArquivoEsocial.S_2405,
            ArquivoEsocial.S_2400
        );

        esMensagens.adicionar(TarefaMontadorLoteGerador.get().iniciarMontagemLotesExclusao(idCliente, eventos));

        return esMensagens;
    }

}
