/*
 * Validates the CPF-change group. A null group is optional and returns an empty EsMensagens;
 * otherwise each rule adds its own message. The previous CPF must be valid and the change date
 * present, while the previous registration and the note are only length-checked, and only when
 * filled.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculMudancaCpfVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabSemVinculoMudancaCpfValidador {

    EsMensagens esMensagens = new EsMensagens();

    public static EsMensagens validar(CadIniTrabSemVinculMudancaCpfVO mudancaCPF) {
        EsMensagens esMensagens = new EsMensagens();

        if(mudancaCPF == null) {
            return esMensagens;
        }

        if(!ValidadorDeDocumento.ehCpfValido(mudancaCPF.getCpfAnt())) {
            esMensagens.adicionarNovoErro("CPF antigo n\u00e3o preenchido ou incorreto");
        }
        // An empty previous registration is accepted; only one longer than 30 characters is
        // rejected, and likewise 255 for the note below.
        if(ValidadorUtils.preenchido(mudancaCPF.getMatricAnt()) && ValidadorUtils.maiorTamanhoMax(mudancaCPF.getMatricAnt(), 30)) {
            esMensagens.adicionarNovoErro("Matr\u00edcula anterior excede o tamanho m\u00e1ximo");
        }
        if (mudancaCPF.getDtAltCPF() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de altera\u00e7\u00e3o do CPF");
        }
        if (ValidadorUtils.preenchido(mudancaCPF.getObservacao()) && ValidadorUtils.maiorTamanhoMax(mudancaCPF.getObservacao(), 255)) {
            esMensagens.adicionarNovoErro("Observa\u00e7\u00e3o mudanca CPF excede o tamanho m\u00e1ximo");
        }

        return esMensagens;
    }
}
