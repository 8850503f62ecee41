/*
 * Validates the electoral-mandate group of a leave. Motive 22 makes the group mandatory, and any
 * other motive forbids it. When the group is present, its CNPJ must be valid, and for category 301
 * the remuneration-option indicator must also be filled.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoMandEletVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class AfastamentoInfoMandEletValidador {

    /**
     * Motive code that requires the group, compared by exact string equality.
     */
    private static final String MANDATO_ELEITORAL = "22";
    /**
     * Category code that alone makes indRemunCargo mandatory.
     */
    private static final String SERVIDOR_PUBLICO_TITULAR_CARGO_EFETIVO_MAGISTRADO_MINISTRO_TRIBUNAL_CONTAS_CONSELHEIRO_TRIBUNAL_CONTAS_MEMBRO_MINISTERIO_PUBLICO = "301";


    public static EsMensagens validar(AfastamentoInfoMandEletVO infoMandEletVO,String codMotAfast, String codCateg) {

        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(validarSeGrupoDeveSerPreenchido(infoMandEletVO,codMotAfast,esMensagens));

        // Stops before the field checks when the presence rule failed or when the group is rightly
        // absent.
        if (esMensagens.contemAvisoOuErro() || infoMandEletVO == null)
            return esMensagens;

        if (!ValidadorDeDocumento.ehCnpjValido(infoMandEletVO.getCnpjMandElet())) {
            esMensagens.adicionarNovoErro("Cnpj do órgão no qual o trabalhador exercerá o mandato eletivo não preenchido ou inválido");
        }

        // For any other or empty category, indRemunCargo is not checked in either direction.
        if (ValidadorUtils.preenchido(codCateg) && codCateg.equals(SERVIDOR_PUBLICO_TITULAR_CARGO_EFETIVO_MAGISTRADO_MINISTRO_TRIBUNAL_CONTAS_CONSELHEIRO_TRIBUNAL_CONTAS_MEMBRO_MINISTERIO_PUBLICO)) {
            if (!ValidadorUtils.preenchido(infoMandEletVO.getIndRemunCargo())) {
                esMensagens.adicionarNovoErro("Indicador se o servidor optou pela remuneração do cargo efetivo não preenchido ou inválido");
            }
        }

        return esMensagens;
    }

    /**
     * Records presence errors in the caller's own collection, so the caller's contemAvisoOuErro
     * check sees them.
     */
    private static EsMensagens validarSeGrupoDeveSerPreenchido(AfastamentoInfoMandEletVO infoMandEletVO,String codMotAfast,EsMensagens esMensagens) {
        if (codMotAfast != null && codMotAfast.equals(MANDATO_ELEITORAL)) {
            if (infoMandEletVO == null) {
                esMensagens.adicionarNovoErro("Grupo infoMandElet deve ser preenchido");
            }
        } else if (infoMandEletVO != null) {
            esMensagens.adicionarNovoErro("Grupo infoMandElet não deve ser preenchido");
        }

        return esMensagens;
    }
}
