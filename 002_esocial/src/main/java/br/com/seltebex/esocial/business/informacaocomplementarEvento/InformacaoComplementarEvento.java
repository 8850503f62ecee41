/*
 * Builds the complementary-information text for one stored record. It uses the record's event type
 * to choose which persistence class loads the record and which utility turns it into a string.
 * Every branch creates a new persistence object on the caller's connection, runs one lookup and
 * returns the utility's result directly. A null or unlisted event type gives an empty string
 * rather than an error.
 */
package br.com.seltebex.esocial.business.informacaocomplementarEvento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.AfastamentoUtils;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioUtils;
import br.com.seltebex.esocial.business.beneficio.BeneficioUtils;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoUtils;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoUtils;
import br.com.seltebex.esocial.business.cessao.CessaoUtils;
import br.com.seltebex.esocial.business.contrato.ContratoUtils;
import br.com.seltebex.esocial.business.desligamento.DesligamentoUtils;
import br.com.seltebex.esocial.business.empregador.EmpregadorUtils;
import br.com.seltebex.esocial.business.estabelecimento.EstabelecimentoUtils;
import br.com.seltebex.esocial.business.lotacao.LotacaoTributariaUtils;
import br.com.seltebex.esocial.business.processo.ProcessoUtils;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioUtils;
import br.com.seltebex.esocial.business.reintegracao.ReintegracaoUtils;
import br.com.seltebex.esocial.business.rubrica.RubricaUtils;
import br.com.seltebex.esocial.business.sst.SstUtils;
import br.com.seltebex.esocial.business.termino.TerminoUtils;
import br.com.seltebex.esocial.business.terminobeneficio.TerminoBeneficioUtils;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoDAO;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorcomvinculo.CadastroInicialTrabalhadorComVinculoPersistence;
import br.com.seltebex.esocial.persistence.cadastroinicial.trabalhadorsemvinculo.CadastroInicialTrabalhadorSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.cessao.CessaoPersistence;
import br.com.seltebex.esocial.persistence.comunicacao.ComunicacaoPersistence;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.estabelecimento.EstabelecimentoPersistence;
import br.com.seltebex.esocial.persistence.lotacaotributaria.LotacaoTributariaPersistence;
import br.com.seltebex.esocial.persistence.reativacaobeneficio.ReativacaoBeneficioPersistence;
import br.com.seltebex.esocial.persistence.reintegracao.ReintegracaoPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.s2220.S2220Persistence;
import br.com.seltebex.esocial.persistence.s2240.S2240Persistence;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;
import br.com.seltebex.esocial.persistence.terminobeneficio.TerminoBeneficioPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;

import java.math.BigInteger;
import java.util.UUID;

public class InformacaoComplementarEvento {

