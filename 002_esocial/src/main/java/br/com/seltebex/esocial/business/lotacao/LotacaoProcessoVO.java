/*
 * Form-side copy of one judicial process attached to a lotacao, built from a
 * LotacaoTributariaProcessoModel and held in FormularioLotacao's processos list.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.UUID;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class LotacaoProcessoVO {

    private UUID idProcesso;
    private String codigoTerceiros;
    private String numeroProcessoJudicial;
    private String codigoSuspensao;

    /**
     * Copies all four fields one to one from the process model; the no-argument constructor leaves
     * them null.
     */
    public LotacaoProcessoVO(LotacaoTributariaProcessoModel processo) {
        this.idProcesso = processo.getIdLotacaoTributariaProcesso();
        this.codigoTerceiros = processo.getCodigoTerceiros();
        this.numeroProcessoJudicial = processo.getNumeroProcessoJudicial();
        this.codigoSuspensao = processo.getCodigoSuspensao();
    }

    public LotacaoProcessoVO() {
    }

}
