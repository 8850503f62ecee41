/*
 * Validates each payment statement of an S-1207 event, then descends into its current-period and
 * prior-period groups, collecting every message into one EsMensagens. The statement's own checks
 * run first. If the accumulated messages hold any warning or error at that point, the method
 * returns before validating that statement's nested groups or any later statement. perApur,
 * indApur, idCliente and conexao are passed unchanged to the nested validators.
 */
package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1207.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.remuneracao.inforra.validador.InfoRraValidador;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class S1207DmDevValidador {

  public static EsMensagens validar(
      List<DmDevDTO> dmDevList,
      String perApur,
      String indApur,
      UUID idCliente,
      Conexao conexao
  ) {

    final EsMensagens esMensagens = new EsMensagens();

    for (DmDevDTO dmDev : dmDevList) {

      // Identificador de demonstrativo de valores [ideDmDev] não preenchido.
      if (!ValidadorUtils.preenchido(dmDev.getIdeDmDev())) {
        esMensagens.adicionarNovoErroNaoVazio("Identificador de demonstrativo de valores [ideDmDev]");
      }

      // Número do benefício não preenchido.
      if (!ValidadorUtils.preenchido(dmDev.getNrBeneficio())) {
        esMensagens.adicionarNovoErroNaoVazio("N° benefício");
      }

      // indRRA is optional: only a non-null value that ValidadorUtils.preenchido rejects is
      // reported, and the value is then passed with infoRRA to InfoRraValidador.
      if (
          dmDev.getIndRRA() != null
              && !ValidadorUtils.preenchido(dmDev.getIndRRA())
      ) {
        // Indicativo de RRA [indRRA] inválido
        esMensagens.adicionarNovoErro("Indicativo de RRA [indRRA] inválido");
      }


      // Informações de RRA [infoRRA]
      esMensagens.adicionar(
          InfoRraValidador.validar(
              dmDev.getInfoRRA(),
              dmDev.getIndRRA()
          )
      );

      if (dmDev.getInfoPerApur() == null && dmDev.getInfoPerAnt() == null) {
        // Informação do período de apuração não preenchido.
        esMensagens.adicionarNovoErro("Informação do período de apuração não preenchido.");
      }

      // When both groups are null and indApur is "1", this adds a second error on top of the one
      // above.
      if (dmDev.getInfoPerApur() == null
          && dmDev.getInfoPerAnt() == null
          && indApur.equals("1")) {
        // Informação do período de apuração anterior não preenchido.
        esMensagens.adicionarNovoErro("Informação do período de apuração anterior não preenchido.");
      }

      if (indApur.equals("2") && dmDev.getInfoPerAnt() != null) {
        esMensagens.adicionarNovoErro("Informações do período de apuração anterior não deve ser preenchida.");
      }

      // Messages accumulate across iterations, so an error left by an earlier statement's nested
      // validation also stops the method here, right after the next statement's own checks.
      if (esMensagens.contemAvisoOuErro()) {
        return esMensagens;
      }

      // Informações do período de apuração [infoPerApur]
      if (dmDev.getInfoPerApur() != null) {
        esMensagens.adicionar(
            S1207InfoPerApurValidador.validar(
                dmDev.getInfoPerApur(),
                perApur,
                idCliente,
                conexao
            )
        );
      }
      // Informações do período de apuração anterior [infoPerAnt]
      if (dmDev.getInfoPerAnt() != null) {
        esMensagens.adicionar(
            S1207InfoPerAntValidador.validar(
                dmDev.getInfoPerAnt(),
                perApur,
                indApur,
                idCliente,
                conexao
            )
        );
      }
    }

    return esMensagens;
  }
}
