/*
 * Checks the infoSimples group against the employer's tax classification. The group is required,
 * with indSimples filled, when classTrib equals CLASS_TRIB_PERMITIDA, and it is forbidden
 * otherwise.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoSimplesDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2399InfoSimplesValidador {

    public static String CLASS_TRIB_PERMITIDA = "03";

    public static EsMensagens validar(InfoSimplesDTO infoSimplesDTO, String classTrib) {
        EsMensagens esMensagens = new EsMensagens();

        // classTrib must not be null, since equals is called on it. For example, a classTrib of
        // "99" with infoSimples present yields the not-allowed error, while a matching classTrib
        // with a null infoSimples yields the must-fill error.
        if (classTrib.equals(CLASS_TRIB_PERMITIDA)) {
            if (infoSimplesDTO == null) {
                esMensagens.adicionarNovoErro("Informação relativa a empresas do Simple deve ser preenchido.");
            } else {
                if (!ValidadorUtils.preenchido(infoSimplesDTO.getIndSimples())) {
                    esMensagens.adicionarNovoErroNaoVazio("Indicador de contribuição substituída.");
                }
            }
        } else {
            if (infoSimplesDTO != null) {
                esMensagens.adicionarNovoErro("Informação relativa a empresas do Simples não deve ser preenchido.");
            }
        }

        return esMensagens;
    }
}
