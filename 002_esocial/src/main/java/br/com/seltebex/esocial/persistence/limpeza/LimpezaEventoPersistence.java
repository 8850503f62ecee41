package br.com.seltebex.esocial.persistence.limpeza;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Lookups behind the cleanup of events never accepted by eSocial. The "em uso" checks count every
 * row that still references the record, deleted logically or not, because any such row blocks a
 * physical delete.
 */
public class LimpezaEventoPersistence {

	private Conexao conexao;

	public LimpezaEventoPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	public List<PendenciaModel> buscarPendencias(UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pendencia ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
		consulta.adicionarParametro("idCliente", idCliente);
		return conexao.buscar(consulta);
	}

	/**
	 * True when a batch item of the event has a receipt number. Each id narrows the match only
	 * when it is not null, so with a null idArquivo only the registro id and the event are
	 * compared. With both ids null nothing identifies the record and the answer is false.
	 */
	public boolean eventoComSucessoDeEnvio(UUID idArquivo, BigInteger idRegistro, ArquivoEsocial arquivo) {
		if (idArquivo == null && idRegistro == null) {
			return false;
		}
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.numeroRecibo IS NOT NULL ");
		consulta.concatenar(" AND loteItem.arquivo = :arquivo ");
		consulta.adicionarParametro("arquivo", arquivo);

		if (idArquivo != null) {
			consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
			consulta.adicionarParametro("idArquivo", idArquivo);
		}
		if (idRegistro != null) {
			consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
			consulta.adicionarParametro("idRegistro", idRegistro);
		}

		return conexao.buscarPrimeiroResultado(consulta) != null;
	}

	public EmpregadorModel buscarEmpregador(BigInteger idEmpregador) {
		return conexao.buscar(EmpregadorModel.class, idEmpregador);
	}

	public InformacaoProcessoModel buscarProcesso(UUID idInformacaoProcesso) {
		return conexao.buscar(InformacaoProcessoModel.class, idInformacaoProcesso);
	}

	public EstabelecimentoModel buscarEstabelecimento(UUID idEstabelecimento) {
		return conexao.buscar(EstabelecimentoModel.class, idEstabelecimento);
	}

	public RubricaModel buscarRubrica(BigInteger idRubrica) {
		return conexao.buscar(RubricaModel.class, idRubrica);
	}

	public LotacaoTributariaModel buscarLotacaoTributaria(UUID idLotacaoTributaria) {
		return conexao.buscar(LotacaoTributariaModel.class, idLotacaoTributaria);
	}

