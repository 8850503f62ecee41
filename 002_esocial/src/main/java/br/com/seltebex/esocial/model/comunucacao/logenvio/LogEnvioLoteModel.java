/*
 * Logs one batch sent to eSocial: protocol number, group, error text, creation, send and query
 * timestamps, sequence number and client, plus the set of item logs that point back to it. The
 * item side owns the relation through its logEnvioLote field, so an item is linked by setting that
 * field on it. toString prints a header block followed by each item's own block.
 */
package br.com.seltebex.esocial.model.comunucacao.logenvio;

import br.com.seltebex.esocial.model.lote.GrupoEsocial;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "LOGENVIOLOTE")
public class LogEnvioLoteModel {

	@Id
	@GeneratedValue(generator = "LogEnvioLoteModelGenerator")
	@GenericGenerator(name = "LogEnvioLoteModelGenerator", strategy = "increment")
	@Getter
	@Setter
	private BigInteger idLogEnvioLote;

	/**
	 * Capped at 30 characters, the same width that toString pads to when the protocol is absent.
	 */
	@Length(max = 30)
	@Getter
	@Setter
	private String protocoloEnvio;

	@NotNull
	@Getter
	@Setter
	@Enumerated(EnumType.STRING)
	private GrupoEsocial grupo;

	@Length(max = 1000)
	@Getter
	@Setter
	private String erro;

	@NotNull
	@Getter
	@Setter
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataCriacao;

	@NotNull
	@Getter
	@Setter
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataEnvio;

	@NotNull
	@Getter
	@Setter
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataConsulta;

	@NotNull
	@Getter
	@Setter
	private Integer sequenciaLote;

	/**
	 * Lazy and not the owning side: adding an item only to this set does not fill its
	 * IDLOGENVIOLOTE.
	 */
	@OneToMany(mappedBy = "logEnvioLote", fetch = FetchType.LAZY)
	@Getter
	@Setter
	private Set<LogEnvioLoteItemModel> logsLoteitem;

	@Getter
	@Setter
	@NotNull
	@Type(type = "uuid-char")
	private UUID idCliente;

	@Override
	public String toString() {
		SimpleDateFormat formatadorDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.S");

		StringBuilder str = new StringBuilder();

		str.append(
				"***************************************************************************");
		str.append("\n");
		str.append("Protoloco Envio: ");

		// Thirty spaces fill the place of a missing protocol, so the Grupo label lands in the same
		// column as when a full-length protocol is printed.
		if (this.protocoloEnvio != null) {
			str.append(this.protocoloEnvio);
		} else {
			str.append("                              ");
		}

		str.append("     Grupo: ");
		str.append(this.grupo);
		str.append("\n");
		str.append("Mensagem de erro: ");
		// A null error is printed as the word null.
		str.append(this.erro);
		str.append("\n");

		str.append("Data de criação: ");
		str.append(formatadorDataHora.format(this.dataCriacao));
		str.append("     Data do envio: ");
		str.append(formatadorDataHora.format(this.dataEnvio));
		str.append("     Data da consulta: ");
		str.append(formatadorDataHora.format(this.dataConsulta));
		str.append("     Sequencial: ");
		str.append(this.sequenciaLote);
		str.append("\n");

		// With no items the block ends here, without the closing dashed line. Iterating the lazy
		// set loads the items, so call this while the persistence context is open.
		if (logsLoteitem == null || logsLoteitem.isEmpty()) {
			return str.toString();
		}

		for (LogEnvioLoteItemModel log : logsLoteitem) {
			str.append(log.toString());
		}

		str.append(
				"---------------------------------------------------------------------------");

		return str.toString();
	}

}
