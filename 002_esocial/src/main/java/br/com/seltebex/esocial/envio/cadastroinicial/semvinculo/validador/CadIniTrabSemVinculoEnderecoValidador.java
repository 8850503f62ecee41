/*
 * Requires exactly one of the Brazilian or foreign address parts and delegates to the matching
 * validator, merging its messages into an EsMensagens held in a field, which is then returned.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEnderecoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabSemVinculoEnderecoValidador {

  /**
   * Created once per validator instance; each validar call adds to this same object and returns
   * it.
   */
  private EsMensagens validacao = new EsMensagens();

  public EsMensagens validar(CadIniTrabSemVinculoEnderecoVO endereco, List<String> tabela06, List<String> tabela20) {

    if (endereco != null && (endereco.getBrasil() != null || endereco.getExterior() != null)) {
      if(endereco.getBrasil() != null && endereco.getExterior() != null) {
        validacao.adicionarNovoErro("Preencha apenas o endereço do Brasil ou Exterior");
        return validacao;
      }
      // Exactly one part is non-null here, and each sub-validator returns an empty result for
      // null, so only the filled part adds messages.
      validacao.adicionar(new CadIniTrabSemVinculoEnderecoBrasilValidador()
          .validar(endereco.getBrasil(), tabela20));
      validacao.adicionar(new CadIniTrabSemVinculoEnderecoExteriorValidador()
          .validar(endereco.getExterior(), tabela06));

      return validacao;
    }
    validacao.adicionarNovoErro("Endereço não preenchido");
    return validacao;

  }
}
