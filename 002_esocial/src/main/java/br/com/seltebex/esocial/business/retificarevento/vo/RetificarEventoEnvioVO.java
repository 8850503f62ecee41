/*
 * Mutable bean whose Lombok-generated getters and setters carry identifiers, dates, texts and an
 * ArquivoEsocial, with no logic of its own beyond holding them.
 */
package br.com.seltebex.esocial.business.retificarevento.vo;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Getter;
import lombok.Setter;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

@Setter
@Getter
public class RetificarEventoEnvioVO {
	/**
	 * Created up front so callers can add messages without a null check, though a setter can still
	 * replace it.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	private UUID idErroLoteItem;
	private ArquivoEsocial evento;
	private Date dtAlteracao;
	private String numeroRecibo;
	private String descricaoEvento;
	private String descricao;
	private Date dtLimiteRetificar;
	private Date dtAlteracaoRetificar;
	private String nomeCadastradoEvento;
	private String nomeRetornoReceita;
	
	private BigInteger idRegistro;

}
