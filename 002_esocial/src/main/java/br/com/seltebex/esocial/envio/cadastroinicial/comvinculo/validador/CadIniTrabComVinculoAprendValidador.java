/*
 * Validates the apprentice (aprend) group of an initial registration, choosing the rule set by the
 * current layout version: validarLayoutVersao1_2 from 1.2 upward, otherwise
 * validarLayoutVersao1_1. Both return the accumulated messages, and both reject a filled group
 * when a category other than 103 is given. For category 103, the 1.2 rules also tie the group's
 * presence to the admission date and the termination group, and they split the inscription fields
 * by apprenticeship modality.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAprendVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CadIniTrabComVinculoAprendValidador {

    // Data a partir da qual o preenchimento do grupo aprend é obrigatório
    private static final Date DATA_OBRIGATORIEDADE_PREENCHIDOMENTO_APRENDIZ = TrataData.getDate("22/01/2024");

    public static EsMensagens validar(CadIniTrabComVinculoAprendVO cadIniTrabComVinculoAprendVO, String codCategTabela01,
                                      Date dtAdm, boolean preenchidoDesligamento, String nrInscEmpregador) {

        // The version test reads the current layout from ControladorVersaoSchemaLayout, so the
        // outcome can change with the configured version rather than with the data passed in.
        if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
            return validarLayoutVersao1_2(cadIniTrabComVinculoAprendVO, codCategTabela01, dtAdm, preenchidoDesligamento, nrInscEmpregador);
        }

        return validarLayoutVersao1_1(cadIniTrabComVinculoAprendVO, codCategTabela01, nrInscEmpregador);
    }

    /**
     * Rules for layouts before 1.2, which take no admission date or termination flag.
     */
    private static EsMensagens validarLayoutVersao1_1(CadIniTrabComVinculoAprendVO cadIniTrabComVinculoAprendVO, String codCategTabela01,
                                                      String nrInscEmpregador) {
        EsMensagens esMensagens = new EsMensagens();

        // A null category code skips this rejection, so under these rules a filled group is still
        // checked when no category is given.
        if (codCategTabela01 != null && !codCategTabela01.equals("103") && cadIniTrabComVinculoAprendVO != null) {
            esMensagens.adicionarNovoErro("Se codCateg = " + codCategTabela01
                    + " o grupo aprend não deve ser preenchido");
            return esMensagens;
        }

        if (cadIniTrabComVinculoAprendVO != null) {
            // tpInsc must be a CNPJ or CPF type. nrInsc is then matched to it, with "1" checked by
            // CNPJ validation and "2" by CPF validation; any other type skips the document check.
            if (!ValidadorUtils.tipoInscricaoEhCnpjOuCpf(cadIniTrabComVinculoAprendVO.getTpInsc())) {
                esMensagens.adicionarNovoErro(
                        "Tipo de inscrição no grupo aprendiz não preenchido ou incorreto");
            }

            if (!ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getNrInsc())) {
                esMensagens.adicionarNovoErro(
                        "Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada não preenchido ou incorreto");
            } else {
                if ((ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getTpInsc())
                        && cadIniTrabComVinculoAprendVO.getTpInsc().equals("1")
                        && !ValidadorDeDocumento.ehCnpjValido(cadIniTrabComVinculoAprendVO.getNrInsc()))
                        || ("2".equals(cadIniTrabComVinculoAprendVO.getTpInsc())
                        && !ValidadorDeDocumento.ehCpfValido(cadIniTrabComVinculoAprendVO.getNrInsc()))) {
                    esMensagens.adicionarNovoErro(
                            "Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada informado inválido");
                }

                // The establishment must not belong to the employer. A 14-character employer
                // number is cut to its first 8 characters, so employer "12345678000199" rejects
                // any nrInsc starting with "12345678", while a shorter employer number is compared
                // whole.
                if (nrInscEmpregador != null) {
                    if (nrInscEmpregador.length() == 14) {
                        nrInscEmpregador = nrInscEmpregador.substring(0, 8);
                    }

                    if (cadIniTrabComVinculoAprendVO.getNrInsc().startsWith(nrInscEmpregador)) {
                        esMensagens.adicionarNovoErro(
                                "Número de inscrição do estabelecimento para o qual a contratação de aprendiz deve ser diferente do número de inscrição do empregador");
                    }
                }
            }

            return esMensagens;
        }

        return esMensagens;
    }

    /**
     * Only category 103 may carry the group. For any other code, including null, a filled group
     * gives one error and nothing else is checked.
     */
    private static EsMensagens validarLayoutVersao1_2(CadIniTrabComVinculoAprendVO cadIniTrabComVinculoAprendVO, String codCategTabela01,
                                                      Date dtAdm, boolean preenchidoDesligamento, String nrInscEmpregador) {
        EsMensagens esMensagens = new EsMensagens();

        if ("103".equals(codCategTabela01)) {
            // With no admission date the presence rules are skipped, and a filled group is still
            // validated below.
            if (dtAdm != null) {
                // Se a data de admissão for anterior ao início da obrigatoriedade do grupo aprend
                if (TrataData.ajustaHoraParaZeroHoras(dtAdm).before(TrataData.ajustaHoraParaZeroHoras(
                        DATA_OBRIGATORIEDADE_PREENCHIDOMENTO_APRENDIZ))) {
                    // Before the reference date the group is optional, but it must be absent when
                    // the termination group is filled. On or after that date the group is
                    // mandatory.
                    if (preenchidoDesligamento && cadIniTrabComVinculoAprendVO != null) {
                        esMensagens.adicionarNovoErro(
                                "Grupo aprend não deve ser preenchido se o grupo desligamento estiver preenchido");
                        return esMensagens;
                    }

                } else {
                    if (cadIniTrabComVinculoAprendVO == null) {
                        esMensagens.adicionarNovoErro("Grupo aprend deve ser preenchido");
                        return esMensagens;
                    }
                }
            }

            // An absent group that passed the presence rules is accepted with no messages.
            if (cadIniTrabComVinculoAprendVO == null) {
                return esMensagens;
            }

            if (!ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getIndAprend())) {
                esMensagens.adicionarNovoErro(
                        "Indicativo de modalidade de contratação de aprendiz não preenchido ou incorreto");
            }

            // For direct hiring (DIRETA), the qualifying entity's CNPJ is required and tpInsc and
            // nrInsc must be empty. For any other indAprend value, including null, the reverse
            // holds, and the establishment inscription is validated as in the pre-1.2 rules.
            if (IndicativoModalidadeContratacaoAprendizType.DIRETA.equals(cadIniTrabComVinculoAprendVO.getIndAprend())) {
                if (!ValidadorDeDocumento.ehCnpjValido(cadIniTrabComVinculoAprendVO.getCnpjEntQual())) {
                    esMensagens.adicionarNovoErro("CNPJ da entidade qualificadora não preenchido ou incorreto");
                }

                if (ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getTpInsc())) {
                    esMensagens.adicionarNovoErro("Tipo de inscrição no grupo aprendiz não deve ser preenchido");
                }

                if (ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getNrInsc())) {
                    esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada não deve ser preenchido");
                }

            } else {
                if (ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getCnpjEntQual())) {
                    esMensagens.adicionarNovoErro("CNPJ da entidade qualificadora não deve ser preenchido");
                }

                if (!ValidadorUtils.tipoInscricaoEhCnpjOuCpf(cadIniTrabComVinculoAprendVO.getTpInsc())) {
                    esMensagens.adicionarNovoErro("Tipo de inscrição no grupo aprendiz não preenchido ou incorreto");
                }

                if (!ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getNrInsc())) {
                    esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada não preenchido ou incorreto");

                } else {
                    // This is the same document check as in the older rules: tpInsc "1" is
                    // validated as CNPJ and "2" as CPF. Because && binds tighter than ||, the
                    // grouping matches the explicit parentheses used there.
                    if ((ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getTpInsc())
                            && cadIniTrabComVinculoAprendVO.getTpInsc().equals("1")
                            && !ValidadorDeDocumento.ehCnpjValido(cadIniTrabComVinculoAprendVO.getNrInsc())) ||
                            "2".equals(cadIniTrabComVinculoAprendVO.getTpInsc())
                                    && !ValidadorDeDocumento.ehCpfValido(cadIniTrabComVinculoAprendVO.getNrInsc())) {
                        esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento para o qual a contratação de aprendiz foi efetivada informado inválido");
                    }

                    // This is the same prefix comparison as in the older rules: a 14-character
                    // employer number is reduced to its first 8 characters before the startsWith
                    // test.
                    if (nrInscEmpregador != null) {
                        if (nrInscEmpregador.length() == 14) {
                            nrInscEmpregador = nrInscEmpregador.substring(0, 8);
                        }

                        if (cadIniTrabComVinculoAprendVO.getNrInsc().startsWith(nrInscEmpregador)) {
                            esMensagens.adicionarNovoErro(
                                    "Número de inscrição do estabelecimento para o qual a contratação de aprendiz deve ser diferente do número de inscrição do empregador");
                        }
                    }
                }
            }

            // cnpjPrat is optional in every modality, and only a filled value is validated as a
            // CNPJ.
            if (ValidadorUtils.preenchido(cadIniTrabComVinculoAprendVO.getCnpjPrat())
                    && !ValidadorDeDocumento.ehCnpjValido(cadIniTrabComVinculoAprendVO.getCnpjPrat())) {
                esMensagens.adicionarNovoErro("CNPJ do estabelecimento onde estão sendo realizadas as atividades práticas invalido");
            }

            return esMensagens;

        } else if (cadIniTrabComVinculoAprendVO != null) {
            esMensagens.adicionarNovoErro("Se codCateg = " + codCategTabela01 + " o grupo aprend não deve ser preenchido");
            return esMensagens;
        }

        return esMensagens;
    }
}
