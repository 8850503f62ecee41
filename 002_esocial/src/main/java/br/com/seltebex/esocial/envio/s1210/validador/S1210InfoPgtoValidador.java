/*
 * Checks one S-1210 payment group and returns all problems found as an EsMensagens. The checks run
 * in stages, and a stage runs only if the earlier ones added no error or warning. The first stage
 * checks required fields. The second checks that mapPeriodosEventos holds a period for the payment
 * type. The last compares the payment date with perApur, checks the net-amount range and matches
 * the reference period.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoPgtoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.comum.PeriodicoValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Calendar;
import java.util.Map;

/**
 * Valida as informações de infoPgto.
 *
 */
public class S1210InfoPgtoValidador {

	/**
	 * Método que irá validar as informações do pagamento.
	 * @param infoPgtoDto infoPgtoDto
	 * @param perApur período de apuração no formato AAAA-MM
	 * @param mapPeriodosEventos períodos dos eventos do CPF e estabelecimento, indexados pelo tipo de pagamento e pela periodicidade
	 * @return EsMensagens contendo as regras de validação
	 */
	public static EsMensagens validar(InfoPgtoDTO infoPgtoDto, String perApur, Map<String, String> mapPeriodosEventos) {
		EsMensagens esMensagens = new EsMensagens();
		// Every required-field check runs before the first return, so missing fields are reported
		// together.
		if(infoPgtoDto.getDtPgto() == null){
			esMensagens.adicionarNovoErroNaoVazio("Data de pagamento");
		}
		if(!ValidadorUtils.preenchido(infoPgtoDto.getTpPgto())){
			esMensagens.adicionarNovoErro("O campo 'tpPgto' não está preenchido. "
					+ "Acessar o cadastro da pessoa pública e preencher as informações faltantes na aba eSocial.");
		}
		if(!ValidadorUtils.preenchido(infoPgtoDto.getPerRef())){
			esMensagens.adicionarNovoErroNaoVazio("Período de referência");
		}if(!ValidadorUtils.preenchido(infoPgtoDto.getIdeDmDev())){
			esMensagens.adicionarNovoErroNaoVazio("Identificador de demonstrativo de valores");
		}
		if(infoPgtoDto.getVrLiq() == null){
			esMensagens.adicionarNovoErroNaoVazio("Valor líquido recebido pelo trabalhador");
		}
		// Returning here keeps the later steps from dereferencing tpPgto, perRef, dtPgto or vrLiq
		// while any of them may be empty.
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}else{
			// The key is the tpPgto constant name joined directly to MENSAL or ANUAL. A
			// seven-character perRef gives name+MENSAL, and a four-character one gives name+ANUAL.
			String periodo = mapPeriodosEventos.get(infoPgtoDto.getTpPgto().name() + getAuxiliar(infoPgtoDto.getPerRef()));
			if(ValidadorUtils.preenchido(infoPgtoDto.getTpPgto()) 
					&& periodo == null){
				esMensagens.adicionarNovoErro(
						"Não existe remuneração neste CPF e Estabelecimento para esse evento: " + infoPgtoDto.getTpPgto().name());
			}
			
			if(esMensagens.contemAvisoOuErro()){
				return esMensagens;
			}
		
			// perApur must be AAAA-MM. Characters 0–3 give the year and 5–6 the month, and a
			// shorter or non-numeric value throws.
			Integer ano = Integer.parseInt(perApur.substring(0, 4));
			Integer mes = Integer.parseInt(perApur.substring(5, 7));
			Calendar dataPgto = Calendar.getInstance();
			dataPgto.setTime(infoPgtoDto.getDtPgto());
			// Calendar months are zero-based, so June reads 5, and the +1 makes it 6 before it is
			// compared with the parsed month.
			if(dataPgto.get(Calendar.MONTH) + 1 != mes || dataPgto.get(Calendar.YEAR) != ano){
				esMensagens.adicionarNovoErro("Data de pagamento não corresponde com o período de apuração.");
			}
			
			// Negative amounts and amounts above MAX_VR_RUBR are rejected, while zero passes.
			if(infoPgtoDto.getVrLiq().doubleValue() < 0 
					|| infoPgtoDto.getVrLiq().compareTo(PeriodicoValidadorUtils.MAX_VR_RUBR) > 0){
				esMensagens.adicionarNovoErroValorInvalido("Valor líquido recebido pelo trabalhador");
			}
			
			if(periodo == null){
				esMensagens.adicionarNovoErro("Não encontrado período neste CPF e Estabelecimento para o evento " + infoPgtoDto.getTpPgto().name());
			}else{
				if(!periodo.equals(infoPgtoDto.getPerRef())){
					esMensagens.adicionarNovoErro(
							"Período de referência não é o mesmo do período de apuração do evento remuneratório.");
				}
			}
		}

		return esMensagens;
	}

	/**
	 * A four-character perRef is taken as a year and gives ANUAL, and any other length gives
	 * MENSAL.
	 */
	private static String getAuxiliar(String perRef) {
		String auxiliar = "MENSAL";
		
		if(perRef.length() == 4){
			auxiliar = "ANUAL"; 
		}
		
		return auxiliar;
	}
}
