/*
 * One row of the lotacao listing, flattened from a LotacaoTributariaModel for display.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.UUID;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class LotacaoListagemVO {
    private UUID id;
    private String codigoLotacao;
    private String tipoLotacao;
    private String tipoInscricao;
    private String numeroInscricao;
    private Integer codigo;

    /**
     * Copies id, codes and registration number from the model, but takes the lotacao and
     * registration types as strings from the caller instead of reading them from the model.
     */
    public LotacaoListagemVO(LotacaoTributariaModel lotacao, String tipoLotacao, String tipoInscricao) {
        this.id = lotacao.getIdLotacaoTributaria();
        this.codigoLotacao = lotacao.getCodigoLotacao();
        this.tipoLotacao = tipoLotacao;
        this.tipoInscricao = tipoInscricao;
        this.numeroInscricao = lotacao.getNumeroInscricao();
        this.codigo = lotacao.getCodigo();
    }

    public LotacaoListagemVO() {
    }
}
