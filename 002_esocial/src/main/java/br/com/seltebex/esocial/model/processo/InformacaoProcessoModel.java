/*
 * JPA entity for the INFORMACAOPROCESSO table, holding a process record keyed by a generated UUID.
 * It stores the client, number, validity period and venue fields, a set of suspension records,
 * audit columns for creation, update and deletion, and an optional link to a
 * RegistroRecepcaoModel. clonar produces a field-by-field copy that keeps the same identifier but
 * leaves infoSusp and registroRecepcao unset. equals and hashCode agree on a fixed set of ten
 * fields that excludes the identifier, code, client, end of validity and audit data.
 */
package br.com.seltebex.esocial.model.processo;

import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoModel;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLogEExclusaoLogica;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.sql.Timestamp;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "INFORMACAOPROCESSO")
public class InformacaoProcessoModel implements EntidadeComLogEExclusaoLogica {
	/**
	 * UUIDGenerator fills the identifier at persist time. The uuid-char type stores it as text
	 * rather than binary, and every UUID field in this class uses the same character mapping.
	 */
	@Id
	@Column(name = "IDINFORMACAOPROCESSO")
	@GenericGenerator(
			name = "InformacaoProcessoUUIDGenerator",
			strategy = "org.hibernate.id.UUIDGenerator"
	)
	@GeneratedValue(generator = "InformacaoProcessoUUIDGenerator")
	@Type(type = "uuid-char")
	private UUID idInformacaoProcesso;

	@NotNull
	private Integer codigo;

	@NotNull
	@Type(type = "uuid-char")
	private UUID idCliente;

	@Length(max = 1)
	private String tipoProcesso;

	@NotNull
	@Length(max = 21)
	private String numeroProcesso;

	/**
	 * inicioValidade and fimValidade are plain Integers with no range or ordering check in this
	 * class. equals compares inicioValidade but ignores fimValidade and both alteracao fields.
	 */
	@NotNull
	private Integer inicioValidade;

	@NotNull
	private Integer fimValidade;

	@Length(max = 1)
	private String autoria;

	@Length(max = 2)
	private String materiaProcesso;

	@Length(max = 255)
	private String observacao;

	@Length(max = 2)
	private String ufVara;

	private Integer codigoMunicipio;

	@Length(max = 4)
	private String identificacaoVara;

	private Integer alteracaoInicioValidade;

	private Integer alteracaoFimValidade;

	/**
	 * Inverse side: the processo field of InformacaoProcessoSuspensaoModel owns the foreign key,
	 * and clonar does not copy this set.
	 */
	@OneToMany(mappedBy = "processo")
	private Set<InformacaoProcessoSuspensaoModel> infoSusp;

	/**
	 * Audit columns: creator, updater and both of their timestamps are mandatory, while
	 * idUsuarioExcluidor and dataExclusao carry no NotNull and may stay null.
	 */
	@Type(type = "uuid-char")
	@NotNull
	private UUID idUsuarioCriador;

	@NotNull
	private Timestamp dataCriacao;

	@Type(type = "uuid-char")
	@NotNull
	private UUID idUsuarioAtualizador;

	@NotNull
	private Timestamp dataAtualizacao;

	@Type(type = "uuid-char")
	private UUID idUsuarioExcluidor;

	private Timestamp dataExclusao;

	/**
	 * ManyToOne fetches eagerly by JPA default, so loading a process also loads its
	 * RegistroRecepcaoModel. The field takes part in equals and hashCode, which therefore depend
	 * on that class's own equality and hash.
	 */
	@ManyToOne
	@JoinColumn(name = "IDREGISTRORECEPCAO")
	private RegistroRecepcaoModel registroRecepcao;

