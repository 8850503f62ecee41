/*
 * Validates the core worker block: name, sex, race/colour, schooling, social name and nationality.
 * It then runs the address, immigrant, disability, dependent and contact validators in that order
 * and merges all their messages. The regime types, lookup tables and dates it receives are passed
 * through to those validators. A null block yields a single error and skips everything else.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorDadosTrabalhadorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class TrabalhadorDadosTrabalhadorValidador {

    public static EsMensagens validar(TrabalhadorDadosTrabalhadorVO dadosTrabalhador, Date dataAdmOuExercOuInic, RegimeTrabalhistaType tpRegTrab, RegimePrevidenciarioType tpRegPrev, List<String> tabela06, List<String> tabela20, List<String> tabela07, Date dtAlteracao) {
        EsMensagens esMensagens = new EsMensagens();
        if (dadosTrabalhador == null) {
            esMensagens.adicionarNovoErro("Dados do trabalhador não preenchido");
            return esMensagens;
        }

        // The name is required, and preenchido's bounds 2 and 70 are applied to it.
        if (!ValidadorUtils.preenchido(dadosTrabalhador.getNmTrab(), 2, 70)) {
            esMensagens.adicionarNovoErro("Nome incorreto");
        }

        if (!ValidadorUtils.preenchido(dadosTrabalhador.getSexo())) {
            esMensagens.adicionarNovoErroNaoVazio("Sexo");
        }

        if (!ValidadorUtils.preenchido(dadosTrabalhador.getRacaCor())) {
            esMensagens.adicionarNovoErroNaoVazio("Raça e cor");
        } else {
            // Race/colour "not informed" is accepted only for reference dates before this cut-off,
            // which is parsed with TrataData's default format.
            Date dataDeCorte = TrataData.getDate("22/04/2024");
            Date dtAlteracaoTratado = null;
            // Without a change date, as when no alteration is involved, today at midnight is the
            // reference, so the cut-off rule is always evaluated.
            if (dtAlteracao == null) {
                dtAlteracaoTratado = TrataData.ajustaHoraParaZeroHoras(new Date());
            } else {
                dtAlteracaoTratado = dtAlteracao;
            }
            // !before() means on or after the cut-off; a reference date equal to the cut-off
            // already rejects NAO_INFORMADO.
            if (!dtAlteracaoTratado.before(dataDeCorte) && dadosTrabalhador.getRacaCor().equals(RacaCorType.NAO_INFORMADO)) {
                esMensagens.adicionarNovoErro("Para o campo [racaCor] não pode ser informado o valor [6- Não informado]");
            }
        }

        if (!ValidadorUtils.preenchido(dadosTrabalhador.getGrauInstr())) {
            esMensagens.adicionarNovoErroNaoVazio("Grau de instrução");
        }

        if (ValidadorUtils.preenchido(dadosTrabalhador.getNmSoc())) {
            if (!ValidadorUtils.tamanhoValido(dadosTrabalhador.getNmSoc(), 2, 70)) {
                esMensagens.adicionarNovoErro("Nome social incorreto");
            }
        }

        // The nationality must be one of the codes in tabela06, checked through possuiValor.
        if (!ValidadorUtils.possuiValor(dadosTrabalhador.getPaisNac(), tabela06)) {
            esMensagens.adicionarNovoErro("País de nacionalidade não preenchido ou incorreto");
        }
        // Each sub-validator builds its own message set; merging them here keeps errors from every
        // section in one result.
        esMensagens.adicionar(TrabalhadorEnderecoValidador.validar(dadosTrabalhador.getEndereco(), tabela20, tabela06));
        esMensagens.adicionar(TrabalhadorTrabImigValidador.validar(dadosTrabalhador.getTrabImig(), dadosTrabalhador.getPaisNac(), dataAdmOuExercOuInic));
        esMensagens.adicionar(TrabalhadorInfoDeficienciaValidador.validar(dadosTrabalhador.getInfoDeficiencia(), tpRegTrab));
        // The raw dtAlteracao is passed, not the adjusted date above, so with no change date the
        // dependent incapacity check is skipped.
        esMensagens.adicionar(TrabalhadorDepententeValidador.validar(dadosTrabalhador.getDependentes(), tabela07, tpRegPrev, dtAlteracao));
        esMensagens.adicionar(TrabalhadorContatoValidador.validar(dadosTrabalhador.getContato()));
        return esMensagens;
    }
}
