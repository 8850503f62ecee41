/*
 * Exposes the batch endpoints under /lotes. They list pending items, create batches for sending or
 * for exclusion, page through batches, drill into a batch's items and an item's errors, and
 * download an item's XML. Each handler wraps the request's session in a new LoteControlador and
 * delegates exactly one call. The two POST handlers return void, so a successful call answers 200
 * with an empty body.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.lote.EnvioLoteFormulario;
import br.com.seltebex.esocial.business.lote.LoteControlador;
import br.com.seltebex.esocial.business.lote.LoteFormularioListagem;
import br.com.seltebex.esocial.business.lote.LoteVO;
import br.com.seltebex.esocial.business.lote.PendenciaVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.paginacao.Pagina;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/lotes")
public class EsocialLoteRest {

    /**
     * This is a proxy that resolves the current request's session on each use.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/pendencias")
    public List<PendenciaVO> listarPendencias() {
        return new LoteControlador(sessaoJwt).listarPendencias();
    }

    //POST
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
    @PostMapping()
    public void criarLotes(@RequestBody EnvioLoteFormulario formulario) {
        // The whole JSON body becomes an EnvioLoteFormulario, which goes straight to
        // criarLotesEsocial.
        new LoteControlador(sessaoJwt).criarLotesEsocial(formulario);
    }

    //POST
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
    @PostMapping("/exclusao/{idCliente}")
    public void criarLotesExclusao(@PathVariable("idCliente") UUID idCliente, @RequestBody List<ArquivoEsocial> eventos) {
        // The client id comes from the path and the events come from a JSON array in the body;
        // both are passed together to criarLotesEsocialExclusao.
        new LoteControlador(sessaoJwt).criarLotesEsocialExclusao(idCliente, eventos);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public Pagina<LoteVO> listarLotes(LoteFormularioListagem formulario) {
        // Filters and page settings are bound from query parameters into formulario.
        return new LoteControlador(sessaoJwt).listarLotes(formulario);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}/itens")
    public List<LoteVO> listarItensDoLote(@PathVariable("id") UUID idLote, LoteFormularioListagem formulario) {
        // The id here is a batch id. /itens/{id}/erros puts the literal segment first and takes an
        // item id, so the two routes never match the same path.
        return new LoteControlador(sessaoJwt).listarItensDoLote(idLote, formulario);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/itens/{id}/erros")
    public List<LoteVO> listarErrosItem(@PathVariable("id") UUID idLoteItem) {
        return new LoteControlador(sessaoJwt).listarErrosItem(idLoteItem);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/itens/{id}/xml")
    public void downloadXml(@PathVariable("id") UUID idLoteItem, HttpServletResponse response) {
        // Returns nothing. The file that the controller finds for the item is written into the
        // servlet response by ComunsEsocial.colocarArquivoNoResponse, so Spring's message
        // conversion is not involved.
        ComunsEsocial.colocarArquivoNoResponse(new LoteControlador(sessaoJwt).buscarLoteItemArquivoXml(idLoteItem), response);
    }
}
