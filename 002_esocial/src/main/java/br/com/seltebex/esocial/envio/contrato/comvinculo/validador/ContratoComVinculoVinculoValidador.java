/*
 * Validates the employment-bond group of a contract, then delegates to the labour-regime and
 * contract-info validators. It reads the category code from the contract info, checks the
 * social-security regime against it and checks that the code is allowed for bonded workers. The
 * resulting code, possibly null, is passed to the regime validator. It then derives the workday
 * regime from the CLT data and an effective admission date before calling the contract-info
 * validator. Messages from all three stages accumulate in one result.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoVinculoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class ContratoComVinculoVinculoValidador {

    public static EsMensagens validar(ContratoComVinculoVinculoVO vinculo, ContratoTrabalhadorComVinculoModel contratoDoBanco, RegimeTrabalhistaType tpRegTrab, String nrInscrEmpregador,
                                      TipoProventoType tpProv, Date dtAdmExer, Date dtTransfAltCpf, List<String> cbos, List<String> tabela01, List<String> tabela20, List<String> tabela28, Date dtAlteracao) {

        EsMensagens esMensagens = new EsMensagens();

        if (vinculo == null) {
            esMensagens.adicionarNovoErro("Dados do vínculo não preenchidos");
            return esMensagens;
        }

        // Stays null when the regime is missing, even if the contract info carries a code, or when
        // the info or its code is absent. That skips the allowed-category check below and hands
        // null to the regime validator.
        String codCateg = null;

        if (!ValidadorUtils.preenchido(vinculo.getTpRegPrev())) {
            esMensagens.adicionarNovoErroNaoVazio("Regime previdenciário");
        } else {
            if (vinculo.getInfoContrato() != null && vinculo.getInfoContrato().getCodCateg() != null) {
                codCateg = vinculo.getInfoContrato().getCodCateg();
                // Category 104 requires exactly the general regime, while codes in the invalid
                // list only forbid PROPRIO. Any other code puts no limit on the regime.
                if (codCateg.equals("104")) {
                    if (vinculo.getTpRegPrev() != RegimePrevidenciarioType.GERAL) {
                        esMensagens.adicionarNovoErro("Para código categoria = [" + codCateg + "] o regime previdenciário de ver igual '1 - Regime Geral'");
                    }
                } else if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.LISTA_CODIGOS_INVALIDOS_TP_REG_PREV)) {
                    if (vinculo.getTpRegPrev() == RegimePrevidenciarioType.PROPRIO) {
                        esMensagens.adicionarNovoErro("Para código categoria = [" + codCateg + "] o regime previdenciário não de ver igual '2 - Regime Próprio'");
                    }
                }
            }
        }

        // This runs independently of the regime check, so a code can receive both a regime message
        // and a not-allowed message.
        if (codCateg != null) {
            if (!ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEGORIA_COM_VINCULO)) {
                esMensagens.adicionarNovoErro("CodCateg: " + codCateg + " não permitido para trabalhador com vinculo");
            }
        }

        esMensagens.adicionar(ContratoComVinculoInfoRegimeTrabValidador.validar(vinculo.getInfoRegimeTrab(), contratoDoBanco, tpRegTrab, codCateg, vinculo.getTpRegPrev(),
                dtAlteracao, nrInscrEmpregador));

        // Stays null unless CLT data is present, in which case the contract-info validator
        // receives null.
        RegimeJornadaEmpregadoType tpRegJor = null;
        if (vinculo.getInfoRegimeTrab() != null && vinculo.getInfoRegimeTrab().getInfoCeletista() != null) {
            tpRegJor = vinculo.getInfoRegimeTrab().getInfoCeletista().getTpRegJor();
        }

        // Picks the earlier date when both are present, otherwise whichever one is present. For
        // example, admission on day 10 and transfer on day 1 gives day 1, while a transfer on day
        // 20 gives day 10. Equal dates keep the admission date, because before is false, and two
        // nulls give null.
        Date dtAdmExerAlt = null;
        if (dtAdmExer != null) {
            if (dtTransfAltCpf != null && dtTransfAltCpf.before(dtAdmExer)) {
                dtAdmExerAlt = dtTransfAltCpf;
            } else {
                dtAdmExerAlt = dtAdmExer;
            }
        } else {
            dtAdmExerAlt = dtTransfAltCpf;
        }

        esMensagens.adicionar(ContratoComVinculoInfoContratoValidador.validar(vinculo.getInfoContrato(), tpRegTrab, tpProv, dtAdmExerAlt, tpRegJor, cbos, tabela01, tabela20, tabela28));

        return esMensagens;

    }
}
