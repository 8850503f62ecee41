/*
 * Validates the termination group of an S-2399 record and gathers every problem into one
 * EsMensagens instead of stopping at the first. Only a null group ends the check early. It checks
 * the end date against the start date and decides whether the termination reason is required or
 * forbidden. It then checks the alimony type against its percentage and amount, and the length of
 * the labour-process number. Last, it runs the CPF-change, quarantine, post-termination pay and
 * severance validators and merges their messages. The severance validator gets the end date set to
 * midnight, while quarantine and post-termination pay get the raw date.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoTSVTerminoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2399InfoTSVTerminoValidador {

	/**
	 * Upper bound for the alimony percentage, inclusive: 100.0 passes and 100.01 fails.
	 */
	private static final BigDecimal PERCENTUAL_MAX_PENSSAO_ALIMENT = new BigDecimal("100.0");

	/**
	 * Upper bound for the alimony amount, inclusive, so 999999999999.99 itself is accepted.
	 */
	private static final BigDecimal VALOR_MAX_PENSAO_ALIMENT = new BigDecimal("999999999999.99");

	public static EsMensagens validar(
			InfoTSVTerminoDTO infoTSVTerminoDTO,
			String codCateg,
			String cpfTrab,
			Date dtInicio,
			String classTrib,
			List<String> tabela01,
			List<String> cnpjsClienteEstabelecimentos,
			Map<String, RubricaModel> mapRubricas, List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		if (infoTSVTerminoDTO == null) {
			esMensagens.adicionarNovoErro("Informações relativas ao término não preechido");
			return esMensagens;
		}

		Date dtTerm = null;
		if (infoTSVTerminoDTO.getDtTerm() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data do término");
		}else{
			// Both dates are set to midnight so only calendar days count; an end at 08:00 on the
			// hiring day still passes, since before() is strict.
			dtTerm = TrataData.ajustaHoraParaZeroHoras(infoTSVTerminoDTO.getDtTerm());

			if (dtTerm.before(TrataData.ajustaHoraParaZeroHoras(dtInicio))) {
				esMensagens.adicionarNovoErro("Data do término deve ser posterior a data de contratação");
			}
		}

		// The reason is required when the category is "721" or a CPF-change group is present; in
		// every other case it must be absent.
		if((codCateg != null && codCateg.equals("721")) || infoTSVTerminoDTO.getMudancaCPF() != null){
			if(!ValidadorUtils.preenchido(infoTSVTerminoDTO.getMtvDesligTSV())){
				esMensagens.adicionarNovoErro("Motivo do término não preechido ou inválido");
			}
		}else{
			if(ValidadorUtils.preenchido(infoTSVTerminoDTO.getMtvDesligTSV())){
				esMensagens.adicionarNovoErro("Motivo do término não deve ser preechido");
			}
		}


		// For categories in the alimony list, pensAlim is required only when the end date is
		// strictly after 21/04/2019. An end on that day, or a missing end date, skips the check.
		// Other categories must leave it empty.
		if(ValidadorUtils.possuiValor(codCateg, ValidadorUtils.LISTA_CODIGOS_VALIDOS_PENSAO_ALIM)){

			Date dataLimitePensaoAlim = TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("21/04/2019"));
			
			if(dtTerm!= null && dtTerm.after(dataLimitePensaoAlim) && !ValidadorUtils.preenchido(infoTSVTerminoDTO.getPensAlim())){
				esMensagens.adicionarNovoErroNaoVazio("Pensão alimentícia para fins de retenção de FGTS");
			}

		}else if(ValidadorUtils.preenchido(infoTSVTerminoDTO.getPensAlim())){
			esMensagens.adicionarNovoErro("Pensão alimentícia para fins de retenção de FGTS não deve ser preenchido");
		}


		// Each alimony type requires its own fields; any other constant reaches default and checks
		// neither. With no type at all, both percentage and amount must be absent.
		if(infoTSVTerminoDTO.getPensAlim() != null){
			switch (infoTSVTerminoDTO.getPensAlim()) {

	            case PERCENTUAL_PENSAO:
	            	esMensagens.adicionar(validarPercAliment(infoTSVTerminoDTO.getPercAliment(), true));
	            	break;

	            case VALOR_PENSAO:
	            	esMensagens.adicionar(validarVrAliment(infoTSVTerminoDTO.getVrAlim(), true));
	            	break;

	            case PERCENTUAL_E_VALOR:
	            	esMensagens.adicionar(validarPercAliment(infoTSVTerminoDTO.getPercAliment(), true));
	            	esMensagens.adicionar(validarVrAliment(infoTSVTerminoDTO.getVrAlim(), true));
	                break;

	            default:
	                break;
	        }
		} else {
            esMensagens.adicionar(validarPercAliment(infoTSVTerminoDTO.getPercAliment(), false));
            esMensagens.adicionar(validarVrAliment(infoTSVTerminoDTO.getVrAlim(), false));
        }

		// The process number is optional, but when given it must be exactly 20 characters.
		if(ValidadorUtils.preenchido(infoTSVTerminoDTO.getNrProcTrab())){
			if(!ValidadorUtils.tamanhoValido(infoTSVTerminoDTO.getNrProcTrab(), 20, 20)){
				esMensagens.adicionarNovoErro("Número do processo trabalhista por término de TSVE por decisão judicial com tamanho inválido");
			}
		}

		// The reason is passed along because it decides whether the new-CPF group is required or
		// forbidden.
		esMensagens.adicionar(S2399MudancaCPFValidador.validar(infoTSVTerminoDTO.getMudancaCPF(), infoTSVTerminoDTO.getMtvDesligTSV(), cpfTrab));
		esMensagens.adicionar(S2399QuarentenaValidador.validar(infoTSVTerminoDTO.getQuarentena(), infoTSVTerminoDTO.getDtTerm()));
		esMensagens.adicionar(S2399RemunAposTermValidador.validar(infoTSVTerminoDTO.getRemunAposTerm(), infoTSVTerminoDTO.getDtTerm()));
		esMensagens.adicionar(S2399VerbasRescValidador.validar(infoTSVTerminoDTO.getVerbasResc(), dtTerm, infoTSVTerminoDTO.getMtvDesligTSV(), tabela01, cnpjsClienteEstabelecimentos, classTrib, codCateg, mapRubricas, tabela37));

		return esMensagens;
	}

	/**
	 * When devePreencher is true, the percentage is required and must be between 0 and 100
	 * inclusive. When it is false, the percentage must be absent.
	 */
	private static EsMensagens validarPercAliment(BigDecimal percAliment, boolean devePreencher) {
		// Mirrors validarVrAliment, but with the 0 to 100 range.
		EsMensagens esMensagens = new EsMensagens();

		if( devePreencher ){
			
			if(percAliment == null){
				esMensagens.adicionarNovoErroNaoVazio("Percentual da pensão alimentícia");
			}else if(percAliment.compareTo( BigDecimal.ZERO ) == -1 || percAliment.compareTo( PERCENTUAL_MAX_PENSSAO_ALIMENT ) == 1) {
				esMensagens.adicionarNovoErro("Percentual da pensão alimentícia deve ser um valor entre 0,0 até 100,0");
				return esMensagens;
			}
		
		}else if(percAliment != null){
			esMensagens.adicionarNovoErro("Percentual da pensão alimentícia não deve ser preenchido");
		}

		return esMensagens;
	}

	/**
	 * Same rules as the percentage. When required, the amount must be non-null and between 0 and
	 * 999999999999.99 inclusive; when not required, it must be null.
	 */
	private static EsMensagens validarVrAliment(BigDecimal vrAliment, boolean devePreencher) {
		EsMensagens esMensagens = new EsMensagens();

		if( devePreencher ){
			
			if(vrAliment == null){
				esMensagens.adicionarNovoErroNaoVazio("Valor da pensão alimentícia");
			}else if(vrAliment.compareTo( BigDecimal.ZERO ) == -1 || vrAliment.compareTo( VALOR_MAX_PENSAO_ALIMENT ) == 1) {
				esMensagens.adicionarNovoErro("Valor da pensão alimentícia deve excedeu o limite");
				return esMensagens;
			}
		
		} else if(vrAliment != null){
			esMensagens.adicionarNovoErro("Valor da pensão alimentícia não deve ser preenchido");
		}

		return esMensagens;
	}

}
