/*
 * Validates the union-mandate group of a leave. Motive 24 makes the group mandatory, and any other
 * motive forbids it. When the group is present, the union's CNPJ must be valid and the onus of
 * remuneration must be filled.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoMandSindVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class AfastamentoInfoMandSindValidador {

    /**
     * Only this exact motive code makes the group mandatory; null or any other code forbids it.
     */
    private static final String MANDATO_SINDICAL = "24";


    public static EsMensagens validar(AfastamentoInfoMandSindVO infoMandSindVO,String codMotAfast) {

        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(validarSeGrupoDeveSerPreenchido(infoMandSindVO,codMotAfast,esMensagens));

        // Field checks run only when the presence rule passed and the group exists.
        if (esMensagens.contemAvisoOuErro() || infoMandSindVO == null)
            return esMensagens;

        if (!ValidadorDeDocumento.ehCnpjValido(infoMandSindVO.getCnpjSind())) {
            esMensagens.adicionarNovoErro("Cnpj do sindicato no qual o trabalhador exercerá o mandato não preenchido ou inválido");
        }

        if (!ValidadorUtils.preenchido(infoMandSindVO.getInfOnusRemun())) {
            esMensagens.adicionarNovoErro("Ônus da remuneração do mandato não preenchido ou inválido");
        }

        return esMensagens;
    }

    /**
     * Writes into the caller's collection, so a presence error makes the caller return before
     * checking fields.
     */
    private static EsMensagens validarSeGrupoDeveSerPreenchido(AfastamentoInfoMandSindVO infoMandSindVO,String codMotAfast,EsMensagens esMensagens) {

        if (codMotAfast != null && codMotAfast.equals(MANDATO_SINDICAL)) {
            if (infoMandSindVO == null) {
                esMensagens.adicionarNovoErro("Grupo infoMandSind deve ser preenchido");
            }
        } else if (infoMandSindVO != null) {
            esMensagens.adicionarNovoErro("Grupo infoMandSind não deve ser preenchido");
        }

        return esMensagens;
    }

}
