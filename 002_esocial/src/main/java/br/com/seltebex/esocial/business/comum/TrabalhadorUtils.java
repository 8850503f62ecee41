/*
 * Returns the worker with the latest start date, taken from a list of workers, from the link set
 * of a contract with or without bond, or from such a contract itself. Each variant sorts
 * descending through Ordenador and takes the first element. The contract overloads pass the
 * contract's links to the set overloads. A null or empty input gives null. The class also builds a
 * short pending-item description from a CPF and a name.
 */
package br.com.seltebex.esocial.business.comum;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.List;
import java.util.Set;

public class TrabalhadorUtils {

	/**
	 * Same steps as the list form of recuperarTrabalhadorAtivo, so both return the same worker for
	 * the same list.
	 */
	public static TrabalhadorModel recuperarUltimoTrabalhadorSemVinculo(List<TrabalhadorModel> listaTrabalhador) {

		if (listaTrabalhador == null || listaTrabalhador.isEmpty()) {
			return null;
		}

		// Sorting descending by dataInicio puts the newest start first: with two workers, the one
		// with the later dataInicio sits at index 0 and is returned.
		List<?> listaOrdenada = Ordenador.ordenarDesc(listaTrabalhador, new String[] { "dataInicio" });

		return (TrabalhadorModel) listaOrdenada.get(0);
	}

	public static TrabalhadorModel recuperarUltimoTrabalhadorSemVinculo(
			Set<ContratoSemVinculoTrabalhadorModel> vinculosContratoTrabalhador) {

		if (vinculosContratoTrabalhador == null || vinculosContratoTrabalhador.isEmpty()) {
			return null;
		}

		// The nested path orders the links by their worker's dataInicio, so the link whose worker
		// started last comes first.
		List<?> listaOrdenada = Ordenador.ordenarDesc(vinculosContratoTrabalhador,
				new String[] { "trabalhador.dataInicio" });

		return ((ContratoSemVinculoTrabalhadorModel) listaOrdenada.get(0)).getTrabalhador();
	}

	public static TrabalhadorModel recuperarUltimoTrabalhadorSemVinculo(ContratoTrabalhadorSemVinculoModel contrato) {

		if (contrato == null) {
			return null;
		}

		// A contract whose link set is null or empty falls through to the null result of the set
		// overload.
		return recuperarUltimoTrabalhadorSemVinculo(contrato.getVinculosContratoTrabalhador());
	}

	public static TrabalhadorModel recuperarTrabalhadorAtivo(List<TrabalhadorModel> listaTrabalhador) {

		if (listaTrabalhador == null || listaTrabalhador.isEmpty()) {
			return null;
		}

		List<?> listaOrdenada = Ordenador.ordenarDesc(listaTrabalhador, new String[] { "dataInicio" });

		return (TrabalhadorModel) listaOrdenada.get(0);
	}

	public static TrabalhadorModel recuperarTrabalhadorAtivo(
			Set<ContratoComVinculoTrabalhadorModel> vinculos) {

		if (vinculos == null || vinculos.isEmpty()) {
			return null;
		}

		List<?> listaOrdenada = Ordenador.ordenarDesc(vinculos,
				new String[] { "trabalhador.dataInicio" });

		return ((ContratoComVinculoTrabalhadorModel) listaOrdenada.get(0)).getTrabalhador();
	}

	public static TrabalhadorModel recuperarTrabalhadorAtivo(ContratoTrabalhadorComVinculoModel contrato) {

		if (contrato == null) {
			return null;
		}

		return recuperarTrabalhadorAtivo(contrato.getVinculosContratoTrabalhador());
	}

	/**
	 * A null contract is safe here, because recuperarTrabalhadorAtivo checks for it and returns
	 * null.
	 */
	public static TrabalhadorModel recuperarTrabalhadorComVinculo(ContratoTrabalhadorComVinculoModel contrato) {

		return recuperarTrabalhadorAtivo(contrato);
	}

	public static String descricaoPendencia(String cpfTrab, String nomeTrab) {
		
		StringBuilder str = new StringBuilder();
		str.append(cpfTrab);
		str.append(" - ");
		str.append(nomeTrab);
		
		
		// The text is "cpf - nome" (a null argument is appended as "null") and goes through
		// ComunsEsocial.limitarString100carateres before it is returned.
		return ComunsEsocial.limitarString100carateres(str.toString());
	}	
}
