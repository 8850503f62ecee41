/*
 * Builds log text that compares a stored value with the value read from XML during receipt import.
 * Equal values give an empty string, so only differences are written. The Date and enum overloads
 * turn their values into strings and hand them to the String version.
 */
package br.com.seltebex.esocial.business.importador.utils;

import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class ImportacaoUtils
{
    /**
     * E.g. field "nome" with stored "A" and XML "B" gives "* Campo: nome\r\nDo Banco: A\r\nDo XML:
     * B\r\n\r\n"; two nulls give "", while null against "" is a difference whose two value lines
     * are both empty.
     */
    public static String montarDescricaoParaArquivoProcessoImportacaoRecibo(String campo, String valorBanco,
            String valorXml)
    {
        if (Objects.equals(valorBanco, valorXml))
            return "";

        StringBuilder erro = new StringBuilder();
        erro.append("* Campo: ");
        erro.append(campo);
        erro.append("\r\n");
        erro.append("Do Banco: ");
        erro.append(valorBanco == null ? "" : valorBanco.toString());
        erro.append("\r\n");
        erro.append("Do XML: ");
        erro.append(valorXml == null ? "" : valorXml.toString());
        erro.append("\r\n");
        erro.append("\r\n");
        return erro.toString();
    }
    
    /**
     * The formatted strings are compared, so two dates that TrataData renders the same with
     * dd/MM/yyyy count as equal.
     */
    public static String montarDescricaoParaArquivoProcessoImportacaoRecibo(String campo, Date valorBanco,
            Date valorXml)
    {
        String strValorBanco = null;
        if (valorBanco != null)
            strValorBanco = TrataData.getDate(valorBanco, "dd/MM/yyyy");
            
        String strValorXml = null;
        if (valorXml != null)
            strValorXml = TrataData.getDate(valorXml, "dd/MM/yyyy");
        
        return montarDescricaoParaArquivoProcessoImportacaoRecibo(campo, strValorBanco, strValorXml);
    }

    public static String montarDescricaoParaArquivoProcessoImportacaoRecibo(String campo, Enum<?> valorBanco,
            Enum<?> valorXml)
    {
        // Enums of different classes are never compared; a fixed message is returned instead,
        // while a null on either side still goes on to the comparison.
        if (valorBanco != null && valorXml != null && valorBanco.getClass() != valorXml.getClass())
            return "Os tipos dos enums devem ser iguais para comparação";
        
        String strValorBanco = null, strValorXml = null;

        // Once both values are known to share a class, comparing name() strings tells the
        // constants apart.
        if (valorBanco != null)
            strValorBanco = valorBanco.name();
        if (valorXml != null)
            strValorXml = valorXml.name();
    
        return montarDescricaoParaArquivoProcessoImportacaoRecibo(campo, strValorBanco, strValorXml);
    }

}
