package br.com.seltebex.esocial.business.lote.consulta;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Batch query result read from the SOAP reply: the batch status and one item per returned event.
 * The item list starts empty and is filled only for processed batches.
 */
@Data
public class RetornoLoteEsocial {

    private StatusEsocial status;
    private List<RetornoLoteItemEsocial> loteItens = new ArrayList<RetornoLoteItemEsocial>();
}