	/**
	 * Partial constructor that sets only the identifier, code, number and type; numeroProcesso
	 * comes before tipoProcesso in the parameter list. NotNull fields such as idCliente and the
	 * audit columns stay null and must be set before the instance passes validation.
	 */
	public InformacaoProcessoModel(UUID idInformacaoProcesso, Integer codigo, String numeroProcesso, String tipoProcesso) {
		this.idInformacaoProcesso = idInformacaoProcesso;
		this.codigo = codigo;
		this.tipoProcesso = tipoProcesso;
		this.numeroProcesso = numeroProcesso;
	}

	/**
	 * Copies every column field through the setters, including idInformacaoProcesso and the audit
	 * data, so the clone refers to the same database row. infoSusp and registroRecepcao are not
	 * copied and remain null. Values are copied by reference, so the mutable Timestamp objects are
	 * shared with this instance.
	 */
	public InformacaoProcessoModel clonar() {
		final InformacaoProcessoModel processoNovo = new InformacaoProcessoModel();

		processoNovo.setIdInformacaoProcesso(idInformacaoProcesso);
		processoNovo.setCodigo(codigo);
		processoNovo.setIdCliente(idCliente);
		processoNovo.setTipoProcesso(tipoProcesso);
		processoNovo.setNumeroProcesso(numeroProcesso);
		processoNovo.setInicioValidade(inicioValidade);
		processoNovo.setFimValidade(fimValidade);
		processoNovo.setAutoria(autoria);
		processoNovo.setMateriaProcesso(materiaProcesso);
		processoNovo.setObservacao(observacao);
		processoNovo.setUfVara(ufVara);
		processoNovo.setCodigoMunicipio(codigoMunicipio);
		processoNovo.setIdentificacaoVara(identificacaoVara);
		processoNovo.setAlteracaoInicioValidade(alteracaoInicioValidade);
		processoNovo.setAlteracaoFimValidade(alteracaoFimValidade);

		processoNovo.setIdUsuarioCriador(idUsuarioCriador);
		processoNovo.setDataCriacao(dataCriacao);
		processoNovo.setIdUsuarioAtualizador(idUsuarioAtualizador);
		processoNovo.setDataAtualizacao(dataAtualizacao);
		processoNovo.setIdUsuarioExcluidor(idUsuarioExcluidor);
		processoNovo.setDataExclusao(dataExclusao);

		return processoNovo;
	}

