package br.com.seltebex.esocial.business.periodico.vo;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen of the periodic events: one group of events per remuneration, followed by the
 * group of payments.
 */
@Getter
@Setter
public class PeriodicoListagemDetalhadoVO {

	private List<List<PeriodicoDetalhadoVO>> periodicosDetalhados = new ArrayList<>();

	/**
	 * Adds the list as one group, kept in the order of the calls; an empty list is kept too.
	 */
	public void addPeriodicoDetalhado(List<PeriodicoDetalhadoVO> periodicoDetalhado) {
		periodicosDetalhados.add(periodicoDetalhado);
	}
}
