/*
 * Maps one lot item to LOTEITEM, tied to its LoteModel, and stores the sent and returned XML as
 * zipped bytes. The String accessors zip on write and unzip on read, while getXml returns the
 * stored bytes unchanged. Both setters name the zip entry after arquivo, so set arquivo first.
 */
package br.com.seltebex.esocial.model.lote;

import br.com.seltebex.utils.zip.Compactador;
import br.com.seltebex.utils.zip.Descompactador;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "LOTEITEM")
@Getter
@Setter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class LoteItemModel {

  /**
   * Equality and hash code rest only on this UUID, which is generated at persist and stored as
   * text.
   */
  @Id
  @Column(name = "IDLOTEITEM")
  @GenericGenerator(name = "LoteItemUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
  @GeneratedValue(generator = "LoteItemUUIDGenerator")
  @Type(type = "uuid-char")
  @EqualsAndHashCode.Include
  private UUID idLoteItem;

  @ManyToOne
  @JoinColumn(name = "IDLOTE")
  @NotNull
  private LoteModel lote;

  @Type(type = "uuid-char")
  private UUID idArquivo;

  @Enumerated(EnumType.STRING)
  @Column(name = "ARQUIVO")
  @NotNull
  private ArquivoEsocial arquivo;

  /**
   * Stored by ordinal, so reordering TipoEnvio constants changes what existing rows mean; arquivo
   * is stored by name instead.
   */
  @Enumerated(EnumType.ORDINAL)
  @Column(name = "TIPOENVIO")
  @NotNull
  private TipoEnvio tipoEnvio;

  @NotNull private Date dataCriacao;

  @Length(max = 250)
  private String statusRetorno;

  @Length(max = 50)
  private String numeroRecibo;

  @NotNull
  @Length(max = 50)
  private String identificacaoArquivo;

  @NotNull
  @Length(max = 200)
  private String descricao;

  private BigInteger idRegistro;

  @Lob
  @NotNull
  private byte[] xmlArquivo;

  private Integer periodoApuracao;

  private boolean historico;

  @Lob private byte[] xmlRetorno;

  @OneToMany(mappedBy = "loteItem", fetch = FetchType.LAZY)
  private Set<ErroLoteItemModel> errosLoteItem;

  /**
   * Lombok generates no byte-array getter for xmlArquivo, because getXmlArquivo is declared by
   * hand.
   */
  public byte[] getXml() {
    return this.xmlArquivo;
  }

  // Descompacta o zip armazenado e devolve o XML como texto.
  private String converterXmlString(byte[] xmlEmBytes) {

    // A missing XML reads as null and is never passed to the decompressor.
    if (xmlEmBytes == null) {
      return null;
    }

    byte[] xml = new Descompactador().descompactar(xmlEmBytes);

    try {
      return new String(xml, StandardCharsets.UTF_8);
    } catch (Exception e) {
      return new String(xml);
    }
  }

  /**
   * Read path for the sent XML: unzips xmlArquivo and decodes it as UTF-8.
   */
  public String getXmlArquivo() {
    return converterXmlString(this.xmlArquivo);
  }

  public String getXmlRetornoStr() {
    return converterXmlString(this.xmlRetorno);
  }

  // Compacta o XML em um zip com uma entrada nomeada pelo evento.
  private byte[] converterStringByte(String xml, ArquivoEsocial evento) {
    // Null clears the stored field rather than producing an empty zip.
    if (xml == null) return null;

    Compactador compactador = new Compactador();
    compactador.adicionarByteArray(evento.name() + ".xml", xml.getBytes(StandardCharsets.UTF_8));

    return compactador.fecharRetornandoZip();
  }

  /**
   * Because this method exists, Lombok adds no byte-array setter; a null arquivo makes
   * evento.name() throw NullPointerException.
   */
  public void setXmlArquivo(String xml) {
    this.xmlArquivo = converterStringByte(xml, this.arquivo);
  }

  public void setXmlRetornoStr(String xml) {
    // The returned XML is zipped under the same entry name as the sent XML, taken from arquivo.
    this.xmlRetorno = converterStringByte(xml, this.arquivo);
  }
}
