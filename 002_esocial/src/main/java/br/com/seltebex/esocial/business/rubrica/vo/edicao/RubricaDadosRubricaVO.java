/*
 * Builds the data part of a rubric edit view from a RubricaModel, copying its scalar fields as
 * they are and sorting its process records into four groups by identifier. Each group is a new
 * list of RubricaProcessoVO, so the result does not hold the model's own process list. Lombok adds
 * getters, setters and an empty constructor, so callers can also fill the object field by field.
 */
package br.com.seltebex.esocial.business.rubrica.vo.edicao;

import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.rubrica.RubricaProcessoModel;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaCPRPType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaCpType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaFgtsType;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaPisPasepType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoRubricaType;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
@SuppressWarnings("unused")
public class RubricaDadosRubricaVO {

    private String dscRubr;
    private String natRubr;
    private TipoRubricaType tpRubr;
    private CodigoIncidenciaCpType codIncCp;
    private String codIncIrrf;
    private CodigoIncidenciaFgtsType codIncFgts;
    private CodigoIncidenciaPisPasepType codIncPisPasep;
    private CodigoIncidenciaCPRPType codIncCprp;
    private SimNaoType tetoRemun;
    private String observacao;

    /**
     * Each of these four lists is null when no process of that kind exists and is never left
     * empty, so readers must null-check rather than test for emptiness.
     */
    private List<RubricaProcessoVO> ideProcessoCP;
    private List<RubricaProcessoVO> ideProcessoIRRF;
    private List<RubricaProcessoVO> ideProcessoFGTS;
    private List<RubricaProcessoVO> ideProcessoPisPasep;

    /**
     * Scalar fields are copied straight from the model with no check or conversion; a null model
     * throws NullPointerException on the first getter.
     */
    public RubricaDadosRubricaVO(final RubricaModel rubrica) {
        this.dscRubr = rubrica.getDscRubr();
        this.natRubr = rubrica.getNatRubr();
        this.tpRubr = rubrica.getTpRubr();
        this.codIncCp = rubrica.getCodIncCP();
        this.codIncIrrf = rubrica.getCodIncIRRF();
        this.codIncFgts = rubrica.getCodIncFGTS();
        this.codIncPisPasep = rubrica.getCodIncPisPasep();
        this.codIncCprp = rubrica.getCodIncCPRP();
        this.tetoRemun = rubrica.getTetoRemun();
        this.observacao = rubrica.getObservacao();

        // With a null or empty process list the four groups are never created and all stay null.
        if(rubrica.getProcessos() != null && !rubrica.getProcessos().isEmpty()) {
            this.ideProcessoCP = new ArrayList<>();
            this.ideProcessoIRRF = new ArrayList<>();
            this.ideProcessoFGTS = new ArrayList<>();
            this.ideProcessoPisPasep = new ArrayList<>();
            for(final RubricaProcessoModel processo : rubrica.getProcessos()) {
                // Each record goes to the list matching its identifier and keeps the model's
                // iteration order. An identifier none of the four cases matches is dropped, and a
                // null identifier makes the switch throw NullPointerException. For example,
                // processes CP, FGTS, CP give ideProcessoCP two entries and ideProcessoFGTS one,
                // while IRRF and PisPasep end up null after the checks below.
                switch(processo.getIdentificador()) {
                    case CP:
                        this.ideProcessoCP.add(new RubricaProcessoVO(processo));
                        break;
                    case IRRF:
                        this.ideProcessoIRRF.add(new RubricaProcessoVO(processo));
                        break;
                    case FGTS:
                        this.ideProcessoFGTS.add(new RubricaProcessoVO(processo));
                        break;
                    case PIS_PASEP:
                        this.ideProcessoPisPasep.add(new RubricaProcessoVO(processo));
                        break;
                }
            }

            // Empty groups are left as null
            if(this.ideProcessoCP.isEmpty()) {
                this.ideProcessoCP = null;
            }
            if(this.ideProcessoIRRF.isEmpty()) {
                this.ideProcessoIRRF = null;
            }
            if(this.ideProcessoFGTS.isEmpty()) {
                this.ideProcessoFGTS = null;
            }
            if(this.ideProcessoPisPasep.isEmpty()) {
                this.ideProcessoPisPasep = null;
            }
        }
    }




}
