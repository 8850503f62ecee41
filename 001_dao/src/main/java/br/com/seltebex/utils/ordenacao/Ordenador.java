package br.com.seltebex.utils.ordenacao;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Ordena colecoes de objetos pelas propriedades informadas (nome de getter, ou campo quando nao ha
 * getter). Uma propriedade pode ser um caminho, como "trabalhador.dataInicio".
 * <p>
 * Sempre devolve uma nova lista; a colecao recebida nao e alterada. A ordenacao e estavel, e as
 * propriedades sao comparadas na ordem informada (a segunda so desempata a primeira).
 * Um valor null (inclusive quando um objeto intermediario do caminho e null) vale menos que qualquer
 * outro: vem primeiro em ordenarAsc e por ultimo em ordenarDesc.
 */
public final class Ordenador {

    private Ordenador() {
    }

    public static <T> List<T> ordenarAsc(Collection<T> colecao, String... propriedades) {
        return ordenar(colecao, false, propriedades);
    }

    public static <T> List<T> ordenarDesc(Collection<T> colecao, String... propriedades) {
        return ordenar(colecao, true, propriedades);
    }

    private static <T> List<T> ordenar(Collection<T> colecao, boolean decrescente, String... propriedades) {
        List<T> lista = colecao == null ? new ArrayList<>() : new ArrayList<>(colecao);
        if (propriedades == null || propriedades.length == 0) {
            return lista;
        }
        Comparator<T> comparador = (a, b) -> {
            for (String propriedade : propriedades) {
                int resultado = compararValores(lerPropriedade(a, propriedade), lerPropriedade(b, propriedade));
                if (resultado != 0) {
                    return resultado;
                }
            }
            return 0;
        };
        lista.sort(decrescente ? comparador.reversed() : comparador);
        return lista;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static int compararValores(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        if (b instanceof Comparable && b.getClass().isInstance(a)) {
            return -((Comparable) b).compareTo(a);
        }
        return a.toString().compareTo(b.toString());
    }

    private static Object lerPropriedade(Object objeto, String caminho) {
        Object valor = objeto;
        for (String nome : caminho.split("\\.")) {
            if (valor == null) {
                return null;
            }
            valor = lerPropriedadeSimples(valor, nome);
        }
        return valor;
    }

    private static Object lerPropriedadeSimples(Object objeto, String nome) {
        try {
            for (PropertyDescriptor descritor : Introspector.getBeanInfo(objeto.getClass()).getPropertyDescriptors()) {
                Method leitura = descritor.getReadMethod();
                if (descritor.getName().equals(nome) && leitura != null) {
                    leitura.setAccessible(true);
                    return leitura.invoke(objeto);
                }
            }
            for (Class<?> classe = objeto.getClass(); classe != null; classe = classe.getSuperclass()) {
                try {
                    Field campo = classe.getDeclaredField(nome);
                    campo.setAccessible(true);
                    return campo.get(objeto);
                } catch (NoSuchFieldException e) {
                    // procura na superclasse
                }
            }
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("Não foi possível ler a propriedade '" + nome + "' de "
                    + objeto.getClass().getName(), e);
        }
        throw new IllegalArgumentException("Propriedade '" + nome + "' não existe em " + objeto.getClass().getName());
    }
}
