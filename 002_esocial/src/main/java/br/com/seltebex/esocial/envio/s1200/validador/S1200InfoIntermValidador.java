/*
 * Validates intermittent-work day records according to whether category "111" appears in
 * codCategs. With "111", each entry needs a day from 0 to 31 and may carry hrsTrab in HHmm form,
 * with hour 0-23 and minute 0-59. Without "111", any non-null entry is an error. A null or empty
 * list returns no messages, so the mandatory error comes only from null elements inside a
 * non-empty list.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoIntermDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1200InfoIntermValidador {

    public static EsMensagens validar(List<InfoIntermDTO> infoIntermList, List<String> codCategs) {
        EsMensagens esMensagens = new EsMensagens();

        if (infoIntermList == null || infoIntermList.isEmpty()) {
            return esMensagens;
        }

        for (InfoIntermDTO infoInterm : infoIntermList) {

            if (ValidadorUtils.possuiValor("111", codCategs) && infoInterm == null) {
                esMensagens.adicionarNovoErro("Informação de intermitente obrigatória.");
            } else if (ValidadorUtils.possuiValor("111", codCategs) && infoInterm != null) {

                if (infoInterm.getDia() == null) {
                    esMensagens.adicionarNovoErroNaoVazio("Dia - Informação Intermitente");
                } else if ((infoInterm.getDia().compareTo(0) == -1) || (infoInterm.getDia().compareTo(31) == 1)) {
                    esMensagens.adicionarNovoErro("Dia do mês efetivamente trabalhado deve ter um valor entre 0 e 31");
                }

                if (infoInterm.getHrsTrab() != null) {

                    // For example "0830" gives hour 8 and minute 30, which is accepted. "2460"
                    // yields both the hour error and the minute error, and "830" fails the format
                    // check.
                    if (infoInterm.getHrsTrab().length() != 4 || !infoInterm.getHrsTrab().matches("\\d{4}")) {
                        esMensagens.adicionarNovoErroNaoVazio("Campo horas trabalhadas [hrsTrab] deve ser preenchido no formato HHmm");
                    } else {
                        Integer hora = Integer.parseInt(infoInterm.getHrsTrab().substring(0, 2));
                        Integer minuto = Integer.parseInt(infoInterm.getHrsTrab().substring(2));
                        if ((hora < 0) || (hora > 23)) {
                            esMensagens.adicionarNovoErroNaoVazio("Dados da hora do campo horas trabalhadas [hrsTrab] inválido");
                        }
                        if ((minuto < 0) || (minuto > 59)) {
                            esMensagens.adicionarNovoErroNaoVazio("Dados dos minutos do campo horas trabalhadas [hrsTrab] inválido");
                        }
                    }
                }
            }

            // This is a separate if rather than an else branch. When "111" is absent, only
            // non-null entries are reported, and null entries pass without a message.
            if (!ValidadorUtils.possuiValor("111", codCategs) && (infoInterm != null)) {
                esMensagens.adicionarNovoErro("Informação de intermitente não deve ser preenchida.");
            }
        }
        return esMensagens;
    }
}
