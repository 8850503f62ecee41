/*
 * Carries a process record's fields, copied from InformacaoProcessoModel. inicioValidade or
 * fimValidade stays null when the model holds the open-period constants from
 * ConstantesCompetencia. Lombok @Data generates the accessors.
 */
package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import lombok.Data;

import java.util.UUID;

@Data
public class ProcessoVO {

    private UUID id;

    private Integer codigo;

    private String tipoProcesso;

    private String numeroProcesso;

    private Integer inicioValidade;

    private Integer  fimValidade;

    private String autoria;

    private String materiaProcesso;

    private String observacao;

    private String ufVara;

    private Integer codigoMunicipio;

    private String identificacaoVara;

    private Integer alteracaoInicioValidade;

    private Integer alteracaoFimValidade;

    /**
     * Copies every field one-to-one except the two validity bounds. For example, a model whose
     * start equals MINIMA_COMPETENCIA_INICIAL_NUMERICO gets a null inicioValidade, while its other
     * end value is kept.
     */
    public ProcessoVO(InformacaoProcessoModel processo){
        this.id = processo.getIdInformacaoProcesso();
        this.codigo=processo.getCodigo();
        this.tipoProcesso=processo.getTipoProcesso();
        this.numeroProcesso=processo.getNumeroProcesso();
        // 190012 and 999912 are placeholder periods for an open start and end
        if (processo.getInicioValidade() != ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO){
            // Only a real start period is stored, so readers see null for an open start.
            this.inicioValidade=processo.getInicioValidade();
        }
        if (processo.getFimValidade() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO){
            // An end equal to MAXIMA_COMPETENCIA_FINAL_NUMERICO is dropped, leaving null.
            this.fimValidade=processo.getFimValidade();
        }
        this.autoria=processo.getAutoria();
        this.materiaProcesso=processo.getMateriaProcesso();
        this.observacao=processo.getObservacao();
        this.ufVara=processo.getUfVara();
        this.codigoMunicipio=processo.getCodigoMunicipio();
        this.identificacaoVara=processo.getIdentificacaoVara();
        // The alteration bounds are copied as-is, and no sentinel check applies to them.
        this.alteracaoInicioValidade=processo.getAlteracaoInicioValidade();
        this.alteracaoFimValidade=processo.getAlteracaoFimValidade();
    }

    /**
     * Leaves every field null.
     */
    public ProcessoVO(){}
}