	/**
	 * Uses the same ten fields as equals, so equal instances hash equally. Because the identifier,
	 * codigo, idCliente, validity end and audit fields are left out, two records with the same
	 * numeroProcesso and venue data but different codigo values are equal and share a hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(autoria, codigoMunicipio, identificacaoVara, inicioValidade, materiaProcesso,
				numeroProcesso, observacao, registroRecepcao, tipoProcesso, ufVara);
	}


	/**
	 * The getClass comparison rules out subclasses and proxies. Each field goes through
	 * Objects.equals, so two null values count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		InformacaoProcessoModel other = (InformacaoProcessoModel) obj;

		return Objects.equals(autoria, other.autoria)
				&& Objects.equals(codigoMunicipio, other.codigoMunicipio)
				&& Objects.equals(identificacaoVara, other.identificacaoVara)
				&& Objects.equals(inicioValidade, other.inicioValidade)
				&& Objects.equals(materiaProcesso, other.materiaProcesso)
				&& Objects.equals(numeroProcesso, other.numeroProcesso)
				&& Objects.equals(observacao, other.observacao)
				&& Objects.equals(registroRecepcao, other.registroRecepcao)
				&& Objects.equals(tipoProcesso, other.tipoProcesso)
				&& Objects.equals(ufVara, other.ufVara);
	}

	public UUID getIdInformacaoProcesso() {
		return this.idInformacaoProcesso;
	}

	public Integer getCodigo() {
		return this.codigo;
	}

	public UUID getIdCliente() {
		return this.idCliente;
	}

	public String getTipoProcesso() {
		return this.tipoProcesso;
	}

	public String getNumeroProcesso() {
		return this.numeroProcesso;
	}

	public Integer getInicioValidade() {
		return this.inicioValidade;
	}

	public Integer getFimValidade() {
		return this.fimValidade;
	}

	public String getAutoria() {
		return this.autoria;
	}

	public String getMateriaProcesso() {
		return this.materiaProcesso;
	}

	public String getObservacao() {
		return this.observacao;
	}

	public String getUfVara() {
		return this.ufVara;
	}

	public Integer getCodigoMunicipio() {
		return this.codigoMunicipio;
	}

	public String getIdentificacaoVara() {
		return this.identificacaoVara;
	}

	public Integer getAlteracaoInicioValidade() {
		return this.alteracaoInicioValidade;
	}

	public Integer getAlteracaoFimValidade() {
		return this.alteracaoFimValidade;
	}

	public Set<InformacaoProcessoSuspensaoModel> getInfoSusp() {
		return this.infoSusp;
	}

	public UUID getIdUsuarioCriador() {
		return this.idUsuarioCriador;
	}

	public Timestamp getDataCriacao() {
		return this.dataCriacao;
	}

	public UUID getIdUsuarioAtualizador() {
		return this.idUsuarioAtualizador;
	}

	public Timestamp getDataAtualizacao() {
		return this.dataAtualizacao;
	}

	public UUID getIdUsuarioExcluidor() {
		return this.idUsuarioExcluidor;
	}

	public Timestamp getDataExclusao() {
		return this.dataExclusao;
	}

	public RegistroRecepcaoModel getRegistroRecepcao() {
		return this.registroRecepcao;
	}

	public void setIdInformacaoProcesso(final UUID idInformacaoProcesso) {
		this.idInformacaoProcesso = idInformacaoProcesso;
	}

	public void setCodigo(final Integer codigo) {
		this.codigo = codigo;
	}

	public void setIdCliente(final UUID idCliente) {
		this.idCliente = idCliente;
	}

	public void setTipoProcesso(final String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	public void setNumeroProcesso(final String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public void setInicioValidade(final Integer inicioValidade) {
		this.inicioValidade = inicioValidade;
	}

	public void setFimValidade(final Integer fimValidade) {
		this.fimValidade = fimValidade;
	}

	public void setAutoria(final String autoria) {
		this.autoria = autoria;
	}

	public void setMateriaProcesso(final String materiaProcesso) {
		this.materiaProcesso = materiaProcesso;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public void setUfVara(final String ufVara) {
		this.ufVara = ufVara;
	}

	public void setCodigoMunicipio(final Integer codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}

	public void setIdentificacaoVara(final String identificacaoVara) {
		this.identificacaoVara = identificacaoVara;
	}

	public void setAlteracaoInicioValidade(final Integer alteracaoInicioValidade) {
		this.alteracaoInicioValidade = alteracaoInicioValidade;
	}

	public void setAlteracaoFimValidade(final Integer alteracaoFimValidade) {
		this.alteracaoFimValidade = alteracaoFimValidade;
	}

	public void setInfoSusp(final Set<InformacaoProcessoSuspensaoModel> infoSusp) {
		this.infoSusp = infoSusp;
	}

	public void setIdUsuarioCriador(final UUID idUsuarioCriador) {
		this.idUsuarioCriador = idUsuarioCriador;
	}

	public void setDataCriacao(final Timestamp dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public void setIdUsuarioAtualizador(final UUID idUsuarioAtualizador) {
		this.idUsuarioAtualizador = idUsuarioAtualizador;
	}

	public void setDataAtualizacao(final Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public void setIdUsuarioExcluidor(final UUID idUsuarioExcluidor) {
		this.idUsuarioExcluidor = idUsuarioExcluidor;
	}

	public void setDataExclusao(final Timestamp dataExclusao) {
		this.dataExclusao = dataExclusao;
	}

	public void setRegistroRecepcao(final RegistroRecepcaoModel registroRecepcao) {
		this.registroRecepcao = registroRecepcao;
	}

	public InformacaoProcessoModel() {
		super();
	}
}
