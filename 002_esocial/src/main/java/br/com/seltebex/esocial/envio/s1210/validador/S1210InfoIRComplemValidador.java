/*
 * Validates the supplementary income-tax group. It checks an optional laudo date against a lower
 * bound, then passes the dependents, income-tax entries, health-plan and medical-reimbursement
 * sub-groups to their own validators. All messages are combined into one EsMensagens, and a null
 * group yields none.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoIRComplemDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class S1210InfoIRComplemValidador {

    /**
     * Strict lower bound: 01/01/1900 itself is accepted.
     */
    private static final Date DATA_LIMITE_DATA_LAUDO = TrataData.getDate("01/01/1900");

    public static EsMensagens validar(InfoIRComplemDTO dto, String cpfBenef, List<DependenteModel> dependentes, List<String> tabela07) {

        EsMensagens esMensagens = new EsMensagens();

        if (dto == null)
            return esMensagens;

        // dtLaudo is optional, and no upper bound is checked.
        if (dto.getDtLaudo() != null) {
            if (dto.getDtLaudo().before(DATA_LIMITE_DATA_LAUDO)) {
                esMensagens.adicionarNovoErro("Data da moléstia grave atribuída pelo laudo deve ser posterior à "
                        + ComunsEsocial.formatarData(DATA_LIMITE_DATA_LAUDO));
            }
        }

        // Only the dependents check needs the beneficiary CPF and tabela07; the other sub-groups
        // get just the dependents list.
        esMensagens.adicionar(S1210InfoDepValidador.validar(dto.getInfoDep(), cpfBenef, dependentes, tabela07));

        esMensagens.adicionar(S1210InfoIRCRValidador.validar(dto.getInfoIRCR(), dependentes));

        esMensagens.adicionar(S1210PlanSaudeValidador.validar(dto.getPlanSaude(), dependentes));

        esMensagens.adicionar(S1210InfoReembMedValidador.validar(dto.getInfoReembMed(), dependentes));

        return esMensagens;

    }

}
