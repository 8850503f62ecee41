/*
 * Turns an ArquivoEsocial event code into a ready GeradorDeArquivoXml. instanciarGerador first
 * asks the private switch for the generator class mapped to that code, then builds a new object of
 * that class through its no-argument constructor, so each call returns a fresh generator and
 * nothing is kept between calls. A code with no case stops with ExcecaoDeNegocio before any object
 * is built. A class that cannot be constructed surfaces as a RuntimeException naming that class.
 */
package br.com.seltebex.esocial.envio.configuracao;

import br.com.seltebex.esocial.envio.afastamento.AfastamentoGeradorXml;
import br.com.seltebex.esocial.envio.beneficiario.BeneficiarioAlteracaoGeradorXml;
import br.com.seltebex.esocial.envio.beneficiario.BeneficiarioInclusaoGeradorXml;
import br.com.seltebex.esocial.envio.beneficio.BeneficioAlteracaoGeradorXml;
import br.com.seltebex.esocial.envio.beneficio.BeneficioInclusaoGeradorXml;
import br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.CadIniTrabComVinculoGeradorXml;
import br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.CadIniTrabSemVinculoGeradorXml;
import br.com.seltebex.esocial.envio.cessao.CessaoGeradorXml;
import br.com.seltebex.esocial.envio.contrato.comvinculo.ContratoComVinculoGeradorXml;
import br.com.seltebex.esocial.envio.contrato.semvinculo.ContratoSemVinculoGeradorXml;
import br.com.seltebex.esocial.envio.desligamento.DesligamentoGeradorXml;
import br.com.seltebex.esocial.envio.empregador.EmpregadorGeradorXml;
import br.com.seltebex.esocial.envio.estabelecimento.EstabelecimentoGeradorXml;
import br.com.seltebex.esocial.envio.lotacao.LotacaoGeradorXml;
import br.com.seltebex.esocial.envio.processo.ProcessoGeradorXml;
import br.com.seltebex.esocial.envio.reativacaobeneficio.ReativacaoBeneficioGeradorXml;
import br.com.seltebex.esocial.envio.reitegracao.ReintegracaoGeradorXml;
import br.com.seltebex.esocial.envio.rubrica.RubricaGeradorXml;
import br.com.seltebex.esocial.envio.s1200.S1200GeradorXml;
import br.com.seltebex.esocial.envio.s1202.S1202GeradorXml;
import br.com.seltebex.esocial.envio.s1207.S1207GeradorXml;
import br.com.seltebex.esocial.envio.s1210.S1210GeradorXml;
import br.com.seltebex.esocial.envio.s1298.S1298GeradorXml;
import br.com.seltebex.esocial.envio.s1299.S1299GeradorXml;
import br.com.seltebex.esocial.envio.s2210.S2210GeradorXml;
import br.com.seltebex.esocial.envio.s2220.S2220GeradorXml;
import br.com.seltebex.esocial.envio.s2221.S2221GeradorXml;
import br.com.seltebex.esocial.envio.s2240.S2240GeradorXml;
import br.com.seltebex.esocial.envio.s2299.S2299GeradorXml;
import br.com.seltebex.esocial.envio.s2399.S2399GeradorXml;
import br.com.seltebex.esocial.envio.termino.TerminoGeradorXml;
import br.com.seltebex.esocial.envio.terminobeneficio.TerminoBeneficioGeradorXml;
import br.com.seltebex.esocial.envio.trabalhador.TrabalhadorGeradorXml;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.utils.ExcecaoDeNegocio;

/**
 * The resolver has no fields of its own, so every instance behaves the same and holds no state
 * across calls.
 */
