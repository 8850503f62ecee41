/*
 * Arranges a list of timeline events into a five-slot window around a selected event. The selected
 * one sits in the third slot, the two nearest earlier competences in the second and first, and the
 * two nearest later ones in the fourth and fifth. All placement happens in the list constructor;
 * the no-argument constructor and setters leave slots to be filled directly. Any slot without a
 * matching event stays null.
 */
package br.com.seltebex.esocial.business.linhadotempo;

import br.com.seltebex.utils.ordenacao.Ordenador;

import java.math.BigInteger;
import java.util.List;
import java.util.stream.Collectors;

public class LinhaTempoVO {

    private LinhaDoTempoEventoVO primeiroEvento;
    private LinhaDoTempoEventoVO segundoEvento;
    private LinhaDoTempoEventoVO terceiroEvento;
    private LinhaDoTempoEventoVO quartoEvento;
    private LinhaDoTempoEventoVO quintoEvento;

    public LinhaTempoVO() {
    }

    /**
     * The selected id must match an event in the list, because both filters compare against
     * terceiroEvento's competence. Events whose competence equals the selected one are left out of
     * every other slot. Example: competences 202401, 202402, 202403 (selected) and 202405 give
     * first 202401, second 202402, fourth 202405 and no fifth.
     */
    public LinhaTempoVO(BigInteger idEventoSelecionado, List<LinhaDoTempoEventoVO> listaEventosDaLinhaTempo) {
        // busca e define evento selecionado no terceiro elemento da linha do tempo
        for (LinhaDoTempoEventoVO evento : listaEventosDaLinhaTempo) {
            // If several events carry the selected id, the last one in the list wins.
            if (evento.getId().equals(idEventoSelecionado)) {
                terceiroEvento = evento;
            }
        }
        // busca eventos anteriores ao selecionado e ordena do mais para o menos recente
        List<LinhaDoTempoEventoVO> eventosAnterioresAoSelecionado = listaEventosDaLinhaTempo.stream()
                .filter(evento -> evento.getCompetencia() < terceiroEvento.getCompetencia()).collect(Collectors.toList());
        if (eventosAnterioresAoSelecionado != null && !eventosAnterioresAoSelecionado.isEmpty()) {
            // Sorting by the competencia property, newest first, puts the closest earlier event at
            // index 0.
            eventosAnterioresAoSelecionado = Ordenador.ordenarDesc(eventosAnterioresAoSelecionado, new String[] {"competencia"});
            // evento imediatamente anterior ao selecionado
            if (eventosAnterioresAoSelecionado.size() > 0) {
                segundoEvento = eventosAnterioresAoSelecionado.get(0);
            }
            // segundo evento anterior ao selecionado
            if (eventosAnterioresAoSelecionado.size() > 1) {
                primeiroEvento = eventosAnterioresAoSelecionado.get(1);
            }
        }

        // busca eventos posteriores ao selecionado e ordena do menos para o mais recente
        List<LinhaDoTempoEventoVO> eventosPosterioresAoSelecionado = listaEventosDaLinhaTempo.stream()
                .filter(evento -> evento.getCompetencia() > terceiroEvento.getCompetencia()).collect(Collectors.toList());
        if (eventosPosterioresAoSelecionado != null && !eventosPosterioresAoSelecionado.isEmpty()) {
            // Ascending order puts the closest later event at index 0 and the next one at index 1.
            eventosPosterioresAoSelecionado = Ordenador.ordenarAsc(eventosPosterioresAoSelecionado, new String[] {"competencia"});
            // evento imediatamente posterior ao selecionado
            if (eventosPosterioresAoSelecionado.size() > 0) {
                quartoEvento = eventosPosterioresAoSelecionado.get(0);
            }
            // segundo evento posterior ao selecionado
            if (eventosPosterioresAoSelecionado.size() > 1) {
                quintoEvento = eventosPosterioresAoSelecionado.get(1);
            }
        }

    }

    public LinhaDoTempoEventoVO getPrimeiroEvento() {
        return primeiroEvento;
    }

    public LinhaDoTempoEventoVO getSegundoEvento() {
        return segundoEvento;
    }

    public LinhaDoTempoEventoVO getTerceiroEvento() {
        return terceiroEvento;
    }

    public LinhaDoTempoEventoVO getQuartoEvento() {
        return quartoEvento;
    }

    public LinhaDoTempoEventoVO getQuintoEvento() {
        return quintoEvento;
    }

    public void setPrimeiroEvento(final LinhaDoTempoEventoVO primeiroEvento) {
        this.primeiroEvento = primeiroEvento;
    }

    public void setSegundoEvento(final LinhaDoTempoEventoVO segundoEvento) {
        this.segundoEvento = segundoEvento;
    }

    public void setTerceiroEvento(final LinhaDoTempoEventoVO terceiroEvento) {
        this.terceiroEvento = terceiroEvento;
    }

    public void setQuartoEvento(final LinhaDoTempoEventoVO quartoEvento) {
        this.quartoEvento = quartoEvento;
    }

    public void setQuintoEvento(final LinhaDoTempoEventoVO quintoEvento) {
        this.quintoEvento = quintoEvento;
    }
}
