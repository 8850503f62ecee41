/*
 * Static helpers for periodic eSocial records: required-field checks, text for pending-item
 * descriptions, period formatting and parsing, and lookups of establishments that still lack a
 * closing in a period. Each validarCamposChavePreenchidos overload returns a single error for a
 * null model. Otherwise it runs a fixed sequence of small checks, each returning its own
 * EsMensagens, and merges them so that all failures are reported together instead of stopping at
 * the first. Periods are integers in yyyyMM form; formatarPeriodoApuracao treats four-digit values
 * as the 13th-salary period of a year.
 */
package br.com.seltebex.esocial.business.periodico;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.ReaberturaModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.swing.text.MaskFormatter;

public class PeriodicosUtils {
	
	/**
	 * Only the remuneration overload checks the event and the links that depend on it; it also
	 * requires a valid CPF and name.
	 */
	public static EsMensagens validarCamposChavePreenchidos(RemuneracaoModel remuneracao){
		EsMensagens esMensagens = new EsMensagens();
		
		if(remuneracao == null){
			esMensagens.adicionarNovoErro("Remuneração não criada");
			return esMensagens;
		}
		
		esMensagens.adicionar(validarEventoPreenchido(remuneracao.getEvento()));
		esMensagens.adicionar(validarPeriodoApuracaoPreenchido(remuneracao.getPeriodoApuracao()));
		esMensagens.adicionar(validarCadastroPreenchidosDeAcordoComEvento(remuneracao.getEvento(), remuneracao));
		esMensagens.adicionar(validarCpfPreenchido(remuneracao.getCpf()));
		esMensagens.adicionar(validarNomePreenchido(remuneracao.getNome()));
		esMensagens.adicionar(validarEstabelecimentoPreenchido(remuneracao.getEstabelecimento()));
		esMensagens.adicionar(validarNrInscEstabelecimentoPreenchido(remuneracao.getNrInscEstabelecimento()));
		esMensagens.adicionar(validarJsonPreenchido(remuneracao.getJson()));
		
		return esMensagens;		
	}
	
	/**
	 * Same checks as for a remuneration, minus the event and contract checks.
	 */
	public static EsMensagens validarCamposChavePreenchidos(PagamentoModel pagamento){
		EsMensagens esMensagens = new EsMensagens();
		
		if(pagamento == null){
			esMensagens.adicionarNovoErro("Pagamento não criado");
			return esMensagens;
		}
		
		esMensagens.adicionar(validarPeriodoApuracaoPreenchido(pagamento.getPeriodoApuracao()));
		esMensagens.adicionar(validarCpfPreenchido(pagamento.getCpf()));
		esMensagens.adicionar(validarNomePreenchido(pagamento.getNome()));
		esMensagens.adicionar(validarEstabelecimentoPreenchido(pagamento.getEstabelecimento()));
		esMensagens.adicionar(validarNrInscEstabelecimentoPreenchido(pagamento.getNrInscEstabelecimento()));
		esMensagens.adicionar(validarJsonPreenchido(pagamento.getJson()));
		
		return esMensagens;		
	}
	
	/**
	 * A closing is checked only for its period, establishment, CNPJ and JSON; no person data is
	 * required.
	 */
	public static EsMensagens validarCamposChavePreenchidos(FechamentoModel fechamento){
		EsMensagens esMensagens = new EsMensagens();
		
		if(fechamento == null){
			esMensagens.adicionarNovoErro("Fechamento não criado");
			return esMensagens;
		}
		
		esMensagens.adicionar(validarPeriodoApuracaoPreenchido(fechamento.getPeriodoApuracao()));
		esMensagens.adicionar(validarEstabelecimentoPreenchido(fechamento.getEstabelecimento()));
		esMensagens.adicionar(validarNrInscEstabelecimentoPreenchido(fechamento.getNrInscEstabelecimento()));
		esMensagens.adicionar(validarJsonPreenchido(fechamento.getJson()));
		
		return esMensagens;		
	}
	
	/**
	 * A reopening also requires the closing it refers to.
	 */
	public static EsMensagens validarCamposChavePreenchidos(ReaberturaModel reabertura){
		EsMensagens esMensagens = new EsMensagens();
		
		if(reabertura == null){
			esMensagens.adicionarNovoErro("Reabertura não criado");
			return esMensagens;
		}
		
		esMensagens.adicionar(validarPeriodoApuracaoPreenchido(reabertura.getPeriodoApuracao()));
		esMensagens.adicionar(validarEstabelecimentoPreenchido(reabertura.getEstabelecimento()));
		esMensagens.adicionar(validarNrInscEstabelecimentoPreenchido(reabertura.getNrInscEstabelecimento()));
		esMensagens.adicionar(validarFechamentoPreenchido(reabertura.getFechamento()));
		esMensagens.adicionar(validarJsonPreenchido(reabertura.getJson()));
		
		return esMensagens;		
	}
	
	private static EsMensagens validarEventoPreenchido(ArquivoEsocial evento){
		EsMensagens esMensagens = new EsMensagens();
		
		if(!ValidadorUtils.preenchido(evento)){
			esMensagens.adicionarNovoErroNaoVazio("Evento");
		}
		
		return esMensagens;
	}	
	
