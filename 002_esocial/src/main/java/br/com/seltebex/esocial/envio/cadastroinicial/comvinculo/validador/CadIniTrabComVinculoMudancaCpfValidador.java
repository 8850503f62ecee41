/*
 * Checks the CPF-change group of an initial worker registration against the admission type and the
 * provento type. First it decides whether the group must be present or must be absent. Any failure
 * in that decision returns an EsMensagens with a single error straight away. Otherwise the field
 * checks all add to the same instance, and that instance is returned even when it holds no error.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoMudancaCpfVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabComVinculoMudancaCpfValidador {

    public static EsMensagens validar(CadIniTrabComVinculoMudancaCpfVO mudancaCpf, TipoAdmissaoType tpAdmissao, TipoProventoType tpProv) {
        EsMensagens esMensagens = new EsMensagens();

        // The admission type is checked first: when it is MUDANCA_CPF, tpProv is never looked at.
        if (tpAdmissao != null && tpAdmissao == TipoAdmissaoType.MUDANCA_CPF) {
            if (mudancaCpf == null) {
                esMensagens.adicionarNovoErro("Dados da mudança de CPF não preenchidos");
                return esMensagens;
            }
        } else if (tpProv != null && tpProv == TipoProventoType.MUDANCA_CPF) {
            if (mudancaCpf == null) {
                esMensagens.adicionarNovoErro("Dados da mudança de CPF não preenchidos");
                return esMensagens;
            }
        } else if (mudancaCpf != null) {
            esMensagens.adicionarNovoErro("Dados da mudança de CPF não preenchidos");
            return esMensagens;
        }

        // A null group here means it was optional and absent, so the result stays empty.
        if (mudancaCpf != null) {

            if (!ValidadorDeDocumento.ehCpfValido(mudancaCpf.getCpfAnt())) {
                esMensagens.adicionarNovoErroNaoNulo("CPF antigo do trabalhador não preenchido ou incorreto");
            }

            // The previous registration must pass preenchido with bounds 1 and 30.
            if (!ValidadorUtils.preenchido(mudancaCpf.getMatricAnt(), 1, 30)) {
                esMensagens.adicionarNovoErroNaoNulo("Matrícula anterior do trabalhador não preenchido ou incorreto");
            }

            if (mudancaCpf.getDtAltCPF() == null) {
                esMensagens.adicionarNovoErroNaoNulo("Data de alteração do CPF não preenchido ou incorreto");
            }

            // The observation is optional, and its length is checked only when preenchido reports
            // a value. For example, a 300-character text fails the 1 to 255 bound, while a blank
            // one adds nothing.
            if (ValidadorUtils.preenchido(mudancaCpf.getObservacao())) {
                if (!ValidadorUtils.tamanhoValido(mudancaCpf.getObservacao(), 1, 255)) {
                    esMensagens.adicionarNovoErro("Observação da mudança do CPF excedeu tamanho");
                }
            }

        }
        return esMensagens;
    }
}
