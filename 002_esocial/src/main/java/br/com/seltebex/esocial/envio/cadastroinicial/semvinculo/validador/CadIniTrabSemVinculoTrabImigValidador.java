/*
 * Validates the immigrant-worker group against the admission or exercise date; a null group or a
 * null date yields no messages. From a base date onward a residence time is required, and when it
 * is missing or NAO_ENUMERADO the method returns at once. The ingress-condition rules therefore
 * run only when a residence time is usable or the date is before the base date. Those rules forbid
 * conditions 2 and 5 for INDETERMINADO and condition 1 for DETERMINADO.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoTrabImigVO;
import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CadIniTrabSemVinculoTrabImigValidador {
    public static EsMensagens validar(CadIniTrabSemVinculoTrabImigVO trabImig, Date dataAdmOuExerc) {
        EsMensagens esMensagens = new EsMensagens();
        if (trabImig == null || dataAdmOuExerc == null) {
            return esMensagens;
        }
        // Both sides are cut to midnight so that equals matches an admission on the base date
        // itself, whatever its hour.
        var dataBase = TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("2021-05-10", "yyyy-MM-dd"));
        var dtAdmOuExerc = TrataData.ajustaHoraParaZeroHoras(dataAdmOuExerc);
        // A partir da data base, o tempo de residencia passa a ser obrigatorio
        if ((dtAdmOuExerc.equals(dataBase) || dtAdmOuExerc.after(dataBase)) && (trabImig.getTmpResid() == null || trabImig.getTmpResid().equals(TempoResidenciaImigranteType.NAO_ENUMERADO))){
            esMensagens.adicionarNovoErroNaoVazio("Tempo de resid\u00eancia");
            return esMensagens;
        }
        // Calling equals on the constant keeps these checks working when tmpResid or condIng is
        // null, which can happen for dates before the base date.
        if (TempoResidenciaImigranteType.INDETERMINADO.equals(trabImig.getTmpResid()) && (CondicaoIngressoImigranteType.COND_INGR_2.equals(trabImig.getCondIng()) || CondicaoIngressoImigranteType.COND_INGR_5.equals(trabImig.getCondIng()))) {
            esMensagens.adicionarNovoErro("Para Tempo de resid\u00eancia [" + descricaoCompleta(TempoResidenciaImigranteType.INDETERMINADO) + "] n\u00e3o pode ser informado Condi\u00e7\u00e3o de ingresso 2 e 5");
        }
        if (TempoResidenciaImigranteType.DETERMINADO.equals(trabImig.getTmpResid()) && CondicaoIngressoImigranteType.COND_INGR_1.equals(trabImig.getCondIng())) {
            esMensagens.adicionarNovoErro("Para Tempo de resid\u00eancia [" + descricaoCompleta(TempoResidenciaImigranteType.DETERMINADO) + "] n\u00e3o pode ser informado Condi\u00e7\u00e3o de ingresso 1");
        }
        return esMensagens;
    }

    /**
     * Builds the label used in messages: export code, a hyphen, then the description.
     */
    private static String descricaoCompleta(TempoResidenciaImigranteType tmpResid) {
        return tmpResid.getCodigoExportacao() + " - " + tmpResid.getDescricao();
    }
}
