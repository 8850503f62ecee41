/*
 * Decides whether complementary worker info may appear and checks its content when present. The
 * block is mandatory when the worker has no contracts at all or remunSuc is "SIM", and it is
 * forbidden whenever any contract exists. When the block is present, sucessaoVinc must be present
 * exactly when remunSuc is "SIM". Any error up to that point ends validation; otherwise the code
 * checks the sucessão, the name and a birth date bounded by 1890-01-01 and the current moment.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoComplemDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class S1200InfoComplemValidador {
    public static EsMensagens validar(InfoComplemDTO infoComplem,
                                      Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
                                      Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo,
                                      String remunSuc,
                                      List<String> cnpjsClienteEstabelecimentos) {

        EsMensagens esMensagens = new EsMensagens();

        // Both contract maps must be non-null. With contracts present and remunSuc "SIM", a null
        // block gets the mandatory error here, while a non-null block gets the forbidden error
        // below.
        if ((((contratosComVinculo.size() == 0) && (contratosSemVinculo.size() == 0)) ||
                (remunSuc != null && remunSuc.equals("SIM"))) && (infoComplem == null)) {
            esMensagens.adicionarNovoErro("Informações complementares obrigatória.");
        }

        if (((contratosComVinculo.size() != 0) || (contratosSemVinculo.size() != 0)) && (infoComplem != null)) {
            esMensagens.adicionarNovoErro("Informações complementares não deve ser preenchida.");
        }

        if (infoComplem != null) {

            if (remunSuc != null && remunSuc.equals("SIM") && (infoComplem.getSucessaoVinc() == null)) {
                esMensagens.adicionarNovoErro("Sucessão de vínculo obrigatório");
            } else if (!(remunSuc != null && remunSuc.equals("SIM")) && infoComplem.getSucessaoVinc() != null) {
                esMensagens.adicionarNovoErro("Sucessão de vínculo não deve ser preeenchido.");
            }

            // contemAvisoOuErro inspects everything accumulated so far, including the
            // forbidden-block error. A block that is not allowed therefore stops here, before the
            // sucessão, name and birth-date checks.
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }

            // Execution reaches here only when the presence of sucessaoVinc matches remunSuc, so
            // this may pass null when remunSuc is not "SIM".
            esMensagens.adicionar(S1200SucessaoVincValidador.validar(infoComplem.getSucessaoVinc(), cnpjsClienteEstabelecimentos));

            if (!ValidadorUtils.preenchido(infoComplem.getNmTrab())) {
                esMensagens.adicionarNovoErroNaoVazio("Nome do trabalhador - informações complementares.");
            }

            if (infoComplem.getDtNascto() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Data de nascimento - informações complementares.");
            }
            // Calendar.getInstance starts at the current moment. Setting day, month and year gives
            // 1 January 1890 while keeping the current time of day.
            Calendar dataInferior = Calendar.getInstance();
            dataInferior.set(Calendar.DAY_OF_MONTH, 1);
            dataInferior.set(Calendar.MONTH, Calendar.JANUARY);
            dataInferior.set(Calendar.YEAR, 1890);

            // A date earlier than that bound or later than the moment of this call is rejected. A
            // null date was already reported above and is skipped here.
            if (infoComplem.getDtNascto() != null
                    && (infoComplem.getDtNascto().before(dataInferior.getTime()) || infoComplem.getDtNascto().after(new Date()))) {
                esMensagens.adicionarNovoErro("Data inválida, deve ser maior que 01/01/1980 e menor ou igual à data atual");
            }
        }

        return esMensagens;
    }
}
