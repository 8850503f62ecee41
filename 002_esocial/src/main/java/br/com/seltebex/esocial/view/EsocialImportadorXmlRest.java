/*
 * Exposes the eSocial XML import over HTTP under /importar-xml, turning each call into a call on a
 * business object. The batch endpoints for preparing, uploading, polling progress and downloading
 * result files all go through ImportadorXmlBusiness.get with the client id read from the JWT
 * session for SistemaIds.ESOCIAL, so they act on the same client's import. A single-file user
 * import and a receipt import sit beside that flow with their own business classes. Download
 * endpoints write the file they get straight into the servlet response through ComunsEsocial.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlReciboBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlReciboFormulario;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUsuarioBusiness;
import br.com.seltebex.esocial.business.importador.xml.ImportadorXmlUsuarioFormulario;
import br.com.seltebex.esocial.business.importador.xml.ProgressoImportadorXmlFormulario;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/importar-xml")
public class EsocialImportadorXmlRest {

    /**
     * Session holder injected by Spring. Every endpoint except the user import reads the client id
     * from it, and three endpoints also pass it whole to the business layer.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping(value = "/preparar-importador")
    public void prepararParaReceberArquivos() {
        ImportadorXmlBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).prepararParaReceberArquivos();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping
    public void importarXmls(@RequestParam List<MultipartFile> xmls) {
        ImportadorXmlBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).iniciarImportacao(xmls, sessaoJwt);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/progresso-importar-xml")
    public ProgressoImportadorXmlFormulario exibirProgresso() {
        return ImportadorXmlBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).getProgressoImportadorXml();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/baixar-arquivo-completo")
    public void baixarArquivoDeRespostaCompleto(@Autowired HttpServletResponse response) {
        // This endpoint passes false and the errors-only endpoint below passes true. That flag is
        // the only difference between the two downloads.
        ComunsEsocial.colocarArquivoNoResponse(ImportadorXmlBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).retornarArquivoDeResposta(false), response);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/baixar-arquivo-somente-erro")
    public void baixarArquivoDeRespostaSomenteErro(@Autowired HttpServletResponse response) {
        ComunsEsocial.colocarArquivoNoResponse(ImportadorXmlBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).retornarArquivoDeResposta(true), response);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO)
    @PutMapping("/importacao-usuario-com-log")
    public ImportadorXmlUsuarioFormulario importar(@RequestParam MultipartFile xml) {
        // Unlike the other endpoints, this one builds a fresh ImportadorXmlUsuarioBusiness for
        // each request from the whole session instead of looking one up by client id. It returns
        // the result form directly.
        return new ImportadorXmlUsuarioBusiness(sessaoJwt).iniciarImportacaoComLog(xml);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO)
    @PutMapping("/importar-recibo")
    public ImportadorXmlReciboFormulario importarRecibo(@RequestParam UUID idLoteItem, @RequestParam MultipartFile xml) {
        // Both the lot item id and the file are required. A value that is not a valid UUID fails
        // conversion, and the request is rejected. The importer comes from
        // ImportadorXmlReciboBusiness.get for the session's client, the same lookup the error-file
        // download below uses.
        return ImportadorXmlReciboBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).importar(idLoteItem, xml, sessaoJwt);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO)
    @GetMapping(value = "/baixar-arquivo-erro-importar-recibo")
    public void baixarArquivoErroImportarRecibo(@Autowired HttpServletResponse response) {
        // The error file is fetched from the receipt importer of the session's client, not from
        // the batch importer used by the other two downloads.
        ComunsEsocial.colocarArquivoNoResponse(ImportadorXmlReciboBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).retornarArquivoErroImportacaoa(), response);
    }

}
