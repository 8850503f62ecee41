/*
 * Validates a worker's dependants in an initial registration against table 07 codes, the
 * social-security regime and the cadIni answer. The list method runs the single-dependant check on
 * each entry and merges every message into one EsMensagens. No rule stops the loop, so every
 * dependant and every failed rule is reported. The single-dependant entry point applies
 * validarLayoutVersao1_2. validarLayoutVersao1_1 holds a variant in which the type is always
 * required.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoDependenteVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class CadIniTrabComVinculoDepententeValidador{

    /**
     * The type code that makes a free-text description required; with any other type, or with
     * none, a description is rejected.
     */
    private static final String TABELA_07_TP_DEP_AGREGADO_OUTROS = "99";

    /**
     * A null or empty list gives an empty result. A null entry adds nothing, since the single
     * check returns empty messages for null.
     */
    public static EsMensagens validar(List<CadIniTrabComVinculoDependenteVO> dependentes, List<String> tabela07, RegimePrevidenciarioType tpRegPrev, SimNaoType cadIni) {
        EsMensagens esMensagens = new EsMensagens();
        if(dependentes != null && !dependentes.isEmpty()){
            for (final CadIniTrabComVinculoDependenteVO dependente : dependentes) {
                esMensagens.adicionar(validar(dependente, tabela07, tpRegPrev, cadIni));
            }
        }
        return esMensagens;
    }

    /**
     * Always applies the 1.2 rules; choosing another layout means changing this one call.
     */
    public static EsMensagens validar(CadIniTrabComVinculoDependenteVO dependente, List<String> tabela07, RegimePrevidenciarioType tpRegPrev, SimNaoType cadIni) {
        return validarLayoutVersao1_2(dependente, tabela07, tpRegPrev, cadIni);
    }

    /**
     * Applies the same rules as the 1.2 variant, with three differences. tpDep must be in tabela07
     * even when empty, and there is no description check. A SIM depIRRF only needs cpfDep to be
     * non-null, so a blank string passes that rule.
     */
    private static EsMensagens validarLayoutVersao1_1(CadIniTrabComVinculoDependenteVO dependente, List<String> tabela07, RegimePrevidenciarioType tpRegPrev, SimNaoType cadIni) {
        EsMensagens esMensagens = new EsMensagens();
        if(dependente != null){
            // possuiValor also fails for a missing type, so one message covers both an absent and
            // an unknown code.
            if (!ValidadorUtils.possuiValor(dependente.getTpDep(), tabela07)) {
                esMensagens.adicionarNovoErroNaoNulo("Tipo de dependente não preenchido ou incorreto");
            }

            if (! ValidadorUtils.preenchido(dependente.getNmDep(), 2, 70)) {
                esMensagens.adicionarNovoErroNaoVazio("Nome do dependente");
            }

            if(dependente.getDtNascto() == null) {
                esMensagens.adicionarNovoErro("Data de nascimento deve ser preenchida");
            } else {
                // Both sides are cut to midnight, so the comparison is by day. A birth on the
                // current day passes, and the lower bound itself passes because before is strict.
                Date dtNascto = TrataData.ajustaHoraParaZeroHoras(dependente.getDtNascto());
                Date dtMinima = TrataData.getDate("01/01/1890", "dd/MM/yyyy");
                if (dtNascto.before( TrataData.ajustaHoraParaZeroHoras(dtMinima))){
                    esMensagens.adicionarNovoErro("Data de nascimento deve ser maior que 01/01/1890");
                } else if( dtNascto.after(TrataData.ajustaHoraParaZeroHoras(new Date(System.currentTimeMillis())))) {
                    esMensagens.adicionarNovoErro("Data de nascimento deve ser menor que a data atual");
                }
            }

            if(ValidadorUtils.preenchido(dependente.getCpfDep())
                    &&  ! ValidadorDeDocumento.ehCpfValido(dependente.getCpfDep())){
                esMensagens.adicionarNovoErro("CPF do dependente informado inválido");
            }

            // Sex is required only when the regime is PROPRIO and cadIni is NAO; if either value
            // is null the rule is skipped.
            if(tpRegPrev != null && tpRegPrev.equals(RegimePrevidenciarioType.PROPRIO)
                    && cadIni != null && cadIni.equals(SimNaoType.NAO)
                    && ! ValidadorUtils.preenchido(dependente.getSexoDep())){
                esMensagens.adicionarNovoErro("Sexo do dependente deve ser preenchido");
            }

            if (!ValidadorUtils.preenchido(dependente.getDepIRRF())) {
                esMensagens.adicionarNovoErroNaoVazio("Dependente de IRRF");
            } else if (dependente.getDepIRRF() == SimNaoType.SIM
                    && dependente.getCpfDep() == null) {
                esMensagens.adicionarNovoErro("CPF do dependente é de preenchimento obrigatório");
            }

            if (!ValidadorUtils.preenchido(dependente.getDepSF())) {
                esMensagens.adicionarNovoErro("Informar se é dependente para fins de recebimento do benefício de salário-família");
            }

            if (!ValidadorUtils.preenchido(dependente.getIncTrab())) {
                esMensagens.adicionarNovoErro("Informar se o dependente tem incapacidade física ou mental para o trabalho");
            }
        }

        return esMensagens;
    }

    /**
     * A null dependant gives an empty result, and the list method depends on this for null
     * entries.
     */
    private static EsMensagens validarLayoutVersao1_2(CadIniTrabComVinculoDependenteVO dependente, List<String> tabela07, RegimePrevidenciarioType tpRegPrev, SimNaoType cadIni){
        EsMensagens esMensagens = new EsMensagens();
        if(dependente == null){
            return esMensagens;
        }

        // The type is optional here, but a filled type must appear in tabela07. Its presence is
        // enforced only for IRRF dependants, further down.
        if (ValidadorUtils.preenchido(dependente.getTpDep()) &&
                !ValidadorUtils.possuiValor(dependente.getTpDep(), tabela07)) {
            esMensagens.adicionarNovoErro("Tipo de dependente incorreto");
        }

        if (! ValidadorUtils.preenchido(dependente.getNmDep(), 2, 70)) {
            esMensagens.adicionarNovoErroNaoVazio("Nome do dependente");
        }

        if(dependente.getDtNascto() == null) {
            esMensagens.adicionarNovoErro("Data de nascimento deve ser preenchida");
        } else {
            Date dtNascto = TrataData.ajustaHoraParaZeroHoras(dependente.getDtNascto());
            Date dtMinima = TrataData.getDate("01/01/1890", "dd/MM/yyyy");
            if (dtNascto.before( TrataData.ajustaHoraParaZeroHoras(dtMinima))){
                esMensagens.adicionarNovoErro("Data de nascimento deve ser maior que 01/01/1890");
            } else if( dtNascto.after(TrataData.ajustaHoraParaZeroHoras(new Date(System.currentTimeMillis())))) {
                esMensagens.adicionarNovoErro("Data de nascimento deve ser menor que a data atual");
            }
        }

        if(ValidadorUtils.preenchido(dependente.getCpfDep())
                &&  ! ValidadorDeDocumento.ehCpfValido(dependente.getCpfDep())){
            esMensagens.adicionarNovoErro("CPF do dependente informado inválido");
        }

        // Same rule as in the other variant: sex is required only for a PROPRIO regime with cadIni
        // NAO.
        if(tpRegPrev != null && tpRegPrev.equals(RegimePrevidenciarioType.PROPRIO)
                && cadIni != null && cadIni.equals(SimNaoType.NAO)
                && ! ValidadorUtils.preenchido(dependente.getSexoDep())){
            esMensagens.adicionarNovoErro("Sexo do dependente deve ser preenchido");
        }

        if (! ValidadorUtils.preenchido(dependente.getDepIRRF())) {
            esMensagens.adicionarNovoErroNaoVazio("Dependente de IRRF");
        } else if(SimNaoType.SIM.equals(dependente.getDepIRRF())) {
            if(!ValidadorUtils.preenchido(dependente.getCpfDep())) {
                esMensagens.adicionarNovoErro("CPF do dependente é de preenchimento obrigatório");
            }

            if(!ValidadorUtils.preenchido(dependente.getTpDep())) {
                esMensagens.adicionarNovoErro("Tipo dependente é de preenchimento obrigatório");
            }
        }

        if (!ValidadorUtils.preenchido(dependente.getDepSF())) {
            esMensagens.adicionarNovoErro("Informar se é dependente para fins de recebimento do benefício de salário-família");
        }

        if (!ValidadorUtils.preenchido(dependente.getIncTrab())) {
            esMensagens.adicionarNovoErro("Informar se o dependente tem incapacidade física ou mental para o trabalho");
        }

        // Calling equals on the constant sends a null type to the else branch, so a dependant
        // without a type must leave the description blank. Example: type "99" with a blank
        // description reports the description as empty. Any other type with a description reports
        // that it must not be filled.
        if(TABELA_07_TP_DEP_AGREGADO_OUTROS.equals(dependente.getTpDep())){
            if (! ValidadorUtils.preenchido(dependente.getDescrDep())) {
                esMensagens.adicionarNovoErroNaoVazio("Descrição do dependente");
            }
        }else if(ValidadorUtils.preenchido(dependente.getDescrDep())){
            esMensagens.adicionarNovoErro("Descrição do dependente não deve ser preenchido");
        }

        return esMensagens;
    }
}
