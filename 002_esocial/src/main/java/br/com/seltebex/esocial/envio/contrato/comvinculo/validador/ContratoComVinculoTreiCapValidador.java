/*
 * Validates a contract's training and qualification entries against a caller-supplied list of
 * allowed codes. The public list method caps the entries at 99; otherwise it delegates each entry
 * to the private single-item overload and merges all messages. A null or empty list gives no
 * messages.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoTreiCapVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class ContratoComVinculoTreiCapValidador {

    /**
     * A null entry is skipped; a present one fails when its code is not found in codTreiCaps.
     */
    private static EsMensagens validar(ContratoComVinculoTreiCapVO treiCap, List<String> codTreiCaps) {

        EsMensagens esMensagens = new EsMensagens();

        if (treiCap != null) {
            if (!ValidadorUtils.possuiValor(treiCap.getCodTreiCap(), codTreiCaps)) {
                esMensagens.adicionarNovoErro("Código do treinamento incorreto");
            }
        }

        return esMensagens;
    }

    public static EsMensagens validar(List<ContratoComVinculoTreiCapVO> treiCaps, List<String> codTreiCaps) {

        EsMensagens esMensagens = new EsMensagens();

        if (treiCaps != null && !treiCaps.isEmpty()) {
            // Above 99 entries, only the size message is produced and no code is looked up.
            if (treiCaps.size() > 99) {
                esMensagens.adicionarNovoErro("Treinamentos, capacitações excedeu o tamanho");
            } else {
                for (ContratoComVinculoTreiCapVO treiCap : treiCaps) {
                    esMensagens.adicionar(validar(treiCap, codTreiCaps));
                }
            }
        }

        return esMensagens;

    }

}
