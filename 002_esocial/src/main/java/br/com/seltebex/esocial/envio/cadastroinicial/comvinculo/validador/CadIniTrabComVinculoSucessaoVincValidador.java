/*
 * Checks the succession-of-employment-link group. The group is required for the three transfer
 * admission types. Failing that, it is required for the REDISTRIBUICAO and REMOCAO provento types.
 * In all other cases it must be absent, and a failure here returns a single error. Next come the
 * inscription type and number: the number's format is chosen by the type, and the number must
 * differ from the employer's. The previous registration is needed when cadIni is NAO. Finally, the
 * transfer date is checked against the admission date and the SEGUNDA_FASE layout constant.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoSucessaoVincVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CadIniTrabComVinculoSucessaoVincValidador {

    public static EsMensagens validar(CadIniTrabComVinculoSucessaoVincVO sucessaoVinc, TipoAdmissaoType tpAdmissao, TipoProventoType tpProv, SimNaoType cadIni, Date dtAdmExec, String nrInscEmpregador) {
        EsMensagens esMensagens = new EsMensagens();

        // The admission type is checked first; tpProv is used only when no transfer admission type
        // matches.
        if (tpAdmissao != null && (tpAdmissao == TipoAdmissaoType.TRANSFERENCIA_EMPRESA_MESMO_GRUPO_ECONOMICO
                || tpAdmissao == TipoAdmissaoType.TRANSFERENCIA_EMPRESA_CONSORCIADA_CONSORCIO || tpAdmissao == TipoAdmissaoType.TRANSFERENCIA_MOTIVO_SUCESSAO_INCORPORACAO_CISAO_FUSAO)) {
            if (sucessaoVinc == null) {
                esMensagens.adicionarNovoErro("Dados da sucessão de vínculo não prenchidos");
                return esMensagens;
            }
        } else if (tpProv != null && (tpProv == TipoProventoType.REDISTRIBUICAO || tpProv == TipoProventoType.REMOCAO)) {
            if (sucessaoVinc == null) {
                esMensagens.adicionarNovoErro("Dados da sucessão de vínculo não prenchidos");
                return esMensagens;
            }
        } else if (sucessaoVinc != null) {
            esMensagens.adicionarNovoErro("Dados da sucessão de vínculo não deve ser prenchidos");
            return esMensagens;
        }

        if (sucessaoVinc != null) {
            // The type must be filled and must appear in LISTA_TIPO_INSCRICAO_SUCESSAO_VINC.
            // Failing this does not stop the number checks below.
            if (!ValidadorUtils.preenchido(sucessaoVinc.getTpInsc()) || !ValidadorUtils.possuiValor(sucessaoVinc.getTpInsc(), ValidadorUtils.LISTA_TIPO_INSCRICAO_SUCESSAO_VINC)) {
                esMensagens.adicionarNovoErro("Tipo de inscrição não preenchido ou inválido");
            }

            // The number must pass preenchido with bounds 8 and 14. The type-specific checks below
            // run only when it passes.
            if (!ValidadorUtils.preenchido(sucessaoVinc.getNrInsc(), 8, 14)) {
                esMensagens.adicionarNovoErroNaoNulo("Número de inscrição");
            } else {
                if (sucessaoVinc.getTpInsc() != null) {
                    // Each type code picks one format rule: "1" uses the CNPJ check, "2" the CPF
                    // check, "5" needs exactly 14 digits and "6" exactly 12 digits. Other codes
                    // get no format check. For example, type "6" passes with "123456789012" and
                    // fails with 14 digits.
                    if (sucessaoVinc.getTpInsc().equals("1") && !ValidadorDeDocumento.ehCnpjValido(sucessaoVinc.getNrInsc())) {
                        esMensagens.adicionarNovoErro("CNPJ inválido");
                    } else if (sucessaoVinc.getTpInsc().equals("2") && !ValidadorDeDocumento.ehCpfValido(sucessaoVinc.getNrInsc())) {
                        esMensagens.adicionarNovoErro("CPF inválido");
                    } else if (sucessaoVinc.getTpInsc().equals("5") && !sucessaoVinc.getNrInsc().matches("\\d{14}")) {
                        esMensagens.adicionarNovoErro("CGC inválido");
                    } else if (sucessaoVinc.getTpInsc().equals("6") && !sucessaoVinc.getNrInsc().matches("\\d{12}")) {
                        esMensagens.adicionarNovoErro("CEI inválido");
                    }

                    // This runs for any non-null type, even one rejected above. A null
                    // nrInscEmpregador never matches, because equals(null) returns false.
                    if (sucessaoVinc.getNrInsc().equals(nrInscEmpregador)) {
                        esMensagens.adicionarNovoErro("[NrInsc] no grupo sucessaoVinc não deve ser preencido com o cnpj/cpf do empregador");
                    }

                }

            }

            // The previous registration is required only when cadIni is NAO. When cadIni is SIM or
            // null it is optional.
            if (cadIni != null && (cadIni == SimNaoType.NAO)) {
                if (!ValidadorUtils.preenchido(sucessaoVinc.getMatricAnt())) {
                    esMensagens.adicionarNovoErroNaoNulo("Matrícula");
                }
            }

            // The limit of 30 characters applies whenever a registration is present, whatever
            // cadIni is.
            if (ValidadorUtils.preenchido(sucessaoVinc.getMatricAnt())) {
                if (!ValidadorUtils.tamanhoValido(sucessaoVinc.getMatricAnt(), 1, 30)) {
                    esMensagens.adicionarNovoErro("Matrícula excedeu o tamanho");
                }
            }

            if (sucessaoVinc.getDtTransf() == null) {
                esMensagens.adicionarNovoErroNaoNulo("Data da transferência");
            } else {
                // The date is rejected if it is before dtAdmExec. It is also rejected if cadIni is
                // SIM and the date is after SEGUNDA_FASE, or if cadIni is NAO and the date is
                // before SEGUNDA_FASE. before and after are strict, so a date equal to
                // SEGUNDA_FASE passes both phase rules.
                if ((dtAdmExec != null && sucessaoVinc.getDtTransf().before(dtAdmExec))
                        || (cadIni != null && ((cadIni == SimNaoType.SIM && sucessaoVinc.getDtTransf().after(ConstanteDoLayout.SEGUNDA_FASE))
                                || (cadIni == SimNaoType.NAO && sucessaoVinc.getDtTransf().before(ConstanteDoLayout.SEGUNDA_FASE))))) {
                    esMensagens.adicionarNovoErro("Data da transferência incorreta");
                }

                // For type "5", a date later than the fixed cut-off is rejected with the same
                // message, so one record can show that message twice.
                if (ValidadorUtils.preenchido(sucessaoVinc.getTpInsc()) && sucessaoVinc.getTpInsc().equals("5")
                        && sucessaoVinc.getDtTransf().after(TrataData.getDate("30/06/1999"))) {
                    esMensagens.adicionarNovoErro("Data da transferência incorreta");
                }
            }

            // The observation is optional; when present it must fit between 1 and 255 characters.
            if (ValidadorUtils.preenchido(sucessaoVinc.getObservacao())) {
                if (!ValidadorUtils.tamanhoValido(sucessaoVinc.getObservacao(), 1, 255)) {
                    esMensagens.adicionarNovoErro("Observação excedeu o tamanho");
                }
            }
        }
        return esMensagens;
    }

}
