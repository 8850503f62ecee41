/*
 * Deletes eSocial benefit records and, where the persistence reports that a beneficiary has no
 * benefit left, also deletes that beneficiary with its person, addresses and dependents. Each
 * record is handled the same way: first its pendings and batch items with errors for its event
 * type are removed. If a batch already sent that event successfully, an EXCLUSAO pending is queued
 * for the second phase and the row is only marked deleted. Otherwise its links and the row are
 * deleted outright. The public methods differ in scope: one benefit number, one benefit id, or all
 * benefits of a client. The first opens no transaction. The other two share one transaction on the
 * given Conexao.
 */
package br.com.seltebex.esocial.business.beneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioExcluirPersistence;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioExcluirPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2400;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2405;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2410;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.S_2416;

/**
 * Método de exclusão geral da entidades BeneficioModel.
 */
public class BeneficioExcluir {


    /**
     * Excluir o {@link BeneficioModel} pelo numero do beneficio
     */
    public static EsMensagens excluir(final String cpfBenef,
                                      final String nrBeneficio,
                                      final UUID idCliente,
                                      final Conexao conexao) throws Exception {
        // Works on the whole history of one benefit number. It returns a warning when nothing is
        // found and an error when a término exists, and in either case it deletes nothing.
        final EsMensagens esMensagens = new EsMensagens();
        final BeneficioExcluirPersistence persistence = new BeneficioExcluirPersistence(conexao);

        // The last element of this list is taken as the initial registration. The order the query
        // returns therefore decides which record is sent as S-2410 and which as S-2416.
        final List<BeneficioModel> historicoBeneficio = persistence.buscarHistoricoBeneficio(nrBeneficio, idCliente);
        if (historicoBeneficio == null || historicoBeneficio.isEmpty()) {
            esMensagens.adicionarNovoAviso("Beneficio não encontrado ou excluido anteriormente");
            return esMensagens;
        }

        // A single término blocks the whole deletion. Because the method returns before the loop,
        // no record of the history is touched.
        final List<TerminoBeneficioModel> terminos = persistence.buscarTerminosBeneficio(cpfBenef, nrBeneficio, idCliente);
        if (terminos != null && !terminos.isEmpty()) {
            esMensagens.adicionarNovoErro("Beneficio com término ou reativado, exclua o término/reativação primeiro");
            return esMensagens;
        }

        // Each record is compared to this one with equals inside the loop. For a history of three
        // records, only the last maps to S-2410 and the other two map to S-2416.
        final BeneficioModel cadastroInicial = historicoBeneficio.get(historicoBeneficio.size() - 1);
        final String nmBenef = persistence.buscarNomeBeneficiario(cpfBenef, idCliente);
        // One description, built from the benefit number, the CPF and the name, labels every
        // exclusion pending queued in the loop.
        final String descricao = BeneficioUtils.descricaoPendencia(nrBeneficio, cpfBenef, nmBenef);

        final PendeciaExcluirPersistence pendenciaPersistence = new PendeciaExcluirPersistence(conexao);
        final LoteItemExcluirPersistence loteItemPersistence = new LoteItemExcluirPersistence(conexao);

        for (final BeneficioModel beneficio : historicoBeneficio) {
            // Cadastro inicial a informação será enviado S-2410 senão S-2416
            final ArquivoEsocial tipoEvento = beneficio.equals(cadastroInicial) ? S_2410 : S_2416;
            // começo por pendências e erros, depois efetivamenre o beneficio
            pendenciaPersistence.remover(tipoEvento, beneficio.getIdBeneficio(), idCliente);
            loteItemPersistence.removerRegistrosComErro(tipoEvento, beneficio.getIdBeneficio(), idCliente);
            // Beneficiaries are fetched before the benefit row is deleted or its links removed, so
            // the list still holds the links this record had.
            final List<BeneficiarioModel> beneficiarios = persistence.buscarBeneficiariosPeloBeneficio(beneficio.getIdBeneficio(), idCliente);
            // When a batch item for this event and id is reported as sent successfully, the record
            // is only marked deleted and an exclusion pending is queued. Otherwise its links and
            // then the row are deleted.
            if (loteItemPersistence.verificaEnvioSucesso(tipoEvento, beneficio.getIdBeneficio(), idCliente)) {
                PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, idCliente, beneficio.getIdBeneficio(), tipoEvento, descricao, TipoEnvio.EXCLUSAO);
                conexao.excluirLogicamente(beneficio);
            } else {
                persistence.removerVinculoPeloIdBeneficio(beneficio.getIdBeneficio(), idCliente);
                conexao.excluir(beneficio);
            }

            // Here beneficiaries are handed over on both the logical and the physical path.
            // excluirBeneficiarios decides which of them have no benefit left.
            excluirBeneficiarios(beneficiarios, persistence, pendenciaPersistence, loteItemPersistence, conexao);
        }