	/**
	 * Links (worker and contract) of the contract with vínculo whose id is given.
	 */
	public List<ContratoComVinculoTrabalhadorModel> buscarVinculosContratoComVinculo(BigInteger idContratoTrabalhadorComVinculo) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" WHERE vinculo.contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo = :idContrato ");
		consulta.adicionarParametro("idContrato", idContratoTrabalhadorComVinculo);
		return conexao.buscar(consulta);
	}

	public List<ContratoSemVinculoTrabalhadorModel> buscarVinculosContratoSemVinculo(BigInteger idContratoTrabalhadorSemVinculo) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT vinculo ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" WHERE vinculo.contratoTrabalhadorSemVinculo.idContratoTrabalhadorSemVinculo = :idContrato ");
		consulta.adicionarParametro("idContrato", idContratoTrabalhadorSemVinculo);
		return conexao.buscar(consulta);
	}

	/**
	 * The worker row with the given id, as a list that is empty when the row no longer exists.
	 */
	public List<TrabalhadorModel> buscarTrabalhador(BigInteger idTrabalhador) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT trabalhador ");
		consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
		consulta.concatenar(" WHERE trabalhador.idTrabalhador = :idTrabalhador ");
		consulta.adicionarParametro("idTrabalhador", idTrabalhador);
		return conexao.buscar(consulta);
	}

	public AfastamentoModel buscarAfastamento(BigInteger idAfastamento) {
		return conexao.buscar(AfastamentoModel.class, idAfastamento);
	}

	public CessaoModel buscarCessao(BigInteger idCessao) {
		return conexao.buscar(CessaoModel.class, idCessao);
	}

	public ReintegracaoModel buscarReintegracao(BigInteger idReintegracao) {
		return conexao.buscar(ReintegracaoModel.class, idReintegracao);
	}

	public DesligamentoModel buscarDesligamento(BigInteger idDesligamento) {
		return conexao.buscar(DesligamentoModel.class, idDesligamento);
	}

	public TerminoModel buscarTermino(BigInteger idTermino) {
		return conexao.buscar(TerminoModel.class, idTermino);
	}

	/**
	 * The non-deleted afastamento that an initial registration started: same matricula, start
	 * date and reason.
	 */
	public AfastamentoModel buscarAfastamentoDoCadastroInicial(String matricula, Date dtIniAfast, String codMotAfast, UUID idCliente) {
		return new LimpezaAfastamentoPersistence(conexao).buscarAfastamentoComInicioNoContrato(matricula, dtIniAfast, codMotAfast, idCliente);
	}

	/**
	 * The non-deleted cessão that an initial registration started: same matricula and start date.
	 */
	public CessaoModel buscarCessaoDoCadastroInicial(String matricula, Date dtIniCessao, UUID idCliente) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT cessao ");
		consulta.concatenar(" FROM CessaoModel cessao ");
		consulta.concatenar(" WHERE cessao.dataExclusao IS NULL ");
		consulta.concatenar(" AND cessao.idCliente = :idCliente ");
		consulta.concatenar(" AND cessao.matricula = :matricula ");
		consulta.concatenar(" AND cessao.dtIniCessao = :dtIniCessao ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("dtIniCessao", dtIniCessao);
		return conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * True when anything other than the given link still references the contract with vínculo:
	 * another link, a remuneration, an SST event (S-2210, S-2220, S-2240) or a toxicological exam.
	 */
	public boolean contratoComVinculoEmUso(BigInteger idContratoTrabalhadorComVinculo, BigInteger idVinculoIgnorado) {
		ConsultaComParametros vinculos = new ConsultaComParametros();
		vinculos.concatenar(" SELECT 1 ");
		vinculos.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		vinculos.concatenar(" WHERE vinculo.contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo = :idContrato ");
		vinculos.adicionarParametro("idContrato", idContratoTrabalhadorComVinculo);
		if (idVinculoIgnorado != null) {
			vinculos.concatenar(" AND vinculo.idContratoComVinculoTrabalhador <> :idVinculo ");
			vinculos.adicionarParametro("idVinculo", idVinculoIgnorado);
		}
		if (conexao.buscarPrimeiroResultado(vinculos) != null) {
			return true;
		}

		return existeReferencia("RemuneracaoContratoTrabalhadorComVinculoModel", "contratoComVinculo.idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo)
				|| existeReferencia("ComunicacaoAcidenteTrabalhoModel", "contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo)
				|| existeReferencia("MonitoramentoSaudeTrabalhadorModel", "contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo)
				|| existeReferencia("CondicoesAmbientaisTrabalhoModel", "contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo)
				|| existeReferencia("ExameToxicologicoModel", "contrato.idContratoTrabalhadorComVinculo", idContratoTrabalhadorComVinculo);
	}

	/**
	 * Same rule as contratoComVinculoEmUso, for the contract without vínculo (it has no
	 * toxicological exam).
	 */
	public boolean contratoSemVinculoEmUso(BigInteger idContratoTrabalhadorSemVinculo, BigInteger idVinculoIgnorado) {
		ConsultaComParametros vinculos = new ConsultaComParametros();
		vinculos.concatenar(" SELECT 1 ");
		vinculos.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		vinculos.concatenar(" WHERE vinculo.contratoTrabalhadorSemVinculo.idContratoTrabalhadorSemVinculo = :idContrato ");
		vinculos.adicionarParametro("idContrato", idContratoTrabalhadorSemVinculo);
		if (idVinculoIgnorado != null) {
			vinculos.concatenar(" AND vinculo.idContratoSemVinculoTrabalhador <> :idVinculo ");
			vinculos.adicionarParametro("idVinculo", idVinculoIgnorado);
		}
		if (conexao.buscarPrimeiroResultado(vinculos) != null) {
			return true;
		}

		return existeReferencia("RemuneracaoContratoTrabalhadorSemVinculoModel", "contratoSemVinculo.idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo)
				|| existeReferencia("ComunicacaoAcidenteTrabalhoModel", "contratoTrabalhadorSemVinculo.idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo)
				|| existeReferencia("MonitoramentoSaudeTrabalhadorModel", "contratoTrabalhadorSemVinculo.idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo)
				|| existeReferencia("CondicoesAmbientaisTrabalhoModel", "contratoTrabalhadorSemVinculo.idContratoTrabalhadorSemVinculo", idContratoTrabalhadorSemVinculo);
	}

	/**
	 * True when a contract link (with or without vínculo) or a toxicological exam still references
	 * the worker. Links with id idVinculoIgnorado, and links to the contract idContratoIgnorado,
	 * are left out of the count only in the link table of their kind (with vínculo when
	 * ignoradosComVinculo). Ids of the two kinds come from separate counters, so a link of the
	 * other kind with that same id still counts.
	 */
	public boolean trabalhadorEmUso(BigInteger idTrabalhador, BigInteger idVinculoIgnorado, BigInteger idContratoIgnorado, boolean ignoradosComVinculo) {
		ConsultaComParametros comVinculo = new ConsultaComParametros();
		comVinculo.concatenar(" SELECT 1 ");
		comVinculo.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		comVinculo.concatenar(" WHERE vinculo.trabalhador.idTrabalhador = :idTrabalhador ");
		comVinculo.adicionarParametro("idTrabalhador", idTrabalhador);
		if (ignoradosComVinculo && idVinculoIgnorado != null) {
			comVinculo.concatenar(" AND vinculo.idContratoComVinculoTrabalhador <> :idVinculo ");
			comVinculo.adicionarParametro("idVinculo", idVinculoIgnorado);
		}
		if (ignoradosComVinculo && idContratoIgnorado != null) {
			comVinculo.concatenar(" AND vinculo.contratoTrabalhadorComVinculo.idContratoTrabalhadorComVinculo <> :idContrato ");
			comVinculo.adicionarParametro("idContrato", idContratoIgnorado);
		}
		if (conexao.buscarPrimeiroResultado(comVinculo) != null) {
			return true;
		}

		ConsultaComParametros semVinculo = new ConsultaComParametros();
		semVinculo.concatenar(" SELECT 1 ");
		semVinculo.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		semVinculo.concatenar(" WHERE vinculo.trabalhador.idTrabalhador = :idTrabalhador ");
		semVinculo.adicionarParametro("idTrabalhador", idTrabalhador);
		if (!ignoradosComVinculo && idVinculoIgnorado != null) {
			semVinculo.concatenar(" AND vinculo.idContratoSemVinculoTrabalhador <> :idVinculo ");
			semVinculo.adicionarParametro("idVinculo", idVinculoIgnorado);
		}
		if (!ignoradosComVinculo && idContratoIgnorado != null) {
			semVinculo.concatenar(" AND vinculo.contratoTrabalhadorSemVinculo.idContratoTrabalhadorSemVinculo <> :idContrato ");
			semVinculo.adicionarParametro("idContrato", idContratoIgnorado);
		}
		if (conexao.buscarPrimeiroResultado(semVinculo) != null) {
			return true;
		}

		return existeReferencia("ExameToxicologicoModel", "trabalhador.idTrabalhador", idTrabalhador);
	}

	/**
	 * True when a worker other than idTrabalhadorIgnorado, or a beneficiary other than
	 * idBeneficiarioIgnorado, still references the person.
	 */
	public boolean pessoaEmUso(BigInteger idPessoa, BigInteger idTrabalhadorIgnorado, BigInteger idBeneficiarioIgnorado) {
		ConsultaComParametros trabalhadores = new ConsultaComParametros();
		trabalhadores.concatenar(" SELECT 1 ");
		trabalhadores.concatenar(" FROM TrabalhadorModel trabalhador ");
		trabalhadores.concatenar(" WHERE trabalhador.pessoa.idPessoa = :idPessoa ");
		trabalhadores.adicionarParametro("idPessoa", idPessoa);
		if (idTrabalhadorIgnorado != null) {
			trabalhadores.concatenar(" AND trabalhador.idTrabalhador <> :idTrabalhador ");
			trabalhadores.adicionarParametro("idTrabalhador", idTrabalhadorIgnorado);
		}
		if (conexao.buscarPrimeiroResultado(trabalhadores) != null) {
			return true;
		}

		ConsultaComParametros beneficiarios = new ConsultaComParametros();
		beneficiarios.concatenar(" SELECT 1 ");
		beneficiarios.concatenar(" FROM BeneficiarioModel beneficiario ");
		beneficiarios.concatenar(" WHERE beneficiario.pessoa.idPessoa = :idPessoa ");
		beneficiarios.adicionarParametro("idPessoa", idPessoa);
		if (idBeneficiarioIgnorado != null) {
			beneficiarios.concatenar(" AND beneficiario.idBeneficiario <> :idBeneficiario ");
			beneficiarios.adicionarParametro("idBeneficiario", idBeneficiarioIgnorado);
		}
		return conexao.buscarPrimeiroResultado(beneficiarios) != null;
	}

	/**
	 * entidade and caminhoId are fixed names from this class, never user input; only the id is a
	 * parameter.
	 */
	private boolean existeReferencia(String entidade, String caminhoId, BigInteger id) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT 1 ");
		consulta.concatenar(" FROM " + entidade + " referencia ");
		consulta.concatenar(" WHERE referencia." + caminhoId + " = :id ");
		consulta.adicionarParametro("id", id);
		return conexao.buscarPrimeiroResultado(consulta) != null;
	}
}
