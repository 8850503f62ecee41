/*
 * Validates a worker's dependents one at a time and merges all their messages into one result. An
 * empty or null list passes. Each dependent is checked with the version 1.2 rules, covering the
 * type code against table 07, name, birth date range, CPF format, and the IRRF, family-allowance
 * and incapacity flags. The description field is tied to the type code.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoDependenteVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class CadIniTrabSemVinculoDependenteValidador {
    
    /**
     * Table 07 type code whose dependents must carry a free-text description; any other type must
     * leave it empty.
     */
    private static final String TABELA_07_TP_DEP_AGREGADO_OUTROS = "99";
    
    public static EsMensagens validar(List<CadIniTrabSemVinculoDependenteVO> dependentes, List<String> tabela07) {
        EsMensagens esMensagens = new EsMensagens();

        if (dependentes == null || dependentes.isEmpty()) {
            return esMensagens;
        }

        for (CadIniTrabSemVinculoDependenteVO dependente : dependentes) {
            // Every dependent is validated even after earlier ones fail, so the result lists
            // errors from all of them.
            esMensagens.adicionar(validar(dependente, tabela07));
        }

        return esMensagens;
    }
    
    /**
     * Single-dependent entry point; it always applies the version 1.2 rules.
     */
    public static EsMensagens validar(CadIniTrabSemVinculoDependenteVO dependente, List<String> tabela07) {
        return validarLayoutVersao1_2(dependente, tabela07);
    }

    private static EsMensagens validarLayoutVersao1_1(CadIniTrabSemVinculoDependenteVO dependente, List<String> tabela07) {
        EsMensagens esMensagens = new EsMensagens();

        if (dependente == null) {
            return esMensagens;
        }

        if (dependente.getTpDep() == null || dependente.getTpDep().length() != 2) {
            esMensagens.adicionarNovoErroNaoNulo("Tipo de dependente não preenchido ou incorreto");
        } else if (tabela07 == null || tabela07.isEmpty()) {
            esMensagens.adicionarNovoErro("Erro ao carrgar a Tabela07 do banco");
        } else {
            if (!ValidadorUtils.possuiValor(dependente.getTpDep(), tabela07)) {
                esMensagens.adicionarNovoErro("Código do tipo de depentente inválido");
            }
        }

        if (!ValidadorDeDocumento.preenchido(dependente.getNmDep(), 70)) {
            esMensagens.adicionarNovoErroNaoNulo("Nome do dependente não preenchido ou incorreto");
        }

        if (dependente.getDtNascto() == null) {
            esMensagens.adicionarNovoErro("Data de nascimento deve ser preenchida");
        } else if (dependente.getDtNascto().before(TrataData.getDate("01/01/1890"))) {
            esMensagens.adicionarNovoErro("Data de nascimento deve ser maior que 01/01/1890");
        } else if (dependente.getDtNascto().after(new java.util.Date(System.currentTimeMillis()))) {
            esMensagens.adicionarNovoErro("Data de nascimento deve ser menor que a data atual");
        }

        if (dependente.getCpfDep() != null && !ValidadorDeDocumento.ehCpfValido(dependente.getCpfDep())) {
            esMensagens.adicionarNovoErro("CPF do dependente informado inválido");
        }

        if (dependente.getDepIRRF() == null || dependente.getDepIRRF() == SimNaoType.NAO_ENUMERADO) {
            esMensagens.adicionarNovoErroNaoNulo("Informar se é dependente de IRRF");
        } else if (dependente.getDepIRRF() == SimNaoType.SIM && dependente.getCpfDep() == null) {
            esMensagens.adicionarNovoErro("CPF do dependente é de preenchimento obrigatório");
        }

        if (dependente.getDepSF() == null || dependente.getDepSF() == SimNaoType.NAO_ENUMERADO) {
            esMensagens.adicionarNovoErro("Informar se é dependente para fins de recebimento do benefício de salário-família");
        }

        if (dependente.getIncTrab() == null || dependente.getIncTrab() == SimNaoType.NAO_ENUMERADO) {
            esMensagens.adicionarNovoErro("Informar se o dependente tem incapacidade física ou mental para o trabalho");
        }

        return esMensagens;
    }
    
    /**
     * Unlike a strict required-type rule, the type code is optional here unless the dependent
     * counts for IRRF; a null dependent yields no messages.
     */
    private static EsMensagens validarLayoutVersao1_2(CadIniTrabSemVinculoDependenteVO dependente, List<String> tabela07) {
        EsMensagens esMensagens = new EsMensagens();

        if (dependente == null) {
            return esMensagens;
        }

        // An empty type code is skipped here. A filled one must be in table 07, so "05" passes
        // only when the table contains "05".
        if (ValidadorUtils.preenchido(dependente.getTpDep()) && !ValidadorUtils.possuiValor(dependente.getTpDep(), tabela07)) {
            esMensagens.adicionarNovoErro("Tipo de dependente incorreto");
        }

        // The name must be filled and fit the 70-character limit checked by the document helper.
        if (!ValidadorDeDocumento.preenchido(dependente.getNmDep(), 70)) {
            esMensagens.adicionarNovoErroNaoNulo("Nome do dependente não preenchido ou incorreto");
        }

        // The birth date must fall between 01/01/1890 and the current moment; the branches are
        // exclusive, so only the first failing bound is reported.
        if (dependente.getDtNascto() == null) {
            esMensagens.adicionarNovoErro("Data de nascimento deve ser preenchida");
        } else if (dependente.getDtNascto().before(TrataData.getDate("01/01/1890"))) {
            esMensagens.adicionarNovoErro("Data de nascimento deve ser maior que 01/01/1890");
        } else if (dependente.getDtNascto().after(new java.util.Date(System.currentTimeMillis()))) {
            esMensagens.adicionarNovoErro("Data de nascimento deve ser menor que a data atual");
        }

        // A CPF is optional in general but must be valid when present.
        if (dependente.getCpfDep() != null && !ValidadorDeDocumento.ehCpfValido(dependente.getCpfDep())) {
            esMensagens.adicionarNovoErro("CPF do dependente informado inválido");
        }

        // The IRRF flag is required. When it is SIM, both CPF and type code become mandatory, so a
        // SIM dependent with neither gets two separate errors.
        if (!ValidadorUtils.preenchido(dependente.getDepIRRF())) {
            esMensagens.adicionarNovoErroNaoVazio("Dependente de IRRF");
        } else if (SimNaoType.SIM.equals(dependente.getDepIRRF())) {
            if (!ValidadorUtils.preenchido(dependente.getCpfDep())) {
                esMensagens.adicionarNovoErro("CPF do dependente é de preenchimento obrigatório");
            }
            if (!ValidadorUtils.preenchido(dependente.getTpDep())) {
                esMensagens.adicionarNovoErro("Tipo dependente é de preenchimento obrigatório");
            }
        }

        // NAO_ENUMERADO is treated the same as null, meaning the user made no choice.
        if (dependente.getDepSF() == null || dependente.getDepSF() == SimNaoType.NAO_ENUMERADO) {
            esMensagens.adicionarNovoErro("Informar se é dependente para fins de recebimento do benefício de salário-família");
        }

        if (dependente.getIncTrab() == null || dependente.getIncTrab() == SimNaoType.NAO_ENUMERADO) {
            esMensagens.adicionarNovoErro("Informar se o dependente tem incapacidade física ou mental para o trabalho");
        }

        // A dependent of type "99" needs a description. Any other type, including an empty one,
        // must not have one.
        if (TABELA_07_TP_DEP_AGREGADO_OUTROS.equals(dependente.getTpDep())) {
            if (!ValidadorUtils.preenchido(dependente.getDescrDep())) {
                esMensagens.adicionarNovoErroNaoVazio("Descrição do dependente");
            }
        } else {
            if (ValidadorUtils.preenchido(dependente.getDescrDep())) {
                esMensagens.adicionarNovoErro("Descrição do dependente não deve ser preenchido");
            }
        }
        
        return esMensagens;
    }
}
