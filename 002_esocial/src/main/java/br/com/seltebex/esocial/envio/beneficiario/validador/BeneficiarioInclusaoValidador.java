/*
 * Validates the data for including a beneficiary and collects every problem found into one
 * EsMensagens instead of stopping at the first. The constructor loads tables 06, 07 and 20 through
 * the connection and converts each to a list of strings. validar checks the CPF, name, dates,
 * race/colour and disability fields one by one. It then passes the address to
 * BeneficiarioEnderecoValidador with tables 06 and 20, and the dependents to
 * BeneficiarioDependenteValidador with table 07.
 */
package br.com.seltebex.esocial.envio.beneficiario.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.beneficiario.vo.edicao.BeneficiarioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.persistence.tabelas.Tabela06Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela07Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela20Persistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class BeneficiarioInclusaoValidador {

    private List<String> tabela06;
    private List<String> tabela07;
    private List<String> tabela20;

    /**
     * The three lists are read once here and kept for every later call to validar on this
     * instance.
     */
    public BeneficiarioInclusaoValidador(Conexao conexao) {
        tabela06 = ValidadorUtils.converte(Tabela06Model.class, new Tabela06Persistence(conexao).buscarRegistros());
        tabela07 = ValidadorUtils.converte(Tabela07Model.class, new Tabela07Persistence(conexao).buscarRegistros());
        tabela20 = ValidadorUtils.converte(Tabela20Model.class, new Tabela20Persistence(conexao).buscarRegistros());
    }

    public EsMensagens validar(BeneficiarioVO vo) {
        EsMensagens esMensagens = new EsMensagens();
        // A null input yields a single error and skips every other check, since each later check
        // reads vo.
        if (vo == null) {
            esMensagens.adicionarNovoErro("Não informadas as informações para validação.");
            return esMensagens;
        }

        if (!ValidadorDeDocumento.ehCpfValido(vo.getCpfBenef())) {
            esMensagens.adicionarNovoErro("CPF incorreto.");
        }

        if (!ValidadorDeDocumento.preenchido(vo.getNmBenefic(), 70)) {
            esMensagens.adicionarNovoErro("Nome não preenchido ou incorreto");
        }

        if (vo.getDtNascto() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de nascimento não preenchida ou incorreta");
        }

        if (vo.getDtInicio() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de início");
        } else {
            // A new Date is built from the time of SEGUNDA_FASE. A start date on that exact
            // instant passes, because before() is false for equal times.
            Date dataInicioObrigatoriedadeDosEventosNaoPeriódicos = new Date(ConstanteDoLayout.SEGUNDA_FASE.getTime());
            if (vo.getDtInicio().before(dataInicioObrigatoriedadeDosEventosNaoPeriódicos)){
                esMensagens.adicionarNovoErro("Data de inicio deve ser igual ou posterior à data de início da obrigatoriedade dos eventos não periódicos");
            }
        }


        if (!ValidadorUtils.preenchido(vo.getRacaCor())) {
            esMensagens.adicionarNovoErroNaoVazio("Raça e cor");
        } else {
            // Being filled is not enough: the NAO_INFORMADO value is rejected too.
            if (vo.getRacaCor().equals(RacaCorType.NAO_INFORMADO)) {
                esMensagens.adicionarNovoErro("Para o campo [racaCor] não pode ser informado o valor [6- Não informado]");
            }
        }

        if (!ValidadorUtils.preenchido(vo.getIncFisMen())) {
            esMensagens.adicionarNovoErroNaoVazio("Beneficiário com doença incapacitante");
        }

        esMensagens.adicionar(new BeneficiarioEnderecoValidador().validar(vo.getEndereco(), tabela06, tabela20));
        // A null dependents list is accepted and skips the dependent checks, while a non-null
        // empty list is an error. Only a non-empty list reaches the dependent validator with table
        // 07.
        if (vo.getDependentes() != null) {
            if (vo.getDependentes().isEmpty()) {
                esMensagens.adicionarNovoErro("Grupo com os dados do(s) dependente(s) não pode ser informado vazio");
            } else {
                esMensagens.adicionar(BeneficiarioDependenteValidador.validar(vo.getDependentes(), tabela07));
            }
        }

        return  esMensagens;
    }
}
