/*
 * Exposes the process records under /processos: create, update, delete, a filtered listing and a
 * fetch by id, plus the option lists a form uses for its select fields. Each record handler builds
 * a fresh ProcessoControlador around the injected session, hands it the request data and returns
 * its result unchanged. The option handlers do not use the session; they read lists from the
 * option types or from MontarCombosProcesso, filtered by the value the caller sends where one is
 * taken. Processes are keyed by UUID, not by the BigInteger ids used by the other controllers
 * here.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.processo.FormularioProcesso;
import br.com.seltebex.esocial.business.processo.FormularioProcessoListagem;
import br.com.seltebex.esocial.business.processo.MontarCombosProcesso;
import br.com.seltebex.esocial.business.processo.ProcessoControlador;
import br.com.seltebex.esocial.envio.processo.opcao.Autoria;
import br.com.seltebex.esocial.envio.processo.opcao.Materia;
import br.com.seltebex.esocial.envio.processo.opcao.Suspensao;
import br.com.seltebex.esocial.envio.processo.opcao.TipoProcesso;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/processos")
public class EsocialProcessoRest extends EsocialBaseRest {

    /**
     * Passes the class name as a plain string to the EsocialBaseRest constructor.
     */
    public EsocialProcessoRest() {
        super("EsocialProcessoRest");
    }

    /**
     * Shared by all record handlers; each call wraps it in its own new controller, so no
     * controller instance is kept between requests.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    //POST
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
    @PostMapping()
    public FormularioProcesso inserir(@RequestBody FormularioProcesso formulario) {
        // Insertion asks for the same permission level as deletion, while atualizar accepts
        // LOGADO_PODE_LER_ALTERAR.
        return new ProcessoControlador(sessaoJwt).cadastrar(formulario);
    }

    //PUT
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/{id}")
    public FormularioProcesso atualizar(@PathVariable("id") UUID idInformacaoProcesso, @RequestBody FormularioProcesso formulario) {
        // The id comes from the path and the new data from the JSON body; a path segment that does
        // not parse as a UUID is rejected by Spring with 400 before this line runs.
        return new ProcessoControlador(sessaoJwt).atualizar(idInformacaoProcesso, formulario);
    }

    //DELETE
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
    @DeleteMapping("/{id}")
    public EsMensagens excluir(@PathVariable("id") UUID idInformacaoProcesso) {
        // Answers with the controller's messages object rather than with the removed record.
        return new ProcessoControlador(sessaoJwt).excluir(idInformacaoProcesso);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public FormularioProcessoListagem listar(FormularioProcessoListagem formulario) {
        // Without @RequestBody, Spring fills the listing form from query-string parameters whose
        // names match its properties, and the same form type comes back carrying the results.
        return new ProcessoControlador(sessaoJwt).carregarTelaListagem(formulario);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}")
    public FormularioProcesso buscar(@PathVariable("id") UUID idInformacaoProcesso) {
        return new ProcessoControlador(sessaoJwt).buscar(idInformacaoProcesso);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-tipos-processo")
    public List<OpcaoParaSelect> listarOpcoesTiposProcesso() {
        return TipoProcesso.getOpcoes();
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-autoria")
    public List<OpcaoParaSelect> listarOpcoesAutorias() {
        return Autoria.getOpcoes();
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-materia")
    public List<OpcaoParaSelect> listarOpcoesComboMateria() {
        // The filtering method is called with no argument, so nothing in the request changes the
        // list returned.
        return Materia.getOpcoesFiltrandoPorTipoProcesso();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-suspensao")
    public List<OpcaoParaSelect> retornarOpcoesCombosSuspensao(@RequestParam("tipo") String tipo) {
        // tipo is a required query parameter, so a request without it gets 400 from Spring; for
        // example ?tipo=X passes the string "X" on unchanged.
        return Suspensao.getOpcoesFiltrandoPorTipoProcesso(tipo);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-deposito/{indicativoSuspensao}")
    public List<OpcaoParaSelect> listarOpcoesComboDeposito(@PathVariable("indicativoSuspensao") String indicativoSuspensao) {
        // The path segment reaches MontarCombosProcesso as a raw string, and a new instance is
        // built on every call.
        return new MontarCombosProcesso().opcoesComboDeposito(indicativoSuspensao);
    }
}
