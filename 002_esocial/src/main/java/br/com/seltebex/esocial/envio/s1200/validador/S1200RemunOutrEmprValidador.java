/*
 * Validates each remunOutrEmpr entry (remuneration from another employer): inscription type and
 * number, category against tabela01, and a positive value, with every error accumulated. The type
 * selects the document check, CNPJ for "1" and CPF for "2". A CNPJ must also differ from the
 * employer's own CNPJs, which are passed in cnpjsClienteEstabelecimentos.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunOutrEmprDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1200RemunOutrEmprValidador {

  public static EsMensagens validar(List<RemunOutrEmprDTO> remuneracoesOutraEmpresaDTO, List<String> cnpjsClienteEstabelecimentos, List<String> tabela01) {
    EsMensagens esMensagens = new EsMensagens();
    for (RemunOutrEmprDTO remunOutrEmpr : remuneracoesOutraEmpresaDTO) {
      if (!ValidadorUtils.preenchido(remunOutrEmpr.getTpInsc())) {
        esMensagens.adicionarNovoErroNaoVazio("Tipo de inscrição remuneração outra empresa");
      } else {
        // Only "1" and "2" are accepted; any other filled value, for example "3", falls into
        // default.
        switch (remunOutrEmpr.getTpInsc()) {
          case "1":
            // A null nrInsc skips the format check here. The own-CNPJ test runs only when this
            // first test does not fire, so an invalid CNPJ gives one error, not two.
            if (remunOutrEmpr.getNrInsc() != null && !ValidadorDeDocumento.ehCnpjValido(remunOutrEmpr.getNrInsc())) {
              esMensagens.adicionarNovoErro("CNPJ do contribuínte inválido");
            } else if (ValidadorUtils.possuiCnpj(remunOutrEmpr.getNrInsc(), cnpjsClienteEstabelecimentos)) {
              esMensagens.adicionarNovoErro("Número de inscrição do contribuínte sucessor deve ser diferente do CNPJ base do empregador e dos estabelecimentos");
            }
            break;
          case "2":
            if (remunOutrEmpr.getNrInsc() != null && !ValidadorDeDocumento.ehCpfValido(remunOutrEmpr.getNrInsc())) {
              esMensagens.adicionarNovoErro("CPF do contribuínte inválido");
            }
            break;
          default:
            esMensagens.adicionarNovoErro("Tipo de inscrição remuneração outra empresa inválido");
            break;
        }
      }

      // This is checked apart from the switch, so an entry missing both tpInsc and nrInsc reports
      // both.
      if (!ValidadorUtils.preenchido(remunOutrEmpr.getNrInsc())) {
        esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do contribuinte");
      }

      // codCateg must be one of the codes in tabela01.
      if (!ValidadorUtils.possuiValor(remunOutrEmpr.getCodCateg(), tabela01)) {
        esMensagens.adicionarNovoErro("Código da categória da remuneração de outra empresa inválido");
      }

      // The fraction is kept, so 0.75 passes; only zero or less is rejected.
      if (remunOutrEmpr.getVlrRemunOE() == null || remunOutrEmpr.getVlrRemunOE().doubleValue() <= 0) {
        esMensagens.adicionarNovoErro("Valor da remuneração de outra empresa inválido");
      }
    }
    return esMensagens;
  }
}
