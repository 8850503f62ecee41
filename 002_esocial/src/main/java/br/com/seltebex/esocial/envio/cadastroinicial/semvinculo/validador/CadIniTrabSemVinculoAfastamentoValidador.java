/*
 * Checks a worker's temporary-absence block and returns the collected error messages, or an empty
 * set when there is no absence. It checks the start date against the contract start and a fixed
 * layout cutoff. It then checks the reason code against table 18 and its compatibility with the
 * worker's category.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.tabela.TabelaValidador;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CadIniTrabSemVinculoAfastamentoValidador {

    public static EsMensagens validar(CadIniTrabSemVinculoAfastamentoVO afastamento, Date dataInicio, List<String> tabela18,
            Map<String, String> mapTabela18, String codCateg) {
        
        EsMensagens esMensagens = new EsMensagens();
        // A missing absence block is valid; only a present one is checked.
        if (afastamento == null) {
            return esMensagens;
        }

        if (afastamento.getDtIniAfast() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de início do afastamento");
        } else {
            // Both dates are cut to midnight so that only the day counts; an absence at 08:00 on
            // the same day the contract starts at 10:00 is accepted. A null contract start skips
            // this check.
            if (dataInicio != null && TrataData.ajustaHoraParaZeroHoras(afastamento.getDtIniAfast()).before(
                    TrataData.ajustaHoraParaZeroHoras(dataInicio))) {
                esMensagens.adicionarNovoErro("Data de início do afastamento deve ser igual ou posterior à data de início do TSVE");
            }
            // The check uses "not before", so a start date exactly equal to the cutoff is also
            // rejected.
            if (!new Timestamp(afastamento.getDtIniAfast().getTime()).before(ConstanteDoLayout.SEGUNDA_FASE)) {
                esMensagens.adicionarNovoErro("Data de início do afastamento deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos");
            }
        }

        if (!ValidadorUtils.possuiValor(afastamento.getCodMotAfast(), tabela18)) {
            esMensagens.adicionarNovoErro("Código do motivo de afastamento temporário não preenchido ou incorreto");
        }
        
        // This runs even when the code failed the previous check, so an empty or unknown code can
        // produce both messages.
        if (!TabelaValidador.validarTabelaCodCategEhCompativel(mapTabela18, codCateg, afastamento.getCodMotAfast())) {
            esMensagens.adicionarNovoErro("Código do motivo de afastamento não é compatível com o código da categoria: "
                    + codCateg);
        }
        
        return esMensagens;
    }

}
