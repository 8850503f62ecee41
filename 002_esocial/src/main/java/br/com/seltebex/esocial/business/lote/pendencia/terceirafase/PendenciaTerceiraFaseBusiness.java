/*
 * Records third-phase pending submissions for periodic events, the two third-phase termination
 * events, closing (S_1299) and reopening (S_1298). Each method follows the same path. It checks
 * the event kind where a check exists, works out a release date, builds a PendenciaModel with
 * PendenciaUtils.montarPendencia and saves it through a PendenciaDAO created on the caller's
 * connection. Periodic, closing and reopening dates are derived from the period of apportionment,
 * while termination callers supply their own date. Send type is fixed per method: INCLUSAO,
 * RETIFICACAO or EXCLUSAO.
 */
package br.com.seltebex.esocial.business.lote.pendencia.terceirafase;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.ReaberturaModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.utils.ExcecaoDeNegocio;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

import javax.swing.text.MaskFormatter;

public class PendenciaTerceiraFaseBusiness {

	/**
	 * Only group-3 events that are not terminations pass. The release date comes from the period,
	 * so a past or current monthly period produces a null date.
	 */
	public static void inserirPendenciaEnvio(Conexao conexao, PeriodicoAgrupadorModel periodico, String descricao) throws Exception {
		if(!ehEnvioPeriodico(periodico.getEvento())){
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		}
		Date dtLiberaEnvio = montarDataLiberacaoPeloPeriodoApuracao(periodico.getPeriodoApuracao());		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, periodico.getIdCliente(), periodico.getIdPeriodicoAgrupador(), periodico.getEvento(), TipoEnvio.INCLUSAO, descricao, periodico.getPeriodoApuracao(), dtLiberaEnvio);
		pendenciaDAO.gravarPendencia(pendencia);
	}

	public static void inserirPendenciaEnvio(Conexao conexao, RemuneracaoModel remuneracao, Date dtLiberaEnvio, String descricao) throws Exception {
		if(!ehEnvioRescisao(remuneracao.getEvento())){
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		}		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		BigInteger idEvento;
		
		// Picks the id of the linked record. A desligamento wins over a termino, and the
		// remuneração's own id is used only when neither is attached.
		if(remuneracao.getDesligamento() != null)
			idEvento = remuneracao.getDesligamento().getIdDesligamento();
		else if(remuneracao.getTermino() != null)
			idEvento = remuneracao.getTermino().getIdTermino();
		else
			idEvento = remuneracao.getIdRemuneracao();
		
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, remuneracao.getIdCliente(),idEvento, remuneracao.getEvento(), TipoEnvio.INCLUSAO, descricao, remuneracao.getPeriodoApuracao(), dtLiberaEnvio);
		pendenciaDAO.gravarPendencia(pendencia);
	}	
	
	/**
	 * Convenience overload with no period of apportionment; it forwards null for periodoApuracao.
	 */
	public static void inserirPendenciaEnvioExclusao(Conexao conexao, BigInteger idRegistro, UUID idCliente, ArquivoEsocial evento, String descricao){
		inserirPendenciaEnvioExclusao(conexao,idRegistro,idCliente,evento,descricao,null);
	}	
	
	public static void inserirPendenciaEnvioExclusao(Conexao conexao, BigInteger idRegistro, UUID idCliente, ArquivoEsocial evento, String descricao, Integer periodoApuracao){
		// Accepts either termination event or any group-3 event; no release date is computed for
		// exclusions.
		if(! (ehEnvioRescisao(evento) || GrupoEsocial.GRUPO_3.equals(evento.getGrupoLote()) ) ){
			throw new ExcecaoDeNegocio("Evento a ser excluído não pertence a terceira fase");
		}
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento, TipoEnvio.EXCLUSAO, descricao,periodoApuracao);
		pendenciaDAO.gravarPendencia(pendencia);
	}	

	/**
	 * True for every group-3 event except the two termination events, so a termination can never
	 * be routed through the periodic methods.
	 */
	private static boolean ehEnvioPeriodico(ArquivoEsocial evento){
		if(GrupoEsocial.GRUPO_3.equals(evento.getGrupoLote()) && !ehEnvioRescisao(evento)){
			return true;
		}
		return false;
	}

	/**
	 * Only S_2299_3_FASE and S_2399_3_FASE count. The check uses equals on the constants, so a
	 * null evento simply yields false.
	 */
	private static boolean ehEnvioRescisao(ArquivoEsocial evento) {
		if(ArquivoEsocial.S_2299_3_FASE.equals(evento) || ArquivoEsocial.S_2399_3_FASE.equals(evento)){
			return true;
		}
		return false;
	}
	
	/**
	 * No event check is made here: the event is always S_1299. The description combines the
	 * formatted period and the masked establishment number.
	 */
	public static void inserirPendenciaEnvio(Conexao conexao, FechamentoModel fechamento) {
		Date dtLiberaEnvio = montarDataLiberacaoPeloPeriodoApuracao(fechamento.getPeriodoApuracao());
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		String descricao = "Período de apuração: " + PeriodicosUtils.formatarPeriodoApuracao(fechamento.getPeriodoApuracao()) + " - Estabelecimento: " +  formatarCnpj(fechamento.getNrInscEstabelecimento());
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, fechamento.getIdCliente(), fechamento.getIdFechamento(), ArquivoEsocial.S_1299, TipoEnvio.INCLUSAO, descricao,fechamento.getPeriodoApuracao(), dtLiberaEnvio);
		pendenciaDAO.gravarPendencia(pendencia);
	}

	/**
	 * Mirrors the closing method but always records S_1298 with the reopening's id.
	 */
	public static void inserirPendenciaEnvio(Conexao conexao, ReaberturaModel reabertura) {
		Date dtLiberaEnvio = montarDataLiberacaoPeloPeriodoApuracao(reabertura.getPeriodoApuracao());
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		String descricao = "Período de apuração: " + PeriodicosUtils.formatarPeriodoApuracao(reabertura.getPeriodoApuracao()) + " - Estabelecimento: " +  formatarCnpj(reabertura.getNrInscEstabelecimento());
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, reabertura.getIdCliente(), reabertura.getIdReabertura(), ArquivoEsocial.S_1298, TipoEnvio.INCLUSAO, descricao, reabertura.getPeriodoApuracao(), dtLiberaEnvio);
		pendenciaDAO.gravarPendencia(pendencia);
	}

	/**
	 * With literal characters excluded from the value, 14 plain digits are laid into the mask with
	 * dots, slash and hyphen added. Input the mask cannot take raises ParseException, and the raw
	 * string is returned unchanged.
	 */
	private static String formatarCnpj(String cnpj) {
		try {
			MaskFormatter mascara = new MaskFormatter("##.###.###/####-##");
			mascara.setValueContainsLiteralCharacters(false);
			return mascara.valueToString(cnpj);
		} catch (ParseException e) {
			e.printStackTrace();
			return cnpj;
		}		
	}
	
	// Período anual (AAAA) libera em dezembro; mensal (AAAAMM) futuro libera no primeiro dia do mês
	private static Date montarDataLiberacaoPeloPeriodoApuracao(Integer periodoApuracao) {
		// Values below 9999 are treated as a bare year, e.g. 2023 gives the first day of month 12
		// of 2023.
		if(periodoApuracao == null){
			return null;
		}else if(periodoApuracao.compareTo(9999) == -1){
			return TrataData.getPrimeiroDiaDoMes(12, periodoApuracao);
		}else if(periodoApuracao.compareTo(ComunsEsocial.getCompetenciaGeralAtual())==1){
			// Integer division drops the month digits, e.g. 202405 / 100 gives year 2024.
			int ano = periodoApuracao / 100;
			int mes = periodoApuracao % ano;
			return TrataData.getPrimeiroDiaDoMes(mes, ano);
		}else{
			return null;
		}
	}	
	
	/**
	 * Same validation and date derivation as the periodic inclusion, but the record is saved with
	 * send type RETIFICACAO.
	 */
	public static void retificarPendenciaEnvio(Conexao conexao, PeriodicoAgrupadorModel periodico, String descricao) throws Exception {
		if(!ehEnvioPeriodico(periodico.getEvento())){
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		}		
		Date dtLiberaEnvio = montarDataLiberacaoPeloPeriodoApuracao(periodico.getPeriodoApuracao());		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, periodico.getIdCliente(), periodico.getIdPeriodicoAgrupador(), periodico.getEvento(), TipoEnvio.RETIFICACAO, descricao, periodico.getPeriodoApuracao(), dtLiberaEnvio);
		pendenciaDAO.gravarPendencia(pendencia);
	}	

	/**
	 * Same id selection as the termination inclusion; the caller supplies the release date and the
	 * record is saved as RETIFICACAO.
	 */
	public static void retificarPendenciaEnvio(Conexao conexao, RemuneracaoModel remuneracao, Date dtLiberaEnvio,String descricao) throws Exception {
		if(!ehEnvioRescisao(remuneracao.getEvento())){
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		}		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);

		BigInteger idEvento;
		
		if(remuneracao.getDesligamento() != null)
			idEvento = remuneracao.getDesligamento().getIdDesligamento();
		else if(remuneracao.getTermino() != null)
			idEvento = remuneracao.getTermino().getIdTermino();
		else
			idEvento = remuneracao.getIdRemuneracao();
		
		PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, remuneracao.getIdCliente(),idEvento, remuneracao.getEvento(), TipoEnvio.RETIFICACAO, descricao, remuneracao.getPeriodoApuracao(), dtLiberaEnvio);
		pendenciaDAO.gravarPendencia(pendencia);
	}	
}
