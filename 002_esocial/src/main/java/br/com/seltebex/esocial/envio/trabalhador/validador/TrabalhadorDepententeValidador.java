/*
 * Validates the worker's dependents, one at a time, and merges their messages. The public entry
 * points route every dependent through validarLayoutVersao1_2. In that method tpDep is optional
 * unless the dependent counts for income tax (depIRRF SIM), which also requires a CPF. The
 * dependent's description is required or forbidden depending on tpDep. The social-security regime
 * and the change date decide whether sex and the work-incapacity flag are required.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorDependenteVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class TrabalhadorDepententeValidador {

    /**
     * tpDep value from tabela07 that makes descrDep mandatory; any other value, or none, makes
     * descrDep forbidden.
     */
    private static final String TABELA_07_TP_DEP_AGREGADO_OUTROS = "99";

    /**
     * A null or empty list yields no messages. Entries are checked independently in list order,
     * and a null entry contributes nothing because the layout check returns empty for it.
     */
    public static EsMensagens validar(List<TrabalhadorDependenteVO> dependentes, List<String> tabela07, RegimePrevidenciarioType tpRegPrev, Date dtAlteracao) {
        EsMensagens esMensagens = new EsMensagens();
        if (dependentes != null && !dependentes.isEmpty()) {
            for (TrabalhadorDependenteVO dependente : dependentes) {
                esMensagens.adicionar(validar(dependente, tabela07, tpRegPrev, dtAlteracao));
            }

        }
        return esMensagens;
    }

    /**
     * All single-dependent validation goes through the 1.2 layout rules.
     */
    public static EsMensagens validar(TrabalhadorDependenteVO dependente, List<String> tabela07, RegimePrevidenciarioType tpRegPrev, Date dtAlteracao) {
        return validarLayoutVersao1_2(dependente, tabela07, tpRegPrev,dtAlteracao);
    }

    private static EsMensagens validarLayoutVersao1_1(TrabalhadorDependenteVO dependente, List<String> tabela07, RegimePrevidenciarioType tpRegPrev, Date dtAlteracao) {
        EsMensagens esMensagens = new EsMensagens();
        if (dependente != null) {
            if (!ValidadorUtils.possuiValor(dependente.getTpDep(), tabela07)) {
                esMensagens.adicionarNovoErroNaoNulo("Tipo de dependente não preenchido ou incorreto");
            }

            if (!ValidadorUtils.preenchido(dependente.getNmDep(), 2, 70)) {
                esMensagens.adicionarNovoErroNaoVazio("Nome do dependente");
            }

            if (dependente.getDtNascto() == null) {
                esMensagens.adicionarNovoErro("Data de nascimento deve ser preenchida");
            } else {
                Date dtNascto = TrataData.ajustaHoraParaZeroHoras(dependente.getDtNascto());
                if (dtNascto.before(TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("01/01/1890", "dd/MM/yyyy")))) {
                    esMensagens.adicionarNovoErro("Data de nascimento deve ser maior que 01/01/1890");
                } else if (dtNascto.after(TrataData.ajustaHoraParaZeroHoras(new Date(System.currentTimeMillis())))) {
                    esMensagens.adicionarNovoErro("Data de nascimento deve ser menor que a data atual");
                }
            }

            if (ValidadorUtils.preenchido(dependente.getCpfDep())) {
                if (!ValidadorDeDocumento.ehCpfValido(dependente.getCpfDep())) {
                    esMensagens.adicionarNovoErro("CPF do dependente informado inválido");
                }
            }

            if (tpRegPrev != null) {
                if (tpRegPrev == RegimePrevidenciarioType.PROPRIO) {
                    if (!ValidadorUtils.preenchido(dependente.getSexoDep())) {
                        esMensagens.adicionarNovoErro("Sexo do dependente deve ser preenchido");
                    }
                }
            }

            if (!ValidadorUtils.preenchido(dependente.getDepIRRF())) {
                esMensagens.adicionarNovoErroNaoVazio("Dependente de IRRF");
            }

            if (!ValidadorUtils.preenchido(dependente.getDepSF())) {
                esMensagens.adicionarNovoErro("Informar se é dependente para fins de recebimento do benefício de salário-família");
            }

            if ((tpRegPrev != null && tpRegPrev != RegimePrevidenciarioType.SPSMFA && dtAlteracao != null) || (tpRegPrev == null && dtAlteracao != null)) {
                if (!ValidadorUtils.preenchido(dependente.getIncTrab())) {
                    esMensagens.adicionarNovoErro("Informar se o dependente tem incapacidade física ou mental para o trabalho");
                }
            }
        }
        return esMensagens;
    }

    /**
     * Each check below adds its own message and none stops the rest, so one dependent can produce
     * several errors.
     */
    private static EsMensagens validarLayoutVersao1_2(TrabalhadorDependenteVO dependente, List<String> tabela07, RegimePrevidenciarioType tpRegPrev, Date dtAlteracao) {
        EsMensagens esMensagens = new EsMensagens();

        if (dependente == null) {
            return esMensagens;
        }

        // tpDep is checked against tabela07 only when present; its absence is reported further
        // down, and only for income-tax dependents.
        if(ValidadorUtils.preenchido(dependente.getTpDep()) && !ValidadorUtils.possuiValor(dependente.getTpDep(), tabela07)) {
            esMensagens.adicionarNovoErro("Tipo de dependente incorreto");
        }

        // The dependent's name is required, with preenchido's bounds 2 and 70.
        if (!ValidadorUtils.preenchido(dependente.getNmDep(), 2, 70)) {
            esMensagens.adicionarNovoErroNaoVazio("Nome do dependente");
        }

        if (dependente.getDtNascto() == null) {
            esMensagens.adicionarNovoErro("Data de nascimento deve ser preenchida");
        } else {
            // Both the birth date and the bounds are moved to midnight, so a dependent born today
            // passes the upper bound.
            Date dtNascto = TrataData.ajustaHoraParaZeroHoras(dependente.getDtNascto());
            if (dtNascto.before(TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("01/01/1890", "dd/MM/yyyy")))) {
                esMensagens.adicionarNovoErro("Data de nascimento deve ser maior que 01/01/1890");
            } else if (dtNascto.after(TrataData.ajustaHoraParaZeroHoras(new Date(System.currentTimeMillis())))) {
                esMensagens.adicionarNovoErro("Data de nascimento deve ser menor que a data atual");
            }
        }

        if (ValidadorUtils.preenchido(dependente.getCpfDep())) {
            if (!ValidadorDeDocumento.ehCpfValido(dependente.getCpfDep())) {
                esMensagens.adicionarNovoErro("CPF do dependente informado inválido");
            }
        }

        // Sex is required only under the PROPRIO regime; a null regime never requires it.
        if (tpRegPrev != null) {
            if (tpRegPrev == RegimePrevidenciarioType.PROPRIO) {
                if (!ValidadorUtils.preenchido(dependente.getSexoDep())) {
                    esMensagens.adicionarNovoErro("Sexo do dependente deve ser preenchido");
                }
            }
        }

        if (!ValidadorUtils.preenchido(dependente.getDepIRRF())) {
            esMensagens.adicionarNovoErroNaoVazio("Dependente de IRRF");
        } else {
            // With depIRRF SIM, CPF and tpDep become mandatory. A present but invalid CPF was
            // already reported above, so it gets the invalid-CPF message rather than this one.
            if (SimNaoType.SIM.equals(dependente.getDepIRRF())) {
                if (!ValidadorUtils.preenchido(dependente.getCpfDep())) {
                    esMensagens.adicionarNovoErro("CPF do dependente é de preenchimento obrigatório");
                }

                if(!ValidadorUtils.preenchido(dependente.getTpDep())) {
                    esMensagens.adicionarNovoErro("Tipo dependente é de preenchimento obrigatório");
                }
            }
        }

        if (!ValidadorUtils.preenchido(dependente.getDepSF())) {
            esMensagens.adicionarNovoErro("Informar se é dependente para fins de recebimento do benefício de salário-família");
        }

        // Both branches reduce to this: the change date is present and the regime is not SPSMFA,
        // with null counting as not SPSMFA. For example, regime null plus a change date requires
        // incTrab, SPSMFA skips it, and a null change date always skips it.
        if ((tpRegPrev != null && tpRegPrev != RegimePrevidenciarioType.SPSMFA && dtAlteracao != null) || (tpRegPrev == null && dtAlteracao != null)) {
            if (!ValidadorUtils.preenchido(dependente.getIncTrab())) {
                esMensagens.adicionarNovoErro("Informar se o dependente tem incapacidade física ou mental para o trabalho");
            }
        }

        // The constant is the receiver of equals, so a null tpDep falls to the else branch, where
        // any description is rejected.
        if(TABELA_07_TP_DEP_AGREGADO_OUTROS.equals(dependente.getTpDep())) {
            if(!ValidadorUtils.preenchido(dependente.getDescrDep())) {
                esMensagens.adicionarNovoErroNaoVazio("Descrição do dependente");
            }
        } else {
            if(ValidadorUtils.preenchido(dependente.getDescrDep())) {
                esMensagens.adicionarNovoErro("Descrição do dependente não deve ser preenchido");
            }
        }

        return esMensagens;
    }
}
