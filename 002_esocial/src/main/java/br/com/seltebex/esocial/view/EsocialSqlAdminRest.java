/*
 * Gives the SQL administration screen three GET routes under /sql-admin: a login step, an
 * execution step and a CSV download. Each binds its form from query parameters and builds a
 * SqlAdminBusiness with the injected session. Only download shapes the HTTP response itself,
 * sending the exported file as an attachment.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.sqladmin.SqlAdminBusiness;
import br.com.seltebex.esocial.business.sqladmin.SqlAdminFormulario;
import br.com.seltebex.esocial.business.sqladmin.SqlAdminLoginFormulario;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sql-admin")
public class EsocialSqlAdminRest {

    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/logar")
    public SqlAdminLoginFormulario logar(SqlAdminLoginFormulario formulario) {
        return new SqlAdminBusiness(sessaoJwt).logar(formulario);
    }

    /**
     * This route asks for the LOGADO level, while logar and download ask for LOGADO_PODE_LER.
     */
    @RequerPermissao(permissao = NivelPermissao.LOGADO)
    @GetMapping("/executar")
    public SqlAdminFormulario executar(SqlAdminFormulario formulario) {
        return new SqlAdminBusiness(sessaoJwt).executar(formulario);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/download")
    public HttpEntity<byte[]> download(SqlAdminFormulario formulario) {
        // The form returned by exportarCsv replaces the incoming one; its arquivo must be set,
        // since the next lines read both the name and the bytes from it.
        formulario = new SqlAdminBusiness(sessaoJwt).exportarCsv(formulario);
        HttpHeaders httpHeaders = new HttpHeaders();
        // An attachment disposition makes the browser save the body as a file; the header reads
        // "attachment; filename=" followed directly by nomeArquivo.
        httpHeaders.add(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=" + formulario.getArquivo().getNomeArquivo());
        // The bytes become the response body, and this header is the only one set here.
        return new HttpEntity<byte[]>(formulario.getArquivo().getConteudoArquivo(), httpHeaders);
    }
    
}
