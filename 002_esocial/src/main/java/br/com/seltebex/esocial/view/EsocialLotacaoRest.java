/*
 * Exposes create, update, delete, list and lookup endpoints for lotacoes, plus five select-box
 * option lists. Every handler builds a fresh LotacaoControlador around the request's session,
 * makes one call and returns the result unchanged, so no controller state survives between
 * requests. POST and DELETE require the insert-and-delete level, PUT requires read-alter and the
 * GETs require read. The interceptor registered in EsocialWebMvcConfiguracao checks these
 * annotations against the token before any handler runs, answering 401 or 403.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.lotacao.FormularioLotacao;
import br.com.seltebex.esocial.business.lotacao.FormularioLotacaoListagem;
import br.com.seltebex.esocial.business.lotacao.FpasVO;
import br.com.seltebex.esocial.business.lotacao.LotacaoControlador;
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
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/lotacoes")
public class EsocialLotacaoRest extends EsocialBaseRest {

    /**
     * Passes its own class name, as a string, to the EsocialBaseRest constructor.
     */
    public EsocialLotacaoRest() {
        super("EsocialLotacaoRest");
    }

    /**
     * This is a request-scoped proxy; it is only usable on the thread serving the request.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    //POST
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
    @PostMapping()
    public FormularioLotacao inserir(@RequestBody FormularioLotacao formulario) {
        // The body is read from JSON, and the response is the form as cadastrar returns it.
        return new LotacaoControlador(sessaoJwt).cadastrar(formulario);
    }

    //PUT
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/{id}")
    public FormularioLotacao atualizar(@PathVariable("id") UUID idLotacao, @RequestBody FormularioLotacao formulario) {
        // The id comes from the path, separate from the body, and both are handed to atualizar.
        return new LotacaoControlador(sessaoJwt).atualizar(idLotacao, formulario);
    }

    //DELETE
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
    @DeleteMapping("/{id}")
    public EsMensagens excluir(@PathVariable("id") UUID idLotacao) {
        // Answers with the controller's messages as the body rather than with a bare status.
        return new LotacaoControlador(sessaoJwt).excluir(idLotacao);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public FormularioLotacaoListagem listar(FormularioLotacaoListagem formulario) {
        // formulario carries no @RequestBody, so Spring fills its properties from query
        // parameters. The form the controller returns is the response.
        return new LotacaoControlador(sessaoJwt).carregarTelaListagem(formulario);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}")
    public FormularioLotacao buscar(@PathVariable("id") UUID idLotacao) {
        // Spring ranks literal paths above patterns, so /lotacoes/opcoes-fpas and the other option
        // routes never reach this handler. Any other segment that is not a UUID fails conversion
        // with 400.
        return new LotacaoControlador(sessaoJwt).buscarLotacao(idLotacao);
    }

    /**
     * This and the four option endpoints after it take no input and only feed select boxes.
     */
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-tipo-inscricao")
    public List<OpcaoParaSelect> listarOpcoesTipoInscricao() {
        return new LotacaoControlador(sessaoJwt).listarOpcoesComboTipoInscricao();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-tipo-lotacao")
    public List<OpcaoParaSelect> listarOpcoesTipoLotacao() {
        return new LotacaoControlador(sessaoJwt).listarOpcoesComboTipoLotacao();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-fpas")
    public List<FpasVO> listarOpcoesFpas() {
        return new LotacaoControlador(sessaoJwt).listarOpcoesComboFpas();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-tipo-inscricao-complemento")
    public List<OpcaoParaSelect> listarOpcoesTipoInscricaoComplemento() {
        return new LotacaoControlador(sessaoJwt).listarOpcoesComboTipoInscricaoComplemento();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-tipo-processo")
    public List<OpcaoParaSelect> listarOpcoesTipoProcesso() {
        return new LotacaoControlador(sessaoJwt).listarOpcoesComboTipoProcesso();
    }
}
