/*
 * Checks the group of fields that locate the court of a process (state of the court, municipality
 * code and court identification) against one of two rules: either the group must be filled and
 * well formed, or it must be absent. validar picks the rule from the process data and merges the
 * messages of the chosen private check into a fresh EsMensagens. Every message is built by
 * concatenating identificacaoProcesso directly before the text with no separator, so callers must
 * include any separator themselves.
 */
package br.com.seltebex.esocial.envio.processo.validador;

import br.com.seltebex.esocial.business.integracao.processo.ProcessosVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

public class ProcessoDadosProcJudValidador {

    private static final String TP_PROCESSO_JUDICIAL = "2";
    private static final String IND_AUTORIA_PROPRIA = "1";

    /**
     * Lists the two-letter codes of the 27 Brazilian federative units accepted for ufVara; any
     * other value fails the check.
     */
    private static final List<String> UFS = Arrays.asList(
            "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT",
            "MS", "MG", "PA", "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO",
            "RR", "SC", "SP", "SE", "TO");

    public static EsMensagens validar(ProcessosVO vo, String identificacaoProcesso) {

        EsMensagens esMensagens = new EsMensagens();

        // The group is required only when tipoProcesso is "2" and materiaProcesso is "1". Every
        // other combination, including missing values, falls to the must-be-empty rule, since the
        // constant is always the receiver of equals.
        if (TP_PROCESSO_JUDICIAL.equals(vo.getTipoProcesso())
                && IND_AUTORIA_PROPRIA.equals(vo.getMateriaProcesso())) {
            esMensagens.adicionar(validarCampoPreenchidos(vo, identificacaoProcesso));
        } else {
            esMensagens.adicionar(validarCampoNaoPreenchidos(vo, identificacaoProcesso));
        }

        return esMensagens;
    }

    private static EsMensagens validarCampoPreenchidos(ProcessosVO vo, String identificacaoProcesso) {

        EsMensagens esMensagens = new EsMensagens();

        // When none of the three fields is filled, a single group message is reported and the
        // per-field checks are skipped, so the user sees one error instead of three. If at least
        // one field is filled, each field is checked on its own below.
        if (!ValidadorUtils.preenchido(vo.getUfVara()) && !ValidadorUtils.preenchido(vo.getCodigoMunicipio())
                && !ValidadorUtils.preenchido(vo.getIdentificacaoVara())) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Grupo dadosProcJud deve ser preenchido");
            return esMensagens;
        }

        if (!ValidadorUtils.possuiValor(vo.getUfVara(), UFS)) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Uf vara não preenchido ou inválido");
        }

        // The bounds 7 and 7 leave a single accepted size for the municipality code. The court
        // identification below allows sizes from 1 to 4.
        if (!ValidadorUtils.preenchido(vo.getCodigoMunicipio(), 7, 7)) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Código do município não preenchido ou inválido");
        }

        if (!ValidadorUtils.preenchido(vo.getIdentificacaoVara(), 1, 4)) {
            esMensagens.adicionarNovoErro(
                    identificacaoProcesso + "Código de identificação da vara não preenchido ou inválido");
        }

        return esMensagens;
    }

    private static EsMensagens validarCampoNaoPreenchidos(ProcessosVO vo, String identificacaoProcesso) {

        EsMensagens esMensagens = new EsMensagens();

        // Mirrors the filled rule: when all three fields are present, one group message replaces
        // the three per-field ones. When only some are present, each present field gets its own
        // message below.
        if (ValidadorUtils.preenchido(vo.getUfVara()) && ValidadorUtils.preenchido(vo.getCodigoMunicipio())
                && ValidadorUtils.preenchido(vo.getIdentificacaoVara())) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Grupo dadosProcJud não deve ser preenchido");
            return esMensagens;
        }

        if (ValidadorUtils.preenchido(vo.getUfVara())) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Uf vara não deve ser preenchido");
        }

        if (ValidadorUtils.preenchido(vo.getCodigoMunicipio())) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Código do município não deve ser preenchido");
        }

        if (ValidadorUtils.preenchido(vo.getIdentificacaoVara())) {
            esMensagens.adicionarNovoErro(
                    identificacaoProcesso + "Código de identificação da vara não deve ser preenchido");
        }

        return esMensagens;
    }
}
