/*
 * Validates the complementary-information group by running the cargo/função, remuneration and FGTS
 * validators and then the category-dependent groups, merging every result into one EsMensagens.
 * codCateg decides which groups are mandatory: 401 needs infoDirigenteSindical, 410 or 305 needs
 * infoTrabCedido, 304 needs infoMandElet and 901 needs infoEstagiario. The local-trabalho group is
 * validated only when the configured layout version is at least 1.2.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoInfoComplementaresVO;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class CadIniTrabSemVinculoInfoComplementaresValidador {

  public static EsMensagens validar(CadIniTrabSemVinculoInfoComplementaresVO infoComplementares,
      String codCateg,
      Date dtInicio, List<String> listaCbo, List<String> cnpjsEstabelecimentos,
      List<String> tabela01) {

    EsMensagens esMensagens = new EsMensagens();

    if (infoComplementares == null) {
      return esMensagens;
    }

    // These three run unconditionally once infoComplementares is non-null, and each receives a
    // sub-object that may be null.
    esMensagens.adicionar(CadIniTrabSemVinculoCargoFuncaoValidador
        .validar(infoComplementares.getCargoFuncao(), codCateg, listaCbo));

    esMensagens.adicionar(CadIniTrabSemVinculoRemuneracaoValidador
        .validar(infoComplementares.getRemuneracao()));

    esMensagens.adicionar(CadIniTrabSemVinculoFgtsValidador
        .validar(infoComplementares.getFgts()));

    // codCateg must be non-null, since equals is called on it. When a required group is missing,
    // only the error is added. Otherwise the sub-validator runs, even with a null group for other
    // categories, for example codCateg "101" with no infoDirigenteSindical.
    if (codCateg.equals("401") && infoComplementares.getInfoDirigenteSindical() == null) {
      esMensagens.adicionarNovoErro("infoDirigenteSindical obrigatório para codCateg 401");
    } else {
      esMensagens.adicionar(CadIniTrabSemVinculoInfoDirigenteSindicalValidador
          .validar(infoComplementares.getInfoDirigenteSindical(), cnpjsEstabelecimentos, tabela01));
    }

    // For "305" without infoTrabCedido, the error is added and the validator is skipped. For "305"
    // with the group present, the validator also receives codCateg and dtInicio.
    if ((codCateg.equals("410") || codCateg.equals("305")) && infoComplementares.getInfoTrabCedido() == null) {
      esMensagens.adicionarNovoErro("infoTrabCedido obrigatório para codCateg 410 ou 305");
    } else {
      esMensagens.adicionar(CadIniTrabSemVinculoInfoTrabCedidoValidador
          .validar(infoComplementares.getInfoTrabCedido(), codCateg, dtInicio, cnpjsEstabelecimentos, tabela01));
    }

    if (codCateg.equals("304") && infoComplementares.getInfoMandElet() == null) {
      esMensagens.adicionarNovoErro("infoMandElet obrigatório para codCateg 304");
    } else {
      // This validator receives the whole infoComplementares rather than just its infoMandElet
      // part.
      esMensagens.adicionar(CadIniTrabSemVinculoInfoMandEletValidador
          .validar(infoComplementares, codCateg, dtInicio, tabela01, listaCbo));
    }

    if (codCateg.equals("901") && infoComplementares.getInfoEstagiario() == null) {
      esMensagens.adicionarNovoErro("infoEstagiario obrigatório para codCateg 901");
    } else {
      esMensagens.adicionar(CadIniTrabSemVinculoInfoEstagiarioValidador
          .validar(infoComplementares.getInfoEstagiario(), codCateg, dtInicio));
    }

    if(ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
      esMensagens.adicionar(CadIniTrabSemVinculoLocalTrabGeralValidador
          .validar(infoComplementares.getLocalTrabGeral(), codCateg, dtInicio));
    }
    return esMensagens;
  }


}
