/*
 * Public account and version routes at the application root; every route is marked @AcessoPublico,
 * and none uses the JWT session the other controllers inject. Apart from /versao, which returns a
 * constant, each route builds a new ContaControlador and returns its String result, mostly handing
 * it the servlet request so it can read the incoming call. Two routes are declared with
 * @RequestMapping and therefore answer any HTTP method, while the others are GET only.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.interfaces.AcessoPublico;
import br.com.seltebex.esocial.AplicacaoEsocialBackend;
import br.com.seltebex.esocial.business.conta.ContaControlador;

import jakarta.servlet.http.HttpServletRequest;

import java.util.UUID;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class EsocialVersaoRest {
    
    @AcessoPublico
    @GetMapping("/versao")
    public String obterVersao() {
        // Returns the constant as the response text, with no work done per request.
        return AplicacaoEsocialBackend.VERSAO;
    }
    
    @AcessoPublico
    @GetMapping("/recuperar-token/{id}")
    public String recuperarSessaoJwt(@PathVariable("id") UUID idUsuario) {
        // The user UUID from the path is the only input; no servlet request or session is passed.
        return new ContaControlador().recuperarTokenJwt(idUsuario);
    }
    
    @AcessoPublico
    @GetMapping("/logOff")
    public void logOff(HttpServletRequest request) {
        // A void handler, so Spring sends an empty body after ContaControlador has handled the
        // request.
        new ContaControlador().logOff(request);
    }
    
    @AcessoPublico
    @GetMapping("/listarSistemas")
    public String listarSistemas(HttpServletRequest request) {
        return new ContaControlador().listarSistemas(request);
    }
    
    @AcessoPublico
    @GetMapping("/listarClientesPorSistema")
    public String listarClientesPorSistema(String url,HttpServletRequest request) {
        return new ContaControlador().listarClientesPorSistema(url,request);
    }
    
    @AcessoPublico
    @GetMapping("/selecionarClientePorSistema/{id}")
    public String selecionarClientePorSistema(@PathVariable("id") UUID idCliente, HttpServletRequest request) {
        return new ContaControlador().selecionarClientePorSistema(idCliente,request);
    }
    
    @AcessoPublico
    @GetMapping("/obterMenuPorSistema")
    public String obterMenuPorSistema(HttpServletRequest request) {
        return new ContaControlador().obterMenuPorSistema(request);
    }
    @AcessoPublico
    @RequestMapping("/usuarios/usuario-sistema/{idCliente}/{pagina}/{quantidade}")
    public String usuarioSistema(@PathVariable ("idCliente") UUID idCliente,@PathVariable ("pagina") Integer pagina, @PathVariable ("quantidade") Integer quantidade, HttpServletRequest request){
        return new ContaControlador().usuarioSistema(idCliente, pagina, quantidade, request);
    }
    @AcessoPublico
    @RequestMapping("/papeis/papeis-sistema/{idCliente}/{pagina}/{quantidade}")
    public String papelSistema(@PathVariable ("idCliente") UUID idCliente,@PathVariable ("pagina") Integer pagina, @PathVariable ("quantidade") Integer quantidade, HttpServletRequest request){
        // Has the same path shape and paging arguments as usuarioSistema, but delegates to
        // papelSistema.
        return new ContaControlador().papelSistema(idCliente, pagina, quantidade, request);
    }
    
    @AcessoPublico
    @GetMapping("/selecionarClientePorSistema/{id}/{idSistema}")
    public String selecionarClientePorSistema(@PathVariable("id") UUID idCliente, @PathVariable("idSistema") UUID idSistema, HttpServletRequest request) {
        return new ContaControlador().selecionarClientePorSistema(idCliente,idSistema,request);
    }
}