	private static EsMensagens validarPeriodoApuracaoPreenchido(Integer periodoApuracao){
		EsMensagens esMensagens = new EsMensagens();
		
		if(periodoApuracao==null){
			esMensagens.adicionarNovoErroNaoVazio("Período de apuração");
		}
		
		return esMensagens;	
	}
	
	private static EsMensagens validarCadastroPreenchidosDeAcordoComEvento(ArquivoEsocial evento, RemuneracaoModel remuneracao){
		EsMensagens esMensagens = new EsMensagens();
		
		if(evento==null){
			//Essa validacao já aconteceu no metodo validarEventoPreenchido()
		} else if(ArquivoEsocial.S_1200.equals(evento)
				|| ArquivoEsocial.S_1202.equals(evento)){
			
			// S-1200 and S-1202 need at least one non-empty contract list, with or without a link.
			// The invalid-contract error is checked only once some contract is present; any
			// benefit, dismissal or termination set on the model then makes it invalid.
			if( (remuneracao.getVinculosContratoComVinculo()==null || remuneracao.getVinculosContratoComVinculo().isEmpty())
					&& (remuneracao.getVinculosContratoSemVinculo()==null || remuneracao.getVinculosContratoSemVinculo().isEmpty())){
				esMensagens.adicionarNovoErro("Contrato não informado");
			} else if(remuneracao.getVinculosBeneficio()!=null || remuneracao.getDesligamento()!=null || remuneracao.getTermino()!=null){
				esMensagens.adicionarNovoErro("Contrato inválido para esse evento");
			}
			
		} else if(ArquivoEsocial.S_1207.equals(evento)){
			
			// For S-1207, both errors can appear together.
			if( remuneracao.getVinculosBeneficio()==null || remuneracao.getVinculosBeneficio().isEmpty()){
				esMensagens.adicionarNovoErro("Beneficio não informado");
			}
			
			// Here any non-null contract list counts as invalid even when it is empty, unlike the
			// emptiness test used for S-1200.
			if(remuneracao.getVinculosContratoComVinculo()!=null || remuneracao.getVinculosContratoSemVinculo()!=null
					|| remuneracao.getDesligamento()!=null || remuneracao.getTermino()!=null){
					esMensagens.adicionarNovoErro("Contrato inválido para esse evento");
			}
			
		} else if(ArquivoEsocial.S_2299_3_FASE.equals(evento)){
			
			// S-2299 and S-2399 only require their own dismissal or termination record; other
			// events get no event-specific check.
			if(remuneracao.getDesligamento()==null){
				esMensagens.adicionarNovoErro("Desligamento não informado");
			}
			
		} else if(ArquivoEsocial.S_2399_3_FASE.equals(evento)){
			
			if(remuneracao.getTermino()==null){
				esMensagens.adicionarNovoErro("Término não informado");
			}
		}
		
		return esMensagens;
	}
	
	private static EsMensagens validarCpfPreenchido(String cpf){
		EsMensagens esMensagens = new EsMensagens();
		
		// The CPF check is delegated to ValidadorDeDocumento, and one message covers both a
		// missing and an invalid value.
		if(!ValidadorDeDocumento.ehCpfValido(cpf)){
			esMensagens.adicionarNovoErro("CPF não informado ou inválido");
		}
		
		return esMensagens;
	}
	
	private static EsMensagens validarNomePreenchido(String nome){
		EsMensagens esMensagens = new EsMensagens();
		
		// The bounds 2 and 70 are passed to ValidadorUtils.preenchido for the name.
		if( !ValidadorUtils.preenchido(nome, 2, 70) ){
			esMensagens.adicionarNovoErro("Nome não preenchido ou inválido");
		}
		
		return esMensagens;
	}
	
	private static EsMensagens validarEstabelecimentoPreenchido(EstabelecimentoModel estabelecimento){
		EsMensagens esMensagens = new EsMensagens();
				
		if(estabelecimento==null){
			esMensagens.adicionarNovoErro("Necessário preencher o estabelecimento");
		}
		
		return esMensagens;
	}
	
	private static EsMensagens validarNrInscEstabelecimentoPreenchido(String nrInscEstabelecimento){
		EsMensagens esMensagens = new EsMensagens();
		
		// The establishment inscription must pass CNPJ validation.
		if(!ValidadorDeDocumento.ehCnpjValido(nrInscEstabelecimento)){
			esMensagens.adicionarNovoErro("CNPJ não informado ou inválido");
		}
		
		return esMensagens;
	}
	
	private static EsMensagens validarJsonPreenchido(JsonEventoModel json){
		EsMensagens esMensagens = new EsMensagens();
		
		// JSON counts as missing when it is null or reports itself empty.
		if(json==null || json.isEmpty()){
			esMensagens.adicionarNovoErroNaoVazio("Dados do Json");
		}
		
		return esMensagens;
	}
	
