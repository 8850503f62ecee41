package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.UUID;

@Data
@NoArgsConstructor
public class ProcessoListagemVO {

    private UUID id;

    private Integer codigo;

    private String tipoProcesso;

    private String numeroProcesso;

    /**
     * Flat row for the process listing. The model must not be null; validity and the
     * suspensions are left out.
     */
    public ProcessoListagemVO(InformacaoProcessoModel processo) {
        this.id = processo.getIdInformacaoProcesso();
        this.codigo = processo.getCodigo();
        this.tipoProcesso = processo.getTipoProcesso();
        this.numeroProcesso = processo.getNumeroProcesso();
    }
}
