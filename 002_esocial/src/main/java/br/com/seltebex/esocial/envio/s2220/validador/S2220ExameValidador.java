/*
 * Validates the exame list of the aso group, first as a whole and then item by item, merging all
 * messages. Each item is checked against the aso date and against the procedure codes of Table 27.
 * Each item is also checked for fields that certain procedure codes make mandatory.
 */
package br.com.seltebex.esocial.envio.s2220.validador;

import br.com.seltebex.esocial.business.integracao.s2220.dto.ExameDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela27.Tabela27Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class S2220ExameValidador {

    // Quando o campo [procRealizado] possuir as informações abaixo, o campo [obsProc] deve ser obrigatório
    private static final List<String> PROCEDIMENTO_REALIZADO_OBRIGA_OBS_PROC =
        Arrays.asList("0583", "0998", "0999", "1128", "1230", "1992", "1993", "1994", "1995", "1996", "1997", "1998", "1999", "9999");

    // Quando o campo [procRealizado] possuir a informação [0281], o campo [ordExame] deve ser obrigatório
    private static final String PROCEDIMENTO_REALIZADO_OBRIGA_ORD_EXAME = "0281";


    /**
     * dtAso may be null, in which case the per-item date ordering is not checked.
     */
    public static EsMensagens validar(List<ExameDTO> lista, Date dtAso, List<Tabela27Model> tabela27) {
        EsMensagens esMensagens = new EsMensagens();

        if (lista == null || lista.isEmpty()) {
            esMensagens.adicionarNovoErro("Grupo [exame] deve ser preenchido.");
        } else if (lista.size() > 99) {
            esMensagens.adicionarNovoErro("Grupo [exame] deve conter no máximo 99 registros.");
        } else {
            for (ExameDTO exame : lista) {
                // A null item adds its own error and the loop continues, so the remaining items
                // are still checked.
                if (exame == null) {
                    esMensagens.adicionarNovoErro("Exame não pode ser nulo.");
                } else {
                    esMensagens.adicionar(validar(exame, dtAso, tabela27));
                }
            }
        }
        return esMensagens;
    }

    private static EsMensagens validar(ExameDTO vo, Date dtAso, List<Tabela27Model> tabela27) {

        EsMensagens esMensagens = new EsMensagens();

        if (vo.getDtExm() == null) {
            esMensagens.adicionarNovoErro("Campo [dtExm] não preenchido.");
        } else if (dtAso != null && vo.getDtExm().after(dtAso)) {
            esMensagens.adicionarNovoErro("Campo [dtExm] deve ser menor ou igual ao campo [dtAso].");
        }

        // Table 27 rows are converted by ValidadorUtils.converte, and procRealizado must match one
        // of them. The code-specific rules below run only for a code that passed this check.
        if (!ValidadorUtils.possuiValor(vo.getProcRealizado(), ValidadorUtils.converte(Tabela27Model.class, tabela27))) {
            esMensagens.adicionarNovoErro("Campo [procRealizado] inválido ou não preenchido. Deve pertencer a Tabela 27.");
        } else {
            if (PROCEDIMENTO_REALIZADO_OBRIGA_OBS_PROC.contains(vo.getProcRealizado()) &&
                !ValidadorUtils.preenchido(vo.getObsProc())) {
                esMensagens.adicionarNovoErro("Campo [obsProc] deve ser preenchido quando o campo [procRealizado] for " + vo.getProcRealizado() + ".");
            }

            // Example: procRealizado "0281" with no ordExame yields this error; for any other
            // valid code, ordExame stays optional.
            if (PROCEDIMENTO_REALIZADO_OBRIGA_ORD_EXAME.equals(vo.getProcRealizado()) &&
                !ValidadorUtils.preenchido(vo.getOrdExame())) {
                esMensagens.adicionarNovoErro("Campo [ordExame] deve ser preenchido quando o campo [procRealizado] for " + vo.getProcRealizado() + ".");
            }
        }

        if (ValidadorUtils.preenchido(vo.getObsProc()) &&
            !ValidadorUtils.preenchido(vo.getObsProc(), 1, 999)) {
            esMensagens.adicionarNovoErro("Campo [obsProc] deve ter entre 1 e 999 caracteres.");
        }

        // ordExame and indResult are optional, but once non-null they must satisfy preenchido.
        if (vo.getOrdExame() != null && !ValidadorUtils.preenchido(vo.getOrdExame())) {
            esMensagens.adicionarNovoErro("Campo [ordExame] inválido.");
        }

        if (vo.getIndResult() != null && !ValidadorUtils.preenchido(vo.getIndResult())) {
            esMensagens.adicionarNovoErro("Campo [indResult] inválido.");
        }

        return esMensagens;
    }
}
