/*
 * A flat view of a client's configuration plus optional backup settings, copied field by field
 * from the two models. Lombok's @Data supplies the accessors, equals, hashCode and toString.
 */
package br.com.seltebex.esocial.business.configuracao;

import br.com.seltebex.esocial.model.configuracao.BackupModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import lombok.Data;

import java.util.UUID;

@Data
public class ConfiguracaoVO {

    private UUID id;
    private UUID idCliente;
    private String tipoAmbiente;
    private String tipoInscricao;
    private String numeroInscricao;
    private UUID idDadosEnvio;

    private String caminhoRelativoPgDump;
    private String diretorioBackup;

    public ConfiguracaoVO(ConfiguracaoModel configuracao, BackupModel bkpModel) {
        this.id             = configuracao.getIdConfiguracao();
        this.idCliente      = configuracao.getIdCliente();
        this.tipoAmbiente   = configuracao.getTipoAmbiente();
        this.tipoInscricao  = configuracao.getTipoInscricao();
        this.numeroInscricao= configuracao.getNumeroInscricao();
        // Sending data is optional; without it idDadosEnvio stays null.
        if (configuracao.getDadosEnvio() != null) {
            this.idDadosEnvio   = configuracao.getDadosEnvio().getIdDadosEnvio();
        }

        // A null backup model leaves both backup fields null.
        if (bkpModel != null) {
            this.caminhoRelativoPgDump = bkpModel.getCaminhoRelativoPgDump();
            this.diretorioBackup = bkpModel.getDiretorioBackup();
        }

    }

    /**
     * The empty constructor lets a form start from a blank instance that is then filled through
     * setters.
     */
    public ConfiguracaoVO() {
    }
}
