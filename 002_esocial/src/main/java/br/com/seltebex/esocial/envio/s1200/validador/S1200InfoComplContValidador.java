/*
 * Validates complementary contract info. The CBO code must be in cbos, and natAtividade is
 * required when classTrib is 21 or 22. For classTrib 22 with RURAL activity and MENSAL apuração,
 * qtdDiasTrab is also required and must lie between 1 and 31. A null block produces a single error
 * and an early return.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoComplContDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

public class S1200InfoComplContValidador {

    /**
     * These are the classTrib codes for which natureza da atividade becomes mandatory.
     */
    public static final List<String> CLASS_TRIB_NAT_ATIVIDADE = Arrays.asList("21", "22");

    public static EsMensagens validar(InfoComplContDTO infoComplCont,
                                      List<String> cbos,
                                      String classTrib,
                                      IndicativoApuracaoType indApur) {

        EsMensagens esMensagens = new EsMensagens();

        if (infoComplCont == null) {
            esMensagens.adicionarNovoErro("Informações complementares contratuais não preenchido.");
            return esMensagens;
        }

        if (!ValidadorUtils.possuiValor(infoComplCont.getCodCBO(), cbos)) {
            esMensagens.adicionarNovoErro("CBO não preenchido ou incorreto");
        }

        if (ValidadorUtils.possuiValor(classTrib, CLASS_TRIB_NAT_ATIVIDADE) && !ValidadorUtils.preenchido(infoComplCont.getNatAtividade())) {
            esMensagens.adicionarNovoErro("Natureza da atividade não informado");
        }

        // classTrib must be non-null at this point, because equals is called on it directly.
        if (classTrib.equals("22")
                && NaturezaAtividadeType.RURAL.equals(infoComplCont.getNatAtividade())
                && IndicativoApuracaoType.MENSAL.equals(indApur)) {

            if (infoComplCont.getQtdDiasTrab() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Quantidade de dias trabalhados");
            } else if ((infoComplCont.getQtdDiasTrab().compareTo(1) == -1)
                    || (infoComplCont.getQtdDiasTrab().compareTo(31) == 1)) {
                esMensagens.adicionarNovoErro("Quantidade de dias trabalhados deve ter um valor entre 1 e 31");
            }
        }

        return esMensagens;
    }
}