public class EventoEsocialResolvedor implements GeradorDeArquivoXmlFactory
{
    @Override
    public GeradorDeArquivoXml instanciarGerador(ArquivoEsocial arquivoEsocial)
    {
        // The lookup sits outside the try, so an ExcecaoDeNegocio for an unmapped code reaches the
        // caller unchanged rather than being turned into the constructor-access RuntimeException.
        // A null argument also fails here, because switching on a null enum throws
        // NullPointerException.
        Class<? extends GeradorDeArquivoXml> classe = buscarArquivoEsocialGeradorPorArquivoEsocial(arquivoEsocial);
        try
        {
            // Every mapped class must declare an accessible no-argument constructor. For example,
            // S_1005 resolves to EstabelecimentoGeradorXml.class, so this line returns the
            // equivalent of new EstabelecimentoGeradorXml().
            return classe.getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            // Every reflective failure ends here: a missing or inaccessible constructor, an
            // abstract class, or a constructor that throws. The message carries only the class
            // name.
            throw new RuntimeException("Erro ao tentar acessar o construtor sem parametors na classe: " + classe.getName());

        }
    }

    /**
     * Maps an event code to a generator class and creates nothing. A new event type needs its own
     * case here, or callers get the default exception.
     */
    private static Class<? extends GeradorDeArquivoXml> buscarArquivoEsocialGeradorPorArquivoEsocial(ArquivoEsocial arquivoEsocial)
    {
        switch (arquivoEsocial)
        {
            case S_1000:
                return EmpregadorGeradorXml.class;
            case S_1005:
                return EstabelecimentoGeradorXml.class;
            case S_1010:
                return RubricaGeradorXml.class;
            case S_1020:
                return LotacaoGeradorXml.class;
            case S_1070:
                return ProcessoGeradorXml.class;
            case S_1200:
                return S1200GeradorXml.class;
            case S_1202:
                return S1202GeradorXml.class;
            case S_1207:
                return S1207GeradorXml.class;
            case S_1210:
                return S1210GeradorXml.class;
            case S_1298:
                return S1298GeradorXml.class;
            case S_1299:
                return S1299GeradorXml.class;
            case S_2200:
                return CadIniTrabComVinculoGeradorXml.class;
            case S_2205:
                return TrabalhadorGeradorXml.class;
            case S_2206:
                return ContratoComVinculoGeradorXml.class;
            case S_2210:
                return S2210GeradorXml.class;
            case S_2220:
                return S2220GeradorXml.class;
            case S_2221:
                return S2221GeradorXml.class;
            case S_2230:
                return AfastamentoGeradorXml.class;
            // Both S_2231 variants fall through to the same class, so one generator type serves
            // both codes.
            case S_2231_I:
            case S_2231_F:
                return CessaoGeradorXml.class;
            case S_2240:
                return S2240GeradorXml.class;
            case S_2298:
                return ReintegracaoGeradorXml.class;
            case S_2299:
                return DesligamentoGeradorXml.class;
            // S_2299 and S_2299_3_FASE are separate codes with separate generators. S_2399 and
            // S_2399_3_FASE are split the same way below.
            case S_2299_3_FASE:
                return S2299GeradorXml.class;
            case S_2300:
                return CadIniTrabSemVinculoGeradorXml.class;
            case S_2306:
                return ContratoSemVinculoGeradorXml.class;
            case S_2399:
                return TerminoGeradorXml.class;
            case S_2399_3_FASE:
                return S2399GeradorXml.class;
            case S_2400:
                return BeneficiarioInclusaoGeradorXml.class;
            case S_2405:
                return BeneficiarioAlteracaoGeradorXml.class;
            case S_2410:
                return BeneficioInclusaoGeradorXml.class;
            case S_2416:
                return BeneficioAlteracaoGeradorXml.class;
            case S_2418:
                return ReativacaoBeneficioGeradorXml.class;
            case S_2420:
                return TerminoBeneficioGeradorXml.class;
            default:
                // Every constant not listed above lands here, and the message names the unmatched
                // code through its getArquivo() value.
                throw new ExcecaoDeNegocio("Não existe gerador de XML implementado para este arquivo: " + arquivoEsocial.getArquivo());
        }
    }
}
