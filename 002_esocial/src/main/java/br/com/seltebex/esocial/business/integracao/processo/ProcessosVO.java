/*
 * Merges text values from a process form into an InformacaoProcessoModel and converts imported
 * suspensions into suspension models. popularProcessoAtravesDoFormulario starts from either a new
 * model or a clonar() copy of the existing one. It then overwrites only the fields the form
 * supplied, so null fields keep their earlier values. Month/year text such as the validity dates
 * goes through getComoInteger, which yields yyyyMM numbers.
 */
package br.com.seltebex.esocial.business.integracao.processo;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Data
public class ProcessosVO {

    private String tipoProcesso;
    private String numeroProcesso;
    private String inicioValidade;
    private String fimValidade;
    private String autoria;
    private String materiaProcesso;
    private String observacao;
    private String ufVara;
    private String codigoMunicipio;
    private String identificacaoVara;
    private List<ProcessoSuspensaoImportacaoVO> suspensoes = new ArrayList<>();

    public InformacaoProcessoModel popularProcessoAtravesDoFormulario(final InformacaoProcessoModel processoOriginal, final UUID idCliente){
        InformacaoProcessoModel processoNovo = new InformacaoProcessoModel();

        // A new process takes its number and client from the arguments and codigo 1; an existing
        // one keeps its cloned number, codigo and client, even when numeroProcesso differs.
        if(processoOriginal == null){
            processoNovo.setNumeroProcesso(this.numeroProcesso);
            processoNovo.setCodigo(1);
            processoNovo.setIdCliente(idCliente);
        }else{
            processoNovo = processoOriginal.clonar();
        }

        if(this.tipoProcesso != null){
            processoNovo.setTipoProcesso(this.tipoProcesso);
        }
        if(this.inicioValidade != null){
            // A start date that getComoInteger cannot parse is stored as null, replacing any
            // cloned value.
            processoNovo.setInicioValidade(this.getInicioValidadeComoInteger());
        }
        // With an existing process and no end date in the form, the cloned end date is kept.
        if(this.fimValidade != null){
            processoNovo.setFimValidade(this.getFimValidadeComoInteger());
        }else if(processoOriginal == null){
            // No end date given: validity stays open (12/9999)
            processoNovo.setFimValidade(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        }

        if(this.autoria != null){
            processoNovo.setAutoria(this.autoria);
        }
        if(this.materiaProcesso != null){
            processoNovo.setMateriaProcesso(this.materiaProcesso);
        }
        if(this.observacao != null){
            processoNovo.setObservacao(this.observacao);
        }
        if(this.ufVara != null){
            processoNovo.setUfVara(this.ufVara);
        }
        if(this.codigoMunicipio != null){
            // Municipality text that is not numeric throws NumberFormatException.
            processoNovo.setCodigoMunicipio(Integer.valueOf(this.codigoMunicipio));
        }
        if(this.identificacaoVara != null){
            processoNovo.setIdentificacaoVara(this.identificacaoVara);
        }

        return processoNovo;
    }

    /**
     * Fills the caller's model in place and returns it. Its id is left untouched, and the decision
     * date must be dd/MM/yyyy or dataComoTimestamp throws.
     */
    public InformacaoProcessoSuspensaoModel popularInformacaoProcessoSuspensaoModelAtravesDeProcessoSuspensaoVO(InformacaoProcessoSuspensaoModel model, final ProcessoSuspensaoImportacaoVO suspensaoVo){
        model.setCodigoSuspensao(suspensaoVo.getCodigoSuspensao());
        model.setIndicativoSuspensao(suspensaoVo.getIndicativoSuspensao());
        model.setDataDecisao(suspensaoVo.dataComoTimestamp(suspensaoVo.getDataDecisao()));
        model.setIndicativoDeposito(suspensaoVo.getIndicativoDeposito());
        return model;
    }

    // Converts "MM/yyyy" to yyyyMM; null when the text can't be parsed
    private Integer getComoInteger(final String mmBarraYyyy){
        if(mmBarraYyyy == null){
            return null;
        }
        Integer mes = null;
        Integer ano = null;
        try{
            // Fixed positions skip index 2 without checking the separator: "03/2021" gives mes 3
            // and ano 2021, hence 202103. Text that is too short or has non-digits lands in the
            // catch and returns null.
            mes = Integer.parseInt(mmBarraYyyy.substring(0,2));
            ano = Integer.parseInt(mmBarraYyyy.substring(3,7));
        }catch (Exception e){
            return null;
        }
        // The month is not range-checked, so "13/2021" yields 202113.
        return (ano * 100) + mes;
    }

    public Integer getInicioValidadeComoInteger(){
        return this.getComoInteger(this.inicioValidade);
    }

    public Integer getFimValidadeComoInteger(){
        return this.getComoInteger(this.fimValidade);
    }

}
