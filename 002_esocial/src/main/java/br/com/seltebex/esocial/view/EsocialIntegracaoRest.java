/*
 * Receives eSocial integration data from outside callers at /integracao. There is one POST
 * endpoint per event or record kind, each taking a JSON body bound to its own form class and
 * handing it to the matching business class, whose IntegracaoResposta is returned unchanged. Every
 * endpoint carries @AcessoPublico and no session is injected, so nothing here supplies a client
 * id; the business classes receive only what the request carries. Most endpoints create a new
 * business instance per request, and three call a static receber instead. One GET endpoint changes
 * a date by receipt number and returns messages rather than an IntegracaoResposta.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.interfaces.AcessoPublico;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.afastamento.IntegracaoAfastamentoBusinnes;
import br.com.seltebex.esocial.business.integracao.afastamento.IntegracaoAfastamentoFormulario;
import br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.IntegracaoBeneficiarioBeneficioBusiness;
import br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.IntegracaoBeneficiarioBeneficioFormulario;
import br.com.seltebex.esocial.business.integracao.cessao.IntegracaoCessaoBusinnes;
import br.com.seltebex.esocial.business.integracao.cessao.IntegracaoCessaoFormulario;
import br.com.seltebex.esocial.business.integracao.desligamento.IntegracaoDesligamentoBusinnes;
import br.com.seltebex.esocial.business.integracao.desligamento.IntegracaoDesligamentoFormulario;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoExcluirBusiness;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoExcluirFormulario;
import br.com.seltebex.esocial.business.integracao.processo.ImportacaoProcessoControlador;
import br.com.seltebex.esocial.business.integracao.processo.ProcessoEnvioVO;
import br.com.seltebex.esocial.business.integracao.reativacaobeneficio.IntegracaoReativacaoBeneficioBusiness;
import br.com.seltebex.esocial.business.integracao.reativacaobeneficio.IntegracaoReativacaoBeneficioFormulario;
import br.com.seltebex.esocial.business.integracao.reintegracao.IntegracaoReintegracaoBusiness;
import br.com.seltebex.esocial.business.integracao.reintegracao.IntegracaoReintegracaoFormulario;
import br.com.seltebex.esocial.business.integracao.rubrica.IntegracaoRubricaBusiness;
import br.com.seltebex.esocial.business.integracao.rubrica.IntegracaoRubricaFormulario;
import br.com.seltebex.esocial.business.integracao.s1200.IntegracaoS1200Business;
import br.com.seltebex.esocial.business.integracao.s1200.IntegracaoS1200Formulario;
import br.com.seltebex.esocial.business.integracao.s1202.IntegracaoS1202Business;
import br.com.seltebex.esocial.business.integracao.s1202.IntegracaoS1202Formulario;
import br.com.seltebex.esocial.business.integracao.s1207.IntegracaoS1207Business;
import br.com.seltebex.esocial.business.integracao.s1207.IntegracaoS1207Formulario;
import br.com.seltebex.esocial.business.integracao.s1210.IntegracaoS1210Business;
import br.com.seltebex.esocial.business.integracao.s1210.IntegracaoS1210Formulario;
import br.com.seltebex.esocial.business.integracao.s1298.IntegracaoS1298Businnes;
import br.com.seltebex.esocial.business.integracao.s1298.IntegracaoS1298Formulario;
import br.com.seltebex.esocial.business.integracao.s1299.IntegracaoS1299Business;
import br.com.seltebex.esocial.business.integracao.s1299.IntegracaoS1299Formulario;
import br.com.seltebex.esocial.business.integracao.s2210.IntegracaoS2210Business;
import br.com.seltebex.esocial.business.integracao.s2210.IntegracaoS2210Formulario;
import br.com.seltebex.esocial.business.integracao.s2220.IntegracaoS2220Business;
import br.com.seltebex.esocial.business.integracao.s2220.IntegracaoS2220Formulario;
import br.com.seltebex.esocial.business.integracao.s2221.IntegracaoS2221Business;
import br.com.seltebex.esocial.business.integracao.s2221.IntegracaoS2221Formulario;
import br.com.seltebex.esocial.business.integracao.s2240.IntegracaoS2240Business;
import br.com.seltebex.esocial.business.integracao.s2240.IntegracaoS2240Formulario;
import br.com.seltebex.esocial.business.integracao.s2299.IntegracaoS2299Business;
import br.com.seltebex.esocial.business.integracao.s2299.IntegracaoS2299Formulario;
import br.com.seltebex.esocial.business.integracao.s2399.IntegracaoS2399Business;
import br.com.seltebex.esocial.business.integracao.s2399.IntegracaoS2399Formulario;
import br.com.seltebex.esocial.business.integracao.termino.IntegracaoTerminoBusinnes;
import br.com.seltebex.esocial.business.integracao.termino.IntegracaoTerminoFormulario;
import br.com.seltebex.esocial.business.integracao.terminobeneficio.IntegracaoTerminoBeneficioBusiness;
import br.com.seltebex.esocial.business.integracao.terminobeneficio.IntegracaoTerminoBeneficioFormulario;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.ModificadorDtAlteracaoBusiness;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.IntegracaoTrabalhadorContratoComVinculoBusinnes;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.IntegracaoTrabalhadorContratoComVinculoFormulario;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.IntegracaoTrabalhadorContratoSemVinculoBusiness;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/integracao")
public class EsocialIntegracaoRest {

    /**
     * Paths here have no leading slash. Spring joins them to the class-level /integracao, so this
     * one answers at /integracao/processos-v3. The body is bound to ProcessoEnvioVO and handled by
     * a new ImportacaoProcessoControlador through receberProcesso, which is the only handler
     * method here with that name.
     */
    @AcessoPublico
    @PostMapping(value = "processos-v3")
    public IntegracaoResposta receberProcessos(@RequestBody ProcessoEnvioVO envio) {
        return new ImportacaoProcessoControlador().receberProcesso(envio);
    }

    /**
     * A new IntegracaoRubricaBusiness is built for each call, so its instance fields start fresh
     * on every request.
     */
    @AcessoPublico
    @PostMapping(value = "rubricas-v3")
    public IntegracaoResposta receberRubricas(@RequestBody IntegracaoRubricaFormulario formulario) {
        return new IntegracaoRubricaBusiness().receber(formulario);
    }

    /**
     * Here receber is called on the class itself, not on an instance, and the next two endpoints
     * do the same. Any state it keeps therefore does not live in a per-request object created
     * here.
     */
    @AcessoPublico
    @PostMapping(value = "trabalhador-contrato-semVinculo-v3")
    public IntegracaoResposta receberContratoSemVinculo(@RequestBody IntegracaoCadastroInicialTrabalhadorSemVinculoFormulario formulario) {
        return IntegracaoTrabalhadorContratoSemVinculoBusiness.receber(formulario);
    }

    /**
     * This uses the same static style as above, with the comVinculo form. A body that cannot be
     * parsed as JSON into this form is rejected by Spring before receber runs.
     */
    @AcessoPublico
    @PostMapping(value = "trabalhador-contrato-comVinculo-v3")
    public IntegracaoResposta receberContratoComVinculo(@RequestBody IntegracaoTrabalhadorContratoComVinculoFormulario formulario) {
        return IntegracaoTrabalhadorContratoComVinculoBusinnes.receber(formulario);
    }

    /**
     * This is the last of the three static receber calls. Every later POST creates its business
     * instance first.
     */
    @AcessoPublico
    @PostMapping(value = "beneficiario-beneficio-v3")
    public IntegracaoResposta receberBeneficiarioBeneficio(@RequestBody IntegracaoBeneficiarioBeneficioFormulario formulario) {
        return IntegracaoBeneficiarioBeneficioBusiness.receber(formulario);
    }

    /**
     * From here on, each POST follows one pattern: create a new business instance, call it with
     * the bound form, and return the result as is. Adding another event type means adding a form,
     * a business class and one such method with its own -v3 path.
     */
    @AcessoPublico
    @PostMapping(value = "desligamento-v3")
    public IntegracaoResposta receberDesligamento(@RequestBody IntegracaoDesligamentoFormulario formulario) {
        return new IntegracaoDesligamentoBusinnes().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "termino-v3")
    public IntegracaoResposta receberTermino(@RequestBody IntegracaoTerminoFormulario formulario) {
        return new IntegracaoTerminoBusinnes().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "termino-beneficio-v3")
    public IntegracaoResposta receberTerminoBeneficio(@RequestBody IntegracaoTerminoBeneficioFormulario formulario) {
        return new IntegracaoTerminoBeneficioBusiness().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "reativacao-beneficio-v3")
    public IntegracaoResposta receberReativacaoBeneficio(@RequestBody IntegracaoReativacaoBeneficioFormulario formulario) {
        return new IntegracaoReativacaoBeneficioBusiness().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "afastamento-v3")
    public IntegracaoResposta receberAfastamento(@RequestBody IntegracaoAfastamentoFormulario formulario) {
        return new IntegracaoAfastamentoBusinnes().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "cessao-v3")
    public IntegracaoResposta receberCessao(@RequestBody IntegracaoCessaoFormulario formulario) {
        return new IntegracaoCessaoBusinnes().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "reintegracao-v3")
    public IntegracaoResposta receberReintegracao(@RequestBody IntegracaoReintegracaoFormulario formulario) {
        return new IntegracaoReintegracaoBusiness().receber(formulario);
    }

    /**
     * The S-numbered paths match the business packages one to one. For example, s1200-v3 goes to
     * IntegracaoS1200Business in package s1200.
     */
    @AcessoPublico
    @PostMapping(value = "s1200-v3")
    public IntegracaoResposta receberS1200(@RequestBody IntegracaoS1200Formulario formulario) {
        return new IntegracaoS1200Business().receber(formulario);
    }

    /**
     * Exclusions go through excluir on IntegracaoPeriodicoExcluirBusiness, not receber. Together
     * with processos-v3, it is one of only two POSTs whose business method is not named receber.
     */
    @AcessoPublico
    @PostMapping(value = "periodico-excluir-v3")
    public IntegracaoResposta receberExclusao(@RequestBody IntegracaoPeriodicoExcluirFormulario formulario) {
        return new IntegracaoPeriodicoExcluirBusiness().excluir(formulario);
    }

    /**
     * The -v3 suffix is part of the literal mapping, so a caller using a different suffix gets no
     * match in this class.
     */
    @AcessoPublico
    @PostMapping(value = "s1210-v3")
    public IntegracaoResposta receberS1210(@RequestBody IntegracaoS1210Formulario formulario) {
        return new IntegracaoS1210Business().receber(formulario);
    }

    /**
     * Endpoints are not in numeric order of event code, so find one by its path rather than by its
     * position in the class.
     */
    @AcessoPublico
    @PostMapping(value = "s1202-v3")
    public IntegracaoResposta receberS1202(@RequestBody IntegracaoS1202Formulario formulario) {
        return new IntegracaoS1202Business().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "s1299-v3")
    public IntegracaoResposta receberS1299(@RequestBody IntegracaoS1299Formulario formulario) {
        return new IntegracaoS1299Business().receber(formulario);
    }

    /**
     * s2299-v3 and desligamento-v3 are separate endpoints with separate forms and business
     * classes. Data posted to one is never passed to the other's business class here.
     */
    @AcessoPublico
    @PostMapping(value = "s2299-v3")
    public IntegracaoResposta receberS2299(@RequestBody IntegracaoS2299Formulario formulario) {
        return new IntegracaoS2299Business().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "s1298-v3")
    public IntegracaoResposta receberS1298(@RequestBody IntegracaoS1298Formulario formulario) {
        return new IntegracaoS1298Businnes().receber(formulario);
    }

    /**
     * s2399-v3 and termino-v3 likewise route to different business classes,
     * IntegracaoS2399Business and IntegracaoTerminoBusinnes.
     */
    @AcessoPublico
    @PostMapping(value = "s2399-v3")
    public IntegracaoResposta receberS2399(@RequestBody IntegracaoS2399Formulario formulario) {
        return new IntegracaoS2399Business().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "s1207-v3")
    public IntegracaoResposta receberS1207(@RequestBody IntegracaoS1207Formulario formulario) {
        return new IntegracaoS1207Business().receber(formulario);
    }

    /**
     * s2210, s2220, s2240 and s2221 each bind to their own form type. The path alone decides which
     * form and business class a body reaches.
     */
    @AcessoPublico
    @PostMapping(value = "s2210-v3")
    public IntegracaoResposta receberS2210(@RequestBody IntegracaoS2210Formulario formulario) {
        return new IntegracaoS2210Business().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "s2220-v3")
    public IntegracaoResposta receberS2220(@RequestBody IntegracaoS2220Formulario formulario) {
        return new IntegracaoS2220Business().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "s2240-v3")
    public IntegracaoResposta receberS2240(@RequestBody IntegracaoS2240Formulario formulario) {
        return new IntegracaoS2240Business().receber(formulario);
    }

    @AcessoPublico
    @PostMapping(value = "s2221-v3")
    public IntegracaoResposta receberS2221(@RequestBody IntegracaoS2221Formulario formulario) {
        return new IntegracaoS2221Business().receber(formulario);
    }

    /**
     * This is the only GET, and the only endpoint that reads request parameters instead of a body.
     * Both recibo and dtAlteracao must be present, and dtAlteracao must convert from its
     * query-string text to Date, or the request fails. The EsMensagens from
     * ModificadorDtAlteracaoBusiness is returned as is, not wrapped in IntegracaoResposta.
     */
    @AcessoPublico
    @GetMapping("modificar-dt-alteracao")
    public EsMensagens modificarDtAlteracao(@RequestParam(value = "recibo", required = true) String recibo, @RequestParam(value = "dtAlteracao", required = true) Date dtAlteracao) {
        return new ModificadorDtAlteracaoBusiness().modificarDtAlteracao(recibo, dtAlteracao);
    }
}
