/*
 * Serves the eSocial log history under /log-historico. It loads the pendente-ciente log, registers
 * the logged-in user as ciente of one entry, lists the creator and ciente users and the send and
 * operation types for filters, and returns a filtered history listing. Each endpoint builds a new
 * LogHistoricoBusiness from the JWT session and returns its result unchanged, so the session is
 * the only context handed over besides the request's own parameters. Every endpoint requires
 * LOGADO_PODE_LER, including the PUT.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.log.LogEventoHistoricoFormularioListagem;
import br.com.seltebex.esocial.business.log.LogHistoricoBusiness;
import br.com.seltebex.esocial.business.log.MensagemLogHistoricoFormularioListagem;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.math.BigInteger;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/log-historico")
public class EsocialLogHistoricoRest {

    /**
     * This is the only context passed to each LogHistoricoBusiness built below.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("pendente-ciente")
    public MensagemLogHistoricoFormularioListagem carregarLogPendenteCiente() {
        return new LogHistoricoBusiness(sessaoJwt).carregarLogPendenteCiente();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @PutMapping("ciente/{id}")
    public MensagemLogHistoricoFormularioListagem registrarUsuarioLogadoCiente(@PathVariable("id") BigInteger idLogHistorico) {
        // The path id is converted to BigInteger, so a non-numeric id is rejected before the
        // business call. The response has the same listing type as pendente-ciente.
        return new LogHistoricoBusiness(sessaoJwt).registrarUsuarioLogadoCiente(idLogHistorico);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("usuario-criador")
    public List<String> listarUsuariosCriadores() {
        // The two user lists return plain strings, while tipo-envio and tipo-operacao below return
        // OpcaoParaSelect items.
        return new LogHistoricoBusiness(sessaoJwt).listarUsuariosCriadores();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("usuario-ciente")
    public List<String> litarUsuariosCientes() {
        return new LogHistoricoBusiness(sessaoJwt).listarUsuariosCientes();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("tipo-envio")
    public List<OpcaoParaSelect> listarTipoEnvio() {
        return new LogHistoricoBusiness(sessaoJwt).listarTipoEnvio();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("tipo-operacao")
    public List<OpcaoParaSelect> listarTipoOperacao() {
        return new LogHistoricoBusiness(sessaoJwt).listarTipoOperacao();
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("historico")
    public LogEventoHistoricoFormularioListagem listarHistorico(LogEventoHistoricoFormularioListagem formulario) {
        // The form parameter has no annotation, so Spring binds the query parameters onto its
        // properties. The result is an instance of that same listing type.
        return new LogHistoricoBusiness(sessaoJwt).listarHistorico(formulario);
    }

}
