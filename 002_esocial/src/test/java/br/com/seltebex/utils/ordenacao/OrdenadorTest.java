package br.com.seltebex.utils.ordenacao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class OrdenadorTest {

    public static class Item {
        private final String nome;
        private final Integer valor;
        private final Item pai;

        Item(String nome, Integer valor, Item pai) {
            this.nome = nome;
            this.valor = valor;
            this.pai = pai;
        }

        public String getNome() {
            return nome;
        }

        public Integer getValor() {
            return valor;
        }

        public Item getPai() {
            return pai;
        }
    }

    private static List<String> nomes(List<Item> itens) {
        return itens.stream().map(Item::getNome).collect(Collectors.toList());
    }

    private final List<Item> itens = Arrays.asList(
            new Item("b", 2, null), new Item("nulo", null, null), new Item("c", 3, null), new Item("a", 1, null));

    @Test
    void ordenarAscColocaNulosPrimeiro() {
        assertEquals(Arrays.asList("nulo", "a", "b", "c"), nomes(Ordenador.ordenarAsc(itens, "valor")));
    }

    @Test
    void ordenarDescEhOInversoDoAscComNulosPorUltimo() {
        assertEquals(Arrays.asList("c", "b", "a", "nulo"), nomes(Ordenador.ordenarDesc(itens, "valor")));
    }

    @Test
    void segundaPropriedadeSoDesempataAPrimeira() {
        List<Item> empatados = Arrays.asList(new Item("y", 1, null), new Item("x", 1, null), new Item("z", 0, null));
        assertEquals(Arrays.asList("z", "x", "y"), nomes(Ordenador.ordenarAsc(empatados, new String[] { "valor", "nome" })));
    }

    @Test
    void caminhoAninhadoOrdenaPelaPropriedadeDoObjetoInterno() {
        LinkedHashSet<Item> filhos = new LinkedHashSet<>(Arrays.asList(
                new Item("filhoDe1", 0, new Item("p1", 1, null)),
                new Item("semPai", 0, null),
                new Item("filhoDe5", 0, new Item("p5", 5, null))));
        assertEquals(Arrays.asList("filhoDe5", "filhoDe1", "semPai"), nomes(Ordenador.ordenarDesc(filhos, "pai.valor")));
    }

    @Test
    void naoAlteraAColecaoRecebida() {
        Ordenador.ordenarAsc(itens, "valor");
        assertEquals(Arrays.asList("b", "nulo", "c", "a"), nomes(itens));
    }
}
