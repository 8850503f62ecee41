/*
 * Carries one process suspension between the stored suspension model and text import data, and
 * checks whether its suspension indicator fits an administrative, judicial or FAP process type.
 * The model constructor copies the fields and turns the decision timestamp into text, while
 * dataComoTimestamp turns dd/MM/yyyy text back into a Timestamp.
 */
package br.com.seltebex.esocial.business.integracao.processo;

import br.com.seltebex.esocial.envio.processo.opcao.Suspensao;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import lombok.Data;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Data
public class ProcessoSuspensaoImportacaoVO {

    private UUID id;
    private String codigoSuspensao;
    private String dataDecisao;
    private String indicativoDeposito;
    private String indicativoSuspensao;

    public ProcessoSuspensaoImportacaoVO(){
        super();
    }

    public ProcessoSuspensaoImportacaoVO(final InformacaoProcessoSuspensaoModel suspensao){
        super();

        this.id = suspensao.getIdInformacaoProcessoSuspensao();
        this.codigoSuspensao = suspensao.getCodigoSuspensao();
        this.indicativoSuspensao = suspensao.getIndicativoSuspensao();
        // Stored as Timestamp.toString text, in the form yyyy-mm-dd hh:mm:ss.fffffffff; a null
        // decision date throws NullPointerException in dataComoString.
        this.dataDecisao = this.dataComoString(suspensao.getDataDecisao());
        this.indicativoDeposito = suspensao.getIndicativoDeposito();
    }

    public boolean indicativoSuspensaoEhCompativelComTipoAdministrativo(){
        List<String> listaCompativel = new ArrayList<>();
        listaCompativel.add(Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao());
        listaCompativel.add(Suspensao.CONTESTACAO.getCodigoExportacao());
        listaCompativel.add(Suspensao.SEM_SUSPENSAO.getCodigoExportacao());
        // Only these three codes pass, so a null indicator returns false.
        return listaCompativel.contains(this.indicativoSuspensao);
    }
    public boolean indicativoSuspensaoEhCompativelComTipoJudicial(){
        List<String> listaNaoCompativel = new ArrayList<>();
        listaNaoCompativel.add(Suspensao.NAO_ENUMERADO.getCodigoExportacao());
        listaNaoCompativel.add(Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao());
        listaNaoCompativel.add(Suspensao.CONTESTACAO.getCodigoExportacao());
        // Any other code passes, including a null indicator, because contains(null) finds no match
        // in this list.
        return !listaNaoCompativel.contains(this.indicativoSuspensao);
    }
    public boolean indicativoSuspensaoEhCompativelComTipoFap(){
        // Calling equals on the constant means a null indicator returns false instead of throwing.
        return Suspensao.CONTESTACAO.getCodigoExportacao().equals(this.indicativoSuspensao);
    }

    private String dataComoString(final Timestamp data){
        return data.toString();
    }

    // Expects the date as dd/MM/yyyy
    public Timestamp dataComoTimestamp(String data){
        // Midnight is appended so the text matches the pattern: "15/03/2021" becomes 2021-03-15
        // 00:00:00 in the default time zone, and any other format throws DateTimeParseException.
        data = data + " 00:00:00";
        DateTimeFormatter formatDateTime = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
        LocalDateTime localDateTime = LocalDateTime.from(formatDateTime.parse(data));
        return Timestamp.valueOf(localDateTime);
    }

}
