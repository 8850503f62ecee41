/*
 * Stores a relative path and a backup directory, each capped at 500 characters. ConfiguracaoDAO
 * reads the newest row with buscarConfigCopia, and once a row exists gravarConfigCopia writes over
 * that row instead of adding one.
 */
package br.com.seltebex.esocial.model.configuracao;

import br.com.seltebex.esocial.model.comum.base.BaseModelSecundaria;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "BACKUP")
public class BackupModel extends BaseModelSecundaria {

	/**
	 * The increment strategy has Hibernate assign the next id from the highest existing one, so
	 * ids are sequential numbers rather than UUIDs as in ConfiguracaoModel.
	 */
	@Id
	@GeneratedValue(generator = "BackupGenerator")
	@GenericGenerator(name = "BackupGenerator", strategy = "increment")
	private BigInteger idBackup;

	@Length(max = 500)
	private String caminhoRelativoPgDump;

	@Length(max = 500)
	private String diretorioBackup;

	public BigInteger getIdBackup() {
		return idBackup;
	}

	public String getCaminhoRelativoPgDump() {
		return caminhoRelativoPgDump;
	}

	public String getDiretorioBackup() {
		return diretorioBackup;
	}

	public void setIdBackup(final BigInteger idBackup) {
		this.idBackup = idBackup;
	}

	public void setCaminhoRelativoPgDump(final String caminhoRelativoPgDump) {
		this.caminhoRelativoPgDump = caminhoRelativoPgDump;
	}

	public void setDiretorioBackup(final String diretorioBackup) {
		this.diretorioBackup = diretorioBackup;
	}

}
