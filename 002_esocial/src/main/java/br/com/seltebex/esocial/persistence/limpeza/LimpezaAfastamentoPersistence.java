/*
 * Reads and deletes the records a cleanup of afastamento (absence) data works on, all through the
 * single Conexao given to the constructor. Each method builds its own ConsultaComParametros,
 * appends the query text, binds the named parameters and runs it with buscar for lists or
 * buscarResultadoUnico for one object. The finders return contracts whose dtIniAfast is on or
 * after ConstanteDoLayout.SEGUNDA_FASE, afastamentos with codMotAfast '15' filtered by the regime
 * and codCateg of the linked contracts, S_2230 pending entries, and the contract with the smallest
 * dataFim for a matricula. excluirRegistrosDeHistoricoDeEnvio uses three private lookups to delete
 * one afastamento's send history. The class keeps no state besides the connection, so calls can
 * come in any order.
 */
package br.com.seltebex.esocial.persistence.limpeza;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class LimpezaAfastamentoPersistence
{
	/**
	 * Every query and delete goes through this connection. In the shown code it is set only in the
	 * constructor and never checked for null, so a null connection fails only when the first
	 * method runs its query.
	 */
	private Conexao conexao;

	public LimpezaAfastamentoPersistence(Conexao conexao)
	{
		this.conexao = conexao;
	}

	/**
	 * Busca todos os contratos com vinculo que possem afastamento
	 */
	public List<ContratoTrabalhadorComVinculoModel> buscarContratosComVinculoComAfastamento(UUID idCliente)
	{
		// The filter uses the contract's own dtIniAfast, not AfastamentoModel. A live contract of
		// the client qualifies when that date is on or after ConstanteDoLayout.SEGUNDA_FASE. A
		// null dtIniAfast makes the >= comparison unknown under SQL rules, so contracts without a
		// date are left out.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.dtIniAfast >= :dataSegundaFase ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("dataSegundaFase", ConstanteDoLayout.SEGUNDA_FASE);

		return conexao.buscar(consulta);
	}
	
	/**
	 * Busca todos os contratos sem vinculo que possam possuir afastamento
	 */
	public List<ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculoComAfastamento(UUID idCliente)
	{
		// Same filter as the bound-contract query, run on ContratoTrabalhadorSemVinculoModel. The
		// two kinds of contract come back in separate lists because they are separate entities.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.dtIniAfast >= :dataSegundaFase ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("dataSegundaFase", ConstanteDoLayout.SEGUNDA_FASE);

		return conexao.buscar(consulta);
	}

	/**
	 * Buscar o afastamento que possui inicio de afastamento correlato ao informado
	 */
	public AfastamentoModel buscarAfastamentoComInicioNoContrato(String matricula, Date dtIniAfast, String codMotAfast, UUID idCliente)
	{
		// All four values must match exactly, together with a null dataExclusao. Unlike
		// buscarAfastamento, the result is not passed through buscarNomeTrabalhador, so nmTrab is
		// not filled here.
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.matricula = :matricula ");
		consulta.concatenar(" AND afastamento.dtIniAfast = :dtIniAfast ");
		consulta.concatenar(" AND afastamento.codMotAfast = :codMotAfast ");
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		consulta.adicionarParametro("dtIniAfast", dtIniAfast);
		consulta.adicionarParametro("codMotAfast", codMotAfast);

		return (AfastamentoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Deletes the S-2230 send history for one afastamento: its pending entry, the errors of its
	 * lote items, then the lote items themselves. The afastamento row is not touched. Errors go before
	 * the lote items because ErroLoteItemModel points to them through the loteItem association.
	 */
	public void excluirRegistrosDeHistoricoDeEnvio(BigInteger idAfastamento)
	{
		// * Exclui o registro de pendência
		PendenciaModel pendencia = buscarPendenciaDeEnvioAfastamento(idAfastamento);
		// The pending entry is fetched as a single result. The null check skips the delete when
		// the afastamento has no pending entry, so the method still goes on to remove errors and
		// lote items.
		if (pendencia != null)
			conexao.excluir(pendencia);

		// * Exclui os registros de erro do lote item
		List<ErroLoteItemModel> errosLoteItem = buscarErroLoteItemDeEnvioAfastamento(idAfastamento);
		// An empty error list deletes nothing. Every error of every S-2230 lote item with this
		// idRegistro is removed.
		errosLoteItem.stream().forEach(erro -> conexao.excluir(erro));

		// * Exclui os registros de lote item
		buscarLotesItemDeEnvioAfastamento(idAfastamento).stream().forEach(loteItem -> conexao.excluir(loteItem));
	}
	
	/**
	 * The pending entry is identified only by the pair arquivo and idRegistro, with idRegistro
	 * compared to the afastamento id. Neither the client nor any dataExclusao is part of the
	 * filter.
	 */
	private PendenciaModel buscarPendenciaDeEnvioAfastamento(BigInteger idAfastamento)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pendencia ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.idRegistro = :idAfastamento ");
		
		consulta.adicionarParametro("evento", ArquivoEsocial.S_2230);
		consulta.adicionarParametro("idAfastamento", idAfastamento);

		return (PendenciaModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * The errors are reached through their loteItem association, so only errors hanging off an
	 * S_2230 lote item with this idRegistro come back. Lote items of other events that share the
	 * same idRegistro number are excluded by the arquivo filter.
	 */
	private List<ErroLoteItemModel> buscarErroLoteItemDeEnvioAfastamento(BigInteger idAfastamento)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT erroLoteItem ");
		consulta.concatenar(" FROM ErroLoteItemModel erroLoteItem ");
		consulta.concatenar(" JOIN erroLoteItem.loteItem loteItem ");
		consulta.concatenar(" WHERE loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.idRegistro = :idAfastamento ");
		consulta.adicionarParametro("evento", ArquivoEsocial.S_2230);
		consulta.adicionarParametro("idAfastamento", idAfastamento);

		return conexao.buscar(consulta);
	}
	
	/**
	 * Uses the same arquivo and idRegistro filter as the error lookup. It returns the parents of
	 * exactly the errors deleted just before, plus any matching lote items that never had an
	 * error.
	 */
	private List<LoteItemModel> buscarLotesItemDeEnvioAfastamento(BigInteger idAfastamento)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT loteItem ");
		consulta.concatenar(" FROM LoteItemModel loteItem ");
		consulta.concatenar(" WHERE loteItem.arquivo = :evento ");
		consulta.concatenar(" AND loteItem.idRegistro = :idAfastamento ");
		
		consulta.adicionarParametro("evento", ArquivoEsocial.S_2230);
		consulta.adicionarParametro("idAfastamento", idAfastamento);

		return conexao.buscar(consulta);
	}

	/**
	 * Appends the results of two queries with no de-duplication. The first takes matriculas on
	 * non-CLT bound contracts. The second takes matriculas on CLT bound contracts whose codCateg
	 * is outside a fixed list. A matricula with live contracts of both regimes can therefore
	 * produce the same afastamento twice when its codCateg is outside that list.
	 */
	public List<AfastamentoModel> buscarAfastamentosDeFeriasParaContratosComVinculoComGrupoPerAquisErrado(UUID idClietne)
	{
		List<AfastamentoModel> afastamentos = new ArrayList<>();
		afastamentos.addAll(buscarAfastamentosDeFeriasParaContratosComVinculosDiferenteClt(idClietne));
		afastamentos.addAll(buscarAfastamentosDeFeriasParaContratosComVinculosCltDifListaCodCateg(idClietne));

		return afastamentos;
	}
	
	/**
	 * An afastamento qualifies when it has codMotAfast '15', a non-null dtInicio and no
	 * dataExclusao, and its matricula appears on any live bound contract of the same client whose
	 * tpRegTrab differs from RegimeTrabalhistaType.CLT. codCateg is not checked in this branch.
	 */
	private List<AfastamentoModel> buscarAfastamentosDeFeriasParaContratosComVinculosDiferenteClt(UUID idClietne)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.dtInicio IS NOT NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		// The motive code is a literal inside the query text, not a bound parameter, so every
		// query in this group has to be edited on its own to change it.
		consulta.concatenar(" AND afastamento.codMotAfast = '15' ");
		consulta.concatenar(" AND afastamento.matricula IN ( ");
		consulta.concatenar("    SELECT contrato.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND contrato.tpRegTrab <> :tpRegTrab ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idClietne);
		consulta.adicionarParametro("tpRegTrab", RegimeTrabalhistaType.CLT);
		
		return conexao.buscar(consulta);
	}

	/**
	 * CLT counterpart of the previous query. The matricula must appear on a live CLT bound
	 * contract, and the afastamento's codCateg must also lie outside the listed codes. A null
	 * codCateg makes NOT IN unknown under SQL rules, so such rows are not returned.
	 */
	private List<AfastamentoModel> buscarAfastamentosDeFeriasParaContratosComVinculosCltDifListaCodCateg(UUID idClietne)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.dtInicio IS NOT NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.codMotAfast = '15' ");
		consulta.concatenar(" AND afastamento.matricula IN ( ");
		consulta.concatenar("    SELECT contrato.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorComVinculoModel contrato ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND contrato.tpRegTrab = :tpRegTrab ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND afastamento.codCateg NOT IN ( ");
		// This list has 19 codes. The three non-statutory queries for unbound contracts use these
		// same codes plus '401', so editing one list does not change the others.
		consulta.concatenar(" '101', '102', '103', '104', '105', '106', '107', '108', '111', '301', '302', '303', '304', '306', '307', '309', '310', '312', '410' ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idClietne);
		consulta.adicionarParametro("tpRegTrab", RegimeTrabalhistaType.CLT);
		
		return conexao.buscar(consulta);
	}

	/**
	 * Appends six queries with no de-duplication, one pair for each sub-record of the unbound
	 * contract: infoDirigenteSindical, infoTrabCedido and infoMandElet. The first query of each
	 * pair takes any codCateg when the sub-record's tpRegTrab equals ESTATUTARIO. The second takes
	 * only codCateg outside a 20-code list when tpRegTrab differs. A matricula reached through
	 * several sub-records or contracts can repeat afastamentos in the result.
	 */
	public List<AfastamentoModel> buscarAfastamentosDeFeriasParaContratosSemVinculoComGrupoPerAquisErrado(UUID idClietne)
	{
		List<AfastamentoModel> afastamentos = new ArrayList<>();
		afastamentos.addAll(buscarAfastamentosDeFeriasDirigenteEstatutario(idClietne));
		afastamentos.addAll(buscarAfastamentosDeFeriasDirigenteNãoEstatutarioDifListaCodCateg(idClietne));
		afastamentos.addAll(buscarAfastamentosDeFeriasCedidoEstatutario(idClietne));
		afastamentos.addAll(buscarAfastamentosDeFeriasCedidoNãoEstatutarioDifListaCodCateg(idClietne));
		afastamentos.addAll(buscarAfastamentosDeFeriasMandatoEletivoEstatutario(idClietne));
		afastamentos.addAll(buscarAfastamentosDeFeriasMandatoEletivoNãoEstatutarioDifListaCodCateg(idClietne));
		
		return afastamentos;
	}
	
	/**
	 * The inner JOIN on infoDirigenteSindical means contracts without that sub-record never supply
	 * a matricula. The regime compared is the sub-record's tpRegTrab, not a field on the contract
	 * itself.
	 */
	private List<AfastamentoModel> buscarAfastamentosDeFeriasDirigenteEstatutario(UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.dtInicio IS NOT NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.codMotAfast = '15' ");
		consulta.concatenar(" AND afastamento.matricula IN ( ");
		consulta.concatenar("    SELECT contrato.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar("    JOIN contrato.infoDirigenteSindical dirigente ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND dirigente.tpRegTrab = :tpRegTrab ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tpRegTrab", RegimeTrabalhistaType.ESTATUTARIO);
		
		return conexao.buscar(consulta);
	}
	
	/**
	 * Non-statutory dirigente case. The matricula must come from a live unbound contract whose
	 * infoDirigenteSindical tpRegTrab differs from ESTATUTARIO, and codCateg must be outside the
	 * 20 listed codes. A null tpRegTrab fails both = and <>, so such contracts feed neither query
	 * of the pair.
	 */
	private List<AfastamentoModel> buscarAfastamentosDeFeriasDirigenteNãoEstatutarioDifListaCodCateg(UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.dtInicio IS NOT NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.codMotAfast = '15' ");
		consulta.concatenar(" AND afastamento.matricula IN ( ");
		consulta.concatenar("    SELECT contrato.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar("    JOIN contrato.infoDirigenteSindical dirigente ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND dirigente.tpRegTrab <> :tpRegTrab ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND afastamento.codCateg NOT IN ( ");
		// Same 20 codes as the cedido and mandato-eletivo lists: the 19 of the CLT list plus
		// '401'.
		consulta.concatenar(" '101', '102', '103', '104', '105', '106', '107', '108', '111', '301', '302', '303', '304', '306', '307', '309', '310', '312', '410', '401' ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tpRegTrab", RegimeTrabalhistaType.ESTATUTARIO);
		
		return conexao.buscar(consulta);
	}
	
	/**
	 * Same pattern as the statutory dirigente query, joined through infoTrabCedido instead. Only
	 * contracts that have this sub-record with tpRegTrab equal to ESTATUTARIO supply matriculas,
	 * and codCateg is not filtered.
	 */
	private List<AfastamentoModel> buscarAfastamentosDeFeriasCedidoEstatutario(UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.dtInicio IS NOT NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.codMotAfast = '15' ");
		consulta.concatenar(" AND afastamento.matricula IN ( ");
		consulta.concatenar("    SELECT contrato.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar("    JOIN contrato.infoTrabCedido cedido ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND cedido.tpRegTrab = :tpRegTrab ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tpRegTrab", RegimeTrabalhistaType.ESTATUTARIO);
		
		return conexao.buscar(consulta);
	}

	/**
	 * The matricula comes from a live unbound contract whose infoTrabCedido tpRegTrab is not
	 * ESTATUTARIO, and codCateg must be outside the 20-code list. Contracts without infoTrabCedido
	 * are dropped by the inner JOIN.
	 */
	private List<AfastamentoModel> buscarAfastamentosDeFeriasCedidoNãoEstatutarioDifListaCodCateg(UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.dtInicio IS NOT NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.codMotAfast = '15' ");
		consulta.concatenar(" AND afastamento.matricula IN ( ");
		consulta.concatenar("    SELECT contrato.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar("    JOIN contrato.infoTrabCedido cedido ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND cedido.tpRegTrab <> :tpRegTrab ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND afastamento.codCateg NOT IN ( ");
		consulta.concatenar(" '101', '102', '103', '104', '105', '106', '107', '108', '111', '301', '302', '303', '304', '306', '307', '309', '310', '312', '410', '401' ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tpRegTrab", RegimeTrabalhistaType.ESTATUTARIO);
		
		return conexao.buscar(consulta);
	}
	
	/**
	 * Statutory case for infoMandElet: any codCateg is accepted when the sub-record's tpRegTrab
	 * equals ESTATUTARIO. Contracts without infoMandElet are dropped by the inner JOIN.
	 */
	private List<AfastamentoModel> buscarAfastamentosDeFeriasMandatoEletivoEstatutario(UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.dtInicio IS NOT NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.codMotAfast = '15' ");
		consulta.concatenar(" AND afastamento.matricula IN ( ");
		consulta.concatenar("    SELECT contrato.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar("    JOIN contrato.infoMandElet mandatoEletivo ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND mandatoEletivo.tpRegTrab = :tpRegTrab ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tpRegTrab", RegimeTrabalhistaType.ESTATUTARIO);
		
		return conexao.buscar(consulta);
	}
	
	/**
	 * Non-statutory case for infoMandElet: the sub-record's tpRegTrab must differ from
	 * ESTATUTARIO, and codCateg must be outside the 20-code list. This is the last of the six
	 * queries appended by the public unbound-contract method.
	 */
	private List<AfastamentoModel> buscarAfastamentosDeFeriasMandatoEletivoNãoEstatutarioDifListaCodCateg(UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.dtInicio IS NOT NULL ");
		consulta.concatenar(" AND afastamento.idCliente = :idCliente ");
		consulta.concatenar(" AND afastamento.codMotAfast = '15' ");
		consulta.concatenar(" AND afastamento.matricula IN ( ");
		consulta.concatenar("    SELECT contrato.matricula ");
		consulta.concatenar("    FROM ContratoTrabalhadorSemVinculoModel contrato ");
		consulta.concatenar("    JOIN contrato.infoMandElet mandatoEletivo ");
		consulta.concatenar("    WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar("    AND mandatoEletivo.tpRegTrab <> :tpRegTrab ");
		consulta.concatenar("    AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" ) ");
		consulta.concatenar(" AND afastamento.codCateg NOT IN ( ");
		consulta.concatenar(" '101', '102', '103', '104', '105', '106', '107', '108', '111', '301', '302', '303', '304', '306', '307', '309', '310', '312', '410', '401' ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("tpRegTrab", RegimeTrabalhistaType.ESTATUTARIO);
		
		return conexao.buscar(consulta);
	}

	/**
	 * Returns every S_2230 pending entry of the client. AfastamentoModel is not joined, so entries
	 * come back whatever the state of the afastamento their idRegistro points to.
	 */
	public List<PendenciaModel> buscarPendenciasDeAfastamento(UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT pendencia ");
		consulta.concatenar(" FROM PendenciaModel pendencia ");
		consulta.concatenar(" WHERE pendencia.arquivo = :evento ");
		consulta.concatenar(" AND pendencia.idCliente = :idCliente ");
		
		consulta.adicionarParametro("evento", ArquivoEsocial.S_2230);
		consulta.adicionarParametro("idCliente", idCliente);

		return conexao.buscar(consulta);
	}
	
	/**
	 * Finds one afastamento by id and drops it if dataExclusao is set, before the name lookup
	 * runs. Only the id filters here, not the client. The result then goes through
	 * buscarNomeTrabalhador, which fills nmTrab when a matching worker exists.
	 */
	public AfastamentoModel buscarAfastamento(BigInteger idAfastamento)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT afastamento ");
		consulta.concatenar(" FROM AfastamentoModel afastamento ");
		consulta.concatenar(" WHERE afastamento.dataExclusao IS NULL ");
		consulta.concatenar(" AND afastamento.idAfastamento = :idAfastamento ");
		consulta.adicionarParametro("idAfastamento", idAfastamento);
		
		return buscarNomeTrabalhador((AfastamentoModel) conexao.buscarResultadoUnico(consulta));
	}
	
	/**
	 * Starts from ContratoComVinculoTrabalhadorModel and follows contratoTrabalhadorComVinculo,
	 * keeping the contract whose dataFim equals the smallest dataFim among live contracts of the
	 * same client and matricula. Example: live contracts with dataFim X and a later Y give MIN =
	 * X, so only the X contract passes. The subquery is correlated through contrato's columns, not
	 * the parameters. More than one row can match when two contracts share the minimum or several
	 * vinculo rows point to the same contract.
	 */
	public ContratoTrabalhadorComVinculoModel buscarCadastroInicialComVinculo(String matricula, UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoComVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorComVinculo contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
		consulta.concatenar(" 	FROM ContratoTrabalhadorComVinculoModel contrato2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND contrato.idCliente = contrato2.idCliente ");
		consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		
		return (ContratoTrabalhadorComVinculoModel) conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Same smallest-dataFim selection as the bound-contract version, starting from
	 * ContratoSemVinculoTrabalhadorModel and following contratoTrabalhadorSemVinculo.
	 */
	public ContratoTrabalhadorSemVinculoModel buscarCadastroInicialSemVinculo(String matricula, UUID idCliente)
	{
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT contrato ");
		consulta.concatenar(" FROM ContratoSemVinculoTrabalhadorModel vinculo ");
		consulta.concatenar(" JOIN vinculo.contratoTrabalhadorSemVinculo contrato ");
		consulta.concatenar(" WHERE contrato.dataExclusao IS NULL ");
		consulta.concatenar(" AND contrato.idCliente = :idCliente ");
		consulta.concatenar(" AND contrato.matricula = :matricula ");
		consulta.concatenar(" AND contrato.dataFim = ( ");
		consulta.concatenar(" 	SELECT MIN(contrato2.dataFim) ");
		consulta.concatenar(" 	FROM ContratoTrabalhadorSemVinculoModel contrato2 ");
		consulta.concatenar(" 	WHERE contrato2.dataExclusao IS NULL ");
		consulta.concatenar(" 	AND contrato.idCliente = contrato2.idCliente ");
		consulta.concatenar(" 	AND contrato.matricula = contrato2.matricula ");
		consulta.concatenar(" ) ");
		
		consulta.adicionarParametro("idCliente", idCliente);
		consulta.adicionarParametro("matricula", matricula);
		
		return (ContratoTrabalhadorSemVinculoModel) conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * Copies the worker's name onto the afastamento, matching by CPF and client. The afastamento
	 * is changed in place and also returned, and a null input passes straight through with no
	 * query run.
	 */
	private AfastamentoModel buscarNomeTrabalhador(AfastamentoModel afastamento)
	{
		if (afastamento != null)
		{
			ConsultaComParametros consulta = new ConsultaComParametros();
			consulta.concatenar(" SELECT trabalhador ");
			consulta.concatenar(" FROM TrabalhadorModel trabalhador ");
			consulta.concatenar(" JOIN trabalhador.pessoa pessoa ");
			consulta.concatenar(" WHERE trabalhador.dataExclusao IS NULL ");
			// Only worker rows whose dataFim equals
			// ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO are considered. Rows with any other
			// dataFim are ignored even when the CPF matches.
			consulta.concatenar(" AND dataFim = :dataFim ");
			consulta.concatenar(" AND trabalhador.idCliente = :idCliente ");
			consulta.concatenar(" AND trabalhador.pessoa.cpf = :cpf ");

			consulta.adicionarParametro("dataFim", ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
			consulta.adicionarParametro("idCliente", afastamento.getIdCliente());
			consulta.adicionarParametro("cpf", afastamento.getCpfTrab());

			TrabalhadorModel trabalhador = (TrabalhadorModel) conexao.buscarResultadoUnico(consulta);
			// When no worker matches, nmTrab keeps its previous value. The inner JOIN on
			// trabalhador.pessoa ensures a found worker has a pessoa, so getPessoa() is not null
			// here.
			if (trabalhador != null)
				afastamento.setNmTrab(trabalhador.getPessoa().getNome());
		}

		return afastamento;
	}
}