    /**
     * Both identifiers are passed in, but each branch uses only one. The S_1005, S_1020 and S_1070
     * lookups take the UUID idArquivo, and every other branch takes the numeric idRegistro. A
     * caller must fill the identifier that its event type reads; the other one is never touched.
     */
    public static String carregarInfoComplementar(final ArquivoEsocial evento,
                                                  final UUID idArquivo,
                                                  final BigInteger idRegistro,
                                                  final Conexao conexao){
        // Switching on a null enum throws NullPointerException, so this check is what turns a
        // missing event type into the empty result.
        if(evento == null){
            return "";
        }

        switch (evento){
            // Example: S_1000 with idRegistro 7 runs buscarEmpregador(7) on a new
            // EmpregadorPersistence and returns whatever EmpregadorUtils builds from that result.
            case S_1000: {
                return EmpregadorUtils.gerarInfoComplementar(
                        new EmpregadorPersistence(conexao).buscarEmpregador(idRegistro)
                );
            }
            // Looked up by idArquivo; idRegistro is ignored in this branch.
            case S_1005: {
                return EstabelecimentoUtils.gerarInfoComplementar(
                        new EstabelecimentoPersistence(conexao).buscarEstabelecimento(idArquivo)
                );
            }
            case S_1010: {
                return RubricaUtils.gerarInfoComplementar(
                        new RubricaPersistence(conexao).buscarRubrica(idRegistro)
                );
            }
            case S_1020: {
                return LotacaoTributariaUtils.gerarInfoComplementar(
                        new LotacaoTributariaPersistence(conexao).buscarLotacaoTributaria(idArquivo)
                );
            }
            // The loader in this branch is InformacaoProcessoDAO from the model package rather
            // than a persistence class.
            case S_1070: {
                return ProcessoUtils.gerarInfoComplementar(
                        new InformacaoProcessoDAO(conexao).buscarProcesso(idArquivo)
                );
            }
            case S_2200: {
                return CadastroInicialTrabalhadorComVinculoUtils.gerarInfoComplementar(
                        new CadastroInicialTrabalhadorComVinculoPersistence(conexao).buscarCadastroInicial(idRegistro)
                );
            }
            case S_2205: {
                return TrabalhadorUtils.gerarInfoComplementar(
                        new TrabalhadorPersistence(conexao).buscarTrabalhador(idRegistro)
                );
            }
            // S_2206 and S_2306 both end in ContratoUtils but load from different classes:
            // ContratoComVinculoPersistence here and ContratoSemVinculoPersistence below.
            case S_2206: {
                return ContratoUtils.gerarInfoComplementar(
                        new ContratoComVinculoPersistence(conexao).buscarContrato(idRegistro)
                );
            }
            // S_2210, S_2220 and S_2240 all go through SstUtils.gerarInfoComplementar, each with a
            // record from its own persistence class and lookup method.
            case S_2210: {
                return SstUtils.gerarInfoComplementar(
                        new ComunicacaoPersistence(conexao).buscarCat(idRegistro)
                );
            }
            case S_2220: {
                return SstUtils.gerarInfoComplementar(
                        new S2220Persistence(conexao).buscarMonitoramentoSaudeTrabalhador(idRegistro)
                );
            }
            case S_2230: {
                return AfastamentoUtils.gerarInfoComplementar(
                        new AfastamentoPersistence(conexao).buscarAfastamento(idRegistro)
                );
            }
            // Stacked case labels share one body, so both variants load by idRegistro through the
            // same buscarCessao lookup.
            case S_2231_I:
            case S_2231_F: {
                return CessaoUtils.gerarInfoComplementar(
                        new CessaoPersistence(conexao).buscarCessao(idRegistro)
                );
            }
            case S_2240: {
                return SstUtils.gerarInfoComplementar(
                        new S2240Persistence(conexao).buscarCondicoesAmbientaisTrabalho(idRegistro)
                );
            }
            case S_2298: {
                return ReintegracaoUtils.gerarInfoComplementar(
                        new ReintegracaoPersistence(conexao).buscarReintegracao(idRegistro)
                );
            }
            // Both labels reach the same buscarDesligamento lookup; the same pairing holds for
            // S_2399 and S_2399_3_FASE below.
            case S_2299:
            case S_2299_3_FASE: {
                return DesligamentoUtils.gerarInfoComplementar(
                        new DesligamentoPersistence(conexao).buscarDesligamento(idRegistro)
                );
            }
            case S_2300: {
                return CadastroInicialTrabalhadorSemVinculoUtils.gerarInfoComplementar(
                        new CadastroInicialTrabalhadorSemVinculoPersistence(conexao).buscarCadastroInicial(idRegistro)
                );
            }
            case S_2306: {
                return ContratoUtils.gerarInfoComplementar(
                        new ContratoSemVinculoPersistence(conexao).buscarContrato(idRegistro)
                );
            }
            case S_2399:
            case S_2399_3_FASE: {
                return TerminoUtils.gerarInfoComplementar(
                        new TerminoPersistence(conexao).buscarTermino(idRegistro)
                );
            }
            // S_2400 and S_2405 share the BeneficiarioPersistence lookup, just as S_2410 and
            // S_2416 share the BeneficioPersistence lookup below.
            case S_2400:
            case S_2405: {
                return BeneficiarioUtils.gerarInfoComplementar(
                        new BeneficiarioPersistence(conexao).buscarBeneficiario(idRegistro)
                );
            }
            case S_2410:
            case S_2416: {
                return BeneficioUtils.gerarInfoComplementar(
                        new BeneficioPersistence(conexao).buscarBeneficio(idRegistro)
                );
            }
            case S_2418: {
                return ReativacaoBeneficioUtils.gerarInfoComplementar(
                        new ReativacaoBeneficioPersistence(conexao).buscarReativacaoBeneficio(idRegistro)
                );
            }
            case S_2420: {
                return TerminoBeneficioUtils.gerarInfoComplementar(
                        new TerminoBeneficioPersistence(conexao).buscarTerminoBeneficio(idRegistro)
                );
            }
            // Any enum constant without a case here returns an empty string, the same result as a
            // null event.
            default: {
                return "";
            }
        }
    }
}
