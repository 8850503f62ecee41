/*
 * Validates the dedSusp groups of an S-1210 payment, where each entry's deduction type decides
 * which other fields are required or forbidden. The list method caps the list at 25 entries and
 * merges the per-entry results. Each entry checks vlrDedSusp and the FUNPRESP fields, then
 * delegates its benefPen list to S1210BenefPenValidador with the same type and dependents.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.DedSuspDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.TipoDeducaoIRType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigDecimal;
import java.util.List;

public class S1210DedSuspValidador {

    public static EsMensagens validar(DedSuspDTO dedSusp, List<DependenteModel> dependenteList) {
        EsMensagens esMensagens = new EsMensagens();

        // A null entry adds no messages.
        if (dedSusp == null) {
            return esMensagens;
        }

        // A missing type is reported but the checks go on; with a null type every type-bound field
        // below is treated as forbidden and benefPen must be absent.
        if (!ValidadorUtils.preenchido(dedSusp.getIndTpDeducao())) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo do tipo de dedução [indTpDeducao] do grupo dedSusp");
        }

        // vlrDedSusp is required and must exceed zero only when the type is pensão alimentícia or
        // dependente and benefPen is present; in every other case it must be empty. So a
        // DEPENDENTE entry without benefPen forbids vlrDedSusp, and the benefPen check further
        // down reports the missing group.
        if ((TipoDeducaoIRType.PENSAO_ALIMENTICIA.equals(dedSusp.getIndTpDeducao()) || TipoDeducaoIRType.DEPENDENTE.equals(dedSusp.getIndTpDeducao())) && dedSusp.getBenefPen() != null) {
            if (dedSusp.getVlrDedSusp() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Valor da dedução da base de cálculo do imposto de renda com exigibilidade suspensa [vlrDedSusp] do grupo dedSusp");
            } else if (dedSusp.getVlrDedSusp().compareTo(BigDecimal.ZERO) <= 0) {
                esMensagens.adicionarNovoErro("Valor da dedução da base de cálculo do imposto de renda com exigibilidade suspensa [vlrDedSusp] do grupo dedSusp não pode ser menor ou igual a 0");
            }
        } else {
            if (dedSusp.getVlrDedSusp() != null) {
                esMensagens.adicionarNovoErro("Valor da dedução da base de cálculo do imposto de renda com exigibilidade suspensa [vlrDedSusp] do grupo dedSusp não deve ser preenchido");
            }
        }

        // For FUNPRESP both a valid entity CNPJ and a positive vlrPatrocFunp are required; the two
        // checks are independent, so both can fail together.
        if (TipoDeducaoIRType.FUNPRESP.equals(dedSusp.getIndTpDeducao())) {
            if (!ValidadorUtils.preenchido(dedSusp.getCnpjEntidPC())) {
                esMensagens.adicionarNovoErroNaoVazio("CNPJ da entidade de previdência complementar [cnpjEntidPC] do grupo dedSusp");
            } else if (!ValidadorDeDocumento.ehCnpjValido(dedSusp.getCnpjEntidPC())){
                esMensagens.adicionarNovoErro("CNPJ da entidade de previdência complementar [cnpjEntidPC] do grupo dedSusp inválido");
            }

            if (dedSusp.getVlrPatrocFunp() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Valor da contribuição do ente público patrocinador da Fundação de Previdência Complementar do Servidor Público [vlrPatrocFunp] do grupo dedSusp");
            } else if (dedSusp.getVlrPatrocFunp().compareTo(BigDecimal.ZERO) <= 0) {
                esMensagens.adicionarNovoErro("Valor da contribuição do ente público patrocinador da Fundação de Previdência Complementar do Servidor Público [vlrPatrocFunp] do grupo dedSusp não pode ser menor ou igual a 0");
            }
        } else {
            // Any other type forbids both FUNPRESP fields.
            if (ValidadorUtils.preenchido(dedSusp.getCnpjEntidPC())) {
                esMensagens.adicionarNovoErro("CNPJ da entidade de previdência complementar [cnpjEntidPC] do grupo dedSusp não deve ser preenchido");
            }

            if (dedSusp.getVlrPatrocFunp() != null) {
                esMensagens.adicionarNovoErro("Valor da contribuição do ente público patrocinador da Fundação de Previdência Complementar do Servidor Público [vlrPatrocFunp] do grupo dedSusp não deve ser preenchido");
            }
        }

        // Runs on every non-null entry, since the benefPen validator itself decides whether the
        // group is required, forbidden or absent.
        esMensagens.adicionar(S1210BenefPenValidador.validar(dedSusp.getBenefPen(), dedSusp.getIndTpDeducao(), dependenteList));

        return esMensagens;
    }

    public static EsMensagens validar(List<DedSuspDTO> dedSusp, List<DependenteModel> dependenteList) {
        EsMensagens esMensagens = new EsMensagens();

        if (dedSusp != null && !dedSusp.isEmpty()) {
            // 26 entries produce one error and none of them is checked.
            if (dedSusp.size() > 25) {
                esMensagens.adicionarNovoErro("Grupo dedSusp não deve contem mais 25 registros");
                return esMensagens;
            }

            for (DedSuspDTO dedSuspDTO : dedSusp) {
                esMensagens.adicionar(validar(dedSuspDTO, dependenteList));
            }
        }

        return esMensagens;
    }

}
