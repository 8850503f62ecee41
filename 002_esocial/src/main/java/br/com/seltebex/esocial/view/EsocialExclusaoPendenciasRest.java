/*
 * Lists pending exclusions and deletes one of them, both through a new ExclusaoPendenciaBusiness
 * built from the session. Listing needs read permission, and deleting needs the full
 * insert-and-delete level. Only the id path segment links the two endpoints.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER;
import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR;

import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaBusiness;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaVO;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/exclusao-pendencias")
public class EsocialExclusaoPendenciasRest {

	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping
	public List<ExclusaoPendenciaVO> listarPendencias() {
		// Takes no filters or paging input, so the session alone sets what is listed.
		return new ExclusaoPendenciaBusiness(sessaoJwt).listarPendencias();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@DeleteMapping("/{arquivo}")
	public EsMensagens excluir(@PathVariable("arquivo") UUID idPendencia) {
		return new ExclusaoPendenciaBusiness(sessaoJwt).excluirPendencia(idPendencia);
	}

}
