/*
 * Holds one process suspension record, with fields copied from InformacaoProcessoSuspensaoModel.
 * It also answers whether its suspension indicator fits an administrative, judicial or FAP
 * process. Each check compares the indicator with the export codes of Suspensao constants. Lombok
 * @Data generates the accessors, equals, hashCode and toString.
 */
package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.esocial.envio.processo.opcao.Suspensao;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import lombok.Data;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Data
public class ProcessoSuspensaoVO {

    private UUID id;

    private String codigoSuspensao;

    private String  indicativoSuspensao;

    private Timestamp dataDecisao;

    private String indicativoDeposito;


    public ProcessoSuspensaoVO (){};

    /**
     * Copies each model field one-to-one, and a null model throws NullPointerException.
     */
    public ProcessoSuspensaoVO (InformacaoProcessoSuspensaoModel suspensao){
        this.id = suspensao.getIdInformacaoProcessoSuspensao();
        this.codigoSuspensao = suspensao.getCodigoSuspensao();
        this.indicativoSuspensao = suspensao.getIndicativoSuspensao();
        this.dataDecisao = suspensao.getDataDecisao();
        this.indicativoDeposito = suspensao.getIndicativoDeposito();
    }
    /**
     * True only when the indicator equals the export code of DEPOSITO_ADMINISTRATIVO, CONTESTACAO
     * or SEM_SUSPENSAO.
     */
    public boolean indicativoSuspensaoEhCompativelComTipoAdministrativo() {
        List<String> listaCompativel = new ArrayList<>();

        listaCompativel.add(Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao());
        listaCompativel.add(Suspensao.CONTESTACAO.getCodigoExportacao());
        listaCompativel.add(Suspensao.SEM_SUSPENSAO.getCodigoExportacao());

        return (listaCompativel.contains(this.indicativoSuspensao));
    }

    /**
     * Works as a deny list, so any indicator other than these three codes counts as compatible.
     */
    public boolean indicativoSuspensaoEhCompativelComTipoJudicial() {
        List<String> listaNaoCompativel = new ArrayList<>();

        listaNaoCompativel.add(Suspensao.NAO_ENUMERADO.getCodigoExportacao());
        listaNaoCompativel.add(Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao());
        listaNaoCompativel.add(Suspensao.CONTESTACAO.getCodigoExportacao());

        return (!listaNaoCompativel.contains(this.indicativoSuspensao));
    }

    public boolean indicativoSuspensaoEhCompativelComTipoFap() {
        // Calling equals on the constant's code means a null indicator returns false instead of
        // throwing.
        return Suspensao.CONTESTACAO.getCodigoExportacao().equals(indicativoSuspensao);
    }

}
