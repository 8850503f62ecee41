/*
 * Entity for table JSONARQUIVO that keeps a JSON document compressed in a byte LOB. Each row may
 * link one-to-one to an accident communication, a health-monitoring record or an
 * environmental-conditions record. Callers only ever see a String: setJson compresses it through
 * ComunsEsocial.compactar before storing it, and getJson decompresses it through
 * ComunsEsocial.descompactar, so the raw bytes never leave the class. The three links are fetched
 * lazily, so reading them needs an open persistence context. Period fields come from
 * BaseModelPeriodico.
 */
package br.com.seltebex.esocial.model.jsonarquivo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.comum.base.BaseModelPeriodico;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "JSONARQUIVO")
public class JsonArquivoModel extends BaseModelPeriodico {

  /**
   * Hibernate "increment" ids start from the table's current maximum and are then counted up in
   * memory.
   */
  @Id
  @Column(name = "IDJSONARQUIVO")
  @GeneratedValue(generator = "JsonArquivoGenerator")
  @GenericGenerator(name = "JsonArquivoGenerator", strategy = "increment")
  private BigInteger idJsonArquivo;

  /** Conteudo json armazenado compactado. */
  @Lob
  @NotNull
  private byte[] json;

  /**
   * Each link is its own nullable foreign-key column in JSONARQUIVO, and nothing in this class
   * limits how many of them are set.
   */
  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDCOMUNICACAOACIDENTETRABALHO")
  private ComunicacaoAcidenteTrabalhoModel comunicacaoAcidenteTrabalho;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDMONITSAUDETRABALHADOR")
  private MonitoramentoSaudeTrabalhadorModel monitoramentoSaudeTrabalhador;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IDCONDICOESAMBIENTAISTRABALHO")
  private CondicoesAmbientaisTrabalhoModel condicoesAmbientaisTrabalho;

  public ComunicacaoAcidenteTrabalhoModel getComunicacaoAcidenteTrabalho() {
    return comunicacaoAcidenteTrabalho;
  }

  public void setComunicacaoAcidenteTrabalho(
      ComunicacaoAcidenteTrabalhoModel comunicacaoAcidenteTrabalho) {
    this.comunicacaoAcidenteTrabalho = comunicacaoAcidenteTrabalho;
  }

  public BigInteger getIdJsonArquivo() {
    return idJsonArquivo;
  }

  public void setIdJsonArquivo(BigInteger idJsonArquivo) {
    this.idJsonArquivo = idJsonArquivo;
  }

  /**
   * Decompresses on every call with no cached result, so callers that read the JSON repeatedly
   * should keep the returned String.
   */
  public String getJson() {
    return ComunsEsocial.descompactar(json);
  }

  public void setJson(final String json) {
    this.json = ComunsEsocial.compactar(json);
  }

  public MonitoramentoSaudeTrabalhadorModel getMonitoramentoSaudeTrabalhador() {
    return monitoramentoSaudeTrabalhador;
  }

  public void setMonitoramentoSaudeTrabalhador(
      MonitoramentoSaudeTrabalhadorModel monitoramentoSaudeTrabalhador) {
    this.monitoramentoSaudeTrabalhador = monitoramentoSaudeTrabalhador;
  }

  public CondicoesAmbientaisTrabalhoModel getCondicoesAmbientaisTrabalho() {
    return condicoesAmbientaisTrabalho;
  }

  public void setCondicoesAmbientaisTrabalho(
      CondicoesAmbientaisTrabalhoModel condicoesAmbientaisTrabalho) {
    this.condicoesAmbientaisTrabalho = condicoesAmbientaisTrabalho;
  }
}
