/*
 * Keeps one shared registry of perApur values whose execution is in progress.
 * podeIniciarExecucaoDoPerApur claims a value, returning false if it is already held, and
 * removerExecucaoPerApur releases it. Both methods are synchronized, so check-and-add is atomic. A
 * caller that never releases leaves that value blocked.
 */
package br.com.seltebex.esocial.business.integracao.s1299;

import java.util.ArrayList;
import java.util.List;

public class IntegracaoS1299ControleExecucao {

	private List<String> periodos = new ArrayList<>();
	private static IntegracaoS1299ControleExecucao controlador = new IntegracaoS1299ControleExecucao();

	private IntegracaoS1299ControleExecucao() {
		//Não faz nada
	}

	public static IntegracaoS1299ControleExecucao get() {
		if(controlador == null) {
			controlador = new IntegracaoS1299ControleExecucao();
		}
		return controlador;
	}

	public synchronized boolean podeIniciarExecucaoDoPerApur(String perApur) {
		for(String periodo : periodos) {
			if(periodo.equals(perApur)) {
				return false;
			}
		}
		periodos.add(perApur);
		return true;
	}

	public synchronized void removerExecucaoPerApur(String perApur) {
		periodos.remove(perApur);
	}

}