	private static EsMensagens validarFechamentoPreenchido(FechamentoModel fechamento){
		EsMensagens esMensagens = new EsMensagens();
		
		if(fechamento==null){
			esMensagens.adicionarNovoErro("Necessário informado fechamento para reabertura");
		}
		
		return esMensagens;
	}
	
	
	/**
	 * Chooses which extra detail to show: the dismissal date first, then the termination date, and
	 * the period otherwise. This method never passes a date and a period together.
	 */
	public static String descricaoPendencia(RemuneracaoModel model){
		if(model.getDesligamento()!=null){
			return descricaoPendencia(model.getCpf(), model.getNome(), model.getDesligamento().getDtDeslig(), null);
		} else if(model.getTermino()!=null){
			return descricaoPendencia(model.getCpf(), model.getNome(), model.getTermino().getDtTerm(), null);
		} else{
			return descricaoPendencia(model.getCpf(), model.getNome(), null, model.getPeriodoApuracao());
		}
	}
	
	public static String descricaoPendencia(PagamentoModel model){
		return descricaoPendencia(model.getCpf(), model.getNome(), null, model.getPeriodoApuracao());
	}
	
	public static String descricaoPendencia(PeriodicoAgrupadorModel model){
		return descricaoPendencia(model.getCpf(), model.getNome(), null, model.getPeriodoApuracao());
	}
	
	/**
	 * Produces "formatted CPF - name", then optionally " - Data rescisão: " with the date and " -
	 * Período: " with the period.
	 */
	private static String descricaoPendencia(String cpf, String nome, Date dtRescisao, Integer periodoApuracao){
		StringBuilder str = new StringBuilder();
		
		str.append(formatarCpf(cpf));
		str.append(" - ");
		str.append(nome);
		if(dtRescisao!=null){
			str.append(" - Data rescisão: ");
			str.append(ComunsEsocial.formatarData(dtRescisao));
		}
		// Only periods above 9999 are printed, so four-digit annual periods are left out. The year
		// is the period divided by 100; for example, 202305 gives 2023.
		if(periodoApuracao!=null && periodoApuracao>9999){
			int ano = periodoApuracao/100;
			int mes = periodoApuracao%ano;
			str.append(" - Período: ");
			// A month below 10 is padded with a leading zero to two characters.
			if(mes<10){
				str.append("0");
			}
			str.append(mes);
			str.append("/");
			str.append(ano);
		}
		
		return str.toString();
	}
	
	private static String formatarCpf(String cpf){
		
		try {
			// With literal characters off, the mask expects raw digits and inserts the dots and
			// dash itself: "12345678909" becomes "123.456.789-09".
			MaskFormatter mascara = new MaskFormatter("###.###.###-##");
			mascara.setValueContainsLiteralCharacters(false);
			return (mascara.valueToString(cpf));
		} catch (ParseException e) {
			e.printStackTrace();
			return cpf;
		}
	}	
	
	public static String formatarPeriodoApuracao(Integer periodoApuracao){
			// A null period becomes an empty string, so callers can print the result directly.
			if (periodoApuracao==null){
				return "";
			}
			String str = periodoApuracao.toString();
			
			// Values below 9999 are treated as annual, so 2023 gives "13º 2023". Others are split
			// as yyyyMM, so 202305 gives "05/2023".
			if(periodoApuracao.compareTo(9999)==-1){
				return ("13º " + str);
			}else{
				str = str.substring(4)+"/"+str.substring(0,4);
			}
			
			return str;

		}
	
	/**
	 * Returns true when the query finds at least one establishment without a closing in the
	 * period; a null result counts as none.
	 */
	public static boolean temFechamentoEmAbertoNoPeriodo(Integer periodoApuracao, UUID idCliente, Conexao conexao){
		List<EstabelecimentoModel> estabelecimentosSemFechamento = new FechamentoPersistence(conexao).buscarEstabelecimentosSemFechamentoNoPeriodoApuracao(periodoApuracao, idCliente);
		
		if(estabelecimentosSemFechamento!=null && !estabelecimentosSemFechamento.isEmpty()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Runs the same query as temFechamentoEmAbertoNoPeriodo but returns the establishments
	 * themselves.
	 */
	public static List<EstabelecimentoModel> estabelecimentoComFechamentoEmAbertoNoPeriodo(Integer periodoApuracao, UUID idCliente, Conexao conexao ){
		return new FechamentoPersistence(conexao).buscarEstabelecimentosSemFechamentoNoPeriodoApuracao(periodoApuracao, idCliente);
	}
	
	/**
	 * Strips hyphens, so "2023-05" becomes "202305"; an unfilled input returns null.
	 */
	public static String retornarStrSomenteNumerosPerApur(String perApur){
		if(!ValidadorUtils.preenchido(perApur)){
			return null;
		}else{
			return perApur.replace("-", "");	
		}
	}
	
	/**
	 * After the hyphens are stripped, "2023-05" parses to 202305. Any other non-digit characters
	 * make Integer.parseInt throw NumberFormatException.
	 */
	public static Integer converterPerApurDeStringParaInteger(String perApur){
		perApur = retornarStrSomenteNumerosPerApur(perApur);
		if(!ValidadorUtils.preenchido(perApur)){
			return null;
		}else{
			return Integer.parseInt(perApur);
		}

	}
		
}
