/*
 * Validates FGTS-backed consigned credit entries of a termination, collecting error messages in
 * EsMensagens instead of throwing.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;

import br.com.seltebex.esocial.business.integracao.s2299.dto.ConsigFgtsDTO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299ConsigFgtsValidador {

	/**
	 * A null entry yields no errors. Otherwise insConsig is checked by preenchido with bounds 1
	 * and 5, and nrContr with bounds 1 and 40; each failure adds its own message.
	 */
	public static EsMensagens validar(ConsigFgtsDTO consigFgts) {
		EsMensagens esMensagens = new EsMensagens();
		if(consigFgts == null) {
			return esMensagens;
		}
		if(!preenchido(consigFgts.getInsConsig(), 1, 5)) {
			esMensagens.adicionarNovoErro("Matrícula da instituição consignatária cadastrada na Caixa Econômica Federal não preenchido ou inválida");
		}
		if(!preenchido(consigFgts.getNrContr(), 1, 40)) {
			esMensagens.adicionarNovoErro("Número do contrato de empréstimo consignado não preenchido ou inválida");
		}
		return esMensagens;
	}

	/**
	 * A null or empty list is accepted. More than 99 entries gives a single limit error and
	 * returns without checking any entry, so 100 entries produce exactly one message. Otherwise
	 * the messages from each entry are merged.
	 */
	public static EsMensagens validar(List<ConsigFgtsDTO> consigFgts) {
		EsMensagens esMensagens = new EsMensagens();
		if(consigFgts == null || consigFgts.isEmpty()) {
			return esMensagens;
		}
		if(consigFgts.size() > 99) {
			esMensagens.adicionarNovoErro("Informações sobre operação de crédito consignado com garantia de FGTS excedeu o limite");
			return esMensagens;
		}
		
		for(ConsigFgtsDTO consigFgt : consigFgts) {
			esMensagens.adicionar(validar(consigFgt));
		}
		
		return esMensagens;
	}
	
}
