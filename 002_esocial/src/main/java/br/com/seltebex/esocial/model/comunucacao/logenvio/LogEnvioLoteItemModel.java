/*
 * Records one eSocial event sent inside a logged batch: which event and send type, its
 * 36-character id, the optional 23-character receipt number, timing, description and the event XML
 * stored compressed. Each row points to its parent LogEnvioLoteModel through IDLOGENVIOLOTE, and
 * the parent's toString appends this class's toString for every item. Lombok generates the
 * accessors of each annotated field. getXmlEvento decompresses the stored bytes with
 * Descompactador, and toString prints that text.
 */
package br.com.seltebex.esocial.model.comunucacao.logenvio;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.zip.Descompactador;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "LOGENVIOLOTEITEM")
public class LogEnvioLoteItemModel {

	@Id
	@GeneratedValue(generator = "LogEnvioLoteItemModelGenerator")
	@GenericGenerator(name = "LogEnvioLoteItemModelGenerator", strategy = "increment")
	@Getter
	@Setter
	private BigInteger idLogEnvioLoteItem;

	/**
	 * Fetched lazily, so the parent row is only read when this field is first used.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDLOGENVIOLOTE")
	@Getter
	@Setter
	private LogEnvioLoteModel logEnvioLote;

	@NotNull
	@Getter
	@Setter
	@Enumerated(EnumType.STRING)
	private ArquivoEsocial evento;
	
	@NotNull
	@Getter
	@Setter
	@Enumerated(EnumType.STRING)
	private TipoEnvio tipoEnvio;

	@NotNull
	@Getter
	@Setter
	@Length(min = 36, max = 36)
	private String idEvento;

	@Getter
	@Setter
	@Length(min = 23, max = 23)
	private String nrRecibo;
	
	@NotNull
	@Getter
	@Setter
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataCriacao;

	@Getter
	@Setter
	private Integer periodoApuracao;

	@NotNull
	@Getter
	@Setter
	@Length(max = 100)
	private String descricao;

	@Getter
	@Setter
	@Type(type = "uuid-char")
	private UUID idArquivo;

	@Getter
	@Setter
	private BigInteger idRegistro;

	/**
	 * Holds compressed bytes, not plain XML; write compressed data here so getXmlEvento can read
	 * it back.
	 */
	@Lob
	@NotNull
	@Getter
	@Setter
	private byte[] xml;

	public String getXmlEvento() {

		// A missing blob yields null, which toString then prints as the text null.
		if (xml == null) {
			return null;
		}

		// O XML é armazenado compactado
		byte[] xmlEvento = new Descompactador().descompactar(xml);

		// Decoded as UTF-8; if that throws, the platform default charset is used instead.
		try {
			return new String(xmlEvento, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return new String(xmlEvento);
		}

	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append(
				"---------------------------------------------------------------------------");
		str.append("\n");
		str.append("Evento: ");
		str.append(evento.getArquivo());
		str.append("     Tipo do envio: ");
		str.append(tipoEnvio.name());
		str.append("     ID: ");
		str.append(this.idEvento);

		if (this.nrRecibo != null) {
			str.append("     nrRecibo: ");
			str.append(this.nrRecibo);
		}

		str.append("\n");
		str.append("Data de criação: ");
		// The pattern ends in a single S, so milliseconds print without zero padding.
		str.append(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.S").format(dataCriacao));

		if (this.periodoApuracao != null) {
			str.append("     Periodo apuração: ");
			str.append(this.periodoApuracao);
		}
		if (this.idArquivo != null) {
			str.append("     idArquivo: ");
			str.append(this.idArquivo);
		}
		if (this.idRegistro != null) {
			str.append("     idRegistro: ");
			str.append(this.idRegistro);
		}

		str.append("\n");
		str.append("Descrição: ");
		str.append(descricao);
		str.append("\n");
		str.append("XML:");
		str.append("\n");
		// Each call decompresses the whole stored XML, so printing many items costs one
		// decompression per item.
		str.append(getXmlEvento());
		str.append("\n");
		
		return str.toString();
	}

}
