/*
 * Validates the cession group of a leave. Whether the group must or must not be present depends on
 * the motive code, and when it is present its CNPJ and onus fields must be filled.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoCessaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class AfastamentoInfoCessaoValidador {

    /**
     * Only this exact motive code makes the group mandatory; any other code, or null, forbids it.
     */
    private static final String CESSAO_REQUISICAO = "14";

    public static EsMensagens validar(AfastamentoInfoCessaoVO infoCessaoVO,String codMotAfast) {

        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(validarSeGrupoDeveSerPreenchido(infoCessaoVO,codMotAfast,esMensagens));

        // Field checks are skipped when the presence rule already failed, or when the group is
        // absent for a motive that does not need it.
        if (esMensagens.contemAvisoOuErro() || infoCessaoVO == null)
            return esMensagens;

        if (!ValidadorDeDocumento.ehCnpjValido(infoCessaoVO.getCnpjCess())) {
            esMensagens.adicionarNovoErro("Cnpj do órgão/entidade para o qual o trabalhador foi cedido/requisitado não preenchido ou inválido");
        }

        if (!ValidadorUtils.preenchido(infoCessaoVO.getInfOnus())) {
            esMensagens.adicionarNovoErro("Ônus da cessão/requisição não preenchido ou inválido");
        }

        return esMensagens;
    }


    /**
     * Writes errors into the collection passed in, which is the caller's own, so the caller's
     * contemAvisoOuErro check sees them right away.
     */
    private static EsMensagens validarSeGrupoDeveSerPreenchido(AfastamentoInfoCessaoVO infoCessaoVO,String codMotAfast,EsMensagens esMensagens) {
        if (codMotAfast != null && codMotAfast.equals(CESSAO_REQUISICAO)) {
            if (infoCessaoVO == null) {
                esMensagens.adicionarNovoErro("Grupo infoCessao deve ser preenchido");
            }
        } else if (infoCessaoVO != null) {
            esMensagens.adicionarNovoErro("Grupo infoCessao não deve ser preenchido");
        }

        return esMensagens;
    }
}
