/*
 * Reads typed values out of org.json objects, from one key or by walking a path of nested keys,
 * and turns a missing or JSON null value into a Java null instead of an exception. The single-key
 * readers check their arguments, test isNull, then choose a conversion by the exact simple class
 * name of the stored value, so any type they don't list yields null. The path overloads step
 * through every key but the last with getJSONObject and pass the last key to the matching
 * single-key reader. The Date and Timestamp readers build on the String reader, and the array
 * reader wraps a lone object in a list.
 */
package br.com.seltebex.esocial.business.importador.xml;

import br.com.seltebex.esocial.business.importador.ImportadorTrataDataUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImportadorXmlUtils {

    /**
     * Integer 42 gives "42" and Double 1.5 gives "1.5"; a Boolean, JSONObject or JSONArray matches
     * no case and returns null. A call with a single key resolves to this overload, not to the
     * varargs one.
     */
    public static String retornarCampoNoFormatoString(JSONObject json, String campo) {
        if (json == null || campo == null || campo.isBlank()) {
            return null;
        }

        // isNull is true both for a missing key and for JSONObject.NULL, so json.get below never
        // sees either case.
        if(json.isNull(campo)){
            return null;
        }

        Object objeto = json.get(campo);
        String classe = objeto.getClass().getSimpleName();

        // Matching is on the exact simple class name, so only the listed classes themselves match.
        switch (classe) {
            case "Integer":
                return Integer.toString((Integer) objeto);
            case "String":
                return (String) objeto;
            case "Long":
                return Long.toString((Long) objeto);
            case "Double":
                return Double.toString((Double) objeto);
            case "BigInteger":
            case "BigDecimal":
                return objeto.toString();
        }

        return null;
    }

    /**
     * For {"a","b","c"} the loop enters a, then b, and reads c from b. A missing or null step
     * returns null, but a step holding a non-object value makes getJSONObject throw JSONException.
     * With one key the loop does not run and the single-key reader gets it.
     */
    public static String retornarCampoNoFormatoString(JSONObject json, String... campos) {
        if (json == null || campos == null || campos.length == 0) {
            return null;
        }

        int i = 0;
        JSONObject temp = json;
        while (i < campos.length - 1) {
            if(temp.isNull(campos[i])){
                return null;
            }

            temp = temp.getJSONObject(campos[i++]);
        }
        return retornarCampoNoFormatoString(temp, campos[i]);
    }

    public static Integer retornarCampoNoFormatoInteiro(JSONObject json, String campo) {
        if (json == null || campo == null || campo.isBlank()) {
            return null;
        }

        if(json.isNull(campo)){
            return null;
        }

        Object objeto = json.get(campo);
        String classe = objeto.getClass().getSimpleName();

        // Only Integer and String are read: a Long or Double value returns null, and text such as
        // "4.2" or "abc" makes Integer.parseInt throw NumberFormatException.
        switch (classe) {
            case "Integer":
                return (Integer) objeto;
            case "String":
                return Integer.parseInt((String) objeto);
        }

        return null;
    }

    public static Integer retornarCampoNoFormatoInteiro(JSONObject json, String[] campos) {
        if (json == null || campos == null || campos.length == 0) {
            return null;
        }

        int i = 0;
        JSONObject temp = json;
        while (i < campos.length - 1) {
            if(temp.isNull(campos[i])){
                return null;
            }

            temp = temp.getJSONObject(campos[i++]);
        }
        return retornarCampoNoFormatoInteiro(temp, campos[i]);
    }

    public static BigDecimal retornarCampoNoFormatoBigDecimal(JSONObject json, String campo) {
        if (json == null || campo == null || campo.isBlank()) {
            return null;
        }


        if(json.isNull(campo)){
            return null;
        }

        Object objeto = json.get(campo);
        String classe = objeto.getClass().getSimpleName();

        // BigDecimal.valueOf(double) goes through the double's shortest decimal text, so Double
        // 0.1 becomes 0.1 rather than its full binary expansion. A String value matches no case
        // and returns null.
        switch (classe) {
            case "Integer":
                return BigDecimal.valueOf(((Integer) objeto).intValue());
            case "Long":
                return BigDecimal.valueOf(((Long) objeto).longValue());
            case "Double":
                return BigDecimal.valueOf(((Double) objeto).doubleValue());
            case "BigInteger":
                return new BigDecimal((BigInteger) objeto);
            case "BigDecimal":
                return (BigDecimal) objeto;
        }

        return null;
    }

    public static BigInteger retornarCampoNoFormatoBigInteger(JSONObject json, String campo) {
        if (json == null || campo == null || campo.isBlank()) {
            return null;
        }

        if(json.isNull(campo)){
            return null;
        }

        Object objeto = json.get(campo);
        String classe = objeto.getClass().getSimpleName();

        // A Double or String value returns null. A BigDecimal goes through longValue, so 12.9
        // becomes 12 and the fraction is dropped.
        switch (classe) {
            case "Integer":
                return BigInteger.valueOf(((Integer) objeto).intValue());
            case "Long":
                return BigInteger.valueOf(((Long) objeto).longValue());
            case "BigInteger":
                return (BigInteger) objeto;
            case "BigDecimal":
                return BigInteger.valueOf(((BigDecimal) objeto).longValue());
        }

        return null;
    }


    public static Double retornarCampoNoFormatoDouble(JSONObject json, String campo) {
        if (json == null || campo == null || campo.isBlank()) {
            return null;
        }

        if(json.isNull(campo)){
            return null;
        }

        Object objeto = json.get(campo);
        // Only text and numbers are accepted. Text that is not a number throws
        // NumberFormatException.
        if (objeto.getClass().getSimpleName().equals("String")) {
            return Double.parseDouble((String) objeto);
        } else if (objeto.getClass().getSimpleName().equals("Double")) {
            return (Double) objeto;
        } else if (objeto instanceof Number) {
            // Any other Number, such as Integer, Long or BigDecimal, is widened to double; a
            // Boolean falls through to null.
            return ((Number) objeto).doubleValue();
        }
        return null;
    }

    public static Date retornarCampoNoFormatoDate(JSONObject json, String campo) {
        // Numbers are read as their text too, so the converter receives whatever the String reader
        // produced. A missing, null or unlisted-type value returns null without calling the
        // converter.
        String data = retornarCampoNoFormatoString(json, campo);
        if (data == null) {
            return null;
        } else {
            return ImportadorTrataDataUtils.converterDataXml(data);
        }
    }

    public static Date retornarCampoNoFormatoDate(JSONObject json, String[] campos) {
        if (json == null || campos == null || campos.length == 0) {
            return null;
        }

        int i = 0;
        JSONObject temp = json;
        while (i < campos.length - 1) {
            if(temp.isNull(campos[i])){
                return null;
            }

            temp = temp.getJSONObject(campos[i++]);
        }
        return retornarCampoNoFormatoDate(temp, campos[i]);
    }

    public static Timestamp retornarCampoNoFormatoTimestamp(JSONObject json, String campo) {
        Date data = retornarCampoNoFormatoDate(json, campo);
        if (data == null) {
            return null;
        } else {
            // The Timestamp carries the same millisecond instant as the Date.
            return new Timestamp(data.getTime());
        }
    }

    public static Timestamp retornarCampoNoFormatoTimestamp(JSONObject json, String[] campos) {
        Date data = retornarCampoNoFormatoDate(json, campos);
        if (data == null) {
            return null;
        } else {
            return new Timestamp(data.getTime());
        }
    }

    /**
     * optJSONObject yields null both for a missing key and for a value that is not an object, so
     * this overload does not throw on a wrong type. A call with one key resolves here, not to the
     * varargs overload.
     */
    public static JSONObject retornarJson(JSONObject json, String campo) {
        if (json == null || campo == null) {
            return null;
        }

        Optional<JSONObject> objeto = Optional.ofNullable(json.optJSONObject(campo));

        if(objeto.isEmpty()){
            return null;
        }

        return objeto.get();
    }

    public static JSONObject retornarJson(JSONObject json, String... campos) {
        if (json == null || campos == null || campos.length == 0) {
            return null;
        }

        Optional<JSONObject> objeto = Optional.ofNullable(json);

        int i = 0;
        while (i < campos.length - 1) {
            if(objeto.get().isNull(campos[i])){
                return null;
            }

            // getJSONObject throws JSONException rather than returning null, so the isEmpty check
            // below does not catch a non-object step. A missing or null step is caught by isNull
            // first.
            objeto = Optional.ofNullable(objeto.get().getJSONObject(campos[i++]));

            if(objeto.isEmpty()){
                return null;
            }
        }

        // The last key is also read with getJSONObject, so a non-object value there throws instead
        // of returning null.
        if(objeto.get().isNull(campos[i])){
            return null;
        }
        return objeto.get().getJSONObject(campos[i]);
    }

    /**
     * Returns null when the path or the last value is missing or null. Otherwise it returns the
     * array's elements, which gives an empty list for an empty array, or a one-element list
     * holding the object.
     */
    public static List<Object> retornarJsonArray(JSONObject json, String... campos) {
        if (json == null || campos == null || campos.length == 0) {
            return null;
        }

        Optional<JSONObject> objeto = Optional.ofNullable(json);

        int i = 0;
        while (i < campos.length - 1) {
            if(objeto.get().isNull(campos[i])){
                return null;
            }

            objeto = Optional.ofNullable(objeto.get().getJSONObject(campos[i++]));

            if(objeto.isEmpty()){
                return null;
            }
        }

        if(objeto.get().isNull(campos[i])){
            return null;
        }

        List<Object> lista = new ArrayList<>();

        // optJSONArray returns null for any non-array value, which sends objects to the else
        // branch; a plain value there makes getJSONObject throw JSONException.
        if(objeto.get().optJSONArray(campos[i]) != null){
            JSONArray listaJson = objeto.get().optJSONArray(campos[i]);
            for(Object elemento : listaJson){
                lista.add(elemento);
            }
        }else {
            // elemento único vem como objeto, não como array
            lista.add(objeto.get().getJSONObject(campos[i]));
        }

        return lista;
    }

}
