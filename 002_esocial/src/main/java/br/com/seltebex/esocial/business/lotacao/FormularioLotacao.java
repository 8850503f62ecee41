/*
 * Holds the editable state of a tax allocation form and copies it to and from a
 * LotacaoTributariaModel. The two popular methods are near inverses. Toward the model, missing
 * validity bounds become the minimum and maximum competence constants and the FAP text is parsed
 * to a number. Back to the form, those constants are skipped and the FAP is zero-padded. Neither
 * method reads or writes the processos list or the messages.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class FormularioLotacao {

    /**
     * Created in the constructor so both mapping methods can use it without a null check; setting
     * it to null makes them throw.
     */
    private LotacaoVO lotacao;
    private List<LotacaoProcessoVO> processos;
    private EsMensagens esMensagens;

    public FormularioLotacao() {
        this.lotacao = new LotacaoVO();
        this.processos = new ArrayList<>();
        this.esMensagens = new EsMensagens();
    }

    /**
     * Writes every form field onto the given model and returns that same instance. The model's id
     * is never set here, so an update depends on the caller passing a loaded model.
     */
    public LotacaoTributariaModel popularLotacaoTributariaModelAtravesDoFormulario(LotacaoTributariaModel model) {
        model.setCodigoLotacao(this.lotacao.getCodigoLotacao());
        model.setCodigoTerceiros(this.lotacao.getCodigoTerceiros());
        model.setCodigoTerceirosInicial(this.lotacao.getCodigoTerceirosInicial());
        model.setCodigoTerceirosSuspenso(this.lotacao.getCodigoTerceirosSuspenso());
        // An open start is stored as the minimum competence constant, so the model always has a
        // bound; popularFormularioLotacaoPeloModel maps it back to an empty field.
        if (this.lotacao.getInicioValidade() == null) {
            model.setInicioValidade(ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO);
        } else {
            model.setInicioValidade(this.lotacao.getInicioValidade());
        }
        if (this.lotacao.getFimValidade() == null) {
            model.setFimValidade(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        } else {
            model.setFimValidade(this.lotacao.getFimValidade());
        }
        model.setFpas(this.lotacao.getFpas());
        model.setNumeroInscricao(this.lotacao.getNumeroInscricao());
        model.setNumeroInscricaoContratante(this.lotacao.getNumeroInscricaoContratante());
        model.setNumeroInscricaoProprietario(this.lotacao.getNumeroInscricaoProprietario());
        model.setTipoInscricao(this.lotacao.getTipoInscricao());
        model.setTipoInscricaoContratante(this.lotacao.getTipoInscricaoContratante());
        model.setTipoInscricaoProprietario(this.lotacao.getTipoInscricaoProprietario());
        model.setTipoLotacao(this.lotacao.getTipoLotacao());
        model.setCodigo(this.lotacao.getCodigo());
        model.setAliquotaRat(this.lotacao.getAliquotaRat());
        // A null FAP leaves the model's value unchanged; non-numeric text makes Double.parseDouble
        // throw NumberFormatException.
        if (this.lotacao.getFap() != null) {
            model.setFap(Double.parseDouble(this.lotacao.getFap()));
        }
        return model;
    }

    /**
     * Fills the form from a stored model, including its id. Validity bounds and FAP keep their
     * previous form value when the model holds a sentinel or null.
     */
    public void popularFormularioLotacaoPeloModel(LotacaoTributariaModel model) {
        this.lotacao.setId(model.getIdLotacaoTributaria());
        this.lotacao.setCodigo(model.getCodigo());
        this.lotacao.setCodigoLotacao(model.getCodigoLotacao());
        // The limit constants mean an open period, so they are skipped and the form field is left
        // as it was.
        if (model.getInicioValidade() != ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO) {
            this.lotacao.setInicioValidade(model.getInicioValidade());
        }
        if (model.getFimValidade() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
            this.lotacao.setFimValidade(model.getFimValidade());
        }
        this.lotacao.setTipoLotacao(model.getTipoLotacao());
        this.lotacao.setTipoInscricao(model.getTipoInscricao());
        this.lotacao.setNumeroInscricao(model.getNumeroInscricao());
        this.lotacao.setFpas(model.getFpas());
        this.lotacao.setCodigoTerceiros(model.getCodigoTerceiros());
        this.lotacao.setCodigoTerceirosInicial(model.getCodigoTerceirosInicial());
        this.lotacao.setCodigoTerceirosSuspenso(model.getCodigoTerceirosSuspenso());
        this.lotacao.setTipoInscricaoContratante(model.getTipoInscricaoContratante());
        this.lotacao.setNumeroInscricaoContratante(model.getNumeroInscricaoContratante());
        this.lotacao.setTipoInscricaoProprietario(model.getTipoInscricaoProprietario());
        this.lotacao.setNumeroInscricaoProprietario(model.getNumeroInscricaoProprietario());
        this.lotacao.setAliquotaRat(model.getAliquotaRat());
        if (model.getFap() != null) {
        this.lotacao.setFap(model.getFap().toString());
            // Right-pads the FAP text with zeros to at least six characters, e.g. "1.5" becomes
            // "1.5000"; longer texts are unchanged.
            while (this.lotacao.getFap().length() < 6 ) {
                this.lotacao.setFap(this.lotacao.getFap() + "0");
            }
        }
    }


}
