/*
 * Validates the general data of a process (authorship, subject matter and free-text observation),
 * collecting every failure into one EsMensagens rather than stopping at the first. The accepted
 * codes equal the export codes of the Autoria and Materia enums, so a code added there must also
 * be added here.
 */
package br.com.seltebex.esocial.envio.processo.validador;

import br.com.seltebex.esocial.business.integracao.processo.ProcessosVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;

public class ProcessoDadosProcValidador {

    private static final String TP_PROCESSO_JUDICIAL = "2";

    private static final String IND_AUTORIA_PROPRIA = "1";
    private static final String IND_AUTORIA_OUTRA_ENTIDADE = "2";

    private static final String IND_MAT_PROC_UM = "1";
    private static final String IND_MAT_PROC_SETE = "7";

    private static final List<String> TIPOS_AUTORIA = Arrays.asList(IND_AUTORIA_PROPRIA, IND_AUTORIA_OUTRA_ENTIDADE);
    private static final List<String> TIPOS_MATERIA_PROCESSOS = Arrays.asList(IND_MAT_PROC_UM, IND_MAT_PROC_SETE);

    public static EsMensagens validar(ProcessosVO vo, String identificacaoProcesso) {
        EsMensagens esMensagens = new EsMensagens();
        
        // Authorship is mandatory only for judicial processes ("2"); for other types it may be
        // absent.
        if (TP_PROCESSO_JUDICIAL.equals(vo.getTipoProcesso()) && !ValidadorUtils.preenchido(vo.getAutoria())) {
            esMensagens
                    .adicionarNovoErro(identificacaoProcesso + "Tipo do processo [" + TP_PROCESSO_JUDICIAL + "] a autoria deve ser preenchida");
        }

        // A filled authorship is checked against the list whatever the process type, so "3" on an
        // administrative process still fails.
        if (ValidadorUtils.preenchido(vo.getAutoria()) && !ValidadorUtils.possuiValor(vo.getAutoria(), TIPOS_AUTORIA)) {
            esMensagens.adicionarNovoErro(identificacaoProcesso + "Autoria inválida");
        }

        // Subject matter is required for every process type, and one message covers both missing
        // and unknown values.
        if (!ValidadorUtils.possuiValor(vo.getMateriaProcesso(), TIPOS_MATERIA_PROCESSOS)) {
            esMensagens
                    .adicionarNovoErro(identificacaoProcesso + "Matéria processo não preenchido ou inválido");
        }

        // The observation is optional; only a filled value is checked against the 1 to 255 length
        // range.
        if (ValidadorUtils.preenchido(vo.getObservacao()) && !ValidadorUtils.tamanhoValido(vo.getObservacao(), 1, 255)) {
            esMensagens.adicionarNovoErro(
                    identificacaoProcesso + "Observação com tamanho de caracteres inválidos");
        }

        return esMensagens;
    }
}