        // Success is reported whenever the loop finishes. Exceptions from persistence propagate to
        // the caller, since this overload neither catches them nor opens a transaction.
        esMensagens.adicionarNovoSucesso("Beneficio excluido");

        return esMensagens;
    }

    /**
     * Deletes a single benefit record by id inside its own transaction and delegates the rules to
     * the private excluir. An error returned from it causes a rollback. An exception causes a
     * rollback and replaces all messages with one error.
     */
    public static EsMensagens excluir(final BigInteger idBeneficio,
                                      final UUID idCliente,
                                      final Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        final BeneficioExcluirPersistence persistence = new BeneficioExcluirPersistence(conexao);

        final BeneficioModel beneficio = persistence.buscar(idBeneficio, idCliente);
        if (beneficio == null) {
            esMensagens.adicionarNovoErro("Beneficio não encontrado");
            return esMensagens;
        }

        final BeneficiarioModel beneficiario = persistence.buscarBeneficiarioAtivoPeloBeneficio(idBeneficio, idCliente);
        // The description uses the CPF and name of the active beneficiary. It is built before the
        // transaction starts, so it is also available for the error text in the catch block.
        final String descricao = BeneficioUtils.descricaoPendencia(beneficio.getNrBeneficio(), beneficiario.getPessoa().getCpf(), beneficiario.getPessoa().getNome());
        final PendeciaExcluirPersistence pendenciaPersistence = new PendeciaExcluirPersistence(conexao);
        final LoteItemExcluirPersistence loteItemPersistence = new LoteItemExcluirPersistence(conexao);
        conexao.beginTransaction();
        try {
            // Messages from the private excluir are merged here so that contemErro can choose
            // between commit and rollback.
            esMensagens.adicionar(excluir(beneficio, descricao, persistence, pendenciaPersistence, loteItemPersistence, conexao));
            if (!esMensagens.contemErro()){
                conexao.commitTransaction();
                esMensagens.adicionarNovoSucesso(descricao + " excluido");
            } else {
                conexao.rollbackTransaction();
            }
        } catch (Exception e) {
            conexao.rollbackTransaction();
            e.printStackTrace();
            // A fresh EsMensagens discards whatever was collected before the exception, leaving
            // only the failure text.
            esMensagens = new EsMensagens();
            esMensagens.adicionarNovoErro("Erro ao executar a exclusão " + descricao + e.getMessage());
        }

        return esMensagens;
    }

    /**
     * Exclui todos os beneficios do cliente
     */
    public static EsMensagens excluirTodos(final UUID idCliente,
                                           final Conexao conexao) {
        // Walks every benefit number of the client inside one transaction and passes each record
        // of its history to the private excluir.
        EsMensagens esMensagens = new EsMensagens();
        final BeneficioExcluirPersistence persistence = new BeneficioExcluirPersistence(conexao);

        final List<String> nrBeneficios = persistence.buscarTodosNrBeneficios(idCliente);
        // Only null returns early, before any transaction begins. An empty list still begins and
        // commits a transaction that does nothing.
        if (nrBeneficios == null) {
            return esMensagens;
        }

        final PendeciaExcluirPersistence pendenciaPersistence = new PendeciaExcluirPersistence(conexao);
        final LoteItemExcluirPersistence loteItemPersistence = new LoteItemExcluirPersistence(conexao);
        conexao.beginTransaction();
        try {
            for (final String nrBeneficio : nrBeneficios) {
                // The result for each record depends on what buscarAnterior and buscarProximo
                // return when that record is reached. The order of this list can therefore decide
                // whether an initial registration is refused.
                final List<BeneficioModel> beneficios = persistence.buscarHistoricoBeneficioPeloNrBeneficio(nrBeneficio, idCliente);
                if (beneficios != null && !beneficios.isEmpty()) {
                    // The description comes from the beneficiary active on the first record of the
                    // history. It is reused for every record of that number.
                    final BeneficiarioModel beneficiario = persistence.buscarBeneficiarioAtivoPeloBeneficio(beneficios.get(0).getIdBeneficio(), idCliente);
                    final String descricao = BeneficioUtils.descricaoPendencia(nrBeneficio, beneficiario.getPessoa().getCpf(), beneficiario.getPessoa().getNome());
                    final EsMensagens mensagensBeneficio = new EsMensagens();
                    for (final BeneficioModel beneficio : beneficios) {
                        mensagensBeneficio.adicionar(excluir(beneficio, descricao, persistence, pendenciaPersistence, loteItemPersistence, conexao));
                    }
                    esMensagens.adicionar(mensagensBeneficio);
                    // Messages are checked per benefit, so a warning or error on one benefit does
                    // not hide the success message of the others.
                    if (!mensagensBeneficio.contemAvisoOuErro()) {
                        esMensagens.adicionarNovoSucesso(descricao + " excluido");
                    }
                }
            }
            // Commits even when some benefits returned errors. The private excluir returns its
            // errors before changing anything for that record, so only records processed without
            // error end up deleted or updated.
            conexao.commitTransaction();
        } catch (Exception e) {
            conexao.rollbackTransaction();
            e.printStackTrace();
            esMensagens = new EsMensagens();
            esMensagens.adicionarNovoErro("Erro ao executar a exclusão dos beneficios. " + e.getMessage());
        }
        return esMensagens;
    }

    /**
     * Applies the per-record rules. It refuses a benefit that has a término and an initial
     * registration that still has alterations. Otherwise it closes the gap left in the history and
     * deletes the record. A null benefit yields an empty message set.
     */
    private static EsMensagens excluir(final BeneficioModel beneficio,
                                       final String descricao,
                                       final BeneficioExcluirPersistence persistence,
                                       final PendeciaExcluirPersistence pendenciaPersistence,
                                       final LoteItemExcluirPersistence loteItemPersistence,
                                       final Conexao conexao) throws Exception {
        final EsMensagens esMensagens = new EsMensagens();
        if (beneficio == null) {
            return esMensagens;
        }
        // Read before any change, so the list still holds the beneficiaries linked to this record.
        final List<BeneficiarioModel> beneficiarios = persistence.buscarBeneficiariosPeloBeneficio(beneficio.getIdBeneficio(), beneficio.getIdCliente());

        // se já teve termino não é mais permitido excluir.
        if (persistence.isBeneficioComTermino(beneficio.getNrBeneficio(), beneficio.getIdCliente())) {
            esMensagens.adicionarNovoErro(descricao + " não é possível excluir, beneficio com término");
            return esMensagens;
        }
        // With no anterior, the record is the initial registration and uses S-2410. With an
        // anterior, it is an alteration and uses S-2416.
        final BeneficioModel anterior = persistence.buscarAnterior(beneficio.getIdBeneficio(), beneficio.getIdCliente());
        final BeneficioModel proximo = persistence.buscarProximo(beneficio.getIdBeneficio(), beneficio.getIdCliente());

        // se for cadastro inicial e tiver alterações, não é possivel excluir
        if (anterior == null && proximo != null) {
            esMensagens.adicionarNovoErro(descricao + " não é possível excluir o cadastro inicial tendo alterações");
            return esMensagens;
        }

        final ArquivoEsocial tipoEvento;
        // é alteração: o anterior assume a data fim do excluido ou, sem próximo, a máxima competencia
        if (anterior != null) {
            if (proximo != null) {
                // Example: deleting B from the history A, B, C. A receives B's data fim, so A now
                // ends where B ended, and nothing is left uncovered before C.
                anterior.setDataFim(beneficio.getDataFim());
            } else {
                // Example: deleting C from A, B, C. B was the anterior and gets the maximum final
                // competência as its data fim.
                anterior.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            }
            conexao.atualizar(anterior);
            tipoEvento = S_2416;
        } else {
            tipoEvento = S_2410;
        }

        // começo por pendências e erros, depois efetivamenre o beneficio
        pendenciaPersistence.remover(tipoEvento, beneficio.getIdBeneficio(), beneficio.getIdCliente());
        loteItemPersistence.removerRegistrosComErro(tipoEvento, beneficio.getIdBeneficio(), beneficio.getIdCliente());
        if (loteItemPersistence.verificaEnvioSucesso(tipoEvento, beneficio.getIdBeneficio(), beneficio.getIdCliente())) {
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, beneficio.getIdCliente(), beneficio.getIdBeneficio(), tipoEvento, descricao, TipoEnvio.EXCLUSAO);
            conexao.excluirLogicamente(beneficio);
        } else {
            persistence.removerVinculoPeloIdBeneficio(beneficio.getIdBeneficio(), beneficio.getIdCliente());
            conexao.excluir(beneficio);
            // Beneficiaries are only considered on the physical path. When the record is only
            // marked deleted, its beneficiaries stay as they are.
            excluirBeneficiarios(beneficiarios, persistence, pendenciaPersistence, loteItemPersistence, conexao);
        }

        return esMensagens;
    }


    /**
     * Deletes each listed beneficiary record that the persistence reports as having no benefit.
     * The last element is treated as the initial registration. The same choice between logical and
     * physical deletion is made as for benefits. A null or empty list does nothing.
     */
    private static void excluirBeneficiarios(final List<BeneficiarioModel> beneficiarios,
                                             final BeneficioExcluirPersistence persistence,
                                             final PendeciaExcluirPersistence pendenciaPersistence,
                                             final LoteItemExcluirPersistence loteItemPersistence,
                                             final Conexao conexao) throws Exception {
        // se for o ultimo beneficio do beneficiario pode excluir o beneficiario também
        if (beneficiarios == null || beneficiarios.isEmpty()) {
            return;
        }
        // The description comes from the person of the first element and is shared by every
        // pending queued in the loop.
        final String descricao = beneficiarios.get(0).getPessoa().getCpf() + " - " + beneficiarios.get(0).getPessoa().getNome();
        final BeneficiarioModel cadastroInicial = beneficiarios.get(beneficiarios.size() - 1);

        for (final BeneficiarioModel beneficiario : beneficiarios) {
            if (persistence.ehBeneficiarioSemBeneficio(beneficiario.getIdBeneficiario(), beneficiario.getIdCliente())) {
                // Example: for records X, Y, Z, Z is handled as S-2400 and X and Y as S-2405.
                final ArquivoEsocial tipoEvento = beneficiario.equals(cadastroInicial) ? S_2400 : S_2405;
                // começo por pendências e erros, depois efetivamenre o beneficiario
                pendenciaPersistence.remover(tipoEvento, beneficiario.getIdBeneficiario(), beneficiario.getIdCliente());
                loteItemPersistence.removerRegistrosComErro(tipoEvento, beneficiario.getIdBeneficiario(), beneficiario.getIdCliente());
                if (loteItemPersistence.verificaEnvioSucesso(tipoEvento, beneficiario.getIdBeneficiario(), beneficiario.getIdCliente())) {
                    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, beneficiario.getIdCliente(), beneficiario.getIdBeneficiario(), tipoEvento, descricao, TipoEnvio.EXCLUSAO);
                    conexao.excluirLogicamente(beneficiario);
                } else {
                    // The person is deleted last, after the beneficiary, the addresses with their
                    // foreign or national details, and the dependents that refer to it. Links to
                    // benefits only marked deleted are removed before the beneficiary row.
                    new BeneficiarioExcluirPersistence(conexao).removerVinculoPeloIdBeneficiario(beneficiario.getIdBeneficiario(), beneficiario.getIdCliente());
                    conexao.excluir(beneficiario);
                    beneficiario.getPessoa().getEnderecos().stream().forEach(endereco -> {
                        conexao.excluir(endereco);
                        if (endereco.getExterior() != null) {
                            conexao.excluir(endereco.getExterior());
                        }
                        if (endereco.getNacional() != null) {
                            conexao.excluir(endereco.getNacional());
                        }
                    });
                    // The list is cleared once its rows are deleted, so the person object no
                    // longer refers to them when it is deleted itself.
                    beneficiario.getPessoa().setEnderecos(null);
                    beneficiario.getPessoa().getDependentes().stream().forEach(dependente -> {
                        conexao.excluir(dependente);
                    });
                    // Same as for the addresses: dependents are deleted first and the list is
                    // emptied, so the person is removed last with no references left.
                    beneficiario.getPessoa().setDependentes(null);
                    conexao.excluir(beneficiario.getPessoa());
                }
            }
        }
    }
}
