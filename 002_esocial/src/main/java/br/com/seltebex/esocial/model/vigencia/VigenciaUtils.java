/*
 * Does month arithmetic on yyyymm integers and keeps the validity windows of adjacent record
 * versions from overlapping. The adjust methods shorten the previous version and persist it
 * through conexao.atualizar, but only change the current version in memory, so the caller must
 * save it. None of them begin or commit anything, so the caller runs them inside its own
 * transaction.
 */
package br.com.seltebex.esocial.model.vigencia;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;

public class VigenciaUtils {



	/**
	 * Subtracts one month, for example 202101 becomes 202100, which gives month 0 and rolls back
	 * to 202012. A null input gives null.
	 */
	public static Integer retornarDataAnterior(Integer data) {
		if (data == null) {
			return null;
		}
		data = data - 1;
		Integer ano = data / 100;
		Integer mes = data % 100;
		if (mes == 0) {
			ano = ano - 1;
			mes = 12;
		}
		return (ano * 100) + mes;
	}

	/**
	 * Same as retornarDataAnterior, under the competence name.
	 */
	public static Integer retornarVigenciaAnterior(Integer competencia) {
		return retornarDataAnterior(competencia);
	}

	/**
	 * Adds one month, for example 202112 becomes 202113, which gives month 13 and rolls over to
	 * 202201.
	 */
	public static Integer retornarDataPosterior(Integer data) {
		if (data == null) {
			return null;
		}
		data = data + 1;
		Integer ano = data / 100;
		Integer mes = data % 100;
		if (mes == 13) {
			ano = ano + 1;
			mes = 1;
		}
		return (ano * 100) + mes;
	}

	public static Integer retornarVigenciaPosterior(Integer competencia) {
		return retornarDataPosterior(competencia);
	}



	/**
	 * If the current version starts on or before the previous one's end, the previous one now ends
	 * the month before. With previous 202101–202112 and current from 202106, the previous version
	 * becomes 202101–202105. If the current version reaches the next one's start, it is cut to end
	 * the month before that start. The compared values must not be null, because <= and >= unbox
	 * them.
	 */
	public static EmpregadorModel ajustarVigenciaComTransasaoAberta(
			EmpregadorModel atual, EmpregadorModel anterior, EmpregadorModel posterior, Conexao conexao) {
		if (atual == null) {
			return null;
		}
		if (anterior != null && atual.getIniValid() <= anterior.getFimValid()) {
			anterior.setFimValid(retornarDataAnterior(atual.getIniValid()));
			conexao.atualizar(anterior);
		}
		if (posterior != null && atual.getFimValid() >= posterior.getIniValid()) {
			atual.setFimValid(retornarDataAnterior(posterior.getIniValid()));
		}
		return atual;
	}

	/**
	 * When the current version is removed, the previous one takes over its end, so no gap is left
	 * in the timeline.
	 */
	public static void ajustarVigenciaExclusaoComTransasaoAberta(
			EmpregadorModel atual, EmpregadorModel anterior, Conexao conexao) {
		if (atual == null || anterior == null) {
			return;
		}
		anterior.setFimValid(atual.getFimValid());
		conexao.atualizar(anterior);
	}

	/**
	 * The same overlap rule as for employers, using the InicioValidade and FimValidade accessors.
	 */
	public static EstabelecimentoModel ajustarVigenciaComTransasaoAberta(
			EstabelecimentoModel atual, EstabelecimentoModel anterior, EstabelecimentoModel posterior, Conexao conexao) {
		if (atual == null) {
			return null;
		}
		if (anterior != null && atual.getInicioValidade() <= anterior.getFimValidade()) {
			anterior.setFimValidade(retornarDataAnterior(atual.getInicioValidade()));
			conexao.atualizar(anterior);
		}
		if (posterior != null && atual.getFimValidade() >= posterior.getInicioValidade()) {
			atual.setFimValidade(retornarDataAnterior(posterior.getInicioValidade()));
		}
		return atual;
	}

	public static void ajustarVigenciaExclusaoComTransasaoAberta(
			EstabelecimentoModel atual, EstabelecimentoModel anterior, Conexao conexao) {
		if (atual == null || anterior == null) {
			return;
		}
		anterior.setFimValidade(atual.getFimValidade());
		conexao.atualizar(anterior);
	}

	/**
	 * The same rule for tributary allocation versions.
	 */
	public static LotacaoTributariaModel ajustarVigenciaComTransasaoAberta(
			LotacaoTributariaModel atual, LotacaoTributariaModel anterior, LotacaoTributariaModel posterior, Conexao conexao) {
		if (atual == null) {
			return null;
		}
		if (anterior != null && atual.getInicioValidade() <= anterior.getFimValidade()) {
			anterior.setFimValidade(retornarDataAnterior(atual.getInicioValidade()));
			conexao.atualizar(anterior);
		}
		if (posterior != null && atual.getFimValidade() >= posterior.getInicioValidade()) {
			atual.setFimValidade(retornarDataAnterior(posterior.getInicioValidade()));
		}
		return atual;
	}

	public static void ajustarVigenciaExclusaoComTransasaoAberta(
			LotacaoTributariaModel atual, LotacaoTributariaModel anterior, Conexao conexao) {
		if (atual == null || anterior == null) {
			return;
		}
		anterior.setFimValidade(atual.getFimValidade());
		conexao.atualizar(anterior);
	}

	/**
	 * The same rule for process information versions.
	 */
	public static InformacaoProcessoModel ajustarVigenciaComTransasaoAberta(
			InformacaoProcessoModel atual, InformacaoProcessoModel anterior, InformacaoProcessoModel posterior, Conexao conexao) {
		if (atual == null) {
			return null;
		}
		if (anterior != null && atual.getInicioValidade() <= anterior.getFimValidade()) {
			anterior.setFimValidade(retornarDataAnterior(atual.getInicioValidade()));
			conexao.atualizar(anterior);
		}
		if (posterior != null && atual.getFimValidade() >= posterior.getInicioValidade()) {
			atual.setFimValidade(retornarDataAnterior(posterior.getInicioValidade()));
		}
		return atual;
	}

	public static void ajustarVigenciaExclusaoComTransasaoAberta(
			InformacaoProcessoModel atual, InformacaoProcessoModel anterior, Conexao conexao) {
		if (atual == null || anterior == null) {
			return;
		}
		anterior.setFimValidade(atual.getFimValidade());
		conexao.atualizar(anterior);
	}

}
