package br.com.seltebex.esocial.model.layout;

import java.util.UUID;

/**
 * One stored version of a table record (establishment, tax allocation, process): its sequential
 * codigo and the id of that version's row.
 */
public class OpcaoCodigoArquivo {

	private final Integer codigo;
	private final UUID idArquivo;

	public OpcaoCodigoArquivo(Integer codigo, UUID idArquivo) {
		this.codigo = codigo;
		this.idArquivo = idArquivo;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public UUID getIdArquivo() {
		return idArquivo;
	}
}
