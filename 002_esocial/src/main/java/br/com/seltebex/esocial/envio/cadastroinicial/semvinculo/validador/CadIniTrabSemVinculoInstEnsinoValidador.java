/*
 * Validates the education-institution block of a non-employee trainee record and returns an
 * EsMensagens with one error for each failed rule, or an empty one when every rule passes. A null
 * block yields a single error and stops. All other checks run independently, so several messages
 * can build up. The CNPJ decides which rules apply: when it is filled, CEP, municipality code and
 * UF must be absent; when it is empty, name, street, number, district and UF become mandatory, and
 * CEP and municipality are validated only if a CEP is present.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEstagiarioInstEnsinoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabSemVinculoInstEnsinoValidador {
    public static EsMensagens validar(CadIniTrabSemVinculoEstagiarioInstEnsinoVO instEnsino) {
        EsMensagens esMensagens = new EsMensagens();
        if (instEnsino == null) {
            esMensagens.adicionarNovoErro("Dados da institui\u00e7\u00e3o de ensino do estagiario n\u00e3o informados");
            return esMensagens;
        }
        // The CNPJ check digits are tested only when the field is filled; an empty CNPJ is not an
        // error here but switches on the address rules below.
        if(ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && !ValidadorDeDocumento.ehCnpjValido(instEnsino.getCnpjInstEnsino())) {
            esMensagens.adicionarNovoErro("CNPJ da institui\u00e7\u00e3o de ensino incorreto");
        }
        // These four checks apply only when there is no CNPJ. Each one fails both for an empty
        // value and for one longer than its limit: 100 for name and street, 10 for number, 90 for
        // district.
        if (!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && (!ValidadorUtils.preenchido(instEnsino.getNmRazao()) || ValidadorUtils.maiorTamanhoMax(instEnsino.getNmRazao(), 100))) {
            esMensagens.adicionarNovoErro("Raz\u00e3o social n\u00e3o preenchido ou incorreto");
        }
        if (!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && (!ValidadorUtils.preenchido(instEnsino.getDscLograd()) || ValidadorUtils.maiorTamanhoMax(instEnsino.getDscLograd(), 100))) {
            esMensagens.adicionarNovoErro("Descri\u00e7\u00e3o do logradouro da institui\u00e7\u00e3o de ensino n\u00e3o preenchido ou incorreto");
        }
        if (!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && (!ValidadorUtils.preenchido(instEnsino.getNrLograd()) || ValidadorUtils.maiorTamanhoMax(instEnsino.getNrLograd(), 10))) {
            esMensagens.adicionarNovoErro("N\u00famero do logradouro da institui\u00e7\u00e3o de ensino n\u00e3o preenchido ou incorreto");
        }
        if (!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && (!ValidadorUtils.preenchido(instEnsino.getBairro()) || ValidadorUtils.maiorTamanhoMax(instEnsino.getBairro(), 90))) {
            esMensagens.adicionarNovoErro("Nome do bairro/distrito da institui\u00e7\u00e3o de ensino n\u00e3o preenchido ou incorreto");
        }
        // Because of the else branch, a malformed CEP is reported only when there is no CNPJ; with
        // a CNPJ, any CEP is already an error. The pattern needs exactly eight digits, so
        // "12345-678" fails.
        if (ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && ValidadorUtils.preenchido(instEnsino.getCep())) {
            esMensagens.adicionarNovoErro("N\u00e3o informar CEP da institui\u00e7\u00e3o de ensino se o campo cnpj estiver preenchido");
        } else if (ValidadorUtils.preenchido(instEnsino.getCep()) && !instEnsino.getCep().matches("\\d{8}")) {
            esMensagens.adicionarNovoErro("CEP da institui\u00e7\u00e3o de ensino incorreto");
        }
        // Without a CNPJ, the municipality code is checked only when a CEP was given, and the
        // bounds are inclusive: 1000000 and 9999999 both pass.
        if (ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && instEnsino.getCodMunic() != null) {
            esMensagens.adicionarNovoErro("N\u00e3o informar c\u00f3digo do munic\u00edpio da institui\u00e7\u00e3o de ensino se o campo cnpj estiver preenchido");
        } else if (ValidadorUtils.preenchido(instEnsino.getCep()) && (instEnsino.getCodMunic() == null || instEnsino.getCodMunic() < 1000000 || instEnsino.getCodMunic() > 9999999)) {
            esMensagens.adicionarNovoErro("C\u00f3digo do munic\u00edpio, conforme tabela do IBGE n\u00e3o preenchido ou incorreto");
        }
        // UF gets no length check here; without a CNPJ only its presence is required.
        if (ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && ValidadorUtils.preenchido(instEnsino.getUf())) {
            esMensagens.adicionarNovoErro("N\u00e3o informar UF da institui\u00e7\u00e3o de ensino se o campo cnpj estiver preenchido");
        } else if (!ValidadorUtils.preenchido(instEnsino.getCnpjInstEnsino()) && !ValidadorUtils.preenchido(instEnsino.getUf())) {
            esMensagens.adicionarNovoErroNaoNulo("Sigla da Unidade da Federa\u00e7\u00e3o - UF n\u00e3o preenchido ou incorreto");
        }
        return esMensagens;
    }
}
