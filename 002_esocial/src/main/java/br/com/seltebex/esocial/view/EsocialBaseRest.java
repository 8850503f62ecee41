/*
 * Answers two permission questions for a single view: may the user alter records, and may they
 * insert or delete them. A subclass passes its view name to the constructor. Each probe hands that
 * name, the raw request and the level being tested to PermissaoControlador and returns its boolean
 * result.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.permissao.PermissaoControlador;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;

public class EsocialBaseRest {

    @Autowired
    protected EsocialSessaoJwt sessaoJwt;

    /**
     * Both probes send this name to PermissaoControlador exactly as the subclass supplied it.
     */
    private String nomeClassView;

    public EsocialBaseRest(String nomeClassView) {
        this.nomeClassView = nomeClassView;
    }

    /**
     * Método responsável por verificar a permissão de alteração do usuário
     *
     * @param request
     * @return
     */
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/alterar")
    public boolean podeAlterar(HttpServletRequest request) {
        // Calling this probe needs only read access. The level being tested is passed as an
        // argument, so a user with read-only access can still reach the endpoint and get an
        // answer.
        return new PermissaoControlador(sessaoJwt).verificarPermissaoUsuario(nomeClassView, request, NivelPermissao.LOGADO_PODE_LER_ALTERAR);
    }

    /**
     * Método responsável por verificar a permissão de inserção/exclusão do usuário
     *
     * @param request
     * @return
     */
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/inserir-excluir")
    public boolean podeInserirExcluir(HttpServletRequest request) {
        // Works like podeAlterar but asks about LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR.
        return new PermissaoControlador(sessaoJwt).verificarPermissaoUsuario(nomeClassView, request, NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR);
    }
}
