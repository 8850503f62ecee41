/*
 * Holds a sending-data record as exchanged with the form: the listing fields, plus the password
 * and certificate bytes submitted for upload, and the transmitter type and registration.
 */
package br.com.seltebex.esocial.business.dadosenvio;

import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;
import java.util.UUID;

@Data
@NoArgsConstructor
public class DadosEnvioVO {
    private UUID id;
    private String descricao;
    private Date dataInicioValidade;
    private Date dataFimValidade;
    private String senha;
    private byte[] certificado;
    private String tipoTransmissor;
    private String inscricaoTransmissor;

    /**
     * When built from a stored model, senha and certificado stay null. tipoTransmissor comes from
     * the caller; InserirDadosEnvioControlador passes the matching Tabela05 description, or an
     * empty string, rather than the code.
     */
    public DadosEnvioVO(DadosEnvioModel dadosEnvio, String tipoTransmissor) {
        this.id = dadosEnvio.getIdDadosEnvio();
        this.descricao = dadosEnvio.getDescricao();
        this.dataInicioValidade = dadosEnvio.getDataInicioValidade();
        this.dataFimValidade = dadosEnvio.getDataFimValidade();
        this.tipoTransmissor = tipoTransmissor;
        this.inscricaoTransmissor = dadosEnvio.getInscricaoTransmissor();
    }
}
