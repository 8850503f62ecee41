/*
 * Validates the employment link of a worker's initial registration. Registration number, regimes,
 * category code and cadIni are checked directly. Dates and types are derived once from
 * infoRegimeTrab, succession, domestic transfer and CPF change. They are then fed to the
 * validators for regime, contract, succession, transfer, CPF change, leave, dismissal and
 * assignment, whose messages are merged. A null link is an error and ends validation. The
 * reference lists and the table 18 map are passed through from the caller unchanged.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoVinculoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Todos atributos do objeto CadIniTrabComVinculoVinculoVO serao validados
 */
public class CadIniTrabComVinculoVinculoValidador {

	public static EsMensagens validar(CadIniTrabComVinculoVinculoVO vinculo, Date dtNascto, String nrInscEmpregador, List<String> tabela18, List<String> cbos, List<String> tabela01,
			List<String> tabela20, List<String> tabela28, Map<String, String> mapTabela18, String codEntidade) {

		EsMensagens esMensagens = new EsMensagens();

		if (vinculo == null) {
			esMensagens.adicionarNovoErro("Dados do vínculo não preenchidos");
			return esMensagens;
		}

		if (ValidadorUtils.preenchido(vinculo.getMatricula(), 1, 30) == false) 
			esMensagens.adicionarNovoErro("Matrícula incorreta");
		else {
			// Reached only after the registration passes the 1-to-30 length rule; a value starting
			// with "eSocial" is then rejected.
			if (vinculo.getMatricula().startsWith("eSocial"))
				esMensagens.adicionarNovoErro("Matrícula não deve começar com [eSocial]");
		}
		
		// Runs whether or not the registration checks above failed, using the codEntidade given by
		// the caller.
		esMensagens.adicionar(ComunsEsocial.validarMatriculaPermitida(vinculo.getMatricula(), codEntidade));

		if (ValidadorUtils.preenchido(vinculo.getTpRegTrab()) == false)
			esMensagens.adicionarNovoErroNaoVazio("Regime trabalhista");

		if (ValidadorUtils.preenchido(vinculo.getTpRegPrev()) == false)
			esMensagens.adicionarNovoErroNaoVazio("Regime previdenciário");

		String codCateg = null;
		
		// codCateg stays null without infoContrato or a category code, and all category checks
		// below are then skipped.
		if (vinculo.getInfoContrato() != null && vinculo.getInfoContrato().getCodCateg() != null)
			codCateg = vinculo.getInfoContrato().getCodCateg();
	
		
		if (codCateg != null) {
			if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.COD_CATEGORIA_COM_VINCULO) == false) 
				esMensagens.adicionarNovoErro("CodCateg: " + codCateg + " não permitido para trabalhador com vinculo");
		}
		
		if (codCateg != null) {
			
		    if (codCateg.equals("104")) {
		    	
				// Only a filled regime that differs is reported, because a missing regime was
				// already reported above.
				if (vinculo.getTpRegTrab() != null && vinculo.getTpRegTrab() != RegimeTrabalhistaType.CLT)
					esMensagens.adicionarNovoErro("Para código categoria = [" + codCateg + "] o regime trabalhista de ver igual '" + RegimeTrabalhistaType.CLT.getCodigoExportacao() + " - " + RegimeTrabalhistaType.CLT.getDescricao() + "'");

				if (vinculo.getTpRegPrev() != null && vinculo.getTpRegPrev() != RegimePrevidenciarioType.GERAL)
					esMensagens.adicionarNovoErro("Para código categoria = [" + codCateg + "] o regime previdenciário de ver igual '" + RegimePrevidenciarioType.GERAL.getCodigoExportacao() + " - "
							+ RegimePrevidenciarioType.GERAL.getDescricao() + "'");
		    }
			else if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.LISTA_CODIGOS_INVALIDOS_TP_REG_PREV)) {

				// For categories in LISTA_CODIGOS_INVALIDOS_TP_REG_PREV the PROPRIO regime is
				// rejected; category 104 never reaches this branch.
				if (vinculo.getTpRegPrev() == RegimePrevidenciarioType.PROPRIO)
					esMensagens.adicionarNovoErro( "Para código categoria = [" + codCateg + "] o regime previdenciário não de ver igual '" + vinculo.getTpRegPrev().getCodigoExportacao() + " - "
							+ vinculo.getTpRegPrev().getDescricao()  + "'");
			}
		}

		if (ValidadorUtils.preenchido(vinculo.getCadIni()) == false)
			esMensagens.adicionarNovoErroNaoVazio("Cadastramento inicial");

		boolean desligamentoPreenchido = vinculo.getDesligamento() != null;
		
		esMensagens.adicionar(CadIniTrabComVinculoInfoRegimeTrabValidador.validar(vinculo.getInfoRegimeTrab(), vinculo.getTpRegTrab(), dtNascto, vinculo.getCadIni(), codCateg, desligamentoPreenchido, vinculo.getTpRegPrev(), nrInscEmpregador));

		TipoAdmissaoType tpAdmissao = null;
		TipoProventoType tpProv = null;
		Date dtExercicio = null;
		Date dtAdmissao = null;
		RegimeJornadaEmpregadoType tpRegJor = null;
		
		if (vinculo.getInfoRegimeTrab() != null) {
			
			// Both parts are read independently, so when both exist the celetista and statutory
			// values are all kept, unlike the top-level validator, which picks one date.
			if (vinculo.getInfoRegimeTrab().getInfoCeletista() != null) {
				tpAdmissao = vinculo.getInfoRegimeTrab().getInfoCeletista().getTpAdmissao();
				dtAdmissao = vinculo.getInfoRegimeTrab().getInfoCeletista().getDtAdm();
				tpRegJor = vinculo.getInfoRegimeTrab().getInfoCeletista().getTpRegJor();
			}
			
			if (vinculo.getInfoRegimeTrab().getInfoEstatutario() != null) {
				tpProv = vinculo.getInfoRegimeTrab().getInfoEstatutario().getTpProv();
				dtExercicio = vinculo.getInfoRegimeTrab().getInfoEstatutario().getDtExercicio();
			}
		}

		Date dtAdmExec = null;
		
		// The earlier date is used. With admission on day 1 and exercise on day 10 the result is
		// day 1. An equal or later admission gives the exercise date. Without an exercise date the
		// admission date is used, even if it is null.
		if (dtExercicio != null) {
			//Usa a menor data entre admissão e exercício
			
			if (dtAdmissao != null && dtAdmissao.before(dtExercicio))
				dtAdmExec = dtAdmissao;
			else 
				dtAdmExec = dtExercicio;
				
		} else {
			dtAdmExec = dtAdmissao;
		}

		Date dtTransferencia = null;
		Date dtAlteracaoCpf = null;
		
		// The succession date takes priority over the domestic transfer date when both are set.
		if (vinculo.getSucessaoVinc() != null && vinculo.getSucessaoVinc().getDtTransf() != null) { 
			dtTransferencia = vinculo.getSucessaoVinc().getDtTransf();
		} else if (vinculo.getTransfDom() != null && vinculo.getTransfDom().getDtTransf() != null) {
			dtTransferencia = vinculo.getTransfDom().getDtTransf();
		}
		
		if (vinculo.getMudancaCpf() != null && vinculo.getMudancaCpf().getDtAltCPF() != null) 
			dtAlteracaoCpf = vinculo.getMudancaCpf().getDtAltCPF();
		
		Date dtTransfAltCpf = null;
		
		// Same earlier-date rule: with a CPF change before the transfer, the change date is used;
		// otherwise the transfer date is used, or the change date when no transfer exists.
		if (dtTransferencia != null) {
			if (dtAlteracaoCpf != null && dtAlteracaoCpf.before(dtTransferencia))
				dtTransfAltCpf = dtAlteracaoCpf;
			else 
				dtTransfAltCpf = dtTransferencia;
		} else {
			dtTransfAltCpf = dtAlteracaoCpf;
		}
			
		// The contract checks receive the separate admission and exercise dates and the combined
		// transfer or CPF-change date, not dtAdmExec.
		esMensagens.adicionar(CadIniTrabComVinculoInfoContratoValidador.validar(vinculo.getInfoContrato(), vinculo.getTpRegTrab(), tpProv, cbos, dtExercicio, 
																				vinculo.getCadIni(), dtTransfAltCpf, tabela01,
																				desligamentoPreenchido, dtAdmissao, tabela20, tpRegJor, tabela28));

		esMensagens.adicionar(CadIniTrabComVinculoSucessaoVincValidador.validar(vinculo.getSucessaoVinc(), tpAdmissao, tpProv, vinculo.getCadIni(), dtAdmExec, nrInscEmpregador));

		esMensagens.adicionar(CadIniTrabComVinculoTransfDomValidador.validar(vinculo.getTransfDom(), tpAdmissao));

		esMensagens.adicionar(CadIniTrabComVinculoMudancaCpfValidador.validar(vinculo.getMudancaCpf(), tpAdmissao, tpProv));

		esMensagens.adicionar(CadIniTrabComVinculoAfastamentoValidador.validar(vinculo.getAfastamento(), desligamentoPreenchido, dtAdmExec, vinculo.getCadIni(), tpAdmissao, 
																				tpProv, dtTransfAltCpf, tabela18, mapTabela18, codCateg));

		// Dismissal receives the transfer date alone rather than dtTransfAltCpf, plus flags
		// telling whether leave and assignment blocks exist.
		esMensagens.adicionar(CadIniTrabComVinculoDesligamentoValidador.validar(vinculo.getDesligamento(), vinculo.getAfastamento() != null, vinculo.getCessao() != null, tpAdmissao,
				tpProv, dtAdmExec, vinculo.getCadIni(), dtTransferencia));

		// Assignment uses the same derived values as leave: the earlier admission or exercise date
		// and the earlier transfer or CPF-change date.
		esMensagens.adicionar(CadIniTrabComVinculoCessaoValidador.validar(vinculo.getCessao(), desligamentoPreenchido, dtAdmExec, vinculo.getCadIni(), tpAdmissao, tpProv, dtTransfAltCpf));

		return esMensagens;
	}
}
