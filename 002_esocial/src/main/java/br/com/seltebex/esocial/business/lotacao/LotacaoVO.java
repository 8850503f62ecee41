/*
 * Holds a flat copy of an allocation model's fields, filled by the model constructor, while
 * Lombok's @Data generates the accessors, equals, hashCode and toString. Validity bounds equal to
 * the minimum or maximum competence constants are not copied and stay null. The FAP value is kept
 * as text.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;

import java.util.UUID;

import lombok.Data;

/**
 * Representação simplificada de uma Lotação Tributária
 */
@Data
public class LotacaoVO {

  private UUID id;
  private Integer codigo;
  private String codigoLotacao;
  private Integer inicioValidade;
  private Integer fimValidade;
  private String tipoLotacao;
  private String tipoInscricao;
  private String numeroInscricao;
  private String fpas;
  private String codigoTerceiros;
  private String codigoTerceirosInicial;
  private String codigoTerceirosSuspenso;
  private String tipoInscricaoContratante;
  private String numeroInscricaoContratante;
  private String tipoInscricaoProprietario;
  private String numeroInscricaoProprietario;
  private Integer aliquotaRat;
  private String fap;

  /**
   * The model must not be null, since its first getter is called without a check.
   */
  public LotacaoVO(LotacaoTributariaModel lotacao) {
    this.id = lotacao.getIdLotacaoTributaria();
    this.codigo = lotacao.getCodigo();
    this.codigoLotacao = lotacao.getCodigoLotacao();

    // The start is copied only when it differs from the minimum-competence constant, so a start at
    // that bound leaves inicioValidade null.
    if (lotacao.getInicioValidade() != ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO) {
      this.inicioValidade = lotacao.getInicioValidade();
    }

    // Likewise, an end equal to the maximum-competence constant leaves fimValidade null, so that
    // bound reads as no end.
    if (lotacao.getFimValidade() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
      this.fimValidade = lotacao.getFimValidade();
    }

    this.tipoLotacao = lotacao.getTipoLotacao();
    this.tipoInscricao = lotacao.getTipoInscricao();
    this.numeroInscricao = lotacao.getNumeroInscricao();
    this.fpas = lotacao.getFpas();
    this.codigoTerceiros = lotacao.getCodigoTerceiros();
    this.codigoTerceirosInicial = lotacao.getCodigoTerceirosInicial();
    this.codigoTerceirosSuspenso = lotacao.getCodigoTerceirosSuspenso();
    this.tipoInscricaoContratante = lotacao.getTipoInscricaoContratante();
    this.numeroInscricaoContratante = lotacao.getNumeroInscricaoContratante();
    this.tipoInscricaoProprietario = lotacao.getTipoInscricaoProprietario();
    this.numeroInscricaoProprietario = lotacao.getNumeroInscricaoProprietario();
    this.aliquotaRat = lotacao.getAliquotaRat();

    // FAP is stored through toString only when present; otherwise fap stays null.
    if (lotacao.getFap() != null) {
      this.fap = lotacao.getFap().toString();
    }
  }
  
  /**
   * Leaves every field null.
   */
  public LotacaoVO() {}
}
