/*
 * Checks the general workplace group of a bonded contract and returns the collected error
 * messages. A group sent with category code 104 is rejected with one message, and nothing else is
 * checked. A null group yields an empty result for any category. Otherwise the inscription type,
 * the inscription number, the CNPJ validity when the type is "1" and the complementary description
 * are checked independently, so one call can report several errors.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoLocalTrabGeralVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoComVinculoLocalTrabGeralValidador {

    public static EsMensagens validar(ContratoComVinculoLocalTrabGeralVO localTrabGeral, String codCateg) {

        EsMensagens esMensagens = new EsMensagens();

        // The category rule comes first and returns at once, so a forbidden group never also
        // collects field-level messages.
        if (codCateg != null && codCateg.equals("104") && localTrabGeral != null) {
            esMensagens.adicionarNovoErro("Dados local de trabalho geral não deve ser preenchido");
            return esMensagens;
        }

        if (localTrabGeral != null) {

            if (!ValidadorUtils.preenchido(localTrabGeral.getTpInsc()) || !ValidadorUtils.possuiValor(localTrabGeral.getTpInsc(), ValidadorUtils.LISTA_TIPO_INSCRICAO_LOCAL_TRAB_GERAL)) {
                esMensagens.adicionarNovoErro("Tipo de inscrição no grupo localTrabGeral não preenchido ou incorreto");
            }

            if (!ValidadorUtils.preenchido(localTrabGeral.getNrInsc(), 12, 14)) {
                esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do contribuinte no grupo localTrabGeral");
            }

            // This runs only when the type is filled and equals "1", so a number given with any
            // other type is never checked as a CNPJ.
            if (ValidadorUtils.preenchido(localTrabGeral.getTpInsc())
                    && localTrabGeral.getTpInsc().equals("1")
                    && !ValidadorDeDocumento.ehCnpjValido(localTrabGeral.getNrInsc())) {
                esMensagens.adicionarNovoErro("Número de inscrição do contribuinte no grupo localTrabGeral não corresponde a um CNPJ válido");
            }

            // The description is optional: only a filled value is measured, and it fails when
            // either the minimum check with 1 or the maximum check with 80 reports a breach.
            if (ValidadorUtils.preenchido(localTrabGeral.getDescComp()) &&
                    (ValidadorUtils.menorTamanhoMin(localTrabGeral.getDescComp(), 1) ||
                    ValidadorUtils.maiorTamanhoMax(localTrabGeral.getDescComp(), 80))) {
                esMensagens.adicionarNovoErro("Descrição complementar do local de trabalho excedeu o tamanho");
            }

        }

        return esMensagens;

    }
}
