/*
 * Runs a per-client receipt import over separate HTTP requests: prepare the importer, upload a
 * file, poll the progress, then download the result file. Each endpoint gets the client id from
 * the session for the ESOCIAL system, and that id is what ties the later requests to the importer
 * used by the earlier ones. This controller does not check that the steps arrive in that order, so
 * any sequencing rules live in the importer.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.importador.recibo.ImportadorReciboBusiness;
import br.com.seltebex.esocial.business.importador.recibo.ProgressoImportadorReciboFormulario;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import jakarta.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Receipt import endpoints. None of them creates a per-request business object. All go through
 * ImportadorReciboBusiness.get with the session's client, so preparation, the import, its progress
 * and the result file are reached through that one accessor, one importer per client.
 */
@RestController
@RequestMapping("/importar-recibo")
public class EsocialImportadorReciboRest {

    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/preparar-importador")
    public void prepararParaReceberArquivos() {
        // Runs on the same client's importer that the next upload will use, because both calls
        // look it up by the same client id.
        ImportadorReciboBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).prepararParaIniciarImportacao();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping
    public void importarRecibo(@RequestParam("arquivo") MultipartFile arquivo) {
        // The file comes from the multipart part named arquivo, and the session is passed along
        // with it to the importer.
        ImportadorReciboBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).iniciarImportacao(arquivo, sessaoJwt);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/progresso-importar-recibo")
    public ProgressoImportadorReciboFormulario exibirProgresso() {
        // Polling endpoint that needs only read permission, lower than the alter level needed to
        // start an import.
        return ImportadorReciboBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).getProgressoImportadorRecibo();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/baixar-arquivo")
    public void baixarArquivoDeResposta(@Autowired HttpServletResponse response) {
        // The result file is written straight into the servlet response instead of being returned
        // as a body, which is why the method returns void.
        ComunsEsocial.colocarArquivoNoResponse(ImportadorReciboBusiness.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL)).retornarArquivoDeResposta(), response);
    }

}
