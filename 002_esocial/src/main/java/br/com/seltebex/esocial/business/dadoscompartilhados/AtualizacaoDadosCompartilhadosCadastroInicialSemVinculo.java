/*
 * Keeps unbound (S-2300) contracts in line with a worker's current record, with all reads and
 * writes going through the passed Conexao. atualizarDadosCompartilhados loads the links returned
 * for the worker's CPF and client. For each distinct contract reached through another worker
 * record, it inserts a link to the current worker and may queue an S-2300 rectification pending.
 * The two retificar methods only queue such pendings, for the current links or for a competence's
 * links. They skip the contract whose own event is being rectified.
 */
package br.com.seltebex.esocial.business.dadoscompartilhados;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cadastroinicial.CadastroInicialUtils;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.integracao.trabalhadorcontrato.semvinculo.IntegracaoTrabalhadorContratoSemVinculoPersistence;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class AtualizacaoDadosCompartilhadosCadastroInicialSemVinculo {

    public static void atualizarDadosCompartilhados(TrabalhadorModel trabalhadorVigente, UUID idCliente, Conexao conexao) throws Exception {

        IntegracaoTrabalhadorContratoSemVinculoPersistence integracaoTrabalhadorContratoSemVinculoPersistence = new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao);

        List<ContratoSemVinculoTrabalhadorModel> vinculos = integracaoTrabalhadorContratoSemVinculoPersistence.buscarTodosVinculosTrabalhadorContratoSemVinculo(trabalhadorVigente.getPessoa().getCpf(), idCliente);

        Integer competenciaAtual = ComunsEsocial.getCompetenciaGeralAtual();

        // Contract ids already re-linked in this call; several old worker records can link to the
        // same contract, and only one new link per contract is wanted.
        Set<BigInteger> listaContratos = new HashSet<>();

        for (ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {
            // Links already owned by the current worker are left alone; Objects.equals keeps the
            // comparison valid when either id is null.
            if (!Objects.equals(vinculo.getTrabalhador().getIdTrabalhador(), trabalhadorVigente.getIdTrabalhador())) {
                // The contract is reloaded by id so its start date, alteration date and matricula
                // are read from the stored row.
                ContratoTrabalhadorSemVinculoModel contrato = conexao.buscar(ContratoTrabalhadorSemVinculoModel.class, vinculo.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo());

                // Example: links from worker A to contract 10 and from worker B to contract 10
                // give one new link for contract 10; the second one is skipped here.
                if (!listaContratos.contains(contrato.getIdContratoTrabalhadorSemVinculo())) {
                    listaContratos.add((contrato.getIdContratoTrabalhadorSemVinculo()));

                    // The new link holds only the worker and contract ids, which is what the
                    // insert binds; the old link is left as it is.
                    ContratoSemVinculoTrabalhadorModel novoVinculo = new ContratoSemVinculoTrabalhadorModel();
                    novoVinculo.setTrabalhador(new TrabalhadorModel());
                    novoVinculo.getTrabalhador().setIdTrabalhador(trabalhadorVigente.getIdTrabalhador());
                    novoVinculo.setContratoTrabalhadorSemVinculo(new ContratoTrabalhadorSemVinculoModel());
                    novoVinculo.getContratoTrabalhadorSemVinculo().setIdContratoTrabalhadorSemVinculo(contrato.getIdContratoTrabalhadorSemVinculo());
                    novoVinculo = conexao.inserir(novoVinculo);

                    // A pending is queued only when the contract's start date falls in the current
                    // competence and it was never altered; older or altered contracts get just the
                    // new link.
                    if (ComunsEsocial.montarPeriodoComoInteiroPelaData(contrato.getDtInicio()).equals(competenciaAtual) && contrato.getDtAlteracao() == null) {
                        String descricao = CadastroInicialUtils.descricaoPendencia(trabalhadorVigente.getPessoa().getCpf(), trabalhadorVigente.getPessoa().getNome(), contrato.getMatricula());

                        PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                                conexao,
                                idCliente,
                                contrato.getIdContratoTrabalhadorSemVinculo(),
                                ArquivoEsocial.S_2300,
                                descricao,
                                TipoEnvio.RETIFICACAO);
                    }
                }
            }
        }
    }

    /**
     * idSemVinculo is the contract whose own S-2300 is being rectified, or null when the
     * triggering event was another one.
     */
    public static void retificarDadosCompartilhados(TrabalhadorModel trabalhadorVigente, UUID idCliente, Conexao conexao, BigInteger idSemVinculo) throws Exception {
        // A null worker, which the resolver passes when no worker exists for the CPF, makes this a
        // no-op.
        if (trabalhadorVigente != null) {

            IntegracaoTrabalhadorContratoSemVinculoPersistence integracaoTrabalhadorContratoSemVinculoPersistence = new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao);

            List<ContratoSemVinculoTrabalhadorModel> vinculos = integracaoTrabalhadorContratoSemVinculoPersistence.buscarTodosVinculosVigentesTrabalhadorContratoSemVinculo(trabalhadorVigente.getPessoa().getCpf(), idCliente);

            Integer competenciaAtual = ComunsEsocial.getCompetenciaGeralAtual();

            for (ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {

                // Skips the contract already being rectified so it gets no second pending; with a
                // null idSemVinculo nothing is skipped.
                if (idSemVinculo != null && idSemVinculo.equals(vinculo.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo())) continue;

                ContratoTrabalhadorSemVinculoModel contrato = conexao.buscar(ContratoTrabalhadorSemVinculoModel.class, vinculo.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo());

                // Unlike atualizarDadosCompartilhados, the contract's getDataInicio value is
                // compared as it is with the competence integer instead of being converted from a
                // date.
                if (contrato.getDataInicio().equals(competenciaAtual) && contrato.getDtAlteracao() == null) {
                    String descricao = CadastroInicialUtils.descricaoPendencia(trabalhadorVigente.getPessoa().getCpf(), trabalhadorVigente.getPessoa().getNome(), contrato.getMatricula());

                    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                            conexao,
                            idCliente,
                            contrato.getIdContratoTrabalhadorSemVinculo(),
                            ArquivoEsocial.S_2300,
                            descricao,
                            TipoEnvio.RETIFICACAO);
                }



            }


        }
    }

    /**
     * Historic counterpart: links come from the given competence, and there is no start-date test,
     * so every unaltered contract found, apart from idSemVinculo, gets a pending.
     */
    public static void retificarDadosCompartilhadosHistorico(TrabalhadorModel trabalhador, UUID idCliente, Integer competencia, Conexao conexao, BigInteger idSemVinculo) throws Exception {
        if (trabalhador != null) {

            IntegracaoTrabalhadorContratoSemVinculoPersistence integracaoTrabalhadorContratoComVinculoPersistence = new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao);

            List<ContratoSemVinculoTrabalhadorModel> vinculos = integracaoTrabalhadorContratoComVinculoPersistence.buscarTodosVinculosNaCompetenciaDoTrabalhador(trabalhador.getPessoa().getCpf(), competencia, idCliente);

            for (ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {

                if (idSemVinculo != null && idSemVinculo.equals(vinculo.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo())) continue;

                // The contract carried by the link is used without a reload, so matricula and
                // dtAlteracao are whatever the competence query filled in.
                ContratoTrabalhadorSemVinculoModel contrato = vinculo.getContratoTrabalhadorSemVinculo();

                if (contrato.getDtAlteracao() == null) {
                    String descricao = CadastroInicialUtils.descricaoPendencia(trabalhador.getPessoa().getCpf(), trabalhador.getPessoa().getNome(), contrato.getMatricula());

                    PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(
                            conexao,
                            idCliente,
                            contrato.getIdContratoTrabalhadorSemVinculo(),
                            ArquivoEsocial.S_2300,
                            descricao,
                            TipoEnvio.RETIFICACAO);
                }

            }
        }
    }

}
