/*
 * Form data for creating a batch: the eSocial files to include, a list of UUIDs under the name
 * pendencias, and messages; both lists start empty, and Lombok's @Data generates the accessors,
 * equals and hashCode.
 */
package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Representa um lote preparado para envio para o governo.
 *
 */
@Data
public class FormularioCriarLote {

    private List<ArquivoEsocial> arquivos = new ArrayList<>();

    private List<UUID> pendencias = new ArrayList<>();

    private EsMensagens esMensagens = new EsMensagens();

}
