/*
 * Carries the summary of a sending-data record for listings: its id, description and validity
 * period, copied from a DadosEnvioModel; FormularioDadosEnvioListagem holds pages of these.
 */
package br.com.seltebex.esocial.business.dadosenvio;

import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;
import java.util.UUID;

@Data
@NoArgsConstructor
public class DadosEnvioListagemVO {
    private UUID id;
    private String descricao;
    private Date dataInicioValidade;
    private Date dataFimValidade;

    /**
     * Copies only the four listing fields; the model's getIdDadosEnvio value is stored as id.
     */
    public DadosEnvioListagemVO(DadosEnvioModel dadosEnvio) {
        this.id = dadosEnvio.getIdDadosEnvio();
        this.descricao = dadosEnvio.getDescricao();
        this.dataInicioValidade = dadosEnvio.getDataInicioValidade();
        this.dataFimValidade = dadosEnvio.getDataFimValidade();
    }
}
