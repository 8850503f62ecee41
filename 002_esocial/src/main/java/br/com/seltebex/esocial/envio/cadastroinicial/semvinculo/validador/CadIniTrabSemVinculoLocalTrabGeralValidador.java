/*
 * Validates the general-workplace group against the worker category and start date, and returns
 * the collected EsMensagens. A missing date or category produces no messages at all. For
 * categories in the mandatory list, the group is required from a fixed cut-off onward and its
 * fields are checked whenever it is present; for every other category the group must be absent.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CadIniTrabSemVinculoLocalTrabGeralValidador {

    /**
     * The cut-off is set to midnight and computed once when the class loads, so start dates on or
     * after it are compared against a whole day.
     */
    private static final Date DATA_OBRIGATORIEDADE_PREENCHIMENTO = TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("22/01/2024"));

    public static EsMensagens validar(CadIniTrabSemVinculoLocalTrabGeralVO localTrabGeral, String codCateg, Date dtInicio) {
        EsMensagens esMensagens = new EsMensagens();
        if(dtInicio == null) {
            return esMensagens;
        }
        if (codCateg == null) {
            return esMensagens;
        }
        if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEGORIA_OBRIGATORIEDADE_LOCAL_TRAB_GERAL)) {
            // Using !before means a start date equal to the cut-off already counts as mandatory;
            // before the cut-off, a missing group is accepted by the next check.
            if(!dtInicio.before(DATA_OBRIGATORIEDADE_PREENCHIMENTO) && localTrabGeral == null) {
                esMensagens.adicionarNovoErro("Local de trabalho geral deve ser preenchido para a categoria [" + codCateg + "]");
                return esMensagens;
            }
            if(localTrabGeral == null) {
                return esMensagens;
            }
            if(!ValidadorUtils.possuiValor(localTrabGeral.getTpInsc(), ValidadorUtils.LISTA_TIPO_INSCRICAO_LOCAL_TRAB_GERAL)) {
                esMensagens.adicionarNovoErro("Tipo de inscri\u00e7\u00e3o no grupo localTrabGeral n\u00e3o preenchido ou incorreto");
            }
            // This length check and the CNPJ check below run independently, so a bad number with
            // type "1" can produce both messages.
            if (!ValidadorUtils.preenchido(localTrabGeral.getNrInsc(), 12, 14)) {
                esMensagens.adicionarNovoErroNaoVazio("N\u00famero de inscri\u00e7\u00e3o do contribuinte no grupo localTrabGeral");
            }
            if (ValidadorUtils.preenchido(localTrabGeral.getTpInsc())) {
                // Only inscription type "1" gets a CNPJ digit check; other accepted types are
                // checked for length only.
                if (localTrabGeral.getTpInsc().equals("1") && !ValidadorDeDocumento.ehCnpjValido(localTrabGeral.getNrInsc())) {
                    esMensagens.adicionarNovoErro("N\u00famero de inscri\u00e7\u00e3o do contribuinte no grupo localTrabGeral n\u00e3o corresponde a um CNPJ v\u00e1lido");
                }
            }
            // The complementary description is optional; when filled, it is rejected only if it
            // exceeds 80 characters.
            if (ValidadorUtils.preenchido(localTrabGeral.getDescComp()) && (ValidadorUtils.menorTamanhoMin(localTrabGeral.getDescComp(), 1) || ValidadorUtils.maiorTamanhoMax(localTrabGeral.getDescComp(), 80))) {
                esMensagens.adicionarNovoErro("Descri\u00e7\u00e3o complementar do local de trabalho excedeu o tamanho");
            }
        } else {
            if (localTrabGeral != null) {
                esMensagens.adicionarNovoErro("Local de trabalho geral n\u00e3o deve ser preenchido para a categoria [" + codCateg + "]");
            }
        }
        return esMensagens;
    }
}
