/*
 * Checks an employee-data change for an eSocial worker record and gathers every problem as
 * messages instead of stopping at the first one. It first requires the change itself and a change
 * date no more than MAXIMO_DIAS_APOS_DATA_ATUAL days ahead of now. It then hands the nested worker
 * data, the lookup tables and the change date to TrabalhadorDadosTrabalhadorValidador and merges
 * whatever that returns.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorAlteracaoVO;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class TrabalhadorAlteracaoValidador {

    /**
     * Day limit used both to build the latest accepted change date and in the error text.
     */
    private static Integer MAXIMO_DIAS_APOS_DATA_ATUAL = 180;

    public static EsMensagens validar(TrabalhadorAlteracaoVO alteracao, Date dataAdmOuExercOuInic, RegimeTrabalhistaType tpRegTrab, RegimePrevidenciarioType tpRegPrev, List<String> tabela06, List<String> tabela20, List<String> tabela07) {
        EsMensagens esMensagens = new EsMensagens();
        if (alteracao == null) {
            esMensagens.adicionarNovoErro("Dados da alteração não preenchido");
            return esMensagens;
        }

        if (alteracao.getDtAlteracao() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data alteração");
        } else {
            // The limit is now plus 180 days and after() is strict: with today as day D, a change
            // dated D+180 passes and D+181 fails.
            Date dataAtualMaisLimite = TrataData.adicionarDiasToDate(TrataData.getAgoraCalendar(), MAXIMO_DIAS_APOS_DATA_ATUAL);
            if (alteracao.getDtAlteracao().after(dataAtualMaisLimite)) {
                esMensagens.adicionarNovoErro("Data alteração superior a " + MAXIMO_DIAS_APOS_DATA_ATUAL);
            }
        }
        // This runs even when the change date is missing or already rejected, so the nested checks
        // still report their own errors; a null date reaches them as null.
        esMensagens.adicionar(TrabalhadorDadosTrabalhadorValidador.validar(alteracao.getDadosTrabalhador(), dataAdmOuExercOuInic, tpRegTrab, tpRegPrev, tabela06, tabela20, tabela07, alteracao.getDtAlteracao()));

        return esMensagens;
    }
}
