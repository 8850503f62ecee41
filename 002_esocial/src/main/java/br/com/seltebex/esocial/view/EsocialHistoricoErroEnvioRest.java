/*
 * Read side of the history of send errors. One endpoint lists the events that have errors as
 * select options, and another returns XMLs grouped by event for a search form bound from query
 * parameters. A third streams the return XML of one lot item into the servlet response through
 * ComunsEsocial instead of returning a body. Each call builds a new HistoricoErroEnvioBusiness
 * from the session.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO;
import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER;

import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.historicoerroenvio.HistoricoErroEnvioBusiness;
import br.com.seltebex.esocial.business.historicoerroenvio.HistoricoErroEnvioFormularioPesquisa;
import br.com.seltebex.esocial.business.historicoerroenvio.vo.EventoErroEnvioAgrupadoEventoVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.model.Arquivo;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/historico-erro-envio")
public class EsocialHistoricoErroEnvioRest {

	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = LOGADO)
	@GetMapping("carregar-eventos")
	public List<OpcaoParaSelect> carregarListaEventoscomErro() {
		// The two listing endpoints need only a login, while the download below asks for read
		// permission.
		return new HistoricoErroEnvioBusiness(sessaoJwt).carregarListaEventosComErro();
	}

	@RequerPermissao(permissao = LOGADO)
	@GetMapping("buscar-xmls")
	public List<EventoErroEnvioAgrupadoEventoVO> carregarListaXmls(HistoricoErroEnvioFormularioPesquisa formulario) {
		return new HistoricoErroEnvioBusiness(sessaoJwt).carregarListaXmlsComErro(formulario);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("/download-xml-retotno/{id}")
	public void downloadXmlRetorno(@PathVariable("id") UUID idLoteItem, @Autowired HttpServletResponse response) {
		// The id names a lot item, not an event; the file is loaded fully before anything is
		// written to the response.
		Arquivo arquivoRetono = new HistoricoErroEnvioBusiness(sessaoJwt).downloadArquivoXmlRetorno(idLoteItem);
		ComunsEsocial.colocarArquivoNoResponse(arquivoRetono, response);
	}

}
