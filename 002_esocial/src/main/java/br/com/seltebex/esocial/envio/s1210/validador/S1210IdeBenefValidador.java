/*
 * Validates the beneficiary block: the CPF, each payment entry through S1210InfoPgtoValidador, and
 * the supplementary income-tax group. All messages are gathered into one result. The supplementary
 * group is checked only when the apuração year is 2024 or later, so earlier periods skip it
 * entirely.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.IdeBenefDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoIRComplemDTO;
import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoPgtoDTO;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

public class S1210IdeBenefValidador {

    /**
     * This year is compared against the first four characters of perApur.
     */
    private static final Integer PERIODO_MINIMO_VALIDAR_INFO_IR_COMPL = 2024;

    public static EsMensagens validar(IdeBenefDTO dto, String perApur, Map<String, String> mapPeriodosEventos, List<DependenteModel> dependentes, List<String> tabela07) {

        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorDeDocumento.ehCpfValido(dto.getCpfBenef())) {
            esMensagens.adicionarNovoErro("CPF do beneficiário inválido");
        }

        // getInfoPgto must not be null. Each item is checked with the same period and event-period
        // map.
        for (InfoPgtoDTO infoPgtoDto : dto.getInfoPgto()) {
            esMensagens.adicionar(S1210InfoPgtoValidador.validar(infoPgtoDto, perApur, mapPeriodosEventos));
        }

        esMensagens.adicionar(validarInfoIRComplem(dto.getInfoIRComplem(), perApur, dto.getCpfBenef(), dependentes, tabela07));

        return esMensagens;
    }

    private static EsMensagens validarInfoIRComplem(InfoIRComplemDTO dto, String perApur, String cpfBenef, List<DependenteModel> dependentes, List<String> tabela07) {
        EsMensagens esMensagens = new EsMensagens();

        // A null period skips the supplementary group check altogether.
        if (perApur == null) {
            return esMensagens;
        }

        // perApur must begin with four digits. '2023-12' gives 2023 and skips the check, while
        // '2024-01' gives 2024 and runs it. A non-numeric prefix makes parseInt throw
        // NumberFormatException instead of adding a message.
        perApur = perApur.substring(0, 4);

        Integer perApurInt = Integer.parseInt(perApur);

        if (perApurInt >= PERIODO_MINIMO_VALIDAR_INFO_IR_COMPL) {
            esMensagens.adicionar(S1210InfoIRComplemValidador.validar(dto, cpfBenef, dependentes, tabela07));
        }

        return esMensagens;
    }

}
