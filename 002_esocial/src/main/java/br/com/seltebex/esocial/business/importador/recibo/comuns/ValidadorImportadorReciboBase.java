/*
 * Checks that each field of an ImportadorReciboBase is non-null and adds one error message per
 * missing field to the given return object, which is then handed back so the call can be chained.
 */
package br.com.seltebex.esocial.business.importador.recibo.comuns;

import br.com.seltebex.esocial.business.importador.recibo.ImportadorReciboRetorno;

public class ValidadorImportadorReciboBase
{
    /**
     * The checks are independent, so every missing field is reported in one pass, in field order;
     * only null fails, an empty string passes. recibo must not be null because it is read at once,
     * while retorno is touched only when a field is missing.
     */
    public static ImportadorReciboRetorno validar(ImportadorReciboBase recibo, ImportadorReciboRetorno retorno)
    {
        if (recibo.getDhRecepcao() == null)
        {
            retorno.adicionarErro(montarMsgDeErro("data da recepção"));
        }

        if (recibo.getDhProcessamento() == null)
        {
            retorno.adicionarErro(montarMsgDeErro("data do processamento"));
        }

        if (recibo.getProtocoloEnvioLote() == null)
        {
            retorno.adicionarErro(montarMsgDeErro("protocolo do lote de envio"));
        }

        if (recibo.getTipoEnvio() == null)
        {
            retorno.adicionarErro(montarMsgDeErro("tipo do envio"));
        }

        if (recibo.getCdResposta() == null)
        {
            retorno.adicionarErro(montarMsgDeErro("código da resposta"));
        }

        if (recibo.getDescResposta() == null)
        {
            retorno.adicionarErro(montarMsgDeErro("descrição da resposta"));
        }

        if (recibo.getNrRecibo() == null)
        {
            retorno.adicionarErro(montarMsgDeErro("número do recido"));
        }

        if (recibo.getId() == null)
        {
            retorno.adicionarErro(montarMsgDeErro("ID (identificador do evento)"));
        }

        return retorno;
    }

    /**
     * E.g. "tipo do envio" yields "Campo tipo do envio invalido ou não preenchido.".
     */
    private static String montarMsgDeErro(String campo)
    {
        StringBuilder erro =  new StringBuilder();
        erro.append("Campo ");
        erro.append(campo);
        erro.append(" invalido ou não preenchido.");
        return erro.toString();
    }
}
